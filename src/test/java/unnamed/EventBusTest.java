package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    static final List<String> calls = new ArrayList<>();

    public static class SearchListener {
        final String name;
        SearchListener(String name) { this.name = name; }

        @Subscribe
        public void onSearch(SearchEvent event) { calls.add(name + ":" + event.getTabName()); }

        public void notAnnotated(SearchEvent event) { calls.add(name + ":unannotated"); }
    }

    public static class AnyEventListener {
        @Subscribe
        public void onAnything(Object event) { calls.add("any:" + event.getClass().getSimpleName()); }
    }

    public static class FailingListener {
        @Subscribe
        public void onSearch(SearchEvent event) { throw new IllegalStateException("boom"); }
    }

    @Test
    public void deliversByParameterTypeInRegistrationOrderUntilUnregistered() {
        calls.clear();
        EventBus bus = new EventBus();
        SearchListener first = new SearchListener("first");
        bus.register(first);
        bus.register(new FailingListener());
        bus.register(new AnyEventListener());
        bus.register(new SearchListener("second"));
        bus.register(first);

        bus.post(new SearchEvent("tag"));
        bus.post(new ForceSyncEvent());
        bus.unregister(first);
        bus.post(new SearchEvent("book"));

        assertEquals(Arrays.asList(
                "first:tag", "any:SearchEvent", "second:tag",
                "any:ForceSyncEvent",
                "any:SearchEvent", "second:book"), calls);
    }

    @Test
    public void busExtensionsRegisterWithTheDefaultBusOnTheMainThread() {
        calls.clear();
        SearchListener listener = new SearchListener("screen");
        BusExtKt.subscribeBus(listener);
        BusExtKt.postBus(new SearchEvent("category"));
        BusExtKt.unsubscribeBus(listener);
        BusProvider.post(new SearchEvent("gone"));

        assertEquals(Arrays.asList("screen:category"), calls);
    }

    @Test
    public void anEventPostedOffTheMainThreadIsDeliveredOnTheMainThread() throws Exception {
        calls.clear();
        EventBus bus = new EventBus();
        List<Thread> threads = new ArrayList<>();
        bus.register(new Object() {
            @Subscribe
            public void onSearch(SearchEvent event) {
                threads.add(Thread.currentThread());
            }
        });
        Thread poster = new Thread(() -> bus.post(new SearchEvent("sync")));
        poster.start();
        poster.join();
        assertEquals(0, threads.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), threads);
    }
}
