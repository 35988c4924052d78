package software.amazon.awscdk.services.events;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.core.CfnResource;
import software.amazon.awscdk.core.Construct;
import software.amazon.awscdk.core.IInspectable;
import software.amazon.awscdk.core.TreeInspector;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * A CloudFormation {@code AWS::Events::Archive}.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-events.CfnArchive")
public class CfnArchive extends CfnResource implements IInspectable {

    /**
     * This constructor wraps an object that already exists on the jsii side. It does not create a
     * new resource.
     */
    protected CfnArchive(final JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * This is for subclasses that handle object creation themselves, as the public constructor
     * does by passing JSII.
     */
    protected CfnArchive(final InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * The CloudFormation resource type name for this resource class.
     */
    public static final String CFN_RESOURCE_TYPE_NAME = JsiiObject.jsiiStaticGet(CfnArchive.class, "CFN_RESOURCE_TYPE_NAME", NativeType.forClass(String.class));

    /**
     * Create a new {@code AWS::Events::Archive}.
     * <p>
     * @param scope The scope in which this resource is defined. This parameter is required.
     * @param id The scoped construct ID. This parameter is required.
     * @param props A bag of props that apply to this resource. This parameter is required.
     */
    public CfnArchive(@NotNull final Construct scope, @NotNull final String id, @NotNull final CfnArchiveProps props) {
        // The superclass must be built in JSII mode before createNewObject binds this instance.
        // The arguments are null-checked in order (scope, id, props), so the first null among them
        // is the one reported.
        super(InitializationMode.JSII);
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required") });
    }

    /**
     * Examines the CloudFormation resource and discloses attributes.
     *
     * @param inspector tree inspector to collect and process attributes. This parameter is required.
     */
    @Override
    public void inspect(@NotNull final TreeInspector inspector) {
        // Inspection runs entirely on the jsii side. This method only forwards the inspector after
        // rejecting null.
        Kernel.call(this, "inspect", NativeType.VOID, new Object[] { Objects.requireNonNull(inspector, "inspector is required") });
    }

    /**
     * @param props This parameter is required.
     */
    @Override
    protected @NotNull Map<String, Object> renderProperties(@NotNull final Map<String, Object> props) {
        // The rendered map is read-only. Any put or remove on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(Kernel.call(this, "renderProperties", NativeType.mapOf(NativeType.forClass(Object.class)), new Object[] { Objects.requireNonNull(props, "props is required") }));
    }

    /**
     * The ARN of the archive.
     */
    public @NotNull String getAttrArn() {
        // Unlike the props proxies, resource getters are not cached. Every call reads the current
        // value again through Kernel.get.
        return Kernel.get(this, "attrArn", NativeType.forClass(String.class));
    }

    /**
     * Resource props.
     */
    @Override
    protected @NotNull Map<String, Object> getCfnProperties() {
        // This is also returned read-only. Change properties through the setters, not through this
        // map.
        return Collections.unmodifiableMap(Kernel.get(this, "cfnProperties", NativeType.mapOf(NativeType.forClass(Object.class))));
    }

    public @NotNull Object getEventPattern() {
        return Kernel.get(this, "eventPattern", NativeType.forClass(Object.class));
    }

    /**
     * A null value is rejected here before reaching Kernel.set, so the property cannot be cleared.
     */
    public void setEventPattern(@NotNull final Object value) {
        Kernel.set(this, "eventPattern", Objects.requireNonNull(value, "eventPattern is required"));
    }

    public @NotNull String getSourceArn() {
        return Kernel.get(this, "sourceArn", NativeType.forClass(String.class));
    }

    public void setSourceArn(@NotNull final String value) {
        Kernel.set(this, "sourceArn", Objects.requireNonNull(value, "sourceArn is required"));
    }

    /**
     * The name for the archive to create.
     */
    public @Nullable String getArchiveName() {
        return Kernel.get(this, "archiveName", NativeType.forClass(String.class));
    }

    /**
     * Optional properties accept null, which unsets the value on the jsii side.
     */
    public void setArchiveName(@Nullable final String value) {
        Kernel.set(this, "archiveName", value);
    }

    /**
     * A description for the archive.
     */
    public @Nullable String getDescription() {
        return Kernel.get(this, "description", NativeType.forClass(String.class));
    }

    public void setDescription(@Nullable final String value) {
        Kernel.set(this, "description", value);
    }

    /**
     * The number of days to retain events for.
     */
    public @Nullable Number getRetentionDays() {
        return Kernel.get(this, "retentionDays", NativeType.forClass(Number.class));
    }

    public void setRetentionDays(@Nullable final Number value) {
        Kernel.set(this, "retentionDays", value);
    }

    /**
     * Scope and id are stored without a check. A null in either one only fails in build(), through
     * the CfnArchive constructor.
     */
    public static final class Builder implements software.amazon.jsii.Builder<CfnArchive> {
        private final Construct scope;
        private final String id;
        private final CfnArchiveProps.Builder props;

        public static Builder create(Construct scope, String id) {
            return new Builder(scope, id);
        }
        /**
         * The builder owns a fresh CfnArchiveProps.Builder, so the props of two resource builders
         * never share state.
         */
        private Builder(Construct scope, String id) {
            this.scope = scope;
            this.id = id;
            this.props = new CfnArchiveProps.Builder();
        }

        /**
         * The ARN of the event source for the archive.
         * @param sourceArn The ARN of the event source for the archive. This parameter is required.
         * @return {@code this}
         */
        public Builder sourceArn(String sourceArn) {
            this.props.sourceArn(sourceArn);
            return this;
        }

        /**
         * The name for the archive to create.
         * @param archiveName The name for the archive to create. This parameter is optional.
         * @return {@code this}
         */
        public Builder archiveName(String archiveName) {
            this.props.archiveName(archiveName);
            return this;
        }

        /**
         * A description for the archive.
         * @param description A description for the archive. This parameter is optional.
         * @return {@code this}
         */
        public Builder description(String description) {
            this.props.description(description);
            return this;
        }

        /**
         * An event pattern for the archive.
         * @param eventPattern An event pattern for the archive. This parameter is optional.
         * @return {@code this}
         */
        public Builder eventPattern(Object eventPattern) {
            this.props.eventPattern(eventPattern);
            return this;
        }

        /**
         * The number of days to retain events for.
         * @param retentionDays The number of days to retain events for. This parameter is optional.
         * @return {@code this}
         */
        public Builder retentionDays(Number retentionDays) {
            this.props.retentionDays(retentionDays);
            return this;
        }

        /**
         * @return a newly built instance of {@link CfnArchive}.
         */
        @Override
        public CfnArchive build() {
            // Java evaluates arguments left to right, so props.build() runs before the constructor
            // checks scope and id. If sourceArn is missing, that error is reported even when scope
            // is null too.
            return new CfnArchive(
                this.scope,
                this.id,
                this.props.build()
            );
        }
    }
}
