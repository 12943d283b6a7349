/*
 * Holds one subtitle audio file record. Its persisted columns (id, name, paths, state string, file
 * type, length, size, spare ext strings) are filled by the full constructor. It also carries
 * in-memory UI flags (playing, uploading, selected, selectNum, duration, addSegment) that the
 * constructor never sets. Most fields are read and written through plain getter and setter pairs,
 * and several are also public, so direct field access and the accessors both hit the same storage.
 * The class implements Serializable with a fixed UID, and toString dumps every field, including
 * the UI flags.
 */
package com.sq.tool.dubbing.data.database;

import java.io.Serializable;

/**
 * 功能：字幕文件实体
 */
public class FileItem implements Serializable {

    /**
     * Declaring the UID explicitly stops Java serialization from deriving one from the class
     * shape; changing this number makes previously serialized FileItem data fail to deserialize
     * with InvalidClassException.
     */
    static final long serialVersionUID = 202004140014L;

    /**
     * Boxed Long so it can hold null, unlike the primitive long fields below; it is public and
     * also reachable through getId/setId, so both paths read and write the same value.
     */
    public Long id;// 数据库id

    /**
     * 文件名字
     */
    private String fileName;

    /**
     * mp3文件路径
     */
    private String mp3FilePath;

    /***
     * 更新时间
     */
    public long updateTime = 0;

    /***
     * 创建时间
     */
    public long createTime = 0;

    /***
     * 字幕数据JSON
     */
    private String sentencesPath;

    /**
     * Stored and returned as a plain string like sentencesPath; nothing in this class reads the
     * file it points to.
     */
    private String translateResultPath;

    /***
     * WAITING_IMPORT 上传文件
     * WAITING_GENERATE 等待生成
     * GENERATING 生成中
     * GENERATE_OK 生成成功
     * GENERATE_FALSE 生成失败
     * RENDER_START 合成中
     * RENDER_END 合成结束
     * RENDER_FALSE 合成失败
     */
    private String state;

    /**
     * wav,mp3
     */
    private String fileType;

    /**
     * 音频时长
     */
    public long audioLength = 0;

    /**
     * 文件大小
     */
    public long fileSize;

    /**
     * 备份、扩展用
     */
    private String dbFileInfoJson; // 文件详细信息
    /**
     * These spare strings are only carried through the full constructor, their accessors and
     * toString; this class never parses or validates their contents.
     */
    private String extString1;
    private String extString2;
    private String extJson1;
    private String extJson2;
    private String extJson3;
    private String extJson4;
    private String extJson5;

    /**
     * 是否正在播放
     */
    public boolean playing;

    /**
     * 是否上传文件
     */
    public boolean uploading;

    /**
     * 是否选择
     */
    public boolean selected;

    /**
     * 选择序号
     */
    public int selectNum;

    /**
     * 时长
     */
    public long duration;

    /**
     * 插入数据后，是否更新了字幕段落到容器内
     */
    private boolean addSegment = false;


    /**
     * Assigns every persisted field in parameter order and leaves the UI flags (playing,
     * uploading, selected, selectNum, duration, addSegment) at false or 0. Many adjacent
     * parameters are Strings, so swapping two arguments at a call site still compiles but stores
     * values in the wrong fields.
     */
    public FileItem(Long id, String fileName, String mp3FilePath, long updateTime,
                    long createTime, String sentencesPath, String translateResultPath,
                    String state, String fileType, long audioLength, long fileSize,
                    String dbFileInfoJson, String extString1, String extString2,
                    String extJson1, String extJson2, String extJson3, String extJson4,
                    String extJson5) {
        this.id = id;
        this.fileName = fileName;
        this.mp3FilePath = mp3FilePath;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.sentencesPath = sentencesPath;
        this.translateResultPath = translateResultPath;
        this.state = state;
        this.fileType = fileType;
        this.audioLength = audioLength;
        this.fileSize = fileSize;
        this.dbFileInfoJson = dbFileInfoJson;
        this.extString1 = extString1;
        this.extString2 = extString2;
        this.extJson1 = extJson1;
        this.extJson2 = extJson2;
        this.extJson3 = extJson3;
        this.extJson4 = extJson4;
        this.extJson5 = extJson5;
    }

