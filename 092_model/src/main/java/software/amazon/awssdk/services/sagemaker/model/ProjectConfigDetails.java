/*
 * Holds four optional payload values for a SageMaker model: a nested RepositoryConfig and three
 * strings. It also carries descriptors that let generic SDK code read and write those values by
 * member name. Instances are immutable and come only from BuilderImpl: builder() starts empty,
 * toBuilder() starts from an existing object, and build() hands the builder to the private
 * constructor, which copies each value once. Each SdkField pairs a payload name with a getter on
 * the model and a setter on the builder. Equality, hashing and toString all read the same four
 * values.
 */
package software.amazon.awssdk.services.sagemaker.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class ProjectConfigDetails implements SdkPojo, Serializable,
        ToCopyableBuilder<ProjectConfigDetails.Builder, ProjectConfigDetails> {
    /**
     * The constructor reference supplies a fresh RepositoryConfig builder, so generic code can
     * fill the nested object before it is set here through Builder::repositoryConfig.
     */
    private static final SdkField<RepositoryConfig> REPOSITORY_CONFIG_FIELD = SdkField
            .<RepositoryConfig> builder(MarshallingType.SDK_POJO).memberName("RepositoryConfig")
            .getter(getter(ProjectConfigDetails::repositoryConfig)).setter(setter(Builder::repositoryConfig))
            .constructor(RepositoryConfig::builder)
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RepositoryConfig").build()})
            .build();

    /**
     * For the three string fields, the member name and the payload location name are the same
     * text.
     */
    private static final SdkField<String> REPOSITORY_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("RepositoryUrl").getter(getter(ProjectConfigDetails::repositoryUrl)).setter(setter(Builder::repositoryUrl))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RepositoryUrl").build()}).build();

    private static final SdkField<String> LEADERBOARD_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("LeaderboardArn").getter(getter(ProjectConfigDetails::leaderboardArn))
            .setter(setter(Builder::leaderboardArn))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LeaderboardArn").build()}).build();

    private static final SdkField<String> STATUS_MESSAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("StatusMessage").getter(getter(ProjectConfigDetails::statusMessage)).setter(setter(Builder::statusMessage))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StatusMessage").build()}).build();

    /**
     * Every sdkFields() call on the model or on any builder returns this one unmodifiable list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(REPOSITORY_CONFIG_FIELD,
            REPOSITORY_URL_FIELD, LEADERBOARD_ARN_FIELD, STATUS_MESSAGE_FIELD));

    /**
     * This must stay below the four field constants, because static initializers run in textual
     * order; placed earlier, the map would hold null descriptors.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final RepositoryConfig repositoryConfig;

    private final String repositoryUrl;

    private final String leaderboardArn;

    private final String statusMessage;

    /**
     * Values are copied as references with no validation, so any field may be null.
     */
    private ProjectConfigDetails(BuilderImpl builder) {
        this.repositoryConfig = builder.repositoryConfig;
        this.repositoryUrl = builder.repositoryUrl;
        this.leaderboardArn = builder.leaderboardArn;
        this.statusMessage = builder.statusMessage;
    }

    public final RepositoryConfig repositoryConfig() {
        return repositoryConfig;
    }

    public final String repositoryUrl() {
        return repositoryUrl;
    }

    public final String leaderboardArn() {
        return leaderboardArn;
    }

    public final String statusMessage() {
        return statusMessage;
    }

    /**
     * The new builder starts with this object's current values; changing it never alters this
     * instance, since the fields are final.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, since the Builder interface alone cannot be instantiated.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // With every field null, Objects.hashCode gives 0 for each, so the result is 1 multiplied
        // by 31 four times, which is 923521.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(repositoryConfig());
        hashCode = 31 * hashCode + Objects.hashCode(repositoryUrl());
        hashCode = 31 * hashCode + Objects.hashCode(leaderboardArn());
        hashCode = 31 * hashCode + Objects.hashCode(statusMessage());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Because the class is final, the instanceof check admits only ProjectConfigDetails itself,
     * which keeps equality symmetric.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ProjectConfigDetails)) {
            return false;
        }
        ProjectConfigDetails other = (ProjectConfigDetails) obj;
        return Objects.equals(repositoryConfig(), other.repositoryConfig())
                && Objects.equals(repositoryUrl(), other.repositoryUrl())
                && Objects.equals(leaderboardArn(), other.leaderboardArn())
                && Objects.equals(statusMessage(), other.statusMessage());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("ProjectConfigDetails").add("RepositoryConfig", repositoryConfig())
                .add("RepositoryUrl", repositoryUrl()).add("LeaderboardArn", leaderboardArn())
                .add("StatusMessage", statusMessage()).build();
    }

    /**
     * Names are matched exactly and case-sensitively; an unknown name or a null value yields an
     * empty Optional. A non-null value whose type does not fit clazz makes clazz.cast throw
     * ClassCastException, for example asking for "RepositoryUrl" with Integer.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "RepositoryConfig":
                return Optional.ofNullable(clazz.cast(repositoryConfig()));
            case "RepositoryUrl":
                return Optional.ofNullable(clazz.cast(repositoryUrl()));
            case "LeaderboardArn":
                return Optional.ofNullable(clazz.cast(leaderboardArn()));
            case "StatusMessage":
                return Optional.ofNullable(clazz.cast(statusMessage()));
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

    /**
     * The keys repeat the memberName strings of the descriptors and must match them for lookups by
     * name to work.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("RepositoryConfig", REPOSITORY_CONFIG_FIELD);
        map.put("RepositoryUrl", REPOSITORY_URL_FIELD);
        map.put("LeaderboardArn", LEADERBOARD_ARN_FIELD);
        map.put("StatusMessage", STATUS_MESSAGE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to Object input for SdkField; passing anything other than a
     * ProjectConfigDetails throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ProjectConfigDetails, T> g) {
        return obj -> g.apply((ProjectConfigDetails) obj);
    }

    /**
     * Like getter, but the target is cast to Builder, so descriptors write into builders rather
     * than built objects.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Each fluent setter returns the same builder so calls can be chained; setting a value again
     * replaces the earlier one.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ProjectConfigDetails> {
        Builder repositoryConfig(RepositoryConfig repositoryConfig);

        /**
         * This is a convenience that creates an instance of the {@link RepositoryConfig.Builder} avoiding the need to
         * create one manually via {@link RepositoryConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link RepositoryConfig.Builder#build()} is called immediately and its
         * result is passed to {@link #repositoryConfig(RepositoryConfig)}.
         * 
         * @param repositoryConfig
         *        a consumer that will call methods on {@link RepositoryConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #repositoryConfig(RepositoryConfig)
         */
        default Builder repositoryConfig(Consumer<RepositoryConfig.Builder> repositoryConfig) {
            // The nested builder is built at once, so the Consumer must finish all its changes
            // before this call returns.
            return repositoryConfig((RepositoryConfig) RepositoryConfig.builder().applyMutation(repositoryConfig).build());
        }

        Builder repositoryUrl(String repositoryUrl);

        Builder leaderboardArn(String leaderboardArn);

        Builder statusMessage(String statusMessage);
    }

    /**
     * Every field is null until a setter runs, so build() on a fresh builder yields an object with
     * all four values null.
     */
    static final class BuilderImpl implements Builder {
        private RepositoryConfig repositoryConfig;

        private String repositoryUrl;

        private String leaderboardArn;

        private String statusMessage;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters; the nested RepositoryConfig reference is shared, not
         * rebuilt.
         */
        private BuilderImpl(ProjectConfigDetails model) {
            repositoryConfig(model.repositoryConfig);
            repositoryUrl(model.repositoryUrl);
            leaderboardArn(model.leaderboardArn);
            statusMessage(model.statusMessage);
        }

        /**
         * Returns a new builder made from the stored value each time, so edits to it have no
         * effect here unless it is built and set again.
         */
        public final RepositoryConfig.Builder getRepositoryConfig() {
            return repositoryConfig != null ? repositoryConfig.toBuilder() : null;
        }

        /**
         * This bean-style setter takes the concrete builder and builds it immediately; later edits
         * to that builder are not seen.
         */
        public final void setRepositoryConfig(RepositoryConfig.BuilderImpl repositoryConfig) {
            this.repositoryConfig = repositoryConfig != null ? repositoryConfig.build() : null;
        }

        @Override
        public final Builder repositoryConfig(RepositoryConfig repositoryConfig) {
            this.repositoryConfig = repositoryConfig;
            return this;
        }

        public final String getRepositoryUrl() {
            return repositoryUrl;
        }

        /**
         * Same effect as repositoryUrl(String) but returns nothing, matching the get/set naming
         * pair.
         */
        public final void setRepositoryUrl(String repositoryUrl) {
            this.repositoryUrl = repositoryUrl;
        }

        @Override
        public final Builder repositoryUrl(String repositoryUrl) {
            this.repositoryUrl = repositoryUrl;
            return this;
        }

        public final String getLeaderboardArn() {
            return leaderboardArn;
        }

        /**
         * Bean-style twin of leaderboardArn(String), without chaining.
         */
        public final void setLeaderboardArn(String leaderboardArn) {
            this.leaderboardArn = leaderboardArn;
        }

        @Override
        public final Builder leaderboardArn(String leaderboardArn) {
            this.leaderboardArn = leaderboardArn;
            return this;
        }

        public final String getStatusMessage() {
            return statusMessage;
        }

        /**
         * Bean-style twin of statusMessage(String), without chaining.
         */
        public final void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        @Override
        public final Builder statusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
            return this;
        }

        @Override
        public ProjectConfigDetails build() {
            return new ProjectConfigDetails(this);
        }

        /**
         * Builders share the model's static descriptors, so generic code can use the same field
         * list on either side.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
