package io.calrovo.cdk.output;

import io.calrovo.protocol.models.v0.CalrovoMessage;
import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.annotation.DefaultImplementation;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.io.PrintStream;
import java.time.Clock;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kotlin.Unit;

/**
 * Micronaut bean definition for {@link StdoutOutputConsumer}.
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $StdoutOutputConsumer$Definition extends AbstractInitializableBeanDefinitionAndReference {

    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
            Map.of("io.micronaut.context.annotation.Secondary", Map.of(), "jakarta.inject.Singleton", Map.of()),
            Map.of("jakarta.inject.Qualifier", Map.of(), "jakarta.inject.Scope", Map.of()),
            Map.of("jakarta.inject.Qualifier", Map.of(), "jakarta.inject.Scope", Map.of()),
            Map.of("io.micronaut.context.annotation.DefaultImplementation",
                    Map.of("name", stdoutOutputConsumerClassValue(), "value", stdoutOutputConsumerClassValue()),
                    "io.micronaut.context.annotation.Secondary", Map.of(), "jakarta.inject.Singleton", Map.of()),
            Map.of("jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Secondary"),
                    "jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
            false, // isAbstract
            false // isAutomaticInjection
        );

    private static final Throwable $FAILURE;

    private static final MethodOrFieldReference $CONSTRUCTOR;

    private static Map $TYPE_ARGUMENTS;

    private static final PrecalculatedInfo $INFO = new PrecalculatedInfo( Optional.of( "jakarta.inject.Singleton" ), false, false, true, false, false, false, false, false);

    static {
        MethodOrFieldReference constructor = null;
        Throwable failure = null;
        try {
            constructor = new AbstractInitializableBeanDefinition.MethodReference(StdoutOutputConsumer.class, "<init>",
                    new Argument[]{
                        Argument.of(PrintStream.class, "stdout",
                            new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(),
                                Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false), null),
                        Argument.of(Clock.class, "clock",
                            new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(),
                                Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false), null),
                        Argument.of(int.class, "bufferByteSizeThresholdForFlush",
                            new DefaultAnnotationMetadata(
                                Map.of("io.micronaut.context.annotation.Value",
                                    Map.of("value", "${calrovo.connector.output.buffer-byte-size-threshold-for-flush:4096}"),
                                    "jakarta.annotation.Nonnull", Map.of()),
                                Map.of("jakarta.inject.Qualifier", Map.of()),
                                Map.of("jakarta.inject.Qualifier", Map.of()),
                                Map.of("io.micronaut.context.annotation.Value",
                                    Map.of("value", "${calrovo.connector.output.buffer-byte-size-threshold-for-flush:4096}"),
                                    "jakarta.annotation.Nonnull", Map.of()),
                                Map.of("jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Value")),
                                true, false),
                            null)},
                    new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(),
                        Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false));
            $TYPE_ARGUMENTS = Map.of("io.calrovo.cdk.output.BaseStdoutOutputConsumer", new Argument[0],
                    "io.calrovo.cdk.output.OutputConsumer", new Argument[0],
                    "io.calrovo.cdk.output.StandardOutputConsumer", new Argument[0],
                    "io.calrovo.cdk.output.StdoutOutputConsumer", new Argument[0],
                    "java.lang.AutoCloseable", new Argument[0],
                    "java.util.function.Consumer", new Argument[]{Argument.of(CalrovoMessage.class, "T")});

        } catch (Throwable e) {
            failure = e;
            $TYPE_ARGUMENTS = null;
        }
        $CONSTRUCTOR = constructor;
        $FAILURE = failure;

        DefaultAnnotationMetadata.registerAnnotationDefaults(defaultImplementationClassValue(), Map.of("value", unitClassValue()));

    }

    /**
     * @return The bean definition reference
     */
    @Override
    public BeanDefinition load() {
        return new $StdoutOutputConsumer$Definition();
    }

    @Override
    public boolean isEnabled(BeanContext context) {
        return true;
    }

    @Override
    public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
        return true;
    }

    @Override
    public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
        PrintStream stdout;
        Clock clock;
        int bufferByteSizeThresholdForFlush;
        stdout = (PrintStream)super.getBeanForConstructorArgument(resolutionContext, context, 0, null);
        clock = (Clock)super.getBeanForConstructorArgument(resolutionContext, context, 1, null);
        bufferByteSizeThresholdForFlush = ((Number)super.getPropertyPlaceholderValueForConstructorArgument(resolutionContext, context, 2, "${calrovo.connector.output.buffer-byte-size-threshold-for-flush:4096}")).intValue();
        return new StdoutOutputConsumer(stdout, clock, bufferByteSizeThresholdForFlush);
    }

    protected $StdoutOutputConsumer$Definition(Class beanType, MethodOrFieldReference constructor) {
        super((Class)beanType,constructor,$ANNOTATION_METADATA, null, null, null, null, $TYPE_ARGUMENTS, $INFO, new Condition[0], new Condition[0], $FAILURE);

    }

    public $StdoutOutputConsumer$Definition() {
        this( StdoutOutputConsumer.class, $CONSTRUCTOR);
    }

    private static final AnnotationClassValue stdoutOutputConsumerClassValue() {
        try {
            return new AnnotationClassValue<>(StdoutOutputConsumer.class);
        } catch(Throwable e) {
            return new AnnotationClassValue<>("io.calrovo.cdk.output.StdoutOutputConsumer");
        }
    }
    private static final AnnotationClassValue defaultImplementationClassValue() {
        try {
            return new AnnotationClassValue<>(DefaultImplementation.class);
        } catch(Throwable e) {
            return new AnnotationClassValue<>("io.micronaut.context.annotation.DefaultImplementation");
        }
    }
    private static final AnnotationClassValue unitClassValue() {
        try {
            return new AnnotationClassValue<>(Unit.class);
        } catch(Throwable e) {
            return new AnnotationClassValue<>("kotlin.Unit");
        }
    }

}
