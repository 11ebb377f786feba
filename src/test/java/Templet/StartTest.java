/*
 * Starts the program and checks the first painted menu: row 1 in its selected image, row 2 in its
 * plain one, and, once the ad tasks finish, the house ad in both bands, each compared with the
 * top-left pixel of a resource image.
 */
package Templet;

import static Templet.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashHandsOverToTheMenuWithItsFirstRowSelected() throws Exception {
        start();
        assertSame(menu(), current());
        assertEquals(pixel(Image.createImage("/res/menu/1s.png"), 0, 0), paintedPixel(120, 80));
        assertEquals(pixel(Image.createImage("/res/menu/2.png"), 0, 0), paintedPixel(120, 120));
        waitFor("the house ad in both bands", () -> menu().topAdImage != null && menu().bottomAdImage != null);
        int houseAd = pixel(Image.createImage("/res/add.png"), 0, 0);
        assertEquals(houseAd, paintedPixel(120, 25));
        assertEquals(houseAd, paintedPixel(120, 295));
    }
}
