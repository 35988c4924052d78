package io.lansavo.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view of a named option whose preference list holds string values, in the order they
 * were added.
 */
public interface FunctionOptionOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The name.
   */
  String getName();
  /**
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * @return A list containing the preference.
   */
  List<String>
      getPreferenceList();
  /**
   * @return The count of preference.
   */
  int getPreferenceCount();
  /**
   * @param index The index of the element to return.
   * @return The preference at the given index.
   */
  String getPreference(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the preference at the given index.
   */
  ByteString
      getPreferenceBytes(int index);
}
