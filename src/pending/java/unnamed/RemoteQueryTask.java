/*
 * Callable that runs one remote fetch with three string arguments. call first makes sure the
 * owner's service is connected, then passes the arguments to that service's client and returns the
 * fetched result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RemoteQueryTask
  implements Callable {
  public final ServiceHolder owner;
  public final String firstArg;
  public final String secondArg;
  public final String thirdArg;

  public RemoteQueryTask(ServiceHolder owner, String firstArg, String secondArg, String thirdArg)
  {
    this.owner = owner;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }

  @Override
  public final Object call() {
    ServiceHolder.getService(this.owner).ensureConnected();
    return ServiceHolder.getService(this.owner).getClient().fetch(this.firstArg, this.secondArg, this.thirdArg);
  }
}
