/*
 * A JList subclass whose constructors pass a model, an array or a Vector straight to the matching
 * JList constructor, with no behaviour of its own.
 */
package vrts.common.swing;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * The console's list.
 */
public class JVList extends JList {

    public JVList() {
        super();
    }

    public JVList(ListModel model) {
        super(model);
    }

    public JVList(Object[] items) {
        super(items);
    }

    public JVList(Vector items) {
        super(items);
    }
}
