/*
 * MIDlet entry point: the constructor stores itself in a static field, shows a SplashScreen at
 * once and then builds the MenuCanvas that the splash later displays, so startApp has nothing to
 * do.
 */
package Templet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class FilmGuru extends MIDlet {
	MenuCanvas mainMenu;
	public static FilmGuru filmGuru;

	public FilmGuru() {
		filmGuru = this;
		this.splashScreen = new SplashScreen(this);
		Display.getDisplay(this).setCurrent(this.splashScreen);
		mainMenu = new MenuCanvas(this);
	}

	protected void startApp() {
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void iOpenUrl(String iUrl) {
		System.out.println("oepn URL" + iUrl);
		try {
			platformRequest(iUrl);
		} catch (Exception e) {
		}
	}

	private SplashScreen splashScreen;
	
}
