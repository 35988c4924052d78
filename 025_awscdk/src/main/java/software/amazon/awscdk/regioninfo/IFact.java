/*
 * Models one regional fact as a name, a region and an optional value. Plain Java implementations
 * need to supply only name and region, because getValue defaults to null. Objects that come from
 * JavaScript are wrapped by Jsii$Proxy, and Jsii$Default lets an implementation take every getter
 * from the kernel. In both cases each getter call reads the property again by name.
 */
package software.amazon.awscdk.regioninfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * A fact about a particular region.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/region-info.IFact")
@Jsii.Proxy(IFact.Jsii$Proxy.class)
public interface IFact extends JsiiSerializable {

    /**
     * The name of the fact.
     */
    @NotNull String getName();

    /**
     * The region this fact is about.
     */
    @NotNull String getRegion();

    /**
     * The value of the fact.
     */
    default @Nullable String getValue() {
        // Applies only where an implementation does not override getValue, so a fact with no value
        // is allowed.
        return null;
    }

    /**
     * A proxy class which represents a concrete javascript instance of this type.
     */
    final class Jsii$Proxy extends JsiiObject implements IFact.Jsii$Default {

        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
        }

        @Override
        public final @NotNull String getName() {
            // Nothing is stored on the Java side; every getter call goes to the kernel, so results
            // follow the JavaScript object's current state.
            return Kernel.get(this, "name", NativeType.forClass(String.class));
        }

        @Override
        public final @NotNull String getRegion() {
            return Kernel.get(this, "region", NativeType.forClass(String.class));
        }

        @Override
        public final @Nullable String getValue() {
            return Kernel.get(this, "value", NativeType.forClass(String.class));
        }
    }

    /**
     * Replaces all three getters with kernel reads by property name, including the null default of
     * getValue.
     */
    interface Jsii$Default extends IFact {

        @Override
        default @NotNull String getName() {
            return Kernel.get(this, "name", NativeType.forClass(String.class));
        }

        @Override
        default @NotNull String getRegion() {
            return Kernel.get(this, "region", NativeType.forClass(String.class));
        }

        @Override
        default @Nullable String getValue() {
            return Kernel.get(this, "value", NativeType.forClass(String.class));
        }
    }
}
