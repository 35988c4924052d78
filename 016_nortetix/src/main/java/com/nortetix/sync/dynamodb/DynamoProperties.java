/*
 * Holds the connection and sizing settings for a DynamoDB sync store: credentials, region, table
 * prefix, read and write capacities, table and account limits, and foreign key names to skip. The
 * credential, region, prefix and capacity setters report each change through a
 * PropertyChangeSupport that is built on first use, so registered listeners receive the old and
 * new values. writeFields and readFields move the same keys to and from JSON, so the two must stay
 * in step. Equality and hashing look only at the type, the credentials, the region and the uuid.
 */
package com.nortetix.sync.dynamodb;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.nortetix.core.FeedbackException;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.IDatabaseType;
import com.nortetix.shared.StringUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamoProperties implements DatabaseProperties, Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Set once by the constructor; equals and hashCode compare it.
   */
  private final IDatabaseType type;
  private String awsAccessKey;
  private String awsSecretKey;
  private String awsRegionCode;

  /**
   * Returned by getUniqueId; writeFields calls toString on it, so it must be non-null before
   * serializing.
   */
  private UUID uuid;

  /**
   * Both start at 5 and are written to JSON and read back from it.
   */
  private int writeCapacity;
  private int readCapacity;

  /**
   * Fixed at 500 by the constructor; writeFields and readFields leave them out, so reading JSON
   * never changes them.
   */
  private final int initialWriteCapacity;
  private final int initialReadCapacity;

  /**
   * Not null after construction; getForeignKeyExclusions recreates it if it is null, and
   * readFields replaces it with the set decoded from JSON.
   */
  private Set<String> foreignKeyExclusions;
  private String tablePrefix;
  // How large a table can be in the dynamo default region
  private int maxTableRead;
  private int maxTableWrite;
  // How large your account can be in the dynamo default region
  private int maxAccountRead;
  private int maxAccountWrite;

  /**
   * The table and account limits stay at 0, and the credentials, region and prefix stay null,
   * until they are set or read from JSON.
   */
  public DynamoProperties(@NotNull final IDatabaseType type, final UUID uuid) {
    writeCapacity = 5;
    readCapacity = 5;

    initialWriteCapacity = 500;
    initialReadCapacity = 500;

    foreignKeyExclusions = new HashSet<>();


    this.type = type;
    this.uuid = uuid;
  }

  public String getAwsAccessKey() {
    return awsAccessKey;
  }

  public void setAwsAccessKey(final String awsAccessKey) {
    // PropertyChangeSupport fires nothing when the old and new values are equal, so setting the
    // same key twice notifies listeners only once.
    final PropertyChangeSupport pcs = getPcs();

    final String oldAwsAccessKey = this.awsAccessKey;
    this.awsAccessKey = awsAccessKey;

    pcs.firePropertyChange("awsAccessKey", oldAwsAccessKey, awsAccessKey);
  }

  public String getAwsSecretKey() {
    return awsSecretKey;
  }

  public void setAwsSecretKey(final String awsSecretKey) {
    final PropertyChangeSupport pcs = getPcs();

    final String oldAwsSecretKey = this.awsSecretKey;
    this.awsSecretKey = awsSecretKey;

    pcs.firePropertyChange("awsSecretKey", oldAwsSecretKey, awsSecretKey);
  }

  public String getAwsRegionCode() {
    return awsRegionCode;
  }

  public void setAwsRegionCode(final String awsRegionCode) {
    final PropertyChangeSupport pcs = getPcs();

    final String oldAwsRegionCode = this.awsRegionCode;
    this.awsRegionCode = awsRegionCode;

    pcs.firePropertyChange("awsRegionCode", oldAwsRegionCode, awsRegionCode);
  }

  public int getWriteCapacity() {
    return writeCapacity;
  }

  public void setWriteCapacity(final int writeCapacity) {
    final PropertyChangeSupport pcs = getPcs();

    final int oldWriteCapacity = this.writeCapacity;
    this.writeCapacity = writeCapacity;

    // The ints are boxed for the event; going from 5 to 5 sends nothing, while going from 5 to 10
    // sends old 5 and new 10.
    pcs.firePropertyChange("writeCapacity", oldWriteCapacity, writeCapacity);
  }

  public int getReadCapacity() {
    return readCapacity;
  }

  public void setReadCapacity(final int readCapacity) {
    final PropertyChangeSupport pcs = getPcs();

    final int oldReadCapacity = this.readCapacity;
    this.readCapacity = readCapacity;

    pcs.firePropertyChange("readCapacity", oldReadCapacity, readCapacity);
  }

  public Set<String> getForeignKeyExclusions() {
    // A null set is replaced with an empty HashSet. Callers get the live set, and edits made
    // through it fire no change event.
    if(foreignKeyExclusions==null) {
      foreignKeyExclusions=new HashSet<>();
    }
    return foreignKeyExclusions;
  }

  public String getTablePrefix() {
    return tablePrefix;
  }

  public void setTablePrefix(final String tablePrefix) {
    final PropertyChangeSupport pcs = getPcs();

    final String oldTablePrefix = this.tablePrefix;
    this.tablePrefix = tablePrefix;

    pcs.firePropertyChange("tablePrefix", oldTablePrefix, tablePrefix);
  }

  public int getMaxTableRead() {
    return maxTableRead;
  }

  /**
   * The four limit setters assign directly and fire no change event, unlike the setters above.
   */
  public void setMaxTableRead(final int maxTableRead) {
    this.maxTableRead = maxTableRead;
  }

  public int getMaxTableWrite() {
    return maxTableWrite;
  }

  public void setMaxTableWrite(final int maxTableWrite) {
    this.maxTableWrite = maxTableWrite;
  }

  public int getMaxAccountRead() {
    return maxAccountRead;
  }

  public void setMaxAccountRead(final int maxAccountRead) {
    this.maxAccountRead = maxAccountRead;
  }

  public int getMaxAccountWrite() {
    return maxAccountWrite;
  }

  public void setMaxAccountWrite(final int maxAccountWrite) {
    this.maxAccountWrite = maxAccountWrite;
  }

  @Override
  public String getName() {
    return "DynamoDB";
  }

  @Override
  public void validate() throws FeedbackException {
    // Only the region is required; validation passes even when the credentials are unset.
    if (StringUtils.isEmpty(awsRegionCode)) {
      throw new FeedbackException("You must specify an AWS region");
    }
  }

  @Override
  public IDatabaseType getType() {
    // Builds a fresh DynamoDB instance on each call; writeFields records that class name.
    return new DynamoDB();
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final DynamoProperties that = (DynamoProperties) o;
    // Capacities, prefix, exclusions and limits are left out, so two objects that differ only in
    // those are equal and have the same hash code.
    return Objects.equals(type, that.type) &&
        Objects.equals(awsAccessKey, that.awsAccessKey) &&
        Objects.equals(awsSecretKey, that.awsSecretKey) &&
        Objects.equals(awsRegionCode, that.awsRegionCode) &&
        Objects.equals(uuid, that.uuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, awsAccessKey, awsSecretKey, awsRegionCode, uuid);
  }

  @Override
  public DatabaseProperties clone() throws CloneNotSupportedException {
    // Object.clone copies fields shallowly, so the copy shares the original's foreignKeyExclusions
    // set.
    return (DynamoProperties) super.clone();
  }

  @Override
  public String getDescription() {
    return "DynamoDB";
  }

  @Override
  @Nullable
  public UUID getUniqueId() {
    return uuid;
  }

  @Nullable
  @Override
  public String getSyncStoreIdentifier() {
    return "DynamoDB";
  }

  /**
   * Transient, so it is null after Java deserialization; getPcs rebuilds it on first use, and
   * earlier listeners are not kept.
   */
  private transient PropertyChangeSupport pcs = null;

  private PropertyChangeSupport getPcs() {
    if (pcs == null) {
      pcs = new PropertyChangeSupport(this);
    }

    return pcs;
  }

  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    getPcs().addPropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    getPcs().addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    getPcs().removePropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    getPcs().removePropertyChangeListener(propertyName, listener);
  }

  @Override
  public String toString() {
    return getName();
  }

  @Override
  public void writeFields(JsonGenerator gen) throws IOException {
    // Records the class name taken from getType; the remaining keys match the ones readFields
    // reads.
    gen.writeStringField("type2ClassName", getType().getClass().getName());
    gen.writeStringField("awsAccessKey", awsAccessKey);
    gen.writeStringField("awsSecretKey", awsSecretKey);
    gen.writeStringField("awsRegionCode", awsRegionCode);

    // Throws NullPointerException when uuid is null.
    gen.writeStringField("uuid", uuid.toString());

    gen.writeNumberField("writeCapacity", writeCapacity);
    gen.writeNumberField("readCapacity", readCapacity);
    // writeObjectField hands the set to the generator's codec, which writes it as a JSON array.
    gen.writeObjectField("foreignKeyExclusions", foreignKeyExclusions);
    gen.writeStringField("tablePrefix",tablePrefix);
    gen.writeNumberField("maxTableRead",maxTableRead);
    gen.writeNumberField("maxTableWrite",maxTableWrite);
    gen.writeNumberField("maxAccountRead",maxAccountRead);
    gen.writeNumberField("maxAccountWrite",maxAccountWrite);
  }

  @Override
  public void readFields(JsonNode node, JsonParser p) {
    // Every key must be present. JsonNode.get returns null for a missing key, and the chained call
    // then throws NullPointerException; missing numbers get no default.
    awsAccessKey=node.get("awsAccessKey").textValue();
    awsSecretKey=node.get("awsSecretKey").textValue();
    awsRegionCode=node.get("awsRegionCode").textValue();
    uuid = UUID.fromString(node.get("uuid").textValue());
    writeCapacity=node.get("writeCapacity").intValue();
    readCapacity=node.get("readCapacity").intValue();
    try {
      // The codec rebuilds the array as a raw HashSet, and the unchecked cast assumes string
      // elements. A decoding failure is rethrown unchecked because the method declares no checked
      // exceptions.
      foreignKeyExclusions=(Set)p.getCodec().treeToValue(node.get("foreignKeyExclusions"), HashSet.class);
    } catch (JsonProcessingException e) {
      throw new RuntimeException(e);
    }
    // textValue returns null for a JSON null, so a prefix written as null reads back as null.
    tablePrefix=node.get("tablePrefix").textValue();
    maxTableRead=node.get("maxTableRead").intValue();
    maxTableWrite=node.get("maxTableWrite").intValue();
    maxAccountRead=node.get("maxAccountRead").intValue();
    maxAccountWrite=node.get("maxAccountWrite").intValue();
  }
}
