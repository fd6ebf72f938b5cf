/*
 * Static logging entry points that each forward a message to one shared TagManagerLoggerInterface.
 */
package unnamed;

public final class LogFacade {

    /**
     * Public and non-final, so assigning another logger here redirects every method below.
     */
    public static TagManagerLoggerInterface logger = new TagManagerLogger();

    public static void logError(String message, Throwable throwable) {
        logger.error(message, throwable);
    }

    public static void logWarning(String message) {
        logger.warn(message);
    }

    public static void logInfo(String message) {
        logger.debug(message);
    }

    public static void logDebug(String message) {
        logger.verbose(message);
    }

    public static void logVerbose(String message) {
        logger.info(message);
    }
}
