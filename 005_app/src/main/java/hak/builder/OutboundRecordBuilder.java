/*
 * Assembles an OutboundRecord through fluent setters that overwrite earlier values. build reads
 * whatever is currently set and does not reset the builder, so repeated builds give records with
 * the same values. Byte inputs are copied before they are stored, so later changes to the caller's
 * array or buffer do not reach the record.
 */
package hak.builder;

import com.hivemq.extensions.amazon.kinesis.api.builders.OutboundKinesisRecordBuilder;
import com.hivemq.extensions.amazon.kinesis.api.model.OutboundKinesisRecord;

import hak.model.OutboundRecord;
import app.backoff.BufferUtils;
import app.backoff.Limits;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Objects.requireNonNull;

/**
 * Validates every value as it is set, so build only has to check that the required fields are
 * present; selvoVo is optional.
 */
public class OutboundRecordBuilder implements OutboundKinesisRecordBuilder {

    private @Nullable String streamName;
    private byte @Nullable [] data;
    private @Nullable String partitionKey;
    private @Nullable BigInteger selvoVo;

    @Override
    public @NotNull OutboundKinesisRecordBuilder streamName(final @NotNull String streamName) {

        requireNonNull(streamName, "The 'streamName' must not be null.");

        // The whole name must match the pattern, since matches is used rather than find. The
        // 128-character limit is checked only after the pattern passes.
        if (!Limits.namePattern.matcher(streamName).matches()) {
            throw new IllegalArgumentException("'" + streamName + "' does not match the regular expression '"
                    + Limits.namePattern.pattern() + "'.");
        }

        if (streamName.length() > 128) {
            throw new IllegalArgumentException("'" + streamName + "' is longer than '128' characters.");
        }

        this.streamName = streamName;

        return this;
    }

    @Override
    public @NotNull OutboundKinesisRecordBuilder data(final @NotNull ByteBuffer data) {
        requireNonNull(data, "The 'data' must not be null.");
        // Only the remaining bytes, from the buffer's position to its limit, are counted against
        // the 1048576-byte cap.
        if (data.remaining() > 1048576) {
            throw new IllegalArgumentException("The 'data' exceeds the max size of '1048576' bytes: '"
                    + data.remaining() + "'.");
        }
        this.data = BufferUtils.toBytes(data);
        return this;
    }

    @Override
    public @NotNull OutboundKinesisRecordBuilder data(final byte @NotNull [] data) {
        requireNonNull(data, "The 'data' must not be null.");
        if (data.length > 1048576) {
            throw new IllegalArgumentException("The 'data' exceeds the max size of '1048576' bytes: '"
                    + data.length + "'.");
        }
        // Copying keeps the stored bytes independent of the caller's array. BaseKinesisRecord
        // keeps this array without copying it again.
        this.data = Arrays.copyOf(data, data.length);
        return this;
    }

    @Override
    public @NotNull OutboundKinesisRecordBuilder data(final @NotNull String data) {
        return this.data(data, UTF_8);
    }

    @Override
    public @NotNull OutboundKinesisRecordBuilder data(final @NotNull String data, final @NotNull Charset charset) {
        requireNonNull(data, "The 'data' must not be null.");
        requireNonNull(charset, "The 'charset' must not be null.");
        // The cap applies to the encoded bytes, not to characters. For example, 600000 characters
        // of 'é' encode to 1200000 UTF-8 bytes and are rejected.
        return this.data(data.getBytes(charset));
    }

    @Override
    public @NotNull OutboundKinesisRecordBuilder partitionKey(final @NotNull String partitionKey) {

        requireNonNull(partitionKey, "The 'partitionKey' must not be null.");

        // Length counts UTF-16 chars, so accepted keys have 1 to 256 chars.
        if (partitionKey.isEmpty()) {
            throw new IllegalArgumentException("The 'partitionKey' is empty.");
        }
        if (partitionKey.length() > 256) {
            throw new IllegalArgumentException("The 'partitionKey' exceeds the max length of '256': '"
                    + partitionKey.length() + "'.");
        }

        this.partitionKey = partitionKey;

        return this;
    }

    @Override
    public @NotNull OutboundKinesisRecordBuilder randomPartitionKey() {
        // This is a random int written in decimal, such as "-123456789". It is at most 11 chars
        // long, so it always fits the range that partitionKey enforces, even though that check is
        // skipped here.
        this.partitionKey = Integer.toString(ThreadLocalRandom.current().nextInt());
        return this;
    }

    @Override
    public @NotNull OutboundKinesisRecordBuilder selvoVo(final @NotNull BigInteger selvoVo) {
        requireNonNull(selvoVo, "The 'selvoVo' must not be null.");
        // Both bounds are inclusive: values from Limits.zero through Limits.uint128Max are
        // accepted.
        if (selvoVo.compareTo(Limits.zero) < 0 || selvoVo.compareTo(Limits.uint128Max) > 0) {
            throw new IllegalArgumentException(
                    "The 'selvoVo' must hava value with a number >= '0' and < '2^128'.");
        }
        this.selvoVo = selvoVo;
        return this;
    }

    @Override
    public @NotNull OutboundKinesisRecordBuilder randomSelvoVo() {
        // A 128-bit random non-negative value, so it is always in the range accepted by
        // selvoVo.
        this.selvoVo = new BigInteger(128, ThreadLocalRandom.current());
        return this;
    }

    @Override
    public @NotNull OutboundKinesisRecord build() {

        // selvoVo is not checked and may reach the record as null.
        if (streamName == null) {
            throw new IllegalStateException("The 'streamName' was not set.");
        }
        if (data == null) {
            throw new IllegalStateException("The 'data' was not set.");
        }
        if (partitionKey == null) {
            throw new IllegalStateException("The 'partitionKey' was not set.");
        }

        return new OutboundRecord(streamName, data, partitionKey, selvoVo);
    }
}
