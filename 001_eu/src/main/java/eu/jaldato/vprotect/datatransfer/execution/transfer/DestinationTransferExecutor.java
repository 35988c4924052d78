/*
 * Runs one transfer request against every destination in a plan and reports the outcome to a
 * probe. execute first prepares the artifact. executePrepared then opens an artifact at each
 * destination under one shared, timestamped relative path, choosing a transfer mode for each
 * destination. When exactly two destinations are opened and both use block access, it feeds them
 * from a single read of the source; otherwise each destination transfers on its own. A
 * MutableOutcome per destination gathers bytes, receipt, failure and confirmation, and once a
 * destination has failed the later steps skip it. Finally the prepared artifact and the block
 * reader are closed, cleanup failures are added as suppressed to the primary failure, and start,
 * completion or failure observations are sent with the elapsed time.
 */
package eu.jaldato.vprotect.datatransfer.execution.transfer;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;
import eu.jaldato.vprotect.datatransfer.TransferArtifactLocation;
import eu.jaldato.vprotect.datatransfer.api.DestinationArtifactPathPolicy;
import eu.jaldato.vprotect.datatransfer.destination.api.Destination;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.BlockAccessTransferAccess;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifact;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifactContext;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifactOutcome;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.NativeCommandTransferAccess;
import eu.jaldato.vprotect.datatransfer.execution.artifactpreparation.ArtifactPreparer;
import eu.jaldato.vprotect.datatransfer.execution.artifactpreparation.PreparedTransferArtifact;
import eu.jaldato.vprotect.datatransfer.mode.TransferMode;
import eu.jaldato.vprotect.datatransfer.observability.TransferProbe;
import eu.jaldato.vprotect.datatransfer.observability.observation.DestinationObservation;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferCompleted;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferExecutionStage;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferFailed;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferObservationContext;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferStarted;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.shared.BlockSourceMeasurementProvider;
import eu.jaldato.vprotect.datatransfer.shared.DataTransferRegistry;
import eu.jaldato.vprotect.datatransfer.source.BlockReadPlan;
import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;
import eu.jaldato.vprotect.datatransfer.source.SourceMeasurementKind;
import eu.jaldato.vprotect.datatransfer.source.SourceSize;
import eu.jaldato.vprotect.datatransfer.source.TransferSource;
import eu.jaldato.vprotect.datatransfer.transfer.plan.TransferDestinationPlan;
import eu.jaldato.vprotect.datatransfer.transfer.result.DestinationExecutionResult;
import eu.jaldato.vprotect.datatransfer.transfer.result.DestinationFailure;
import eu.jaldato.vprotect.datatransfer.transfer.result.DestinationMetrics;
import eu.jaldato.vprotect.datatransfer.transfer.result.DestinationTransferResult;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

final class DestinationTransferExecutor implements TransferExecutionModule {

	/**
	 * Destinations are visited in plan order, and every per-destination map is keyed by
	 * destination id, so two destinations with the same id would share one outcome entry.
	 */
	private final TransferDestinationPlan plan;
	private final DestinationArtifactPathPolicy artifactPaths;
	private final TransferProbe probe;
	/**
	 * Called once per execute, before any destination is opened. The request it returns is the one
	 * used for execution, while the block reader of the caller's original request is the one
	 * closed afterwards.
	 */
	private final ArtifactPreparer artifactPreparer;

	DestinationTransferExecutor(TransferDestinationPlan plan, DestinationArtifactPathPolicy artifactPaths,
			TransferProbe probe) {
		// Uses ArtifactPreparer.create(); the four-argument constructor lets a caller pass a
		// different preparer.
		this(plan, artifactPaths, probe, ArtifactPreparer.create());
	}

	DestinationTransferExecutor(TransferDestinationPlan plan, DestinationArtifactPathPolicy artifactPaths,
			TransferProbe probe, ArtifactPreparer artifactPreparer) {
		this.plan = Objects.requireNonNull(plan, "plan cannot be null");
		this.artifactPaths = Objects.requireNonNull(artifactPaths, "artifactPaths cannot be null");
		this.probe = Objects.requireNonNull(probe, "probe cannot be null");
		this.artifactPreparer = Objects.requireNonNull(artifactPreparer, "artifactPreparer cannot be null");
	}

