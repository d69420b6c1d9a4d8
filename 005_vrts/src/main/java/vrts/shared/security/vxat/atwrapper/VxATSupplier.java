package vrts.shared.security.vxat.atwrapper;

/**
 * Gives the authentication library of the client. No such library is part of this console, so
 * {@link #getVxATObject()} returns null; callers then treat the session as one without
 * authentication broker.
 */
public class VxATSupplier {

    private VxATSupplier() {
    }

    public static VxATObject getVxATObject() {
        return null;
    }
}
