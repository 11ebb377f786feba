/*
 * Shows a full-screen menu that lists three other apps by name, a fourth image item that ends the
 * MIDlet, and optional top and bottom banner images with their own URLs. A single selection index,
 * shared by paint, pointerPressed and keyPressed, picks the highlighted entry. Touch sets it, and
 * the up and down keys step it through a cycle whose length depends on which banner images are
 * non-null. The select key then opens the chosen URL or ends the MIDlet. loadBanners installs the
 * banner images, and their heights shift the menu's layout and hit areas. Screens smaller than 176
 * by 208 get only a "SIZE NOT SUPPORTED" message.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The canvas passes itself to its BannerView as the BannerListener, and it also starts its own
 * StartupTask and RefreshTask threads with a reference to itself.
 */
public final class DialoguesScreen extends Canvas implements BannerListener {

    /**
     * Plain and selected forms of each menu item, loaded from resFolder in the constructor; paint
     * draws the selected form only for the row whose index equals selection.
     */
    private Image backgroundImage;
    private Image item1Image;
    private Image item2Image;
    private Image item3Image;
    private Image item1SelectedImage;
    private Image item2SelectedImage;
    private Image item3SelectedImage;
    private Image item4Image;
    private Image item4SelectedImage;
    /**
     * Both bar images start null and change only in loadBanners. Their null state decides which
     * up/down cycle keyPressed uses and whether selections 4 and 5 can be reached by keys.
     */
    private Image topBarImage = null;
    private Image bottomBarImage = null;
    private Font font;
    private MIDlet midlet;
    private BannerView banner = null;
    /**
     * The constructor sets this through sizeChanged, since the host calls that only when the size
     * changes.
     */
    private boolean sizeSupported;
    /**
     * URLs opened by the select key when selection is 5 (topUrl) or 4 (bottomUrl); loadBanners
     * replaces both.
     */
    private String topUrl = "";
    private String bottomUrl = "";

    /**
     * Each image is read from the path "/" + resFolder + "/<name>.png", so renaming this folder
     * moves every resource lookup.
     */
    private String resFolder = "res";
    /**
     * Row i holds a display name in column 0 and the URL opened for selection i in column 1, for i
     * from 0 to 2.
     */
    private String[][] appTable;

    /**
     * getWidth and getHeight are read during field initialisation, before setFullScreenMode in the
     * constructor. The constructor's sizeChanged call then sets both to the full-screen size.
     */
    private int screenWidth = getWidth();
    private int screenHeight = getHeight();
    /**
     * 0 to 2 are the app rows, 3 is the fourth image item, 4 is the bottom banner and 5 is the top
     * banner; only this class assigns it, and always one of these six values.
     */
    private int selection = 0;
    /**
     * Both stay 0 until loadBanners receives a non-null image. They offset the app rows, the
     * fourth item and the touch bands by the banner heights.
     */
    private int bottomBarHeight = 0;
    private int topBarHeight = 0;

    /**
     * The arguments only choose the branch; both branches store the canvas's current getWidth and
     * getHeight instead of iWidth and iHeight.
     */
    protected final void sizeChanged(int iWidth, int iHeight) {

        // 176 by 208 or larger counts as supported: 176x208 passes, while 176x207 or 175x208 falls
        // into this branch and paint shows only the message.
        if (iWidth < 176 || iHeight < 208) {
            sizeSupported = false;
            screenHeight = getHeight();
            screenWidth = getWidth();
        } else {
            sizeSupported = true;
            screenHeight = getHeight();
            screenWidth = getWidth();
        }

    }

