/*
 * Supplies a ProtoMessage together with whether that message is complete.
 */
package unnamed;

public interface MessageSource {
    ProtoMessage getMessage();

    boolean isComplete();
}
