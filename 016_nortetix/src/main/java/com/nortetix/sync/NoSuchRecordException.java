package com.nortetix.sync;

/**
 * A record asked for by ID does not exist on the node.
 */
public class NoSuchRecordException extends DatabaseException
{
    public NoSuchRecordException(String message)
    {
        super(message);
    }
}
