/*
 * Declares a public class in the retry package with no declared members.
 */
package net.jcip.retry;

public class Java6RetryPolicies {
}
