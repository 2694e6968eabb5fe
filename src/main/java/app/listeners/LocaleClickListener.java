/*
 * Opens a language chooser from the home screen. It builds a cancelable dialog pinned to the
 * bottom that lists flag icons and names from two array resources. Item clicks go to a
 * DialogItemClick built with code 24.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OptionAdapter;
import app.tasks.DialogItemClick;

import com.calravik.app.R;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.constants.Config;

public final class LocaleClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public LocaleClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        Dialog dialog = new Dialog(homeActivity, R.style.Theme_Dialog);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen
        // width. Gravity 80 is Gravity.BOTTOM.
        window.setLayout(-1, -2);
        attributes.gravity = 80;
        window.setAttributes(attributes);
        dialog.setContentView(R.layout.dialog_locale);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rvLocale);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        OptionAdapter optionAdapter = new OptionAdapter(homeActivity.getApplicationContext(), Config.eTool(homeActivity, R.array.flagIcon, R.array.flagName));
        recyclerView.setAdapter(optionAdapter);
        // The click handler is set after setAdapter but before show, so it is in place before any
        // item can be tapped.
        optionAdapter.data = new DialogItemClick(homeActivity, dialog, 24);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
        // Runs right after show, without waiting for a choice.
        homeActivity.resetDrawerIcon();
    }

}
