package com.live.agora.media;

public interface Packable {
    /**
     * Writes this object's fields into the given buffer and returns a buffer for chaining further
     * writes.
     */
    public ByteBuf marshal(ByteBuf out);
}
