package com.nortetix.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

/**
 * A first sync found records on both sides and no initial sync mode says how to match them. Names
 * the nodes concerned, the last successful sync (milliseconds, null if none), whether the nodes'
 * keys are managed by the developer, and the modes that would work.
 */
public class InitialSyncModeUnspecifiedException extends Exception {
    private final String bundleKey;
    private final List<String> initialSyncNodeNames;
    private final Long lastSyncSuccessful;
    private final boolean developerManaged;
    private final InitialSyncMode[] validSyncModes;

    /**
     * @param bundleKey key of the user text in the com.nortetix.strings bundle, or null
     * @param validSyncModes the modes that would work; none named means any mode
     */
    public InitialSyncModeUnspecifiedException(String bundleKey, Collection<String> initialSyncNodeNames, Long lastSyncSuccessful,
                                               boolean developerManaged, InitialSyncMode... validSyncModes) {
        super("No initial sync mode is specified, and these nodes already contain records: " + initialSyncNodeNames);
        this.bundleKey = bundleKey;
        this.initialSyncNodeNames = new ArrayList<>(initialSyncNodeNames);
        this.lastSyncSuccessful = lastSyncSuccessful;
        this.developerManaged = developerManaged;
        this.validSyncModes = validSyncModes.length == 0 ? InitialSyncMode.values() : validSyncModes.clone();
    }

    public List<String> getInitialSyncNodeNames() {
        return initialSyncNodeNames;
    }

    public Long getLastSyncSuccessful() {
        return lastSyncSuccessful;
    }

    public boolean isDeveloperManaged() {
        return developerManaged;
    }

    public InitialSyncMode[] getValidSyncModes() {
        return validSyncModes.clone();
    }

    /** The user text of the bundle key when there is one, else the message. */
    @Override
    public String getLocalizedMessage() {
        return bundleKey == null ? getMessage() : ResourceBundle.getBundle("com.nortetix.strings").getString(bundleKey);
    }
}
