package vrts.common.utilities.topology;

public class VWindowState {
}
