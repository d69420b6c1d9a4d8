package vrts.nbu.admin.securitymgmt.certificatemgmt;

/**
 * A reason for revoking a certificate: the code the server knows it by and
 * the text shown to the user (also the text of the entry in a list).
 */
public class RevocationReasons {

    private final int id;
    private final String reason;

    public RevocationReasons(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public String toString() {
        return reason;
    }
}
