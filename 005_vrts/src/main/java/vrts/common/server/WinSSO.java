package vrts.common.server;

public class WinSSO {
}
