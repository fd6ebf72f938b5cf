/*
 * Base for job nodes: always active, owning no node list, and disposing by removing itself from
 * its job.
 */
package unnamed

internal abstract class AbstractJobNode<out J : Job>(
    @JvmField val job: J
) : Disposable, JobNode, ErrorHandlerBase() {

    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null

    override fun dispose() = (job as BaseJob).remove(this)
}
