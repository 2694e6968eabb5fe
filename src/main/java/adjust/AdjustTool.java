package adjust;

import com.calravik.app.activities.BackdropActivity;

import java.util.List;

/** An adjustment of the Backdrop screen: a moved slider is applied to the cut-out at once. */
public final class AdjustTool extends AdjustSettings {

    public final BackdropActivity activity;

    public AdjustTool(int type, BackdropActivity activity, List<AdjustItem> items) {
        super(type, activity, items);
        this.activity = activity;
    }

    @Override
    public void preview() {
        activity.applyAdjustment(this);
    }
}
