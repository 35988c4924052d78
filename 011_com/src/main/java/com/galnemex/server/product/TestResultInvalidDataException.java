/*
 * Unchecked exception raised when test result data fails validation, such as an unknown statistic
 * type, a null string field, a missing productVersion or an unknown statistic id. Because it
 * extends RuntimeException, constructors and setters throw it without declaring it and callers
 * need no catch.
 */
package com.galnemex.server.product;

//###############################################################################################################################
// TestResultInvalidDataException
//###############################################################################################################################
public class TestResultInvalidDataException extends RuntimeException
{
//===============================================================================================================================
// Constructors
//===============================================================================================================================
public TestResultInvalidDataException()
{
    super();
}
public TestResultInvalidDataException(String message)
{
    super(message);
}
public TestResultInvalidDataException(String message, Throwable cause)
{
    super(message, cause);
}
public TestResultInvalidDataException(Throwable cause)
{
    super(cause);
}


}
