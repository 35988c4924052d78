package software.amazon.awscdk.services.logs;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.NativeType;

/**
 * A collection of static methods to generate appropriate ILogPatterns.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-logs.FilterPattern")
public class FilterPattern extends JsiiObject {

    /**
     * Wraps an object that already exists in the kernel; no new kernel object is created.
     */
    protected FilterPattern(final JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * Lets subclasses pick the initialization mode without creating a kernel object here.
     */
    protected FilterPattern(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    public FilterPattern() {
        super(JsiiObject.InitializationMode.JSII);
        // The JSII mode passed to super creates nothing, so this call is the single point where
        // the kernel object is made and bound to this instance.
        JsiiEngine.getInstance().createNewObject(this);
    }

    /**
     * A log pattern that matches JSON log events if all of the given patterns match.
     * <p>
     * @param patterns The patterns that must match.
     */
    @NotNull
    public static JsonPattern all(@NotNull final JsonPattern... patterns) {
        // The varargs array is spread into an Object[], so each pattern reaches the kernel as its
        // own argument. Elements are not null-checked here. A null array makes Arrays.stream throw
        // NullPointerException. Zero patterns send an empty argument list.
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "all", NativeType.forClass(JsonPattern.class), Arrays.stream(patterns).toArray(Object[]::new));
    }

    /**
     * A log pattern that matches all events.
     */
    @NotNull
    public static IFilterPattern allEvents() {
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "allEvents", NativeType.forClass(IFilterPattern.class));
    }

    /**
     * A log pattern that matches if all of the given strings match.
     * <p>
     * @param terms The set of terms that must match.
     */
    @NotNull
    public static IFilterPattern allTerms(@NotNull final String... terms) {
        // Each term is passed as a separate argument, in the caller's order.
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "allTerms", NativeType.forClass(IFilterPattern.class), Arrays.stream(terms).toArray(Object[]::new));
    }

    /**
     * A log pattern that matches JSON log events if any of the given patterns match.
     * <p>
     * @param patterns The patterns of which one must match.
     */
    @NotNull
    public static JsonPattern any(@NotNull final JsonPattern... patterns) {
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "any", NativeType.forClass(JsonPattern.class), Arrays.stream(patterns).toArray(Object[]::new));
    }

    /**
     * A log pattern that matches if any of the given terms matches.
     * <p>
     * @param terms The terms of which one must match.
     */
    @NotNull
    public static IFilterPattern anyTerm(@NotNull final String... terms) {
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "anyTerm", NativeType.forClass(IFilterPattern.class), Arrays.stream(terms).toArray(Object[]::new));
    }

    /**
     * A log pattern that matches if any of the given term group matches the log event.
     */
    @NotNull
    public static IFilterPattern anyTermGroup(@NotNull final List<String>... termGroups) {
        // Each List is passed as one argument, so the terms inside a group stay together. For
        // example, two groups reach the kernel as two arguments, however many terms each holds.
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "anyTermGroup", NativeType.forClass(IFilterPattern.class), Arrays.stream(termGroups).toArray(Object[]::new));
    }

    /**
     * Matches if the given JSON field has the boolean value.
     * <p>
     * @param jsonField The JSON field to check.
     * @param value     The value we're comparing.
     */
    @NotNull
    public static JsonPattern booleanValue(@NotNull final String jsonField, @NotNull final Boolean value) {
        // The required arguments are checked left to right. The first null one names the
        // NullPointerException.
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "booleanValue", NativeType.forClass(JsonPattern.class), Objects.requireNonNull(jsonField, "jsonField is required"), Objects.requireNonNull(value, "value is required"));
    }

    /**
     * A JSON log pattern that matches if the field exists.
     * <p>
     * @param jsonField The JSON field to check.
     */
    @NotNull
    public static JsonPattern exists(@NotNull final String jsonField) {
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "exists", NativeType.forClass(JsonPattern.class), Objects.requireNonNull(jsonField, "jsonField is required"));
    }

    /**
     * A JSON log pattern that matches if the field is null.
     * <p>
     * @param jsonField The JSON field to check.
     */
    @NotNull
    public static JsonPattern isNull(@NotNull final String jsonField) {
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "isNull", NativeType.forClass(JsonPattern.class), Objects.requireNonNull(jsonField, "jsonField is required"));
    }

    /**
     * Use the given string as log pattern.
     * <p>
     * @param logPatternString The log pattern string to use.
     */
    @NotNull
    public static IFilterPattern literal(@NotNull final String logPatternString) {
        // The string is forwarded unchanged and is not parsed or checked here.
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "literal", NativeType.forClass(IFilterPattern.class), Objects.requireNonNull(logPatternString, "logPatternString is required"));
    }

    /**
     * A JSON log pattern that matches if the field does not exist.
     * <p>
     * @param jsonField The JSON field to check.
     */
    @NotNull
    public static JsonPattern notExists(@NotNull final String jsonField) {
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "notExists", NativeType.forClass(JsonPattern.class), Objects.requireNonNull(jsonField, "jsonField is required"));
    }

    /**
     * Matches if the given JSON field has the value, when treated as a number.
     * <p>
     * @param jsonField  The JSON field to check.
     * @param comparison The comparison operator.
     * @param value      The numeric value to compare to.
     */
    @NotNull
    public static JsonPattern numberValue(@NotNull final String jsonField, @NotNull final String comparison, @NotNull final Number value) {
        // The comparison operator is passed as a plain string and is not validated on the Java
        // side.
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "numberValue", NativeType.forClass(JsonPattern.class), Objects.requireNonNull(jsonField, "jsonField is required"), Objects.requireNonNull(comparison, "comparison is required"), Objects.requireNonNull(value, "value is required"));
    }

    /**
     * A space-delimited log pattern matching the given columns.
     * <p>
     * @param columns A list of matchers, one for each column.
     */
    @NotNull
    public static SpaceDelimitedTextPattern spaceDelimited(@NotNull final String... columns) {
        // One argument is sent per column, in order, so column positions match the array indexes.
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "spaceDelimited", NativeType.forClass(SpaceDelimitedTextPattern.class), Arrays.stream(columns).toArray(Object[]::new));
    }

    /**
     * Matches if the given JSON field has the value, when treated as a string.
     * <p>
     * @param jsonField  The JSON field to check.
     * @param comparison The comparison operator.
     * @param value      The string value to compare to.
     */
    @NotNull
    public static JsonPattern stringValue(@NotNull final String jsonField, @NotNull final String comparison, @NotNull final String value) {
        return JsiiObject.jsiiStaticCall(FilterPattern.class, "stringValue", NativeType.forClass(JsonPattern.class), Objects.requireNonNull(jsonField, "jsonField is required"), Objects.requireNonNull(comparison, "comparison is required"), Objects.requireNonNull(value, "value is required"));
    }
}
