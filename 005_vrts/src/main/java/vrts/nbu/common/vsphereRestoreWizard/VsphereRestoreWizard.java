/*
 * Runs a modal, multi-page dialog that collects vSphere restore choices into one shared
 * VsphereRestoreWizardInfo and, on Finish, turns them into a request that a server delegate
 * carries out. The constructor chooses one of two page sets. When the info carries bmrConfig, it
 * builds a short set for converting a saved client configuration into a virtual machine. Otherwise
 * it builds a longer set for restoring a full VM to its original place or a different one,
 * including vCloud targets. Next is allowed only when the current page's validatePage passes, and
 * each page that is shown gets pageShown. Finish picks one of three builders from bmrConfig and
 * getRestoreFullVMType, records whether the request went out, then hides the wizard.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.client.JBP.DirectoryDateObject;
import vrts.nbu.client.JBP.RestoreDirectoryObject;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.shared.VmdkTableRowData;
import vrts.shared.utilities.SharedUtil;

/**
 * Also registers itself as the default wizard-arg supplier of its info object; the two implemented
 * interfaces supply the message, title and disk-format constants used below.
 */
public class VsphereRestoreWizard extends FormattedWizard implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants {
    // encoded forms of <space> and % in VMDK paths
    private static final String SPACE_CHAR = "%20";
    /**
     * Percent signs are replaced before spaces: doing spaces first would make %20, and the later
     * percent pass would turn that into %2520.
     */
    private static final String PERCENT_CHAR = "%25";

    /**
     * Cleared each time the wizard is shown and read through isBusy().
     */
    private boolean isBusy = false;
    private VsphereRestoreWizardInfo m_VsphereRestoreWizardInfo;
    /**
     * Fetched lazily by whichever restore builder runs first, then reused by later restores from
     * this wizard.
     */
    private BARDelegate barDelegate = null;

    /**
     * Built on the first conversion from the UI args' subject and server name, then reused on
     * later conversions.
     */
    private IBMRClientConfigurationDelegate m_bmrClientConfigurationPortal = null;

    /**
     * Passed to the superclass constructor with the fixed size below; addPanels adds 5 pages in
     * the conversion case and 14 otherwise.
     */
    private static final int NUM_PANELS = 15;
    private static final int WIZARD_HEIGHT = 300;
    private static final int WIZARD_WIDTH = 650;

    /**
     * Sent as the literal value of the folder and datacenter settings when no folder or no vCenter
     * is chosen, so those settings are always present.
     */
    private static final String noneString = "None";

    /**
     * The constructor sets up the wizard from the given wizard info and shows
     * the first panel.
     * 
     * @param initialWizinfo
     *            The wizard info for this restore.
     */

