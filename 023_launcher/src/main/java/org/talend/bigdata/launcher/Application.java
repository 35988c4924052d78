/*
 * Describes the EMR Serverless application a job runs on. It is either an existing application
 * named by its id, or one to be created from a name, a release label and optional architecture,
 * capacity, network, tag and image settings. Immutables generates the value classes and builders,
 * and DeployApplicationExecution branches on which subtype it gets.
 */
package org.talend.bigdata.launcher;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.OptionalLong;

import org.immutables.value.Value;

import software.amazon.awssdk.services.emrserverless.model.Architecture;

@Value.Enclosing
public interface Application {

    @Value.Immutable
    interface Referenced extends Application {
        /**
         * As the only parameter, the id can be passed straight to the generated factory instead of
         * a builder.
         */
        @Value.Parameter
        String id();
    }

    @Value.Immutable
    interface ToBeCreated extends Application {
        String name();
        String releaseLabel();

        Optional<Architecture> architecture();

        /**
         * When drivers() is set, the six driver and executor sizes and executors() are all read
         * with getAs* and must be set too.
         */
        OptionalLong drivers();
        OptionalLong executors();

        OptionalInt driverCpu();
        OptionalInt driverMemory();
        OptionalInt driverDisk();
        OptionalInt executorCpu();
        OptionalInt executorMemory();
        OptionalInt executorDisk();

        OptionalInt maxCpu();
        OptionalInt maxMemory();
        OptionalInt maxDisk();

        Optional<Boolean> autoStart();
        Optional<Integer> idleTimeoutMinutes();

        @Value.Default
        default List<String> subnetIds() {
            return Collections.emptyList();
        }

        @Value.Default
        default List<String> securityGroupIds() {
            return Collections.emptyList();
        }

        @Value.Default
        default Map<String, String> tags() {
            return Collections.emptyMap();
        }

        /**
         * A common image wins; a drivers image also requires an executors image.
         */
        Optional<String> commonImageUri();
        Optional<String> driversImageUri();
        Optional<String> executorsImageUri();
    }
}
