package com.nortetix.fm;

/**
 * Messages for FileMaker's numeric error codes: the same table as the FileMaker driver's.
 */
public class ErrorCodes extends com.nortetix.fmpjdbc.ErrorCodes {
}
