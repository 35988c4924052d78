/*
 * Defines the shared base for HTTP session plug-ins: it holds a plug-in's identity, version, type
 * and Java data, its per-phase input and output value lists, and its resource and compiled class
 * files. A plug-in is built in one of two ways. One way validates the constructor arguments and
 * generates a fresh self-checking id. The other rebuilds a plug-in from JSON, checking the magic
 * pattern, the id, the nickname signature and every basic field before it reads the value lists.
 * Which lists are filled depends on the plug-in type. The `addAbstractPluginJsonData` method
 * writes the same keys back in the shape that the JSON constructor reads, and recomputes the
 * nickname signature from the current id and nickname each time. Subclasses implement
 * `toJsonObject`, and plug-ins sort by title without regard to case.
 */
package com.galnemex.server.httpsession.plugins;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Abstract base class whose subclasses must implement `toJsonObject` and can delegate the common
 * fields to `addAbstractPluginJsonData`. Both constructors end with the same validated core
 * fields, and the id, nickname, Java package, source code and all lists stay mutable through
 * setters.
 */
public abstract class AbstractPlugin implements Comparable<AbstractPlugin> {


  // constants
  // file name prefix and plugin file name extension
  public static final String PLUGIN_FILE_NAME_PREFIX = "HttpSessionPlugin_";
  public static final String PLUGIN_FILE_NAME_EXTENSION  = ".json";

  // a magic pattern to verify file
  public static final String MAGIC_PATTERN = "HttpSessionPlugin";

  // supported java versions, (just 8, 9, 10 and 11 atm.)
  public static final HashSet<Integer> SUPPORTED_JAVA_VERSIONS_SET =
      new HashSet<>(Arrays.asList(8, 9, 10, 11));

  // plug-in types
  public static final String PLUGIN_TYPE_NORMAL_SESSION_ELEMENT             = "normal-session-element";
  public static final String PLUGIN_TYPE_BOUND_TO_URL_SESSION_ELEMENT       = "bound-to-url-session-element";
  public static final String PLUGIN_TYPE_JAVA_SOURCE_CODE_MODIFIER          = "java-source-code-modifier";
  /**
   * Both constructors reject any type not in this set, and membership is an exact, case-sensitive
   * string match, so "Normal-Session-Element" fails. Because of this, the per-type switches below
   * only ever see the three listed values.
   */
  public static final HashSet<String> VALID_PLUGIN_TYPES_SET = new HashSet<>(Arrays.asList(
      PLUGIN_TYPE_NORMAL_SESSION_ELEMENT,
      PLUGIN_TYPE_BOUND_TO_URL_SESSION_ELEMENT,
      PLUGIN_TYPE_JAVA_SOURCE_CODE_MODIFIER));


  // shared random generator
  private final static Random random = new Random();


  // plug-in data (some of them are final, they must be set in objects constructor)
  // plug-id is 24 characters of random generated id data followed by the first 6 characters of the md5 hash of those random chars
  private String pluginId = "";

  // nickname of plug-in author
  private String authorNickname = "";

  // timestamp of last time plugin changed
  private final long lastModifiedTimestamp;

  // version of plugin
  private final int mayorVersion;
  private final int minorVersion;
  private final int patchVersion;

  // plugin type, its title and description
  private final String pluginType; // one of PLUGIN_TYPE_XXX
  private final String pluginTitle;
  private final String pluginDescription;

  // the java version of the plugin
  private final int javaVersion;

  // the java package name
  private String javaPackage = "";

  // the java class name
  private final String javaClassName;

  // the java source code, if plugin has some
  private String javaSourceCode = "";

  // plug-in in/outputs, depending on type of plug-in some attributes are empty (e.g. Source Code Modifier has no HTTP request/response outputs)
  private ArrayList<PluginInputValue> initializeInputValuesList = new ArrayList<>();
  private ArrayList<PluginOutputValue> initializeOutputValuesList = new ArrayList<>();
  private ArrayList<PluginInputValue> executeInputValuesList = new ArrayList<>();
  private ArrayList<PluginOutputValue> executeOutputValuesList = new ArrayList<>();
  /**
   * The deconstruct lists are read and written only for the normal session element type.
   */
  private ArrayList<PluginInputValue> deconstructInputValuesList = new ArrayList<>();
  private ArrayList<PluginOutputValue> deconstructOutputValuesList = new ArrayList<>();
  /**
   * The HTTP request and response lists are read and written only for the bound-to-url type, so
   * for other types they stay as set in memory but are not persisted.
   */
  private ArrayList<PluginInputValue> httpRequestInputValuesList = new ArrayList<>();
  private ArrayList<PluginOutputValue> httpRequestOutputValuesList = new ArrayList<>();
  private ArrayList<PluginInputValue> httpResponseInputValuesList = new ArrayList<>();
  private ArrayList<PluginOutputValue> httpResponseOutputValuesList = new ArrayList<>();


  // additional resource files of plug-in
  private ArrayList<PluginResourceFile> pluginResourceFilesList = new ArrayList<>();


