/*
 * Stateless singleton Transformer2 whose transform passes each request straight to a
 * TransportRegistrar component lambda and returns the result.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

public final class ComponentFactory implements Transformer2 {
    public static Transformer2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object transform(ValueRequest request) {
        return TransportRegistrar._lambda$getComponents$0(request);
    }

    public static final ComponentFactory INSTANCE = new ComponentFactory();
}
