/*
 * Forwards each of its four constructors unchanged to JScrollPane, covering an optional view
 * component and optional vertical-then-horizontal scroll bar policies; it adds no behaviour of its
 * own.
 */
package vrts.common.swing;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The console's scroll pane.
 */
public class JVScrollPane extends JScrollPane {

    public JVScrollPane() {
        super();
    }

    public JVScrollPane(Component view) {
        super(view);
    }

    public JVScrollPane(int vsbPolicy, int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
    }

    public JVScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
    }
}
