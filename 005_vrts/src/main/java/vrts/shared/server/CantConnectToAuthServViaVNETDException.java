package vrts.shared.server;

public class CantConnectToAuthServViaVNETDException extends Exception {
}
