package com.nortetix.exception;

/**
 * Carries a checked exception through code that may only throw unchecked ones (lambdas, suppliers).
 */
public class NestedException extends RuntimeException {

	public NestedException(Throwable cause) {
		super(cause);
	}

	/**
	 * Throws the cause if it is of the given checked type, else throws this exception again.
	 */
	public <T extends Throwable> void rethrow(Class<T> type) throws T {
		if (type.isInstance(getCause())) {
			throw type.cast(getCause());
		}
		throw this;
	}
}
