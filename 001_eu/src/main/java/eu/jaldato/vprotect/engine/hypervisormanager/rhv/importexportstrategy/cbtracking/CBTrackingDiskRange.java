package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.cbtracking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One extent of a disk as an image-transfer endpoint lists it: where it starts, how long it is,
 * whether it reads as zeros ("zero" context) and whether it changed since the checkpoint
 * ("dirty" context).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CBTrackingDiskRange {
    private long start;
    private long length;
    private boolean zero;
    private boolean dirty;
}
