package unnamed

/**
 * Success of a restore from My Cloud.
 */
class RestoreFromMyCloudSuccess
