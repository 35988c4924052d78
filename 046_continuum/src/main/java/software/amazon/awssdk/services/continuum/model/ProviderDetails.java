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
 * Union of three provider configurations: github, gitlab and s3. type() reports which one is set:
 * the member when exactly one is non-null, UNKNOWN_TO_SDK_VERSION when none is, and null when more
 * than one is.
 */
public final class ProviderDetails implements SdkPojo, Serializable,
                                              ToCopyableBuilder<ProviderDetails.Builder, ProviderDetails> {
    /**
     * Each SdkField binds a JSON payload member name to a getter on the model and a setter on the
     * builder. The "github" name must match the getValueForField case and the SDK_NAME_TO_FIELD
     * key.
     */
    private static final SdkField<GitHubDetails> GITHUB_FIELD = SdkField.<GitHubDetails>builder(
            MarshallingType.SDK_POJO).memberName("github").getter(getter(ProviderDetails::github))
                                    .setter(setter(Builder::github))
                                    .constructor(GitHubDetails::builder)
                                    .traits(new Trait[] {
                                        LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("github")
                                                     .build() }).build();

    private static final SdkField<GitLabDetails> GITLAB_FIELD = SdkField.<GitLabDetails>builder(
            MarshallingType.SDK_POJO).memberName("gitlab").getter(getter(ProviderDetails::gitlab))
                                    .setter(setter(Builder::gitlab))
                                    .constructor(GitLabDetails::builder)
                                    .traits(new Trait[] {
                                        LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("gitlab")
                                                     .build() }).build();

    private static final SdkField<S3Details> S3_FIELD = SdkField.<S3Details>builder(MarshallingType.SDK_POJO)
                                                            .memberName("s3").getter(getter(ProviderDetails::s3))
                                                            .setter(setter(Builder::s3))
                                                            .constructor(S3Details::builder)
                                                            .traits(new Trait[] {
                                                                LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                             .locationName("s3").build() }).build();

    /**
     * This order drives marshalling order and sdkFields() iteration. A new member must be added
     * here, in memberNameToFieldInitializer, in getValueForField, in equals/hashCode and in
     * toString.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
        .unmodifiableList(Arrays.asList(GITHUB_FIELD, GITLAB_FIELD, S3_FIELD));

    /**
     * This must be declared after the three field constants, because static initializers run in
     * textual order and the initializer reads them.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final GitHubDetails github;

    private final GitLabDetails gitlab;

    private final S3Details s3;

    /**
     * Stored but left out of equals, hashCode and toString, since it is derived from which members
     * are set.
     */
    private final Type type;

    private ProviderDetails(BuilderImpl builder) {
        this.github = builder.github;
        this.gitlab = builder.gitlab;
        this.s3 = builder.s3;
        // type is copied as the builder last computed it. A builder with two members set builds an
        // instance whose type() is null.
        this.type = builder.type;
    }

    /**
     * <p>
     * A configuration specifying how to integrate with GitHub.
     * </p>
     *
     * @return A configuration specifying how to integrate with GitHub.
     */
    public final GitHubDetails github() {
        return github;
    }

    /**
     * <p>
     * A configuration specifying how to integrate with GitLab.
     * </p>
     *
     * @return A configuration specifying how to integrate with GitLab.
     */
    public final GitLabDetails gitlab() {
        return gitlab;
    }

    /**
     * <p>
     * A configuration specifying how to integrate with Amazon S3.
     * </p>
     *
     * @return A configuration specifying how to integrate with Amazon S3.
     */
    public final S3Details s3() {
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

    /**
     * Uses the 31-multiplier pattern over the same three members that equals compares, so equal
     * objects hash the same. type is excluded on purpose so this stays consistent with equals.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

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
        if (!(obj instanceof ProviderDetails)) {
            return false;
        }
        ProviderDetails other = (ProviderDetails) obj;
        return Objects.equals(github(), other.github()) && Objects.equals(gitlab(), other.gitlab())
               && Objects.equals(s3(), other.s3());
    }

    @Override
    public final String toString() {
        return ToString.builder("ProviderDetails").add("Github", github()).add("Gitlab", gitlab()).add("S3", s3()).build();
    }

    /**
     * Unknown names give an empty Optional, not an exception. clazz.cast throws ClassCastException
     * if the requested class does not match the member type. A null member also gives an empty
     * Optional.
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

    /**
     * Create an instance of this class with {@link #github()} initialized to the given value.
     *
     * <p>
     * A configuration specifying how to integrate with GitHub.
     * </p>
     * 
     * @param github
     *        A configuration specifying how to integrate with GitHub.
     * @return An instance of this class.
     */
    public static ProviderDetails fromGithub(GitHubDetails github) {
        // The builder sets only github, so the result's type() is GITHUB when github is non-null
        // and UNKNOWN_TO_SDK_VERSION when it is null.
        return builder().github(github).build();
    }

    /**
     * Create an instance of this class with {@link #github()} initialized to the given value.
     *
     * <p>
     * A configuration specifying how to integrate with GitHub.
     * </p>
     * This is a convenience method that creates an instance of the {@link GitHubDetails.Builder} avoiding the need to
     * create one manually via {@link GitHubDetails#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link GitHubDetails.Builder#build()} is called immediately and its result
     * is passed to {@link #fromGithub(GitHubDetails)}.
     *
     * @param github
     *        A {@link Consumer} that will call methods on {@link software.amazon.awssdk.services.continuum.model.GitHubDetails.Builder}
     *        to create a new instance.
     * @return An instance of this class.
     */
    public static ProviderDetails fromGithub(Consumer<GitHubDetails.Builder> github) {
        // The consumer gets a fresh builder. Whatever it leaves unset stays unset in the built
        // GitHubDetails.
        GitHubDetails.Builder builder = GitHubDetails.builder();
        github.accept(builder);
        return fromGithub(builder.build());
    }

    /**
     * Create an instance of this class with {@link #gitlab()} initialized to the given value.
     *
     * <p>
     * A configuration specifying how to integrate with GitLab.
     * </p>
     * 
     * @param gitlab
     *        A configuration specifying how to integrate with GitLab.
     * @return An instance of this class.
     */
    public static ProviderDetails fromGitlab(GitLabDetails gitlab) {
        return builder().gitlab(gitlab).build();
    }

    /**
     * Create an instance of this class with {@link #gitlab()} initialized to the given value.
     *
     * <p>
     * A configuration specifying how to integrate with GitLab.
     * </p>
     * This is a convenience method that creates an instance of the {@link GitLabDetails.Builder} avoiding the need to
     * create one manually via {@link GitLabDetails#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link GitLabDetails.Builder#build()} is called immediately and its result
     * is passed to {@link #fromGitlab(GitLabDetails)}.
     *
     * @param gitlab
     *        A {@link Consumer} that will call methods on {@link software.amazon.awssdk.services.continuum.model.GitLabDetails.Builder}
     *        to create a new instance.
     * @return An instance of this class.
     */
    public static ProviderDetails fromGitlab(Consumer<GitLabDetails.Builder> gitlab) {
        GitLabDetails.Builder builder = GitLabDetails.builder();
        gitlab.accept(builder);
        return fromGitlab(builder.build());
    }

    /**
     * Create an instance of this class with {@link #s3()} initialized to the given value.
     *
     * <p>
     * A configuration specifying how to integrate with Amazon S3.
     * </p>
     * 
     * @param s3
     *        A configuration specifying how to integrate with Amazon S3.
     * @return An instance of this class.
     */
    public static ProviderDetails fromS3(S3Details s3) {
        return builder().s3(s3).build();
    }

    /**
     * Create an instance of this class with {@link #s3()} initialized to the given value.
     *
     * <p>
     * A configuration specifying how to integrate with Amazon S3.
     * </p>
     * This is a convenience method that creates an instance of the {@link S3Details.Builder} avoiding the need to
     * create one manually via {@link S3Details#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link S3Details.Builder#build()} is called immediately and its result is
     * passed to {@link #fromS3(S3Details)}.
     *
     * @param s3
     *        A {@link Consumer} that will call methods on {@link software.amazon.awssdk.services.continuum.model.S3Details.Builder}
     *        to create a new instance.
     * @return An instance of this class.
     */
    public static ProviderDetails fromS3(Consumer<S3Details.Builder> s3) {
        S3Details.Builder builder = S3Details.builder();
        s3.accept(builder);
        return fromS3(builder.build());
    }

    /**
     * This may return null when several members are set at once. Callers switching on it must
     * handle null as well as UNKNOWN_TO_SDK_VERSION.
     */
    public Type type() {
        return type;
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
     * These adapters give SdkField untyped access. The cast fails with ClassCastException if
     * SdkField passes an object of another class.
     */
    private static <T> Function<Object, T> getter(Function<ProviderDetails, T> g) {
        return obj -> g.apply((ProviderDetails) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * UNKNOWN_TO_SDK_VERSION stands for "no member set" here. That covers an empty union as well
     * as a response member this enum does not list.
     */
    public enum Type {
        GITHUB, GITLAB, S3, UNKNOWN_TO_SDK_VERSION
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ProviderDetails> {
        /**
         * <p>
         * A configuration specifying how to integrate with GitHub.
         * </p>
         * 
         * @param github
         *        A configuration specifying how to integrate with GitHub.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder github(GitHubDetails github);

        /**
         * <p>
         * A configuration specifying how to integrate with GitHub.
         * </p>
         * This is a convenience method that creates an instance of the {@link GitHubDetails.Builder} avoiding the need
         * to create one manually via {@link GitHubDetails#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link GitHubDetails.Builder#build()} is called immediately and its
         * result is passed to {@link #github(GitHubDetails)}.
         *
         * @param github
         *        a consumer that will call methods on {@link software.amazon.awssdk.services.continuum.model.GitHubDetails.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #github(software.amazon.awssdk.services.continuum.model.GitHubDetails)
         */
        default Builder github(Consumer<GitHubDetails.Builder> github) {
            return github(GitHubDetails.builder().applyMutation(github).build());
        }

        /**
         * <p>
         * A configuration specifying how to integrate with GitLab.
         * </p>
         * 
         * @param gitlab
         *        A configuration specifying how to integrate with GitLab.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder gitlab(GitLabDetails gitlab);

        /**
         * <p>
         * A configuration specifying how to integrate with GitLab.
         * </p>
         * This is a convenience method that creates an instance of the {@link GitLabDetails.Builder} avoiding the need
         * to create one manually via {@link GitLabDetails#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link GitLabDetails.Builder#build()} is called immediately and its
         * result is passed to {@link #gitlab(GitLabDetails)}.
         *
         * @param gitlab
         *        a consumer that will call methods on {@link software.amazon.awssdk.services.continuum.model.GitLabDetails.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #gitlab(software.amazon.awssdk.services.continuum.model.GitLabDetails)
         */
        default Builder gitlab(Consumer<GitLabDetails.Builder> gitlab) {
            return gitlab(GitLabDetails.builder().applyMutation(gitlab).build());
        }

        /**
         * <p>
         * A configuration specifying how to integrate with Amazon S3.
         * </p>
         * 
         * @param s3
         *        A configuration specifying how to integrate with Amazon S3.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder s3(S3Details s3);

        /**
         * <p>
         * A configuration specifying how to integrate with Amazon S3.
         * </p>
         * This is a convenience method that creates an instance of the {@link S3Details.Builder} avoiding the need to
         * create one manually via {@link S3Details#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link S3Details.Builder#build()} is called immediately and its result
         * is passed to {@link #s3(S3Details)}.
         *
         * @param s3
         *        a consumer that will call methods on {@link software.amazon.awssdk.services.continuum.model.S3Details.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #s3(software.amazon.awssdk.services.continuum.model.S3Details)
         */
        default Builder s3(Consumer<S3Details.Builder> s3) {
            return s3(S3Details.builder().applyMutation(s3).build());
        }
    }

    /**
     * Tracks union membership as values change, so build() never has to re-scan every member.
     */
    static final class BuilderImpl implements Builder {
        private GitHubDetails github;

        private GitLabDetails gitlab;

        private S3Details s3;

        /**
         * A fresh builder has nothing set, so it starts as UNKNOWN_TO_SDK_VERSION to match an
         * empty setTypes.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Holds the types of the members that currently have a non-null, non-auto-construct value.
         * Its size decides type.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Routing the copy through the fluent setters, not field assignment, rebuilds setTypes and
         * type from the model's members.
         */
        private BuilderImpl(ProviderDetails model) {
            github(model.github);
            gitlab(model.gitlab);
            s3(model.s3);
        }

        public final GitHubDetails.Builder getGithub() {
            // Returns a new builder each call, so edits to the returned builder do not reach this
            // field unless set back.
            return github != null ? github.toBuilder() : null;
        }

        /**
         * Bean-style setter used in deserialization. It builds the nested builder immediately, and
         * passing null unsets the member.
         */
        public final void setGithub(GitHubDetails.BuilderImpl github) {
            Object oldValue = this.github;
            this.github = github != null ? github.build() : null;
            handleUnionValueChange(Type.GITHUB, oldValue, this.github);
        }

        @Override
        public final Builder github(GitHubDetails github) {
            Object oldValue = this.github;
            this.github = github;
            handleUnionValueChange(Type.GITHUB, oldValue, this.github);
            return this;
        }

        public final GitLabDetails.Builder getGitlab() {
            return gitlab != null ? gitlab.toBuilder() : null;
        }

        public final void setGitlab(GitLabDetails.BuilderImpl gitlab) {
            Object oldValue = this.gitlab;
            this.gitlab = gitlab != null ? gitlab.build() : null;
            handleUnionValueChange(Type.GITLAB, oldValue, this.gitlab);
        }

        @Override
        public final Builder gitlab(GitLabDetails gitlab) {
            Object oldValue = this.gitlab;
            this.gitlab = gitlab;
            handleUnionValueChange(Type.GITLAB, oldValue, this.gitlab);
            return this;
        }

        public final S3Details.Builder getS3() {
            return s3 != null ? s3.toBuilder() : null;
        }

        public final void setS3(S3Details.BuilderImpl s3) {
            Object oldValue = this.s3;
            this.s3 = s3 != null ? s3.build() : null;
            handleUnionValueChange(Type.S3, oldValue, this.s3);
        }

        @Override
        public final Builder s3(S3Details s3) {
            Object oldValue = this.s3;
            this.s3 = s3;
            handleUnionValueChange(Type.S3, oldValue, this.s3);
            return this;
        }

        @Override
        public ProviderDetails build() {
            return new ProviderDetails(this);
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
         * Called after every member change with the old and new value. It keeps setTypes and type
         * in step, for example: set github then s3 gives setTypes {GITHUB, S3} and type null;
         * clearing s3 gives back GITHUB.
         */
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            // Early exit: if this member is already the sole set type, replacing its value with
            // another non-null one cannot change the result. Setting it to null here also returns
            // without updating setTypes, so type stays this member.
            if (this.type == type) {
                return;
            }
            // The same reference, including null to null, means no change in membership.
            if (oldValue == newValue) {
                return;
            }
            // Empty auto-construct collections count as unset, like null, though these members are
            // not collections.
            if (newValue == null || newValue instanceof SdkAutoConstructList || newValue instanceof SdkAutoConstructMap) {
                setTypes.remove(type);
            } else {
                // newValue is set, so add this type if the old value was unset
                if (oldValue == null || oldValue instanceof SdkAutoConstructList || oldValue instanceof SdkAutoConstructMap) {
                    setTypes.add(type);
                }
            }
            // Only set the type if there is exactly one type with a 'set' value, otherwise an ambiguous type is set
            if (setTypes.size() == 1) {
                this.type = setTypes.iterator().next();
            } else if (setTypes.isEmpty()) {
                this.type = Type.UNKNOWN_TO_SDK_VERSION;
            } else {
                this.type = null;
            }
        }
    }
}
