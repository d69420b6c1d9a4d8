package vrts.common.swing.datatransfer;

public class VCopyToClipboardAction extends vrts.common.swing.AbstractVAction {
}
