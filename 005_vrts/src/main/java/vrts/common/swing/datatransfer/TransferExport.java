package vrts.common.swing.datatransfer;

public interface TransferExport {
}
