/*
 * Holds the data of one backup destination as it is exchanged in JSON. Each property is a nullable
 * field bound by Jackson's @JsonProperty, and two nested enums map their constants to and from
 * exact JSON strings. Callers fill an instance either through fluent methods, which set a field
 * and return the same object so calls can be chained, or through void bean setters; the add...Item
 * methods create the backing ArrayList on first use and then append to it. Nothing is validated or
 * copied, so lists and nested objects are stored and returned by reference and are shared with the
 * caller. equals, hashCode and toString each walk the full set of fields, and toString uses
 * toIndentedString to nest multi-line values.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Backup destination, ie. VStor, ISP, filesystem,..
 */
public class BackupDestination 
{
	  /** Type of the backup destination */
	  public enum TypeEnum {
		  /**
		   * The JSON text comes from the constructor argument, not from the constant's name. Here
		   * each string matches its constant's name, so a constant can be renamed without changing
		   * the wire form only if its string stays the same.
		   */
		  ISP("ISP"),
		  SWIFT("SWIFT"),
		  NETBACKUP("NETBACKUP"),
		  NETBACKUP_V2("NETBACKUP_V2"),
		  NETWORKER("NETWORKER"),
		  FILESYSTEM("FILESYSTEM"),
		  VSTOR("VSTOR"),
		  ISOLAYER("ISOLAYER"),
		  SYNTHETICXFS("SYNTHETICXFS"),
		  SYNTHETIC9LIVESDATA("SYNTHETIC9LIVESDATA"),
		  SYNTHETICZFS("SYNTHETICZFS"),
		  SYNTHETICDDBOOST("SYNTHETICDDBOOST"),
		  S3("S3"),
		  AZURE("AZURE"),
		  GCS("GCS"),
		  AVAMAR("AVAMAR"),
		  DATAPROTECTOR("DATAPROTECTOR"),
		  RUBRIK("RUBRIK"),
		  TAPEPOOL("TAPEPOOL"),
		  /**
		   * To add a destination kind, add a constant with its JSON string here. fromValue picks
		   * it up without further changes because it scans values().
		   */
		  IMPOSSIBLECLOUD("IMPOSSIBLECLOUD");

		  /**
		   * Assigned once, from each constant's string literal, so it is never null for the
		   * constants declared above.
		   */
		  private String value;

		  TypeEnum(String value) {
		    this.value = value;
		  }

		  @JsonValue
		  public String getValue() {
		    return value;
		  }

		  @Override
		  public String toString() {
		    // Returns the same text as getValue. String.valueOf would only produce "null" if value
		    // were null, and the literals above rule that out.
		    return String.valueOf(value);
		  }

		  @JsonCreator
		  public static TypeEnum fromValue(String text) {
		    // A linear scan over every constant. With so few constants no lookup map is needed,
		    // and declaration order does not matter because the strings are distinct.
		    for (TypeEnum b : TypeEnum.values()) {
		      // The match is exact and case-sensitive, so "s3" or " S3" do not match. Comparing
		      // the constant's string against text, not the other way round, means a null text
		      // gives false instead of throwing.
		      if (String.valueOf(b.value).equals(text)) {
		        return b;
		      }
		    }
		    // Reached for unrecognised or null text, so the caller receives null rather than an
		    // exception.
		    return null;
		  }
		}

	  /**
	   * Null both before it is set and when the JSON carried a string that fromValue did not
	   * recognise.
	   */
	  @JsonProperty("type")
	  private TypeEnum type = null;
	  
	  
	  /**
	   * Every field starts as null rather than a default. After reading JSON, a missing property
	   * and an explicit null therefore look the same.
	   */
	  @JsonProperty("guid")
	  private String guid = null;
	  
	  /**
	   * Boxed as Long so that "not supplied" (null) stays distinct from 0.
	   */
	  @JsonProperty("ver")
	  private Long ver = null;
	  
	  @JsonProperty("name")
	  private String name = null;
	  
	  @JsonProperty("description")
	  private String description = null;
	  
	  /**
	   * equals compares this with OffsetDateTime.equals, which also compares the offset. The same
	   * instant written as 10:00Z and as 12:00+02:00 therefore makes two destinations unequal.
	   */
	  @JsonProperty("modificationTime")
	  private OffsetDateTime modificationTime = null;
	  
	  /**
	 * Is dedup enabled in this destination
	 */
	@JsonProperty("dedupEnabled")
	private Boolean dedupEnabled = null;
	
	/**
	 * The four space totals are independent values. Nothing here checks that they are non-negative
	 * or that used and available figures add up.
	 */
	@JsonProperty("totalAvailableSpace")
	private Long totalAvailableSpace = null;
	
	/**
	 * No unit is fixed by this class; the value is stored exactly as received.
	 */
	@JsonProperty("totalUsedSpace")
	private Long totalUsedSpace = null;
	
	/**
	 * Kept apart from totalUsedSpace; neither value is derived from the other.
	 */
	@JsonProperty("totalDedupUsedSpace")
	private Long totalDedupUsedSpace = null;
	
	/**
	 * Paired by name with totalDedupUsedSpace, but the class keeps no relation between the two.
	 */
	@JsonProperty("totalDedupAvailableSpace")
	private Long totalDedupAvailableSpace = null;
	
	/**
	 * If true, this backup destination is visible for all VMs
	 */
	@JsonProperty("visibleForAllVms")
	private Boolean visibleForAllVms = null;
	
	/**
	 * Is this destination trusting all remote certificates
	 */
	@JsonProperty("trustAllCerts")
	private Boolean trustAllCerts = null;
	
	/**
	 * Node configs, which access this backup destination.
	 */
	@JsonProperty("nodeConfigs")
	private List<NodeConfig> nodeConfigs = null;
	
	/**
	 * Null until either projects(...) or setProjects stores a list, or addProjectsItem creates
	 * one.
	 */
	@JsonProperty("projects")
	private List<Project> projects = null;
	
