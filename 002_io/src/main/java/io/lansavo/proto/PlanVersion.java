/*
 * Defines a protocol buffers message with one optional nested Version field, number 6, plus its
 * Builder and parser. Every static parseFrom overload goes through PARSER, which fills a fresh
 * Builder from a CodedInputStream and returns buildPartial. Both the message and the Builder track
 * whether the field is present in bit 0 of bitField0_, and buildPartial0 copies that bit into the
 * built message. The message caches its size, hash code and initialization state after the first
 * computation. The Builder keeps the Version either as a plain value or inside a lazily created
 * SingleFieldBuilderV3.
 */
package io.lansavo.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PlanVersion extends GeneratedMessageV3 implements PlanVersionOrBuilder {
    /**
     * Shared empty message with the field absent. toBuilder and Builder.mergeFrom compare against
     * it by identity to skip needless work.
     */
    private static final PlanVersion DEFAULT_INSTANCE = new PlanVersion();
    /**
     * When parsing fails, each catch attaches what was read so far as the unfinished message, so a
     * caller catching the exception can still inspect the partial data.
     */
    private static final Parser<PlanVersion> PARSER = new AbstractParser<PlanVersion>() {
        @Override
        public PlanVersion parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = PlanVersion.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
                // buildPartial skips the initialization check. For this message that check always
                // passes anyway, because isInitialized has no required fields to test.
                return builder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e2) {
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e3) {
                // A plain stream IOException is wrapped so that the method only ever throws the
                // InvalidProtocolBufferException its signature declares.
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
            }
        }
    };
    /**
     * Field number 6 with wire type 2 (length-delimited) gives the tag 50 that the Builder's parse
     * loop matches: 6 << 3 | 2 = 50.
     */
    public static final int VERSION_FIELD_NUMBER = 6;
    private static final long serialVersionUID = 0;
    /**
     * Bit 0 (value 1) is set when version was explicitly given. A Version equal to its default
     * instance still counts as present once the bit is set.
     */
    private int bitField0_;
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Null while the field is unset. The getters return Version's default instance instead of
     * null.
     */
    private Version version_;

    private PlanVersion(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        // Starts at -1 so the first isInitialized call computes and stores the result.
        this.memoizedIsInitialized = (byte) -1;
    }

    private PlanVersion() {
        this.memoizedIsInitialized = (byte) -1;
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new PlanVersion();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PlanOuterClass.internal_static_lansavo_PlanVersion_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return PlanOuterClass.internal_static_lansavo_PlanVersion_fieldAccessorTable.ensureFieldAccessorsInitialized(PlanVersion.class, Builder.class);
    }

    @Override
    public boolean hasVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public Version getVersion() {
        // Never returns null, so callers can read nested fields without checking hasVersion first.
        // They must use hasVersion to tell "absent" from "default".
        if (this.version_ == null) {
            return Version.getDefaultInstance();
        }
        return this.version_;
    }

    @Override
    public VersionOrBuilder getVersionOrBuilder() {
        if (this.version_ == null) {
            return Version.getDefaultInstance();
        }
        return this.version_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // The message has no required fields, so the answer is always true. It is stored so later
        // calls return at once.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The field is written only when its presence bit is set, so an absent version adds no
        // bytes. Unknown fields are written afterwards, so data this class does not recognise
        // survives a parse and reserialize round trip.
        if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(6, getVersion());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed. Caching is sound because the built message is
        // never modified.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) != 0) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // bytes.
            size2 = 0 + CodedOutputStream.computeMessageSize(6, getVersion());
        }
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlanVersion)) {
            // Any other type is left to the superclass comparison.
            return super.equals(obj);
        }
        PlanVersion other = (PlanVersion) obj;
        if (hasVersion() != other.hasVersion()) {
            return false;
        }
        // Presence already matches at this point, so the values are compared only when both sides
        // have the field. The unknown fields must also be equal.
        if ((!hasVersion() || getVersion().equals(other.getVersion())) && getUnknownFields().equals(other.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not computed", so a hash that happens to be 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Starts from 19 * 41 = 779 plus the descriptor's hash. If the field is present, it mixes
        // in the field number 6 with primes 37 and 53, then the field's hash. Unknown fields are
        // mixed in last with 29.
        int hash = (19 * 41) + getDescriptor().hashCode();
        if (hasVersion()) {
            hash = (((hash * 37) + 6) * 53) + getVersion().hashCode();
        }
        int hash2 = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    /**
     * The byte-based overloads throw InvalidProtocolBufferException directly. The stream overloads
     * below go through parseWithIOException, so real I/O failures reach the caller as IOException.
     */
    public static PlanVersion parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PlanVersion parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PlanVersion parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PlanVersion parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PlanVersion parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PlanVersion parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PlanVersion parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PlanVersion parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited form reads a varint length prefix first. That lets several messages share one
     * stream, each read back with one call.
     */
    public static PlanVersion parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static PlanVersion parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PlanVersion parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PlanVersion parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Asking the default instance for a builder yields a new, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PlanVersion prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Merging the empty default instance would add nothing, so that merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent is notified through onChanged when this nested builder changes, so an
        // enclosing builder knows to rebuild.
        return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PlanVersionOrBuilder {
        private int bitField0_;
        /**
         * Null until a nested builder is needed. After getVersionFieldBuilder creates it, version_
         * is set to null and this builder holds the value.
         */
        private SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> versionBuilder_;
        private Version version_;

        public static final Descriptors.Descriptor getDescriptor() {
            return PlanOuterClass.internal_static_lansavo_PlanVersion_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PlanOuterClass.internal_static_lansavo_PlanVersion_fieldAccessorTable.ensureFieldAccessorsInitialized(PlanVersion.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders, a flag inherited from GeneratedMessageV3, forces the nested
            // field builder to be created up front instead of on demand.
            if (PlanVersion.alwaysUseFieldBuilders) {
                getVersionFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            // Clearing resets the presence bit and drops both forms of the value. dispose detaches
            // the nested builder from this parent so later edits to it no longer mark this builder
            // changed.
            this.bitField0_ = 0;
            this.version_ = null;
            SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> singleFieldBuilderV3 = this.versionBuilder_;
            if (singleFieldBuilderV3 != null) {
                singleFieldBuilderV3.dispose();
                this.versionBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return PlanOuterClass.internal_static_lansavo_PlanVersion_descriptor;
        }

        @Override
        public PlanVersion getDefaultInstanceForType() {
            return PlanVersion.getDefaultInstance();
        }

        @Override
        public PlanVersion build() {
            PlanVersion result = buildPartial();
            // Because isInitialized always returns true, build returns the partial result and the
            // exception below is not reached for this message.
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        @Override
        public PlanVersion buildPartial() {
            PlanVersion result = new PlanVersion(this);
            // With no bits set there is nothing to copy, and the result keeps a null version_ and
            // reports the field absent.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(PlanVersion result) {
            int to_bitField0_ = 0;
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) != 0) {
                SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> singleFieldBuilderV3 = this.versionBuilder_;
                // The value comes from the field builder when one exists, otherwise from the plain
                // version_ value.
                result.version_ = singleFieldBuilderV3 == null ? this.version_ : singleFieldBuilderV3.build();
                to_bitField0_ = 0 | 1;
            }
            // OR-ing keeps any bits already on the result rather than overwriting them.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of other types fall back to the superclass's descriptor-driven merge.
            if (other instanceof PlanVersion) {
                return mergeFrom((PlanVersion) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(PlanVersion other) {
            // Compared by identity, since the empty default instance contributes nothing.
            if (other == PlanVersion.getDefaultInstance()) {
                return this;
            }
            if (other.hasVersion()) {
                // mergeVersion combines the incoming Version with any existing one instead of
                // replacing it.
                mergeVersion(other.getVersion());
            }
            // onChanged runs after the merge so an enclosing builder sees the update.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry leads to the NullPointerException thrown at the end.
            if (extensionRegistry != null) {
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // readTag returns 0 at the end of the input, which ends the loop.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 50) {
                            // readMessage merges into the nested builder. If field 6 appears more
                            // than once, the occurrences are merged rather than the last one
                            // winning.
                            input.readMessage(getVersionFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // If the protocol buffers exception wraps an underlying IOException, that
                    // original exception is rethrown.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails partway, because fields may already have been
                    // changed by then.
                    onChanged();
                }
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasVersion() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public Version getVersion() {
            SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> singleFieldBuilderV3 = this.versionBuilder_;
            if (singleFieldBuilderV3 == null) {
                // No nested builder yet, so the plain value or the default instance is returned.
                return this.version_ == null ? Version.getDefaultInstance() : this.version_;
            }
            return singleFieldBuilderV3.getMessage();
        }

        public Builder setVersion(Version value) {
            SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> singleFieldBuilderV3 = this.versionBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (value != null) {
                    this.version_ = value;
                } else {
                    // A null value is rejected on this path instead of clearing the field.
                    // clearVersion is the way to remove it.
                    throw new NullPointerException();
                }
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setVersion(Version.Builder builderForValue) {
            SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> singleFieldBuilderV3 = this.versionBuilder_;
            if (singleFieldBuilderV3 == null) {
                // The builder is built immediately, so later changes to builderForValue are not
                // reflected in this message.
                this.version_ = builderForValue.build();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder mergeVersion(Version value) {
            SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> singleFieldBuilderV3 = this.versionBuilder_;
            if (singleFieldBuilderV3 == null) {
                // There is nothing to merge into when the field is absent, null or the default
                // instance, so the incoming value replaces it. Otherwise, with A present and B
                // incoming, A's nested builder merges B: fields set in B override A's, and the
                // rest of A is kept.
                if ((this.bitField0_ & 1) == 0 || this.version_ == null || this.version_ == Version.getDefaultInstance()) {
                    this.version_ = value;
                } else {
                    getVersionBuilder().mergeFrom(value);
                }
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            if (this.version_ != null) {
                this.bitField0_ |= 1;
                onChanged();
            }
            return this;
        }

        public Builder clearVersion() {
            // -2 has every bit set except bit 0, so only the presence bit is cleared.
            this.bitField0_ &= -2;
            this.version_ = null;
            SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> singleFieldBuilderV3 = this.versionBuilder_;
            if (singleFieldBuilderV3 != null) {
                singleFieldBuilderV3.dispose();
                this.versionBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Version.Builder getVersionBuilder() {
            // The field is marked present before the builder is returned. Just fetching it makes
            // hasVersion true even if nothing is edited.
            this.bitField0_ |= 1;
            onChanged();
            return getVersionFieldBuilder().getBuilder();
        }

        @Override
        public VersionOrBuilder getVersionOrBuilder() {
            SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> singleFieldBuilderV3 = this.versionBuilder_;
            if (singleFieldBuilderV3 != null) {
                // With a nested builder present, its live message-or-builder view is returned
                // instead of a built snapshot.
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            return this.version_ == null ? Version.getDefaultInstance() : this.version_;
        }

        private SingleFieldBuilderV3<Version, Version.Builder, VersionOrBuilder> getVersionFieldBuilder() {
            if (this.versionBuilder_ == null) {
                // The new field builder is seeded with the current value, this builder's
                // parent-notification target and its clean state. version_ is then set to null so
                // the value is held in one place only.
                this.versionBuilder_ = new SingleFieldBuilderV3<>(getVersion(), getParentForChildren(), isClean());
                this.version_ = null;
            }
            return this.versionBuilder_;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message with the field absent, also the starting point for newBuilder.
     */
    public static PlanVersion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same PARSER that all the static parseFrom methods use.
     */
    public static Parser<PlanVersion> parser() {
        return PARSER;
    }

    @Override
    public Parser<PlanVersion> getParserForType() {
        return PARSER;
    }

    @Override
    public PlanVersion getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
