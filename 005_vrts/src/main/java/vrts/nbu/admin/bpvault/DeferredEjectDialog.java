/*
 * Runs a modeless dialog that starts a deferred eject of vault media for all vaults, for one
 * vault, or for one profile session, and previews what would be ejected. The constructor builds
 * the widgets first. showDialog then fetches vault names and profile triplets from the vault
 * portal, and initialize fills the combo boxes and applies the mode only if showDialog succeeds.
 * One EventHandler handles every button, radio button and profile-combo action. A preview fills a
 * table of profile/session rows, and selecting a row fills a second table with that row's media
 * IDs. isDialogValid_ gates setVisible, so a dialog that failed its checks stays hidden.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.vault.builder.VaultBpcdCommandBuilder;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewCommandOutput;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParamData;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Implements the two constant interfaces so that labels, messages, mode strings and column headers
 * can be used unqualified.
 */
public class DeferredEjectDialog extends CommonBaseDialog implements VaultConstants,
		LocalizedConstants {
	/**
	 * Expected to be "ALL_VLTS", "A_VLT" or "A_SSN", as tested in showDialog and initialize; any
	 * other value selects no radio button.
	 */
	String mode_;

	/**
	 * Profile triplet preselected in A_SSN mode; showDialog rejects the dialog if it is not among
	 * the fetched triplets. It is "" when a shorter constructor is used.
	 */
	String triplet_;

	/**
	 * Vault name preselected in A_VLT and A_SSN modes; in A_VLT mode it must appear in the fetched
	 * vault names.
	 */
	String vname_;

	/**
	 * These three buttons share buttonGroup_, so exactly one can be selected. The selection
	 * decides which combos are enabled and which flags go into EjectCommandParameter.
	 */
	JRadioButton ejectAllVaults_, ejectAVault_, ejectASession_;

	ButtonGroup buttonGroup_;

	CommonLabel vaultNameLabel_;

	LightComboBox vaultName_;

	CommonLabel profileNameLabel_;

	LightComboBox profileName_;

	CommonLabel sessionIDLabel_;

	LightComboBox sessionID_;

	JCheckBox generateReports_;

	CommonImageButton ejectButton_, cancelButton_, helpButton_;

	CommonImageButton previewButton_;

	/**
	 * Kept so that setPreviewTitle can retitle the preview panel after each preview.
	 */
	TitledBorder previewBorder_ = null;

	String previewTitle_ = LBc_EJECT_PREVIEW;

	JVTable previewTable_ = null;

	JVTable mediaIDTable_ = null;

	/**
	 * Holds the preview rows; selecting a row there refills mediaIDTableModel_.
	 */
	PreviwTableModel previewTableModel_ = null;

	MediaIDTableModel mediaIDTableModel_ = null;

	CommonLabel totalMediaLabel_;

	CommonTextField totalMedia_;

	String columnNames[] = { CH_Profile_Name, CH_SessionID,
			CH_Num_Media_To_Eject };

	String columnNames1[] = { CH_MediaID };

	EventHandler eventHandler_ = null;

	VaultBaseMgmt vaultBaseMgmt_;

	/**
	 * Cleared by showDialog on any failed check; setVisible consults it.
	 */
	boolean isDialogValid_ = true;

	VaultDataManager vdm_ = null;
	
	/**
	 * showDialog assigns both arrays before it returns true, and initialize reads them only in
	 * that case.
	 */
	String[] vaultNames, profileTriplets;

	public DeferredEjectDialog(String title, VaultBaseMgmt vaultBaseMgmt,
			String mode, String vname) {
		// Passes "" as the triplet, which only matters in A_SSN mode.
		this(title, vaultBaseMgmt, mode, "", vname);
	}

	public DeferredEjectDialog(String title, VaultBaseMgmt vaultBaseMgmt,
			String mode) {
		this(title, vaultBaseMgmt, mode, "", "");
	}

	public DeferredEjectDialog(String title, VaultBaseMgmt vaultBaseMgmt,
			String mode, String triplet, String vname) {
		// The base dialog is modeless, so the management frame stays usable while this dialog is
		// open.
		super(vaultBaseMgmt.getFrame(), title, false, /* modeless */
		null);
		mode_ = mode;
		triplet_ = triplet;
		vname_ = vname;
		vaultBaseMgmt_ = vaultBaseMgmt;
		vaultBaseMgmt_.setSelectedMgmtObject();
		// Must exist before addComponents, which registers it on every button.
		eventHandler_ = new EventHandler();
		addComponents();
		// When showDialog fails, the combos stay empty and isDialogValid_ blocks any later
		// setVisible.
		if (showDialog())
			initialize();
	}

	/**
	 * Builds the whole widget tree without touching server data. The "col, row, col, row" strings
	 * index into the size arrays, where index 0 and the last index are the border. For example, in
	 * runEjectSize, column 1 holds the radio buttons, column 2 is a fixed 15 indent and column 3
	 * holds the labels and combos.
	 */
	private void addComponents() {
		double border = 10;
		double gap = -1;
		double def = -2;
		Dimension d;

		ejectAllVaults_ = new JRadioButton(RB_EJECT_ALL_VAULTS);
		ejectAllVaults_.addActionListener(eventHandler_);
		ejectAVault_ = new JRadioButton(RB_EJECT_A_VAULT);
		ejectAVault_.addActionListener(eventHandler_);
		ejectASession_ = new JRadioButton(RB_EJECT_A_SESSION);
		ejectASession_.addActionListener(eventHandler_);
		buttonGroup_ = new ButtonGroup();
		buttonGroup_.add(ejectAllVaults_);
		buttonGroup_.add(ejectAVault_);
		buttonGroup_.add(ejectASession_);

		vaultNameLabel_ = new CommonLabel(LBc_VAULT_NAME);
		vaultName_ = new LightComboBox();
		// Editable, so the user can type a value that is not in the list; validateDialog checks
		// whatever text is selected or typed.
		vaultName_.setEditable(true);
		d = new Dimension(vaultName_.getPreferredSize());
		// Fixes the width at 250 and keeps the combo's own preferred height.
		d.width = 250;
		vaultName_.setPreferredSize(d);

		profileNameLabel_ = new CommonLabel(LBc_PROFILE_NAME);
		profileName_ = new LightComboBox();
		profileName_.setEditable(true);
		d = new Dimension(profileName_.getPreferredSize());
		d.width = 250;
		profileName_.setPreferredSize(d);

		sessionIDLabel_ = new CommonLabel(LBc_SESSION_ID);
		sessionID_ = new LightComboBox();
		sessionID_.setEditable(true);
		d = new Dimension(sessionID_.getPreferredSize());
		d.width = 250;
		sessionID_.setPreferredSize(d);

		JPanel runEjectPanel = new JPanel();
		runEjectPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), LBc_RUN_EJECT));
		double runEjectSize[][] = { { border, def, 15, gap, border },
				{ border, def, def, def, def, def, def, def, border } };
		TableLayout runEjectLayout = new TableLayout(runEjectSize);
		runEjectPanel.setLayout(runEjectLayout);
		runEjectPanel.add(ejectAllVaults_, "1, 1, 1, 1");
		runEjectPanel.add(ejectAVault_, "1, 2, 1, 2");
		runEjectPanel.add(vaultNameLabel_, "3, 2, 3, 2");
		runEjectPanel.add(vaultName_, "3, 3, 3, 3");
		runEjectPanel.add(ejectASession_, "1, 4, 1, 4");
		runEjectPanel.add(profileNameLabel_, "3, 4, 3, 4");
		runEjectPanel.add(profileName_, "3, 5, 3, 5");
		runEjectPanel.add(sessionIDLabel_, "3, 6, 3, 6");
		runEjectPanel.add(sessionID_, "3, 7, 3, 7");

		ejectButton_ = new CommonImageButton(BT_Eject);
		ejectButton_.addActionListener(eventHandler_);
		cancelButton_ = new CommonImageButton(BT_Cancel);
		cancelButton_.addActionListener(eventHandler_);
		helpButton_ = new CommonImageButton(BT_Help);
		helpButton_.addActionListener(eventHandler_);

		previewButton_ = new CommonImageButton(BT_GetPreview);
		previewButton_.addActionListener(eventHandler_);

		// Only Eject, Cancel and Help go into the button panel; the preview button is placed
		// separately, beside the reports checkbox.
		Component components[] = new Component[3];
		components[0] = ejectButton_;
		components[1] = cancelButton_;
		components[2] = helpButton_;
		JPanel buttonPanel = createButtonPanel(components, 1);

		generateReports_ = new JCheckBox(CB_GENERATE_REPORTS);

		previewTableModel_ = new PreviwTableModel();
		mediaIDTableModel_ = new MediaIDTableModel();
		previewTable_ = new JVTable(previewTableModel_);
		// The model itself listens for selection changes, so picking a preview row refills the
		// media ID table.
		previewTable_.addListSelectionListener(previewTableModel_);
		previewTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Single selection, so valueChanged only ever has to handle one row.
		previewTable_.setMultipleSelectionAllowed(false);

		// A zero preferred size means the scroll panes ask for no space of their own; they get
		// only what the layout assigns.
		d = new Dimension(0, 0);
		JVScrollPane previewScrollPane = new JVScrollPane(previewTable_);
		previewScrollPane.setPreferredSize(d);
		FocusedLineBorder previewFocusedBorder = new FocusedLineBorder(
				getBackground(), previewTable_, previewScrollPane);
		previewScrollPane.setBorder(new CompoundBorder(previewFocusedBorder,
				BorderFactory.createEtchedBorder()));

		mediaIDTable_ = new JVTable(mediaIDTableModel_);
		mediaIDTable_
				.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		mediaIDTable_.setMultipleSelectionAllowed(false);

		JVScrollPane mediaIDScrollPane = new JVScrollPane(mediaIDTable_);
		mediaIDScrollPane.setPreferredSize(d);
		FocusedLineBorder mediaIDFocusedBorder = new FocusedLineBorder(
				getBackground(), mediaIDTable_, mediaIDScrollPane);
		mediaIDScrollPane.setBorder(new CompoundBorder(mediaIDFocusedBorder,
				BorderFactory.createEtchedBorder()));

		totalMediaLabel_ = new CommonLabel(LBc_TOTAL_MEDIA_EJECT);
		// Read-only field that shows the media count after a preview.
		totalMedia_ = new CommonTextField(10);
		totalMedia_.setEditable(false);
		totalMedia_.allowNumericOnly(true);
		totalMedia_.setHorizontalAlignment(SwingConstants.RIGHT);
		totalMedia_.setMargin(new Insets(2, 3, 2, 3));
		totalMedia_.setMinimumSize(totalMedia_.getPreferredSize());

		Insets insets = new Insets(0, 0, 0, 0);
		JPanel tempPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(tempPanel, totalMediaLabel_, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
				0, 0);
		GUIHelper.addTo(tempPanel, totalMedia_, 1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0);

		JPanel previewPanel = new JPanel();
		previewBorder_ = BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), LBc_EJECT_PREVIEW);
		previewPanel.setBorder(previewBorder_);
		// The preview table sits in column 1 and the media ID table in column 3. The total count
		// sits under the preview table in row 3.
		double previewSize[][] = { { border, gap, 10, 0.25, border },
				{ 5, gap, 5, def, 5 } };
		TableLayout previewLayout = new TableLayout(previewSize);
		previewPanel.setLayout(previewLayout);
		previewPanel.add(previewScrollPane, "1, 1, 1, 1");
		previewPanel.add(mediaIDScrollPane, "3, 1, 3, 1");
		previewPanel.add(tempPanel, "1, 3, 1, 3");

		JPanel northPanel = new JPanel();
		double northSize[][] = { { border, gap, 10, def, border },
				{ border, gap, 5, def, gap, border } };
		TableLayout northLayout = new TableLayout(northSize);
		northPanel.setLayout(northLayout);
		northPanel.add(runEjectPanel, "1, 1, 1, 1");
		northPanel.add(buttonPanel, "3, 1, 3, 1");
		northPanel.add(generateReports_, "1, 3, 1, 3");
		northPanel.add(previewButton_, "3, 3, 3, 3");
		// The preview panel spans columns 1 through 3, under both the run panel and the buttons.
		northPanel.add(previewPanel, "1, 4, 3, 4");

		setLayout(new BorderLayout());
		add(northPanel, BorderLayout.CENTER);
		pack();
	}

	/**
	 * Fills the combos from the arrays fetched by showDialog, loads the sessions for the profile
	 * that ends up selected, and then applies the mode. The profile listener is added only after
	 * filling, so the addItem calls do not trigger extra session fetches through EventHandler.
	 */
	private void initialize() {
		for (int i = 0; i < vaultNames.length; i++)
			vaultName_.addItem(vaultNames[i]);
		for (int i = 0; i < profileTriplets.length; i++)
			profileName_.addItem(profileTriplets[i]);

		// JComboBox selects the first item added, so this is the first triplet, or null if none
		// were fetched.
		String temp = (String) this.profileName_.getSelectedItem();
		try {
			String[] sessionIDs = this.vaultBaseMgmt_.getVaultPortal()
					.fetchTripletSessionListForDefEject(temp);
			for (int i = 0; i < sessionIDs.length; i++)
				sessionID_.addItem(sessionIDs[i]);
		} catch (PortalException pe) {
		}
		profileName_.addActionListener(eventHandler_);

		// In A_SSN mode, setSelectedItem on profileName_ runs after the listener is attached. That
		// fires EventHandler, which reloads the sessions for triplet_.
		if (mode_.equals("ALL_VLTS")) {
			// disable vault, profile triplet and sessioID
			ejectAllVaults_.setSelected(true);
			vaultName_.setEnabled(false);
			profileName_.setEnabled(false);
			sessionID_.setEnabled(false);
		} else if (mode_.equals("A_VLT")) {
			// disable profile triplet and sessioID drop down
			ejectAVault_.setSelected(true);
			vaultName_.setSelectedItem(vname_);
			profileName_.setEnabled(false);
			sessionID_.setEnabled(false);
		} else if (mode_.equals("A_SSN")) {
			// disable vault dropdwon
			ejectASession_.setSelected(true);
			vaultName_.setSelectedItem(vname_);
			vaultName_.setEnabled(false);
			profileName_.setSelectedItem(this.triplet_);
		}
		// Reports default to on in every mode.
		generateReports_.setSelected(true);
	}

	/**
	 * Fetches data and checks it against the mode, returning false with an error message at the
	 * first failed check. The checks are: the vault fetch fails, no vaults come back, the A_VLT
	 * vault is absent, or the A_SSN triplet is absent.
	 */
	private boolean showDialog() {
		// Stored here but not read anywhere else in this class.
		vdm_ = vaultBaseMgmt_.getVaultDataManager();

        try {
            vaultNames = vaultBaseMgmt_.getVaultPortal()
                    .fetchVaultNamesForDejEject();
        } catch (PortalException e) {
            isDialogValid_ = false;
            this.displayErrorMessage(this.ST_NO_SESSION_TO_EJECT);
            return false;
        }    	
		if (vaultNames==null || vaultNames.length == 0) {
			isDialogValid_ = false;
			this.displayErrorMessage(this.ST_NO_SESSION_TO_EJECT);
			return false;
		}

		if (mode_.equals("A_VLT") && !isValuePresent(vaultNames, vname_)) {
			isDialogValid_ = false;
			this.displayErrorMessage(SharedUtil.format(
					FMT_NO_SESSIONS_TO_EJECT_VAULT, vname_));
			return false;
		}

		// A failed triplet fetch is tolerated as an empty list. In A_SSN mode the presence check
		// below then fails.
		try {
			profileTriplets = vaultBaseMgmt_.getVaultPortal()
					.fetchAllProfileTripletsForDefEject();
		} catch (PortalException e) {
			profileTriplets = new String[0];
		}

		if (mode_.equals("A_SSN") && !isValuePresent(profileTriplets, triplet_)) {
			isDialogValid_ = false;
			this.displayErrorMessage(SharedUtil.format(
					FMT_NO_SESSIONS_TO_EJECT_PROFILE, triplet_));
			return false;
		}
		return true;
	}

	/**
	 * Linear search with value.equals, so value must be non-null; the constructors pass "" rather
	 * than null. An empty array gives false.
	 */
	private boolean isValuePresent(String values[], String value) {

		for (int i = 0; i < values.length; i++) {
			if (value.equals(values[i]))
				return true;
		}
		return false;
	}

	/**
	 * Dispatches on the event source. The if blocks are independent, but each source matches at
	 * most one of them.
	 */
	class EventHandler implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			// On a profile change, the session list is cleared only after the fetch succeeds, so a
			// PortalException keeps the old sessions.
			if (evt.getSource() == profileName_) {
				String temp = (String) profileName_.getSelectedItem();
				try {
					String[] sessionIDs = vaultBaseMgmt_.getVaultPortal()
							.fetchTripletSessionListForDefEject(temp);
					sessionID_.removeAllItems();
					for (int i = 0; i < sessionIDs.length; i++)
						sessionID_.addItem(sessionIDs[i]);
				} catch (PortalException pe) {
				}
			}

			if (evt.getSource() == ejectButton_) {
				doEject();
			}
			if (evt.getSource() == cancelButton_) {
				// Hides the dialog rather than disposing it.
				setVisible(false);
			}
			if (evt.getSource() == helpButton_) {
				String helpTopicId = "VaultDeferredEjectHelp";
				String helpSet = "Vault";
				Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(
						helpButton_));
			}
			if (evt.getSource() == previewButton_) {
				doPreview();
			}
			// Radio changes repeat the enablement rules that initialize applies for each mode.
			if (evt.getSource() == ejectAllVaults_
					&& ejectAllVaults_.isSelected()) {
				vaultName_.setEnabled(false);
				profileName_.setEnabled(false);
				sessionID_.setEnabled(false);
			}
			if (evt.getSource() == ejectAVault_ && ejectAVault_.isSelected()) {
				vaultName_.setEnabled(true);
				profileName_.setEnabled(false);
				sessionID_.setEnabled(false);
			}
			if (evt.getSource() == ejectASession_
					&& ejectASession_.isSelected()) {
				vaultName_.setEnabled(false);
				profileName_.setEnabled(true);
				sessionID_.setEnabled(true);
			}
		}
	}

	/**
	 * Hides the dialog in the same way as Cancel.
	 */
	public void okButton_clicked() {
		setVisible(false);
	}

	/**
	 * Overridden so that a dialog rejected by showDialog never becomes visible, whoever calls
	 * this.
	 */
	public void setVisible(boolean state) {
		if (isDialogValid_)
			super.setVisible(state);
	}

	/**
	 * Validates the input, then asks the server to start the eject. All three combo values are
	 * sent in every mode, along with the radio and reports flags. On success it shows a
	 * confirmation and hides the dialog. On a PortalException it shows the message and leaves the
	 * dialog open for another try.
	 */
	private void doEject() {
		if (validateDialog()) {
			Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
			Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			// Sets the wait cursor on the owner frame, not the dialog.
			vaultBaseMgmt_.getFrame().setCursor(WAIT_CURSOR);
			try { 
				ServerPortal serverPortal = PortalControl
						.getServerPortal(vaultBaseMgmt_
								.getUIArgumentSupplier());
				serverPortal.getVaultPortal().performVaultEject(
						new EjectCommandParameter(ejectAVault_.isSelected(),
								ejectASession_.isSelected(), generateReports_
										.isSelected(),
								(String) vaultName_.getSelectedItem(),
								(String) profileName_.getSelectedItem(),
								(String) sessionID_.getSelectedItem()),
								vaultBaseMgmt_.getUIArgumentSupplier().getServerName());
				vaultBaseMgmt_.getFrame().setCursor(DEFAULT_CURSOR);
						AttentionDialog
								.showMessageDialog(vaultBaseMgmt_.getFrame(),
										LocalizedConstants.ST_START_DEFERRED_EJECT_SUCESS,
										LocalizedConstants.TR_Vault_Mgr,
										1);
				
					this.setVisible(false);
			} catch (PortalException pe) {
				vaultBaseMgmt_.getFrame().setCursor(DEFAULT_CURSOR);
				this.displayErrorMessage(pe.getLocalizedMessage());
			}
			finally
	    	{
				// Restores the cursor on every exit path, including runtime exceptions not caught
				// above.
				vaultBaseMgmt_.getFrame().setCursor(DEFAULT_CURSOR);
	    	}
		}
	}

	/**
	 * Builds the preview command only to get its title, and sets that title before contacting the
	 * server, so the title changes even if the fetch fails. removeData runs before the fetch, so a
	 * failure leaves empty tables rather than stale ones.
	 */
	private void doPreview() {
		if (validateDialog()) {
			UIArgumentSupplier argumentSupplier = vaultBaseMgmt_
					.getUIArgumentSupplier();
			String hostName = argumentSupplier.getServerName();

			PreviewCommandOutput previewCommand = VaultBpcdCommandBuilder
					.buildVaultBpcdPreviewCommand(new EjectCommandParameter(
							ejectAVault_.isSelected(), ejectASession_
									.isSelected(), generateReports_
									.isSelected(), (String) vaultName_
									.getSelectedItem(),
							(String) profileName_.getSelectedItem(),
							(String) sessionID_.getSelectedItem()));

			previewTitle_ = previewCommand.getPreviewTitle();
			setPreviewTitle();

			try {
				previewTableModel_.removeData();
				ServerPortal serverPortal = PortalControl
						.getServerPortal(vaultBaseMgmt_
								.getUIArgumentSupplier());
				PreviewOutputParameter parameter = serverPortal
						.getVaultPortal().performVaultPreview(hostName,
								new EjectCommandParameter(ejectAVault_
										.isSelected(), ejectASession_
										.isSelected(), generateReports_
										.isSelected(), (String) vaultName_
										.getSelectedItem(), (String) profileName_
										.getSelectedItem(),
										(String) sessionID_.getSelectedItem()));

				if (parameter != null) {
					previewTableModel_.addData(parameter.getTableData());
					// The total is the size of getUniqueMediaIds(), not a sum of per-row counts.
					// For example, rows listing media {A,B} and {B,C} give 3.
					totalMedia_.setText(Integer.toString(parameter
							.getUniqueMediaIds().size()));
				}
			} catch (PortalException pe) {
				// Status 227 gets a fixed message. Status 0 shows the exception text and prints
				// the stack trace. Any other code is appended to the message, so status 5 shows
				// the message followed by "5".
				if (pe.getStatusCode() == 227)
					this.displayErrorMessage(ST_NO_PREVIEW_AVAILABLE);
				else if (pe.getStatusCode() == 0) {
					this.displayErrorMessage(pe.getLocalizedMessage());
					pe.printStackTrace();
				} else
					this.displayErrorMessage(ST_NO_PREVIEW_AVAILABLE
							+ pe.getStatusCode());
			}
		}
	}

	private void setPreviewTitle() {
		previewBorder_.setTitle(previewTitle_);
		// Repaints so that the changed border title appears at once.
		this.repaint();
	}

	/**
	 * Checks only the inputs that the selected radio button uses; all vaults needs nothing. For a
	 * session, the profile must split into exactly three tokens. Tokens 2 and 3 must pass the
	 * character check, and the session ID must be digits once any "(" suffix is removed.
	 */
	private boolean validateDialog() {
		CharValidator charValidator = new CharValidator(VALID_CHAR_STRING,
				VALID_FIRST_CHAR_STRING);
		if (ejectAllVaults_.isSelected()) {

		} else if (ejectAVault_.isSelected()) {
			String vaultName = (String) vaultName_.getSelectedItem();
			if (vaultName == null || vaultName.trim().length() <= 0) {
				this.displayErrorMessage(ST_SELECT_VAULT_NAME);
				return false;
			}
			if (!charValidator.isValid(vaultName)) {
				this.displayErrorMessage(ST_VAULT_NAME_INVALID);
				return false;
			}
		} else if (ejectASession_.isSelected()) {
			String profileName = (String) profileName_.getSelectedItem();
			String sessionID = (String) sessionID_.getSelectedItem();

			if (profileName == null || profileName.trim().length() <= 0) {
				this.displayErrorMessage(ST_SELECT_PROFILE_NAME);
				return false;
			}
			if (sessionID == null || sessionID.trim().length() <= 0) {
				this.displayErrorMessage(ST_SELECT_SESSION_ID);
				return false;
			}
			// StringTokenizer treats a run of delimiters as one separator, so "m//p s" yields the
			// three tokens m, p and s.
			StringTokenizer tokenizer = new StringTokenizer(profileName,
					"/ \\");
			int tokenCount = tokenizer.countTokens();
			if (tokenCount == 3) {
				// the first part of the triplet is not validated
				String token = tokenizer.nextToken();
				token = tokenizer.nextToken();
				if (!charValidator.isValid(token)) {
					this.displayErrorMessage(ST_PROFILE_INVALID);
					return false;
				}
				token = tokenizer.nextToken();
				if (!charValidator.isValid(token)) {
					this.displayErrorMessage(ST_PROFILE_INVALID);
					return false;
				}
				CharValidator numericValidator = new CharValidator("0123456789");
				// drop any parenthesised suffix after the numeric session id
				int pos = sessionID.indexOf("(");
				// pos > 0 means "(" at index 0 is not stripped. For example, "12 (x)" becomes
				// "12", but "(12)" is kept whole and fails the digit check.
				if (pos > 0) {
					sessionID = sessionID.substring(0, pos).trim();
				}
				if (!numericValidator.isValid(sessionID, true)) {
					this.displayErrorMessage(ST_SESSION_ID_INVALID);
					return false;
				}
			} else {
				this.displayErrorMessage(ST_PROFILE_INVALID);
				return false;
			}
		}
		return true;
	}

	/**
	 * Pairs one row's cell vector with that row's media ID vector.
	 */
	class TableObject {
		private Vector data_ = null;

		private Vector mediaID_ = null;

		public TableObject(Vector data, Vector mediaId) {
			data_ = data;
			mediaID_ = mediaId;
		}

		Vector getRowData() {
			return data_;
		}

		Vector getMediaIDs() {
			return mediaID_;
		}
	}

	/**
	 * Fills the preview table from PreviewOutputParamData rows and keeps the source vector.
	 * Selection indexes map back into it because rows are added in the same order.
	 */
	class PreviwTableModel extends DefaultTableModel implements
			ListSelectionListener {
		Vector tableData_;

		public PreviwTableModel() {
			super(columnNames, 0);
		}

		/**
		 * Replaces all rows and clears the media table and total. If any rows exist, it selects
		 * the first, so valueChanged fills the media ID table without a click.
		 */
		void addData(Vector tableData) {
			tableData_ = tableData;
			removeData();
			int size = tableData_.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					PreviewOutputParamData tableObject = (PreviewOutputParamData) tableData_
							.get(i);
					addRow(tableObject.getRow());
				}
				int rows[] = new int[1];
				rows[0] = 0;
				previewTable_.setSelectedViewRows(rows);
			}
		}

		/**
		 * Removes rows from the last index down, so each removal leaves the lower indices valid.
		 * It also clears the media table and total, which doPreview relies on before fetching.
		 */
		private void removeData() {
			int rowCount = getRowCount();
			for (int i = rowCount - 1; i >= 0; i--)
				removeRow(i);
			mediaIDTableModel_.removeData();
			totalMedia_.setText("");
		}

		/**
		 * -1 means nothing is selected, and the media table is then left as it is.
		 */
		public void valueChanged(ListSelectionEvent e) {
			int selected = previewTable_.getSelectedRow();
			if (selected != -1) {
				PreviewOutputParamData tableObject = (PreviewOutputParamData) tableData_
						.get(selected);
				mediaIDTableModel_.addData(tableObject.getMediaIds());
			}
		}

		/**
		 * Preview cells are display-only.
		 */
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * Single-column table listing the media IDs of the selected preview row.
	 */
	class MediaIDTableModel extends DefaultTableModel {

		public MediaIDTableModel() {
			super(columnNames1, 0);
		}

		/**
		 * Always replaces the current contents; a null or empty vector leaves the table empty.
		 */
		void addData(Vector mediaIDs) {
			removeData();
			if (mediaIDs != null) {
				int size = mediaIDs.size();
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						Object[] temp = new Object[1];
						temp[0] = mediaIDs.get(i);
						addRow(temp);
					}
				}
			}
		}

		/**
		 * Removes rows from the last index down, for the same reason as in the preview model.
		 */
		private void removeData() {
			int rowCount = getRowCount();
			for (int i = rowCount - 1; i >= 0; i--)
				removeRow(i);
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
}