  // and compiled class files of java source code (if available)
  private ArrayList<PluginCompiledClassFile> pluginCompiledClassFilesList = new ArrayList<>();


  // constructor for creating a new plug-in by plug-in type
  public AbstractPlugin(final String _authorNickname,
                        final int _mayorVersion,
                        final int _minorVersion,
                        final int _patchVersion,
                        final String _pluginType,
                        final String _pluginTitle,
                        final String _pluginDescription,
                        final int _javaVersion,
                        final String _javaClassName)
      throws IllegalArgumentException {
    // load base settings from constructor parameters
    // first verify basic values of constructor
    if(!VerifyBasicInput.verifyNickname(_authorNickname)) {
      // bad input
      throw new IllegalArgumentException("Invalid nickname");
    }
    // Each check throws at once, so a caller learns only of the first bad argument. No field is
    // assigned until every check has passed.
    if(!VerifyBasicInput.verifyHttpSessionPluginMajorVersion(_mayorVersion)) {
      // bad input
      throw new IllegalArgumentException("Invalid mayor version");
    }
    if(!VerifyBasicInput.verifyHttpSessionPluginMinorVersion(_minorVersion)) {
      // bad input
      throw new IllegalArgumentException("Invalid minor version");
    }
    if(!VerifyBasicInput.verifyHttpSessionPluginPatchVersion(_patchVersion)) {
      // bad input
      throw new IllegalArgumentException("Invalid minor patchVersion");
    }
    if(!VALID_PLUGIN_TYPES_SET.contains(_pluginType)) {
      // bad input
      throw new IllegalArgumentException("Invalid plug-in type");
    }
    if(!VerifyBasicInput.verifyHttpSessionPluginTitle(_pluginTitle)) {
      // bad input
      throw new IllegalArgumentException("Invalid plug-in title");
    }
    // The description must pass both the length or content check and the simple HTML markup check,
    // and either failure gives the same message.
    if((!VerifyBasicInput.verifyHttpSessionPluginDescription(_pluginDescription)) || (!VerifyBasicInput.verifySimpleHtmlMarkup(_pluginDescription))) {
      // bad input
      throw new IllegalArgumentException("Invalid plug-in description");
    }
    // `_javaVersion` is boxed for the set lookup. Only 8, 9, 10 and 11 pass, so 7 or 12 is
    // rejected.
    if(!SUPPORTED_JAVA_VERSIONS_SET.contains(_javaVersion)) {
      // bad input
      throw new IllegalArgumentException("Unsupported java version");
    }
    if(!VerifyBasicInput.verifyJavaClassName(_javaClassName)) {
      // bad input
      throw new IllegalArgumentException("Invalid java class name");
    }


    // basics are okay, create plugin id
    this.pluginId = generatePluginId();

    // initialize plugin data
    // nickname of plug-in author
    this.authorNickname = _authorNickname;

    // timestamp of creation
    this.lastModifiedTimestamp = System.currentTimeMillis();

    // constant version value - major, minor and patch version
    this.mayorVersion = _mayorVersion;
    this.minorVersion = _minorVersion;
    this.patchVersion = _patchVersion;

    // type of plug-in
    this.pluginType = _pluginType; // one of PLUGIN_TYPE_XXX

    // plug-in title and description
    this.pluginTitle = _pluginTitle;
    this.pluginDescription = _pluginDescription;

    // java information, constant value
    this.javaVersion = _javaVersion;
    // The Java package and source code keep their empty defaults, and every value list and file
    // list starts empty. A caller fills them through the setters after construction.
    this.javaClassName = _javaClassName;
  }



