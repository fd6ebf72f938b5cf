/*
 * Contract for something that has a size, a ready check and a ContainerRecord state.
 */
package unnamed;

public interface Sessionable {

    int size();

    boolean isReady();

    ContainerRecord getState();
}
