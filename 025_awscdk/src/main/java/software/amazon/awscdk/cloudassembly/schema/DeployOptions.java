/*
 * Holds the optional settings of a stack deployment as an immutable value that can cross the jsii
 * bridge between Java and the JavaScript side. Java callers fill a Builder through chained setters
 * and call build(), which hands the Builder to one Jsii$Proxy constructor; objects coming from the
 * jsii kernel reach the other constructor instead, which reads every property by name through
 * Kernel.get. Either way the proxy keeps all 36 values in final fields and returns them from final
 * getters. It also turns the set ones into a jsii struct JSON node and compares and hashes field
 * by field, with null meaning unset throughout.
 */
package software.amazon.awscdk.cloudassembly.schema;

/**
 * Deployment options for a stack.
 */
@software.amazon.jsii.Jsii(module = software.amazon.awscdk.cloudassembly.schema.$Module.class, fqn = "@aws-cdk/cloud-assembly-schema.DeployOptions")
@software.amazon.jsii.Jsii.Proxy(DeployOptions.Jsii$Proxy.class)
public interface DeployOptions extends software.amazon.jsii.JsiiSerializable, software.amazon.awscdk.cloudassembly.schema.DefaultCdkOptions {

    /**
     * Like every getter declared in this interface, this default returns null, so an
     * implementation that overrides nothing reports the option as unset; Jsii$Proxy overrides each
     * getter to return its stored field instead.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.String getChangeSetName() {
        return null;
    }

    /**
     * A Boolean object rather than a boolean, so three states are possible: true, false, and null
     * for not given; a caller that unboxes the result directly will throw a NullPointerException
     * when it is null.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.Boolean getCi() {
        return null;
    }

    /**
     * Null here is distinct from false: $jsii$toJson leaves the key out entirely for null but
     * writes it for false.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.Boolean getExclusively() {
        return null;
    }

    /**
     * Null by default, and Builder.execute(null) also yields null, so a caller cannot tell an
     * explicit null from a builder that was never touched for this option.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.Boolean getExecute() {
        return null;
    }

    /**
     * Returns null unless overridden; the proxy's equals treats two null values as equal and a
     * null against Boolean.FALSE as unequal.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.Boolean getForce() {
        return null;
    }

    /**
     * Null, not an empty list, when unset, so callers have to check for null before iterating; an
     * empty list set through the builder is kept and serialized as an empty JSON array.
     */
    @org.jetbrains.annotations.Nullable
    default java.util.List<java.lang.String> getNotificationArns() {
        return null;
    }

    /**
     * A plain string with no validation anywhere in this interface or its builder; whatever text
     * the builder receives is returned and serialized unchanged.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.String getOutputsFile() {
        return null;
    }

    /**
     * @return name-value mapping for parameters.
     */
    @org.jetbrains.annotations.Nullable
    default java.util.Map<java.lang.String, java.lang.String> getParameters() {
        // Keys and values are both strings; the kernel-backed proxy reads this property with
        // NativeType.mapOf over String, and null still means the map was never given.
        return null;
    }

    /**
     * Typed as the RequireApproval type from this package rather than as a string; null means no
     * approval setting was given.
     */
    @org.jetbrains.annotations.Nullable
    default software.amazon.awscdk.cloudassembly.schema.RequireApproval getRequireApproval() {
        return null;
    }

    /**
     * Follows the same null-for-unset rule as the other lists; the kernel-backed proxy reads it as
     * a list of strings.
     */
    @org.jetbrains.annotations.Nullable
    default java.util.List<java.lang.String> getReuseAssets() {
        return null;
    }

    /**
     * Null by default, like every other getter declared here.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.Boolean getRollback() {
        return null;
    }

    /**
     * Unset unless overridden; no check is applied to the string anywhere in this file.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.String getToolkitStackName() {
        return null;
    }

    /**
     * Last getter declared in this interface; the properties of DefaultCdkOptions follow in
     * Builder and Jsii$Proxy, which carry fields and getters for both groups.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.Boolean getUsePreviousParameters() {
        return null;
    }

    /**
     * @return a builder for {@link DeployOptions}
     */
    static software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder builder() {
        // Each call returns a fresh Builder with every field null, so builders are never shared
        // between calls.
        return new software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder();
    }

