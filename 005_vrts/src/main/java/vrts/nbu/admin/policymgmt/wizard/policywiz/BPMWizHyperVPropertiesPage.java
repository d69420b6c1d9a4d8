package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Properties;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;

/**
 * Wizard page for Hypervisor Backup Properties.
 */
public class BPMWizHyperVPropertiesPage extends BackupPoliciesWizardPage {
    /**
     * Array of Freeze Thaw methods that are descriptions of Snapshot Freeze Thaw scripts.
     */
    private FimMethodInfo[] fimMethods;
    /**
     * The Hypervisor Properties panel on this page.
     */
    private VMWareHyperVPropertiesPanel propertiesPanel;
    private SnapshotInfo displaySnapshotInfos;

    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * Creates the Hypervisor properties wizard page.
     * @param id the page id
     * @param wizard  the associated wizard
     */
    public BPMWizHyperVPropertiesPage(int id, BackupPoliciesWizard wizard) {
        super(id, wizard);

        int gridY = addHeader(WIZ_VMWARE_PROPERTIES_HEADER,
                                WIZ_VMWARE_PROPERTIES_SUBHEADER);

        propertiesPanel = new VMWareHyperVPropertiesPanel(
                        wizard,
                        wizard.getUIArgumentSupplier(),
                        wizard.getPolInfo(),
                        1,
                        0,
                        true, this);

        addTo(this, propertiesPanel,
                        0, gridY, 1, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(10, 10, 0, 0), 0);
    }


    public int getNextPanel() {
        return 24;
    }

    @Override
    public int getPreviousPanel() {
        return 38;
    }


    /**
     * This method gets called when the wizard page is being navigated to. It is guaranteed not to be called for a given
     * wizard page between calls to canShowNext/Prev or getNext/PrevWizardPage.
     */
    @Override
    public void pageShown() {
        FrozenImageParameter[] displayedParameters = null;

        if (propertiesPanel.isVSSFimSelected()) {
            wizard.policyInfo.method = "Hyper-V_v2";
            wizard.policyInfo.snapshotInfo =
                    propertiesPanel.getSnapshotInfoFromMethod("Hyper-V_v2");
        } else if (propertiesPanel.isWMIFimSelected()) {
            wizard.policyInfo.method = "HV";
            wizard.policyInfo.snapshotInfo =
                    propertiesPanel.getSnapshotInfoFromMethod("HV");
        } else {
            // With neither method selected, snapshotInfo keeps its earlier value, but the check
            // below then skips all panel setup because method is null.
            wizard.policyInfo.method = null;
        }
        // initialize frozen image parameters
        if (wizard.policyInfo.snapshotInfo != null) {
            displayedParameters = wizard.policyInfo.snapshotInfo.getParameters();
        }

        if (displayedParameters != null && wizard.policyInfo.method != null) {
            // The method and parameters are paired here so the panel shows parameters under the
            // method chosen above.
            displaySnapshotInfos = new SnapshotInfo(wizard.policyInfo.method, displayedParameters);

            fimMethods = fetchFIMMethods();

            propertiesPanel.setPolicyInfo(wizard.getPolInfo());

            propertiesPanel.setSnapshotMethodValues(wizard.policyInfo.method
                            , wizard.policyInfo.snapshotMethods
                            , displaySnapshotInfos);
            propertiesPanel.initializeHyperVFimParameters(displayedParameters, fimMethods);

            // Each entry is a new object, so values taken from the panel's saved-value tables are
            // set on these objects and not on the entries of displayedParameters.
            FrozenImageParameter[] selectedParameters = new FrozenImageParameter[displayedParameters.length];

            for (int i = 0; i < displayedParameters.length; i++) {
                selectedParameters[i] = new FrozenImageParameter(displayedParameters[i]);

                // A saved value replaces the displayed one only for the selected method's table.
                // Keys missing from that table keep the displayed value.
                if (propertiesPanel.isVSSFimSelected() && propertiesPanel.hashVSS != null
                        && propertiesPanel.hashVSS.get(selectedParameters[i].key) != null) {
                    selectedParameters[i].value = (String) propertiesPanel.hashVSS.get(selectedParameters[i].key);
                } else if (propertiesPanel.isWMIFimSelected() && propertiesPanel.hashWMI != null
                        && propertiesPanel.hashWMI.get(selectedParameters[i].key) != null) {
                    selectedParameters[i].value = (String) propertiesPanel.hashWMI.get(selectedParameters[i].key);
                }
            }

            SnapshotInfo selectedSnapShotInfo =
                            new SnapshotInfo(wizard.policyInfo.method, selectedParameters);
            SnapshotInfo newSnapshotInfo = createDefaultSnapshotInfo(wizard.policyInfo.snapshotInfo);

            // if method is WMI or VSS and new parameters are not initialized, set current defaults
            if (newSnapshotInfo == null) {
                newSnapshotInfo = selectedSnapShotInfo;
            }
            // set default values to right panel.
            propertiesPanel.setHyperVDefaultValues(newSnapshotInfo, true);
            propertiesPanel.setSelectedSnapshotInfo(selectedSnapShotInfo);
        }
    }

