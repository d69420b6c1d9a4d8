/*
 * Builds and runs the recovery-options page of the Nutanix restore wizard, from which the user
 * picks a destination application server, VM options and a destination container for each
 * backed-up container. The page writes each checkbox change straight into the shared
 * NutanixRestoreWizardInfo, as string "true"/"false" values in its rename-file entry map.
 * initialize() resets that state, fetches the server and container lists through the backup
 * server, and fills the table. The application-server combo box refetches destination containers
 * into the combo model shared by every cell editor in the destination column. getNextArgument()
 * copies the final VM name, destination server and source-to-destination container mapping into
 * the wizard info. For an original-location restore, the server, table and rename controls are
 * locked and each container maps to itself.
 */
package vrts.nbu.common.NutanixRestore;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.vmware.VMServerHostCLIAgent;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.client.JBP.RestoreTreeNodeArgSupplier;
import vrts.nbu.common.NutanixRestore.dto.NutanixContainerInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Represents the panel for VM Recovery Options.
 *
 */
public class NutanixRestoreConfigPanel
    extends NutanixRestoreWizardPanel
    implements vrts.nbu.client.JBP.LocalizedConstants {

    /**
     * Option checkboxes whose item listeners keep mutually exclusive pairs consistent (overwrite
     * versus new UUID, strip network versus retain MAC) and mirror each state into the wizard
     * info.
     */
    private JVCheckBox retainMACCheckBox, restoreNewUuidCheckBox, overWriteVirtualMachineCheckBox,
    stripNetworkCheckBox, powerOnVMAfterRestoreCheckBox, overrideDefaultPriority, changeVMNameCheckBox;
    private CommonTextField updatedVMName;
    private JVLabel jobLabel, jobInfoLabel, vmNameLabel, appServerLabel;
    /**
     * destinationContainerList is never assigned or read in this class; the destination choice is
     * made through the table's cell editor instead.
     */
    private JComboBox<String> appServerComboBox, destinationContainerList;
    private JVTable jvTable;
    private NutanixTabelModel tableModel;
    /**
     * Window whose cursor showWaitCursor() changes; it is looked up lazily on first use and then
     * kept.
     */
    private Window myWindow = null;
    /**
     * Combo model shared by every destination-container cell editor; it is created in
     * initializeTable() and refilled by the application-server listener, so all rows offer the
     * same destination list.
     */
    DefaultComboBoxModel model;
    private JVNumberSpinner jobPrioritySpinner;
    private NutanixRestoreWizardInfo nutanixRestoreWizardinfo;
    private RestoreTreeNodeArgSupplier argSupplier;
    private BpVMReqDelegate bpVMReqDelegate;

    public NutanixRestoreConfigPanel(
            NutanixRestoreWizardInfo nutanixRestoreWizardinfo,
            RestoreTreeNodeArgSupplier ac) {
        // Wizard Panel upper part: Title, subtitle, subtitle line
			super( 2, nutanixRestoreWizardinfo,
					Vsphere_RestoreVirtualMachineOption_PageTitile,
					Ntnx_RestoreVirtualMachineOption_PageSubTitile,
					2, ac);
        this.nutanixRestoreWizardinfo = nutanixRestoreWizardinfo;
        this.argSupplier = ac;
        // The delegate is built once, with the caller's subject and the configured server name,
        // and is reused for every container-list fetch in getContainerList().
        this.bpVMReqDelegate = new BpVMReqDelegate(argSupplier.getJBPConfig().barDelegate.getSubject(), argSupplier.getJBPConfig().getServerName());
    }

    /**
     * Builds the main panel that will be shown between the title area and the
     * buttons.
     */
    protected java.awt.Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(3, 3, 3, 3);
        // add the options panel
        GUIHelper.addTo(panel,
						getOptionsPanel(),
						0, 0, GridBagConstraints.PAGE_START, 2,
						insets, 1.0, 0.0);
        // add table
        GUIHelper.addTo(panel,
						createTable(),
						0, 1, GridBagConstraints.NORTHWEST, 1,
						insets, 1.0, 1.0,
						1,
						1);
        // Must run after createTable(), because it reads jvTable's column model and creates the
        // shared combo model the application-server listener later refills.
        initializeTable();
        return panel;
    }
    /**
     *  Builds the VM recovery options panel.
     */
    private Component getOptionsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(3, 3, 3, 3);
        int gridY = 0;

        double weightx = 1.0;

        overWriteVirtualMachineCheckBox = new JVCheckBox(Vsphere_overWriteCheckBoxLabel);
        // Overwrite and new UUID are exclusive, so checking overwrite clears and disables the
        // new-UUID box and also disables renaming. Renaming is re-enabled only for an
        // alternate-location restore, because an original-location restore keeps it disabled.
        overWriteVirtualMachineCheckBox.addItemListener(e -> {
            if (overWriteVirtualMachineCheckBox.isSelected()) {
                restoreNewUuidCheckBox.setEnabled(false);
                changeVMNameCheckBox.setEnabled(false);
                restoreNewUuidCheckBox.setSelected(false);
            } else {
                restoreNewUuidCheckBox.setEnabled(true);
				if (!nutanixRestoreWizardinfo.isOriginalLocationRestore())
				    changeVMNameCheckBox.setEnabled(true);
			}
            // A disabled box always records "false", so an option the user cannot change never
            // reaches the wizard info as active.
            String modelValue =  Boolean.toString(
								overWriteVirtualMachineCheckBox.isEnabled() &&
								overWriteVirtualMachineCheckBox.isSelected());
            nutanixRestoreWizardinfo.getRenameFileEntries().put(NutanixRenameFileEntry.OVERWRITE_EXISTING_VM, modelValue);
        });

        restoreNewUuidCheckBox = new JVCheckBox(Ntnx_CreateNewVMIDLabel);
        restoreNewUuidCheckBox.addItemListener(e -> {
            if (restoreNewUuidCheckBox.isSelected()) {
                overWriteVirtualMachineCheckBox.setEnabled(false);
                overWriteVirtualMachineCheckBox.setSelected(false);
			} else {
				// Overwrite is re-enabled at an alternate location only when no rename is pending,
				// because renaming also disables overwrite. At the original location it is
				// re-enabled unconditionally.
				if (!nutanixRestoreWizardinfo.isOriginalLocationRestore() &&
					!changeVMNameCheckBox.isSelected()) {
					overWriteVirtualMachineCheckBox.setEnabled(true);
				} else if (nutanixRestoreWizardinfo.isOriginalLocationRestore() ) {
					overWriteVirtualMachineCheckBox.setEnabled(true);
				}
			}
            // The entry is inverted relative to the box: checked and enabled gives "false" (do not
            // retain the UUID), while unchecked and enabled gives "true". If the box is disabled,
            // the entry is "false" whatever its state.
            String modelValue =  Boolean.toString(
								restoreNewUuidCheckBox.isEnabled() &&
								!restoreNewUuidCheckBox.isSelected());
            nutanixRestoreWizardinfo.getRenameFileEntries().put(NutanixRenameFileEntry.RETAIN_VM_UUID,modelValue);
        });

        powerOnVMAfterRestoreCheckBox = new JVCheckBox(Vsphere_powerOnVMAfterRestoreLabel);
        powerOnVMAfterRestoreCheckBox.addItemListener(e -> {
            String modelValue = Boolean.toString(
            					powerOnVMAfterRestoreCheckBox.isEnabled() &&
            					powerOnVMAfterRestoreCheckBox.isSelected());
            nutanixRestoreWizardinfo.getRenameFileEntries().put(NutanixRenameFileEntry.POWER_ON_AFTER_RECOVERY,modelValue);
        });

        stripNetworkCheckBox = new JVCheckBox(Vsphere_stripNetworkLabel);
        stripNetworkCheckBox.addItemListener(e -> {
            // Removing network interfaces makes retaining MAC addresses meaningless, so retain MAC
            // is cleared and disabled while strip network is checked.
            if (stripNetworkCheckBox.isSelected()) {
                retainMACCheckBox.setEnabled(false);
                retainMACCheckBox.setSelected(false);
            } else {
                retainMACCheckBox.setEnabled(true);
			}
            String modelValue = Boolean.toString(
            					stripNetworkCheckBox.isEnabled() &&
            					stripNetworkCheckBox.isSelected());
            nutanixRestoreWizardinfo.getRenameFileEntries().put(NutanixRenameFileEntry.REMOVE_NETWORK_INTERFACES,modelValue);
        });

        retainMACCheckBox = new JVCheckBox(Ntnx_RetainMacCheckBoxLabel);
        retainMACCheckBox.addItemListener(e -> {
            // Retaining MACs disables strip network but does not uncheck it. This direction of the
            // exclusion relies on strip network having been cleared first.
            if (retainMACCheckBox.isSelected()) {
                stripNetworkCheckBox.setEnabled(false);
            } else {
                stripNetworkCheckBox.setEnabled(true);
			}
            String modelValue = Boolean.toString(retainMACCheckBox.isEnabled() &&
            									 retainMACCheckBox.isSelected());
            nutanixRestoreWizardinfo.getRenameFileEntries().put(NutanixRenameFileEntry.RETAIN_MAC_ADDR,modelValue);
        });

        changeVMNameCheckBox = new JVCheckBox(Ntnx_VMChangeNameCheckBoxLabel);
        changeVMNameCheckBox.addItemListener(e -> {
            // Checking rename disables overwrite and makes the name field editable. Unchecking
            // restores the original display name and locks the field again, so a discarded rename
            // is not carried forward.
            if (changeVMNameCheckBox.isSelected()) {
                overWriteVirtualMachineCheckBox.setEnabled(false);
                overWriteVirtualMachineCheckBox.setSelected(false);
                vmNameLabel.setEnabled(true);
                updatedVMName.setEditable(true);
                updatedVMName.setForeground(CommonUIConstants.ACTIVE_TITLE_FOREGROUND);
            } else {
                updatedVMName.setText(nutanixRestoreWizardinfo.getVmDisplayName());
                updatedVMName.setForeground(CommonUIConstants.DISABLED_TEXT_COLOR);
                vmNameLabel.setEnabled(false);
                updatedVMName.setEditable(false);
                overWriteVirtualMachineCheckBox.setEnabled(true);
            }
            boolean modelValue = changeVMNameCheckBox.isEnabled() && changeVMNameCheckBox.isSelected();
            nutanixRestoreWizardinfo.setNewVMName(modelValue);
            // The rename state affects validatePage() only through the name field, but the Next
            // button is refreshed here so the page reflects the new state at once.
            updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, validatePage());
        });
		vmNameLabel = new JVLabel(Ntnx_VMNameLabel);
        updatedVMName = new vrts.common.utilities.CommonTextField();
        updatedVMName.setText("");
        updatedVMName.setPreferredSize(new Dimension(200, 25));
        vmNameLabel.setLabelFor(updatedVMName);
        updatedVMName.setEditable(false);
        updatedVMName.addTextListener(new TextListener() {
            /**
             * Revalidates the page whenever the new VM name changes.
             */
            public void textValueChanged(
					TextEvent te) {
                updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, validatePage());
            }
        });

        appServerLabel = new JVLabel(Ntnx_NutanixAppServerLabel);
        appServerComboBox = new JComboBox<>();
        appServerLabel.setLabelFor(appServerComboBox);
        appServerComboBox.setPreferredSize(new Dimension(100, 25));
        appServerComboBox.setVisible(true);
        appServerComboBox.addActionListener(e -> {
			// A different server than the source (compared case-insensitively) at an alternate
			// location preselects strip network. For example, source "ahv-a" and chosen "ahv-b"
			// checks strip network, while choosing "AHV-A" falls to the else branch, which
			// disables strip network and checks retain MAC.
			if ( !nutanixRestoreWizardinfo.isOriginalLocationRestore() &&
				 !((String)appServerComboBox.getSelectedItem()).equalsIgnoreCase(
				 nutanixRestoreWizardinfo.getSourceApplicationServer()) ) {
				stripNetworkCheckBox.setEnabled(true);
				stripNetworkCheckBox.setSelected(true);
			} else {
			    stripNetworkCheckBox.setEnabled(false);
				stripNetworkCheckBox.setSelected(false);
                retainMACCheckBox.setSelected(true);
			}
            // Rows are rebuilt from scratch so destinations picked for the previous server are
            // discarded.
            tableModel.clearTable();
			fillTable();
			// The blank placeholder entry added by initialize() skips the fetch, which leaves the
			// earlier destination list in the wizard info untouched.
			if (appServerComboBox.getSelectedItem() != null
					&& !appServerComboBox.getSelectedItem().equals("")) {
				nutanixRestoreWizardinfo.setDestNutanixContainerList(
				getContainerList((appServerComboBox.getSelectedItem()).toString()));
		    }
            // The shared editor model is emptied on every selection and refilled only for a real
            // server, so the placeholder leaves the destination column with no choices.
            model.removeAllElements();
            if (appServerComboBox.getSelectedItem() != null
                    && !appServerComboBox.getSelectedItem().equals("")) {

                for (int i = 0; i < nutanixRestoreWizardinfo.getDestNutanixContainerList().size(); i++) {
                    model.addElement(nutanixRestoreWizardinfo.getDestNutanixContainerList().get(i).getName().toString());
                 }
            }
        });

        // restore job priority options.
        jobLabel = new JVLabel(LAB_RESTORE_HYPERV_SET_JOB_PRIORITY);
        jobInfoLabel = new JVLabel(LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO);
        jobLabel.setLabelFor(jobPrioritySpinner);
        // Range 0 to 99999 in steps of 1, matching the five-digit field width; the spinner starts
        // at 90000 and stays disabled until the override checkbox is checked.
        jobPrioritySpinner = new JVNumberSpinner(0, 0, 99999, 1);
        jobPrioritySpinner.setFieldWidth(5); // Should allow 5 digits.
        jobPrioritySpinner.setEmulateCommonNumberSpinner(true);
        jobPrioritySpinner.setPreferredSize(new Dimension(200, 25));
        jobLabel.setLabelFor(jobPrioritySpinner);
        jobPrioritySpinner.setValue(new Long(90000L));
        setJobPriorityState(false);
        jobPrioritySpinner.addChangeListener(e -> {
            // Every spinner change is written through at once, even while override is off; whether
            // it is used depends on the override flag stored below.
            nutanixRestoreWizardinfo.setJobPriority(jobPrioritySpinner.getIntValue());
        });

		overrideDefaultPriority =
			new JVCheckBox(LAB_RESTORE_VSPHERE_JOB_PRIORITY_OVERRIDE);
		overrideDefaultPriority.addItemListener(e -> {
				if (e.getSource() == overrideDefaultPriority) {
					if (overrideDefaultPriority.isSelected()) {
						setJobPriorityState(true);
					} else {
						setJobPriorityState(false);
					}
				}
				boolean modelValue = (overrideDefaultPriority.isEnabled() &&
									  overrideDefaultPriority.isSelected());
				nutanixRestoreWizardinfo.setOverrideJobPriority(modelValue);
			});
        // Rows are laid out top to bottom by gridY. It is post-incremented only on the right-hand
        // control of a row, so a label and its control share one row.
        GUIHelper.addTo(panel, appServerLabel, 0, gridY ,
        				GridBagConstraints.NORTHWEST, 2,
                        new Insets(10, 23, 3, 20),
                        weightx, 0.0);
        GUIHelper.addTo(panel, appServerComboBox,
				        1, gridY++,
						GridBagConstraints.NORTHWEST, 2,
						insets, weightx, 1.0);
        GUIHelper.addTo(panel, overWriteVirtualMachineCheckBox,
                        0, gridY++,
                        GridBagConstraints.NORTHWEST, 2,
                        insets, weightx, 0.0);
        GUIHelper.addTo(panel, restoreNewUuidCheckBox,
                        0, gridY++,
                        GridBagConstraints.NORTHWEST, 2,
                        insets, weightx, 0.0);
        GUIHelper.addTo(panel, stripNetworkCheckBox,
                        0, gridY++,
                        GridBagConstraints.NORTHWEST, 2,
                        insets, 0.0, 0.0);
        GUIHelper.addTo(panel, retainMACCheckBox,
                        0, gridY++,
                        GridBagConstraints.NORTHWEST, 2,
                        insets, 0.0, 0.0);
        GUIHelper.addTo(panel, changeVMNameCheckBox,
                        0, gridY++,
                        GridBagConstraints.NORTHWEST, 2,
                        insets, 0.0, 0.0);
        GUIHelper.addTo(panel, vmNameLabel,
						0, gridY,
						GridBagConstraints.NORTHWEST, 2,
						new Insets(5, 25, 3, 3),
						weightx, 0.0);
        GUIHelper.addTo(panel, updatedVMName,
						1, gridY++,
						GridBagConstraints.NORTHWEST, 2,
						insets, 0.0, 1.0);
        GUIHelper.addTo(panel, powerOnVMAfterRestoreCheckBox,
						0, gridY++,
						GridBagConstraints.NORTHWEST, 2,
						insets, 0.0, 0.0);
        // The override checkbox, job label, info label and spinner are all given the same final
        // gridY.
        GUIHelper.addTo(panel, overrideDefaultPriority, 0, gridY,
                        GridBagConstraints.NORTHWEST, 2,
                        insets, weightx, 0.0, 1, 0);
        GUIHelper.addTo(panel, jobLabel, 0 , gridY,
                        GridBagConstraints.NORTHWEST, 2,
                        new Insets(5, 25, 3, 3), 2.0, 1.0);
        GUIHelper.addTo(panel, jobInfoLabel, 2 , gridY,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(10, 14, 3, 3), 0.0, 1.0);
        GUIHelper.addTo(panel, jobPrioritySpinner, 1, gridY++,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        insets, weightx, 1.0);

        /* Add a compound border insider panel
         */
        panel.setBorder(
            BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(3, 3, 3, 3),
            BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            Vsphere_RestoreVirtualMachineOption)));

        return panel;
    }

    /**
     * Validates the page and determines if the Next button
     * should be enabled.
     */
    private boolean validatePage() {
        // An alternate-location restore needs a non-blank VM name (spaces alone fail) and every
        // table row complete as judged by the table model. An original-location restore is always
        // valid.
        boolean result = false;
		if (! nutanixRestoreWizardinfo.isOriginalLocationRestore()) {
			if ((updatedVMName.getText().trim().length() > 0) && tableModel.isTableComplete()) {
            	result = true;
			}
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Create the table
     *
     * @return JPanel
     */
    private JPanel createTable() {
        JPanel panel = new JPanel(new GridBagLayout());
        // The table model must exist before any application-server selection, since the combo
        // listener clears and refills it.
        tableModel = new NutanixTabelModel();
        jvTable = new JVTable(tableModel);
        JScrollPane jScrollPane1 = new JScrollPane(jvTable);
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), jvTable, jScrollPane1);
        jScrollPane1.setBorder(new CompoundBorder(focusedBorder, jScrollPane1.getBorder()));
        // The preferred size gives the table a starting height; the 1.0 weights let it grow with
        // the dialog.
        jScrollPane1.setPreferredSize(new Dimension(250, 150));
        jvTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        jvTable.setShowGrid(true);
        GUIHelper.addTo(panel, jScrollPane1, 1,
                        GridBagConstraints.NORTHWEST, 2, new Insets(3, 3, 3, 3),
                        1.0, 1.0);
        return panel;
    }

    /**
     * Keeps the spinner and both of its labels enabled or disabled together, so the priority row
     * looks uniformly active or inactive.
     */
    private void setJobPriorityState(boolean flag) {
        jobPrioritySpinner.setEnabled(flag);
        jobLabel.setEnabled(flag);
        jobInfoLabel.setEnabled(flag);
	}

    public int getNextPanel() {
        // Index of the wizard page shown after this one.
        return 3;
    }

    public void initialize(Object obj) {
		// Resetting first means options from a previous visit to the page never leak into this
		// one.
		clearSetting();
		// The source containers are fetched from the source application server and serve both the
		// table's initial destination list and the check below that decides whether the page can
		// be filled.
		nutanixRestoreWizardinfo.setSrcNutanixContainerList(getContainerList(nutanixRestoreWizardinfo.getSourceApplicationServer()));
		if(nutanixRestoreWizardinfo.isOriginalLocationRestore())
		{
			// At the original location the only offered server is the source itself, shown greyed
			// with all alternate-location controls disabled.
			ArrayList<String> tempAppServer =  new ArrayList<String>();
			tempAppServer.add(nutanixRestoreWizardinfo.getSourceApplicationServer());
			nutanixRestoreWizardinfo.setNutanixApplicationServerList(tempAppServer);
			appServerComboBox.setForeground(CommonUIConstants.DISABLED_TEXT_COLOR);
			setDefaultFlag(false);
		} else {
			// At an alternate location every Nutanix AHV server known to the backup server is
			// offered. The editor's destination list starts with the source server's containers
			// until another server is picked.
			nutanixRestoreWizardinfo.setNutanixApplicationServerList(getVMServerHostList());
			appServerComboBox.setForeground(Color.black);
			setDefaultFlag(true);
			vmNameLabel.setEnabled(false);
			if (nutanixRestoreWizardinfo.getSrcNutanixContainerList() != null) {
				for (int i = 0; i < nutanixRestoreWizardinfo.getSrcNutanixContainerList().size(); i++) {
					model.addElement(nutanixRestoreWizardinfo.getSrcNutanixContainerList().get(i).getName().toString());
				}
			}
		}
		// The name field starts with the current display name in grey; it becomes editable only
		// when rename is checked.
		updatedVMName.setText(nutanixRestoreWizardinfo.getVmDisplayName());
        updatedVMName.setForeground(CommonUIConstants.DISABLED_TEXT_COLOR);
		// With source containers and a server list, the table is filled and the source server is
		// preselected if it is in the list, so Next can be enabled immediately when the page is
		// valid.
		if (nutanixRestoreWizardinfo.getSrcNutanixContainerList().size() != 0 &&
            nutanixRestoreWizardinfo.getNutanixApplicationServerList() != null) {
			fillTable();
            appServerComboBox.setModel(
                new DefaultComboBoxModel(nutanixRestoreWizardinfo.getNutanixApplicationServerList().
                toArray()));
            if (nutanixRestoreWizardinfo.getNutanixApplicationServerList().contains(
                nutanixRestoreWizardinfo.getSourceApplicationServer()))
                appServerComboBox.setSelectedItem(nutanixRestoreWizardinfo.getSourceApplicationServer());
            updateNextButton(
                vrts.shared.LocalizedConstants.BTw_Next, validatePage());
		} else if (nutanixRestoreWizardinfo.getNutanixApplicationServerList() != null &&
				   !nutanixRestoreWizardinfo.getNutanixApplicationServerList().isEmpty() &&
				   !nutanixRestoreWizardinfo.isOriginalLocationRestore()) {
			fillTable();
			// A blank first entry is inserted and selected, so the user must choose a server
			// explicitly, and Next stays disabled until they do.
			ArrayList<String> tempAppServer =  new ArrayList<String>();
			tempAppServer.add("");
			tempAppServer.addAll(nutanixRestoreWizardinfo.getNutanixApplicationServerList());
			appServerComboBox.setModel(
				new DefaultComboBoxModel(tempAppServer.toArray()));
			appServerComboBox.setSelectedIndex(0);
			updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, false);
        } else {
            // No servers or no usable lists leave the page with Next disabled.
            updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, false);
        }
    }

    @Override
    public Object getNextArgument() {
        // A blank new name shows an error dialog but the method still returns the wizard info. In
        // that case the VM_NAME entry already holds the blank text and the changed display name is
        // not updated.
        if (nutanixRestoreWizardinfo.isNewVMName()) {
            String str = updatedVMName.getText();
            nutanixRestoreWizardinfo.getRenameFileEntries().put(NutanixRenameFileEntry.VM_NAME,
                updatedVMName.getText());
            if (SharedUtil.isBlank(str)) {
                AttentionDialog.showMessageDialog(null,
                                                  Ntnx_EmptyVMNameErrMessage,
                                                  Vsphere_RestoreVirtualMachineOption_PageTitile);
            } else {
                nutanixRestoreWizardinfo.setNewVMName(true);
                nutanixRestoreWizardinfo.setChangedVMDisplayName(updatedVMName.getText().toString());
            }
        } else {
            nutanixRestoreWizardinfo.setNewVMName(false);
            nutanixRestoreWizardinfo.setChangedVMDisplayName(null);
            // When no rename is requested, any VM_NAME entry left from an earlier pass is removed
            // so the old name is not applied.
            if (nutanixRestoreWizardinfo.getRenameFileEntries().containsKey(NutanixRenameFileEntry.VM_NAME)) {
                nutanixRestoreWizardinfo.getRenameFileEntries().remove(NutanixRenameFileEntry.VM_NAME);
			}
		}
		if (nutanixRestoreWizardinfo.isOriginalLocationRestore()) {
            nutanixRestoreWizardinfo.setDestinationApplicationServer(nutanixRestoreWizardinfo.getSourceApplicationServer());
		} else {
			// Rows whose key is null are skipped. Each other row adds its source-to-destination
			// pair to the change map, which clearSetting() empties on each initialize().
			nutanixRestoreWizardinfo.setDestinationApplicationServer(appServerComboBox.getSelectedItem().toString());
			for (int i=0; i<tableModel.getRowCount(); i++) {
				ContainerTableRowData ctr= (ContainerTableRowData)(tableModel.getRowKey(i));
				if (ctr != null)
					nutanixRestoreWizardinfo.getChangeContainerMap().put(
							ctr.getSourceContainerName(),
							ctr.getDestinationContainerName());
			}
		}
        return nutanixRestoreWizardinfo;
    }

    private void initializeTable() {
        TableColumnModel tableColumnModel = jvTable.getColumnModel();
        // The model starts empty; the application-server listener and initialize() fill it with
        // container names.
        model = new DefaultComboBoxModel<String>(new Vector<String>());
        // Column 1 is the destination-container column; only it gets the combo editor.
        TableColumn tableColumn = tableColumnModel.getColumn(1);
        tableColumn.setCellEditor(new DestinationContainerTableCellEditor(model));
    }

    /**
     * Fills the table with data.
     */
	private void fillTable() {
       // One row is added per backed-up container. At the original location each row's destination
       // is preset to its own source name, so the table is complete without user edits.
       for (String sourceContainerName : nutanixRestoreWizardinfo.getBkpContainerList() ) {

            ContainerTableRowData containerData = new ContainerTableRowData(sourceContainerName);

			/* use same container for destination */
            if (nutanixRestoreWizardinfo.isOriginalLocationRestore()) {
                containerData.setDestinationContainerName(sourceContainerName);
			}
            tableModel.addRow(containerData);
		}
    }

	/**
	 * Destination-column editor that builds a fresh combo box for each edit on top of the shared
	 * model. Choosing an item ends the edit immediately and revalidates the page.
	 */
	public class DestinationContainerTableCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

        private String componentValue = null;
        private DefaultComboBoxModel tmpModel = null;

        DestinationContainerTableCellEditor(DefaultComboBoxModel<String> model) {
            tmpModel = model;
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int rowIndex, int vColIndex) {
            // When the cell holds no String, componentValue is cleared so no earlier choice
            // carries over.
            if ((value instanceof String)) {
                componentValue = (String) value;
            } else {
                componentValue = null;
            }
            // A new combo box is made per edit, so a listener attached here never outlives its
            // edit.
            JComboBox<String> component = new JComboBox<>();
            component.setModel(tmpModel);
            component.setSelectedItem(componentValue);
            component.addActionListener(this);
            return component;
        }

        @Override
        public Object getCellEditorValue() {
            return componentValue;
        }

        protected void fireEditingStopped() {
            super.fireEditingStopped();
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JComboBox<String> component = (JComboBox) e.getSource();
            // The chosen name is stored before stopCellEditing(), because the table reads it back
            // through getCellEditorValue().
            componentValue = (String) component.getSelectedItem();
            stopCellEditing();
            updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, validatePage());
        }
    }

	/**
	 * Get container list
	 */
	private List<NutanixContainerInfo> getContainerList(String appServerName) {
		// The application server is passed as a typed name: for example "ahv01" becomes
		// "Nutanix-AHV:ahv01".
		String appServer = "Nutanix-AHV" + ":" + appServerName;
		List<NutanixContainerInfo> containerList =  new ArrayList<NutanixContainerInfo>();
		try {
            showWaitCursor(true);
			containerList= bpVMReqDelegate.fetchNutanixContainerList(argSupplier.getJBPConfig().getServerName() ,
			               argSupplier.getJBPConfig().getRestoreTo(), appServer, argSupplier.getJBPConfig().getTypeOfClient());
		} catch( PortalException pe) {
            // On a fetch failure the user sees an error and the method returns an empty list
            // rather than null, so callers can still call size() on the result.
            AttentionDialog.showMessageDialog(Util.getFrame(this), Ntnx_FetchContainerErrMessage,
				Vsphere_RestoreVirtualMachineOption_PageTitile);
		}
		// The wait cursor is reset after both the success path and the handled PortalException
		// path.
		showWaitCursor(false);
		return containerList;
    }

	protected List<String> getVMServerHostList() {
		 ArrayList<String> fetchedAppServer = new ArrayList<String>();
		 List<VMServerHostInfo> fetchedList = null;
		 // The login subject and server name come from the same configuration the container
		 // fetches use.
		 Subject subj = argSupplier.getJBPConfig().barDelegate.getSubject();
		 try {
			 VMServerHostCLIAgent vmserverObj = new VMServerHostCLIAgent(subj, argSupplier.getJBPConfig().getServerName() );
			 fetchedList = vmserverObj.getVMServerHostList_HMI();
		 } catch(PortalException pe) {
			// On failure the error is shown and fetchedList stays null, so an empty server list is
			// returned.
			AttentionDialog.showMessageDialog(null, Ntnx_FetchAppServerErrMessage, Vsphere_RestoreVirtualMachineOption_PageTitile);
         }
		 if (fetchedList != null) {
			 // Only hosts whose server type name equals the Nutanix AHV label are kept; other
			 // virtualization hosts are dropped.
			 for (int i=0; i<fetchedList.size(); i++ )
				 if(vrts.nbu.admin.icache.LocalizedConstants.LB_VM_NUTANIX_AHV.equals(fetchedList.get(i).getVMServerType().getName()))
               fetchedAppServer.add(fetchedList.get(i).getHostName());
		}
		return fetchedAppServer;
	}

	/* Enables or disables the controls used for alternate location restore */
	private void setDefaultFlag (boolean flag) {
		// The alternate-location controls are switched as a group. Disabling them also unchecks
		// rename, so an original-location restore never carries a new name.
		jvTable.setEnabled(flag);
		appServerComboBox.setEnabled(flag);
        changeVMNameCheckBox.setEnabled(flag);
        if(!flag)
        changeVMNameCheckBox.setSelected(flag);
        vmNameLabel.setEnabled(flag);
		appServerLabel.setEnabled(flag);
    }

	private void clearSetting() {
		// Every rename entry is first reset to its enum default. The checkboxes are then set from
		// those defaults, which fires their item listeners whenever a state changes, and those
		// listeners write the values back.
		for(NutanixRenameFileEntry entry : NutanixRenameFileEntry.values()) {
			nutanixRestoreWizardinfo.getRenameFileEntries().put(entry , entry.getDefaultValue());
			}
		nutanixRestoreWizardinfo.setNewVMName(false);
        overWriteVirtualMachineCheckBox.setSelected(Boolean.valueOf(nutanixRestoreWizardinfo.getRenameFileEntries().get(NutanixRenameFileEntry.OVERWRITE_EXISTING_VM)));
		// The new-UUID box shows the inverse of RETAIN_VM_UUID, matching how its listener stores
		// the entry.
		restoreNewUuidCheckBox.setSelected(
				!Boolean.valueOf(nutanixRestoreWizardinfo.getRenameFileEntries().get(NutanixRenameFileEntry.RETAIN_VM_UUID)));
		powerOnVMAfterRestoreCheckBox.setSelected(Boolean.valueOf(nutanixRestoreWizardinfo.getRenameFileEntries().get(NutanixRenameFileEntry.POWER_ON_AFTER_RECOVERY)));
		stripNetworkCheckBox.setSelected(Boolean.valueOf(nutanixRestoreWizardinfo.getRenameFileEntries().get(NutanixRenameFileEntry.REMOVE_NETWORK_INTERFACES)));
		retainMACCheckBox.setSelected(Boolean.valueOf(nutanixRestoreWizardinfo.getRenameFileEntries().get(NutanixRenameFileEntry.RETAIN_MAC_ADDR)));
		// isNewVMName() was just set to false above, so rename always starts unchecked here.
		changeVMNameCheckBox.setSelected(nutanixRestoreWizardinfo.isNewVMName());
		overrideDefaultPriority.setSelected(nutanixRestoreWizardinfo.isOverrideJobPriority());

		tableModel.clearTable();

		// Clearing the container map keeps mappings from an earlier pass out of the next
		// getNextArgument().
		if (!nutanixRestoreWizardinfo.getChangeContainerMap().isEmpty()) {
			nutanixRestoreWizardinfo.getChangeContainerMap().clear();
		}
	}

    /**
     * Sets the wait or default cursor on the enclosing window and returns the
     * previous cursor, or null if there is no window.
     */
    public Cursor showWaitCursor(boolean tf) {

        // The window is looked up once and cached. If the panel is not yet inside a window,
        // nothing changes and null is returned.
        if (null == myWindow)
            myWindow = Util.getWindow(this);

        if (null == myWindow)
            return null;

        Cursor oldCursor = myWindow.getCursor();
        // waitCursor and defaultCursor are not declared in this class; they come from the
        // superclass.
        Cursor cursor = tf ? waitCursor : defaultCursor;
        myWindow.setCursor(cursor);
        return oldCursor;

    }
}
