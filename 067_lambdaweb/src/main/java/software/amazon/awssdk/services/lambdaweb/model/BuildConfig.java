package software.amazon.awssdk.services.lambdaweb.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class BuildConfig implements SdkPojo, Serializable, ToCopyableBuilder<BuildConfig.Builder, BuildConfig> {
    private static final SdkField<CodeConfig> CODE_CONFIG_FIELD = SdkField.<CodeConfig> builder(MarshallingType.SDK_POJO)
            .memberName("codeConfig").getter(getter(BuildConfig::codeConfig)).setter(setter(Builder::codeConfig))
            .constructor(CodeConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeConfig").build()).build();

    private static final SdkField<RuntimeConfig> RUNTIME_CONFIG_FIELD = SdkField
            .<RuntimeConfig> builder(MarshallingType.SDK_POJO).memberName("runtimeConfig")
            .getter(getter(BuildConfig::runtimeConfig)).setter(setter(Builder::runtimeConfig))
            .constructor(RuntimeConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("runtimeConfig").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CODE_CONFIG_FIELD,
            RUNTIME_CONFIG_FIELD));
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;
    private final CodeConfig codeConfig;
    private final RuntimeConfig runtimeConfig;

    private BuildConfig(BuilderImpl builder) {
        this.codeConfig = builder.codeConfig;
        this.runtimeConfig = builder.runtimeConfig;
    }

    public final CodeConfig codeConfig() {
        return codeConfig;
    }

    public final RuntimeConfig runtimeConfig() {
        return runtimeConfig;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(codeConfig());
        hashCode = 31 * hashCode + Objects.hashCode(runtimeConfig());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof BuildConfig)) {
            return false;
        }
        BuildConfig other = (BuildConfig) obj;
        return Objects.equals(codeConfig(), other.codeConfig()) && Objects.equals(runtimeConfig(), other.runtimeConfig());
    }

    @Override
    public final String toString() {
        return ToString.builder("BuildConfig").add("CodeConfig", codeConfig()).add("RuntimeConfig", runtimeConfig()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "codeConfig":
            return Optional.ofNullable(clazz.cast(codeConfig()));
        case "runtimeConfig":
            return Optional.ofNullable(clazz.cast(runtimeConfig()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("codeConfig", CODE_CONFIG_FIELD);
        map.put("runtimeConfig", RUNTIME_CONFIG_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<BuildConfig, T> g) {
        return obj -> g.apply((BuildConfig) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, BuildConfig> {
        Builder codeConfig(CodeConfig codeConfig);

        default Builder codeConfig(Consumer<CodeConfig.Builder> codeConfig) {
            return codeConfig(CodeConfig.builder().applyMutation(codeConfig).build());
        }

        Builder runtimeConfig(RuntimeConfig runtimeConfig);

        default Builder runtimeConfig(Consumer<RuntimeConfig.Builder> runtimeConfig) {
            return runtimeConfig(RuntimeConfig.builder().applyMutation(runtimeConfig).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private CodeConfig codeConfig;
        private RuntimeConfig runtimeConfig;

        private BuilderImpl() {
        }

        private BuilderImpl(BuildConfig model) {
            codeConfig(model.codeConfig);
            runtimeConfig(model.runtimeConfig);
        }

        public final CodeConfig.Builder getCodeConfig() {
            return codeConfig != null ? codeConfig.toBuilder() : null;
        }

        public final void setCodeConfig(CodeConfig.BuilderImpl codeConfig) {
            this.codeConfig = codeConfig != null ? codeConfig.build() : null;
        }

        @Override
        public final Builder codeConfig(CodeConfig codeConfig) {
            this.codeConfig = codeConfig;
            return this;
        }

        public final RuntimeConfig.Builder getRuntimeConfig() {
            return runtimeConfig != null ? runtimeConfig.toBuilder() : null;
        }

        public final void setRuntimeConfig(RuntimeConfig.BuilderImpl runtimeConfig) {
            this.runtimeConfig = runtimeConfig != null ? runtimeConfig.build() : null;
        }

        @Override
        public final Builder runtimeConfig(RuntimeConfig runtimeConfig) {
            this.runtimeConfig = runtimeConfig;
            return this;
        }

        @Override
        public BuildConfig build() {
            return new BuildConfig(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
