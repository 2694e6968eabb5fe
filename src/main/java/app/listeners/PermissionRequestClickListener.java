package app.listeners;

import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.calravik.app.activities.HomeActivity;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public PermissionRequestClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Runtime permissions requested when the button is clicked.
        String[] allPermissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Storage permissions are not requested on Android 10 and later
        String[] permissions = Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.CAMERA"} : allPermissions;
        // Results go to PermissionListener in mode 0. Errors go to HomeCallbacks in mode 2,
        // which toasts using the application context. Listener callbacks run on the calling
        // thread.
        Dexter.withContext(this.activity).withPermissions(permissions).withListener(new PermissionListener(this.activity, 0))
                .withErrorListener(new HomeCallbacks(this.activity, 2)).onSameThread().check();
    }
}
