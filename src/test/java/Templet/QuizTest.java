/*
 * Plays the quiz in the emulator with key codes and taps on the menu canvas, then checks the
 * static score, the question index, and the "counter" and "HighScore" record stores that hold the
 * saved progress. openTheQuiz opens the quiz from row 1 before each test. Some tests build a
 * QuizScreen of their own or call the wrapper and the entry splitter directly. An answer counts
 * only while the quiz's answered flag is false, so the helpers wait for it to clear before each
 * answer.
 */
package Templet;

import static Templet.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.Test;

/** The quiz, its score screen and its saved progress, through the running program. */
public class QuizTest {
    private MenuCanvas menu;

    @Before
    public void openTheQuiz() {
        start();
        menu = menu();
        menu.currentState = menu.menuState;
        selectRow(1);
        pressKey(-5);
        assertEquals(6, menu.currentState);
    }

    private static void waitForTheNextQuestion() {
        // answered is read through reflection; the BooleanSupplier cannot throw its checked
        // exceptions, so they become assertion failures. The wait covers the pause after each
        // select, up to waitFor's ten-second limit.
        waitFor("the next answer to count", () -> {
            try {
                return !quiz().answered;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private void answer(int option) throws Exception {
        waitForTheNextQuestion();
        // Counts from the first option: for option 3 that is two downs, then select.
        for (int i = 1; i < option; i++) {
            pressKey(-2);
        }
        pressKey(-5);
    }

    private static int rightOption() {
        // Field 5 of the current entry holds the number of the right option, 1 to 4; it is trimmed
        // before it is parsed.
        return Integer.parseInt(QuestionBank.currentFields[5].trim());
    }

    @Test
    public void rightAnswerScoresOnceAndWrongAnswerDoesNot() throws Exception {
        QuizScreen.currentScore = 0;
        int index = QuestionBank.currentIndex;
        answer(rightOption());
        assertEquals(1, QuizScreen.currentScore);
        // Sent at once, while answered is still true from the first answer.
        pressKey(-5);
        assertEquals("a second select before the next question shows is not scored", 1, QuizScreen.currentScore);
        answer(rightOption() == 1 ? 2 : 1);
        assertEquals(1, QuizScreen.currentScore);
        // The two answers move the index two places, modulo the 105 questions, so from 104 it
        // would reach 1. Each answer also writes the index and the high score to their stores.
        assertEquals((index + 2) % 105, QuestionBank.currentIndex);
        assertEquals("" + QuestionBank.currentIndex, RecordStorage.readRecord("counter"));
        assertEquals("" + QuizScreen.highScore, RecordStorage.readRecord("HighScore"));
    }

    @Test
    public void fifteenthAnswerOpensTheScoreScreen() {
        QuizScreen round = new QuizScreen(menu);
        for (int i = 1; i <= 15; i++) {
            assertEquals("before answer " + i, 6, menu.currentState);
            // Selects without waiting: answered is cleared by hand here, not by the one-second
            // AdvanceTask.
            round.handleAction(-5);
            round.answered = false;
        }
        assertEquals(menu.scoreState, menu.currentState);
    }

    @Test
    public void backMovesPastTheQuestionAndDropsTheScore() {
        QuizScreen.currentScore = 4;
        // 103 makes the first back land on 104, the last question, so the second back shows the
        // wrap.
        QuestionBank.currentIndex = 103;
        pressKey(-7);
        assertEquals(menu.menuState, menu.currentState);
        assertEquals(0, QuizScreen.currentScore);
        assertEquals("104", RecordStorage.readRecord("counter"));
        selectRow(1);
        pressKey(-5);
        pressKey(-7);
        assertEquals("back on the last question wraps to the first", 0, QuestionBank.currentIndex);
        // Back also loads the new question: field 0 is the text before the first '@' of that
        // entry.
        assertEquals(QuestionBank.questions[0].split("@")[0], QuestionBank.currentFields[0]);
    }

    @Test
    public void dragFromAnAnswerToTheAdBandAnswersNothing() throws Exception {
        // Waits first, so a flag still set by an earlier answer is not mistaken for an answer from
        // this drag.
        waitForTheNextQuestion();
        int index = QuestionBank.currentIndex;
        menu.pointerPressed(60, 215);
        // The press lands on an answer and the release lands lower, toward the bottom ad band;
        // this neither answers nor moves to another question.
        menu.pointerReleased(60, 275);
        assertFalse(quiz().answered);
        assertEquals(index, QuestionBank.currentIndex);
    }

    @Test
    public void newQuizReadsBackCounterAndHighScore() {
        RecordStorage.writeRecord("counter", "42");
        RecordStorage.writeRecord("HighScore", "9");
        // The constructor reads both stores back into the static index and high score.
        new QuizScreen(menu);
        assertEquals(42, QuestionBank.currentIndex);
        assertEquals(9, QuizScreen.highScore);
        RecordStorage.writeRecord("counter", "104");
        new QuizScreen(menu);
        assertEquals("a stored counter of 104 is the last question", 104, QuestionBank.currentIndex);
    }

    @Test
    public void everyQuestionLineSplitsIntoSixFields() {
        QuestionBank bank = new QuestionBank();
        for (int i = 0; i < 105; i++) {
            // The splitter reads the static index, so each entry is picked by setting it; the
            // index is set back to 0 afterwards for the other tests in this JVM.
            QuestionBank.currentIndex = i;
            String[] fields = bank.splitCurrentEntry(QuestionBank.questions);
            assertEquals("line " + (i + 1), 6, fields.length);
            assertFalse("line " + (i + 1), fields[0].startsWith("\n"));
            int right = Integer.parseInt(fields[5].trim());
            assertTrue("line " + (i + 1), right >= 1 && right <= 4);
        }
        QuestionBank.currentIndex = 0;
    }

    @Test
    public void wrapperBreaksAtTheWidthAndAtMarks() {
        // Proportional face, plain style, small size; each expected break is measured with this
        // same font.
        Font font = Font.getFont(32, 0, 8);
        // The width of exactly "one two three", so those three words fit and "four" goes onto the
        // next line.
        String[] lines = QuizScreen.wrapText("one two three four", font, font.stringWidth("one two three"));
        assertArrayEquals(new String[] {"one two three", "four"}, lines);
        // The word before a mark joins the line without a space, as the help text is written for.
        lines = QuizScreen.wrapText("Steps : !1. Open i t. ! 2. Play it.", font, 240);
        // Each '!' starts a new line and is itself dropped.
        assertArrayEquals(new String[] {"Steps:", "1. Open it.", "2. Play it."}, lines);
        lines = QuizScreen.wrapText("Supercalifragilistic is long", font, font.stringWidth("Super"));
        assertEquals("a word wider than the line keeps a line of its own", "Supercalifragilistic", lines[0]);
    }
}
