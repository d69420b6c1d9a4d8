package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.policymgmt.common.DRMethodValidationProvider;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidator;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.utilities.SharedUtil;

/**
 * Page that determines rules for validation of disaster recovery method.
 */

public class BPMWizCatDRMethodPage extends BackupPoliciesWizardPage implements
		BrowseInterface {
	protected HelpTopicInfo helpTopicInfo_ = null;

	private JVLabel pathLabel_;
	private CommonTextField pathTextField_;
	private JVLabel logonLabel_;
	private JTextField logonTextField_;
	private CommonImageButton browseFileButton;
	private BrowseDialog browseDialog = null;
	private JVLabel passwordLabel_;
	private JPasswordField passwordField_;
	private BusyAnimation busyAnimation_;
	/**
	 * One-shot flag. Successful validation sets it, and the re-clicked Next consumes it in
	 * canShowNext, so every later Next validates again, even with an unchanged path.
	 */
	private boolean validated_ = false;
	private boolean validationInProgress_ = false;

	/**
	 * Constructor
	 * 
	 * @param panelID
	 *            The id of this panel.
	 * @param wizard
	 *            The wizard which manages this panel.
	 */
	public BPMWizCatDRMethodPage(int panelID, BackupPoliciesWizard wizard) {
		super(panelID, wizard);

		// add a header
		int gridy = addHeader(LocalizedString.WIZ_DR_METHOD_HEADER,
				LocalizedString.WIZ_DR_METHOD_SUB_HEADER);

		Insets insets = new Insets(20, 10, 20, 10);
		gridy++;
		JPanel formPanel = new JPanel(new GridBagLayout());
		JPanel textPanel = createInfoPanel();
		JPanel diskPanel = createDiskPanel();
		GUIHelper.addTo(this, formPanel, 0, gridy, 18, 1, insets,
				1.0, 1.0, 0, 0);

		insets = new Insets(0, 5, 5, 5);
		GUIHelper.addTo(formPanel, diskPanel, 0, -1, 18, 2, insets,
				1.0, 1.0, 1, 1);

		GUIHelper.addTo(formPanel, textPanel, 0, -1, 15, 1,
				insets, 1.0, 0.0, 1, 1);
	}

	/**
	 * Used on wizard init or after reset.
	 * 
	 * @param title
	 *            Policy's name
	 * @param resources
	 *            DefaultPolicyResources object
	 */
	public void initializePage(String title, DefaultPolicyResources resources) {
	}

	/**
	 * Clears the fields of this panel.
	 */
	public void resetPage(String policyName) {
		// Clears all three fields. initializePage leaves them as they are.
		pathTextField_.setText(null);
		logonTextField_.setText(null);
		passwordField_.setText(null);
	}

	/**
	 * Determines which panel the next button on the parent BackupPoliciesWizard
	 * should display.
	 * 
	 * @return int The id of the next panel.
	 */
	public int getNextPanel() {
		// Fixed; it doesn't depend on anything entered on this page.
		return 9;
	}

	/**
	 * Fetches data from disaster recovery method panel
	 * 
	 * @return DisasterRecoveryInfo - disaster recovery information
	 * 
	 */
	public DisasterRecoveryInfo getDisasterRecoveryInfo() {
		// A new object is built from the current field contents on every call, and the password is
		// copied from its char array into a String.
		DisasterRecoveryInfo drInfo = new DisasterRecoveryInfo();
		drInfo.setAlternateLocation(pathTextField_.getText());
		drInfo.setLogon(logonTextField_.getText());
		drInfo.setPassword(new String(passwordField_.getPassword()));
		return drInfo;
	}

	/**
	 * Checks the path and lets the wizard move on only once the path has been
	 * validated.
	 * 
	 * @return boolean
	 */
	public boolean canShowNext() {
		String path = pathTextField_.getText();
		// Empty and illegal paths are rejected here before any server round trip. The text is
		// selected and focused so the user can retype it.
		if ((path == null) || (path.equals(""))) {
			// do not allow it to go to next page
			wizard.showErrorMessage(LocalizedString.DR_ERROR_EMPTY_PATH);
			pathTextField_.selectAll();
			pathTextField_.requestFocus();
			return false;
		}
		if (!Util.isLegalSUBUPath(path)) {
			wizard.showErrorMessage(vrts.nbu.admin.LocalizedConstants.ERR_Pathname_having_illegal_characters);
			pathTextField_.selectAll();
			pathTextField_.requestFocus();
			return false;
		}
		// If not yet verified, invoke validatePath() verifies path checks
		if (validated_) {
			validated_ = false;
			return true;
		} else if (validationInProgress_) {
			return false;
		} else {
			// Validation finishes later through the listener, so this call to canShowNext always
			// blocks the move.
			validatePath();
			return false;
		}
	}

	/**
	 * Returns the help topic
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (helpTopicInfo_ == null)
			helpTopicInfo_ = new HelpTopicInfo("Wizard", "HJIDD_CAT_RECOVERY");
		return helpTopicInfo_;
	}

	private JPanel createInfoPanel() {
		JPanel panel = new JPanel(new BorderLayout(5, 0));

		MultilineLabel infoLabel = new MultilineLabel(LocalizedString.WIZ_DR_INFO_TIP);
		Image infoBubble = SharedUtil.getImage(URLs.INFOBUBBLE_GIF);
		LightImageCanvas infoBubbleCanvas = new LightImageCanvas(infoBubble,
				this);

		// Wrap the info text to fit beside the bubble
		Insets insets = panel.getInsets();
		// Wraps the text beside the bubble. For example, a preferred width of 400, zero insets and
		// a 16-wide bubble give 400 - 0 - 0 - 16 - 5 = 379.
		int infoSize = getPreferredTextWidth() - insets.left - insets.right
				- infoBubbleCanvas.getSize().width - 5;
		infoLabel.setSize(infoSize, 1);

		panel.add("Center", infoLabel);
		panel.add("West", infoBubbleCanvas);

		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createBevelBorder(BevelBorder.LOWERED), BorderFactory
				.createEmptyBorder(5, 5, 5, 5)));

		return panel;
	}

	protected JPanel createDiskPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		pathTextField_ = new CommonTextField();
		pathLabel_ = new JVLabel(LocalizedString.DR_PATH_TEXT_LABEL);
		pathLabel_.setLabelFor(pathTextField_);
		logonTextField_ = new JTextField();
		logonLabel_ = new JVLabel(LocalizedString.DR_LOGON_TEXT_LABEL);
		logonLabel_.setLabelFor(logonTextField_);
		browseFileButton = new CommonImageButton(BROWSE_BUTTON);
		browseFileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new dialog is made on each click. For a modal dialog, setVisible returns only
				// after it closes, so it is disposed at once. A modeless one stays open and stays
				// referenced.
				browseDialog = new BrowseDialog(BPMWizCatDRMethodPage.this,
						wizard.getFrame());
				browseDialog.loadBrowsePanel();
				browseDialog.setVisible(true);
				if (browseDialog.isModal()) {
					browseDialog.dispose();
					browseDialog = null;
				}
			}
		});
		passwordField_ = new JPasswordField();
		// Sized to the browse button's preferred size.
		passwordField_.setPreferredSize(browseFileButton.getPreferredSize());
		passwordLabel_ = new JVLabel(LocalizedString.DR_PASSWORD_TEXT_LABEL);
		passwordLabel_.setLabelFor(passwordField_);
		Insets insets = new Insets(0, 5, 0, 5);
		GUIHelper.addTo(panel, pathLabel_, 0, 0, 18, 0, insets, 1.0, 1.0,
				1, 1);

		GUIHelper.addTo(panel, pathTextField_, 0, 1, 18, 1, insets,
				1.0, 1.0, 1, 1);

		GUIHelper.addTo(panel, browseFileButton, 1, 1, 18, 0, insets, 1.0, 1.0,
				1, 1);
		// place two labels on one row
		insets.top = 5;
		GUIHelper.addTo(panel, logonLabel_, 0, 2, 18, 0, insets, 1.0, 1.0,
				1, 1);
		insets.left = 5;
		GUIHelper.addTo(panel, passwordLabel_, 1, 2, 18, 0, insets, 1.0, 1.0,
				1, 1);
		insets.left = 5;
		insets.right = 10;
		insets.top = 0;
		GUIHelper.addTo(panel, logonTextField_, 0, 3, 18, 1, insets,
				1.0, 1.0, 1, 1);
		insets.left = 0;
		insets.right = 5;
		GUIHelper.addTo(panel, passwordField_, 1, 3, 18, 1, insets,
				1.0, 1.0, 1, 1);
		return panel;
	}

	/**
	 * busyAnimation_ is non-null only while the pane is showing, so repeated true calls don't add
	 * a second pane.
	 */
	private void showBusyAnimation(boolean busy) {
		if (busy) {
			if (busyAnimation_ == null) {
				busyAnimation_ = new BusyAnimation();
				busyAnimation_.setText(LocalizedString.DR_VALIDATING_DISK);
				busyAnimation_.showPane(this);
			}
		} else {
			if (busyAnimation_ != null) {
				busyAnimation_.hidePane();
				busyAnimation_ = null;
			}
		}
		// The whole page is disabled while busy and enabled again afterwards.
		this.setEnabled(!busy);
	}

	private void validatePath() {
		// Saved so that both callbacks can restore it. Both must also call allowInput, because
		// input stays blocked until one of them runs.
		final Cursor oldCursor = wizard.getCursor();

		wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		wizard.blockInput(true); // block the wizard from processing input
		showBusyAnimation(true);

		ClassConfigurationValidatorListener listener_ = new ClassConfigurationValidatorListener() {
			public void validationSucceeded() {
				validationInProgress_ = false;
				showBusyAnimation(false);
				validated_ = true;
				wizard.setCursor(oldCursor);
				wizard.allowInput(); // enable the wizard to process input
				// move on to the next page now that the path is validated
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						wizard.nextButton_clicked();
					}
				});
			}

			public void validationFailed() {
				validationInProgress_ = false;
				showBusyAnimation(false);
				validated_ = false;
				wizard.setCursor(oldCursor);
				wizard.allowInput();
			}

		};
		ClassConfigurationValidator validator_ = new ClassConfigurationValidator(wizard,
				listener_);
		DefaultPolicyResources resources = wizard.getPolicyResources();

		// Validates a snapshot of the current fields against the policy's server.
		validator_.validate(new DRMethodValidationProvider(
				getDisasterRecoveryInfo()), resources.getSubject(), resources
				.getServerName(), wizard.getPolicyName());

	}

	public void setAbsolutePath(String absolutePath) {
		pathTextField_.setText(absolutePath);
	}

	public void addPathsToList(Vector<String> vectorOfSelectedFilePaths) {
	}

	public String[] getClientList() {
		// Browsing is limited to the policy's server.
		String[] clientName = { wizard.getPolicyResources().getServerName() };
		return clientName;
	}

	/**
	 * provide the connection to the server
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return wizard.getUIArgumentSupplier();
	}

	public boolean isMultipleSelectionAllowed() {
		return false;
	}

	public String getCurrentDirectory() {
		// Trimmed here, whereas canShowNext checks the untrimmed text.
		return pathTextField_.getText().trim();
	}

	/**
	 * Returns whether or not the Browse dlg should retrieve files or paths
	 * only.
	 * 
	 * @return boolean whether or not to retrieve files or paths only.
	 */
	public boolean loadDirectoriesOnly() {
		// The browse dialog returns directories only, and one at a time.
		return true;
	}

}
