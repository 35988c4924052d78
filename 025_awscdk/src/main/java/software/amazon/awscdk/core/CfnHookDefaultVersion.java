package software.amazon.awscdk.core;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * A CloudFormation `AWS::CloudFormation::HookDefaultVersion`.
 * <p>
 * Sets a CloudFormation private extension default version. For a given TypeName and TypeArn, the major version can be set. Therefore your setting will apply to all subsequent minor versions of your private extension. HookDefaultVersion applies to Hooks.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/core.CfnHookDefaultVersion")
public class CfnHookDefaultVersion extends CfnResource implements IInspectable {
    /**
     * Adopts an object that already exists on the jsii side. Nothing new is created.
     */
    protected CfnHookDefaultVersion(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected CfnHookDefaultVersion(final InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * The CloudFormation resource type name for this resource class.
     */
    public static final String CFN_RESOURCE_TYPE_NAME = JsiiObject.jsiiStaticGet(CfnHookDefaultVersion.class, "CFN_RESOURCE_TYPE_NAME", NativeType.forClass(String.class));

    /**
     * Create a new `AWS::CloudFormation::HookDefaultVersion`.
     * <p>
     * param: scope - scope in which this resource is defined.
     * <p>
     * param: id    - scoped id of the resource.
     * <p>
     * param: props - resource properties.
     */
    public CfnHookDefaultVersion(final @NotNull Construct scope, final @NotNull String id, final @Nullable CfnHookDefaultVersionProps props) {
        // Only scope and id are null-checked. A null props is passed straight through, because
        // every property of this resource is optional.
        super(InitializationMode.JSII);
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required"), props });
    }

    /**
     * Create a new `AWS::CloudFormation::HookDefaultVersion`.
     * <p>
     * param: scope - scope in which this resource is defined.
     * <p>
     * param: id    - scoped id of the resource.
     */
    public CfnHookDefaultVersion(final @NotNull Construct scope, final @NotNull String id) {
        // Sends only scope and id, so the jsii object is created without a props argument rather
        // than with an explicit null.
        super(InitializationMode.JSII);
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required") });
    }

    /**
     * Examines the CloudFormation resource and discloses attributes.
     * @param inspector tree inspector to collect and process attributes.
     */
    @Override
    public void inspect(final @NotNull TreeInspector inspector) {
        // The inspector is required. A null inspector throws before the jsii call.
        Kernel.call(this, "inspect", NativeType.VOID, new Object[] { Objects.requireNonNull(inspector, "inspector is required") });
    }

    /**
     * @param props - resource properties.
     * @return  return: properties to CloudFormation.
     */
    @Override
    protected @NotNull Map<String, Object> renderProperties(final @NotNull Map<String, Object> props) {
        // Unlike CfnHook, props must be non-null here and the result is treated as non-null.
        // Collections.unmodifiableMap throws NullPointerException if the kernel returns null.
        return Collections.unmodifiableMap(Kernel.call(this, "renderProperties", NativeType.mapOf(NativeType.forClass(Object.class)), new Object[] { Objects.requireNonNull(props, "props is required") }));
    }

    /**
     * @cloudformationAttribute Arn
     */
    public @NotNull String getAttrArn() {
        return Kernel.get(this, "attrArn", NativeType.forClass(String.class));
    }

    @Override
    protected @NotNull Map<String, Object> getCfnProperties() {
        // Returned read-only, so callers cannot change the properties through this map.
        return Collections.unmodifiableMap(Kernel.get(this, "cfnProperties", NativeType.mapOf(NativeType.forClass(Object.class))));
    }

    /**
     * <code>AWS::CloudFormation::HookDefaultVersion.TypeName</code>.
     */
    public @Nullable String getTypeName() {
        return Kernel.get(this, "typeName", NativeType.forClass(String.class));
    }

    public void setTypeName(final @Nullable String value) {
        // Null is accepted and forwarded unchecked, which matches the optional TypeName property.
        Kernel.set(this, "typeName", value);
    }

    /**
     * <code>AWS::CloudFormation::HookDefaultVersion.TypeVersionArn</code>.
     */
    public @Nullable String getTypeVersionArn() {
        return Kernel.get(this, "typeVersionArn", NativeType.forClass(String.class));
    }

    public void setTypeVersionArn(final @Nullable String value) {
        Kernel.set(this, "typeVersionArn", value);
    }

    /**
     * <code>AWS::CloudFormation::HookDefaultVersion.VersionId</code>.
     */
    public @Nullable String getVersionId() {
        return Kernel.get(this, "versionId", NativeType.forClass(String.class));
    }

    public void setVersionId(final @Nullable String value) {
        Kernel.set(this, "versionId", value);
    }

    /**
     * A fluent builder for {@link software.amazon.awscdk.core.CfnHookDefaultVersion}.
     */
    public final static class Builder implements software.amazon.jsii.Builder<CfnHookDefaultVersion> {
        private final Construct scope;
        private final String id;
        /**
         * Not final and starts as null. It is created lazily by props() on the first setter call.
         */
        private CfnHookDefaultVersionProps.Builder props;

        /**
         * @param scope scope in which this resource is defined. This parameter is required.
         * @param id scoped id of the resource. This parameter is required.
         */
        public static Builder create(final Construct scope, final String id) {
            return new Builder(scope, id);
        }

        private Builder(final Construct scope, final String id) {
            this.scope = scope;
            this.id = id;
        }

        /**
         * @param typeName <code>AWS::CloudFormation::HookDefaultVersion.TypeName</code>.
         */
        public Builder typeName(final String typeName) {
            props().typeName(typeName);
            return this;
        }

        /**
         * @param typeVersionArn <code>AWS::CloudFormation::HookDefaultVersion.TypeVersionArn</code>.
         */
        public Builder typeVersionArn(final String typeVersionArn) {
            props().typeVersionArn(typeVersionArn);
            return this;
        }

        /**
         * @param versionId <code>AWS::CloudFormation::HookDefaultVersion.VersionId</code>.
         */
        public Builder versionId(final String versionId) {
            props().versionId(versionId);
            return this;
        }

        /**
         * Builds the configured instance.
         */
        @Override
        public CfnHookDefaultVersion build() {
            // If no setter was ever called, props is still null and the resource is constructed
            // with null props, not with an empty props object.
            return new CfnHookDefaultVersion(
                this.scope,
                this.id,
                this.props != null ? this.props.build() : null
            );
        }

        /**
         * Every setter goes through here, so all of them write into one shared props builder.
         */
        private CfnHookDefaultVersionProps.Builder props() {
            if (this.props == null) {
                this.props = new CfnHookDefaultVersionProps.Builder();
            }
            return this.props;
        }
    }
}