	@Override
	public DestinationExecutionResult execute(TransferRequest request, TransferObservationContext context) {
		Objects.requireNonNull(request, "request cannot be null");
		// The duration covers preparation, all destination work and resource cleanup.
		long startedAt = System.nanoTime();
		// The start observation lists every planned destination with empty metrics, because
		// nothing has been transferred yet.
		probe.transferStarted(new TransferStarted(context, request.source().sourcePath(),
				request.source().artifactFilename(), observations(emptyMetrics())));
		PreparedTransferArtifact prepared = null;
		DestinationExecutionResult execution;
		// executePrepared already catches per-destination RuntimeExceptions. This catch therefore
		// handles failures from the preparer or from steps shared by all destinations, such as
		// building the versioned path, and turns them into a failure for every destination.
		try {
			prepared = artifactPreparer.prepare(request);
			execution = executePrepared(prepared.request(), context);
		} catch (Exception failure) {
			execution = failedBeforeExecution(context.transferId(), failure);
		}
		// Runs whether or not preparation succeeded; prepared is still null when prepare threw.
		execution = closeResources(execution, prepared, request);
		Duration duration = Duration.ofNanos(System.nanoTime() - startedAt);
		if (execution.result().isSuccess()) {
			probe.transferCompleted(new TransferCompleted(context, execution.result().status(),
					observations(metrics(execution.result())), duration));
		} else {
			// primaryFailure may be null, and then the class name and message are sent as null.
			Throwable failure = execution.primaryFailure();
			probe.transferFailed(new TransferFailed(context, TransferExecutionStage.EXECUTION,
					"NOT_IMPLEMENTED", failure == null ? null : failure.getClass().getName(),
					failure == null ? null : failure.getMessage(), observations(metrics(execution.result())),
					duration));
		}
		return execution;
	}

	private DestinationExecutionResult executePrepared(TransferRequest request, TransferObservationContext context) {
		// Computed once, so every destination receives the same path. For example, a primary path
		// "backups/disk" with a clock reading of 42 epoch milliseconds becomes "backups/disk/42".
		Path relativePath = versionedPath(request);
		Map<DestinationId, OpenArtifact> opened = new LinkedHashMap<>();
		Map<DestinationId, MutableOutcome> outcomes = initializeOutcomes();
		// Opening phase: if mode selection or open fails, the failure is recorded and the
		// destination is left out of opened. No artifact exists for it, so nothing is aborted, but
		// it still appears in the results.
		for (Destination destination : plan.destinations()) {
			try {
				TransferMode mode = selectMode(request, destination);
				DestinationArtifact artifact = Objects.requireNonNull(destination.artifacts().open(
						new DestinationArtifactContext(context.sessionId(), context.transferId(), relativePath,
								request.source().payloadFormat(), request.source().allocation()),
						mode), "destination artifact cannot be null");
				opened.put(destination.id(), new OpenArtifact(destination, artifact, mode));
			} catch (RuntimeException failure) {
				outcomes.get(destination.id()).fail(failure);
			}
		}
		// Only exactly two opened block-access destinations share one read of the source. With
		// three block-access destinations, each goes through executeSingle, and the source is read
		// and a read plan built once per destination.
		if (opened.size() == 2 && opened.values().stream().allMatch(open -> open.mode() == TransferMode.BLOCK_ACCESS)) {
			executeSharedBlock(request, opened, outcomes);
		} else {
			opened.values().forEach(open -> executeSingle(request, open, outcomes.get(open.id())));
		}
		// Results are built in plan order and include destinations that failed while opening.
		List<DestinationTransferResult> results = new ArrayList<>();
		Map<DestinationId, DestinationArtifactOutcome> artifactOutcomes = new LinkedHashMap<>();
		for (Destination destination : plan.destinations()) {
			MutableOutcome outcome = outcomes.get(destination.id());
			results.add(outcome.result(destination, relativePath));
			artifactOutcomes.put(destination.id(), outcome.artifactOutcome(context.transferId()));
		}
		return new DestinationExecutionResult(TransferResult.of(results), Map.copyOf(artifactOutcomes));
	}

	private void executeSingle(TransferRequest request, OpenArtifact opened, MutableOutcome outcome) {
		// Skips destinations that already failed, as a guard against being called with a failed
		// outcome.
		if (outcome.failed()) {
			return;
		}
		try {
			long bytes;
			BlockExecution blockExecution = null;
			if (opened.mode() == TransferMode.BLOCK_ACCESS) {
				blockExecution = executeBlock(request, Map.of(opened.id(), opened), Map.of(opened.id(), outcome));
				// A destination missing from the written map counts as zero bytes.
				bytes = blockExecution.bytes().getOrDefault(opened.id(), 0L);
			} else {
				// selectMode returns only BLOCK_ACCESS or NATIVE_COMMAND, so any non-block mode is
				// handled as a native command.
				bytes = ((NativeCommandTransferAccess) opened.artifact().access())
						.transfer(request.source().sourcePath());
			}
			outcome.transferred(bytes);
			complete(opened, outcome);
			// Bytes are recorded before completion. Source completion runs only if the artifact's
			// receipt was confirmed; if that completion then throws, the catch below records a
			// failure on an already confirmed outcome.
			if (blockExecution != null && outcome.confirmed) {
				blockExecution.sourceCompletion().run();
			}
		} catch (RuntimeException failure) {
			reject(opened, outcome, failure);
		}
	}

