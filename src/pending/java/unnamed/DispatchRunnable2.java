/*
 * Deferred call that passes item.value to presenter.handle, reading the value when run rather than
 * when created.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {

    public final ActionHandler presenter;
    public final ItemWrapper item;

    @Override
    public final void run() { presenter.handle(item.value); }

    public DispatchRunnable2(ActionHandler presenter, ItemWrapper item) {
        this.presenter = presenter;
        this.item = item;
    }
}
