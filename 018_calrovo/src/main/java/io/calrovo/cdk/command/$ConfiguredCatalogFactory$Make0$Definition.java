package io.calrovo.cdk.command;

import com.fasterxml.jackson.annotation.JacksonAnnotation;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.DefaultBeanContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesMissingPropertyCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import jakarta.inject.Singleton;

import java.util.Map;
import java.util.Optional;

/**
 * Bean definition for bean method
 * {@link ConfiguredCatalogFactory#make(String)}.
 * This class is meant for internal use only.
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ConfiguredCatalogFactory$Make0$Definition extends AbstractInitializableBeanDefinitionAndReference {
    public static final AnnotationMetadata $ANNOTATION_METADATA = new AnnotationMetadataHierarchy(
                        new DefaultAnnotationMetadata(
                            Map.of(
                                "io.micronaut.context.annotation.Factory",
                                    Map.of(),
                                "jakarta.inject.Singleton",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "io.micronaut.context.annotation.DefaultScope",
                                    Map.of(
                                        "value",
                                            singletonClassValue()
                                    )
                            ),
                            
                            Map.of(
                                "io.micronaut.context.annotation.DefaultScope",
                                    Map.of(
                                        "value",
                                            singletonClassValue()
                                    )
                            ),
                            
                            Map.of(
                                "io.micronaut.context.annotation.Factory",
                                    Map.of(),
                                "jakarta.inject.Singleton",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "io.micronaut.context.annotation.DefaultScope",
                                    java.util.List.of(
                                        "io.micronaut.context.annotation.Factory"
                                    )
                            ),
                            false,
                            false
                        ),
                        new DefaultAnnotationMetadata(
                            Map.of(
                                "com.fasterxml.jackson.annotation.JsonInclude",
                                    Map.of(
                                        "value",
                                            "NON_NULL"
                                    ),
                                "com.fasterxml.jackson.annotation.JsonPropertyOrder",
                                    Map.of(
                                        "value",
                                            new String[] {
                                                "streams"
                                            }
                                    ),
                                "io.micronaut.context.annotation.Requirements",
                                    Map.of(
                                        "value",
                                            new AnnotationValue[] {
                                                new AnnotationValue("io.micronaut.context.annotation.Requires",
                        Map.of(
                            "missingProperty",
                                "calrovo.connector.catalog.resource"
                        ), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
                                            }
                                    ),
                                "jakarta.annotation.Nonnull",
                                    Map.of(),
                                "jakarta.inject.Singleton",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "com.fasterxml.jackson.annotation.JacksonAnnotation",
                                    Map.of(),
                                "jakarta.inject.Scope",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "com.fasterxml.jackson.annotation.JacksonAnnotation",
                                    Map.of(),
                                "jakarta.inject.Scope",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "com.fasterxml.jackson.annotation.JsonInclude",
                                    Map.of(
                                        "value",
                                            "NON_NULL"
                                    ),
                                "com.fasterxml.jackson.annotation.JsonPropertyOrder",
                                    Map.of(
                                        "value",
                                            new String[] {
                                                "streams"
                                            }
                                    ),
                                "io.micronaut.context.annotation.Requirements",
                                    Map.of(
                                        "value",
                                            new AnnotationValue[] {
                                                new AnnotationValue("io.micronaut.context.annotation.Requires",
                        Map.of(
                            "missingProperty",
                                "calrovo.connector.catalog.resource"
                        ), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
                                            }
                                    ),
                                "jakarta.annotation.Nonnull",
                                    Map.of(),
                                "jakarta.inject.Singleton",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "com.fasterxml.jackson.annotation.JacksonAnnotation",
                                    java.util.List.of(
                                        "com.fasterxml.jackson.annotation.JsonInclude",
                                        "com.fasterxml.jackson.annotation.JsonPropertyOrder"
                                    ),
                                "jakarta.inject.Scope",
                                    java.util.List.of(
                                        "jakarta.inject.Singleton"
                                    )
                            ),
                            false,
                            false
                        )
            );
    private static final Throwable $FAILURE;
    private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;
    private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new PrecalculatedInfo(
            Optional.of(
                "jakarta.inject.Singleton"
            ),
            false,
            false,
            true,
            false,
            false,
            false,
            false,
            false
    );
    private static final Condition[] $PRE_CONDITIONS = new Condition[] {
        new MatchesMissingPropertyCondition(
                            "calrovo.connector.catalog.resource"
        )
    };
    private static final Condition[] $POST_CONDITIONS = new Condition[] {
        
    };
    static {
        AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
        Throwable failCause = null;
        try {
                        constructor = new AbstractInitializableBeanDefinition.MethodReference(
                    io.calrovo.cdk.command.ConfiguredCatalogFactory.class, 
                    "make", 
                    new Argument[]{Argument.of(java.lang.String.class,"json", new DefaultAnnotationMetadata(
                        Map.of(
                            "io.micronaut.context.annotation.Value",
                                Map.of(
                                    "value",
                                        "${calrovo.connector.catalog.json}"
                                ),
                            "jakarta.annotation.Nullable",
                                Map.of()
                        ),
                        
                        Map.of(
                            "jakarta.inject.Qualifier",
                                Map.of()
                        ),
                        
                        Map.of(
                            "jakarta.inject.Qualifier",
                                Map.of()
                        ),
                        
                        Map.of(
                            "io.micronaut.context.annotation.Value",
                                Map.of(
                                    "value",
                                        "${calrovo.connector.catalog.json}"
                                ),
                            "jakarta.annotation.Nullable",
                                Map.of()
                        ),
                        
                        Map.of(
                            "jakarta.inject.Qualifier",
                                java.util.List.of(
                                    "io.micronaut.context.annotation.Value"
                                )
                        ),
                        true,
                        false
                    ), null)},
                    new DefaultAnnotationMetadata(
                            Map.of(
                                "com.fasterxml.jackson.annotation.JsonInclude",
                                    Map.of(
                                        "value",
                                            "NON_NULL"
                                    ),
                                "com.fasterxml.jackson.annotation.JsonPropertyOrder",
                                    Map.of(
                                        "value",
                                            new String[] {
                                                "streams"
                                            }
                                    ),
                                "io.micronaut.context.annotation.Factory",
                                    Map.of(),
                                "io.micronaut.context.annotation.Requirements",
                                    Map.of(
                                        "value",
                                            new AnnotationValue[] {
                                                new AnnotationValue("io.micronaut.context.annotation.Requires",
                        Map.of(
                            "missingProperty",
                                "calrovo.connector.catalog.resource"
                        ), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
                                            }
                                    ),
                                "jakarta.annotation.Nonnull",
                                    Map.of(),
                                "jakarta.inject.Singleton",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "com.fasterxml.jackson.annotation.JacksonAnnotation",
                                    Map.of(),
                                "io.micronaut.context.annotation.DefaultScope",
                                    Map.of(
                                        "value",
                                            singletonClassValue()
                                    ),
                                "jakarta.inject.Scope",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "com.fasterxml.jackson.annotation.JacksonAnnotation",
                                    Map.of(),
                                "io.micronaut.context.annotation.DefaultScope",
                                    Map.of(
                                        "value",
                                            singletonClassValue()
                                    ),
                                "jakarta.inject.Scope",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "com.fasterxml.jackson.annotation.JsonInclude",
                                    Map.of(
                                        "value",
                                            "NON_NULL"
                                    ),
                                "com.fasterxml.jackson.annotation.JsonPropertyOrder",
                                    Map.of(
                                        "value",
                                            new String[] {
                                                "streams"
                                            }
                                    ),
                                "io.micronaut.context.annotation.Factory",
                                    Map.of(),
                                "io.micronaut.context.annotation.Requirements",
                                    Map.of(
                                        "value",
                                            new AnnotationValue[] {
                                                new AnnotationValue("io.micronaut.context.annotation.Requires",
                        Map.of(
                            "missingProperty",
                                "calrovo.connector.catalog.resource"
                        ), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
                                            }
                                    ),
                                "jakarta.annotation.Nonnull",
                                    Map.of(),
                                "jakarta.inject.Singleton",
                                    Map.of()
                            ),
                            
                            Map.of(
                                "com.fasterxml.jackson.annotation.JacksonAnnotation",
                                    java.util.List.of(
                                        "com.fasterxml.jackson.annotation.JsonInclude",
                                        "com.fasterxml.jackson.annotation.JsonPropertyOrder"
                                    ),
                                "io.micronaut.context.annotation.DefaultScope",
                                    java.util.List.of(
                                        "io.micronaut.context.annotation.Factory"
                                    ),
                                "jakarta.inject.Scope",
                                    java.util.List.of(
                                        "jakarta.inject.Singleton"
                                    )
                            ),
                            false,
                            false
                    )
            ); 
        } catch (Throwable e) {
            failCause = e;
        } 
        $CONSTRUCTOR = constructor;
        $FAILURE = failCause;
    }
    @Override
    public BeanDefinition load() {
        return new io.calrovo.cdk.command.$ConfiguredCatalogFactory$Make0$Definition();
    }
    @Override
    public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
        
                    final ConfiguredCatalogFactory $factoryBean = ((DefaultBeanContext)context).getBean(resolutionContext, ConfiguredCatalogFactory.class, null);
            resolutionContext.markDependentAsFactory();
        io.calrovo.protocol.models.v0.ConfiguredCalrovoCatalog result = $factoryBean.make(
                (java.lang.String) super.getPropertyPlaceholderValueForConstructorArgument(resolutionContext, context, 0, "${calrovo.connector.catalog.json}")
        );
        return result;
    }
    
        /**
         * Constructor taking the bean type and the factory method reference.
         */
        protected $ConfiguredCatalogFactory$Make0$Definition(final Class beanType, final AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
            super(beanType, constructor, $ANNOTATION_METADATA,
                    null , null,
                    null, null,
                    null, $INFO, $PRE_CONDITIONS, $POST_CONDITIONS, $FAILURE);
        }
        
            /**
             * Default constructor.
             */
            public $ConfiguredCatalogFactory$Make0$Definition() {
                this(io.calrovo.protocol.models.v0.ConfiguredCalrovoCatalog.class, $CONSTRUCTOR);
            }
    
    private static final AnnotationClassValue singletonClassValue() {
        try {
            return new AnnotationClassValue<>(Singleton.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>(
                    "jakarta.inject.Singleton"
            );
        }
    }
    
    private static final AnnotationClassValue jsonIncludeClassValue() {
        try {
            return new AnnotationClassValue<>(JsonInclude.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>(
                    "com.fasterxml.jackson.annotation.JsonInclude"
            );
        }
    }
    
    private static final AnnotationClassValue voidClassValue() {
        try {
            return new AnnotationClassValue<>(java.lang.Void.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>(
                    "java.lang.Void"
            );
        }
    }
    
    private static final AnnotationClassValue jsonPropertyOrderClassValue() {
        try {
            return new AnnotationClassValue<>(JsonPropertyOrder.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>(
                    "com.fasterxml.jackson.annotation.JsonPropertyOrder"
            );
        }
    }
    
    private static final AnnotationClassValue jacksonAnnotationClassValue() {
        try {
            return new AnnotationClassValue<>(JacksonAnnotation.class);
        } catch (Throwable e) {
            return new AnnotationClassValue<>(
                    "com.fasterxml.jackson.annotation.JacksonAnnotation"
            );
        }
    }
static {
DefaultAnnotationMetadata.registerAnnotationDefaults(jsonIncludeClassValue(), Map.of(
        "content",
                "ALWAYS",
        "contentFilter",
                voidClassValue(),
        "value",
                "ALWAYS",
        "valueFilter",
                voidClassValue()
));
DefaultAnnotationMetadata.registerAnnotationDefaults(jsonPropertyOrderClassValue(), Map.of(
        "alphabetic",
                false,
        "value",
                new String[0]
));
DefaultAnnotationMetadata.registerAnnotationType(jacksonAnnotationClassValue());
}
    
}
