package Templet;

import java.util.TimerTask;

/**
 * Repaints the splash on each tick; the splash's paint moves the progress bar and, at its last
 * frame, hands the display to the main menu.
 */
final class RepaintTask extends TimerTask {
    private final SplashScreen splash;

    RepaintTask(SplashScreen splash) {
        this.splash = splash;
    }

    public void run() {
        // This only queues a repaint, and the splash's paint does the frame's work.
        splash.repaint();
    }
}
