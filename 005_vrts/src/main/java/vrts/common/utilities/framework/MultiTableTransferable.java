package vrts.common.utilities.framework;

/**
 * Exports several tables one after the other.
 */
public class MultiTableTransferable extends MultiExportTransferable {

    public MultiTableTransferable(AbstractTableTransferable[] transferables) {
        super(transferables);
    }
}
