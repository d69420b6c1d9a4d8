/*
 * Converts between integer certificate-state codes and the three enum constants, in both
 * directions.
 */
package vrts.nbu.admin.icache.certificatemgmt.dto;

public enum CertificateStateEnum {

    EXPIRED(0), ACTIVE(1), REVOKED(2);

    private int value;

    private CertificateStateEnum(int val) {
        this.value = val;
    }

    public static CertificateStateEnum getCertificateState(int certificateState) {

        switch (certificateState) {

        case 0: {
            return EXPIRED;
        }
        case 1: {
            return ACTIVE;
        }
        // Any code other than 0 or 1, such as 2, 7 or -1, yields REVOKED.
        default: {
            return REVOKED;
        }

        }
    }

    public int getValue() {

        return value;
    }
}
