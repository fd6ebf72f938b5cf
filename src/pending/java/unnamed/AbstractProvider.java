/*
 * Answers lookups through the subclass's providers: a single instance comes from getProvider, or
 * null when none exists, and a set comes from getSetProvider.
 */
package unnamed;

import java.util.Set;

public abstract class AbstractProvider implements ValueRequest {

    @Override
    public <T> T getInstance(Class<T> type) {
        Provider3<T> provider = this.getProvider(type);
        if (provider == null) {
            return null;
        }

        return provider.get();
    }

    @Override
    public <T> Set<T> getAll(Class<T> type) {
        return this.getSetProvider(type).get();
    }
}
