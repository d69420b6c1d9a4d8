package vrts.common.utilities.topology;

public class VGraphWindow extends javax.swing.JComponent {
 public VGraphWindow(VGraph g) {}
}
