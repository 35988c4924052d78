/*
 * Describes one cookie operation in an HTTP session, selected by an action code: extract a cookie
 * value into a variable, assign one from a variable, add a cookie, delete one cookie, or delete
 * all session cookies or all cookies. The fields that matter depend on the action. The four
 * single-cookie actions need a name, domain and path, the three that move a value also need a
 * variable name, and only add reads the secure and session-cookie flags. The JSON constructor
 * loads and checks just those fields, while toJsonObject writes every field back under the same
 * keys. A transient variable-exists flag is kept beside them and output only on request.
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class CookieModifierSessionElement extends AbstractSessionElement {

  public static final int MODIFIER_ACTION_INVALID                    = -1;
  public static final int MODIFIER_ACTION_EXTRACT_COOKIE_VALUE       = 1;
  public static final int MODIFIER_ACTION_ASSIGN_COOKIE_VALUE        = 2;
  public static final int MODIFIER_ACTION_ADD_COOKIE                 = 3;
  public static final int MODIFIER_ACTION_DELETE_COOKIE              = 4;
  public static final int MODIFIER_ACTION_DELETE_ALL_SESSION_COOKIES = 5;
  public static final int MODIFIER_ACTION_DELETE_ALL_COOKIES         = 6;
  /**
   * Holds every action code except MODIFIER_ACTION_INVALID; the int constructor, the JSON
   * constructor and setModifierAction all check against it.
   */
  public static final HashSet<Integer> VALID_MODIFIER_ACTIONS_SET = new HashSet<>(Arrays.asList(MODIFIER_ACTION_EXTRACT_COOKIE_VALUE, MODIFIER_ACTION_ASSIGN_COOKIE_VALUE, MODIFIER_ACTION_ADD_COOKIE, MODIFIER_ACTION_DELETE_COOKIE, MODIFIER_ACTION_DELETE_ALL_SESSION_COOKIES, MODIFIER_ACTION_DELETE_ALL_COOKIES));

  private int modifierAction = MODIFIER_ACTION_INVALID;
  private String cookieName = "";
  private String cookieDomain = "";
  private String cookiePath = "";
  private boolean isSecure = false;
  private boolean isSessionCookie = false;
  private String variableName = "";

  /**
   * Transient; the JSON constructor does not read it and clone does not copy it.
   */
  private boolean variableExists = false;


  /**
   * Only the action is checked; cookie fields stay empty strings until setters fill them, even for
   * actions whose JSON form would require them.
   */
  public CookieModifierSessionElement(int modifierAction) {
    super(12);

    if (VALID_MODIFIER_ACTIONS_SET.contains(modifierAction) == false) {
      throw new HttpSessionInvalidDataException("Invalid modifierAction");
    }
    this.modifierAction = modifierAction;
  }

  /**
   * A missing "modifierAction" key becomes -1, which the set rejects. String values are trimmed
   * before they are checked, so a domain of "  " becomes "" and fails the domain check.
   */
  public CookieModifierSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive) throws HttpSessionInvalidDataException {
    super(12, elementId);

    setElementInactive(elementInactive);

    modifierAction  = sessionElementObject.getInt("modifierAction", MODIFIER_ACTION_INVALID);
    if (VALID_MODIFIER_ACTIONS_SET.contains(modifierAction) == false) {
      throw new HttpSessionInvalidDataException("Invalid modifierAction");
    }

    // The two delete-all actions have no case here, so all their cookie fields and flags keep
    // their empty or false defaults.
    switch (modifierAction) {
      case MODIFIER_ACTION_EXTRACT_COOKIE_VALUE:
        cookieName         = sessionElementObject.getString("cookieName", "").trim();
        cookieDomain       = sessionElementObject.getString("cookieDomain", "").trim();
        cookiePath         = sessionElementObject.getString("cookiePath", "").trim();
        variableName       = sessionElementObject.getString("variableName", "").trim();
        break;
      case MODIFIER_ACTION_ASSIGN_COOKIE_VALUE:
        cookieName         = sessionElementObject.getString("cookieName", "").trim();
        cookieDomain       = sessionElementObject.getString("cookieDomain", "").trim();
        cookiePath         = sessionElementObject.getString("cookiePath", "").trim();
        variableName       = sessionElementObject.getString("variableName", "").trim();
        break;
      case MODIFIER_ACTION_ADD_COOKIE:
        cookieName         = sessionElementObject.getString("cookieName", "").trim();
        cookieDomain       = sessionElementObject.getString("cookieDomain", "").trim();
        cookiePath         = sessionElementObject.getString("cookiePath", "").trim();
        variableName       = sessionElementObject.getString("variableName", "").trim();
        isSecure           = sessionElementObject.getBoolean("isSecure", false);
        isSessionCookie    = sessionElementObject.getBoolean("isSessionCookie", false);
        break;
      case MODIFIER_ACTION_DELETE_COOKIE:
        cookieName         = sessionElementObject.getString("cookieName", "").trim();
        cookieDomain       = sessionElementObject.getString("cookieDomain", "").trim();
        cookiePath         = sessionElementObject.getString("cookiePath", "").trim();
        break;
    }

    // For example, an add action whose cookieDomain is empty throws "Invalid cookieDomain" here,
    // while a delete-all-cookies action skips this block entirely.
    if (modifierAction == MODIFIER_ACTION_EXTRACT_COOKIE_VALUE
            || modifierAction == MODIFIER_ACTION_ASSIGN_COOKIE_VALUE
            || modifierAction == MODIFIER_ACTION_ADD_COOKIE
            || modifierAction == MODIFIER_ACTION_DELETE_COOKIE) {

      if (VerifyBasicInput.verifyCookieName(cookieName) == false) {
        throw new HttpSessionInvalidDataException("Invalid cookieName");
      }

      if (cookieDomain == null || cookieDomain.length() == 0) {
        throw new HttpSessionInvalidDataException("Invalid cookieDomain");
      }

      if (cookiePath == null || cookiePath.length() == 0) {
        throw new HttpSessionInvalidDataException("Invalid cookiePath");
      }
    }

    // Deleting a single cookie needs no variable, so the delete action is left out of this check.
    if (modifierAction == MODIFIER_ACTION_EXTRACT_COOKIE_VALUE
            || modifierAction == MODIFIER_ACTION_ASSIGN_COOKIE_VALUE
            || modifierAction == MODIFIER_ACTION_ADD_COOKIE) {

      // The emptiness test runs first, so an empty name throws before verifyVariableName is
      // called; both paths give the same message.
      if (variableName == null || variableName.length() == 0) {
        throw new HttpSessionInvalidDataException("Invalid variableName");
      }
      if (VerifyBasicInput.verifyVariableName(variableName) == false) {
        throw new HttpSessionInvalidDataException("Invalid variableName");
      }
    }
  }


  /**
   * Goes through the int constructor, so the action is checked again. The other fields are
   * assigned directly, bypassing the setters' checks. The inactive flag is copied; variableExists
   * is not.
   */
  public CookieModifierSessionElement clone() {
    CookieModifierSessionElement clonedElement = new CookieModifierSessionElement(modifierAction);
    clonedElement.cookieName = new String(cookieName);
    clonedElement.cookieDomain = new String(cookieDomain);
    clonedElement.cookiePath = new String(cookiePath);
    clonedElement.isSecure = isSecure;
    clonedElement.isSessionCookie = isSessionCookie;
    clonedElement.variableName = new String(variableName);
    clonedElement.setElementInactive(isElementInactive());

    return clonedElement;
  }


  public int getModifierAction() {
    return modifierAction;
  }

  /**
   * Changing the action does not check that the fields the new action needs are set; for example,
   * switching to add leaves variableName empty if it was never set.
   */
  public void setModifierAction(int modifierAction) {
    if (VALID_MODIFIER_ACTIONS_SET.contains(modifierAction) == false) {
      throw new HttpSessionInvalidDataException("Invalid modifierAction");
    }
    this.modifierAction = modifierAction;
  }

  public String getCookieName() {
    return cookieName;
  }

  /**
   * Unlike the JSON constructor, the setters do not trim their argument before checking it.
   */
  public void setCookieName(String cookieName) {
    if (VerifyBasicInput.verifyCookieName(cookieName) == false) {
      throw new HttpSessionInvalidDataException("Invalid cookieName");
    }
    this.cookieName = cookieName;
  }

  public String getCookieDomain() {
    return cookieDomain;
  }

  /**
   * A null domain is rejected here by the explicit test, not by a failing length() call.
   */
  public void setCookieDomain(String cookieDomain) {
    if (cookieDomain == null || cookieDomain.length() == 0) {
      throw new HttpSessionInvalidDataException("Invalid cookieDomain");
    }
    this.cookieDomain = cookieDomain;
  }

  public String getCookiePath() {
    return cookiePath;
  }

  public void setCookiePath(String cookiePath) {
    if (cookiePath == null || cookiePath.length() == 0) {
      throw new HttpSessionInvalidDataException("Invalid cookiePath");
    }
    this.cookiePath = cookiePath;
  }

  public boolean isSecure() {
    return isSecure;
  }

  /**
   * Only the add action reads this flag back from JSON; for other actions it is written out but
   * ignored on reload.
   */
  public void setSecure(boolean secure) {
    isSecure = secure;
  }

  public boolean isSessionCookie() {
    return isSessionCookie;
  }

  public void setSessionCookie(boolean sessionCookie) {
    isSessionCookie = sessionCookie;
  }

  public String getVariableName() {
    return variableName;
  }

  public void setVariableName(String variableName) {
    if (variableName == null || variableName.length() == 0) {
      throw new HttpSessionInvalidDataException("Invalid variableName");
    }
    if (VerifyBasicInput.verifyVariableName(variableName) == false) {
      throw new HttpSessionInvalidDataException("Invalid variableName");
    }
    this.variableName = variableName;
  }


  /**
   * Maps an action code to a display label; any code outside the six actions, including
   * MODIFIER_ACTION_INVALID, gives "???".
   */
  public static String modifierActionToString(int modifierAction) {
    switch (modifierAction) {
      case MODIFIER_ACTION_EXTRACT_COOKIE_VALUE:
        return "Extract Cookie Value";
      case MODIFIER_ACTION_ASSIGN_COOKIE_VALUE:
        return "Assign Cookie Value";
      case MODIFIER_ACTION_ADD_COOKIE:
        return "Add Cookie";
      case MODIFIER_ACTION_DELETE_COOKIE:
        return "Delete Cookie";
      case MODIFIER_ACTION_DELETE_ALL_SESSION_COOKIES:
        return "Delete All Session Cookies";
      case MODIFIER_ACTION_DELETE_ALL_COOKIES:
        return "Delete All Cookies";
    }
    return "???";
  }


  public boolean isTransientVariableExists() {
    return variableExists;
  }

  public void setTransientVariableExists(boolean variableExists) {
    this.variableExists = variableExists;
  }


  /**
   * Writes every field whatever the action, so unused fields appear with their defaults, which the
   * JSON constructor skips for actions that do not need them.
   */
  public JsonObject toJsonObject() {
    JsonObject jsonObject = new JsonObject();

    addAbstractSessionElementJsonData(jsonObject);

    jsonObject.add("modifierAction",                  modifierAction);
    jsonObject.add("cookieName",                      cookieName);
    jsonObject.add("cookieDomain",                    cookieDomain);
    jsonObject.add("cookiePath",                      cookiePath);
    jsonObject.add("isSecure",                        isSecure);
    jsonObject.add("isSessionCookie",                 isSessionCookie);
    jsonObject.add("variableName",                    variableName);

    return jsonObject;
  }

  /**
   * With true, adds the transient variableExists key, which the JSON constructor does not read
   * back.
   */
  public JsonObject toJsonObject(boolean includeTransientVariableExists) {
    JsonObject jsonObject = toJsonObject();

    if (includeTransientVariableExists == true) {
      jsonObject.add("variableExists",   variableExists);
    }

    return jsonObject;
  }

  public void dumpToStdout() {
    System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");

    dumpAbstractSessionElementToStdout();

    System.out.println("modifierAction = " + modifierAction);
    System.out.println("cookieName = " + cookieName);
    System.out.println("cookieDomain = " + cookieDomain);
    System.out.println("cookiePath = " + cookiePath);
    System.out.println("isSecure = " + isSecure);
    System.out.println("isSessionCookie = " + isSessionCookie);
    System.out.println("variableName = " + variableName);

    System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
  }

}
