package com.galnemex.server.httpsession;

import com.galnemex.server.httpsession.recording.RecordedURL;
import com.galnemex.server.httpsession.testprocessor.DebuggerUserDirAndFileLib;
import com.galnemex.server.utils.Lib;
import com.galnemex.server.utils.VerifyBasicInput;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPResponse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

/**
 * HTTP session element "send HTTP request"
 */
public class URLSessionElement extends AbstractSessionElement
{

  // request content source
  public static final int REQUEST_CONTENT_SOURCE_DIRECT = 1;
  public static final int REQUEST_CONTENT_SOURCE_FROM_FILE = 2;
  /**
   * setRequestContentSource uses this set to reject any other value.
   */
  public static final HashSet<Integer> VALID_REQUEST_CONTENT_SOURCE_SET = new HashSet<>(Arrays.asList(new Integer[]{REQUEST_CONTENT_SOURCE_DIRECT, REQUEST_CONTENT_SOURCE_FROM_FILE}));

  // stored data
  private String httpRequestMethod = "";
  private String url = "";
  private boolean executeAsynchronous = false;
  private boolean enableImplicitVariableAssigners = false;
  /**
   * -1 means the general HTTP processing timeout is used. The setter rejects values below -1.
   */
  private long specificHTTPProcessingTimeoutMillis = -1;

  // stored request data and HTTP response validation data
  private String requestContentType = "";
  private String requestContentCharset = "";
  private int requestContentSource = REQUEST_CONTENT_SOURCE_DIRECT;
  private byte[] requestContent = new byte[0]; // non-null
  private long requestContentFileProjectId = -1;
  private long requestContentFileTestplanId = -1;
  private String requestContentFileFileName = "";
  private boolean sendZeroContentLength = false;
  private ArrayList<HttpHeaderField> additionalRequestHeaderFieldList = new ArrayList<>();
  /**
   * Sorted set. When it is empty, every status code is treated as valid.
   */
  private TreeSet<Integer> validHttpStatusCodeSet = new TreeSet<>();
  /**
   * Sorted set of lowercase types. When it is empty, every response type is treated as valid.
   */
  private TreeSet<String> validResponseContentTypeSet = new TreeSet<>();
  private String verifyContentText1 = "";
  private String verifyContentTextCondition = "and"; // and / or
  private String verifyContentText2 = "";
  /**
   * The value must be in ErrorTypesAndActions.VALID_ERROR_ACTIONS_SET. Both the JSON constructor
   * and the setter check this.
   */
  private int errorAction = 5;

  // URL session element plugins
  private ArrayList<URLSessionElementPlugin> urlSessionElementPluginList = new ArrayList<>(); // 0 or more items

  // recorded URL
  private RecordedURL recordedURL = null;   // null = no recorded URL

  // context information (transient)
  private boolean requestContentFileExists = false; // result of request content from file check
  /**
   * This stays -1 until setTransientRequestContentFileHashCode is called. It is only written to
   * JSON for the from-file source.
   */
  private int requestContentFileHashCode = -1;

  // last HTTP request and response
  private HTTPRequest lastHTTPRequest = null;
  private HTTPResponse lastHTTPResponse = null;


  /**
   * Constructor
   *
   * @param httpRequestMethod request method
   * @param url               URL
   */
  public URLSessionElement(String httpRequestMethod, String url)
  {
    super(10);

    if (httpRequestMethod == null)
      throw new HttpSessionInvalidDataException("HTTP request method is null");
    if (url == null)
      throw new HttpSessionInvalidDataException("URL is null");

    // The method is upper-cased, so "post" is stored as "POST".
    this.httpRequestMethod = httpRequestMethod.toUpperCase();
    this.url = url;
  }


  /**
   * Constructor recorded URL
   *
   * @param recordedURL recorded URL
   */
  public URLSessionElement(RecordedURL recordedURL)
  {
    // The method and URL come from the recorded request and go through the same null checks and
    // upper-casing.
    this(recordedURL.getRecordedHTTPRequest().getHttpRequestMethod(), recordedURL.getRecordedHTTPRequest().getUrl());
    this.recordedURL = recordedURL;
  }


