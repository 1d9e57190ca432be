// Stand-in for the maker's com.itworx.countdowntimer.CountDownClock: a TextView counting down to zero.
// Shows H:MM:SS (or MM:SS under an hour); a listener is told of each second and of the end.
package com.itworx.countdowntimer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountDownClock extends TextView {
    public interface CountdownListener {
        void onTick(long millisLeft);

        void onFinish();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private CountdownListener listener;
    private long endAt;          // uptime at which the count reaches zero, while running
    private long remaining;      // milliseconds left, while stopped
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long left = getRemainingMillis();
            show(left);
            if (left <= 0) {
                running = false;
                remaining = 0;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.onTick(left);
            long toNextSecond = left % 1000 == 0 ? 1000 : left % 1000;
            main.postDelayed(this, toNextSecond);
        }
    };

    public CountDownClock(Context context) {
        super(context);
    }

    public CountDownClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts) counting down from the given number of milliseconds; 0 or less finishes at once. */
    public void startCountDown(long millis) {
        main.removeCallbacks(tick);
        remaining = Math.max(0, millis);
        endAt = SystemClock.uptimeMillis() + remaining;
        running = true;
        tick.run();
    }

    /** Stops counting and keeps the time left; resumeCountDown() goes on from there. */
    public void stopCountDown() {
        if (!running) return;
        remaining = getRemainingMillis();
        running = false;
        main.removeCallbacks(tick);
    }

    public void resumeCountDown() {
        if (!running && remaining > 0) startCountDown(remaining);
    }

    public boolean isRunning() {
        return running;
    }

    public long getRemainingMillis() {
        return running ? Math.max(0, endAt - SystemClock.uptimeMillis()) : remaining;
    }

    @Override
    protected void onDetachedFromWindow() {
        main.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            main.removeCallbacks(tick);
            tick.run();
        }
    }

    private void show(long millis) {
        long s = (millis + 999) / 1000; // whole seconds still to go, rounded up
        long h = s / 3600, m = (s % 3600) / 60, sec = s % 60;
        setText(h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec) : String.format(Locale.US, "%02d:%02d", m, sec));
    }
}
