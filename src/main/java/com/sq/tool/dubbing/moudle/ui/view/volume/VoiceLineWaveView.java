/*
 * Draws a scrolling waveform of thin volume bars, plus labelled markers and a position marker with
 * an elapsed-time bubble. Samples enter through onVolumeChange after start(), are scaled by the
 * running peak, and are inserted at the head of mList ahead of a tail of filler bars. onDraw turns
 * list indices into x positions through calLen and skips the columns hidden by a negative scroll
 * offset. The touch listener works only after setCanScroll(true): it drags that offset above the
 * bottom padding strip or moves the marker inside the strip, reports the scroll fraction to the
 * listener, and redraws.
 */
package com.sq.tool.dubbing.moudle.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sq.tool.dubbing.moudle.tool.ScreenMgr;
import com.sq.tool.dubbing.moudle.ui.util.time.AudioTimeFormatUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于实时音量波形绘制显示
 */

public class VoiceLineWaveView extends View {

    private String tag = "VoiceLineWaveView";
    protected Paint mPerViewPaint;
    private Paint mTagPaint;
    private Paint mMoveTagPaint;
    /**
     * Newest sample sits at index 0, because every insert goes to the head; the last mViewCount
     * entries are the filler 1s added by initData.
     */
    protected List<Short> mList;
    /**
     * 画的音柱距离
     */
    protected int mPerViewDistance = 5;
    /**
     * 画的音柱宽度
     */
    protected int mPerViewWidth;

    protected int mPerViewHeight;
    /**
     * Scroll position in columns, zero or negative; touch drags keep it within trap's range of
     * minus the recorded-sample count up to 0.
     */
    private int mOffset;

    /**
     * Every bar, tag and marker position has this many columns subtracted before calLen turns it
     * into pixels.
     */
    private int mPlaybackPos;
    private String mTagColor = "#1675FE";
    private float mRingRadius = 7f;
    /**
     * Height of the bottom strip used for marker touches; it holds a dp value until initData
     * converts it to pixels.
     */
    private int buttomPadding = 15;
    private float mInnerCircleRadius = 3f;

    private OnTouchScrollListener onTouchScrollListener;

    protected int mViewCount = 900; // 现实的音柱数量
    protected boolean mStarting = false;
    protected float mDefaultMaxVolume = 75;
    private float dp1 = 2f;
    protected int mMaxVolume = (int) mDefaultMaxVolume; // 最大音量
    protected int mMinVolume = 0; // 最小音量
    protected int mVoiceDbRange = mMaxVolume - mMinVolume;
    protected SecureRandom mRandom; // 随机因子
    protected int mTimeDelay = 20;
    protected EnVoiceType mVoiceType = EnVoiceType.DEFAULT;
    protected boolean mChanged = true;

    private static final String TAG_POS = "tag_position";
    private static final String TAG_INFO = "tag_info";
    List<HashMap<String, String>> tagList = new ArrayList<>();

    private boolean isDrawMoveTag;
    private boolean isShowTime;
    private long moveTagPos;
    private long alltime;
    private Context mContext;
    private int middlepos;

    private boolean isCanScroll;

    private float mTouchStart;
    private int mTouchInitialOffset;
    private boolean isTagTouch = false;

    /**
     * Pixels of bar height per volume unit; it starts at one dp and shrinks when
     * onVolumeChangeDefault raises mMaxVolume.
     */
    private float mScale = 1.0f;

    /**
     * Receives the scroll fraction, from 0 at the newest end to 1 at the oldest, after each drag
     * move.
     */
    public interface OnTouchScrollListener {
        void onTouchOffset(float offset);
    }


    public enum EnVoiceType {
        DEFAULT, RECORD_AND_TRANSLATE, RECODER
    }

