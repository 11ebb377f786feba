/*
 * Draws a fixed block of centred text lines plus a back image in the lower-right corner, and turns
 * keys and taps into either a return to the owning MenuCanvas's menu state or a platformRequest
 * for the owner's bottom ad URL. The owner supplies the ad height, the ad images and the
 * current-state field that this screen changes. paint, handleKey and handlePointer share only the
 * screen size and the font.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen
{
    public AboutScreen(MenuCanvas o)
    {
    	screenWidth = Config.screenWidth;
        textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        owner = o;
    }

    final void paint(Graphics g)
    {
        g.setColor(250,250,210);
        g.setFont(textFont);
        // Each line is centred on screenWidth / 2.
        g.drawString("Film Guru", screenWidth / 2, 60, Graphics.HCENTER | Graphics.TOP);
        // Each line sits fontHeight + 5 pixels below the one before it; with a 20-pixel font the
        // four lines start at y 60, 85, 110 and 135.
        g.drawString("Version: 1.0.0", screenWidth / 2, 60 + textFont.getHeight() + 5, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Developed By:", screenWidth / 2, 60 + 2 * (textFont.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
        g.drawString("Kite Works", screenWidth / 2, 60 + 3 * (textFont.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
        g.drawImage(SplashScreen.backImage, screenWidth-SplashScreen.backImage.getWidth(),screenHeight-SplashScreen.backImage.getHeight(), Graphics.TOP|Graphics.LEFT);
        
        try
		{
			// A 2-pixel separator marks an ad area only when the owner holds that ad image; any
			// exception here is dropped.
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

        // Key -7 switches the owner back to its menu state, -5 opens the bottom ad URL, and every
        // other code is ignored.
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
    
    protected final void handlePointer(int iX, int iY)
    {
    	// Because && binds tighter than ||, this is true for the bottom ad strip either above the
    	// back image or to its left, which leaves the back image's own corner for the last test.
    	if((iX > 0 && iX<screenWidth) && (iY > (screenHeight-owner.adHeight) && iY < (screenHeight - SplashScreen.backImage.getHeight())) || 
    			(iX > 0 && iX<(screenWidth-SplashScreen.backImage.getWidth())) && (iY > (screenHeight-owner.adHeight) && iY < screenHeight))
        {
    		handleKey(-5);
    		return;
        }
        // The top strip of owner.adHeight pixels also opens the ad; boundary points such as x 0
        // match none of the tests.
        if((iX > 0 && iX < (screenWidth)) && (iY > 0 && iY < (owner.adHeight)))
        {
        	handleKey(-5);
        	return;
        }
        if(iX > (screenWidth-SplashScreen.backImage.getWidth()) && iY > (screenHeight-SplashScreen.backImage.getHeight()))
        {
            owner.currentState = owner.menuState;
        }
    }
    
    public MenuCanvas owner;
    int screenHeight = Config.screenHeight;
    private int screenWidth;
    private Font textFont;    
}
