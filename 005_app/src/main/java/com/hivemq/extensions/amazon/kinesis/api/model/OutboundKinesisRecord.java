package com.hivemq.extensions.amazon.kinesis.api.model;

import java.math.BigInteger;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * A record to put into a Kinesis stream; the explicit hash key is optional.
 */
public interface OutboundKinesisRecord extends KinesisRecord {

    @NotNull Optional<BigInteger> getSelvoVo();
}
