/*
 * Read-only access to an extension object's single Any detail, shared by the message and its
 * builder.
 */
package io.lansavo.proto;

import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.MessageOrBuilder;

public interface ExtensionObjectOrBuilder extends MessageOrBuilder {
  boolean hasDetail();
  Any getDetail();
  AnyOrBuilder getDetailOrBuilder();
}
