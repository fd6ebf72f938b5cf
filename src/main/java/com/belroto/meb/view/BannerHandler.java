/*
 * Auto-advances an EndlessViewPager on the main thread. start() schedules the advance runnable,
 * which calls showNextPage and re-posts itself every INTERVAL_MS while the running flag is set.
 * stop() clears both the flag and the queue. A drag reported to onPageScrollStateChanged restarts
 * the countdown, so the user's swipe is not followed at once by an automatic move.
 */
package com.belroto.meb.view;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the banner pager on by itself every few seconds while started; a swipe by the user
 * starts the wait again.
 */
public class BannerHandler implements ViewPager.OnPageChangeListener {
    public static final long INTERVAL_MS = 4000L;

    private final EndlessViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running = false;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // Catches a run that was already dequeued when stop() cleared the flag.
            if (!running) {
                return;
            }
            viewPager.showNextPage();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerHandler(EndlessViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void start() {
        // Removing any pending run first keeps repeated start() calls from stacking timers that
        // would advance the pager faster.
        handler.removeCallbacks(advance);
        running = true;
        handler.postDelayed(advance, INTERVAL_MS);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(advance);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (running && state == ViewPager.SCROLL_STATE_DRAGGING) {
            start();
        }
    }
}
