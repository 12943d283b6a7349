/*
 * Draws an audio split strip: a column waveform built from random heights, a frame with left and
 * right handle bitmaps, and a scissors bitmap marking a position along the waveform. Setup is
 * deferred to a posted task that sets the handle widths, builds the heights array and attaches the
 * touch handler; after that, size changes rebuild the array. Dragging moves the scissors, and
 * releasing reports the position as a 0–1 fraction through AudioSelectListener.onSeekAudio.
 * setPlayingProgress moves the scissors from outside and passes the value on to
 * onAudioPlayProgress. Positions are kept in pixels measured from the waveform's left edge.
 */
package com.sq.tool.dubbing.moudle.ui.activity.fenge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.tool.ScreenMgr;
import com.sq.tool.dubbing.moudle.ui.util.DensityUtil;

import java.security.SecureRandom;

/**
 * <pre>
 *     desc  :指示器控件
 * </pre>
 */
public class ClipsSplitLayout extends FrameLayout {

    private String tag = "ClipsFrameLayout";
    private Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPlayingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mRectSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Placeholder handle width in pixels; initSelectView replaces both widths with 12dp, which
     * changes the waveform span that getWavePath returns.
     */
    private int mLeftSelectWidth = 10;
    private int mRightSelectWidth = 10;
    private int mPaintWidth = 2;
    /**
     * Scissors offset in pixels from the waveform start, kept between 0 and the waveform width by
     * the touch clamping and by setPlayingProgress.
     */
    private float mPlayingPosition = 0;//实时播放位置
    private Bitmap mBitMapCut = BitmapFactory.decodeResource(getResources(), R.drawable.cut);
    private Bitmap mBitmapLeft = BitmapFactory.decodeResource(getResources(), R.drawable.ic_asa_left);
    private Bitmap mBitmapRight = BitmapFactory.decodeResource(getResources(), R.drawable.ic_asa_right);


    // 初始随机值
    private float[] mSmoothedGains;

    /**
     * A listener set after the heights are first built misses that onSoundFileLoadComplete call
     * until a size change rebuilds the array.
     */
    public void setAudioSelectListener(AudioSelectListener listener) {
        this.mListener = listener;
    }


    private AudioSelectListener mListener;

    /**
     * Source of the random bar heights used by initFakeValue.
     */
    private SecureRandom random= new SecureRandom();

    public ClipsSplitLayout(Context context) {
        this(context, null);
    }

    public ClipsSplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClipsSplitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {

        // FrameLayout skips onDraw by default; clearing this flag lets the waveform, frame and
        // scissors be drawn.
        setWillNotDraw(false);

        // Frame stroke width; onDraw also shifts the frame lines by half of it.
        mPaintWidth = DensityUtil.dp2px(2f);
        int waveWidth = DensityUtil.dp2px(2f);
        mWavePaint = new Paint();
        // 设置波形颜色
        mWavePaint.setColor(Color.parseColor("#007CFF"));
        // 设置减小画笔的宽度的大小，在绘制相同点的时可以减少宽度和高度
        mWavePaint.setStrokeWidth(0);
        mWavePaint.setAntiAlias(false);

        Paint mGridPaint = new Paint();
        mGridPaint.setColor(Color.parseColor("#666666"));
        mGridPaint.setStrokeWidth(0);
        mGridPaint.setAntiAlias(false);

        mPlayingPaint = new Paint();
        mPlayingPaint.setColor(Color.parseColor("#FFDC2A"));
        mPlayingPaint.setStrokeWidth(waveWidth);
        mPlayingPaint.setAntiAlias(false);

        Paint mShadowLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowLeftPaint.setColor(Color.BLACK);
        mShadowLeftPaint.setStyle(Paint.Style.FILL);
        mShadowLeftPaint.setAlpha(100);

        mRectSelectPaint = new Paint();
        mRectSelectPaint.setColor(Color.parseColor("#007CFF"));
        mRectSelectPaint.setStrokeWidth(mPaintWidth);
        mRectSelectPaint.setAntiAlias(false);

        Paint   mBandPaint = new Paint();
        mBandPaint.setColor(Color.parseColor("#666666"));
        mBandPaint.setStrokeWidth(1);
        mBandPaint.setAntiAlias(false);

        // getWidth() is 0 until layout. The delay usually lets the gain array come from the
        // measured width; if it fires first, onSizeChanged refills the array once the size is known.
        postDelayed(() -> {
            initSelectView();
        }, 10);
    }


    /**
     * Width left for the waveform between the two handles, e.g. a 1080 px view with 36 px handles
     * gives 1080 − 72 = 1008.
     */
    private int getWavePath() {
        return getWidth() - mLeftSelectWidth - mRightSelectWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips resizes that come before initSelectView has run, so only that deferred call builds
        // the array the first time.
        if (mSmoothedGains != null) {
            computeSmoothedGains();
        }
    }

    /**
     * Can also be reached from onDraw when the scissors bitmap is null; each run re-decodes the
     * bitmaps, rebuilds the random heights and reattaches the touch listener.
     */
    private void initSelectView() {

        mBitMapCut = BitmapFactory.decodeResource(getResources(), R.drawable.cut);
        mBitmapLeft = BitmapFactory.decodeResource(getResources(), R.drawable.ic_asa_left);
        mBitmapRight = BitmapFactory.decodeResource(getResources(), R.drawable.ic_asa_right);
        mLeftSelectWidth = DensityUtil.dp2px(12f);
        mRightSelectWidth = DensityUtil.dp2px(12f);
        computeSmoothedGains();
        //设置监听
        setOnTouchListener(this::onTouch);
        invalidate();
    }

