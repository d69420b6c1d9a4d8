package vrts.common.utilities;

import javax.swing.JTabbedPane;

/**
 * The tabbed pane used on the console's screens: a plain Swing tabbed pane.
 */
public class CommonTabbedPane extends JTabbedPane {

    public CommonTabbedPane() {
        super();
    }

    public CommonTabbedPane(int tabPlacement) {
        super(tabPlacement);
    }
}
