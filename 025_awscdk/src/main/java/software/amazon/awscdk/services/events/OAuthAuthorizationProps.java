package software.amazon.awscdk.services.events;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * OAuth authorization parameters.
 *
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-events.OAuthAuthorizationProps")
@software.amazon.jsii.Jsii.Proxy(OAuthAuthorizationProps.Jsii$Proxy.class)
public interface OAuthAuthorizationProps extends JsiiSerializable {

    /**
     * The Authorization endpoint.
     */
    @NotNull java.lang.String getAuthorizationEndpoint();

    /**
     * The client ID to use for OAuth authorization for EventBridge to make calls to the API destination.
     */
    @NotNull java.lang.String getClientId();

    /**
     * The client secret associated with the client ID to use for OAuth authorization for EventBridge to make calls to the API destination.
     */
    @NotNull software.amazon.awscdk.core.SecretValue getClientSecret();

    /**
     * The method to use for the authorization request.
     */
    @NotNull software.amazon.awscdk.services.events.HttpMethod getHttpMethod();

    /**
     * OAuth authorization request body parameters to be added to the authorization request.
     */
    @Nullable default java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> getBodyParameters() {
        // Optional values default to null, meaning "not set". $jsii$toJson leaves a null map out
        // of the output instead of writing a JSON null.
        return null;
    }

    /**
     * OAuth authorization request header parameters to be added to the authorization request.
     */
    @Nullable default java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> getHeaderParameters() {
        return null;
    }