	/**
	 * Holds BackupLocation entries; it is a separate list from backups below, and nothing here
	 * links the two.
	 */
	@JsonProperty("backupDestinationBackups")
	private List<BackupLocation> backupDestinationBackups = null;
	
	/**
	 * List of assigned rule destinations to this destination
	 */
	@JsonProperty("ruleBackupDestinations")
	private List<RuleBackupDestination> ruleBackupDestinations = null;
	
	/**
	 * Arguments for the pre-access command
	 */
	@JsonProperty("preAccessCmdArgs")
	private List<String> preAccessCmdArgs = null;
	
	/**
	 * Arguments for the post-access command
	 */
	@JsonProperty("postAccessCmdArgs")
	private List<String> postAccessCmdArgs = null;
	
	/**
	 * Whether the pre-access commands are run automatically
	 */
	@JsonProperty("preAccessCmdExecEnabled")
	private Boolean preAccessCmdExecEnabled = null;
	
	/**
	 * Whether the post-access commands are run automatically
	 */
	@JsonProperty("postAccessCmdExecEnabled")
	private Boolean postAccessCmdExecEnabled = null;
	
	/**
	 * Timeout for the execution of the pre-access command
	 */
	@JsonProperty("preAccessCmdExecTimeout")
	private Long preAccessCmdExecTimeout = null;
	
	/**
	 * Timeout for the execution of the post-access command
	 */
	@JsonProperty("postAccessCmdExecTimeout")
	private Long postAccessCmdExecTimeout = null;
	
	/**
	 * Init infos of the nodes
	 */
	@JsonProperty("backupDestinationInitInfos")
	private List<NodeBackupDestinationInitInfo> backupDestinationInitInfos = null;
	
	/**
	 * Whether initialization of the destination is required
	 */
	@JsonProperty("initRequired")
	private Boolean initRequired = null;
	
	/**
	 * Is encryption enabled for this backup destination
	 */
	@JsonProperty("encryptionEnabled")
	private Boolean encryptionEnabled = null;
	
	/**
	 * Get warnings
	 */
	@JsonProperty("warnings")
	private List<String> warnings = null;
	
	/**
	 * Is this backup destination selected as a default?
	 */
	@JsonProperty("defaultBackupDestination")
	private Boolean defaultBackupDestination = null;
	
	/**
	 * A boxed Integer with no range check, so any int value, including a negative one, is accepted
	 * and kept.
	 */
	@JsonProperty("spaceThreshold")
	private Integer spaceThreshold = null;
	
	
	/** 
	  * State of this backup destination
	  */
	 public enum StateEnum {
	   /**
	    * Uses the same string mapping as TypeEnum. Reordering these constants changes ordinal()
	    * and compareTo results but not the JSON form.
	    */
	   NOT_INITIALIZED("NOT_INITIALIZED"),
	   READY_FOR_INITIALIZATION("READY_FOR_INITIALIZATION"),
	   REQUIRED_INITIALIZATION("REQUIRED_INITIALIZATION"),
	   INITIALIZING("INITIALIZING"),
	   INITIALIZATION_FAILED("INITIALIZATION_FAILED"),
	   INITIALIZED("INITIALIZED"),
	   VERIFICATION_FAILED("VERIFICATION_FAILED"),
	   /**
	    * Declaration order is the only ordering these states have in code; no transition rules
	    * between them are enforced here.
	    */
	   VERIFIED("VERIFIED"); 

	 /**
	  * Only the constructor assigns this, once per constant.
	  */
	 private String value;

	  /**
	   * Each constant passes its own literal, which becomes its JSON text.
	   */
	  StateEnum(String value) {
	    this.value = value;
	   }

	  @JsonValue
	  public String getValue() {
	    return value;
	  }

	  @Override
   	  public String toString() {
	    // Produces the same text that getValue returns.
	    return String.valueOf(value);
	  }

	  /**
	   * The JSON creator that Jackson uses when reading the state property.
	   */
	  @JsonCreator
	  public static StateEnum fromValue(String text) {
	    // Scans every constant in turn; the match is exact and case-sensitive.
	    for (StateEnum b : StateEnum.values()) {
	      // A null text never matches, because equals(null) is false.
	      if (String.valueOf(b.value).equals(text)) {
	        return b;
	      }
	    }
	    // An unknown or null state string ends up here, and the field is set to null.
	    return null;
	  }
	}
	

	/**
	 * Follows the same null rules as type: null when unset or when the JSON value was not
	 * recognised.
	 */
	@JsonProperty("state")
	private StateEnum state = null;
	
	/**
	 * A plain string with no link to name or guid; updating either of them leaves this unchanged.
	 */
	@JsonProperty("auditEntityName")
	private String auditEntityName = null;
	
	/**
	 * Is backup destination a tape pool
	 */
	@JsonProperty("tapePool")
	private Boolean tapePool = null;
	
	/**
	 * Holds Backup entries; it is independent of backupDestinationBackups above.
	 */
	@JsonProperty("backups")
	private List<Backup> backups = null;
	
	/**
	 * Whether random access is supported by this backup destination
	 */
	@JsonProperty("randomAccessSupported")
	private Boolean randomAccessSupported = null;
	
	/**
	 * Guids of the node configs, which access this backup destination.
	 */
	@JsonProperty("nodeConfigGuids")
	private List<String> nodeConfigGuids = null;
	
	/**
	 * Boxed, so it has three states (true, false, null); it is not computed from
	 * ruleBackupDestinations.
	 */
	@JsonProperty("assignedToPolicyRules")
	private Boolean assignedToPolicyRules = null;
	
	/**
	 * Stored as given; it is not derived from type, even though several TypeEnum constants carry a
	 * SYNTHETIC prefix.
	 */
	@JsonProperty("synthetic")
	private Boolean synthetic = null;
	
