/*
 * Declares access to a time in milliseconds, a default Moment and a resolve step.
 */
package unnamed;

public interface TimeSource {

    Moment resolve(Moment date);

    Moment getDefault();

    long getTimeMillis();
}