  // constructor for creating a plugin from persisted json data
  public AbstractPlugin(final JsonObject _jsonObject) throws IllegalArgumentException {
    // load base plugin data from persisted json object
    // first verify basic values of constructor
    final String magicVerify = _jsonObject.getString("magicPattern", "");
    // An exact, case-sensitive match is required. A missing `magicPattern` yields the default ""
    // and fails here, so JSON that is not a plug-in is rejected before any other field is read.
    if(magicVerify.compareTo(MAGIC_PATTERN) != 0) {
      // bad - not a plugin
      throw new IllegalArgumentException("Invalid object data - magic pattern mismatch");
    }

    // product version is read but not checked
    _jsonObject.getString("productVersion", "");

    // Every scalar is read first with a default, and all of them are checked afterwards. A missing
    // field therefore fails its own check instead of failing during the read. For example, a
    // missing `pluginId` becomes "", whose length of 0 fails `verifyPluginId`. The Java package
    // and source code are taken as they are, without checks.
    this.pluginId = _jsonObject.getString("pluginId", "");
    this.authorNickname = _jsonObject.getString("authorNickname", "");
    // The signature is kept only in this local variable for the check below. It is never stored,
    // because serialization recomputes it.
    final String authorNicknameSignature = _jsonObject.getString("authorNicknameSignature", "");
    // -1 is only the marker for a missing timestamp. Any other long, including 0, passes the check
    // below.
    this.lastModifiedTimestamp = _jsonObject.getLong("lastModifiedTimestamp", -1);
    this.mayorVersion = _jsonObject.getInt("mayorVersion", -1);
    this.minorVersion = _jsonObject.getInt("minorVersion", -1);
    this.patchVersion = _jsonObject.getInt("patchVersion", -1);
    this.pluginType = _jsonObject.getString("pluginType", "");
    this.pluginTitle = _jsonObject.getString("pluginTitle", "");
    this.pluginDescription = _jsonObject.getString("pluginDescription", "");
    this.javaVersion = _jsonObject.getInt("javaVersion", -1);
    this.javaPackage = _jsonObject.getString("javaPackage", "");
    this.javaClassName = _jsonObject.getString("javaClassName", "");
    this.javaSourceCode = _jsonObject.getString("javaSourceCode", "");


    // check that all is fine
    // - plugin id is only magic 6 characters containing check of the first 24 characters
    // - and nickname signature is MD5 hash of plugin id, tilde character and author nickname
    if(!verifyPluginId(this.pluginId)) {
      throw new IllegalArgumentException("Invalid or malformed plug-in id");
    }
    if(!VerifyBasicInput.verifyNickname(this.authorNickname)) {
      throw new IllegalArgumentException("Invalid author nickname");
    }
    // The signature is checked after the id and nickname have been validated, so it is recomputed
    // from accepted values. If either one was edited in the JSON without updating the signature,
    // `md5Hex(pluginId + "~" + nickname)` no longer matches and loading fails.
    if(!verifyAuthorNicknameSignature(this.pluginId, this.authorNickname, authorNicknameSignature)) {
      throw new IllegalArgumentException("Invalid author nickname signature");
    }
    if(this.lastModifiedTimestamp == -1) {
      throw new IllegalArgumentException("Invalid timestamp");
    }
    // A missing version field arrives here as the -1 default, and the verifier decides whether
    // that value is accepted.
    if(!VerifyBasicInput.verifyHttpSessionPluginMajorVersion(this.mayorVersion)) {
      throw new IllegalArgumentException("Invalid mayor version");
    }
    if(!VerifyBasicInput.verifyHttpSessionPluginMinorVersion(this.minorVersion)) {
      throw new IllegalArgumentException("Invalid minor version");
    }
    if(!VerifyBasicInput.verifyHttpSessionPluginPatchVersion(this.patchVersion)) {
      throw new IllegalArgumentException("Invalid minor patchVersion");
    }
    if(!VALID_PLUGIN_TYPES_SET.contains(this.pluginType)) {
      // bad input
      throw new IllegalArgumentException("Invalid plug-in type");
    }
    if(!VerifyBasicInput.verifyHttpSessionPluginTitle(this.pluginTitle)) {
      // bad input
      throw new IllegalArgumentException("Invalid plug-in title");
    }
    if((!VerifyBasicInput.verifyHttpSessionPluginDescription(this.pluginDescription)) || (!VerifyBasicInput.verifySimpleHtmlMarkup(this.pluginDescription))) {
      // bad input
      throw new IllegalArgumentException("Invalid plug-in description");
    }
    if(!SUPPORTED_JAVA_VERSIONS_SET.contains(this.javaVersion)) {
      // bad input
      throw new IllegalArgumentException("Unsupported java version");
    }
    if(!VerifyBasicInput.verifyJavaClassName(this.javaClassName)) {
      // bad input
      throw new IllegalArgumentException("Invalid java class name");
    }


    // initialize in/out by plugin type
    switch(this.pluginType) {
      // The normal type reads six arrays, covering initialize, execute and deconstruct input and
      // output. Each element must be a JSON object that the value class can parse, and a failure
      // in any element aborts the whole construction.
      case PLUGIN_TYPE_NORMAL_SESSION_ELEMENT: {
        // The array must be present, because `get` gives no value for a missing name and `asArray`
        // then fails with an exception instead of leaving the list empty.
        final JsonArray initializeInputValuesArray = _jsonObject.get("initializeInputValuesArray").asArray();
        for(final JsonValue jsonValue: initializeInputValuesArray) {
          final PluginInputValue inputValue = new PluginInputValue(jsonValue.asObject());
          this.initializeInputValuesList.add(inputValue);
        }
        final JsonArray initializeOutputValuesArray = _jsonObject.get("initializeOutputValuesArray").asArray();
        for(final JsonValue jsonValue: initializeOutputValuesArray) {
          final PluginOutputValue outputValue = new PluginOutputValue(jsonValue.asObject());
          this.initializeOutputValuesList.add(outputValue);
        }

        // execute
        final JsonArray executeInputValuesArray = _jsonObject.get("executeInputValuesArray").asArray();
        for(final JsonValue jsonValue: executeInputValuesArray) {
          final PluginInputValue inputValue = new PluginInputValue(jsonValue.asObject());
          this.executeInputValuesList.add(inputValue);
        }
        final JsonArray executeOutputValuesArray = _jsonObject.get("executeOutputValuesArray").asArray();
        for(final JsonValue jsonValue: executeOutputValuesArray) {
          final PluginOutputValue outputValue = new PluginOutputValue(jsonValue.asObject());
          this.executeOutputValuesList.add(outputValue);
        }

        // deconstruct
        final JsonArray deconstructInputValuesArray = _jsonObject.get("deconstructInputValuesArray").asArray();
        for(final JsonValue jsonValue: deconstructInputValuesArray) {
          final PluginInputValue inputValue = new PluginInputValue(jsonValue.asObject());
          this.deconstructInputValuesList.add(inputValue);
        }
        final JsonArray deconstructOutputValuesArray = _jsonObject.get("deconstructOutputValuesArray").asArray();
        for(final JsonValue jsonValue: deconstructOutputValuesArray) {
          final PluginOutputValue outputValue = new PluginOutputValue(jsonValue.asObject());
          this.deconstructOutputValuesList.add(outputValue);
        }
      } break;

      // The bound-to-url type reads the initialize, HTTP request and HTTP response arrays, and its
      // execute and deconstruct lists remain empty.
      case PLUGIN_TYPE_BOUND_TO_URL_SESSION_ELEMENT: {
        // initialize
        final JsonArray initializeInputValuesArray = _jsonObject.get("initializeInputValuesArray").asArray();
        for(final JsonValue jsonValue: initializeInputValuesArray) {
          final PluginInputValue inputValue = new PluginInputValue(jsonValue.asObject());
          this.initializeInputValuesList.add(inputValue);
        }
        final JsonArray initializeOutputValuesArray = _jsonObject.get("initializeOutputValuesArray").asArray();
        for(final JsonValue jsonValue: initializeOutputValuesArray) {
          final PluginOutputValue outputValue = new PluginOutputValue(jsonValue.asObject());
          this.initializeOutputValuesList.add(outputValue);
        }

        // http request
        final JsonArray httpRequestInputValuesArray = _jsonObject.get("httpRequestInputValuesArray").asArray();
        for(final JsonValue jsonValue: httpRequestInputValuesArray) {
          final PluginInputValue inputValue = new PluginInputValue(jsonValue.asObject());
          this.httpRequestInputValuesList.add(inputValue);
        }
        final JsonArray httpRequestOutputValuesArray = _jsonObject.get("httpRequestOutputValuesArray").asArray();
        for(final JsonValue jsonValue: httpRequestOutputValuesArray) {
          final PluginOutputValue outputValue = new PluginOutputValue(jsonValue.asObject());
          this.httpRequestOutputValuesList.add(outputValue);
        }

        final JsonArray httpResponseInputValuesArray = _jsonObject.get("httpResponseInputValuesArray").asArray();
        for(final JsonValue jsonValue: httpResponseInputValuesArray) {
          final PluginInputValue inputValue = new PluginInputValue(jsonValue.asObject());
          this.httpResponseInputValuesList.add(inputValue);
        }
        final JsonArray httpResponseOutputValuesArray = _jsonObject.get("httpResponseOutputValuesArray").asArray();
        for(final JsonValue jsonValue: httpResponseOutputValuesArray) {
          final PluginOutputValue outputValue = new PluginOutputValue(jsonValue.asObject());
          this.httpResponseOutputValuesList.add(outputValue);
        }
      } break;

      // The source code modifier reads only the execute inputs. An `executeOutputValuesArray` in
      // the JSON is ignored for this type.
      case PLUGIN_TYPE_JAVA_SOURCE_CODE_MODIFIER: {
        // execute
        final JsonArray executeInputValuesArray = _jsonObject.get("executeInputValuesArray").asArray();
        for(final JsonValue jsonValue: executeInputValuesArray) {
          final PluginInputValue inputValue = new PluginInputValue(jsonValue.asObject());
          this.executeInputValuesList.add(inputValue);
        }
      } break;

      // This branch cannot be reached, because the plug-in type was already checked against
      // `VALID_PLUGIN_TYPES_SET` above.
      default: {
        // do nothing
      } break;
    } // switch


    // The resource files and compiled class files are read for every type, after the type-specific
    // lists, and both arrays are required in the JSON.
    final JsonArray pluginResourceFilesArray = _jsonObject.get("pluginResourceFilesArray").asArray();
    for(final JsonValue jsonValue: pluginResourceFilesArray) {
      final JsonObject pluginResourceFileObject = jsonValue.asObject();
      final PluginResourceFile pluginResourceFile = new PluginResourceFile(pluginResourceFileObject);
      this.pluginResourceFilesList.add(pluginResourceFile);
    }

    // A non-empty compiled list read here makes `isCompiled` return true immediately after
    // loading.
    final JsonArray pluginCompiledClassFilesArray = _jsonObject.get("pluginCompiledClassFilesArray").asArray();
    for(final JsonValue jsonValue: pluginCompiledClassFilesArray) {
      final JsonObject pluginCompiledClassFileObject = jsonValue.asObject();
      final PluginCompiledClassFile pluginCompiledClassFile = new PluginCompiledClassFile(pluginCompiledClassFileObject);
      this.pluginCompiledClassFilesList.add(pluginCompiledClassFile);
    }
  }



