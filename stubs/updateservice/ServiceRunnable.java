package updateservice;

import appupdate.UpdateCore;
import com.google.android.gms.common.api.ApiException;
import tasks.TaskSource;

/**
 * Stand-in for Play Core's update-service calls: the request for the update info (first
 * form) and the job that sends it (second form). No update service answers here, so a request
 * fails its task with error -9.
 */
public final class ServiceRunnable implements Runnable {
    private final TaskSource source;
    private final ServiceRunnable request;

    public ServiceRunnable(UpdateCore core, TaskSource source, String packageName, TaskSource sameSource) {
        this.source = source;
        this.request = null;
    }

    public ServiceRunnable(UpdateService service, TaskSource source, TaskSource sameSource, ServiceRunnable request) {
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null)
            request.run();
        else
            source.task.fail(new ApiException(-9));
    }
}
