/*
 * Builds a dialog for picking virtual machines in one of two ways: by typing a single name, or by
 * browsing a tree pane that sits beside a table pane in a split view. The two radio buttons share
 * a ButtonGroup and one item listener, which decides whether the name field or the browse side is
 * enabled. The panes are created with this dialog as an argument, and the dialog casts rightPanel
 * to VMTreePane and leftPanel to VMTablePane each time it uses them. getSelectedVms returns the
 * result from whichever mode is active, and the footer label shows a count derived from it. The
 * refresh button asks for confirmation, then empties the table and browses again.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;

@SuppressWarnings("serial")
public class BrowseDialog extends CommonBaseDialog {

	/**
	 * Key in fimProperties whose integer value chooses the name-usage label shown next to the
	 * typed name; see getClientNameUsage.
	 */
	private static final String NAMEUSE = "nameuse";
	Properties fimProperties = null;
	UIArgumentSupplier m_argSupplier = null;
	String m_vmProxyServer = null;
	boolean m_useHyperV = false;

	JPanel rightPanel = null;
	JPanel leftPanel = null;

	private CommonRadioButton browseRadioButton = null;
	private CommonRadioButton enterMachineNameButton = null;
	private CommonTextField machineName = null;
	private ButtonGroup radioGroup = null;
	/**
	 * Bit values that setCacheFlags combines into the argument passed to performBrowse.
	 */
	private static final int GETVM_REFRESH_CACHE = 1;
	private static final int GETVM_INCLUDE_POWERSTATE = 2;

	private CommonImageButton refreshVMButton = null;
	private CommonSplitterPane splitter = null;

	private CommonTextField vmSerNumber = null;
	private CommonLabel vmSerNumberLb = null;
	private CommonLabel vmNameUseLb = null;
	private CommonLabel lastUpdateTimeLabel = null;
	private CommonTextField lastUpdatedText = null;
	private static final String OS_VIRTUAL_MACHINE = "Virtual_Machine";
	private static final String HARDWARE_VMWARE = "VMware";
	private static final String HARDWARE_HYPERV = "HYPER-V";
	/**
	 * Caller-supplied names. They are handed to the tree pane on each switch to browse mode, and
	 * the footer count uses them when nothing is selected.
	 */
	private String[] m_clientNames = null;

	public String[] getClientNames() {
		return m_clientNames;
	}

	public BrowseDialog(java.awt.Dialog parent, boolean modal, UIArgumentSupplier argSupplier, String vmProxyServer, boolean useHyperV, Properties fimParams,
			String[] clientNames) {
		super(parent, LocalizedString.VM_BROWSE_DIALOG_TITLE, modal, null);
		fimProperties = fimParams;
		m_argSupplier = argSupplier;
		m_vmProxyServer = vmProxyServer;
		m_useHyperV = useHyperV;
		m_clientNames = clientNames;
		// The fields must be set before init, because init passes the argument supplier, proxy
		// server and Hyper-V flag to the panes and reads fimProperties for the radio label.
		init();
	}

	public BrowseDialog(java.awt.Frame parent, boolean modal, UIArgumentSupplier argSupplier, String vmProxyServer, boolean useHyperV,
			Properties fimParams, String[] clientNames) {
		super(parent, LocalizedString.VM_BROWSE_DIALOG_TITLE, modal, null);
		fimProperties = fimParams;
		m_argSupplier = argSupplier;
		m_vmProxyServer = vmProxyServer;
		m_useHyperV = useHyperV;
		m_clientNames = clientNames;
		// Same assignment order as the Dialog-parent constructor, for the same reason.
		init();
	}

	public void init() {
		this.setResizable(true);

		setLayout(new GridBagLayout());

		// to add splitter pane
		rightPanel = new VMTreePane(m_argSupplier, m_vmProxyServer, m_useHyperV, this);
		// right panel
		leftPanel = new VMTablePane(this, m_useHyperV);
		// radiobuttons

		browseRadioButton = new CommonRadioButton(LocalizedString.LB_VM_BROWSE_CHECKBOX);

		enterMachineNameButton = new CommonRadioButton(SharedUtil.format(LocalizedString.LBc_VM_BROWSE_ENTERCLIENT_TEXT,
				new Object[] { new String(getClientNameUsage()) }));

		vmSerNumber = new CommonTextField(4);
		vmSerNumberLb = new CommonLabel();
		// This runs before machineName exists. getSelectedVms takes its manual branch, and its
		// null check returns an empty list, so the label starts from the client-name count or
		// zero.
		setvmSerNumberLb("");
		vmNameUseLb = new CommonLabel();
		vmNameUseLb.setText(FrozenImageLocalizedStrings.KEY_VM_BACKUP_NAME_CLIENT + ": " + getClientNameUsage());
		refreshVMButton = new CommonImageButton(LocalizedConstants.URL_GF_refreshs);

		machineName = new CommonTextField(10);
		radioGroup = new ButtonGroup();
		// Listeners are added only after the refresh button and name field exist, because
		// setSelected below fires an ItemEvent whose handler enables and disables them and clears
		// the tree root.
		browseRadioButton.addItemListener(new selectionAction());
		enterMachineNameButton.addItemListener(new selectionAction());

		radioGroup.add(enterMachineNameButton);
		radioGroup.add(browseRadioButton);

		// Manual entry is the starting mode. Through the listener, this leaves the tree and table
		// disabled and the refresh button off.
		enterMachineNameButton.setSelected(true);

		// last updated time label and text
		lastUpdateTimeLabel = new CommonLabel(LocalizedString.LBc_VM_LAST_UPDATE);
		lastUpdatedText = new CommonTextField(20);
		lastUpdatedText.setBackground(java.awt.Color.LIGHT_GRAY);
		lastUpdatedText.setEditable(false);

		// REAL REFRESH BUTTON
		refreshVMButton.setPadding(new Insets(1, 1, 1, 1));
		refreshVMButton.setBorderStyle(9);

		refreshVMButton.setBorderVisibility(0x04);
		refreshVMButton.setToolTipText(LocalizedString.BT_REFRESH_LIST_TOOLTIP);

		refreshVMButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Nothing is cleared or fetched unless the user answers yes. The count label is
				// recomputed whatever the answer.
				boolean shouldContinue = AttentionDialog.showYesNoDialog(BrowseDialog.this, LocalizedString.LB_VM_REFRESH_CONTINUE,
						LocalizedString.VM_BROWSE_DIALOG_TITLE, 1, 0);

				// On confirmation, the tree pane's counter is zeroed and the panes are set to the
				// browse state. Table selections and rows are then emptied, and
				// setCacheFlags(true, false) yields 1, the refresh-cache flag.
				if (shouldContinue) {
					((VMTreePane) rightPanel).counter = 0;
					enableBrowsePanel(browseRadioButton.isSelected());
					if ((VMTablePane) leftPanel != null) {
						((VMTablePane) leftPanel).clearSelections();
					}
					// Only one table model is cleared: the VMware model when present, otherwise
					// the Hyper-V one.
					if ((VMTablePane) leftPanel != null && ((VMTablePane) leftPanel).vm_tableModel != null)
						((VMTablePane) leftPanel).vm_tableModel.setVmMachineInfo(new ArrayList());
					else if ((VMTablePane) leftPanel != null && ((VMTablePane) leftPanel).hv_tableModel != null)
						((VMTablePane) leftPanel).hv_tableModel.setVmMachineInfo(new ArrayList());
					((VMTreePane) rightPanel).performBrowse(setCacheFlags(true, false));
				}
				setvmSerNumberLb("");
			}
		});

		// The tree pane is the first (left) component and the table the second. The divider starts
		// 200 pixels in, within a 700 by 300 preferred size.
		splitter = new CommonSplitterPane(JSplitPane.HORIZONTAL_SPLIT, rightPanel, leftPanel);
		splitter.setPreferredSize(new Dimension(700, 300));
		splitter.setDividerLocation(200);

		splitter.setOneTouchExpandable(true);

		JPanel splitPanel = new JPanel();
		splitPanel.add(splitter);
		// Dialog rows: row 1 holds the mode controls, row 2 the splitter (the only row with
		// vertical weight, so it absorbs extra height), row 3 the count and name-use labels, and
		// row 4 the buttons.
		GUIHelper.addTo(this, buildInformationPanel(), 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);

		GUIHelper.addTo(this, splitter, 0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 1, 1);

		GUIHelper.addTo(this, vmSerNumberLb, 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 5), 0, 0);
		GUIHelper.addTo(this, vmNameUseLb, 1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 5), 0, 0);

		GUIHelper.addTo(this, createButtonPanel(true, false), 0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

		pack();
	}

	/**
	 * Maps NAMEUSE to a label: 1 gives display name, 2 gives UUID under Hyper-V or BIOS UUID
	 * otherwise, 3 gives DNS name, and 4 gives instance UUID. No properties, no key or any other
	 * number falls through to the host-name label. A non-numeric value makes parseInt throw
	 * NumberFormatException.
	 */
	public String getClientNameUsage() {
		Properties snap = fimProperties;
		int nameValue = -1;
		if (snap != null && snap.containsKey(NAMEUSE))
			nameValue = Integer.parseInt(snap.get(NAMEUSE).toString());
		switch (nameValue) {
			case 1:
				return LocalizedString.LAB_DISPLAY_NAME;
			case 2:
				if (m_useHyperV) {
					return LocalizedString.LAB_UUID;
				}
				return LocalizedString.LAB_BIOS_UUID;
			case 3:
				return LocalizedString.LAB_VM_DNS;
			case 4:
				return LocalizedString.LAB_Instance_UUID;

		}

		return LocalizedString.LAB_VM_HOSTNAME;
	}

	/**
	 * Only notifies listeners with the OK command; the selection itself is read through
	 * getSelectedVms.
	 */
	protected void okButton_clicked() {
		fireActionPerformed("OK");
	}

	/**
	 * In browse mode the tree pane supplies the list. Otherwise the typed name becomes a
	 * one-element list, or an empty list when the field is null or its text is empty.
	 */
	public ArrayList getSelectedVms() {
		if (browseRadioButton.isSelected()) {
			return ((VMTreePane) rightPanel).getSelectedVM();
		} else {
			ArrayList addedList = new ArrayList();
			if (machineName == null || machineName.getText() == null || machineName.getText().equals(""))
				return addedList;

			// The trimmed text fills every identifier field whatever name usage is configured. For
			// example, " vm01 " becomes host, VM name, BIOS UUID, instance UUID and DNS name
			// "vm01".
			VmMachineInfo vmMachineInfo = new VmMachineInfo();
			vmMachineInfo.setHostName(machineName.getText().trim());
			vmMachineInfo.setVirtualMachineName(machineName.getText().trim());
			vmMachineInfo.setVmBIOSUUID(machineName.getText().trim());
			vmMachineInfo.setVmInstanceUUID(machineName.getText().trim());
			vmMachineInfo.setDnsName(machineName.getText().trim());
			// Hardware and OS are fixed strings; only the Hyper-V flag given at construction
			// chooses between the two hardware values.
			if (m_useHyperV)
				vmMachineInfo.setVmHardware(HARDWARE_HYPERV);
			else
				vmMachineInfo.setVmHardware(HARDWARE_VMWARE);
			vmMachineInfo.setVmOS(OS_VIRTUAL_MACHINE);
			addedList.add(vmMachineInfo);
			return addedList;
		}
	}

	public JPanel buildInformationPanel() {
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new GridBagLayout());

		// The manual radio sits on row 1 and the name field spans row 2. Row 3 holds the browse
		// radio, last-update label, read-only time text and refresh button in columns 0 to 3.
		GUIHelper.addTo(infoPanel, enterMachineNameButton, 0, 1, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0);
		GUIHelper.addTo(infoPanel, machineName, 0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 0, 0), 0, 0);
		GUIHelper.addTo(infoPanel, refreshVMButton, 3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 0, 0, 5), 0, 0);
		GUIHelper.addTo(infoPanel, lastUpdateTimeLabel, 1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0);
		GUIHelper.addTo(infoPanel, lastUpdatedText, 2, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 0, 0, 5), 0, 0);
		GUIHelper.addTo(infoPanel, browseRadioButton, 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.EAST, new Insets(5, 0, 0, 0), 0, 0);

		return infoPanel;
	}

	/**
	 * Switches browse mode as one unit: the refresh button and both panes follow enable, while the
	 * name field takes the opposite state.
	 */
	private void enableBrowsePanel(boolean enable) {
		refreshVMButton.setEnabled(enable);
		machineName.setEnabled(!enable);
		((VMTreePane) rightPanel).setEnabledState(enable);
		((VMTablePane) leftPanel).setEnabledState(enable);
	}

	public void setTreeSelection(Object value) {
		((VMTreePane) rightPanel).setTreeNodeSelection(value);
	}

	public void removeFromSavedList(VmMachineInfo vmMachineInfos) {
		((VMTreePane) rightPanel).removeFromSavedList(vmMachineInfos);
	}

	public void resetTable(ArrayList vmList) {
		((VMTablePane) leftPanel).resetTable(vmList);
	}

	public boolean isBrowseRadioButtonSelected() {
		return browseRadioButton.isSelected();
	}

	public void setFocus() {
		machineName.requestFocus();
	}

	class selectionAction implements ItemListener {

		/**
		 * Both radio buttons report here. The branch depends on which button is currently
		 * selected, not on the event, so an event that arrives while neither is selected does
		 * nothing.
		 */
		public void itemStateChanged(ItemEvent event) {
			if (enterMachineNameButton.isSelected()) {
				// machine name
				enableBrowsePanel(browseRadioButton.isSelected());
				machineName.setEnabled(true);
				machineName.setEditable(true);
				refreshVMButton.setEnabled(false);
				((VMTreePane) rightPanel).rootNodes_ = null;
				((VMTreePane) rightPanel).treeModel_.setRoot(null);
				((VMTreePane) rightPanel).setEnabledState(false);
				if (leftPanel != null) {
					VMTablePane vmTablePane = (VMTablePane) leftPanel;
					if (vmTablePane.vm_tableModel != null)
						vmTablePane.vm_tableModel.setVmMachineInfo(new ArrayList());
					else if (vmTablePane.hv_tableModel != null)
						vmTablePane.hv_tableModel.setVmMachineInfo(new ArrayList());
					((VMTablePane) leftPanel).setEnabledState(false);
					// Disables the panel itself in addition to the table pane's own
					// setEnabledState call.
					leftPanel.setEnabled(false);
				}
			} else if (browseRadioButton.isSelected()) {
				// browse vm
				enableBrowsePanel(browseRadioButton.isSelected());
				machineName.setEnabled(false);
				machineName.setEditable(false);
				((VMTreePane) rightPanel).setEnabledState(true);
				((VMTablePane) leftPanel).setEnabledState(true);
				leftPanel.setEnabled(true);
				((VMTreePane) rightPanel).setSavedClients(m_clientNames);
				((VMTreePane) rightPanel).performBrowse(setCacheFlags(false, false));
				refreshVMButton.setEnabled(true);
			}
		}
	}

	/**
	 * Examples: (true, false) gives 1, (false, true) gives 2, and (true, true) gives 3 through the
	 * final test, since the earlier assignments overwrite rather than add. (false, false) stays 0.
	 */
	protected int setCacheFlags(boolean refreshCache, boolean enablePowerState) {
		int cacheFlag = 0;
		if (refreshCache) {
			cacheFlag = GETVM_REFRESH_CACHE;
		}

		if (enablePowerState) {
			cacheFlag = GETVM_INCLUDE_POWERSTATE;
		}

		if (refreshCache && enablePowerState)
			cacheFlag = GETVM_REFRESH_CACHE + GETVM_INCLUDE_POWERSTATE;

		return cacheFlag;
	}

	/* 
		* Controlling the msg seen on gui for vm browse
		*/
	public void setvmSerNumberLb(String text) {
		// The label shows the number of selected VMs, else the number of client names, else 0. For
		// example, with nothing selected and three client names it formats the count string with
		// 3.
		String vmCount = "";
		// getSelectedVms is called again for the size, so in browse mode the tree pane is queried
		// more than once per update.
		if (getSelectedVms() != null && getSelectedVms().size() > 0) {
			vmCount = SharedUtil.format(LocalizedString.LBc_VM_BROWSE_VIRTUALMACHINE_COUNT,
					new Object[] { new Integer((getSelectedVms()).size()) });
			vmSerNumberLb.setText(vmCount);
		} else if (m_clientNames != null && m_clientNames.length > 0) {
			vmCount = SharedUtil.format(LocalizedString.LBc_VM_BROWSE_VIRTUALMACHINE_COUNT,
					new Object[] { new Integer(m_clientNames.length) });
			vmSerNumberLb.setText(vmCount);
		} else {
			vmCount = SharedUtil.format(LocalizedString.LBc_VM_BROWSE_VIRTUALMACHINE_COUNT, new Object[] { new Integer(0) });
			vmSerNumberLb.setText(vmCount);
		}
	}

	/*
	 *  Set the LastUpdatedText according to last modified time
	 */
	public void setLastUpdatedText(String text) {
		// Fills the read-only, grey text field on row 3 of the information panel.
		lastUpdatedText.setText(text);
	}

	protected void helpButton_clicked(){
		String helpTopicId="HAIDD_BROWSE_VIRTUAL_MACHINES";
		String helpSet="Main";
		// Opens a fixed topic from the Main help set, anchored to the window that contains this
		// dialog.
		Util.showHelpTopic(helpSet,helpTopicId,Util.getWindow(this));
	}

}
