package appupdate;

import playlog.PlayLogger;
import updateservice.UpdateService;

/**
 * Stand-in for Play Core's link to the Play Store's update service. There is no Play
 * Store here, so {@code service} stays null: every request for update info fails (error -9, no
 * service) and no update is offered.
 */
public final class UpdateCore {
    public static final PlayLogger logger = new PlayLogger("AppUpdateService");

    public UpdateService service;
}
