/*
 * Defines the exception for request validation failures in the feature store runtime service,
 * together with its builder. The exception has no members of its own. Its field list and
 * name-to-field map are therefore empty, and each builder setter just stores one of the fields
 * inherited from the parent builder and returns this for chaining. An instance is made only
 * through BuilderImpl.build(), reached via builder() for a new one or via toBuilder() to start
 * from an existing exception's values.
 */
package software.amazon.awssdk.services.sagemakerfeaturestoreruntime.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * There was an error validating your request.
 */
public final class ValidationErrorException extends
		SageMakerFeatureStoreRuntimeException implements
		ToCopyableBuilder<ValidationErrorException.Builder, ValidationErrorException> {
	/**
	 * Empty because the exception models no members beyond the inherited ones; the sdkFields
	 * methods on both the exception and its builder return this same list.
	 */
	private static final List<SdkField<?>> SDK_FIELDS = Collections
			.<SdkField<?>> emptyList();

	/**
	 * Filled once at class load by the initializer below; with no members there is nothing to map,
	 * so every lookup by name finds nothing.
	 */
	private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

	private static final long serialVersionUID = 1L;

	/**
	 * Private so that construction goes through the builder, whose collected values the parent
	 * constructor takes over.
	 */
	private ValidationErrorException(BuilderImpl builder) {
		super(builder);
	}

	/**
	 * Creates a builder populated with the values of this exception.
	 * 
	 * @return a builder for this exception
	 */
	public Builder toBuilder() {
		return new BuilderImpl(this);
	}

	public static Builder builder() {
		return new BuilderImpl();
	}

	/**
	 * Lets serializers find the concrete builder class behind the public Builder interface.
	 */
	public static Class<? extends Builder> serializableBuilderClass() {
		return BuilderImpl.class;
	}

	public final List<SdkField<?>> sdkFields() {
		return SDK_FIELDS;
	}

	public final Map<String, SdkField<?>> sdkFieldNameToField() {
		return SDK_NAME_TO_FIELD;
	}

	private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
		return Collections.<String, SdkField<?>> emptyMap();
	}

	/**
	 * Overrides the parent setters only to narrow their return type to this Builder. A chain such
	 * as builder().message(m).statusCode(400).build() therefore still yields a
	 * ValidationErrorException and not the parent type.
	 */
	@Mutable
	@NotThreadSafe
	public interface Builder extends SdkPojo,
			SageMakerFeatureStoreRuntimeException.Builder,
			CopyableBuilder<Builder, ValidationErrorException> {
		@Override
		Builder awsErrorDetails(AwsErrorDetails awsErrorDetails);

		@Override
		Builder message(String message);

		@Override
		Builder requestId(String requestId);

		@Override
		Builder statusCode(int statusCode);

		Builder cause(Throwable cause);

		Builder writableStackTrace(Boolean writableStackTrace);

		Builder numAttempts(Integer numAttempts);
	}

	static final class BuilderImpl extends SageMakerFeatureStoreRuntimeException.BuilderImpl implements
			Builder {
		private BuilderImpl() {
		}

		/**
		 * Starts from the values of an existing exception, as used by toBuilder(), so a copy can
		 * be changed without rebuilding every field.
		 */
		private BuilderImpl(ValidationErrorException model) {
			super(model);
		}

		public BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
			this.awsErrorDetails = awsErrorDetails;
			return this;
		}

		public BuilderImpl message(String message) {
			this.message = message;
			return this;
		}

		public BuilderImpl requestId(String requestId) {
			this.requestId = requestId;
			return this;
		}

		/**
		 * Takes a primitive int, so the status code cannot be cleared to null this way, unlike
		 * numAttempts and writableStackTrace.
		 */
		public BuilderImpl statusCode(int statusCode) {
			this.statusCode = statusCode;
			return this;
		}

		public BuilderImpl cause(Throwable cause) {
			this.cause = cause;
			return this;
		}

		public BuilderImpl writableStackTrace(Boolean writableStackTrace) {
			this.writableStackTrace = writableStackTrace;
			return this;
		}

		public BuilderImpl numAttempts(Integer numAttempts) {
			this.numAttempts = numAttempts;
			return this;
		}

		public ValidationErrorException build() {
			return new ValidationErrorException(this);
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
