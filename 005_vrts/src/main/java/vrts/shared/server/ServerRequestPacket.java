package vrts.shared.server;

public class ServerRequestPacket {
}
