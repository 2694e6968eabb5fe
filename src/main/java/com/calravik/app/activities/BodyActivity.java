/*
 * Starts BodyImageLoader 0 on a new thread, with loading set until the loader calls back. The edit
 * history is kept as main_<n>.png files, where stepIndex is the step shown and stepCount is the
 * newest kept step. Choosing a tool swaps the tool row for the iConfig panel and routes the value
 * bar to that tool. Done passes the tool's result to applyTool, which stores it as a new step;
 * cancel, close or back only closes the panel. Done on the main screen puts editedBitmap into
 * AvatarCache and returns RESULT_OK with a "done" extra.
 */
package com.calravik.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calravik.app.R;
import com.calravik.app.tools.iType;
import com.calravik.app.utils.ScaleImage;
import com.calravik.app.utils.StartPointSeekBar;

import app.adapters.ToolSelectionListener;
import app.adapters.ToolsAdapter;
import app.callbacks.TaggedCallback;
import app.editor.ImportTask;
import app.effects.StretchEditor;
import app.listeners.BaseThemedActivity;
import app.listeners.BodyImageLoader;
import app.listeners.BodyToolSwitchMap;
import app.messaging.TaskCallback;
import app.tasks.TaskDispatcher;
import app.tools.RefineTool;

import cache.AvatarCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mesh.MeshTool;
import mesh.MeshWarp;
import mesh.RippleMesh;
import mesh.SwirlMesh;

/**
 * Body screen (editor's BODY tool, request 900): refine, enhance, height, waist and hips on the
 * picture in AvatarCache.cachedBitmap. Each kept tool result is a step saved as
 * filesDir/main_<n>.png for undo and redo; save hands editedBitmap back the same way.
 */
public class BodyActivity extends BaseThemedActivity implements ToolSelectionListener, View.OnClickListener {
    public Bitmap originalBitmap;
    public Bitmap editedBitmap;
    public ScaleImage imageView;
    public int stepIndex;
    /**
     * Index of the newest kept step. Undo and redo move stepIndex only within 0 to stepCount.
     */
    public int stepCount;
    /**
     * While this is true, clicks and tool choices are ignored. showEditedBitmap clears it.
     */
    public boolean loading;
    public View confirmView;
    public View cancelView;
    public View imageContainer;
    public View bottomMenu;
    private StartPointSeekBar valueBar;
    private MeshTool meshTool;
    private StretchEditor stretchEditor;
    private boolean toolOpen;

    @Override
    public void onCreate(Bundle bundle) {
        applyTheme();
        super.onCreate(bundle);
        setContentView(R.layout.activity_body);
        originalBitmap = AvatarCache.cachedBitmap;
        // With no picture to edit the screen closes before any view is looked up.
        if (originalBitmap == null) {
            finish();
            return;
        }
        imageView = findViewById(R.id.ivImage);
        confirmView = findViewById(R.id.ivDone);
        cancelView = findViewById(R.id.ivCancel);
        imageContainer = findViewById(R.id.imageContainer);
        valueBar = findViewById(R.id.sbValue);
        RecyclerView tools = findViewById(R.id.rvBody);
        tools.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tools.setAdapter(new ToolsAdapter(this, (Object) null));
        bottomMenu = tools;
        for (int id : new int[]{R.id.ivUndo, R.id.ivRedo}) {
            findViewById(id).setOnClickListener(this);
        }
        // Sets up the main state: the Done, Cancel, close and save buttons click into this
        // activity, and the tool row is shown.
        closeTool();
        loading = true;
        new Thread(new BodyImageLoader(this, 0)).start();
    }

    /** editedBitmap holds the copy of the original (TaskDispatcher 16): it is step 0. */
    public void loadImage() {
        // Restarts the history, so the first write is main_0.png.
        stepIndex = 0;
        stepCount = 0;
        saveStep();
    }

