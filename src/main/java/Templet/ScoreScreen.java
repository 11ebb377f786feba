/*
 * Shows a verdict, the last quiz score and the high score out of 15, both read from QuizScreen's
 * static fields, with the back image in the corner. Leaving by key -7 or by tapping the back image
 * resets QuizScreen.currentScore to 0 before switching the owner to its menu state. Other taps
 * near the ads open the bottom ad URL.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScoreScreen
{
    public ScoreScreen(MenuCanvas o)
    {
    	screenWidth = Config.screenWidth;
        textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        owner = o;
    }

    final void paint(Graphics g)
    {
        // Integer division truncates: 11 correct gives 1100 / 15 = 73, and 12 gives 80.
        highestPercent = (QuizScreen.highScore * 100) / 15;
        scorePercent = (QuizScreen.currentScore * 100) / 15;
        g.setColor(255,255,255);
        g.setFont(textFont);
        // For whole scores from 0 to 15 the percent is never exactly 50 or 75 (7 gives 46, 8 gives
        // 53, 11 gives 73, 12 gives 80), so one of the four messages is always drawn; only 15
        // reaches 100.
        if(scorePercent == 100)
            g.drawString("You are a true Film Guru!", screenWidth / 2, 60, Graphics.HCENTER | Graphics.TOP);
        else
        if(scorePercent > 75)
            g.drawString("Well done Film Guru!", screenWidth / 2, 60, Graphics.HCENTER | Graphics.TOP);
        else
        if(scorePercent > 50)
            g.drawString("Good work Film Guru!", screenWidth / 2, 60, Graphics.HCENTER | Graphics.TOP);
        else
        if(scorePercent < 50)
            g.drawString("Need improvement Film Guru!", screenWidth / 2, 60, Graphics.HCENTER | Graphics.TOP);
        // The score lines follow the verdict in steps of font height plus 5 pixels.
        g.drawString("You score:" + QuizScreen.currentScore + "/15(" + scorePercent + "%)", screenWidth / 2, 60 + textFont.getHeight() + 5, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Highest score:" + QuizScreen.highScore + "/15(" + highestPercent + "%)", screenWidth / 2, 60 + 2 * (textFont.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
        g.drawImage(SplashScreen.backImage, screenWidth-SplashScreen.backImage.getWidth(),screenHeight-SplashScreen.backImage.getHeight(), Graphics.TOP|Graphics.LEFT);
        
        try
		{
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
            // The score is cleared before returning, as in the back-image tap in handlePointer.
            QuizScreen.currentScore = 0;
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
    	// A tap in the bottom ad strip outside the back image's box opens the ad URL through key
    	// -5.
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
            QuizScreen.currentScore = 0;
            owner.currentState = owner.menuState;
        }
    }
    
    public MenuCanvas owner;
    int screenHeight = Config.screenHeight;
    private int screenWidth ;
    private Font textFont;    
    private int scorePercent;
    private int highestPercent;
}
