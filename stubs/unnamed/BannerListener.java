/*
 * Stand-in for the ad service's listener interface: the ad network is not rebuilt here.
 * It declares only the callback the program implements.
 */
package unnamed;

public interface BannerListener {

    /** Called when the ad service has no ad to show, so the screen shows its own house ad. */
    void loadDefaultAds();
}
