/*
 * Exposes the static methods of the region fact database as Java calls, each forwarded to the
 * JavaScript Fact class through the jsii kernel. Required arguments are null-checked first, so a
 * missing one throws NullPointerException on the Java side without reaching the kernel. Lookups
 * come in two forms, find, whose result may be null, and requireFact, whose result is not null.
 * register and unregister each have an overload that sends one fewer argument.
 */
package software.amazon.awscdk.regioninfo;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.NativeType;

@Jsii(module = $Module.class, fqn = "@aws-cdk/region-info.Fact")
public class Fact extends JsiiObject {

    protected Fact(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected Fact(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Find a value in the Region Info database.
     */
    public static @Nullable String find(final @NotNull String region, final @NotNull String name) {
        // A null result means no value came back for this region and name, so callers must check
        // for it.
        return jsiiStaticCall(Fact.class, "find", NativeType.forClass(String.class), Objects.requireNonNull(region, "region is required"), Objects.requireNonNull(name, "name is required"));
    }

    /**
     * Register a regional fact.
     */
    @SuppressWarnings("unchecked")
    public static void register(final @NotNull IFact fact, final @Nullable Boolean allowReplacing) {
        // allowReplacing is sent even when null, while the one-argument overload below leaves that
        // argument out of the call altogether.
        jsiiStaticCall(Fact.class, "register", NativeType.VOID, Objects.requireNonNull(fact, "fact is required"), allowReplacing);
    }

    /**
     * Register a regional fact.
     */
    public static void register(final @NotNull IFact fact) {
        jsiiStaticCall(Fact.class, "register", NativeType.VOID, Objects.requireNonNull(fact, "fact is required"));
    }

    /**
     * Get a regional fact from the region database.
     * <p>
     * Fail if the fact is unknown.
     */
    public static @NotNull String requireFact(final @NotNull String region, final @NotNull String name) {
        return jsiiStaticCall(Fact.class, "requireFact", NativeType.forClass(String.class), Objects.requireNonNull(region, "region is required"), Objects.requireNonNull(name, "name is required"));
    }

    /**
     * Unregister a fact from the region database.
     */
    @SuppressWarnings("unchecked")
    public static void unregister(final @NotNull String region, final @NotNull String name, final @Nullable String value) {
        // value may be null and is sent as given; the two-argument overload below leaves it out of
        // the call.
        jsiiStaticCall(Fact.class, "unregister", NativeType.VOID, Objects.requireNonNull(region, "region is required"), Objects.requireNonNull(name, "name is required"), value);
    }

    /**
     * Unregister a fact from the region database.
     */
    public static void unregister(final @NotNull String region, final @NotNull String name) {
        jsiiStaticCall(Fact.class, "unregister", NativeType.VOID, Objects.requireNonNull(region, "region is required"), Objects.requireNonNull(name, "name is required"));
    }

    /**
     * Retrieve the current set of known regions.
     */
    public static @NotNull List<String> getRegions() {
        // Fetched from the kernel on every call and wrapped read-only, so add or remove on the
        // returned list throws UnsupportedOperationException.
        return Collections.unmodifiableList(jsiiStaticGet(Fact.class, "regions", NativeType.listOf(NativeType.forClass(String.class))));
    }
}
