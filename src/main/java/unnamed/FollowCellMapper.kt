/*
 * Turns each FollowInfo into an EditFollowViewModel with its id, name and type, keeping the list
 * order.
 */
package unnamed

fun List<FollowInfo>.mapToFollowCellAdapterItem() =
        map {
            EditFollowViewModel(
                    it.id,
                    it.name,
                    it.type
            )
        }
