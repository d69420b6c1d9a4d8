/*
 * Converts between integer security-level codes and the three enum constants, in both directions.
 */
package vrts.nbu.admin.icache.certificatemgmt.dto;

public enum SecurityLevelEnum {

    VERY_HIGH(0), HIGH(1), MEDIUM(2);

    private int value;

    private SecurityLevelEnum(int val) {
        this.value = val;
    }

    public static SecurityLevelEnum getAutomaticDeplyLevel(int securityLevelIntValue) {
        switch (securityLevelIntValue) {
        case 0:
            return VERY_HIGH;
        case 1:
            return HIGH;
        // Codes other than 0 and 1, including out-of-range ones such as 9 or -1, yield MEDIUM.
        default:
            return MEDIUM;
        }
    }

    public int getValue() {
        return value;
    }
}
