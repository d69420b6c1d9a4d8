/*
 * Combo box that fetches the valid density types for a master server through the host attribute
 * portal and lists them. Each type is wrapped so the combo shows its full display name. Callers
 * read the selection back as a display name, a command identifier or an ordinal, and can select an
 * item by ordinal. init must run before setSelectedItemByOrdinal, since the wrapper array is only
 * built there.
 */
package vrts.nbu.admin.policymgmt.util.widget;

import javax.security.auth.Subject;

import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;

public class DensityTypeComboBox extends LightComboBox {
    /* The wrapped items. Stashed. */
    private DensityTypeWrapper[] densityTypes_;

    /**
     * Creates the combo with all of the items.
     */
    public void init(
            Subject subject,
            String masterServerName) {

        // Get the list of supported density types.
        IHostAttrPortal hostAttrPortal = PortalControl.getServerPortal(
                subject, masterServerName).getHostAttrDelegate();

        DensityType[] densityTypes = null;
        try {
            // A PortalException or a null result leaves the combo with no items, so the selection
            // getters then return null or -1.
            densityTypes = hostAttrPortal.getValidDensityTypes(masterServerName);
        } catch (PortalException e) {
        }

        if (densityTypes == null) {
            densityTypes = new DensityType[0];
        }

        // Populate the combobox.
        densityTypes_ = new DensityTypeWrapper[densityTypes.length];
        // The wrappers are kept in densityTypes_ in the same order as the combo items, so ordinal
        // lookups can find the exact item object to select.
        for (int index = 0; index < densityTypes_.length; index++) {
            DensityTypeWrapper densityType = new DensityTypeWrapper(
                    densityTypes[index]);
            densityTypes_[index] = densityType;
            addItem(densityType);
        }
    }

    /**
     * @return fullDisplayName for the selected item or null
     */
    public String getSelectedItemFullDisplayName() {
        String retValue = null;
        Object selectedObj = getSelectedItem();
        if (selectedObj != null) {
            // The cast holds because every item that init adds is a wrapper.
            retValue = ((DensityTypeWrapper) selectedObj).getFullDisplayName();
        }
        return retValue;
    }

    /**
     * @return commandIdentifier for the selected item or null
     */
    public String getSelectedItemCommandIdentifier() {
        String retValue = null;
        Object selectedObj = getSelectedItem();
        if (selectedObj != null) {
            retValue = ((DensityTypeWrapper) selectedObj)
                    .getCommandIdentifier();
        }
        return retValue;
    }

    /**
     * @return ordinal for the selected item or -1
     */
    public int getSelectedItemOrdinal() {
        // -1 stands for no selection.
        int retValue = -1;
        Object selectedObj = getSelectedItem();
        if (selectedObj != null) {
            retValue = ((DensityTypeWrapper) selectedObj).getOrdinal();
        }
        return retValue;
    }

    /**
     * Sets the current selected item by ordinal
     */
    public void setSelectedItemByOrdinal(int ordinal) {
        boolean found = false;
        // The loop stops at the first match. With ordinals 3, 5 and 7, ordinal 5 selects the
        // second item, while ordinal 9 finds nothing and clears the selection.
        for (int index = 0; (index < densityTypes_.length) && !found; index++) {
            if (densityTypes_[index].getOrdinal() == ordinal) {
                setSelectedItem(densityTypes_[index]);
                found = true;
            }
        }

        if (!found) {
            setSelectedItem(null);
        }
    }

    /**
     * Wrap density types for the combo box.
     */
    private static class DensityTypeWrapper {
        private DensityType densityType_;

        public DensityTypeWrapper(DensityType densityType) {
            densityType_ = densityType;
        }

        public String getFullDisplayName() {
            return densityType_.getFullDisplayName();
        }

        public String getCommandIdentifier() {
            return densityType_.getCommandIdentifier();
        }

        public int getOrdinal() {
            return densityType_.getOrdinal();
        }

        /**
         * toString supplies the item's text, which is the full display name.
         */
        public String toString() {
            return densityType_.getFullDisplayName();
        }
    }
}
