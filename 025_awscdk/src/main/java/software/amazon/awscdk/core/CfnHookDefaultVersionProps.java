/*
 * Holds the three optional string settings for an `AWS::CloudFormation::HookDefaultVersion` and
 * carries them across the jsii bridge. Values enter in one of two ways: the Builder collects them
 * and `build()` wraps them in a `Jsii$Proxy`, or a proxy is created from a jsii object reference
 * and reads each property through `Kernel`. After construction the proxy's getters return only its
 * stored fields. `$jsii$toJson` turns the values into a jsii struct wrapper, and
 * `equals`/`hashCode` compare the three fields by value.
 */
package software.amazon.awscdk.core;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Properties for defining a `AWS::CloudFormation::HookDefaultVersion`.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/core.CfnHookDefaultVersionProps")
@Jsii.Proxy(CfnHookDefaultVersionProps.Jsii$Proxy.class)
public interface CfnHookDefaultVersionProps extends JsiiSerializable {

    /**
     * <code>AWS::CloudFormation::HookDefaultVersion.TypeName</code>.
     */
    default @Nullable String getTypeName() {
        // Returning null here means an implementation only has to override the settings it
        // supplies, and callers must treat null as "not set".
        return null;
    }

    /**
     * <code>AWS::CloudFormation::HookDefaultVersion.TypeVersionArn</code>.
     */
    default @Nullable String getTypeVersionArn() {
        return null;
    }

    /**
     * <code>AWS::CloudFormation::HookDefaultVersion.VersionId</code>.
     */
    default @Nullable String getVersionId() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link CfnHookDefaultVersionProps}
     */
    static Builder builder() {
        // Each call returns a fresh, empty builder, so no settings are shared between builders.
        return new Builder();
    }
    /**
     * A builder for {@link CfnHookDefaultVersionProps}
     */
    final class Builder implements software.amazon.jsii.Builder<CfnHookDefaultVersionProps> {
        /**
         * These fields are package-private so the proxy's builder constructor can read them
         * directly. None is required, and none is checked at build time.
         */
        String typeName;
        String typeVersionArn;
        String versionId;

        /**
         * Sets the value of {@link CfnHookDefaultVersionProps#getTypeName}
         * @param typeName <code>AWS::CloudFormation::HookDefaultVersion.TypeName</code>.
         * @return {@code this}
         */
        public Builder typeName(String typeName) {
            // Calling this again overwrites the earlier value, and passing null clears it.
            this.typeName = typeName;
            return this;
        }

        /**
         * Sets the value of {@link CfnHookDefaultVersionProps#getTypeVersionArn}
         * @param typeVersionArn <code>AWS::CloudFormation::HookDefaultVersion.TypeVersionArn</code>.
         * @return {@code this}
         */
        public Builder typeVersionArn(String typeVersionArn) {
            this.typeVersionArn = typeVersionArn;
            return this;
        }

        /**
         * Sets the value of {@link CfnHookDefaultVersionProps#getVersionId}
         * @param versionId <code>AWS::CloudFormation::HookDefaultVersion.VersionId</code>.
         * @return {@code this}
         */
        public Builder versionId(String versionId) {
            this.versionId = versionId;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link CfnHookDefaultVersionProps}
         */
        @Override
        public CfnHookDefaultVersionProps build() {
            // Each call makes a new proxy holding the builder's current values. Later setter calls
            // do not change an instance that was already built, so one builder can produce several
            // instances.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link CfnHookDefaultVersionProps}
     */
    final class Jsii$Proxy extends JsiiObject implements CfnHookDefaultVersionProps {
        private final String typeName;
        private final String typeVersionArn;
        private final String versionId;

        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Each property is read once, here, so the getters return this snapshot and do not go
            // back to the kernel.
            this.typeName = Kernel.get(this, "typeName", NativeType.forClass(String.class));
            this.typeVersionArn = Kernel.get(this, "typeVersionArn", NativeType.forClass(String.class));
            this.versionId = Kernel.get(this, "versionId", NativeType.forClass(String.class));
        }

        protected Jsii$Proxy(final Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            // No kernel reads happen on this path, because the values come straight from the
            // builder's fields.
            this.typeName = builder.typeName;
            this.typeVersionArn = builder.typeVersionArn;
            this.versionId = builder.versionId;
        }

        @Override
        public final String getTypeName() {
            return this.typeName;
        }

        @Override
        public final String getTypeVersionArn() {
            return this.typeVersionArn;
        }

        @Override
        public final String getVersionId() {
            return this.versionId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            // A null field is left out of `data` rather than written as JSON null. For example, if
            // only `versionId` is set, `data` becomes `{"versionId": ...}`, and if all three are
            // null it is an empty object.
            if (this.getTypeName() != null) {
                data.set("typeName", om.valueToTree(this.getTypeName()));
            }
            if (this.getTypeVersionArn() != null) {
                data.set("typeVersionArn", om.valueToTree(this.getTypeVersionArn()));
            }
            if (this.getVersionId() != null) {
                data.set("versionId", om.valueToTree(this.getVersionId()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // The struct pairs the fully qualified type name with the field values, and the whole
            // thing is nested under the `$jsii.struct` key.
            struct.set("fqn", om.valueToTree("@aws-cdk/core.CfnHookDefaultVersionProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Comparing `getClass()` means only another `Jsii$Proxy` can be equal, even if a
            // different implementation of the interface holds the same values.
            if (o == null || getClass() != o.getClass()) return false;

            final CfnHookDefaultVersionProps.Jsii$Proxy that = (CfnHookDefaultVersionProps.Jsii$Proxy) o;

            // Each field comparison treats two nulls as equal and a null against a non-null as
            // unequal.
            if (this.typeName != null ? !this.typeName.equals(that.typeName) : that.typeName != null) return false;
            if (this.typeVersionArn != null ? !this.typeVersionArn.equals(that.typeVersionArn) : that.typeVersionArn != null) return false;
            return this.versionId != null ? this.versionId.equals(that.versionId) : that.versionId == null;
        }

        @Override
        public final int hashCode() {
            // A null field contributes 0 and the hash is folded with a multiplier of 31. So three
            // null fields hash to 0, and values that are equal under `equals` always give the same
            // hash.
            int result = this.typeName != null ? this.typeName.hashCode() : 0;
            result = 31 * result + (this.typeVersionArn != null ? this.typeVersionArn.hashCode() : 0);
            result = 31 * result + (this.versionId != null ? this.versionId.hashCode() : 0);
            return result;
        }
    }
}
