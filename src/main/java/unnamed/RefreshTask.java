package unnamed;

/**
 * Started on every tap that selects a row: repaints the screen, since pointerPressed does not.
 */
final class RefreshTask implements Runnable {
    private final DialoguesScreen screen;

    RefreshTask(DialoguesScreen screen) {
        this.screen = screen;
    }

    public void run() {
        // repaint only queues a paint, so this thread ends almost at once.
        screen.repaint();
    }
}
