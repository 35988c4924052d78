/*
 * Builds the protobuf file descriptor for the extension message types once, when the class is
 * initialized, and caches one descriptor and one reflection accessor table per message. Message
 * classes in this package read these package-private fields to resolve their fields reflectively.
 * The static block fills them in a fixed order: the file descriptor first, then top-level
 * messages, then the nested types under the declaration message. Both registerAllExtensions
 * overloads end in an empty body, so registering this class adds nothing to a registry.
 */
package io.lansavo.proto;

import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Extensions {
  /**
   * Private constructor; the class only holds static state and is never instantiated.
   */
  private Extensions() {}

  /**
   * Empty body, so calling it leaves the registry unchanged; callers can still invoke it uniformly
   * alongside other registrations.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {}

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so the cast selects the other overload and
   * this call also adds nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Each descriptor and accessor-table field is final and assigned exactly once in the static
   * block below, before any message class can read it.
   */
  static final Descriptors.Descriptor
      internal_static_lansavo_extensions_SimpleExtensionURI_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_extensions_SimpleExtensionURI_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionType_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionType_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionTypeVariation_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionTypeVariation_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionFunction_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionFunction_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_extensions_AdvancedExtension_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_extensions_AdvancedExtension_fieldAccessorTable;

  /**
   * The static block assigns descriptor during class initialization, before any outside caller can
   * reach this method, so outside callers always get the built value.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  /**
   * Written only in the static block; getDescriptor is its sole read path.
   */
  private static  Descriptors.FileDescriptor descriptor;
  static {
    // Serialized descriptor data kept as string literals, joined at compile time into a single
    // array element for the descriptor builder.
    String[] descriptorData = {
      "\n%substrait/extensions/extensions.proto\022" +
      "\022lansavo.extensions\032\031google/protobuf/any" +
      ".proto\"?\n\022SimpleExtensionURI\022\034\n\024extensio" +
      "n_uri_anchor\030\001 \001(\r\022\013\n\003uri\030\002 \001(\t\"\351\004\n\032Simp" +
      "leExtensionDeclaration\022V\n\016extension_type" +
      "\030\001 \001(\0132<.lansavo.extensions.SimpleExtens" +
      "ionDeclaration.ExtensionTypeH\000\022i\n\030extens" +
      "ion_type_variation\030\002 \001(\0132E.lansavo.exten" +
      "sions.SimpleExtensionDeclaration.Extensi" +
      "onTypeVariationH\000\022^\n\022extension_function\030" +
      "\003 \001(\0132@.lansavo.extensions.SimpleExtensi" +
      "onDeclaration.ExtensionFunctionH\000\032S\n\rExt" +
      "ensionType\022\037\n\027extension_uri_reference\030\001 " +
      "\001(\r\022\023\n\013type_anchor\030\002 \001(\r\022\014\n\004name\030\003 \001(\t\032f" +
      "\n\026ExtensionTypeVariation\022\037\n\027extension_ur" +
      "i_reference\030\001 \001(\r\022\035\n\025type_variation_anch" +
      "or\030\002 \001(\r\022\014\n\004name\030\003 \001(\t\032[\n\021ExtensionFunct" +
      "ion\022\037\n\027extension_uri_reference\030\001 \001(\r\022\027\n\017" +
      "function_anchor\030\002 \001(\r\022\014\n\004name\030\003 \001(\tB\016\n\014m" +
      "apping_type\"j\n\021AdvancedExtension\022*\n\014opti" +
      "mization\030\001 \003(\0132\024.google.protobuf.Any\022)\n\013" +
      "enhancement\030\002 \001(\0132\024.google.protobuf.AnyB" +
      "i\n\020io.lansavo.protoP\001Z@github.com/lansav" +
      "o-io/lansavo-protobuf/go/substraitpb/ext" +
      "ensions\252\002\020Lansavo.Protobufb\006proto3"
    };
    // Parses the serialized data into a FileDescriptor, resolving type references against the
    // listed dependencies; the Any descriptor is the only dependency supplied.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          AnyProto.getDescriptor(),
        });
    // getMessageTypes lists only top-level messages in declaration order, so index 0 must stay in
    // step with the serialized data.
    internal_static_lansavo_extensions_SimpleExtensionURI_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The camel-case names are matched to the message's fields by position, so their order has to
    // follow the field order in the descriptor.
    internal_static_lansavo_extensions_SimpleExtensionURI_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_lansavo_extensions_SimpleExtensionURI_descriptor,
        new String[] { "ExtensionUriAnchor", "Uri", });
    // Second top-level message, at index 1.
    internal_static_lansavo_extensions_SimpleExtensionDeclaration_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Three field names followed by "MappingType", the oneof that holds them; the accessor table
    // takes field names first, then oneof names.
    internal_static_lansavo_extensions_SimpleExtensionDeclaration_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_lansavo_extensions_SimpleExtensionDeclaration_descriptor,
        new String[] { "ExtensionType", "ExtensionTypeVariation", "ExtensionFunction", "MappingType", });
    // Reads the nested types of the declaration descriptor assigned just above, so this step must
    // come after it; indices 0, 1 and 2 give the type, type-variation and function entries.
    internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionType_descriptor =
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_descriptor.getNestedTypes().get(0);
    // Each of the three nested entries lists an extension URI reference, an anchor and a name, in
    // that field order.
    internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionType_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionType_descriptor,
        new String[] { "ExtensionUriReference", "TypeAnchor", "Name", });
    internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionTypeVariation_descriptor =
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_descriptor.getNestedTypes().get(1);
    internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionTypeVariation_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionTypeVariation_descriptor,
        new String[] { "ExtensionUriReference", "TypeVariationAnchor", "Name", });
    internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionFunction_descriptor =
      internal_static_lansavo_extensions_SimpleExtensionDeclaration_descriptor.getNestedTypes().get(2);
    internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionFunction_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_lansavo_extensions_SimpleExtensionDeclaration_ExtensionFunction_descriptor,
        new String[] { "ExtensionUriReference", "FunctionAnchor", "Name", });
    // Index 2, not 5: the three nested types sit under the declaration message and are not counted
    // among the top-level types.
    internal_static_lansavo_extensions_AdvancedExtension_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Two names, for the optimization and enhancement fields, in field order.
    internal_static_lansavo_extensions_AdvancedExtension_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_lansavo_extensions_AdvancedExtension_descriptor,
        new String[] { "Optimization", "Enhancement", });
    AnyProto.getDescriptor();
  }

}
