/*
 * Base activity that gives subclasses a toolbar setup and a theme switch driven by a stored flag.
 * applyTheme reads "dark" from the "push" preferences, records it in the static Config.isDark and
 * applies the matching style; like any setTheme call it has to run before the content view is
 * inflated.
 */
package app.listeners;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.calravik.app.R;
import com.calravik.app.constants.Config;

import base.BaseActivity;

public abstract class BaseThemedActivity extends BaseActivity {
    /**
     * Needs a layout with R.id.toolbar already set; otherwise findViewById returns null and the
     * toolbar calls throw.
     */
    public final void setupToolbar() {
        kotlinx.coroutines.t_2.J(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBarToolbar(toolbar);
        getActionBarCompat().hideTitle();
        getActionBarCompat().setBackEnabled(true);
        getActionBarCompat().showHomeButton();
        toolbar.setNavigationIcon(R.drawable.ic_closed);
    }

    public final void applyTheme() {
        // A missing key defaults to false, giving the light theme.
        if (getSharedPreferences("push", 0).getBoolean("dark", false)) {
            Config.isDark = true;
            setTheme(R.style.ThemeAppDark);
            return;
        }
        Config.isDark = false;
        setTheme(R.style.ThemeApp);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(kotlinx.coroutines.t_2.J(context));
    }
}
