package vrts.shared.security.vxat.atwrapper;

public class VxATObject {
}
