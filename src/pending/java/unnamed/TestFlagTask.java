/*
 * ScreenListener for a ServiceHost: runTestFlag asks the owner's service for a test flag with the
 * stored callback and flag, and runCallback answers the callback with null.
 */
package unnamed;

public final class TestFlagTask extends ServiceHost.ScreenListener {
  public final ServiceHost owner;
  public final ScreenCallback callback;
  public final int flag;

  public TestFlagTask(ServiceHost owner, ScreenCallback callback, int flag) {
    // owner.super() ties this inner-class subclass to its enclosing ServiceHost.
    owner.super();
    this.owner = owner;
    this.callback = callback;
    this.flag = flag;
  }

  @Override
  public final void runTestFlag() {
    ServiceHost.getService(owner).getTestFlag(this.callback, flag);
  }

  @Override
  public final void runCallback() {
    callback.onResult(null);
  }
}