	/**
	 * Held by reference and independent of the separate guid, name and type fields; setting those
	 * does not update this object.
	 */
	@JsonProperty("nameGuidAndType")
	private NameGuidAndType nameGuidAndType = null;
	
	/**
	 * Is this backup destination valid - configuration is working
	 */
	@JsonProperty("configurationValid")
	private Boolean configurationValid = null;
	
	/**
	 * If configuration validation fails you can get the message from here
	 */
	@JsonProperty("configurationWarning")
	private String configurationWarning = null;
	
	/**
	 * Also kept separately from guid and name, so the two can hold different values.
	 */
	@JsonProperty("nameAndGuid")
	private NameAndGuid nameAndGuid = null;
	
	/**
	 * Backup destination guid
	 */
	public BackupDestination guid(String guid) {
		// The fluent form assigns the field and returns this, so calls can chain, for example new
		// BackupDestination().guid(g).name(n).type(TypeEnum.S3).
		this.guid = guid;
		return this;
	}

	@Schema(description = "")
	public String getGuid() {
		return guid;
	}
	/**
	 * Writes the same field as guid(...). This void form exists for bean-style callers and
	 * frameworks that expect setX.
	 */
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	/**
	 * Backup destination entity version
	 */
	public BackupDestination ver(Long ver) {
		// Any Long, including null, is stored as is; nothing here increments or compares versions.
		this.ver = ver;
		return this;
	}

	@Schema(description = "")
	public Long getVer() {
		return ver;
	}
	public void setVer(Long ver) {
		this.ver = ver;
	}
	
	/**
	 * Backup destination name
	 */
	public BackupDestination name(String name) {
		// There is no blank or null check, so an empty or missing name is accepted.
		this.name = name;
		return this;
	}

	@Schema(description = "")
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Modification time of backup destination
	 */
	public BackupDestination modificationTime(OffsetDateTime modificationTime) {
		// Stores the instance it is given; OffsetDateTime is immutable, so sharing it is harmless.
		this.modificationTime = modificationTime;
		return this;
	}

	@Schema(description = "")
	public OffsetDateTime getModificationTime() {
		return modificationTime;
	}
	public void setModificationTime(OffsetDateTime modificationTime) {
		this.modificationTime = modificationTime;
	}
	
	/**
	 * Is dedup enabled in this destination
	 */
	public BackupDestination dedupEnabled(Boolean dedupEnabled) {
		// Any Boolean is accepted, including null, which keeps the field in the unset state.
		this.dedupEnabled = dedupEnabled;
		return this;
	}

	@Schema(description = "")
	public Boolean isDedupEnabled() {
		// Returns a boxed Boolean that may be null. Code such as if (d.isDedupEnabled()) unboxes
		// it and throws NullPointerException when the value is unset, whereas
		// Boolean.TRUE.equals(d.isDedupEnabled()) treats null as false.
		return dedupEnabled;
	}
	public void setDedupEnabled(Boolean dedupEnabled) {
		this.dedupEnabled = dedupEnabled;
	}
	
	/**
	 * Get totalAvailableSpace
	 */
	public BackupDestination totalAvailableSpace(Long totalAvailableSpace) {
		// Negative and null values are stored without complaint.
		this.totalAvailableSpace = totalAvailableSpace;
		return this;
	}

	@Schema(description = "")
	public Long getTotalAvailableSpace() {
		return totalAvailableSpace;
	}
	public void setTotalAvailableSpace(Long totalAvailableSpace) {
		this.totalAvailableSpace = totalAvailableSpace;
	}
	
	/**
	 * Get totalUsedSpace
	 */
	public BackupDestination totalUsedSpace(Long totalUsedSpace) {
		// Stored independently; setting it does not change totalAvailableSpace.
		this.totalUsedSpace = totalUsedSpace;
		return this;
	}

	@Schema(description = "")
	public Long getTotalUsedSpace() {
		return totalUsedSpace;
	}
	public void setTotalUsedSpace(Long totalUsedSpace) {
		this.totalUsedSpace = totalUsedSpace;
	}
	
	/**
	 * Get totalDedupUsedSpace
	 */
	public BackupDestination totalDedupUsedSpace(Long totalDedupUsedSpace) {
		this.totalDedupUsedSpace = totalDedupUsedSpace;
		return this;
	}

	@Schema(description = "")
	public Long getTotalDedupUsedSpace() {
		return totalDedupUsedSpace;
	}
	public void setTotalDedupUsedSpace(Long totalDedupUsedSpace) {
		this.totalDedupUsedSpace = totalDedupUsedSpace;
	}
	
	/**
	 * Get totalDedupAvailableSpace
	 */
	public BackupDestination totalDedupAvailableSpace(Long totalDedupAvailableSpace) {
		this.totalDedupAvailableSpace = totalDedupAvailableSpace;
		return this;
	}

	@Schema(description = "")
	public Long getTotalDedupAvailableSpace() {
		return totalDedupAvailableSpace;
	}
	public void setTotalDedupAvailableSpace(Long totalDedupAvailableSpace) {
		this.totalDedupAvailableSpace = totalDedupAvailableSpace;
	}
	
	/**
	 * If true, this backup destination is visible for all VMs
	 */
	public BackupDestination visibleForAllVms(Boolean visibleForAllVms) {
		// A null value here leaves visibility unset rather than false.
		this.visibleForAllVms = visibleForAllVms;
		return this;
	}

	@Schema(description = "")
	public Boolean isVisibleForAllVms() {
		return visibleForAllVms;
	}
	public void setVisibleForAllVms(Boolean visibleForAllVms) {
		this.visibleForAllVms = visibleForAllVms;
	}
	
	/**
	 * Is this destination trusting all remote certificates
	 */
	public BackupDestination trustAllCerts(Boolean trustAllCerts) {
		// Only records the flag; this class opens no connections and checks no certificates
		// itself.
		this.trustAllCerts = trustAllCerts;
		return this;
	}

