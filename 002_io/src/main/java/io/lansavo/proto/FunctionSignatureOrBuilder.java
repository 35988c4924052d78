/*
 * Adds no accessors of its own beyond the generic MessageOrBuilder reads.
 */
package io.lansavo.proto;

import com.google.protobuf.MessageOrBuilder;

public interface FunctionSignatureOrBuilder extends
    MessageOrBuilder {
}
