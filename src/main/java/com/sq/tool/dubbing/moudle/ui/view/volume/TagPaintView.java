/*
 * Draws small blue marks down the view for tags saved against an audio file, and lets the caller
 * add new tags. display() loads the tag list from the file path kept in the item's ext JSON field
 * and asks for a redraw. onDraw places each tag at its time divided by the audio duration, scaled
 * to the view height. addTag rejects a time that formats the same as an existing tag, appends the
 * new tag, writes the whole list as JSON to the tag file, then updates the database and broadcasts
 * a refresh. display() must run before drawing or adding, since both read fileItem.
 */
package com.sq.tool.dubbing.moudle.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频标记绘制
 */
public class TagPaintView extends View {
    /**
     * 默认的采样点的半径
     */
    private static final int DEFAULT_POINT_RADIUS = 7;
    Paint paint;
    float tagTime = 0;
    /**
     * Nothing in this class changes this, so every tag's position entry gets its starting value 0.
     */
    protected int mViewCount = 0;
    float totalTime = 0;
    float total = 0;
    private Context mContext;
    private static final String TAG_POS = "tag_position";
    private static final String TAG_INFO = "tag_info";
    private static final String TAG_TIME = "tag_time";
    private Gson gson;
    /**
     * Each entry maps TAG_POS, TAG_INFO and TAG_TIME to string values; TAG_TIME holds the progress
     * passed to addTag.
     */
    List<HashMap<String,String>> tagList = new ArrayList<HashMap<String,String>>();
    private FileItem fileItem;


    public TagPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TagPaintView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        gson = new Gson();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#1675FE"));

        // getHeight() is 0 before layout, which is why onDraw reads the height again.
        total = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The duration is read again on every draw.
        totalTime = FileUtils.getAudioDuration(fileItem.getMp3FilePath());

        total = getHeight();

        if (tagList.size() > 0) {
            for (int i=0;i<tagList.size();i++)
            {
                // With time 30000, duration 60000 and height 400, the ratio 0.5 gives y 200, so
                // the mark spans x 2 to 17 between y 190 and 180.
                tagTime = Float.parseFloat(tagList.get(i).get(TAG_TIME));

                //按时间比例画标记
                canvas.drawRect(2,tagTime / totalTime * total-10,17, tagTime / totalTime * total-20,paint);
            }
        }
    }

    /**
     * 加载标记列表
     * @param fileItem
     */
    public void display(FileItem fileItem){
        this.fileItem = fileItem;

        String tagJson = fileItem.getExtJson2();
        if (tagJson != null){
            // extJson2 holds the path of a tag text file; its contents are parsed into a list that
            // replaces the current one.
            String json = FileRWExtUtil.readFileOnLine(tagJson);
            tagList = FileRWExtUtil.loadAudioTrackTxt(json);
        }

        invalidate();
    }

    /**
     * 添加Tag
     * @param progress
     */
    public void addTag(int progress){
        HashMap<String,String> map = new HashMap<String, String>();
        if (tagList.size() > 0){

            // Tags are compared by their formatted strings, so two times that format the same
            // count as duplicates even when the raw values differ; a match shows a toast and
            // returns without saving.
            for (int i=0;i<tagList.size();i++){
                //判断该时间点是否已经有标记
                if (TimeTool.formatDurationMillionSecond2(progress).equals( TimeTool.formatDurationMillionSecond2(Long.parseLong(tagList.get(i).get(TAG_TIME)))) ){
                    ToastUtils.showSingleToast(mContext,"该位置已有标记");
                    return;
                }else{
                    map.put(TAG_POS,""+mViewCount);
                    // TAG_INFO is the 1-based number of the new tag, e.g. 3 when two tags already
                    // exist.
                    map.put(TAG_INFO,""+(tagList.size()+1));
                    map.put(TAG_TIME,String.valueOf(progress));
                    ToastUtils.showSingleToast(mContext,"标记成功");
                }
            }

        }else{
            map.put(TAG_POS,""+mViewCount);
            map.put(TAG_INFO,""+(tagList.size()+1));
            map.put(TAG_TIME,String.valueOf(progress));
            ToastUtils.showSingleToast(mContext,"标记成功");
        }

        tagList.add(map);
        if (tagList != null) {
            if (!TextUtils.isEmpty(fileItem.getExtJson2())) {
                //已有标签文件
                FileRWExtUtil.saveText(gson.toJson(tagList), fileItem.getExtJson2());
                fileItem.setExtJson2(fileItem.getExtJson2());
            } else {
                //新建标签文件
                String tagFile = fileItem.getMp3FilePath().substring(0, fileItem.getMp3FilePath().lastIndexOf(".mp3")) + "_tag.txt";
                // The tag file path swaps the trailing ".mp3" for "_tag.txt", so a/b.mp3 becomes
                // a/b_tag.txt; substring needs the path to contain ".mp3".
                FileRWExtUtil.saveText(gson.toJson(tagList), tagFile);
                fileItem.setExtJson2(tagFile);
            }

            // 更新到数据库中
            DbManager.getInstance().update(fileItem);
            // Once the item is stored, other screens are told to reload the file list.
            BroadcastMessageMgr.getMgr(getContext()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }

        invalidate();
    }
}
