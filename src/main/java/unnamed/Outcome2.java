package unnamed;

/**
 * Result of an operation that reports whether it succeeded.
 */
public interface Outcome2 {

	/**
	 * True when the operation completed successfully.
	 */
	boolean isSuccess();
}
