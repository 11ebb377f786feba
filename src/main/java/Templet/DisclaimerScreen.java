/*
 * Renders a fixed disclaimer paragraph wrapped to the screen width below the top ad area, with the
 * shared back image in the lower-right corner, and maps keys and taps either to the owner's menu
 * state or to the bottom ad URL. The text is re-wrapped through QuizScreen.wrapText on every
 * paint, so lineIndex and textY are scratch values reset on each call rather than lasting state.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerScreen
{
    public DisclaimerScreen(MenuCanvas o)
    {
        screenHeight = Config.screenHeight;
        screenWidth = Config.screenWidth;
        disclaimerText = "This app is for fun and entertainment based on popular dialogues from hindi films. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
        textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        owner = o;
    }

    final void paint(Graphics g)
    {
        textLines = QuizScreen.wrapText(disclaimerText, textFont, screenWidth);
        // Text starts 5 pixels below the top ad area and each line moves down by one font height;
        // an anchor of 0 is drawn as TOP|LEFT under MIDP.
        textY = owner.adHeight + 5;
        lineIndex = 0;
        g.setFont(textFont);
        for(; lineIndex < textLines.length; lineIndex++)
        {
            g.drawString(textLines[lineIndex], 2, textY, 0);
            textY += textFont.getHeight();
        }
        g.drawImage(SplashScreen.backImage, screenWidth-SplashScreen.backImage.getWidth(),screenHeight-SplashScreen.backImage.getHeight(), Graphics.TOP|Graphics.LEFT);
        
        try
		{
			// The separators depend only on whether the owner holds each ad image, and any
			// exception is dropped.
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

        // Key -5 hands the bottom ad URL to the MIDlet's platformRequest; a failure is only
        // printed.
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
    	// True for taps in the bottom ad strip except the back image's own box, which the final
    	// test claims for returning to the menu.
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
    int screenHeight;
    private int screenWidth;
    private int lineIndex;
    private int textY;
    private String disclaimerText;
    private String textLines[];
    private Font textFont;
}
