package unnamed;

/**
 * Result of an operation that reports whether it succeeded.
 */
public interface OperationResult {

	/**
	 * True when the operation completed successfully.
	 */
	boolean isSuccess();
}
