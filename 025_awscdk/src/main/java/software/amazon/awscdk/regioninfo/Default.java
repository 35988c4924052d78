/*
 * Gives Java access to two static members of the JavaScript Default class through the jsii kernel:
 * a string constant read when the class initializes, and servicePrincipal, which null-checks its
 * three arguments, forwards them and returns the string that comes back.
 */
package software.amazon.awscdk.regioninfo;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.NativeType;

@Jsii(module = $Module.class, fqn = "@aws-cdk/region-info.Default")
public class Default extends JsiiObject {

    protected Default(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected Default(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Read once during class initialization, so this field keeps that first value for the life of
     * the class.
     */
    public static final String VPC_ENDPOINT_SERVICE_NAME_PREFIX = jsiiStaticGet(Default.class, "VPC_ENDPOINT_SERVICE_NAME_PREFIX", NativeType.forClass(String.class));

    @SuppressWarnings("unchecked")
    public static @NotNull String servicePrincipal(final @NotNull String serviceFqn, final @NotNull String region, final @NotNull String urlSuffix) {
        return jsiiStaticCall(Default.class, "servicePrincipal", NativeType.forClass(String.class), Objects.requireNonNull(serviceFqn, "serviceFqn is required"), Objects.requireNonNull(region, "region is required"), Objects.requireNonNull(urlSuffix, "urlSuffix is required"));
    }
}
