package io.lansavo.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * 
 * *
 * ExtendedExpression represents a set of scalar expressions that all operate on a single Lansavo
 * NamedStruct supported by Lansavo Plan. Plan that contains expressions needing to operate on
 * input data outside of a plan may utilize this ExtendedExpression for sharing or persisting those
 * expressions.
 * 
 * Protobuf type {@code lansavo.ExtendedExpression}
 */
@SuppressWarnings("serial")
public final class ExtendedExpression extends GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:lansavo.ExtendedExpression)
    ExtendedExpressionOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use ExtendedExpression.newBuilder() to construct.
  private ExtendedExpression(GeneratedMessageV3.Builder<?> builder) {
    // Populated instances are made only from a Builder. buildPartial assigns the field values
    // after this constructor returns.
    super(builder);
  }
  /**
   * Used for the default instance and newInstance. All lists start as shared immutable empties, so
   * the list getters never return null.
   */
  private ExtendedExpression() {
    extensionUris_ = java.util.Collections.emptyList();
    extensions_ = java.util.Collections.emptyList();
    referredExpr_ = java.util.Collections.emptyList();
    expectedTypeUrls_ = com.google.protobuf.LazyStringArrayList.emptyList();
  }

  @Override
  @SuppressWarnings("unused")
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ExtendedExpression();
  }

  /**
   * One descriptor is shared by the message and its Builder.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ExtendedExpressionOuterClass.internal_static_lansavo_ExtendedExpression_descriptor;
  }

  /**
   * Binds reflective field access to both classes on first use.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ExtendedExpressionOuterClass.internal_static_lansavo_ExtendedExpression_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ExtendedExpression.class, ExtendedExpression.Builder.class);
  }

  /**
   * Message presence bits are 0x1 version, 0x2 base schema and 0x4 advanced extensions. Repeated
   * fields have no bit; an empty list means absent.
   */
  private int bitField0_;
  /**
   * Field numbers identify each field on the wire and are also mixed into hashCode. Changing one
   * makes data written before unreadable as this field.
   */
  public static final int VERSION_FIELD_NUMBER = 7;
  private io.lansavo.proto.Version version_;
  /**
   * <pre>
   * Lansavo version of the expression.
   * </pre>
   *
   * <code>.lansavo.Version version = 7;</code>
   * @return Whether the version field is set.
   */
  @Override
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Lansavo version of the expression.
   * </pre>
   *
   * <code>.lansavo.Version version = 7;</code>
   * @return The version.
   */
  @Override
  public io.lansavo.proto.Version getVersion() {
    // Never returns null. An unset field yields the default Version, so use hasVersion to tell
    // unset from default.
    return version_ == null ? io.lansavo.proto.Version.getDefaultInstance() : version_;
  }
  /**
   * <pre>
   * Lansavo version of the expression.
   * </pre>
   *
   * <code>.lansavo.Version version = 7;</code>
   */
  @Override
  public io.lansavo.proto.VersionOrBuilder getVersionOrBuilder() {
    return version_ == null ? io.lansavo.proto.Version.getDefaultInstance() : version_;
  }

  public static final int EXTENSION_URIS_FIELD_NUMBER = 1;
  @SuppressWarnings("serial")
  private java.util.List<io.lansavo.proto.SimpleExtensionURI> extensionUris_;
  /**
   * <pre>
   * a list of yaml extension uris referred by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
   */
  @Override
  public java.util.List<io.lansavo.proto.SimpleExtensionURI> getExtensionUrisList() {
    // Returns the stored list itself, not a copy. Callers must treat it as read-only, because it
    // may be shared with builders and other messages.
    return extensionUris_;
  }
  /**
   * <pre>
   * a list of yaml extension uris referred by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
   */
  @Override
  public java.util.List<? extends io.lansavo.proto.SimpleExtensionURIOrBuilder>
      getExtensionUrisOrBuilderList() {
    return extensionUris_;
  }
  /**
   * <pre>
   * a list of yaml extension uris referred by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
   */
  @Override
  public int getExtensionUrisCount() {
    return extensionUris_.size();
  }
  /**
   * <pre>
   * a list of yaml extension uris referred by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
   */
  @Override
  public io.lansavo.proto.SimpleExtensionURI getExtensionUris(int index) {
    // An index outside 0 to count - 1 throws IndexOutOfBoundsException from the list.
    return extensionUris_.get(index);
  }
  /**
   * <pre>
   * a list of yaml extension uris referred by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
   */
  @Override
  public io.lansavo.proto.SimpleExtensionURIOrBuilder getExtensionUrisOrBuilder(
      int index) {
    return extensionUris_.get(index);
  }

  public static final int EXTENSIONS_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  private java.util.List<io.lansavo.proto.SimpleExtensionDeclaration> extensions_;
  /**
   * <pre>
   * a list of extensions leveraged by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
   */
  @Override
  public java.util.List<io.lansavo.proto.SimpleExtensionDeclaration> getExtensionsList() {
    return extensions_;
  }
  /**
   * <pre>
   * a list of extensions leveraged by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
   */
  @Override
  public java.util.List<? extends io.lansavo.proto.SimpleExtensionDeclarationOrBuilder>
      getExtensionsOrBuilderList() {
    return extensions_;
  }
  /**
   * <pre>
   * a list of extensions leveraged by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
   */
  @Override
  public int getExtensionsCount() {
    return extensions_.size();
  }
  /**
   * <pre>
   * a list of extensions leveraged by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
   */
  @Override
  public io.lansavo.proto.SimpleExtensionDeclaration getExtensions(int index) {
    return extensions_.get(index);
  }
  /**
   * <pre>
   * a list of extensions leveraged by this expression.
   * </pre>
   *
   * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
   */
  @Override
  public io.lansavo.proto.SimpleExtensionDeclarationOrBuilder getExtensionsOrBuilder(
      int index) {
    return extensions_.get(index);
  }

  public static final int REFERRED_EXPR_FIELD_NUMBER = 3;
  @SuppressWarnings("serial")
  private java.util.List<io.lansavo.proto.ExpressionReference> referredExpr_;
  /**
   * <pre>
   * one or more expression trees.
   * </pre>
   *
   * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
   */
  @Override
  public java.util.List<io.lansavo.proto.ExpressionReference> getReferredExprList() {
    return referredExpr_;
  }
  /**
   * <pre>
   * one or more expression trees.
   * </pre>
   *
   * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
   */
  @Override
  public java.util.List<? extends io.lansavo.proto.ExpressionReferenceOrBuilder>
      getReferredExprOrBuilderList() {
    return referredExpr_;
  }
  /**
   * <pre>
   * one or more expression trees.
   * </pre>
   *
   * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
   */
  @Override
  public int getReferredExprCount() {
    return referredExpr_.size();
  }
  /**
   * <pre>
   * one or more expression trees.
   * </pre>
   *
   * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
   */
  @Override
  public io.lansavo.proto.ExpressionReference getReferredExpr(int index) {
    return referredExpr_.get(index);
  }
  /**
   * <pre>
   * one or more expression trees.
   * </pre>
   *
   * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
   */
  @Override
  public io.lansavo.proto.ExpressionReferenceOrBuilder getReferredExprOrBuilder(
      int index) {
    return referredExpr_.get(index);
  }

  public static final int BASE_SCHEMA_FIELD_NUMBER = 4;
  private io.lansavo.proto.NamedStruct baseSchema_;
  /**
   * <pre>
   * the base schema (e.g. table schema)
   * </pre>
   *
   * <code>.lansavo.NamedStruct base_schema = 4;</code>
   * @return Whether the baseSchema field is set.
   */
  @Override
  public boolean hasBaseSchema() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * the base schema (e.g. table schema)
   * </pre>
   *
   * <code>.lansavo.NamedStruct base_schema = 4;</code>
   * @return The baseSchema.
   */
  @Override
  public io.lansavo.proto.NamedStruct getBaseSchema() {
    // Never returns null. An unset field yields the default NamedStruct, so use hasBaseSchema to
    // tell them apart.
    return baseSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : baseSchema_;
  }
  /**
   * <pre>
   * the base schema (e.g. table schema)
   * </pre>
   *
   * <code>.lansavo.NamedStruct base_schema = 4;</code>
   */
  @Override
  public io.lansavo.proto.NamedStructOrBuilder getBaseSchemaOrBuilder() {
    return baseSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : baseSchema_;
  }

  public static final int ADVANCED_EXTENSIONS_FIELD_NUMBER = 5;
  private io.lansavo.proto.AdvancedExtension advancedExtensions_;
  /**
   * <pre>
   * Additional extensions associated with this expression.
   * </pre>
   *
   * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
   * @return Whether the advancedExtensions field is set.
   */
  @Override
  public boolean hasAdvancedExtensions() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * Additional extensions associated with this expression.
   * </pre>
   *
   * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
   * @return The advancedExtensions.
   */
  @Override
  public io.lansavo.proto.AdvancedExtension getAdvancedExtensions() {
    // Never returns null. An unset field yields the default AdvancedExtension, so use
    // hasAdvancedExtensions to tell them apart.
    return advancedExtensions_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtensions_;
  }
  /**
   * <pre>
   * Additional extensions associated with this expression.
   * </pre>
   *
   * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
   */
  @Override
  public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionsOrBuilder() {
    return advancedExtensions_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtensions_;
  }

  public static final int EXPECTED_TYPE_URLS_FIELD_NUMBER = 6;
  @SuppressWarnings("serial")
  private com.google.protobuf.LazyStringArrayList expectedTypeUrls_ =
      com.google.protobuf.LazyStringArrayList.emptyList();
  /**
   * <pre>
   * A list of com.google.Any entities that this plan may use. Can be used to
   * warn if some embedded message types are unknown. Note that this list may
   * include message types that are ignorable (optimizations) or that are
   * unused. In many cases, a consumer may be able to work with a plan even if
   * one or more message types defined here are unknown.
   * </pre>
   *
   * <code>repeated string expected_type_urls = 6;</code>
   * @return A list containing the expectedTypeUrls.
   */
  public com.google.protobuf.ProtocolStringList
      getExpectedTypeUrlsList() {
    return expectedTypeUrls_;
  }
  /**
   * <pre>
   * A list of com.google.Any entities that this plan may use. Can be used to
   * warn if some embedded message types are unknown. Note that this list may
   * include message types that are ignorable (optimizations) or that are
   * unused. In many cases, a consumer may be able to work with a plan even if
   * one or more message types defined here are unknown.
   * </pre>
   *
   * <code>repeated string expected_type_urls = 6;</code>
   * @return The count of expectedTypeUrls.
   */
  public int getExpectedTypeUrlsCount() {
    return expectedTypeUrls_.size();
  }
  /**
   * <pre>
   * A list of com.google.Any entities that this plan may use. Can be used to
   * warn if some embedded message types are unknown. Note that this list may
   * include message types that are ignorable (optimizations) or that are
   * unused. In many cases, a consumer may be able to work with a plan even if
   * one or more message types defined here are unknown.
   * </pre>
   *
   * <code>repeated string expected_type_urls = 6;</code>
   * @param index The index of the element to return.
   * @return The expectedTypeUrls at the given index.
   */
  public String getExpectedTypeUrls(int index) {
    return expectedTypeUrls_.get(index);
  }
  /**
   * <pre>
   * A list of com.google.Any entities that this plan may use. Can be used to
   * warn if some embedded message types are unknown. Note that this list may
   * include message types that are ignorable (optimizations) or that are
   * unused. In many cases, a consumer may be able to work with a plan even if
   * one or more message types defined here are unknown.
   * </pre>
   *
   * <code>repeated string expected_type_urls = 6;</code>
   * @param index The index of the value to return.
   * @return The bytes of the expectedTypeUrls at the given index.
   */
  public com.google.protobuf.ByteString
      getExpectedTypeUrlsBytes(int index) {
    // Returns the UTF-8 bytes of the entry. The list stores each entry as a String or a ByteString
    // and converts between them on demand.
    return expectedTypeUrls_.getByteString(index);
  }

  /**
   * The value -1 means not yet checked, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields, so the first call always records 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in field-number order 1 to 7, so version goes last although it is declared
   * first. getSerializedSize must count the same fields under the same conditions, or the size it
   * reports will not match what is written. Unset singular fields and empty lists write nothing,
   * and unknown fields go last.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    for (int i = 0; i < extensionUris_.size(); i++) {
      output.writeMessage(1, extensionUris_.get(i));
    }
    for (int i = 0; i < extensions_.size(); i++) {
      output.writeMessage(2, extensions_.get(i));
    }
    for (int i = 0; i < referredExpr_.size(); i++) {
      output.writeMessage(3, referredExpr_.get(i));
    }
    // Message bit 0x2 is base schema; the bit positions are not the field numbers.
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(4, getBaseSchema());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(5, getAdvancedExtensions());
    }
    for (int i = 0; i < expectedTypeUrls_.size(); i++) {
      // getRaw yields the stored String or ByteString as is, so no conversion happens just to
      // write it.
      GeneratedMessageV3.writeString(output, 6, expectedTypeUrls_.getRaw(i));
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(7, getVersion());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Cached after the first call, with -1 meaning not yet computed. The cache stays valid because a
   * built message is not changed.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < extensionUris_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, extensionUris_.get(i));
    }
    for (int i = 0; i < extensions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, extensions_.get(i));
    }
    for (int i = 0; i < referredExpr_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, referredExpr_.get(i));
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getBaseSchema());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getAdvancedExtensions());
    }
    {
      // Each string costs its length-prefixed size plus one tag byte, because tag 50 fits in a
      // single varint byte. For ["ab", "cde"] the data is 3 + 4 = 7 bytes and the tags are 2
      // bytes, 9 in total.
      int dataSize = 0;
      for (int i = 0; i < expectedTypeUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(expectedTypeUrls_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getExpectedTypeUrlsList().size();
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getVersion());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Presence is compared before values, so a singular field set to its default instance does not
   * equal an unset one. Repeated fields are compared element by element in order, and unknown
   * fields count too.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of another type goes to the superclass comparison instead of returning false
    // directly.
    if (!(obj instanceof ExtendedExpression)) {
      return super.equals(obj);
    }
    ExtendedExpression other = (ExtendedExpression) obj;

    if (hasVersion() != other.hasVersion()) return false;
    if (hasVersion()) {
      if (!getVersion()
          .equals(other.getVersion())) return false;
    }
    if (!getExtensionUrisList()
        .equals(other.getExtensionUrisList())) return false;
    if (!getExtensionsList()
        .equals(other.getExtensionsList())) return false;
    if (!getReferredExprList()
        .equals(other.getReferredExprList())) return false;
    if (hasBaseSchema() != other.hasBaseSchema()) return false;
    if (hasBaseSchema()) {
      if (!getBaseSchema()
          .equals(other.getBaseSchema())) return false;
    }
    if (hasAdvancedExtensions() != other.hasAdvancedExtensions()) return false;
    if (hasAdvancedExtensions()) {
      if (!getAdvancedExtensions()
          .equals(other.getAdvancedExtensions())) return false;
    }
    if (!getExpectedTypeUrlsList()
        .equals(other.getExpectedTypeUrlsList())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and mixes in the descriptor with 19. For each present field it then adds 37 *
    // hash + field number and 53 * hash + value hash, and finally 29 * hash + unknown fields.
    // Empty lists are skipped, which matches equals, where an empty list and an unset one compare
    // equal.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasVersion()) {
      hash = (37 * hash) + VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getVersion().hashCode();
    }
    if (getExtensionUrisCount() > 0) {
      hash = (37 * hash) + EXTENSION_URIS_FIELD_NUMBER;
      hash = (53 * hash) + getExtensionUrisList().hashCode();
    }
    if (getExtensionsCount() > 0) {
      hash = (37 * hash) + EXTENSIONS_FIELD_NUMBER;
      hash = (53 * hash) + getExtensionsList().hashCode();
    }
    if (getReferredExprCount() > 0) {
      hash = (37 * hash) + REFERRED_EXPR_FIELD_NUMBER;
      hash = (53 * hash) + getReferredExprList().hashCode();
    }
    if (hasBaseSchema()) {
      hash = (37 * hash) + BASE_SCHEMA_FIELD_NUMBER;
      hash = (53 * hash) + getBaseSchema().hashCode();
    }
    if (hasAdvancedExtensions()) {
      hash = (37 * hash) + ADVANCED_EXTENSIONS_FIELD_NUMBER;
      hash = (53 * hash) + getAdvancedExtensions().hashCode();
    }
    if (getExpectedTypeUrlsCount() > 0) {
      hash = (37 * hash) + EXPECTED_TYPE_URLS_FIELD_NUMBER;
      hash = (53 * hash) + getExpectedTypeUrlsList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ExtendedExpression parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The byte-source overloads report malformed input as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static ExtendedExpression parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtendedExpression parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtendedExpression parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtendedExpression parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtendedExpression parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtendedExpression parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The stream overloads let I/O errors from the stream surface as IOException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static ExtendedExpression parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static ExtendedExpression parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first, so several messages can be written back to back on one
    // stream and read one at a time.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static ExtendedExpression parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ExtendedExpression parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static ExtendedExpression parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance. toBuilder gives it a bare builder without any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ExtendedExpression prototype) {
    // The prototype's fields are merged into an empty builder, so the result starts out equal to
    // the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so it gets a bare builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * This builder is nested in a parent builder, and its changes are reported to that parent.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * *
   * ExtendedExpression represents a set of scalar expressions that all operate on a single Lansavo
   * NamedStruct supported by Lansavo Plan. Plan that contains expressions needing to operate on
   * input data outside of a plan may utilize this ExtendedExpression for sharing or persisting those
   * expressions.
   * </pre>
   *
   * Protobuf type {@code lansavo.ExtendedExpression}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:lansavo.ExtendedExpression)
      ExtendedExpressionOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExtendedExpressionOuterClass.internal_static_lansavo_ExtendedExpression_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExtendedExpressionOuterClass.internal_static_lansavo_ExtendedExpression_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ExtendedExpression.class, ExtendedExpression.Builder.class);
    }

    // Construct using io.lansavo.proto.ExtendedExpression.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * With the global alwaysUseFieldBuilders flag on, every nested field switches to field-builder
     * mode at once. Otherwise a field builder is made only when a nested builder is first
     * requested.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getVersionFieldBuilder();
        getExtensionUrisFieldBuilder();
        getExtensionsFieldBuilder();
        getReferredExprFieldBuilder();
        getBaseSchemaFieldBuilder();
        getAdvancedExtensionsFieldBuilder();
      }
    }
    /**
     * Resets every field. Singular field builders are disposed and dropped. Repeated field
     * builders are kept and emptied, so those lists stay in field-builder mode after clear.
     */
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      version_ = null;
      if (versionBuilder_ != null) {
        versionBuilder_.dispose();
        versionBuilder_ = null;
      }
      if (extensionUrisBuilder_ == null) {
        extensionUris_ = java.util.Collections.emptyList();
      } else {
        extensionUris_ = null;
        extensionUrisBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000002);
      if (extensionsBuilder_ == null) {
        extensions_ = java.util.Collections.emptyList();
      } else {
        extensions_ = null;
        extensionsBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      if (referredExprBuilder_ == null) {
        referredExpr_ = java.util.Collections.emptyList();
      } else {
        referredExpr_ = null;
        referredExprBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      baseSchema_ = null;
      if (baseSchemaBuilder_ != null) {
        baseSchemaBuilder_.dispose();
        baseSchemaBuilder_ = null;
      }
      advancedExtensions_ = null;
      if (advancedExtensionsBuilder_ != null) {
        advancedExtensionsBuilder_.dispose();
        advancedExtensionsBuilder_ = null;
      }
      expectedTypeUrls_ =
          com.google.protobuf.LazyStringArrayList.emptyList();
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ExtendedExpressionOuterClass.internal_static_lansavo_ExtendedExpression_descriptor;
    }

    @Override
    public ExtendedExpression getDefaultInstanceForType() {
      return ExtendedExpression.getDefaultInstance();
    }

    @Override
    public ExtendedExpression build() {
      // isInitialized is always true for this message, so the exception below is not reached.
      ExtendedExpression result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ExtendedExpression buildPartial() {
      // Builds without the initialization check. The repeated lists are handed over first.
      // buildPartial0 runs only if some builder bit is still set, because with no bits there is
      // nothing more to copy.
      ExtendedExpression result = new ExtendedExpression(this);
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Hands the three message lists to the result. In plain-list mode, a list this builder owns
     * (its bit is set) is wrapped read-only and the ownership bit is cleared. The builder and the
     * message then share one list, and the next builder edit makes a fresh copy instead of
     * altering the built message. A list the builder does not own is passed on as is.
     */
    private void buildPartialRepeatedFields(ExtendedExpression result) {
      if (extensionUrisBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          extensionUris_ = java.util.Collections.unmodifiableList(extensionUris_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.extensionUris_ = extensionUris_;
      } else {
        // In field-builder mode the field builder produces the list. The plain field is null then
        // and is not read.
        result.extensionUris_ = extensionUrisBuilder_.build();
      }
      if (extensionsBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          extensions_ = java.util.Collections.unmodifiableList(extensions_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.extensions_ = extensions_;
      } else {
        result.extensions_ = extensionsBuilder_.build();
      }
      if (referredExprBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          referredExpr_ = java.util.Collections.unmodifiableList(referredExpr_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.referredExpr_ = referredExpr_;
      } else {
        result.referredExpr_ = referredExprBuilder_.build();
      }
    }

    /**
     * Copies the singular fields and the string list into the message and translates the presence
     * bits, because the builder and the message number their bits differently. Builder bits are
     * 0x1 version, then 0x2, 0x4 and 0x8 for ownership of the extension URI, extension and
     * referred expression lists, then 0x10 base schema, 0x20 advanced extensions and 0x40 expected
     * type URLs. Message bits are 0x1 version, 0x2 base schema and 0x4 advanced extensions. For
     * example, builder bits 0x11 (version and base schema set) become message bits 0x3.
     */
    private void buildPartial0(ExtendedExpression result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.version_ = versionBuilder_ == null
            ? version_
            : versionBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      // Builder bit 0x10 becomes message bit 0x2. Getting either side wrong makes hasBaseSchema
      // and writeTo act on the wrong field.
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.baseSchema_ = baseSchemaBuilder_ == null
            ? baseSchema_
            : baseSchemaBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      // Builder bit 0x20 becomes message bit 0x4.
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.advancedExtensions_ = advancedExtensionsBuilder_ == null
            ? advancedExtensions_
            : advancedExtensionsBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      // The list is frozen and then shared with the message rather than copied. Because it is now
      // unmodifiable, the next edit on this builder goes through ensureExpectedTypeUrlsIsMutable,
      // which copies it, so the built message does not change afterwards. When bit 0x40 is clear,
      // the message keeps the empty list from its field initializer.
      if (((from_bitField0_ & 0x00000040) != 0)) {
        expectedTypeUrls_.makeImmutable();
        result.expectedTypeUrls_ = expectedTypeUrls_;
      }
      // The result is freshly constructed with no bits, so this sets exactly the translated
      // presence bits.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * An ExtendedExpression takes the typed merge. Any other message goes through the superclass's
     * reflective merge.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof ExtendedExpression) {
        return mergeFrom((ExtendedExpression)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges another message into this builder. Set singular message fields are merged field by
     * field. Repeated fields are appended after the existing entries in order, with no removal of
     * duplicates. Unknown fields are combined.
     */
    public Builder mergeFrom(ExtendedExpression other) {
      // Merging the default instance changes nothing; it is recognised by identity, not by equals.
      if (other == ExtendedExpression.getDefaultInstance()) return this;
      if (other.hasVersion()) {
        mergeVersion(other.getVersion());
      }
      if (extensionUrisBuilder_ == null) {
        if (!other.extensionUris_.isEmpty()) {
          // When this builder holds nothing yet, the other message's list is adopted by reference
          // instead of copied. The ownership bit is cleared so the first later edit copies it and
          // leaves the other message unchanged.
          if (extensionUris_.isEmpty()) {
            extensionUris_ = other.extensionUris_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureExtensionUrisIsMutable();
            extensionUris_.addAll(other.extensionUris_);
          }
          onChanged();
        }
      } else {
        if (!other.extensionUris_.isEmpty()) {
          // An empty field builder is discarded and the other list is borrowed in the same
          // not-owned state. A new field builder is made again only when the global
          // alwaysUseFieldBuilders flag is on.
          if (extensionUrisBuilder_.isEmpty()) {
            extensionUrisBuilder_.dispose();
            extensionUrisBuilder_ = null;
            extensionUris_ = other.extensionUris_;
            bitField0_ = (bitField0_ & ~0x00000002);
            extensionUrisBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getExtensionUrisFieldBuilder() : null;
          } else {
            extensionUrisBuilder_.addAllMessages(other.extensionUris_);
          }
        }
      }
      if (extensionsBuilder_ == null) {
        if (!other.extensions_.isEmpty()) {
          if (extensions_.isEmpty()) {
            extensions_ = other.extensions_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureExtensionsIsMutable();
            extensions_.addAll(other.extensions_);
          }
          onChanged();
        }
      } else {
        if (!other.extensions_.isEmpty()) {
          if (extensionsBuilder_.isEmpty()) {
            extensionsBuilder_.dispose();
            extensionsBuilder_ = null;
            extensions_ = other.extensions_;
            bitField0_ = (bitField0_ & ~0x00000004);
            extensionsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getExtensionsFieldBuilder() : null;
          } else {
            extensionsBuilder_.addAllMessages(other.extensions_);
          }
        }
      }
      if (referredExprBuilder_ == null) {
        if (!other.referredExpr_.isEmpty()) {
          if (referredExpr_.isEmpty()) {
            referredExpr_ = other.referredExpr_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureReferredExprIsMutable();
            referredExpr_.addAll(other.referredExpr_);
          }
          onChanged();
        }
      } else {
        if (!other.referredExpr_.isEmpty()) {
          if (referredExprBuilder_.isEmpty()) {
            referredExprBuilder_.dispose();
            referredExprBuilder_ = null;
            referredExpr_ = other.referredExpr_;
            bitField0_ = (bitField0_ & ~0x00000008);
            referredExprBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getReferredExprFieldBuilder() : null;
          } else {
            referredExprBuilder_.addAllMessages(other.referredExpr_);
          }
        }
      }
      if (other.hasBaseSchema()) {
        mergeBaseSchema(other.getBaseSchema());
      }
      if (other.hasAdvancedExtensions()) {
        mergeAdvancedExtensions(other.getAdvancedExtensions());
      }
      // Same borrowing for the strings, except that bit 0x40 must be set here so buildPartial0
      // carries the list over. The copy before later edits comes from the isModifiable check.
      if (!other.expectedTypeUrls_.isEmpty()) {
        if (expectedTypeUrls_.isEmpty()) {
          expectedTypeUrls_ = other.expectedTypeUrls_;
          bitField0_ |= 0x00000040;
        } else {
          ensureExpectedTypeUrlsIsMutable();
          expectedTypeUrls_.addAll(other.expectedTypeUrls_);
        }
        onChanged();
      }
      // onChanged runs even when only unknown fields were merged.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads fields from the wire until end of input or an end-group tag. Each tag is (field number
     * << 3) | wire type, and every field here is length-delimited (wire type 2). So field 1 is 10,
     * field 2 is 18, and field 7 (version) is 7 * 8 + 2 = 58. Fields may arrive in any order and
     * may repeat.
     */
    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // The registry is checked up front, so a null registry fails before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input.
            case 0:
              done = true;
              break;
            case 10: {
              io.lansavo.proto.SimpleExtensionURI m =
                  input.readMessage(
                      io.lansavo.proto.SimpleExtensionURI.parser(),
                      extensionRegistry);
              // Repeated entries are appended in wire order through whichever storage mode is
              // active, so a field that appears several times keeps all its entries.
              if (extensionUrisBuilder_ == null) {
                ensureExtensionUrisIsMutable();
                extensionUris_.add(m);
              } else {
                extensionUrisBuilder_.addMessage(m);
              }
              break;
            } // case 10
            case 18: {
              io.lansavo.proto.SimpleExtensionDeclaration m =
                  input.readMessage(
                      io.lansavo.proto.SimpleExtensionDeclaration.parser(),
                      extensionRegistry);
              if (extensionsBuilder_ == null) {
                ensureExtensionsIsMutable();
                extensions_.add(m);
              } else {
                extensionsBuilder_.addMessage(m);
              }
              break;
            } // case 18
            case 26: {
              io.lansavo.proto.ExpressionReference m =
                  input.readMessage(
                      io.lansavo.proto.ExpressionReference.parser(),
                      extensionRegistry);
              if (referredExprBuilder_ == null) {
                ensureReferredExprIsMutable();
                referredExpr_.add(m);
              } else {
                referredExprBuilder_.addMessage(m);
              }
              break;
            } // case 26
            // Reading into the existing nested builder merges a repeated occurrence of this
            // singular field with the earlier one instead of replacing it. The presence bit is set
            // only after the read succeeds.
            case 34: {
              input.readMessage(
                  getBaseSchemaFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  getAdvancedExtensionsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000020;
              break;
            } // case 42
            case 50: {
              // A string that is not valid UTF-8 fails the whole parse.
              String s = input.readStringRequireUtf8();
              ensureExpectedTypeUrlsIsMutable();
              expectedTypeUrls_.add(s);
              break;
            } // case 50
            case 58: {
              input.readMessage(
                  getVersionFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 58
            // Unrecognized fields are kept as unknown fields, so they are written out again on
            // serialization. A false return means an end-group tag closed this message.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Unwraps so that callers see the underlying IOException where there is one.
        throw e.unwrapIOException();
      } finally {
        // Runs on failure too, so listeners learn about fields that were filled in before the
        // error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder presence and ownership bits, laid out as described at buildPartial0. They are not
     * the same as the message's bits.
     */
    private int bitField0_;

    private io.lansavo.proto.Version version_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Version, io.lansavo.proto.Version.Builder, io.lansavo.proto.VersionOrBuilder> versionBuilder_;
    /**
     * <pre>
     * Lansavo version of the expression.
     * </pre>
     *
     * <code>.lansavo.Version version = 7;</code>
     * @return Whether the version field is set.
     */
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Lansavo version of the expression.
     * </pre>
     *
     * <code>.lansavo.Version version = 7;</code>
     * @return The version.
     */
    public io.lansavo.proto.Version getVersion() {
      if (versionBuilder_ == null) {
        return version_ == null ? io.lansavo.proto.Version.getDefaultInstance() : version_;
      } else {
        return versionBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Lansavo version of the expression.
     * </pre>
     *
     * <code>.lansavo.Version version = 7;</code>
     */
    public Builder setVersion(io.lansavo.proto.Version value) {
      // Exactly one of version_ and versionBuilder_ holds the value. Once the field builder
      // exists, version_ is null and all reads and writes go through the field builder.
      if (versionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        version_ = value;
      } else {
        versionBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Lansavo version of the expression.
     * </pre>
     *
     * <code>.lansavo.Version version = 7;</code>
     */
    public Builder setVersion(
        io.lansavo.proto.Version.Builder builderForValue) {
      if (versionBuilder_ == null) {
        // The argument builder is built at once, so later changes to it are not seen here.
        version_ = builderForValue.build();
      } else {
        versionBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Lansavo version of the expression.
     * </pre>
     *
     * <code>.lansavo.Version version = 7;</code>
     */
    public Builder mergeVersion(io.lansavo.proto.Version value) {
      // Merges into the current value only when that value is set and is not the default instance.
      // Otherwise the argument is adopted as the new value by reference.
      if (versionBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0) &&
          version_ != null &&
          version_ != io.lansavo.proto.Version.getDefaultInstance()) {
          getVersionBuilder().mergeFrom(value);
        } else {
          version_ = value;
        }
      } else {
        versionBuilder_.mergeFrom(value);
      }
      if (version_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Lansavo version of the expression.
     * </pre>
     *
     * <code>.lansavo.Version version = 7;</code>
     */
    public Builder clearVersion() {
      // Clearing also drops the field builder, so a Version.Builder handed out earlier no longer
      // affects this builder.
      bitField0_ = (bitField0_ & ~0x00000001);
      version_ = null;
      if (versionBuilder_ != null) {
        versionBuilder_.dispose();
        versionBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Lansavo version of the expression.
     * </pre>
     *
     * <code>.lansavo.Version version = 7;</code>
     */
    public io.lansavo.proto.Version.Builder getVersionBuilder() {
      // Marks the field present before returning the nested builder. Even an untouched nested
      // builder therefore makes hasVersion true and gets the field written.
      bitField0_ |= 0x00000001;
      onChanged();
      return getVersionFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Lansavo version of the expression.
     * </pre>
     *
     * <code>.lansavo.Version version = 7;</code>
     */
    public io.lansavo.proto.VersionOrBuilder getVersionOrBuilder() {
      if (versionBuilder_ != null) {
        return versionBuilder_.getMessageOrBuilder();
      } else {
        return version_ == null ?
            io.lansavo.proto.Version.getDefaultInstance() : version_;
      }
    }
    /**
     * <pre>
     * Lansavo version of the expression.
     * </pre>
     *
     * <code>.lansavo.Version version = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Version, io.lansavo.proto.Version.Builder, io.lansavo.proto.VersionOrBuilder>
        getVersionFieldBuilder() {
      // Seeds the field builder with the current value, or the default instance if unset.
      // Ownership then moves to the field builder, which is why version_ is nulled.
      if (versionBuilder_ == null) {
        versionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.Version, io.lansavo.proto.Version.Builder, io.lansavo.proto.VersionOrBuilder>(
                getVersion(),
                getParentForChildren(),
                isClean());
        version_ = null;
      }
      return versionBuilder_;
    }

    private java.util.List<io.lansavo.proto.SimpleExtensionURI> extensionUris_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write guard. Bit 0x2 set means extensionUris_ is a private ArrayList of this
     * builder. Clear means it may be the shared empty list or a list taken from another message,
     * so it is copied before the first change. Every plain-mode mutator of this list calls this
     * first.
     */
    private void ensureExtensionUrisIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        extensionUris_ = new java.util.ArrayList<io.lansavo.proto.SimpleExtensionURI>(extensionUris_);
        bitField0_ |= 0x00000002;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.SimpleExtensionURI, io.lansavo.proto.SimpleExtensionURI.Builder, io.lansavo.proto.SimpleExtensionURIOrBuilder> extensionUrisBuilder_;

    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public java.util.List<io.lansavo.proto.SimpleExtensionURI> getExtensionUrisList() {
      if (extensionUrisBuilder_ == null) {
        // Returns a read-only view of the live list, not a copy. Edits that reuse the same backing
        // list show through it.
        return java.util.Collections.unmodifiableList(extensionUris_);
      } else {
        return extensionUrisBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public int getExtensionUrisCount() {
      if (extensionUrisBuilder_ == null) {
        return extensionUris_.size();
      } else {
        return extensionUrisBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public io.lansavo.proto.SimpleExtensionURI getExtensionUris(int index) {
      if (extensionUrisBuilder_ == null) {
        return extensionUris_.get(index);
      } else {
        return extensionUrisBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public Builder setExtensionUris(
        int index, io.lansavo.proto.SimpleExtensionURI value) {
      // In plain mode null is rejected before the list is touched. In field-builder mode the call
      // goes straight to the field builder.
      if (extensionUrisBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExtensionUrisIsMutable();
        extensionUris_.set(index, value);
        onChanged();
      } else {
        extensionUrisBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public Builder setExtensionUris(
        int index, io.lansavo.proto.SimpleExtensionURI.Builder builderForValue) {
      if (extensionUrisBuilder_ == null) {
        ensureExtensionUrisIsMutable();
        extensionUris_.set(index, builderForValue.build());
        onChanged();
      } else {
        extensionUrisBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public Builder addExtensionUris(io.lansavo.proto.SimpleExtensionURI value) {
      if (extensionUrisBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExtensionUrisIsMutable();
        extensionUris_.add(value);
        onChanged();
      } else {
        extensionUrisBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public Builder addExtensionUris(
        int index, io.lansavo.proto.SimpleExtensionURI value) {
      if (extensionUrisBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExtensionUrisIsMutable();
        extensionUris_.add(index, value);
        onChanged();
      } else {
        extensionUrisBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public Builder addExtensionUris(
        io.lansavo.proto.SimpleExtensionURI.Builder builderForValue) {
      if (extensionUrisBuilder_ == null) {
        ensureExtensionUrisIsMutable();
        extensionUris_.add(builderForValue.build());
        onChanged();
      } else {
        extensionUrisBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public Builder addExtensionUris(
        int index, io.lansavo.proto.SimpleExtensionURI.Builder builderForValue) {
      if (extensionUrisBuilder_ == null) {
        ensureExtensionUrisIsMutable();
        extensionUris_.add(index, builderForValue.build());
        onChanged();
      } else {
        extensionUrisBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public Builder addAllExtensionUris(
        Iterable<? extends io.lansavo.proto.SimpleExtensionURI> values) {
      if (extensionUrisBuilder_ == null) {
        ensureExtensionUrisIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, extensionUris_);
        onChanged();
      } else {
        extensionUrisBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public Builder clearExtensionUris() {
      if (extensionUrisBuilder_ == null) {
        // Plain mode resets to the shared empty list and gives up ownership. Field-builder mode
        // empties the field builder in place.
        extensionUris_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        extensionUrisBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public Builder removeExtensionUris(int index) {
      if (extensionUrisBuilder_ == null) {
        ensureExtensionUrisIsMutable();
        // Removing an entry shifts later entries down by one index.
        extensionUris_.remove(index);
        onChanged();
      } else {
        extensionUrisBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public io.lansavo.proto.SimpleExtensionURI.Builder getExtensionUrisBuilder(
        int index) {
      // Asking for an element builder switches this list into field-builder mode for the rest of
      // this builder's life. clear does not switch it back.
      return getExtensionUrisFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public io.lansavo.proto.SimpleExtensionURIOrBuilder getExtensionUrisOrBuilder(
        int index) {
      if (extensionUrisBuilder_ == null) {
        return extensionUris_.get(index);  } else {
        return extensionUrisBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public java.util.List<? extends io.lansavo.proto.SimpleExtensionURIOrBuilder>
         getExtensionUrisOrBuilderList() {
      if (extensionUrisBuilder_ != null) {
        return extensionUrisBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(extensionUris_);
      }
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public io.lansavo.proto.SimpleExtensionURI.Builder addExtensionUrisBuilder() {
      // Appends a default element and returns its builder. Edits to that builder show up in this
      // list.
      return getExtensionUrisFieldBuilder().addBuilder(
          io.lansavo.proto.SimpleExtensionURI.getDefaultInstance());
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public io.lansavo.proto.SimpleExtensionURI.Builder addExtensionUrisBuilder(
        int index) {
      return getExtensionUrisFieldBuilder().addBuilder(
          index, io.lansavo.proto.SimpleExtensionURI.getDefaultInstance());
    }
    /**
     * <pre>
     * a list of yaml extension uris referred by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    public java.util.List<io.lansavo.proto.SimpleExtensionURI.Builder>
         getExtensionUrisBuilderList() {
      return getExtensionUrisFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.SimpleExtensionURI, io.lansavo.proto.SimpleExtensionURI.Builder, io.lansavo.proto.SimpleExtensionURIOrBuilder>
        getExtensionUrisFieldBuilder() {
      // The ownership bit tells the field builder whether it may change the list directly or must
      // copy it first. extensionUris_ is nulled because the field builder now holds the entries.
      if (extensionUrisBuilder_ == null) {
        extensionUrisBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.SimpleExtensionURI, io.lansavo.proto.SimpleExtensionURI.Builder, io.lansavo.proto.SimpleExtensionURIOrBuilder>(
                extensionUris_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        extensionUris_ = null;
      }
      return extensionUrisBuilder_;
    }

    private java.util.List<io.lansavo.proto.SimpleExtensionDeclaration> extensions_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write guard for the extensions list, keyed on bit 0x4.
     */
    private void ensureExtensionsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        extensions_ = new java.util.ArrayList<io.lansavo.proto.SimpleExtensionDeclaration>(extensions_);
        bitField0_ |= 0x00000004;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.SimpleExtensionDeclaration, io.lansavo.proto.SimpleExtensionDeclaration.Builder, io.lansavo.proto.SimpleExtensionDeclarationOrBuilder> extensionsBuilder_;

    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public java.util.List<io.lansavo.proto.SimpleExtensionDeclaration> getExtensionsList() {
      if (extensionsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(extensions_);
      } else {
        return extensionsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public int getExtensionsCount() {
      if (extensionsBuilder_ == null) {
        return extensions_.size();
      } else {
        return extensionsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public io.lansavo.proto.SimpleExtensionDeclaration getExtensions(int index) {
      if (extensionsBuilder_ == null) {
        return extensions_.get(index);
      } else {
        return extensionsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public Builder setExtensions(
        int index, io.lansavo.proto.SimpleExtensionDeclaration value) {
      if (extensionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExtensionsIsMutable();
        extensions_.set(index, value);
        onChanged();
      } else {
        extensionsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public Builder setExtensions(
        int index, io.lansavo.proto.SimpleExtensionDeclaration.Builder builderForValue) {
      if (extensionsBuilder_ == null) {
        ensureExtensionsIsMutable();
        extensions_.set(index, builderForValue.build());
        onChanged();
      } else {
        extensionsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public Builder addExtensions(io.lansavo.proto.SimpleExtensionDeclaration value) {
      if (extensionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExtensionsIsMutable();
        extensions_.add(value);
        onChanged();
      } else {
        extensionsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public Builder addExtensions(
        int index, io.lansavo.proto.SimpleExtensionDeclaration value) {
      if (extensionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExtensionsIsMutable();
        extensions_.add(index, value);
        onChanged();
      } else {
        extensionsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public Builder addExtensions(
        io.lansavo.proto.SimpleExtensionDeclaration.Builder builderForValue) {
      if (extensionsBuilder_ == null) {
        ensureExtensionsIsMutable();
        extensions_.add(builderForValue.build());
        onChanged();
      } else {
        extensionsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public Builder addExtensions(
        int index, io.lansavo.proto.SimpleExtensionDeclaration.Builder builderForValue) {
      if (extensionsBuilder_ == null) {
        ensureExtensionsIsMutable();
        extensions_.add(index, builderForValue.build());
        onChanged();
      } else {
        extensionsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public Builder addAllExtensions(
        Iterable<? extends io.lansavo.proto.SimpleExtensionDeclaration> values) {
      if (extensionsBuilder_ == null) {
        ensureExtensionsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, extensions_);
        onChanged();
      } else {
        extensionsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public Builder clearExtensions() {
      if (extensionsBuilder_ == null) {
        extensions_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        extensionsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public Builder removeExtensions(int index) {
      if (extensionsBuilder_ == null) {
        ensureExtensionsIsMutable();
        extensions_.remove(index);
        onChanged();
      } else {
        extensionsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public io.lansavo.proto.SimpleExtensionDeclaration.Builder getExtensionsBuilder(
        int index) {
      return getExtensionsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public io.lansavo.proto.SimpleExtensionDeclarationOrBuilder getExtensionsOrBuilder(
        int index) {
      if (extensionsBuilder_ == null) {
        return extensions_.get(index);  } else {
        return extensionsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public java.util.List<? extends io.lansavo.proto.SimpleExtensionDeclarationOrBuilder>
         getExtensionsOrBuilderList() {
      if (extensionsBuilder_ != null) {
        return extensionsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(extensions_);
      }
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public io.lansavo.proto.SimpleExtensionDeclaration.Builder addExtensionsBuilder() {
      return getExtensionsFieldBuilder().addBuilder(
          io.lansavo.proto.SimpleExtensionDeclaration.getDefaultInstance());
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public io.lansavo.proto.SimpleExtensionDeclaration.Builder addExtensionsBuilder(
        int index) {
      return getExtensionsFieldBuilder().addBuilder(
          index, io.lansavo.proto.SimpleExtensionDeclaration.getDefaultInstance());
    }
    /**
     * <pre>
     * a list of extensions leveraged by this expression.
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    public java.util.List<io.lansavo.proto.SimpleExtensionDeclaration.Builder>
         getExtensionsBuilderList() {
      return getExtensionsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.SimpleExtensionDeclaration, io.lansavo.proto.SimpleExtensionDeclaration.Builder, io.lansavo.proto.SimpleExtensionDeclarationOrBuilder>
        getExtensionsFieldBuilder() {
      // Same hand-over for the extensions list: ownership bit 0x4 goes along, and the plain field
      // is nulled.
      if (extensionsBuilder_ == null) {
        extensionsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.SimpleExtensionDeclaration, io.lansavo.proto.SimpleExtensionDeclaration.Builder, io.lansavo.proto.SimpleExtensionDeclarationOrBuilder>(
                extensions_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        extensions_ = null;
      }
      return extensionsBuilder_;
    }

    private java.util.List<io.lansavo.proto.ExpressionReference> referredExpr_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write guard for the referred expression list, keyed on bit 0x8.
     */
    private void ensureReferredExprIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        referredExpr_ = new java.util.ArrayList<io.lansavo.proto.ExpressionReference>(referredExpr_);
        bitField0_ |= 0x00000008;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.ExpressionReference, io.lansavo.proto.ExpressionReference.Builder, io.lansavo.proto.ExpressionReferenceOrBuilder> referredExprBuilder_;

    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public java.util.List<io.lansavo.proto.ExpressionReference> getReferredExprList() {
      if (referredExprBuilder_ == null) {
        return java.util.Collections.unmodifiableList(referredExpr_);
      } else {
        return referredExprBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public int getReferredExprCount() {
      if (referredExprBuilder_ == null) {
        return referredExpr_.size();
      } else {
        return referredExprBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public io.lansavo.proto.ExpressionReference getReferredExpr(int index) {
      if (referredExprBuilder_ == null) {
        return referredExpr_.get(index);
      } else {
        return referredExprBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public Builder setReferredExpr(
        int index, io.lansavo.proto.ExpressionReference value) {
      if (referredExprBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureReferredExprIsMutable();
        referredExpr_.set(index, value);
        onChanged();
      } else {
        referredExprBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public Builder setReferredExpr(
        int index, io.lansavo.proto.ExpressionReference.Builder builderForValue) {
      if (referredExprBuilder_ == null) {
        ensureReferredExprIsMutable();
        referredExpr_.set(index, builderForValue.build());
        onChanged();
      } else {
        referredExprBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public Builder addReferredExpr(io.lansavo.proto.ExpressionReference value) {
      if (referredExprBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureReferredExprIsMutable();
        referredExpr_.add(value);
        onChanged();
      } else {
        referredExprBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public Builder addReferredExpr(
        int index, io.lansavo.proto.ExpressionReference value) {
      if (referredExprBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureReferredExprIsMutable();
        referredExpr_.add(index, value);
        onChanged();
      } else {
        referredExprBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public Builder addReferredExpr(
        io.lansavo.proto.ExpressionReference.Builder builderForValue) {
      if (referredExprBuilder_ == null) {
        ensureReferredExprIsMutable();
        referredExpr_.add(builderForValue.build());
        onChanged();
      } else {
        referredExprBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public Builder addReferredExpr(
        int index, io.lansavo.proto.ExpressionReference.Builder builderForValue) {
      if (referredExprBuilder_ == null) {
        ensureReferredExprIsMutable();
        referredExpr_.add(index, builderForValue.build());
        onChanged();
      } else {
        referredExprBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public Builder addAllReferredExpr(
        Iterable<? extends io.lansavo.proto.ExpressionReference> values) {
      if (referredExprBuilder_ == null) {
        ensureReferredExprIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, referredExpr_);
        onChanged();
      } else {
        referredExprBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public Builder clearReferredExpr() {
      if (referredExprBuilder_ == null) {
        referredExpr_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        referredExprBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public Builder removeReferredExpr(int index) {
      if (referredExprBuilder_ == null) {
        ensureReferredExprIsMutable();
        referredExpr_.remove(index);
        onChanged();
      } else {
        referredExprBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public io.lansavo.proto.ExpressionReference.Builder getReferredExprBuilder(
        int index) {
      return getReferredExprFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public io.lansavo.proto.ExpressionReferenceOrBuilder getReferredExprOrBuilder(
        int index) {
      if (referredExprBuilder_ == null) {
        return referredExpr_.get(index);  } else {
        return referredExprBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public java.util.List<? extends io.lansavo.proto.ExpressionReferenceOrBuilder>
         getReferredExprOrBuilderList() {
      if (referredExprBuilder_ != null) {
        return referredExprBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(referredExpr_);
      }
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public io.lansavo.proto.ExpressionReference.Builder addReferredExprBuilder() {
      return getReferredExprFieldBuilder().addBuilder(
          io.lansavo.proto.ExpressionReference.getDefaultInstance());
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public io.lansavo.proto.ExpressionReference.Builder addReferredExprBuilder(
        int index) {
      return getReferredExprFieldBuilder().addBuilder(
          index, io.lansavo.proto.ExpressionReference.getDefaultInstance());
    }
    /**
     * <pre>
     * one or more expression trees.
     * </pre>
     *
     * <code>repeated .lansavo.ExpressionReference referred_expr = 3;</code>
     */
    public java.util.List<io.lansavo.proto.ExpressionReference.Builder>
         getReferredExprBuilderList() {
      return getReferredExprFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.ExpressionReference, io.lansavo.proto.ExpressionReference.Builder, io.lansavo.proto.ExpressionReferenceOrBuilder>
        getReferredExprFieldBuilder() {
      // Same hand-over for the referred expression list: ownership bit 0x8 goes along, and the
      // plain field is nulled.
      if (referredExprBuilder_ == null) {
        referredExprBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.ExpressionReference, io.lansavo.proto.ExpressionReference.Builder, io.lansavo.proto.ExpressionReferenceOrBuilder>(
                referredExpr_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        referredExpr_ = null;
      }
      return referredExprBuilder_;
    }

    private io.lansavo.proto.NamedStruct baseSchema_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder> baseSchemaBuilder_;
    /**
     * <pre>
     * the base schema (e.g. table schema)
     * </pre>
     *
     * <code>.lansavo.NamedStruct base_schema = 4;</code>
     * @return Whether the baseSchema field is set.
     */
    public boolean hasBaseSchema() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * the base schema (e.g. table schema)
     * </pre>
     *
     * <code>.lansavo.NamedStruct base_schema = 4;</code>
     * @return The baseSchema.
     */
    public io.lansavo.proto.NamedStruct getBaseSchema() {
      if (baseSchemaBuilder_ == null) {
        return baseSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : baseSchema_;
      } else {
        return baseSchemaBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * the base schema (e.g. table schema)
     * </pre>
     *
     * <code>.lansavo.NamedStruct base_schema = 4;</code>
     */
    public Builder setBaseSchema(io.lansavo.proto.NamedStruct value) {
      if (baseSchemaBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        baseSchema_ = value;
      } else {
        baseSchemaBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the base schema (e.g. table schema)
     * </pre>
     *
     * <code>.lansavo.NamedStruct base_schema = 4;</code>
     */
    public Builder setBaseSchema(
        io.lansavo.proto.NamedStruct.Builder builderForValue) {
      if (baseSchemaBuilder_ == null) {
        baseSchema_ = builderForValue.build();
      } else {
        baseSchemaBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the base schema (e.g. table schema)
     * </pre>
     *
     * <code>.lansavo.NamedStruct base_schema = 4;</code>
     */
    public Builder mergeBaseSchema(io.lansavo.proto.NamedStruct value) {
      if (baseSchemaBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0) &&
          baseSchema_ != null &&
          baseSchema_ != io.lansavo.proto.NamedStruct.getDefaultInstance()) {
          // Merging happens only into a set, non-default value. Otherwise the argument replaces
          // the current value.
          getBaseSchemaBuilder().mergeFrom(value);
        } else {
          baseSchema_ = value;
        }
      } else {
        baseSchemaBuilder_.mergeFrom(value);
      }
      if (baseSchema_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * the base schema (e.g. table schema)
     * </pre>
     *
     * <code>.lansavo.NamedStruct base_schema = 4;</code>
     */
    public Builder clearBaseSchema() {
      bitField0_ = (bitField0_ & ~0x00000010);
      baseSchema_ = null;
      if (baseSchemaBuilder_ != null) {
        baseSchemaBuilder_.dispose();
        baseSchemaBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the base schema (e.g. table schema)
     * </pre>
     *
     * <code>.lansavo.NamedStruct base_schema = 4;</code>
     */
    public io.lansavo.proto.NamedStruct.Builder getBaseSchemaBuilder() {
      // As with version, asking for the nested builder marks base schema present even if nothing
      // is changed.
      bitField0_ |= 0x00000010;
      onChanged();
      return getBaseSchemaFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * the base schema (e.g. table schema)
     * </pre>
     *
     * <code>.lansavo.NamedStruct base_schema = 4;</code>
     */
    public io.lansavo.proto.NamedStructOrBuilder getBaseSchemaOrBuilder() {
      if (baseSchemaBuilder_ != null) {
        return baseSchemaBuilder_.getMessageOrBuilder();
      } else {
        return baseSchema_ == null ?
            io.lansavo.proto.NamedStruct.getDefaultInstance() : baseSchema_;
      }
    }
    /**
     * <pre>
     * the base schema (e.g. table schema)
     * </pre>
     *
     * <code>.lansavo.NamedStruct base_schema = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder>
        getBaseSchemaFieldBuilder() {
      if (baseSchemaBuilder_ == null) {
        baseSchemaBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder>(
                getBaseSchema(),
                getParentForChildren(),
                isClean());
        baseSchema_ = null;
      }
      return baseSchemaBuilder_;
    }

    private io.lansavo.proto.AdvancedExtension advancedExtensions_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder> advancedExtensionsBuilder_;
    /**
     * <pre>
     * Additional extensions associated with this expression.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
     * @return Whether the advancedExtensions field is set.
     */
    public boolean hasAdvancedExtensions() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * Additional extensions associated with this expression.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
     * @return The advancedExtensions.
     */
    public io.lansavo.proto.AdvancedExtension getAdvancedExtensions() {
      if (advancedExtensionsBuilder_ == null) {
        return advancedExtensions_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtensions_;
      } else {
        return advancedExtensionsBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Additional extensions associated with this expression.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
     */
    public Builder setAdvancedExtensions(io.lansavo.proto.AdvancedExtension value) {
      if (advancedExtensionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        advancedExtensions_ = value;
      } else {
        advancedExtensionsBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Additional extensions associated with this expression.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
     */
    public Builder setAdvancedExtensions(
        io.lansavo.proto.AdvancedExtension.Builder builderForValue) {
      if (advancedExtensionsBuilder_ == null) {
        advancedExtensions_ = builderForValue.build();
      } else {
        advancedExtensionsBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Additional extensions associated with this expression.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
     */
    public Builder mergeAdvancedExtensions(io.lansavo.proto.AdvancedExtension value) {
      if (advancedExtensionsBuilder_ == null) {
        if (((bitField0_ & 0x00000020) != 0) &&
          advancedExtensions_ != null &&
          advancedExtensions_ != io.lansavo.proto.AdvancedExtension.getDefaultInstance()) {
          getAdvancedExtensionsBuilder().mergeFrom(value);
        } else {
          advancedExtensions_ = value;
        }
      } else {
        advancedExtensionsBuilder_.mergeFrom(value);
      }
      if (advancedExtensions_ != null) {
        bitField0_ |= 0x00000020;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Additional extensions associated with this expression.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
     */
    public Builder clearAdvancedExtensions() {
      bitField0_ = (bitField0_ & ~0x00000020);
      advancedExtensions_ = null;
      if (advancedExtensionsBuilder_ != null) {
        advancedExtensionsBuilder_.dispose();
        advancedExtensionsBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Additional extensions associated with this expression.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
     */
    public io.lansavo.proto.AdvancedExtension.Builder getAdvancedExtensionsBuilder() {
      // As with version, asking for the nested builder marks advanced extensions present even if
      // nothing is changed.
      bitField0_ |= 0x00000020;
      onChanged();
      return getAdvancedExtensionsFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Additional extensions associated with this expression.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
     */
    public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionsOrBuilder() {
      if (advancedExtensionsBuilder_ != null) {
        return advancedExtensionsBuilder_.getMessageOrBuilder();
      } else {
        return advancedExtensions_ == null ?
            io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtensions_;
      }
    }
    /**
     * <pre>
     * Additional extensions associated with this expression.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder>
        getAdvancedExtensionsFieldBuilder() {
      if (advancedExtensionsBuilder_ == null) {
        advancedExtensionsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder>(
                getAdvancedExtensions(),
                getParentForChildren(),
                isClean());
        advancedExtensions_ = null;
      }
      return advancedExtensionsBuilder_;
    }

    private com.google.protobuf.LazyStringArrayList expectedTypeUrls_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
    /**
     * Unlike the message lists, this string list tracks ownership through isModifiable rather than
     * a bit. A list frozen by makeImmutable or adopted from another message is therefore copied
     * here. Bit 0x40 is set in every case; it only means the list is carried into the built
     * message.
     */
    private void ensureExpectedTypeUrlsIsMutable() {
      if (!expectedTypeUrls_.isModifiable()) {
        expectedTypeUrls_ =
            new com.google.protobuf.LazyStringArrayList(expectedTypeUrls_);
      }
      bitField0_ |= 0x00000040;
    }
    /**
     * <pre>
     * A list of com.google.Any entities that this plan may use. Can be used to
     * warn if some embedded message types are unknown. Note that this list may
     * include message types that are ignorable (optimizations) or that are
     * unused. In many cases, a consumer may be able to work with a plan even if
     * one or more message types defined here are unknown.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 6;</code>
     * @return A list containing the expectedTypeUrls.
     */
    public com.google.protobuf.ProtocolStringList
        getExpectedTypeUrlsList() {
      // Freezes the list before handing it out, so callers cannot change it. The next edit on this
      // builder then copies the list.
      expectedTypeUrls_.makeImmutable();
      return expectedTypeUrls_;
    }
    /**
     * <pre>
     * A list of com.google.Any entities that this plan may use. Can be used to
     * warn if some embedded message types are unknown. Note that this list may
     * include message types that are ignorable (optimizations) or that are
     * unused. In many cases, a consumer may be able to work with a plan even if
     * one or more message types defined here are unknown.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 6;</code>
     * @return The count of expectedTypeUrls.
     */
    public int getExpectedTypeUrlsCount() {
      return expectedTypeUrls_.size();
    }
    /**
     * <pre>
     * A list of com.google.Any entities that this plan may use. Can be used to
     * warn if some embedded message types are unknown. Note that this list may
     * include message types that are ignorable (optimizations) or that are
     * unused. In many cases, a consumer may be able to work with a plan even if
     * one or more message types defined here are unknown.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 6;</code>
     * @param index The index of the element to return.
     * @return The expectedTypeUrls at the given index.
     */
    public String getExpectedTypeUrls(int index) {
      return expectedTypeUrls_.get(index);
    }
    /**
     * <pre>
     * A list of com.google.Any entities that this plan may use. Can be used to
     * warn if some embedded message types are unknown. Note that this list may
     * include message types that are ignorable (optimizations) or that are
     * unused. In many cases, a consumer may be able to work with a plan even if
     * one or more message types defined here are unknown.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 6;</code>
     * @param index The index of the value to return.
     * @return The bytes of the expectedTypeUrls at the given index.
     */
    public com.google.protobuf.ByteString
        getExpectedTypeUrlsBytes(int index) {
      return expectedTypeUrls_.getByteString(index);
    }
    /**
     * <pre>
     * A list of com.google.Any entities that this plan may use. Can be used to
     * warn if some embedded message types are unknown. Note that this list may
     * include message types that are ignorable (optimizations) or that are
     * unused. In many cases, a consumer may be able to work with a plan even if
     * one or more message types defined here are unknown.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 6;</code>
     * @param index The index to set the value at.
     * @param value The expectedTypeUrls to set.
     * @return This builder for chaining.
     */
    public Builder setExpectedTypeUrls(
        int index, String value) {
      // Null is rejected before the list is touched, so a failed call leaves the builder
      // unchanged.
      if (value == null) { throw new NullPointerException(); }
      ensureExpectedTypeUrlsIsMutable();
      expectedTypeUrls_.set(index, value);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * A list of com.google.Any entities that this plan may use. Can be used to
     * warn if some embedded message types are unknown. Note that this list may
     * include message types that are ignorable (optimizations) or that are
     * unused. In many cases, a consumer may be able to work with a plan even if
     * one or more message types defined here are unknown.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 6;</code>
     * @param value The expectedTypeUrls to add.
     * @return This builder for chaining.
     */
    public Builder addExpectedTypeUrls(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ensureExpectedTypeUrlsIsMutable();
      expectedTypeUrls_.add(value);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * A list of com.google.Any entities that this plan may use. Can be used to
     * warn if some embedded message types are unknown. Note that this list may
     * include message types that are ignorable (optimizations) or that are
     * unused. In many cases, a consumer may be able to work with a plan even if
     * one or more message types defined here are unknown.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 6;</code>
     * @param values The expectedTypeUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllExpectedTypeUrls(
        Iterable<String> values) {
      ensureExpectedTypeUrlsIsMutable();
      // The whole iterable is appended in iteration order after the existing entries.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, expectedTypeUrls_);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * A list of com.google.Any entities that this plan may use. Can be used to
     * warn if some embedded message types are unknown. Note that this list may
     * include message types that are ignorable (optimizations) or that are
     * unused. In many cases, a consumer may be able to work with a plan even if
     * one or more message types defined here are unknown.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearExpectedTypeUrls() {
      // Resets to the shared empty list and clears bit 0x40, so a message built next keeps its own
      // empty list.
      expectedTypeUrls_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
      bitField0_ = (bitField0_ & ~0x00000040);;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * A list of com.google.Any entities that this plan may use. Can be used to
     * warn if some embedded message types are unknown. Note that this list may
     * include message types that are ignorable (optimizations) or that are
     * unused. In many cases, a consumer may be able to work with a plan even if
     * one or more message types defined here are unknown.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 6;</code>
     * @param value The bytes of the expectedTypeUrls to add.
     * @return This builder for chaining.
     */
    public Builder addExpectedTypeUrlsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes must be valid UTF-8. They are checked before the list changes and are then
      // stored as given, without conversion.
      checkByteStringIsUtf8(value);
      ensureExpectedTypeUrlsIsMutable();
      expectedTypeUrls_.add(value);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:lansavo.ExtendedExpression)
  }

  // @@protoc_insertion_point(class_scope:lansavo.ExtendedExpression)
  private static final ExtendedExpression DEFAULT_INSTANCE;
  static {
    // A single shared empty instance. mergeFrom and toBuilder recognise it by identity.
    DEFAULT_INSTANCE = new ExtendedExpression();
  }

  public static ExtendedExpression getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<ExtendedExpression>
      PARSER = new com.google.protobuf.AbstractParser<ExtendedExpression>() {
    @Override
    public ExtendedExpression parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parses through a fresh builder. On any failure, the fields read so far are attached to the
      // exception as an unfinished message. A plain IOException is wrapped so the declared
      // InvalidProtocolBufferException is what escapes.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // No initialization check is made here. This message type has no required fields in any
      // case.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<ExtendedExpression> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<ExtendedExpression> getParserForType() {
    return PARSER;
  }

  @Override
  public ExtendedExpression getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
