/*
 * Opens a fresh "other apps" screen before each test and checks the store links its rows hand to
 * the phone. Name order runs appRowsWrap before exitRowEndsTheMidlet, which ends the program for
 * the rest of the JVM.
 */
package unnamed;

import static Templet.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import Templet.FilmGuru;

/** The "Try our other Apps" screen, opened from row 5 of the main menu; exit runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DialoguesScreenTest {
    private DialoguesScreen screen;

    @Before
    public void openFromTheMenu() {
        start();
        Displayable shown = current();
        selectRow(5);
        pressKey(-5);
        // The screen must differ from the one shown before the tap, since an earlier test may have
        // left a DialoguesScreen current.
        waitFor("a new other apps screen", () -> current() != shown && current() instanceof DialoguesScreen);
        screen = (DialoguesScreen) current();
    }

    @Test
    public void appRowsWrapAndHandTheirStoreLinksToThePhone() {
        // Keys go straight to the screen, and each select hands the highlighted app's store link
        // to the phone.
        screen.keyPressed(-2);
        screen.keyPressed(-5);
        waitForUrlRequest("http://store.ovi.com/content/304057");
        screen.keyPressed(-1);
        screen.keyPressed(-1);
        screen.keyPressed(-2);
        screen.keyPressed(-5);
        waitForUrlRequest("http://store.ovi.com/content/301585");
        // A tap selects a row, and the select key then opens that row's link.
        screen.pointerPressed(120, 150);
        screen.keyPressed(-5);
        waitForUrlRequest("http://store.ovi.com/content/302501");
    }

    @Test
    public void exitRowEndsTheMidlet() {
        // One up from where the screen opens highlights the exit row; selecting it ends the
        // MIDlet, so the bridge no longer reports FilmGuru as the current MIDlet.
        screen.keyPressed(-1);
        screen.keyPressed(-5);
        waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof FilmGuru));
    }
}
