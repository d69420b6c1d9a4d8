package vrts.nbu.admin.policymgmt.dialogs.schedule;

import javax.swing.DefaultListSelectionModel;

/**
 * Selection model of the schedule window graphic (one index per day of the week) with helpers
 * to read the selection as an array of flags, restore it from one, and toggle one day.
 */
class VDefaultListSelectionModel extends DefaultListSelectionModel {

    /**
     * @param size number of indices to report (for example 7 for the days of a week)
     * @return for each index 0..size-1 whether it is selected
     */
    boolean[] getSelected(int size) {
        boolean[] selected = new boolean[size];
        for (int i = 0; i < size; i++) {
            selected[i] = isSelectedIndex(i);
        }
        return selected;
    }

    /**
     * Adds every index whose flag is set to the selection, as one adjusting change.
     */
    void setMultiSelect(boolean[] selected) {
        if (selected == null) {
            return;
        }
        setValueIsAdjusting(true);
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                addSelectionInterval(i, i);
            }
        }
        setValueIsAdjusting(false);
    }

    /**
     * Selects the index if it is not selected and deselects it if it is, leaving the other
     * indices as they are. A negative index is ignored.
     */
    void toggleMultiSelect(int index) {
        if (index < 0) {
            return;
        }
        if (isSelectedIndex(index)) {
            removeSelectionInterval(index, index);
        } else {
            addSelectionInterval(index, index);
        }
    }
}
