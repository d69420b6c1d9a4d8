package vrts.common.swing.datatransfer;

public class VTransferHandler extends javax.swing.TransferHandler {
 public VTransferHandler(TransferImport i, TransferExport e) {}
}
