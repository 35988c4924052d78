package software.amazon.awscdk.regioninfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

@Jsii(module = $Module.class, fqn = "@aws-cdk/region-info.RegionInfo")
public class RegionInfo extends JsiiObject {

    protected RegionInfo(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected RegionInfo(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Get information on a single region.
     */
    public static @NotNull RegionInfo get(final @NotNull String name) {
        // Returns a RegionInfo for the name. Facts the database lacks for that region show up as
        // null from the nullable getters below.
        return jsiiStaticCall(RegionInfo.class, "get", NativeType.forClass(RegionInfo.class), Objects.requireNonNull(name, "name is required"));
    }

    /**
     * Build a dynamic mapping which has values for only some regions.
     */
    @SuppressWarnings("unchecked")
    public static @NotNull Map<String, String> limitedRegionMap(final @NotNull String factName, final @NotNull List<String> partitions) {
        // The map comes back wrapped read-only, so put or remove throws
        // UnsupportedOperationException. factName and partitions must be non-null.
        return Collections.unmodifiableMap(jsiiStaticCall(RegionInfo.class, "limitedRegionMap", NativeType.mapOf(NativeType.forClass(String.class)), Objects.requireNonNull(factName, "factName is required"), Objects.requireNonNull(partitions, "partitions is required")));
    }

    /**
     * Build a dynamic mapping based on the given fact, for all regions.
     */
    public static @NotNull Map<String, String> regionMap(final @NotNull String factName) {
        // Same read-only wrapping as limitedRegionMap. Values are built by the kernel for every
        // region it knows.
        return Collections.unmodifiableMap(jsiiStaticCall(RegionInfo.class, "regionMap", NativeType.mapOf(NativeType.forClass(String.class)), Objects.requireNonNull(factName, "factName is required")));
    }

    /**
     * Return the ARN for a Lambda Insights agent with the given version and architecture.
     */
    public @Nullable String cloudwatchLambdaInsightsArn(final @NotNull String insightsVersion, final @Nullable String architecture) {
        // architecture may be null and is passed through. The result is null when no ARN is known.
        return Kernel.call(this, "cloudwatchLambdaInsightsArn", NativeType.forClass(String.class), Objects.requireNonNull(insightsVersion, "insightsVersion is required"), architecture);
    }

    /**
     * Return the ARN for a Lambda Insights agent with the given version and architecture.
     */
    public @Nullable String cloudwatchLambdaInsightsArn(final @NotNull String insightsVersion) {
        // Sends no architecture argument, so the kernel chooses one.
        return Kernel.call(this, "cloudwatchLambdaInsightsArn", NativeType.forClass(String.class), Objects.requireNonNull(insightsVersion, "insightsVersion is required"));
    }

    /**
     * Return the service principal for the given service.
     */
    public @Nullable String servicePrincipal(final @NotNull String service) {
        // Returns null when the kernel has no principal for this service in the region.
        return Kernel.call(this, "servicePrincipal", NativeType.forClass(String.class), Objects.requireNonNull(service, "service is required"));
    }

    /**
     * Retrieve the list of all regions.
     */
    public static @NotNull List<RegionInfo> getRegions() {
        // Fetched anew on every call and wrapped read-only.
        return Collections.unmodifiableList(jsiiStaticGet(RegionInfo.class, "regions", NativeType.listOf(NativeType.forClass(RegionInfo.class))));
    }

    /**
     * Whether the resource `AWS::CDK::Metadata` is available in this region, and therefore usage analytics can be collected.
     */
    public @NotNull Boolean getCdkMetadataResourceAvailable() {
        // Read from the kernel on each call as a boxed Boolean.
        return Kernel.get(this, "cdkMetadataResourceAvailable", NativeType.forClass(Boolean.class));
    }

    /**
     * Canonical name of the region (e.g. "us-east-1").
     */
    public @NotNull String getName() {
        // Like every getter in this class, this reads the kernel on each call; nothing is cached
        // in Java.
        return Kernel.get(this, "name", NativeType.forClass(String.class));
    }

    /**
     * The Amazon Elastic Container Registry (Amazon ECR) account that owns the container image for App Mesh.
     */
    public @Nullable String getAppMeshRepositoryAccount() {
        return Kernel.get(this, "appMeshRepositoryAccount", NativeType.forClass(String.class));
    }

    /**
     * The DLC repository account for the given partition, region, and service.
     */
    public @Nullable String getDlcRepositoryAccount() {
        return Kernel.get(this, "dlcRepositoryAccount", NativeType.forClass(String.class));
    }

    /**
     * Domain suffix for service principals (e.g. "amazonaws.com", "amazonaws.com.cn")
     */
    public @Nullable String getDomainSuffix() {
        return Kernel.get(this, "domainSuffix", NativeType.forClass(String.class));
    }

    /**
     * The Hosted Zone ID to use for environment endpoint.
     */
    public @Nullable String getEbsEnvEndpointHostedZoneId() {
        return Kernel.get(this, "ebsEnvEndpointHostedZoneId", NativeType.forClass(String.class));
    }

    /**
     * The account for ELBv2.
     */
    public @Nullable String getElbv2Account() {
        return Kernel.get(this, "elbv2Account", NativeType.forClass(String.class));
    }

    /**
     * The CIDR block for firehose in this region.
     */
    public @Nullable String getFirehoseCidrBlock() {
        return Kernel.get(this, "firehoseCidrBlock", NativeType.forClass(String.class));
    }

    /**
     * The partition in which this region resides.
     */
    public @Nullable String getPartition() {
        // Null when the region has no partition fact registered.
        return Kernel.get(this, "partition", NativeType.forClass(String.class));
    }

    /**
     * The endpoint URL of S3 static website.
     */
    public @Nullable String getS3StaticWebsiteEndpoint() {
        return Kernel.get(this, "s3StaticWebsiteEndpoint", NativeType.forClass(String.class));
    }

    /**
     * The S3 static website Route 53 hosted zone ID to use in the alias target.
     */
    public @Nullable String getS3StaticWebsiteHostedZoneId() {
        return Kernel.get(this, "s3StaticWebsiteHostedZoneId", NativeType.forClass(String.class));
    }

    /**
     * Vpc Endpoint services have a generic service name prefix in each region.
     */
    public @Nullable String getVpcEndpointServiceNamePrefix() {
        return Kernel.get(this, "vpcEndpointServiceNamePrefix", NativeType.forClass(String.class));
    }
}
