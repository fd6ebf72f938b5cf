/*
 * A BaseEntity subclass built from a description string passed to its constructor.
 */
package unnamed

class DescribedFailure(
    description: String,
) : BaseEntity()
