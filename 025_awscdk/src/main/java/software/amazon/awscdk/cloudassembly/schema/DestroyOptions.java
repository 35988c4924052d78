/*
 * Holds the options of a destroy command as an immutable value that can pass between Java and the
 * jsii runtime. A caller fills the nested Builder through chained setters and calls build, which
 * copies every builder field into a Jsii$Proxy. Otherwise the runtime hands over an object
 * reference, and the proxy's other constructor pulls each of the 25 properties with Kernel.get.
 * Only exclusively and force are declared here; the proxy overrides the other 23 getters from the
 * parent interfaces. Every property is optional: null means unset, is left out of $jsii$toJson,
 * and still counts in equals and hashCode.
 */
package software.amazon.awscdk.cloudassembly.schema;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * The fqn must equal the one written into the JSON by $jsii$toJson. Jsii.Proxy tells the runtime
 * which class to wrap returned references in.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cloud-assembly-schema.DestroyOptions")
@Jsii.Proxy(DestroyOptions.Jsii$Proxy.class)
public interface DestroyOptions extends JsiiSerializable, DefaultCdkOptions {

    /**
     * exclusively.
     */
    @Nullable
    default Boolean getExclusively() {
        // Default of null means an implementation that does not override this getter reports
        // exclusively as unset.
        return null;
    }

    /**
     * force.
     */
    @Nullable
    default Boolean getForce() {
        // As with exclusively, a null default leaves force out of the serialised data.
        return null;
    }

    /**
     * @return a {@link Builder} of {@link DestroyOptions}
     */
    static Builder builder() {
        // Each call returns a fresh builder with all 25 fields null, so builders are never shared
        // between callers.
        return new Builder();
    }

    /**
     * A builder for {@link DestroyOptions}.
     */
    final class Builder implements software.amazon.jsii.Builder<DestroyOptions> {
        /**
         * @param all all.
         * @return {@code this}
         */
        public Builder all(final Boolean all) {
            // This setter and the next 22 fill the properties from the parent interfaces; the
            // builder declares all 25 in one flat list so a single build call covers them.
            this.all = all;
            return this;
        }

        /**
         * @param app app.
         * @return {@code this}
         */
        public Builder app(final String app) {
            this.app = app;
            return this;
        }

        /**
         * @param assetMetadata assetMetadata.
         * @return {@code this}
         */
        public Builder assetMetadata(final Boolean assetMetadata) {
            this.assetMetadata = assetMetadata;
            return this;
        }

        /**
         * @param caBundlePath caBundlePath.
         * @return {@code this}
         */
        public Builder caBundlePath(final String caBundlePath) {
            this.caBundlePath = caBundlePath;
            return this;
        }

        /**
         * @param color color.
         * @return {@code this}
         */
        public Builder color(final Boolean color) {
            this.color = color;
            return this;
        }

        /**
         * @param context context.
         * @return {@code this}
         */
        public Builder context(final Map<String, String> context) {
            // The map reference is stored as given, and the built proxy keeps the same reference.
            // Changing the map afterwards changes what the proxy returns, serialises and compares.
            this.context = context;
            return this;
        }

