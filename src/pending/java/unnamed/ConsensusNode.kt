/*
 * Settles one value per node. The first proposal stored into _consensus by compare-and-set wins.
 * Every caller of decide then has that winner passed to storeDecision, whether or not its own
 * proposal won.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class ConsensusNode<T> : ConsensusBase() {
    @JvmField
    @Volatile
    var _consensus: Any? = undecided

    final override fun decide(demand: Any?) =
        _consensus.let { if (it === undecided) (demand as T).proposeValue().resolveConsensus() else it }
            .also { (demand as T).storeDecision(it) }

    abstract fun T.proposeValue(): Any?
    abstract fun T.storeDecision(decision: Any?)

    fun Any?.resolveConsensus() = if (tryDecide()) this else _consensus
    /**
     * Rejects the undecided marker as a proposal, since storing it would leave the node open.
     */
    fun Any?.tryDecide(): Boolean {
        check(this !== undecided)
        return CONSENSUS_UPDATER.compareAndSet(this@ConsensusNode, undecided, this)
    }

    companion object {
        @JvmField
        val CONSENSUS_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusNode::class.java, Any::class.java, "_consensus")
    }
}
