package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the BMR choices made in the restore wizard. Both lists start empty, so their getters
 * return null only after a setter was given null. Getters hand out the stored list itself and
 * setters keep the caller's list, so changes on either side are shared.
 */
public class SelectedBMRConfigurations {
    private List<String> storageDestinationNames = new ArrayList<>();

    private String selectedClient;

    private String selectedConfiguration;
    
    private List<String> systemAndBootDisks = new ArrayList<>();

    /**
     * @return the storageDestinationNames
     */
    public List<String> getStorageDestinationNames() {
        return storageDestinationNames;
    }

    /**
     * @param storageDestinationNames the storageDestinationNames to set
     */
    public void setStorageDestinationNames(List<String> storageDestinationNames) {
        this.storageDestinationNames = storageDestinationNames;
    }

    /**
     * @return the selectedClient
     */
    public String getSelectedClient() {
        return selectedClient;
    }

    /**
     * @param selectedClient the selectedClient to set
     */
    public void setSelectedClient(String selectedClient) {
        this.selectedClient = selectedClient;
    }

    /**
     * @return the selectedConfiguration
     */
    public String getSelectedConfiguration() {
        return selectedConfiguration;
    }

    /**
     * @param selectedConfiguration the selectedConfiguration to set
     */
    public void setSelectedConfiguration(String selectedConfiguration) {
        this.selectedConfiguration = selectedConfiguration;
    }

    /**
     * @return the systemAndBootDisks
     */
    public List<String> getSystemAndBootDisks() {
        return systemAndBootDisks;
    }

    /**
     * @param systemAndBootDisks the systemAndBootDisks to set
     */
    public void setSystemAndBootDisks(List<String> systemAndBootDisks) {
        this.systemAndBootDisks = systemAndBootDisks;
    }

}