        /**
         * @param debug debug.
         * @return {@code this}
         */
        public Builder debug(final Boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * @param ec2Creds ec2Creds.
         * @return {@code this}
         */
        public Builder ec2Creds(final Boolean ec2Creds) {
            this.ec2Creds = ec2Creds;
            return this;
        }

        /**
         * @param ignoreErrors ignoreErrors.
         * @return {@code this}
         */
        public Builder ignoreErrors(final Boolean ignoreErrors) {
            this.ignoreErrors = ignoreErrors;
            return this;
        }

        /**
         * @param json json.
         * @return {@code this}
         */
        public Builder json(final Boolean json) {
            this.json = json;
            return this;
        }

        /**
         * @param lookups lookups.
         * @return {@code this}
         */
        public Builder lookups(final Boolean lookups) {
            this.lookups = lookups;
            return this;
        }

        /**
         * @param notices notices.
         * @return {@code this}
         */
        public Builder notices(final Boolean notices) {
            this.notices = notices;
            return this;
        }

        /**
         * @param output output.
         * @return {@code this}
         */
        public Builder output(final String output) {
            this.output = output;
            return this;
        }

        /**
         * @param pathMetadata pathMetadata.
         * @return {@code this}
         */
        public Builder pathMetadata(final Boolean pathMetadata) {
            this.pathMetadata = pathMetadata;
            return this;
        }

        /**
         * @param profile profile.
         * @return {@code this}
         */
        public Builder profile(final String profile) {
            this.profile = profile;
            return this;
        }

        /**
         * @param proxy proxy.
         * @return {@code this}
         */
        public Builder proxy(final String proxy) {
            this.proxy = proxy;
            return this;
        }

        /**
         * @param roleArn roleArn.
         * @return {@code this}
         */
        public Builder roleArn(final String roleArn) {
            this.roleArn = roleArn;
            return this;
        }

        /**
         * @param stacks stacks.
         * @return {@code this}
         */
        public Builder stacks(final List<String> stacks) {
            // Like context, the list reference passes through unchanged into the proxy, so later
            // edits to it show up in getStacks, equals and hashCode.
            this.stacks = stacks;
            return this;
        }

        /**
         * @param staging staging.
         * @return {@code this}
         */
        public Builder staging(final Boolean staging) {
            this.staging = staging;
            return this;
        }

        /**
         * @param strict strict.
         * @return {@code this}
         */
        public Builder strict(final Boolean strict) {
            this.strict = strict;
            return this;
        }

        /**
         * @param trace trace.
         * @return {@code this}
         */
        public Builder trace(final Boolean trace) {
            this.trace = trace;
            return this;
        }

        /**
         * @param verbose verbose.
         * @return {@code this}
         */
        public Builder verbose(final Boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        /**
         * @param versionReporting versionReporting.
         * @return {@code this}
         */
        public Builder versionReporting(final Boolean versionReporting) {
            this.versionReporting = versionReporting;
            return this;
        }

        /**
         * @param exclusively exclusively.
         * @return {@code this}
         */
        public Builder exclusively(final Boolean exclusively) {
            // The two setters for properties declared on this interface come last among the
            // setters but first in the field list below.
            this.exclusively = exclusively;
            return this;
        }

        /**
         * @param force force.
         * @return {@code this}
         */
        public Builder force(final Boolean force) {
            this.force = force;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a configured instance.
         */
        @Override
        public DestroyOptions build() {
            // The proxy copies field values at construction, so a builder can be reused or changed
            // afterwards without touching instances already built.
            return new Jsii$Proxy(this);
        }
        /**
         * The same 25 names appear in this order in the proxy's fields and in both constructors,
         * $jsii$toJson, equals and hashCode. A new property has to be added in every one of these
         * places, or it will be silently dropped there.
         */
        Boolean exclusively;
        Boolean force;
        Boolean all;
        String app;
        Boolean assetMetadata;
        String caBundlePath;
        Boolean color;
        Map<String, String> context;
        Boolean debug;
        Boolean ec2Creds;
        Boolean ignoreErrors;
        Boolean json;
        Boolean lookups;
        Boolean notices;
        String output;
        Boolean pathMetadata;
        String profile;
        String proxy;
        String roleArn;
        List<String> stacks;
        Boolean staging;
        Boolean strict;
        Boolean trace;
        Boolean verbose;
        Boolean versionReporting;
    }

    /**
     * Internal implementation class for {@link DestroyOptions}.
     */
    final class Jsii$Proxy extends JsiiObject implements DestroyOptions {
        /**
         * All fields are final and are set once in a constructor, so a proxy never changes except
         * through the map or list objects it holds.
         */
        private final Boolean exclusively;
        private final Boolean force;
        private final Boolean all;
        private final String app;
        private final Boolean assetMetadata;
        private final String caBundlePath;
        private final Boolean color;
        private final Map<String, String> context;
        private final Boolean debug;
        private final Boolean ec2Creds;
        private final Boolean ignoreErrors;
        private final Boolean json;
        private final Boolean lookups;
        private final Boolean notices;
        private final String output;
        private final Boolean pathMetadata;
        private final String profile;
        private final String proxy;
        private final String roleArn;
        private final List<String> stacks;
        private final Boolean staging;
        private final Boolean strict;
        private final Boolean trace;
        private final Boolean verbose;
        private final Boolean versionReporting;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            // The superclass constructor binds this proxy to the runtime object first; each
            // Kernel.get below needs that binding to read from the right object.
            super(objRef);
            // Each property name passed here is the runtime-side key, and the NativeType tells
            // Kernel.get which Java type to convert the value into.
            this.exclusively = Kernel.get(this, "exclusively", NativeType.forClass(Boolean.class));
            this.force = Kernel.get(this, "force", NativeType.forClass(Boolean.class));
            this.all = Kernel.get(this, "all", NativeType.forClass(Boolean.class));
            this.app = Kernel.get(this, "app", NativeType.forClass(String.class));
            this.assetMetadata = Kernel.get(this, "assetMetadata", NativeType.forClass(Boolean.class));
            this.caBundlePath = Kernel.get(this, "caBundlePath", NativeType.forClass(String.class));
            this.color = Kernel.get(this, "color", NativeType.forClass(Boolean.class));
            // context is typed as a map of strings, so its value comes back as a Map<String,
            // String> and not as a single value.
            this.context = Kernel.get(this, "context", NativeType.mapOf(NativeType.forClass(String.class)));
            this.debug = Kernel.get(this, "debug", NativeType.forClass(Boolean.class));
            this.ec2Creds = Kernel.get(this, "ec2Creds", NativeType.forClass(Boolean.class));
            this.ignoreErrors = Kernel.get(this, "ignoreErrors", NativeType.forClass(Boolean.class));
            this.json = Kernel.get(this, "json", NativeType.forClass(Boolean.class));
            this.lookups = Kernel.get(this, "lookups", NativeType.forClass(Boolean.class));
            this.notices = Kernel.get(this, "notices", NativeType.forClass(Boolean.class));
            this.output = Kernel.get(this, "output", NativeType.forClass(String.class));
            this.pathMetadata = Kernel.get(this, "pathMetadata", NativeType.forClass(Boolean.class));
            this.profile = Kernel.get(this, "profile", NativeType.forClass(String.class));
            this.proxy = Kernel.get(this, "proxy", NativeType.forClass(String.class));
            this.roleArn = Kernel.get(this, "roleArn", NativeType.forClass(String.class));
            // stacks is typed as a list of strings, so its value comes back as a List<String>.
            this.stacks = Kernel.get(this, "stacks", NativeType.listOf(NativeType.forClass(String.class)));
            this.staging = Kernel.get(this, "staging", NativeType.forClass(Boolean.class));
            this.strict = Kernel.get(this, "strict", NativeType.forClass(Boolean.class));
            this.trace = Kernel.get(this, "trace", NativeType.forClass(Boolean.class));
            this.verbose = Kernel.get(this, "verbose", NativeType.forClass(Boolean.class));
            this.versionReporting = Kernel.get(this, "versionReporting", NativeType.forClass(Boolean.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            // This constructor reads nothing from the runtime; every value comes from the
            // builder's fields, with null for any property the caller never set.
            super(JsiiObject.InitializationMode.JSII);
            this.exclusively = builder.exclusively;
            this.force = builder.force;
            this.all = builder.all;
            this.app = builder.app;
            this.assetMetadata = builder.assetMetadata;
            this.caBundlePath = builder.caBundlePath;
            this.color = builder.color;
            // Only the reference is copied, so this proxy and the builder share one map.
            this.context = builder.context;
            this.debug = builder.debug;
            this.ec2Creds = builder.ec2Creds;
            this.ignoreErrors = builder.ignoreErrors;
            this.json = builder.json;
            this.lookups = builder.lookups;
            this.notices = builder.notices;
            this.output = builder.output;
            this.pathMetadata = builder.pathMetadata;
            this.profile = builder.profile;
            this.proxy = builder.proxy;
            this.roleArn = builder.roleArn;
            // The list is shared in the same way as context.
            this.stacks = builder.stacks;
            this.staging = builder.staging;
            this.strict = builder.strict;
            this.trace = builder.trace;
            this.verbose = builder.verbose;
            this.versionReporting = builder.versionReporting;
        }

        /**
         * Each getter returns the stored field unchanged, so any null from the builder or from
         * Kernel.get reaches the caller as null.
         */
        @Override
        public final Boolean getExclusively() {
            return this.exclusively;
        }

        @Override
        public final Boolean getForce() {
            return this.force;
        }

        @Override
        public final Boolean getAll() {
            return this.all;
        }

        @Override
        public final String getApp() {
            return this.app;
        }

        @Override
        public final Boolean getAssetMetadata() {
            return this.assetMetadata;
        }

        @Override
        public final String getCaBundlePath() {
            return this.caBundlePath;
        }

        @Override
        public final Boolean getColor() {
            return this.color;
        }

        /**
         * The returned map is the stored reference itself, so a caller can change it and affect
         * this instance's equality and JSON.
         */
        @Override
        public final Map<String, String> getContext() {
            return this.context;
        }

        @Override
        public final Boolean getDebug() {
            return this.debug;
        }

        @Override
        public final Boolean getEc2Creds() {
            return this.ec2Creds;
        }

        @Override
        public final Boolean getIgnoreErrors() {
            return this.ignoreErrors;
        }

        @Override
        public final Boolean getJson() {
            return this.json;
        }

        @Override
        public final Boolean getLookups() {
            return this.lookups;
        }

        @Override
        public final Boolean getNotices() {
            return this.notices;
        }

        @Override
        public final String getOutput() {
            return this.output;
        }

        @Override
        public final Boolean getPathMetadata() {
            return this.pathMetadata;
        }

        @Override
        public final String getProfile() {
            return this.profile;
        }

        @Override
        public final String getProxy() {
            return this.proxy;
        }

        @Override
        public final String getRoleArn() {
            return this.roleArn;
        }

        /**
         * Like getContext, this returns the stored list, not a copy.
         */
        @Override
        public final List<String> getStacks() {
            return this.stacks;
        }

        @Override
        public final Boolean getStaging() {
            return this.staging;
        }

        @Override
        public final Boolean getStrict() {
            return this.strict;
        }

        @Override
        public final Boolean getTrace() {
            return this.trace;
        }

        @Override
        public final Boolean getVerbose() {
            return this.verbose;
        }

        @Override
        public final Boolean getVersionReporting() {
            return this.versionReporting;
        }

        /**
         * Builds the JSON form that the jsii runtime uses for struct values; it reads through the
         * getters rather than the fields.
         */
        @Override
        public JsonNode $jsii$toJson() {
            // One shared mapper converts every value, from booleans to the context map and the
            // stacks list, into a JSON node.
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;
            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            // Each property is checked for null on its own, so only set properties become keys;
            // one built with only force(true) gives data {"force":true}.
            if (this.getExclusively() != null) {
                data.set("exclusively", om.valueToTree(this.getExclusively()));
            }
            if (this.getForce() != null) {
                data.set("force", om.valueToTree(this.getForce()));
            }
            if (this.getAll() != null) {
                data.set("all", om.valueToTree(this.getAll()));
            }
            if (this.getApp() != null) {
                data.set("app", om.valueToTree(this.getApp()));
            }
            if (this.getAssetMetadata() != null) {
                data.set("assetMetadata", om.valueToTree(this.getAssetMetadata()));
            }
            if (this.getCaBundlePath() != null) {
                data.set("caBundlePath", om.valueToTree(this.getCaBundlePath()));
            }
            if (this.getColor() != null) {
                data.set("color", om.valueToTree(this.getColor()));
            }
            // A non-null map becomes a JSON object keyed by the map's keys; an empty map is still
            // written as {} because only null is skipped.
            if (this.getContext() != null) {
                data.set("context", om.valueToTree(this.getContext()));
            }
            if (this.getDebug() != null) {
                data.set("debug", om.valueToTree(this.getDebug()));
            }
            if (this.getEc2Creds() != null) {
                data.set("ec2Creds", om.valueToTree(this.getEc2Creds()));
            }
            if (this.getIgnoreErrors() != null) {
                data.set("ignoreErrors", om.valueToTree(this.getIgnoreErrors()));
            }
            if (this.getJson() != null) {
                data.set("json", om.valueToTree(this.getJson()));
            }
            if (this.getLookups() != null) {
                data.set("lookups", om.valueToTree(this.getLookups()));
            }
            if (this.getNotices() != null) {
                data.set("notices", om.valueToTree(this.getNotices()));
            }
            if (this.getOutput() != null) {
                data.set("output", om.valueToTree(this.getOutput()));
            }
            if (this.getPathMetadata() != null) {
                data.set("pathMetadata", om.valueToTree(this.getPathMetadata()));
            }
            if (this.getProfile() != null) {
                data.set("profile", om.valueToTree(this.getProfile()));
            }
            if (this.getProxy() != null) {
                data.set("proxy", om.valueToTree(this.getProxy()));
            }
            if (this.getRoleArn() != null) {
                data.set("roleArn", om.valueToTree(this.getRoleArn()));
            }
            // An empty list is written as [], not left out; only a null list is dropped.
            if (this.getStacks() != null) {
                data.set("stacks", om.valueToTree(this.getStacks()));
            }
            if (this.getStaging() != null) {
                data.set("staging", om.valueToTree(this.getStaging()));
            }
            if (this.getStrict() != null) {
                data.set("strict", om.valueToTree(this.getStrict()));
            }
            if (this.getTrace() != null) {
                data.set("trace", om.valueToTree(this.getTrace()));
            }
            if (this.getVerbose() != null) {
                data.set("verbose", om.valueToTree(this.getVerbose()));
            }
            if (this.getVersionReporting() != null) {
                data.set("versionReporting", om.valueToTree(this.getVersionReporting()));
            }

            // The data object sits under "data" beside the fqn, giving {"$jsii.struct": {"fqn":
            // "@aws-cdk/cloud-assembly-schema.DestroyOptions", "data": {...}}}.
            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/cloud-assembly-schema.DestroyOptions"));
            struct.set("data", data);

            // The outer "$jsii.struct" key marks the node as a struct value, not a plain object.
            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            // A proxy with every property null still returns the full wrapper, with an empty data
            // object.
            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            // The same-instance shortcut skips 25 field comparisons when an object is compared
            // with itself.
            if (this == o) return true;
            // The exact-class check means an instance from another DestroyOptions implementation
            // is never equal to a proxy, whatever values it holds.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // Each line applies the same null-safe test: two nulls match, null against a value
            // fails, and otherwise the value's own equals decides.
            if (this.exclusively != null ? !this.exclusively.equals(that.exclusively) : that.exclusively != null) return false;
            if (this.force != null ? !this.force.equals(that.force) : that.force != null) return false;
            if (this.all != null ? !this.all.equals(that.all) : that.all != null) return false;
            if (this.app != null ? !this.app.equals(that.app) : that.app != null) return false;
            if (this.assetMetadata != null ? !this.assetMetadata.equals(that.assetMetadata) : that.assetMetadata != null) return false;
            if (this.caBundlePath != null ? !this.caBundlePath.equals(that.caBundlePath) : that.caBundlePath != null) return false;
            if (this.color != null ? !this.color.equals(that.color) : that.color != null) return false;
            // Maps compare by entries, so two proxies holding different map objects with the same
            // keys and values are equal here.
            if (this.context != null ? !this.context.equals(that.context) : that.context != null) return false;
            if (this.debug != null ? !this.debug.equals(that.debug) : that.debug != null) return false;
            if (this.ec2Creds != null ? !this.ec2Creds.equals(that.ec2Creds) : that.ec2Creds != null) return false;
            if (this.ignoreErrors != null ? !this.ignoreErrors.equals(that.ignoreErrors) : that.ignoreErrors != null) return false;
            if (this.json != null ? !this.json.equals(that.json) : that.json != null) return false;
            if (this.lookups != null ? !this.lookups.equals(that.lookups) : that.lookups != null) return false;
            if (this.notices != null ? !this.notices.equals(that.notices) : that.notices != null) return false;
            if (this.output != null ? !this.output.equals(that.output) : that.output != null) return false;
            if (this.pathMetadata != null ? !this.pathMetadata.equals(that.pathMetadata) : that.pathMetadata != null) return false;
            if (this.profile != null ? !this.profile.equals(that.profile) : that.profile != null) return false;
            if (this.proxy != null ? !this.proxy.equals(that.proxy) : that.proxy != null) return false;
            if (this.roleArn != null ? !this.roleArn.equals(that.roleArn) : that.roleArn != null) return false;
            // Lists compare by element and order, so stacks [a, b] and [b, a] make two proxies
            // unequal.
            if (this.stacks != null ? !this.stacks.equals(that.stacks) : that.stacks != null) return false;
            if (this.staging != null ? !this.staging.equals(that.staging) : that.staging != null) return false;
            if (this.strict != null ? !this.strict.equals(that.strict) : that.strict != null) return false;
            if (this.trace != null ? !this.trace.equals(that.trace) : that.trace != null) return false;
            if (this.verbose != null ? !this.verbose.equals(that.verbose) : that.verbose != null) return false;
            // The last field's comparison is the result itself, so equality holds only if all 25
            // checks pass.
            return this.versionReporting != null ? this.versionReporting.equals(that.versionReporting) : that.versionReporting == null;
        }

        @Override
        public final int hashCode() {
            // The hash starts from exclusively, with 0 for null, and each later field is folded in
            // as result = 31 * result + hash, in the same order as equals.
            int result = this.exclusively != null ? this.exclusively.hashCode() : 0;
            // With only force = TRUE: exclusively gives 0, force gives 31 * 0 + 1231 = 1231, and
            // each of the 23 later nulls multiplies by 31 again with int overflow wrapping.
            result = 31 * result + (this.force != null ? this.force.hashCode() : 0);
            result = 31 * result + (this.all != null ? this.all.hashCode() : 0);
            result = 31 * result + (this.app != null ? this.app.hashCode() : 0);
            result = 31 * result + (this.assetMetadata != null ? this.assetMetadata.hashCode() : 0);
            result = 31 * result + (this.caBundlePath != null ? this.caBundlePath.hashCode() : 0);
            result = 31 * result + (this.color != null ? this.color.hashCode() : 0);
            result = 31 * result + (this.context != null ? this.context.hashCode() : 0);
            result = 31 * result + (this.debug != null ? this.debug.hashCode() : 0);
            result = 31 * result + (this.ec2Creds != null ? this.ec2Creds.hashCode() : 0);
            result = 31 * result + (this.ignoreErrors != null ? this.ignoreErrors.hashCode() : 0);
            result = 31 * result + (this.json != null ? this.json.hashCode() : 0);
            result = 31 * result + (this.lookups != null ? this.lookups.hashCode() : 0);
            result = 31 * result + (this.notices != null ? this.notices.hashCode() : 0);
            result = 31 * result + (this.output != null ? this.output.hashCode() : 0);
            result = 31 * result + (this.pathMetadata != null ? this.pathMetadata.hashCode() : 0);
            result = 31 * result + (this.profile != null ? this.profile.hashCode() : 0);
            result = 31 * result + (this.proxy != null ? this.proxy.hashCode() : 0);
            result = 31 * result + (this.roleArn != null ? this.roleArn.hashCode() : 0);
            // The list's hash depends on its elements and their order, matching how equals
            // compares stacks.
            result = 31 * result + (this.stacks != null ? this.stacks.hashCode() : 0);
            result = 31 * result + (this.staging != null ? this.staging.hashCode() : 0);
            result = 31 * result + (this.strict != null ? this.strict.hashCode() : 0);
            result = 31 * result + (this.trace != null ? this.trace.hashCode() : 0);
            result = 31 * result + (this.verbose != null ? this.verbose.hashCode() : 0);
            result = 31 * result + (this.versionReporting != null ? this.versionReporting.hashCode() : 0);
            // Fields that compare equal give equal hashes, so two equal proxies always land in the
            // same hash bucket.
            return result;
        }
    }
}
