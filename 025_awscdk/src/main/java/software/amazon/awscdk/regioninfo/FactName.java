package software.amazon.awscdk.regioninfo;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.NativeType;

/**
 * Regional Facts.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/region-info.FactName")
public class FactName extends JsiiObject {

    /**
     * Each name constant below is static final, so it is read from the kernel once, when this
     * class initializes. These strings can be passed as the name to Fact.find, Fact.requireFact
     * and RegionInfo.regionMap.
     */
    protected FactName(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected FactName(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * The Amazon Elastic Container Registry (Amazon ECR) account that owns the container image for App Mesh.
     */
    public static final String APPMESH_ECR_ACCOUNT = jsiiStaticGet(FactName.class, "APPMESH_ECR_ACCOUNT", NativeType.forClass(String.class));

    /**
     * Whether the resource `AWS::CDK::Metadata` is available in this region, and therefore usage analytics can be collected.
     */
    public static final String CDK_METADATA_RESOURCE_AVAILABLE = jsiiStaticGet(FactName.class, "CDK_METADATA_RESOURCE_AVAILABLE", NativeType.forClass(String.class));

    /**
     * The DLC repository account for the given partition, region, and service.
     */
    public static final String DLC_REPOSITORY_ACCOUNT = jsiiStaticGet(FactName.class, "DLC_REPOSITORY_ACCOUNT", NativeType.forClass(String.class));

    /**
     * The service principal domain suffix.
     */
    public static final String DOMAIN_SUFFIX = jsiiStaticGet(FactName.class, "DOMAIN_SUFFIX", NativeType.forClass(String.class));

    /**
     * The Hosted Zone ID to use for environment endpoint.
     */
    public static final String EBS_ENV_ENDPOINT_HOSTED_ZONE_ID = jsiiStaticGet(FactName.class, "EBS_ENV_ENDPOINT_HOSTED_ZONE_ID", NativeType.forClass(String.class));

    /**
     * The account for ELBv2.
     */
    public static final String ELBV2_ACCOUNT = jsiiStaticGet(FactName.class, "ELBV2_ACCOUNT", NativeType.forClass(String.class));

    /**
     * The CIDR block for firehose in this region.
     */
    public static final String FIREHOSE_CIDR_BLOCK = jsiiStaticGet(FactName.class, "FIREHOSE_CIDR_BLOCK", NativeType.forClass(String.class));

    /**
     * The partition.
     */
    public static final String PARTITION = jsiiStaticGet(FactName.class, "PARTITION", NativeType.forClass(String.class));

    /**
     * The endpoint URL of S3 static website.
     */
    public static final String S3_STATIC_WEBSITE_ENDPOINT = jsiiStaticGet(FactName.class, "S3_STATIC_WEBSITE_ENDPOINT", NativeType.forClass(String.class));

    /**
     * The S3 static website Route 53 hosted zone ID to use in the alias target.
     */
    public static final String S3_STATIC_WEBSITE_ZONE_53_HOSTED_ZONE_ID = jsiiStaticGet(FactName.class, "S3_STATIC_WEBSITE_ZONE_53_HOSTED_ZONE_ID", NativeType.forClass(String.class));

    /**
     * Vpc Endpoint services have a generic service name prefix in each region.
     */
    public static final String VPC_ENDPOINT_SERVICE_NAME_PREFIX = jsiiStaticGet(FactName.class, "VPC_ENDPOINT_SERVICE_NAME_PREFIX", NativeType.forClass(String.class));

    /**
     * JSII mode leaves the kernel-side object uncreated. createNewObject must follow to create it
     * for this instance; without that call the instance has no backing object.
     */
    public FactName() {
        super(JsiiObject.InitializationMode.JSII);
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this);
    }

    /**
     * The ARN of the AWS managed Lambda extension layer that contains the Lambda Insights agent.
     */
    public static @NotNull String cloudwatchLambdaInsightsVersion(final @NotNull String version, final @Nullable String arch) {
        // arch may be null and passes through unchecked. Only version is required.
        return jsiiStaticCall(FactName.class, "cloudwatchLambdaInsightsVersion", NativeType.forClass(String.class), Objects.requireNonNull(version, "version is required"), arch);
    }

    /**
     * The ARN of the AWS managed Lambda extension layer that contains the Lambda Insights agent.
     */
    public static @NotNull String cloudwatchLambdaInsightsVersion(final @NotNull String version) {
        // Sends no arch argument, so the kernel chooses the architecture.
        return jsiiStaticCall(FactName.class, "cloudwatchLambdaInsightsVersion", NativeType.forClass(String.class), Objects.requireNonNull(version, "version is required"));
    }

    /**
     * The `${service-prefix}.amazonaws.com` service principal.
     */
    public static @NotNull String servicePrincipal(final @NotNull String service) {
        // service is checked for null here. The string itself is built by the kernel.
        return jsiiStaticCall(FactName.class, "servicePrincipal", NativeType.forClass(String.class), Objects.requireNonNull(service, "service is required"));
    }
}
