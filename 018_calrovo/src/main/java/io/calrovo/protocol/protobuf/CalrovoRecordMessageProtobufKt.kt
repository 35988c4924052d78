/*
 * Lets Kotlin code fill a record-message builder field by field inside a block before it becomes
 * an immutable message. The scalar properties, the repeated data list and the nested meta message
 * all read and write the single builder held by a Dsl, which is used only between _create and
 * _build. Only streamNamespace and meta offer a has check, so only their unset state can be told
 * apart from the default; the other fields read back their default when unset. The top-level
 * metaOrNull serves both messages and builders, and the Dsl's own metaOrNull relies on it.
 */
package io.calrovo.protocol.protobuf

/**
 * DSL for building [CalrovoRecordMessage.CalrovoRecordMessageProtobuf] messages.
 */
public object CalrovoRecordMessageProtobufKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoRecordMessageProtobuf.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoRecordMessageProtobuf.Builder): Dsl = Dsl(builder)
    }

    /**
     * Snapshot of the builder at call time. Changes made through the Dsl afterwards do not reach
     * the returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoRecordMessageProtobuf = _builder.build()

    /**
     * Reads the default value while unset, so hasStreamNamespace is the only way to tell an unset
     * namespace from one explicitly set to that default.
     */
    public var streamNamespace: kotlin.String
      @JvmName("getStreamNamespace")
      get() = _builder.getStreamNamespace()
      @JvmName("setStreamNamespace")
      set(value) {
        _builder.setStreamNamespace(value)
      }
    /**
     * Returns the field to unset, so hasStreamNamespace is false again.
     */
    public fun clearStreamNamespace() {
      _builder.clearStreamNamespace()
    }
    /**
     * @return Whether the streamNamespace field is set.
     */
    public fun hasStreamNamespace(): kotlin.Boolean {
      return _builder.hasStreamNamespace()
    }

    /**
     * No presence check exists for this field, so a reader cannot tell a cleared name from one set
     * to the default.
     */
    public var streamName: kotlin.String
      @JvmName("getStreamName")
      get() = _builder.getStreamName()
      @JvmName("setStreamName")
      set(value) {
        _builder.setStreamName(value)
      }
    public fun clearStreamName() {
      _builder.clearStreamName()
    }

    /**
     * Reads 0 when never set or after clearEmittedAtMs, so a real 0 cannot be told apart from a
     * missing value.
     */
    public var emittedAtMs: kotlin.Long
      @JvmName("getEmittedAtMs")
      get() = _builder.getEmittedAtMs()
      @JvmName("setEmittedAtMs")
      set(value) {
        _builder.setEmittedAtMs(value)
      }
    public fun clearEmittedAtMs() {
      _builder.clearEmittedAtMs()
    }

    public var partitionId: kotlin.String
      @JvmName("getPartitionId")
      get() = _builder.getPartitionId()
      @JvmName("setPartitionId")
      set(value) {
        _builder.setPartitionId(value)
      }
    public fun clearPartitionId() {
      _builder.clearPartitionId()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class DataProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * A fresh read-only view of the builder's current values on each access. Mutate it only
      * through the extensions below, whose DataProxy type argument keeps them apart from other
      * list fields.
      */
     public val data: com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf, DataProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getDataList()
      )
    /**
     * @param value The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addData")
    public fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf, DataProxy>.add(value: io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf) {
      _builder.addData(value)
    }
    /**
     * @param value The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignData")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf, DataProxy>.plusAssign(value: io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf) {
      add(value)
    }
    /**
     * @param values The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllData")
    public fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf, DataProxy>.addAll(values: kotlin.collections.Iterable<io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf>) {
      // Appends in iteration order after existing elements: with two values present, adding three
      // leaves five.
      _builder.addAllData(values)
    }
    /**
     * @param values The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllData")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf, DataProxy>.plusAssign(values: kotlin.collections.Iterable<io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The data to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setData")
    public operator fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf, DataProxy>.set(index: kotlin.Int, value: io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf) {
      _builder.setData(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearData")
    public fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoValueProtobuf, DataProxy>.clear() {
      _builder.clearData()
    }

    /**
     * Reading while unset gives the default instance, not null. Assigning replaces the whole
     * nested message, so editing one part of it means building a new meta from the old one.
     */
    public var meta: io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMeta
      @JvmName("getMeta")
      get() = _builder.getMeta()
      @JvmName("setMeta")
      set(value) {
        _builder.setMeta(value)
      }
    public fun clearMeta() {
      _builder.clearMeta()
    }
    /**
     * @return Whether the meta field is set.
     */
    public fun hasMeta(): kotlin.Boolean {
      return _builder.hasMeta()
    }
    /**
     * The meta field of the builder, or null if it isn't set.
     */
    public val CalrovoRecordMessageProtobufKt.Dsl.metaOrNull: io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMeta?
      get() = this._builder.metaOrNull
  }
}
/**
 * Yields null instead of the default instance when meta is unset. For example, a record built
 * without assigning meta gives null here, while getMeta still returns the default.
 */
public val io.calrovo.protocol.protobuf.CalrovoRecordMessage.CalrovoRecordMessageProtobufOrBuilder.metaOrNull: io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMeta?
  get() = if (hasMeta()) getMeta() else null
