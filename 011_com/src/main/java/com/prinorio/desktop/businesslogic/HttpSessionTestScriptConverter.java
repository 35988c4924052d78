package com.prinorio.desktop.businesslogic;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.HttpSession;
import com.prinorio.desktop.dataaccess.HttpSessionElementDao;

import java.util.List;

import libs.com.eclipsesource.json.Json;
import libs.com.eclipsesource.json.JsonObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("httpSessionTestScriptConverter")
public class HttpSessionTestScriptConverter implements HttpSessionConverter<String> {

    @Autowired
    @Qualifier("httpSessionElementDao")
    private HttpSessionElementDao httpSessionElementDao;

    /**
     * Method that converts a testScript (test definition) into the list of session elements.
     * @param testScript A string that contains the JSON test script.
     * @return The list of session elements.
     */
    @Override
    public List<AbstractSessionElement> execute(String testScript) {
        // Throws if the text is not valid JSON or its top level is not an object.
        JsonObject readSessionObject = Json.parse(testScript).asObject();
        HttpSession httpSession = null;
        // Only documents whose magicPattern is "HttpSession" replace the DAO contents; any other
        // document leaves it unchanged and returns the earlier elements.
        if (readSessionObject.getString("magicPattern", "").compareTo("HttpSession") == 0) {
            httpSession = new HttpSession(readSessionObject);
            httpSessionElementDao.reset(httpSession);
        }
        return httpSessionElementDao.findAll();
    }
}
