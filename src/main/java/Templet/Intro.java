package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in the current colour and font.
 */
public final class Intro
{
    /**
     * Draws text with each line centred on x and the first line's top at y: words are wordGap
     * pixels apart, and lines (split at '\n') are lineGap pixels apart.
     */
    public final void drawText(Graphics g, String text, int x, int y, int wordGap, int lineGap)
    {
        Font font = g.getFont();
        int start = 0;
        // Uses <= so a trailing '\n' still gives one last empty line, and an empty text advances y
        // by one line.
        while(start <= text.length())
        {
            int end = text.indexOf('\n', start);
            if(end == -1)
                end = text.length();
            int left = x - advance(font, text, start, end, wordGap) / 2;
            for(int i = start; i < end; i++)
            {
                // Spaces are not drawn but still advance by wordGap.
                if(text.charAt(i) != ' ')
                    g.drawChar(text.charAt(i), left, y, Graphics.TOP | Graphics.LEFT);
                left += advance(font, text, i, i + 1, wordGap);
            }
            y += font.getHeight() + lineGap;
            // Steps past the '\n'. At the text's end this puts start past length and ends the
            // loop.
            start = end + 1;
        }
    }

    private static int advance(Font font, String text, int start, int end, int wordGap)
    {
        int width = 0;
        for(int i = start; i < end; i++)
            width += text.charAt(i) == ' ' ? wordGap : font.charWidth(text.charAt(i));
        return width;
    }
}
