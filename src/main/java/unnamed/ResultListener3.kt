package unnamed

/**
 * Single-method callback delivering the chosen gender.
 */
public fun interface ResultListener3 {
    public fun onResult(gender: Gender)
}
