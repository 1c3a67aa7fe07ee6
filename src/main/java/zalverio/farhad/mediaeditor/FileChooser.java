/*
 * Browses external storage as a list, starting at its root. Each fill rebuilds the shown names and
 * a parallel list of files, so a clicked position picks the file at the same index. A folder
 * reopens the list, a file ends the screen with its path, and the intent extra picks video or
 * audio names.
 */
package zalverio.farhad.mediaeditor;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the folders and the video (or audio) files of external storage. A folder opens it, ".."
 * goes back up, and a file returns its path in "absolute_path".
 */
public class FileChooser extends ListActivity {
    private File rootDir;
    private String pattern;
    private final List<File> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to false, so without it audio names are matched; String.matches must
        // match the whole name.
        pattern = getIntent().getBooleanExtra(Default.IS_VIDEO_KEY, false) ? Default.VIDEO_PATTERN : Default.AUDIO_PATTERN;
        rootDir = Environment.getExternalStorageDirectory();
        fill(rootDir);
    }

    private void fill(File dir) {
        setTitle(dir.getAbsolutePath());
        entries.clear();
        List<String> names = new ArrayList<>();
        if (!dir.equals(rootDir)) {
            // Below the root, the parent comes first and is shown as "..", at position 0.
            entries.add(dir.getParentFile());
            names.add("..");
        }
        // listFiles gives null for an unreadable folder, which then shows only "..", if anything.
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || file.getName().matches(pattern)) {
                    entries.add(file);
                    names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            fill(file);
        } else {
            Intent data = new Intent();
            data.putExtra("absolute_path", file.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
