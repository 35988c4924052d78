/*
 * Builds the protobuf file descriptor for the plan messages once, when the class loads, and
 * exposes it through getDescriptor. The static initializer parses a serialized descriptor into a
 * FileDescriptor that depends on the Algebra and Extensions descriptors. It then picks five
 * message descriptors by index and pairs each with a FieldAccessorTable keyed by field names. The
 * message descriptors and tables are final, package-private and assigned only in that initializer.
 */
package io.lansavo.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class PlanOuterClass {
    /**
     * The private constructor keeps the class from being instantiated, since it holds only static
     * state.
     */
    private PlanOuterClass() {}

    /**
     * Nothing is declared for registration here, so this overload leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // ExtensionRegistry extends ExtensionRegistryLite, so the cast routes to the empty
        // overload and this call adds nothing either.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }
    /**
     * Each descriptor and table pair below is assigned exactly once in the static block, and the
     * descriptor is fetched by its index in the file's message types.
     */
    static final Descriptors.Descriptor internal_static_lansavo_PlanRel_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_lansavo_PlanRel_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_lansavo_Plan_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_lansavo_Plan_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_lansavo_PlanVersion_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_lansavo_PlanVersion_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_lansavo_Version_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_lansavo_Version_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_lansavo_DynamicParameterBinding_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_lansavo_DynamicParameterBinding_fieldAccessorTable;

    /**
     * This field is not final but is written only in the static block, which itself reads it back
     * through getDescriptor right after assigning it.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // The pieces are concatenated into one serialized descriptor that the builder parses, so
        // its escaped bytes must stay exactly as written.
        String[] descriptorData = {
                "\n\024substrait/plan.proto\022\tlansavo\032\027substr"
                        + "ait/algebra.proto\032%substrait/extension"
                        + "s/extensions.proto\"X\n\007PlanRel\022\035\n\003rel\030\001 \001"
                        + "(\0132\016.lansavo.RelH\000\022\"\n\004root\030\002 \001(\0132\022.sub"
                        + "strait.RelRootH\000B\n\n\010rel_type\"\374\002\n\004Plan\022#\n"
                        + "\007version\030\006 \001(\0132\022.lansavo.Version\022@\n\016ex"
                        + "tension_uris\030\001 \003(\0132(.lansavo.extensio"
                        + "ns.SimpleExtensionURI\022D\n\nextensions\030\002 \003("
                        + "\0132\060.lansavo.extensions.SimpleExtension"
                        + "Declaration\022%\n\trelations\030\003 \003(\0132\022.substra"
                        + "it.PlanRel\022D\n\023advanced_extensions\030\004 \001(\0132"
                        + "\'.lansavo.extensions.AdvancedExtension"
                        + "\022\032\n\022expected_type_urls\030\005 \003(\t\022>\n\022paramete"
                        + "r_bindings\030\007 \003(\0132\".lansavo.DynamicPara"
                        + "meterBinding\"2\n\013PlanVersion\022#\n\007version\030\006 "
                        + "\001(\0132\022.lansavo.Version\"o\n\007Version\022\024\n\014ma"
                        + "jor_number\030\001 \001(\r\022\024\n\014minor_number\030\002 \001(\r\022\024"
                        + "\n\014patch_number\030\003 \001(\r\022\020\n\010git_hash\030\004 \001(\t\022\020"
                        + "\n\010producer\030\005 \001(\t\"a\n\027DynamicParameterBindi"
                        + "ng\022\030\n\020parameter_anchor\030\001 \001(\r\022,\n\005value\030\002 "
                        + "\001(\0132\035.lansavo.Expression.LiteralBf\n\022io."
                        + "lansavo.protoP\001Z9github.com/lansavo-"
                        + "io/lansavo-protobuf/go/substraitpb\252\002\022S"
                        + "ubstrait.Protobufb\006proto3"
        };
        // The dependency array lets the builder resolve references to types declared in the
        // Algebra and Extensions files, and reading their descriptors forces those classes to
        // initialize first.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        io.lansavo.proto.Algebra.getDescriptor(),
                        io.lansavo.proto.Extensions.getDescriptor(),
                });
        // Indices 0 to 4 must follow the order of message types in the parsed descriptor, or a
        // table would be bound to the wrong message.
        internal_static_lansavo_PlanRel_descriptor = getDescriptor().getMessageTypes().get(0);
        // The strings are camel-case field and oneof names (RelType groups Rel and Root), which
        // FieldAccessorTable uses to locate the matching accessor methods.
        internal_static_lansavo_PlanRel_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_lansavo_PlanRel_descriptor, new String[]{"Rel", "Root", "RelType",});
        internal_static_lansavo_Plan_descriptor = getDescriptor().getMessageTypes().get(1);
        // The array lists Version first even though PlanOrBuilder gives it number 6 and
        // ExtensionUris number 1, so this list does not follow field-number order.
        internal_static_lansavo_Plan_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_lansavo_Plan_descriptor, new String[]{"Version", "ExtensionUris", "Extensions", "Relations", "AdvancedExtensions", "ExpectedTypeUrls", "ParameterBindings",});
        internal_static_lansavo_PlanVersion_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_lansavo_PlanVersion_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_lansavo_PlanVersion_descriptor, new String[]{"Version",});
        internal_static_lansavo_Version_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_lansavo_Version_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_lansavo_Version_descriptor, new String[]{"MajorNumber", "MinorNumber", "PatchNumber", "GitHash", "Producer",});
        internal_static_lansavo_DynamicParameterBinding_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_lansavo_DynamicParameterBinding_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_lansavo_DynamicParameterBinding_descriptor, new String[]{"ParameterAnchor", "Value",});
        // These calls repeat the dependency lookups made above, and their results are discarded.
        io.lansavo.proto.Algebra.getDescriptor();
        io.lansavo.proto.Extensions.getDescriptor();
    }

    /**
     * A first call from outside triggers class initialization, which builds the descriptor and
     * every table above before the value is returned.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
