package vrts.shared.security.bootstrap;

public class BpjavaNBACInfo {
}
