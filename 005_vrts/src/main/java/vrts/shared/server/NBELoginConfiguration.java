package vrts.shared.server;

public class NBELoginConfiguration {
}
