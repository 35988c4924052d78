/*
 * Read-only view shared by NamedObjectWrite and its Builder, so callers can read the names and the
 * optional extension from either form.
 */
package io.lansavo.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface NamedObjectWriteOrBuilder extends MessageOrBuilder {

	List<String> getNamesList();
	int getNamesCount();
	String getNames(int index);
	ByteString getNamesBytes(int index);

	boolean hasAdvancedExtension();
	AdvancedExtension getAdvancedExtension();
	AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder();
}
