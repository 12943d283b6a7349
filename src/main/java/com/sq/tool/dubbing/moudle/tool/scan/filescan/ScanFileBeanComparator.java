package com.sq.tool.dubbing.moudle.tool.scan.filescan;

import com.sq.tool.dubbing.network.req.data.TagBgm;

import java.util.Comparator;

/**
 * Orders for scanned and tagged items.
 */
public class ScanFileBeanComparator {

    private ScanFileBeanComparator() {
    }

    /**
     * Tags by their time in the audio (tag_time, milliseconds as text), latest first. A missing
     * or unreadable time counts as 0.
     */
    public static class CreateBgmListTimeDescComparator implements Comparator<TagBgm> {

        @Override
        public int compare(TagBgm a, TagBgm b) {
            return Long.compare(time(b), time(a));
        }

        private static long time(TagBgm tag) {
            try {
                return Long.parseLong(tag.getTag_time().trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }
}
