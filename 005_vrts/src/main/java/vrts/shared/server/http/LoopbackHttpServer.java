package vrts.shared.server.http;

public class LoopbackHttpServer {
}
