/*
 * Gathers the fields of one notification request: the related backup, a severity level, a code
 * from a fixed set with its version number, and a map of message parameters. Jackson writes each
 * field under the key named in its annotation. Unlike the inventory models, it offers only getters
 * and setters, with no chaining methods.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Request body of a system notification the node raises on the server (only the fields the node sets).
 */
public class SystemNotificationRequest {

  public enum LevelEnum {
    INFO, WARNING, ERROR
  }

  public enum NotificationCodeEnum {
    NODE_BACKUP_CBT_MISSING_CHECKPOINTID, NODE_CANNOT_REMOVE_SNAPSHOTS_VOLUME, NODE_RESTOREJOB_VM_FAILED_TO_POWER_OFF,
    NODE_RESTOREJOB_FAILED_RESTORE_IP_CONFIG, CANNOT_CONFIGURE_SECURITY_GROUPS
  }

  @JsonProperty("backupGuid")
  private String backupGuid = null;

  @JsonProperty("level")
  private LevelEnum level = null;

  @JsonProperty("notificationCode")
  private NotificationCodeEnum notificationCode = null;

  /**
   * An Integer rather than an int, so it can stay null when no version is set.
   */
  @JsonProperty("notificationCodeVersion")
  private Integer notificationCodeVersion = null;

  /**
   * The setter keeps the caller's map itself, so changes made to that map afterwards appear in the
   * request.
   */
  @JsonProperty("messageParameters")
  private Map<String, String> messageParameters = null;

  public String getBackupGuid() {
    return backupGuid;
  }

  public void setBackupGuid(String backupGuid) {
    this.backupGuid = backupGuid;
  }

  public LevelEnum getLevel() {
    return level;
  }

  public void setLevel(LevelEnum level) {
    this.level = level;
  }

  public NotificationCodeEnum getNotificationCode() {
    return notificationCode;
  }

  public void setNotificationCode(NotificationCodeEnum notificationCode) {
    this.notificationCode = notificationCode;
  }

  public Integer getNotificationCodeVersion() {
    return notificationCodeVersion;
  }

  public void setNotificationCodeVersion(Integer notificationCodeVersion) {
    this.notificationCodeVersion = notificationCodeVersion;
  }

  public Map<String, String> getMessageParameters() {
    return messageParameters;
  }

  public void setMessageParameters(Map<String, String> messageParameters) {
    this.messageParameters = messageParameters;
  }
}
