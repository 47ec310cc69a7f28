/*
 * A checked exception that carries only a message, with no chained cause.
 */
package errors;

/**
 * Thrown when settings text cannot be turned into a valid model object.
 */
public final class ValidationException extends Exception {

	public ValidationException(final String message) {

		super(message);
	}
}
