/*
 * Draws a scrolling bar waveform of recorded volume. Each new sample is inserted at the front of
 * mList, so the newest bar sits at the left, and mViewCount placeholder bars of height 1 trail at
 * the end. After start(), callers feed levels through onVolumeChange, which normalizes, clamps and
 * inserts the sample and then requests onDraw. When scrolling is enabled, dragging the upper area
 * shifts mOffset (bounded by trap) and reports a 0..1 position to the listener. Dragging the
 * bottom strip moves a time marker whose time is derived from its pixel distance across the
 * recorded width, and addTag pins numbered markers to the sample count at tagging time.
 */
package com.sq.tool.dubbing.moudle.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sq.tool.dubbing.moudle.tool.ScreenMgr;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.time.AudioTimeFormatUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceLineTwoWaveView extends View {
    private Context mContext;
    private String tag = "VoiceLineWaveView";
    protected Paint mPerViewPaint;
    private Paint mTagPaint;
    protected int mPerViewWidth;
    protected int mPerViewDistance = 5;
    /**
     * Samples are stored newest first, and the last mViewCount entries are placeholders, so the
     * recorded count is size minus mViewCount.
     */
    protected List<Short> mList;
    protected SecureRandom mRandom;
    /**
     * After trap this is zero or negative, and its magnitude is how many bar slots the drawing is
     * pushed to the right.
     */
    private int mOffset;//移动结束到当前点的距离
    private Paint mMoveTagPaint;//移动标记画笔
    private boolean isDrawMoveTag;//是否绘制移动标记
    private String mTagColor = "#1675FE";
    private float mRingRadius = 7; //录音时上方圆圈外圆半径
    private float mInnerCircleRadius = 3;//内圆半径
    private float mTouchStart; //x坐标初始位置
    private int mTouchInitialOffset;
    private long moveTagPos;//移动标记位置
    private boolean isShowTime;//是否展示时间
    private int mPlaybackPos;//播放位置
    /**
     * Total duration that the recorded width maps onto; onDraw scales it by the marker position.
     */
    private long alltime;
    private boolean isCanScroll;
    private OnTouchScrollListener onTouchScrollListener;
    private int middlepos;
    protected int mPerViewHeight;
    public enum EnVoiceType { //音量类型TODO 目前只实现默认样式点样式
        DEFAULT, RECORD_AND_TRANSLATE, RECODER
    }

    /**
     * Each tag maps strings: the sample count when tagged, a 1-based label and the tag time.
     */
    List<HashMap<String, String>> tagList = new ArrayList<>();
    private static final String TAG_POS = "tag_position";
    private static final String TAG_INFO = "tag_info";
    private static final String TAG_TIME = "tag_time";

    protected int mViewCount = 900;
    protected boolean mStarting = false;
    protected float mDefaultMaxVolume = 75;
    private float dp1 = 2.0f;
    private int buttomPadding = 15;
    protected int mMaxVolume = (int) mDefaultMaxVolume, mMinVolume = 0, mVoiceDbRange = mMaxVolume - mMinVolume;
    protected int mTimeDelay = 20;
    protected EnVoiceType mVoiceType = EnVoiceType.DEFAULT;
    protected boolean mChanged = true;
    /**
     * Pixels per volume unit; it starts at one dp and shrinks as mMaxVolume rises, so the loudest
     * sample keeps drawing 75 dp tall.
     */
    private float mScale = 1.0f;

    private boolean isTagTouch = false;

    public VoiceLineTwoWaveView(Context context) {
        super(context);
        initDrawDataConfig(context);
    }

    public VoiceLineTwoWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawDataConfig(context);
    }

    public VoiceLineTwoWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawDataConfig(context);
    }

    private void initDrawDataConfig(Context context) {
        this.mContext = context;
        //画view的画笔
        mPerViewPaint = new Paint();

        mTagPaint = new Paint();
        mTagPaint.setColor(Color.parseColor("#73ACFE"));
        mTagPaint.setAntiAlias(true);
        mTagPaint.setStyle(Paint.Style.FILL);
        mTagPaint.setStrokeWidth(ScreenMgr.dp2px(mContext, 1.5f));

        //画移动标记的画笔
        mMoveTagPaint = new Paint();
        mMoveTagPaint.setTextSize(7);
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setAntiAlias(true);//去锯齿
        mMoveTagPaint.setStyle(Paint.Style.FILL);

        // Bars are half a dp wide with no gap, so calLen reduces to (i - 1) times the width.
        mPerViewWidth = ScreenMgr.dp2px(mContext, 0.5f);
        mPerViewDistance = ScreenMgr.dp2px(mContext, 0);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);//去锯齿
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        initData(context);
        initAction();
    }

    private void initAction() {
        setFocusable(false);
        setOnTouchListener((view, event) -> {
            int action = (event.getAction() & MotionEvent.ACTION_MASK);
            // Returning false leaves the event unconsumed while scrolling is off, and no state
            // changes.
            if (!isCanScroll) return false;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Only touches above the bottom strip of buttomPadding height start a scroll,
                    // but any press shows the time label.
                    if (event.getY() < getMeasuredHeight() - buttomPadding) {
                        mTouchStart = event.getX();
                        mTouchInitialOffset = mOffset;
                    }
                    isShowTime = true;
                    break;
                case MotionEvent.ACTION_UP:
                    isShowTime = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveAction(event);
                    break;
                default:
                    isShowTime = false;
                    break;
            }
            return true;
        });
    }

    private void moveAction(MotionEvent event) {
        // Example: with 300 recorded samples, a start x of 500, an initial offset of 0 and the
        // finger at 600, this gives 0 + (500 - 600) = -100, inside trap's range of -300..0.
        if (event.getY() < getMeasuredHeight() - buttomPadding) {
            mOffset = trap((int) (mTouchInitialOffset +
                    (mTouchStart - event.getX())));
        } else {
            // In the bottom strip the marker follows the finger only while x stays within the
            // recorded width, measured without the scroll offset.
            if (event.getX() <= calLen(mList.size() - mViewCount - mPlaybackPos)) {
                isTagTouch = true;
                moveTagPos = (long) event.getX();
            }
        }
        if (onTouchScrollListener != null) {
            int scrollable = mList.size() - mViewCount;
            // Because trap bounds |mOffset| by the recorded count, p runs from 0 to 1; 200
            // recorded samples at offset -50 give 0.25.
            float p = scrollable > 0 ? (float) Math.abs(mOffset) / scrollable : 0f;
            onTouchScrollListener.onTouchOffset(p);
        }
        invalidate();
    }


    private void initData(Context context) {
        mVoiceDbRange = mMaxVolume - mMinVolume; //最大音量分贝值与最小音量分贝值的差值
        dp1 = ScreenMgr.dp2px(context, 1);
        mScale = dp1;
        setVoiceType(EnVoiceType.DEFAULT);
        mRandom = new SecureRandom();
        mList = new ArrayList<>(mViewCount);
        mRingRadius = ScreenMgr.dp2px(context, 0);
        mInnerCircleRadius = ScreenMgr.dp2px(context, 3);
        // buttomPadding holds 15 before this line and 15 dp in pixels after it, so this conversion
        // must run once.
        buttomPadding = ScreenMgr.dp2px(context, buttomPadding);
        // The placeholder bars draw a flat line before any sample arrives and keep the indexes
        // used by onDraw and trap non-negative.
        for (int i = 0; i < mViewCount; i++) {
            mList.add((short) 1);
        }
    }

    public void onVolumeChange(double volume) {
        if (!mStarting) {
            return;
        }
        onVolumeChangeDefault(volume);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // mRingRadius is 0 dp, so bars use the full view height.
        mPerViewHeight = (int) (getHeight() - mRingRadius);
        mPerViewWidth = ScreenMgr.dp2px(mContext, 0.5f);
        mPerViewDistance = ScreenMgr.dp2px(mContext, 0);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);//去锯齿
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        // Restores the default peak, but mScale keeps any shrink applied while recording.
        mMaxVolume = (int) (75);
        mVoiceDbRange = mMaxVolume - mMinVolume; //最大音量分贝值与最小音量分贝值的差值
    }


    /**
     * Clamps a scroll offset to the range -recordedCount..0: with 300 recorded samples, -350
     * becomes -300 and 20 becomes 0.
     */
    private int trap(int offset) {
        int startIndex = mList.size() - mViewCount;
        if (offset > 0) {
            return 0;
        }
        if (startIndex + offset < 0) {
            return -startIndex;
        }
        return offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Because mOffset is not positive, len exceeds the size by |mOffset|, and sample j is
        // drawn at slot j - mOffset.
        long len = mList.size() - mOffset;//绘制量
        for (int i = 0; i < len; i++) {
            if (i + mOffset < 0) {
                continue;//防止音量条太少在绘制时出现错误
            }
            float linePro = mList.get(i + mOffset) * mScale;
            // Bars are centered vertically: with a height of 100, a sample of 10 and a scale of 2,
            // the bar spans 40 to 60.
            float lineStart = (mPerViewHeight - linePro) / 2;
            float lineEnd = mPerViewHeight - lineStart;
            // Recorded samples at odd slots are skipped, which halves the drawn real bars, while
            // every placeholder is drawn.
            if (((mOffset + i) < mList.size() - mViewCount) && i % 2 != 0) {
                //减少数据量
            } else {
                canvas.drawLine(calLen(i - mPlaybackPos), lineStart, calLen(i - mPlaybackPos), lineEnd, mPerViewPaint);
            }
        }

        for (int i = 0; i < tagList.size(); i++) {
            // offs counts the samples added since tagging plus the scroll shift: a tag made at
            // size 1000 and viewed at size 1050 with offset 0 gets 50, the slot of the sample that
            // was newest when it was tagged.
            long offs = len - Integer.parseInt(tagList.get(i).get(TAG_POS)) - mPlaybackPos;
            long tlen = (offs - 1) * mPerViewWidth + offs * mPerViewDistance;

            // The color is reset each pass because the label text below switches the paint to
            // white.
            mTagPaint.setColor(Color.parseColor("#FF73ACFE"));
            canvas.drawLine(tlen, 0, tlen, mPerViewHeight, mTagPaint);

            String info = tagList.get(i).get(TAG_INFO);

            float twlen = mTagPaint.measureText(info);
            canvas.drawRoundRect(
                    new RectF(
                            tlen,
                            0,
                            tlen +
                                    twlen +
                                    ScreenMgr.dp2px(mContext, 3) * 2,//矩形距离左边
                            ScreenMgr.dp2px(mContext, 10)),
                    1,
                    1,
                    mTagPaint);

            mTagPaint.setTextSize(ScreenMgr.dp2px(mContext, 8));
            mTagPaint.setColor(Color.WHITE);
            canvas.drawText(
                    info,
                    tlen + ScreenMgr.dp2px(mContext, 3),//文字距离左边
                    ScreenMgr.dp2px(mContext, 8),//文字距离上边
                    mTagPaint);

        }

        if (isDrawMoveTag) {
            // mlen is the x just past the oldest recorded sample, that is, the pixel width of the
            // recorded region after scrolling.
            long mlen = calLen(len - mViewCount - mPlaybackPos);
            int time;
            if (isTagTouch) {
                // Time runs from the oldest bar at mlen toward the newest: with mlen 400, the
                // marker at 100 and alltime 60, it is 300 * 60 / 400 = 45.
                time = (int) ((mlen - moveTagPos) * alltime / mlen);
            } else {
                moveTagPos = mlen;
                middlepos = pixToIndex(getMeasuredWidth() / 2);
                // Without a finger-placed marker, it sits at the end of the recorded region
                // showing 0 while that region is under half the width; otherwise it stays at the
                // view center.
                if (mlen < getMeasuredWidth() / 2) {
                    time = 0;
                } else {
                    moveTagPos = getMeasuredWidth() / 2;
                    time = (int) ((mlen - moveTagPos) * alltime / mlen);
                }
            }
            drawMoveTag(
                    canvas,
                    (int) moveTagPos,
                    mPerViewHeight,
                    time);
        }
    }


    private void updateVolumeData(double volume) {
        if (!mStarting) {
            return;
        }
        // volume is taken as a fraction of mDefaultMaxVolume, so 0.4 gives 30, and results below 1
        // become 1.
        short s = (short) (volume * mDefaultMaxVolume < 1 ? 1 : volume * mDefaultMaxVolume);
        mList.add(0, s);
        mChanged = false;
    }


    private int pixToIndex(int posX) {
        if (mPerViewWidth + mPerViewDistance != 0) {
            // Converts an x coordinate to a slot count, then adds the placeholder count, the
            // playback position and the non-positive offset.
            int index = (posX + mPerViewWidth) / (mPerViewWidth + mPerViewDistance)
                    + mViewCount
                    + mPlaybackPos
                    + mOffset;
            return index;
        }
        return 0;
    }

    private long calLen(long i) {
        // Maps a slot to an x pixel: with a width of 2 and a distance of 0, slot 10 lands at 18
        // and slot 0 at -2.
        return (i - 1) * mPerViewWidth + i * mPerViewDistance;
    }

    //绘制体现当前扫描的位置
    private void drawMoveTag(Canvas canvas, int posX, int posY, int time) {
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setStrokeWidth(ScreenMgr.dp2px(mContext, 1.5f));
        // The line stops at the ring's top edge, and the dots sit at posY, the bottom of the bar
        // area.
        canvas.drawLine(posX, 0, posX, posY - mRingRadius, mMoveTagPaint);
        canvas.drawCircle(posX, posY, mRingRadius, mMoveTagPaint);
        mMoveTagPaint.setColor(Color.parseColor("#73ACFE"));
        canvas.drawCircle(posX, posY, mInnerCircleRadius, mMoveTagPaint);
        if (isShowTime) {
            // time is multiplied by 1000 before formatting.
            String timeStr = AudioTimeFormatUtil.formatDurationMillionSecond(time * 1000);
            mMoveTagPaint.setStyle(Paint.Style.FILL);
            mMoveTagPaint.setColor(Color.parseColor(mTagColor));
            canvas.drawRoundRect(
                    new RectF(
                            posX - ScreenMgr.dp2px(mContext, 20),//时间框左起始位置
                            0,
                            posX + ScreenMgr.dp2px(mContext, 20),//时间框右起始位置
                            ScreenMgr.dp2px(mContext, 13)),
                    1,
                    1,
                    mMoveTagPaint);
            mMoveTagPaint.setTextSize(ScreenMgr.dp2px(mContext, 10));
            mMoveTagPaint.setColor(Color.WHITE);
            // The text is shifted left by half its measured width so that it centers in the 40 dp
            // box around the marker.
            canvas.drawText(timeStr,
                    posX - (float) (mMoveTagPaint.measureText(timeStr) * 0.5),
                    ScreenMgr.dp2px(mContext, 10),//时间框上边
                    mMoveTagPaint);
        }

    }

    /*
     * 添加标记
     * long: 已处理好的时间位置（火错乱时间，应转化为有规律性的时间再传递）
     * */
    public void addTag(long time) {
        HashMap<String, String> hm = new HashMap<>();
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                // A time is rejected when its formatted text equals an existing tag's, so times
                // that format alike count as duplicates.
                if (TimeTool.formatDurationMillionSecond2(time).equals(
                        TimeTool.formatDurationMillionSecond2(Long.parseLong(tagList.get(i).get(TAG_TIME)))
                )) {
                    ToastUtils.showSingleToast(mContext, "该位置已有标记");
                    return;
                }
            }
        }
        // The position is stored as a string of size at the moment of tagging. onDraw
        // subtracts it from len to place the tag.
        hm.put(TAG_POS, mList.size() + "");
        // Labels are 1-based, in insertion order.
        hm.put(TAG_INFO, tagList.size() + 1 + "");
        hm.put(TAG_TIME, String.valueOf(time));
        ToastUtils.showSingleToast(mContext, "标记成功");
        tagList.add(hm);
        invalidate();
    }

    public List<HashMap<String, String>> getTags() {
        // The field itself is returned, so a caller's changes affect what onDraw draws.
        return tagList;
    }

    public List<Short> getVoiceVolum() {
        // Returns null when nothing has been recorded. Otherwise it returns a copy of mList
        // without the placeholders, newest first, which later changes of mList leave alone.
        List<Short> dataList = null;
        if (mList.size() > mViewCount) {
            dataList = new ArrayList<>(mList.subList(0, mList.size() - mViewCount));
        }
        return dataList;
    }


    /**
     * 音量改变通知
     */
    private void onVolumeChangeDefault(double volume) {
        double newVolume = 0;//最小音量下限修正
        // mMinVolume is 0, so negative input becomes 0 and other input passes through unchanged.
        if (volume <= mMinVolume) {
            newVolume = 0;
        } else {
            newVolume = volume - mMinVolume;
        }

        // 更新最大音量值,放开峰值限制，这里改为m倍，防止过大
        if (newVolume > mMaxVolume && mMaxVolume > 0) {
            //防止过大，放大三倍
            newVolume = newVolume > mDefaultMaxVolume * 3 ? (int) (mDefaultMaxVolume * 3) : newVolume;
            // The peak only rises, capped at 225; at a volume of 150, mScale becomes half a dp per
            // unit, so that sample still draws 75 dp tall.
            mMaxVolume = (int) newVolume;
            mScale = (mDefaultMaxVolume / (float) mMaxVolume) * dp1;
        }
        short s = (short) newVolume;
        if (s < 1) {//确保值大于等于1
            s = 1;
        }
        if (mStarting) {
            // mChanged is true on entry unless updateVolumeData ran since the last call, and only
            // in that case is random jitter of 0 to 24 added.
            if (mChanged) {
                mList.add(0, (short) (s % (Short.MAX_VALUE)));
            } else {
                mList.add(0, (short) ((s + mRandom.nextInt(25)) % (Short.MAX_VALUE)));
            }
            mChanged = false;
        }
        mChanged = true;
    }

    public void setVoiceType(EnVoiceType voiceType) {
        mVoiceType = voiceType;
    }

    public void start() {
        mStarting = true;
    }

    public void stop() {
        mStarting = false;
    }

    public void setShowTag(boolean isDrawMoveTag) {//展示标记
        this.isDrawMoveTag = isDrawMoveTag;
    }

    private void calScale() {
        for (Short s : mList) {
            // Applies the same peak rule across the stored samples; assigning s changes only the
            // loop copy, not the list.
            if (s > mMaxVolume) {
                s = s > mDefaultMaxVolume * 3 ? (short) (int) (mDefaultMaxVolume * 3) : s;
                mMaxVolume = s;
                mScale = (mDefaultMaxVolume / (float) mMaxVolume) * dp1;
            }
        }
    }

    public void setMoveOffset(int offset) {
        // Unlike setCurPos, the value is neither clamped by trap nor redrawn.
        mOffset = offset;
    }

    public void setCurPos(float p) {
        // This is the inverse of the listener ratio: p 0.25 with 200 recorded samples gives an
        // offset of -50.
        mOffset = -(int) (p * (mList.size() - mViewCount));
        invalidate();
    }

    public interface OnTouchScrollListener {
        void onTouchOffset(float offset);
    }

    public void setAudioAllTime(long alltime) {
        this.alltime = alltime;
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public void setListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
    }
}
