/*
 * Lists the images saved in the app's folder under the shared Pictures directory as a four-column
 * grid. loadImageFiles builds the file list that is given to a ContentAdapter. refreshEmptyState
 * switches between the grid and the noData view by the list's size. The list is rebuilt from disk
 * after a successful result for request 1 and checked again on every onResume.
 */
package com.calravik.app.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.R;

import app.adapters.ContentAdapter;

import app.callbacks.TaggedCallback;

import app.listeners.BaseThemedActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import sorting.TaggedComparator;

public class WorkActivity extends BaseThemedActivity {
    public ContentAdapter adapter = null;
    public RecyclerView recyclerView;
    /**
     * The adapter is built over this list, so onResume changes it in place and then notifies the
     * adapter.
     */
    public ArrayList files;

    // Collects the saved images of the app's Pictures folder
    public final ArrayList loadImageFiles() {
        ArrayList imageFiles = new ArrayList();
        // The folder path is external storage, then Pictures, then the app_name string.
        String path = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getResources().getString(R.string.app_name);
        File folder = new File(path);
        File[] listFiles = folder.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and then an empty
        // list is returned.
        if (listFiles != null) {
            for (File file : listFiles) {
                // The suffix test is case-sensitive, so a file ending in ".JPG" is left out.
                if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg") || Uri.fromFile(file).toString().endsWith(".jpeg") || Uri.fromFile(file).toString().endsWith(".webp")) {
                    imageFiles.add(file);
                }
            }
        }
        Collections.sort(imageFiles, new TaggedComparator(4, this));
        // Each call asks the media scanner to scan the folder, and that includes every onResume.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(folder));
        sendBroadcast(intent);
        return imageFiles;
    }

    public final void refreshEmptyState() {
        if (this.files.size() > 0) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.recyclerView.setVisibility(0);
            findViewById(R.id.noData).setVisibility(8);
        } else {
            this.recyclerView.setVisibility(8);
            findViewById(R.id.noData).setVisibility(0);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK reloads. Here a new list and a new adapter replace the old
        // ones, and later onResume calls change this new list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.files = loadImageFiles();
            this.adapter = new ContentAdapter((Context) this, (Object) this.files, (Object) new TaggedCallback(19, this), 0);
            this.recyclerView.setAdapter(this.adapter);
            refreshEmptyState();
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        setupToolbar();
        // noData starts hidden until refreshEmptyState decides from the loaded count.
        findViewById(R.id.noData).setVisibility(8);
        this.recyclerView = (RecyclerView) findViewById(R.id.rvWorks);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.files = loadImageFiles();
        this.adapter = new ContentAdapter((Context) this, (Object) this.files, (Object) new TaggedCallback(19, this), 0);
        this.recyclerView.setAdapter(this.adapter);
        refreshEmptyState();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        // Runs after onCreate, so files is already set. Only a change in count triggers a refresh:
        // a file replaced by another of the same count is not picked up. The list is refilled in
        // place, because the adapter holds it.
        ArrayList loaded = loadImageFiles();
        if (this.files.size() != loaded.size()) {
            this.files.clear();
            this.files.addAll(loaded);
            this.adapter.notifyDataSetChanged();
            refreshEmptyState();
        }
        super.onResume();
    }
}
