package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * An abstract base class for common implementation of [CoroutineContext.Element] s that have fixed statically known [key].
 */
public abstract class AbstractContextElement(
    override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element
