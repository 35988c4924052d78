package io.calrovo.cdk.ssh;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
  service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.ConfigurationProperties",
              Map.<CharSequence, Object>of(
                    "value","calrovo.connector.config.tunnel_method"
        ),
            "io.micronaut.context.annotation.ConfigurationReader",
              Map.<CharSequence, Object>of(
                    "prefix","calrovo.connector.config.tunnel_method",
                    "prefixCalculated",true
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.ConfigurationReader",
              Map.<CharSequence, Object>of(
                    "prefix","calrovo.connector.config.tunnel_method"
        ),
            "jakarta.inject.Scope",
              Map.<CharSequence, Object>of(),
            "jakarta.inject.Singleton",
              Map.<CharSequence, Object>of()
      ),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.ConfigurationReader",
              Map.<CharSequence, Object>of(
                    "prefix","calrovo.connector.config.tunnel_method"
        ),
            "jakarta.inject.Scope",
              Map.<CharSequence, Object>of(),
            "jakarta.inject.Singleton",
              Map.<CharSequence, Object>of()
      ),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.ConfigurationProperties",
              Map.<CharSequence, Object>of(
                    "value","calrovo.connector.config.tunnel_method"
        ),
            "io.micronaut.context.annotation.ConfigurationReader",
              Map.<CharSequence, Object>of(
                    "prefix","calrovo.connector.config.tunnel_method",
                    "prefixCalculated",true
        )
      ),
      Map.<String, List<String>>of(
            "io.micronaut.context.annotation.ConfigurationReader",
              List.of(
          "io.micronaut.context.annotation.ConfigurationProperties"
        ),
            "jakarta.inject.Scope",
              List.of(
          "jakarta.inject.Singleton"
        ),
            "jakarta.inject.Singleton",
              List.of(
          "io.micronaut.context.annotation.ConfigurationProperties"
        )
      ),
      false,false);

  private static MethodOrFieldReference $CONSTRUCTOR;

  private static Throwable $FAILURE;

  private static MethodReference[] $INJECTION_METHODS;

  private static final PrecalculatedInfo $INFO = new PrecalculatedInfo(
    Optional.of( "jakarta.inject.Singleton" ),
    false,
    false,
    true,
    false,
    true,
    false,
    false,
    false
  );

  static {
    try {
      $CONSTRUCTOR = new MethodReference(
          MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification.class,
          "<init>",
          null,
          new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false)
      );
      $INJECTION_METHODS = new MethodReference[] {
        // 0: setTunnelMethod(String)
        new MethodReference(
          MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification.class,
          "setTunnelMethod",
                        new Argument<?>[] {
              Argument.of(java.lang.String.class, "value",
                new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-method"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-method"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false),
                null
              )
            },
          new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-method"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-method"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false)
        ),
        // 1: setTunnelHost(String)
        new MethodReference(
          MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification.class,
          "setTunnelHost",
                        new Argument<?>[] {
              Argument.of(java.lang.String.class, "value",
                new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-host"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-host"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false),
                null
              )
            },
          new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-host"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-host"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false)
        ),
        // 2: setTunnelPort(int)
        new MethodReference(
          MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification.class,
          "setTunnelPort",
                        new Argument<?>[] {
              Argument.of(int.class, "value",
                new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-port"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-port"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false),
                null
              )
            },
          new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-port"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-port"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nonnull",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false)
        ),
        // 3: setTunnelUser(String)
        new MethodReference(
          MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification.class,
          "setTunnelUser",
                        new Argument<?>[] {
              Argument.of(java.lang.String.class, "value",
                new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-user"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-user"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false),
                null
              )
            },
          new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-user"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-user"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false)
        ),
        // 4: setSshKey(String)
        new MethodReference(
          MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification.class,
          "setSshKey",
                        new Argument<?>[] {
              Argument.of(java.lang.String.class, "value",
                new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.ssh-key"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.ssh-key"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false),
                null
              )
            },
          new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.ssh-key"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.ssh-key"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false)
        ),
        // 5: setTunnelUserPassword(String)
        new MethodReference(
          MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification.class,
          "setTunnelUserPassword",
                        new Argument<?>[] {
              Argument.of(java.lang.String.class, "value",
                new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-user-password"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-user-password"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false),
                null
              )
            },
          new DefaultAnnotationMetadata(
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-user-password"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(),
      Map.<String, Map<CharSequence, Object>>of(
            "io.micronaut.context.annotation.PropertySource",
              Map.<CharSequence, Object>of(
                    "value",new AnnotationValue[] {
          new AnnotationValue<io.micronaut.context.annotation.Property>(
            "io.micronaut.context.annotation.Property",
            Map.<CharSequence, Object>of(
                    "name","calrovo.connector.config.tunnel-method.tunnel-user-password"
              ),
            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
          )
        }
        ),
            "jakarta.annotation.Nullable",
              Map.<CharSequence, Object>of(
        )
      ),
      Map.<String, List<String>>of(),
      false,false)
        )
      };
    } catch (Throwable e) {
      $FAILURE = e;
      $INJECTION_METHODS = null;
    }
  }

  @Override
  public BeanDefinition<MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification> load() {
    return new $MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification$Definition();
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
    final MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification $instance = new MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification();
    inject(resolutionContext, context, $instance);
    return $instance;
  }

  @Override
  public  Object inject(BeanResolutionContext resolutionContext, BeanContext context, Object bean) {
    final MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification $instance = (MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification) bean;
    if(containsProperties(resolutionContext, context)) {
      boolean hasTunnelMethod = containsPropertyValue(resolutionContext, context, "calrovo.connector.config.tunnel-method.tunnel-method");
      if (hasTunnelMethod) $instance.setTunnelMethod((String) getPropertyValueForSetter(resolutionContext, context, "setTunnelMethod", $INJECTION_METHODS[0].arguments[0], "calrovo.connector.config.tunnel-method.tunnel-method", null));
      boolean hasTunnelHost = containsPropertyValue(resolutionContext, context, "calrovo.connector.config.tunnel-method.tunnel-host");
      if (hasTunnelHost) $instance.setTunnelHost((String) getPropertyValueForSetter(resolutionContext, context, "setTunnelHost", $INJECTION_METHODS[1].arguments[0], "calrovo.connector.config.tunnel-method.tunnel-host", null));
      boolean hasTunnelPort = containsPropertyValue(resolutionContext, context, "calrovo.connector.config.tunnel-method.tunnel-port");
      if (hasTunnelPort) $instance.setTunnelPort(((Number) getPropertyValueForSetter(resolutionContext, context, "setTunnelPort", $INJECTION_METHODS[2].arguments[0], "calrovo.connector.config.tunnel-method.tunnel-port", null)).intValue());
      boolean hasTunnelUser = containsPropertyValue(resolutionContext, context, "calrovo.connector.config.tunnel-method.tunnel-user");
      if (hasTunnelUser) $instance.setTunnelUser((String) getPropertyValueForSetter(resolutionContext, context, "setTunnelUser", $INJECTION_METHODS[3].arguments[0], "calrovo.connector.config.tunnel-method.tunnel-user", null));
      boolean hasSshKey = containsPropertyValue(resolutionContext, context, "calrovo.connector.config.tunnel-method.ssh-key");
      if (hasSshKey) $instance.setSshKey((String) getPropertyValueForSetter(resolutionContext, context, "setSshKey", $INJECTION_METHODS[4].arguments[0], "calrovo.connector.config.tunnel-method.ssh-key", null));
      boolean hasTunnelUserPassword = containsPropertyValue(resolutionContext, context, "calrovo.connector.config.tunnel-method.tunnel-user-password");
      if (hasTunnelUserPassword) $instance.setTunnelUserPassword((String) getPropertyValueForSetter(resolutionContext, context, "setTunnelUserPassword", $INJECTION_METHODS[5].arguments[0], "calrovo.connector.config.tunnel-method.tunnel-user-password", null));
    }
    return $instance;
  }

  protected $MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification$Definition(Class<?> beanType,
      MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, $INJECTION_METHODS, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
  }

  public $MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification$Definition() {
    this(MicronautPropertiesFriendlySshTunnelMethodConfigurationSpecification.class, $CONSTRUCTOR);
  }
}
