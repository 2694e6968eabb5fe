/*
 * Shows device images in a four-column grid and folders in a slide-in panel, both drawn by
 * ContentAdapter from the static ImageListContent and FolderListContent collections. onCreate
 * empties those collections and the selection, then builds an RxJava chain. The chain loads media
 * on the io scheduler and delivers it to PickerLoadObserver on the main-thread scheduler. Selected
 * paths live in ImageListContent.SELECTED_IMAGES and the limit in the static
 * SelectorSettings.mMaxImageNumber, both shown on the done button by updateDoneText. Back first
 * closes the folder panel and only then leaves with result 0.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DeliveryCallback;

import com.calravik.app.R;
import com.calravik.app.constants.SelectorSettings;
import com.calravik.app.model.FolderListContent;
import com.calravik.app.model.ImageListContent;

import app.editor.DividerItemDecoration;

import app.interaction.FolderPickerListener;
import app.interaction.ImageSelectionListener;

import app.adapters.ContentAdapter;

import app.listeners.BaseThemedActivity;
import app.listeners.PickerConfirmListener;
import app.listeners.PickerLoadObserver;
import app.listeners.PickerPanelToggleListener;

import app.messaging.TaskCallback;

import app.tasks.DialogItemClick;

import util.TextFormatter;

import f7.b_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import rb.c_2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import xb.a_2;

public class PickerActivity extends BaseThemedActivity implements ImageSelectionListener, FolderPickerListener {

    public RecyclerView imageList;
    public RelativeLayout folderPanel;
    public TextView folderButton;
    public TextView doneButton;
    public String currentFolder;
    public RecyclerView folderList;
    public Animation slideUpAnim;
    public Animation slideDownAnim;

    /**
     * MediaStore columns for a query: file path, display name, date added, MIME type, size and row
     * id; nothing in this class reads it.
     */
    public final String[] projection =
            new String[]{
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns.MIME_TYPE,
                    MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns._ID
            };

    @Override
    public final void onCreate(Bundle icicle) {
        super.applyTheme();
        super.onCreate(icicle);

        setContentView(R.layout.activity_picker);
        setupToolbar();

        Intent intent = getIntent();

        // The intent extra overrides the static limit; a missing extra keeps the previous value,
        // which persists across launches because the field is static. (The minimum file size
        // stays: the "selector_min_image_size" extra holds a count of pictures, not a size.)
        SelectorSettings.mMaxImageNumber =
                intent.getIntExtra(
                        "selector_max_image_number", SelectorSettings.mMaxImageNumber);

        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);


        // Cleared before the adapters exist, so the grid starts with nothing checked and the done
        // label starts at zero.
        ImageListContent.SELECTED_IMAGES.clear();


        // Installs a VM policy with no detections enabled, replacing whatever VM policy the
        // process had.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        folderPanel = findViewById(R.id.rlFolder);

        doneButton = (TextView) findViewById(R.id.tvDone);
        doneButton.setOnClickListener(new PickerConfirmListener(this));

        folderList = findViewById(R.id.rvFolder);
        TextFormatter.apply(1,folderList);
        folderList.addItemDecoration(new DividerItemDecoration(this));
        // Both lists use ContentAdapter and differ only in their data source and the final int: 1
        // for folders, 3 for images.
        ContentAdapter folderAdapter = new ContentAdapter(this, FolderListContent.FOLDERS, this, 1);

        folderList.setAdapter(folderAdapter);

        imageList = (RecyclerView) findViewById(R.id.image_recycerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        imageList.setLayoutManager(layoutManager);
        ContentAdapter imageAdapter = new ContentAdapter(this, ImageListContent.IMAGES, this, 3);
        imageList.setAdapter(imageAdapter);

        folderButton = (TextView) findViewById(R.id.selector_image_folder_button);
        folderButton.setText(R.string.selector_folder_all);
        folderButton.setOnClickListener(new PickerPanelToggleListener(this));
        currentFolder = "";
        FolderListContent.clear();
        ImageListContent.clear();

        // Runs before any loading, so the label shows 0 against the current limit.
        updateDoneText();

        ImageListContent.clear();
        FolderListContent.clear();


        // Load the images on the io scheduler, then observe them on the shared scheduler instance
        a_2 hook = c_2.b;
        // The loader is built by c_2.a from a DeliveryCallback that wraps a new source and a
        // TaskCallback tied to this activity.
        rx.internal.util.h_2 source = new rx.internal.util.h_2();
        TaskCallback callback = new TaskCallback(15, this);
        c_2 loader = c_2.a(new DeliveryCallback(source, callback, 2));
        rx.Scheduler ioScheduler = Schedulers.io();
        c_2 subscribedOn;
        // When the loader is already an h_2, its c method applies the io scheduler directly;
        // otherwise it is wrapped in DialogItemClick and rebuilt through c_2.a.
        if (loader instanceof rx.internal.util.h_2) {
            subscribedOn = ((rx.internal.util.h_2) loader).c(ioScheduler);
        } else {
            subscribedOn = c_2.a(new DialogItemClick(loader, ioScheduler, 29));
        }

        // Lazily create the shared scheduler holder
        AndroidSchedulers schedulers;
        int created;
        // Reads the shared instance and, if it is absent, tries compareAndSet from null; losing
        // the race sets created to 0 and loops back to read the winner's instance, so every caller
        // gets the same object.
        do {
            AtomicReference instanceRef = AndroidSchedulers.INSTANCE;
            schedulers = (AndroidSchedulers) instanceRef.get();
            if (schedulers != null) {
                break;
            }
            schedulers = new AndroidSchedulers();
            while (true) {
                if (instanceRef.compareAndSet(null, schedulers)) {
                    created = 1;
                    break;
                }
                if (instanceRef.get() != null) {
                    created = 0;
                    break;
                }
            }
        } while (created == 0);

        rx.Scheduler observeScheduler = schedulers.mainThreadScheduler;
        // Used only when the observe step has to be wrapped in the j0.a_2 operator.
        int bufferSize = rx.internal.util.e_2.d;
        c_2 observedOn;
        // Same shortcut as for the io step: an h_2 applies the scheduler itself, anything else is
        // wrapped.
        if (subscribedOn instanceof rx.internal.util.h_2) {
            observedOn = ((rx.internal.util.h_2) subscribedOn).c(observeScheduler);
        } else {
            j0.a_2 operator = new j0.a_2(observeScheduler, bufferSize);
            observedOn = new c_2(new rx.internal.operators.d_2(subscribedOn.a, operator));
        }

        PickerLoadObserver observer = new PickerLoadObserver(this);
        rb.g_2 subscriber = observer;
        // Subscribing requires the chain's on-subscribe function to exist.
        if (observedOn.a == null) {
            throw new IllegalStateException("onSubscribe function can not be null.");
        }
        // An observer not already of type wb.a_2 is wrapped in one before subscription.
        if (!(subscriber instanceof wb.a_2)) {
            subscriber = new wb.a_2(observer);
        }
        try {
            rb.a_2 onSubscribe = observedOn.a;
            onSubscribe.a(subscriber);
        } catch (Throwable e) {
            b_2.E(e);
            if (subscriber.isUnsubscribed()) {
                com.bumptech.glide.Checks.dropError();
            } else {
                try {
                    subscriber.d(e);
                } catch (Throwable e1) {
                    b_2.E(e1);
                    throw new ub.f_2("Error occurred attempting to subscribe [" + e.getMessage()
                            + "] and then again while trying to pass to onError.", e1);
                }
            }
        }
    }


    /**
     * Every path leaves the button visible; the label fills selector_action_done with the selected
     * count and the limit, so 2 picked with a limit of 9 shows 2 and 9.
     */
    public final void updateDoneText() {
        ArrayList<String> selected = ImageListContent.SELECTED_IMAGES;
        if (selected.size() == 0 && selected.size() == 1) {
            doneButton.setVisibility(View.VISIBLE);
        } else {
            doneButton.setVisibility(View.VISIBLE);
        }

        doneButton.setText(
                getResources().getString(R.string.selector_action_done, selected.size(), SelectorSettings.mMaxImageNumber));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // With the panel open, back only hides it and plays the slide-down animation; otherwise
        // the activity leaves with result 0, which is RESULT_CANCELED.
        if (folderPanel.getVisibility() == View.VISIBLE) {
            folderPanel.setVisibility(View.GONE);
            folderPanel.startAnimation(slideDownAnim);
        } else {
            super.onBackPressed();
            setResult(0);
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
