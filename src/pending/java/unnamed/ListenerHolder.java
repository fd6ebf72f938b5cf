/*
 * Accepts a ServiceHost in its constructor but keeps no reference and holds no state.
 */
package unnamed;

public class ListenerHolder {
    public ListenerHolder(ServiceHost host) {}
}