    /**
     * A builder for {@link DeployOptions}
     */
    public static final class Builder implements software.amazon.jsii.Builder<software.amazon.awscdk.cloudassembly.schema.DeployOptions> {
        /**
         * Package-private and non-final so that the Jsii$Proxy constructor can read them directly;
         * these first thirteen hold the deploy-specific options and stay null until their setter
         * runs.
         */
        java.lang.String changeSetName;
        java.lang.Boolean ci;
        java.lang.Boolean exclusively;
        java.lang.Boolean execute;
        java.lang.Boolean force;
        java.util.List<java.lang.String> notificationArns;
        java.lang.String outputsFile;
        java.util.Map<java.lang.String, java.lang.String> parameters;
        software.amazon.awscdk.cloudassembly.schema.RequireApproval requireApproval;
        java.util.List<java.lang.String> reuseAssets;
        java.lang.Boolean rollback;
        java.lang.String toolkitStackName;
        java.lang.Boolean usePreviousParameters;
        /**
         * The remaining twenty-three fields back the getters inherited from DefaultCdkOptions; the
         * builder treats them exactly like the deploy-specific ones.
         */
        java.lang.Boolean all;
        java.lang.String app;
        java.lang.Boolean assetMetadata;
        java.lang.String caBundlePath;
        java.lang.Boolean color;
        java.util.Map<java.lang.String, java.lang.String> context;
        java.lang.Boolean debug;
        java.lang.Boolean ec2Creds;
        java.lang.Boolean ignoreErrors;
        java.lang.Boolean json;
        java.lang.Boolean lookups;
        java.lang.Boolean notices;
        java.lang.String output;
        java.lang.Boolean pathMetadata;
        java.lang.String profile;
        java.lang.String proxy;
        java.lang.String roleArn;
        java.util.List<java.lang.String> stacks;
        java.lang.Boolean staging;
        java.lang.Boolean strict;
        java.lang.Boolean trace;
        java.lang.Boolean verbose;
        java.lang.Boolean versionReporting;

