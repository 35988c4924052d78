package com.nortetix.mirror.model;

/**
 * How the database fills in a column by itself.
 */
public enum AutoEnter
{
    None, Unknown, Other, Sequential, SequentialCalc, UUID, CreationTimestamp, CreationDate, CreationTime, CreationAccountName,
    ModificationTimestamp, ModificationDate, ModificationTime, ModificationAccountName
}
