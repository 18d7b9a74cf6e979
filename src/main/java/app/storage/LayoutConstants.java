package app.storage;

/**
 * Base sizes and grid span used for layout
  */
public class LayoutConstants {

    /**
     * These are public and non-final, so a write anywhere changes the value for every reader.
     */
    static public int baseWidth = 720;
    static public int baseHeight = 1344;

    static public int smallWidth = 360;

    static public int mediumWidth = 682;

    static public int gridSpan = 4;
}
