/*
 * A JSON request body with a single field, status, which is written and read as the enum's string
 * value. Equality and hash depend only on status.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;

/**
 * Request body that changes the status of one backup location.
 */
public class BackupLocationRequest {

  public enum BackupLocationStatusEnum {
    CREATING("CREATING"),
    PRESENT("PRESENT"),
    REMOVED("REMOVED");

    private final String value;

    BackupLocationStatusEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    /**
     * Jackson uses this when reading. The match is exact and case-sensitive, and text matching no
     * constant gives null instead of an exception; for example, "present" yields null.
     */
    @JsonCreator
    public static BackupLocationStatusEnum fromValue(String text) {
      for (BackupLocationStatusEnum b : BackupLocationStatusEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("status")
  private BackupLocationStatusEnum status = null;

  /**
   * Returns this so that calls chain, as in new BackupLocationRequest().status(PRESENT).
   */
  public BackupLocationRequest status(BackupLocationStatusEnum status) {
    this.status = status;
    return this;
  }

  public BackupLocationStatusEnum getStatus() {
    return status;
  }

  public void setStatus(BackupLocationStatusEnum status) {
    this.status = status;
  }

  @Override
  public boolean equals(Object o) {
    // Two requests with null status are equal; instanceof also rejects a null argument.
    return o instanceof BackupLocationRequest other && Objects.equals(status, other.status);
  }

  @Override
  public int hashCode() {
    return Objects.hash(status);
  }
}
