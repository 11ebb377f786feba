/*
 * Drives the running program through its menu canvas and checks the results: each test starts from
 * the emulator's one FilmGuru instance, sends taps and key codes, then reads currentState, the
 * static score, the ad fields, or the URLs the phone is asked to open.
 */
package Templet;

import static Templet.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The main menu, its text screens and the ads, through the running program. */
public class FilmGuruTest {
    private MenuCanvas menu;

    @Before
    public void startAtTheMenu() {
        start();
        menu = menu();
        // An earlier test in this JVM may leave a text screen or the score screen open, so every
        // test first puts the shared menu back in its menu state.
        menu.currentState = menu.menuState;
    }

    @Test
    public void selectionWrapsBothWays() {
        // From row 1, the four ups go to the top ad slot 0, wrap to the bottom slot 6, then row 5
        // and row 4; selecting row 4 opens state 3.
        selectRow(1);
        pressKey(-1);
        pressKey(-1);
        pressKey(-1);
        pressKey(-1);
        pressKey(-5);
        assertEquals("up from the top ad slot wraps to the bottom one, then row 5, then row 4",
                3, menu.currentState);
        pressKey(-7);
        // After going back, three downs from row 5 go to the bottom slot 6, wrap to the top slot
        // 0, then row 1, whose select opens the quiz state 6.
        selectRow(5);
        pressKey(-2);
        pressKey(-2);
        pressKey(-2);
        pressKey(-5);
        assertEquals("down from the bottom ad slot wraps to the top one, then row 1", 6, menu.currentState);
    }

    @Test
    public void eachTextRowOpensItsScreenAndBackReturns() {
        // The states opened by rows 1 to 4 in turn; 6 is the quiz state that QuizTest also checks.
        int[] screens = {6, 4, 2, 3};
        for (int row = 1; row <= 4; row++) {
            selectRow(row);
            pressKey(-5);
            assertEquals("row " + row, screens[row - 1], menu.currentState);
            pressKey(-7);
            assertEquals("back from row " + row, menu.menuState, menu.currentState);
        }
    }

    @Test
    public void tapOnBackImageReturnsWithoutOpeningTheRowAgain() {
        selectRow(3);
        // Row 3 is at y 160, so releasing on the pressed row opens its screen, state 2.
        menu.pointerReleased(120, 160);
        assertEquals(2, menu.currentState);
        // The corner tap lands on the back image of row 3's screen; the release must not be taken
        // as a new tap on a row.
        menu.pointerPressed(230, 310);
        menu.pointerReleased(230, 310);
        assertEquals(menu.menuState, menu.currentState);
    }

    @Test
    public void tapBetweenTheRowsAndTheAdBandsOpensNothing() {
        // Fills the bottom band, so there is an ad painted to check against.
        menu.slotB.requestAd();
        // y 55 lies between the top band at y 10 and row 1 at y 80.
        menu.pointerPressed(120, 55);
        menu.pointerReleased(120, 55);
        assertEquals("just above row 1", menu.menuState, menu.currentState);
        menu.pointerPressed(120, 265);
        // y 265 is just below row 5, which is at y 240; the pixel check shows whether the bottom
        // band was painted as selected.
        assertNotEquals("just below row 5 the bottom ad is not selected", 0xF6EA2E, paintedPixel(120, 268));
    }

    @Test
    public void scoreScreenBackClearsTheScore() {
        menu.currentState = menu.scoreState;
        // A score left from a finished round, which back must set to zero.
        QuizScreen.currentScore = 7;
        pressKey(-7);
        assertEquals(menu.menuState, menu.currentState);
        assertEquals(0, QuizScreen.currentScore);
    }

    @Test
    public void eachSlotRequestEndsInTheHouseAd() {
        menu.topAdImage = menu.bottomAdImage = null;
        menu.slotA.requestAd();
        assertNotNull(menu.topAdImage);
        assertNotNull(menu.bottomAdImage);
        menu.topAdUrl = "";
        menu.slotB.requestAd();
        assertEquals("http://www.ads.example/", menu.topAdUrl);
        assertEquals("http://www.ads.example/", menu.bottomAdUrl);
    }

    @Test
    public void adBandsAndTextScreensHandTheAdLinkToThePhone() {
        menu.slotA.requestAd();
        selectRow(0);
        // Releasing on the top band hands its link to the phone; the emulator reports this as a
        // message, which waitForUrlRequest then takes out.
        menu.pointerReleased(120, 10);
        waitForUrlRequest("http://www.ads.example/");
        selectRow(4);
        // The first select opens row 4's screen, state 3; the second select, on that screen, opens
        // the ad link and the screen stays open.
        pressKey(-5);
        pressKey(-5);
        waitForUrlRequest("http://www.ads.example/");
        assertEquals(3, menu.currentState);
    }
}