  /**
   * This applies the same 30-character hash check as the JSON constructor. The nickname signature
   * is derived from the id at serialization time, so replacing the id still produces a consistent
   * signature on output.
   */
  public void setPluginId(final String _pluginId)
      throws IllegalArgumentException {
    if(!verifyPluginId(_pluginId)) {
      throw new IllegalArgumentException("Invalid or malformed plug-in id");
    }

    // okay use it
    this.pluginId = _pluginId;
  }



  public String getPluginId() {
    return this.pluginId;
  }



  /**
   * The nickname must pass the same check as in both constructors. Its signature is recomputed on
   * output, so a nickname changed here still serializes with a matching signature.
   */
  public void setAuthorNickname(final String _authorNickname)
      throws IllegalArgumentException {
    if(!VerifyBasicInput.verifyNickname(_authorNickname)) {
      // bad input
      throw new IllegalArgumentException("Invalid nickname");
    }

    // use it
    this.authorNickname = _authorNickname;
  }



  public String getAuthorNickname() {
    return this.authorNickname;
  }



  /**
   * The timestamp has no setter. It keeps either the construction time in milliseconds or the
   * value loaded from JSON.
   */
  public long getLastModifiedTimestamp() {
    return this.lastModifiedTimestamp;
  }



  public int getMayorVersion() {
    return this.mayorVersion;
  }