    /**
     * Switches to full screen, computes support and size, loads the images and creates the banner
     * view. It then starts the startup thread and fills appTable.
     */
    public DialoguesScreen(MIDlet midlet) {
        setFullScreenMode(true);
        sizeChanged(getWidth(), getHeight());

        this.midlet = midlet;
        screenHeight = getHeight();

        // This font's height is part of every row offset below, so a taller font moves the app
        // rows and their touch bands down.
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        // The loads run in order, so if one throws IOException, the images listed after it are not
        // attempted and keep their null defaults.
        try {
            backgroundImage = Image.createImage("/" + resFolder + "/background.png");
            item1Image = Image.createImage("/" + resFolder + "/1.png");
            item2Image = Image.createImage("/" + resFolder + "/2.png");
            item3Image = Image.createImage("/" + resFolder + "/3.png");
            item1SelectedImage = Image.createImage("/" + resFolder + "/1s.png");
            item2SelectedImage = Image.createImage("/" + resFolder + "/2s.png");
            item3SelectedImage = Image.createImage("/" + resFolder + "/3s.png");
            item4Image = Image.createImage("/" + resFolder + "/4.png");
            item4SelectedImage = Image.createImage("/" + resFolder + "/4s.png");
        } catch (IOException ioe) {
            Alert a = new Alert("Error occurred", "Error occurred", null, AlertType.INFO);
            a.setTimeout(5000);
        }

        // Ad service app id
        banner = new BannerView(this.midlet, "YOUR_APP_ID", getWidth(), getHeight(), this);
        // The StartupTask runs on its own thread, so the constructor returns without waiting for
        // it.
        new Thread(new StartupTask(this)).start();
        appTable = new String[3][2];

        appTable[0] = new String[]{"Love Match", "http://store.ovi.com/content/301585"};
        appTable[1] = new String[]{"Love Quotes SMS", "http://store.ovi.com/content/304057"};
        appTable[2] = new String[]{"B'day Love Calculator", "http://store.ovi.com/content/302501"};

    }

    /**
     * Each call creates and starts a new thread; several RefreshTask threads can run at once if
     * presses come quickly.
     */
    private void startWorker() {
        new Thread(new RefreshTask(this)).start();
    }

