/*
 * Builds the JSON body of the Cinder retype action, with the target type and migration policy
 * nested under "os-retype".
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

/** Cinder volume action {"os-retype": {"new_type": ..., "migration_policy": ...}}. */
@Getter
@Builder
public class VolumeRetypeActionBody {
    @JsonProperty("os-retype")
    private final OsRetype osRetype;

    /**
     * No JsonInclude here, so an unset migration_policy is written as null.
     */
    @Getter
    @Builder
    public static class OsRetype {
        @JsonProperty("new_type")
        private final String newType;
        @JsonProperty("migration_policy")
        private final String migrationPolicy;
    }
}