    //恢复最初的状态
    public void cancelChanges() {
        // Puts the scissors at the start of the waveform and reports a seek to the start.
        mPlayingPosition = 0;
        onSeekAudio(0);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Falls back to the full setup when the scissors bitmap is missing.
        if (mBitMapCut == null) {
            initSelectView();
        }

        //四个图标
        int waveWidth = getWavePath();
        int waveHeight = ScreenMgr.dp2px(getContext(), 42f);
        int waveStartX = mLeftSelectWidth;
        int waveStartY = ScreenMgr.dp2px(getContext(), 5f);
        // Vertical layout in dp: the band runs from 5 down to 47 (5 + 42). The top frame line is
        // drawn half a stroke below 5dp and the bottom one half a stroke above 47dp, so both
        // strokes stay inside the band.
        int bottom = ScreenMgr.dp2px(getContext(), 47f);
        // Each bar is centred at centerY + waveStartY, 21 + 5 = 26dp, and extends half its height
        // each way, so a height just under 42dp spans about 5dp to 47dp, the edges of the frame.
        float centerY = waveHeight / 2.0f;


        if (mSmoothedGains != null) {
            // Draws every second pixel column, leaving gaps; the index stays below both the
            // current span and the array length, which can differ if the span changed after the
            // array was built.
            for (int i = 0; i < waveWidth && i < mSmoothedGains.length; i += 2) {
                canvas.drawLine(waveStartX + i, centerY - mSmoothedGains[i] / 2 + waveStartY, waveStartX + i, centerY + mSmoothedGains[i] / 2 + waveStartY, mWavePaint);
            }
        }
        //水平线
        canvas.drawLine(waveStartX, waveStartY + mPaintWidth / 2f, waveStartX + waveWidth, waveStartY + mPaintWidth / 2f, mRectSelectPaint);
        //左指示器
        canvas.drawBitmap(mBitmapLeft, 0, waveStartY, mRectSelectPaint);
        //下水平线
        canvas.drawLine(waveStartX,
                bottom - mPaintWidth / 2f,
                waveStartX + waveWidth,
                bottom - mPaintWidth / 2f,
                mRectSelectPaint);
        //右指示器
        canvas.drawBitmap(mBitmapRight, waveStartX + waveWidth, waveStartY, mRectSelectPaint);
        //剪刀
        float cutX =  mPlayingPosition;
        // cutX is the offset from the waveform start, used directly as the bitmap's left x within
        // the view.
        canvas.drawBitmap(mBitMapCut, cutX, 0, mPlayingPaint);

    }


    private void computeSmoothedGains() {
        int path = getWavePath();
        // Math.max keeps the length at zero when the view is narrower than both handles, as before
        // layout when the width is 0.
        mSmoothedGains = new float[Math.max(0, getWavePath())];
        initFakeValue();


        // Fires on every rebuild, including after each size change, not just once.
        if (mListener != null) {
            mListener.onSoundFileLoadComplete();
        }

    }

    private void initFakeValue() {
        for (int i = 0; i < mSmoothedGains.length; i++) {
            // The array has just been allocated with zeros, so each entry is below 10 and gets a
            // random height from 0 up to, but not including, 42dp.
            if (mSmoothedGains[i] < 10) {
                mSmoothedGains[i] = random.nextInt(DensityUtil.dp2px(getContext(), 42f));//随机数
            }
        }

    }

    public void setPlayingProgress(float progress) {
        // Progress is clamped to 0..1 before scaling, e.g. 0.25 on a 1008 px span puts the
        // scissors at 252 px.
        if (progress <= 0) {
            progress = 0;
        } else if (progress >= 1) {
            progress = 1;
        }
        mPlayingPosition = (getWavePath() * progress);
        invalidate();
        // The listener receives the clamped value, not the argument as passed.
        if(null != mListener){
            mListener.onAudioPlayProgress(progress);
        }
    }


    /**
     * Only clamps and forwards; the caller must already have set the scissors position.
     */
    private void onSeekAudio(float progress) {
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }

        if (mListener != null) {
            mListener.onSeekAudio(progress);
        }
    }

    /**
     * X is clamped to the waveform span [left, left + waveWidth] and stored relative to its
     * start. Down and move only redraw. Up, cancel and outside also report the seek fraction, e.g.
     * x 540 with left 36 and width 1008 gives 504 / 1008 = 0.5.
     */
    private boolean onTouch(View v, MotionEvent event) {
        int waveWidth = getWavePath();
        float playedCount = mLeftSelectWidth;
        if (event.getX() >= mLeftSelectWidth + waveWidth) {
            playedCount = mLeftSelectWidth + waveWidth;
        } else if (event.getX() < mLeftSelectWidth) {
            playedCount = mLeftSelectWidth;
        } else {
            playedCount = event.getX();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mPlayingPosition = playedCount - mLeftSelectWidth;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                mPlayingPosition = playedCount - mLeftSelectWidth;

                onSeekAudio(mPlayingPosition / waveWidth);

                invalidate();
                break;
            default:
                break;
        }

        // Returning true consumes ACTION_DOWN, which keeps the move and up events of the same
        // gesture coming to this listener.
        return true;
    }

    /**
     * Host callbacks: onSoundFileLoadComplete fires whenever the heights array is rebuilt,
     * onAudioPlayProgress comes from setPlayingProgress, and onSeekAudio comes from touch release
     * and cancelChanges.
     */
    public interface AudioSelectListener {
        /**
         * 音频加载完成
         */
        void onSoundFileLoadComplete();

        /**
         * 音频播放进度回调
         *
         * @param progress
         */
        void onAudioPlayProgress(float progress);

        /**
         * 音频进度变更
         *
         * @param progress
         */
        void onSeekAudio(float progress);


    }
}
