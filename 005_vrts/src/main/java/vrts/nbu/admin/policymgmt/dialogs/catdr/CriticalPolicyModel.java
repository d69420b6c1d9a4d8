/*
 * Keeps an ordered list of caller-supplied objects and presents each one to a policy table as a
 * row. Every mutating method (add, remove, remove-at, clear) fires a "values" property change with
 * null old and new values. PropertyChangeSupport always delivers such an event, so listeners can
 * re-read the whole list. getRow wraps a stored value in a new PolicyTableRowAdaptor that carries
 * the icons set at that moment.
 */
package vrts.nbu.admin.policymgmt.dialogs.catdr;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

public class CriticalPolicyModel implements PolicyTableRowCollection, LocalizedString {
    public static final String VALUES_PROPERTY = "values";
    /**
     * Holds values in insertion order with no type or duplicate checks; lookups in contains and
     * removeValues compare with equals.
     */
    private ArrayList policyList = new ArrayList();
    private PropertyChangeSupport propertyChangeHelper = null;
    private Icon largeIcon = null;
    private Icon smallIcon = null;

    public CriticalPolicyModel() {
        propertyChangeHelper = new PropertyChangeSupport(this);
    }

    /**
     * Sets the largeIcon attribute of the CriticalPolicyModel object
     *
     * @param largeIcon The new largeIcon value
     */
    public void setLargeIcon(Icon largeIcon) {
        this.largeIcon = largeIcon;
    }

    /**
     * Sets the smallIcon attribute of the CriticalPolicyModel object
     *
     * @param smallIcon The new smallIcon value
     */
    public void setSmallIcon(Icon smallIcon) {
        this.smallIcon = smallIcon;
    }

    /**
     * Only the row's column-0 value is compared with equals, so a row built from an equal object
     * counts as contained.
     */
    public boolean contains(PolicyTableRow tableRow) {
        return policyList.contains(tableRow.getDisplayValueAt(0));
    }

    /**
     * Builds a new adaptor on every call; a row at or past the end of the list returns null, while
     * a negative row throws from ArrayList.get.
     */
    public PolicyTableRow getRow(int row) {
        if (row < policyList.size()) {
            return new PolicyTableRowAdaptor(policyList.get(row), largeIcon, smallIcon);
        } else {
            return null;
        }
    }

    public int getSize() {
        return policyList.size();
    }

    /**
     * Both counts are ignored; the title is always the CRITICAL_POLICIES_TABLE_TITLE constant from
     * LocalizedString.
     */
    public String getTableTitle(int elementTotal, int elementSelected) {
        return CRITICAL_POLICIES_TABLE_TITLE;
    }

    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    /**
     * Appends the values in array order, duplicates included, then fires a single change after the
     * loop.
     */
    public void addValues(Object[] values) {
        for (int idx = 0; idx < values.length; idx++) {
            policyList.add(values[idx]);
        }

        firePropertyChange();
    }

    /**
     * For each value only the first equal entry is removed, so one copy of a duplicate remains;
     * the change fires once per element, whether or not it was found.
     */
    public void removeValues(Object[] values) {
        for (int idx = 0; idx < values.length; idx++) {
            int listIdx = policyList.indexOf(values[idx]);

            if (listIdx >= 0) {
                policyList.remove(listIdx);
            }

            firePropertyChange();
        }
    }

    public void removeValuesAt(int[] indices) {

        // must remove in an ordered, reversed manner
        Arrays.sort(indices);

        // Example: indices {3, 1} are sorted to {1, 3}, and 3 is removed before 1. Removing 1
        // first would shift the old index-3 value to index 2. Arrays.sort also reorders the
        // caller's array.
        for (int idx = indices.length - 1; idx >= 0; idx--) {
            policyList.remove(indices[idx]);
        }

        firePropertyChange();
    }

    public void clearValues() {
        policyList.clear();

        firePropertyChange();
    }

    /**
     * The result follows the order of indices; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public Object[] getValues(int[] indices) {
        Object[] requestedValues = new Object[indices.length];

        for (int idx = 0; idx < requestedValues.length; idx++) {
            requestedValues[idx] = policyList.get(indices[idx]);
        }

        return requestedValues;
    }

    public Object[] getValues() {
        // toArray builds a new array, so callers can change it without touching the list.
        return policyList.toArray();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeHelper.addPropertyChangeListener(l);
    }

    public void addPropertyChangeListener(String propertyName,
            PropertyChangeListener l) {
        propertyChangeHelper.addPropertyChangeListener(propertyName, l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeHelper.removePropertyChangeListener(l);
    }

    public void removePropertyChangeListener(String propertyName,
            PropertyChangeListener l) {
        propertyChangeHelper.removePropertyChangeListener(propertyName, l);
    }

    private void firePropertyChange() {
        // With old and new both null, PropertyChangeSupport cannot treat them as equal, so every
        // registered listener is notified.
        propertyChangeHelper.firePropertyChange(VALUES_PROPERTY, null, null);
    }

    /**
     * Keeps its own copies of the icons, so calling setLargeIcon or setSmallIcon later does not
     * change rows already handed out by getRow.
     */
    private class PolicyTableRowAdaptor implements PolicyTableRow {
        private Object value = null;
        private Icon largeIcon = null;
        private Icon smallIcon = null;

        public PolicyTableRowAdaptor(Object val, Icon largeIcon, Icon smallIcon) {
            this.value = val;
            this.largeIcon = largeIcon;
            this.smallIcon = smallIcon;
        }

        public Object getDisplayValueAt(int col) {
            // Returns the same value whatever col is; contains relies on column 0 giving back this
            // value.
            return value;
        }

        /**
         * Row labels are not used by this adaptor.
         *
         * @return null always
         */
        public String getRowLabel() {
            return null;
        }

        /**
         * Returns the largeIcon attribute of the PolicyTableRowAdaptor object
         *
         * @return The largeIcon value
         */
        public Icon getLargeIcon() {
            return largeIcon;
        }

        /**
         * Returns the smallIcon attribute of the PolicyTableRowAdaptor object
         *
         * @return The smallIcon value
         */
        public Icon getSmallIcon() {
            return smallIcon;
        }
    }
}
