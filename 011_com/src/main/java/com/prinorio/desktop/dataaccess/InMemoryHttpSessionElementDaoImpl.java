/*
 * Implements HttpSessionElementDao by handing each call to one HttpSession object held in a field,
 * so every operation acts on the session set last by init or reset. The constructor creates an
 * initial session, so the field is set before any other call. Replacing the session first deletes
 * all variables and clears the element list of the previous one.
 */
package com.prinorio.desktop.dataaccess;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.HttpSession;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("httpSessionElementDao")
public class InMemoryHttpSessionElementDaoImpl implements HttpSessionElementDao {
    private HttpSession httpSession;

    public InMemoryHttpSessionElementDaoImpl() {
        // the default, initial HttpSesion
        init("The intial dummy session", "");
    }

    @Override
    public void init(String sessionName, String description) {
        if (httpSession != null) {
            httpSession.getVariablesMap().deleteAllVariables();
            deleteAll();
        }
        // A new session object replaces the emptied one, even when the old one exists.
        httpSession = new HttpSession(sessionName, description);
    }

    @Override
    public void reset(HttpSession httpSession) {
        if (this.httpSession != null) {
            this.httpSession.getVariablesMap().deleteAllVariables();
            // The outgoing session is emptied before the swap, so anything else holding that
            // object sees no variables and no elements.
            deleteAll();
        }
        this.httpSession = httpSession;
    }

    @Override
    public AbstractSessionElement find(int position) {
        return httpSession.getSessionElementByIndex(position);
    }

    @Override
    public List<AbstractSessionElement> findAll() {
        // The read-only view wraps the session's own list, so it reflects later changes.
        return Collections.unmodifiableList(httpSession.getSessionElementList());
    }

    @Override
    public void save(AbstractSessionElement httpSessionElement) {
        httpSession.addSessionElement(httpSessionElement);
    }

    @Override
    public void delete(long elementId) {
        httpSession.removeSessionElement(elementId);
    }

    @Override
    public void deleteAll() {
        // Clears the list returned by the session's getter, which only works if that list is the
        // session's own modifiable list.
        httpSession.getSessionElementList().clear();
    }

    @Override
    public int getPosition(long elementId) {
        return httpSession.getSessionElementIndex(elementId);
    }

    @Override
    public void saveBefore(AbstractSessionElement httpSessionElement, int position) {
        httpSession.insertSessionElement(position, httpSessionElement);
    }

    @Override
    public void saveAfter(AbstractSessionElement httpSessionElement, int position) {
        // For example, saveAfter(e, 2) inserts at index 3.
        httpSession.insertSessionElement(position + 1, httpSessionElement);
    }

    @Override
    public int count() {
        return httpSession.getNumberOfSessionElements();
    }

    @Override
    public String exportToJson() {
        return httpSession.getJsonObject(false, false, false).toString();
    }

}
