/*
 * Lets an administrator set the disaster recovery passphrase, with a second field to confirm it,
 * and sends the value to a security settings delegate. getDisplayComponent creates the root panel
 * and calls isDRCredentialsSet, which shows a busy pane and asks the delegate asynchronously. The
 * inner adapter receives the answer and stores whether a passphrase is already set. It then builds
 * the form on the first successful fetch, or refreshes the fields and warning text on later ones.
 * If the first fetch fails, a retry panel takes the place of the content. While the user types,
 * key and focus listeners revalidate both fields and enable Save only for two matching typed
 * entries of 8 to 20 characters.
 */
package vrts.nbu.admin.securitymgmt.securitysettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HyperTextLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.nbu.admin.icache.securitysettings.adapter.SecuritySettingsEvent;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class DisasterRecoverySettingsPanel implements LocalizedConstants, ActionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Supplies the frame used as the parent for the busy pane, the dialogs and the help window.
     */
    UIArgumentSupplier argumentSupplier = null;
    private JPanel rootPanel = null;
    private JVButton saveButton, cancelButton, helpButton;
    private JPasswordField passwordField = null, confirmPasswordField = null;
    // Placeholder shown in the fields when a passphrase is already set
    private final String DUMMY_PASSWORD = "        ";
    /**
     * Each flag is set by a keystroke in its field and cleared by resetFields. They tell typed
     * input apart from the placeholder, and a field only counts toward validation once its flag is
     * set.
     */
    private boolean passwordEntered = false, confirmPasswordEntered = false;
    private JLabel confirmPasswordErrorLabel = null;
    /**
     * Last state reported by the delegate. It decides between placeholder and empty fields and
     * picks the wording of the warning panel.
     */
    private boolean isPasswordAlreadySet = false;
    /**
     * Created on first use and shared by fetch and save requests, so one adapter handles every
     * delegate callback.
     */
    private ISecuritySettingsModelListener listener;
    private ISecuritySettingsDelegate securitySettingsDelegate = null;
    private BusyAnimation busyAnimation = null;
    /**
     * Set once the form has been built; portalException checks it so that a failure after that
     * point never swaps the form for the retry panel.
     */
    private boolean guiInitialized = false;
    /**
     * Set once the retry panel is showing, so repeated failed retries don't rebuild it.
     */
    private boolean retryGuiInitialized = false;
    /**
     * Inclusive bounds on the character count of each field. For example, 8 and 20 characters
     * pass, while 7 and 21 do not.
     */
    private final int MIN_PASSWORD_LENGTH = 8;
    private final int MAX_PASSWORD_LENGTH = 20;
    ImageIcon successIcon = new ImageIcon(vrts.nbu.admin.LocalizedConstants.URL_Gs_License_Active);
    ImageIcon failedIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed);
    private CommonLabel passwordStatusIcon = null, confirmPasswordStatusIcon = null;
    JPanel warningPanel = null;
    FontUIResource plainFont = null;
    /**
     * Kept as fields so updateWarningPanel can change their text after a later fetch or save
     * without rebuilding the panel.
     */
    JLabel header = null, drInfoLabel = null, drInfoLastBullet = null;

    public boolean isPasswordSet() {
        return isPasswordAlreadySet;
    }

    /**
     * Only creates the busy pane and looks up the delegate. The widgets are built later, when the
     * first fetch answers.
     */
    public DisasterRecoverySettingsPanel(UIArgumentSupplier argumentSupplier) {
        this.argumentSupplier = argumentSupplier;
        busyAnimation = new BusyAnimation();
        securitySettingsDelegate = PortalControl.getServerPortal(argumentSupplier).getSecuritySettingsDelegate();
    }

    /**
     * The button is created in createBottomPanel, so before the first successful fetch there is
     * nothing to focus.
     */
    public void setFocusOnSaveButton() {
        if (saveButton != null) {
            saveButton.requestFocusInWindow();
        }
    }

    /**
     * With a passphrase already set, both fields show the placeholder, so they look filled without
     * holding the real value. The placeholder never enables Save, because validation also requires
     * the entered flags.
     */
    private void setPasswordFields() {
        if (isPasswordSet()) {
            passwordField.setText(DUMMY_PASSWORD);
            confirmPasswordField.setText(DUMMY_PASSWORD);
        } else {
            passwordField.setText("");
            confirmPasswordField.setText("");
        }
    }

    /**
     * Called from the fetch callback. If rootPanel has not been created yet, nothing is built and
     * guiInitialized stays false, so the next fetch tries again.
     */
    private Component initializeDisasterRecoveryGUI() {
        if (rootPanel != null) {
            rootPanel.removeAll();

            // createPasswordPanel creates saveButton, so it must run before the requestFocus call
            // below.
            GUIHelper.addTo(rootPanel, createPasswordPanel(), 0, 0, 18, 0, new Insets(20, 40, 0, 0), 1.0, 0, 1, 1);

            rootPanel.setBackground(Color.WHITE);
            for (Component c : rootPanel.getComponents()) {
                c.setBackground(Color.WHITE);
            }
            saveButton.requestFocus();
            rootPanel.validate();
            guiInitialized = true;
        }
        return rootPanel;
    }

    /**
     * Shown when the first fetch fails. The Retry button calls isDRCredentialsSet, and a
     * successful answer then sees guiInitialized still false and builds the form over this panel.
     */
    private void showRetryPanel() {
        rootPanel.removeAll();

        ImageIcon icon = new ImageIcon(SharedUtil.getImage(URL_GF_warning));
        JLabel lbl = new JLabel(LB_Retry_DR_Settings);
        lbl.setBackground(Color.WHITE);
        JVButton retryBtn = new JVButton(LB_Retry_Btn);
        retryBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                isDRCredentialsSet();
            }
        });

        JPanel retryPanel = new JPanel(new GridBagLayout());
        retryPanel.setBorder(BorderFactory.createLineBorder(UIManager
                .getColor("List.selectionBackground")));
        retryPanel.setBackground(Color.WHITE);
        GUIHelper.addTo(retryPanel, new JVLabel(icon), 0, 0, GridBagConstraints.EAST, 0, new Insets(
                30, 30, 20, 0), 1, 1, 1, 1);
        GUIHelper.addTo(retryPanel, lbl, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(30, 10, 20, 30), 1, 1, 1, 1);
        GUIHelper.addTo(retryPanel, retryBtn, 0, 1, 2, 1, 0, 0, GridBagConstraints.CENTER, 0,
                new Insets(0, 0, 20, 0), 0, 0);

        GUIHelper.addTo(rootPanel, retryPanel, 0, 0, GridBagConstraints.CENTER, 0, new Insets(0, 0,
                0, 0), 0, 0, 1, 1);

        retryGuiInitialized = true;
        rootPanel.validate();
    }

    /**
     * Creates the root only once, but every call starts a new fetch and wraps the root in a new
     * scroll pane. The returned component stays empty until the callback fills the root.
     */
    public Component getDisplayComponent() {
        if (rootPanel == null) {
            rootPanel = new JPanel(new GridBagLayout());
            rootPanel.setBackground(Color.WHITE);
        }
        isDRCredentialsSet();
        return new JScrollPane(rootPanel);
    }

    /**
     * The header, body and last bullet depend on isPasswordSet and are stored for
     * updateWarningPanel. The method uses plainFont, which createPasswordPanel assigns before
     * calling it.
     */
    private JPanel createWarningPanel() {
        header = new JLabel(isPasswordSet() ? LB_Disaster_Recovery_Info_header
                : LB_Disaster_Recovery_Info_NotSet_header);

        warningPanel = new JPanel(new GridBagLayout());
        warningPanel.setBorder(BorderFactory.createLineBorder(UIManager
                .getColor("List.selectionBackground")));
        GUIHelper.addTo(warningPanel, new CommonLabel(new ImageIcon(
                vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GF_Drive_Details)), 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(22, 22, 0, 0),
                0, 1, 1, 1);

        GUIHelper.addTo(warningPanel, header, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(20, 10, 0, 10), 1, 0, 1, 1);

        drInfoLabel = new JLabel((isPasswordSet() ? LB_Disaster_Recovery_Info
                : LB_Disaster_Recovery_Info_NotSet));


        drInfoLabel.setFont(plainFont);
        GUIHelper.addTo(warningPanel, drInfoLabel, 0, 1, 2, 1, 0, 0, GridBagConstraints.WEST, 1,
                new Insets(0, 30, 0, 0), 0, 0);

        // A clickable link label sits between the body text and the last bullet, indented further
        // than both.
        GUIHelper
                .addTo(
                        warningPanel,
                        new HyperTextLabel(
                                "<HTML><U><A HREF='http://www.vendor.example/docs/000125933'>http://www.vendor.example/docs/000125933</A></U></HTML>"),
                        0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, 1, new Insets(0, 45, 0, 0), 0,
                        0);

        drInfoLastBullet = new JLabel(isPasswordSet() ? LB_Disaster_Recovery_Info_SetBullet
                : LB_Disaster_Recovery_Info_NotSetBullet);

        drInfoLastBullet.setFont(plainFont);
        // The negative top inset pulls the last bullet up towards the link row.
        GUIHelper.addTo(warningPanel, drInfoLastBullet, 0, 3, 2, 1, 0, 0, GridBagConstraints.WEST,
                1, new Insets(-15, 30, 20, 0), 0, 0);

        for (Component c : warningPanel.getComponents()) {
            c.setBackground(Color.WHITE);
        }

        return warningPanel;
    }

    /**
     * Stacks the warning panel, the bordered password panel and the button bar in rows 0 to 2. The
     * confirmation field starts disabled and the status icons start hidden. Listeners are attached
     * last, once every widget they touch exists.
     */
    private JPanel createPasswordPanel() {
        JPanel credentialsPanel = new JPanel(new GridBagLayout());

        JPanel passwordPanel = new JPanel(new GridBagLayout());

        passwordField = new JPasswordField(20);
        confirmPasswordField = new JPasswordField(20);
        confirmPasswordField.setEnabled(false);
        passwordField.setName("confirmPassphrase");
        passwordField.setName("passphrase");

        // The error label always keeps its place in the layout. It is hidden by painting it white
        // on the white background; showing an error means setting its text and a red foreground.
        confirmPasswordErrorLabel = new JLabel(LB_Disaster_Recovery_Mismatch);
        // The plain font keeps the label's default size, and the sub-title, rule, and warning
        // texts reuse it.
        plainFont = new FontUIResource("Dialog.plain", Font.PLAIN, confirmPasswordErrorLabel
                .getFont().getSize());
        confirmPasswordErrorLabel.setFont(plainFont);
        confirmPasswordErrorLabel.setForeground(Color.WHITE);

        // Depends on isPasswordAlreadySet, which the fetch callback assigns before it builds this
        // panel.
        setPasswordFields();

        passwordPanel.setBorder(BorderFactory.createLineBorder(UIManager
                .getColor("List.selectionBackground")));
        JVLabel passwordLabel = new JVLabel(LB_DR_Password);
        passwordLabel.setLabelFor(passwordField);
        JVLabel confirmaPasswordLabel = new JVLabel(LB_DR_Confirm_Password);
        confirmaPasswordLabel.setLabelFor(confirmPasswordField);
        confirmPasswordStatusIcon = new CommonLabel(successIcon);
        passwordStatusIcon = new CommonLabel(successIcon);
        confirmPasswordStatusIcon.setVisible(false);
        passwordStatusIcon.setVisible(false);

        Insets insets = new Insets(20, 45, 0, 45);
        GUIHelper.addTo(passwordPanel, new JLabel(LB_Disaster_Recovery_Title), 0, 0, 3, 1, 0, 0,
                GridBagConstraints.WEST, 1, insets, 0, 0);
        final JLabel drSubTitle = new JLabel(LB_Disaster_Recovery_Sub_Title);
        drSubTitle.setFont(plainFont);
        GUIHelper.addTo(passwordPanel, drSubTitle, 0, 1, 3, 1, 0, 0, GridBagConstraints.WEST, 1,
                insets, 0, 0);
        GUIHelper.addTo(passwordPanel, passwordLabel, 0, 2, 1, 1, 0, 0, GridBagConstraints.EAST, 0,
                new Insets(20, 45, 0, 0), 0, 0);
        JPanel passwordIconPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(passwordPanel, passwordIconPanel, 1, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.WEST, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(passwordIconPanel, passwordField, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.WEST, new Insets(20, 10, 0, 5), 0, 0);
        GUIHelper.addTo(passwordIconPanel, passwordStatusIcon, 1, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.EAST, new Insets(20, 0, 0, 0), 0, 0);
        GUIHelper.addTo(passwordPanel, confirmaPasswordLabel, 0, 3, 1, 1, 0, 0,
                GridBagConstraints.EAST, 0, new Insets(20, 45, 0, 0), 0, 0);
        JPanel confirmPassrowdIconPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(passwordPanel, confirmPassrowdIconPanel, 1, 3, 1, 1, 0, 0,
                GridBagConstraints.WEST, 0, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(confirmPassrowdIconPanel, confirmPasswordField, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.WEST, new Insets(20, 10, 0, 5), 0, 0);
        GUIHelper.addTo(confirmPassrowdIconPanel, confirmPasswordStatusIcon, 1, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.EAST, new Insets(20, 0, 0, 0), 0, 0);
        GUIHelper.addTo(passwordPanel, confirmPasswordErrorLabel, 1, 4, 2, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NORTH, new Insets(0, 10, 0, 0), 0, 0);
        JLabel drRuleLabel = new JLabel(LB_Disaster_Recovery_Rule);
        drRuleLabel.setFont(plainFont);
        GUIHelper.addTo(passwordPanel, drRuleLabel, 1, 5, 1, 1, 0, 0, GridBagConstraints.WEST, 1,
                new Insets(20, 10, 10, 20), 0, 0);

        for (Component c : passwordPanel.getComponents()) {
            c.setBackground(Color.WHITE);
        }

        GUIHelper.addTo(credentialsPanel, createWarningPanel(), 0, 0, 11, 1, new Insets(20, 20, 20,
                20), 1, 1, 1, 1);
        GUIHelper.addTo(credentialsPanel, passwordPanel, 0, 1, 11, 2, new Insets(0, 20, 0, 20), 1,
                0, 1, 1);
        GUIHelper.addTo(credentialsPanel, createBottomPanel(), 0, 2, 12, 0, new Insets(0, 0, 0, 0),
                1, 0, 1, 1);

        for (Component c : credentialsPanel.getComponents()) {
            c.setBackground(Color.WHITE);
        }

        // On focus loss with a passphrase set, an empty field and nothing typed, the placeholder
        // is restored; otherwise the field is validated with fromLostFocus true. On focus gain,
        // validation runs first and the placeholder is then cleared, so the user starts typing
        // into an empty field.
        passwordField.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
                if (isPasswordSet() && passwordField.getPassword().length == 0 && !passwordEntered) {
                    passwordEntered = false;
                    passwordField.setText(DUMMY_PASSWORD);
                } else {
                    comparePasswordsUpdateGUI(passwordField, true);
                }
            }

            public void focusGained(FocusEvent e) {
                comparePasswordsUpdateGUI(passwordField, false);
                if (!passwordEntered) {
                    passwordField.setText("");
                }
            }
        });

        // keyTyped sets the flag before keyReleased revalidates, so the check already counts the
        // new input.
        passwordField.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent event) {
                passwordEntered = true;
            }

            public void keyReleased(KeyEvent event) {
                comparePasswordsUpdateGUI(passwordField, false);
            }

            public void keyPressed(KeyEvent event) {
            }
        });

        // Works like the password field listener, except that the placeholder comes back only if
        // neither field has been typed into.
        confirmPasswordField.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
                if (isPasswordSet() && confirmPasswordField.getPassword().length == 0
                        && !confirmPasswordEntered && !passwordEntered) {
                    confirmPasswordEntered = false;
                    confirmPasswordField.setText(DUMMY_PASSWORD);
                } else {
                    comparePasswordsUpdateGUI(confirmPasswordField, true);
                }
            }

            public void focusGained(FocusEvent e) {
                comparePasswordsUpdateGUI(confirmPasswordField, false);
                if (!confirmPasswordEntered) {
                    confirmPasswordField.setText("");
                }
            }
        });

        confirmPasswordField.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent event) {
                confirmPasswordEntered = true;
            }

            public void keyReleased(KeyEvent event) {
                comparePasswordsUpdateGUI(confirmPasswordField, false);
            }

            public void keyPressed(KeyEvent event) {
            }
        });

        return credentialsPanel;
    }

    /**
     * Save is enabled only when both fields have equal length, each holds 8 to 20 typed
     * characters, and the arrays are equal. For example, "abcdefgh" in both fields enables Save.
     * "abcdefgh" with "abcdefg" disables it, but shows no error, since the confirmation is still a
     * prefix.
     */
    private void comparePasswordsUpdateGUI(Component comp, boolean fromLostFocus) {
        if (confirmPasswordField.getPassword().length == passwordField.getPassword().length) {
            if (confirmPasswordField.getPassword().length >= MIN_PASSWORD_LENGTH
                    && confirmPasswordField.getPassword().length <= MAX_PASSWORD_LENGTH
                    && confirmPasswordEntered
                    && passwordField.getPassword().length >= MIN_PASSWORD_LENGTH
                    && passwordField.getPassword().length <= MAX_PASSWORD_LENGTH
                    && passwordEntered) {
                if (Arrays.equals(confirmPasswordField.getPassword(), passwordField.getPassword())) {
                    // On focus loss a valid pair leaves the display and Save state as the last
                    // keystroke set them.
                    if (!fromLostFocus) {
                        saveButton.setEnabled(true);
                        confirmPasswordField.setEnabled(true);
                        confirmPasswordStatusIcon.setIcon(successIcon);
                        passwordStatusIcon.setIcon(successIcon);

                        confirmPasswordStatusIcon.setVisible(true);
                        passwordStatusIcon.setVisible(true);
                        confirmPasswordErrorLabel.setForeground(Color.WHITE);
                    }
                    return;
                }
            }
        }
        // The passwords are not a valid matching pair
        saveButton.setEnabled(false);

        // Password field cases: an empty field or one holding only the placeholder hides all
        // feedback and disables the confirmation. Typed input of 8 to 20 characters shows success
        // and enables the confirmation. More than 20 characters, say 21, shows the failed icon and
        // the red length message. Fewer than 8 characters hides the feedback.
        if (comp == passwordField) {
            if (passwordField.getPassword().length == 0 || !passwordEntered) {
                confirmPasswordErrorLabel.setForeground(Color.WHITE);
                confirmPasswordField.setEnabled(false);
                confirmPasswordStatusIcon.setVisible(false);
                passwordStatusIcon.setVisible(false);
            } else {
                if (passwordField.getPassword().length >= MIN_PASSWORD_LENGTH
                        && passwordField.getPassword().length <= MAX_PASSWORD_LENGTH
                        && passwordEntered) {
                    confirmPasswordField.setEnabled(true);
                    passwordStatusIcon.setIcon(successIcon);
                    passwordStatusIcon.setVisible(true);
                    confirmPasswordErrorLabel.setForeground(Color.WHITE);
                    // Rechecks the confirmation against the edited password, so shortening or
                    // changing the password shows a mismatch at once. An untyped confirmation is
                    // cleared to drop the placeholder.
                    matchPasswords();
                    if (!confirmPasswordEntered) {
                        confirmPasswordField.setText("");
                    }
                } else {
                    if (passwordField.getPassword().length > MAX_PASSWORD_LENGTH) {
                        passwordStatusIcon.setIcon(failedIcon);
                        passwordStatusIcon.setVisible(true);
                        confirmPasswordErrorLabel.setText(LB_Disaster_Recovery_Max_Password_Len_Exceed);
                        confirmPasswordErrorLabel.setForeground(Color.RED);
                        confirmPasswordField.setEnabled(false);
                        confirmPasswordStatusIcon.setVisible(false);
                    } else {
                        confirmPasswordField.setEnabled(false);
                        confirmPasswordStatusIcon.setVisible(false);
                        confirmPasswordErrorLabel.setForeground(Color.WHITE);
                        passwordStatusIcon.setVisible(false);

                        // If the password drops below 8 characters and the confirmation was never
                        // typed, the placeholder goes back into the disabled confirmation field.
                        if (!confirmPasswordEntered && isPasswordSet()) {
                            confirmPasswordStatusIcon.setVisible(false);
                            confirmPasswordField.setText(DUMMY_PASSWORD);
                        }
                    }
                }
            }
        } else if (comp == confirmPasswordField) {
            // Emptying the confirmation resets its flag, so a later focus loss can restore the
            // placeholder if the password was not typed either.
            if (confirmPasswordField.getPassword().length == 0) {
                confirmPasswordEntered = false;
                confirmPasswordStatusIcon.setVisible(false);
                confirmPasswordErrorLabel.setForeground(Color.WHITE);
            } else {
                matchPasswords();
            }
        }
    }

    // Checks whether the confirmation typed so far is a prefix of the password
    private void matchPasswords() {
        // For example, with password "secret12", the confirmation "sec" matches. "sex" fails at
        // index 2, and any confirmation longer than the password fails. The error only appears
        // once the user has typed in the confirmation.
        boolean isMatching = true;
        if (passwordField.getPassword().length >= confirmPasswordField.getPassword().length) {
            for (int i = 0; i < confirmPasswordField.getPassword().length; i++) {
                if (passwordField.getPassword()[i] != confirmPasswordField.getPassword()[i]) {
                    isMatching = false;
                    break;
                }
            }
        } else {
            isMatching = false;
        }
        if (!isMatching && confirmPasswordEntered) {
            // The text is set again because the length error path may have replaced it with the
            // max-length message.
            confirmPasswordErrorLabel.setText(LB_Disaster_Recovery_Mismatch);
            confirmPasswordErrorLabel.setForeground(Color.RED);
            confirmPasswordStatusIcon.setIcon(failedIcon);
            confirmPasswordStatusIcon.setVisible(true);
        } else {
            confirmPasswordStatusIcon.setVisible(false);
            confirmPasswordErrorLabel.setForeground(Color.WHITE);
        }

    }

    /**
     * All three buttons share this panel as their listener, and actionPerformed tells them apart
     * by event source. Save starts disabled until comparePasswordsUpdateGUI enables it.
     */
    private JPanel createBottomPanel() {
        JPanel buttonPanel = new JPanel(new GridBagLayout());

        buttonPanel.setBackground(Color.WHITE);
        saveButton = new JVButton(BT_Save);
        cancelButton = new JVButton(BT_Cancel);
        helpButton = new JVButton(BT_Help);
        saveButton.setName("saveButton");
        cancelButton.setName("cancelButton");
        helpButton.setName("helpButton");

        GUIHelper.addTo(buttonPanel, saveButton, 0, 0, 10, 2,
                new Insets(30, 0, 30, 10), 0, 0, 1, 1);
        GUIHelper.addTo(buttonPanel, cancelButton, 1, 0, 10, 2,
                new Insets(30, 0, 30, 10), 0, 0, 1, 1);
        GUIHelper.addTo(buttonPanel, helpButton, 2, 0, 10, 2, new Insets(30,
                0, 30, 30), 0, 0, 1, 1);

        saveButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        saveButton.setEnabled(false);

        return buttonPanel;
    }

    public void showHelp() {
        Util.showHelpTopic("Main",
                "HZIIDD_DISASTER_RECOVERY_VIEW",
                Util.getWindow(argumentSupplier.getFrame()));
    }

    /**
     * Save disables itself, sends the characters and resets the fields at once, without waiting.
     * The delegate's answer arrives later through the adapter, which updates isPasswordAlreadySet
     * and the fields again.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == saveButton) {
            saveButton.setEnabled(false);
            setDisasterRecoverySettings(passwordField.getPassword());
            resetFields();
        } else if (e.getSource() == cancelButton) {
            resetFields();
        } else if (e.getSource() == helpButton) {
            showHelp();
        }
    }

    /**
     * Returns to the untouched state: placeholder or empty fields according to the last known
     * state, both flags cleared, the confirmation disabled and all feedback hidden.
     */
    private void resetFields() {
        setPasswordFields();
        passwordEntered = false;
        confirmPasswordEntered = false;
        saveButton.setEnabled(false);
        confirmPasswordField.setEnabled(false);
        confirmPasswordErrorLabel.setForeground(Color.WHITE);
        confirmPasswordStatusIcon.setVisible(false);
        passwordStatusIcon.setVisible(false);
    }

    /**
     * Reports any typed input since the last reset, whether or not it is valid.
     */
    public boolean isSettingUnSaved() {
        return passwordEntered || confirmPasswordEntered;
    }

    /**
     * Returns nothing; it only starts the query. The answer arrives through
     * notifySecuritySettingsFetched or portalException. The busy pane is shown only when not
     * already visible, and every adapter callback hides it.
     */
    public void isDRCredentialsSet() {

        if (!busyAnimation.isShowing())
            busyAnimation.showPane(argumentSupplier.getFrame());
        if (listener == null) {
            listener = new DisasterRecoverySettingsAdapter();
        }
        securitySettingsDelegate.isDRPasswordSet(listener);
    }

    /**
     * The characters are wrapped in a SecureString for the delegate. The answer arrives through
     * notifySecuritySettingsUpdated or portalException.
     */
    public void setDisasterRecoverySettings(char[] creds) {
        if (!busyAnimation.isShowing())
            busyAnimation.showPane(argumentSupplier.getFrame());
        if (listener == null) {
            listener = new DisasterRecoverySettingsAdapter();
        }
        securitySettingsDelegate.setDRPassword(listener, new vrts.shared.utilities.SecureString(creds));
    }

    private class DisasterRecoverySettingsAdapter implements
            ISecuritySettingsModelListener {

        public void portalException(PortalExceptionEvent e) {
            Debug.println("DisasterRecoverySettingsSetting::portalException Error in accessing settings : "
                            + e);

            busyAnimation.hidePane();
            // Status code 57 gets a dialog with OK and Help buttons tied to a help topic; every
            // other failure shows a plain message.
            if (e.getPortalException().getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(argumentSupplier.getFrame(),
                        e.getPortalException().getMessage(),
                        LocalizedConstants.LB_Tab_Disaster_Recovery,
                        2, 0,
                        "HEIDD_NBWMC_IS_DOWN");
            } else {
                AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),
                        e.getPortalException().getMessage(),
                        LocalizedConstants.LB_Tab_Disaster_Recovery,
                        2);
            }
            // A failed save over a built form leaves the form in place; only a failed first fetch
            // shows the retry panel.
            if(!(guiInitialized || retryGuiInitialized))
            	showRetryPanel();
        }

        
        /**
         * After a save, shows the success message and then refreshes the placeholder and warning
         * wording to match the new state.
         */
        public void notifySecuritySettingsUpdated(SecuritySettingsEvent securitySettings) {
        	
            busyAnimation.hidePane();
            
            isPasswordAlreadySet = securitySettings
                    .isDRPasswordSet();
            
            AttentionDialog
                    .showMessageDialog(
                            argumentSupplier.getFrame(),
                            vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.LB_DR_Settings_Success,
                            LocalizedConstants.LB_Tab_Disaster_Recovery,
                            1);
            
            updateValues(isPasswordAlreadySet);
            setFocusOnSaveButton();
        }

        public void notifySecuritySettingsFetched(SecuritySettingsEvent securitySettings) {
        	
        	// Assigned before the form is built, because createPasswordPanel and
        	// createWarningPanel read it.
        	isPasswordAlreadySet = securitySettings
                    .isDRPasswordSet();
        	
        	if (guiInitialized) {
        		updateValues(isPasswordAlreadySet);
        	} else {
        		initializeDisasterRecoveryGUI();
        	}
        	
            busyAnimation.hidePane();
            setFocusOnSaveButton();
        }

		/**
		 * Only refreshes values; this callback never builds the form.
		 */
		@Override
		public void notifyDefaultSecuritySettingsFetched(
				SecuritySettingsEvent fetchSecuritySettingsEvent) {
			busyAnimation.hidePane();
			isPasswordAlreadySet = fetchSecuritySettingsEvent
					.isDRPasswordSet();
			updateValues(isPasswordAlreadySet);
            setFocusOnSaveButton();

		}
    }

    /**
     * Refreshes the placeholder and warning text from isPasswordAlreadySet. It does nothing until
     * getDisplayComponent has created the root panel.
     */
    private void updateValues(boolean isPasswordSet) {
        if (rootPanel != null) {
            setPasswordFields();
            updateWarningPanel();
        }
    }

    /**
     * Picks the same texts as createWarningPanel, so a change to the wording in one place must
     * also be made in the other.
     */
    void updateWarningPanel() {
        header.setText(isPasswordSet() ? LB_Disaster_Recovery_Info_header
                : LB_Disaster_Recovery_Info_NotSet_header);
        drInfoLabel.setText(isPasswordSet() ? LB_Disaster_Recovery_Info
                : LB_Disaster_Recovery_Info_NotSet);
        drInfoLastBullet.setText(isPasswordSet() ? LB_Disaster_Recovery_Info_SetBullet
                : LB_Disaster_Recovery_Info_NotSetBullet);
    }
}