  public int getMinorVersion() {
    return this.minorVersion;
  }



  public int getPatchVersion() {
    return this.patchVersion;
  }



  public String getPluginType() {
    return this.pluginType;
  }



  public String getPluginTitle() {
    return this.pluginTitle;
  }



  public String getPluginDescription() {
    return this.pluginDescription;
  }



  public int getJavaVersion() {
    return this.javaVersion;
  }



  /**
   * The package is never validated, so it can be any string, including the default "".
   */
  public String getJavaPackage() {
    return this.javaPackage;
  }



  /**
   * The package is stored without any check, and it is serialized as it is.
   */
  public void setJavaPackage(final String _value) {
    this.javaPackage = _value;
  }



  public String getJavaClassName() {
    return this.javaClassName;
  }



  public String getJavaSourceCode() {
    return this.javaSourceCode;
  }



  /**
   * The source code is stored without any check. `hasJavaSourceCode` below decides whether it
   * counts as present.
   */
  public void setJavaSourceCode(final String _javaSourceCode) {
    this.javaSourceCode = _javaSourceCode;
  }



  /**
   * Whitespace-only text counts as no source code. For example, "  \n" trims to "", whose length
   * of 0 makes this return false.
   */
  public boolean hasJavaSourceCode() {
    return this.javaSourceCode.trim().length() != 0;
  }


  /**
   * The getters return the stored list itself, so a caller that adds or removes entries changes
   * this plug-in directly, and those changes are what serialization writes.
   */
  public ArrayList<PluginInputValue> getInitializeInputValuesList() {
    return this.initializeInputValuesList;
  }



  /**
   * The setters keep the caller's list reference, so later changes the caller makes to that list
   * also show up in this plug-in.
   */
  public void setInitializeInputValuesList(final ArrayList<PluginInputValue> _pluginInputValuesList) {
    this.initializeInputValuesList = _pluginInputValuesList;
  }



  public ArrayList<PluginOutputValue> getInitializeOutputValuesList() {
    return this.initializeOutputValuesList;
  }



  public void setInitializeOutputValuesList(final ArrayList<PluginOutputValue> _pluginOutputValuesList) {
    this.initializeOutputValuesList = _pluginOutputValuesList;
  }



  public ArrayList<PluginInputValue> getExecuteInputValuesList() {
    return this.executeInputValuesList;
  }



  public void setExecuteInputValuesList(final ArrayList<PluginInputValue> _pluginInputValuesList) {
    this.executeInputValuesList = _pluginInputValuesList;
  }



  public ArrayList<PluginOutputValue> getExecuteOutputValuesList() {
    return this.executeOutputValuesList;
  }



  public void setExecuteOutputValuesList(final ArrayList<PluginOutputValue> _pluginOutputValuesList) {
    this.executeOutputValuesList = _pluginOutputValuesList;
  }



  public ArrayList<PluginInputValue> getDeconstructInputValuesList() {
    return this.deconstructInputValuesList;
  }



  public void setDeconstructInputValuesList(final ArrayList<PluginInputValue> _pluginInputValuesList) {
    this.deconstructInputValuesList = _pluginInputValuesList;
  }



  public ArrayList<PluginOutputValue> getDeconstructOutputValuesList() {
    return this.deconstructOutputValuesList;
  }



  public void setDeconstructOutputValuesList(final ArrayList<PluginOutputValue> _pluginOutputValuesList) {
    this.deconstructOutputValuesList = _pluginOutputValuesList;
  }



  /**
   * This list is persisted only when the plug-in type is bound-to-url.
   */
  public ArrayList<PluginInputValue> getHttpRequestInputValuesList() {
    return this.httpRequestInputValuesList;
  }



