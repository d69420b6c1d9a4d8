package vrts.nbu.admin.devicemgmt.devwiz;

import javax.swing.Icon;

import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * A wrapper class which contains StorageUnitInfo along with a boolean value to indicate if SU
 * is selected or not.
 */
class StorageUnitWrapper extends BaseWrapper {
    /**
     * True from construction, so a new storage unit stays selected until setSelected(false) is
     * called.
     */
    private boolean selected_ = true;   // default is to assume new SUs should be selected
    private StorageUnitInfo storageUnit_;

    public StorageUnitWrapper(StorageUnitInfo storageUnit) {
        this.storageUnit_ = storageUnit;
    }

    public String getDisplayName() {
        // A wrapper with no storage unit shows as an empty name instead of throwing.
        if(storageUnit_ == null) {
            return "";
        }
        return storageUnit_.getLabel();
    }

    public Icon getIcon() {
        return null;
    }

    public StorageUnitInfo getStorageUnit() {
        return (storageUnit_);
    }

    public boolean isSelected() {
        return (selected_);
    }

    public void setSelected(boolean selected) {
        selected_ = selected;
    }

}
