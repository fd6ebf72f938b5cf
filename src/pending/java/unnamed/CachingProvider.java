package unnamed;

import android.content.Context;

/**
 * Returns a stored value, or creates and stores one. getOrCreate tries the subclass's load, then
 * the fallback provider or the factory, and stores the result through save. The method is
 * synchronized, so concurrent callers on one instance wait for each other.
 */
public abstract class CachingProvider<T> implements Provider<T> {
  public final Provider<T> fallback;
  
  public CachingProvider(Provider<T> fallback) {
    this.fallback = fallback;
  }
  
  public abstract T load(Context context);
  
  public abstract void store(Context context, T value);
  
  @Override
  public final synchronized T getOrCreate(Context context, Factory<T> factory) {
    T value = load(context);
    if (value == null) {
      if (this.fallback != null) {
        value = this.fallback.getOrCreate(context, factory);
      } else {
        value = factory.create(context);
      } 
      save(context, value);
    } 
    return value;
  }
  
  public final void save(Context context, T value) {
    if (value != null) {
      store(context, value);
      return;
    } 
    // throw null raises a NullPointerException, so getOrCreate fails if neither the fallback nor
    // the factory produced a value.
    throw null;
  }
}
