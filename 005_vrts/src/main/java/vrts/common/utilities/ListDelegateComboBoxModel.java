/*
 * Presents another list model as a combo box model. Size and elements are read from the current
 * delegate, and the relay listener re-fires the delegate's add, remove and change events with this
 * model as source, so views listening here follow the delegate. The selected item is kept here,
 * apart from the delegate, and is not cleared when the delegate is replaced.
 */
package vrts.common.utilities;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A combo box model that shows the contents of another list model and follows its changes.
 */
public class ListDelegateComboBoxModel extends AbstractListModel implements ComboBoxModel {

    private ListModel delegate;
    private Object selected;
    /**
     * Passes each event on with the delegate's own indices, so indices seen by listeners match the
     * delegate's.
     */
    private final ListDataListener relay = new ListDataListener() {
        public void intervalAdded(ListDataEvent e) {
            fireIntervalAdded(ListDelegateComboBoxModel.this, e.getIndex0(), e.getIndex1());
        }

        public void intervalRemoved(ListDataEvent e) {
            fireIntervalRemoved(ListDelegateComboBoxModel.this, e.getIndex0(), e.getIndex1());
        }

        public void contentsChanged(ListDataEvent e) {
            fireContentsChanged(ListDelegateComboBoxModel.this, e.getIndex0(), e.getIndex1());
        }
    };

    public ListDelegateComboBoxModel() {
    }

    /** Shows the given list model from now on. */
    public void changeListModel(ListModel model) {
        // Detaching from the old delegate first keeps its later events from reaching this model's
        // listeners.
        if (delegate != null) {
            delegate.removeListDataListener(relay);
        }
        delegate = model;
        if (delegate != null) {
            delegate.addListDataListener(relay);
        }
        fireContentsChanged(this, -1, -1);
    }

    public int getSize() {
        // With no delegate the model is empty, and getElementAt returns null.
        return (delegate == null) ? 0 : delegate.getSize();
    }

    public Object getElementAt(int index) {
        return (delegate == null) ? null : delegate.getElementAt(index);
    }

    public void setSelectedItem(Object item) {
        selected = item;
        fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem() {
        return selected;
    }
}
