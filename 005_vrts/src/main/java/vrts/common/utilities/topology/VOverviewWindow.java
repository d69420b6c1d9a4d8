package vrts.common.utilities.topology;

public class VOverviewWindow extends javax.swing.JDialog {
 public VOverviewWindow(java.awt.Frame f, String t, VGraphWindow w) {}
}
