package vrts.nbu.client.JBP.vmMachinesWizard;

/*
 * This is the interface that holds constants.
 */


public interface VmMachinesWizardConstants extends LocalizedConstants {

    /**
     * The step count given to the wizard. It matches the four panels added in addPanels().
     */
    int NUM_PANELS = 4;   // four panels. it's used for determing the step number

    int WIZARD_HEIGHT = 300;
    int WIZARD_WIDTH = 650;

    /**
     * Page IDs are compared with getNextPanel()/getPreviousPanel() to drive navigation.
     */
    int VmMachinesWizardPage0 = 0; // unique ID
    int VmMachinesWizardPage1 = 1; // unique ID
    int VmMachinesWizardPage2 = 2; // unique ID
    int VmMachinesWizardPage3 = 3; // unique ID

    // serach type constants
    int searchTypeSearch = 1;
    int searchTypeBrowse = 2;

    String browseByvCloud = "vcloud";
    String browseByvSphere = "vsphere";

}
