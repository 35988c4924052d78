/*
 * Contract for objects that write themselves into a ByteBuf and return it.
 */
package com.live.agora.media;

import io.agora.media.ByteBuf;

public interface Packable {
    public ByteBuf marshal(ByteBuf out);
}
