package software.amazon.awssdk.services.networksecuritymanager.model;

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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * RemediationIssuesView is a union type that holds the view of remediation
 * issues.
 */
public final class RemediationIssuesView implements SdkPojo, Serializable
		, ToCopyableBuilder<RemediationIssuesView.Builder,RemediationIssuesView> {
	private static final SdkField<Map<String, RemediationIssueDetails>> ISSUES_FIELD = SdkField
			.<Map<String, RemediationIssueDetails>> builder(MarshallingType.MAP).memberName("issues")
			.getter(getter(RemediationIssuesView::issuesAsStrings)).setter(setter(Builder::issuesWithStrings))
			.traits(
					LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("issues").build(),
					MapTrait
							.builder()
							.keyLocationName("key")
							.valueLocationName("value")
							.valueFieldInfo(
									SdkField
											.<RemediationIssueDetails> builder(MarshallingType.SDK_POJO)
											.constructor(RemediationIssueDetails::builder)
											.traits(
													LocationTrait.builder().location(MarshallLocation.PAYLOAD)
															.locationName("value").build()).build()).build()).build();

	private static final SdkField<NotVisibleMarker> NOT_VISIBLE_FIELD = SdkField
			.<NotVisibleMarker> builder(MarshallingType.SDK_POJO).memberName("notVisible")
			.getter(getter(RemediationIssuesView::notVisible)).setter(setter(Builder::notVisible))
			.constructor(NotVisibleMarker::builder)
			.traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("notVisible").build())
			.build();

	/**
	 * The order of this list is the order the marshaller visits members in.
	 */
	private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ISSUES_FIELD,
			NOT_VISIBLE_FIELD));

	/**
	 * This map must stay in step with SDK_FIELDS, and its keys must match the member names used in
	 * getValueForField.
	 */
	private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

	private static final long serialVersionUID = 1L;

	private final Map<String, RemediationIssueDetails> issues;

	private final NotVisibleMarker notVisible;

	/**
	 * The type is fixed at build time from the builder's tracking. It is null if more than one
	 * member was set.
	 */
	private final Type type;

	private RemediationIssuesView(BuilderImpl builder) {
		this.issues = builder.issues;
		this.notVisible = builder.notVisible;
		this.type = builder.type;
	}

	/**
	 * <p>
	 * Returns the value of the Issues property for this object.
	 * </p>
	 * 
	 * @return The value of the Issues property for this object.
	 */
	public final Map<PolicyFirewallType, RemediationIssueDetails> issues() {
		// Converts the stored string keys to PolicyFirewallType on every call. The raw keys stay
		// in issuesAsStrings(), which also keeps keys this SDK does not recognise.
		return RemediationIssuesCopier.copyStringToEnum(issues);
	}

	/**
	 * Returns true if the Issues property was set (it may be empty), or false if
	 * it was not set.
	 */
	public final boolean hasIssues() {
		// An auto-construct map means the member was never set. An empty map that was set
		// explicitly still returns true.
		return issues != null && !(issues instanceof SdkAutoConstructMap);
	}

	/**
	 * <p>
	 * Returns the value of the Issues property for this object.
	 * </p>
	 * 
	 * @return The value of the Issues property for this object.
	 */
	public final Map<String, RemediationIssueDetails> issuesAsStrings() {
		return issues;
	}

	/**
	 * <p>
	 * Returns the value of the NotVisible property for this object.
	 * </p>
	 * 
	 * @return The value of the NotVisible property for this object.
	 */
	public final NotVisibleMarker notVisible() {
		return notVisible;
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

		// Hashes null for an unset map, the same as equals, so that an unset map and an empty
		// placeholder do not change the result.
		hashCode = 31 * hashCode + Objects.hashCode(hasIssues() ? issuesAsStrings() : null);
		hashCode = 31 * hashCode + Objects.hashCode(notVisible());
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
		if (!(obj instanceof RemediationIssuesView)) {
			return false;
		}
		RemediationIssuesView other = (RemediationIssuesView) obj;
		// The hasIssues() check keeps an unset map from equalling an explicitly set empty one.
		return hasIssues() == other.hasIssues() && Objects.equals(issuesAsStrings(), other.issuesAsStrings())
				&& Objects.equals(notVisible(), other.notVisible());
	}

	/**
	 * Returns a string representation of this object. This is useful for testing
	 * and debugging.
	 */
	@Override
	public final String toString() {
		return ToString.builder("RemediationIssuesView").add("Issues", hasIssues() ? issuesAsStrings() : null)
				.add("NotVisible", notVisible()).build();
	}

	/**
	 * Returns empty for unknown field names. The cast throws ClassCastException if clazz does not
	 * match the member's type.
	 */
	public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
		switch (fieldName) {
		case "issues":
			return Optional.ofNullable(clazz.cast(issuesAsStrings()));
		case "notVisible":
			return Optional.ofNullable(clazz.cast(notVisible()));
		default:
			return Optional.empty();
		}
	}

	/**
	 * <p>
	 * Creates an instance of this class from {@link Builder#issuesWithStrings(Map)}
	 * 
	 * @param issuesWithStrings
	 *            the issues to convert to union
	 * @return an instance of this class containing the given issues as value.
	 */
	public static RemediationIssuesView fromIssuesWithStrings(Map<String, RemediationIssueDetails> issuesWithStrings) {
		return builder().issuesWithStrings(issuesWithStrings).build();
	}