	private void executeSharedBlock(TransferRequest request, Map<DestinationId, OpenArtifact> opened,
			Map<DestinationId, MutableOutcome> outcomes) {
		try {
			BlockExecution blockExecution = executeBlock(request, opened, outcomes);
			for (OpenArtifact open : opened.values()) {
				MutableOutcome outcome = outcomes.get(open.id());
				if (!outcome.failed()) {
					// Each destination that survived the writes is completed independently, so one
					// completion failure does not stop the other destination.
					outcome.transferred(blockExecution.bytes().getOrDefault(open.id(), 0L));
					complete(open, outcome);
				}
			}
			// The read plan is completed if at least one of the two destinations confirmed.
			if (outcomes.values().stream().anyMatch(outcome -> outcome.confirmed)) {
				blockExecution.sourceCompletion().run();
			}
		} catch (RuntimeException failure) {
			// A failure shared by both destinations, such as a source read or size error, aborts
			// every destination not yet failed with the same exception instance. Any abort
			// failures are therefore collected as suppressed on that one exception.
			for (OpenArtifact open : opened.values()) {
				MutableOutcome outcome = outcomes.get(open.id());
				if (!outcome.failed()) {
					reject(open, outcome, failure);
				}
			}
		}
	}

	private BlockExecution executeBlock(TransferRequest request, Map<DestinationId, OpenArtifact> opened,
			Map<DestinationId, MutableOutcome> outcomes) {
		try {
			long sourceSize = sourceSize(request.source());
			BlockReadPlan readPlan = request.source().blockAccessReader().readPlan(sourceSize);
			Map<DestinationId, Long> written = new LinkedHashMap<>();
			opened.keySet().forEach(id -> written.put(id, 0L));
			// A zero-size source still gets one empty write, so each destination receives a write
			// at position 0.
			if (sourceSize == 0L) {
				writeRange(opened, outcomes, written, ByteBuffer.allocate(0));
			} else {
				for (BlockReadRange range : readPlan.ranges()) {
					// A fresh buffer is allocated per range, sized to that range's length.
					byte[] buffer = new byte[range.lengthInBytes()];
					int read = request.source().blockAccessReader().read(buffer, range.startPosition());
					// A short read writes only the bytes actually read. A read of zero or less
					// ends the loop early without an error, and the remaining ranges are left
					// unread.
					if (read <= 0) {
						break;
					}
					writeRange(opened, outcomes, written, ByteBuffer.wrap(buffer, 0, read));
					// Reading stops once every destination in the given map has failed; in
					// executeSingle that map holds only one destination.
					if (outcomes.values().stream().allMatch(MutableOutcome::failed)) {
						break;
					}
				}
			}
			// Completing the read plan is deferred as a method reference so that callers run it
			// only after at least one destination is confirmed.
			return new BlockExecution(Map.copyOf(written), readPlan::complete);
		} catch (IOException failure) {
			// Wrapping the IOException in a RuntimeException lets the callers' RuntimeException
			// handlers reject the destinations.
			throw new IllegalStateException("Cannot measure block source", failure);
		}
	}

	private long sourceSize(TransferSource source) throws IOException {
		// A declared size takes precedence, and the source is measured only when no size is
		// declared.
		SourceSize declaredSize = source.declaredSize();
		if (declaredSize.isDefined()) {
			return declaredSize.bytes();
		}
		return measurementProvider(source.measurementKind()).measure(source.sourcePath()).size();
	}

