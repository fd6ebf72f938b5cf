package unnamed;

/**
	* Predicate on a single {@code int} value.
	*/
public interface df0 {
	boolean a(int p0);
}
