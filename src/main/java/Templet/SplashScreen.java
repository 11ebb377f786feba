/*
 * Full-screen canvas that shows a logo, a filling progress bar and a line of text on a timer, then
 * hands the display to the MIDlet's menu canvas. On screens other than the configured size it
 * shows only an unsupported-size notice. The constructor loads three images, including the static
 * backImage that the other screens draw, and starts a Timer that runs RepaintTask with this
 * canvas. Each paint advances frame and progress, and the frame count decides when the bar stops,
 * when the background image is drawn and when the timer is cancelled and the menu shown.
 */
package Templet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas
{
    protected final void sizeChanged(int newWidth,int newHeight)
    {
    	// Support is checked again against the configured size whenever the canvas is resized; the
    	// stored width and height stay at the configured values.
    	if(newWidth == Config.screenWidth && newHeight == Config.screenHeight)
    		supportedSize = true;
    	else
    		supportedSize = false;
    	
    	screenHeight = Config.screenHeight;
		screenWidth = Config.screenWidth;
    }

    public SplashScreen(FilmGuru o)
    {
        screenHeight = Config.screenHeight;
        screenWidth = Config.screenWidth;
        progressBarOffset = 50;
        progress = 0;
        frame = 0;
        barOffsetY = 80;
        progressStep = 4;
        textOffsetY = 70;
        animationTimer = null;
        
        if(screenWidth == 240 && screenHeight == 320)
    		supportedSize = true;
    	else
    		supportedSize = false;
        
        setFullScreenMode(true);
        textRenderer = new Intro();
        app = o;
        // Any load failure is swallowed and leaves the image fields null.
        try
        {
        	 System.out.println("before loading");
        	 logoImage = Image.createImage("/res/logo.png");
        	 System.out.println("before loading2");
            backgroundImage = Image.createImage("/res/main.png");
            backImage = Image.createImage("/res/back.png");
        }
        catch(Exception e)
        {
        }
        if(animationTimer == null)
        {
            animationTimer = new Timer();
            // The first run comes after 10 ms and then every 500 ms.
            animationTimer.schedule(new RepaintTask(this), 10L, 500L);
        }
      
        System.out.println("Hight = " + Config.screenHeight);
        System.out.println("Width = " + Config.screenWidth);
    }

    public final void paint(Graphics g)
    {
    	if(supportedSize)
    	{
	        g.setColor(255, 255, 255);
	        g.fillRect(0, 0, screenWidth, screenHeight);
	        g.drawImage(logoImage, screenWidth / 2 - 65, 60, Graphics.TOP | Graphics.LEFT);            
	        g.setColor(255, 0, 0);
	        // The bar is progress * 5 wide inside a 100-pixel outline. Progress rises by 4 on
	        // frames 0 to 4 (4, 8, 12, 16, 20) and stops at 20, where it fills the outline
	        // exactly.
	        g.fillRect((screenWidth / 2 - progressBarOffset), screenHeight - barOffsetY, progress * 5, 5);
	        g.setColor(0, 0, 0);
	        g.drawRect((screenWidth / 2 - progressBarOffset), screenHeight - barOffsetY, 100, 5);
	        g.setColor(255, 0, 0);	        
	       	textRenderer.drawText(g, "www.kiteworks.example", screenWidth / 2,
	              	screenHeight - textOffsetY, 5, 6);
	      			
	        if (frame < 6) 
	        {
	            if (progress < 20) 
	            {
	                progress += progressStep;
	            }
	    
	        }
	        else if (frame > 5 && frame <= 10)
	        	g.drawImage(backgroundImage,0,0,Graphics.TOP|Graphics.LEFT);
	        else if (frame == 11)
	        
	        if (frame > 6) 
	        {
	            if (animationTimer != null) 
	            {
	                // The timer is cancelled and cleared once, so later paints skip this step.
	                animationTimer.cancel();
	                animationTimer = null;
	            }
	            if(supportedSize)
	            	Display.getDisplay(app).setCurrent(app.mainMenu);
	        }
	        frame++;
    	}
    	else
    	{
    		g.setColor(255, 255, 255);
	        g.fillRect(0, 0, screenWidth, screenHeight);
	        g.drawImage(logoImage, screenWidth / 2 - 65, 60, Graphics.TOP | Graphics.LEFT);            
	        g.setColor(0, 0, 0);
	        g.drawString("SIZE NOT SUPORTED", screenWidth / 2, screenHeight/2, Graphics.HCENTER | Graphics.TOP);
    	}
    }

    
    private Image logoImage;
    private Image backgroundImage;
    public static Image backImage;
    private Timer animationTimer;
    private Intro textRenderer;
    private FilmGuru app;
    private int screenHeight;
    private int screenWidth;
    private int progressBarOffset;
    private int progress;
    private int frame;
    private int barOffsetY;
    private int progressStep;
    private int textOffsetY;
    
    private boolean supportedSize;
}