    /**
     * Draws in layers: background colour, background image, item images, banner images, then
     * labels and header. Later layers cover earlier ones where they overlap.
     */
    public final void paint(Graphics g) {

        // draw background
        g.setColor(0xB2, 0x11, 0x05);
        // Clears the whole screen first so nothing from a previous frame shows where the images
        // leave gaps.
        g.fillRect(0, 0, screenWidth, screenHeight);

        if (sizeSupported) {

            // Since selection is only ever 0 to 5, this test holds on every supported paint, so
            // the background and all four items are always drawn.
            if (selection == 0 || selection == 1 || selection == 2 || selection == 3 || selection == 4 || selection == 5) {
                g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                {
                    if (selection == 0) {
                        // Each row is anchored at half its image width with HCENTER, which puts
                        // its left edge at x = 0. With topBarHeight 0, a font height of 13 and
                        // item1 height 40, the rows' tops fall at 33, 73 and 113; all three rows
                        // step by item1Image's height.
                        g.drawImage(item1SelectedImage, item1SelectedImage.getWidth() / 2, topBarHeight + font.getHeight() + 20 + 0 * item1Image.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawImage(item1Image, item1Image.getWidth() / 2, topBarHeight + font.getHeight() + 20 + 0 * item1Image.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    }

                    if (selection == 1) {
                        g.drawImage(item2SelectedImage, item2SelectedImage.getWidth() / 2, topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawImage(item2Image, item2Image.getWidth() / 2, topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    }

                    if (selection == 2) {
                        g.drawImage(item3SelectedImage, item3SelectedImage.getWidth() / 2, topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawImage(item3Image, item3Image.getWidth() / 2, topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    }

                    if (selection == 3) {
                        // The fourth item sits directly above the bottom banner: with screenHeight
                        // 208, bottomBarHeight 30 and an item height of 40, its top is at 208 - 30
                        // - 40 = 138.
                        g.drawImage(item4SelectedImage, screenWidth / 2, screenHeight - bottomBarHeight - item4Image.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawImage(item4Image, screenWidth / 2, screenHeight - bottomBarHeight - item4Image.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    }

                }

            }

            // Selections 5 and 4 are highlighted only while the banner images are there; both come
            // from the same element, so a refresh that delivers none leaves no bar to draw.
            if (selection == 5 && topBarImage != null) {
                // Highlights the top banner with a pale band 4 pixels taller than the image.
                // Drawing the image at y = 2 leaves a 2-pixel border above and below it, while the
                // bottom banner is drawn unhighlighted.
                g.setColor(250, 250, 216);
                g.fillRect(0, 0, topBarImage.getWidth(), topBarImage.getHeight() + 4);
                g.drawImage(topBarImage, 0, 2, 0);
                g.drawImage(bottomBarImage, 0, screenHeight - bottomBarImage.getHeight(), 0);

            }

            if (selection == 4 && bottomBarImage != null) {

                // With image height h and screen height H, the band spans H-h-4 to H-2 and the
                // image spans H-h-2 to H-2. The banner is lifted 2 pixels with a 2-pixel pale
                // strip above it, and the top banner is drawn plainly at y = 0.
                g.setColor(250, 250, 216);
                g.fillRect(0, (screenHeight - bottomBarImage.getHeight()) - 4, bottomBarImage.getWidth(), bottomBarImage.getHeight() + 2);
                g.drawImage(bottomBarImage, 0, (screenHeight - bottomBarImage.getHeight()) - 2, 0);
                g.drawImage(topBarImage, 0, 0, 0);
            }


            // Normal Behavior

            if (selection != 4 && selection != 5) {
                // When no banner is selected, each non-null banner is drawn flush against its
                // screen edge.
                if (bottomBarImage != null) {
                    g.drawImage(bottomBarImage, 0, screenHeight - bottomBarImage.getHeight(), 0);
                }
                if (topBarImage != null) {
                    g.drawImage(topBarImage, 0, 0, 0);
                }
            }

            // Labels start 10 pixels right of the selected item image and a third of a row below
            // each row's top. Only the row matching selection (0, 1 or 2) is yellow; for 3, 4 and
            // 5 all three labels stay white.
            if (selection == 0) {
                g.setColor(0xFF, 0xFF, 0);
                g.drawString(appTable[0][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 0 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.setColor(0xFF, 0xFF, 0xFF);
                g.drawString(appTable[1][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.drawString(appTable[2][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);

            } else if (selection == 1) {
                g.setColor(0xFF, 0xFF, 0xFF);
                g.drawString(appTable[0][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 0 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.setColor(0xFF, 0xFF, 0);
                g.drawString(appTable[1][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.setColor(0xFF, 0xFF, 0xFF);
                g.drawString(appTable[2][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);

            } else if (selection == 2) {
                g.setColor(0xFF, 0xFF, 0xFF);
                g.drawString(appTable[0][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 0 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.setColor(0xFF, 0xFF, 0xFF);
                g.drawString(appTable[1][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.setColor(0xFF, 0xFF, 0);
                g.drawString(appTable[2][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);

            } else if (selection == 4) {
                g.setColor(0xFF, 0xFF, 0xFF);
                g.drawString(appTable[0][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 0 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.drawString(appTable[1][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.drawString(appTable[2][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);

            } else if (selection == 3) {
                g.setColor(0xFF, 0xFF, 0xFF);
                g.drawString(appTable[0][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 0 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.drawString(appTable[1][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.drawString(appTable[2][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);

            } else if (selection == 5) {
                g.setColor(0xFF, 0xFF, 0xFF);
                g.drawString(appTable[0][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 0 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.drawString(appTable[1][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);
                g.drawString(appTable[2][0], item1SelectedImage.getWidth() + 10, topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight() + item1Image.getHeight() / 3, 0);

            }

            // drawing more
            g.setColor(0xFF, 0xFF, 0xFF);
            g.setFont(font);

            // The header is placed 5 pixels below the top banner, inside the font-height-plus-20
            // gap left above the first row.
            g.drawString("Try our other Apps", screenWidth / 2, topBarHeight + 5, Graphics.TOP | Graphics.HCENTER);
        } else {
            // The unsupported branch repaints the background and shows only a large-font message,
            // so no item images or banners are used.
            g.setColor(0xB2, 0x11, 0x05);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0xFF, 0xFF, 0xFF);
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            g.drawString("SIZE NOT SUPPORTED", 2, 10, 0);
        }

    }

    /**
     * Maps a touch to a selection using the same row formulas as paint, then starts a worker; it
     * neither opens any URL nor calls repaint. All bounds are strict, so x = 0 or a y exactly on a
     * band edge matches nothing. The ifs run in sequence, so where bands overlap the last match
     * sets selection, and each match starts its own worker.
     */
    protected final void pointerPressed(int x, int y) {

        //Adjust the detection of pressures if the need be.
        if (x > 0
                && x < screenWidth
                && (y > topBarHeight + font.getHeight() + 20 + 0 * item1Image.getHeight())
                && y < topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight()) {
            selection = 0;
            startWorker();
        }

        if (x > 0
                && x < screenWidth
                && (y > topBarHeight + font.getHeight() + 20 + 1 * item1Image.getHeight())
                && y < topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight()) {
            selection = 1;
            startWorker();
        }

        if (x > 0
                && x < screenWidth
                && (y > topBarHeight + font.getHeight() + 20 + 2 * item1Image.getHeight())
                && y < topBarHeight + font.getHeight() + 20 + 3 * item1Image.getHeight()) {
            selection = 2;
            startWorker();
        }

        if (x > 0
                && x < screenWidth
                && (y > screenHeight - bottomBarHeight - item4Image.getHeight())
                && y < screenHeight - bottomBarHeight) {
            selection = 3;
            startWorker();
        }

        // With bottomBarHeight 0 this band needs y > screenHeight and y < screenHeight, so no
        // touch reaches selection 4 until a bottom banner has been loaded.
        if (x > 0
                && x < screenWidth
                && (y > screenHeight - bottomBarHeight)
                && y < screenHeight) {
            selection = 4;
            startWorker();
        }

        // With topBarHeight 0 the band 0 < y < 0 is empty, so selection 5 needs a loaded top
        // banner.
        if (x > 0
                && x < screenWidth
                && (y > 0)
                && y < topBarHeight) {
            selection = 5;
            startWorker();
        }

    }

    /**
     * -7 ends the MIDlet, -2 and -1 step selection down and up, and -5 activates the current
     * selection. Any key, handled or not, ends with a repaint.
     */
    protected final void keyPressed(int keyCode) {

        switch (keyCode) {
            case -7: // Exit
                midlet.notifyDestroyed();
                break;

            // The four null tests exclude each other and nothing in them changes the images, so
            // only one block runs per press. With both banners loaded, down cycles 0, 1, 2, 3, 4,
            // 5, 0; with none it cycles 0, 1, 2, 3, 0.
            case -2:

                // Key Down
                if (topBarImage == null && bottomBarImage == null) {
                    if (selection == 0) {
                        selection = 1;

                    } else if (selection == 1) {
                        selection = 2;

                    } else if (selection == 2) {
                        selection = 3;

                    } else if (selection == 3) {
                        selection = 0;

                    }
                }

                // With only a top banner, down goes 3 to 5 and then back to 0, skipping 4.
                if (topBarImage != null && bottomBarImage == null) {
                    if (selection == 0) {
                        selection = 1;

                    } else if (selection == 1) {
                        selection = 2;

                    } else if (selection == 2) {
                        selection = 3;

                    } else if (selection == 5) {
                        selection = 0;

                    } else if (selection == 3) {
                        selection = 5;
                    }

                }

                // With only a bottom banner, down goes 3 to 4 and then back to 0, skipping 5.
                if (topBarImage == null && bottomBarImage != null) {
                    if (selection == 0) {
                        selection = 1;

                    } else if (selection == 1) {
                        selection = 2;

                    } else if (selection == 2) {
                        selection = 3;

                    } else if (selection == 4) {
                        selection = 0;

                    } else if (selection == 3) {
                        selection = 4;
                    }
                }

                // If selection is 4 or 5 while both images are null, the no-banner block has no
                // branch for it, so the down and up keys leave it unchanged.
                if (topBarImage != null && bottomBarImage != null) {
                    if (selection == 0) {
                        selection = 1;

                    } else if (selection == 1) {
                        selection = 2;

                    } else if (selection == 2) {
                        selection = 3;

                    } else if (selection == 3) {
                        selection = 4;

                    } else if (selection == 4) {
                        selection = 5;

                    } else if (selection == 5) {
                        selection = 0;

                    }
                }

                break;
            // Each up cycle is the exact reverse of the matching down cycle; for example, with
            // both banners, up steps 0 to 5, then 4, then 3.
            case -1: // up key
                if (topBarImage == null && bottomBarImage == null) {
                    if (selection == 0) {
                        selection = 3;

                    } else if (selection == 3) {
                        selection = 2;

                    } else if (selection == 2) {
                        selection = 1;

                    } else if (selection == 1) {
                        selection = 0;

                    }
                }

                if (topBarImage != null && bottomBarImage == null) {
                    if (selection == 0) {
                        selection = 5;

                    } else if (selection == 1) {
                        selection = 0;

                    } else if (selection == 2) {
                        selection = 1;

                    } else if (selection == 5) {
                        selection = 3;

                    } else if (selection == 3) {
                        selection = 2;

                    }
                }

                if (topBarImage == null && bottomBarImage != null) {
                    if (selection == 0) {
                        selection = 4;

                    } else if (selection == 1) {
                        selection = 0;

                    } else if (selection == 2) {
                        selection = 1;

                    } else if (selection == 4) {
                        selection = 3;

                    } else if (selection == 3) {
                        selection = 2;

                    }
                }

                if (topBarImage != null && bottomBarImage != null) {
                    if (selection == 0) {
                        selection = 5;

                    } else if (selection == 1) {
                        selection = 0;

                    } else if (selection == 2) {
                        selection = 1;

                    } else if (selection == 3) {
                        selection = 2;

                    } else if (selection == 4) {
                        selection = 3;

                    } else if (selection == 5) {
                        selection = 4;

                    }
                }

                break;
            case -5: // select key

                // Selections 0 to 2 open the URL in their appTable row, 5 and 4 open the top and
                // bottom banner URLs, and 3 ends the MIDlet.
                if (selection == 0) {
                    try {
                        // Any exception from the platform request is caught and only printed, so
                        // the menu stays on screen and the key handling continues to the repaint.
                        midlet.platformRequest(appTable[0][1]);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                } else if (selection == 1) {
                    try {
                        midlet.platformRequest(appTable[1][1]);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                } else if (selection == 2) {
                    try {
                        midlet.platformRequest(appTable[2][1]);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                } else if (selection == 5) {
                    try {
                        midlet.platformRequest(topUrl);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                } else if (selection == 4) {
                    try {
                        midlet.platformRequest(bottomUrl);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                } else if (selection == 3) {
                    // Selecting the fourth item ends the MIDlet without calling any other code in
                    // this class.
                    midlet.notifyDestroyed();
                }

                break;


        }

        //redraw the screen after changing the selection
        repaint();
    }

    /**
     * Expects an Image at index 0 and a String at index 1. Fewer than two elements throws
     * ArrayIndexOutOfBoundsException, and other types throw ClassCastException. It does not
     * repaint, so new banners first show on the next repaint.
     */
    public final void loadBanners(Vector bannerStuff) {
        topBarImage = (Image) bannerStuff.elementAt(0);
        if (topBarImage != null) {
            // Heights are updated only for a non-null image. A later call with a null image clears
            // the image but keeps the old height, so the rows and touch bands stay shifted.
            topBarHeight = topBarImage.getHeight();
        }
        topUrl = (String) bannerStuff.elementAt(1);
        bottomBarImage = (Image) bannerStuff.elementAt(0);
        if (bottomBarImage != null) {
            bottomBarHeight = bottomBarImage.getHeight();
        }
        bottomUrl = (String) bannerStuff.elementAt(1);
    }

    /**
     * Has an empty body, so calling it leaves the banner images, heights and URLs as they were.
     */
    public final void loadDefaultAds() {
    }

    /**
     * Static accessor that returns the BannerView created in the constructor for the given canvas.
     */
    static BannerView getBanner(DialoguesScreen canvas) {
        return canvas.banner;
    }
}
