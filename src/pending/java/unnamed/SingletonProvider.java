/*
 * Shared, stateless Transformer2 that passes each ValueRequest to ValueFactories.create and
 * returns its result.
 */
package unnamed;

public final class SingletonProvider implements Transformer2 {

  public static final SingletonProvider INSTANCE = new SingletonProvider();

  public static Transformer2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object transform(ValueRequest request) {
    return ValueFactories.create(request);
  }
}
