package software.amazon.awscdk.services.logs;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * A CloudWatch Logs filter pattern for metric filters and subscription filters.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-logs.IFilterPattern")
@Jsii.Proxy(IFilterPattern.Jsii$Proxy.class)
public interface IFilterPattern extends JsiiSerializable {

    /**
     * The log pattern string of this filter pattern.
     */
    @NotNull String getLogPatternString();

    /**
     * A proxy class for <code>@aws-cdk/aws-logs.IFilterPattern</code>.
     */
    final class Jsii$Proxy extends JsiiObject implements IFilterPattern.Jsii$Default {

        /**
         * Holds no Java state; everything is read from the kernel object behind objRef.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
        }

        @Override
        @NotNull
        public final String getLogPatternString() {
            // Reads logPatternString from the kernel on every call; the value is not cached.
            return Kernel.get(this, "logPatternString", NativeType.forClass(String.class));
        }
    }

    /**
     * Default implementations that forward to the jsii kernel.
     */
    interface Jsii$Default extends IFilterPattern {

        @Override
        @NotNull
        default String getLogPatternString() {
            // A Java implementer that does not override this still reads the property through the
            // kernel.
            return Kernel.get(this, "logPatternString", NativeType.forClass(String.class));
        }
    }
}