    public VsphereRestoreWizard(VsphereRestoreWizardInfo initialWizinfo) {
        // The owning frame comes from the info's UI args, so getUIargs() must return a non-null
        // value before the wizard is built.
        super(initialWizinfo.getUIargs().getFrame(), true,
                SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.LocalizedConstants.GF_GSwizard)),
                NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT, true, null);

        m_VsphereRestoreWizardInfo = initialWizinfo;
        m_VsphereRestoreWizardInfo.setDefaultWizardArgSupplier(this); // register
        // ourself
        // as
        // the
        // handler
        // of
        // getDefaultWizardArgs.
        addPanels();

        // Pages are added before pack so the dialog is sized around them; it is then centred on
        // its parent and fixed in size.
        pack();
        setLocationRelativeTo(getParent());
        setResizable(false);

        // Gives the info a reference to this wizard before any page is shown below.
        m_VsphereRestoreWizardInfo.setWizard(this);

        // Starting page: the conversion flow opens page 3; otherwise a non-empty vCloud server
        // opens page 8 and anything else page 0. These numbers must stay in step with the order in
        // addPanels.
        if (m_VsphereRestoreWizardInfo.bmrConfig != null) {
            super.setTitle(Vsphere_Convert2VMWizardTitle);
            showWizardPanel(3, m_VsphereRestoreWizardInfo);
        } else {
            super.setTitle(Vsphere_wizardTitle);
            if (m_VsphereRestoreWizardInfo.getVCloudServer() != null && m_VsphereRestoreWizardInfo.getVCloudServer().length() > 0) {
                showWizardPanel(8, m_VsphereRestoreWizardInfo);
            } else {
                showWizardPanel(0, m_VsphereRestoreWizardInfo);
            }
        }
    }

    @Override
    public void backButton_clicked() {
        // Going back calls no validatePage, unlike nextButton_clicked, so the user can leave a
        // page that is only partly filled in.
        super.backButton_clicked();
    }

    /**
     * The user hit the cancel button.
     */
    @Override
    public void cancelButton_clicked() {
        // Asks for confirmation first; answering No returns and leaves the wizard open with every
        // entry unchanged.
        if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle, 0, 1)) {
            return;
        }
        super.cancelButton_clicked();

    }

    /**
     * The user hit the finish button.
     */
    @Override
    public void finishButton_clicked() {
        // A bmrConfig takes precedence over the restore type. Types 1 and 3 restore in place, and
        // types 2 and 4 restore to a new location; types 3 and 4 also add the vCloud settings in
        // those builders. Any other type sends nothing and leaves the fired flag unset, but the
        // wizard still closes.
        if (m_VsphereRestoreWizardInfo.bmrConfig != null) {
            boolean restoreFired = convertToVirtualMachine(m_VsphereRestoreWizardInfo);
            m_VsphereRestoreWizardInfo.setRestoreFiredSuccessfully(restoreFired);
        } else if ((m_VsphereRestoreWizardInfo.getRestoreFullVMType() == 1)
                || (m_VsphereRestoreWizardInfo.getRestoreFullVMType() == 3)) {
            boolean restoreFired = restoreToOriginalConfiguration(m_VsphereRestoreWizardInfo);
            m_VsphereRestoreWizardInfo.setRestoreFiredSuccessfully(restoreFired);
        } else if ((m_VsphereRestoreWizardInfo.getRestoreFullVMType() == 2)
                || (m_VsphereRestoreWizardInfo.getRestoreFullVMType() == 4)) {
            boolean restoreFired = restoreToDifferentConfiguration(m_VsphereRestoreWizardInfo);
            m_VsphereRestoreWizardInfo.setRestoreFiredSuccessfully(restoreFired);
        }
        // The setVisible override runs cleanup before the superclass hides the dialog.
        setVisible(false);
        cleanup();
    }

    /**
     * convert a bmr DR file to a virtual machine
     * 
     * @param wizardInfo
     */
    private boolean convertToVirtualMachine(VsphereRestoreWizardInfo wizardInfo) {

        // Builds one key="value" line per setting for the conversion call; unlike the restore
        // builders, each value is quoted. Returns true when the delegate reports success, and also
        // when it throws a PortalException with status 0.
        String COLON = ":";

        List networkList = wizardInfo.getSelectedNetworkNamesList();
        List arrDisks = wizardInfo.getFileDataStoreArray();

        String proxy = wizardInfo.getDestinationProxyServer();
        String displayName = wizardInfo.getDestinationVirtualMachineName();
        String folder = wizardInfo.getDestinationFolder();
        // getDestinationDataStore must not be null here, and only its node name is sent.
        String dataStore = wizardInfo.getDestinationDataStore().getNodeName();
        String resourcePool = wizardInfo.getDestinationResourcePoolPath();

        // An empty resource pool path falls back to the chosen vApp, so a resourcepool line is
        // still sent.
        if (resourcePool == null || resourcePool.equals("")) {
            resourcePool = wizardInfo.getVApp();
        }
        String vmServer;
        // vmServer is the vCenter when one is named, else the ESX host; the esxhost line below
        // carries the ESX host in both cases.
        if (wizardInfo.getDestinationVC().equals("")) {
            vmServer = wizardInfo.getDestinationEsxServer();
        } else {
            vmServer = wizardInfo.getDestinationVC();
        }
        String esxServer = wizardInfo.getDestinationEsxServer();

        boolean overWriteVM = wizardInfo.isOverWriteVM();
        boolean isPowerOn = wizardInfo.isPowerOnVM();
        boolean stripeNwInterfaces = wizardInfo.isStripNetworkInfo();
        boolean isSystemOnly = wizardInfo.isSystemOnly();

        // Only two formats are sent from here: thin when requested, otherwise thick. The flat-disk
        // choice used by the restore builders is not read.
        String diskFormat = wizardInfo.isCreateThinDisks() ? THIN_DISK : THICK_DISK;

        List<String> renameListArray = new ArrayList<String>(0);
        String isoPath = wizardInfo.getIsoPath();
        String veProfileName = wizardInfo.getVeProfileName();

        StringBuffer changeLine = new StringBuffer();

        // Lines are added in this order: datastore, folder, resourcepool, datacenter, esxhost,
        // name, an optional network, diskformat, toolsIsoPath, then one harddisk line per disk
        // row.
        changeLine.append("datastore=\"").append(dataStore).append("\"");
        renameListArray.add(changeLine.toString());

        if (wizardInfo.getDestinationFolder() != null && !wizardInfo.getDestinationFolder().equalsIgnoreCase("")) {
            changeLine = new StringBuffer();
            changeLine.append("folder=\"").append(folder).append("\"");
            renameListArray.add(changeLine.toString());
        } else {
            changeLine = new StringBuffer();
            changeLine.append("folder=\"").append(noneString).append("\"");
            renameListArray.add(changeLine.toString());
        }
        changeLine = new StringBuffer();
        changeLine.append("resourcepool=\"").append(resourcePool).append("\"");
        renameListArray.add(changeLine.toString());

        // A datacenter value is sent only when a vCenter is named; otherwise the line carries
        // None.
        if (wizardInfo.getDestinationVC() != null && !wizardInfo.getDestinationVC().equals("")) {
            changeLine = new StringBuffer();
            changeLine.append("datacenter=\"").append(wizardInfo.getDestinationDataCentre()).append("\"");
            renameListArray.add(changeLine.toString());
        } else {
            changeLine = new StringBuffer();
            changeLine.append("datacenter=\"").append(noneString).append("\"");
            renameListArray.add(changeLine.toString());
        }

        changeLine = new StringBuffer();
        changeLine.append("esxhost=\"").append(esxServer).append("\"");
        renameListArray.add(changeLine.toString());

        changeLine = new StringBuffer();
        changeLine.append("name=\"").append(displayName).append("\"");
        renameListArray.add(changeLine.toString());

        // Only the first selected network is sent, e.g. [netA, netB] gives network="netA"; with no
        // selection the line is left out.
        if (networkList != null && networkList.size() > 0) {
            changeLine = new StringBuffer();
            changeLine.append("network=\"").append(networkList.get(0)).append("\"");
            renameListArray.add(changeLine.toString());
        }
        changeLine = new StringBuffer();
        changeLine.append("diskformat=\"").append(diskFormat).append("\"");
        renameListArray.add(changeLine.toString());

        changeLine = new StringBuffer();
        // A null ISO path is appended as the text null, so this line is always present.
        changeLine.append("toolsIsoPath=\"").append(isoPath).append("\"");
        renameListArray.add(changeLine.toString());

        for (int i = 0; i < arrDisks.size(); i++) {
            VmdkTableRowData row = (VmdkTableRowData) arrDisks.get(i);
            // The row's config details are split on colons. The first field is skipped and the
            // second, trimmed, is the disk name, e.g. "x: disk12 : y" gives "disk12". A value with
            // fewer than two fields throws NoSuchElementException.
            StringTokenizer tokenizer = new StringTokenizer(row.getBmrConfigDetails(), COLON);
            tokenizer.nextToken();
            String disk = tokenizer.nextToken().trim();
            changeLine = new StringBuffer();
            String diskNumber = "";
            // the trailing digits of the disk name form the disk number
            for (int j = disk.length() - 1; j > 0; j--) {
                // Walks left while the characters are digits, widening diskNumber each step. For
                // "disk12": j=5 gives "2", j=4 gives "12", and j=3 meets 'k' and stops. Index 0 is
                // never tested, and a name ending in a non-digit leaves diskNumber empty.
                if ((Character.isDigit(disk.charAt(j)))) {
                    diskNumber = disk.substring(j);
                } else {
                    break;
                }
            }
            // Produces, e.g., harddisk=12:"ds2", pairing the disk number with the node name of the
            // row's data store.
            changeLine.append("harddisk=").append(diskNumber).append(COLON).append("\"").append(row.getDataStore().getNodeName()).append("\"");
            renameListArray.add(changeLine.toString());
        }

        if (m_bmrClientConfigurationPortal == null) {
            m_bmrClientConfigurationPortal = new BMRClientConfigurationDelegate(wizardInfo.getUIargs().getSubject(), wizardInfo.getUIargs().getServerName());
        }
        boolean success = false;
        try {
            // Sends the client and configuration from bmrConfig, the proxy, target server, profile
            // and the assembled lines. The four flags carry the overwrite, power-on, strip-network
            // and system-only choices.
            success = m_bmrClientConfigurationPortal.convertToVirtualMachine(wizardInfo.bmrConfig.getSelectedClient(),
                    wizardInfo.bmrConfig.getSelectedConfiguration(), proxy, vmServer, veProfileName, renameListArray, overWriteVM, isPowerOn,
                    stripeNwInterfaces, isSystemOnly);
        } catch (PortalException e) {
            // Status 0 counts as success: the message is shown as information and true is
            // returned. Any other status shows an error dialog and returns false.
            if (e.getStatusCode() == 0) {
                success = true;
                AttentionDialog.showMessageDialog(wizardInfo.getUIargs().getFrame(), e.getLocalizedMessage(), CONVERT_TO_VM_PROBLEM_TITLE,
                        1);
            } else {
                success = false;
                AttentionDialog restoreErrDlg = new AttentionDialog(wizardInfo.getUIargs().getFrame(), e.getLocalizedMessage(), CONVERT_TO_VM_PROBLEM_TITLE);
                restoreErrDlg.setVisible(true);
            }
        }

        return success;
    }

    /**
     * restore a backup file to a virtual machine
     * 
     * @param vsphereRestoreWizardInfo
     */
    private boolean restoreToDifferentConfiguration(VsphereRestoreWizardInfo vsphereRestoreWizardInfo) {
        // Builds the file list, the date range and a list of "change X to Y" rename lines, then
        // sends them through the BAR delegate. Type 4 is the vCloud case: it skips the per-VMDK,
        // vmname and folder lines, uses the resource pool name instead of its path, and adds the
        // vcd lines.
        int length = 0;
        Vector rios = vsphereRestoreWizardInfo.getRios();

        length = rios.size();

        boolean useDates = true;

        String m_fileSeparator = "/";

        String basePath = "";

        final String SINGLE_QUOTE = "'";
        // Both bounds start at the extremes so the first object sets them; with nothing selected,
        // the extremes themselves are sent as the date range.
        long startdate = Long.MAX_VALUE;
        long enddate = Long.MIN_VALUE;

        int priority = 0;
        priority = vsphereRestoreWizardInfo.getPriority();
        String vmServer = "";
        // getDestinationVC must not be null here; an empty value makes the ESX host the target
        // server.
        if (vsphereRestoreWizardInfo.getDestinationVC().equals("")) {
            vmServer = vsphereRestoreWizardInfo.getDestinationEsxServer();
        } else {
            vmServer = vsphereRestoreWizardInfo.getDestinationVC();
        }

        String vmProxy = vsphereRestoreWizardInfo.getDestinationProxyServer();
        boolean performIdentityRestore = vsphereRestoreWizardInfo.isPerformIdentityRestore();
        boolean restoreInstanceUuid = vsphereRestoreWizardInfo.isRestoreInstanceUuid();
        boolean overwrite = vsphereRestoreWizardInfo.isOverWriteVM();
        boolean removebackinginfo = vsphereRestoreWizardInfo.isremoveBackingInfo();

        boolean powerOnVM = vsphereRestoreWizardInfo.isPowerOnVM();

        String transferTypeValue = vsphereRestoreWizardInfo.getDestinationTransferTypeValue();
        String[] fileList = new String[rios.size()];
        // Put the files to be restored into the fileList which
        // is an array of strings passed onto BprestoreVMCommandParams.
        // Also determine start and end dates for this restore.
        for (int i = 0; i < rios.size(); i++) {
            // Directory selections get a trailing slash before getRestoreInfo, date objects use
            // their own m_path, and other objects use their full path unchanged. basePath is
            // empty, so it adds nothing. The second argument is the negation of getPC().
            RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
            String restoreData = "";

            // check for a directory selection
            if (RIO instanceof RestoreDirectoryObject) {
                useDates = false;
                String restorePath = RIO.getFullPath();
                if (!restorePath.endsWith("/")) {
                    restorePath += "/";
                }
                restoreData = RIO.getRestoreInfo(basePath + restorePath, !vsphereRestoreWizardInfo.getPC());
            } else if (RIO instanceof DirectoryDateObject) {
                useDates = false;
                restoreData = RIO.getRestoreInfo(RIO.m_path, !vsphereRestoreWizardInfo.getPC());
            } else {
                restoreData = RIO.getRestoreInfo(basePath + RIO.getFullPath(), !vsphereRestoreWizardInfo.getPC());

            }

            fileList[i] = restoreData;

            // get min. start date and max. end date
            if (startdate > RIO.m_startDate) {
                startdate = RIO.m_startDate;
            }
            if (enddate < RIO.m_endDate) {
                enddate = RIO.m_endDate;
            }
        }

        String[] renameList = null;

        StringBuffer changeLine = null;

        ArrayList renameListArray = new ArrayList(0);

        // Per-disk rename lines are built only when the type is not 4.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() != 4) {
            ArrayList fileDatastoreArray = vsphereRestoreWizardInfo.getFileDataStoreArray();
            if (fileDatastoreArray != null) {
                int noofrows = fileDatastoreArray.size();
                for (int i = 0; i < noofrows; i++) {
                    VmdkTableRowData vmdkTableRowData = (VmdkTableRowData) fileDatastoreArray.get(i);
                    changeLine = new StringBuffer();

                    // characters % and <space> have to be encoded
                    changeLine.append("change " + vmdkTableRowData.getVMDKFullPath().replace("%", PERCENT_CHAR).replace(" ", SPACE_CHAR) + " to ");
                    // The destination is a slash, the string form of the row's data store, a
                    // slash, then the source path without its leading slash and first segment.
                    // E.g. source "/ds1/vm a/d%1.vmdk" with data store ds2 gives "change
                    // /ds1/vm%20a/d%251.vmdk to /ds2/vm%20a/d%251.vmdk".
                    String destinationMappingPath = m_fileSeparator + vmdkTableRowData.getDataStore() + m_fileSeparator;
                    String sourceVmdkFilePath = vmdkTableRowData.getVMDKFullPath();
                    // remove the first "/" from path
                    if (sourceVmdkFilePath.startsWith(m_fileSeparator)) {
                        sourceVmdkFilePath = sourceVmdkFilePath.substring(1);
                    }
                    // remove the datastore name from full path
                    sourceVmdkFilePath = sourceVmdkFilePath.substring(sourceVmdkFilePath.indexOf(m_fileSeparator) + 1, sourceVmdkFilePath.length());
                    // If no slash was left after the data store name, indexOf returned -1 and the
                    // whole remainder was kept, e.g. "d.vmdk" stays "d.vmdk".
                    destinationMappingPath = destinationMappingPath + sourceVmdkFilePath;
                    // characters % and <space> have to be encoded
                    changeLine.append(destinationMappingPath.replace("%", PERCENT_CHAR).replace(" ", SPACE_CHAR));
                    renameListArray.add(changeLine.toString());
                }
            }
        }

        // The vmname line is sent only when the type is not 4; type 4 sends the same name as
        // vcdvmname further down.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() != 4) {
            changeLine = new StringBuffer();
            changeLine.append("change " + "vmname" + " to ");
            changeLine.append(vsphereRestoreWizardInfo.getDestinationVirtualMachineName());
            renameListArray.add(changeLine.toString());
        }

        // The esxhost line is always sent; the datacenter line follows and carries None when no
        // vCenter is named.
        changeLine = new StringBuffer();
        changeLine.append("change " + "esxhost" + " to ");
        changeLine.append(vsphereRestoreWizardInfo.getDestinationEsxServer());
        renameListArray.add(changeLine.toString());

        if (vsphereRestoreWizardInfo.getDestinationVC() != null && !vsphereRestoreWizardInfo.getDestinationVC().equals("")) {
            changeLine = new StringBuffer();
            changeLine.append("change " + "datacenter" + " to ");
            changeLine.append(vsphereRestoreWizardInfo.getDestinationDataCentre());
            renameListArray.add(changeLine.toString());
        } else {
            changeLine = new StringBuffer();
            changeLine.append("change " + "datacenter" + " to ");
            changeLine.append(noneString);
            renameListArray.add(changeLine.toString());
        }

        if (vsphereRestoreWizardInfo.getRestoreFullVMType() != 4) {
            // The folder line is sent only when the type is not 4, with None when no folder is
            // chosen.
            if (vsphereRestoreWizardInfo.getDestinationFolder() != null && !vsphereRestoreWizardInfo.getDestinationFolder().equalsIgnoreCase("")) {
                changeLine = new StringBuffer();
                changeLine.append("change " + "folder" + " to ");
                changeLine.append(vsphereRestoreWizardInfo.getDestinationFolder());
                renameListArray.add(changeLine.toString());
            } else {
                changeLine = new StringBuffer();
                changeLine.append("change " + "folder" + " to ");
                changeLine.append(noneString);
                renameListArray.add(changeLine.toString());
            }
        }

        changeLine = new StringBuffer();
        changeLine.append("change " + "resourcepool" + " to ");

        // Type 4 sends the resource pool by name; other types send its path.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() == 4) {
            changeLine.append(vsphereRestoreWizardInfo.getDestinationResourcePool());
        } else {
            changeLine.append(vsphereRestoreWizardInfo.getDestinationResourcePoolPath());
        }
        renameListArray.add(changeLine.toString());
        // The datastore line is left out when the largest-available-space option is on; for type 4
        // that flag is also passed through setUseMaxSpaceAvailableDataStore below.
        if (!vsphereRestoreWizardInfo.isLargestAvailableSpaceDataStore()) {
            changeLine = new StringBuffer();
            changeLine.append("change " + "datastore" + " to ");
            changeLine.append(vsphereRestoreWizardInfo.getDestinationDataStore());
            renameListArray.add(changeLine.toString());
        }
        // Joins all selected networks with commas, e.g. [netA, netB] gives "change network to
        // netA,netB"; the line is left out when none are selected.
        String networks = null;
        ArrayList networkList = vsphereRestoreWizardInfo.getSelectedNetworkNamesList();
        int networkListSize = 0;
        if (networkList != null) {
            networkListSize = networkList.size();
            for (int i = 0; i < networkListSize; i++) {
                if (networks == null) {
                    networks = networkList.get(i) + "";
                } else {
                    networks = networks + "," + networkList.get(i);
                }
            }

            if (networks != null && !networks.equals("")) {
                changeLine = new StringBuffer();
                changeLine.append("change " + "network" + " to ");
                changeLine.append(networks);
                renameListArray.add(changeLine.toString());
            }
        }

        // For type 4, the server, organization, org VDC, vApp and VM name are always sent. The
        // catalog is sent only when set, and the template only when creating a template with a
        // name given.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() == 4) {
            changeLine = new StringBuffer();
            changeLine.append("change vcdserver to ");
            changeLine.append(vsphereRestoreWizardInfo.getDestinationvCloudServer());
            renameListArray.add(changeLine.toString());

            changeLine = new StringBuffer();
            changeLine.append("change organization to ");
            changeLine.append(vsphereRestoreWizardInfo.getDestinationvCloudOrganization());
            renameListArray.add(changeLine.toString());

            changeLine = new StringBuffer();
            changeLine.append("change orgvdc to ");
            changeLine.append(vsphereRestoreWizardInfo.getDestinationvCloudOrgVDC());
            renameListArray.add(changeLine.toString());

            changeLine = new StringBuffer();
            changeLine.append("change vcdvapp to ");
            changeLine.append(vsphereRestoreWizardInfo.getDestinationvCloudVApp());
            renameListArray.add(changeLine.toString());

            changeLine = new StringBuffer();
            changeLine.append("change vcdvmname to ");
            changeLine.append(vsphereRestoreWizardInfo.getDestinationVirtualMachineName());
            renameListArray.add(changeLine.toString());

            if (vsphereRestoreWizardInfo.getDestinationvCloudCatalog() != null) {
                changeLine = new StringBuffer();
                changeLine.append("change vcdcatalog to ");
                changeLine.append(vsphereRestoreWizardInfo.getDestinationvCloudCatalog());
                renameListArray.add(changeLine.toString());
            }

            if (vsphereRestoreWizardInfo.isCreatevAppAsTemplate() && vsphereRestoreWizardInfo.getDestinationvAppTemplate() != null) {
                changeLine = new StringBuffer();
                changeLine.append("change vcdvapptemplate to ");
                changeLine.append(vsphereRestoreWizardInfo.getDestinationvAppTemplate());
                renameListArray.add(changeLine.toString());
            }
        }
        // Copies the lines, in the order they were added, into the String array that the params
        // constructor takes.
        renameListArray.trimToSize();
        renameList = new String[renameListArray.size()];
        for (int i = 0; i < renameListArray.size(); i++) {
            renameList[i] = (String) renameListArray.get(i);
        }

        // Network info is stripped when the user asked for it or when hasNoNetworks holds. The
        // literal true, "" and false arguments are the same for every restore sent from this
        // wizard.
        BprestoreVMCommandParams restoreParams = new BprestoreVMCommandParams(fileList, renameList, vmServer, vmProxy, true, overwrite, "", priority,
                performIdentityRestore, restoreInstanceUuid, vsphereRestoreWizardInfo.isStripNetworkInfo() || vsphereRestoreWizardInfo.hasNoNetworks(), false,
                vsphereRestoreWizardInfo.isStripTagMetadata(), vsphereRestoreWizardInfo.getClient(), vsphereRestoreWizardInfo.getServerName(),
                vsphereRestoreWizardInfo.getTypeOfClient(), vsphereRestoreWizardInfo.isUseDataStoreForAllVMDK(), vsphereRestoreWizardInfo.isRetainOrigHWVersion());

        restoreParams.setPowerOnVM(powerOnVM);
        restoreParams.setRemoveBackingInfo(removebackinginfo);
        restoreParams.setTransferTypeValue(transferTypeValue);
        restoreParams.setCreateThinDisks(vsphereRestoreWizardInfo.isCreateThinDisks());
        restoreParams.setCreateFlatDisks(vsphereRestoreWizardInfo.isCreateFlatDisks());
        restoreParams.setCreateThickDisks(vsphereRestoreWizardInfo.isCreateThickDisks());
        // Carries the smallest start date and the largest end date collected from the selected
        // objects.
        restoreParams.setStartDate(new Long(startdate));
        restoreParams.setEndDate(new Long(enddate));
        restoreParams.setMediaServer(vsphereRestoreWizardInfo.getSelectedMediaServer());

        // These extra vCloud options are set only for type 4.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() == 4) {
            restoreParams.setVCloudRestore(true);
            restoreParams.setRestoreIntoExistingvApp(vsphereRestoreWizardInfo.isRestoreIntoExistingvApp());
            restoreParams.setUseMaxSpaceAvailableDataStore(vsphereRestoreWizardInfo.isLargestAvailableSpaceDataStore());
            restoreParams.setCreatevAppAsTemplate(vsphereRestoreWizardInfo.isCreatevAppAsTemplate());
            restoreParams.setRemovevAppAfterCapture(vsphereRestoreWizardInfo.isRemoveOriginalvAppAfterCapture());
        }

        // Fetched once from the server portal for these UI args and kept in the field.
        if (barDelegate == null) {
            barDelegate = PortalControl.getServerPortal(vsphereRestoreWizardInfo.getUIargs()).getBARDelegate();
        }

        // A BARPortalException shows an error dialog and returns false. Any other PortalException
        // only prints its stack trace, and false is returned without telling the user.
        try {
            // Pass the parameters to the portal to fire the restore command.
            return barDelegate.doVsphereRestoreToDifferentConfiguration(restoreParams);
        } catch (BARPortalException e) {
            AttentionDialog restoreErrDlg = new AttentionDialog(vsphereRestoreWizardInfo.getUIargs().getFrame(), e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
            restoreErrDlg.setVisible(true);
            return false;

        } catch (PortalException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * restore a backup file to the original virtual machine
     * 
     * @param m_VsphereRestoreWizardInfo
     */
    public boolean restoreToOriginalConfiguration(VsphereRestoreWizardInfo m_VsphereRestoreWizardInfo) {
        // Builds the same file list and date range as restoreToDifferentConfiguration, but with no
        // rename lines and with the server taken from getVmServer. Only type 3 marks a vCloud
        // restore here.
        int length = 0;
        Vector rios = m_VsphereRestoreWizardInfo.getRios();

        length = rios.size();

        boolean useDates = true;

        String m_fileSeparator = "/";

        String basePath = "";

        final String SINGLE_QUOTE = "'";
        long startdate = Long.MAX_VALUE;
        long enddate = Long.MIN_VALUE;

        int priority = 0;
        priority = m_VsphereRestoreWizardInfo.getPriority();
        String vmServer = m_VsphereRestoreWizardInfo.getVmServer();

        String vmProxy = m_VsphereRestoreWizardInfo.getDestinationProxyServer();
        boolean performIdentityRestore = m_VsphereRestoreWizardInfo.isPerformIdentityRestore();
        boolean restoreInstanceUuid = m_VsphereRestoreWizardInfo.isRestoreInstanceUuid();
        boolean overwrite = m_VsphereRestoreWizardInfo.isOverWriteVM();
        boolean removebackinginfo = m_VsphereRestoreWizardInfo.isremoveBackingInfo();

        boolean powerOnVM = m_VsphereRestoreWizardInfo.isPowerOnVM();
        // Network info is stripped when requested or when hasNoNetworks holds.
        boolean stripNetworkInfo = m_VsphereRestoreWizardInfo.isStripNetworkInfo() || m_VsphereRestoreWizardInfo.hasNoNetworks();

        String transferTypeValue = m_VsphereRestoreWizardInfo.getDestinationTransferTypeValue();
        String[] fileList = new String[rios.size()];
        // Put the files to be restored into the fileList which
        // is an array of strings passed onto BprestoreVMCommandParams.
        // Also determine start and end dates for this restore.
        for (int i = 0; i < rios.size(); i++) {
            // Maps each object to a file-list entry as in restoreToDifferentConfiguration:
            // directories get a trailing slash, and date objects use m_path.
            RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
            String restoreData = "";

            // check for a directory selection
            if (RIO instanceof RestoreDirectoryObject) {
                useDates = false;
                String restorePath = RIO.getFullPath();
                if (!restorePath.endsWith("/")) {
                    restorePath += "/";
                }
                restoreData = RIO.getRestoreInfo(basePath + restorePath, !m_VsphereRestoreWizardInfo.getPC());
            } else if (RIO instanceof DirectoryDateObject) {
                useDates = false;
                restoreData = RIO.getRestoreInfo(RIO.m_path, !m_VsphereRestoreWizardInfo.getPC());
            } else {
                restoreData = RIO.getRestoreInfo(basePath + RIO.getFullPath(), !m_VsphereRestoreWizardInfo.getPC());

            }

            fileList[i] = restoreData;

            // get min. start date and max. end date
            if (startdate > RIO.m_startDate) {
                startdate = RIO.m_startDate;
            }
            if (enddate < RIO.m_endDate) {
                enddate = RIO.m_endDate;
            }
        }

        // No rename lines are built here, so null is passed where the other builder passes its
        // change list.
        BprestoreVMCommandParams restoreParams = new BprestoreVMCommandParams(fileList, null, vmServer, vmProxy, true, overwrite, "", priority,
                performIdentityRestore, restoreInstanceUuid, stripNetworkInfo, false, m_VsphereRestoreWizardInfo.isStripTagMetadata(),
                m_VsphereRestoreWizardInfo.getClient(), m_VsphereRestoreWizardInfo.getServerName(), m_VsphereRestoreWizardInfo.getTypeOfClient(),
                m_VsphereRestoreWizardInfo.isUseDataStoreForAllVMDK(), m_VsphereRestoreWizardInfo.isRetainOrigHWVersion());

        restoreParams.setPowerOnVM(powerOnVM);
        restoreParams.setRemoveBackingInfo(removebackinginfo);
        restoreParams.setTransferTypeValue(transferTypeValue);

        restoreParams.setStartDate(new Long(startdate));
        restoreParams.setEndDate(new Long(enddate));
        restoreParams.setMediaServer(m_VsphereRestoreWizardInfo.getSelectedMediaServer());
        restoreParams.setCreateFlatDisks(m_VsphereRestoreWizardInfo.isCreateFlatDisks());
        restoreParams.setCreateThinDisks(m_VsphereRestoreWizardInfo.isCreateThinDisks());
        restoreParams.setCreateThickDisks(m_VsphereRestoreWizardInfo.isCreateThickDisks());

        // Type 3 marks a vCloud restore and passes only the existing-vApp choice, not the extra
        // options that type 4 sets.
        if (m_VsphereRestoreWizardInfo.getRestoreFullVMType() == 3) {
            restoreParams.setVCloudRestore(true);
            restoreParams.setRestoreIntoExistingvApp(m_VsphereRestoreWizardInfo.isRestoreIntoExistingvApp());
        }

        // Uses the same lazily fetched delegate as the other restore builder.
        if (barDelegate == null) {
            barDelegate = PortalControl.getServerPortal(m_VsphereRestoreWizardInfo.getUIargs()).getBARDelegate();
        }

        // Returns the delegate's result. Errors are handled as in the other builder: a dialog for
        // BARPortalException, and only a stack trace for any other PortalException.
        try {
            // Pass the parameters to the portal to fire the restore command.
            boolean restoreStatus = barDelegate.doVsphereRestoreToOriginalConfiguration(restoreParams);
            return restoreStatus;

        } catch (BARPortalException e) {
            AttentionDialog restoreErrDlg = new AttentionDialog(m_VsphereRestoreWizardInfo.getUIargs().getFrame(), e.getLocalizedMessage(),
                    RESTORE_PROBLEM_TITLE);
            restoreErrDlg.setVisible(true);

            return false;

        } catch (PortalException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Return whether or not this wizard is busy.
     * 
     * @return Whether or not this wizard is busy with an operation.
     */
    public boolean isBusy() {
        // Reads the flag that setVisible(true) clears.
        return isBusy;
    }

    /**
     * The next button was pressed.
     */
    @Override
    public void nextButton_clicked() {

        // The cast requires every added page to be a VsphereWizardPanel; when validatePage fails,
        // the user stays on the current page.
        VsphereWizardPanel panel = (VsphereWizardPanel) getCurrentPanel();
        if (!panel.validatePage()) {
            return;
        }
        super.nextButton_clicked();
    }

    /**
     * Make the wizard visible or invisible.
     * 
     * @param tf
     *            True if the wizard is to be shown, false otherwise.
     */
    @Override
    public void setVisible(boolean tf) {
        // Showing the wizard clears the busy flag; hiding it runs cleanup before the superclass
        // hides the dialog.
        if (tf) {
            isBusy = false;
        } else {
            cleanup();
        }
        super.setVisible(tf);
    }

    /**
     * Start a child operation.
     */
    public void startChildOperation() {
        // Reopens at the same start page as the constructor's non-conversion branch: page 8 with a
        // vCloud server, else page 0. The bmrConfig case is not checked here.
        if (m_VsphereRestoreWizardInfo.getVCloudServer() != null && m_VsphereRestoreWizardInfo.getVCloudServer().length() > 0) {
            setVisible(8, m_VsphereRestoreWizardInfo);
        } else {
            setVisible(0, m_VsphereRestoreWizardInfo);
        }
    }

    @Override
    public void startChildOperation(Object object, int callerID) {
        // The object and caller id are ignored.
        startChildOperation();
    }

    @Override
    public void showWizardPanel(int id, Object initObject) {

        // The superclass shows the page first, then the page is told through pageShown; an id with
        // no page is skipped.
        super.showWizardPanel(id, initObject);

        VsphereWizardPanel panel = (VsphereWizardPanel) getPanel(id);
        if (panel != null) {
            panel.pageShown();
        }
    }

    @Override
    protected void cleanup() {
        // Only delegates; it is reached from setVisible(false) and from finishButton_clicked.
        super.cleanup();
    }

    /**
     * add the necessary wizard panels.
     */
    private void addPanels() {

        // Builds two page sets that share several classes at different positions. The constructor
        // and startChildOperation open pages by number (0, 3, 8), so adding or reordering pages
        // here changes which page those numbers open. Every page receives the same info object,
        // which is how choices pass between pages and reach the Finish builders.
        if (m_VsphereRestoreWizardInfo.bmrConfig != null) {
            addWizardPanel(new VsphereRestoreFullVMDifferentPanel(m_VsphereRestoreWizardInfo)); // common
            // panel
            addWizardPanel(new VsphereRestoreOptionsPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VmdkDataStoreMappingPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereNetworkSelectionPanel(m_VsphereRestoreWizardInfo)); // common
            // panel
            addWizardPanel(new VsphereRestoreDifferentSummaryPanel(m_VsphereRestoreWizardInfo));
        } else {
            // The non-conversion set runs in this order: the full-VM choice and original-location
            // pages, then the different-location pages, then the vCloud pages, with the in-place
            // vCloud pages before the alternate-location ones.
            addWizardPanel(new VsphereRestoreFullVMPanel(m_VsphereRestoreWizardInfo));

            // restore original
            addWizardPanel(new VsphereRestoreFullVMOriginalPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereRestoreOptionsPanel(m_VsphereRestoreWizardInfo)); // common
            // panel

            addWizardPanel(new VsphereRestoreFullVMDifferentPanel(m_VsphereRestoreWizardInfo)); // common
            // panel
            addWizardPanel(new VmdkDataStoreMappingPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereRestoreSummaryPanel(m_VsphereRestoreWizardInfo));

            addWizardPanel(new VsphereRestoreDifferentSummaryPanel(m_VsphereRestoreWizardInfo));

            addWizardPanel(new VsphereNetworkSelectionPanel(m_VsphereRestoreWizardInfo)); // common
            // panel

            // restore to vCloud
            addWizardPanel(new VCloudRestoreVMPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VCloudRestorevAppOptionPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VCloudRestoreSummaryPanel(m_VsphereRestoreWizardInfo));

            // restore to vCloud a new location
            addWizardPanel(new VCloudAlternatevAppOptionsPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VCloudAlternateOptionsPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VCloudAlternateRestoreSummaryPanel(m_VsphereRestoreWizardInfo));
        }
    }
}
