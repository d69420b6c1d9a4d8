/*
 * Hands both constructors, unlabelled or labelled, straight to JPopupMenu and adds no behaviour.
 */
package vrts.common.swing;

import javax.swing.JPopupMenu;

/**
 * The console's popup menu.
 */
public class JVPopupMenu extends JPopupMenu {

    public JVPopupMenu() {
        super();
    }

    public JVPopupMenu(String label) {
        super(label);
    }
}