	@Schema(description = "")
	public Boolean isTrustAllCerts() {
		// May return null, so it has the same unboxing risk as the other boxed Boolean getters.
		return trustAllCerts;
	}
	public void setTrustAllCerts(Boolean trustAllCerts) {
		this.trustAllCerts = trustAllCerts;
	}
	
	/**
	 * Node configs, which access this backup destination.
	 */
	public BackupDestination nodeConfigs(List<NodeConfig> nodeConfigs) {
		// Stores the caller's list itself, without copying it. Later addNodeConfigsItem calls
		// append to that same list, so the caller sees them, and passing an immutable list such as
		// List.of(...) makes those calls throw UnsupportedOperationException.
		this.nodeConfigs = nodeConfigs;
		return this;
	}
	public BackupDestination addNodeConfigsItem(NodeConfig nodeConfigsItem) {
		// The list is created lazily: on a fresh object, two addNodeConfigsItem calls produce a
		// new ArrayList of size 2.
		if (nodeConfigs == null) {
			nodeConfigs = new ArrayList<>();
		}
		// A null item is accepted and stored, because ArrayList permits null elements.
		nodeConfigs.add(nodeConfigsItem);
		return this;
	}

	@Schema(description = "")
	public List<NodeConfig> getNodeConfigs() {
		// Returns the internal list, or null if nothing was ever set or added, so changes the
		// caller makes to the returned list change this object.
		return nodeConfigs;
	}
	public void setNodeConfigs(List<NodeConfig> nodeConfigs) {
		this.nodeConfigs = nodeConfigs;
	}
	
	/**
	 * Get projects
	 */
	public BackupDestination projects(List<Project> projects) {
		this.projects = projects;
		return this;
	}
	public BackupDestination addProjectsItem(Project projectsItem) {
		// Creates the list on first use, just as addNodeConfigsItem does for nodeConfigs.
		if (projects == null) {
			projects = new ArrayList<>();
		}
		// Duplicates are not filtered out; adding the same Project twice stores it twice.
		projects.add(projectsItem);
		return this;
	}

	@Schema(description = "")
	public List<Project> getProjects() {
		return projects;
	}
	public void setProjects(List<Project> projects) {
		this.projects = projects;
	}
	
	/**
	 * Get backupDestinationBackups
	 */
	public BackupDestination backupDestinationBackups(List<BackupLocation> backupDestinationBackups) {
		this.backupDestinationBackups = backupDestinationBackups;
		return this;
	}
	public BackupDestination addBackupDestinationBackupsItem(BackupLocation backupDestinationBackupsItem) {
		// Created lazily here, so getBackupDestinationBackups may still return null if no item was
		// ever added or set.
		if (backupDestinationBackups == null) {
			backupDestinationBackups = new ArrayList<>();
		}
		backupDestinationBackups.add(backupDestinationBackupsItem);
		return this;
	}

	@Schema(description = "")
	public List<BackupLocation> getBackupDestinationBackups() {
		return backupDestinationBackups;
	}
	public void setBackupDestinationBackups(List<BackupLocation> backupDestinationBackups) {
		this.backupDestinationBackups = backupDestinationBackups;
	}
	
