package vrts.shared.server;

public class VxATSocket {
}
