package unnamed;

/**
 * Started once the screen's banner exists: asks that banner for an ad. It may run before the
 * screen's appTable is filled, so it reads nothing but the banner.
 */
final class StartupTask implements Runnable {
    private final DialoguesScreen screen;

    StartupTask(DialoguesScreen screen) {
        this.screen = screen;
    }

    public void run() {
        // Goes through getBanner, because the banner field is private to the screen.
        DialoguesScreen.getBanner(screen).requestAd();
    }
}
