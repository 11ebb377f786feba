package Templet;

import java.util.TimerTask;

/**
 * Repaints the menu canvas on each tick, which drives the quiz's scrolling answer texts and the
 * help text scroll.
 */
final class MenuTimerTask extends TimerTask {
    private final MenuCanvas canvas;

    MenuTimerTask(MenuCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        // repaint only queues a paint request, and the painting happens later on the UI thread.
        canvas.repaint();
    }
}
