package com.nortetix.sync;

/**
 * The kinds of write a sync makes to a node, in the order the engine writes them.
 */
public enum OperationType {
    insert("inserts", "status.insertingRecords"),
    update("updates", "status.updatingRecords"),
    delete("deletions", "status.deletingRecords");

    private final String pluralForm;
    private final String resourceKey;

    OperationType(String pluralForm, String resourceKey) {
        this.pluralForm = pluralForm;
        this.resourceKey = resourceKey;
    }

    public String getPluralForm() {
        return pluralForm;
    }

    /** Key of the engine status text (bundle com.nortetix.sync.sync) shown while writing these; {0} is the node. */
    public String getResourceKey() {
        return resourceKey;
    }
}
