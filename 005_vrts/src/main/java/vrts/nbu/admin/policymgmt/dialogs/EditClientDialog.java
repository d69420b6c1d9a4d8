package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import vrts.common.swing.ClientBrowseDialog;
import vrts.common.swing.IClientBrowse;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.NDMPHostCredentialsManager;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.nbu.admin.policymgmt.common.ClientNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.shared.ClientValidationUtil;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.admin.HardwareOSListItem;

/**
 * A dialog that allows the user to add or edit a client in a policy
 */
public class EditClientDialog extends BackupPolicyEditDialog
		implements DeviceModelListener, IClientBrowse {

	public static final int DEBUG_LEVEL = 16;

	private static final int minimumWidth = 450;

	private static final int minimumHeight = 190;

	private static final int leftIndent = 10;

	private static final int rightIndent = 0;

	private HardwareOSList hardwareOSList = null;

	private UIArgumentSupplier uiArgumentSupplier;

	private NDMPHostCredentialsManager manager = null;

	private ClientBrowseDialog browsemanager = null;

	/**
	 * The Name validator
	 */
	private static ClientNameValidator nameValidator = new ClientNameValidator();

	private int policyType;

	private LightComboBox clientNameCombo;

	private JVButton newNDMPHostButton;

	private JVButton newbrowseClientButton;

	private DefaultArrayComboBoxModel m_ndmpHostsModel;

	/*
	 * static flag set when multiple clients are being edited; disables the
	 * browse button
	 */
	private static boolean MULTIPLECLIENTS = false;

	/**
	 * Flag indicating whether hostname comparisons are case sensitive or not
	 */
	private boolean caseSensitiveHostnames = true;

	private JLabel clientNameLabel;

	private DefaultTextField clientNameField;

	private JLabel hwAndOsLabel;

	private LightComboBox hwAndOsComboBox;

	private JVCheckBox detectOSCheckBox;

	/**
	 * Initialize the dialog content.
	 *
	 * @param clientName
	 *            client name
	 * @param hardware
	 *            hardware
	 * @param os
	 *            os
	 */
	void initialize(String clientName, String hardware, String os, HardwareOSList hardwareOSList,UIArgumentSupplier uiArgumentSupplier) {
		this.hardwareOSList = hardwareOSList;
		this.caseSensitiveHostnames = ClientValidationUtil.isHostnameCompareCaseSensitive(uiArgumentSupplier);
		GridBagLayout gridBagLayout = new GridBagLayout();
		int gridy = 0;
		// The layout must be set before any controls are built, because the create methods cast
		// mainPanel.getLayout() to GridBagLayout.
		mainPanel.setLayout(gridBagLayout);
		gridy = createClientNameLabel(gridy);
		
		// Type 19 takes the NDMP path, which builds a host combo box and no text field. Every
		// method touching clientNameField therefore checks policyType or null first.
		if (policyType == 19) {
			gridy = createNDMPControls(gridy);
		} else {
			gridy = createControls(gridy, clientName, hardware, os);
		}
		
		setSize(new Dimension(getMinimumWidth(), getMinimumHeight()));
		setResizable(true);
	}
	
	/**
	 * If the OS type is need to be detected, this control will be available
	 * 
	 * @param gridy
	 * @return
	 */
	private int createHWOSDetectControls(int gridy) {
		//This will have no control for multi client edit 
		if (clientCount_ > 1)
			return gridy;
		
		// The check box is built only for a single client, so detectOSCheckBox stays null in
		// multi-client edits. isDetectOSChecked and setHWOSCheckbox check for that.
		detectOSCheckBox = new JVCheckBox(DETECT_CLIENT_OS);
		// Types 16, 44 and 47 show the check box disabled.
		if (policyType == 16)
			detectOSCheckBox.setEnabled(false);
		if (policyType == 44
				|| policyType == 47)
			detectOSCheckBox.setEnabled(false);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = gridy++;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 7, 0, 20);

		((GridBagLayout) mainPanel.getLayout()).setConstraints(detectOSCheckBox,
				gbc);
		mainPanel.add(detectOSCheckBox);

		detectOSCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				AbstractButton abstractButton = (AbstractButton) actionEvent.getSource();
				boolean selected = abstractButton.getModel().isSelected();
				// The listener reads hwAndOsComboBox only on a click, after createControls has
				// created it. A checked box disables manual hardware OS selection.
				hwAndOsComboBox.setEnabled(!selected);
			}
		});

		return gridy;
	}

	/**
	 * Create the controls for non-NDMP policies.
	 *
	 * @param row
	 *            base row
	 * @param clientName
	 *            client name
	 * @param hardware
	 *            hardware
	 * @param os
	 *            os
	 * @return row
	 */
	private int createControls(int row, String clientName, String hardware,
			String os) {
		// create members
		clientNameField = new DefaultTextField();
		// On Windows the text field shares its row with a browse button. Elsewhere it fills the
		// row alone.
		if (Util.isGUIRunningOnWindows()) {
			//create browse clients button
			row = createClientBrowse(row);
		} else {
			GUIHelper.addTo(mainPanel, clientNameField, 0, row++, new Insets(0,
					leftIndent, 10, rightIndent),
					1, 1.0, 1.0);
		}

		setClientName(clientName);

		setWantsFocusOnOpen(clientNameField);
		
		
		//check box for detect OS
		row = createHWOSDetectControls(row);
		
		// create hardware & os components
		hwAndOsLabel = new JLabel(HARDWARE_OS_LABEL);
		GUIHelper.addTo(mainPanel, hwAndOsLabel, 0, row++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						leftIndent, 0, rightIndent), 1.0, 0.0,
				0, 1);
		setTitle(" ");
		hwAndOsComboBox = new LightComboBox();
		hwAndOsComboBox.setEditable(false);
		GUIHelper.addTo(mainPanel, hwAndOsComboBox, 0, row++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,
						leftIndent, 5, rightIndent), 1.0, 0.0,
				0, 1);

		setHardwareOSList(hardwareOSList);
		clientNameField.setText(clientName);
		clientNameField.addFocusListener(this);
		clientNameField.requestFocus();
		// Type 16 always preselects the Windows x64 pair and ignores the hardware and os passed
		// in.
		if (policyType == 16) {

			setSelectedHardwareOS(WINDOWS_64_HARDWARE, WINDOWS_OS);
		} else {
			setSelectedHardwareOS(hardware, os);
		}

		setWantsFocusOnOpen(clientNameField);
		return row;

	}

	private int createClientBrowse(int row) {
		// The row is not advanced here, because the browse button takes column 1 of the same row
		// and advances it.
		GUIHelper.addTo(mainPanel, clientNameField, 0, row,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,
						leftIndent, 10, rightIndent), 1.0, 0.0);

		newbrowseClientButton = new JVButton(LocalizedConstants.CH_BrowseClientButtonText);
		newbrowseClientButton
				.setToolTipText(LocalizedConstants.TT_BrowseClientText);
		newbrowseClientButton.setMargin(new Insets(1, 1, 1, 1));
		// the button should just be wide enough for its text not spread out to
		// the text field's size
		GUIHelper.addTo(mainPanel, newbrowseClientButton, 1, row++,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 5, 10, rightIndent), 0.0, 0.0);
		// Clearing the static flag right after reading it keeps it from disabling the button in a
		// later dialog.
		if (MULTIPLECLIENTS) {
			newbrowseClientButton.setEnabled(false);
			MULTIPLECLIENTS = false;
		}
		// Types 44 and 47 always get a disabled browse button, whatever the multiple clients flag
		// says.
		if ((44 == policyType)
				|| (47 == policyType))
			newbrowseClientButton.setEnabled(false);
		newbrowseClientButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// The wait cursor covers building the browse dialog. A dialog that reports an
				// error is never shown. Each click builds a fresh dialog and disposes of it
				// afterwards.
				EditClientDialog.this
						.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				browsemanager = new ClientBrowseDialog(EditClientDialog.this,
						EditClientDialog.this, true);
				if (!browsemanager.isError()) {
					browsemanager.show();
				}
				EditClientDialog.this
						.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				browsemanager.dispose();
				browsemanager = null;
			}
		});
		return row;
	}

	/**
	 * Create the controls for NDMP policies.
	 *
	 * @param row
	 *            base row
	 * @return row
	 */
	private int createNDMPControls(int row) {

		// create members
		m_ndmpHostsModel = new DefaultArrayComboBoxModel();
		clientNameCombo = new LightComboBox(m_ndmpHostsModel);
		manager = new NDMPHostCredentialsManager(uiArgumentSupplier, this);
		m_ndmpHostsModel.changeModel(getNDMPHostList());
		// The first host is selected only when the list is non-empty. getClientName returns an
		// empty string when nothing is selected.
		if (clientNameCombo.getItemCount() > 0)
			clientNameCombo.setSelectedIndex(0);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = row++;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 10, 0, 0);

		((GridBagLayout) mainPanel.getLayout()).setConstraints(clientNameCombo,
				gbc);
		mainPanel.add(clientNameCombo);

		newNDMPHostButton = new JVButton(
				vrts.nbu.admin.LocalizedConstants.LBc_New_ndmp_host_name);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = row++;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 5, 0);

		((GridBagLayout) mainPanel.getLayout()).setConstraints(newNDMPHostButton,
				gbc);
		mainPanel.add(newNDMPHostButton);

		newNDMPHostButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent event) {
				manager.doNewAction();
			}
		});
		setWantsFocusOnOpen(clientNameCombo);
		return row;
	}

	/**
	 * Create the client name label component. Note: this is a shared component
	 * and must be created before other components are created.
	 *
	 * @param row
	 *            row
	 * @return row
	 */
	private int createClientNameLabel(int row) {
		clientNameLabel = new JLabel(CLIENT_HOST_LABEL);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = row++;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 0, 20);

		((GridBagLayout) mainPanel.getLayout()).setConstraints(clientNameLabel,
				gbc);
		mainPanel.add(clientNameLabel);
		
		return row;
	}

	/**
	 * Constructor for a single client with a parent Frame.
	 *
	 * @param parent
	 *            the main frame will be used
	 * @param title
	 *            dialog box title
	 * @param clientName
	 *            client name
	 * @param hardware
	 *            at least NULL may be passed, initiate will change if not
	 *            available
	 * @param os
	 *            at least NULL may be passed, initiate will change if not
	 *            available
	 * @param dialogMode
	 *            dialog mode
	 * @param uiSupplier
	 */
	public EditClientDialog(Frame parent, String title, String clientName,
			String hardware, String os, HardwareOSList hardwareOSList, int dialogMode, UIArgumentSupplier uiSupplier,
			int policyType) {
		super(parent, true, dialogMode, 0, "");
		// uiArgumentSupplier and policyType must be set before initialize, which reads both to
		// choose and build the controls.
		this.uiArgumentSupplier = uiSupplier;
		this.policyType = policyType;
		initialize(clientName, hardware, os, hardwareOSList,uiSupplier);
		setTitle(title);
	}
	
	

	/**
	 * EditClientDialog Constructor
	 *
	 * @param parent
	 *            - Frame
	 * @param title
	 *            - Title
	 * @param mapNodes
	 *            - HashMap
	 * @param dialogMode
	 *            - Mode.EDIT or Mode.ADD
	 * @param uiSupplier
	 *            - UIArgumentSupplier
	 * @param policyType
	 *            - Policy Type of the node
	 */
	public EditClientDialog(Frame parent, String title,
			HashMap<String, ArrayList<ClientNode>> mapNodes, int dialogMode,
			UIArgumentSupplier uiSupplier, int policyType) {

		super(parent, true, dialogMode, 0, "");

		initializeGUI(mapNodes, dialogMode, uiSupplier, policyType);

		setTitle(title);

	}

	/**
	 * EditClientDialog Constructor
	 *
	 * @param parent
	 *            - Dialog
	 * @param title
	 *            - title
	 * @param mapNodes
	 *            - Hash MaP
	 * @param dialogMode
	 *            - Mode.ADD / Mode.EDIT
	 * @param uiSupplier
	 *            - UI Argument Supplier
	 * @param policyType
	 *            - Policy Type of the Node
	 */
	public EditClientDialog(Dialog parent, String title,
			HashMap<String, ArrayList<ClientNode>> mapNodes, int dialogMode,
			UIArgumentSupplier uiSupplier, int policyType) {
		super(parent, true, dialogMode, 0, "");

		initializeGUI(mapNodes, dialogMode, uiSupplier, policyType);

		setTitle(title);
	}

	/**
	 * Constructor for a single client with a parent Dialog.
	 *
	 * @param parent
	 *            dialog will be used
	 * @param title
	 *            dialog box title
	 * @param clientName
	 *            client name
	 * @param hardware
	 *            at least NULL may be passed, initiate will change if not
	 *            available
	 * @param os
	 *            at least NULL may be passed, initiate will change if not
	 *            available
	 * @param dialogMode
	 *            dialog mode
	 * @param uiArgumentSupplier
	 */
	public EditClientDialog(Dialog parent, String title, String clientName,
			String hardware, String os, HardwareOSList hardwareOSList, int dialogMode,
			UIArgumentSupplier uiArgumentSupplier, int policyType) {
		super(parent, true, dialogMode, 0, "");
		this.uiArgumentSupplier = uiArgumentSupplier;
		this.policyType = policyType;
		// Only this constructor also sets the server name from the supplier.
		setServerName(uiArgumentSupplier.getServerName());
		initialize(clientName, hardware, os, hardwareOSList,uiArgumentSupplier);
		setTitle(title);
	}

	/**
	 * Factory method for a wizard Add dialog
	 *
	 * @param parent
	 * @return
	 */
	public static EditClientDialog getWizardAddClientDialog(
			BackupPoliciesWizard parent) {
		// This uses dialog mode 0 and a null hardware OS list, so the combo box stays empty until
		// setHardwareOSList is called.
		EditClientDialog dialog = new EditClientDialog(parent, "", "", "",
				"", (HardwareOSList) null, 0, parent
						.getUIArgumentSupplier(), parent.getPolicyType());
		dialog.removeHelpButton(); // remove the Help button
		return dialog;
	}

	/**
	 * Factory method for a wizard Change dialog
	 *
	 * @param parent
	 * @return
	 */
	public static EditClientDialog getWizardChangeClientDialog(
			BackupPoliciesWizard parent) {
		// Same as the add factory, but with dialog mode 1.
		EditClientDialog dialog = new EditClientDialog(parent, "", "", "",
				"", (HardwareOSList )null, 1, parent
						.getUIArgumentSupplier(), parent.getPolicyType());
		dialog.removeHelpButton(); // remove the Help button
		return dialog;
	}

	private void removeHelpButton() {
		innerButtonPanel.remove(helpButton);
	}

	/**
	 * gets the minimum width of this panel.
	 *
	 * @return int
	 */
	@Override
	public int getMinimumWidth() {
		return minimumWidth;
	}

	/**
	 * Gets the minimum height of this panel.
	 *
	 * @return int
	 */
	@Override
	public int getMinimumHeight() {
		return minimumHeight;
	}

	/**
	 * Set whether or not clientNameField is enabled.
	 *
	 * @param enable
	 *            enable
	 */
	public void setEnabledClientNameField(boolean enable) {
		// This does nothing for type 19, which has no text field.
		if (policyType != 19) {
			clientNameField.setEditable(enable);
			clientNameField.setEnabled(enable);
		}
	}
	
	/**
	 * Returns whether the detect client OS check box is selected.
	 */
	public boolean isDetectOSChecked() {
		if (null != detectOSCheckBox) {
			return detectOSCheckBox.isSelected();
		}
		return false;
	}
	
	/**
	 * Sets the detect client OS check box.
	 */
	public void setHWOSCheckbox(boolean flag) {
		if (null != detectOSCheckBox) {
			detectOSCheckBox.setSelected(flag);
			/* Disable the hwCombo box if the check box is selected */
			if (null != hwAndOsComboBox) {
				hwAndOsComboBox.setEnabled(!flag);
			}
		}
	}

	/**
	 * Return the list of NDMPServerInfo
	 *
	 * @return NDMPServerInfo[]
	 */
	private NDMPServerInfo[] getNDMPHostList() {
		// The manager is created lazily, so the list can be fetched even before a manager exists.
		if (manager == null)
			manager = new NDMPHostCredentialsManager(uiArgumentSupplier, this);
		return manager.getNDMPServerInfo();

	}

	/**
	 * Set the client name.
	 *
	 * @param clientName
	 *            client name
	 */
	public void setClientName(String clientName) {
		if (policyType != 19)
			clientNameField.setText(clientName);
	}

	/**
	 * Get the client name.
	 *
	 * @return client name
	 */
	public String getClientName() {
		if (policyType != 19)
			return clientNameField.getText();
		else {
			if (clientNameCombo.getSelectedItem() == null)
				return "";
			// The NDMP host name is trimmed. The text field path returns the text as typed.
			return clientNameCombo.getSelectedItem().toString().trim();
		}
	}

	/**
	 * Set the focus on the client name field.
	 */
	public void requestClientNameFocus() {
		if (clientNameField != null) {
			clientNameField.requestFocus();
		} else if (clientNameCombo != null) {
			clientNameCombo.requestFocus();
		}
	}

	/**
	 * Set the hardware OS list.
	 *
	 * @param hardwareOSList
	 *            hardware OS list
	 */
	public void setHardwareOSList(HardwareOSList hardwareOSList) {
		this.hardwareOSList = hardwareOSList;
		if (hardwareOSList != null) {
			// The combo box is refilled in the list's enumeration order, so a selected index maps
			// straight back to an entry of hardwareOSList.
			hwAndOsComboBox.removeAllItems();
			Enumeration<HardwareOSListItem> e = hardwareOSList
					.listHardwareOSItems();
			while (e.hasMoreElements()) {
				hwAndOsComboBox.addItem(e.nextElement().hardwareOS);
			}
		}
	}

	/**
	 * Return the hardware.
	 */
	public String getHardware() {
		String hwName = "";
		if (policyType == 19)
			hwName = "NDMP";
		else {
			// The index is used only for a non-empty selection, because the empty entry has no
			// counterpart in hardwareOSList.
			if (!hwAndOsComboBox.getSelectedItem().equals("")) {
				int index = hwAndOsComboBox.getSelectedIndex();
				if (hardwareOSList != null) {
					hwName = hardwareOSList.getHardwareStringFromList(index);
				}
			}
		}

		return hwName;
	}

	/**
	 * Return the os.
	 */
	public String getOS() {
		String osName = "";
		if (policyType == 19)
			osName = "NDMP";
		else {
			if (EMPTY_HARDWARE_OS.equals(hwAndOsComboBox.getSelectedItem()))
				return osName;
			int index = hwAndOsComboBox.getSelectedIndex();
			if (hardwareOSList != null) {
				osName = hardwareOSList.getOSStringFromList(index);
			}
		}
		return osName;
	}

	/**
	 * Set the selected hardware and os combination.
	 *
	 * @param hardware
	 *            hardware
	 * @param os
	 *            os
	 */
	public void setSelectedHardwareOS(String hardware, String os) {

		// Several clients, or a null hardware or OS, select the empty entry. It is added to the
		// combo box only, not to hardwareOSList, so getHardware and getOS must check for it before
		// using the selected index.
		if (clientCount_ > 1 || null == hardware || null == os) {
			/*
			 * for this case, set empty string as selected hw-os and return the
			 * call.
			 */
			hwAndOsComboBox.addItem(EMPTY_HARDWARE_OS);
			hwAndOsComboBox.setSelectedItem(EMPTY_HARDWARE_OS);
			return;
		}
		if (hardwareOSList != null) {
			String val = hardwareOSList.getNearestHardwareOSString(hardware,
					os);
			// A pair with no nearest match but non-blank parts is added to hardwareOSList and the
			// combo box in the same step. This keeps combo indices aligned with list indices for
			// getHardware and getOS. With a null list nothing is selected.
			if ((EMPTY_HARDWARE_OS.equals(val))
					&& (!hardware.trim().isEmpty() && !os.trim().isEmpty())) {
				val = HardwareOSList.getHardwareOSString(hardware, os);
				hardwareOSList.addItem(hardware, os);
				hwAndOsComboBox.addItem(val);
			}
			hwAndOsComboBox.setSelectedItem(val);
		}
	}

	/**
	 * Selects the client name text when the field gains focus.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		debugPrintln(DEBUG_LEVEL, "focusGained(): " + e);
		// The caret moves to 0 and then all text is selected, so typing replaces the whole name.
		if (clientNameField.equals(e.getSource())) {
			debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
			clientNameField.setCaretPosition(0);
			clientNameField.selectAll();
		}
	}

	/**
	 * Validate the client name (during an add operation).
	 *
	 * @param parentNode
	 *            parent node
	 * @throws NodeNameException
	 *             on error
	 */
	public void validateClientNameForAdd(ClientCollection parentNode)
			throws NodeNameException {
		try {
			nameValidator.validate(getClientName(), parentNode, null, this.caseSensitiveHostnames);
		} catch (NodeNameException e) {
			// Focus goes back to the name control before rethrowing, so the caller still gets the
			// exception.
			requestClientNameFocus();
			throw e;
		}
	}

	/**
	 * Validate the node name (during a change operation).
	 *
	 * @param parentNode
	 *            parent node
	 * @param changedNode
	 *            changed node
	 * @throws NodeNameException
	 *             on error
	 */
	public void validateClientName(ClientCollection parentNode,
			ClientNode changedNode) throws NodeNameException {
		String newName = getClientName();
		if (newName != null) {
			newName = newName.trim();
		}
		// An unchanged name, compared after trimming, returns without running the validator. The
		// validator itself gets the untrimmed text from getClientName.
		if (changedNode.nameEquals(newName, true)) {
			return;
		}
		try {
			nameValidator.validate(getClientName(), parentNode, changedNode, this.caseSensitiveHostnames);
		} catch (NodeNameException e) {
			requestClientNameFocus();
			throw e;
		}
	}

	private int clientCount_ = 1;
	public static final String EMPTY_HARDWARE_OS = "";

	public static final String WINDOWS_64_HARDWARE = "Windows-x64";
	public static final String WINDOWS_OS = "Windows";

	@Override
	public void portalException(PortalExceptionEvent e) {
		AttentionDialog.showMessageDialog(this,
				e.getPortalException().getMessage(),MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa);
		
	}

	/*
	 * Updates the NDMP host list at runtime and selects a newly added host.
	 */
	@Override
	public void globalInfoUpdate(DeviceModelEvent event) {
		// A host in the event counts as new when its name is not yet in the model. If several are
		// new, the last one found is selected. Names are compared with exact case.
		NDMPServerInfo[] ndmpServers = event.getGlobalInfo().getNDMPHostInfo();
		boolean isNew;
		NDMPServerInfo selectedElement = null;
		for (NDMPServerInfo ndmpHost : ndmpServers) { // get new host
			isNew = true;
			for (int i = 0; i < m_ndmpHostsModel.getSize(); i++)
				if (ndmpHost
						.getNDMPServerName()
						.equals(((NDMPServerInfo) m_ndmpHostsModel
								.getElementAt(i)).getNDMPServerName())) {
					isNew = false;
					break;
				}
			if (isNew)
				selectedElement = ndmpHost;
		}
		// Selection must follow changeModel, which replaces the model contents. The selected
		// element comes from the same array, so it is present in the new model.
		m_ndmpHostsModel.changeModel(ndmpServers);
		if (selectedElement != null)
			m_ndmpHostsModel.setSelectedItem(selectedElement);
	}

	@Override
	public void askDaemonRestart(DeviceModelEvent e) {
		
	}

	
	/**
	 * Builds the dialog from a map of entries to client nodes. The first node of the first entry
	 * supplies the name, hardware, OS and hardware OS list, so every list in the map must hold at
	 * least one node. An empty map leaves all of them null.
	 */
	private void initializeGUI(HashMap<String, ArrayList<ClientNode>> mapNodes,
			int dialogMode, UIArgumentSupplier uiSupplier, int policyType) {
		this.uiArgumentSupplier = uiSupplier;
		this.policyType = policyType;
		ClientNode client = null;
		DefaultPolicyResources policyResources = null;
		HardwareOSList hardwareOSList = null;
		Iterator<Map.Entry<String, ArrayList<ClientNode>>> policyIterator = null;
		Map.Entry<String, ArrayList<ClientNode>> pairs = null;
		String clientName = null;
		String hardware = null;
		String os = null;
		String nodeString = null;
		boolean showClientName = false;
		ArrayList<ClientNode> clients = null;
		/*
		 * Pick the first node of the first entry and extract the client name,
		 * hardware, OS and hardware OS list from it.
		 */
		policyIterator = mapNodes.entrySet().iterator();
		if (policyIterator.hasNext()) {
			pairs = (Map.Entry<String, ArrayList<ClientNode>>) policyIterator
					.next();
			clients = (ArrayList<ClientNode>) pairs.getValue();
			client = (ClientNode) clients.get(0);
			policyResources = (DefaultPolicyResources) client.getPolicyResources();
			hardwareOSList = policyResources.getHardwareOSList();
			clientName = client.toString();
			hardware = client.getHardware();
			os = client.getOS();
			this.policyType = policyType;
		}

		// One entry holding several nodes blanks the name and sets clientCount_ to the node count.
		// That hides the detect OS check box and preselects the empty hardware OS entry.
		if (mapNodes.size() == 1) {
			if (clients != null && clients.size() > 1) {
				clientName = "";
				// createClientBrowse reads and clears this static flag, so it affects only the
				// next browse button that is built.
				MULTIPLECLIENTS = true;
				clientCount_ = clients.size();
			}
		} else if (mapNodes.size() > 1) {
			// With several entries, the name is shown only when every entry holds exactly one node
			// and all node strings match ignoring case. For example, {P1:[hostA], P2:[HOSTA]}
			// keeps hostA and leaves clientCount_ at 1, while {P1:[hostA], P2:[hostB]} blanks the
			// name and sets clientCount_ to 2.
			showClientName = true;
			policyIterator = mapNodes.entrySet().iterator();
			if (policyIterator.hasNext()) {
				pairs = (Map.Entry<String, ArrayList<ClientNode>>) policyIterator
						.next();
				clients = (ArrayList<ClientNode>) pairs.getValue();
				if (clients.size() > 1) {
					showClientName = false;
				}
				nodeString = ((ClientNode) clients.get(0)).getNodeString();
			}
			if (showClientName) {
				while (policyIterator.hasNext()) {
					pairs = (Map.Entry<String, ArrayList<ClientNode>>) policyIterator
							.next();
					clients = (ArrayList<ClientNode>) pairs.getValue();
					if (clients.size() > 1) {
						showClientName = false;
						break;
					} else if (!nodeString
							.equalsIgnoreCase(((ClientNode) clients.get(0))
									.getNodeString())) {
						showClientName = false;
						break;
					}
				}
			}
			if (!showClientName) {
				clientName = "";
				MULTIPLECLIENTS = true;
				// This count is the number of entries, not the total number of nodes across them.
				clientCount_ = mapNodes.size();
			}
		}
		initialize(clientName, hardware, os, hardwareOSList,uiSupplier);
	}
}
