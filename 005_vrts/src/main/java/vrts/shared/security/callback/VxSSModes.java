package vrts.shared.security.callback;

public class VxSSModes {
}
