package unnamed;

/**
	* Predicate on a single {@code int} value.
	*/
public interface IntPredicate {
	boolean test(int value);
}