  /**
   * Constructor JSON object
   *
   * @param sessionElementObject session element as JSON object
   * @param elementId            element ID
   * @param elementInactive      element inactive
   */
  public URLSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive)
  {
    super(10, elementId);
    setElementInactive(elementInactive);
    // The method is taken as stored in the JSON. The getString default means a missing key gives
    // "" rather than null.
    this.httpRequestMethod = sessionElementObject.getString("httpRequestMethod", "");
    this.url = sessionElementObject.getString("url", "");
    this.executeAsynchronous = sessionElementObject.getBoolean("executeAsynchronous", false);
    this.enableImplicitVariableAssigners = sessionElementObject.getBoolean("enableImplicitVariableAssigners", false);
    // A missing key gives -1, which means the general timeout is used.
    this.specificHTTPProcessingTimeoutMillis = sessionElementObject.getLong("specificHTTPProcessingTimeoutMillis", -1);
    this.requestContentType = sessionElementObject.getString("requestContentType", "");
    this.requestContentCharset = sessionElementObject.getString("requestContentCharset", "");
    this.requestContentSource = sessionElementObject.getInt("requestContentSource", REQUEST_CONTENT_SOURCE_DIRECT);
    String requestContentB64 = sessionElementObject.getString("requestContentB64", "");
    // Base64 decoding of the "" default gives a zero-length array, which keeps requestContent
    // non-null. Malformed Base64 makes the decoder throw an IllegalArgumentException.
    this.requestContent = Base64.getDecoder().decode(requestContentB64);
    this.requestContentFileProjectId = sessionElementObject.getLong("requestContentFileProjectId", -1);
    this.requestContentFileTestplanId = sessionElementObject.getLong("requestContentFileTestplanId", -1);
    this.requestContentFileFileName = sessionElementObject.getString("requestContentFileFileName", "");
    this.sendZeroContentLength = sessionElementObject.getBoolean("sendZeroContentLength", false);

    // This key is read without a presence check, like "validHttpStatusCodes" and
    // "validResponseContentTypes". If the key is absent, get() returns null and asArray() throws.
    JsonArray additionalRequestHeaderFieldsArray = sessionElementObject.get("additionalRequestHeaderFields").asArray();
    for (JsonValue jsonValue : additionalRequestHeaderFieldsArray)
    {
      JsonObject additionalRequestHeaderField = jsonValue.asObject();
      String headerFieldName = additionalRequestHeaderField.getString("name", "");
      String headerFieldValue = additionalRequestHeaderField.getString("value", "");
      HttpHeaderField httpHeaderField = new HttpHeaderField(headerFieldName, headerFieldValue);
      additionalRequestHeaderFieldList.add(httpHeaderField);
    }

    JsonArray validHttpStatusCodesArray = sessionElementObject.get("validHttpStatusCodes").asArray();
    for (JsonValue jsonValue : validHttpStatusCodesArray)
    {
      int validHttpStatusCode = jsonValue.asInt();
      validHttpStatusCodeSet.add(validHttpStatusCode);
    }

    JsonArray validResponseContentTypesArray = sessionElementObject.get("validResponseContentTypes").asArray();
    for (JsonValue jsonValue : validResponseContentTypesArray)
    {
      String validResponseContentType = jsonValue.asString();
      validResponseContentTypeSet.add(validResponseContentType);
    }

    this.verifyContentText1 = sessionElementObject.getString("verifyContentText1", "");
    // The condition is lowercased before the check below, so the field only ever holds exactly
    // "and" or "or". For example, "OR" is stored as "or".
    this.verifyContentTextCondition = sessionElementObject.getString("verifyContentTextCondition", "and").toLowerCase();
    if (verifyContentTextCondition.equalsIgnoreCase("and") == false && verifyContentTextCondition.equalsIgnoreCase("or") == false)
      throw new HttpSessionInvalidDataException("Invalid condition for content text verification");
    this.verifyContentText2 = sessionElementObject.getString("verifyContentText2", "");
    // The error action must be in ErrorTypesAndActions.VALID_ERROR_ACTIONS_SET. The same check is
    // applied in setErrorAction.
    this.errorAction = sessionElementObject.getInt("errorAction", 5);
    if (ErrorTypesAndActions.VALID_ERROR_ACTIONS_SET.contains(errorAction) == false)
      throw new HttpSessionInvalidDataException("Invalid error action");
    // The file name is only validated when the source is from-file. For direct content, whatever
    // name is stored is accepted.
    if (requestContentSource == REQUEST_CONTENT_SOURCE_FROM_FILE && VerifyBasicInput.verifyFileOrDirectoryName(requestContentFileFileName) == false)
      throw new HttpSessionInvalidDataException("Invalid request content file name");

    // URL session element plugins
    if (sessionElementObject.names().contains("urlSessionElementPluginArray") == true)
    {
      // The plugin array is optional here because its key is checked first. JSON without it loads
      // with an empty plugin list.
      JsonArray urlSessionElementPluginArray = sessionElementObject.get("urlSessionElementPluginArray").asArray();
      for (JsonValue jsonValue : urlSessionElementPluginArray)
      {
        JsonObject o = jsonValue.asObject();
        URLSessionElementPlugin urlSessionElementPlugin = new URLSessionElementPlugin(o);
        this.urlSessionElementPluginList.add(urlSessionElementPlugin);
      }
    }

    // recorded URL
    boolean hasRecordedURL = sessionElementObject.getBoolean("hasRecordedURL", false);
    if (hasRecordedURL == true)
    {
      try
      {
        // Any failure while parsing the recorded URL, including a missing "recordedURL" key, is
        // wrapped in a RuntimeException.
        recordedURL = new RecordedURL(sessionElementObject.get("recordedURL").asObject());
      } catch (Exception ex)
      {
        throw new RuntimeException("Error when parsing data of recorded URL", ex);
      }
    }
  }


  /**
   * Clone
   */
  @Override
  public URLSessionElement clone()
  {
    // The clone is built through the two-argument constructor, so the request method is
    // upper-cased again. The element ID is not passed to the super constructor.
    URLSessionElement clonedElement = new URLSessionElement(new String(this.httpRequestMethod), new String(this.url));

    clonedElement.setElementInactive(this.isElementInactive());
    clonedElement.executeAsynchronous = this.executeAsynchronous;
    clonedElement.enableImplicitVariableAssigners = this.enableImplicitVariableAssigners;
    clonedElement.specificHTTPProcessingTimeoutMillis = this.specificHTTPProcessingTimeoutMillis;

    clonedElement.requestContentType = new String(this.requestContentType);
    clonedElement.requestContentCharset = new String(this.requestContentCharset);
    clonedElement.requestContentSource = this.requestContentSource;
    // The bytes are copied, so the clone and this element never share a request-content array.
    clonedElement.requestContent = new byte[this.requestContent.length];
    System.arraycopy(this.requestContent, 0, clonedElement.requestContent, 0, this.requestContent.length);
    clonedElement.requestContentFileProjectId = this.requestContentFileProjectId;
    clonedElement.requestContentFileTestplanId = this.requestContentFileTestplanId;
    clonedElement.requestContentFileFileName = new String(this.requestContentFileFileName);
    clonedElement.sendZeroContentLength = this.sendZeroContentLength;

    for (HttpHeaderField httpHeaderField : this.additionalRequestHeaderFieldList)
    {
      HttpHeaderField clonedHeaderField = new HttpHeaderField(new String(httpHeaderField.getName()), new String(httpHeaderField.getValue()));
      // Header fields are copied one by one, so a later setValue() on the clone's fields does not
      // change this element.
      clonedElement.addAdditionalRequestHeaderField(clonedHeaderField);
    }
    for (int validHttpStatusCode : this.validHttpStatusCodeSet)
    {
      clonedElement.addValidHttpStatusCode(validHttpStatusCode);
    }
    for (String validResponseContentType : this.validResponseContentTypeSet)
    {
      // addValidResponseContentType lowercases again. Entries in the set are already lowercase, so
      // the clone's set ends up equal to this one.
      clonedElement.addValidResponseContentType(new String(validResponseContentType));
    }
    clonedElement.verifyContentText1 = new String(this.verifyContentText1);
    clonedElement.verifyContentTextCondition = new String(this.verifyContentTextCondition);
    clonedElement.verifyContentText2 = new String(this.verifyContentText2);
    clonedElement.errorAction = this.errorAction;

    // URL session element plugins
    for (URLSessionElementPlugin urlSessionElementPlugin : this.urlSessionElementPluginList)
    {
      // Each plugin is cloned, not shared. Plugin IDs come from the plugins' own clone().
      clonedElement.urlSessionElementPluginList.add(urlSessionElementPlugin.clone());
    }

    // recorded URL
    if (this.recordedURL != null)
    {
      try
      {
        // Failures while cloning the recorded URL are rethrown unchecked, so clone() declares no
        // checked exception.
        clonedElement.recordedURL = this.recordedURL.cloneInstance();
      } catch (Exception ex)
      {
        throw new RuntimeException("Error when cloning recorded URL", ex);
      }
    }

    return clonedElement;
  }


  /**
   * Get HTTP request method
   *
   * @return HTTP request method
   */
  public String getHttpRequestMethod()
  {
    return this.httpRequestMethod;
  }


  /**
   * Set HTTP request method
   *
   * @param httpRequestMethod new HTTP request method
   */
  public void setHttpRequestMethod(String httpRequestMethod)
  {
    if (httpRequestMethod == null)
      throw new HttpSessionInvalidDataException("HTTP request method is null");

    this.httpRequestMethod = httpRequestMethod.toUpperCase();
  }


  /**
   * Get URL
   *
   * @return URL
   */
  public String getUrl()
  {
    return this.url;
  }


  /**
   * Set URL
   *
   * @param url URL
   */
  public void setUrl(String url)
  {
    if (url == null)
      throw new HttpSessionInvalidDataException("URL is null");

    this.url = url;
  }


  /**
   * Get execute asynchronous
   *
   * @return true execute asynchronous / false no execute asynchronous
   */
  public boolean isExecuteAsynchronous()
  {
    return this.executeAsynchronous;
  }


  /**
   * Set execute asynchronous
   *
   * @param executeAsynchronous execute asynchronous
   */
  public void setExecuteAsynchronous(boolean executeAsynchronous)
  {
    this.executeAsynchronous = executeAsynchronous;
  }


  /**
   * Is enable implicit variable assigners
   *
   * @return true = enable implicit variable assigners / false = not enable implicit variable assigners
   */
  public boolean isEnableImplicitVariableAssigners()
  {
    return this.enableImplicitVariableAssigners;
  }


  /**
   * Set enable implicit variable assigners
   *
   * @param enableImplicitVariableAssigners enable implicit variable assigners; true = enable / false = disable
   */
  public void setEnableImplicitVariableAssigners(boolean enableImplicitVariableAssigners)
  {
    this.enableImplicitVariableAssigners = enableImplicitVariableAssigners;
  }


  /**
   * Get specific HTTP processing timeout
   *
   * @return specific HTTP timeout; -1 = use general HTTP processing timeout (from test configuration)
   */
  public long getSpecificHTTPProcessingTimeoutMillis()
  {
    return this.specificHTTPProcessingTimeoutMillis;
  }


  /**
   * SetSpecific HTTP processing timeout
   *
   * @param specificHTTPProcessingTimeoutMillis specific HTTP timeout; -1 = use general HTTP processing timeout (from test configuration)
   */
  public void setSpecificHTTPProcessingTimeoutMillis(long specificHTTPProcessingTimeoutMillis)
  {
    // -1 selects the general timeout, while 0 and above are taken as given. Anything below -1 is
    // rejected.
    if (specificHTTPProcessingTimeoutMillis < -1)
      throw new HttpSessionInvalidDataException("Invalid specificHTTPProcessingTimeoutMillis: " + specificHTTPProcessingTimeoutMillis);

    this.specificHTTPProcessingTimeoutMillis = specificHTTPProcessingTimeoutMillis;
  }


  /**
   * Get request content MIME type
   *
   * @return request content MIME type
   */
  public String getRequestContentType()
  {
    return this.requestContentType;
  }


  /**
   * Set request content MIME type
   *
   * @param requestContentType request content MIME type
   */
  public void setRequestContentType(String requestContentType) throws HttpSessionInvalidDataException
  {
    if (requestContentType == null)
      throw new HttpSessionInvalidDataException("Request content type is null");

    this.requestContentType = requestContentType;
  }


  /**
   * Get request content charset
   *
   * @return request content charset
   */
  public String getRequestContentCharset()
  {
    return this.requestContentCharset;
  }


  /**
   * Set content charset
   *
   * @param requestContentCharset content charset
   */
  public void setRequestContentCharset(String requestContentCharset) throws HttpSessionInvalidDataException
  {
    if (requestContentCharset == null)
      throw new HttpSessionInvalidDataException("Request content charset is null");

    this.requestContentCharset = requestContentCharset;
  }


  /**
   * Get request content source
   *
   * @return request content source (see REQUEST_CONTENT_SOURCE_*)
   */
  public int getRequestContentSource()
  {
    return this.requestContentSource;
  }


  /**
   * Set request content source
   *
   * @param requestContentSource request content source (see REQUEST_CONTENT_SOURCE_*)
   */
  public void setRequestContentSource(int requestContentSource)
  {
    if (VALID_REQUEST_CONTENT_SOURCE_SET.contains(requestContentSource) == false)
      throw new HttpSessionInvalidDataException("Invalid value of request content source");
    this.requestContentSource = requestContentSource;
  }


  /**
   * Get request content (source = REQUEST_CONTENT_SOURCE_DIRECT only)
   *
   * @return request content
   * @throws HttpSessionInvalidDataException if requestContentSource is not REQUEST_CONTENT_SOURCE_DIRECT
   */
  public byte[] getRequestContent()
  {
    // The getters for content, file project ID, test plan ID and file name each require the
    // matching source. This makes a mix-up show up as an exception instead of returning unused
    // data.
    if (requestContentSource != REQUEST_CONTENT_SOURCE_DIRECT)
      throw new HttpSessionInvalidDataException("Invalid request content source / REQUEST_CONTENT_SOURCE_DIRECT required");

    return this.requestContent;
  }


  /**
   * Check if the request content file exists (source = REQUEST_CONTENT_SOURCE_FROM_FILE only)
   *
   * @param userProjectsTopDirectory user projects directory
   * @return true = file exists / false = file does not exist
   * @throws HttpSessionInvalidDataException if requestContentSource is not REQUEST_CONTENT_SOURCE_FROM_FILE
   */
  public boolean isRequestContentFromFileExists(File userProjectsTopDirectory)
  {
    if (requestContentSource != REQUEST_CONTENT_SOURCE_FROM_FILE)
      throw new HttpSessionInvalidDataException("Invalid request content source / REQUEST_CONTENT_SOURCE_FROM_FILE required");

    File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, requestContentFileProjectId, requestContentFileTestplanId);
    File file = new File(testplanDirectory.getPath() + File.separator + requestContentFileFileName);

    return file.exists();
  }


  /**
   * Get request content (source = REQUEST_CONTENT_SOURCE_FROM_FILE only)
   * NO CHECK if the file exists => see isRequestContentFromFileExists()
   *
   * @param userProjectsTopDirectory user projects directory
   * @return request content
   * @throws IOException
   * @throws HttpSessionInvalidDataException if requestContentSource is not REQUEST_CONTENT_SOURCE_FROM_FILE
   */
  public byte[] getRequestContentFromFile(File userProjectsTopDirectory) throws IOException
  {
    if (requestContentSource != REQUEST_CONTENT_SOURCE_FROM_FILE)
      throw new HttpSessionInvalidDataException("Invalid request content source / REQUEST_CONTENT_SOURCE_FROM_FILE required");

    File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, requestContentFileProjectId, requestContentFileTestplanId);
    File file = new File(testplanDirectory.getPath() + File.separator + requestContentFileFileName);

    // This method does not check that the file exists. If it is missing or unreadable,
    // Files.readAllBytes throws an IOException, which is passed on to the caller.
    return Files.readAllBytes(file.toPath());
  }


  /**
   * Set request content (source = REQUEST_CONTENT_SOURCE_DIRECT only)
   *
   * @param requestContent request content; can have 0 bytes
   */
  public void setRequestContent(byte[] requestContent)
  {
    if (requestContent == null)
      throw new HttpSessionInvalidDataException("Request content is null");

    // The array is stored without copying. A zero-length array is allowed.
    this.requestContent = requestContent;
  }


  /**
   * Set request content file (source = REQUEST_CONTENT_SOURCE_FROM_FILE only)
   *
   * @param projectId  project Id the file is in
   * @param testplanId test plan Id the file is in
   * @param fileName   simple file name
   */
  public void setRequestContentFile(long projectId, long testplanId, String fileName)
  {
    // The file name is validated before any field changes. On failure, the previous file settings
    // stay unchanged.
    if (VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
      throw new HttpSessionInvalidDataException("Invalid file name");

    this.requestContentFileProjectId = projectId;
    this.requestContentFileTestplanId = testplanId;
    this.requestContentFileFileName = fileName;
    // The direct content is cleared, so the JSON written for a from-file element carries an empty
    // Base64 string.
    this.requestContent = new byte[0];
  }


  /**
   * Get request content file project Id (source = REQUEST_CONTENT_SOURCE_FROM_FILE only)
   *
   * @return request content file project Id; -1 = not defined
   */
  public long getRequestContentFileProjectId()
  {
    if (this.requestContentSource != REQUEST_CONTENT_SOURCE_FROM_FILE)
      throw new HttpSessionInvalidDataException("Request content source is not from file");

    return this.requestContentFileProjectId;
  }


  /**
   * Get request content file testplan Id (source = REQUEST_CONTENT_SOURCE_FROM_FILE only)
   *
   * @return request content file testplan Id; -1 = not defined
   */
  public long getRequestContentFileTestplanId()
  {
    if (this.requestContentSource != REQUEST_CONTENT_SOURCE_FROM_FILE)
      throw new HttpSessionInvalidDataException("Request content source is not from file");

    return this.requestContentFileTestplanId;
  }


  /**
   * Get request content file name (source = REQUEST_CONTENT_SOURCE_FROM_FILE only)
   *
   * @return request content file name; empty string = not defined
   */
  public String getRequestContentFileFileName()
  {
    if (this.requestContentSource != REQUEST_CONTENT_SOURCE_FROM_FILE)
      throw new HttpSessionInvalidDataException("Request content source is not from file");

    return this.requestContentFileFileName;
  }


  /**
   * Get send Zero Content-Length field on empty content POST request
   *
   * @return true send Zero Content-Length field on empty requests / false send no Content-Length field on empty requests
   */
  public boolean isSendZeroContentLength()
  {
    return this.sendZeroContentLength;
  }


  /**
   * Set send Zero Content-Length field on empty content POST request
   *
   * @param sendZeroContentLength true send Zero Content-Length field on empty requests / false send no Content-Length field on empty requests
   */
  public void setSendZeroContentLength(boolean sendZeroContentLength)
  {
    this.sendZeroContentLength = sendZeroContentLength;
  }


  /**
   * Clear all additional request header fields
   */
  public void clearAllAdditionalRequestHeaderFields()
  {
    additionalRequestHeaderFieldList.clear();
  }


  /**
   * Add additional request header field
   *
   * @param httpHeaderField added HttpHeaderField
   */
  public void addAdditionalRequestHeaderField(HttpHeaderField httpHeaderField)
  {
    if (httpHeaderField == null)
      throw new HttpSessionInvalidDataException("HttpHeaderField is null");

    additionalRequestHeaderFieldList.add(httpHeaderField);
  }

  /**
   * Add OR replace additional request header field
   *
   * @param fieldName name of field
   * @param fieldValue value of field
   * @return true = field added / false = existing field updated with new filed value
   */
  public boolean addOrReplaceAdditionalRequestHeaderField(String fieldName, String fieldValue)
  {
    // find and replace values of name-identical fields
    for(HttpHeaderField httpHeaderField : additionalRequestHeaderFieldList)
    {
      // Names are compared ignoring case, so "content-type" matches "Content-Type". Only the first
      // match is updated, and any later duplicates keep their values.
      if(httpHeaderField.getName().equalsIgnoreCase(fieldName))
      {
        httpHeaderField.setValue(fieldValue);
        return false;
      }
    }

    // if not found add as new
    addAdditionalRequestHeaderField(new HttpHeaderField(fieldName, fieldValue));
    return true;
  }

  /**
   * Get all additional request header fields
   *
   * @return all additional request header fields
   */
  public ArrayList<HttpHeaderField> getAllAdditionalRequestHeaderFields()
  {
    // The live list is returned, so changes made by the caller change this element directly.
    return this.additionalRequestHeaderFieldList;
  }


  /**
   * Remove additional request header field
   *
   * @param index index of field
   */
  public void removedAdditionalRequestHeaderField(int index)
  {
    // An index out of range throws IndexOutOfBoundsException from ArrayList.
    additionalRequestHeaderFieldList.remove(index);
  }


  /**
   * Clear all valid HTTP status codes
   */
  public void clearAllValidHttpStatusCodes()
  {
    validHttpStatusCodeSet.clear();
  }


  /**
   * Add valid HTTP status code
   *
   * @param validHttpStatusCode valid HTTP status code
   */
  public void addValidHttpStatusCode(int validHttpStatusCode)
  {
    validHttpStatusCodeSet.add(validHttpStatusCode);
  }


  /**
   * Remove valid HTTP status code
   *
   * @param validHttpStatusCode valid HTTP status code
   */
  public void removeValidHttpStatusCode(int validHttpStatusCode)
  {
    validHttpStatusCodeSet.remove(validHttpStatusCode);
  }


  /**
   * Get list of all valid HTTP status codes
   *
   * @return list of all valid HTTP status codes
   */
  public Integer[] getValidHttpStatusCodes()
  {
    // TreeSet order means the codes come back in ascending order, for example 200, 302, 404.
    return validHttpStatusCodeSet.toArray(new Integer[0]);
  }

  /**
   * Get set of all valid HTTP status codes
   *
   * @return set of all valid HTTP status codes
   */
  public Set<Integer> getValidHttpStatusCodeSet()
  {
    // The live set is returned. Adding through it bypasses nothing here, since codes have no
    // further checks.
    return validHttpStatusCodeSet;
  }

  /**
   * Is valid HTTP status code
   *
   * @param receivedHttpStatusCode HTTP status code to check
   * @return true = valid HTTP status code / false = invalid HTTP status code
   */
  public boolean isValidHttpStatusCode(int receivedHttpStatusCode)
  {
    // An empty set disables the check, so any status code is accepted.
    if (validHttpStatusCodeSet.size() == 0)
      return true;

    return validHttpStatusCodeSet.contains(receivedHttpStatusCode);
  }


  /**
   * Clear all valid response content types
   */
  public void clearAllValidResponseContentTypes()
  {
    validResponseContentTypeSet.clear();
  }


  /**
   * Add valid response content type
   *
   * @param responseContentType valid response content type
   */
  public void addValidResponseContentType(String responseContentType)
  {
    // Types are stored lowercase so lookups can ignore case. A null argument throws
    // NullPointerException.
    validResponseContentTypeSet.add(responseContentType.toLowerCase());
  }


  /**
   * Remove valid response content type
   *
   * @param responseContentType valid response content type
   */
  public void removeValidResponseContentType(String responseContentType)
  {
    // The type is lowercased before removal to match the stored form, so "TEXT/HTML" removes
    // "text/html".
    validResponseContentTypeSet.remove(responseContentType.toLowerCase());
  }


  /**
   * Get list of all valid response content types
   *
   * @return list of all valid valid response content types
   */
  public String[] getValidResponseContentTypes()
  {
    return validResponseContentTypeSet.toArray(new String[0]);
  }


  /**
   * Get set of all valid response content types
   *
   * @return set of all valid response content types
   */
  public Set<String> getValidResponseContentTypesSet()
  {
    // The live set is returned. Values added through it directly are not lowercased, so mixed-case
    // entries would not match isValidResponseContentType.
    return validResponseContentTypeSet;
  }


  /**
   * Is valid response content types
   *
   * @param receivedResponseContentType response content types to check
   * @return true = valid response content types / false = invalid response content types
   */
  public boolean isValidResponseContentType(String receivedResponseContentType)
  {
    // An empty set accepts any type, even null. Once entries exist, null is rejected.
    if (validResponseContentTypeSet.size() == 0)
      return true;

    if (receivedResponseContentType == null)
      return false;

    // The comparison is a case-insensitive exact match. For example, "Text/HTML" matches
    // "text/html", but "text/html; charset=utf-8" only matches an entry with the same parameters.
    return validResponseContentTypeSet.contains(receivedResponseContentType.toLowerCase());
  }


  /**
   * Get verifyContentText1
   *
   * @return verifyContentText1
   */
  public String getVerifyContentText1()
  {
    return this.verifyContentText1;
  }


  /**
   * Set verifyContentText1
   *
   * @param verifyContentText1 verifyContentText1
   */
  public void setVerifyContentText1(String verifyContentText1)
  {
    if (verifyContentText1 == null)
      throw new HttpSessionInvalidDataException("verifyContentText1 is null");
    this.verifyContentText1 = verifyContentText1;
  }


  /**
   * Get verifyContentTextCondition
   *
   * @return verifyContentTextCondition; "and" or "or"
   */
  public String getVerifyContentTextCondition()
  {
    return this.verifyContentTextCondition;
  }


  /**
   * Set verifyContentTextCondition
   *
   * @param verifyContentTextCondition verifyContentTextCondition
   * @throws HttpSessionInvalidDataException
   */
  public void setVerifyContentTextCondition(String verifyContentTextCondition)
  {
    if (verifyContentTextCondition == null)
      throw new HttpSessionInvalidDataException("verifyContentTextCondition is null");
    if (verifyContentTextCondition.equalsIgnoreCase("and") == false && verifyContentTextCondition.equalsIgnoreCase("or") == false)
      throw new HttpSessionInvalidDataException("verifyContentTextCondition is not 'and' or 'or'");

    // The condition is stored lowercase so callers can compare with "and" or "or" exactly.
    this.verifyContentTextCondition = verifyContentTextCondition.toLowerCase();
  }


  /**
   * Get verifyContentText2
   *
   * @return verifyContentText2
   */
  public String getVerifyContentText2()
  {
    return this.verifyContentText2;
  }


  /**
   * Set verifyContentText2
   *
   * @param verifyContentText2 verifyContentText2
   * @throws HttpSessionInvalidDataException
   */
  public void setVerifyContentText2(String verifyContentText2)
  {
    if (verifyContentText2 == null)
      throw new HttpSessionInvalidDataException("verifyContentText2 is null");
    this.verifyContentText2 = verifyContentText2;
  }


  /**
   * Get error action
   *
   * @return error action
   */
  public int getErrorAction()
  {
    return this.errorAction;
  }


  /**
   * Set error action
   *
   * @param errorAction error action
   * @throws HttpSessionInvalidDataException
   */
  public void setErrorAction(int errorAction)
  {
    if (ErrorTypesAndActions.VALID_ERROR_ACTIONS_SET.contains(errorAction) == false)
      throw new HttpSessionInvalidDataException("Invalid errorAction");
    this.errorAction = errorAction;
  }


  /**
   * Get URL session element plugin list
   *
   * @return URL session element plugin list
   */
  public ArrayList<URLSessionElementPlugin> getUrlSessionElementPluginList()
  {
    return this.urlSessionElementPluginList;
  }


  /**
   * Set URL session element plugin list
   *
   * @param urlSessionElementPluginList URL session element plugin list
   */
  public void setUrlSessionElementPluginList(ArrayList<URLSessionElementPlugin> urlSessionElementPluginList)
  {
    // The caller's list is stored by reference and is not copied.
    this.urlSessionElementPluginList = urlSessionElementPluginList;
  }


  /**
   * Add URL session element plugin
   *
   * @param urlSessionElementPlugin URL session element plugin (appended at bottom of list)
   */
  public void addUrlSessionElementPlugin(URLSessionElementPlugin urlSessionElementPlugin)
  {
    this.urlSessionElementPluginList.add(urlSessionElementPlugin);
  }


  /**
   * Remove URL session element plugin
   *
   * @param id URL session element plugin ID
   * @return true = removed / false = not removed, not found
   */
  public boolean removeUrlSessionElementPlugin(long id)
  {
    // Only the first plugin with the given ID is removed.
    for (int x = 0; x < urlSessionElementPluginList.size(); x++)
    {
      if (urlSessionElementPluginList.get(x).getId() == id)
      {
        urlSessionElementPluginList.remove(x);
        return true;
      }
    }

    return false;
  }


  /**
   * Get this object as JSON object
   *
   * @return this object as JSON object
   */
  @Override
  public JsonObject toJsonObject()
  {
    return toJsonObject(false); // including recorded URL data
  }


  /**
   * Get this object as JSON object
   *
   * @param stripRecordedUrlData true = omit the data of the recorded URL
   * @return this object as JSON object
   */
  public JsonObject toJsonObject(boolean stripRecordedUrlData)
  {
    JsonObject jsonObject = new JsonObject();
    addAbstractSessionElementJsonData(jsonObject);
    jsonObject.add("httpRequestMethod", this.httpRequestMethod);
    jsonObject.add("url", this.url);
    jsonObject.add("executeAsynchronous", this.executeAsynchronous);
    jsonObject.add("enableImplicitVariableAssigners", this.enableImplicitVariableAssigners);
    jsonObject.add("specificHTTPProcessingTimeoutMillis", this.specificHTTPProcessingTimeoutMillis);
    jsonObject.add("requestContentType", this.requestContentType);
    jsonObject.add("requestContentCharset", this.requestContentCharset);
    jsonObject.add("requestContentSource", this.requestContentSource);
    jsonObject.add("requestContentB64", Base64.getEncoder().encodeToString(this.requestContent));
    jsonObject.add("requestContentFileProjectId", this.requestContentFileProjectId);
    jsonObject.add("requestContentFileTestplanId", this.requestContentFileTestplanId);
    jsonObject.add("requestContentFileFileName", this.requestContentFileFileName);
    jsonObject.add("sendZeroContentLength", this.sendZeroContentLength);

    JsonArray additionalRequestHeaderFields = new JsonArray();
    for (HttpHeaderField httpHeaderField : this.additionalRequestHeaderFieldList)
      additionalRequestHeaderFields.add(httpHeaderField.toJsonObject());
    jsonObject.add("additionalRequestHeaderFields", additionalRequestHeaderFields);

    JsonArray validHttpStatusCodes = new JsonArray();
    for (int validHttpStatusCode : this.validHttpStatusCodeSet)
      validHttpStatusCodes.add(validHttpStatusCode);
    jsonObject.add("validHttpStatusCodes", validHttpStatusCodes);

    JsonArray validResponseContentTypes = new JsonArray();
    for (String validResponseContentType : this.validResponseContentTypeSet)
      validResponseContentTypes.add(validResponseContentType);
    jsonObject.add("validResponseContentTypes", validResponseContentTypes);
    jsonObject.add("verifyContentText1", this.verifyContentText1);
    jsonObject.add("verifyContentTextCondition", this.verifyContentTextCondition);
    jsonObject.add("verifyContentText2", this.verifyContentText2);
    jsonObject.add("errorAction", this.errorAction);

    JsonArray urlSessionElementPluginArray = new JsonArray();
    for (URLSessionElementPlugin urlSessionElementPlugin : this.urlSessionElementPluginList)
      urlSessionElementPluginArray.add(urlSessionElementPlugin.toJsonObject());
    jsonObject.add("urlSessionElementPluginArray", urlSessionElementPluginArray);

    // recorded URL
    jsonObject.add("hasRecordedURL", (this.recordedURL != null));
    // The one-argument toJsonObject() passes false here, so its output includes the full recorded
    // URL.
    if (this.recordedURL != null && stripRecordedUrlData == false)
      jsonObject.add("recordedURL", this.recordedURL.toJsonObject());

    return jsonObject;
  }


  /**
   * Get this object as JSON object
   *
   * @param includeTransientContext include transient, context specific data
   * @param stripRecordedUrlData    true = omit the data of the recorded URL
   * @return this object as JSON object
   */
  public JsonObject toJsonObject(boolean includeTransientContext, boolean stripRecordedUrlData)
  {
    JsonObject jsonObject = this.toJsonObject(stripRecordedUrlData);

    if (includeTransientContext == true)
    {
      // request content from file
      if (this.requestContentSource == REQUEST_CONTENT_SOURCE_FROM_FILE)
      {
        jsonObject.add("requestContentFileExists", this.requestContentFileExists);
        jsonObject.add("requestContentFileHashCode", this.requestContentFileHashCode);
      }

      // URL session element plugins
      JsonArray urlSessionElementPluginArray = new JsonArray();
      for (URLSessionElementPlugin urlSessionElementPlugin : this.urlSessionElementPluginList)
        urlSessionElementPluginArray.add(urlSessionElementPlugin.toJsonObject(true));
      // set() replaces the plugin array that toJsonObject(stripRecordedUrlData) has already
      // written. Only the transient variant carries the plugins' context data.
      jsonObject.set("urlSessionElementPluginArray", urlSessionElementPluginArray);
    }

    return jsonObject;
  }


  /**
   * Get recorded URL
   *
   * @return recorded URL; null if no recorded URL present
   */
  public RecordedURL getRecordedURL()
  {
    return this.recordedURL;
  }


  /**
   * Is transient request content file exists
   *
   * @return true = file exists / false = file does not exist
   */
  public boolean isTransientRequestContentFileExists()
  {
    return requestContentFileExists;
  }


  /**
   * Set transient request content file exists
   *
   * @param requestContentFileExists true = file exists / false = file does not exist
   */
  public void setTransientRequestContentFileExists(boolean requestContentFileExists)
  {
    this.requestContentFileExists = requestContentFileExists;
  }


  /**
   * Get transient request file hash code
   *
   * @return hash code
   */
  public int getTransientRequestContentFileHashCode()
  {
    return this.requestContentFileHashCode;
  }


  /**
   * Set transient request file hash code
   *
   * @param requestContentFileHashCode hash code
   */
  public void setTransientRequestContentFileHashCode(int requestContentFileHashCode)
  {
    this.requestContentFileHashCode = requestContentFileHashCode;
  }


  /**
   * Set last HTTP request
   *
   * @param lastHTTPRequest last HTTP request
   */
  public void setLastHTTPRequest(HTTPRequest lastHTTPRequest)
  {
    this.lastHTTPRequest = lastHTTPRequest;
  }


  /**
   * Get last HTTP request
   *
   * @return last HTTP request
   */
  public HTTPRequest getLastHTTPRequest()
  {
    return this.lastHTTPRequest;
  }


  /**
   * Set last HTTP response
   *
   * @param lastHTTPResponse last HTTP response
   */
  public void setLastHTTPResponse(HTTPResponse lastHTTPResponse)
  {
    this.lastHTTPResponse = lastHTTPResponse;
  }


  /**
   * Get last HTTP response
   *
   * @return last HTTP response
   */
  public HTTPResponse getLastHTTPResponse()
  {
    return this.lastHTTPResponse;
  }


  /**
   * Dump this object to STDOUT
   */
  @Override
  public void dumpToStdout()
  {
    System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
    dumpAbstractSessionElementToStdout();
    System.out.println("httpRequestMethod = " + this.httpRequestMethod);
    System.out.println("url = " + this.url);
    System.out.println("executeAsynchronous = " + this.executeAsynchronous);
    System.out.println("enableImplicitVariableAssigners = " + this.enableImplicitVariableAssigners);
    System.out.println("specificHTTPProcessingTimeoutMillis = " + this.specificHTTPProcessingTimeoutMillis);
    System.out.println("requestContentType = " + this.requestContentType);
    System.out.println("requestContentCharset = " + this.requestContentCharset);
    System.out.println("requestContentSource = " + this.requestContentSource);
    String requestContentText = "[binary data: " + this.requestContent.length + " bytes]";
    // The content is printed as text only if Lib.isUTF8 accepts it. Otherwise only the byte count
    // is shown, for example "[binary data: 12 bytes]".
    if (Lib.isUTF8(this.requestContent, false) == true)
      requestContentText = new String(this.requestContent, StandardCharsets.UTF_8);
    System.out.println("requestContent = " + requestContentText);
    System.out.println("requestContentFileProjectId = " + this.requestContentFileProjectId);
    System.out.println("requestContentFileTestplanId = " + this.requestContentFileTestplanId);
    System.out.println("requestContentFileFileName = " + this.requestContentFileFileName);
    System.out.println("sendZeroContentLength = " + this.sendZeroContentLength);
    if (this.additionalRequestHeaderFieldList.size() > 0)
    {
      int counter = 0;
      for (HttpHeaderField httpHeaderField : this.additionalRequestHeaderFieldList)
      {
        System.out.println("additionalRequestHeaderField[" + counter + "] = " + httpHeaderField.getName() + ": " + httpHeaderField.getValue());
        counter++;
      }
    } else
      System.out.println("additionalRequestHeaderFields = [none]");
    if (this.validHttpStatusCodeSet.size() > 0)
    {
      int counter = 0;
      for (int validHttpStatusCode : this.validHttpStatusCodeSet)
      {
        System.out.println("validHttpStatusCode[" + counter + "] = " + validHttpStatusCode);
        counter++;
      }
    } else
      System.out.println("validHttpStatusCodes = any / validation disabled");
    if (this.validResponseContentTypeSet.size() > 0)
    {
      int counter = 0;
      for (String validResponseContentType : this.validResponseContentTypeSet)
      {
        System.out.println("validResponseContentType[" + counter + "] = " + validResponseContentType);
        counter++;
      }
    } else
      System.out.println("validResponseContentTypes = any or none / validation disabled");
    System.out.println("verifyContentText1 = " + this.verifyContentText1);
    System.out.println("verifyContentTextCondition = " + this.verifyContentTextCondition);
    System.out.println("verifyContentText2 = " + this.verifyContentText2);
    System.out.println("errorAction = " + ErrorTypesAndActions.errorActionToString(this.errorAction));

    for (URLSessionElementPlugin urlSessionElementPlugin : this.urlSessionElementPluginList)
      urlSessionElementPlugin.dumpToStdout();

    System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
  }

}
