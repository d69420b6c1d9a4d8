package vrts.common.swing.datatransfer;

public interface TransferImport {
}
