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
 * A CloudFormation `AWS::CloudFormation::HookTypeConfig`.
 * <p>
 * Specifies the configuration for a CloudFormation private hook type to be activated in the region and account in which it is run. A hook configuration is how you provide values to the hooks configuration schema and it stores parameters like credentials for your hook. In addition, it also allows you to invoke hooks by different names. It is important to understand that once you have a hook configuration for a specific CloudFormation hook, you can invoke it across stacks with different hook targets, filters and failure modes specified in the template as hooks are not invoked directly as standalone resources. Each hook configuration has a user provided alias and is scoped to a particular hook type and account.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/core.CfnHookTypeConfig")
public class CfnHookTypeConfig extends CfnResource implements IInspectable {
    /**
     * Adopts an object that already exists on the jsii side. Nothing new is created.
     */
    protected CfnHookTypeConfig(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected CfnHookTypeConfig(final InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * The CloudFormation resource type name for this resource class.
     */
    public static final String CFN_RESOURCE_TYPE_NAME = JsiiObject.jsiiStaticGet(CfnHookTypeConfig.class, "CFN_RESOURCE_TYPE_NAME", NativeType.forClass(String.class));

    /**
     * Create a new `AWS::CloudFormation::HookTypeConfig`.
     * <p>
     * param: scope - scope in which this resource is defined.
     * <p>
     * param: id    - scoped id of the resource.
     * <p>
     * param: props - resource properties.
     */
    public CfnHookTypeConfig(final @NotNull Construct scope, final @NotNull String id, final @NotNull CfnHookTypeConfigProps props) {
        // Unlike CfnHookDefaultVersion, props is required here. A null scope, id or props throws
        // before the jsii object is created.
        super(InitializationMode.JSII);
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required") });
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
        // Props must be non-null. A null result from the kernel would make
        // Collections.unmodifiableMap throw NullPointerException.
        return Collections.unmodifiableMap(Kernel.call(this, "renderProperties", NativeType.mapOf(NativeType.forClass(Object.class)), new Object[] { Objects.requireNonNull(props, "props is required") }));
    }

    /**
     * @cloudformationAttribute ConfigurationArn
     */
    public @NotNull String getAttrConfigurationArn() {
        // Read from the jsii object on every call. Nothing is cached on the Java side.
        return Kernel.get(this, "attrConfigurationArn", NativeType.forClass(String.class));
    }

    @Override
    protected @NotNull Map<String, Object> getCfnProperties() {
        // Returned read-only, so callers cannot change the properties through this map.
        return Collections.unmodifiableMap(Kernel.get(this, "cfnProperties", NativeType.mapOf(NativeType.forClass(Object.class))));
    }

    /**
     * <code>AWS::CloudFormation::HookTypeConfig.Configuration</code>.
     */
    public @NotNull String getConfiguration() {
        return Kernel.get(this, "configuration", NativeType.forClass(String.class));
    }

    public void setConfiguration(final @NotNull String value) {
        // Configuration is the only required property. Null throws here, before reaching jsii,
        // while the other setters below forward null unchecked.
        Kernel.set(this, "configuration", Objects.requireNonNull(value, "configuration is required"));
    }

    /**
     * <code>AWS::CloudFormation::HookTypeConfig.ConfigurationAlias</code>.
     */
    public @Nullable String getConfigurationAlias() {
        return Kernel.get(this, "configurationAlias", NativeType.forClass(String.class));
    }

    public void setConfigurationAlias(final @Nullable String value) {
        // Null is accepted and forwarded unchecked, matching the optional ConfigurationAlias
        // property.
        Kernel.set(this, "configurationAlias", value);
    }

    /**
     * <code>AWS::CloudFormation::HookTypeConfig.TypeArn</code>.
     */
    public @Nullable String getTypeArn() {
        return Kernel.get(this, "typeArn", NativeType.forClass(String.class));
    }

    public void setTypeArn(final @Nullable String value) {
        // Null is accepted and forwarded unchecked, matching the optional TypeArn property.
        Kernel.set(this, "typeArn", value);
    }

    /**
     * <code>AWS::CloudFormation::HookTypeConfig.TypeName</code>.
     */
    public @Nullable String getTypeName() {
        return Kernel.get(this, "typeName", NativeType.forClass(String.class));
    }

    public void setTypeName(final @Nullable String value) {
        // Null is accepted and forwarded unchecked, matching the optional TypeName property.
        Kernel.set(this, "typeName", value);
    }

    /**
     * A fluent builder for {@link software.amazon.awscdk.core.CfnHookTypeConfig}.
     */
    public final static class Builder implements software.amazon.jsii.Builder<CfnHookTypeConfig> {
        private final Construct scope;
        private final String id;
        /**
         * Final and created eagerly, unlike the lazy builder in CfnHookDefaultVersion. It is never
         * null, which suits the constructor that requires props.
         */
        private final CfnHookTypeConfigProps.Builder props;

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
            this.props = new CfnHookTypeConfigProps.Builder();
        }

        /**
         * @param configuration <code>AWS::CloudFormation::HookTypeConfig.Configuration</code>.
         */
        public Builder configuration(final String configuration) {
            // Setters write straight into the eager props builder. No lazy creation step is
            // needed.
            this.props.configuration(configuration);
            return this;
        }

        /**
         * @param configurationAlias <code>AWS::CloudFormation::HookTypeConfig.ConfigurationAlias</code>.
         */
        public Builder configurationAlias(final String configurationAlias) {
            this.props.configurationAlias(configurationAlias);
            return this;
        }

        /**
         * @param typeArn <code>AWS::CloudFormation::HookTypeConfig.TypeArn</code>.
         */
        public Builder typeArn(final String typeArn) {
            this.props.typeArn(typeArn);
            return this;
        }

        /**
         * @param typeName <code>AWS::CloudFormation::HookTypeConfig.TypeName</code>.
         */
        public Builder typeName(final String typeName) {
            this.props.typeName(typeName);
            return this;
        }

        /**
         * Builds the configured instance.
         */
        @Override
        public CfnHookTypeConfig build() {
            // Props are always built and passed, never null. Each call creates a new resource with
            // the same scope and id.
            return new CfnHookTypeConfig(
                this.scope,
                this.id,
                this.props.build()
            );
        }
    }
}
