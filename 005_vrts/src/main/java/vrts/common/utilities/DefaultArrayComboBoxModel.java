package vrts.common.utilities;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * A combo box model over an array; changeModel() swaps in a new array and keeps the selection
 * when the new array still contains it.
 */
public class DefaultArrayComboBoxModel extends AbstractListModel implements ComboBoxModel {

    private Object[] items = new Object[0];
    private Object selected;

    public DefaultArrayComboBoxModel() {
    }

    /**
     * Replaces the items. A selection that is not among the new items is cleared.
     */
    public void changeModel(Object[] newItems) {
        int oldSize = items.length;
        items = (newItems == null) ? new Object[0] : newItems.clone();
        if (selected != null && indexOf(selected) < 0) {
            selected = null;
        }
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
        if (items.length > 0) {
            fireIntervalAdded(this, 0, items.length - 1);
        }
        fireContentsChanged(this, -1, -1);
    }

    private int indexOf(Object o) {
        for (int i = 0; i < items.length; i++) {
            if (o.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    public int getSize() {
        return items.length;
    }

    public Object getElementAt(int index) {
        return (index >= 0 && index < items.length) ? items[index] : null;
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
}
