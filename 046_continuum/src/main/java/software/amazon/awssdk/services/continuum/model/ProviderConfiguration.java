package software.amazon.awssdk.services.continuum.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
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
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Union-style model: at most one of github, gitlab and s3 is meant to be set, and type reports
 * which one. The builder records the members it has seen set so that type can be derived.
 */
public final class ProviderConfiguration implements SdkPojo, Serializable,
        ToCopyableBuilder<ProviderConfiguration.Builder, ProviderConfiguration> {
    private static final SdkField<GitHubConfiguration> GITHUB_FIELD = SdkField
            .builder(MarshallingType.SDK_POJO)
            .memberName("github")
            .getter(getter(ProviderConfiguration::github))
            .setter(setter(Builder::github))
            .constructor(GitHubConfiguration::builder)
            .traits(
                    new Trait[] {
                        LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("github").build() }).build();

    private static final SdkField<GitLabConfiguration> GITLAB_FIELD = SdkField
            .builder(MarshallingType.SDK_POJO)
            .memberName("gitlab")
            .getter(getter(ProviderConfiguration::gitlab))
            .setter(setter(Builder::gitlab))
            .constructor(GitLabConfiguration::builder)
            .traits(
                    new Trait[] {
                        LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("gitlab").build() }).build();

    private static final SdkField<S3Configuration> S3_FIELD = SdkField
            .builder(MarshallingType.SDK_POJO)
            .memberName("s3")
            .getter(getter(ProviderConfiguration::s3))
            .setter(setter(Builder::s3))
            .constructor(S3Configuration::builder)
            .traits(
                    new Trait[] {
                        LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("s3").build() }).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(GITHUB_FIELD,
            GITLAB_FIELD, S3_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final GitHubConfiguration github;

    private final GitLabConfiguration gitlab;

    private final S3Configuration s3;

    /**
     * type is not a marshalled field. It is not in SDK_FIELDS, hashCode, equals or toString, so
     * two configurations with the same members are equal whatever type holds.
     */
    private final Type type;

    private ProviderConfiguration(BuilderImpl builder) {
        this.github = builder.github;
        this.gitlab = builder.gitlab;
        this.s3 = builder.s3;
        this.type = builder.type;
    }

    /**
     * <p>
     * The <code>GitHubConfiguration</code> object contains configuration settings specific to GitHub integration.
     * </p>
     * 
     * @return The <code>GitHubConfiguration</code> object contains configuration settings specific to GitHub
     *         integration.
     */
    public final GitHubConfiguration github() {
        return github;
    }

    /**
     * <p>
     * The <code>GitLabConfiguration</code> object contains configuration settings specific to GitLab integration.
     * </p>
     * 
     * @return The <code>GitLabConfiguration</code> object contains configuration settings specific to GitLab
     *         integration.
     */
    public final GitLabConfiguration gitlab() {
        return gitlab;
    }

    /**
     * <p>
     * The <code>S3Configuration</code> object contains configuration settings for Amazon S3 storage integration.
     * </p>
     * 
     * @return The <code>S3Configuration</code> object contains configuration settings for Amazon S3 storage
     *         integration.
     */
    public final S3Configuration s3() {
        return s3;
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
        // Only the three members count here. type is left out, which matches equals.
        hashCode = 31 * hashCode + Objects.hashCode(github());
        hashCode = 31 * hashCode + Objects.hashCode(gitlab());
        hashCode = 31 * hashCode + Objects.hashCode(s3());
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
        if (!(obj instanceof ProviderConfiguration)) {
            return false;
        }
        ProviderConfiguration other = (ProviderConfiguration) obj;
        return Objects.equals(github(), other.github()) && Objects.equals(gitlab(), other.gitlab())
                && Objects.equals(s3(), other.s3());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("ProviderConfiguration").add("Github", github()).add("Gitlab", gitlab()).add("S3", s3())
                .build();
    }

    /**
     * clazz.cast throws ClassCastException on a type mismatch. An unset member gives an empty
     * Optional, and an unknown name also gives an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "github":
            return Optional.ofNullable(clazz.cast(github()));
        case "gitlab":
            return Optional.ofNullable(clazz.cast(gitlab()));
        case "s3":
            return Optional.ofNullable(clazz.cast(s3()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("github", GITHUB_FIELD);
        map.put("gitlab", GITLAB_FIELD);
        map.put("s3", S3_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The untyped getter and setter adapters expect exactly a ProviderConfiguration and a Builder,
     * otherwise the casts throw ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ProviderConfiguration, T> g) {
        return obj -> g.apply((ProviderConfiguration) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Gives a configuration with only github set, so its type() is GITHUB. A null argument gives
     * one with no member set and type UNKNOWN_TO_SDK_VERSION.
     */
    public static ProviderConfiguration fromGithub(GitHubConfiguration github) {
        return builder().github(github).build();
    }

    /**
     * The consumer fills in a new builder, which is built before the union is created. An
     * exception thrown by the consumer stops the build and reaches the caller.
     */
    public static ProviderConfiguration fromGithub(Consumer<GitHubConfiguration.Builder> github) {
        GitHubConfiguration.Builder builder = GitHubConfiguration.builder();
        github.accept(builder);
        return fromGithub(builder.build());
    }

    public static ProviderConfiguration fromGitlab(GitLabConfiguration gitlab) {
        return builder().gitlab(gitlab).build();
    }

    public static ProviderConfiguration fromGitlab(Consumer<GitLabConfiguration.Builder> gitlab) {
        GitLabConfiguration.Builder builder = GitLabConfiguration.builder();
        gitlab.accept(builder);
        return fromGitlab(builder.build());
    }

    public static ProviderConfiguration fromS3(S3Configuration s3) {
        return builder().s3(s3).build();
    }

    public static ProviderConfiguration fromS3(Consumer<S3Configuration.Builder> s3) {
        S3Configuration.Builder builder = S3Configuration.builder();
        s3.accept(builder);
        return fromS3(builder.build());
    }

    /**
     * Can be null when more than one member was set on the builder.
     */
    public Type type() {
        return type;
    }

    public enum Type {
        /**
         * UNKNOWN_TO_SDK_VERSION stands for "no member set" in this builder. The builder gives
         * null, not any constant here, when more than one member is set.
         */
        GITHUB, GITLAB, S3, UNKNOWN_TO_SDK_VERSION;
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ProviderConfiguration> {
        /**
         * <p>
         * The <code>GitHubConfiguration</code> object contains configuration settings specific to GitHub integration.
         * </p>
         * 
         * @param github
         *        The <code>GitHubConfiguration</code> object contains configuration settings specific to GitHub
         *        integration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder github(GitHubConfiguration github);

        /**
         * <p>
         * The <code>GitHubConfiguration</code> object contains configuration settings specific to GitHub integration.
         * </p>
         * This is a convenience method that creates an instance of the
         * {@link software.amazon.awssdk.services.continuum.model.GitHubConfiguration.Builder} avoiding the need to
         * create one manually via {@link software.amazon.awssdk.services.continuum.model.GitHubConfiguration#builder()}
         * .
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.continuum.model.GitHubConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #github(GitHubConfiguration)}.
         * 
         * @param github
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.continuum.model.GitHubConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #github(GitHubConfiguration)
         */
        default Builder github(Consumer<GitHubConfiguration.Builder> github) {
            // Each call starts from a new GitHubConfiguration builder. It does not merge into a
            // github value set earlier; it replaces it.
            return github(GitHubConfiguration.builder().applyMutation(github).build());
        }

        /**
         * <p>
         * The <code>GitLabConfiguration</code> object contains configuration settings specific to GitLab integration.
         * </p>
         * 
         * @param gitlab
         *        The <code>GitLabConfiguration</code> object contains configuration settings specific to GitLab
         *        integration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder gitlab(GitLabConfiguration gitlab);

        /**
         * <p>
         * The <code>GitLabConfiguration</code> object contains configuration settings specific to GitLab integration.
         * </p>
         * This is a convenience method that creates an instance of the
         * {@link software.amazon.awssdk.services.continuum.model.GitLabConfiguration.Builder} avoiding the need to
         * create one manually via {@link software.amazon.awssdk.services.continuum.model.GitLabConfiguration#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.continuum.model.GitLabConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #gitlab(GitLabConfiguration)}.
         * 
         * @param gitlab
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.continuum.model.GitLabConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #gitlab(GitLabConfiguration)
         */
        default Builder gitlab(Consumer<GitLabConfiguration.Builder> gitlab) {
            return gitlab(GitLabConfiguration.builder().applyMutation(gitlab).build());
        }

        /**
         * <p>
         * The <code>S3Configuration</code> object contains configuration settings for Amazon S3 storage integration.
         * </p>
         * 
         * @param s3
         *        The <code>S3Configuration</code> object contains configuration settings for Amazon S3 storage
         *        integration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder s3(S3Configuration s3);

        /**
         * <p>
         * The <code>S3Configuration</code> object contains configuration settings for Amazon S3 storage integration.
         * </p>
         * This is a convenience method that creates an instance of the
         * {@link software.amazon.awssdk.services.continuum.model.S3Configuration.Builder} avoiding the need to create
         * one manually via {@link software.amazon.awssdk.services.continuum.model.S3Configuration#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.continuum.model.S3Configuration.Builder#build()} is called immediately
         * and its result is passed to {@link #s3(S3Configuration)}.
         * 
         * @param s3
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.continuum.model.S3Configuration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #s3(S3Configuration)
         */
        default Builder s3(Consumer<S3Configuration.Builder> s3) {
            return s3(S3Configuration.builder().applyMutation(s3).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private GitHubConfiguration github;

        private GitLabConfiguration gitlab;

        private S3Configuration s3;

        /**
         * A new builder has no member set, so type starts as UNKNOWN_TO_SDK_VERSION. setTypes
         * starts empty to match.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * type is not copied from the model. It is worked out again as each member setter runs
         * handleUnionValueChange, so the order of these calls does not change the result.
         */
        private BuilderImpl(ProviderConfiguration model) {
            github(model.github);
            gitlab(model.gitlab);
            s3(model.s3);
        }

        public final GitHubConfiguration.Builder getGithub() {
            // This gives a new builder each time, so changes to it are not seen here unless it is
            // passed back to setGithub.
            return github != null ? github.toBuilder() : null;
        }

        public final void setGithub(GitHubConfiguration.BuilderImpl github) {
            Object oldValue = this.github;
            // The builder is built at this point, so later changes to it do not reach this
            // configuration. null clears the member and counts as unset.
            this.github = github != null ? github.build() : null;
            handleUnionValueChange(Type.GITHUB, oldValue, this.github);
        }

        @Override
        public final Builder github(GitHubConfiguration github) {
            Object oldValue = this.github;
            // The value is stored as given, with no copy. This relies on GitHubConfiguration being
            // immutable.
            this.github = github;
            handleUnionValueChange(Type.GITHUB, oldValue, this.github);
            return this;
        }

        public final GitLabConfiguration.Builder getGitlab() {
            return gitlab != null ? gitlab.toBuilder() : null;
        }

        public final void setGitlab(GitLabConfiguration.BuilderImpl gitlab) {
            Object oldValue = this.gitlab;
            this.gitlab = gitlab != null ? gitlab.build() : null;
            handleUnionValueChange(Type.GITLAB, oldValue, this.gitlab);
        }

        @Override
        public final Builder gitlab(GitLabConfiguration gitlab) {
            Object oldValue = this.gitlab;
            this.gitlab = gitlab;
            handleUnionValueChange(Type.GITLAB, oldValue, this.gitlab);
            return this;
        }

        public final S3Configuration.Builder getS3() {
            return s3 != null ? s3.toBuilder() : null;
        }

        public final void setS3(S3Configuration.BuilderImpl s3) {
            Object oldValue = this.s3;
            this.s3 = s3 != null ? s3.build() : null;
            handleUnionValueChange(Type.S3, oldValue, this.s3);
        }

        @Override
        public final Builder s3(S3Configuration s3) {
            Object oldValue = this.s3;
            this.s3 = s3;
            handleUnionValueChange(Type.S3, oldValue, this.s3);
            return this;
        }

        @Override
        public ProviderConfiguration build() {
            return new ProviderConfiguration(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        /**
         * Tracks which union members hold a value, and sets type to that member when exactly one
         * is set. It becomes UNKNOWN_TO_SDK_VERSION when none are set and null when several are.
         * Example: set github, then s3, and setTypes is {GITHUB, S3}, so type becomes null.
         * Clearing s3 to null leaves {GITHUB}, so type becomes GITHUB again.
         */
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            // Passing the same reference again changes nothing, so the count is not updated twice.
            if (this.type == type || oldValue == newValue) {
                return;
            }
            // Auto-construct lists and maps count as unset, the same as null, so these
            // placeholders never make a member look chosen.
            if (newValue != null && !(newValue instanceof SdkAutoConstructList) && !(newValue instanceof SdkAutoConstructMap)) {
                // The member is added only on a change from unset to set. Replacing one value with
                // another keeps the set as it is.
                if (oldValue == null || oldValue instanceof SdkAutoConstructList
                        || oldValue instanceof SdkAutoConstructMap) {
                    setTypes.add(type);
                }
            } else {
                setTypes.remove(type);
            }
            if (setTypes.size() == 1) {
                this.type = setTypes.iterator().next();
            } else if (setTypes.isEmpty()) {
                this.type = Type.UNKNOWN_TO_SDK_VERSION;
            } else {
                // null, not UNKNOWN_TO_SDK_VERSION, marks a union with more than one member set.
                // Callers of type() must handle null.
                this.type = null;
            }
        }
    }
}
