/*
 * Jackson reads the Cinder groups listing into this class through its no-argument constructor,
 * skipping unknown keys at both levels; GroupRecord.of then turns each Item into a record.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;

/** The Cinder v3 "groups" listing. */
@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupWrapper {
    /**
     * Starts as an empty list, so a response without a groups key yields no items instead of null.
     */
    @JsonProperty("groups")
    private List<Item> groups = List.of();

    @Getter
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item {
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        @JsonProperty("status")
        private String status;
        @JsonProperty("group_id")
        private String groupId;
        @JsonProperty("group_type")
        private String groupType;
        @JsonProperty("volumes")
        private List<String> volumes;
    }
}
