package adjust;

import com.calravik.app.activities.AdjustActivity;

import java.util.List;

/** An adjustment of the Adjust screen: a moved slider is applied to its picture at once. */
public final class AdjustOption extends AdjustSettings {

    public final AdjustActivity activity;

    public AdjustOption(int type, AdjustActivity activity, List<AdjustItem> items) {
        super(type, activity, items);
        this.activity = activity;
    }

    @Override
    public void preview() {
        activity.applyAdjustment(this);
    }
}
