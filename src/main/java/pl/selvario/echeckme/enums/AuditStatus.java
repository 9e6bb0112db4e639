package pl.selvario.echeckme.enums;

/**
 *  Class for defining static values of AuditStatus
 *
 */
public class AuditStatus {

    /**
     * Pending and done states come in pairs, 0 to 3.
     */
    public static final int PENDING_SAVE = 0;
    public static final int SAVED = 1;
    public static final int PENDING_RESUME = 2;
    public static final int RESUMED = 3;


}
