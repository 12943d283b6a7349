package com.sq.tool.dubbing.moudle.ui.activity.insertxy;

import com.sq.tool.dubbing.moudle.ui.activity.homebgm.HomeBgmSpeaker;

/**
 * One sound effect of a category, an item of /home/acoustics-list (Gson): the same fields and
 * rules as a background-music track.
 */
public class YxBgmSpeaker extends HomeBgmSpeaker {
}
