package software.amazon.awscdk.core;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * An element of a CloudFormation stack.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/core.CfnElement")
public abstract class CfnElement extends Construct {
    /**
     * Wraps an object that already exists on the jsii side. No new object is created here.
     */
    protected CfnElement(final JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * Lets a subclass choose how initialization happens. The subclass constructors below pass JSII
     * and then create the object themselves.
     */
    protected CfnElement(final InitializationMode initializationMode) {
        super(initializationMode);
    }

    protected CfnElement(final @NotNull software.constructs.Construct scope, final @NotNull String id) {
        // JSII mode keeps the superclass from creating anything, so that the call below creates
        // exactly one object with this scope and id.
        super(InitializationMode.JSII);
        // A null scope or id throws NullPointerException here, before the jsii engine is called.
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required") });
    }

    /**
     * Returns `true` if a construct is a stack element (i.e. part of the synthesized cloudformation template).
     * <p>
     * Uses duck-typing instead of `instanceof` to allow stack elements from different
     * versions of this library to be included in the same stack.
     * <p>
     * @param x Any object
     * @return true if the object represents a CloudFormation element
     */
    public static @NotNull Boolean isCfnElement(final @NotNull Object x) {
        return JsiiObject.jsiiStaticCall(CfnElement.class, "isCfnElement", NativeType.forClass(Boolean.class), new Object[] { x });
    }

    /**
     * Overrides the auto-generated logical ID with a specific ID.
     * @param newLogicalId The new logical ID to use for this stack element.
     */
    public void overrideLogicalId(final @NotNull String newLogicalId) {
        Kernel.call(this, "overrideLogicalId", NativeType.VOID, new Object[] { Objects.requireNonNull(newLogicalId, "newLogicalId is required") });
    }

    public @NotNull List<String> getCreationStack() {
        // The list is wrapped read-only, so callers cannot change the creation stack through it.
        return Collections.unmodifiableList(Kernel.get(this, "creationStack", NativeType.listOf(NativeType.forClass(String.class))));
    }

    /**
     * The logical ID for this CloudFormation stack element.
     * <p>
     * The logical ID of the element
     * is calculated from the path of the resource node in the construct tree.
     * <p>
     * To override this value, use `overrideLogicalId(newLogicalId)`.
     * <p>
     * returns: the logical ID as a stringified token. This value will only get
     * resolved during synthesis.
     */
    public @NotNull String getLogicalId() {
        // Until synthesis this is a token string and not the final ID. Comparing it with a plain
        // ID string before then does not tell you the resolved value.
        return Kernel.get(this, "logicalId", NativeType.forClass(String.class));
    }

    /**
     * The stack in which this element is defined.
     */
    public @NotNull Stack getStack() {
        return Kernel.get(this, "stack", NativeType.forClass(Stack.class));
    }

    /**
     * An implementation for {@link CfnElement}
     */
    private final static class Jsii$Proxy extends CfnElement implements
            IConstruct.Jsii$Default,
            software.constructs.IConstruct.Jsii$Default {

        /**
         * Used when a reference to an abstract CfnElement comes back from the jsii side. It only
         * forwards the reference and adds no behavior.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
        }

    }
}
