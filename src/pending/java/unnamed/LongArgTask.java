/*
 * Captures an owner and a long so that a later run passes both to the static LookupOwner.lookup.
 */
package unnamed;

public final class LongArgTask implements Runnable {
    public final LookupOwner owner;
    public final long value;

    public LongArgTask(LookupOwner owner, long value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        LookupOwner.lookup(this.owner, this.value);
    }
}
