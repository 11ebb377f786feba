/*
 * Shows a block of help text that scrolls upward by itself when it is taller than the space
 * between the ads, with the back image and the ad separators drawn over it. Scrolling happens
 * inside paint: each repaint wraps the text, draws it shifted up by scrollOffset and then advances
 * that offset, so the scroll speed depends on how often the canvas repaints. Keys and taps either
 * return the owner to its menu state or open the bottom ad URL.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen
{
    public HelpScreen(MenuCanvas o)
    {        
        scrollOffset = 0;
        helpText = "How to use application : !1. Launch application by clicking the app ico n. ! 2. Select Start Quiz to begi n. ! 3. Choose correct answer using arrow ke y. ! 4. Press OK key to select ans.";
        textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        owner = o;
    }

    final void paint(Graphics g)
    {
        textLines = QuizScreen.wrapText(helpText, textFont, screenWidth);
        textY = owner.adHeight + 5;
        lineIndex = 0;
        g.setFont(textFont);
        // The clip keeps the shifted lines from being drawn over the top ad area.
        g.setClip(0, owner.adHeight + 5, screenWidth, screenHeight-owner.adHeight);
        for(; lineIndex < textLines.length; lineIndex++)
        {
            g.drawString(textLines[lineIndex], 2, textY - scrollOffset, 0);
            textY += textFont.getHeight();
        }
        // After the loop textY is the unscrolled bottom of the text. With adHeight 50, a 15-pixel
        // font, 20 lines and a 320-pixel screen, textY is 355, above the limit of 270, so the
        // offset grows by 5 per paint until it reaches 305 and is reset.
        if(textY > screenHeight-owner.adHeight)
        {
            scrollOffset += 5;
            // Once the last line has scrolled above the text area, the text starts again from the
            // top.
            if(textY - scrollOffset < owner.adHeight + 5)
                scrollOffset = 0;
        }
        // The clip is restored so that the back image and separators can be drawn anywhere on the
        // screen.
        g.setClip(0, 0, screenWidth, screenHeight);
        g.drawImage(SplashScreen.backImage, screenWidth-SplashScreen.backImage.getWidth(),screenHeight-SplashScreen.backImage.getHeight(), Graphics.TOP|Graphics.LEFT);
        
			try {
				if(owner.topAdImage != null)
				{
					g.setColor(246,234,46);
					g.fillRect(0, 50, screenWidth, 2);
				}
				if(owner.bottomAdImage != null)
				{
					g.setColor(246,234,46);
					g.fillRect(0, screenHeight - 50 - 2, screenWidth, 2);
				}
			} catch (Exception e) {	}
    }

    protected final void handleKey(int iKey)
    {
        switch(iKey)
        {
        default:
            break;

        case -1: // '\uFFFF'
            break;

        case -2: // '\uFFFE'
            break;

        case -7: // '\uFFF9'
            owner.currentState = owner.menuState;
            break;

        case -6: // '\uFFFA'
            break;

        case -5: // '\uFFFB'
            try {
    			owner.midlet.platformRequest(owner.bottomAdUrl);
    		} catch (Exception e) { 
    			System.out.println("Add");
    		}
            break;
        }
    }
    
    protected final void handlePointer(int x, int y)
    {
    	if((x > 0 && x<screenWidth) && (y > (screenHeight-owner.adHeight) && y < (screenHeight - SplashScreen.backImage.getHeight())) || 
    			(x > 0 && x<(screenWidth-SplashScreen.backImage.getWidth())) && (y > (screenHeight-owner.adHeight) && y < screenHeight))
        {
    		handleKey(-5);
    		return;
        }
        if((x > 0 && x < screenWidth) && (y > 0 && y < owner.adHeight))
        {
        	handleKey(-5);
        	return;
        }
        if(x > (screenWidth-SplashScreen.backImage.getWidth()) && y > (screenHeight-SplashScreen.backImage.getHeight()))
        {
            owner.currentState = owner.menuState;
        }
    }
    
    public MenuCanvas owner;    
    int screenHeight = Config.screenHeight;
    private int screenWidth;

    {
        // The instance initializer runs before the constructor body, so screenWidth is set before
        // any paint.
        screenWidth = Config.screenWidth;
    }
    private int lineIndex;
    private int textY;
    private int scrollOffset;
    private String helpText;
    private String textLines[];
    private Font textFont;
}
