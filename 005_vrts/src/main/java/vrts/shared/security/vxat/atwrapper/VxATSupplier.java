package vrts.shared.security.vxat.atwrapper;

/**
 * Gives the authentication library of the client. No such library is part of this console, so
 * {@link #getVxATObject()} returns null unless one was registered with
 * {@link #setVxATObject(VxATObject)}; callers then treat the session as one without
 * authentication broker.
 */
public class VxATSupplier {

    private static VxATObject vxATObject;

    private VxATSupplier() {
    }

    public static synchronized VxATObject getVxATObject() {
        return vxATObject;
    }

    public static synchronized void setVxATObject(VxATObject object) {
        vxATObject = object;
    }
}