/**
	 * <p>
	 * Creates an instance of this class from {@link Builder#issues(Map)}.
	 * </p>
	 * 
	 * @param issuesWithStrings
	 *            the issues to convert to union
	 * @return an instance of this class containing the given issues as value.
	 */
	public static RemediationIssuesView fromIssues(Map<PolicyFirewallType, RemediationIssueDetails> issuesWithStrings) {
		return builder().issues(issuesWithStrings).build();
	}

    
	/**
	 * <p>
	 * Creates an instance of this class from {@link Builder#notVisible(NotVisibleMarker)}
	 * 
	 * @param notVisible the value to convert to union
	 * @return an instance of this class containing the given NotVisible as value.
	 */
	public static RemediationIssuesView fromNotVisible(NotVisibleMarker notVisible) {
		return builder().notVisible(notVisible).build();
	}

	/**
	 * Creates an instance of this class from {@link Builder#notVisible(java.util.function.Consumer)}
	 * 
	 * @param notVisible the mutation applied to a new NotVisibleMarker builder
	 * @return an instance of this class containing the given NotVisible as value.
	 */
	public static RemediationIssuesView fromNotVisible(Consumer<NotVisibleMarker.Builder> notVisible) {
		// Builds the marker here and delegates, so the result goes through the same union tracking
		// as fromNotVisible(NotVisibleMarker).
		NotVisibleMarker.Builder builder = NotVisibleMarker.builder();
		notVisible.accept(builder);
		return fromNotVisible(builder.build());
	}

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
		map.put("issues", ISSUES_FIELD);
		map.put("notVisible", NOT_VISIBLE_FIELD);
		return Collections.unmodifiableMap(map);
	}

	private static <T> Function<Object, T> getter(Function<RemediationIssuesView, T> g) {
		return obj -> g.apply((RemediationIssuesView) obj);
	}

	private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
		return (obj, val) -> s.accept((Builder) obj, val);
	}

	public enum Type {
		ISSUES, NOT_VISIBLE, UNKNOWN_TO_SDK_VERSION
	}

	@Mutable
	@NotThreadSafe
	public interface Builder extends SdkPojo, CopyableBuilder<Builder,RemediationIssuesView> {
		/**
		 * <p>
		 * Sets the value of the Issues property for this object.
		 * </p>
		 * 
		 * @param issues
		 *            The new value for the Issues property for this object.
		 * @return Returns a reference to this object so that method calls can be
		 *         chained together.
		 */
		Builder issuesWithStrings(Map<String, RemediationIssueDetails> issues);

		/**
		 * <p>
		 * Sets the value of the Issues property for this object.
		 * </p>
		 * 
		 * @param issues
		 *            The new value for the Issues property for this object.
		 * @return Returns a reference to this object so that method calls can be
		 *         chained together.
		 */
		Builder issues(Map<PolicyFirewallType, RemediationIssueDetails> issues);

		/**
		 * <p>
		 * Sets the value of the NotVisible property for this object.
		 * </p>
		 * 
		 * @param notVisible
		 *            The new value for the NotVisible property for this object.
		 * @return Returns a reference to this object so that method calls can be
		 *         chained together.
		 */
		Builder notVisible(NotVisibleMarker notVisible);


		/**
		 * <p>
		 * Sets the value of the NotVisible property for this object using a fluent builder.
		 * </p>
		 * 
		 * @param notVisible
		 *            The mutation applied to a new NotVisibleMarker builder.
		 * @return Returns a reference to this object so that method calls can be
		 *         chained together.
		 */
		default Builder notVisible(Consumer<NotVisibleMarker.Builder> notVisible) {
			return notVisible(NotVisibleMarker.builder().applyMutation(notVisible).build());
		}
	}

	static final class BuilderImpl implements Builder {
		/**
		 * The shared auto-construct placeholder lets hasIssues() tell an untouched map apart from
		 * an explicitly set empty one. The placeholder never counts toward the union type.
		 */
		private Map<String, RemediationIssueDetails> issues = DefaultSdkAutoConstructMap.getInstance();

		private NotVisibleMarker notVisible;

		/**
		 * A fresh builder has nothing set, so the type starts as UNKNOWN_TO_SDK_VERSION. It keeps
		 * that value until a setter stores a real value.
		 */
		private Type type = Type.UNKNOWN_TO_SDK_VERSION;

		private Set<Type> setTypes = EnumSet.noneOf(Type.class);

		private BuilderImpl() {
		}

		/**
		 * Copies through the public setters so that setTypes and type are rebuilt from the model's
		 * values rather than copied directly.
		 */
		private BuilderImpl(RemediationIssuesView model) {
			issuesWithStrings(model.issues);
			notVisible(model.notVisible);
		}

		public final Map<String, RemediationIssueDetails.Builder> getIssues() {
			// An auto-construct result means nothing was set, so this returns null rather than an
			// empty builder map.
			Map<String, RemediationIssueDetails.Builder> result = RemediationIssuesCopier.copyToBuilder(issues);
			if (result instanceof SdkAutoConstructMap) {
				return null;
			}
			return result;
		}

		public final void setIssues(Map<String, RemediationIssueDetails.BuilderImpl> issues) {
			Object oldValue = this.issues;
			this.issues = RemediationIssuesCopier.copyFromBuilder(issues);
			handleUnionValueChange(Type.ISSUES, oldValue, this.issues);
		}

		@Override
		public final Builder issuesWithStrings(Map<String, RemediationIssueDetails> issues) {
			// The old reference is captured before the copy replaces it, so the union tracking can
			// compare the previous and new values.
			Object oldValue = this.issues;
			this.issues = RemediationIssuesCopier.copy(issues);
			handleUnionValueChange(Type.ISSUES, oldValue, this.issues);
			return this;
		}

		@Override
		public final Builder issues(Map<PolicyFirewallType, RemediationIssueDetails> issues) {
			Object oldValue = this.issues;
			// Stores the keys as strings, so the enum-keyed and string-keyed setters share one
			// representation.
			this.issues = RemediationIssuesCopier.copyEnumToString(issues);
			handleUnionValueChange(Type.ISSUES, oldValue, this.issues);
			return this;
		}

		public final NotVisibleMarker.Builder getNotVisible() {
			return notVisible != null ? notVisible.toBuilder() : null;
		}

		public final void setNotVisible(NotVisibleMarker.BuilderImpl notVisible) {
			Object oldValue = this.notVisible;
			// A null builder clears the member. The union tracking then drops NOT_VISIBLE from
			// setTypes.
			this.notVisible = notVisible != null ? notVisible.build() : null;
			handleUnionValueChange(Type.NOT_VISIBLE, oldValue, this.notVisible);
		}

		@Override
		public final Builder notVisible(NotVisibleMarker notVisible) {
			Object oldValue = this.notVisible;
			this.notVisible = notVisible;
			handleUnionValueChange(Type.NOT_VISIBLE, oldValue, this.notVisible);
			return this;
		}

		@Override
		public RemediationIssuesView build() {
			return new RemediationIssuesView(this);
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
		 * Keeps the union's type in step with which members hold a real value. A member counts as
		 * set when its value is non-null and not an auto-construct placeholder. The type becomes
		 * that member when exactly one is set, UNKNOWN_TO_SDK_VERSION when none is, and null when
		 * more than one is.
		 */
		private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
			// Returns early when this member is already the current type, so that re-setting it
			// does not touch setTypes. It also returns early when the same reference is passed
			// again.
			if (this.type == type || oldValue == newValue) {
				return;
			}
			if (newValue != null && !(newValue instanceof SdkAutoConstructList) && !(newValue instanceof SdkAutoConstructMap)) {
				// A member is added only on a change from unset to set. Replacing one real value
				// with another leaves setTypes as it was.
				if (oldValue == null || oldValue instanceof SdkAutoConstructList || oldValue instanceof SdkAutoConstructMap) {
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
				// Null marks two or more members set at once, which a union value should not have.
				// The two-member case is kept so callers can see it rather than having one member
				// silently win.
				this.type = null;
			}
		}
	}
}
