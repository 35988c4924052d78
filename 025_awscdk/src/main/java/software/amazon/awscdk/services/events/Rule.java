package software.amazon.awscdk.services.events;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.core.Resource;
import software.amazon.jsii.Jsii;

/**
 * Defines an EventBridge Rule in this stack.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-events.Rule")
public class Rule extends Resource implements IRule {

    /**
     * Wraps a rule that already exists in the jsii kernel, without creating a new one.
     */
    protected Rule(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    protected Rule(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Scope and id must be non-null, while props may be null. The rule itself is created in the
     * kernel, not in Java.
     */
    public Rule(@NotNull final software.constructs.Construct scope, @NotNull final java.lang.String id, @Nullable final software.amazon.awscdk.services.events.RuleProps props) {
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] { java.util.Objects.requireNonNull(scope, "scope is required"), java.util.Objects.requireNonNull(id, "id is required"), props });
    }

    /**
     * Sends only two arguments, so props is left unspecified rather than passed as null.
     */
    public Rule(@NotNull final software.constructs.Construct scope, @NotNull final java.lang.String id) {
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] { java.util.Objects.requireNonNull(scope, "scope is required"), java.util.Objects.requireNonNull(id, "id is required") });
    }

    /**
     * Import an existing EventBridge rule provided an ARN.
     * 
     * @param scope Parent construct.
     * @param id    Construct ID.
     * @param eventRuleArn Event Rule ARN (i.e. arn:aws:events:<region>:<account-id>:rule/MyRule).
     */
    @NotNull
    public static software.amazon.awscdk.services.events.IRule fromEventRuleArn(@NotNull final software.constructs.Construct scope, @NotNull final java.lang.String id, @NotNull final java.lang.String eventRuleArn) {
        // Returns the IRule interface, not a Rule. The imported rule lives outside this stack's
        // definitions, and all three arguments are required.
        return software.amazon.jsii.JsiiObject.jsiiStaticCall(Rule.class, "fromEventRuleArn", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.events.IRule.class), new Object[] { java.util.Objects.requireNonNull(scope, "scope is required"), java.util.Objects.requireNonNull(id, "id is required"), java.util.Objects.requireNonNull(eventRuleArn, "eventRuleArn is required") });
    }

    /**
     * Adds an event pattern filter to this rule.
     */
    public void addEventPattern(@Nullable final software.amazon.awscdk.services.events.EventPattern eventPattern) {
        // A null pattern is passed through to the kernel unchanged.
        software.amazon.jsii.Kernel.call(this, "addEventPattern", software.amazon.jsii.NativeType.VOID, new Object[] { eventPattern });
    }

    public void addEventPattern() {
        software.amazon.jsii.Kernel.call(this, "addEventPattern", software.amazon.jsii.NativeType.VOID);
    }

    /**
     * Adds a target to the rule.
     */
    public void addTarget(@Nullable final software.amazon.awscdk.services.events.IRuleTarget target) {
        // A null target is passed through to the kernel unchanged.
        software.amazon.jsii.Kernel.call(this, "addTarget", software.amazon.jsii.NativeType.VOID, new Object[] { target });
    }

    public void addTarget() {
        software.amazon.jsii.Kernel.call(this, "addTarget", software.amazon.jsii.NativeType.VOID);
    }

    @Override
    @NotNull
    protected java.util.List<java.lang.String> validate() {
        // Wraps the kernel's list as unmodifiable, so callers cannot add or remove entries.
        return java.util.Collections.unmodifiableList(software.amazon.jsii.Kernel.call(this, "validate", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class))));
    }

    /**
     * The value of the event rule Amazon Resource Name (ARN), such as
     * arn:aws:events:us-east-2:123456789012:rule/example.
     */
    @Override
    @NotNull
    public java.lang.String getRuleArn() {
        // Each call reads through the kernel, and nothing is cached on the Java side.
        return software.amazon.jsii.Kernel.get(this, "ruleArn", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
    }

    /**
     * The name of the event rule.
     */
    @Override
    @NotNull
    public java.lang.String getRuleName() {
        return software.amazon.jsii.Kernel.get(this, "ruleName", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
    }

    /**
     * A fluent builder for {@link software.amazon.awscdk.services.events.Rule}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<software.amazon.awscdk.services.events.Rule> {
        /**
         * Scope and id are not checked here. A null is rejected only when build() calls the Rule
         * constructor.
         */
        private final software.constructs.Construct scope;
        private final java.lang.String id;
        private software.amazon.awscdk.services.events.RuleProps.Builder props;

        /**
         * 
         * @param scope Parent construct. This parameter is required.
         * @param id Construct ID. This parameter is required.
         * @return a new instance of {@link Builder}.
         */
        public static Builder create(final software.constructs.Construct scope, final java.lang.String id) {
            return new Builder(scope, id);
        }

        private Builder(final software.constructs.Construct scope, final java.lang.String id) {
            this.scope = scope;
            this.id = id;
        }

        /**
         * A description of the rule's purpose.
         * @param description A description of the rule's purpose.
         * @return {@code this}
         */
        public Builder description(final java.lang.String description) {
            this.props().description(description);
            return this;
        }

        /**
         * Indicates whether the rule is enabled.
         * @param enabled Indicates whether the rule is enabled.
         * @return {@code this}
         */
        public Builder enabled(final java.lang.Boolean enabled) {
            this.props().enabled(enabled);
            return this;
        }

        /**
         * The event bus to associate with this rule.
         * @param eventBus The event bus to associate with this rule.
         * @return {@code this}
         */
        public Builder eventBus(final software.amazon.awscdk.services.events.IEventBus eventBus) {
            this.props().eventBus(eventBus);
            return this;
        }

        /**
         * Describes which events EventBridge routes to the specified target.
         * @param eventPattern Describes which events EventBridge routes to the specified target.
         * @return {@code this}
         */
        public Builder eventPattern(final software.amazon.awscdk.services.events.EventPattern eventPattern) {
            this.props().eventPattern(eventPattern);
            return this;
        }

        /**
         * A name for the rule.
         * @param ruleName A name for the rule.
         * @return {@code this}
         */
        public Builder ruleName(final java.lang.String ruleName) {
            this.props().ruleName(ruleName);
            return this;
        }

        /**
         * The schedule or rate (frequency) that determines when EventBridge runs the rule.
         * @param schedule The schedule or rate (frequency) that determines when EventBridge runs the rule.
         * @return {@code this}
         */
        public Builder schedule(final software.amazon.awscdk.services.events.Schedule schedule) {
            this.props().schedule(schedule);
            return this;
        }

        /**
         * Targets to invoke when this rule matches an event.
         * @param targets Targets to invoke when this rule matches an event.
         * @return {@code this}
         */
        public Builder targets(final java.util.List<? extends software.amazon.awscdk.services.events.IRuleTarget> targets) {
            this.props().targets(targets);
            return this;
        }

        /**
         * @returns a newly built instance of {@link software.amazon.awscdk.services.events.Rule}.
         */
        @Override
        public software.amazon.awscdk.services.events.Rule build() {
            // If no setter was called, props is still null and the rule is created with null props
            // rather than an empty props object.
            return new software.amazon.awscdk.services.events.Rule(
                this.scope,
                this.id,
                this.props != null ? this.props.build() : null
            );
        }

        /**
         * Creates the props builder on first use. Later setters add to the same builder, and
         * setting a value twice keeps the last one.
         */
        private software.amazon.awscdk.services.events.RuleProps.Builder props() {
            if (this.props == null) {
                this.props = new software.amazon.awscdk.services.events.RuleProps.Builder();
            }
            return this.props;
        }
    }
}