	private void writeRange(Map<DestinationId, OpenArtifact> opened, Map<DestinationId, MutableOutcome> outcomes,
			Map<DestinationId, Long> written, ByteBuffer source) {
		for (OpenArtifact open : opened.values()) {
			MutableOutcome outcome = outcomes.get(open.id());
			if (outcome.failed()) {
				continue;
			}
			try {
				// duplicate gives each destination its own position and limit over the same bytes,
				// so one write consuming its buffer does not shorten what the next destination
				// sees.
				ByteBuffer buffer = source.duplicate();
				// The write position is the running total already written to this destination, not
				// the range's start position. For example, if a first 4-byte range returns a count
				// of 3, the next range is written at position 3.
				long destinationPosition = written.get(open.id());
				int count = ((BlockAccessTransferAccess) open.artifact().access()).write(buffer, destinationPosition);
				written.merge(open.id(), (long) count, Long::sum);
				// partialBytes feeds the failure metrics, so bytes written before a failure are
				// still reported.
				outcome.partialBytes += count;
			} catch (RuntimeException failure) {
				reject(open, outcome, failure);
			}
		}
	}

	private void complete(OpenArtifact opened, MutableOutcome outcome) {
		try {
			// A null receipt is treated as a completion failure, and confirmed is set only after a
			// non-null receipt is stored.
			outcome.receipt = Objects.requireNonNull(opened.artifact().complete(),
					"destination artifact receipt cannot be null");
			outcome.confirmed = true;
		} catch (RuntimeException completionFailure) {
			reject(opened, outcome, completionFailure);
		}
	}

	private void reject(OpenArtifact opened, MutableOutcome outcome, RuntimeException failure) {
		// Idempotent: a destination that already failed is not aborted a second time, and its
		// first failure is kept.
		if (outcome.failed()) {
			return;
		}
		try {
			opened.artifact().abort(failure);
		} catch (RuntimeException abortFailure) {
			// The abort failure is kept as suppressed on the original failure, except when the
			// abort rethrew the same instance.
			if (failure != abortFailure) {
				failure.addSuppressed(abortFailure);
			}
		}
		outcome.fail(failure);
	}

	/**
	 * Block access is preferred over a native command when both the source and the destination
	 * support it.
	 */
	private TransferMode selectMode(TransferRequest request, Destination destination) {
		Set<TransferMode> supported = destination.artifacts().supportedModes();
		if (request.source().blockAccessReader().supported() && supported.contains(TransferMode.BLOCK_ACCESS)) {
			return TransferMode.BLOCK_ACCESS;
		}
		if (request.source().nativeCommandSupported() && supported.contains(TransferMode.NATIVE_COMMAND)) {
			return TransferMode.NATIVE_COMMAND;
		}
		throw new IllegalStateException("Source and destination " + destination.id().value()
				+ " do not share a common transfer mode");
	}

	private Path versionedPath(TransferRequest request) {
		Path path = artifactPaths.resolve(request).primaryArtifactPath(request)
				.resolve(Long.toString(DataTransferRegistry.time().nowInstant().toEpochMilli()));
		// The path is resolved against each destination, so an absolute path is rejected here.
		// Because this runs outside the per-destination handling, the rejection fails every
		// destination.
		if (path.isAbsolute()) {
			throw new IllegalArgumentException("transfer artifact path must be relative");
		}
		return path;
	}

	private BlockSourceMeasurementProvider measurementProvider(SourceMeasurementKind kind) {
		// Regular files are measured through NIO; any other kind is measured through the
		// registry's command-line executor.
		return kind == SourceMeasurementKind.REGULAR_FILE ? BlockSourceMeasurementProvider.nio()
				: BlockSourceMeasurementProvider.commandLine(DataTransferRegistry.commandLineExecutor());
	}

	private Map<DestinationId, MutableOutcome> initializeOutcomes() {
		Map<DestinationId, MutableOutcome> outcomes = new LinkedHashMap<>();
		plan.destinations().forEach(destination -> outcomes.put(destination.id(), new MutableOutcome()));
		return outcomes;
	}

	/**
	 * Every destination gets a failure result with empty metrics, sharing the same exception
	 * instance.
	 */
	private DestinationExecutionResult failedBeforeExecution(String transferId, Exception failure) {
		List<DestinationTransferResult> results = new ArrayList<>();
		Map<DestinationId, DestinationArtifactOutcome> outcomes = new LinkedHashMap<>();
		for (Destination destination : plan.destinations()) {
			results.add(DestinationTransferResult.failure(destination.id(), destination.role(),
					DestinationMetrics.EMPTY,
					new DestinationFailure("NOT_IMPLEMENTED", failure)));
			outcomes.put(destination.id(), DestinationArtifactOutcome.failure(transferId, failure));
		}
		return new DestinationExecutionResult(TransferResult.of(results), Map.copyOf(outcomes));
	}

