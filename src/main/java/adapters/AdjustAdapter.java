package adapters;

import com.calravik.app.model.AdjustModel;

import java.util.List;

/** AdjustModelAdapter under the name Backdrop uses. */
public final class AdjustAdapter extends AdjustModelAdapter {
    public AdjustAdapter(List<AdjustModel> models) {
        super(models);
    }
}
