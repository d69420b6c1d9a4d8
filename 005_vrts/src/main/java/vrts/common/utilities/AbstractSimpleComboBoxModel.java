package vrts.common.utilities;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Base of a combo box model whose subclasses give the items (getSize, getElementAt); it keeps the
 * selected item and lets subclasses tell the view of changed items.
 */
public abstract class AbstractSimpleComboBoxModel extends AbstractListModel implements ComboBoxModel {

    private Object selectedItem;

    public void setSelectedItem(Object item) {
        if (selectedItem == null ? item != null : !selectedItem.equals(item)) {
            selectedItem = item;
            fireContentsChanged(this, -1, -1);
        }
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    /**
     * Tells the view that the items from index0 to index1 changed.
     */
    public void contentsChanged(int index0, int index1) {
        fireContentsChanged(this, index0, index1);
    }
}
