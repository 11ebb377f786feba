package Templet;

/**
 * Asks the menu's bottom ad slot for an ad, once the menu is on screen.
 */
final class ImageLoadTask implements Runnable {
    private final MenuCanvas canvas;

    ImageLoadTask(MenuCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        // Returns without an ad request if the wait was interrupted.
        if (MenuThreadTask.waitUntilShown(canvas)) {
            canvas.slotB.requestAd();
        }
    }
}
