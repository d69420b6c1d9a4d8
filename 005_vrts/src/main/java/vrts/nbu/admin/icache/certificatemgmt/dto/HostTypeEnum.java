/*
 * Converts between integer host-type codes and the three enum constants, in both directions.
 */
package vrts.nbu.admin.icache.certificatemgmt.dto;

public enum HostTypeEnum {
    UNKNOWN(0), SERVER(1), CLIENT(2);

    private int value;

    private HostTypeEnum(int val) {
        this.value = val;
    }

    public static HostTypeEnum getHostType(int hostType) {

        switch (hostType) {
        case 0: {
            return UNKNOWN;
        }
        case 1: {
            return SERVER;
        }
        // Every code except 0 and 1 falls here, so an out-of-range value such as 5 becomes CLIENT,
        // not UNKNOWN.
        default: {
            return CLIENT;
        }
        }

    }

    public int getValue() {
        return value;
    }
}
