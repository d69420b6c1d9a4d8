package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.ConfigKey;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

/**
 * Modal dialog that adds a key (confKey null) or changes one. The portal call is asynchronous, and
 * the dialog closes from the adapter callback only after success.
 */
public class ChangeLicenseKeyDialog extends CommonDialog implements
		LocalizedConstants, ActionListener {
	
	//Key to be shown in the dialog
	private ConfigKey m_confKey = null;
	
	//Flag to indicate if refresh is needed.
	private boolean m_refreshNeeded = false;
	
	//Flag to indicate if add a key operation.
	private boolean m_isForAddingKey = false;

	//Refernece to EditConfigurationDialog instance.
	protected EditConfigurationDialog m_editConf;

	//Combo box for displaying product types. Enabled only in add case.
	private LightComboBox m_cmbProduct = null;
	
	//Text field for displaying produt type. Enabled in change case.
	private CommonTextField m_txtProduct = null;
	
	//Text field for displaying key value.
	private CommonTextField m_txtKeyValue = null;
	
	//Client configuration model adapter
	private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;

	//Refernece to configuration portal.
	private IBMRClientConfigurationDelegate m_bmrConfigPortal = null;

	//Status/Button Panel
	private AnimationStatusButtonPanel m_southPanel;

	// Constructor. A null confKey means a new license key is being added.
	ChangeLicenseKeyDialog(EditConfigurationDialog editConf, ConfigKey confKey) {
		super(editConf, true);
		m_editConf = editConf;
		m_confKey = confKey;
		if (confKey == null) {
			m_isForAddingKey = true;
		}

		// Handle closing events
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing from the window frame goes through the overridden dispose, so the portal
				// listener is removed and the owner's cursor is reset.
				dispose();
			}
		});

		constructDialog();
		pack();
	}

	// This method constructs the UI
	private void constructDialog() {

		setLayout(new GridBagLayout());

		Insets labelInsets = new Insets(10, 20, 0, 20);
		Insets valueInsets = new Insets(3, 20, 10, 20);

		// This is the center panel which contains the license key components
		JPanel northPanel = new JPanel(new GridBagLayout());

		CommonLabel lblKey = new CommonLabel(LBc_LicenseKey);

		Utilities.constrain(lblKey, northPanel, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(20, 20, 0, 20), 1.0, 1.0,
				1, 1);

		m_txtKeyValue = new CommonTextField();

		lblKey.setLabelFor(m_txtKeyValue);
		Utilities.constrain(m_txtKeyValue, northPanel, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,
				1.0, 1.0, 1, 1);

		CommonLabel lblProduct = new CommonLabel();

		Utilities.constrain(lblProduct, northPanel, 0, 2,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, labelInsets,
				1.0, 1.0, 1, 1);

		if (m_isForAddingKey) {

			setTitle(DG_AddLicenseKey);
			DefaultVectorComboBoxModel productModel = new DefaultVectorComboBoxModel();
			m_cmbProduct = new LightComboBox(productModel);
			lblProduct.setText(LBc_ProductP);
			lblProduct.setLabelFor(m_cmbProduct);
			m_cmbProduct.setMaximumRowCount(3);
			m_cmbProduct.setUsingSteppedPopup(true);

			Vector vec = new Vector();
			// Entry order sets the default: the product for code 3 is first and selected, so an
			// add always has a product.
			vec.add(BMRConstants.getProductTypeString(3));
			vec.add(BMRConstants.getProductTypeString(1));
			productModel.changeModel(vec);
			m_cmbProduct.setSelectedIndex(0);
			Utilities.constrain(m_cmbProduct, northPanel, 0, 3,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					valueInsets, 1.0, 1.0, 1, 1);
		} else {
			setTitle(DG_ChangeLicenseKey);
			// Change mode requires a non-null confKey. Its current value fills the field.
			m_txtKeyValue.setText(m_confKey.getKeyValue());
			lblProduct.setText(LBc_Product);
			m_txtProduct = new CommonTextField(BMRConstants
					.getProductTypeString(m_confKey.getProduct()));
			// The product of an existing key is read-only.
			m_txtProduct.setEditable(false);

			Utilities.constrain(m_txtProduct, northPanel, 0, 3,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					valueInsets, 1.0, 1.0, 1, 1);

		}
		// Southern Panel
		JPanel southPanel = new JPanel(new GridLayout(1, 2, 3, 3));

		// Status Panel & Buttons
		m_southPanel = new AnimationStatusButtonPanel(LB_Saving_Changes);
		m_southPanel.addActionListener(this);
		// Enter triggers OK.
		this.setDefaultButton(m_southPanel
				.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));

		Utilities.constrain(northPanel, this, 0, 0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 1.0, 1.0,
				1, 1);
		Utilities.constrain(m_southPanel, this, 0, 1, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0.0, 0.0,
				1, 1);
	}

	// Returns a reference to itself
	public CommonDialog getDialog() {
		return this;
	}

	public void dispose() {
		// The portal exists only after an OK submission, so the listener is removed only then.
		if (m_bmrConfigPortal != null) {
			m_bmrConfigPortal
					.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
		}
		m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		super.dispose();
	}

	// This function creates a portal used to add a license key and a symmetric
	// adapter for handling events
	public void createClientConfigPortalAndAddListener() {
		if (m_bmrConfigPortal == null) {
			m_bmrConfigPortal = m_editConf.getConfigPortal();
			m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
			m_bmrConfigPortal
					.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
		}
	}

	// This function creates a change properties argument supplier which
	// contains the operation, resource and name of resource to be changed
	protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
		DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();

		changePropArgSupplier.setEditableConfig(m_editConf.getConfig());

		Vector vecAttributes = new Vector();
		String strProduct = null;

		// If we are adding a key construct a new key.
		if (m_isForAddingKey) {

			// Each add submission builds a new ConfigKey that replaces m_confKey. The adapter
			// matches events against this new object.
			m_confKey = new ConfigKey();
			m_confKey.setKeyValue(m_txtKeyValue.getText());
			m_confKey
					.setProduct(BMRConstants
							.getProductTypeVal((String) m_cmbProduct
									.getSelectedItem()));
			changePropArgSupplier.setOperation("add");
			strProduct = DDRWizardHelper.getProductString((String) m_cmbProduct
					.getSelectedItem());
		} else {
			changePropArgSupplier.setOperation("change");
			// The new value goes only into the attributes, for example key ABC becomes ' "key=ABC"
			// '. m_confKey keeps the old value until success, so the resource name below is the
			// old key.
			vecAttributes.add(new String(" \"key=" + m_txtKeyValue.getText()
					+ "\" "));
			strProduct = DDRWizardHelper.getProductString(m_txtProduct
					.getText());
		}
		changePropArgSupplier.setResourceType(VolFind.getResourceLabel(
				m_confKey, null));
		changePropArgSupplier.setResourceName(m_confKey.getKeyValue());
		changePropArgSupplier.setResource(m_confKey);
		// The product attribute is added only when DDRWizardHelper gives a non-null string.
		if (strProduct != null) {
			vecAttributes.add(new String(" \"product=" + strProduct + "\" "));
		}
		changePropArgSupplier.setAttributes(vecAttributes);
		return changePropArgSupplier;
	}

	// Implementation of ActionListener method
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(BT_OK)) {
			// Whitespace-only input is rejected, but the untrimmed text is what gets sent.
			if (m_txtKeyValue.getText().trim().length() == 0) {
				AttentionDialog
						.showMessageDialog(
								this,
								ERROR_EnterLicenseKey,
								DG_BMRMgt,
								0);
				m_txtKeyValue.requestFocus();
			} 
			else if (m_isForAddingKey || !(m_txtKeyValue.getText().equals(m_confKey.getKeyValue()))){
				// This function creates a properties argument supplier to be
				// passed to portal
				DDRChangePropertiesArgSupplier changePropArgSupplier = getDDRChangePropertiesArgSupplier();
				// Input stays blocked until an adapter callback, success or exception, calls
				// stopProgressStatus.
				startProgressStatus();
				// ADD/Change a license key here.
				createClientConfigPortalAndAddListener();
				// The same adapter is both the model listener and the callback for this operation.
				m_bmrConfigPortal.operationOnLicenseKey(changePropArgSupplier,
						false, m_bmrConfigModelAdapter);
			} else {
				dispose();
			}
		} else if (e.getActionCommand().equals(BT_Cancel)) {
			dispose();
		} else if (e.getActionCommand().equals(BT_Help)) {
			Util.showHelpTopic("Bmr", "BMRDialogUsedToAddOrChangeLicenseKey", Util
					.getWindow(this));
		}
	}

	// This function is called from actionPerformed to start animation of status
	// panel
	private void startProgressStatus() {
		blockInput(true);
		m_southPanel.start();
	}

	// This function is called to stop the animation
	private void stopProgressStatus() {
		m_southPanel.stop();
		allowInput();
	}

	/*
	 * Handles client configuration change events for the key of this dialog
	 * and portal exceptions.
	 */
	class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {

		public void clientConfigChanged(BMRConfigChangeModelEvent event) {
			// Events for other keys are ignored. The test is object identity, so the trigger must
			// be this exact ConfigKey.
			if (m_confKey != null && event.getTrigger() == m_confKey) {
				ConfigSummary configSummary = m_editConf
						.getConfigSummaryObject();
				ConfigSoftwareTableModel licTableModel = configSummary
						.getLicKeyTableModel();
				// Add the new key or update the changed one in the table.
				if (m_isForAddingKey) {
					ConfigKey[] arr = new ConfigKey[1];
					arr[0] = m_confKey;
					licTableModel.addRows(arr);
				}
				else {
					// The local key object takes the new value only after success, then the table
					// is redrawn.
					m_confKey.setKeyValue(m_txtKeyValue.getText());
					licTableModel.fireTableDataChanged();
				}		
				// mark that it has to be refreshed.
				configSummary.setRefreshNeeded(true);

				// Stop the animation
				stopProgressStatus();
				dispose();
			}
		}

		public void portalException(PortalExceptionEvent event) {
			stopProgressStatus();
			Utilities.handlePortalException(event,
					getDialog());
			// On failure the field reverts to the key's value: the old key in change mode, or the
			// typed text already stored in the new ConfigKey in add mode.
			m_txtKeyValue.setText(m_confKey.getKeyValue());
			m_txtKeyValue.requestFocus();
			
		}
	}
}
// End of ChangeLicenseKeyDialog class