  public void setHttpRequestInputValuesList(final ArrayList<PluginInputValue> _pluginInputValuesList) {
    this.httpRequestInputValuesList = _pluginInputValuesList;
  }



  public ArrayList<PluginOutputValue> getHttpRequestOutputValuesList() {
    return this.httpRequestOutputValuesList;
  }



  public void setHttpRequestOutputValuesList(final ArrayList<PluginOutputValue> _pluginOutputValuesList) {
    this.httpRequestOutputValuesList = _pluginOutputValuesList;
  }



  public ArrayList<PluginInputValue> getHttpResponseInputValuesList() {
    return this.httpResponseInputValuesList;
  }



  public void setHttpResponseInputValuesList(final ArrayList<PluginInputValue> _pluginInputValuesList) {
    this.httpResponseInputValuesList = _pluginInputValuesList;
  }



  public ArrayList<PluginOutputValue> getHttpResponseOutputValuesList() {
    return this.httpResponseOutputValuesList;
  }



  public void setHttpResponseOutputValuesList(final ArrayList<PluginOutputValue> _pluginOutputValuesList) {
    this.httpResponseOutputValuesList = _pluginOutputValuesList;
  }



  public ArrayList<PluginResourceFile> getPluginResourceFilesList() {
    return this.pluginResourceFilesList;
  }



  public void setPluginResourceFilesList(final ArrayList<PluginResourceFile> _pluginResourceFilesList) {
    this.pluginResourceFilesList = _pluginResourceFilesList;
  }



  /**
   * This returns the live list, so adding a class file through it makes `isCompiled` return true.
   */
  public ArrayList<PluginCompiledClassFile> getPluginCompiledClassFilesList() {
    return this.pluginCompiledClassFilesList;
  }



  /**
   * The list is cleared in place, so any reference previously obtained from the getter also
   * becomes empty, and `isCompiled` turns false. The setter below instead swaps in a different
   * list object.
   */
  public void clearPluginCompiledClassFilesList() {
    this.pluginCompiledClassFilesList.clear();
  }



  /**
   * After this call, `isCompiled` and serialization both depend only on the new list.
   */
  public void setPluginCompiledClassFilesList(final ArrayList<PluginCompiledClassFile> _pluginCompiledClassFilesList) {
    this.pluginCompiledClassFilesList = _pluginCompiledClassFilesList;
  }



  /**
   * A list holding one class file gives true, and an empty list (for example after
   * `clearPluginCompiledClassFilesList`) gives false.
   */
  public boolean isCompiled() {
    return this.pluginCompiledClassFilesList.size() > 0;
  }



  /**
   * Maps a type constant to a readable label. Any value outside the three constants, such as
   * "foo", keeps the default "???". A null argument throws `NullPointerException`, because a
   * String switch dereferences its argument.
   */
  public static String pluginTypeToString(final String _pluginType) {
    String result = "???";
    switch(_pluginType) {
      case PLUGIN_TYPE_NORMAL_SESSION_ELEMENT: {
        result = "Normal Session Element Plug-In";
        } break;
      case PLUGIN_TYPE_BOUND_TO_URL_SESSION_ELEMENT: {
        result = "Bound to URL Plug-In";
      } break;
      case PLUGIN_TYPE_JAVA_SOURCE_CODE_MODIFIER: {
        result = "Java Source Code Modifier Plug-In";
      } break;
    }

    return result;
  }




  /**
   * Converts plugin to JSON object
   * @param _detailedSerialization whether transient data is included
   * @return JSON representation
   */
  public abstract JsonObject toJsonObject(final boolean _detailedSerialization);