	/**
	 * Returns the same execution object. Cleanup failures never change the result; they only
	 * become suppressed exceptions on the primary failure, or are dropped if there is none.
	 */
	private DestinationExecutionResult closeResources(DestinationExecutionResult execution,
			PreparedTransferArtifact prepared, TransferRequest request) {
		Throwable primary = execution.primaryFailure();
		Throwable cleanupFailure = null;
		try {
			if (prepared != null) {
				prepared.close();
			}
		} catch (Exception failure) {
			cleanupFailure = failure;
		}
		try {
			request.source().blockAccessReader().close();
		} catch (Exception failure) {
			if (cleanupFailure == null) {
				cleanupFailure = failure;
			} else if (cleanupFailure != failure) {
				// A second cleanup failure is attached to the first, so at most one exception is
				// added to the primary failure.
				cleanupFailure.addSuppressed(failure);
			}
		}
		if (primary != null && cleanupFailure != null && primary != cleanupFailure) {
			primary.addSuppressed(cleanupFailure);
		}
		return execution;
	}

	private Map<DestinationId, DestinationMetrics> emptyMetrics() {
		Map<DestinationId, DestinationMetrics> metrics = new LinkedHashMap<>();
		plan.destinations().forEach(destination -> metrics.put(destination.id(), DestinationMetrics.EMPTY));
		return metrics;
	}

	private Map<DestinationId, DestinationMetrics> metrics(TransferResult result) {
		Map<DestinationId, DestinationMetrics> metrics = new LinkedHashMap<>();
		result.destinationResults().forEach(destination -> metrics.put(destination.id(), destination.metrics()));
		return metrics;
	}

	/**
	 * Observations always follow the plan's destinations, and any destination without metrics gets
	 * empty ones.
	 */
	private Map<DestinationId, DestinationObservation> observations(
			Map<DestinationId, DestinationMetrics> metrics) {
		Map<DestinationId, DestinationObservation> observations = new LinkedHashMap<>();
		plan.destinations().forEach(destination -> {
			DestinationMetrics value = metrics.getOrDefault(destination.id(), DestinationMetrics.EMPTY);
			observations.put(destination.id(), new DestinationObservation(destination.id(), destination.role(),
					value.transferredBytes(), value.transferredFiles()));
		});
		return observations;
	}

	private record OpenArtifact(Destination destination, DestinationArtifact artifact, TransferMode mode) {

		DestinationId id() {
			return destination.id();
		}
	}

	/**
	 * bytes holds the per-destination write totals; sourceCompletion finishes the read plan and is
	 * run only after a confirmation.
	 */
	private record BlockExecution(Map<DestinationId, Long> bytes, Runnable sourceCompletion) {
	}

	/**
	 * Per-destination state that is updated across the open, write, complete and reject steps.
	 */
	private static final class MutableOutcome {

		/**
		 * Running total of bytes written so far, including writes made before a failure.
		 */
		private long partialBytes;
		private long transferredBytes;
		private DestinationArtifactReceipt receipt;
		private RuntimeException failure;
		/**
		 * True only after complete stored a non-null receipt.
		 */
		private boolean confirmed;

		void transferred(long bytes) {
			this.transferredBytes = bytes;
		}

		void fail(RuntimeException failure) {
			this.failure = Objects.requireNonNull(failure);
		}

		boolean failed() {
			return failure != null;
		}

		/**
		 * confirmed is checked first, so a confirmed outcome reports success even if a failure was
		 * recorded afterwards. A success counts one file, with a location only when the receipt
		 * has a provider location. A failure reports the larger of partial and transferred bytes
		 * with zero files, and uses a generic exception when no failure was recorded.
		 */
		DestinationTransferResult result(Destination destination, Path relativePath) {
			if (confirmed) {
				Optional<TransferArtifactLocation> location = receipt.providerLocation()
						.map(provider -> new TransferArtifactLocation(relativePath, provider));
				return DestinationTransferResult.success(destination.id(), destination.role(),
						new DestinationMetrics(transferredBytes, 1L), location, receipt);
			}
			RuntimeException cause = failure == null
					? new IllegalStateException("destination did not produce a confirmed result") : failure;
			return DestinationTransferResult.failure(destination.id(), destination.role(),
					new DestinationMetrics(Math.max(partialBytes, transferredBytes), 0L),
					new DestinationFailure("NOT_IMPLEMENTED", cause));
		}

		/**
		 * Follows the same rule as result: confirmed wins, and a missing failure is replaced by a
		 * generic exception.
		 */
		DestinationArtifactOutcome artifactOutcome(String transferId) {
			return confirmed ? DestinationArtifactOutcome.success(transferId, receipt)
					: DestinationArtifactOutcome.failure(transferId,
							failure == null ? new IllegalStateException("destination did not produce a result") : failure);
		}
	}
}
