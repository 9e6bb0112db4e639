package pl.selvario.echeckme.enums;

/**
 * Class for defining static values of HardwareType
 */
public final class HardwareType {

    /**
     * Codes 0 to 3; these fields are not final.
     */
    public static int UNIT_OLD = 0;
    public static int ANDROID = 1;
    public static int IPAD = 2;
    public static int ONLINE = 3;
}
