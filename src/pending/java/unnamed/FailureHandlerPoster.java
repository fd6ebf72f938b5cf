/*
 * Failure listener that ignores the error and posts a fixed Runnable to the handler obtained from
 * its HandlerHolder.
 */
package unnamed;

public final class FailureHandlerPoster
  implements FailureListener
{
  public final HandlerHolder owner;
  
  public final Runnable action;
  
  public FailureHandlerPoster(HandlerHolder owner, Runnable action) {
    this.owner = owner;
    this.action = action;
  }
  
  @Override
  public final void onFailure(Throwable throwable) {
    HandlerHolder.getHandler(this.owner).post(this.action);
  }
}
