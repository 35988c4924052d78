package software.amazon.awscdk.core;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * A CloudFormation `AWS::CloudFormation::Hook`.
 * <p>
 * The AWS::CloudFormation::Hook resource sets the configuration data for a registered hook. Hooks are used to  to implement custom logic that you can "plugin" to various CloudFormation workflows. You can use the hook extension point to invoke authoring Lambda functions to implement compliance checks before resources are created, modified or deleted by a CloudFormation stack. While a stack is invoking a hook, it pauses the stack operation and waits for the hook to signal CloudFormation of its status upon completion of the invocation.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/core.CfnHook")
public class CfnHook extends CfnElement {
    /**
     * Adopts an object that already exists on the jsii side. The public constructor below creates
     * a new one instead.
     */
    protected CfnHook(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected CfnHook(final InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Create a new `AWS::CloudFormation::Hook`.
     * <p>
     * param: scope - scope in which this resource is defined
     * <p>
     * param: id - scoped id of the resource
     * <p>
     * param: props - resource properties
     */
    public CfnHook(final @NotNull software.constructs.Construct scope, final @NotNull String id, final @NotNull CfnHookProps props) {
        // Same order as in CfnElement: skip creation in the superclass, then create once with all
        // three arguments. Here props is required, and a null value throws before any jsii call.
        super(InitializationMode.JSII);
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required") });
    }

    protected @Nullable Map<String, Object> renderProperties(final @Nullable Map<String, Object> props) {
        // A null result from the kernel stays null and does not become an empty map. Only a
        // non-null result is wrapped read-only.
        return Optional.ofNullable(Kernel.call(this, "renderProperties", NativeType.mapOf(NativeType.forClass(Object.class)), new Object[] { props })).map(Collections::unmodifiableMap).orElse(null);
    }

    protected @Nullable Map<String, Object> renderProperties() {
        // This overload sends no argument at all, which is different from passing a null props
        // map.
        return Optional.ofNullable(Kernel.call(this, "renderProperties", NativeType.mapOf(NativeType.forClass(Object.class)))).map(Collections::unmodifiableMap).orElse(null);
    }

    /**
     * Returns the `type` property.
     * <p>
     * The resource type name for the private extension point.
     */
    public @NotNull String getType() {
        return Kernel.get(this, "type", NativeType.forClass(String.class));
    }

    /**
     * A fluent builder for {@link software.amazon.awscdk.core.CfnHook}.
     */
    public final static class Builder implements software.amazon.jsii.Builder<CfnHook> {
        private final software.constructs.Construct scope;
        private final String id;
        /**
         * Created eagerly, so build() always builds props. If type() was never called,
         * CfnHookProps.Builder.build() throws NullPointerException because type is required.
         */
        private final CfnHookProps.Builder props;

        /**
         * @param scope scope in which this resource is defined. This parameter is required.
         * @param id scoped id of the resource. This parameter is required.
         */
        public static Builder create(final software.constructs.Construct scope, final String id) {
            return new Builder(scope, id);
        }

        private Builder(final software.constructs.Construct scope, final String id) {
            this.scope = scope;
            this.id = id;
            this.props = new CfnHookProps.Builder();
        }

        /**
         * @param type The resource type name for the private extension point.
         */
        public Builder type(final String type) {
            props.type(type);
            return this;
        }

        /**
         * @param properties Resource properties for this extension point.
         */
        public Builder properties(final Map<String, ? extends Object> properties) {
            // Passed on unchanged to the props builder, which keeps the same map reference without
            // copying it.
            props.properties(properties);
            return this;
        }

        /**
         * Builds the configured instance.
         */
        @Override
        public CfnHook build() {
            // Every call builds fresh props and a new CfnHook with the same scope and id.
            return new CfnHook(
                this.scope,
                this.id,
                this.props.build()
            );
        }
    }
}
