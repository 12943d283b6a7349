/*
 * Lists one folder of external storage at a time and returns the chosen audio file. initData sets
 * up the list adapter over entries and the root label, then opens root. open refills entries from
 * the folder, sorts them and calls showPath, which rebuilds the path row from current. current is
 * the folder on screen and drives both the path row and back handling. The root label, the path
 * buttons and folder rows all call open, so every move goes through it.
 */
package com.sq.tool.dubbing.moudle.ui.activity.importfile;

import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.SqActivityFileManagerBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Browses the phone's storage to pick one audio file to import. Folders and audio files of the
 * current folder are listed (folders first, by name); the row above the list shows the path from
 * the storage root, each part tappable. Picking a file returns RESULT_OK with its path in the
 * "file_path" extra; back goes up one folder, and leaves at the root.
 */
public class FileManagerActivity extends BaseActivity<SqActivityFileManagerBinding, BaseViewModel> {

    /** Suffixes offered for import; ffmpeg converts each of them to mp3. */
    private static final List<String> AUDIO_SUFFIXES = Arrays.asList(
            "mp3", "wav", "aac", "m4a", "amr", "flac", "ogg", "wma", "opus", "ape");

    /**
     * Top of browsing: the path row stops here and back leaves the screen here.
     */
    private File root;
    private File current;
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<File> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_file_manager;
    }

    @Override
    public void initData() {
        root = Environment.getExternalStorageDirectory();
        binding().titleEdit.setText(R.string.file_manager_title);
        binding().tvRootDirectory.setText(R.string.file_manager_root);
        binding().tvRootDirectory.setOnClickListener(v -> open(root));
        binding().back.setOnClickListener(v -> onBackPressed());
        // entries is the adapter's backing list, so open changes it in place and then only
        // notifies.
        adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_2, android.R.id.text1, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                File file = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(file.getName());
                // Folders get a label; files show their formatted size and last-modified time.
                String info = file.isDirectory() ? getString(R.string.file_manager_folder)
                        : Formatter.formatFileSize(getContext(), file.length()) + "  "
                        + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified());
                ((TextView) row.findViewById(android.R.id.text2)).setText(info);
                return row;
            }
        };
        binding().fileListView.setAdapter(adapter);
        binding().fileListView.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                open(file);
            } else {
                Intent data = new Intent();
                data.putExtra("file_path", file.getAbsolutePath());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        open(root);
    }

    /**
     * Shows dir's folders and audio files and rebuilds the path row.
     */
    private void open(File dir) {
        current = dir;
        entries.clear();
        // listFiles returns null when the folder cannot be read, which leaves the list empty.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isHidden()) {
                    continue;
                }
                // Folders always pass, even ones with no audio inside; files pass only with a
                // listed suffix.
                if (file.isDirectory()
                        || AUDIO_SUFFIXES.contains(FileModeUtil.getFileNameSuffix(file.getName()))) {
                    entries.add(file);
                }
            }
        }
        // Folders sort before files, then by name ignoring case: folders "c" and "A" with file
        // "b.mp3" give A, c, b.mp3.
        Collections.sort(entries, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        adapter.notifyDataSetChanged();
        // Scrolls back to the top for the new folder.
        binding().fileListView.setSelection(0);
        showPath();
    }

    private void showPath() {
        binding().radioGroup.removeAllViews();
        List<File> parts = new ArrayList<>();
        // Walks up from current until root, inserting at the front so parts read from the root
        // side; at root the row has no buttons. For root/Music/Rec this gives Music, Rec.
        for (File f = current; f != null && !f.equals(root); f = f.getParentFile()) {
            parts.add(0, f);
        }
        for (File part : parts) {
            RadioButton crumb = new RadioButton(this);
            // No radio circle, so each button shows just " > name".
            crumb.setButtonDrawable(null);
            crumb.setText(" > " + part.getName());
            crumb.setOnClickListener(v -> open(part));
            binding().radioGroup.addView(crumb);
            // Only the last part, the folder on screen, is checked.
            crumb.setChecked(part.equals(current));
        }
        // Posted so the scroll runs after the new buttons are laid out, keeping the deepest part
        // in view.
        binding().horizontalScrollView.post(() -> binding().horizontalScrollView.fullScroll(View.FOCUS_RIGHT));
    }

    @Override
    public void onBackPressed() {
        // Also falls back to the default back when current has no parent.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            open(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
