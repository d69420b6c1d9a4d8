package vrts.shared.utilities;

/**
 * The shared packages' name for {@link vrts.common.utilities.SwingWorker}: construct() runs on a
 * daemon background thread named "SwingWorker", then finished() on the event thread.
 */
public abstract class SwingWorker extends vrts.common.utilities.SwingWorker {

    public SwingWorker() {
        super("SwingWorker", true);
    }
}
