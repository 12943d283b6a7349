package com.sq.tool.dubbing.moudle.ui.view.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.tool.ScreenMgr;

/**
 * @Description: 分割的布局
 */
public class ClipsFrameLayout extends FrameLayout {

    private String tag = "ClipsFrameLayout";
    private Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 播放指示器的画笔
     **/
    private Paint mPlayingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 选中区域的画笔
     **/
    private Paint mRectSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**这个是选框的宽度**/
    private int mLeftSelectWidth = 10;
    /**这个是选框的宽度**/
    private int mRightSelectWidth = 10;

    /**以平滑算法处理的增益音频数据**/
    private float[] mSmoothedGains;
    /**播放指示器距离左边的距离**/
    private float mPlayingPosition = 0;

    /**播放指示器进度，0~1**/
    private float mPlayingProgress = 0.5f;
    private AudioSelectListener mAudioSelectListener;
    private ImageView mIvStart;
    private ImageView mIvEnd;
    private float startProgress;
    private Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cut);
    private Bitmap waveBg;
    private float wavesWidth = 0;
    private Paint mMastPaint;
    private int mMastRadius = 20;
    private float endProgress = 1f;

    public ClipsFrameLayout(Context context) {
        this(context, null);
    }

    public void setAudioSelectListener(AudioSelectListener audioSelectListener) {
        mAudioSelectListener = audioSelectListener;
    }

    public ClipsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ClipsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cut);
        waveBg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_wave);
        // 保证能执行onDraw方法，此方法默认在 ViewGroup 中调用
        setWillNotDraw(false);
        mMastRadius = ScreenMgr.dp2px(getContext(), 5);
        // 选中区域竖线宽度
        final int RECT_WIDTH = ScreenMgr.dp2px(getContext(), 2);
        // 时间线宽度
        final int PLAYING_WIDTH = ScreenMgr.dp2px(getContext(), 2);

        mWavePaint = new Paint();
        mWavePaint.setColor(Color.parseColor("#007CFF"));
        mWavePaint.setStrokeWidth(0);
        mWavePaint.setAntiAlias(false);

        Paint waveUnselectPaint = new Paint();
        waveUnselectPaint.setColor(Color.parseColor("#666666"));
        waveUnselectPaint.setStrokeWidth(0);
        waveUnselectPaint.setAntiAlias(false);

        // 时间线画笔
        mPlayingPaint = new Paint();
        mPlayingPaint.setColor(Color.parseColor("#FFDC2A"));
        mPlayingPaint.setStrokeWidth(PLAYING_WIDTH);
        mPlayingPaint.setAntiAlias(false);
        // 遮罩层
        mMastPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMastPaint.setColor(Color.BLACK);
        mMastPaint.setStyle(Paint.Style.FILL);
        mMastPaint.setAlpha(100);

        // 选中区域画笔
        mRectSelectPaint = new Paint();
        mRectSelectPaint.setColor(Color.parseColor("#007CFF"));
        mRectSelectPaint.setStrokeWidth(RECT_WIDTH);
        mRectSelectPaint.setAntiAlias(false);

        Paint rectPaint = new Paint();
        rectPaint.setColor(Color.parseColor("#666666"));
        rectPaint.setStrokeWidth(RECT_WIDTH);
        rectPaint.setAntiAlias(false);

        // 选中头宽度
        mLeftSelectWidth = ScreenMgr.dp2px(getContext(), 30);
        mRightSelectWidth = ScreenMgr.dp2px(getContext(), 30);
        //延迟初始化subView,等待父窗口加载完毕
        postDelayed(this::initSelectView, 10);

    }

    /**
     * 初始化的布局view
     */
    private void initSelectView() {
        // Runs from the delayed post or from the first onDraw, after the child handle views have
        // been added.
        mIvStart = findViewById(R.id.iv_start);
        mIvEnd = findViewById(R.id.iv_end);
        // Layout has assigned a width by the time this runs. The wave area is the width between
        // the two handles: a 400 px view with 60 px handles gives 280.
        wavesWidth = getWidth() - mLeftSelectWidth - mRightSelectWidth;
        initInStart();
        initInEnd();
        invalidate();
    }

    private void initInStart() {
        mIvStart.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    // getRawX is a screen coordinate. Subtracting this view's left and the handle
                    // width gives the offset inside the wave area.
                    float view_leftX = mLeftSelectWidth + getLeft();
                    float left = event.getRawX() - view_leftX;
                    if (left < 0) {
                        onSelectStartTime(0);
                        mIvStart.setTranslationX(0);
                        invalidate();
                        return true;
                    }
                    // A drag past the end handle pins the start handle one handle width before it
                    // and reports endProgress, so start stays at or before end.
                    if (left > mIvEnd.getTranslationX() - mLeftSelectWidth) {
                        onSelectStartTime(endProgress);
                        mIvStart.setTranslationX(mIvEnd.getTranslationX() - mLeftSelectWidth);
                        invalidate();
                        return true;
                    }
                    mIvStart.setTranslationX(left);
                    // Progress is the offset over the wave width: 140 of 280 gives 0.5.
                    // onSelectStartTime clamps it to 0..1.
                    onSelectStartTime(left / wavesWidth);
                    invalidate();
                    break;
            }
            return true;
        });
    }

    private void initInEnd() {
        mIvEnd.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Like the start handle, the raw X is taken relative to this view's left.
                    float left = event.getRawX() - getLeft() - mRightSelectWidth;
                    if (left >= getWidth() - mRightSelectWidth) {
                        onSelectEndTime(1f);
                        mIvEnd.setTranslationX(getWidth() - mRightSelectWidth);
                        invalidate();
                        return true;
                    }
                    // The end handle cannot cross the start handle. It stops one handle width
                    // after it and reports the current startProgress.
                    if (left < mIvStart.getTranslationX() + mLeftSelectWidth) {
                        onSelectEndTime(startProgress);
                        mIvEnd.setTranslationX(mIvStart.getTranslationX() + mLeftSelectWidth);
                        invalidate();
                        return true;
                    }
                    mIvEnd.setTranslationX(left);
                    // The end handle's left edge is the selection end; it runs over the wave
                    // area from mLeftSelectWidth: 60 + 140 of 280 gives 0.5.
                    onSelectEndTime((left - mLeftSelectWidth) / wavesWidth);
                    invalidate();
                    break;
            }
            return true;
        });
        // Starts the end handle at the right edge of the wave area. This needs getWidth(), which
        // is why the init is delayed.
        mIvEnd.setTranslationX(getWidth() - mRightSelectWidth);
    }

    /**
     * 取消变更
     */
    public void cancelChanges() {
        // Returns both handles to the ends and reports 0 and 1 to the listener.
        mIvStart.setTranslationX(0);
        mIvEnd.setTranslationX(getWidth() - mRightSelectWidth);
        onSelectStartTime(0);
        onSelectEndTime(1f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw can run before the delayed init does, and the handle translations below need the
        // handles to be found first.
        if (mIvStart == null) {
            initSelectView();
        }
        // 获取控件的宽度和高度
        final int VIEW_WIDTH = getWidth();
        final int VIEW_HEIGHT = getHeight();
        //左边是滑动删除后的进度
        final int selectStart = (int) (mIvStart.getTranslationX() + mLeftSelectWidth);
        //右边是删除后的进度
        final int selectEnd = (int) (mIvEnd.getTranslationX());
        canvas.drawBitmap(waveBg, mLeftSelectWidth, (VIEW_HEIGHT - waveBg.getHeight()) / 2, new Paint());
        //绘制
        canvas.drawLine(selectStart, 0, selectEnd, 0, mRectSelectPaint);
        canvas.drawLine(selectStart, VIEW_HEIGHT - 1, selectEnd, VIEW_HEIGHT - 1, mRectSelectPaint);
        //绘制遮罩层,禁止选择删除部分
        canvas.drawRoundRect(mLeftSelectWidth, 0, selectStart, VIEW_HEIGHT - 1, mMastRadius, mMastRadius, mMastPaint);
        canvas.drawRoundRect(selectEnd, 0, VIEW_WIDTH - mRightSelectWidth, VIEW_HEIGHT - 1, mMastRadius, mMastRadius, mMastPaint);

        //绘制时间线
        canvas.drawLine(mLeftSelectWidth + mPlayingPosition, 0, mLeftSelectWidth + mPlayingPosition,
                VIEW_HEIGHT, mPlayingPaint);
    }

    /**
     * 设置播放指示器
     */
    public void setPlayingProgress(float playingProgress) {
        if (playingProgress <= 0) {
            playingProgress = 0f;
        } else if (playingProgress >= 1f) {
            playingProgress = 1f;
        }
        mPlayingProgress = playingProgress;
        // The pixel offset inside the wave area. onDraw adds the left handle width, so 0.25 of 280
        // is drawn at 60 + 70 = 130. While wavesWidth is still 0, this stays 0.
        mPlayingPosition = mPlayingProgress * wavesWidth;
        invalidate();
    }

    public float getPlayingProgress() {
        return mPlayingProgress;
    }

    /**
     * the start time of select
     */
    private void onSelectStartTime(float v) {
        // The stored value and the value sent to the listener are both limited to 0..1.
        if (v > 1f) {
            v = 1f;
        } else if (v < 0f) {
            v = 0f;
        }
        startProgress = v;
        if (mAudioSelectListener != null) {
            mAudioSelectListener.onSelectStartTime(v);
        }
    }

    /**
     * the end time of select
     */
    private void onSelectEndTime(float v) {
        if (v > 1f) {
            v = 1f;
        } else if (v < 0f) {
            v = 0f;
        }
        endProgress = v;
        if (mAudioSelectListener != null) {
            mAudioSelectListener.onSelectEndTime(v);
        }
    }

    /**
     * Start and end values passed here are always in 0..1.
     */
    public interface AudioSelectListener {
        void onSelectStartTime(float progress);

        void onSelectEndTime(float progress);

        void onSeekAudio(float progress);
    }
}
