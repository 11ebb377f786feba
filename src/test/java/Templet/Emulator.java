package Templet;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts Film Guru in MicroEmulator inside the test's JVM, as the phone would, and waits for
 * the splash to hand over to the main menu. Each test class runs in a JVM of its own.
 */
public final class Emulator {
    private static final Vector<String> messages = new Vector<String>();

    public static FilmGuru start() {
        // Starts the emulator once per JVM. Later calls reuse the MIDlet that is already running.
        if (FilmGuru.filmGuru == null) {
            // The listener is added before the start, so messages sent during startup are kept
            // too.
            Message.addListener(new MessageListener() {
                public void showMessage(int level, String title, String text, Throwable throwable) {
                    messages.addElement(text);
                }
            });
            // '--rms memory' keeps record stores in memory, so each JVM starts with none stored.
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory",
                    "--resizableDevice", "240", "320", "Templet.FilmGuru"});
            waitFor("the main menu after the splash", () -> current() == menu());
        }
        return FilmGuru.filmGuru;
    }

    public static MenuCanvas menu() {
        return FilmGuru.filmGuru.mainMenu;
    }

    public static Displayable current() {
        return Display.getDisplay(FilmGuru.filmGuru).getCurrent();
    }

    /** Taps a main menu row (0 and 6 are the ad bands) without releasing: the press selects it. */
    public static void selectRow(int row) {
        // Row 0 taps y 10 and row 6 taps y 300. Rows 1 to 5 tap y 80, 120, 160, 200 and 240.
        int y = row == 0 ? 10 : row == 6 ? 300 : 80 + (row - 1) * 40;
        menu().pointerPressed(120, y);
    }

    public static void pressKey(int keyCode) {
        menu().keyPressed(keyCode);
    }

    /** The quiz the menu runs: the program keeps it private to the menu. */
    static QuizScreen quiz() throws Exception {
        // Reads the private field by reflection, so renaming gameScreen breaks this at run time.
        Field field = MenuCanvas.class.getDeclaredField("gameScreen");
        field.setAccessible(true);
        return (QuizScreen) field.get(menu());
    }

    /** The colour of one pixel of the current menu screen as it paints now. */
    static int paintedPixel(int x, int y) {
        Image screen = Image.createImage(240, 320);
        menu().paint(screen.getGraphics());
        return pixel(screen, x, y);
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // getRGB gives ARGB. The mask drops alpha so results compare with 0xRRGGBB values.
        return rgb[0] & 0xFFFFFF;
    }

    /** Waits for MicroEmulator to report that the program asked the phone to open url. */
    public static void waitForUrlRequest(String url) {
        waitFor("a request to open " + url, () -> {
            synchronized (messages) {
                // removeElement consumes the message, so one request satisfies only one wait.
                return messages.removeElement("MIDlet requests that the device handle the following URL: " + url);
            }
        });
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // Polls every 50 ms for up to 10 seconds, then fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
