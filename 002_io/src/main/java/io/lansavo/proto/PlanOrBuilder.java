package io.lansavo.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/** Protobuf interface {@code lansavo.Plan} */
public interface PlanOrBuilder
        extends
            // @@protoc_insertion_point(interface_extends:lansavo.Plan)
            MessageOrBuilder {

    /**
     * <pre>
     * detailed version information
     * </pre>
     *
     * <code>.lansavo.Version version = 6;</code>
     *
     * @return Whether the version field is set.
     */
    boolean hasVersion();
    /**
     * <pre>
     * detailed version information
     * </pre>
     *
     * <code>.lansavo.Version version = 6;</code>
     *
     * @return The version.
     */
    io.lansavo.proto.Version getVersion();
    /**
     * <pre>
     * detailed version information
     * </pre>
     *
     * <code>.lansavo.Version version = 6;</code>
     */
    io.lansavo.proto.VersionOrBuilder getVersionOrBuilder();

    /**
     * <pre>
     * a list of yaml specifications this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    List<io.lansavo.proto.SimpleExtensionURI> getExtensionUrisList();
    /**
     * <pre>
     * a list of yaml specifications this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    io.lansavo.proto.SimpleExtensionURI getExtensionUris(int index);
    /**
     * <pre>
     * a list of yaml specifications this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    int getExtensionUrisCount();
    /**
     * <pre>
     * a list of yaml specifications this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    List<? extends io.lansavo.proto.SimpleExtensionURIOrBuilder>
    getExtensionUrisOrBuilderList();
    /**
     * <pre>
     * a list of yaml specifications this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionURI extension_uris = 1;</code>
     */
    io.lansavo.proto.SimpleExtensionURIOrBuilder getExtensionUrisOrBuilder(
            int index);

    /**
     * <pre>
     * a list of extensions this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    List<io.lansavo.proto.SimpleExtensionDeclaration> getExtensionsList();
    /**
     * <pre>
     * a list of extensions this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    io.lansavo.proto.SimpleExtensionDeclaration getExtensions(int index);
    /**
     * <pre>
     * a list of extensions this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    int getExtensionsCount();
    /**
     * <pre>
     * a list of extensions this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    List<? extends io.lansavo.proto.SimpleExtensionDeclarationOrBuilder>
    getExtensionsOrBuilderList();
    /**
     * <pre>
     * a list of extensions this plan may depend on
     * </pre>
     *
     * <code>repeated .lansavo.extensions.SimpleExtensionDeclaration extensions = 2;</code>
     */
    io.lansavo.proto.SimpleExtensionDeclarationOrBuilder getExtensionsOrBuilder(
            int index);

    /**
     * <pre>
     * one or more relation trees with the expected names and struct types
     * </pre>
     *
     * <code>repeated .lansavo.PlanRel relations = 3;</code>
     */
    List<io.lansavo.proto.PlanRel>
    getRelationsList();
    /**
     * <pre>
     * one or more relation trees with the expected names and struct types
     * </pre>
     *
     * <code>repeated .lansavo.PlanRel relations = 3;</code>
     */
    io.lansavo.proto.PlanRel getRelations(int index);
    /**
     * <pre>
     * one or more relation trees with the expected names and struct types
     * </pre>
     *
     * <code>repeated .lansavo.PlanRel relations = 3;</code>
     */
    int getRelationsCount();
    /**
     * <pre>
     * one or more relation trees with the expected names and struct types
     * </pre>
     *
     * <code>repeated .lansavo.PlanRel relations = 3;</code>
     */
    List<? extends io.lansavo.proto.PlanRelOrBuilder>
    getRelationsOrBuilderList();
    /**
     * <pre>
     * one or more relation trees with the expected names and struct types
     * </pre>
     *
     * <code>repeated .lansavo.PlanRel relations = 3;</code>
     */
    io.lansavo.proto.PlanRelOrBuilder getRelationsOrBuilder(
            int index);

    /**
     * <pre>
     * additional extensions associated with this plan.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 4;</code>
     *
     * @return Whether the advancedExtensions field is set.
     */
    boolean hasAdvancedExtensions();
    /**
     * <pre>
     * additional extensions associated with this plan.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 4;</code>
     *
     * @return The advancedExtensions.
     */
    io.lansavo.proto.AdvancedExtension getAdvancedExtensions();
    /**
     * <pre>
     * additional extensions associated with this plan.
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extensions = 4;</code>
     */
    io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionsOrBuilder();

    /**
     * <pre>
     * A list of com.google.Type.TypeUrls, one for each expected type. The list order
     * is the same as order as the expected names in the plan's PlanRel. &lt;path.to.Type&gt;
     * need not be the path to an actual message in protobuf, but rather an
     * identifier which can unequivocally specify how to deserialize the Type dumped
     * as Binary for each Rel. If empty, the expected types will not be validated.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 5;</code>
     *
     * @return A list containing the expectedTypeUrls.
     */
    List<String>
    getExpectedTypeUrlsList();
    /**
     * <pre>
     * A list of com.google.Type.TypeUrls, one for each expected type. The list order
     * is the same as order as the expected names in the plan's PlanRel. &lt;path.to.Type&gt;
     * need not be the path to an actual message in protobuf, but rather an
     * identifier which can unequivocally specify how to deserialize the Type dumped
     * as Binary for each Rel. If empty, the expected types will not be validated.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 5;</code>
     *
     * @return The count of expectedTypeUrls.
     */
    int getExpectedTypeUrlsCount();
    /**
     * <pre>
     * A list of com.google.Type.TypeUrls, one for each expected type. The list order
     * is the same as order as the expected names in the plan's PlanRel. &lt;path.to.Type&gt;
     * need not be the path to an actual message in protobuf, but rather an
     * identifier which can unequivocally specify how to deserialize the Type dumped
     * as Binary for each Rel. If empty, the expected types will not be validated.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 5;</code>
     *
     * @param index The index of the element to return.
     * @return The expectedTypeUrls at the given index.
     */
    String getExpectedTypeUrls(int index);
    /**
     * <pre>
     * A list of com.google.Type.TypeUrls, one for each expected type. The list order
     * is the same as order as the expected names in the plan's PlanRel. &lt;path.to.Type&gt;
     * need not be the path to an actual message in protobuf, but rather an
     * identifier which can unequivocally specify how to deserialize the Type dumped
     * as Binary for each Rel. If empty, the expected types will not be validated.
     * </pre>
     *
     * <code>repeated string expected_type_urls = 5;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the expectedTypeUrls at the given index.
     */
    ByteString
    getExpectedTypeUrlsBytes(int index);

    /**
     * <pre>
     * Parameters bindings for dynamic parameters utilized in relations or expressions
     * within this plan.
     * </pre>
     *
     * <code>repeated .lansavo.DynamicParameterBinding parameter_bindings = 7;</code>
     */
    List<io.lansavo.proto.DynamicParameterBinding> getParameterBindingsList();
    /**
     * <pre>
     * Parameters bindings for dynamic parameters utilized in relations or expressions
     * within this plan.
     * </pre>
     *
     * <code>repeated .lansavo.DynamicParameterBinding parameter_bindings = 7;</code>
     */
    io.lansavo.proto.DynamicParameterBinding getParameterBindings(int index);
    /**
     * <pre>
     * Parameters bindings for dynamic parameters utilized in relations or expressions
     * within this plan.
     * </pre>
     *
     * <code>repeated .lansavo.DynamicParameterBinding parameter_bindings = 7;</code>
     */
    int getParameterBindingsCount();
    /**
     * <pre>
     * Parameters bindings for dynamic parameters utilized in relations or expressions
     * within this plan.
     * </pre>
     *
     * <code>repeated .lansavo.DynamicParameterBinding parameter_bindings = 7;</code>
     */
    List<? extends io.lansavo.proto.DynamicParameterBindingOrBuilder>
    getParameterBindingsOrBuilderList();
    /**
     * <pre>
     * Parameters bindings for dynamic parameters utilized in relations or expressions
     * within this plan.
     * </pre>
     *
     * <code>repeated .lansavo.DynamicParameterBinding parameter_bindings = 7;</code>
     */
    io.lansavo.proto.DynamicParameterBindingOrBuilder getParameterBindingsOrBuilder(
            int index);
}
