package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * The tabbed pane used on the console's screens: a plain Swing tabbed pane.
 */
public class CommonTabbedPane extends JTabbedPane {

    public CommonTabbedPane() {
        super();
    }

    /**
     * Adds a tab with a tool tip.
     */
    public void addTab(String title, Component component, String tip) {
        addTab(title, null, component, tip);
    }

    /**
     * Inserts a tab with a tool tip at the index.
     */
    public void insertTab(String title, Component component, String tip, int index) {
        insertTab(title, null, component, tip, index);
    }
}
