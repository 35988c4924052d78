package software.amazon.awscdk.services.kms;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * A principal that represents access made via an AWS service.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-kms.ViaServicePrincipal")
public class ViaServicePrincipal extends software.amazon.awscdk.services.iam.PrincipalBase {

    /**
     * Wraps an object that already exists on the jsii side, so no new object is created here.
     */
    protected ViaServicePrincipal(final JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * Lets a subclass defer creation. The public constructors pass JSII mode here and then create
     * the object themselves with their arguments.
     */
    protected ViaServicePrincipal(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Constructs a new instance of the ViaServicePrincipal class.
     * 
     * @param serviceName the service through which access is made. This parameter is required.
     * @param basePrincipal the underlying principal.
     */
    public ViaServicePrincipal(final @NotNull String serviceName, final @Nullable software.amazon.awscdk.services.iam.IPrincipal basePrincipal) {
        super(JsiiObject.InitializationMode.JSII);
        // A null serviceName throws NullPointerException here, before anything is sent to the
        // kernel. A null basePrincipal is passed through unchanged.
        JsiiEngine.getInstance().createNewObject(this, Objects.requireNonNull(serviceName, "serviceName is required"), basePrincipal);
    }

    /**
     * Constructs a new instance of the ViaServicePrincipal class.
     * 
     * @param serviceName the service through which access is made. This parameter is required.
     */
    public ViaServicePrincipal(final @NotNull String serviceName) {
        super(JsiiObject.InitializationMode.JSII);
        // basePrincipal is left out of the argument list entirely rather than sent as null.
        JsiiEngine.getInstance().createNewObject(this, Objects.requireNonNull(serviceName, "serviceName is required"));
    }

    /**
     * String representation of the policy principal.
     * 
     */
    @Override
    public @Nullable String dedupeString() {
        // May be null, as the annotation allows.
        return Kernel.call(this, "dedupeString", NativeType.forClass(String.class));
    }

    /**
     * The policy fragment that identifies this principal.
     */
    @Override
    public @NotNull software.amazon.awscdk.services.iam.PrincipalPolicyFragment getPolicyFragment() {
        return Kernel.get(this, "policyFragment", NativeType.forClass(software.amazon.awscdk.services.iam.PrincipalPolicyFragment.class));
    }
}
