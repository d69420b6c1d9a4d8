/*
 * Swing panel for editing a policy's disaster-recovery settings: a path with a browse button, a
 * logon and a password, and an email address that can be switched off with a checkbox.
 * setDisasterRecoveryInfo loads a DisasterRecoveryInfo into the fields, and
 * getDisasterRecoveryInfo builds a new one from them. Edits to the text fields or the checkbox
 * send a ChangeEvent to registered ChangeListeners. validate first runs local checks, which move
 * focus and throw InvalidStateException. It then passes the values to a
 * ClassConfigurationValidator and shows a busy pane until the validator calls validationSucceeded
 * or validationFailed on this panel. Those callbacks pass the result on to the caller's listener.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidator;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.InitialPasswordField;
import vrts.shared.LocalizedConstants;

public class DisasterRecoveryMethodsPanel extends JPanel implements
		ClassConfigurationValidatorListener, BrowseInterface {
	/**
	 * Passed to the validator as the policy name, and null until setPolicyName is called.
	 */
	private String policyName_ = null;

	/**
	 * Supplies the subject and server name for validate and the server name for getClientList.
	 * Both use it without a null check, so it must be set before either runs.
	 */
	private DefaultPolicyResources policyResources_ = null;

	/**
	 * Non-null only while the busy pane is showing; showBusyAnimation relies on this so it never
	 * opens a second pane.
	 */
	private BusyAnimation busyAnimation_ = null;

	/**
	 * Listener for the validation now running. Each callback clears it after use, so a result is
	 * passed on once.
	 */
	private ClassConfigurationValidatorListener validatorListener_ = null;

	/**
	 * Guard that makes a second validate call return while a validation is still running.
	 */
	private boolean validationInProgress_ = false;

	private EventListenerList listenerList = new EventListenerList();

	/**
	 * Checked by every document and checkbox listener; while true they skip fireStateChanged.
	 */
	private boolean suppressChangeNotification_ = false;

	private JVLabel pathLabel_ = null;

	private JTextField pathTextField_ = null;
	
	private CommonImageButton browseFileButton;

	private JVLabel logonLabel_ = null;

	private JTextField logonTextField_ = null;

	private JVLabel passwordLabel_ = null;

	private InitialPasswordField passwordTextField_ = null;

	private JVCheckBox emailCheckBox_ = null;

	private JVLabel emailLabel_ = null;

	private JTextField emailTextField_ = null;
	
	private UIArgumentSupplier uiArg;
	
	
	private final int INFO_PANEL_INTERNAL_PADDING = 10;

	private final int INFO_PANEL_HORIZONTAL_MARGIN = 30;

	/**
	 * Both sub-panels must be built first because they create the field components that
	 * setDisasterRecoveryInfo and reset use. Both rows get weight 1.0, so they share any extra
	 * height.
	 */
	public DisasterRecoveryMethodsPanel(UIArgumentSupplier arg) {
		super(new GridBagLayout());
		uiArg = arg;
		JPanel requiredMethodsPanel = createRequiredMethodsPanel();
		JPanel optionalMethodsPanel = createOptionalMethodsPanel();
		Insets insets = new Insets(0, 0, 0, 0);
		GUIHelper.addTo(this, requiredMethodsPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1.0, 1.0,
				1, 1);
		GUIHelper.addTo(this, optionalMethodsPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1.0, 1.0,
				1, 1);

		setDisasterRecoveryInfo(null); // clears all fields.
	}

	public void setPolicyName(String policyName) {
		policyName_ = policyName;
	}

	public void setPolicyResources(DefaultPolicyResources policyResources) {
		policyResources_ = policyResources;
	}

	/**
	 * reset runs first, so a field the info leaves unset cannot keep an earlier value. The
	 * password text is never loaded; only the flag saying whether one is set reaches the field.
	 */
	public void setDisasterRecoveryInfo(DisasterRecoveryInfo info) {
		reset();
		if (info != null) {
			boolean hasEmail = info.isEmailAddressSet();
			pathTextField_.setText(info.getAlternateLocation());
			logonTextField_.setText(info.getLogon());
			passwordTextField_.setPasswordInitiallySet(info.isPasswordSet());
			setEmailEnabled(hasEmail);
			if (hasEmail) {
				emailCheckBox_.setSelected(true);
				emailTextField_.setText(info.getEmailAddress());
			} else {
				emailCheckBox_.setSelected(false);
			}
		}
	}

	/**
	 * Always returns a new object. If the password field was edited, the typed text is copied.
	 * Otherwise only its set flag is copied, so the field's text is not read.
	 */
	public DisasterRecoveryInfo getDisasterRecoveryInfo() {
		DisasterRecoveryInfo info = new DisasterRecoveryInfo();
		info.passwordCancelled();

		info.setEmailAddress(this.getEmail());
		info.setAlternateLocation(this.getPath());
		info.setLogon(this.getLogon());

		if (passwordTextField_.isPasswordModified()) {
			info.setPassword(new String(passwordTextField_.getPassword()));
		} else {
			info.setPasswordSet(passwordTextField_.isPasswordSet());
		}

		return info;
	}

	/**
	 * Returns null whenever the checkbox is cleared, even if the field still holds text.
	 */
	public String getEmail() {
		return (emailCheckBox_.isSelected()) ? (emailTextField_.getText())
				: (null);
	}

	public String getPath() {
		return pathTextField_.getText();
	}

	public String getLogon() {
		return logonTextField_.getText();
	}

	/**
	 * Defaults: email checkbox selected and enabled, every text field empty, no password flagged.
	 * These are the values areDefaultValuesSelected tests for.
	 */
	public void reset() {
		emailCheckBox_.setSelected(true);
		setEmailEnabled(true);
		pathTextField_.setText(null);
		logonTextField_.setText(null);
		passwordTextField_.setPasswordInitiallySet(false);
		emailTextField_.setText(null);
	}

	/**
	 * True when the checkbox is cleared, or when the text is not blank. For example, "  " with the
	 * box checked gives false.
	 */
	public boolean isEmailInValidState() {
		String email = emailTextField_.getText();
		return (!emailCheckBox_.isSelected())
				|| ((email != null) && (!email.trim().equals("")));
	}

	/**
	 * Logon and password must be both empty or both filled. An empty logon with password "p" gives
	 * false, logon "x" with an empty password gives false, and two empty fields give true.
	 */
	public boolean isUserPasswordValid() {
		String passwordString = passwordTextField_.getText();
		String userName = logonTextField_.getText();

		if (userName != null && userName.equals("") && passwordString != null
				&& !passwordString.equals("")) {
			return false;
		}
		if (userName != null && !userName.equals("") && passwordString != null
				&& passwordString.equals("")) {
			return false;
		}
		return true;
	}

	public void setEmailFocus() {
		emailTextField_.requestFocus();
		emailTextField_.selectAll();
	}

	/**
	 * Whitespace-only text such as "   " fails because it is trimmed before the comparison.
	 */
	public boolean isDiskInValidState() {
		String path = pathTextField_.getText();
		return (path.length() != 0) && (!path.trim().equals(""));
	}

	/**
	 * Delegates to Util.isLegalSUBUPath. checkIsInValidState runs it only after the emptiness
	 * checks pass.
	 */
	public boolean isDiskPathValid() {
		String path = pathTextField_.getText();
		return Util.isLegalSUBUPath(path);
	}

	public void setPathFocus() {
		pathTextField_.requestFocus();
		pathTextField_.selectAll();
	}

	public void setUserNameFocus() {
		logonTextField_.requestFocus();
	}

	public boolean isEmailSelected() {
		return emailCheckBox_.isSelected();
	}

	/**
	 * True straight after reset. Clearing the email checkbox makes it false, even when every field
	 * is empty.
	 */
	public boolean areDefaultValuesSelected() {
		boolean haveDefaults = true;
		haveDefaults &= isEmptyValue(getPath());
		haveDefaults &= isEmptyValue(getLogon());
		haveDefaults &= isEmailSelected();
		haveDefaults &= isEmptyValue(getEmail());
		return haveDefaults;
	}

	/**
	 * The local checks run before the in-progress guard, so even a repeated call can throw and
	 * move focus. This panel is handed to the validator as its listener, and the result comes back
	 * through validationSucceeded or validationFailed below.
	 */
	public void validate(ClassConfigurationValidatorListener listener,
			Window parentWindow) throws InvalidStateException {
		// Check the supplied values before starting the setup validation.
		this.checkIsInValidState();

		DisasterRecoveryInfo info = this.getDisasterRecoveryInfo();

		// A call that returns here never has its listener notified, because validatorListener_
		// still refers to the first caller.
		if (validationInProgress_) {
			return;
		}
		validationInProgress_ = true;
		showBusyAnimation(true);
		validatorListener_ = listener;

		ClassConfigurationValidator validator = new ClassConfigurationValidator(
				parentWindow, this);
		validator.validate(new DRMethodValidationProvider(info),
				policyResources_.getSubject(), policyResources_.getServerName(),
				policyName_);
	}

	/**
	 * Hides the busy pane, notifies the stored listener once, then clears the guard so a new
	 * validate can start.
	 */
	public void validationSucceeded() {
		showBusyAnimation(false);
		if (validatorListener_ != null) {
			validatorListener_.validationSucceeded();
			validatorListener_ = null;
		}
		validationInProgress_ = false;
	}

	/**
	 * Same sequence as validationSucceeded, but reports failure.
	 */
	public void validationFailed() {
		showBusyAnimation(false);
		if (validatorListener_ != null) {
			validatorListener_.validationFailed();
			validatorListener_ = null;
		}
		validationInProgress_ = false;
	}

	protected JPanel createRequiredMethodsPanel() {
		JPanel methodsPanel = new JPanel(new GridBagLayout());
		JPanel toDiskPanel = createToDiskPanel();
		Insets insets = new Insets(0, 0, 5, 0);
		GUIHelper.addTo(methodsPanel, toDiskPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1.0, 1.0,
				1, 1);
		insets.bottom = 0;
		return methodsPanel;
	}

	/**
	 * Grid: row 0 holds the path label across two columns, row 1 the path field and browse button,
	 * rows 2 and 3 the logon and password labels and fields side by side. The password field takes
	 * the browse button's preferred size, so both sit in the same column.
	 */
	protected JPanel createToDiskPanel() {
		pathTextField_ = new JTextField();
		pathLabel_ = new JVLabel(LocalizedString.DR_PATH_TEXT_LABEL);
		pathLabel_.setLabelFor(pathTextField_);

		logonTextField_ = new JTextField();
		logonLabel_ = new JVLabel(LocalizedString.DR_LOGON_TEXT_LABEL);
		logonLabel_.setLabelFor(logonTextField_);
		
		browseFileButton = new CommonImageButton(LocalizedConstants.BTe_Browse_Button);
		browseFileButton.addActionListener(new ActionListener() {
			// This panel is passed as the dialog's BrowseInterface. Its methods at the end of the
			// class supply the client list and starting directory, and setAbsolutePath writes the
			// chosen path into the path field.
			public void actionPerformed(ActionEvent e) {
				BrowseDialog browseDialog = new BrowseDialog((BrowseInterface)DisasterRecoveryMethodsPanel.this, 
						Util.getFrame(DisasterRecoveryMethodsPanel.this));
				browseDialog.loadBrowsePanel();
				browseDialog.setVisible(true);
				if(browseDialog.isModal()) { // a modal dialog has returned here, so release it
					browseDialog.dispose();
					browseDialog = null;
				}
	        }
		});

		passwordTextField_ = new InitialPasswordField();
		passwordTextField_.setPreferredSize(browseFileButton.getPreferredSize());
		passwordLabel_ = new JVLabel(LocalizedString.DR_PASSWORD_TEXT_LABEL);
		passwordLabel_.setLabelFor(passwordTextField_);

		JPanel toDiskPanel = new JPanel(new GridBagLayout());
		Insets insets = new Insets(5, 5, 5, 5);
		GUIHelper.addTo(toDiskPanel, pathLabel_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0,
				2, 1);
		insets.top = 0;
		GUIHelper.addTo(toDiskPanel, pathTextField_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0.0, 0.0,
				1, 1);
		GUIHelper.addTo(toDiskPanel, browseFileButton, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 1.0, 1.0,
				1, 1);
		insets.right = 0;
		GUIHelper.addTo(toDiskPanel, logonLabel_, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0,
				1, 1);
		insets.left = INFO_PANEL_INTERNAL_PADDING;
		insets.right = 5;
		GUIHelper.addTo(toDiskPanel, passwordLabel_, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0,
				1, 1);
		insets.left = 5;
		insets.right = 0;
		GUIHelper.addTo(toDiskPanel, logonTextField_, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1.0, 0.0,
				1, 1);
		insets.left = INFO_PANEL_INTERNAL_PADDING;
		insets.right = 5;
		GUIHelper.addTo(toDiskPanel, passwordTextField_, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1.0, 0.0,
				1, 1);

		// One listener is shared by the path, logon and password documents, so any edit in them
		// fires the same change notification.
		NotificationDocumentListener listener = new NotificationDocumentListener();
		pathTextField_.getDocument().addDocumentListener(listener);
		logonTextField_.getDocument().addDocumentListener(listener);
		passwordTextField_.getDocument().addDocumentListener(listener);

		return toDiskPanel;
	}

	protected JPanel createOptionalMethodsPanel() {
		emailCheckBox_ = new JVCheckBox(LocalizedString.DR_EMAIL_CHECKBOX_LABEL);
		emailTextField_ = new JTextField();

		emailLabel_ = new JVLabel(LocalizedString.DR_EMAIL_TEXT_LABEL);
		emailLabel_.setLabelFor(emailTextField_);

		JPanel optionalMethodsPanel = new JPanel(new GridBagLayout());

		Insets insets = new Insets(0, 0, 5, 0);

		// The indent lines the label and field up under the checkbox text. It is the
		// look-and-feel's icon width (10 if there is no icon) plus the text-icon gap. For example,
		// a 13-pixel icon with a 4-pixel gap gives an indent of 17.
		Icon checkBoxIcon = UIManager.getIcon("CheckBox.icon");
		int indent = ((checkBoxIcon == null) ? 10 : checkBoxIcon.getIconWidth());
		indent += UIManager.getInt("CheckBox.textIconGap");

		
		GUIHelper.addTo(optionalMethodsPanel, emailCheckBox_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0,
				0.0, 1, 1);
		insets.left = indent;
		GUIHelper.addTo(optionalMethodsPanel, emailLabel_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0,
				0.0, 1, 1);
		insets.bottom = 0;
		GUIHelper.addTo(optionalMethodsPanel, emailTextField_, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0,
				0.0, 1, 1);

		// Toggling enables or disables the email field but keeps its text; getEmail then returns
		// null while the box is cleared.
		emailCheckBox_.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setEmailEnabled(emailCheckBox_.isSelected());
				if (!suppressChangeNotification_) {
					fireStateChanged();
				}
			}
		});

		NotificationDocumentListener listener = new NotificationDocumentListener();
		emailTextField_.getDocument().addDocumentListener(listener);

		return optionalMethodsPanel;
	}

	/**
	 * Sets both editable and enabled, so a disabled field neither takes typing nor looks active.
	 */
	private void setEmailEnabled(boolean enabled) {
		emailLabel_.setEnabled(enabled);
		emailTextField_.setEditable(enabled);
		emailTextField_.setEnabled(enabled);
	}

	/**
	 * Creates at most one pane and drops the reference when hiding it. The panel's enabled flag is
	 * cleared while the pane shows.
	 */
	private void showBusyAnimation(boolean show) {
		if (show) {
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

		setEnabled(!show);
	}

	/**
	 * The order of the checks decides which error appears first: empty path, empty email, logon
	 * and password mismatch, then illegal path characters. Each check moves focus to the field
	 * concerned before throwing.
	 */
	private void checkIsInValidState() throws InvalidStateException {
		if (!isDiskInValidState()) {
			setPathFocus();
			throw new InvalidStateException(LocalizedString.DR_ERROR_EMPTY_PATH);
		} else if (!isEmailInValidState()) {
			setEmailFocus();
			throw new InvalidStateException(
					LocalizedString.DR_ERROR_EMPTY_EMAIL);
		} else if (!isUserPasswordValid()) {
			setUserNameFocus();
			throw new InvalidStateException(
					LocalizedString.DR_ERROR_PASSWORD);
		} else if (!isDiskPathValid()) {
			setPathFocus();
			throw new InvalidStateException(
					vrts.nbu.admin.LocalizedConstants.ERR_Pathname_having_illegal_characters);
		}
	}

	/**
	 * Whitespace counts as a value here, unlike in isDiskInValidState.
	 */
	private boolean isEmptyValue(String val) {
		return val == null || val.length() == 0;
	}

	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}

	/**
	 * Walks the class/listener pairs from the end, so the listener added last is notified first. A
	 * new ChangeEvent is made for each listener.
	 */
	protected void fireStateChanged() {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				ChangeEvent changeEvent = new ChangeEvent(this);
				((ChangeListener) listeners[i + 1])
						.stateChanged(changeEvent);
			}
		}
	}

	/**
	 * Insert, remove and attribute changes are all treated the same, as one state change.
	 */
	private class NotificationDocumentListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			if (!suppressChangeNotification_) {
				fireStateChanged();
			}
		}

		public void removeUpdate(DocumentEvent e) {
			if (!suppressChangeNotification_) {
				fireStateChanged();
			}
		}

		public void changedUpdate(DocumentEvent e) {
			if (!suppressChangeNotification_) {
				fireStateChanged();
			}
		}
	}

	@Override
	public void setAbsolutePath(String path) {
		pathTextField_.setText(path);
	}

	@Override
	public void addPathsToList(Vector<String> paths) {
		// not used here	
	}

	/**
	 * A single-element array holding the server name from the policy resources.
	 */
	@Override
	public String[] getClientList() {
		return new String[]{policyResources_.getServerName()};
	}

	@Override
	public boolean isMultipleSelectionAllowed() {
		return false;
	}

	@Override
	public String getCurrentDirectory() {
		// The trimmed path text is offered as the starting directory.
		return pathTextField_.getText().trim();
	}

	@Override
	public boolean loadDirectoriesOnly() {
		// Together with isMultipleSelectionAllowed, this limits browsing to choosing a single
		// directory.
		return true;
	}

	@Override
	public UIArgumentSupplier getUIArgumentSupplier() {
		return uiArg;
	}
}
