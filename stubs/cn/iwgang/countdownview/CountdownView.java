// Stand-in for the CountdownView library's view (cn.iwgang.countdownview): a TextView that counts
// down to zero, shows the fields its DynamicConfig turns on and reports the end.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that sets its text on each tick, whereas the library's CountdownView extends View and
 * draws its fields itself.
 */
public class CountdownView extends TextView {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private DynamicConfig config = new DynamicConfig();
    private OnCountdownEndListener onCountdownEndListener;
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = endTime - SystemClock.elapsedRealtime();
            show(Math.max(remain, 0));
            if (remain <= 0) {
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            } else {
                postDelayed(this, Math.min(remain, config.showMillisecond ? 10 : 1000));
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the config, so the text changes at the next tick and never after the end; the
     * library's dynamicShow redraws the view at once.
     */
    public void dynamicShow(DynamicConfig config) {
        this.config = config;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    public void start(long millis) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        StringBuilder text = new StringBuilder();
        if (config.showDay) {
            text.append(seconds / 86400).append("天");
        }
        if (config.showHour) {
            text.append(String.format("%02d:", config.showDay ? seconds / 3600 % 24 : seconds / 3600));
        }
        if (config.showMinute) {
            text.append(String.format("%02d:", seconds / 60 % 60));
        }
        if (config.showSecond) {
            text.append(String.format("%02d", seconds % 60));
        }
        if (config.showMillisecond) {
            text.append(String.format(".%02d", millis % 1000 / 10));
        }
        setText(text);
    }
}
