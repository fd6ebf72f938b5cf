/*
 * Event loop bound to the thread given at construction.
 */
package unnamed

class ThreadDispatcher(override val thread: Thread) : BaseEventLoop()
