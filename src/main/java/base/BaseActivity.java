package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.m0_2;

/**
 * Base of every screen: an AppCompatActivity whose toolbar is set by the screen itself. The
 * action bar is handed out under both names the screens use (getActionBarCompat() and A()).
 */
public abstract class BaseActivity extends AppCompatActivity {

    public final void setActionBarToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final void B(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final ActionBarCompat getActionBarCompat() {
        return new ActionBarCompat(getSupportActionBar());
    }

    public final ActionBarCompat A() {
        return getActionBarCompat();
    }

    // The fragment manager under a short name.
    public final m0_2 x() {
        return new m0_2(getSupportFragmentManager());
    }

    /** The support action bar, with the calls the screens make on it. */
    public static final class ActionBarCompat {
        public final ActionBar actionBar;

        public ActionBarCompat(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void hideTitle() {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        public void setBackEnabled(boolean enabled) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void showHomeButton() {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        public void z() {
            hideTitle();
        }

        public void w(boolean enabled) {
            setBackEnabled(enabled);
        }

        public void x() {
            showHomeButton();
        }
    }
}
