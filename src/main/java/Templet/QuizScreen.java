/*
 * Runs one multiple-choice quiz screen on a MIDP canvas: the constructor restores the persisted
 * question counter and high score, paint draws the current question, four answer buttons and a
 * selectable ad bar, and key or pointer input moves the selection or answers. The current entry
 * lives in static QuestionBank state (currentIndex, currentFields) shared with other code; each
 * answer or skip advances currentIndex, rewrites the "counter" record and reassigns currentFields.
 * loadImages must run before paint, selectAt or activateAt, since all three read optionImages[0].
 * When startNumber reaches 16 after an answer, the controller is switched to its score state.
 */
package Templet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class QuizScreen {
    private MenuCanvas controller;
    private int height = Config.screenHeight;
    private int width = Config.screenWidth;
    /**
     * Overwritten on each paint with the height of the first button image.
     */
    private int buttonHeight = 30;
    private int gap = 3;
    /**
     * Number of answer buttons; also sizes both image arrays and sets the index of the extra ad
     * slot (optionCount + 1).
     */
    private int optionCount;
    private int baseIndex;
    /**
     * Vertical inset of answer text inside its button.
     */
    private int textOffset;
    /**
     * Y of the upper button row; paint recomputes it from the screen and ad heights, and the hit
     * tests in selectAt and activateAt rely on that value.
     */
    private int buttonTop;
    /**
     * Shrinks each answer clip and sets the left edge the marquee text must pass before it wraps
     * back.
     */
    private int textMargin;
    private int questionCount;
    /**
     * Static, so scores are shared by every QuizScreen; highScore is also mirrored in the
     * "HighScore" record.
     */
    static int highScore;
    static int currentScore = 0;
    private boolean[] hasFifthOption;
    /**
     * While true, paint overlays resultImage, and another select press does not score again.
     */
    boolean answered;
    /**
     * Selection wraps within firstOption..lastOption, which is 1..5 when the ad slot is enabled.
     */
    private int firstOption;
    private int lastOption;
    private Image[] optionImages;
    private Image[] selectedImages;
    private Image resultImage;
    /**
     * 1-based: values 1 to 4 are the answer buttons, and 5 is the ad bar.
     */
    private int selectedOption;
    private int textY;
    private int lineIndex;
    private Font plainFont;
    private Font questionFont;
    private QuestionBank questionBank;
    private String currentText;
    private String[] wrappedLines;
    /**
     * Current x of each answer's marquee text; every key press resets all four to their start
     * positions.
     */
    private int scrollX1;
    private int scrollX2;
    private int scrollX3;
    private int scrollX4;

    /**
     * Sets fixed layout values, then loads and normalizes the persisted counter and high score
     * before the first paint.
     */
    public QuizScreen(MenuCanvas controller) {
        this.optionCount = 4;
        this.baseIndex = 0;
        this.textOffset = 7;
        this.buttonTop = 200;
        this.textMargin = 30;
        this.questionCount = 15;
        this.hasFifthOption = new boolean[] { true };
        this.answered = false;
        this.firstOption = 1;
        this.optionImages = new Image[this.optionCount];
        this.selectedImages = new Image[this.optionCount];
        this.selectedOption = 1;
        this.textY = 20;
        this.lineIndex = 0;
        this.plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.questionFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.questionBank = new QuestionBank();
        this.scrollX1 = 25;
        // Right-column text starts at the column edge width / 2 plus the same 25 px inset used on
        // the left.
        this.scrollX2 = this.width / 2 + 25;
        this.scrollX3 = 25;
        this.scrollX4 = this.width / 2 + 25;
            this.controller = controller;
            new Intro();
            // one extra selectable slot (the ad bar) after the answer buttons
            if (this.hasFifthOption[0]) {
                this.lastOption = this.optionCount + 1;
            }
            else {
                this.lastOption = this.optionCount;
            }
            // An empty read is treated as no saved counter, so play starts from entry 0.
            final String record = RecordStorage.readRecord("counter");
            if (record.length() == 0) {
            	QuestionBank.currentIndex = 0;
            }
            else {
                try {
                	QuestionBank.currentIndex = Integer.parseInt(record);
                }
                catch (NumberFormatException ex) {}
            }
            // A stored counter of 105 or above restarts at 0, as answering wraps at 105.
            if (QuestionBank.currentIndex >= 105) {
            	QuestionBank.currentIndex = 0;
            }
            // Writing the value back means the record holds the normalized counter from now on.
            RecordStorage.writeRecord("counter", QuestionBank.currentIndex + "");
            final String highScoreRecord = RecordStorage.readRecord("HighScore");
            if (highScoreRecord.length() == 0) {
                QuizScreen.highScore = 0;
                System.out.println("HighScore : " + QuizScreen.highScore);
            }
            else {
                try {
                    QuizScreen.highScore = Integer.parseInt(highScoreRecord);
                    System.out.println("HighScore : " + QuizScreen.highScore);
                }
                catch (NumberFormatException ex) {}
            }
        }
    
    

    /**
     * Draws in this order: ad highlight, question header, wrapped question, button grid, four
     * clipped answer marquees, result overlay, back image. Each call also moves the marquees by 5
     * px, so repeated repaints animate them.
     */
    final void paint(final Graphics g) {
    	try {
			// With the ad slot selected, a 2 px yellow bar is drawn just above the bottom ad
			// image; any exception here, such as from a null ad image, is swallowed so the rest
			// still paints.
			if (this.selectedOption == this.optionCount + 1) {
				g.setColor(246, 234, 46);
				g.fillRect(0, this.height - this.controller.bottomAdImage.getHeight() - 2, this.controller.bottomAdImage.getWidth(), 2);
			}
		} catch (final Exception e) {
		}
        this.currentText = QuestionBank.currentFields[0];
        // The question is rewrapped on every frame to the full screen width.
        this.wrappedLines = wrapText(this.currentText, this.questionFont, this.width);
        this.buttonHeight = this.optionImages[0].getHeight();
        // Places the two button rows right above the ad; e.g. height 320, adHeight 50, buttons 40
        // px high and gap 3 give 320 - 50 - 80 - 6 = 184.
        this.buttonTop = this.height - this.controller.adHeight - 2 * this.optionImages[0].getHeight() - 2 * this.gap;
        int y = this.buttonTop;
        int x = 0;
        g.setColor(255, 255, 255);
        g.setFont(this.questionFont);
        // Right-aligned by subtracting the string's width plus three spaces of padding from the
        // screen width; anchor 0 means TOP|LEFT in MIDP.
        g.drawString("Ques no: " + this.questionBank.startNumber + "/" + this.questionCount, this.width - this.questionFont.stringWidth("Ques no: " + this.questionBank.startNumber + "/" + this.questionCount + "   "), 5, 0);
        // Question lines start at y 30 and step by font height plus 2 px.
        for (this.textY = 30, this.lineIndex = 0; this.lineIndex < this.wrappedLines.length; ++this.lineIndex) {
            g.drawString(this.wrappedLines[this.lineIndex].trim(), 2, this.textY, 0);
            this.textY += this.questionFont.getHeight() + 2;
        }
        // Lays buttons out as a 2x2 grid: i=0 at (0, top), i=1 at (width/2, top), then x resets
        // and y drops by gap + buttonHeight, so i=2 and i=3 form the lower row.
        for (int i = 0; i < this.optionCount; ++i) {
            if (this.selectedOption == i + 1) {
                g.drawImage(this.selectedImages[i], x, y, Graphics.TOP | Graphics.LEFT);
            }
            else {
                g.drawImage(this.optionImages[i], x, y, Graphics.TOP | Graphics.LEFT);
            }
            if (i % 2 == 0) {
                x += this.width / 2;
            }
            else {
                x = 0;
            }
            if (i == 1) {
                y = y + this.gap + this.buttonHeight;
            }
        }
        g.setFont(this.plainFont);
        // Clips to the text area of button 1 so long answers do not spill into the next button.
        g.setClip(25, this.buttonTop, this.optionImages[0].getWidth() - this.textMargin, this.optionImages[0].getHeight());
        g.drawString(QuestionBank.currentFields[1], this.scrollX1, this.buttonTop + this.textOffset, 0);
        // Scrolls only text wider than the button: it moves 5 px left per paint and restarts at 25
        // once its right end passes textMargin; e.g. a 200 px answer resets when scrollX1 drops
        // below -170.
        if (25 + this.plainFont.stringWidth(QuestionBank.currentFields[1]) > this.optionImages[0].getWidth()) {
            this.scrollX1 -= 5;
            if (this.scrollX1 + this.plainFont.stringWidth(QuestionBank.currentFields[1]) < this.textMargin) {
            	this.scrollX1 = 25;
            }
        }
        // setClip replaces the clip and does not intersect it, so the full screen is restored
        // before each new answer's clip.
        g.setClip(0, 0, this.width, this.height);
        g.setClip(this.width / 2 + 25, this.buttonTop, this.optionImages[0].getWidth() - this.textMargin, this.optionImages[0].getHeight());
        g.drawString(QuestionBank.currentFields[2], this.scrollX2, this.buttonTop + this.textOffset, 0);
        // Same marquee rule as option 1, measured against the right column's edge width / 2.
        if (25 + this.plainFont.stringWidth(QuestionBank.currentFields[2]) > this.optionImages[0].getWidth()) {
            this.scrollX2 -= 5;
            if (this.scrollX2 + this.plainFont.stringWidth(QuestionBank.currentFields[2]) < this.width / 2 + this.textMargin) {
            	this.scrollX2 = this.width / 2 + 25;
            }
        }
        g.setClip(0, 0, this.width, this.height);
        g.setClip(25, this.buttonTop + this.optionImages[0].getHeight(), this.optionImages[0].getWidth() - this.textMargin, this.optionImages[0].getHeight());
        g.drawString(QuestionBank.currentFields[3], this.scrollX3, this.buttonTop + this.textOffset + this.gap + this.buttonHeight, 0);
        if (25 + this.plainFont.stringWidth(QuestionBank.currentFields[3]) > this.optionImages[0].getWidth()) {
            this.scrollX3 -= 5;
            if (this.scrollX3 + this.plainFont.stringWidth(QuestionBank.currentFields[3]) < this.textMargin) {
            	this.scrollX3 = 25;
            }
        }
        g.setClip(0, 0, this.width, this.height);
        g.setClip(this.width / 2 + 25, this.buttonTop + this.optionImages[0].getHeight(), this.optionImages[0].getWidth() - this.textMargin, this.optionImages[0].getHeight());
        g.drawString(QuestionBank.currentFields[4], this.scrollX4, this.buttonTop + this.textOffset + this.gap + this.buttonHeight, 0);
        if (25 + this.plainFont.stringWidth(QuestionBank.currentFields[4]) > this.optionImages[0].getWidth()) {
            this.scrollX4 -= 5;
            if (this.scrollX4 + this.plainFont.stringWidth(QuestionBank.currentFields[4]) < this.width / 2 + this.textMargin) {
            	this.scrollX4 = this.width / 2 + 25;
            }
        }
        g.setClip(0, 0, this.width, this.height);
        // resultImage comes from checkAnswer and shows the right or wrong mark centred on screen.
        if (this.answered) {
            g.drawImage(this.resultImage, this.width / 2, this.height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        // The back image is pinned to the bottom-right corner; activateAt uses this same corner as
        // the back zone.
        g.drawImage(SplashScreen.backImage, this.width - SplashScreen.backImage.getWidth(), this.height - SplashScreen.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Loads n.png and ns.png (normal and selected) for n = 1 to 4; a failure is only printed, and
     * it stops the loop, leaving the remaining entries null.
     */
    final void loadImages() {
        try {
            for (int i = 0; i < this.optionCount; ++i) {
                System.out.println("Loading " + i);
                this.optionImages[i] = Image.createImage("/res/quiz3/" + (i + 1) + ".png");
                this.selectedImages[i] = Image.createImage("/res/quiz3/" + (i + 1) + "s.png");
            }
        }
        catch (Exception ex) {
            System.out.println(ex.toString());
        }
    }

    /**
     * Maps key codes to actions; -4 and -2 move the selection forward, -3 and -1 move it back, -5
     * selects, and -7 leaves to the menu. Marquees restart on any key so the new state shows text
     * from its start.
     */
    protected final void handleAction(final int keyCode) {
        this.scrollX1 = 25;
        this.scrollX2 = this.width / 2 + 25;
        this.scrollX3 = 25;
        this.scrollX4 = this.width / 2 + 25;
        switch (keyCode) {
            // Leaving skips the current entry: the index advances with the same wrap at 105, is
            // persisted, and the round score is zeroed before returning to the menu state.
            case -7: {
            	QuestionBank.currentIndex++;
            	if (QuestionBank.currentIndex == 105) QuestionBank.currentIndex = 0;
                RecordStorage.writeRecord("counter", QuestionBank.currentIndex + "");
                QuestionBank.currentFields = this.questionBank.splitCurrentEntry(QuestionBank.questions);
                QuizScreen.currentScore = 0;
                this.controller.currentState = this.controller.menuState;
                return;
            }
            case -6: {
                return;
            }
            case -5: {
                // With the ad slot selected, select opens bottomAdUrl through the MIDlet instead
                // of answering.
                if (this.selectedOption == 5) {
                    try {
                        this.controller.midlet.platformRequest(this.controller.bottomAdUrl);
                    }
                    catch (Exception ex) {
                        System.out.println("Add");
                    }
                    return;
                }
                // Only the first select on a question scores; later presses skip straight to
                // starting AdvanceTask.
                if (!this.answered) {
                	this.checkAnswer();
                    System.out.println("HighScore: " + QuizScreen.highScore);
                    System.out.println("CurrentScore " + QuizScreen.currentScore);
                    ++this.questionBank.startNumber;
                    if (++QuestionBank.currentIndex == 105) {
                    	QuestionBank.currentIndex = 0;
                    }
                    // After question 15 the round ends: the screen changes to scoreState and
                    // the numbering restarts at 1.
                    if (this.questionBank.startNumber == 16) {
                        this.controller.currentState = this.controller.scoreState;
                        this.questionBank.startNumber = 1;
                    }
                    RecordStorage.writeRecord("counter", QuestionBank.currentIndex + "");
                    // currentFields is reassigned from QuestionBank.questions after the index
                    // change, so the next paint shows the new entry while resultImage still shows
                    // the verdict for the old one.
                    QuestionBank.currentFields = this.questionBank.splitCurrentEntry(QuestionBank.questions);
                    this.answered = true;
                    // Selection returns to the first button for the next question.
                    this.selectedOption = 1;
                }
                // AdvanceTask gets this screen and runs on its own thread, started on every select
                // press that reaches this point.
                new Thread(new AdvanceTask(this)).start();
                return;
            }
            case -4: {
            	this.nextOption();
                return;
            }
            case -3: {
            	this.prevOption();
                return;
            }
            case -2: {
            	this.nextOption();
                return;
            }
            case -1: {
            	this.prevOption();
                return;
            }
        }
    }

    /**
     * Steps back with wraparound; with lastOption 5, going back from 1 gives 5.
     */
    private void prevOption() {
        --this.selectedOption;
        if (this.selectedOption < this.firstOption) {
            this.selectedOption = this.lastOption;
        }
    }

    /**
     * Steps forward with wraparound; from lastOption it returns to firstOption.
     */
    private void nextOption() {
        ++this.selectedOption;
        if (this.selectedOption > this.lastOption) {
            this.selectedOption = this.firstOption;
        }
    }

    /**
     * Field 5 of the current entry holds the correct option number; it is trimmed before parsing,
     * and a non-numeric value throws NumberFormatException up through handleAction.
     */
    private void checkAnswer() {
        System.out.println("PQ.AfterSplit[5] " + QuestionBank.currentFields[5]);
        System.out.println("selectedRadio " + this.selectedOption);
        final int answer = Integer.parseInt(QuestionBank.currentFields[5].trim());
        if (answer == this.selectedOption) {
            ++QuizScreen.currentScore;
            try {
                // 5.png marks a correct answer and 5s.png a wrong one; a load failure leaves the
                // previous resultImage in place.
                this.resultImage = Image.createImage("/res/quiz3/5.png");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else {
            try {
                this.resultImage = Image.createImage("/res/quiz3/5s.png");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        if (QuizScreen.currentScore > QuizScreen.highScore) {
        	QuizScreen.highScore = QuizScreen.currentScore;
        }
        // The high score is rewritten after every answer, even when it has not changed.
        RecordStorage.writeRecord("HighScore", QuizScreen.highScore + "");
    }

    /**
     * Hit-tests a tap against the button grid using strict bounds, with a 2 px dead zone on each
     * side of the centre line; e.g. on a 240 px screen, x 119 to 121 selects neither column. Taps
     * outside every zone keep the current selection but still trigger a refresh.
     */
    public final void selectAt(int x, int y) {
        System.out.println("Height of button : " + this.optionImages[0].getHeight());
        if (x > 0 && x < this.width / 2 - 2 && y > this.buttonTop && y < this.buttonTop + this.optionImages[0].getHeight()) {
            this.selectedOption = 1;
        }
        else if (x > this.width / 2 + 2 && x < this.width && y > this.buttonTop && y < this.buttonTop + this.optionImages[0].getHeight()) {
            this.selectedOption = 2;
        }
        else if (x > 0 && x < this.width / 2 - 2 && y > this.buttonTop + this.optionImages[0].getHeight() + this.gap && y < this.buttonTop + 2 * this.optionImages[0].getHeight() + this.gap) {
            this.selectedOption = 3;
        }
        else if (x > this.width / 2 + 2 && x < this.width && y > this.buttonTop + this.optionImages[0].getHeight() + this.gap && y < this.buttonTop + 2 * this.optionImages[0].getHeight() + this.gap) {
            this.selectedOption = 4;
        }
        else if (x > 0 && x < this.width && y > this.buttonTop + 2 * this.optionImages[0].getHeight() + 2 * this.gap && y < this.height) {
            this.selectedOption = 5;
        }
        this.controller.refresh();
    }

    /**
     * Answers only when the tap lands on the option that is already selected, so a tap on any
     * other option does nothing here. The ad check comes before the back check, and a tap in the
     * back-image corner leaves the screen through handleAction(-7).
     */
    protected final void activateAt(int x, int y) {
    	System.out.println("Height of button : " + this.optionImages[0].getHeight());
    	if (x > 0 && x < this.width / 2 - 2 && y > this.buttonTop && y < this.buttonTop + this.optionImages[0].getHeight() && this.selectedOption == 1) {
    		this.handleAction(-5);
    	}
    	else if (x > this.width / 2 + 2 && x < this.width && y > this.buttonTop && y < this.buttonTop + this.optionImages[0].getHeight() && this.selectedOption == 2) {
    		this.handleAction(-5);
    	}
    	else if (x > 0 && x < this.width / 2 - 2 && y > this.buttonTop + this.optionImages[0].getHeight() + this.gap && y < this.buttonTop + 2 * this.optionImages[0].getHeight() + this.gap && this.selectedOption == 3) {
    		this.handleAction(-5);
    	}
    	else if (x > this.width / 2 + 2 && x < this.width && y > this.buttonTop + this.optionImages[0].getHeight() + this.gap && y < this.buttonTop + 2 * this.optionImages[0].getHeight() + this.gap && this.selectedOption == 4) {
    		this.handleAction(-5);
    	}
    	else if (((x > 0 && x < this.width && y > this.height - this.controller.adHeight && y < this.height - SplashScreen.backImage.getHeight()) || (x > 0 && x < this.width - SplashScreen.backImage.getWidth() && y > this.height - this.controller.adHeight && y < this.height)) && this.selectedOption == 5) {
    		this.handleAction(-5);
    	}
    	else if (x > this.width - SplashScreen.backImage.getWidth() && y > this.height - SplashScreen.backImage.getHeight()) {
    		this.handleAction(-7);
    	}
    	this.controller.refresh();
    }

    // Splits text into lines no wider than maxWidth; a word followed by "!" ends its line.
    public static String[] wrapText(final String text, final Font font, final int maxWidth) {
        String nextChar = "";
        final String lineBreak = "!";
        // Collects finished lines; they are copied into a String array at the end.
        final Vector vector = new Vector();
        final StringBuffer sb = new StringBuffer();
        int beginIndex = 0;
        int end;
        // Text with no space is treated as one word running to the end.
        if ((end = text.indexOf(' ')) == -1) {
            end = text.length();
        }
        int lineWidth = 0;
        final int spaceWidth = font.stringWidth(" ");
        // Each pass takes the word between beginIndex and the next space (or the text end), then
        // appends it to the current line or flushes that line.
        while (end != -1) {
            final String word = text.substring(beginIndex, end);
            // The lookahead only runs while at least three characters follow the space; near the
            // end no mark is looked for.
            if (end < text.length() - 3) {
                // nextChar is the single character right after the space that ends the word.
                nextChar = text.substring(end + 1, end + 2);
            }
            else {
                nextChar = "";
            }
            nextChar.trim();
            final int wordWidth = font.stringWidth(word);
            lineWidth += wordWidth;
            if (sb.length() > 0) {
                lineWidth += spaceWidth;
            }
            // A line is flushed when adding the word overflows a non-empty line, or when a "!"
            // mark follows. In the mark case the word ends the flushed line; otherwise it starts
            // the next one.
            if ((sb.length() > 0 && lineWidth > maxWidth) || lineBreak.equalsIgnoreCase(nextChar)) {
                if (lineBreak.equalsIgnoreCase(nextChar)) {
                    sb.append(word);
                }
                vector.addElement(sb.toString());
                sb.setLength(0);
                if (!lineBreak.equalsIgnoreCase(nextChar)) {
                    sb.append(word);
                }
                lineWidth = wordWidth;
            }
            else {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(word);
            }
            // Breaking here ends the loop after the last word; without it end would stay at
            // text.length() and the word would repeat.
            if (end == text.length()) {
                break;
            }
            if (lineBreak.equalsIgnoreCase(nextChar)) {
            	// Skips both the space and the "!", so the mark is written as " !" before the next
            	// word: with a wide enough maxWidth, "Hi !there again" gives "Hi" and "there
            	// again".
            	beginIndex = end + 2;
            }
            else {
            	beginIndex = end + 1;
            }
            if ((end = text.indexOf(' ', beginIndex)) == -1) {
                end = text.length();
            }
        }
        // Flushes the last partial line; an empty input gives one empty line, because the empty
        // word is still appended.
        if (sb.length() > 0) {
            vector.addElement(sb.toString());
        }
        final String[] array = new String[vector.size()];
        vector.copyInto(array);
        return array;
    }
}
