/*
 * Collects the outbound Kinesis records a transformer produces. The transformer gets builders from
 * newOutboundKinesisRecordBuilder, builds records with them, and passes the finished list to
 * setOutboundKinesisRecords; the caller later reads that list back through
 * getOutboundKinesisRecords.
 */
package app.kinesis;

import com.google.common.collect.ImmutableList;
import com.hivemq.extensions.amazon.kinesis.api.builders.OutboundKinesisRecordBuilder;
import com.hivemq.extensions.amazon.kinesis.api.model.OutboundKinesisRecord;
import com.hivemq.extensions.amazon.kinesis.api.transformers.MqttToKinesisOutput;

import app.backoff.TypeChecks;

import hak.builder.OutboundRecordBuilder;

import hak.model.OutboundRecord;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class KinesisRecordOutput implements MqttToKinesisOutput {

  /**
   * Starts empty, so a read before any set call yields an empty list rather than null.
   */
  private @NotNull ImmutableList<OutboundKinesisRecord> outboundRecords = ImmutableList.of();

  @Override
  public @NotNull OutboundKinesisRecordBuilder newOutboundKinesisRecordBuilder() {
    return new OutboundRecordBuilder();
  }

  @Override
  public void setOutboundKinesisRecords(@NotNull List<@NotNull OutboundKinesisRecord> outboundKinesisRecords) {
    Objects.requireNonNull(outboundKinesisRecords, "The 'outboundKinesisRecords' must not be null.");
    ImmutableList<OutboundKinesisRecord> immutableList = ImmutableList.copyOf(outboundKinesisRecords);
    // The list is copied into a Guava ImmutableList before checking, so later edits to the
    // caller's list cannot reach the stored one. A rejected list throws before the assignment,
    // which leaves the earlier records in place.
    if (TypeChecks.hasOtherClass(immutableList, OutboundRecord.class)) {
      throw new IllegalArgumentException("At least one passed 'outboundKinesisRecord' was not created by the builder.");
    }

    this.outboundRecords = immutableList;
  }

  public @NotNull ImmutableList<OutboundKinesisRecord> getOutboundKinesisRecords() {
    return outboundRecords;
  }
}