    /**
     * With this constructor the String fields stay null and the numeric fields stay 0; the
     * explicit 0 initializers on updateTime, createTime and audioLength match what Java would
     * assign anyway.
     */
    public FileItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMp3FilePath() {
        return mp3FilePath;
    }

    public void setMp3FilePath(String mp3FilePath) {
        this.mp3FilePath = mp3FilePath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSentencesPath() {
        return sentencesPath;
    }

    public void setSentencesPath(String sentencesPath) {
        this.sentencesPath = sentencesPath;
    }

    public String getTranslateResultPath() {
        return translateResultPath;
    }

    public void setTranslateResultPath(String translateResultPath) {
        this.translateResultPath = translateResultPath;
    }

    public String getState() {
        return state;
    }

    /**
     * Any string is accepted; the state names listed on the field are not checked here, so a
     * misspelled state is stored as given.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * audioLength and duration are separate fields; setting one never updates the other, so
     * callers must keep them consistent themselves.
     */
    public long getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(long audioLength) {
        this.audioLength = audioLength;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDbFileInfoJson() {
        return dbFileInfoJson;
    }

    public void setDbFileInfoJson(String dbFileInfoJson) {
        this.dbFileInfoJson = dbFileInfoJson;
    }

    public String getExtString1() {
        return extString1;
    }

    public void setExtString1(String extString1) {
        this.extString1 = extString1;
    }

    public String getExtString2() {
        return extString2;
    }

    public void setExtString2(String extString2) {
        this.extString2 = extString2;
    }

    public String getExtJson1() {
        return extJson1;
    }

    public void setExtJson1(String extJson1) {
        this.extJson1 = extJson1;
    }

    public String getExtJson2() {
        return extJson2;
    }

    public void setExtJson2(String extJson2) {
        this.extJson2 = extJson2;
    }

    public String getExtJson3() {
        return extJson3;
    }

    public void setExtJson3(String extJson3) {
        this.extJson3 = extJson3;
    }

    public String getExtJson4() {
        return extJson4;
    }

    public void setExtJson4(String extJson4) {
        this.extJson4 = extJson4;
    }

    public String getExtJson5() {
        return extJson5;
    }

    public void setExtJson5(String extJson5) {
        this.extJson5 = extJson5;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Only selected and playing have accessor pairs among the UI flags; uploading and selectNum
     * are reached through their public fields.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Every field is concatenated, including the full JSON strings, so the output can be very
     * long; String fields print inside quotes, and a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "FileItem{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", mp3FilePath='" + mp3FilePath + '\'' +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", sentencesPath='" + sentencesPath + '\'' +
                ", translateResultPath='" + translateResultPath + '\'' +
                ", state='" + state + '\'' +
                ", fileType='" + fileType + '\'' +
                ", audioLength=" + audioLength +
                ", fileSize=" + fileSize +
                ", dbFileInfoJson='" + dbFileInfoJson + '\'' +
                ", extString1='" + extString1 + '\'' +
                ", extString2='" + extString2 + '\'' +
                ", extJson1='" + extJson1 + '\'' +
                ", extJson2='" + extJson2 + '\'' +
                ", extJson3='" + extJson3 + '\'' +
                ", extJson4='" + extJson4 + '\'' +
                ", extJson5='" + extJson5 + '\'' +
                ", playing=" + playing +
                ", uploading=" + uploading +
                ", selected=" + selected +
                ", selectNum=" + selectNum +
                ", duration=" + duration +
                ", addSegment=" + addSegment +
                '}';
    }
}
