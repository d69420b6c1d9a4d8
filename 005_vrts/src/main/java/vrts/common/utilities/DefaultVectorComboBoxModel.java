/*
 * Keeps combo box items in a Vector and tracks the selection separately, firing list events so
 * attached views refresh. changeModel replaces all contents at once, while the element methods
 * edit one position and fire an event for just that index. Whenever the selected item leaves the
 * contents, the selection is cleared.
 */
package vrts.common.utilities;

import java.util.List;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

/**
 * A combo box model over a vector; changeModel() swaps in new contents and keeps the selection
 * when the new contents still contain it.
 */
public class DefaultVectorComboBoxModel extends AbstractListModel implements MutableComboBoxModel {

    private Vector items = new Vector();
    private Object selected;

    public DefaultVectorComboBoxModel() {
    }

    /**
     * Replaces the items with a copy of the list. A selection that is not among them is cleared.
     */
    public void changeModel(List newItems) {
        int oldSize = items.size();
        // Copying the list means later changes to the caller's list do not reach the model; a null
        // list gives an empty model.
        items = (newItems == null) ? new Vector() : new Vector(newItems);
        if (selected != null && !items.contains(selected)) {
            selected = null;
        }
        // Removal is reported before addition. For example, going from 3 old items to 2 new ones
        // fires removed 0..2, then added 0..1.
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
        if (!items.isEmpty()) {
            fireIntervalAdded(this, 0, items.size() - 1);
        }
        fireContentsChanged(this, -1, -1);
    }

    /** The items (the model's own vector). */
    public Vector getModel() {
        // This is the live vector, so editing it directly fires no events.
        return items;
    }

    public int getSize() {
        return items.size();
    }

    public Object getElementAt(int index) {
        return (index >= 0 && index < items.size()) ? items.elementAt(index) : null;
    }

    public void setSelectedItem(Object item) {
        if ((selected != null && !selected.equals(item)) || (selected == null && item != null)) {
            selected = item;
            fireContentsChanged(this, -1, -1);
        }
    }

    public Object getSelectedItem() {
        return selected;
    }

    public void addElement(Object item) {
        items.addElement(item);
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
        // Only the first item added to an empty model with no selection becomes selected.
        if (items.size() == 1 && selected == null && item != null) {
            setSelectedItem(item);
        }
    }

    public void removeElement(Object item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            removeElementAt(index);
        }
    }

    public void insertElementAt(Object item, int index) {
        items.insertElementAt(item, index);
        fireIntervalAdded(this, index, index);
    }

    public void removeElementAt(int index) {
        Object removed = items.elementAt(index);
        items.removeElementAt(index);
        // The check uses equals, so the selection is cleared even if an equal duplicate remains.
        if (removed != null && removed.equals(selected)) {
            selected = null;
        }
        fireIntervalRemoved(this, index, index);
    }
}
