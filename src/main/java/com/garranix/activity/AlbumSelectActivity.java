/*
 * Scans two public picture folders for files ending in .jpg, .jpeg or .png, matching the suffix
 * case-insensitively. It lists the file names and returns the tapped file's absolute path to the
 * caller with RESULT_OK. The scan runs synchronously in onCreate and looks only at each folder's
 * direct entries, not its subfolders.
 */
package com.garranix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garranix.utils.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/** 相册选图：列出 DCIM/Camera 与 Pictures 中的图片，点一张即返回其路径 */
public class AlbumSelectActivity extends BaseActivity {

    /**
     * Absolute paths kept index-aligned with the names list given to the adapter, so a clicked
     * position indexes both.
     */
    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<>();
        File[] dirs = {new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)};
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            // listFiles returns null when a folder is missing or unreadable; that folder is
            // skipped, and the list can end up empty.
            if (files == null) continue;
            for (File f : files) {
                // Lowercased only for the suffix test, so for example "IMG_1.JPG" matches, while
                // the displayed name keeps its original case.
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    mPaths.add(f.getAbsolutePath());
                    names.add(f.getName());
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The single pick is still wrapped in a string list under the "select_result"
                // extra.
                ArrayList<String> result = new ArrayList<>();
                result.add(mPaths.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
                finish();
            }
        });
        setContentView(listView);
    }
}