	/**
	 * List of assigned rule destinations to this destination
	 */
	public BackupDestination ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
		this.ruleBackupDestinations = ruleBackupDestinations;
		return this;
	}
	public BackupDestination addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
		// Creates the list on first use. Items are kept in insertion order, which equals also
		// compares.
		if (ruleBackupDestinations == null) {
			ruleBackupDestinations = new ArrayList<>();
		}
		ruleBackupDestinations.add(ruleBackupDestinationsItem);
		return this;
	}

	@Schema(description = "")
	public List<RuleBackupDestination> getRuleBackupDestinations() {
		return ruleBackupDestinations;
	}
	public void setRuleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
		this.ruleBackupDestinations = ruleBackupDestinations;
	}
	
	/**
	 * Get type
	 */
	public BackupDestination type(TypeEnum type) {
		// Accepts any constant or null; nothing cross-checks it against synthetic or tapePool.
		this.type = type;
		return this;
	}

	@Schema(description = "")
	public TypeEnum getType() {
		return type;
	}
	public void setType(TypeEnum type) {
		this.type = type;
	}
	
	/**
	 * Arguments for the pre-access command
	 */
	public BackupDestination preAccessCmdArgs(List<String> preAccessCmdArgs) {
		// Element order is kept exactly as given, since the list is stored rather than copied.
		// This class only holds the arguments; it runs nothing.
		this.preAccessCmdArgs = preAccessCmdArgs;
		return this;
	}
	public BackupDestination addPreAccessCmdArgsItem(String preAccessCmdArgsItem) {
		// Appending to a null field first creates a fresh ArrayList, so the first argument lands
		// at index 0.
		if (preAccessCmdArgs == null) {
			preAccessCmdArgs = new ArrayList<>();
		}
		preAccessCmdArgs.add(preAccessCmdArgsItem);
		return this;
	}

	@Schema(description = "")
	public List<String> getPreAccessCmdArgs() {
		return preAccessCmdArgs;
	}
	public void setPreAccessCmdArgs(List<String> preAccessCmdArgs) {
		this.preAccessCmdArgs = preAccessCmdArgs;
	}
	
	/**
	 * Arguments for the post-access command
	 */
	public BackupDestination postAccessCmdArgs(List<String> postAccessCmdArgs) {
		this.postAccessCmdArgs = postAccessCmdArgs;
		return this;
	}
	public BackupDestination addPostAccessCmdArgsItem(String postAccessCmdArgsItem) {
		// Behaves the same way as the pre-access version, but on its own list; the two argument
		// lists never share storage.
		if (postAccessCmdArgs == null) {
			postAccessCmdArgs = new ArrayList<>();
		}
		postAccessCmdArgs.add(postAccessCmdArgsItem);
		return this;
	}

	@Schema(description = "")
	public List<String> getPostAccessCmdArgs() {
		return postAccessCmdArgs;
	}
	public void setPostAccessCmdArgs(List<String> postAccessCmdArgs) {
		this.postAccessCmdArgs = postAccessCmdArgs;
	}
	
	/**
	 * Whether the pre-access commands are run automatically
	 */
	public BackupDestination preAccessCmdExecEnabled(Boolean preAccessCmdExecEnabled) {
		// The flag is stored independently of the argument list; enabling it with no arguments is
		// not rejected here.
		this.preAccessCmdExecEnabled = preAccessCmdExecEnabled;
		return this;
	}

	@Schema(description = "")
	public Boolean isPreAccessCmdExecEnabled() {
		return preAccessCmdExecEnabled;
	}
	public void setPreAccessCmdExecEnabled(Boolean preAccessCmdExecEnabled) {
		this.preAccessCmdExecEnabled = preAccessCmdExecEnabled;
	}
	
	/**
	 * Whether the post-access commands are run automatically
	 */
	public BackupDestination postAccessCmdExecEnabled(Boolean postAccessCmdExecEnabled) {
		this.postAccessCmdExecEnabled = postAccessCmdExecEnabled;
		return this;
	}

	@Schema(description = "")
	public Boolean isPostAccessCmdExecEnabled() {
		return postAccessCmdExecEnabled;
	}
	public void setPostAccessCmdExecEnabled(Boolean postAccessCmdExecEnabled) {
		this.postAccessCmdExecEnabled = postAccessCmdExecEnabled;
	}
	
	/**
	 * Timeout for the execution of the pre-access command
	 */
	public BackupDestination preAccessCmdExecTimeout(Long preAccessCmdExecTimeout) {
		// A boxed Long with no unit fixed here. Null (unset) stays distinct from 0.
		this.preAccessCmdExecTimeout = preAccessCmdExecTimeout;
		return this;
	}

	@Schema(description = "")
	public Long getPreAccessCmdExecTimeout() {
		return preAccessCmdExecTimeout;
	}
	public void setPreAccessCmdExecTimeout(Long preAccessCmdExecTimeout) {
		this.preAccessCmdExecTimeout = preAccessCmdExecTimeout;
	}
	
	/**
	 * Timeout for the execution of the post-access command
	 */
	public BackupDestination postAccessCmdExecTimeout(Long postAccessCmdExecTimeout) {
		// Stored without a range check, so zero or negative values are kept.
		this.postAccessCmdExecTimeout = postAccessCmdExecTimeout;
		return this;
	}

	@Schema(description = "")
	public Long getPostAccessCmdExecTimeout() {
		return postAccessCmdExecTimeout;
	}
	public void setPostAccessCmdExecTimeout(Long postAccessCmdExecTimeout) {
		this.postAccessCmdExecTimeout = postAccessCmdExecTimeout;
	}
	
	/**
	 * Init infos of the nodes
	 */
	public BackupDestination backupDestinationInitInfos(List<NodeBackupDestinationInitInfo> backupDestinationInitInfos) {
		this.backupDestinationInitInfos = backupDestinationInitInfos;
		return this;
	}
	public BackupDestination addBackupDestinationInitInfosItem(NodeBackupDestinationInitInfo backupDestinationInitInfosItem) {
		// Creates the list on first use; there is one entry per add call, and no de-duplication by
		// node takes place.
		if (backupDestinationInitInfos == null) {
			backupDestinationInitInfos = new ArrayList<>();
		}
		backupDestinationInitInfos.add(backupDestinationInitInfosItem);
		return this;
	}

	@Schema(description = "")
	public List<NodeBackupDestinationInitInfo> getBackupDestinationInitInfos() {
		return backupDestinationInitInfos;
	}
	public void setBackupDestinationInitInfos(List<NodeBackupDestinationInitInfo> backupDestinationInitInfos) {
		this.backupDestinationInitInfos = backupDestinationInitInfos;
	}
	
	/**
	 * Whether initialization of the destination is required
	 */
	public BackupDestination initRequired(Boolean initRequired) {
		// Not derived from state; the two can disagree, because each is set separately.
		this.initRequired = initRequired;
		return this;
	}

	@Schema(description = "")
	public Boolean isInitRequired() {
		return initRequired;
	}
	public void setInitRequired(Boolean initRequired) {
		this.initRequired = initRequired;
	}
	
	/**
	 * Is encryption enabled for this backup destination
	 */
	public BackupDestination encryptionEnabled(Boolean encryptionEnabled) {
		this.encryptionEnabled = encryptionEnabled;
		return this;
	}

	@Schema(description = "")
	public Boolean isEncryptionEnabled() {
		return encryptionEnabled;
	}
	public void setEncryptionEnabled(Boolean encryptionEnabled) {
		this.encryptionEnabled = encryptionEnabled;
	}
	
	/**
	 * Get warnings
	 */
	public BackupDestination warnings(List<String> warnings) {
		// Replaces the whole list. Passing null clears it back to the unset state, and a later
		// addWarningsItem then starts a new list.
		this.warnings = warnings;
		return this;
	}
	public BackupDestination addWarningsItem(String warningsItem) {
		// Lazy creation means a destination with no warnings reports null, not an empty list,
		// unless a list was set.
		if (warnings == null) {
			warnings = new ArrayList<>();
		}
		warnings.add(warningsItem);
		return this;
	}

	@Schema(description = "")
	public List<String> getWarnings() {
		return warnings;
	}
	public void setWarnings(List<String> warnings) {
		this.warnings = warnings;
	}
	
	/**
	 * Is this backup destination selected as a default?
	 */
	public BackupDestination defaultBackupDestination(Boolean defaultBackupDestination) {
		// Nothing here ensures that only one destination is marked as the default; each instance
		// holds its own flag.
		this.defaultBackupDestination = defaultBackupDestination;
		return this;
	}

	@Schema(description = "")
	public Boolean isDefaultBackupDestination() {
		return defaultBackupDestination;
	}
	public void setDefaultBackupDestination(Boolean defaultBackupDestination) {
		this.defaultBackupDestination = defaultBackupDestination;
	}
	
	/**
	 * Get spaceThreshold
	 */
	public BackupDestination spaceThreshold(Integer spaceThreshold) {
		// No range is enforced; the value is stored as passed.
		this.spaceThreshold = spaceThreshold;
		return this;
	}

	@Schema(description = "")
	public Integer getSpaceThreshold() {
		return spaceThreshold;
	}
	public void setSpaceThreshold(Integer spaceThreshold) {
		this.spaceThreshold = spaceThreshold;
	}
	
	/**
	 * Description of the backup destination
	 */
	public BackupDestination description(String description) {
		// Null is accepted and simply clears the description.
		this.description = description;
		return this;
	}

	@Schema(description = "")
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * State of this backup destination
	 */
	public BackupDestination state(StateEnum state) {
		// Any state can be set at any time; there is no check on which state came before.
		this.state = state;
		return this;
	}

	@Schema(description = "")
	public StateEnum getState() {
		return state;
	}
	public void setState(StateEnum state) {
		this.state = state;
	}
	
	/**
	 * Get auditEntityName
	 */
	public BackupDestination auditEntityName(String auditEntityName) {
		this.auditEntityName = auditEntityName;
		return this;
	}

	@Schema(description = "")
	public String getAuditEntityName() {
		return auditEntityName;
	}
	public void setAuditEntityName(String auditEntityName) {
		this.auditEntityName = auditEntityName;
	}
	
	/**
	 * Is backup destination a tape pool
	 */
	public BackupDestination tapePool(Boolean tapePool) {
		// Kept separately from type, so it is not changed by setting type to TAPEPOOL.
		this.tapePool = tapePool;
		return this;
	}

	@Schema(description = "")
	public Boolean isTapePool() {
		return tapePool;
	}
	public void setTapePool(Boolean tapePool) {
		this.tapePool = tapePool;
	}
	
	/**
	 * Get backups
	 */
	public BackupDestination backups(List<Backup> backups) {
		this.backups = backups;
		return this;
	}
	public BackupDestination addBackupsItem(Backup backupsItem) {
		// Same lazy creation: the first backup added on a fresh object creates the list.
		if (backups == null) {
			backups = new ArrayList<>();
		}
		backups.add(backupsItem);
		return this;
	}

	@Schema(description = "")
	public List<Backup> getBackups() {
		return backups;
	}
	public void setBackups(List<Backup> backups) {
		this.backups = backups;
	}
	
	/**
	 * Whether random access is supported by this backup destination
	 */
	public BackupDestination randomAccessSupported(Boolean randomAccessSupported) {
		// Stored as given; no check ties it to type.
		this.randomAccessSupported = randomAccessSupported;
		return this;
	}

	@Schema(description = "")
	public Boolean isRandomAccessSupported() {
		return randomAccessSupported;
	}
	public void setRandomAccessSupported(Boolean randomAccessSupported) {
		this.randomAccessSupported = randomAccessSupported;
	}
	
	/**
	 * Guids of the node configs, which access this backup destination.
	 */
	public BackupDestination nodeConfigGuids(List<String> nodeConfigGuids) {
		this.nodeConfigGuids = nodeConfigGuids;
		return this;
	}
	/**
	 * This list is separate from nodeConfigs, and nothing keeps the two in step: adding a
	 * NodeConfig does not add its guid here, and adding a guid does not add a NodeConfig.
	 */
	public BackupDestination addNodeConfigGuidsItem(String nodeConfigGuidsItem) {
		if (nodeConfigGuids == null) {
			nodeConfigGuids = new ArrayList<>();
		}
		nodeConfigGuids.add(nodeConfigGuidsItem);
		// Returns this, so guid additions can chain, for example
		// .addNodeConfigGuidsItem(a).addNodeConfigGuidsItem(b).
		return this;
	}

	@Schema(description = "")
	public List<String> getNodeConfigGuids() {
		return nodeConfigGuids;
	}
	public void setNodeConfigGuids(List<String> nodeConfigGuids) {
		this.nodeConfigGuids = nodeConfigGuids;
	}
	
	/**
	 * Get assignedToPolicyRules
	 */
	public BackupDestination assignedToPolicyRules(Boolean assignedToPolicyRules) {
		// Set directly, not computed from whether ruleBackupDestinations is empty.
		this.assignedToPolicyRules = assignedToPolicyRules;
		return this;
	}

	@Schema(description = "")
	public Boolean isAssignedToPolicyRules() {
		return assignedToPolicyRules;
	}
	public void setAssignedToPolicyRules(Boolean assignedToPolicyRules) {
		this.assignedToPolicyRules = assignedToPolicyRules;
	}
	
	/**
	 * Get synthetic
	 */
	public BackupDestination synthetic(Boolean synthetic) {
		this.synthetic = synthetic;
		return this;
	}

	@Schema(description = "")
	public Boolean isSynthetic() {
		return synthetic;
	}
	public void setSynthetic(Boolean synthetic) {
		this.synthetic = synthetic;
	}
	
	/**
	 * Get nameGuidAndType
	 */
	public BackupDestination nameGuidAndType(NameGuidAndType nameGuidAndType) {
		// Stores the caller's object; later changes made through that reference show up in this
		// instance's equals, hashCode and toString.
		this.nameGuidAndType = nameGuidAndType;
		return this;
	}

	@Schema(description = "")
	public NameGuidAndType getNameGuidAndType() {
		return nameGuidAndType;
	}
	public void setNameGuidAndType(NameGuidAndType nameGuidAndType) {
		this.nameGuidAndType = nameGuidAndType;
	}
	
	/**
	 * Is this backup destination valid - configuration is working
	 */
	public BackupDestination configurationValid(Boolean configurationValid) {
		// Not tied to configurationWarning; either can be set without the other.
		this.configurationValid = configurationValid;
		return this;
	}

	@Schema(description = "")
	public Boolean isConfigurationValid() {
		return configurationValid;
	}
	public void setConfigurationValid(Boolean configurationValid) {
		this.configurationValid = configurationValid;
	}
	
	/**
	 * If configuration validation fails you can get the message from here
	 */
	public BackupDestination configurationWarning(String configurationWarning) {
		// Null is stored as is, so an unset message reads back as null.
		this.configurationWarning = configurationWarning;
		return this;
	}

	@Schema(description = "")
	public String getConfigurationWarning() {
		return configurationWarning;
	}
	public void setConfigurationWarning(String configurationWarning) {
		this.configurationWarning = configurationWarning;
	}
	
	/**
	 * Get nameAndGuid
	 */
	public BackupDestination nameAndGuid(NameAndGuid nameAndGuid) {
		// Same by-reference storage as nameGuidAndType.
		this.nameAndGuid = nameAndGuid;
		return this;
	}

	@Schema(description = "")
	public NameAndGuid getNameAndGuid() {
		return nameAndGuid;
	}
	public void setNameAndGuid(NameAndGuid nameAndGuid) {
		this.nameAndGuid = nameAndGuid;
	}
	
	  @Override
	  public boolean equals(java.lang.Object o) {
	    // Returns true at once when o is this same object, before any field is compared.
	    if (this == o) {
	      return true;
	    }
	    // Comparing getClass() means a subclass instance never equals a BackupDestination, even
	    // with identical fields, which keeps equals symmetric.
	    if (o == null || getClass() != o.getClass()) {
	      return false;
	    }
			// The cast is safe because the class check above passed.
			BackupDestination backupDestination = (BackupDestination) o;
		    // Objects.equals treats two nulls as equal, so two fresh instances compare equal.
		    // Lists are compared element by element in order, so the same items in a different
		    // order are unequal. A new field must be added here, in hashCode and in toString.
		    return Objects.equals(guid, backupDestination.guid) &&
		        Objects.equals(ver, backupDestination.ver) &&
		        Objects.equals(name, backupDestination.name) &&
		        Objects.equals(modificationTime, backupDestination.modificationTime) &&
		        Objects.equals(dedupEnabled, backupDestination.dedupEnabled) &&
		        Objects.equals(totalAvailableSpace, backupDestination.totalAvailableSpace) &&
		        Objects.equals(totalUsedSpace, backupDestination.totalUsedSpace) &&
		        Objects.equals(totalDedupUsedSpace, backupDestination.totalDedupUsedSpace) &&
		        Objects.equals(totalDedupAvailableSpace, backupDestination.totalDedupAvailableSpace) &&
		        Objects.equals(visibleForAllVms, backupDestination.visibleForAllVms) &&
		        Objects.equals(trustAllCerts, backupDestination.trustAllCerts) &&
		        Objects.equals(nodeConfigs, backupDestination.nodeConfigs) &&
		        Objects.equals(projects, backupDestination.projects) &&
		        Objects.equals(backupDestinationBackups, backupDestination.backupDestinationBackups) &&
		        Objects.equals(ruleBackupDestinations, backupDestination.ruleBackupDestinations) &&
		        Objects.equals(type, backupDestination.type) &&
		        Objects.equals(preAccessCmdArgs, backupDestination.preAccessCmdArgs) &&
		        Objects.equals(postAccessCmdArgs, backupDestination.postAccessCmdArgs) &&
		        Objects.equals(preAccessCmdExecEnabled, backupDestination.preAccessCmdExecEnabled) &&
		        Objects.equals(postAccessCmdExecEnabled, backupDestination.postAccessCmdExecEnabled) &&
		        Objects.equals(preAccessCmdExecTimeout, backupDestination.preAccessCmdExecTimeout) &&
		        Objects.equals(postAccessCmdExecTimeout, backupDestination.postAccessCmdExecTimeout) &&
		        Objects.equals(backupDestinationInitInfos, backupDestination.backupDestinationInitInfos) &&
		        Objects.equals(initRequired, backupDestination.initRequired) &&
		        Objects.equals(encryptionEnabled, backupDestination.encryptionEnabled) &&
		        Objects.equals(warnings, backupDestination.warnings) &&
		        Objects.equals(defaultBackupDestination, backupDestination.defaultBackupDestination) &&
		        Objects.equals(spaceThreshold, backupDestination.spaceThreshold) &&
		        Objects.equals(description, backupDestination.description) &&
		        Objects.equals(state, backupDestination.state) &&
		        Objects.equals(auditEntityName, backupDestination.auditEntityName) &&
		        Objects.equals(tapePool, backupDestination.tapePool) &&
		        Objects.equals(backups, backupDestination.backups) &&
		        Objects.equals(randomAccessSupported, backupDestination.randomAccessSupported) &&
		        Objects.equals(nodeConfigGuids, backupDestination.nodeConfigGuids) &&
		        Objects.equals(assignedToPolicyRules, backupDestination.assignedToPolicyRules) &&
		        Objects.equals(synthetic, backupDestination.synthetic) &&
		        Objects.equals(nameGuidAndType, backupDestination.nameGuidAndType) &&
		        Objects.equals(configurationValid, backupDestination.configurationValid) &&
		        Objects.equals(configurationWarning, backupDestination.configurationWarning) &&
		        Objects.equals(nameAndGuid, backupDestination.nameAndGuid);
		  }
		
	  @Override
	  public int hashCode() {
	    // Hashes the same fields that equals compares, so equal objects always get equal hashes.
	    // Because every field is mutable, changing one after the object is used as a HashSet
	    // element or HashMap key leaves it filed under a stale hash, and lookups miss it.
	    return Objects.hash(guid, ver, name, modificationTime, dedupEnabled, totalAvailableSpace, totalUsedSpace, totalDedupUsedSpace, totalDedupAvailableSpace, visibleForAllVms, trustAllCerts, nodeConfigs, projects, backupDestinationBackups, ruleBackupDestinations, type, preAccessCmdArgs, postAccessCmdArgs, preAccessCmdExecEnabled, postAccessCmdExecEnabled, preAccessCmdExecTimeout, postAccessCmdExecTimeout, backupDestinationInitInfos, initRequired, encryptionEnabled, warnings, defaultBackupDestination, spaceThreshold, description, state, auditEntityName, tapePool, backups, randomAccessSupported, nodeConfigGuids, assignedToPolicyRules, synthetic, nameGuidAndType, configurationValid, configurationWarning, nameAndGuid);
	  }
		
	  @Override
	  public String toString()  {
	    StringBuilder sb = new StringBuilder();
	    // The output is a header line, then one "    field: value" line per field, then a closing
	    // brace. Unset fields print as null.
	    sb.append("class BackupDestination {\n");
	    
	    // Lines appear in this listing's order, not in field declaration order; for example, type
	    // comes after ruleBackupDestinations.
	    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
	    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
	    sb.append("    name: ").append(toIndentedString(name)).append("\n");
	    sb.append("    modificationTime: ").append(toIndentedString(modificationTime)).append("\n");
	    sb.append("    dedupEnabled: ").append(toIndentedString(dedupEnabled)).append("\n");
	    sb.append("    totalAvailableSpace: ").append(toIndentedString(totalAvailableSpace)).append("\n");
	    sb.append("    totalUsedSpace: ").append(toIndentedString(totalUsedSpace)).append("\n");
	    sb.append("    totalDedupUsedSpace: ").append(toIndentedString(totalDedupUsedSpace)).append("\n");
	    sb.append("    totalDedupAvailableSpace: ").append(toIndentedString(totalDedupAvailableSpace)).append("\n");
	    sb.append("    visibleForAllVms: ").append(toIndentedString(visibleForAllVms)).append("\n");
	    sb.append("    trustAllCerts: ").append(toIndentedString(trustAllCerts)).append("\n");
	    // A list prints in its own bracketed form, for example [a, b]. Any line breaks inside
	    // elements are indented by toIndentedString.
	    sb.append("    nodeConfigs: ").append(toIndentedString(nodeConfigs)).append("\n");
	    sb.append("    projects: ").append(toIndentedString(projects)).append("\n");
	    sb.append("    backupDestinationBackups: ").append(toIndentedString(backupDestinationBackups)).append("\n");
	    sb.append("    ruleBackupDestinations: ").append(toIndentedString(ruleBackupDestinations)).append("\n");
	    // The enum prints through its toString, which gives the JSON string, for example S3.
	    sb.append("    type: ").append(toIndentedString(type)).append("\n");
	    sb.append("    preAccessCmdArgs: ").append(toIndentedString(preAccessCmdArgs)).append("\n");
	    sb.append("    postAccessCmdArgs: ").append(toIndentedString(postAccessCmdArgs)).append("\n");
	    sb.append("    preAccessCmdExecEnabled: ").append(toIndentedString(preAccessCmdExecEnabled)).append("\n");
	    sb.append("    postAccessCmdExecEnabled: ").append(toIndentedString(postAccessCmdExecEnabled)).append("\n");
	    sb.append("    preAccessCmdExecTimeout: ").append(toIndentedString(preAccessCmdExecTimeout)).append("\n");
	    sb.append("    postAccessCmdExecTimeout: ").append(toIndentedString(postAccessCmdExecTimeout)).append("\n");
	    sb.append("    backupDestinationInitInfos: ").append(toIndentedString(backupDestinationInitInfos)).append("\n");
	    sb.append("    initRequired: ").append(toIndentedString(initRequired)).append("\n");
	    sb.append("    encryptionEnabled: ").append(toIndentedString(encryptionEnabled)).append("\n");
	    sb.append("    warnings: ").append(toIndentedString(warnings)).append("\n");
	    sb.append("    defaultBackupDestination: ").append(toIndentedString(defaultBackupDestination)).append("\n");
	    sb.append("    spaceThreshold: ").append(toIndentedString(spaceThreshold)).append("\n");
	    sb.append("    description: ").append(toIndentedString(description)).append("\n");
	    // A null state prints as null, the same as an unrecognised one that was read as null.
	    sb.append("    state: ").append(toIndentedString(state)).append("\n");
	    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
	    sb.append("    tapePool: ").append(toIndentedString(tapePool)).append("\n");
	    sb.append("    backups: ").append(toIndentedString(backups)).append("\n");
	    sb.append("    randomAccessSupported: ").append(toIndentedString(randomAccessSupported)).append("\n");
	    sb.append("    nodeConfigGuids: ").append(toIndentedString(nodeConfigGuids)).append("\n");
	    sb.append("    assignedToPolicyRules: ").append(toIndentedString(assignedToPolicyRules)).append("\n");
	    sb.append("    synthetic: ").append(toIndentedString(synthetic)).append("\n");
	    // The nested object's own toString output is indented one level deeper here.
	    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
	    sb.append("    configurationValid: ").append(toIndentedString(configurationValid)).append("\n");
	    sb.append("    configurationWarning: ").append(toIndentedString(configurationWarning)).append("\n");
	    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
	    // The closing brace has no trailing newline, so an enclosing toIndentedString call adds
	    // nothing after it.
	    sb.append("}");
	    return sb.toString();
	  }

	  /**
	   * Convert the given object to string with each line indented by 4 spaces
	   * (except the first line).
	   */
	  private String toIndentedString(java.lang.Object o) {
	    // Null becomes the text "null" instead of throwing on o.toString().
	    if (o == null) {
	      return "null";
	    }
	    // Four spaces are inserted after every newline, so "a\nb" becomes "a\n    b". The first
	    // line is not indented because the caller has already written "    field: ". Nesting adds
	    // up: lines two levels deep end up 8 spaces further in.
	    return o.toString().replace("\n", "\n    ");
	  }

}
