/*
 * Serializes a Cinder group type creation request; Jackson writes the outer record as
 * {"group_type": {...}} around the inner record's three fields.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Body of Cinder POST /group_types. */
public record GroupTypeCreate(@JsonProperty("group_type") GroupType groupType) {

    /**
     * Builds the nested GroupType from flat arguments, so callers never build the inner record
     * themselves.
     */
    public GroupTypeCreate(String name, String description, boolean isPublic) {
        this(new GroupType(name, description, isPublic));
    }

    public record GroupType(@JsonProperty("name") String name, @JsonProperty("description") String description,
                            @JsonProperty("is_public") boolean isPublic) {
    }
}
