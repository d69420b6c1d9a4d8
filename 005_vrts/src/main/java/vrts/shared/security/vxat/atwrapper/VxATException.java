package vrts.shared.security.vxat.atwrapper;

/**
 * A failure reported by the authentication library, with its error id.
 */
public class VxATException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int vxATErrorId;

    public VxATException(int vxATErrorId, String message) {
        super(message);
        this.vxATErrorId = vxATErrorId;
    }

    public int getVxATErrorId() {
        return vxATErrorId;
    }
}
