package vrts.common.server;

public class VMangle {
}