    /**
     * Returns true if the panel can be navigated away from (to the next page). This function should validate all fields
     * on the page and produce an error message as needed.
     * @return true if navigation to the next page should be allowed.
     */
    @Override
    protected boolean canShowNext() {
        boolean showNext = true;

        // This is stored before method validation, so it stays on policyInfo even when navigation
        // is refused.
        wizard.policyInfo.vmBackupType = propertiesPanel.getVMBackupType();

        if (propertiesPanel.isWMIFimSelected()) {
            wizard.policyInfo.useBLIB = propertiesPanel.getBlockLevelIncrBackup();
            wizard.policyInfo.useAccelerator = propertiesPanel.getUseAccelerator();
            wizard.policyInfo.method = "HV";
        } else if (propertiesPanel.isVSSFimSelected()) {
            // Accelerator and block-level incremental backup are read from the panel only for WMI.
            // For VSS they are always forced off.
            wizard.policyInfo.useAccelerator = false;
            wizard.policyInfo.method = "Hyper-V_v2";
            wizard.policyInfo.useBLIB = false;
        } else {
            // With no method selected, navigation is blocked and neither methodArgs nor the FIM
            // method info is written.
            wizard.showErrorMessage(SNAPSHOT_WIZ_HYPERV_METHOD_REQUIRED,
                            BPM_SNAPSHOT_WIZARD_TITLE);
            return false;
        }

        // This must follow the method assignment above, because the parameters are filled for that
        // method.
        wizard.policyInfo.methodArgs = propertiesPanel.fillHyperVFrozenImageParameters(wizard.policyInfo.method);
        wizard.setFimMethodInfo(propertiesPanel.getFimMethodInfo());

        return showNext;
    }

    /**
     * Returns the help topic info for this page.
     * @return the help topic info for this page.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_HYPER_PROPERTIES_PAGE");
        }
        return helpTopicInfo;
    }

    /**
     * Builds the default snapshot info for the current method. Values from hashWMI are used for
     * "HV" and values from hashVSS for "Hyper-V_v2". If neither applies, or the update yields
     * null, the panel's current fields for that method are used. The result may still be null.
     */
    private SnapshotInfo createDefaultSnapshotInfo(SnapshotInfo snapshotInfo) {
        // set default values
        Properties props = new Properties();

        SnapshotInfo newSnapshotInfo = null;

        // Props collects only the saved values of the table that matches the method, and each key
        // must be a String.
        if (propertiesPanel.hashVSS != null || propertiesPanel.hashWMI != null) {
            if (wizard.policyInfo.method == "HV"
                            && propertiesPanel.hashWMI != null) {

                for (Enumeration e = propertiesPanel.hashWMI.keys(); e.hasMoreElements(); ) {
                    String key = (String) e.nextElement();
                    props.put(key, propertiesPanel.hashWMI.get(key));
                }

                newSnapshotInfo =
                                propertiesPanel.updateFrozenImageParametersValue(snapshotInfo, props);
            } else if (wizard.policyInfo.method == "Hyper-V_v2"
                            && propertiesPanel.hashVSS != null) {

                for (Enumeration e = propertiesPanel.hashVSS.keys(); e.hasMoreElements(); ) {
                    String key = (String) e.nextElement();
                    props.put(key, propertiesPanel.hashVSS.get(key));
                }

                newSnapshotInfo =
                                propertiesPanel.updateFrozenImageParametersValue(snapshotInfo, props);
            }
        }
        // Also reached when a table exists but belongs to the other method.
        if (newSnapshotInfo == null) {
            props = propertiesPanel.fillHyperVFrozenImageParameters(wizard.policyInfo.method);
            newSnapshotInfo =
                            propertiesPanel.updateFrozenImageParametersValue(snapshotInfo, props);
        }
        return newSnapshotInfo;
    }
}