        /**
         * Sets the value of {@link DeployOptions#getChangeSetName}
         * @param changeSetName the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder changeSetName(java.lang.String changeSetName) {
            // Every setter stores its argument and returns this so calls can be chained; calling a
            // setter twice keeps the last value, and passing null puts the option back to unset.
            this.changeSetName = changeSetName;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getCi}
         * @param ci the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder ci(java.lang.Boolean ci) {
            // Accepts null as well as true or false; no unboxing happens here, so null is stored
            // as it is.
            this.ci = ci;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getExclusively}
         * @param exclusively the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder exclusively(java.lang.Boolean exclusively) {
            // Setters are independent of one another: setting one option never changes or clears
            // any other field.
            this.exclusively = exclusively;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getExecute}
         * @param execute the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder execute(java.lang.Boolean execute) {
            this.execute = execute;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getForce}
         * @param force the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder force(java.lang.Boolean force) {
            // Setters validate nothing and throw nothing; any value of the parameter type,
            // including null, is accepted.
            this.force = force;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getNotificationArns}
         * @param notificationArns the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder notificationArns(java.util.List<java.lang.String> notificationArns) {
            // The list reference is stored without copying, and the Jsii$Proxy constructor assigns
            // it directly again, so changing the caller's list after build() changes what the
            // built object returns, how it serializes and what equals and hashCode see.
            this.notificationArns = notificationArns;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getOutputsFile}
         * @param outputsFile the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder outputsFile(java.lang.String outputsFile) {
            // Strings are stored as given, including empty ones; only null counts as unset in
            // equals, hashCode and serialization.
            this.outputsFile = outputsFile;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getParameters}
         * @param parameters name-value mapping for parameters. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder parameters(java.util.Map<java.lang.String, java.lang.String> parameters) {
            // Same sharing rule as for notificationArns: the map passed in becomes the built
            // object's map, so later puts by the caller show up in getParameters, equals, hashCode
            // and the JSON output.
            this.parameters = parameters;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getRequireApproval}
         * @param requireApproval the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder requireApproval(software.amazon.awscdk.cloudassembly.schema.RequireApproval requireApproval) {
            // Stores the RequireApproval reference; null is allowed and leaves the option unset.
            this.requireApproval = requireApproval;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getReuseAssets}
         * @param reuseAssets the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder reuseAssets(java.util.List<java.lang.String> reuseAssets) {
            // The list is stored by reference, as with the other collection setters.
            this.reuseAssets = reuseAssets;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getRollback}
         * @param rollback the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder rollback(java.lang.Boolean rollback) {
            this.rollback = rollback;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getToolkitStackName}
         * @param toolkitStackName the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder toolkitStackName(java.lang.String toolkitStackName) {
            this.toolkitStackName = toolkitStackName;
            return this;
        }

        /**
         * Sets the value of {@link DeployOptions#getUsePreviousParameters}
         * @param usePreviousParameters the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder usePreviousParameters(java.lang.Boolean usePreviousParameters) {
            // Last deploy-specific setter; the setters below fill the fields inherited from
            // DefaultCdkOptions and return the same DeployOptions.Builder type, so both groups can
            // be mixed freely in one chain.
            this.usePreviousParameters = usePreviousParameters;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getAll}
         * @param all the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder all(java.lang.Boolean all) {
            // Nothing here checks combinations such as all together with stacks; any mix of values
            // is stored and passed on unchanged.
            this.all = all;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getApp}
         * @param app the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder app(java.lang.String app) {
            // Same store-and-return pattern as above; the Javadoc links point at DefaultCdkOptions
            // because the matching getters are declared there.
            this.app = app;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getAssetMetadata}
         * @param assetMetadata the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder assetMetadata(java.lang.Boolean assetMetadata) {
            this.assetMetadata = assetMetadata;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getCaBundlePath}
         * @param caBundlePath the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder caBundlePath(java.lang.String caBundlePath) {
            this.caBundlePath = caBundlePath;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getColor}
         * @param color the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder color(java.lang.Boolean color) {
            this.color = color;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getContext}
         * @param context the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder context(java.util.Map<java.lang.String, java.lang.String> context) {
            // The context map is kept by reference, like parameters.
            this.context = context;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getDebug}
         * @param debug the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder debug(java.lang.Boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getEc2Creds}
         * @param ec2Creds the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder ec2Creds(java.lang.Boolean ec2Creds) {
            this.ec2Creds = ec2Creds;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getIgnoreErrors}
         * @param ignoreErrors the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder ignoreErrors(java.lang.Boolean ignoreErrors) {
            this.ignoreErrors = ignoreErrors;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getJson}
         * @param json the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder json(java.lang.Boolean json) {
            this.json = json;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getLookups}
         * @param lookups the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder lookups(java.lang.Boolean lookups) {
            this.lookups = lookups;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getNotices}
         * @param notices the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder notices(java.lang.Boolean notices) {
            this.notices = notices;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getOutput}
         * @param output the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder output(java.lang.String output) {
            this.output = output;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getPathMetadata}
         * @param pathMetadata the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder pathMetadata(java.lang.Boolean pathMetadata) {
            this.pathMetadata = pathMetadata;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getProfile}
         * @param profile the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder profile(java.lang.String profile) {
            this.profile = profile;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getProxy}
         * @param proxy the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder proxy(java.lang.String proxy) {
            this.proxy = proxy;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getRoleArn}
         * @param roleArn the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder roleArn(java.lang.String roleArn) {
            this.roleArn = roleArn;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getStacks}
         * @param stacks the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder stacks(java.util.List<java.lang.String> stacks) {
            // The stacks list is kept by reference; an empty list is stored as given and stays
            // distinct from null in equals and in the JSON output.
            this.stacks = stacks;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getStaging}
         * @param staging the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder staging(java.lang.Boolean staging) {
            this.staging = staging;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getStrict}
         * @param strict the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder strict(java.lang.Boolean strict) {
            this.strict = strict;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getTrace}
         * @param trace the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder trace(java.lang.Boolean trace) {
            this.trace = trace;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getVerbose}
         * @param verbose the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder verbose(java.lang.Boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        /**
         * Sets the value of {@link DefaultCdkOptions#getVersionReporting}
         * @param versionReporting the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder versionReporting(java.lang.Boolean versionReporting) {
            // Final setter in the chain; build() can be called at any point, with any subset of
            // setters applied, including none.
            this.versionReporting = versionReporting;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link DeployOptions}
         */
        @Override
        public software.amazon.awscdk.cloudassembly.schema.DeployOptions build() {
            // Creates a new proxy from the builder's current field values; the builder stays
            // usable afterwards, so calling build() again, or after further setters, yields
            // another independent object, while any lists or maps passed in remain shared between
            // them.
            return new software.amazon.awscdk.cloudassembly.schema.DeployOptions.Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link DeployOptions}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements software.amazon.awscdk.cloudassembly.schema.DeployOptions {
        /**
         * Final fields fix each reference once the proxy is constructed; the list and map fields
         * still point at whatever collections were supplied.
         */
        private final java.lang.String changeSetName;
        private final java.lang.Boolean ci;
        private final java.lang.Boolean exclusively;
        private final java.lang.Boolean execute;
        private final java.lang.Boolean force;
        private final java.util.List<java.lang.String> notificationArns;
        private final java.lang.String outputsFile;
        private final java.util.Map<java.lang.String, java.lang.String> parameters;
        private final software.amazon.awscdk.cloudassembly.schema.RequireApproval requireApproval;
        private final java.util.List<java.lang.String> reuseAssets;
        private final java.lang.Boolean rollback;
        private final java.lang.String toolkitStackName;
        private final java.lang.Boolean usePreviousParameters;
        /**
         * Fields from this point on back the getters declared in DefaultCdkOptions.
         */
        private final java.lang.Boolean all;
        private final java.lang.String app;
        private final java.lang.Boolean assetMetadata;
        private final java.lang.String caBundlePath;
        private final java.lang.Boolean color;
        private final java.util.Map<java.lang.String, java.lang.String> context;
        private final java.lang.Boolean debug;
        private final java.lang.Boolean ec2Creds;
        private final java.lang.Boolean ignoreErrors;
        private final java.lang.Boolean json;
        private final java.lang.Boolean lookups;
        private final java.lang.Boolean notices;
        private final java.lang.String output;
        private final java.lang.Boolean pathMetadata;
        private final java.lang.String profile;
        private final java.lang.String proxy;
        private final java.lang.String roleArn;
        private final java.util.List<java.lang.String> stacks;
        private final java.lang.Boolean staging;
        private final java.lang.Boolean strict;
        private final java.lang.Boolean trace;
        private final java.lang.Boolean verbose;
        private final java.lang.Boolean versionReporting;

        /**
         * Used when the object lives on the JavaScript side: super(objRef) binds this proxy to the
         * kernel reference, and only then do the reads below run, each of which passes this to
         * Kernel.get.
         */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            super(objRef);
            // Each property is fetched once by its JavaScript name, with a NativeType telling the
            // kernel which Java type to produce, and is then cached in the final field; later
            // getter calls do not go back to the kernel.
            this.changeSetName = software.amazon.jsii.Kernel.get(this, "changeSetName", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.ci = software.amazon.jsii.Kernel.get(this, "ci", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.exclusively = software.amazon.jsii.Kernel.get(this, "exclusively", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.execute = software.amazon.jsii.Kernel.get(this, "execute", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.force = software.amazon.jsii.Kernel.get(this, "force", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            // Collection properties wrap the element type in listOf or mapOf, so the list is
            // requested with String elements rather than as an untyped value.
            this.notificationArns = software.amazon.jsii.Kernel.get(this, "notificationArns", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class)));
            this.outputsFile = software.amazon.jsii.Kernel.get(this, "outputsFile", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.parameters = software.amazon.jsii.Kernel.get(this, "parameters", software.amazon.jsii.NativeType.mapOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class)));
            // The RequireApproval property is requested as the RequireApproval class itself.
            this.requireApproval = software.amazon.jsii.Kernel.get(this, "requireApproval", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.cloudassembly.schema.RequireApproval.class));
            this.reuseAssets = software.amazon.jsii.Kernel.get(this, "reuseAssets", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class)));
            this.rollback = software.amazon.jsii.Kernel.get(this, "rollback", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.toolkitStackName = software.amazon.jsii.Kernel.get(this, "toolkitStackName", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.usePreviousParameters = software.amazon.jsii.Kernel.get(this, "usePreviousParameters", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            // The inherited properties are read the same way as the deploy-specific ones, one
            // Kernel.get per name.
            this.all = software.amazon.jsii.Kernel.get(this, "all", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.app = software.amazon.jsii.Kernel.get(this, "app", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.assetMetadata = software.amazon.jsii.Kernel.get(this, "assetMetadata", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.caBundlePath = software.amazon.jsii.Kernel.get(this, "caBundlePath", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.color = software.amazon.jsii.Kernel.get(this, "color", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.context = software.amazon.jsii.Kernel.get(this, "context", software.amazon.jsii.NativeType.mapOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class)));
            this.debug = software.amazon.jsii.Kernel.get(this, "debug", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.ec2Creds = software.amazon.jsii.Kernel.get(this, "ec2Creds", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.ignoreErrors = software.amazon.jsii.Kernel.get(this, "ignoreErrors", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.json = software.amazon.jsii.Kernel.get(this, "json", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.lookups = software.amazon.jsii.Kernel.get(this, "lookups", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.notices = software.amazon.jsii.Kernel.get(this, "notices", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.output = software.amazon.jsii.Kernel.get(this, "output", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.pathMetadata = software.amazon.jsii.Kernel.get(this, "pathMetadata", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.profile = software.amazon.jsii.Kernel.get(this, "profile", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.proxy = software.amazon.jsii.Kernel.get(this, "proxy", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.roleArn = software.amazon.jsii.Kernel.get(this, "roleArn", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.stacks = software.amazon.jsii.Kernel.get(this, "stacks", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class)));
            this.staging = software.amazon.jsii.Kernel.get(this, "staging", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.strict = software.amazon.jsii.Kernel.get(this, "strict", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.trace = software.amazon.jsii.Kernel.get(this, "trace", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.verbose = software.amazon.jsii.Kernel.get(this, "verbose", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.versionReporting = software.amazon.jsii.Kernel.get(this, "versionReporting", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
        }

        /**
         * Used by Builder.build(): the JSII initialization mode is passed instead of an object
         * reference, and every field is then taken straight from the builder.
         */
        protected Jsii$Proxy(final software.amazon.awscdk.cloudassembly.schema.DeployOptions.Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            // Plain assignments with no null checks or defaults, so any option the builder never
            // received stays null here.
            this.changeSetName = builder.changeSetName;
            this.ci = builder.ci;
            this.exclusively = builder.exclusively;
            this.execute = builder.execute;
            this.force = builder.force;
            // References, not copies: the proxy and the caller that filled the builder share this
            // list.
            this.notificationArns = builder.notificationArns;
            this.outputsFile = builder.outputsFile;
            this.parameters = builder.parameters;
            this.requireApproval = builder.requireApproval;
            this.reuseAssets = builder.reuseAssets;
            this.rollback = builder.rollback;
            this.toolkitStackName = builder.toolkitStackName;
            this.usePreviousParameters = builder.usePreviousParameters;
            this.all = builder.all;
            this.app = builder.app;
            this.assetMetadata = builder.assetMetadata;
            this.caBundlePath = builder.caBundlePath;
            this.color = builder.color;
            // The context map is shared with the builder in the same way as parameters.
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
            this.stacks = builder.stacks;
            this.staging = builder.staging;
            this.strict = builder.strict;
            this.trace = builder.trace;
            this.verbose = builder.verbose;
            this.versionReporting = builder.versionReporting;
        }

        /**
         * Getters return the cached field; they are final and never consult the kernel after
         * construction.
         */
        @Override
        public final java.lang.String getChangeSetName() {
            return this.changeSetName;
        }

        @Override
        public final java.lang.Boolean getCi() {
            return this.ci;
        }

        @Override
        public final java.lang.Boolean getExclusively() {
            return this.exclusively;
        }

        @Override
        public final java.lang.Boolean getExecute() {
            return this.execute;
        }

        @Override
        public final java.lang.Boolean getForce() {
            return this.force;
        }

        /**
         * Returns the stored list itself, without wrapping it in an unmodifiable view.
         */
        @Override
        public final java.util.List<java.lang.String> getNotificationArns() {
            return this.notificationArns;
        }

        @Override
        public final java.lang.String getOutputsFile() {
            return this.outputsFile;
        }

        @Override
        public final java.util.Map<java.lang.String, java.lang.String> getParameters() {
            return this.parameters;
        }

        @Override
        public final software.amazon.awscdk.cloudassembly.schema.RequireApproval getRequireApproval() {
            return this.requireApproval;
        }

        @Override
        public final java.util.List<java.lang.String> getReuseAssets() {
            return this.reuseAssets;
        }

        @Override
        public final java.lang.Boolean getRollback() {
            return this.rollback;
        }

        @Override
        public final java.lang.String getToolkitStackName() {
            return this.toolkitStackName;
        }

        @Override
        public final java.lang.Boolean getUsePreviousParameters() {
            return this.usePreviousParameters;
        }

        @Override
        public final java.lang.Boolean getAll() {
            return this.all;
        }

        @Override
        public final java.lang.String getApp() {
            return this.app;
        }

        @Override
        public final java.lang.Boolean getAssetMetadata() {
            return this.assetMetadata;
        }

        @Override
        public final java.lang.String getCaBundlePath() {
            return this.caBundlePath;
        }

        @Override
        public final java.lang.Boolean getColor() {
            return this.color;
        }

        @Override
        public final java.util.Map<java.lang.String, java.lang.String> getContext() {
            return this.context;
        }

        @Override
        public final java.lang.Boolean getDebug() {
            return this.debug;
        }

        @Override
        public final java.lang.Boolean getEc2Creds() {
            return this.ec2Creds;
        }

        @Override
        public final java.lang.Boolean getIgnoreErrors() {
            return this.ignoreErrors;
        }

        @Override
        public final java.lang.Boolean getJson() {
            return this.json;
        }

        @Override
        public final java.lang.Boolean getLookups() {
            return this.lookups;
        }

        @Override
        public final java.lang.Boolean getNotices() {
            return this.notices;
        }

        @Override
        public final java.lang.String getOutput() {
            return this.output;
        }

        @Override
        public final java.lang.Boolean getPathMetadata() {
            return this.pathMetadata;
        }

        @Override
        public final java.lang.String getProfile() {
            return this.profile;
        }

        @Override
        public final java.lang.String getProxy() {
            return this.proxy;
        }

        @Override
        public final java.lang.String getRoleArn() {
            return this.roleArn;
        }

        @Override
        public final java.util.List<java.lang.String> getStacks() {
            return this.stacks;
        }

        @Override
        public final java.lang.Boolean getStaging() {
            return this.staging;
        }

        @Override
        public final java.lang.Boolean getStrict() {
            return this.strict;
        }

        @Override
        public final java.lang.Boolean getTrace() {
            return this.trace;
        }

        @Override
        public final java.lang.Boolean getVerbose() {
            return this.verbose;
        }

        @Override
        public final java.lang.Boolean getVersionReporting() {
            return this.versionReporting;
        }

        /**
         * Produces the form jsii uses for structs: an outer object with a single "$jsii.struct"
         * key whose value holds the fqn and a data object with the set properties.
         */
        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            // Uses the shared JsiiObjectMapper instance, so every value is converted by the same
            // mapper.
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            // Starts empty; only properties whose getter returns non-null are added, so unset
            // options are absent rather than written as JSON null.
            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            // Reads through the getters rather than the fields; since the getters are final and
            // return the fields, the values are the same.
            if (this.getChangeSetName() != null) {
                data.set("changeSetName", om.valueToTree(this.getChangeSetName()));
            }
            if (this.getCi() != null) {
                data.set("ci", om.valueToTree(this.getCi()));
            }
            if (this.getExclusively() != null) {
                data.set("exclusively", om.valueToTree(this.getExclusively()));
            }
            if (this.getExecute() != null) {
                data.set("execute", om.valueToTree(this.getExecute()));
            }
            if (this.getForce() != null) {
                data.set("force", om.valueToTree(this.getForce()));
            }
            // Lists and maps become JSON arrays and objects through valueToTree; an empty list
            // yields an empty array and is still written, because only null is skipped.
            if (this.getNotificationArns() != null) {
                data.set("notificationArns", om.valueToTree(this.getNotificationArns()));
            }
            if (this.getOutputsFile() != null) {
                data.set("outputsFile", om.valueToTree(this.getOutputsFile()));
            }
            if (this.getParameters() != null) {
                data.set("parameters", om.valueToTree(this.getParameters()));
            }
            if (this.getRequireApproval() != null) {
                data.set("requireApproval", om.valueToTree(this.getRequireApproval()));
            }
            if (this.getReuseAssets() != null) {
                data.set("reuseAssets", om.valueToTree(this.getReuseAssets()));
            }
            if (this.getRollback() != null) {
                data.set("rollback", om.valueToTree(this.getRollback()));
            }
            if (this.getToolkitStackName() != null) {
                data.set("toolkitStackName", om.valueToTree(this.getToolkitStackName()));
            }
            if (this.getUsePreviousParameters() != null) {
                data.set("usePreviousParameters", om.valueToTree(this.getUsePreviousParameters()));
            }
            // The inherited options go into the same data object, in field order, with no nesting
            // per interface.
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

            // Example: DeployOptions.builder().ci(true).build() gives
            // {"$jsii.struct":{"fqn":"@aws-cdk/cloud-assembly-schema.DeployOptions","data":{"ci":true}}},
            // and a builder with nothing set gives the same shape with an empty data object.
            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // The same fqn as in the @Jsii annotation on the interface, naming the struct type.
            struct.set("fqn", om.valueToTree("@aws-cdk/cloud-assembly-schema.DeployOptions"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // Wraps the struct under one key; nothing else is written at the top level.
            obj.set("$jsii.struct", struct);

            // A fresh node tree is built on every call, so a caller may modify the returned node
            // without affecting the proxy or later calls.
            return obj;
        }

        /**
         * Value equality over all 36 fields: the same reference is equal at once, and null or any
         * object of another class is not equal, so a different DeployOptions implementation never
         * equals a proxy even with matching values.
         */
        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            // The cast cannot fail, because the class check above has already matched; Jsii$Proxy
            // is final, so that check admits only proxies.
            final DeployOptions.Jsii$Proxy that = (DeployOptions.Jsii$Proxy) o;

            // Each field uses the null-safe pattern: when this side is non-null its equals
            // decides, otherwise the other side has to be null too; the first mismatch returns
            // false.
            if (this.changeSetName != null ? !this.changeSetName.equals(that.changeSetName) : that.changeSetName != null) return false;
            if (this.ci != null ? !this.ci.equals(that.ci) : that.ci != null) return false;
            if (this.exclusively != null ? !this.exclusively.equals(that.exclusively) : that.exclusively != null) return false;
            if (this.execute != null ? !this.execute.equals(that.execute) : that.execute != null) return false;
            if (this.force != null ? !this.force.equals(that.force) : that.force != null) return false;
            // List and map fields compare by their own equals, so element order matters for lists,
            // while maps compare by their entries.
            if (this.notificationArns != null ? !this.notificationArns.equals(that.notificationArns) : that.notificationArns != null) return false;
            if (this.outputsFile != null ? !this.outputsFile.equals(that.outputsFile) : that.outputsFile != null) return false;
            if (this.parameters != null ? !this.parameters.equals(that.parameters) : that.parameters != null) return false;
            if (this.requireApproval != null ? !this.requireApproval.equals(that.requireApproval) : that.requireApproval != null) return false;
            if (this.reuseAssets != null ? !this.reuseAssets.equals(that.reuseAssets) : that.reuseAssets != null) return false;
            if (this.rollback != null ? !this.rollback.equals(that.rollback) : that.rollback != null) return false;
            if (this.toolkitStackName != null ? !this.toolkitStackName.equals(that.toolkitStackName) : that.toolkitStackName != null) return false;
            if (this.usePreviousParameters != null ? !this.usePreviousParameters.equals(that.usePreviousParameters) : that.usePreviousParameters != null) return false;
            if (this.all != null ? !this.all.equals(that.all) : that.all != null) return false;
            if (this.app != null ? !this.app.equals(that.app) : that.app != null) return false;
            if (this.assetMetadata != null ? !this.assetMetadata.equals(that.assetMetadata) : that.assetMetadata != null) return false;
            if (this.caBundlePath != null ? !this.caBundlePath.equals(that.caBundlePath) : that.caBundlePath != null) return false;
            if (this.color != null ? !this.color.equals(that.color) : that.color != null) return false;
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
            if (this.stacks != null ? !this.stacks.equals(that.stacks) : that.stacks != null) return false;
            if (this.staging != null ? !this.staging.equals(that.staging) : that.staging != null) return false;
            if (this.strict != null ? !this.strict.equals(that.strict) : that.strict != null) return false;
            if (this.trace != null ? !this.trace.equals(that.trace) : that.trace != null) return false;
            if (this.verbose != null ? !this.verbose.equals(that.verbose) : that.verbose != null) return false;
            // The last field's comparison is returned directly instead of being tested; for
            // example two proxies that differ only in versionReporting, TRUE against null, reach
            // this line and return false.
            return this.versionReporting != null ? this.versionReporting.equals(that.versionReporting) : that.versionReporting == null;
        }

        /**
         * Consistent with equals: it folds the same 36 fields in the same order, with null
         * contributing 0.
         */
        @Override
        public final int hashCode() {
            // Worked example: with every field null the result stays 0; with only changeSetName
            // "a" set it starts at 97 and is multiplied by 31 for each of the 35 later fields,
            // wrapping on int overflow without error.
            int result = this.changeSetName != null ? this.changeSetName.hashCode() : 0;
            // Each step multiplies by 31 before adding, so equal values in different fields give
            // different hashes; Boolean.TRUE adds 1231 and Boolean.FALSE adds 1237.
            result = 31 * result + (this.ci != null ? this.ci.hashCode() : 0);
            result = 31 * result + (this.exclusively != null ? this.exclusively.hashCode() : 0);
            result = 31 * result + (this.execute != null ? this.execute.hashCode() : 0);
            result = 31 * result + (this.force != null ? this.force.hashCode() : 0);
            // Collection hashes are computed from the current contents at call time, so changing a
            // shared list or map after the proxy is stored in a hash-based collection changes its
            // hash.
            result = 31 * result + (this.notificationArns != null ? this.notificationArns.hashCode() : 0);
            result = 31 * result + (this.outputsFile != null ? this.outputsFile.hashCode() : 0);
            result = 31 * result + (this.parameters != null ? this.parameters.hashCode() : 0);
            result = 31 * result + (this.requireApproval != null ? this.requireApproval.hashCode() : 0);
            result = 31 * result + (this.reuseAssets != null ? this.reuseAssets.hashCode() : 0);
            result = 31 * result + (this.rollback != null ? this.rollback.hashCode() : 0);
            result = 31 * result + (this.toolkitStackName != null ? this.toolkitStackName.hashCode() : 0);
            result = 31 * result + (this.usePreviousParameters != null ? this.usePreviousParameters.hashCode() : 0);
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
            result = 31 * result + (this.stacks != null ? this.stacks.hashCode() : 0);
            result = 31 * result + (this.staging != null ? this.staging.hashCode() : 0);
            result = 31 * result + (this.strict != null ? this.strict.hashCode() : 0);
            result = 31 * result + (this.trace != null ? this.trace.hashCode() : 0);
            result = 31 * result + (this.verbose != null ? this.verbose.hashCode() : 0);
            result = 31 * result + (this.versionReporting != null ? this.versionReporting.hashCode() : 0);
            // Int arithmetic wraps silently, so the result can be any int value, including a
            // negative one.
            return result;
        }
    }
}
