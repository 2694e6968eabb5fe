/*
 * Builds and shows a snackbar in one call. It finds a parent layout above the given view and
 * inflates one of two content layouts, chosen by theme attributes. Then it sets the message, an
 * optional action and an optional callback. It also works out an accessibility-aware timeout, then
 * hands the snackbar's host to SnackbarManager. Under the manager's lock the host's timing is
 * updated if it is showing, or it is queued as next and shown once any current snackbar is
 * cancelled.
 */
package com.karumi.dexter.listener;

import snackbar.BaseSnackbar;
import snackbar.SnackbarActionClickListener;
import snackbar.SnackbarCallback;
import snackbar.SnackbarHost;
import snackbar.SnackbarManager;
import snackbar.TimeoutRecord;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

public class SnackbarUtils {
    public static void show(View view, String text, int length, String actionText, View.OnClickListener listener, SnackbarCallback callback) {
        ViewGroup findSuitableParent = null;
        int[] attrs = BaseSnackbar.styleAttrs;
        View view2 = view;
        // Walk up the hierarchy: prefer a CoordinatorLayout or the content frame, else the outermost FrameLayout
        do {
            // A CoordinatorLayout ends the search at once; each other FrameLayout met replaces the
            // earlier choice, so the outermost one wins unless the content frame is reached first.
            if (view2 instanceof CoordinatorLayout) {
                findSuitableParent = (ViewGroup) view2;
                break;
            }
            boolean z = view2 instanceof FrameLayout;
            if (z) {
                if (view2.getId() != 16908290) {
                    findSuitableParent = (ViewGroup) view2;
                } else {
                    findSuitableParent = (ViewGroup) view2;
                    break;
                }
            }
            // The walk ends when the parent is not a View, that is at the hierarchy root.
            if (view2 != null) {
                ViewParent parent = view2.getParent();
                view2 = (View) (parent instanceof View ? parent : null);
            } else {
                view2 = null;
            }
        } while (view2 != null);

        // Thrown when no CoordinatorLayout or FrameLayout lies on the path to the root.
        if (findSuitableParent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = findSuitableParent.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(BaseSnackbar.styleAttrs);
        int i = 0;
        // -1 means the theme did not resolve the attribute; the mtrl layout is used only when both
        // resolve, otherwise the design layout.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        obtainStyledAttributes.recycle();

        SnackbarContentLayout view3 = (SnackbarContentLayout) from.inflate(((resourceId == -1 || resourceId2 == -1) ? 0 : 1) != 0 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, findSuitableParent, false);
        BaseSnackbar baseTransientBottomBar = new BaseSnackbar(context, findSuitableParent, view3, view3);
        ((SnackbarContentLayout) baseTransientBottomBar.contentView.getChildAt(0)).getMessageView().setText(text);
        baseTransientBottomBar.duration = length;
        // The action is configured only when both text and listener are given; empty text hides
        // the button (8 is GONE, 0 is VISIBLE). hasAction also feeds the timeout below.
        if (actionText != null && listener != null) {
            Button actionView = ((SnackbarContentLayout) baseTransientBottomBar.contentView.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty(actionText)) {
                baseTransientBottomBar.hasAction = true;
                actionView.setVisibility(0);
                actionView.setText(actionText);
                actionView.setOnClickListener(new SnackbarActionClickListener(baseTransientBottomBar, i, listener));
            } else {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                baseTransientBottomBar.hasAction = false;
            }
        }
        // The caller's callback hears when this snackbar is shown and dismissed.
        if (callback != null) {
            baseTransientBottomBar.addCallback(callback);
        }
        SnackbarManager manager = SnackbarManager.getInstance();
        int duration = baseTransientBottomBar.duration;
        // -2 means indefinite and stays so. From API 29 the system recommends a timeout for icons
        // (1), text (2) and controls (4 when there is an action). Below 29, an action with touch
        // exploration on keeps -2; otherwise the set duration is used.
        int i2 = -2;
        if (duration != -2) {
            int i3 = Build.VERSION.SDK_INT;
            AccessibilityManager accessibilityManager = baseTransientBottomBar.accessibilityManager;
            if (i3 >= 29) {
                i2 = accessibilityManager.getRecommendedTimeoutMillis(duration, (baseTransientBottomBar.hasAction ? 4 : 0) | 1 | 2);
            } else if (!baseTransientBottomBar.hasAction || !accessibilityManager.isTouchExplorationEnabled()) {
                i2 = duration;
            }
        }
        SnackbarHost snackbarHost = baseTransientBottomBar.host;
        synchronized (manager.lock) {
            // For the snackbar already showing, only its duration changes and its timeout is
            // rescheduled.
            if (manager.isCurrent(snackbarHost)) {
                TimeoutRecord timeoutRecord = manager.current;
                timeoutRecord.duration = i2;
                manager.handler.removeCallbacksAndMessages(timeoutRecord);
                manager.scheduleTimeoutLocked(manager.current);
            } else {
                TimeoutRecord timeoutRecord2 = manager.next;
                // The pending record is reused when it belongs to the same host; otherwise a new
                // record replaces it.
                if (timeoutRecord2 != null && snackbarHost != null && timeoutRecord2.host.get() == snackbarHost) {
                    manager.next.duration = i2;
                } else {
                    manager.next = new TimeoutRecord(i2, snackbarHost);
                }
                TimeoutRecord timeoutRecord3 = manager.current;
                // The next snackbar is shown at once when none is current or the current one
                // cannot be cancelled; otherwise it waits for the cancellation.
                if (timeoutRecord3 == null || !manager.cancelSnackbarLocked(timeoutRecord3, 4)) {
                    manager.current = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }
    }
}
