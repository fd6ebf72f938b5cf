/*
 * When run, calls execute on the target that TaskHost.getTarget returns for owner.
 */
package unnamed;

public final class OwnerRunnable implements Runnable {

    public final TaskHost owner;

    public OwnerRunnable(TaskHost host) { owner = host; }

    @Override
    public final void run() { TaskHost.getTarget(owner).execute(); }
}
