/*
 * When called, fetches the service from the holder and calls checkReady() on it. It then fetches
 * the service again and returns the result of its store's query with the three stored strings, in
 * the order they were given.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DelegatingServiceCall implements Callable {
    public final ServiceHolder serviceHolder;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public DelegatingServiceCall(ServiceHolder serviceHolder, String firstValue, String secondValue, String thirdValue) {
        this.serviceHolder = serviceHolder;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object call() {
        ServiceHolder.getService(this.serviceHolder).checkReady();
        return ServiceHolder.getService(this.serviceHolder).getStore().query(this.firstValue, this.secondValue, this.thirdValue);
    }
}
