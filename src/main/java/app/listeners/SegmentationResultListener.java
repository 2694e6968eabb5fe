package app.listeners;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.calravik.app.activities.EraseActivity;

/** The eraser's AI cut-out result (ivAI), handled as EraseAiListener handles it. */
public final class SegmentationResultListener implements OnSuccessListener, OnFailureListener {
    public final EraseAiListener listener;

    public SegmentationResultListener(EraseActivity activity) {
        this.listener = new EraseAiListener(activity);
    }

    @Override
    public void onSuccess(Object result) {
        listener.onSuccess(result);
    }

    @Override
    public void onFailure(Exception e) {
        listener.onFailure(e);
    }
}
