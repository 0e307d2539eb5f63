// Stand-in for CountdownView (cn.iwgang.countdownview): shows the time left as [d:]HH:mm:ss[.SS] and counts it down to zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * As the library does by default, a hidden field's time is not carried into the next one: with
 * days hidden, 26 hours show as 02:00:00.
 * When the count reaches zero the end listener is called with this view.
 */
public class CountdownView extends TextView {
    private boolean isShowDay;
    private boolean isShowHour = true;
    private boolean isShowMillisecond;
    private long mRemainTime;
    private CountDownTimer mTimer;
    private OnCountdownEndListener mOnCountdownEndListener;
    private OnCountdownIntervalListener mOnCountdownIntervalListener;
    private long mInterval;
    private long mLastIntervalRemain;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        updateShow(0);
    }

    /** Counts down from millisecond; nothing happens for a time of zero or less. */
    public void start(long millisecond) {
        stop();
        if (millisecond <= 0) {
            return;
        }
        updateShow(millisecond);
        mLastIntervalRemain = millisecond;
        mTimer = new CountDownTimer(millisecond, isShowMillisecond ? 10 : 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
                if (mOnCountdownIntervalListener != null && mLastIntervalRemain - millisUntilFinished >= mInterval) {
                    mLastIntervalRemain = millisUntilFinished;
                    mOnCountdownIntervalListener.onInterval(CountdownView.this, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                mTimer = null;
                updateShow(0);
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /** Goes on counting from the time left on show, if any is left and the count is stopped. */
    public void restart() {
        if (mTimer == null && mRemainTime > 0) {
            start(mRemainTime);
        }
    }

    public void allShowZero() {
        stop();
        updateShow(0);
    }

    /** Shows ms as the time left, without starting the count. */
    public void updateShow(long ms) {
        mRemainTime = Math.max(ms, 0);
        long hours = mRemainTime / 3600000 % 24;
        long minutes = mRemainTime / 60000 % 60;
        StringBuilder text = new StringBuilder();
        if (isShowDay) {
            text.append(getDay()).append(':');
        }
        if (isShowHour) {
            text.append(String.format(Locale.ROOT, "%02d:", hours));
        }
        text.append(String.format(Locale.ROOT, "%02d:%02d", minutes, getSecond()));
        if (isShowMillisecond) {
            text.append(String.format(Locale.ROOT, ".%02d", mRemainTime % 1000 / 10));
        }
        setText(text);
    }

    public void dynamicShow(DynamicConfig config) {
        if (config == null) {
            return;
        }
        if (config.isShowDay != null) {
            isShowDay = config.isShowDay;
        }
        if (config.isShowHour != null) {
            isShowHour = config.isShowHour;
        }
        if (config.isShowMillisecond != null) {
            isShowMillisecond = config.isShowMillisecond;
        }
        updateShow(mRemainTime);
    }

    public int getDay() {
        return (int) (mRemainTime / 86400000);
    }

    public int getSecond() {
        return (int) (mRemainTime % 60000 / 1000);
    }

    public long getRemainTime() {
        return mRemainTime;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    /** Calls listener about every interval ms while counting, with the time left. */
    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        mInterval = interval;
        mOnCountdownIntervalListener = listener;
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
