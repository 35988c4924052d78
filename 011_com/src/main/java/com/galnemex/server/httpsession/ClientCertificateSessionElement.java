/*
 * Holds one client-certificate rule for an HTTP session: the host and port it applies to, and
 * where the certificate comes from. The source is either a file named directly under a project and
 * test plan together with its password, or token numbers read from another session element that is
 * identified by id. An instance is built either from explicit host, port and source, with the
 * source-specific fields filled in later by setters, or from a stored JSON object whose keys match
 * those that toJsonObject writes. Two transient values, a file-exists flag and a hash code, sit
 * beside the persisted fields and are output only on request.
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class ClientCertificateSessionElement extends AbstractSessionElement {

  /**
   * Not in VALID_CERTIFICATE_SOURCES_SET, so it only serves as the unset default; passing it to
   * either constructor or to setCertSource throws.
   */
  public static final int CERT_SOURCE_INVALID = -1;
  public static final int CERT_SOURCE_DIRECT = 1;
  public static final int CERT_SOURCE_FROM_INPUT_FILE = 2;
  /**
   * Shared by both constructors and setCertSource to reject unknown source codes, for example 3 or
   * -1.
   */
  public static final HashSet<Integer> VALID_CERTIFICATE_SOURCES_SET = new HashSet<>(Arrays.asList(CERT_SOURCE_DIRECT, CERT_SOURCE_FROM_INPUT_FILE));

  /**
   * The empty default never survives construction, because both constructors check the host before
   * returning.
   */
  private String applyForHost = "";
  private int applyForPort = -1;

  private int certSource = CERT_SOURCE_INVALID;

  private long directProjectId = -1;
  private long directTestplanId = -1;
  private String directCertFileName = "";
  private String directCertPassword = "";

  private long inputFileSessionElementId = -1;
  /**
   * The token numbers default to 0 here, but to -1 when the JSON constructor finds the key
   * missing, which it then rejects.
   */
  private int inputFileCertFileNameTokenNo = 0;
  private int inputFileCertPasswordTokenNo = 0;

  /**
   * Transient state, filled from outside through the setTransient methods; the JSON constructor
   * does not read it and clone does not copy it.
   */
  private boolean directCertFileExists = false;
  private int directCertFileHashCode = -1;


  /**
   * Only host, port and source are set here; the direct and input-file fields keep their defaults
   * until setters fill them. The port is checked as its decimal string, for example 443 is passed
   * as "443".
   */
  public ClientCertificateSessionElement(String applyForHost, int applyForPort, int certSource) throws HttpSessionInvalidDataException {
    super(4);

		if (VerifyBasicInput.verifyHostname(applyForHost) == false) {
      throw new HttpSessionInvalidDataException("Invalid applyForHost value");
    }
		if (VerifyBasicInput.verifyPortNumber("" + applyForPort) == false) {
      throw new HttpSessionInvalidDataException("Invalid applyForPort value");
    }

    if (VALID_CERTIFICATE_SOURCES_SET.contains(certSource) == false) {
      throw new HttpSessionInvalidDataException("Invalid certSource");
    }

    this.applyForHost = applyForHost;
    this.applyForPort = applyForPort;

    this.certSource = certSource;
  }

  /**
   * Host, port and source are read and checked first; then the switch loads only the fields of the
   * chosen source. The other source's fields keep their class defaults (-1, "" or 0). A missing
   * key falls back to -1 or "", which the checks reject; for example, a direct element without
   * "directProjectId" throws. The direct password is never checked and may be empty.
   */
  public ClientCertificateSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive) throws HttpSessionInvalidDataException {
    super(4, elementId);
    setElementInactive(elementInactive);

    applyForHost              = sessionElementObject.getString("applyForHost", "");
    applyForPort              = sessionElementObject.getInt("applyForPort", -1);
    certSource                = sessionElementObject.getInt("certSource", CERT_SOURCE_INVALID);

    if (VerifyBasicInput.verifyHostname(applyForHost) == false) {
      throw new HttpSessionInvalidDataException("Invalid applyForHost value");
    }
    if (VerifyBasicInput.verifyPortNumber("" + applyForPort) == false) {
      throw new HttpSessionInvalidDataException("Invalid applyForPort value");
    }

    if (VALID_CERTIFICATE_SOURCES_SET.contains(certSource) == false) {
      throw new HttpSessionInvalidDataException("Invalid certSource");
    }

    // The source was already checked against the set above, so this switch only decides which
    // group of keys to read and check.
    switch (certSource) {
      case CERT_SOURCE_DIRECT:
        directProjectId        = sessionElementObject.getLong("directProjectId", -1);
        directTestplanId       = sessionElementObject.getLong("directTestplanId", -1);
        directCertFileName     = sessionElementObject.getString("directCertFileName",   "");
        directCertPassword     = sessionElementObject.getString("directCertPassword",   "");
        if (directProjectId == -1) {
          throw new HttpSessionInvalidDataException("invalid directProjectId");
        }
        if (directTestplanId == -1) {
          throw new HttpSessionInvalidDataException("invalid directTestplanId");
        }
        if (VerifyBasicInput.verifyFileOrDirectoryName(directCertFileName) == false) {
          throw new HttpSessionInvalidDataException("invalid directCertFileName");
        }
        break;

      case CERT_SOURCE_FROM_INPUT_FILE:
        inputFileSessionElementId = sessionElementObject.getLong("inputFileSessionElementId", -1);
        // Defaults of -1 make a missing token key fail the negative checks below, while 0 is
        // accepted as a valid token number.
        inputFileCertFileNameTokenNo = sessionElementObject.getInt("inputFileCertFileNameTokenNo", -1);
        inputFileCertPasswordTokenNo = sessionElementObject.getInt("inputFileCertPasswordTokenNo", -1);
        if (inputFileSessionElementId == -1) {
          throw new HttpSessionInvalidDataException("invalid inputFileSessionElementId");
        }
        if (inputFileCertFileNameTokenNo < 0) {
          throw new HttpSessionInvalidDataException("invalid inputFileCertFileNameTokenNo");
        }
        if (inputFileCertPasswordTokenNo < 0) {
          throw new HttpSessionInvalidDataException("invalid inputFileCertPasswordTokenNo");
        }
        break;

      default:
        throw new HttpSessionInvalidDataException("invalid certSource");
    }
  }


  /**
   * Rebuilds through the first constructor, so host, port and source are checked again. The source
   * fields are then assigned directly, without the setters' checks. The inactive flag is copied,
   * but no element id is passed to the superclass, and the transient exists flag and hash code are
   * not copied.
   */
  public ClientCertificateSessionElement clone() {
    ClientCertificateSessionElement clonedElement = new ClientCertificateSessionElement(new String(applyForHost), applyForPort, certSource);

    clonedElement.directProjectId = directProjectId;
    clonedElement.directTestplanId = directTestplanId;
    clonedElement.directCertFileName = new String(directCertFileName);
    clonedElement.directCertPassword = new String(directCertPassword);

    clonedElement.inputFileSessionElementId = inputFileSessionElementId;
    clonedElement.inputFileCertFileNameTokenNo = inputFileCertFileNameTokenNo;
    clonedElement.inputFileCertPasswordTokenNo = inputFileCertPasswordTokenNo;

    clonedElement.setElementInactive(isElementInactive());

    return clonedElement;
  }


  public String getApplyForHost() {
    return applyForHost;
  }

  public void setApplyForHost(String applyForHost) throws HttpSessionInvalidDataException {
    if (VerifyBasicInput.verifyHostname(applyForHost) == false) {
      throw new HttpSessionInvalidDataException("Invalid applyForHost value");
    }
    this.applyForHost = applyForHost;
  }

  public int getApplyForPort() {
    return applyForPort;
  }

  public void setApplyForPort(int applyForPort) throws HttpSessionInvalidDataException {
    if (VerifyBasicInput.verifyPortNumber(""+applyForPort) == false) {
      throw new HttpSessionInvalidDataException("Invalid applyForPort value");
    }
    this.applyForPort = applyForPort;
  }

  public int getCertSource() {
    return certSource;
  }

  /**
   * Switching the source leaves the other source's fields unchanged; they are neither cleared nor
   * checked.
   */
  public void setCertSource(int certSource) throws HttpSessionInvalidDataException {
    if (VALID_CERTIFICATE_SOURCES_SET.contains(certSource) == false) {
      throw new HttpSessionInvalidDataException("Invalid certSource");
    }
    this.certSource = certSource;
  }

  public long getDirectProjectId() {
    return directProjectId;
  }

  /**
   * No range check here, whereas the JSON constructor rejects -1 for a direct source.
   */
  public void setDirectProjectId(long directProjectId) {
    this.directProjectId = directProjectId;
  }

  public long getDirectTestplanId() {
    return directTestplanId;
  }

  public void setDirectTestplanId(long directTestplanId) {
    this.directTestplanId = directTestplanId;
  }

  public String getDirectCertFileName() {
    return directCertFileName;
  }

  /**
   * An empty name skips the check and is stored, which clears the name. Any non-empty name must
   * pass verifyFileOrDirectoryName. A null argument fails at length() before any check runs.
   */
  public void setDirectCertFileName(String directCertFileName) throws HttpSessionInvalidDataException {
    if (directCertFileName.length() > 0) {
      if (VerifyBasicInput.verifyFileOrDirectoryName(directCertFileName) == false) {
        throw new HttpSessionInvalidDataException("invalid directCertFileName");
      }
    }
    this.directCertFileName = directCertFileName;
  }

  public String getDirectCertPassword() {
    return directCertPassword;
  }

  public void setDirectCertPassword(String directCertPassword) {
    this.directCertPassword = directCertPassword;
  }

  public long getInputFileSessionElementId() {
    return inputFileSessionElementId;
  }

  public void setInputFileSessionElementId(long inputFileSessionElementId) {
    this.inputFileSessionElementId = inputFileSessionElementId;
  }

  public int getInputFileCertFileNameTokenNo() {
    return inputFileCertFileNameTokenNo;
  }

  /**
   * Zero is accepted; only negative token numbers throw.
   */
  public void setInputFileCertFileNameTokenNo(int inputFileCertFileNameTokenNo) throws HttpSessionInvalidDataException {
    if (inputFileCertFileNameTokenNo < 0) {
      throw new HttpSessionInvalidDataException("invalid inputFileCertFileNameTokenNo");
    }
    this.inputFileCertFileNameTokenNo = inputFileCertFileNameTokenNo;
  }

  public int getInputFileCertPasswordTokenNo() {
    return inputFileCertPasswordTokenNo;
  }

  public void setInputFileCertPasswordTokenNo(int inputFileCertPasswordTokenNo) throws HttpSessionInvalidDataException {
    if (inputFileCertPasswordTokenNo < 0) {
      throw new HttpSessionInvalidDataException("invalid inputFileCertPasswordTokenNo");
    }
    this.inputFileCertPasswordTokenNo = inputFileCertPasswordTokenNo;
  }

  public boolean isTransientDirectCertFileExists() {
    return directCertFileExists;
  }

  /**
   * The value is kept only in memory; it leaves the object only through toJsonObject(true).
   */
  public void setTransientDirectCertFileExists(boolean directCertFileExists) {
    this.directCertFileExists = directCertFileExists;
  }

  public int getTransientDirectCertFileHashCode() {
    return directCertFileHashCode;
  }

  public void setTransientDirectCertFileHashCode(int directCertFileHashCode) {
    this.directCertFileHashCode = directCertFileHashCode;
  }


  /**
   * Writes the fields of both sources whatever certSource is, so the unused ones carry their
   * defaults. On reload, the JSON constructor reads only the group that certSource selects.
   */
  public JsonObject toJsonObject() {
    JsonObject jsonObject = new JsonObject();

    addAbstractSessionElementJsonData(jsonObject);

    jsonObject.add("applyForHost",                  applyForHost);
    jsonObject.add("applyForPort",                  applyForPort);
    jsonObject.add("certSource",                    certSource);
    jsonObject.add("directProjectId",               directProjectId);
    jsonObject.add("directTestplanId",              directTestplanId);
    jsonObject.add("directCertFileName",            directCertFileName);
    jsonObject.add("directCertPassword",            directCertPassword);
    jsonObject.add("inputFileSessionElementId",     inputFileSessionElementId);
    jsonObject.add("inputFileCertFileNameTokenNo",  inputFileCertFileNameTokenNo);
    jsonObject.add("inputFileCertPasswordTokenNo",  inputFileCertPasswordTokenNo);

    return jsonObject;
  }

  /**
   * With true, adds the two transient keys to the persisted output. The JSON constructor does not
   * read these keys back.
   */
  public JsonObject toJsonObject(boolean includeTransientDirectCertFileExistsAndHashCode) {
    JsonObject jsonObject = toJsonObject();

    if (includeTransientDirectCertFileExistsAndHashCode == true) {
      jsonObject.add("directCertFileExists",   directCertFileExists);
      jsonObject.add("directCertFileHashCode", directCertFileHashCode);
    }

    return jsonObject;
  }

  public void dumpToStdout() {
    System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");

    dumpAbstractSessionElementToStdout();

    System.out.println("applyForHost = " + applyForHost);
    System.out.println("applyForPort = " + applyForPort);
    System.out.println("certSource = " + certSource);
    System.out.println("directProjectId = " + directProjectId);
    System.out.println("directTestplanId = " + directTestplanId);
    System.out.println("directCertFileName = " + directCertFileName);
    // the password itself is not printed
    System.out.println("directCertPassword = " + (directCertPassword != null && directCertPassword.length() > 0 ? "********" : directCertPassword));
    System.out.println("inputFileSessionElementId = " + inputFileSessionElementId);
    System.out.println("inputFileCertFileNameTokenNo = " + inputFileCertFileNameTokenNo);
    System.out.println("inputFileCertPasswordTokenNo = " + inputFileCertPasswordTokenNo);

    System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
  }

}
