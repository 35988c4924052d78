/*
 * Contract for the elements of one current HttpSession, held as an ordered list. Elements are
 * deleted and located by a long element id and inserted before or after a position. init and reset
 * replace the session, and exportToJson serializes it.
 */
package com.prinorio.desktop.dataaccess;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.HttpSession;

import java.util.List;

public interface HttpSessionElementDao {

    void init(String name, String description);

    void reset(HttpSession session);

    AbstractSessionElement find(int sessionElementId);

    List<AbstractSessionElement> findAll();

    void save(AbstractSessionElement httpSessionElement);

    void delete(long elementId);

    void deleteAll();

    int getPosition(long elementId);

    void saveBefore(AbstractSessionElement httpSessionElement, int position);

    void saveAfter(AbstractSessionElement httpSessionElement, int position);

    int count();

    String exportToJson();
}
