package vrts.shared.security.vxat.atwrapper;

public class VxATException extends Exception {
}
