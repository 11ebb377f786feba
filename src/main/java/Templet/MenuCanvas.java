/*
 * Draws a full-screen start menu of five image items between a top and a bottom ad banner, and
 * routes keys, taps and painting to one of several sub-screens chosen by currentState. The
 * constructor checks the canvas size, builds the ad banners and sub-screens, loads the item images
 * and sizes the layout from them, then starts a repeating timer and worker threads. selectedItem
 * runs from 0 for the top ad, through 1 to 5 for the items, to 6 for the bottom ad. Keys move it
 * with wrap-around, and the select key or a tap released on the menu acts on it. Ad images and
 * URLs are set by setAdData or loadDefaultAds.
 */
package Templet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BannerListener;
import unnamed.BannerView;
import unnamed.DialoguesScreen;

public final class MenuCanvas extends Canvas implements BannerListener
{

    /**
     * State codes compared against currentState; each value picks which screen paint, keyPressed
     * and the pointer handlers delegate to.
     */
    int menuState = 1 ;
    private int helpState = 2;
    private int aboutState = 3;
    private int disclaimerState = 4;
    int scoreState = 5;
    private int gameState = 6;
    private java.util.Timer timer;
   
    int currentState = menuState;
    private int screenHeight = Config.screenHeight ;
    private int screenWidth = Config.screenWidth;;
    private int itemHeight = 30;
    private int menuOffset = 0;
    private int itemCount = 5;
    private int menuX = screenWidth/2;
    /**
     * Starting top edge that centers the item block; the constructor recomputes it once the real
     * item height is known. With offset 0 this is screenHeight/2 - itemCount*itemHeight/2, for
     * example 160 - 75 = 85 for a 320-high screen and 30-pixel items.
     */
    private int menuY = screenHeight/2 - ((itemCount*itemHeight) + (menuOffset*(itemCount -1)))/2; 
    String topAdUrl = "";
    String bottomAdUrl = "";
    private int selectedItem = 1;
    /**
     * Whether the top ad (index 0) and the bottom ad (index 1) take part in key navigation; the
     * constructor turns these into the firstSelectable and lastSelectable bounds.
     */
    private boolean []selectableFlags = {true, true};    
    /**
     * Height of the strips at the top and bottom edges that pointerPressed treats as ad taps.
     */
    int adHeight = 50;
    private int firstSelectable;
    private int lastSelectable;
    private Image [] menuImages = new Image[itemCount];
    private Image logoImage;
    private Image [] selectedImages = new Image[itemCount];
    private Image backgroundImage;
    Image bottomAdImage = null, topAdImage = null;
    FilmGuru midlet;
    BannerView slotA = null, slotB = null;

    private final HelpScreen helpScreen;
    private final AboutScreen aboutScreen;
    private final DisclaimerScreen disclaimerScreen;
    private final QuizScreen gameScreen;
    private final ScoreScreen scoreScreen;
    protected final void sizeChanged(int width, int height)
    {
        // Only a 240x320 size turns on the menu; any other size makes paint show the logo and a
        // warning, and the key and pointer handlers ignore input. The constructor runs this check
        // once on the canvas's own size, since the host calls it only when that size changes.
        if (width == Config.screenWidth && height == Config.screenHeight) {
            supportedSize = true;
        } else {
             supportedSize = false;
        }
        screenHeight = Config.screenHeight ;
        screenWidth = Config.screenWidth;;
    }

    public MenuCanvas( FilmGuru midlet) {
        super();
        // Full-screen mode is set before the size check so getWidth and getHeight report the area
        // without title or command bars.
        setFullScreenMode(true);        
        sizeChanged(getWidth(), getHeight());
        this.midlet = midlet ;
        slotA = new BannerView(this.midlet,"Bollywood_Dialogues_other",getWidth(),getHeight(),this);
             slotB = new BannerView(this.midlet,"Bollywood_Dialogues_other",getWidth(),getHeight(),this);
             new Thread(new MenuThreadTask(this)).start();
         // The sub-screens are built before loadImages, which calls gameScreen.loadImages and
         // would otherwise reach a null gameScreen.
         helpScreen = new HelpScreen(this);
         gameScreen = new QuizScreen(this);
         aboutScreen = new AboutScreen(this);
         disclaimerScreen = new DisclaimerScreen(this);
         scoreScreen = new ScoreScreen(this);

        loadImages();

        // Rows are spaced by the first item image's height in both paint and pointerPressed, so
        // drawing and tap mapping stay aligned.
        itemHeight = menuImages[0].getHeight();
        menuY = screenHeight/2 - ((itemCount*itemHeight) + (menuOffset*(itemCount -1)))/2;

        // timer is still null here, so a single repeating task is scheduled: first run after 10
        // ms, then every 500 ms.
        if (timer == null) {
            timer = new java.util.Timer();
            timer.schedule(new MenuTimerTask(this),10,500 );
        }
        // With both flags true, firstSelectable is 0 and lastSelectable is itemCount + 1 = 6, so
        // key navigation passes through both ads; a false flag narrows the range to leave that ad
        // out.
        if(selectableFlags[0]){
            firstSelectable =  0 ;
        } else {
            firstSelectable =  1 ;
        }
        if(selectableFlags[1]){
            lastSelectable =  itemCount + 1 ;
        } else {
            lastSelectable = itemCount ;
        }
        new Thread(new ImageLoadTask(this)).start();
    }

