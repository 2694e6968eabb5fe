/*
 * Callback that the ad flows invoke to grant the user's reward.
 */
package app.ads;

public interface RewardListener {
    void onRewarded();
}
