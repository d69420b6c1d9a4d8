/*
 * Builds a wizard page where the user picks a snapshot method and edits that method's parameters,
 * then writes the choice back into the wizard's policyInfo. pageShown rebuilds the pull-down and a
 * FrozenImageParamsPanel from the policy and primary client data. Changing the pull-down reloads
 * the panel through processSnapshotMethodChanged. On Next, canShowNext validates the parameters. A
 * non-default cache device is then checked on a background SwingWorker, and finish asks the user
 * to confirm before saving and advancing. Back saves without validating.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.FrozenImageParamsPanel;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/**
 * Page to provide snapshot method-specific options.
 */

@SuppressWarnings("serial")
public class BPMSnapshotWizMethodSpecificOptionsPage extends BackupPoliciesWizardPage implements NBUConstants, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, FrozenImageLocalizedStrings,
        LocalizedConstants
{

    /**
     * Header names compared with FimMethodInfo.getHeaderName in setDefaultForFimMethods: entries
     * with either name get a default taken from the policy's VM backup type and are disabled.
     */
    private static final String HYPERV_BACKUP_TYPE_LIST = "hyperv_backup_type_list";
    private static final String VMWARE_BACKUP_TYPE_LIST = "vmware_backup_type_list";
    private BackupPoliciesWizard wizard = null;
    /**
     * snapshots pull down
     */
    private LightComboBox methodCombo = null;

    private FrozenImageParamsPanel fimParamsPanel = null;

    private UIArgumentSupplier argumentSupplier = null;
    private Vector cacheDevicesVector = null;
    /**
     * Cache device value found by canShowNext. It is read again on the worker thread and by the
     * confirmation dialog in finish, so it must not change while a validation is running.
     */
    private String cacheDeviceValue = null;
    /**
     * These three flags hand the background check's result back to canShowNext. In-progress stops
     * a second worker from starting. Complete is set by the worker and cleared once the result is
     * consumed. Valid holds the user's yes/no from finish.
     */
    private boolean cacheDeviceValid = false;
    private boolean cacheValidationInProgress = false;
    private boolean cacheValidationComplete = false;
    /**
     * Parameters of the primary client's entry whose method name equals the policy method;
     * pageShown compares their count with the policy's own parameter count.
     */
    FrozenImageParameter[] actualParameters = null;

    /**
     * key to be used for finding the desired information for this page from the
     * help manager.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * Creates a new instance of the page.
     *
     * @param panelID The panel ID representing this page.
     * @param wizard  The wizard as parent.
     */
    public BPMSnapshotWizMethodSpecificOptionsPage(int panelID, BackupPoliciesWizard wizard)
    {

        super(panelID, wizard);
        this.wizard = wizard;
    }

    /**
     * build the panel contents
     */
    @Override
    public void pageShown()
    {

        // The page is rebuilt on every showing, so the old components are removed first; without
        // this each visit would stack another header, pull-down and panel.
        removeAll();
        invalidate();
        super.pageShown();
        int gridy = 0;

        // addHeader returns the next free grid row, so the options panel goes below the header.
        gridy = addHeader(SNAPSHOT_WIZ_METHOD_OPTIONS_HEADER, SNAPSHOT_WIZ_METHOD_OPTIONS_SUB_HEADER);

        Insets insets = new Insets(5, 10, 0, 10);
        Insets innerInsets = new Insets(0, 0, 0, 0);

        // Set up the snapshot method pull down.
        methodCombo = new LightComboBox(new DefaultArrayComboBoxModel());
        methodCombo.setEditable(false);
        // Only SELECTED events are handled, so a change in the pull-down reloads the panel once
        // and not again for the matching DESELECTED event.
        methodCombo.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    processSnapshotMethodChanged();
                }
            }
        });

        JPanel innerPanel1 = new JPanel(new GridBagLayout());
        addTo(this, innerPanel1, 0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0);

        int innerGridy = 0;

        addTo(innerPanel1, new JLabel(SNAPSHOT_WIZ_METHOD_OPTIONS_METHOD_LABEL), 0, innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, innerInsets, 0);

        innerInsets.top = 5;
        innerInsets.left = 0;
        innerInsets.right = 0;
        addTo(innerPanel1, methodCombo, 0, innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, innerInsets, 0);

        FrozenImageParameter[] displayedParameters = null;

        /*
         * For these methods the client's parameter list includes
         * "max_snapshots", which is not shown here. When the lengths match,
         * the displayed parameters are built from the client's parameters
         * without "max_snapshots".
         */
        if (wizard.primaryClientInfo != null && wizard.policyInfo.snapshotInfo != null)
        {

            // Reset only when both client and policy snapshot data exist; otherwise
            // actualParameters keeps whatever an earlier showing left in it.
            actualParameters = null;

            for (int i = 0; i < wizard.primaryClientInfo.snapshotInfoList.length; i++)
            {
                // Client entries are matched to the policy by method name, and the first match
                // wins.
                if (wizard.primaryClientInfo.snapshotInfoList[i].getMethod().equals(wizard.policyInfo.method))
                {
                    actualParameters = wizard.primaryClientInfo.snapshotInfoList[i].getParameters();
                    break;
                }
            }
        }

        if (wizard.policyInfo.snapshotInfo != null)
        {
            int currentLength = wizard.policyInfo.snapshotInfo.getParameters().length;

            // For these five methods the client list is used only when its length equals the
            // policy's parameter count. For example, 4 client parameters and 4 policy parameters
            // give 3 displayed entries, with max_snapshots left out. In any other case the
            // policy's parameters are shown unchanged.
            if ((wizard.policyInfo.method.equals("FlashSnap") || wizard.policyInfo.method.equals("vxvm") || wizard.policyInfo.method.equals("VVR")
                    || wizard.policyInfo.method.equals("VxFS_Checkpoint") || wizard.policyInfo.method.equals("NAS_Snapshot")) && actualParameters != null
                    && actualParameters.length > 0 && currentLength > 0 && actualParameters.length == currentLength)
            {

                // One slot fewer than the policy count, to leave room for every parameter except
                // max_snapshots.
                displayedParameters = new FrozenImageParameter[currentLength - 1];
                int j = 0;
                for (int i = 0; i < actualParameters.length; i++)
                {
                    if (!(actualParameters[i].key.equals("max_snapshots")))
                    {
                        displayedParameters[j++] = actualParameters[i];
                    }
                }
            }
            else
            {
                displayedParameters = wizard.policyInfo.snapshotInfo.getParameters();
            }
        }

        if (displayedParameters != null)
        {
            SnapshotInfo[] displaySnapshotInfo = new SnapshotInfo[1];
            displaySnapshotInfo[0] = new SnapshotInfo(wizard.policyInfo.method, displayedParameters);
            // The panel is sized to the displayed parameter count and shows the policy method as a
            // single-entry list.
            fimParamsPanel = new FrozenImageParamsPanel(displaySnapshotInfo, wizard.policyInfo.method, displayedParameters.length, BorderLayout.CENTER);

            // Must run after the panel is created, because SetFimNodes hands the fetched FIM
            // method infos to fimParamsPanel.
            SetFimNodes();

            fimParamsPanel.setCacheDeviceList(wizard.getCacheDeviceList());
            fimParamsPanel.setRangeFields(displaySnapshotInfo[0]);
            fimParamsPanel.setEnabled(true);

            SnapshotInfo[] tempSnapshotInfo = new SnapshotInfo[1];
            HashMap defaultKeyValues = new HashMap();

            if (displaySnapshotInfo[0] != null)
            {
                // Works on copies made with new FrozenImageParameter, so blanking values below
                // leaves the displayed parameters unchanged.
                tempSnapshotInfo[0] = new SnapshotInfo(displaySnapshotInfo[0].getMethod(), null);
                tempSnapshotInfo[0].setParameters(new FrozenImageParameter[displaySnapshotInfo[0].getParameters().length]);
                for (int i = 0; i < tempSnapshotInfo[0].getParameters().length; i++)
                {

                    FrozenImageParameter parameter = new FrozenImageParameter(displaySnapshotInfo[0].getParameters()[i].key,
                            displaySnapshotInfo[0].getParameters()[i].type, displaySnapshotInfo[0].getParameters()[i].alias, displaySnapshotInfo[0].getParameters()[i].value);
                    // Combo and editable-combo parameters record their current value under their
                    // alias; the panel receives this map as its default combo values.
                    if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
                            || parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO))
                    {
                        defaultKeyValues.put(displaySnapshotInfo[0].getParameters()[i].alias, displaySnapshotInfo[0].getParameters()[i].value);
                    }
                    // Integer parameters go into the table with an empty value, and only in the
                    // copy.
                    if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER))
                    {
                        parameter.value = "";
                    }
                    tempSnapshotInfo[0].setParameter(i, parameter);
                }
            }
            // Defaults are set before the parameters are loaded, and updateTableData then fills
            // the table from the same copy.
            fimParamsPanel.setDefaultComboValue(defaultKeyValues);
            fimParamsPanel.setFrozenImagePanelParams(tempSnapshotInfo, wizard.policyInfo.method);
            fimParamsPanel.updateTableData(tempSnapshotInfo[0]);
            fimParamsPanel.validate();
        }

        // Null only when no parameters were found on the first showing. Later showings without
        // parameters reuse the panel created earlier, which is re-added below.
        if (fimParamsPanel == null)
        {
            fimParamsPanel = new FrozenImageParamsPanel(null, wizard.policyInfo.method, 0, BorderLayout.CENTER);

            SetFimNodes();

            fimParamsPanel.setCacheDeviceList(wizard.getCacheDeviceList());
            fimParamsPanel.setEnabled(true);
        }

        // add the parameters panel below the methods pull down
        addTo(innerPanel1, fimParamsPanel, 0, innerGridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0);
        // fill in the methods pull down and make the current selection
        setSnapshotMethods();
        // Lays out the rebuilt component tree after removeAll and the new additions.
        validate();

    }

    /**
     * Fetches the FIM method list from the server portal, presets the VM and Hyper-V backup-type
     * entries from the policy, and gives the list to fimParamsPanel, which must already exist.
     */
    public void SetFimNodes()
    {
        ServerPortal portal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());

        try
        {
            FimMethodInfo fimMethods[] = portal.getHostPropertiesDelegate().fetchFIMMethods();

            setDefaultForFimMethods(fimMethods, wizard.policyInfo.method);

            fimParamsPanel.setFimMethodInfos(fimMethods);

        }
        catch (PortalException e)
        {
            // When the fetch fails, the stack trace is printed and the panel gets no FIM method
            // infos, but the page is still built.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the policy has no method. Otherwise each backup-type list entry gets its
     * default from vmBackupType: 0 file, 1 full VM, 2 full mapped VM, 3 file plus full VM.
     */
    private void setDefaultForFimMethods(FimMethodInfo fimMethods[], String fimMethod)
    {

        if (fimMethod != null)
        {
            for (int i = 0; i < fimMethods.length; i++)
            {
                if ((fimMethods[i].getHeaderName().equals(VMWARE_BACKUP_TYPE_LIST)) || (fimMethods[i].getHeaderName().equals(HYPERV_BACKUP_TYPE_LIST)))
                {
                    // preset the backup type from the policy and lock it
                    if (wizard.policyInfo.vmBackupType == 1)
                    {
                        fimMethods[i].setDefaultValue(LBc_FULL_VM_BACKUP);
                    }
                    else if (wizard.policyInfo.vmBackupType == 2)
                    {
                        fimMethods[i].setDefaultValue(LBc_FULL_MAPPED_VM_BACKUP);
                    }
                    else if (wizard.policyInfo.vmBackupType == 0)
                    {
                        fimMethods[i].setDefaultValue(LBc_FILE_VM_BACKUP);
                    }
                    else if (wizard.policyInfo.vmBackupType == 3)
                    {
                        fimMethods[i].setDefaultValue(LBc_FILE_FULL_VM_BACKUP);
                    }

                    // Disabled even when vmBackupType is outside 0–3, in which case the entry
                    // keeps its fetched default.
                    fimMethods[i].setEnabled(false);
                }
            }
        }

    }

    /**
     * fill in the snapshot methods pull down and select the appropriate method
     */
    private void setSnapshotMethods()
    {
        // When the policy carries all snapshot infos, the pull-down lists only those whose
        // toString matches a name in avaliableSnapshotMethods. An info is added once per matching
        // name, so a repeated name lists it twice.
        SnapshotInfo[] snapshots = wizard.policyInfo.allsnapshotInfos;
        if (snapshots != null)
        {
            List<SnapshotInfo> avaliableSnapshots = new ArrayList<SnapshotInfo>();
            for (SnapshotInfo snapshotInfo : snapshots)
            {
                for (int i = 0; i < wizard.policyInfo.avaliableSnapshotMethods.length; i++)
                {
                    if (wizard.policyInfo.avaliableSnapshotMethods[i].equals(snapshotInfo.toString()))
                    {
                        avaliableSnapshots.add(snapshotInfo);
                    }
                }
            }
            ((DefaultArrayComboBoxModel) methodCombo.getModel()).changeModel(avaliableSnapshots.toArray());
        }
        else
        {
            // Without the full list, the pull-down holds only the policy's current snapshot info.
            SnapshotInfo[] snapshotInfo = new SnapshotInfo[1];
            snapshotInfo[0] = wizard.policyInfo.snapshotInfo;
            ((DefaultArrayComboBoxModel) methodCombo.getModel()).changeModel(snapshotInfo);
        }
        // Selects the policy's current method. If this fires a SELECTED event, the listener
        // reloads the panel from the selected item.
        methodCombo.setSelectedItem(wizard.policyInfo.snapshotInfo);
        // The method is fixed for VMware and Hyper-V policies, so the pull-down is usable only
        // when neither is set.
        if (!(wizard.policyInfo.useVirtualMachine || wizard.policyInfo.useHyperv))
            methodCombo.setEnabled(true);
        else
            methodCombo.setEnabled(false);
    }

    /**
     * update the options panel with the parameters for the selected snapshot
     * method
     */
    private void processSnapshotMethodChanged()
    {

        // Reloads the panel for the selected method. Unlike pageShown, it uses the item's
        // parameters as they are, with no max_snapshots filtering and no default combo map. It
        // also resets the panel's row limit to the parameter count.
        FrozenImageParameter[] displayedParameters = null;
        SnapshotInfo snapshotInfo = (SnapshotInfo) methodCombo.getSelectedItem();

        if (snapshotInfo != null)
        {
            displayedParameters = snapshotInfo.getParameters();
            String method = snapshotInfo.getMethod();

            SnapshotInfo[] displaySnapshotInfo = new SnapshotInfo[1];
            displaySnapshotInfo[0] = new SnapshotInfo(method, displayedParameters);

            fimParamsPanel.setCacheDeviceList(wizard.getCacheDeviceList());
            fimParamsPanel.setRangeFields(displaySnapshotInfo[0]);
            fimParamsPanel.setEnabled(true);
            fimParamsPanel.setMaxNumberofRows(displayedParameters.length);

            SnapshotInfo[] tempSnapshotInfo = new SnapshotInfo[1];
            if (displaySnapshotInfo[0] != null)
            {
                tempSnapshotInfo[0] = new SnapshotInfo(displaySnapshotInfo[0].getMethod(), null);
                tempSnapshotInfo[0].setParameters(new FrozenImageParameter[displaySnapshotInfo[0].getParameters().length]);
                int i = 0;
                for (i = 0; i < tempSnapshotInfo[0].getParameters().length; i++)
                {

                    FrozenImageParameter parameter = new FrozenImageParameter(displaySnapshotInfo[0].getParameters()[i].key,
                            displaySnapshotInfo[0].getParameters()[i].type, displaySnapshotInfo[0].getParameters()[i].alias, displaySnapshotInfo[0].getParameters()[i].value);
                    // As in pageShown, integer values are blanked only in the copied parameter.
                    if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER))
                    {
                        parameter.value = "";
                    }
                    tempSnapshotInfo[0].setParameter(i, parameter);
                }
            }
            // The panel receives the copy and the method name of the item now selected.
            fimParamsPanel.setFrozenImagePanelParams(tempSnapshotInfo, method);
            fimParamsPanel.updateTableData(tempSnapshotInfo[0]);
            fimParamsPanel.validate();
        }
    }

    protected void cleanupPage()
    {
        // Clears only the in-progress flag, so the next canShowNext with a non-default cache
        // device starts a new worker; the complete and valid flags are left as they are.
        cacheValidationInProgress = false;
    }

    void resetPage()
    {
        cleanupPage();
    }

    /**
     * Nothing to prepare here; pageShown builds the whole page on each showing.
     */
    public void initialize(Object object)
    {}

    /**
     * validate the snapshot panel; a non-default cache device is validated in
     * the background before moving on
     *
     * @return true or false
     */
    protected boolean canShowNext()
    {
        // Parameter errors stop the page before any cache check and are shown under the snapshot
        // wizard title.
        String errorMessage = validateSnapshotInfo();
        if (errorMessage != null)
        {
            wizard.showErrorMessage(errorMessage, BPM_SNAPSHOT_WIZARD_TITLE);
            return false;
        }

        // The first parameter of cache type supplies the device; with none, cacheDeviceValue stays
        // null and the page saves and moves on.
        cacheDeviceValue = null;
        FrozenImageParameter[] params = fimParamsPanel.getParameters();
        if (params != null && params.length > 0)
        {
            for (int i = 0; i < params.length; i++)
            {
                if (params[i].type.equals(FI_DATA_TYPE_CACHE))
                {
                    cacheDeviceValue = params[i].value;
                    break;
                }
            }
        }
        // The default cache device needs no check. Any other value goes through the background
        // validation, and this method returns without saving.
        if ((cacheDeviceValue != null) && !cacheDeviceValue.equals(DEFAULT_CACHE_DEVICE))
        {
            // Starts at most one worker. Calls made while one is running skip this block and only
            // look at the flags below.
            if (!cacheValidationInProgress)
            {
                cacheValidationInProgress = true;
                cacheValidationComplete = false;
                cacheDeviceValid = false;
                SwingWorker worker = new SwingWorker()
                {
                    // Runs off the event thread. showBusy therefore posts its UI changes to the
                    // event queue instead of touching components here.
                    public Object construct()
                    {
                        if (!(cacheDeviceValue.equals(DEFAULT_CACHE_DEVICE)))
                        {
                            showBusy(true);
                            wizard.validateCacheDevice(cacheDeviceValue);
                            showBusy(false);
                        }
                        // Set on the worker thread once validateCacheDevice returns. finish and
                        // later canShowNext calls test this flag.
                        cacheValidationComplete = true;
                        return null;
                    }

                    public void finished()
                    {
                        // Runs after construct; finish posts the confirmation dialog to the event
                        // queue.
                        finish();
                    }
                };
                worker.start();
            }
            // The call that starts the worker normally returns false, because the check has not
            // finished yet. A later call that finds complete set returns the user's answer and
            // clears all three flags. For example, after a No answer the next call returns false,
            // and the call after that starts a fresh validation.
            boolean valid = false;
            if (cacheValidationComplete)
            {
                valid = cacheDeviceValid;
                cacheValidationInProgress = false;
                cacheValidationComplete = false;
                cacheDeviceValid = false;
            }
            return valid;
        }
        // Reached only without a cache parameter or with the default device; the method and
        // arguments are stored before advancing.
        saveSnapshotInfo();
        return true;
    }

    /**
     * Return next panel to be shown at press on next button
     *
     * @return next panel
     */
    @Override
    public int getNextPanel()
    {

        // Goes to panel 21 for instant recovery without non-snapshot copies, to 20 otherwise, and
        // to 19 when the wizard has no policyInfo.
        if (wizard.policyInfo == null)
        {
            return 19;
        }
        else if (wizard.policyInfo.useInstantRecovery && !wizard.policyInfo.nonSnapshotCopies)
        {
            return 21;
        }
        else
        {
            return 20;
        }

    }

    /**
     * Return previous panel to be shown at press on previous button
     *
     * @return previous panel
     */
    public int getPreviousPanel()
    {

        return super.getPreviousPanel();

    }

    /**
     * Notification of a back button click
     */
    public void backButtonClicked()
    {

        // Keeps the user's edits when going back, without validating or checking the cache device.
        saveSnapshotInfo();

    }

    /**
     * Get information for this page from the help manager.
     */
    public HelpTopicInfo getHelpTopicInfo()
    {

        if (helpTopicInfo == null)
        {
            // Created on first request and reused afterwards.
            helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_METHOD_OPTIONS");
        }
        return helpTopicInfo;
    }

    /**
     * Returns null when there is no panel or the panel reports no error. Any non-null string is
     * treated by canShowNext as a message to show.
     */
    private String validateSnapshotInfo()
    {
        String errorString = null;
        if (fimParamsPanel != null)
        {
            // need to make sure the table data has been commited
            fimParamsPanel.updateParamsTable();
            fimParamsPanel.commitChanges();
            // Validate parameters
            errorString = fimParamsPanel.validateParameterValues();
        }
        return errorString;
    }

    /**
     * Stores the selected method, the panel's selected snapshot arguments and the edited FIM
     * method infos in the wizard. With no policyInfo or no selection, it does nothing.
     */
    private void saveSnapshotInfo()
    {
        if (wizard.policyInfo == null)
            return;
        SnapshotInfo snapshotInfo = (SnapshotInfo) methodCombo.getSelectedItem();
        if (snapshotInfo != null)
        {
            wizard.policyInfo.method = snapshotInfo.getMethod();
            if (fimParamsPanel != null)
            {
                // need to make sure the table data has been commited
                fimParamsPanel.updateParamsTable();
                fimParamsPanel.commitChanges();
                // Read only after commitChanges, so the stored arguments include edits still
                // pending in the table.
                wizard.policyInfo.methodArgs = fimParamsPanel.getSelectedSnapshot();
                // replace the stored user modified fimMethodinfos with the
                // one from Frozen images panel
                wizard.setFimMethodInfo(fimParamsPanel.getFimMethodInfos());

            }
        }
    }

    /**
     * Enable/disable the panel
     *
     * @param enable <b>true</b> to enable, <b>false</b> to disable
     */
    private void enableWidgets(boolean enable)
    {

        fimParamsPanel.setEnabled(enable);
    }

    /**
     * Posts to the event queue because it is called from the worker's construct. Busy mode
     * disables the parameters panel, and ending it enables the panel again.
     */
    private void showBusy(final boolean show)
    {

        Runnable doRun = new Runnable()
        {
            public void run()
            {
                wizard.showBusy(show);
                // The validation text is set both when busy mode starts and when it ends.
                wizard.setBusyText(LocalizedString.VALIDATING_CACHE_DEVICE_PATH);
                fimParamsPanel.setEnabled(!show);
            }
        };
        EventQueue.invokeLater(doRun);
    }

    /**
     * Shows a yes/no warning chosen by the policy's cache device state when this runs: available,
     * not available, or any other state. The user's answer is stored in cacheDeviceValid.
     */
    private void finish()
    {
        Runnable doRun = new Runnable()
        {
            public void run()
            {
                // An empty client name is used in the message when there is no primary client.
                String clientName = (wizard.primaryClientInfo != null) ? wizard.primaryClientInfo.clientName : "";
                if (wizard.policyInfo.cacheDeviceState == SnapshotPolicyInfo.CACHE_DEVICE_STATE_AVAILABLE)
                {
                    String[] args =
                    {clientName, cacheDeviceValue};
                    cacheDeviceValid = AttentionDialog.showYesNoDialog(wizard,
                            SharedUtil.format(vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_CONFIRM_MSG, args), LocalizedString.WARNING_TITLE, 0, 0);
                }
                else if (wizard.policyInfo.cacheDeviceState == SnapshotPolicyInfo.CACHE_DEVICE_STATE_NOT_AVAILABLE)
                {
                    String[] args =
                    {clientName, cacheDeviceValue};
                    cacheDeviceValid = AttentionDialog.showYesNoDialog(wizard,
                            SharedUtil.format(vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_IN_USE_MSG, args), LocalizedString.WARNING_TITLE, 0, 1);
                }
                else
                {
                    String[] args =
                    {clientName, cacheDeviceValue};
                    cacheDeviceValid = AttentionDialog.showYesNoDialog(wizard,
                            SharedUtil.format(vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_NOT_VALID_MSG, args), LocalizedString.WARNING_TITLE, 0, 1);
                }
                // On Yes after a finished check, saves first and then asks the wizard to press
                // Next again, so that canShowNext can consume the stored result.
                if (cacheValidationComplete && cacheDeviceValid)
                {
                    saveSnapshotInfo();
                    wizard.nextButton_clicked();
                }
            }
        };

        EventQueue.invokeLater(doRun);
    }
}