  /**
   * Writes the common fields into `_jsonObject` in a fixed key order: magic pattern, product
   * version, id, nickname and signature, versions, type, title, description and Java data, then
   * the type-specific lists, then the file lists. Its output has exactly the shape that the JSON
   * constructor reads back.
   */
  public void addAbstractPluginJsonData(final JsonObject _jsonObject, final boolean _detailedSerialization) {
    // magic pattern and product version are first
    _jsonObject.add("magicPattern", MAGIC_PATTERN);
    // The JSON constructor reads the product version but never compares it, so this value does not
    // affect loading.
    _jsonObject.add("productVersion", "4.7.4");

    // then plugin id
    _jsonObject.add("pluginId", this.pluginId);

    // nickname and its signature is next
    _jsonObject.add("authorNickname", this.authorNickname);
    // The signature is recomputed on every call from the current id and nickname, so the setters
    // can never leave it stale. Concatenating the char '~' gives the same text as the "~" string
    // used in `verifyAuthorNicknameSignature`. For example, id X and nickname "bob" give
    // `md5Hex("X~bob")` in both places.
    final String authorNicknameSignature = DigestUtils.md5Hex(this.pluginId + '~' + this.authorNickname);
    _jsonObject.add("authorNicknameSignature", authorNicknameSignature);


    // then version information
    _jsonObject.add("lastModifiedTimestamp", this.lastModifiedTimestamp);
    // The version numbers are written as they are. The reader applies the same verifiers as the
    // creating constructor.
    _jsonObject.add("mayorVersion", this.mayorVersion);
    _jsonObject.add("minorVersion", this.minorVersion);
    _jsonObject.add("patchVersion", this.patchVersion);

    // plug-in type, title and description
    _jsonObject.add("pluginType", this.pluginType); // one of PLUGIN_TYPE_XXX
    _jsonObject.add("pluginTitle", this.pluginTitle);
    _jsonObject.add("pluginDescription", this.pluginDescription);

    // java information
    _jsonObject.add("javaVersion", this.javaVersion);
    _jsonObject.add("javaPackage", this.javaPackage);
    _jsonObject.add("javaClassName", this.javaClassName);
    // The source code is always written, even when it is empty, so the reader's "" default is
    // never needed for output produced here.
    _jsonObject.add("javaSourceCode", this.javaSourceCode);


    // initialize in/out by plugin type
    switch(this.pluginType) {
      // The sets of arrays written per type mirror exactly the sets read by the JSON constructor.
      // Lists belonging to other phases are not written, so execute outputs added to a source code
      // modifier are gone after a save and reload.
      case PLUGIN_TYPE_NORMAL_SESSION_ELEMENT: {
        // initialize
        final JsonArray initializeInputValuesArray = new JsonArray();
        for(final PluginInputValue inputValue : this.initializeInputValuesList) {
          initializeInputValuesArray.add(inputValue.toJsonObject());
        }
        _jsonObject.add("initializeInputValuesArray", initializeInputValuesArray);

        final JsonArray initializeOutputValuesArray = new JsonArray();
        for(final PluginOutputValue outputValue : this.initializeOutputValuesList) {
          initializeOutputValuesArray.add(outputValue.toJsonObject());
        }
        _jsonObject.add("initializeOutputValuesArray", initializeOutputValuesArray);

        // execute
        final JsonArray executeInputValuesArray = new JsonArray();
        for(final PluginInputValue inputValue : this.executeInputValuesList) {
          executeInputValuesArray.add(inputValue.toJsonObject());
        }
        _jsonObject.add("executeInputValuesArray", executeInputValuesArray);

        final JsonArray executeOutputValuesArray = new JsonArray();
        for(final PluginOutputValue outputValue : this.executeOutputValuesList) {
          executeOutputValuesArray.add(outputValue.toJsonObject());
        }
        _jsonObject.add("executeOutputValuesArray", executeOutputValuesArray);

        // deconstruct
        final JsonArray deconstructInputValuesArray = new JsonArray();
        for(final PluginInputValue inputValue : this.deconstructInputValuesList) {
          deconstructInputValuesArray.add(inputValue.toJsonObject());
        }
        _jsonObject.add("deconstructInputValuesArray", deconstructInputValuesArray);

        final JsonArray deconstructOutputValuesArray = new JsonArray();
        for(final PluginOutputValue outputValue : this.deconstructOutputValuesList) {
          deconstructOutputValuesArray.add(outputValue.toJsonObject());
        }
        _jsonObject.add("deconstructOutputValuesArray", deconstructOutputValuesArray);
      } break;

      // The bound-to-url type writes its initialize, HTTP request and HTTP response pairs. Its
      // execute and deconstruct lists are skipped.
      case PLUGIN_TYPE_BOUND_TO_URL_SESSION_ELEMENT: {
        // initialize
        final JsonArray initializeInputValuesArray = new JsonArray();
        for(final PluginInputValue inputValue : this.initializeInputValuesList) {
          initializeInputValuesArray.add(inputValue.toJsonObject());
        }
        _jsonObject.add("initializeInputValuesArray", initializeInputValuesArray);

        final JsonArray initializeOutputValuesArray = new JsonArray();
        for(final PluginOutputValue outputValue : this.initializeOutputValuesList) {
          initializeOutputValuesArray.add(outputValue.toJsonObject());
        }
        _jsonObject.add("initializeOutputValuesArray", initializeOutputValuesArray);

        // http request
        final JsonArray httpRequestInputValuesArray = new JsonArray();
        for(final PluginInputValue inputValue : this.httpRequestInputValuesList) {
          httpRequestInputValuesArray.add(inputValue.toJsonObject());
        }
        _jsonObject.add("httpRequestInputValuesArray", httpRequestInputValuesArray);
        final JsonArray httpRequestOutputValuesArray = new JsonArray();
        for(final PluginOutputValue outputValue : this.httpRequestOutputValuesList) {
          httpRequestOutputValuesArray.add(outputValue.toJsonObject());
        }
        _jsonObject.add("httpRequestOutputValuesArray", httpRequestOutputValuesArray);

        // http response
        final JsonArray httpResponseInputValuesArray = new JsonArray();
        for(final PluginInputValue inputValue : this.httpResponseInputValuesList) {
          httpResponseInputValuesArray.add(inputValue.toJsonObject());
        }
        _jsonObject.add("httpResponseInputValuesArray", httpResponseInputValuesArray);
        final JsonArray httpResponseOutputValuesArray = new JsonArray();
        for(final PluginOutputValue outputValue : this.httpResponseOutputValuesList) {
          httpResponseOutputValuesArray.add(outputValue.toJsonObject());
        }
        _jsonObject.add("httpResponseOutputValuesArray", httpResponseOutputValuesArray);
      } break;

      // The source code modifier writes only its execute inputs, matching what the constructor
      // reads for this type.
      case PLUGIN_TYPE_JAVA_SOURCE_CODE_MODIFIER: {
        // execute
        final JsonArray executeInputValuesArray = new JsonArray();
        for(final PluginInputValue inputValue : this.executeInputValuesList) {
          executeInputValuesArray.add(inputValue.toJsonObject());
        }
        _jsonObject.add("executeInputValuesArray", executeInputValuesArray);
      } break;

      // This branch cannot be reached, because both constructors reject types outside
      // `VALID_PLUGIN_TYPES_SET`.
      default: {
        // do nothing
      } break;
    } // switch


    // `_detailedSerialization` is passed only to the resource files. Compiled class files are
    // serialized the same way regardless of the flag.
    final JsonArray pluginResourceFilesArray = new JsonArray();
    for(final PluginResourceFile pluginResourceFile : this.pluginResourceFilesList) {
      pluginResourceFilesArray.add(pluginResourceFile.toJsonObject(_detailedSerialization));
    }
    _jsonObject.add("pluginResourceFilesArray", pluginResourceFilesArray);

    // The compiled class files are written for every type, which keeps `isCompiled` the same after
    // a reload.
    final JsonArray pluginCompiledClassFilesArray = new JsonArray();
    for(final PluginCompiledClassFile pluginCompiledClassFile : this.pluginCompiledClassFilesList) {
      pluginCompiledClassFilesArray.add(pluginCompiledClassFile.toJsonObject());
    }
    _jsonObject.add("pluginCompiledClassFilesArray", pluginCompiledClassFilesArray);
  }



