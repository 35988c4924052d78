package software.amazon.awssdk.services.securityagent.model;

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
 * Details of a code remediation task.
 */
public final class CodeRemediationTaskDetails implements
        SdkPojo,
        Serializable,
        ToCopyableBuilder<CodeRemediationTaskDetails.Builder, CodeRemediationTaskDetails> {
    /**
     * Each descriptor ties a member name to its getter, its builder setter and its payload key.
     * The member name must match the keys in memberNameToFieldInitializer and the cases in
     * getValueForField.
     */
    private static final SdkField<String> REPO_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("repoName").getter(getter(CodeRemediationTaskDetails::repoName)).setter(setter(Builder::repoName))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("repoName").build() })
            .build();

    private static final SdkField<String> CODE_DIFF_LINK_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("codeDiffLink").getter(getter(CodeRemediationTaskDetails::codeDiffLink))
            .setter(setter(Builder::codeDiffLink))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeDiffLink").build() })
            .build();

    private static final SdkField<String> PULL_REQUEST_LINK_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("pullRequestLink").getter(getter(CodeRemediationTaskDetails::pullRequestLink))
            .setter(setter(Builder::pullRequestLink))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pullRequestLink").build() })
            .build();

    /**
     * Unmodifiable, so the shared instance returned by sdkFields cannot be altered by callers.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(REPO_NAME_FIELD,
            CODE_DIFF_LINK_FIELD, PULL_REQUEST_LINK_FIELD));

    /**
     * This must stay below the three field constants. Static initializers run in textual order, so
     * placing it earlier would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String repoName;

    private final String codeDiffLink;

    private final String pullRequestLink;

    /**
     * Values are taken as-is with no validation, and any of them may be null. The fields are
     * final, so later changes to the builder do not reach the built object.
     */
    private CodeRemediationTaskDetails(BuilderImpl builder) {
        this.repoName = builder.repoName;
        this.codeDiffLink = builder.codeDiffLink;
        this.pullRequestLink = builder.pullRequestLink;
    }

    /**
     * Returns the value of the RepoName property for this object.
     * 
     * @return The value of the RepoName property for this object.
     */
    public final String repoName() {
        return repoName;
    }

    /**
     * Returns the value of the CodeDiffLink property for this object.
     * 
     * @return The value of the CodeDiffLink property for this object.
     */
    public final String codeDiffLink() {
        return codeDiffLink;
    }

    /**
     * Returns the value of the PullRequestLink property for this object.
     * 
     * @return The value of the PullRequestLink property for this object.
     */
    public final String pullRequestLink() {
        return pullRequestLink;
    }

    @Override
    public Builder toBuilder() {
        // The builder starts with this object's values. Editing it never changes this instance.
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
        // A null field contributes 0. Uses the same three fields as equalsBySdkFields, so a new
        // field must be added to both to keep equal objects hashing equally.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(repoName());
        hashCode = 31 * hashCode + Objects.hashCode(codeDiffLink());
        hashCode = 31 * hashCode + Objects.hashCode(pullRequestLink());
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
        if (!(obj instanceof CodeRemediationTaskDetails)) {
            return false;
        }
        CodeRemediationTaskDetails other = (CodeRemediationTaskDetails) obj;
        return Objects.equals(repoName(), other.repoName()) && Objects.equals(codeDiffLink(), other.codeDiffLink())
                && Objects.equals(pullRequestLink(), other.pullRequestLink());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Labels here are capitalized and differ from the member names used by getValueForField.
        return ToString.builder("CodeRemediationTaskDetails").add("RepoName", repoName())
                .add("CodeDiffLink", codeDiffLink()).add("PullRequestLink", pullRequestLink()).build();
    }

    /**
     * Lookup uses member names such as "repoName", not the capitalized labels from toString. An
     * unknown name or a null value gives an empty Optional. A clazz that is not assignable from
     * String throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "repoName":
                return Optional.ofNullable(clazz.cast(repoName()));
            case "codeDiffLink":
                return Optional.ofNullable(clazz.cast(codeDiffLink()));
            case "pullRequestLink":
                return Optional.ofNullable(clazz.cast(pullRequestLink()));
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
        map.put("repoName", REPO_NAME_FIELD);
        map.put("codeDiffLink", CODE_DIFF_LINK_FIELD);
        map.put("pullRequestLink", PULL_REQUEST_LINK_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to Object so SdkField can call it generically. Passing any other
     * type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CodeRemediationTaskDetails, T> g) {
        return obj -> g.apply((CodeRemediationTaskDetails) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, CodeRemediationTaskDetails> {
        /**
         * Sets the value of the RepoName property for this object.
         * 
         * @param repoName
         *        The new value for the RepoName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder repoName(String repoName);

        /**
         * Sets the value of the CodeDiffLink property for this object.
         * 
         * @param codeDiffLink
         *        The new value for the CodeDiffLink property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeDiffLink(String codeDiffLink);

        /**
         * Sets the value of the PullRequestLink property for this object.
         * 
         * @param pullRequestLink
         *        The new value for the PullRequestLink property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pullRequestLink(String pullRequestLink);
    }

    /**
     * Both the bean-style get/set pairs and the fluent setters write the same fields.
     */
    static final class BuilderImpl implements Builder {
        private String repoName;

        private String codeDiffLink;

        private String pullRequestLink;

        private BuilderImpl() {
        }

        private BuilderImpl(CodeRemediationTaskDetails model) {
            repoName(model.repoName);
            codeDiffLink(model.codeDiffLink);
            pullRequestLink(model.pullRequestLink);
        }

        public final String getRepoName() {
            return repoName;
        }

        public final void setRepoName(String repoName) {
            this.repoName = repoName;
        }

        @Override
        public final Builder repoName(String repoName) {
            this.repoName = repoName;
            return this;
        }

        public final String getCodeDiffLink() {
            return codeDiffLink;
        }

        public final void setCodeDiffLink(String codeDiffLink) {
            this.codeDiffLink = codeDiffLink;
        }

        @Override
        public final Builder codeDiffLink(String codeDiffLink) {
            this.codeDiffLink = codeDiffLink;
            return this;
        }

        public final String getPullRequestLink() {
            return pullRequestLink;
        }

        public final void setPullRequestLink(String pullRequestLink) {
            this.pullRequestLink = pullRequestLink;
        }

        @Override
        public final Builder pullRequestLink(String pullRequestLink) {
            this.pullRequestLink = pullRequestLink;
            return this;
        }

        @Override
        public CodeRemediationTaskDetails build() {
            // Each call yields a new, independent object, so one builder can build repeatedly.
            return new CodeRemediationTaskDetails(this);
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
