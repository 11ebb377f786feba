/*
 * Stand-in for the ad service's banner slot: no ad network can be reached, so every request
 * answers "no ad to show" by calling the listener's loadDefaultAds.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public class BannerView {

    private final BannerListener listener;

    public BannerView(MIDlet midlet, String appId, int width, int height, BannerListener listener) {
        this.listener = listener;
    }

    /** Asks the ad service for an ad; with none to be had, the listener shows its default. */
    public void requestAd() {
        listener.loadDefaultAds();
    }
}
