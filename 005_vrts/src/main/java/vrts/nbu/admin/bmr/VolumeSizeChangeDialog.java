package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.Debug;

/**
 * Modal dialog for changing the size of a Windows or SFW volume. The new size may not be below the
 * space the volume already uses.
 */
public class VolumeSizeChangeDialog extends CommonDialog implements
		LocalizedConstants, ActionListener {

	private Volume m_vol = null;

	protected EditConfigurationDialog m_editConf = null;

	private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;

	protected long m_minVolumeSize;

	protected long m_newVolumeSize;

	protected int m_sizeUnit; // Unit value assigned to m_txtNewSystemVolumeSize

	private IBMRClientConfigurationDelegate m_bmrConfigPortal = null;

	private CommonTextField m_txtNewSystemVolumeSize;

	protected CommonImageButton m_btnOK, m_btnCancel, m_btnHelp;

	private AnimationStatusButtonPanel southPanel;

	public VolumeSizeChangeDialog(EditConfigurationDialog editConf, Volume vol) {

		super(editConf, true);
		 // For any other volume type the dialog is left unbuilt: no fields, no components and no
		 // pack. The null check on the size field in actionPerformed relies on this.
		 if (!((vol instanceof WindowsVolume) || (vol instanceof SfwVolume)))
		 return;

		m_editConf = editConf;
		m_vol = vol;

		constructDialog();

		pack();
		setLocationRelativeTo(m_editConf);
		addWindowListener(new WindowAdapter() {

			/**
			 * Event is triggered when user clicks the x marked button
			 * 
			 * @param e -
			 *            WindowEvent
			 */
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}

	/**
	 * Design And Construct Dialog Components
	 */
	protected void constructDialog() {

		// The minimum is the space in use, that is the length minus the free space. For example, a
		// 100 GB volume with 30 GB free gives a 70 GB minimum.
		m_minVolumeSize = m_vol.getLength()
				- VolCalculations.getFreeSpaceInVolume(
						m_editConf.getBmrObject(), m_vol);

		setTitle(DG_SystemVolumeSizeChange);

		int gridy = 0;
		// for Main Panel of the dialog
		JPanel mainPanel = new JPanel(new GridBagLayout());

		// Label Minimum Volume Size
		CommonLabel lblMinVolumeSize = new CommonLabel(LBc_MinVolumeSize);
		Utilities
				.constrain(lblMinVolumeSize, mainPanel, 0, gridy++,
						java.awt.GridBagConstraints.WEST,
						java.awt.GridBagConstraints.NONE,
						new Insets(20, 20, 0, 0), 1, 0, 1, 1);

		// Display Minimum Volume Size
		DefaultTextField txtMinVolumeSize = new DefaultTextField(
				Utilities.sizeToString(m_minVolumeSize));
		txtMinVolumeSize.setEditable(false);
		Utilities.constrain(txtMinVolumeSize, mainPanel, 0, gridy++,
				java.awt.GridBagConstraints.WEST,
				java.awt.GridBagConstraints.HORIZONTAL, new Insets(3, 20, 0, 0),
				1, 1, 1, 1);

		// Label System Volume Size on the new Client
		CommonLabel lblNewSystemVolumeSize = new CommonLabel(
				LBc_NewSystemVolumeSize);
		Utilities.constrain(lblNewSystemVolumeSize, mainPanel, 0, gridy++,
				java.awt.GridBagConstraints.WEST,
				java.awt.GridBagConstraints.NONE,
				new Insets(10, 20, 0, 0), 1, 0, 1, 1);

		// Editable TextField for System Volume Size on the new Client
		m_sizeUnit = Utilities.getUnit(m_vol.getLength());
		// The field shows the current length in the unit chosen here. Whatever the user types is
		// read back in this same unit, shown by the label beside the field.
		m_txtNewSystemVolumeSize = new CommonTextField(Utilities.sizeToString(
				m_vol.getLength(), m_sizeUnit));
		m_txtNewSystemVolumeSize.addValidator(Utilities.getFloatValidator());
		lblNewSystemVolumeSize.setLabelFor(m_txtNewSystemVolumeSize);
		Utilities.constrain(m_txtNewSystemVolumeSize, mainPanel, 0, gridy++,
				java.awt.GridBagConstraints.WEST,
				java.awt.GridBagConstraints.HORIZONTAL, new Insets(3, 20, 0, 0),
				1, 1, 1, 1);

		// Label showing the size unit, placed beside the size field
		CommonLabel lblSizeUnit = new CommonLabel(Utilities
				.unitToString(m_sizeUnit));
		// Step back one row so the unit label sits in column 1 beside the size field. The next
		// line restores the row counter.
		gridy--;
		Utilities.constrain(lblSizeUnit, mainPanel, 1, gridy,
				java.awt.GridBagConstraints.WEST,
				java.awt.GridBagConstraints.NONE,
				new Insets(0, 0, 0, 20), 0, 1, 1, 1);

		gridy++;

		// Button Panel
		southPanel = new AnimationStatusButtonPanel();
		southPanel.addActionListener(this);
		setDefaultButton(southPanel
				.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
		Utilities.constrain(southPanel, mainPanel, 0, gridy++,
				java.awt.GridBagConstraints.SOUTHEAST,
				java.awt.GridBagConstraints.SOUTHEAST,
				new Insets(20, 20, 5, 20), 0, 0, 2, 1);

		getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

	}

	/**
	 * This function starts the progress of the status bar.
	 */
	private void startProgressStatus() {
		southPanel.start();
		blockInput(true);
	}

	/**
	 * This function stops the progress status bar. To restart progress again
	 * you need to call startProgressStatus();
	 */
	private void stopProgressStatus() {
		southPanel.stop();
		allowInput();
	}

	//
	// Lazily obtains the config portal and registers the model listener
	//
	void createClientConfigPortalAndAddListener() {
		// The portal is fetched and the listener added only on the first submit, so pressing OK
		// again does not register a duplicate listener.
		if (m_bmrConfigPortal == null) {
			m_bmrConfigPortal = m_editConf.getConfigPortal();
			m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
			m_bmrConfigPortal.addClientConfigurationModelListener(
					m_bmrConfigModelAdapter);
		}
	}

	/**
	 * Function to handle events for this dialog
	 */
	public void actionPerformed(ActionEvent e) {
		// Check if OK button is pressed
		if (e.getActionCommand().equals(BT_OK)) {

			// If old and new values are equal then Cancel dialog
			// If Size value is blank or invalid then display Error
			// Else Do the needful
			if (m_txtNewSystemVolumeSize != null) {

				// The text is compared with the current length formatted the same way. An
				// unchanged value closes the dialog without calling the portal.
				if (m_txtNewSystemVolumeSize.getText().equals(
						Utilities.sizeToString(m_vol.getLength(), m_sizeUnit))) {
					dispose();
				} else {
					// The separator comes from the default locale. Text holding it more than once,
					// such as "1.2.3", is rejected as invalid.
					char decSeparator = new DecimalFormatSymbols()
							.getDecimalSeparator();
					if ((m_txtNewSystemVolumeSize.getText() == null)
							|| ((m_txtNewSystemVolumeSize.getText().length() == 0))
							|| ((m_txtNewSystemVolumeSize.getText().indexOf(
									decSeparator) != m_txtNewSystemVolumeSize
									.getText().lastIndexOf(decSeparator)))) {
						showMessageDialog(ERROR_EnterValidVolumeSize);
						return;
					}

					// Conver value entered by user in terms of Bytes
					Number creationSize;
					try {
						// A parse failure becomes 0, which then fails the minimum-size check
						// unless the minimum is 0 or less.
						creationSize = NumberFormat.getInstance().parse(
								m_txtNewSystemVolumeSize.getText());
					} catch (ParseException exc) {
						Debug
								.println("VolumeSizeChangeDialog-> actionPerformed(): ParseException: "
										+ m_txtNewSystemVolumeSize.getText());
						creationSize = new Integer(0);
					}
					double size = creationSize.doubleValue();

					m_newVolumeSize = Utilities.convertSizeToBytes(size,
							Utilities.unitToString(m_sizeUnit));

					// A size equal to the minimum is accepted.
					if (m_minVolumeSize > m_newVolumeSize) { // Display Error:
																// Size enetered
																// is less than
																// the minimum
																// size required
						showMessageDialog(ERROR_ChangeSizeCriteriaFailed);
						return;
					} else {
						// Create the Attribute Vector to pass to the BMR Config
						// portal
						DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
						changePropArgSupplier.setEditableConfig(m_editConf
								.getConfig());
						changePropArgSupplier.setResource(m_vol);
						changePropArgSupplier.setResourceName(m_vol.getName());
						changePropArgSupplier.setResourceType("volume");

						Vector vecAttributes = new Vector();
						// The attribute is sent as a quoted pair with spaces around it, for
						// example  "length=1073741824" .
						vecAttributes.add(new String(" \"length="
								+ m_newVolumeSize + "\" "));
						changePropArgSupplier.setAttributes(vecAttributes);

						// Invoke Change Properties
						createClientConfigPortalAndAddListener();
						// Input is blocked before the call. The adapter unblocks it on success or
						// on a portal exception.
						startProgressStatus();
						m_bmrConfigPortal.changeResourceAttributes(
								changePropArgSupplier, m_bmrConfigModelAdapter);
					}
				}
			}

		} else if (e.getActionCommand().equals(BT_Cancel)) { // If Cancel Button
															// is
															// pressed
			// Cancel dialog
			dispose();

		} else if (e.getActionCommand().equals(BT_Help)) // If Help Button is
															// pressed
		{
			// Display help topic
			Util.showHelpTopic("Bmr", "BMRSystemVolumeSizeChangeDialog",
					Util.getWindow(this));
		}
	}

	//
	// inner class to handle config model events for this dialog
	//
	class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {
		/**
		 * Method is inovked when a property of a resource has successfully been
		 * changed. This method is overriden in order to stop the progress
		 * status dialog and close down the Change Properties dialogue.
		 * 
		 * @param event
		 *            the event object that describes this method invocation
		 */
		public void clientConfigChanged(BMRConfigChangeModelEvent event) {
			// Check of the source is same as the source for hsi dailog
			if (m_vol != null) {
				// Only a change triggered by this same volume object, compared by identity, closes
				// the dialog.
				if (event.getTrigger() == m_vol) {
					stopProgressStatus();
					dispose();
				}
			}
		}

		/**
		 * Reports the portal error, restores the old size value and
		 * re-enables input.
		 */
		public void portalException(PortalExceptionEvent event) {
			// On failure the dialog stays open: the old size is restored and input is enabled
			// again.
			Utilities.handlePortalException(event, getDialog());
			m_txtNewSystemVolumeSize.setText(Utilities.sizeToString(
					m_vol.getLength(), m_sizeUnit)); // Reset old value
			setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			stopProgressStatus(); // Enable the Cancel button
		}
	}

	public void dispose() {
		// The adapter is removed only if a submit ever registered it.
		if (m_bmrConfigPortal != null) {
			m_bmrConfigPortal
					.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
		}
		super.dispose();
	}

	/**
	 * Method to return its own dialog.
	 */
	public CommonDialog getDialog() {
		return this;
	}

	/**
	 * Function to display the Error message and then position on the Input
	 * field
	 */
	private void showMessageDialog(String displayMsg) {

		AttentionDialog.showMessageDialog(this, // Parent dialog
				displayMsg, // Message string
				DG_BMRMgt, // Title
				0 // Buttons
		);
		// After any error the user's entry is discarded and the current size is shown again.
		m_txtNewSystemVolumeSize.setText(Utilities.sizeToString(m_vol
				.getLength(), m_sizeUnit)); // Reset old value

		m_txtNewSystemVolumeSize.requestFocus(); // Set focus to the Size
													// TextField
		return;
	}
}
