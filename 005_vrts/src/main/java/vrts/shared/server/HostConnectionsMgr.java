package vrts.shared.server;

public class HostConnectionsMgr {
}