    public VoiceLineWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawDataConfig(context);
    }

    public VoiceLineWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawDataConfig(context);
    }

    public VoiceLineWaveView(Context context) {
        super(context);
        initDrawDataConfig(context);
    }

    private void initDrawDataConfig(Context context) {
        this.mContext = context;
        mPerViewPaint = new Paint();
        mTagPaint = new Paint();
        mTagPaint.setColor(Color.parseColor("#73ACFE"));
        mTagPaint.setAntiAlias(true);
        mTagPaint.setStyle(Paint.Style.FILL);
        mTagPaint.setStrokeWidth(ScreenMgr.dp2px(mContext, 1.5f));

        mMoveTagPaint = new Paint();
        mMoveTagPaint.setTextSize(7);
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setAntiAlias(true);
        mMoveTagPaint.setStyle(Paint.Style.FILL);

        mPerViewWidth = ScreenMgr.dp2px(mContext, 0.5f);
        mPerViewDistance = ScreenMgr.dp2px(mContext, 0);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);

        initData(context);
        initAction();
    }

    private void initAction() {
        setFocusable(false);
        // Returning false while scrolling is disabled lets the event go on to other handlers;
        // otherwise every event is consumed.
        setOnTouchListener((v, event) -> {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (!isCanScroll) {
                return false;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.d(tag, "ACTION_DOWN " + event.getX() + "-" + event.getY());
                    // Only a press above the marker strip records a drag origin, so a press inside
                    // the strip leaves the previous origin in place.
                    if (event.getY() < getMeasuredHeight() - buttomPadding) {
                        mTouchStart = event.getX();
                        mTouchInitialOffset = mOffset;
                    }
                    // The time bubble shows for as long as a finger is down; up, cancel and any
                    // other action hide it.
                    isShowTime = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveAction(event);
                    break;
                case MotionEvent.ACTION_UP:
                    isShowTime = false;
                    break;
                default:
                    isShowTime = false;
                    break;
            }

            return true;
        });
    }

    /**
     * Above the strip, the finger's travel since the press is added to the starting offset and
     * then clamped; inside the strip, the marker follows the finger, but only to the left of the
     * end of the recorded data.
     */
    private void moveAction(MotionEvent event) {
        if (event.getY() < getMeasuredHeight() - buttomPadding) {
            float touchMove = mTouchStart - event.getX();
            mOffset = trap((int) (mTouchInitialOffset + touchMove));
        } else {
            if (event.getX() <= calLen(mList.size() - mViewCount - mPlaybackPos)) {
                isTagTouch = true;
                moveTagPos = (long) event.getX();
            }
        }

        Log.d(tag, "onFling " + mOffset);
        if (onTouchScrollListener != null) {
            int scrollable = mList.size() - mViewCount;
            // For example, with 1000 entries and 900 fillers, 100 are scrollable, so an offset of
            // -25 gives 0.25; with no recorded data the fraction is 0.
            float persent = scrollable > 0 ? (float) Math.abs(mOffset) / scrollable : 0f;
            onTouchScrollListener.onTouchOffset(persent);
        }
        invalidate();
    }

    private void initData(Context context) {
        mVoiceDbRange = mMaxVolume - mMinVolume;

        dp1 = ScreenMgr.dp2px(context, 1f);
        mScale = dp1;

        setVoiceType(VoiceLineWaveView.EnVoiceType.DEFAULT);

        mRandom = new SecureRandom();
        mList = new ArrayList<>(mViewCount);

        mRingRadius = ScreenMgr.dp2px(context, 0);
        mInnerCircleRadius = ScreenMgr.dp2px(context, mInnerCircleRadius);
        buttomPadding = ScreenMgr.dp2px(context, buttomPadding);

        // The filler tail keeps a full row of bars drawn before any sample arrives and is the
        // baseline that getVoiceVolum and trap subtract.
        for (int i = 0; i < mViewCount; i++) {
            mList.add((short) 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // mRingRadius is set to zero pixels in initData, so the bars use the full view height.
        mPerViewHeight = (int) (getHeight() - mRingRadius);

        mPerViewWidth = ScreenMgr.dp2px(mContext, 0.5f);
        mPerViewDistance = ScreenMgr.dp2px(mContext, 0);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);

        // Each layout puts the peak back to the default, so growth from loud input made before
        // this point is dropped.
        mMaxVolume = 75;
        mVoiceDbRange = mMaxVolume - mMinVolume;

        Log.d(tag, "mPerViewHeight:" + mPerViewHeight + " mPerViewWidth:" + mPerViewWidth + " mPerViewDistance:" + mPerViewDistance);
    }

    /**
     * The offset is limited to between minus the scrollable count and 0. With 1000 entries and 900
     * fillers, 5 becomes 0, -130 becomes -100 and -40 stays -40.
     */
    private int trap(int i) {
        int max = mList.size() - mViewCount;
        if (i > 0) {
            return 0;
        }
        if (max + i < 0) {
            return -max;
        }
        return i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // mOffset is zero or negative, so allLen grows by the scrolled amount and the loop skips
        // the leading columns that would index before the list.
        long allLen = mList.size() - mOffset;
        for (int i = 0; i < allLen; i++) {
            if (i + mOffset < 0) {
                continue;
            }
            short volume = mList.get(mOffset + i);

            float v1 = volume * mScale;
            // Bars are centred vertically: a scaled height of 20 in an 80-pixel view spans from 30
            // to 50.
            float top = (mPerViewHeight - v1) / 2;
            float buttom = mPerViewHeight - top;

            // Recorded samples are drawn in every column, but the filler tail is drawn only in
            // even columns.
            if (mOffset + i < mList.size() - mViewCount || i % 2 == 0) {
                canvas.drawLine(calLen(i - mPlaybackPos), top, calLen(i - mPlaybackPos), buttom, mPerViewPaint);
            }
        }

        for (int j = 0; j < tagList.size(); j++) {
            // A tag's stored position counts columns back from the end of the drawn range, so it
            // shifts along with scrolling.
            long posi = allLen - Integer.parseInt(tagList.get(j).get(TAG_POS)) - mPlaybackPos;
            long x = calLen(posi);
            mTagPaint.setColor(Color.parseColor("#FF73ACFE"));
            canvas.drawLine(x, 0, x, mPerViewHeight, mTagPaint);

            float measureText = mTagPaint.measureText(tagList.get(j).get(TAG_INFO));

            canvas.drawRoundRect(new RectF(x, 0, x + measureText + ScreenMgr.dp2px(mContext, 3) * 2, ScreenMgr.dp2px(mContext, 10)),
                    1, 1, mTagPaint);

            mTagPaint.setTextSize(ScreenMgr.dp2px(mContext, 8));
            mTagPaint.setColor(Color.WHITE);

            canvas.drawText(tagList.get(j).get(TAG_INFO),
                    x + ScreenMgr.dp2px(mContext, 3),
                    ScreenMgr.dp2px(mContext, 8), mTagPaint);

        }

        if (isDrawMoveTag) {
            // Pixel x of the first filler column, which is where the recorded data ends.
            long i1 = calLen(allLen - mViewCount - mPlaybackPos);

            int time = 0;
            if (isTagTouch) {
                // The elapsed time is the share of the data that lies to the right of the marker.
                // For example, with i1=800, the marker at 540 and alltime=60, this gives
                // 260*60/800=19 after integer division.
                time = (int) ((i1 - moveTagPos) * alltime / i1);
            } else {
                moveTagPos = i1;
                middlepos = pixToIndex(getMeasuredWidth() / 2);
                // When the data is shorter than half the view, the marker stays at the data's end
                // with time 0; otherwise it is pinned at the centre.
                if (i1 < getMeasuredWidth() / 2) {
                } else {
                    moveTagPos = getMeasuredWidth() / 2;
                    time = (int) ((i1 - moveTagPos) * alltime / i1);
                }
            }

            drawMoveTag(canvas, (int) (moveTagPos), mPerViewHeight, time);
        }
    }


    /**
     * Scales a value by the default peak of 75, with a floor of 1, and clears mChanged so the next
     * onVolumeChangeDefault call adds jitter.
     */
    private void updateVolumeData(double volume) {
        if (!mStarting) {
            return;
        }

        double db = volume * mDefaultMaxVolume;

        if (db < 1) {
            db = 1;
        }
        mList.add(0, (short) db);
        mChanged = false;
    }

    /**
     * Convert the pixels to index
     */
    private int pixToIndex(int pix) {
        // Guards the division when the bar width and gap both round to zero pixels.
        if (mPerViewWidth + mPerViewDistance == 0) {
            return 0;
        }
        return (pix + mPerViewWidth) / (mPerViewWidth + mPerViewDistance) + mViewCount + mPlaybackPos + mOffset;
    }

    /**
     * Convert the index to pixels
     */
    private long calLen(long index) {
        // With a gap of 0 and a width of 2 pixels, index 5 maps to 8 and index 0 maps to -2, so
        // the newest bar sits just past the left edge.
        return (index - 1) * mPerViewWidth + index * mPerViewDistance;
    }

    public List<Short> getVoiceVolum() {

        List<Short> shorts = null;
        // Returns only the recorded samples, newest first, without the filler tail. Returns null
        // when nothing has been recorded. The result is a copy, so later inserts at index 0 do
        // not affect it.
        if (mList.size() > mViewCount) {
            shorts = new ArrayList<>(mList.subList(0, mList.size() - mViewCount));
        }

        return shorts;
    }

    /**
     * The stem stops at the top of the ring; an outer circle in the tag colour and a lighter inner
     * circle then mark the bottom end.
     */
    private void drawMoveTag(Canvas canvas, int pos, int height, int duration) {
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setStrokeWidth(ScreenMgr.dp2px(mContext, 1.5f));
        canvas.drawLine(pos, 0, pos, height - mRingRadius, mMoveTagPaint);
        canvas.drawCircle(pos, height, mRingRadius, mMoveTagPaint);
        mMoveTagPaint.setColor(Color.parseColor("#73ACFE"));
        canvas.drawCircle(pos, height, mInnerCircleRadius, mMoveTagPaint);
        if (isShowTime) {
            // The duration is multiplied by 1000 before it goes to the formatter.
            String str = AudioTimeFormatUtil.formatDurationMillionSecond(duration * 1000);
            mMoveTagPaint.setStyle(Paint.Style.FILL);
            mMoveTagPaint.setColor(Color.parseColor(mTagColor));
            canvas.drawRoundRect(new RectF(pos - ScreenMgr.dp2px(mContext, 20), 0,
                            pos + ScreenMgr.dp2px(mContext, 20), ScreenMgr.dp2px(mContext, 13)),
                    1, 1, mMoveTagPaint);

            mMoveTagPaint.setTextSize(ScreenMgr.dp2px(mContext, 10));
            mMoveTagPaint.setColor(Color.WHITE);

            // Half the text width is subtracted so the label is centred on the 40-dp bubble around
            // pos.
            canvas.drawText(str,
                    pos - (float) (mMoveTagPaint.measureText(str) * 0.5),
                    ScreenMgr.dp2px(mContext, 10), mMoveTagPaint);
        }
    }

    /**
     * Ignored until start(); each accepted value adds one column and schedules a redraw.
     */
    public void onVolumeChange(double volume) {
        if (!mStarting) {
            return;
        }
        onVolumeChangeDefault(volume);

        invalidate();
    }

    private void onVolumeChangeDefault(double volume) {

        // A louder value than the peak raises mMaxVolume up to 3 times the default. For example, a
        // value of 150 sets the peak to 150, so mScale becomes 0.5 dp and all bars shrink by half.
        double db = volume <= mMinVolume ? 0 : volume - mMinVolume;

        if (db > mMaxVolume && mMaxVolume > 0) {
            if (db > mDefaultMaxVolume * 3) {
                db = (int) (mDefaultMaxVolume * 3);
            }
            mMaxVolume = (int) db;//实时更新音量的最大幅度
            mScale = mDefaultMaxVolume / mMaxVolume * dp1;
            Log.d(tag, "onVolumeChangeDefault " + mScale + " mMaxVolume:" + mMaxVolume);
        }

        short dbs = (short) db;
        if (dbs < 1) {
            dbs = 1;
        }
        if (mStarting) {
            // Jitter of 0 to 24 is added only when mChanged is false, which only updateVolumeData
            // sets; this method resets it to true before returning.
            if (mChanged) {
                mList.add(0, (short) (dbs % 32767));
            } else {
                mList.add(0, (short) ((dbs + mRandom.nextInt(25)) % 32767));
            }
            mChanged = false;
        }
        mChanged = true;
    }


    /**
     * @param type {@link VoiceLineWaveView.EnVoiceType}
     */
    public void setVoiceType(EnVoiceType type) {
        mVoiceType = type;
    }

    public void start() {
        mStarting = true;
    }

    public void stop() {
        mStarting = false;
    }

    /**
     * Unlike a drag, this value is not clamped by trap.
     */
    public void setMoveOffset(int offset) {
        this.mOffset = offset;
    }

    /**
     * Total duration that the marker's time is scaled against.
     */
    public void setAudioAllTime(long alltime) {
        this.alltime = alltime;
    }

    public void setCanScroll(boolean canScroll) {
        this.isCanScroll = canScroll;
    }

    public void setListener(OnTouchScrollListener listener) {
        this.onTouchScrollListener = listener;
    }

}