    /**
     * OAuth authorization request query string parameters to be added to the authorization request.
     */
    @Nullable default java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> getQueryStringParameters() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link OAuthAuthorizationProps}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link OAuthAuthorizationProps}
     */
    final class Builder implements software.amazon.jsii.Builder<OAuthAuthorizationProps> {
        /**
         * These fields are package-private so Jsii$Proxy can read them directly. Required values
         * are checked only when build() runs, not when they are set.
         */
        java.lang.String authorizationEndpoint;
        java.lang.String clientId;
        software.amazon.awscdk.core.SecretValue clientSecret;
        software.amazon.awscdk.services.events.HttpMethod httpMethod;
        java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> bodyParameters;
        java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> headerParameters;
        java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> queryStringParameters;

        /**
         * Sets the value of {@link OAuthAuthorizationProps#getAuthorizationEndpoint}
         * @param authorizationEndpoint The Authorization endpoint. This parameter is required.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder authorizationEndpoint(java.lang.String authorizationEndpoint) {
            // A null is accepted here. A missing required value surfaces only as a
            // NullPointerException from build().
            this.authorizationEndpoint = authorizationEndpoint;
            return this;
        }

        /**
         * Sets the value of {@link OAuthAuthorizationProps#getClientId}
         * @param clientId The client ID to use for OAuth authorization for EventBridge to make calls to the API destination. This parameter is required.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder clientId(java.lang.String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * Sets the value of {@link OAuthAuthorizationProps#getClientSecret}
         * @param clientSecret The client secret associated with the client ID to use for OAuth authorization for EventBridge to make calls to the API destination. This parameter is required.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder clientSecret(software.amazon.awscdk.core.SecretValue clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        /**
         * Sets the value of {@link OAuthAuthorizationProps#getHttpMethod}
         * @param httpMethod The method to use for the authorization request. This parameter is required.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder httpMethod(software.amazon.awscdk.services.events.HttpMethod httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        /**
         * Sets the value of {@link OAuthAuthorizationProps#getBodyParameters}
         * @param bodyParameters OAuth authorization request body parameters to be added to the authorization request.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder bodyParameters(java.util.Map<java.lang.String, ? extends software.amazon.awscdk.services.events.HttpParameter> bodyParameters) {
            // The unchecked cast is safe for reading, because a Map of a subtype of HttpParameter
            // only ever yields HttpParameter values. The map reference is stored as given, and the
            // proxy constructor stores it the same way, so later changes by the caller show
            // through the built object.
            this.bodyParameters = (java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter>)bodyParameters;
            return this;
        }

        /**
         * Sets the value of {@link OAuthAuthorizationProps#getHeaderParameters}
         * @param headerParameters OAuth authorization request header parameters to be added to the authorization request.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder headerParameters(java.util.Map<java.lang.String, ? extends software.amazon.awscdk.services.events.HttpParameter> headerParameters) {
            this.headerParameters = (java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter>)headerParameters;
            return this;
        }

        /**
         * Sets the value of {@link OAuthAuthorizationProps#getQueryStringParameters}
         * @param queryStringParameters OAuth authorization request query string parameters to be added to the authorization request.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder queryStringParameters(java.util.Map<java.lang.String, ? extends software.amazon.awscdk.services.events.HttpParameter> queryStringParameters) {
            this.queryStringParameters = (java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter>)queryStringParameters;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link OAuthAuthorizationProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public OAuthAuthorizationProps build() {
            // Throws NullPointerException naming the first missing required value.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link OAuthAuthorizationProps}
     */
    final class Jsii$Proxy extends JsiiObject implements OAuthAuthorizationProps {
        private final java.lang.String authorizationEndpoint;
        private final java.lang.String clientId;
        private final software.amazon.awscdk.core.SecretValue clientSecret;
        private final software.amazon.awscdk.services.events.HttpMethod httpMethod;
        private final java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> bodyParameters;
        private final java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> headerParameters;
        private final java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> queryStringParameters;

        /**
         * Wraps an object that already lives in the jsii kernel. Every property is read once here
         * and cached in final fields, so the getters never go back to the kernel.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            this.authorizationEndpoint = Kernel.get(this, "authorizationEndpoint", NativeType.forClass(java.lang.String.class));
            this.clientId = Kernel.get(this, "clientId", NativeType.forClass(java.lang.String.class));
            this.clientSecret = Kernel.get(this, "clientSecret", NativeType.forClass(software.amazon.awscdk.core.SecretValue.class));
            this.httpMethod = Kernel.get(this, "httpMethod", NativeType.forClass(software.amazon.awscdk.services.events.HttpMethod.class));
            this.bodyParameters = Kernel.get(this, "bodyParameters", NativeType.mapOf(NativeType.forClass(software.amazon.awscdk.services.events.HttpParameter.class)));
            this.headerParameters = Kernel.get(this, "headerParameters", NativeType.mapOf(NativeType.forClass(software.amazon.awscdk.services.events.HttpParameter.class)));
            this.queryStringParameters = Kernel.get(this, "queryStringParameters", NativeType.mapOf(NativeType.forClass(software.amazon.awscdk.services.events.HttpParameter.class)));
        }

        /**
         * Builds a new value from a Builder. The four required values must be non-null and are
         * checked in declaration order. For example, if both clientId and httpMethod are missing,
         * the message names only clientId.
         */
        protected Jsii$Proxy(final OAuthAuthorizationProps.Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            this.authorizationEndpoint = java.util.Objects.requireNonNull(builder.authorizationEndpoint, "authorizationEndpoint is required");
            this.clientId = java.util.Objects.requireNonNull(builder.clientId, "clientId is required");
            this.clientSecret = java.util.Objects.requireNonNull(builder.clientSecret, "clientSecret is required");
            this.httpMethod = java.util.Objects.requireNonNull(builder.httpMethod, "httpMethod is required");
            // The optional maps may stay null and are kept as they are, with no empty-map
            // substitution.
            this.bodyParameters = builder.bodyParameters;
            this.headerParameters = builder.headerParameters;
            this.queryStringParameters = builder.queryStringParameters;
        }

        @Override
        public final java.lang.String getAuthorizationEndpoint() {
            return this.authorizationEndpoint;
        }

        @Override
        public final java.lang.String getClientId() {
            return this.clientId;
        }

        @Override
        public final software.amazon.awscdk.core.SecretValue getClientSecret() {
            return this.clientSecret;
        }

        @Override
        public final software.amazon.awscdk.services.events.HttpMethod getHttpMethod() {
            return this.httpMethod;
        }

        @Override
        public final java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> getBodyParameters() {
            return this.bodyParameters;
        }

        @Override
        public final java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> getHeaderParameters() {
            return this.headerParameters;
        }

        @Override
        public final java.util.Map<java.lang.String, software.amazon.awscdk.services.events.HttpParameter> getQueryStringParameters() {
            return this.queryStringParameters;
        }

        @Override
        @SuppressWarnings("unchecked")
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            ObjectNode data =  new com.fasterxml.jackson.databind.node.ObjectNode(com.fasterxml.jackson.databind.node.JsonNodeFactory.instance);

            // Required keys are always written. The optional maps are written only when non-null,
            // so an unset map is absent from "data" rather than present as null.
            data.set("authorizationEndpoint", om.valueToTree(this.getAuthorizationEndpoint()));
            data.set("clientId", om.valueToTree(this.getClientId()));
            data.set("clientSecret", om.valueToTree(this.getClientSecret()));
            data.set("httpMethod", om.valueToTree(this.getHttpMethod()));
            if (this.getBodyParameters() != null) {
                data.set("bodyParameters", om.valueToTree(this.getBodyParameters()));
            }
            if (this.getHeaderParameters() != null) {
                data.set("headerParameters", om.valueToTree(this.getHeaderParameters()));
            }
            if (this.getQueryStringParameters() != null) {
                data.set("queryStringParameters", om.valueToTree(this.getQueryStringParameters()));
            }

            // Produces {"$jsii.struct": {"fqn": ..., "data": {...}}}. The fqn string must match
            // the one in the @Jsii annotation for the kernel to recognise the struct.
            ObjectNode struct =  new com.fasterxml.jackson.databind.node.ObjectNode(com.fasterxml.jackson.databind.node.JsonNodeFactory.instance);
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-events.OAuthAuthorizationProps"));
            struct.set("data", data);

            ObjectNode obj =  new com.fasterxml.jackson.databind.node.ObjectNode(com.fasterxml.jackson.databind.node.JsonNodeFactory.instance);
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Compares exact classes, so another OAuthAuthorizationProps implementation is never
            // equal to this one, even with identical values.
            if (o == null || getClass() != o.getClass()) return false;

            OAuthAuthorizationProps.Jsii$Proxy that = (OAuthAuthorizationProps.Jsii$Proxy) o;

            // Required fields are dereferenced without a null check. The builder constructor
            // guarantees they are non-null.
            if (!this.authorizationEndpoint.equals(that.authorizationEndpoint)) return false;
            if (!this.clientId.equals(that.clientId)) return false;
            if (!this.clientSecret.equals(that.clientSecret)) return false;
            if (!this.httpMethod.equals(that.httpMethod)) return false;
            // Optional maps compare null-safely, so two unset maps are equal but an unset map
            // never equals an empty one.
            if (this.bodyParameters != null ? !this.bodyParameters.equals(that.bodyParameters) : that.bodyParameters != null) return false;
            if (this.headerParameters != null ? !this.headerParameters.equals(that.headerParameters) : that.headerParameters != null) return false;
            return this.queryStringParameters != null ? this.queryStringParameters.equals(that.queryStringParameters) : that.queryStringParameters == null;
        }

        @Override
        public final int hashCode() {
            // Uses the same fields as equals, so equal values hash alike. When all three maps are
            // null, each of the last three steps only multiplies by 31. The result is then the
            // hash of the first four fields times 29791 (31³), wrapping on int overflow.
            int result = this.authorizationEndpoint.hashCode();
            result = 31 * result + (this.clientId.hashCode());
            result = 31 * result + (this.clientSecret.hashCode());
            result = 31 * result + (this.httpMethod.hashCode());
            // A null optional map contributes 0.
            result = 31 * result + (this.bodyParameters != null ? this.bodyParameters.hashCode() : 0);
            result = 31 * result + (this.headerParameters != null ? this.headerParameters.hashCode() : 0);
            result = 31 * result + (this.queryStringParameters != null ? this.queryStringParameters.hashCode() : 0);
            return result;
        }
    }
}
