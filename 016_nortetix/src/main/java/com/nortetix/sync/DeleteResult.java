/*
 * Records the outcome of deleting a record on a target node, adding to the general write result
 * whether a record was really removed.
 */
package com.nortetix.sync;

/**
 * The result of a deletion. actualDeletion is false where the record was already gone.
 */
public class DeleteResult extends WriteResult
{
    private boolean actualDeletion;

    public DeleteResult(Operation operation)
    {
        // Without further information, the deletion counts as real.
        this(operation, true);
    }

    public DeleteResult(Operation operation, boolean actualDeletion)
    {
        super(operation, operation.getTargetNodeId(), null, -1, null, true, null);
        this.actualDeletion = actualDeletion;
    }

    /**
     * actualDeletion keeps its default of false here, so isNodeChanged reports no change after a
     * failed deletion.
     */
    public DeleteResult(Operation operation, Exception exception)
    {
        super(operation, asDidNotWrite(exception));
    }

    public boolean isActualDeletion()
    {
        return actualDeletion;
    }

    public void setActualDeletion(boolean actualDeletion)
    {
        this.actualDeletion = actualDeletion;
    }

    /**
     * A record that was already gone gives false even where the base result counts the write as
     * done.
     */
    @Override
    public boolean isNodeChanged()
    {
        return super.isNodeChanged() && actualDeletion;
    }
}
