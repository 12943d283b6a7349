package com.sq.tool.dubbing.data.enums;

/**
 * 功能：识别语言
 */

public enum EnRecognizeLanguage {

    /**
     * Keep the constant names and their order. Renaming changes name() and reordering changes
     * ordinal() wherever these values are stored or sent.
     */
    zh,   // "中文（普通话）"
    en,   // "英语"
    it,   // "意大利语",
    cht,  // "中文（繁体）"
    jp,   // "日语",
    fr,   // "法语",
    kor,  // "韩语",
    es,   // "西班牙语"
    th,   // "泰语"
    ar,   // "阿拉伯语"
    ru,   // "俄语"
    pt,   // "葡萄牙语"
    de,   // "德语"
    el,   // "希腊语"
    nl,   // "荷兰语"
    pl,   // "波兰语"
    bg,	  // "保加利亚语"
    et,	  // "爱沙尼亚语"
    da,	  // "丹麦语"
    fi,	  // "芬兰语"
    cs,	  // "捷克语"
    ro,	  // "罗马尼亚语"
    sl,	  // "斯洛文尼亚语"
    sv,	  // "瑞典语"
    hu,	  // "匈牙利语"
    vi,	  // "越南语"
    ti,	  // "泰卢固语"
    yue,  // "粤语"
    sch,  // "四川话"
    hb,   // "湖北话"
    ka,	  // "卡纳达语"
}
