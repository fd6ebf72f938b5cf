/*
 * Logging contract with four message-only levels, plus error, which also takes a Throwable.
 */
package unnamed;

public interface TagManagerLoggerInterface {
    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(String message, Throwable t);

    void verbose(String message);
}
