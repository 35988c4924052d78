/*
 * Wraps a record-meta builder so Kotlin code can fill its one repeated field, changes, inside a
 * block and then get an immutable message. A Dsl comes only from _create around an existing
 * builder and is finished by _build. Every read and write in between goes straight to that
 * builder, so the Dsl buffers nothing itself. The changes property hands out a list view, and the
 * extension functions declared on that view's type carry each mutation back to the builder.
 */
package io.calrovo.protocol.protobuf

/**
 * DSL for building [CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMeta] messages.
 */
public object CalrovoRecordMessageMetaKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMeta.Builder
  ) {
    public companion object {
      /**
       * Internal, but published so that public inline builder functions can still call it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMeta.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder at call time. Anything added afterwards still changes the
     * builder but not the message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMeta = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ChangesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list in a new read-only view. Writes must go through
      * add, addAll, +=, set or clear below, and the ChangesProxy type argument ties those
      * extensions to this field alone.
      */
     public val changes: com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange, ChangesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getChangesList()
      )
    /**
     * @param value The changes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addChanges")
    public fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange, ChangesProxy>.add(value: io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange) {
      _builder.addChanges(value)
    }
    /**
     * @param value The changes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignChanges")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange, ChangesProxy>.plusAssign(value: io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange) {
      add(value)
    }
    /**
     * @param values The changes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllChanges")
    public fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange, ChangesProxy>.addAll(values: kotlin.collections.Iterable<io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange>) {
      _builder.addAllChanges(values)
    }
    /**
     * @param values The changes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllChanges")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange, ChangesProxy>.plusAssign(values: kotlin.collections.Iterable<io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange>) {
      // Appends the whole Iterable in order, so changes += listOf(a, b) after one existing change
      // leaves three changes: the old one, then a, then b.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The changes to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setChanges")
    public operator fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange, ChangesProxy>.set(index: kotlin.Int, value: io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange) {
      // Replaces an element in place. The index must lie within 0 until the current size, because
      // set never grows the list.
      _builder.setChanges(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearChanges")
    public fun com.google.protobuf.kotlin.DslList<io.calrovo.protocol.protobuf.CalrovoRecordMessageMetaOuterClass.CalrovoRecordMessageMetaChange, ChangesProxy>.clear() {
      _builder.clearChanges()
    }
  }
}
