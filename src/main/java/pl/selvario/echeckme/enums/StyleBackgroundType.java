/*
 * Int constants for style background kinds, with -1 marking unrecognized.
 */
package pl.selvario.echeckme.enums;

public final class StyleBackgroundType {
    public final static int UNRECOGNIZED = -1;
    public final static int SOLID_COLOR = 0;
    public final static int PICTURE = 1;
    public final static int CUSTOM = 2;
}
