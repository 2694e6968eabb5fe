/*
 * Row holder for a language picker that shows a flag image and a name, and switches the app
 * language when the flag layout is tapped. A tap moves OptionAdapter's selection and maps the row
 * position to a language code. The code is passed to HomeActivity.restartWithLanguage through the
 * DialogItemClick held in the adapter's data field, and that handler's dialog is then dismissed.
 * The order of rows in the list must match the order of codes in the switch.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.views.CornerImage;

import app.tasks.DialogItemClick;

public final class LanguageViewHolder extends e1_2 implements View.OnClickListener {
    public final OptionAdapter adapter;
    public final CornerImage flagImage;
    public final TextView flagName;

    public LanguageViewHolder(OptionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.flagImage = (CornerImage) view.findViewById(R.id.ivFlag);
        this.flagName = (TextView) view.findViewById(R.id.tvFlag);

        // Only the flag layout listens for taps, so touches elsewhere in the row do nothing; its
        // tag points back at the row view.
        LinearLayout flagLayout = (LinearLayout) view.findViewById(R.id.clFlag);
        flagLayout.setTag(view);
        flagLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The previous index is read before it is overwritten, so both the old position and the
        // new one reach adapter.e.
        int selectedIndex = adapter.selectedIndex;
        adapter.selectedIndex = c();
        adapter.e(selectedIndex);
        adapter.e(adapter.selectedIndex);
        // adapter.data must be a DialogItemClick whose owner is a HomeActivity and whose dialog is
        // a Dialog, or the casts throw ClassCastException.
        DialogItemClick handler = (DialogItemClick) adapter.data;

        // Positions 0 through 20 each pick one code, which is passed with owner as both arguments;
        // for example, position 6 passes "es" and position 13 passes "nl". Any other position
        // skips the restart, and the dialog is still dismissed after the switch.
        switch (c()) {
            case 0:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "en");
                break;
            case 1:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "ar");
                break;
            case 2:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "fr");
                break;
            case 3:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "af");
                break;
            case 4:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "zh");
                break;
            case 5:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "de");
                break;
            case 6:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "es");
                break;
            case 7:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "hi");
                break;
            case 8:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "in");
                break;
            case 9:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "it");
                break;
            case 10:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "ja");
                break;
            case 11:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "ko");
                break;
            case 12:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "ms");
                break;
            case 13:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "nl");
                break;
            case 14:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "pt");
                break;
            case 15:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "ro");
                break;
            case 16:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "ru");
                break;
            case 17:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "sv");
                break;
            case 18:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "th");
                break;
            case 19:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "tr");
                break;
            case 20:
                HomeActivity.restartWithLanguage((HomeActivity) handler.owner, (HomeActivity) handler.owner, "vi");
                break;
        }

        ((Dialog) handler.dialog).dismiss();
    }
}
