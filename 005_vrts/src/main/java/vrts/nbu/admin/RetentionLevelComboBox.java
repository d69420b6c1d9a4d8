package vrts.nbu.admin;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.MutableComboBoxModel;

import vrts.common.utilities.AbstractSimpleComboBoxModel;
import vrts.common.utilities.TristateDropDown;

/**
 * This class extends TristateDropDown class and implements a retention level list data model
 * 
 * @see vrts.common.utilities.TristateDropDown
 */

public class RetentionLevelComboBox extends TristateDropDown {

    /**
     * Null until changeRetentionLevelList runs. Until then the model reports size 0.
     */
    Vector<RetentionLevelListItem> retentionVector = null;

    /**
     * Returned by getSelectedRetentionLevel when no list item is selected.
     */
    private int savedRetentionLevel;

    RetentionLevelComboModel dataModel = null;

    /**
     * constructor
     */

    public RetentionLevelComboBox() {
        dataModel = new RetentionLevelComboModel();
        this.setModel(dataModel);
    }

    class RetentionLevelComboModel extends AbstractSimpleComboBoxModel implements MutableComboBoxModel {
        public int getSize() {
            return RetentionLevelComboBox.this.retentionVector != null ? RetentionLevelComboBox.this.retentionVector.size()
                    : 0;
        }


        public Object getElementAt(int index) {
            Object element = null;

            if (RetentionLevelComboBox.this.retentionVector != null) {
                element = RetentionLevelComboBox.this.retentionVector.elementAt(index);

                if (element != null && element instanceof RetentionLevelListItem) {
                    // The display text is the item followed by its level number string.
                    return RetentionLevelComboBox.this.retentionVector.elementAt(index) + " "
                            + ((RetentionLevelListItem)element).retLevelNumberString;
                }
            }

            return null;
        }




        public void addElement(Object element) {
            // The "multiple" string becomes a placeholder item with level -3. Any other non-item
            // object is ignored, but the view is still refreshed.
            if (element instanceof String && vrts.shared.LocalizedConstants.SS_Multiple.equals(element)) {
                RetentionLevelComboBox.this.retentionVector
                        .addElement(new RetentionLevelListItem(-3, 0, 0, 0,
                                vrts.shared.LocalizedConstants.SS_Multiple, ""));
            } else if (element instanceof RetentionLevelListItem) {
                RetentionLevelComboBox.this.retentionVector.addElement((RetentionLevelListItem)element);
            }

            int i = RetentionLevelComboBox.this.retentionVector.size();

            RetentionLevelComboBox.this.setModel(RetentionLevelComboBox.this.dataModel);

            // Signals a change over the whole list. For an empty list, the range is 0..0.
            RetentionLevelComboBox.this.dataModel.contentsChanged(0, i > 0 ? i - 1 : 0);
        }


        /**
         * Removal and insertion are deliberately no-ops, so the list only changes through
         * addElement or changeRetentionLevelList.
         */
        public void removeElement(Object object) {}


        public void insertElementAt(Object object, int index) {}


        public void removeElementAt(int index) {}
    }


    /**
     * update the retentionLevelList objects in this class by walking the enumeration from the RetentionLevelList
     * object.
     * 
     * @param retentionLevelList
     *            a <code>RetentionLevelList</code> to update from.
     */
    public void changeRetentionLevelList(RetentionLevelList retentionLevelList) {
        // store the retention levels in a new vector 'retentionVector'
        retentionVector = new Vector<RetentionLevelListItem>();

        // A null list leaves an empty vector rather than null, so setRetentionLevel still scans
        // it.
        if (retentionLevelList != null) {
            Enumeration e = retentionLevelList.listRetentionLevelItems();

            while (e.hasMoreElements()) {
                Object rtObject = e.nextElement();

                if (rtObject instanceof RetentionLevelListItem) {
                    retentionVector.addElement((RetentionLevelListItem)rtObject);
                }
            }
        }

        int i = retentionVector.size();

        this.setModel(dataModel);
        dataModel.contentsChanged(0, i > 0 ? i - 1 : 0);
    }

    /**
     * method to return the retention level of the currently selected list item.
     * 
     * @return int, the current retention level of the selected item. 
     */
    public int getSelectedRetentionLevel() {
        RetentionLevelListItem rtListItem = null;
        int selectedRetentionLevel = savedRetentionLevel;

        int selectedIndex = this.getSelectedIndex();
        int number_of_items = 0;

        if (retentionVector != null) {
            number_of_items = retentionVector.size();
        }

        // An index of -1 (nothing selected) or one past the vector falls back to the saved level.
        if (selectedIndex >= 0 && selectedIndex < number_of_items) {
            rtListItem = retentionVector.elementAt(selectedIndex);

            selectedRetentionLevel = rtListItem.retLevel;
        }

        return selectedRetentionLevel;
    }

    /**
     * this method sets the selected retention level by referencing the underlying retentionLevelList objects.
     * 
     * @param retLevel
     *            , the retentionLevel to set.The retLevel is determined by referencing the retentionLevelList objects
     */
    public void setRetentionLevel(int retLevel) {
        RetentionLevelListItem rtListItem = null;
        int i;

        // save the value so that getSelectedRetentionLevel returns it
        // when no item is selected
        savedRetentionLevel = retLevel;

        if (retentionVector == null) // list is not yet initialized
        {
            return;
        }

        // select the first item whose retention level matches
        for (i = 0; i < retentionVector.size(); i++) {
            rtListItem = retentionVector.elementAt(i);

            // The first matching level wins. If nothing matches, the current selection is left
            // unchanged, but the saved level is still updated.
            if (i < this.getItemCount() && rtListItem.retLevel == retLevel) {
                this.setSelectedIndex(i);

                return;
            }
        }
    }

}
