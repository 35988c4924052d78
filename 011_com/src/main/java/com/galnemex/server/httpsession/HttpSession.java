/*
 * Holds a named HTTP session as an ordered list of session elements plus a variables map, and
 * turns it into JSON and back. Loading from JSON checks a magic pattern, rejects repeated element
 * IDs and unknown element types, builds each element from its type number, reads the variables map
 * only for data from product version 4.0.11 on, and finally runs cleanup so the map drops
 * assigners and extractors that do not fit the loaded elements. Instance methods that read or
 * change the element list lock on the list object itself, and removing an element runs the same
 * cleanup. getJsonObject writes the keys the JSON constructor reads, plus an optional transient
 * context that is not read back.
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.internal.ProductSettings;
import com.galnemex.tools.lib.ParseURL;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class HttpSession {

    /**
     * getSessionFileName joins this prefix, the session name and the extension, so a session named
     * Login gives HttpSession_Login.json.
     */
    public static final String SESSION_FILE_NAME_PREFIX = "HttpSession_";
    public static final String SESSION_FILE_NAME_EXTENSION = ".json";

    /**
     * Written as magicPattern by getOverviewJsonObject and compared exactly by the JSON
     * constructor; any other value, or a missing key that reads as an empty string, makes the load
     * fail.
     */
    public static final String MAGIC_PATTERN = "HttpSession";

    private String sessionName = "";             // must always be a non-empty string
    private String description = "";             // must always be a non-null string

    /**
     * Its order is the export order, and getSessionElementListBefore and addSessionElement with an
     * after ID depend on positions in it; the list object is also the lock used for every access
     * to it.
     */
    private final ArrayList<AbstractSessionElement> sessionElementList = new ArrayList<>();

    /**
     * Replaced as a whole when data of version 4.0.11 or newer is loaded or when
     * replaceVariablesMap is called; otherwise the instance created here is kept.
     */
    private VariablesMap variablesMap = new VariablesMap();  // Note: never null

    // BEGIN transient context
    // Note: these data are only written to the JSON object if the transient context is requested
    long      projectId    = -1;
    /**
     * Package-private, so other classes in this package can read these without the getters;
     * setTransientContext turns null strings into empty ones before storing them.
     */
    String    projectName  = "";
    long      testplanId   = -1;
    String    testplanName = "";
    String    fileName     = "";
    // END transient context

    // --- BEGIN creation

    public HttpSession(String sessionName, String description) {
        // Null is tested first so that trim cannot throw; a name of only spaces, such as three
        // blanks, is rejected, but an accepted name is stored untrimmed.
        if (sessionName == null)
            throw new IllegalArgumentException("sessionName is null");
        if (sessionName.trim().length() == 0)
            throw new IllegalArgumentException("sessionName is an empty string");
        this.sessionName = sessionName;

        // An empty description is allowed; only null is refused.
        if (description == null)
            throw new IllegalArgumentException("description is null");
        this.description = description;
    }

    /**
     * Any failure throws HttpSessionInvalidDataException out of the constructor, so no half-loaded
     * session is ever returned; the element constructors check the remaining per-element data.
     */
    public HttpSession(JsonObject sessionObject) {
        if (sessionObject.getString("magicPattern", "").compareTo(HttpSession.MAGIC_PATTERN) != 0)
            throw new HttpSessionInvalidDataException("Invalid object data - magic pattern mismatch");

        // A missing key reads as an empty string; the value only decides below whether the
        // variablesMap object is read.
        final String loadedProductVersion = sessionObject.getString("productVersion", "");

        // Missing keys default to empty strings, so a missing sessionName fails the blank check
        // below, while a missing description is accepted as empty.
        sessionName = sessionObject.getString("sessionName", "");
        description = sessionObject.getString("description", "");

        if (sessionName == null)
            throw new HttpSessionInvalidDataException("sessionName is null");
        if (sessionName.trim().length() == 0)
            throw new HttpSessionInvalidDataException("sessionName is an empty string");

        if (description == null)
            throw new HttpSessionInvalidDataException("description is null");

        final HashSet<Long> uniqueElementIdSet = new HashSet<>();  // used to check the uniqueness of the element IDs
        final JsonArray sessionElementsArray = sessionObject.get("sessionElementsArray").asArray();
        for (JsonValue jsonValue: sessionElementsArray) {
            final JsonObject sessionElementObject = jsonValue.asObject();
            // A missing elementType becomes -1, which no case matches, so such an element ends in
            // the default branch and stops the load.
            final int     elementType       = sessionElementObject.getInt("elementType",         -1);
            // A missing elementId becomes -1 and still counts toward uniqueness, so two elements
            // that both lack an ID are rejected as duplicates.
            final long    elementId         = sessionElementObject.getLong("elementId",          -1);
            // A missing flag leaves the element active.
            final boolean elementInactive   = sessionElementObject.getBoolean("elementInactive", false);

            // The ID check runs before the element is built, so a repeated ID fails even if the
            // element's other data would be valid.
            if (uniqueElementIdSet.contains(elementId))
                throw new HttpSessionInvalidDataException("Duplicated element id detected: " + elementId);
            uniqueElementIdSet.add(elementId);

            // Here we know that the elementId is unique.
            // The remaining element data is checked by the element constructors.

            switch (elementType) {
                // Each case passes the ID and inactive flag read above, together with the whole
                // element object, to the constructor of the class for that type number.
                case 10:
                    final URLSessionElement urlSessionElement = new URLSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(urlSessionElement);
                    break;
                case 11:
                    final URLSynchPointSessionElement urlSynchPointSessionElement = new URLSynchPointSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(urlSynchPointSessionElement);
                    break;
                case 3:
                    final BasicAuthenticationSessionElement basicAuthenticationSessionElement = new BasicAuthenticationSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(basicAuthenticationSessionElement);
                    break;
                case 5:
                    final DelayTimeSessionElement delayTimeSessionElement = new DelayTimeSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(delayTimeSessionElement);
                    break;
                case 7:
                    final UserInputFieldSessionElement userInputFieldSessionElement = new UserInputFieldSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(userInputFieldSessionElement);
                    break;
                case 6:
                    final GeneralRequestHeaderFieldSessionElement generalRequestHeaderFieldSessionElement = new GeneralRequestHeaderFieldSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(generalRequestHeaderFieldSessionElement);
                    break;
                case 14:
                    final OutboundIpAddressSessionElement outboundIpAddressSessionElement = new OutboundIpAddressSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(outboundIpAddressSessionElement);
                    break;
                case 4:
                    final ClientCertificateSessionElement clientCertificateSessionElement = new ClientCertificateSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(clientCertificateSessionElement);
                    break;
                case 2:
                    final InputFileSessionElement inputFileSessionElement = new InputFileSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(inputFileSessionElement);
                    break;
                case 50:
                    final OutputFileSessionElement outputFileSessionElement = new OutputFileSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(outputFileSessionElement);
                    break;
                case 1:
                    final MeasurementGroupSessionElement measurementGroupSessionElement = new MeasurementGroupSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(measurementGroupSessionElement);
                    break;
                case 12:
                    final CookieModifierSessionElement cookieModifierSessionElement = new CookieModifierSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(cookieModifierSessionElement);
                    break;
                case 13:
                    final PluginSessionElement pluginSessionElement = new PluginSessionElement(sessionElementObject, elementId, elementInactive);
                    sessionElementList.add(pluginSessionElement);
                    break;

                // (add constructor calls for additional elements here, if required)

                default:
                    // One unknown type stops the whole load; elements already built are dropped
                    // with the half-built session.
                    throw new HttpSessionInvalidDataException("Illegal element type: " + elementType);
            }

        }

        // For older data the variables map from the field initializer is kept; for 4.0.11 and
        // newer the variablesMap object is read and replaces it.
        if (ProductSettings.isEqualOrNewerProductVersion(loadedProductVersion, "4.0.11")) {
            final JsonObject variablesMapObject = sessionObject.get("variablesMap").asObject();
            variablesMap = new VariablesMap(variablesMapObject, false);
        }

        // Runs last, once both the elements and the variables map exist, because the cleanup is
        // handed this whole session.
        cleanup();
    }
    // --- END creation

    // --- BEGIN cleanup after loading

    public void cleanup() {
        // delete invalid variable assigners and extractors
        variablesMap.cleanupInvalidVarAssignersAndExtractors(this);
    }
    // --- END cleanup after loading

    // --- BEGIN modification

    public void replaceVariablesMap(VariablesMap variablesMap) {
        // Note: the variableMap must not be null
        this.variablesMap = variablesMap;
    }

    /**
     * Null strings become empty strings, so the getters and getTransientContextObject never return
     * null for them; the IDs are stored as given. The context is written out only when
     * getJsonObject is asked to include it.
     */
    public void setTransientContext(long projectId, String projectName,
                                    long testplanId, String testplanName,
                                    String fileName) {
        // Note: projectId, projectName, testplanId, testplanName and/or fileName
        // may be empty strings or -1, but they must never be null
        if (projectName == null)
            projectName = "";
        if (testplanName == null)
            testplanName = "";
        if (fileName == null)
            fileName = "";
        this.projectId    = projectId;
        this.projectName  = projectName;
        this.testplanId   = testplanId;
        this.testplanName = testplanName;
        this.fileName     = fileName;
    }

    public long getTransientProjectId() {
        // may be -1 if not specified
        return projectId;
    }

    public String getTransientProjectName() {
        // may be an empty string if not specified
        return projectName;
    }

    public long getTransientTestplanId() {
        // may be -1 if not specified
        return testplanId;
    }

    public String getTransientTestplanName() {
        // may be an empty string if not specified
        return testplanName;
    }

    public String getTransientFileName() {
        // may be an empty string if not specified
        return fileName;
    }

    /**
     * Same blank-name rule as the first constructor, but it throws HttpSessionInvalidDataException
     * rather than IllegalArgumentException; a new name also changes getSessionFileName.
     */
    public void setSessionName(String sessionName) {
        if (sessionName == null)
            throw new HttpSessionInvalidDataException("sessionName is null");
        if (sessionName.trim().length() == 0)
            throw new HttpSessionInvalidDataException("sessionName is an empty string");
        this.sessionName = sessionName;
    }

    public String getSessionName() {
        // Note: must always return a non-empty string
        return sessionName;
    }

    /**
     * Empty text is accepted; only null is refused.
     */
    public void setDescription(String description) {
        if (description == null)
            throw new HttpSessionInvalidDataException("description is null");
        this.description = description;
    }

    public String getDescription() {
        // Note: must always return a non-null string
        return description;
    }

    /**
     * Counts inactive elements as well; getNumberOfActiveSessionElements counts only active ones.
     */
    public int getNumberOfSessionElements() {
        synchronized(sessionElementList) {
            return sessionElementList.size();
        }
    }

    /**
     * Counts elements whose inactive flag is false, so five elements with two inactive give 3.
     */
    public int getNumberOfActiveSessionElements() {
        synchronized(sessionElementList) {
            int result = 0;
            for (AbstractSessionElement sessionElement: sessionElementList) {
                if (sessionElement.isElementInactive() == false)
                    result++;
            }
            return result;
        }
    }

    // Note: The session element list must only be accessed by holding synchronizing on this ArrayList.
    public ArrayList<AbstractSessionElement> getSessionElementList() {
        // Returns the live list, not a copy; the lock here covers only fetching the reference, so
        // iteration and changes by the caller happen under whatever lock the caller holds.
        synchronized(sessionElementList) {
            return sessionElementList;
        }
    }

    /**
     * Unlike removeSessionElement, this does not run the variables map cleanup.
     */
    public void clearSessionElementList() {
        synchronized(sessionElementList) {
            sessionElementList.clear();
        }
    }

    /**
     * Builds a new list that holds the same element objects in list order, so the caller may
     * change the list without touching the session's own list; with activeOnly false, inactive
     * elements are included.
     */
    public ArrayList<AbstractSessionElement> getSessionElementList(int elementType, boolean activeOnly) {
        synchronized(sessionElementList) {
            final ArrayList<AbstractSessionElement> resultList = new ArrayList<>();
            for (AbstractSessionElement sessionElement: sessionElementList) {
                if (sessionElement.getElementType() == elementType) {
                    boolean addElement = true;
                    if (activeOnly == true) {
                        if (sessionElement.isElementInactive() == true)
                            addElement = false;
                    }
                    if (addElement == true)
                        resultList.add(sessionElement);
                }
            }
            return resultList;
        }
    }

    /**
     * The ID test comes before the type test, so the scan stops at the element with
     * beforeElementId whatever its type, and that element is left out. Example: A(type 10), B(type
     * 3), C(type 10), with C's ID and type 10, yields only A. If the ID is absent, the whole list
     * is scanned, as getSessionElementList does.
     */
    public ArrayList<AbstractSessionElement> getSessionElementListBefore(int elementType,
                                                                         long beforeElementId,
                                                                         boolean activeOnly) {
        synchronized(sessionElementList) {
            final ArrayList<AbstractSessionElement> resultList = new ArrayList<>();
            // Note: resultList keeps in the order of elements as they are in sessionElementList!
            for (AbstractSessionElement sessionElement: sessionElementList) {
                if (sessionElement.getElementId() == beforeElementId)
                    break;
                if (sessionElement.getElementType() == elementType) {
                    boolean addElement = true;
                    if (activeOnly == true) {
                        if (sessionElement.isElementInactive() == true)
                            addElement = false;
                    }
                    if (addElement == true)
                        resultList.add(sessionElement);
                }
            }
            return resultList;
        }
    }

    public void addSessionElement(AbstractSessionElement sessionElement) {
        // Note: the added sessionElement should is not checked for ID-uniqueness in the list!
        synchronized(sessionElementList) {
            sessionElementList.add(sessionElement);
        }
    }

    /**
     * getSessionElementIndex locks the same object again; Java monitors are reentrant, so the
     * nested lock does not block.
     */
    public void addSessionElement(AbstractSessionElement sessionElement, long addAfterElementId) {
        synchronized(sessionElementList) {
            int afterIndex = getSessionElementIndex(addAfterElementId);
            // An unknown after ID throws instead of appending.
            if (afterIndex == -1)
                throw new IllegalArgumentException("Invalid addAfterElementId");
            // Example: with three elements and the after ID at index 2, afterIndex becomes 3,
            // equal to the size, so the element is appended; at index 0 it goes in at position 1.
            afterIndex++;
            if (afterIndex >= sessionElementList.size())
                sessionElementList.add(sessionElement);  // add as last element
            else
                sessionElementList.add(afterIndex, sessionElement);
        }
    }

    /**
     * No range check here, so an index below 0 or above the size throws IndexOutOfBoundsException
     * from ArrayList.
     */
    public void insertSessionElement(int index, AbstractSessionElement sessionElement) {
        synchronized(sessionElementList) {
            sessionElementList.add(index, sessionElement);
        }
    }

    /**
     * Returns true once the first element with the ID is gone; returning right after the remove
     * stops the for-each loop, which would otherwise throw ConcurrentModificationException on the
     * changed list.
     */
    public boolean removeSessionElement(long elementId) {
        // ID uniqueness is no issue here!
        synchronized(sessionElementList) {
            for (AbstractSessionElement sessionElement: sessionElementList) {
                if (sessionElement.getElementId() == elementId) {
                    sessionElementList.remove(sessionElement);
                    // here we do not need to care about ID uniqueness in the sessionElementList!
                    variablesMap.cleanupInvalidVarAssignersAndExtractors(this);  // delete assignments of the sessionElement
                    return true;
                }
            }
            return false;  // element-id not found
        }
    }

    /**
     * Linear search giving the first match, or null if no element has the ID.
     */
    public AbstractSessionElement getSessionElement(long elementId) {
        synchronized(sessionElementList) {
            for (AbstractSessionElement sessionElement: sessionElementList) {
                if (sessionElement.getElementId() == elementId)
                    return sessionElement;
            }
            return null;  // element id not found
        }
    }

    /**
     * Out-of-range indexes, negative ones included, give null rather than an exception.
     */
    public AbstractSessionElement getSessionElementByIndex(int index) {
        synchronized(sessionElementList) {
            if ((index < 0) || (index >= sessionElementList.size()))
                return null;
            return sessionElementList.get(index);
        }
    }

    /**
     * Gives the zero-based position of the first match, or -1; addSessionElement with an after ID
     * treats -1 as not found.
     */
    public int getSessionElementIndex(long elementId) {
        synchronized(sessionElementList) {
            int index = 0;
            for (AbstractSessionElement sessionElement: sessionElementList) {
                if (sessionElement.getElementId() == elementId)
                    return index;  // found
                index++;
            }
            return -1;  // element-id not found
        }
    }

    // --- END modification

    // --- BEGIN overview data

    public ArrayList<URLSessionElement> getUrlSessionElementsByHostname(String hostname) throws MalformedURLException {
        // The local sessionElementList below hides the field; it is a filtered copy, so this loop
        // runs without holding the lock.
        final ArrayList<URLSessionElement> resultList = new ArrayList<>();
        // Only type 10 elements, active or not, are taken, and each is cast to URLSessionElement,
        // the class the JSON constructor builds for type 10.
        final ArrayList<AbstractSessionElement> sessionElementList = getSessionElementList(10, false);
        for (AbstractSessionElement sessionElement: sessionElementList) {
            final URLSessionElement urlSessionElement = (URLSessionElement)sessionElement;
            // A MalformedURLException while handling any URL ends the method, so no partial list
            // is returned.
            final ParseURL parseURL = new ParseURL(urlSessionElement.getUrl());
            // Host names compare without regard to case, so Example.COM matches example.com.
            if (parseURL.getHost().equalsIgnoreCase(hostname))
                resultList.add(urlSessionElement);
        }
        return resultList;
    }

    public ArrayList<URLSessionElement> getUrlSessionElementsByHostnameAndPort(String hostname, int port) throws MalformedURLException {
        final ArrayList<URLSessionElement> resultList = new ArrayList<>();
        final ArrayList<AbstractSessionElement> sessionElementList = getSessionElementList(10, false);
        for (AbstractSessionElement sessionElement: sessionElementList) {
            final URLSessionElement urlSessionElement = (URLSessionElement)sessionElement;
            final ParseURL parseURL = new ParseURL(urlSessionElement.getUrl());
            // Both the host, ignoring case, and the exact port from ParseURL must match.
            if (parseURL.getHost().equalsIgnoreCase(hostname))
                if (parseURL.getPort() == port)
                    resultList.add(urlSessionElement);
        }
        return resultList;
    }

    public VariablesMap getVariablesMap() {
        return variablesMap;
    }

    public String getSessionFileName() {
        return HttpSession.SESSION_FILE_NAME_PREFIX + sessionName + HttpSession.SESSION_FILE_NAME_EXTENSION;
    }

    // --- END overview data

    // --- BEGIN additional methods

    public static ArrayList<AbstractSessionElement> cloneElementList(ArrayList<AbstractSessionElement> originalList) {
        // Maps each input file element's old ID to the ID its clone reports, so later elements
        // that refer to an input file can point at the copy. The map fills while the list is
        // walked in order, so only references to input files that come earlier in the list are
        // rewritten.
        final HashMap<Long, Long> oldNewInputFileIdMap = new HashMap<>();  // <oldId, newId>
        final ArrayList<AbstractSessionElement> clonedList = new ArrayList<>();

        for (AbstractSessionElement originalElement: originalList) {
            // Type 2 is the number the JSON constructor builds as InputFileSessionElement.
            if (originalElement.getElementType() == 2) {
                final long oldId = originalElement.getElementId();
                final AbstractSessionElement clonedElement = originalElement.clone();
                final long newId = clonedElement.getElementId();
                oldNewInputFileIdMap.put(oldId, newId);
                clonedList.add(clonedElement);
            }
            else if (originalElement.getElementType() == 3) {
                final BasicAuthenticationSessionElement oldSessionElement = (BasicAuthenticationSessionElement)originalElement;
                final BasicAuthenticationSessionElement newSessionElement = (BasicAuthenticationSessionElement)oldSessionElement.clone();
                // The reference is rewritten only when the source type is 2 and the referenced
                // input file was cloned earlier in this call; otherwise it stays as clone() left
                // it.
                if (oldSessionElement.getSourceType() == 2)
                    if (oldNewInputFileIdMap.containsKey(oldSessionElement.getInputFileSessionElementId()))
                        newSessionElement.setInputFileSessionElementId(oldNewInputFileIdMap.get(oldSessionElement.getInputFileSessionElementId()));  // use the new element ID of the InputFileSessionElement
                clonedList.add(newSessionElement);
            }
            else if (originalElement.getElementType() == 4) {
                final ClientCertificateSessionElement oldSessionElement = (ClientCertificateSessionElement)originalElement;
                final ClientCertificateSessionElement newSessionElement = (ClientCertificateSessionElement)oldSessionElement.clone();
                // Same rewriting as above, keyed on a certificate source of 2.
                if (oldSessionElement.getCertSource() == 2)
                    if (oldNewInputFileIdMap.containsKey(oldSessionElement.getInputFileSessionElementId()))
                        newSessionElement.setInputFileSessionElementId(oldNewInputFileIdMap.get(oldSessionElement.getInputFileSessionElementId()));  // use the new element ID of the InputFileSessionElement
                clonedList.add(newSessionElement);
            }
            else if (originalElement.getElementType() == 6) {
                final GeneralRequestHeaderFieldSessionElement oldSessionElement = (GeneralRequestHeaderFieldSessionElement)originalElement;
                final GeneralRequestHeaderFieldSessionElement newSessionElement = (GeneralRequestHeaderFieldSessionElement)oldSessionElement.clone();
                // Same rewriting, keyed on a value source type of 2.
                if (oldSessionElement.getValueSourceType() == 2)
                    if (oldNewInputFileIdMap.containsKey(oldSessionElement.getInputFileSessionElementId()))
                        newSessionElement.setInputFileSessionElementId(oldNewInputFileIdMap.get(oldSessionElement.getInputFileSessionElementId()));  // use the new element ID of the InputFileSessionElement
                clonedList.add(newSessionElement);
            }
            else {
                // All other types are cloned with no reference rewriting.
                clonedList.add(originalElement.clone());
            }
        }
        // The result has the same length and order as the input list.
        return clonedList;
    }
    // --- END additional methods

    // --- BEGIN persistence

    public JsonObject getOverviewJsonObject() {
        // Holds only the top-level fields; getJsonObject starts from this object, so full exports
        // always include them.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.add("magicPattern", MAGIC_PATTERN);
        // This value is what the JSON constructor later passes to the 4.0.11 version check for the
        // variables map.
        jsonObject.add("productVersion", "4.7.4");
        jsonObject.add("sessionName", sessionName);
        jsonObject.add("description", description);
        return jsonObject;
    }

    /**
     * Added under transientContext only when getJsonObject is asked to include it; the JSON
     * constructor never reads this key back.
     */
    public JsonObject getTransientContextObject() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.add("projectId", projectId);
        jsonObject.add("projectName", projectName);
        jsonObject.add("testplanId", testplanId);
        jsonObject.add("testplanName", testplanName);
        jsonObject.add("fileName", fileName);
        return jsonObject;
    }

    public JsonObject getJsonObject(boolean includeTransientContext,
                                    boolean stripRecordedUrlData,
                                    boolean excludeInactiveElements) {
        // Note:
        // - The stripRecordedUrlData flag is passed to the URL elements only.
        // - The excludeInactiveElements flag skips all inactive elements.
        final JsonObject jsonObject = getOverviewJsonObject();

        if (includeTransientContext)
            jsonObject.add("transientContext", getTransientContextObject());

        final JsonArray sessionElementsArray = new JsonArray();
        // The lock is held for the whole element export, so the list cannot change while it is
        // written.
        synchronized(sessionElementList) {

            for (AbstractSessionElement sessionElement: sessionElementList) {
                // Inactive elements are left out entirely, while the variables map below is still
                // written in full.
                if ((excludeInactiveElements == true) && (sessionElement.isElementInactive() == true))
                    continue;

                // Types with their own case get the transient-context flag; type 10 also gets the
                // strip flag, and type 50 always gets false as its second argument.
                switch (sessionElement.getElementType()) {
                    case 10:
                        final URLSessionElement urlSessionElement = (URLSessionElement)sessionElement;
                        sessionElementsArray.add(urlSessionElement.toJsonObject(includeTransientContext,
                                                                                stripRecordedUrlData));
                        break;
                    case 2:
                        final InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)sessionElement;
                        sessionElementsArray.add(inputFileSessionElement.toJsonObject(includeTransientContext));
                        break;
                    case 4:
                        final ClientCertificateSessionElement clientCertificateSessionElement = (ClientCertificateSessionElement)sessionElement;
                        sessionElementsArray.add(clientCertificateSessionElement.toJsonObject(includeTransientContext));
                        break;
                    case 50:
                        final OutputFileSessionElement outputFileSessionElement = (OutputFileSessionElement)sessionElement;
                        sessionElementsArray.add(outputFileSessionElement.toJsonObject(includeTransientContext,
                                                                                       false));
                        break;
                    case 7:
                        final UserInputFieldSessionElement userInputFieldSessionElement = (UserInputFieldSessionElement)sessionElement;
                        sessionElementsArray.add(userInputFieldSessionElement.toJsonObject(includeTransientContext));
                        break;
                    case 13:
                        final PluginSessionElement pluginSessionElement = (PluginSessionElement)sessionElement;
                        sessionElementsArray.add(pluginSessionElement.toJsonObject(includeTransientContext));
                        break;
                    case 12:
                        final CookieModifierSessionElement cookieModifierSessionElement = (CookieModifierSessionElement)sessionElement;
                        sessionElementsArray.add(cookieModifierSessionElement.toJsonObject(includeTransientContext));
                        break;
                    case 14:
                        final OutboundIpAddressSessionElement outboundIpAddressSessionElement = (OutboundIpAddressSessionElement)sessionElement;
                        sessionElementsArray.add(outboundIpAddressSessionElement.toJsonObject(includeTransientContext));
                        break;

                    // (add JSON export for additional elements here, if required)

                    default:
                        // Covers every type without its own case, among them 1, 3, 5, 6 and 11,
                        // which the JSON constructor accepts.
                        sessionElementsArray.add(sessionElement.toJsonObject());
                }
            }
        }
        jsonObject.add("sessionElementsArray", sessionElementsArray);

        // Written after the elements and outside the list lock.
        jsonObject.add("variablesMap", variablesMap.getJsonObject(false));  // no transient context required

        return jsonObject;
    }
    // --- END persistence

    // --- BEGIN diagnosis

    public void dumpToStdout() {
        // The marker lines carry the runtime class name, so output from a subclass shows that
        // subclass.
        System.out.println("=== vvv === " + this.getClass().getSimpleName() + "=== vvv ===");

        System.out.println("sessionName = " + sessionName);
        System.out.println("description = " + description);
        // Elements are dumped under the list lock; the variables map is dumped after the lock is
        // released.
        synchronized(sessionElementList) {
            for (AbstractSessionElement sessionElement: sessionElementList) {
                sessionElement.dumpToStdout();
            }
        }
        variablesMap.dumpToStdout();

        System.out.println("=== ^^^ === " + this.getClass().getSimpleName() + "=== ^^^ ===");
    }
    // --- END diagnosis
}
