package software.amazon.awscdk.services.events;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Properties for defining a {@code AWS::Events::Archive}.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-events.CfnArchiveProps")
@Jsii.Proxy(CfnArchiveProps.Jsii$Proxy.class)
public interface CfnArchiveProps extends JsiiSerializable {

    /**
     * The ARN of the event source for the archive.
     */
    @NotNull String getSourceArn();

    /**
     * The name for the archive to create.
     */
    default @Nullable String getArchiveName() {
        // Null means the archive name is not set. The interface leaves out the key on
        // serialization rather than sending an empty value.
        return null;
    }

    /**
     * A description for the archive.
     */
    default @Nullable String getDescription() {
        return null;
    }

    /**
     * An event pattern for the archive.
     */
    default @Nullable Object getEventPattern() {
        return null;
    }

    /**
     * The number of days to retain events for.
     */
    default @Nullable Number getRetentionDays() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link CfnArchiveProps}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link CfnArchiveProps}
     */
    final class Builder implements software.amazon.jsii.Builder<CfnArchiveProps> {
        /**
         * These fields are package-private and read directly by the proxy constructor. Only
         * sourceArn is required, and it is checked in build(), not in its setter.
         */
        String sourceArn;
        String archiveName;
        String description;
        Object eventPattern;
        Number retentionDays;

        /**
         * Sets the value of {@link CfnArchiveProps#getSourceArn}
         * @param sourceArn The ARN of the event source for the archive. This parameter is required.
         * @return {@code this}
         */
        public Builder sourceArn(String sourceArn) {
            this.sourceArn = sourceArn;
            return this;
        }

        /**
         * Sets the value of {@link CfnArchiveProps#getArchiveName}
         * @param archiveName The name for the archive to create.
         * @return {@code this}
         */
        public Builder archiveName(String archiveName) {
            this.archiveName = archiveName;
            return this;
        }

        /**
         * Sets the value of {@link CfnArchiveProps#getDescription}
         * @param description A description for the archive.
         * @return {@code this}
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * Sets the value of {@link CfnArchiveProps#getEventPattern}
         * @param eventPattern An event pattern for the archive.
         * @return {@code this}
         */
        public Builder eventPattern(Object eventPattern) {
            this.eventPattern = eventPattern;
            return this;
        }

        /**
         * Sets the value of {@link CfnArchiveProps#getRetentionDays}
         * @param retentionDays The number of days to retain events for.
         * @return {@code this}
         */
        public Builder retentionDays(Number retentionDays) {
            this.retentionDays = retentionDays;
            return this;
        }

        /**
         * Builds the {@link CfnArchiveProps}.
         *
         * @return a new instance of {@link CfnArchiveProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public CfnArchiveProps build() {
            // This throws NullPointerException when sourceArn is null. Every other field may stay
            // unset.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link CfnArchiveProps}
     */
    final class Jsii$Proxy extends JsiiObject implements CfnArchiveProps {
        private final String sourceArn;
        private final String archiveName;
        private final String description;
        private final Object eventPattern;
        private final Number retentionDays;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            // Values are fetched once and frozen in final fields. The required sourceArn is not
            // null-checked on this path.
            super(objRef);
            this.sourceArn = Kernel.get(this, "sourceArn", NativeType.forClass(String.class));
            this.archiveName = Kernel.get(this, "archiveName", NativeType.forClass(String.class));
            this.description = Kernel.get(this, "description", NativeType.forClass(String.class));
            this.eventPattern = Kernel.get(this, "eventPattern", NativeType.forClass(Object.class));
            this.retentionDays = Kernel.get(this, "retentionDays", NativeType.forClass(Number.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            // This is the only required field. The four optional ones are copied unchanged, null
            // included.
            this.sourceArn = Objects.requireNonNull(builder.sourceArn, "sourceArn is required");
            this.archiveName = builder.archiveName;
            this.description = builder.description;
            this.eventPattern = builder.eventPattern;
            this.retentionDays = builder.retentionDays;
        }

        @Override
        public final String getSourceArn() {
            return this.sourceArn;
        }

        @Override
        public final String getArchiveName() {
            return this.archiveName;
        }

        @Override
        public final String getDescription() {
            return this.description;
        }

        @Override
        public final Object getEventPattern() {
            return this.eventPattern;
        }

        @Override
        public final Number getRetentionDays() {
            return this.retentionDays;
        }

        @Override
        @SuppressWarnings("unchecked")
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;
            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            // sourceArn is always emitted. Each optional key appears only when its value is
            // non-null.
            data.set("sourceArn", om.valueToTree(this.getSourceArn()));
            if (this.getArchiveName() != null) {
                data.set("archiveName", om.valueToTree(this.getArchiveName()));
            }
            if (this.getDescription() != null) {
                data.set("description", om.valueToTree(this.getDescription()));
            }
            if (this.getEventPattern() != null) {
                // eventPattern may be any object. Its JSON form is whatever JsiiObjectMapper
                // produces for that value's type.
                data.set("eventPattern", om.valueToTree(this.getEventPattern()));
            }
            if (this.getRetentionDays() != null) {
                data.set("retentionDays", om.valueToTree(this.getRetentionDays()));
            }

            // The wrapper tags the data with the fqn, which must match the @Jsii annotation for
            // the receiver to pick the right type.
            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-events.CfnArchiveProps"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Exact class equality means another CfnArchiveProps implementation with identical
            // values never compares equal.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // sourceArn is dereferenced directly and assumed non-null, as the builder path
            // guarantees.
            if (!sourceArn.equals(that.sourceArn)) return false;
            if (this.archiveName != null ? !this.archiveName.equals(that.archiveName) : that.archiveName != null) return false;
            if (this.description != null ? !this.description.equals(that.description) : that.description != null) return false;
            // eventPattern uses the stored object's own equals. Two Maps with equal entries match,
            // but a type without an equals override matches only itself.
            if (this.eventPattern != null ? !this.eventPattern.equals(that.eventPattern) : that.eventPattern != null) return false;
            // retentionDays compares boxed types too. Integer 7 and Long 7 are not equal.
            return this.retentionDays != null ? this.retentionDays.equals(that.retentionDays) : that.retentionDays == null;
        }

        @Override
        public final int hashCode() {
            // A null field contributes 0. With only sourceArn set, the result is h(sourceArn) *
            // 31^4 = h * 923521, wrapping on int overflow.
            int result = this.sourceArn.hashCode();
            result = 31 * result + (this.archiveName != null ? this.archiveName.hashCode() : 0);
            result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
            result = 31 * result + (this.eventPattern != null ? this.eventPattern.hashCode() : 0);
            result = 31 * result + (this.retentionDays != null ? this.retentionDays.hashCode() : 0);
            return result;
        }
    }
}