    /** Writes editedBitmap as step stepIndex off the UI thread; BodyImageLoader 1 then reads it back. */
    private void saveStep() {
        loading = true;
        imageView.setImageBitmap(editedBitmap);
        // Captured so the thread writes this step's bitmap even if editedBitmap is replaced while
        // it runs.
        Bitmap bitmap = editedBitmap;
        // Example: stepIndex 2 writes main_2.png and overwrites any earlier file of that step.
        File file = new File(getFilesDir(), "main_" + stepIndex + ".png");
        new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs on the writer thread after the write, including when the write failed.
            new BodyImageLoader(this, 1).run();
        }).start();
    }

    public void showEditedBitmap() {
        imageView.setImageBitmap(editedBitmap);
        // Dims undo at step 0 and redo at the newest step.
        findViewById(R.id.ivUndo).setAlpha(stepIndex > 0 ? 1f : 0.4f);
        findViewById(R.id.ivRedo).setAlpha(stepIndex < stepCount ? 1f : 0.4f);
        loading = false;
    }

    public void logEvent(String event) {
        Bundle bundle = new Bundle();
        bundle.putString("action", event);
        FirebaseAnalytics.getInstance(this).logEvent("body_tool", bundle);
    }

    @Override
    public void onToolSelected(iType tool) {
        if (loading || toolOpen) {
            return;
        }
        // Maps the tool's ordinal to a case number.
        switch (BodyToolSwitchMap.caseByOrdinal[tool.ordinal()]) {
            case 1:
                toolOpen = true;
                loading = true;
                // Opens no panel, but sets both flags so no other tool or click starts while the
                // refine tool is shown.
                imageView.post(new TaskDispatcher(9, new ImportTask(new RefineTool(this))));
                return;
            case 2:
                openBoxTool(R.string.boobs, new MeshWarp(this, editedBitmap), 1);
                return;
            case 3:
                stretchEditor = new StretchEditor(this, editedBitmap);
                // The height tool has its own seek-bar callback and is held in stretchEditor
                // instead of meshTool.
                valueBar.setOnSeekBarChangeListener(new TaskCallback(5, stretchEditor));
                openPanel(R.string.height);
                return;
            case 4:
                openBoxTool(R.string.waist, new SwirlMesh(this, editedBitmap), 3);
                return;
            case 5:
                openBoxTool(R.string.hips, new RippleMesh(this, editedBitmap), 2);
                return;
            default:
        }
    }

    /** kind: the TaggedCallback kind of the tool's value bar. */
    private void openBoxTool(int title, MeshTool tool, int kind) {
        meshTool = tool;
        valueBar.setOnSeekBarChangeListener(new TaggedCallback(kind, tool));
        openPanel(title);
    }

    private void openPanel(int title) {
        // Hides the tool row and the home menu and shows the iConfig panel under the tool's title.
        toolOpen = true;
        ((TextView) findViewById(R.id.iTitles)).setText(title);
        bottomMenu.setVisibility(View.GONE);
        findViewById(R.id.menuHome).setVisibility(View.GONE);
        findViewById(R.id.iConfig).setVisibility(View.VISIBLE);
        logEvent(getString(title) + " - open");
    }

    /** Back to the tool row, showing editedBitmap. */
    public void closeTool() {
        toolOpen = false;
        // Both tool slots are released, so a later Done reads only the tool that opened next.
        if (meshTool != null) {
            meshTool.close();
            meshTool = null;
        }
        if (stretchEditor != null) {
            stretchEditor.close();
            stretchEditor = null;
        }
        // Detaches the closed tool's touch and value-bar handlers.
        imageView.setOnTouchInterface(null);
        imageContainer.setOnTouchListener(null);
        valueBar.setOnSeekBarChangeListener(null);
        for (int id : new int[]{R.id.ivDone, R.id.ivCancel, R.id.iClosed, R.id.iSaved}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.iConfig).setVisibility(View.GONE);
        findViewById(R.id.iTwoIcon).setVisibility(View.GONE);
        findViewById(R.id.menuHome).setVisibility(View.VISIBLE);
        bottomMenu.setVisibility(View.VISIBLE);
        // Puts back the last kept bitmap, which drops any preview the closed tool was showing.
        imageView.setImageBitmap(editedBitmap);
    }

    /** Keeps a tool's result as the next step (a redo beyond it is dropped). */
    public void applyTool(Bitmap result) {
        // onClick takes the tool's result before this call, so the tool is still open when its
        // result is read.
        closeTool();
        editedBitmap = result;
        // Example: at stepIndex 1 with stepCount 3 (after two undos) both become 2, so main_3.png
        // falls out of the undo and redo range.
        stepCount = ++stepIndex;
        saveStep();
    }

    @Override
    public void onClick(View view) {
        if (loading) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ivUndo || id == R.id.ivRedo) {
            // Example: undo at step 0 gives -1, which is rejected, so nothing happens.
            int step = stepIndex + (id == R.id.ivUndo ? -1 : 1);
            if (step >= 0 && step <= stepCount) {
                stepIndex = step;
                // Runs here on the UI thread, inside the click.
                new BodyImageLoader(this, 2).run();
            }
        } else if (id == R.id.ivDone || id == R.id.iSaved) {
            if (toolOpen) {
                applyTool(stretchEditor != null ? stretchEditor.result() : meshTool.work);
                return;
            }
            // The result goes back through the shared cache; the intent carries only the "done"
            // extra.
            AvatarCache.cachedBitmap = editedBitmap;
            Intent intent = new Intent();
            intent.putExtra("done", "done");
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (toolOpen) {
            closeTool();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (toolOpen) {
            closeTool();
        } else {
            super.onBackPressed();
        }
    }
}
