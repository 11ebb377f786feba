package Templet;

/**
 * The screen the layouts are drawn for.
 */
public final class Config {
    /**
     * The emulator tests start a 240 by 320 device to match these values.
     */
    public static final int screenWidth = 240;
    public static final int screenHeight = 320;
}
