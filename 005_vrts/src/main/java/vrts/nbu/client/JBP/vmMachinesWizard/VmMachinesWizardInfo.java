/*
 * Holds the state shared by the VM selection wizard and its panels: the argument supplier, the UI
 * arguments, the search and browse settings, and the chosen VM and server, each reached through a
 * plain getter and setter.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class VmMachinesWizardInfo {

    /**
     * VmMachinesWizard sets this to itself, and each panel's constructor reads it, so it must be
     * set before any panel is built.
     */
    private DefaultWizardPanelArgSupplier wizardArgSupplier = null;
    /**
     * The wizard constructor reads the frame from this, so after the no-arg constructor, setUIArgs
     * has to be called before a wizard is created.
     */
    private UIArgumentSupplier m_uiargs = null;
    /**
     * Starts at 0, which matches neither searchTypeSearch nor searchTypeBrowse until it is set.
     */
    private int searchType;
    private String browseType;
    private VmMachinesWizard wizard;
    private String searchString;
    private String selectedVM;
    private String selectedServer;

    public VmMachinesWizardInfo() {

    }

    public VmMachinesWizardInfo(UIArgumentSupplier _uiargs) {
        m_uiargs = _uiargs;
    }

    public DefaultWizardPanelArgSupplier getDefaultWizardArgSupplier() {
        return wizardArgSupplier;
    }

    public void setDefaultWizardArgSupplier(DefaultWizardPanelArgSupplier _wizardArgSupplier) {
        wizardArgSupplier = _wizardArgSupplier;
    }

    public UIArgumentSupplier getUIargs() {
        return m_uiargs;
    }

    public void setUIArgs(UIArgumentSupplier uiArgs) {
        m_uiargs = uiArgs;
    }

    public void setWizard(VmMachinesWizard wizard) {
        this.wizard = wizard;
    }

    public VmMachinesWizard getWizard() {
        return wizard;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getBrowseType() {
        return browseType;
    }

    public void setBrowseType(String browseType) {
        this.browseType = browseType;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getSearchString() {
        return searchString;
    }

    public String getSelectedVM() {
        return selectedVM;
    }

    public void setSelectedVM(String selectedVM) {
        this.selectedVM = selectedVM;
    }

    public String getSelectedServer() {
        return selectedServer;
    }

    public void setSelectedServer(String selectedServer) {
        this.selectedServer = selectedServer;
    }
}