    private void loadImages()
    {
        try{

            // Item i uses /res/menu/(i+1).png and, when selected, /res/menu/(i+1)s.png. One failed
            // load ends the loop and skips the background and game images, leaving them null; the
            // error is only printed.
            for(int i = 0;i<itemCount;i++){
                System.out.println("Loading "+i);
                menuImages[i] = Image.createImage("/res/menu/"+(i + 1 )+".png");
                selectedImages[i] = Image.createImage("/res/menu/"+(i + 1 )+"s.png");
            }

            backgroundImage = Image.createImage("/res/background.png");
            gameScreen.loadImages();
        }catch(Exception e){
            System.out.println(e.toString());
        }


    }
    private boolean supportedSize;
    public final void paint(Graphics g) {
        if(supportedSize)
        {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenWidth, screenHeight);

            g.drawImage(backgroundImage, 0, 0, Graphics.LEFT|Graphics.TOP);

            // Any exception here, such as from an ad image that has not been set yet, skips the
            // rest of the ad drawing but still lets the menu or sub-screen paint below.
            try{
                // The yellow highlight is filled before the ad is drawn over it. The top rectangle
                // is 2 pixels taller than the ad and the bottom one starts 2 pixels higher, so a
                // 2-pixel band shows beside the selected ad.
                if(selectedItem==0){
                    g.setColor(246, 234, 46);
                    g.fillRect(0, 0, topAdImage.getWidth(), topAdImage.getHeight()+2);
                }
                if(selectedItem==itemCount+1){
                    g.setColor(246, 234, 46);
                    g.fillRect(0, screenHeight - bottomAdImage.getHeight() -2, bottomAdImage.getWidth(), bottomAdImage.getHeight());
                }
                // Both branches draw the bottom ad; the top ad is drawn only outside the game
                // state.
                if(currentState == gameState ) {
                    g.drawImage(bottomAdImage, 0, screenHeight-bottomAdImage.getHeight(), Graphics.LEFT|Graphics.TOP);
                } else {
                     g.drawImage(bottomAdImage, 0, screenHeight- bottomAdImage.getHeight(), Graphics.LEFT|Graphics.TOP);
                    g.drawImage(topAdImage, 0, 0, Graphics.LEFT|Graphics.TOP);
                }
            }catch(Exception ex){

            }


            // Draw the menu if we are in the menu state
            if ( currentState == menuState)  {
                // Items are stacked downward from menuY. Item i shows its selected image when
                // selectedItem is i+1, so the values 0, 6 and -1 highlight no item.
                int ypos = menuY;
                for (int i =0; i < itemCount; i++) {

                    if(selectedItem == i+1) {
                        g.drawImage(selectedImages[i], menuX, ypos, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawImage(menuImages[i], menuX, ypos, Graphics.HCENTER | Graphics.TOP);
                    }
                    ypos += itemHeight;
                }
            } else if (currentState == helpState)  {
                    helpScreen.paint( g );

            } else if (currentState == gameState )  {
                gameScreen.paint(g);
            } else if (currentState == aboutState )   {
                aboutScreen.paint(g);
            } else if (currentState == disclaimerState )   {
                disclaimerScreen.paint( g );
            } else if (currentState == scoreState )   {
                scoreScreen.paint( g );
            }
        }else{
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenWidth, screenHeight);

             try {
                 // The logo is reloaded on every paint while the size is unsupported, and is
                 // placed 65 pixels left of center.
                 logoImage = Image.createImage("/res/logo.png");
             } catch (IOException ex) {
                 ex.printStackTrace();
             }
            g.drawImage(logoImage, screenWidth/2 - 65, 60, Graphics.LEFT|Graphics.TOP);
            g.setColor(0, 0, 0);
            g.drawString("SIZE NOT SUPORTED", screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.TOP);
        }

    }

    public final void refresh() {
        // serviceRepaints blocks until the queued repaint has run, so the screen shows the new
        // state before the caller continues.
        repaint();
        serviceRepaints();
    }
    protected final void keyPressed(int keyCode) {
        // Each key goes only to the handler of the active state, and the screen is then repainted
        // whatever the key did.
        if(supportedSize){
            if ( currentState == menuState) {        // If in the menu, handle the menu related actions
                handleMenuActions( keyCode );
            } else if (currentState == helpState) {
                helpScreen.handleKey(keyCode);
            } else if (currentState == aboutState) {
                aboutScreen.handleKey(keyCode);
            } else if (currentState == gameState) {
                    gameScreen.handleAction(keyCode);
            } else if (currentState == disclaimerState) {
                disclaimerScreen.handleKey(keyCode);
            } else if (currentState == scoreState) {
                scoreScreen.handleKey(keyCode);
            }
            refresh();
        }
    }

    // Raw device key codes: -2 down, -1 up, -5 select
    private void handleMenuActions( int keyCode ) {
        if (!supportedSize) {
            return;
        }
        switch(keyCode) {
            case -2:
                System.out.println("selectedMenu ="+selectedItem);
                // Moving past either end wraps: with bounds 0 and 6, down from 6 goes to 0 and up
                // from 0 goes to 6. A -1 left by a missed tap becomes 0 on down, and on up becomes
                // -2 and so wraps to 6.
                selectedItem++;
                if (selectedItem > lastSelectable) {
                    selectedItem = firstSelectable;
                }
                break;
            case -1:
                System.out.println("selectedMenu ="+selectedItem);
                selectedItem--;
                if (selectedItem < firstSelectable) {
                    selectedItem = lastSelectable;
                }
                break;

            case -5:
                // Items 1 to 4 only switch currentState, so their screens take over painting and
                // input from here. Item 5 hands the display to a new DialoguesScreen instead. Ad
                // selections open their URL through the MIDlet's platformRequest, and failures are
                // only printed.
                if(selectedItem==0){
                    try {
                        midlet.platformRequest(topAdUrl);
                    } catch (Exception ex) {
                        System.out.println("Add");
                    }
                } else if (selectedItem == 1) {
                    System.out.println("Start Game Screen");
                    currentState = gameState;
                } else if (selectedItem == 2) {
                    currentState = disclaimerState;
                } else if (selectedItem == 3) {
                    currentState = helpState;
                } else if (selectedItem == 4) {
                    currentState = aboutState;
                } else if (selectedItem == 5) {
                    DialoguesScreen dialoguesScreen = new DialoguesScreen(FilmGuru.filmGuru);
                    Display.getDisplay(FilmGuru.filmGuru).setCurrent(dialoguesScreen);
                } else if (selectedItem == itemCount+1 ) {
                    try {
                        midlet.platformRequest(bottomAdUrl);
                    } catch (Exception ex) {
                        System.out.println("Add");
                    }
                }
                break;

            default:
                break;
        }
    }
    /**
     * A press only selects or marks; the action happens on release.
     */
    protected final void pointerPressed(int x, int y) {
        if (!supportedSize) {
            return;
        }
        System.out.println("menu X = "+x+" y = "+y);
        if(currentState == menuState) {
             // With adHeight 50 on a 320-high screen, y below 50 picks the top ad and y of 270 or
             // more picks the bottom ad.
             if (y < adHeight) {
                System.out.println("Top ADS");
                selectedItem = 0;
            } else if (y >= screenHeight - adHeight) {
                System.out.println("Bottum ADS");
                selectedItem = itemCount + 1;
            } else {
                // This maps a tap to a 1-based item. For example, with menuY=95 and itemHeight=30,
                // y=130 gives (35/30)+1 = 2. A tap above menuY or below the last item selects -1,
                // which has no case, so the release opens nothing.
                selectedItem = (y - menuY)/itemHeight + 1;
                if (y < menuY || selectedItem > itemCount) selectedItem = -1;
                System.out.println("selectedMenu = "+selectedItem);
            }
        } else if (currentState == gameState) {
            gameScreen.selectAt(x, y);
        }
        refresh();
    }

    protected final void pointerReleased(int x, int y) {
        if (!supportedSize) {
            return;
        }
        if(currentState == menuState) {
             // A release on the menu acts on whatever the press selected by replaying the select
             // key; keyPressed repaints, and refresh below repaints again.
             keyPressed(-5);
        }  else if (currentState == helpState) {
            helpScreen.handlePointer( x, y );
        } else if (currentState == aboutState) {
            aboutScreen.handlePointer( x, y );
        } else if (currentState == disclaimerState) {
            disclaimerScreen.handlePointer( x, y );
        } else if (currentState == gameState) {
            gameScreen.activateAt(x, y);
        } else if (currentState == scoreState) {
            scoreScreen.handlePointer(x, y);
        }
        refresh();
    }

     /**
      * Drags are ignored in every state.
      */
     protected final void pointerDragged(int x, int y) {
    }

     /**
      * Expects an Image at index 0 and a URL String at index 1. Both ad slots take the same pair,
      * so top and bottom show one banner.
      */
     public final void setAdData(Vector data)
    {
        topAdImage = (Image)data.elementAt(0);
        topAdUrl  = (String)data.elementAt(1);
        bottomAdImage = (Image)data.elementAt(0);
        bottomAdUrl  = (String)data.elementAt(1);
    }
    public final void loadDefaultAds()
    {
          try
            {
               // Both slots share one bundled image and one URL. If the image fails to load, the
               // exception comes before the URL assignments, so the images and URLs all keep their
               // previous values.
               bottomAdImage = topAdImage = Image.createImage("/res/add.png");
               topAdUrl = "http://www.ads.example/";
               bottomAdUrl = "http://www.ads.example/";
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
    }
}
