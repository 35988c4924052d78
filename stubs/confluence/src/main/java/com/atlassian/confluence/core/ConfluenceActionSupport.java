// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.core;

import com.atlassian.confluence.user.UserAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the host's actions: action and field errors, i18n text from the plug-in's bundle, the
 * current request and the autowired user accessor. The host hands in the request and bundle.
 */
public class ConfluenceActionSupport {

    public static final String SUCCESS = "success";
    public static final String INPUT = "input";
    public static final String ERROR = "error";

    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<>();
    private static volatile ResourceBundle i18n;

    private final List<String> actionErrors = new ArrayList<>();
    private final Map<String, List<String>> fieldErrors = new LinkedHashMap<>();
    private UserAccessor userAccessor;

    /** Host side: the request being served on this thread. */
    public static void setCurrentRequest(HttpServletRequest request) {
        REQUEST.set(request);
    }

    /** Host side: the plug-in's i18n resource bundle. */
    public static void setI18n(ResourceBundle bundle) {
        i18n = bundle;
    }

    public String doDefault() throws Exception {
        return INPUT;
    }

    public String execute() throws Exception {
        return SUCCESS;
    }

    public void validate() {
    }

    public String getText(String key) {
        try {
            return i18n == null ? key : i18n.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public void addActionError(String error) {
        actionErrors.add(error);
    }

    public void addFieldError(String field, String error) {
        fieldErrors.computeIfAbsent(field, f -> new ArrayList<>()).add(error);
    }

    public boolean hasActionErrors() {
        return !actionErrors.isEmpty();
    }

    public boolean hasErrors() {
        return !actionErrors.isEmpty() || !fieldErrors.isEmpty();
    }

    public Collection<String> getActionErrors() {
        return actionErrors;
    }

    public Map<String, List<String>> getFieldErrors() {
        return fieldErrors;
    }

    public HttpServletRequest getCurrentRequest() {
        return REQUEST.get();
    }

    public UserAccessor getUserAccessor() {
        return userAccessor;
    }

    public void setUserAccessor(UserAccessor userAccessor) {
        this.userAccessor = userAccessor;
    }
}
