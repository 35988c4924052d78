/*
 * Adds the reverse of marshal: filling an object's fields from a ByteBuf.
 */
package com.live.agora.media;

import io.agora.media.ByteBuf;

public interface PackableEx extends Packable {
    void unmarshal(ByteBuf in);
}
