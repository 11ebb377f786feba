package Templet;

/**
 * Asks the menu's top ad slot for an ad, once the menu is on screen.
 */
final class MenuThreadTask implements Runnable {
    private final MenuCanvas canvas;

    MenuThreadTask(MenuCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        if (waitUntilShown(canvas)) {
            canvas.slotA.requestAd();
        }
    }

    /**
     * The tasks start while the MIDlet is still being built, and until it has started the host
     * cannot open the house ad's image from their threads; the menu shows only after that.
     * Gives false if the wait is interrupted, as when the MIDlet ends first.
     */
    static boolean waitUntilShown(MenuCanvas canvas) {
        try {
            // Polls every 100 ms with no time limit. It ends only when the canvas shows or the
            // thread is interrupted.
            while (!canvas.isShown()) {
                Thread.sleep(100);
            }
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
