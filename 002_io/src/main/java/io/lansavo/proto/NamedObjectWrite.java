/*
 * Defines an immutable Protocol Buffers message that holds a repeated list of UTF-8 names (field
 * 1) and an optional AdvancedExtension submessage (field 10), plus a mutable nested Builder.
 * Parsing runs from a static parseFrom through PARSER, which makes a fresh Builder, reads tags in
 * Builder.mergeFrom(CodedInputStream), and then copies the fields into a message in buildPartial0.
 * Output goes through writeTo, and getSerializedSize and hashCode cache their results because a
 * built message never changes. The Builder keeps its own presence bits: 0x1 for names and 0x2 for
 * the extension. The message keeps only one bit, 0x1, for the extension, so buildPartial0 remaps
 * it.
 */
package io.lansavo.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NamedObjectWrite extends GeneratedMessageV3 implements NamedObjectWriteOrBuilder {
	private static final long serialVersionUID = 0L;

	private NamedObjectWrite(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Used for DEFAULT_INSTANCE and newInstance; the names list starts as the shared empty,
	 * unmodifiable list.
	 */
	private NamedObjectWrite() {
		this.names_ = LazyStringArrayList.emptyList();
	}

	protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
		return new NamedObjectWrite();
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return Algebra.internal_static_lansavo_NamedObjectWrite_descriptor;
	}

	@Override
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return Algebra.internal_static_lansavo_NamedObjectWrite_fieldAccessorTable
				.ensureFieldAccessorsInitialized(NamedObjectWrite.class, NamedObjectWrite.Builder.class);
	}

	/**
	 * Only bit 0x1 is used, and it marks the extension as present; names have no presence bit, and
	 * an empty list means no names were set.
	 */
	private int bitField0_;
	public static final int NAMES_FIELD_NUMBER = 1;
	private LazyStringArrayList names_ = LazyStringArrayList.emptyList();

	@Override
	public ProtocolStringList getNamesList() {
		return names_;
	}

	@Override
	public int getNamesCount() {
		return names_.size();
	}

	@Override
	public String getNames(int index) {
		return names_.get(index);
	}

	@Override
	public ByteString getNamesBytes(int index) {
		return names_.getByteString(index);
	}

	public static final int ADVANCED_EXTENSION_FIELD_NUMBER = 10;
	private AdvancedExtension advancedExtension_;

	@Override
	public boolean hasAdvancedExtension() {
		// Presence is read from the bit rather than a null check, so an extension set to its
		// default value still counts as present and is written out.
		return ((bitField0_ & 0x00000001) != 0);
	}

	@Override
	public AdvancedExtension getAdvancedExtension() {
		// Never returns null; an absent extension reads as AdvancedExtension's default instance.
		return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance() : advancedExtension_;
	}

	@Override
	public AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
		return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance() : advancedExtension_;
	}

	/**
	 * -1 means not yet checked, 1 means initialized and 0 means not; no field here is required, so
	 * the first check stores 1.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Each name is written as its own field-1 entry; getRaw hands over whichever String or
		// ByteString form is stored without converting it. Fields go out in ascending field
		// number, with unknown fields last.
		for (int i = 0; i < names_.size(); i++) {
			GeneratedMessageV3.writeString(output, 1, names_.getRaw(i));
		}
		if (((bitField0_ & 0x00000001) != 0)) {
			output.writeMessage(10, getAdvancedExtension());
		}
		getUnknownFields().writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		// -1 means not computed; caching is valid because the message cannot change after it is
		// built.
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		{
			int dataSize = 0;
			for (int i = 0; i < names_.size(); i++) {
				dataSize += computeStringSizeNoTag(names_.getRaw(i));
			}
			size += dataSize;
			// Field 1 with wire type 2 has tag (1<<3)|2 = 10, which fits in one byte, so each name
			// costs one tag byte. Example: names "ab" and "c" give dataSize (1+2)+(1+1) = 5, plus
			// 2 tag bytes, for 7.
			size += 1 * getNamesList().size();
		}
		if (((bitField0_ & 0x00000001) != 0)) {
			size += CodedOutputStream.computeMessageSize(10, getAdvancedExtension());
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		// Any other object is handed to the superclass comparison.
		if (!(obj instanceof NamedObjectWrite)) {
			return super.equals(obj);
		}
		NamedObjectWrite other = (NamedObjectWrite) obj;

		if (!getNamesList().equals(other.getNamesList()))
			return false;
		if (hasAdvancedExtension() != other.hasAdvancedExtension())
			return false;
		if (hasAdvancedExtension()) {
			if (!getAdvancedExtension().equals(other.getAdvancedExtension()))
				return false;
		}
		if (!getUnknownFields().equals(other.getUnknownFields()))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// 0 means not computed, so a hash that really comes out as 0 is recomputed on every call.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		// The descriptor is mixed in first, and each present field's number is mixed in before its
		// value, so equal values held in different fields hash differently.
		hash = (19 * hash) + getDescriptor().hashCode();
		if (getNamesCount() > 0) {
			hash = (37 * hash) + NAMES_FIELD_NUMBER;
			hash = (53 * hash) + getNamesList().hashCode();
		}
		if (hasAdvancedExtension()) {
			hash = (37 * hash) + ADVANCED_EXTENSION_FIELD_NUMBER;
			hash = (53 * hash) + getAdvancedExtension().hashCode();
		}
		hash = (29 * hash) + getUnknownFields().hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	public static NamedObjectWrite parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static NamedObjectWrite parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static NamedObjectWrite parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static NamedObjectWrite parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static NamedObjectWrite parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static NamedObjectWrite parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static NamedObjectWrite parseFrom(InputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static NamedObjectWrite parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public static NamedObjectWrite parseDelimitedFrom(InputStream input) throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}

	public static NamedObjectWrite parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	public static NamedObjectWrite parseFrom(CodedInputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static NamedObjectWrite parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public NamedObjectWrite.Builder newBuilderForType() {
		return newBuilder();
	}

	public static NamedObjectWrite.Builder newBuilder() {
		// The default instance's toBuilder returns a bare Builder without merging anything into
		// it.
		return DEFAULT_INSTANCE.toBuilder();
	}

	public static NamedObjectWrite.Builder newBuilder(NamedObjectWrite prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	@Override
	public NamedObjectWrite.Builder toBuilder() {
		// Skips merging when the source is the empty default, since that would add nothing.
		return this == DEFAULT_INSTANCE ? new NamedObjectWrite.Builder() : new NamedObjectWrite.Builder().mergeFrom(this);
	}

	@Override
	protected NamedObjectWrite.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
		NamedObjectWrite.Builder builder = new NamedObjectWrite.Builder(parent);
		return builder;
	}

	/**
	 * Mutable counterpart of the message; setters record presence in bitField0_ and call onChanged
	 * so any parent builder is notified.
	 */
	public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NamedObjectWriteOrBuilder {
		public static final Descriptors.Descriptor getDescriptor() {
			return Algebra.internal_static_lansavo_NamedObjectWrite_descriptor;
		}

		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return Algebra.internal_static_lansavo_NamedObjectWrite_fieldAccessorTable
					.ensureFieldAccessorsInitialized(NamedObjectWrite.class, NamedObjectWrite.Builder.class);
		}

		private Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(GeneratedMessageV3.BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}

		private void maybeForceBuilderInitialization() {
			// When the library flag is on, the nested extension builder is created eagerly instead
			// of on first use.
			if (NamedObjectWrite.alwaysUseFieldBuilders) {
				getAdvancedExtensionFieldBuilder();
			}
		}

		@Override
		public NamedObjectWrite.Builder clear() {
			super.clear();
			bitField0_ = 0;
			names_ = LazyStringArrayList.emptyList();
			advancedExtension_ = null;
			// dispose detaches the nested builder from this one, so later edits through a
			// reference to it are no longer reported to this Builder.
			if (advancedExtensionBuilder_ != null) {
				advancedExtensionBuilder_.dispose();
				advancedExtensionBuilder_ = null;
			}
			return this;
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return Algebra.internal_static_lansavo_NamedObjectWrite_descriptor;
		}

		@Override
		public NamedObjectWrite getDefaultInstanceForType() {
			return NamedObjectWrite.getDefaultInstance();
		}

		@Override
		public NamedObjectWrite build() {
			// The message's isInitialized always returns true here, so build behaves like
			// buildPartial and never throws.
			NamedObjectWrite result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public NamedObjectWrite buildPartial() {
			NamedObjectWrite result = new NamedObjectWrite(this);
			// With no bits set, the new message keeps its empty names list and absent extension.
			if (bitField0_ != 0) {
				buildPartial0(result);
			}
			onBuilt();
			return result;
		}

		private void buildPartial0(NamedObjectWrite result) {
			int from_bitField0_ = bitField0_;
			if (((from_bitField0_ & 0x00000001) != 0)) {
				// The list is frozen and shared with the message; the next edit in this Builder
				// goes through ensureNamesIsMutable, which copies it, so the built message keeps
				// its contents.
				names_.makeImmutable();
				result.names_ = names_;
			}
			// The builder's bit 2 (advanced extension) maps to the message's bit 1.
			int to_bitField0_ = 0;
			if (((from_bitField0_ & 0x00000002) != 0)) {
				// Takes the value from the nested builder when one exists, because the plain field
				// is null once that builder is in use.
				result.advancedExtension_ = advancedExtensionBuilder_ == null ? advancedExtension_ : advancedExtensionBuilder_.build();
				to_bitField0_ |= 0x00000001;
			}
			result.bitField0_ |= to_bitField0_;
		}

		@Override
		public NamedObjectWrite.Builder clone() {
			return super.clone();
		}

		@Override
		public NamedObjectWrite.Builder setField(Descriptors.FieldDescriptor field, Object value) {
			return super.setField(field, value);
		}

		@Override
		public NamedObjectWrite.Builder clearField(Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}

		@Override
		public NamedObjectWrite.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}

		@Override
		public NamedObjectWrite.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
			return super.setRepeatedField(field, index, value);
		}

		@Override
		public NamedObjectWrite.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
			return super.addRepeatedField(field, value);
		}

		@Override
		public NamedObjectWrite.Builder mergeFrom(Message other) {
			if (other instanceof NamedObjectWrite) {
				return mergeFrom((NamedObjectWrite) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		public NamedObjectWrite.Builder mergeFrom(NamedObjectWrite other) {
			// Comparing by identity against the default instance skips all work for an empty
			// source.
			if (other == NamedObjectWrite.getDefaultInstance())
				return this;
			if (!other.names_.isEmpty()) {
				if (names_.isEmpty()) {
					// Adopts the other message's list by reference. A message's list is never
					// modifiable, so a later edit here copies it first.
					names_ = other.names_;
					bitField0_ |= 0x00000001;
				} else {
					ensureNamesIsMutable();
					names_.addAll(other.names_);
				}
				onChanged();
			}
			if (other.hasAdvancedExtension()) {
				mergeAdvancedExtension(other.getAdvancedExtension());
			}
			this.mergeUnknownFields(other.getUnknownFields());
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			return true;
		}

		@Override
		public NamedObjectWrite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			// A null registry is rejected up front, even when the input holds no submessages.
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					// Tag 0 means end of input; 10 is field 1 and 82 is (10<<3)|2, both
					// length-delimited.
					switch (tag) {
						case 0:
							done = true;
							break;
						case 10: {
							// Rejects names whose bytes are not valid UTF-8.
							String s = input.readStringRequireUtf8();
							ensureNamesIsMutable();
							names_.add(s);
							break;
						} // case 10
						case 82: {
							// Reads into the nested builder, so repeated field-10 entries merge
							// into one extension instead of replacing each other.
							input.readMessage(getAdvancedExtensionFieldBuilder().getBuilder(), extensionRegistry);
							bitField0_ |= 0x00000002;
							break;
						} // case 82
						default: {
							// Unknown tags are kept as unknown fields; a false return means an
							// end-group tag, which stops the loop.
							if (!super.parseUnknownField(input, extensionRegistry, tag)) {
								done = true; // was an endgroup tag
							}
							break;
						} // default:
					} // switch (tag)
				} // while (!done)
			} catch (InvalidProtocolBufferException e) {
				// If the parse error wraps an IOException, that IOException is rethrown instead.
				throw e.unwrapIOException();
			} finally {
				// Runs even when parsing fails partway, so a parent builder still learns of the
				// fields merged so far.
				onChanged();
			} // finally
			return this;
		}

		private int bitField0_;
		private LazyStringArrayList names_ = LazyStringArrayList.emptyList();

		/**
		 * Copy-on-write: a frozen or shared list is copied before the first edit. The names bit is
		 * set even if the caller then changes nothing.
		 */
		private void ensureNamesIsMutable() {
			if (!names_.isModifiable()) {
				names_ = new LazyStringArrayList(names_);
			}
			bitField0_ |= 0x00000001;
		}

		public ProtocolStringList getNamesList() {
			// Freezes the list before handing it out, so the caller's view stays fixed; the next
			// edit works on a copy.
			names_.makeImmutable();
			return names_;
		}

		public int getNamesCount() {
			return names_.size();
		}

		public String getNames(int index) {
			return names_.get(index);
		}

		public ByteString getNamesBytes(int index) {
			return names_.getByteString(index);
		}

		public NamedObjectWrite.Builder setNames(int index, String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureNamesIsMutable();
			names_.set(index, value);
			bitField0_ |= 0x00000001;
			onChanged();
			return this;
		}

		public NamedObjectWrite.Builder addNames(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureNamesIsMutable();
			names_.add(value);
			bitField0_ |= 0x00000001;
			onChanged();
			return this;
		}

		public NamedObjectWrite.Builder addAllNames(Iterable<String> values) {
			ensureNamesIsMutable();
			AbstractMessageLite.Builder.addAll(values, names_);
			bitField0_ |= 0x00000001;
			onChanged();
			return this;
		}

		public NamedObjectWrite.Builder clearNames() {
			// Replaces the list instead of emptying it in place, so lists already handed out or
			// shared with built messages stay unchanged.
			names_ = LazyStringArrayList.emptyList();
			bitField0_ = (bitField0_ & ~0x00000001);
			onChanged();
			return this;
		}

		public NamedObjectWrite.Builder addNamesBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Rejects bytes that are not valid UTF-8, so every stored name will also pass the
			// check made on parsing.
			checkByteStringIsUtf8(value);
			ensureNamesIsMutable();
			names_.add(value);
			bitField0_ |= 0x00000001;
			onChanged();
			return this;
		}

		/**
		 * The value lives in advancedExtension_ until a nested builder is requested; from then on
		 * advancedExtensionBuilder_ holds it and the plain field is null.
		 */
		private AdvancedExtension advancedExtension_;
		private SingleFieldBuilderV3<AdvancedExtension, AdvancedExtension.Builder, AdvancedExtensionOrBuilder> advancedExtensionBuilder_;

		public boolean hasAdvancedExtension() {
			return ((bitField0_ & 0x00000002) != 0);
		}

		public AdvancedExtension getAdvancedExtension() {
			if (advancedExtensionBuilder_ == null) {
				return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance() : advancedExtension_;
			} else {
				return advancedExtensionBuilder_.getMessage();
			}
		}

		public NamedObjectWrite.Builder setAdvancedExtension(AdvancedExtension value) {
			if (advancedExtensionBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				advancedExtension_ = value;
			} else {
				advancedExtensionBuilder_.setMessage(value);
			}
			bitField0_ |= 0x00000002;
			onChanged();
			return this;
		}

		public NamedObjectWrite.Builder setAdvancedExtension(AdvancedExtension.Builder builderForValue) {
			if (advancedExtensionBuilder_ == null) {
				advancedExtension_ = builderForValue.build();
			} else {
				advancedExtensionBuilder_.setMessage(builderForValue.build());
			}
			bitField0_ |= 0x00000002;
			onChanged();
			return this;
		}

		public NamedObjectWrite.Builder mergeAdvancedExtension(AdvancedExtension value) {
			if (advancedExtensionBuilder_ == null) {
				// A present, non-default value is merged field by field through a nested builder;
				// otherwise the incoming value is stored as is, because merging into an empty
				// message would give the same result.
				if (((bitField0_ & 0x00000002) != 0) && advancedExtension_ != null
						&& advancedExtension_ != AdvancedExtension.getDefaultInstance()) {
					getAdvancedExtensionBuilder().mergeFrom(value);
				} else {
					advancedExtension_ = value;
				}
			} else {
				advancedExtensionBuilder_.mergeFrom(value);
			}
			if (advancedExtension_ != null) {
				bitField0_ |= 0x00000002;
				onChanged();
			}
			return this;
		}

		public NamedObjectWrite.Builder clearAdvancedExtension() {
			bitField0_ = (bitField0_ & ~0x00000002);
			advancedExtension_ = null;
			if (advancedExtensionBuilder_ != null) {
				advancedExtensionBuilder_.dispose();
				advancedExtensionBuilder_ = null;
			}
			onChanged();
			return this;
		}

		public AdvancedExtension.Builder getAdvancedExtensionBuilder() {
			// Asking for the builder marks the extension present even if nothing is then set on
			// it.
			bitField0_ |= 0x00000002;
			onChanged();
			return getAdvancedExtensionFieldBuilder().getBuilder();
		}

		public AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
			if (advancedExtensionBuilder_ != null) {
				return advancedExtensionBuilder_.getMessageOrBuilder();
			} else {
				return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance() : advancedExtension_;
			}
		}

		private SingleFieldBuilderV3<AdvancedExtension, AdvancedExtension.Builder, AdvancedExtensionOrBuilder> getAdvancedExtensionFieldBuilder() {
			if (advancedExtensionBuilder_ == null) {
				// The nested builder starts from the current value, or the default, and reports
				// changes to this Builder as its parent. The plain field is cleared so only one
				// copy exists.
				advancedExtensionBuilder_ = new SingleFieldBuilderV3<>(getAdvancedExtension(), getParentForChildren(),
						isClean());
				advancedExtension_ = null;
			}
			return advancedExtensionBuilder_;
		}

		@Override
		public final NamedObjectWrite.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
			return super.setUnknownFields(unknownFields);
		}

		@Override
		public final NamedObjectWrite.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}
	}

	/**
	 * Shared empty message returned by getDefaultInstance and used as the starting point for
	 * newBuilder.
	 */
	private static final NamedObjectWrite DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new NamedObjectWrite();
	}

	public static NamedObjectWrite getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static final Parser<NamedObjectWrite> PARSER = new AbstractParser<NamedObjectWrite>() {
		@Override
		public NamedObjectWrite parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			NamedObjectWrite.Builder builder = NamedObjectWrite.newBuilder();
			try {
				builder.mergeFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				// On failure, the exception carries whatever was parsed before the error as an
				// unfinished message.
				throw e.setUnfinishedMessage(builder.buildPartial());
			} catch (UninitializedMessageException e) {
				throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
			}
			// buildPartial is used instead of build, so no required-field check is made after
			// parsing.
			return builder.buildPartial();
		}
	};

	public static Parser<NamedObjectWrite> parser() {
		return PARSER;
	}

	@Override
	public Parser<NamedObjectWrite> getParserForType() {
		return PARSER;
	}

	@Override
	public NamedObjectWrite getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