  // compare plug-ins by plug-ins title
  @Override
  public int compareTo(final AbstractPlugin _otherInstance) {
    // use title of plug ins only
    return this.pluginTitle.compareToIgnoreCase(_otherInstance.pluginTitle);
  }



  // generate a plug-in id (24 random chars followed by the first 6 characters of their MD5 hash)
  public static String generatePluginId() {
    // lower bound random char ("0")
    final int leftLimit = 48;

    // upper bound random char ("z")
    final int rightLimit = 122;

    // plug-in id is fixed 24 characters at the begining, and then 6 character magic MD5 hash of those 24 chars
    final int targetStringLength = 24;
    // The result is a 24-character body that then gets a 6-character hash suffix, 30 characters in
    // all, which is exactly what `verifyPluginId` expects.
    String generatedString;
    // Drawing from the shared `Random` under its own lock serializes concurrent id generation, so
    // callers never pull values from one stream at the same time.
    synchronized (random) {
      // The upper bound of `ints` is exclusive, so `rightLimit` + 1 includes 122. The filter drops
      // 58–64 and 91–96, leaving the 62 ASCII digits and letters. `limit` then ends the otherwise
      // endless stream after 24 kept values.
      generatedString = random.ints(leftLimit, rightLimit + 1).
          filter(i -> (i <= 57 || i >= 65) && (i <= 90 || i >= 97)).
          limit(targetStringLength).
          collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
    }

    // and MD5 magic to 6 chars
    final String generatedMd5Hex = DigestUtils.md5Hex(generatedString);
    // `md5Hex` yields 32 lower-case hex characters, and only the first 6 are appended. A
    // 24-character body thus becomes 30 characters.
    generatedString += (generatedMd5Hex.substring(0, 6));

    return generatedString;
  }



  /**
   * The length is checked before any substring call, so a short id such as a 29-character string
   * returns false instead of throwing. A null id throws `NullPointerException` at the `length()`
   * call.
   */
  public static boolean verifyPluginId(final String _pluginId) {
    boolean result = true;

    // plug-in id is 30 chars
    if(_pluginId.length() != 30) {
      result = false;
    }
    else {
      // The first 24 characters are the body and the remaining 6 are the stored hash prefix.
      final String generatedString = _pluginId.substring(0, 24);
      final String generatedMd5Hex = _pluginId.substring(24);

      final String md5Hex = DigestUtils.md5Hex(generatedString);
      // The comparison is exact and case-sensitive. A suffix written in upper-case hex fails even
      // when its letters match the lower-case prefix of `md5Hex`.
      result = generatedMd5Hex.compareTo(md5Hex.substring(0, 6)) == 0;
    }

    return result;
  }



  public static boolean verifyAuthorNicknameSignature(final String _pluginId, final String _authorNickname, final String _authorNicknameSignature) {
    // This is the same formula that `addAbstractPluginJsonData` uses when writing, so a signature
    // serialized by this class always verifies against the same id and nickname.
    final String recalculatedSignature = DigestUtils.md5Hex(_pluginId + "~" + _authorNickname);

    // The comparison is case-sensitive and exact. The JSON constructor passes "" for a missing
    // signature, which never equals a 32-character hex digest.
    return recalculatedSignature.compareTo(_authorNicknameSignature) == 0;
  }
}
