/*
 * Immutable value object for a pull request target, holding four optional payload members: owner
 * and repository names, a pull request number and a head commit SHA. Instances are made only
 * through the nested builder. Its build passes the builder to the private constructor, which
 * copies each field once, and toBuilder goes the other way by seeding a new builder from an
 * instance. Four static SdkField descriptors each bind a payload member name to a getter on the
 * model and a setter on the builder, so generic marshalling code can read and write values without
 * knowing this class. The model and the builder share those descriptors through SDK_FIELDS and
 * SDK_NAME_TO_FIELD.
 */
package software.amazon.awssdk.services.continuum.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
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

/**
 * <p>
 * Contains information about a GitHub repository.
 * </p>
 */
public final class GitHubTarget implements SdkPojo, Serializable, ToCopyableBuilder<GitHubTarget.Builder, GitHubTarget> {
    /**
     * Each descriptor wraps typed method references with getter and setter, which cast the untyped
     * object to GitHubTarget or Builder; handing a descriptor any other object type fails with
     * ClassCastException when it is used.
     */
    private static final SdkField<String> OWNER_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("owner")
            .getter(getter(GitHubTarget::owner))
            .setter(setter(Builder::owner))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("owner").build() })
            .build();

    private static final SdkField<String> REPOSITORY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("repository").getter(getter(GitHubTarget::repository)).setter(setter(Builder::repository))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("repository")
                    .build() }).build();

    /**
     * Pull request number is a boxed Long, so an unset value stays null instead of defaulting to
     * zero.
     */
    private static final SdkField<Long> PULL_REQUEST_NUMBER_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("pullRequestNumber").getter(getter(GitHubTarget::pullRequestNumber))
            .setter(setter(Builder::pullRequestNumber))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("pullRequestNumber").build() })
            .build();

    private static final SdkField<String> HEAD_SHA_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("headSha").getter(getter(GitHubTarget::headSha)).setter(setter(Builder::headSha))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("headSha")
                    .build() }).build();

    /**
     * The list order is the order in which sdkFields reports the members; the list is
     * unmodifiable, so this shared static instance cannot be altered through either accessor.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(OWNER_FIELD,
            REPOSITORY_FIELD, PULL_REQUEST_NUMBER_FIELD, HEAD_SHA_FIELD));

    /**
     * Must stay below the four field constants: static initializers run in text order, so
     * declaring this earlier would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String owner;

    private final String repository;

    private final Long pullRequestNumber;

    private final String headSha;

    /**
     * Copies the builder's current values, so later changes to the builder do not affect the built
     * object; nothing is validated, so any member may be null.
     */
    private GitHubTarget(BuilderImpl builder) {
        this.owner = builder.owner;
        this.repository = builder.repository;
        this.pullRequestNumber = builder.pullRequestNumber;
        this.headSha = builder.headSha;
    }

    /**
     * <p>
     * The GitHub account name.
     * </p>
     * 
     * @return The GitHub account name.
     */
    public final String owner() {
        return owner;
    }

    /**
     * <p>
     * The GitHub repository name.
     * </p>
     * 
     * @return The GitHub repository name.
     */
    public final String repository() {
        return repository;
    }

    /**
     * <p>
     * The GitHub pull request number.
     * </p>
     * 
     * @return The GitHub pull request number.
     */
    public final Long pullRequestNumber() {
        return pullRequestNumber;
    }

    /**
     * <p>
     * The SHA associated with the GitHub pull request.
     * </p>
     * 
     * @return The SHA associated with the GitHub pull request.
     */
    public final String headSha() {
        return headSha;
    }

    @Override
    public Builder toBuilder() {
        // Returns a fresh builder seeded with this object's values; editing it leaves this
        // instance unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the package-private concrete builder class, since the public Builder interface alone
     * cannot be instantiated.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the same four members that equals compares, with
        // Objects.hashCode mapping null to 0; for example, all-null members give
        // ((((1*31+0)*31+0)*31+0)*31+0) = 923521.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(owner());
        hashCode = 31 * hashCode + Objects.hashCode(repository());
        hashCode = 31 * hashCode + Objects.hashCode(pullRequestNumber());
        hashCode = 31 * hashCode + Objects.hashCode(headSha());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Compares member by member with Objects.equals, so two null values count as equal; instanceof
     * already returns false for null, so the explicit null check only returns earlier.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GitHubTarget)) {
            return false;
        }
        GitHubTarget other = (GitHubTarget) obj;
        return Objects.equals(owner(), other.owner()) && Objects.equals(repository(), other.repository())
                && Objects.equals(pullRequestNumber(), other.pullRequestNumber())
                && Objects.equals(headSha(), other.headSha());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Labels here use capitalized names, unlike the lower-case payload names in the field
        // descriptors.
        return ToString.builder("GitHubTarget").add("Owner", owner()).add("Repository", repository())
                .add("PullRequestNumber", pullRequestNumber()).add("HeadSha", headSha()).build();
    }

    /**
     * Looks up by payload member name; an unknown name gives an empty Optional, and so does a
     * known member whose value is null. A null fieldName throws NullPointerException from the
     * switch, and a mismatched type throws ClassCastException from clazz.cast, for example asking
     * for pullRequestNumber as String.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "owner":
            return Optional.ofNullable(clazz.cast(owner()));
        case "repository":
            return Optional.ofNullable(clazz.cast(repository()));
        case "pullRequestNumber":
            return Optional.ofNullable(clazz.cast(pullRequestNumber()));
        case "headSha":
            return Optional.ofNullable(clazz.cast(headSha()));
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
        // Keys must match the memberName values of the descriptors; the map is wrapped as
        // unmodifiable because every instance and builder returns this same object.
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("owner", OWNER_FIELD);
        map.put("repository", REPOSITORY_FIELD);
        map.put("pullRequestNumber", PULL_REQUEST_NUMBER_FIELD);
        map.put("headSha", HEAD_SHA_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based form SdkField expects; the cast fails if the
     * object is not a GitHubTarget.
     */
    private static <T> Function<Object, T> getter(Function<GitHubTarget, T> g) {
        return obj -> g.apply((GitHubTarget) obj);
    }

    /**
     * Same adaptation for setters, casting the target to Builder before applying the value.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Marked mutable and not thread-safe, so a single builder should not be filled in from several
     * threads at once.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, GitHubTarget> {
        /**
         * <p>
         * The GitHub account name.
         * </p>
         * 
         * @param owner
         *        The GitHub account name.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder owner(String owner);

        /**
         * <p>
         * The GitHub repository name.
         * </p>
         * 
         * @param repository
         *        The GitHub repository name.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder repository(String repository);

        /**
         * <p>
         * The GitHub pull request number.
         * </p>
         * 
         * @param pullRequestNumber
         *        The GitHub pull request number.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pullRequestNumber(Long pullRequestNumber);

        /**
         * <p>
         * The SHA associated with the GitHub pull request.
         * </p>
         * 
         * @param headSha
         *        The SHA associated with the GitHub pull request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder headSha(String headSha);
    }

    /**
     * Holds the pending values; the bean-style get and set pairs and the fluent setters write the
     * same fields, so either style can populate it.
     */
    static final class BuilderImpl implements Builder {
        private String owner;

        private String repository;

        private Long pullRequestNumber;

        private String headSha;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters instead of assigning fields directly; the values are
         * shared references, which cannot leak changes because String and Long are immutable.
         */
        private BuilderImpl(GitHubTarget model) {
            owner(model.owner);
            repository(model.repository);
            pullRequestNumber(model.pullRequestNumber);
            headSha(model.headSha);
        }

        public final String getOwner() {
            return owner;
        }

        public final void setOwner(String owner) {
            this.owner = owner;
        }

        @Override
        public final Builder owner(String owner) {
            this.owner = owner;
            return this;
        }

        public final String getRepository() {
            return repository;
        }

        public final void setRepository(String repository) {
            this.repository = repository;
        }

        @Override
        public final Builder repository(String repository) {
            this.repository = repository;
            return this;
        }

        public final Long getPullRequestNumber() {
            return pullRequestNumber;
        }

        public final void setPullRequestNumber(Long pullRequestNumber) {
            this.pullRequestNumber = pullRequestNumber;
        }

        @Override
        public final Builder pullRequestNumber(Long pullRequestNumber) {
            this.pullRequestNumber = pullRequestNumber;
            return this;
        }

        public final String getHeadSha() {
            return headSha;
        }

        public final void setHeadSha(String headSha) {
            this.headSha = headSha;
        }

        @Override
        public final Builder headSha(String headSha) {
            this.headSha = headSha;
            return this;
        }

        @Override
        public GitHubTarget build() {
            // Each call creates a new GitHubTarget from the current state, so one builder can
            // produce several instances.
            return new GitHubTarget(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
