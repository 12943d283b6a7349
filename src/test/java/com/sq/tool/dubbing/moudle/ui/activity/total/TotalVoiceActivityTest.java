/*
 * Writes six audio files, opens the merge screen from the Tools tab, and checks search and the
 * five-file cap. It then checks the merged result: its type, a duration equal to the sum of its
 * five inputs, and its presence in the detail view and file list.
 */
package com.sq.tool.dubbing.moudle.ui.activity.total;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.ui.activity.voicetool.AudioTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Audio merge: Tools tab, 音频合并, a search, up to five files of the phone's audio, 合并. */
@RunWith(RobolectricTestRunner.class)
public class TotalVoiceActivityTest {

    @Test
    public void mergeOfFivePicksLastsTheirSumAndRefusesASixth() throws Exception {
        for (int i = 0; i < 6; i++) {
            // Even indexes write .mp3 and odd ones .wav, so clip0.mp3, clip1.wav … clip5.wav mix
            // both formats.
            AudioTools.tone("Music/clip" + i + (i % 2 == 0 ? ".mp3" : ".wav"), 1);
        }
        AudioTools.tapTool(R.id.tools_audio, R.id.item_audio_split);
        TotalVoiceActivity merge = AudioTools.next(TotalVoiceActivity.class);
        RecyclerView list = AudioTools.rows(merge.findViewById(R.id.recycler_view), 6);
        EditText search = merge.findViewById(R.id.search_edit);
        search.setText("clip3");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching clip3 narrows the adapter to one item; clearing restores six rows, which are
        // laid out again before clicking.
        assertEquals(1, list.getAdapter().getItemCount());
        merge.findViewById(R.id.img_clear_edit).performClick();
        AudioTools.rows(list, 6);
        for (int i = 0; i < 6; i++) {
            list.getChildAt(i).performClick();
        }
        // Of six clicks, five are accepted and the sixth is refused with this toast.
        assertEquals("最多选择5个音频", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择5个文件", ((TextView) merge.findViewById(R.id.btn_ok)).getText().toString());
        merge.findViewById(R.id.btn_ok).performClick();

        FileItem merged = AudioTools.deliverToMain();
        assertEquals(FileType.AUDIO_MERGE, merged.getFileType());
        // Five picks must sum to 5000 ms within 100 ms, that is 1000 ms per file written with
        // length 1.
        assertEquals(5000, AppHost.durationMs(merged.getMp3FilePath()), 100);
        assertEquals(merged.getMp3FilePath(), AudioTools.detailShown().getMp3FilePath());
        AudioTools.listed(merged);
    }
}
