/*
 * Seven lifecycle states a task moves through, STARTING through FAILED.
 */
package unnamed

enum class TaskState {
    STARTING,

    RUNNING,

    PAUSED,

    CANCELED,

    COMPLETED,

    RECOVERING,

    FAILED
}
