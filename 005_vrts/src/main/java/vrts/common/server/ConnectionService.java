package vrts.common.server;

public class ConnectionService {
}
