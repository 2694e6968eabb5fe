package app.tasks;

import app.adapters.ChoiceListener;

/**
 * The app's own click handler for list and dialog items: owner is the screen, dialog what the
 * kind works with (a dialog, a model list, an adapter, a bitmap, a source). Each screen writes the
 * cases it uses.
 */
public final class DialogItemClick implements ChoiceListener, rb.a_2 {

    public final Object owner;
    public final Object dialog;
    public final int kind;

    public DialogItemClick(Object owner, Object dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    public DialogItemClick(Object owner, int kind, Object dialog) {
        this(owner, dialog, kind);
    }

    @Override
    public final void onChoiceSelected(int index) {
        switch (kind) {
            case 21: {
                // Adjust: the tapped adjustment opens its slider panel in place of the list.
                com.calravik.app.activities.AdjustActivity screen = (com.calravik.app.activities.AdjustActivity) owner;
                adjust.AdjustSettings settings = (adjust.AdjustSettings) screen.adjustments.get(index);
                screen.fragment = new app.editor.AdjustFragment(settings.type,
                        ((com.calravik.app.model.AdjustModel) ((java.util.List) dialog).get(index)).name, settings);
                screen.toolRecyclerView.setVisibility(android.view.View.GONE);
                screen.getSupportFragmentManager().beginTransaction()
                        .add(com.calravik.app.R.id.flAdjust, screen.fragment).commit();
                break;
            }
            case 22: {
                // Backdrop: the tapped adjustment opens its slider panel over the list.
                com.calravik.app.activities.BackdropActivity screen = (com.calravik.app.activities.BackdropActivity) owner;
                adjust.AdjustSettings settings = (adjust.AdjustSettings) screen.filterList.get(index);
                screen.toolProvider = new app.editor.BackdropFragment(settings.type,
                        ((com.calravik.app.model.AdjustModel) ((java.util.List) dialog).get(index)).name, settings);
                screen.getSupportFragmentManager().beginTransaction()
                        .add(com.calravik.app.R.id.flAdjust, screen.toolProvider).commit();
                break;
            }
            case 23: {
                // Blur's options: option i picks effect i of the list (0 the eraser, 1 the blur)
                // and shows its panel.
                app.adapters.EffectAdapter effects = (app.adapters.EffectAdapter) dialog;
                effects.selectedIndex = index;
                effects.d();
                ((listeners.SelectionListener) owner).onItemSelected(index);
                ((listeners.ItemActionListener) owner).onAdjust(index);
                break;
            }
            default:
                break;
        }
    }

    // The subscription side (rb.a_2): what a subscriber gets, as the kind says.
    @Override
    public final void a(Object subscriber) {
        switch (kind) {
            case 29:
                // subscribeOn: the source (owner) is subscribed on the scheduler (dialog).
                new rx.internal.operators.OperatorSubscribeOn<Object>((rb.c_2) owner, (rx.Scheduler) dialog, true)
                        .call((rx.Subscriber) subscriber);
                break;
            default:
                break;
        }
    }
}
