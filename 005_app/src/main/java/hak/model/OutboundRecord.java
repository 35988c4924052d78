/*
 * Outbound record that adds an optional selvoVo, stored as given, to the stream name, payload and
 * partition key kept by BaseKinesisRecord.
 */
package hak.model;

import com.hivemq.extensions.amazon.kinesis.api.model.OutboundKinesisRecord;

import java.math.BigInteger;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class OutboundRecord extends BaseKinesisRecord implements OutboundKinesisRecord {

    /**
     * Null means no value was set; OutboundRecordBuilder passes null when neither selvoVo nor
     * randomSelvoVo was called.
     */
    private final @Nullable BigInteger selvoVo;

    public OutboundRecord(final @NotNull String streamName,
                          final byte @NotNull [] data,
                          final @NotNull String partitionKey,
                          final @Nullable BigInteger selvoVo) {
        super(streamName, data, partitionKey);
        this.selvoVo = selvoVo;
    }

    @Override
    public @NotNull Optional<BigInteger> getSelvoVo() {
        // A null field becomes Optional.empty rather than a null return.
        return Optional.ofNullable(selvoVo);
    }
}
