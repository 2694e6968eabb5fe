package app.ads;

/** A screen that offers a rewarded ad: RewardDialog's watch button asks it to load and show one. */
public interface AdCallback {
    void watchAd();
}
