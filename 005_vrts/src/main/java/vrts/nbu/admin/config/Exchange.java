/*
 * Builds and drives the Exchange host-properties panel, which shows per-host backup settings for
 * one or more selected hosts and writes edits back through the inherited pm. getMyDisplayComponent
 * creates every control and decides which sub-panels appear from the release numbers of the
 * selected hosts, so it must run before refreshPanel, updateChangedProperties or resetToDefaults,
 * which read those controls. refreshPanel loads values into the controls; updateChangedProperties
 * writes back only values that are not in the mixed state; resetToDefaults restores defaults for
 * the visible options. onValidatePage checks the throttle spinner and, for a single host whose
 * credentials were edited, sends the mangled credentials to the server through a
 * HostPropertiesDelegate before the page is accepted.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import vrts.common.server.VMangle;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateMultilineCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

// ************************************************************************
// CLASS: Exchange
//
// DESCRIPTION: implement the 'Exchange Server' panel
// ************************************************************************
class Exchange extends ConfigObject implements LocalizedConstants,
        FocusListener {
    // Instance variables
    private String title = SS_Exchange;
    private CommonLabel clMail, clProxyServer, clUserID, clPassword;
    private TriStateTextField ctfMail, ctfProxyServer, userNameTF;
    private JPasswordField passwordTF;
    /**
     * Edit-tracking flags shared by the key listeners, refreshPanel, updateChangedProperties and
     * onValidatePage; refreshPanel clears them after loading stored values, and
     * updateChangedProperties writes a credential only while its flag is set.
     */
    private boolean passWordChanged, userNameChanged, firstKeyTyped;

    /**
     * Key used to mangle the password; it stays null until validateExchangeCredential or
     * updateChangedProperties generates one, and once set it is reused for later writes in this
     * panel.
     */
    private String guiKey = null;

    /**
     * One-element array holding the '\0' character; EMPTY_STRING is built from it and is written
     * as both password and key when the user name is cleared.
     */
    public static char ch[] = new char[] { '\0' };
    public static String EMPTY_STRING = String.copyValueOf(ch);

    /**
     * Created when the panel is built and shown only when enableSpecificFeatures finds a minimum
     * release of at least 451000; setBtnsState ties the defaults button to its visibility.
     */
    private TriStateCheckBox tcbEnableSIS;
    private String hName, hNameDot;
    private TriStateSpinner m_spnCheckSumPause;
    /**
     * rbHidden joins the log-file ButtonGroup but is never shown, so selecting it leaves neither
     * visible choice selected to represent values that differ across hosts.
     */
    private CommonRadioButton rbBackupUncommitedLog, rbBackupAll, rbHidden;
    private TriStateMultilineCheckBox cbConsistencyCheck;
    private TriStateCheckBox cbContinueBackup, cbTrancateLog;

    /**
     * Created only by getExchange2007Panel, so they exist only when advanced controls are shown
     * and the newest host's release number is below 700000; every use below repeats that guard.
     */
    private CommonRadioButton m_rb_PassiveCopy_ActiveCopy, m_rb_PassiveCopy,
            m_rb_ActiveCopy;
    /**
     * Stored values of EXCHANGE_BACKUP_REPLICA, one per radio button in the replica group.
     */
    private static final String EXCHANGE_PASSIVE_ACTIVE = "0";
    private static final String EXCHANGE_PASSIVE = "1";
    private static final String EXCHANGE_ACTIVE = "2";

    /**
     * Allowed throttle values run from 0 to 10000 in steps of 100; the spinner model and
     * isValidChksumPauseVal both depend on these three constants.
     */
    private static final int CHK_INTEGRITY_VERIF_PAUSE_MIN = 0;
    private static final int CHK_INTEGRITY_VERIF_PAUSE_MAX = 10000;
    private static final int CHK_INTEGRITY_VERIF_PAUSE_STEP = 100;
    /**
     * Lowest and highest release numbers over all selected hosts, cached once at construction and
     * compared against thresholds throughout the panel.
     */
    private int m_minReleaseNumber, m_maxReleaseNumber;

    /**
     * Set only in getMyDisplayComponent, when the server is compatible with 6.5.2 and every
     * selected host is as well; before that call it stays false.
     */
    private boolean bShowAdvancedControls = false;

    // true when all hosts are at the same 7.0 or later release
    private boolean is70Client;

    // Constructor
    public Exchange(HPD hpd) {
        super(hpd);
        m_minReleaseNumber = pm.getMinReleaseNumberOfAllHosts();
        m_maxReleaseNumber = pm.getMaxReleaseNumberOfAllHosts();
        // is70Client needs both the minimum to reach 700000 and the minimum to equal the maximum,
        // so a mix of 700000 and 710000 hosts gives false even though all are at or above the
        // threshold.
        is70Client = (pm.getMinReleaseNumberOfAllHosts() >= 700000)
                && (pm.getMinReleaseNumberOfAllHosts() == pm
                        .getMaxReleaseNumberOfAllHosts());
    }

    // Public Methods

    // OVERRIDDEN
    //
    protected int getNodeID() {
        return 30;
    }

    // OVERRIDDEN
    //
    String getDisplayName() {
        return title;
    }

    // OVERRIDDEN
    //
    public ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_ExchangeServer);
    }

    /**
     * True when the lowest release number among the selected hosts is at least 650000; it decides
     * whether the advanced client options panel is added to the layout.
     */
    private boolean canShowAdvancedExchangePanel() {
        int minReleaseNum = m_minReleaseNumber;
        if (minReleaseNum >= 650000)
            return true;
        return false;

    }

    /**
     * Returns false as soon as one host's release string is not compatible with 6.5.2; with no
     * hosts in the array the loop does not run and the result is true.
     */
    public boolean canShowAdvancedControlsFor652() {
        ConfigArgsSupplier[] cArgs = pm.getHosts();
        int count = cArgs.length;
        for (int j = 0; j < count; j++) {
            if (!HostGenderInfoProvider.isReleaseVersionCompatible(
                    cArgs[j].getReleaseString(), "6.5.2")) {
                return false;
            }
        }
        return true;

    }

    // OVERRIDDEN
    //
    protected JPanel getMyDisplayComponent() {
        // Builds the whole panel top to bottom with a running grid row counter, choosing
        // sub-panels from the host releases; the fields it assigns are what the refresh, update
        // and reset methods later read, so it has to run first.
        JPanel exchangePanel = new JPanel(new GridBagLayout());

        // ---Mailbox
        clMail = new CommonLabel(LB_Mailbox);
        ctfMail = new TriStateTextField("", 30);
        tcbEnableSIS = new TriStateCheckBox(BT_Enable_SIS);

        clProxyServer = new CommonLabel(LB_ExchangeGranularProxyServer);
        ctfProxyServer = new TriStateTextField("", 30);
        clProxyServer.setLabelFor(ctfProxyServer);

        // The panel itself listens for focus changes on the mailbox field; this presumably feeds
        // the inherited lastFocus used by refreshPanel to reload only the focused control.
        ctfMail.addFocusListener(this);
        // --User name
        clUserID = new CommonLabel(LBc_SharePoint_User_name);
        // ---Password
        clPassword = new CommonLabel(LBc_Password);

        userNameTF = new TriStateTextField("", 20);
        clUserID.setLabelFor(userNameTF);

        userNameTF.setTriStateBehavior(false);
        // Every key event on the user name marks it changed, so onValidatePage revalidates the
        // credentials and updateChangedProperties writes the name.
        userNameTF.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent evt) {
                userNameChanged = true;

            }

            public void keyReleased(KeyEvent evt) {
                userNameChanged = true;

            }

            // A typed key in the user name clears the password field unless the password itself
            // was already edited, so a new name never keeps the placeholder for the stored
            // password; validateExchangeCredential then demands a new password.
            public void keyTyped(KeyEvent evt) {
                if (passWordChanged == false) {
                    passwordTF.setText("");
                }
                userNameChanged = true;

            }
        });
        // The first key typed clears the placeholder text shown for a stored
        // password.
        passwordTF = new JPasswordField("", 20);
        clPassword.setLabelFor(passwordTF);
        passWordChanged = false;
        firstKeyTyped = false;
        // Key presses and releases set passWordChanged only after the first typed key has
        // cleared the placeholder, so navigation keys alone do not save it as the password.
        passwordTF.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent evt) {
                if (firstKeyTyped) passWordChanged = true;

            }

            public void keyReleased(KeyEvent evt) {
                if (firstKeyTyped) passWordChanged = true;

            }

            public void keyTyped(KeyEvent evt) {
                passWordChanged = true;
                if (firstKeyTyped == false) {
                    passwordTF.setText("");
                    firstKeyTyped = true;
                }

            }
        });

        // Advanced controls need the server and every selected host to be compatible with 6.5.2;
        // if either check fails the proxy field, the Exchange 14 panel and the 2007 panel are all
        // left out.
        if (HostGenderInfoProvider.isHostVersionCompatible(hpd
                .getUIArgumentSupplier().getSubject(), hpd
                .getUIArgumentSupplier().getServerName(), "6.5.2")
                && canShowAdvancedControlsFor652()) {
            bShowAdvancedControls = true;
        }

        // Inner panel for the proxy field, mailbox and SIS checkbox; y counts its rows so each
        // control lands in the next free row whichever optional rows were skipped.
        JPanel ex = new JPanel(new GridBagLayout());
        int y = 0;
        if (bShowAdvancedControls) {
            GUIHelper.addTo(ex, clProxyServer, 0, y++,
                    new Insets(0, 5, 2, 5), GridBagConstraints.HORIZONTAL,
                    1.0, 0.0);
            GUIHelper.addTo(ex, ctfProxyServer, 0, y++,
                    new Insets(5, 5, 2, 5), GridBagConstraints.HORIZONTAL,
                    1.0, 0.0);
        }

        // do not show exchange mailbox for 7.0 or later servers
        if (!HostGenderInfoProvider.isHostVersionCompatible(hpd
                .getUIArgumentSupplier().getSubject(), hpd
                .getUIArgumentSupplier().getServerName(), "7.0.0")) {
            // Mailbox label and field are added only when the server is not compatible with 7.0.0;
            // refreshPanel and updateChangedProperties separately skip the mailbox when is70Client
            // holds.
            GUIHelper.addTo(ex, clMail, 0, y++, new Insets(5, 5, 2, 5),
                    GridBagConstraints.HORIZONTAL, 1.0, 0.0);
            GUIHelper.addTo(ex, ctfMail, 0, y++, new Insets(5, 5, 2, 5),
                    GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        }

        // The SIS checkbox is always added here; enableSpecificFeatures later hides it for hosts
        // below release 451000.
        GUIHelper.addTo(ex, tcbEnableSIS, 0, y++, new Insets(5, 5, 0, 5),
                GridBagConstraints.HORIZONTAL, 1.0, 0.0);

        // gridY counts rows in the outer panel; the anchor of the inner panel changes with which
        // panels sit above and below it.
        int gridY = 0;
        int exchangePanelAnchor = GridBagConstraints.CENTER;
        // The advanced panel is built even when it is not shown, because refreshPanel,
        // updateChangedProperties and onValidatePage use the spinner and radio buttons it creates
        // without null checks.
        JPanel advancedExchangePanel = getAdvancedExchangePanel();
        // With the advanced panel on top it takes the first row and the inner panel is anchored
        // SOUTH, toward it.
        if (canShowAdvancedExchangePanel()) {
            GUIHelper.addTo(exchangePanel, advancedExchangePanel, 0, gridY++,
                    GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                    new Insets(20, 20, 2, 20), 1.0, 1.0);
            exchangePanelAnchor = GridBagConstraints.SOUTH;
        }

        // A mixed-release set with advanced controls, not all 7.0 clients and a newest host at
        // 700000 or above gets neither the Exchange 14 panel nor the 2007 panel, so the inner
        // panel is anchored NORTH instead.
        if (bShowAdvancedControls && !is70Client
                && m_maxReleaseNumber >= 700000) {
            exchangePanelAnchor = GridBagConstraints.NORTH;
        }
        GUIHelper.addTo(exchangePanel, ex, 0, gridY++, exchangePanelAnchor,
                GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 20), 1.0,
                1.0);
        // Exactly one of the two option panels can be added: Exchange 14 options when all hosts
        // share a 7.0 or later release, the 2007 replica panel when every host is below 700000,
        // and neither otherwise.
        if (bShowAdvancedControls) {
            if (is70Client) {
                JPanel jpExchange14panel = getExchange14OptionsPanel();

                GUIHelper.addTo(exchangePanel, jpExchange14panel, 0, gridY++,
                        GridBagConstraints.NORTH,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 20, 2, 20), 1.0, 1.0);
            } else if (m_maxReleaseNumber < 700000) {
                // This branch also creates the replica radio buttons, so they exist only under the
                // same conditions that refreshPanel, updateChangedProperties and resetToDefaults
                // check before using them.
                JPanel exchange2007Panel = getExchange2007Panel();
                GUIHelper.addTo(exchangePanel, exchange2007Panel, 0, gridY++,
                        GridBagConstraints.HORIZONTAL, new Insets(10, 20, 2, 20),
                        1.0, 1.0);
            }
        }

        if (m_minReleaseNumber >= 760000) {
            // ---Exchange Credentials--
            JPanel usernamePasswordPanel = new JPanel(new GridLayout(2, 2, 10, 0));
            // Credential fields appear only when every selected host has a release number of at
            // least 760000; a 2x2 grid puts the labels in the first row and the fields in the
            // second.
            usernamePasswordPanel.setBorder(new TitledBorder(
                    LB_ExchangeCredentialsMailboxRestore));
            usernamePasswordPanel.add(clUserID);
            usernamePasswordPanel.add(clPassword);
            usernamePasswordPanel.add(userNameTF);
            usernamePasswordPanel.add(passwordTF);
            GUIHelper.addTo(exchangePanel, usernamePasswordPanel, 0, gridY++,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 30), 1.0, 1.0);
        }

        return exchangePanel;
    }

    /**
     * Three radio buttons in one ButtonGroup for EXCHANGE_BACKUP_REPLICA; refreshPanel may replace
     * the default passive-and-active choice with the stored value.
     */
    private JPanel getExchange2007Panel() {
        JPanel exchange2007Panel = new JPanel(new GridBagLayout());
        exchange2007Panel.setBorder(BorderFactory
                .createTitledBorder(LB_Exchange2007LCRCCR));

        // The group is local, but the buttons keep their membership, so selecting one in
        // refreshPanel still deselects the other two.
        ButtonGroup m_btngrp_ExchangeOption = new ButtonGroup();
        m_rb_PassiveCopy_ActiveCopy = new CommonRadioButton(
                RB_ExchangePassiveActive);
        m_rb_PassiveCopy = new CommonRadioButton(RB_ExchangePassive);
        m_rb_ActiveCopy = new CommonRadioButton(RB_ExchangeActive);
        m_btngrp_ExchangeOption.add(m_rb_PassiveCopy_ActiveCopy);
        m_btngrp_ExchangeOption.add(m_rb_ActiveCopy);
        m_btngrp_ExchangeOption.add(m_rb_PassiveCopy);

        // Default selection
        m_rb_PassiveCopy_ActiveCopy.setSelected(true);

        GUIHelper.addTo(exchange2007Panel, m_rb_PassiveCopy_ActiveCopy, 0, 0,
                new Insets(0, 25, 2, 5), GridBagConstraints.HORIZONTAL, 1.0,
                0.0);
        GUIHelper.addTo(exchange2007Panel, m_rb_PassiveCopy, 0, 1, new Insets(
                0, 25, 2, 5), GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(exchange2007Panel, m_rb_ActiveCopy, 0, 2, new Insets(
                0, 25, 2, 5), GridBagConstraints.HORIZONTAL, 1.0, 0.0);

        return exchange2007Panel;
    }

    /**
     * Builds the checksum throttle row and the log-file choice; its controls are stored in fields
     * and read later even when the panel itself is not added.
     */
    private JPanel getAdvancedExchangePanel() {
        JPanel advClientOptionsPanel = new JPanel(new GridBagLayout());
        JPanel checksumPanel = new JPanel(new GridBagLayout());
        MultilineLabel lblVSSChecksum = new MultilineLabel(
                LB_SnapshotVerificIOThrottle);
        GUIHelper.addTo(checksumPanel, lblVSSChecksum, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 2, 5), 1.0, 0.0);

        // Must run before the spinner is added below, since it assigns m_spnCheckSumPause.
        initializeCheckSumPauseSpinner();
        GUIHelper.addTo(checksumPanel, m_spnCheckSumPause, 1, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 2, 5), 1.0, 0.0);
        // Focus on the spinner is tracked so that refreshPanel can reload only the throttle value
        // when it had the last focus.
        m_spnCheckSumPause.addFocusListener(this);

        GUIHelper.addTo(advClientOptionsPanel, checksumPanel, 0, 0, new Insets(
                5, 5, 2, 5), GridBagConstraints.HORIZONTAL, 1.0, 0.0);

        CommonLabel lblBackupOption = new CommonLabel(
                LBc_BackupOptionForLogFiles);
        GUIHelper.addTo(advClientOptionsPanel, lblBackupOption, 0, 1,
                new Insets(15, 5, 5, 5), GridBagConstraints.HORIZONTAL, 1.0,
                0.0);

        // The uncommitted-logs choice starts selected; refreshPanel overrides it with the stored
        // EXCHANGE_VSS_BACKUP_ALL_LOGFILES value or with rbHidden when hosts differ.
        ButtonGroup btnGroup = new ButtonGroup();
        // default selection:
        rbBackupUncommitedLog = new CommonRadioButton(
                RB_BackupUncommittedLogFiles);
        btnGroup.add(rbBackupUncommitedLog);
        rbBackupUncommitedLog.setSelected(true);
        GUIHelper.addTo(advClientOptionsPanel, rbBackupUncommitedLog, 0, 2,
                new Insets(0, 25, 2, 5), GridBagConstraints.HORIZONTAL, 1.0,
                0.0);

        // all log file selection
        rbBackupAll = new CommonRadioButton(RB_BackupAllLogFiles);
        rbHidden = new CommonRadioButton("");
        rbHidden.setVisible(false);
        btnGroup.add(rbBackupAll);
        btnGroup.add(rbHidden); // selected when the hosts' values differ
        GUIHelper.addTo(advClientOptionsPanel, rbBackupAll, 0, 3, new Insets(0,
                25, 2, 5), GridBagConstraints.HORIZONTAL, 1.0, 0.0);

        advClientOptionsPanel
                .setBorder(BorderFactory
                        .createTitledBorder(LB_ExchangeAdvClientOptions));
        return advClientOptionsPanel;
    }

    // Exchange 14 configuration
    private JPanel getExchange14OptionsPanel() {
        // Builds the truncate-log checkbox above a titled group holding the consistency-check and
        // continue-backup checkboxes; called only when advanced controls are shown and all hosts
        // share a 7.0 or later release.
        JPanel jpExchange14panel = new JPanel(new GridBagLayout());

        cbTrancateLog = new TriStateCheckBox(
                CB_Truncate_log_after_sucessful_IR_Backup);
        // Tri-state is turned off for a plain two-state start; refreshPanel turns it on and sets
        // state 1 when the hosts' values differ.
        cbTrancateLog.setTriStateBehavior(false);

        JPanel exchange2010Options = new JPanel(new GridBagLayout());
        exchange2010Options.setBorder(BorderFactory
                .createTitledBorder(LB_Exchange2010Options));
        cbConsistencyCheck = new TriStateMultilineCheckBox(
                CB_Exchange_ConsistencyCheck, 0, 500);
        cbConsistencyCheck.setTriStateBehavior(false);
        cbContinueBackup = new TriStateCheckBox(CB_Exchange_ContinueBackup);
        cbContinueBackup.setTriStateBehavior(false);
        // Couples the two Exchange 2010 options: a state change of 0 or 1 on the consistency check
        // resets continue-backup to state 0 and disables it, while a state change of 2 enables it
        // again.
        cbConsistencyCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                if (itemEvent.getSource() == cbConsistencyCheck) {
                    if ((itemEvent.getStateChange() == 0)
                            || (itemEvent.getStateChange() == 1)) {
                        cbContinueBackup.setState(0);
                        cbContinueBackup.setEnabled(false);
                    } else if (itemEvent.getStateChange() == 2) {
                        cbContinueBackup.setEnabled(true);
                    }
                }
            }
        });
        // Sets the initial enabled state of continue-backup from the consistency check before any
        // item event has fired.
        cbContinueBackup.setEnabled(cbConsistencyCheck.isSelected());
        GUIHelper
                .addTo(exchange2010Options, cbConsistencyCheck, 0, 1,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 5),
                        1.0, 0.0, 2, 1);
        GUIHelper.addTo(exchange2010Options, cbContinueBackup, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 15, 2, 5), 1.0, 0.0,
                2, 1);

        GUIHelper.addTo(jpExchange14panel, cbTrancateLog, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 5, 5), 1.0, 0.0, 2,
                1);
        GUIHelper.addTo(jpExchange14panel, exchange2010Options, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 2, 5), 1.0, 0.0, 2,
                1);

        return jpExchange14panel;
    }

    // snapshot verification option -- checksum I/O throttle
    private void initializeCheckSumPauseSpinner() {
        // The spinner starts at 0, the lowest allowed throttle, and refreshPanel replaces it with
        // the stored value when all hosts agree.
        int defaultVal = 0;
        m_spnCheckSumPause = new TriStateSpinner(defaultVal,
                CHK_INTEGRITY_VERIF_PAUSE_MIN, CHK_INTEGRITY_VERIF_PAUSE_MAX,
                CHK_INTEGRITY_VERIF_PAUSE_STEP);
        // The replacement model reads the spinner's current value and moves to a multiple of 100
        // instead of adding the step blindly.
        m_spnCheckSumPause.setModel(new SpinnerNumberModel() {
            public Comparable getMinimum() {
                return new Integer(CHK_INTEGRITY_VERIF_PAUSE_MIN);
            };

            public Comparable getMaximum() {
                return new Integer(CHK_INTEGRITY_VERIF_PAUSE_MAX);
            };

            // Rounds up to the next multiple of 100: 300 gives 400, while 250 gives 250 + (100 -
            // 50) = 300.
            public Object getNextValue() {
                int val = ((Integer) m_spnCheckSumPause.getValue()).intValue();
                if (val % CHK_INTEGRITY_VERIF_PAUSE_STEP == 0)
                    return new Integer(
                            val + CHK_INTEGRITY_VERIF_PAUSE_STEP);
                else
                    return new Integer(
                            val
                                    + (CHK_INTEGRITY_VERIF_PAUSE_STEP - (val % CHK_INTEGRITY_VERIF_PAUSE_STEP)));
            };

            // Rounds down to the previous multiple of 100: 300 gives 200, while 250 gives 250 - 50
            // = 200.
            public Object getPreviousValue() {
                int val = ((Integer) m_spnCheckSumPause.getValue()).intValue();
                if (val % CHK_INTEGRITY_VERIF_PAUSE_STEP == 0)
                    return new Integer(
                            val - CHK_INTEGRITY_VERIF_PAUSE_STEP);
                else
                    return new Integer(
                            val - (val % CHK_INTEGRITY_VERIF_PAUSE_STEP));
            }
        });
        // A typed value is reverted when focus leaves the spinner, and the preferred width is
        // pinned at 75 pixels while the height comes from the component.
        m_spnCheckSumPause.setRevertOnFocusLost(true);
        // disable resize
        m_spnCheckSumPause
                .setPreferredSize(new Dimension(75, m_spnCheckSumPause
                        .getPreferredSize().height));
    }

    /**
     * A value passes only when it lies within 0 to 10000 and is a multiple of 100, so 250 fails
     * and 300 passes; onValidatePage blocks the page on failure.
     */
    private boolean isValidChksumPauseVal() {
        int val = ((Integer) m_spnCheckSumPause.getValue()).intValue();
        return ((val >= CHK_INTEGRITY_VERIF_PAUSE_MIN)
                && (val <= CHK_INTEGRITY_VERIF_PAUSE_MAX) && (val
                % CHK_INTEGRITY_VERIF_PAUSE_STEP == 0));
    }

    // OVERRIDDEN
    //
    protected void enableSpecificFeatures() {
        // The SIS checkbox is shown only when every host is at release number 451000 or above;
        // setBtnsState then follows its visibility.
        boolean flag = (m_minReleaseNumber >= 451000);
        tcbEnableSIS.setVisible(flag);

        setBtnsState();
    } // EnabledSpecificFeatures

    /**
     * The defaults button is enabled only while the SIS checkbox is visible, whatever other
     * options the panel shows.
     */
    protected void setBtnsState() {
        if (tcbEnableSIS.isVisible())
            btn_defaults.setEnabled(true);
        else
            btn_defaults.setEnabled(false);
    }

    // OVERRIDDEN
    //
    protected void refreshPanel(boolean refreshAll) {
        // Values are read from the first host under the "host." prefix, which stands for all hosts
        // only when isPropertySame reports the same value for each.
        hName = pm.getFirstHostName();
        hNameDot = hName + ".";
        // When refreshAll is false, only the control that last had focus is reloaded, and the
        // method returns after the first section that matches it; the spinner, log-file, replica
        // and proxy sections do not return but fall through.
        if (bShowAdvancedControls && is70Client) {

            // These Exchange 14 checkboxes exist only under this guard, since
            // getExchange14OptionsPanel runs under the same conditions.
            if (((refreshAll) || (lastFocus == cbContinueBackup))) {
                // A stored "1", or "TRUE" or "YES" in any case, ticks the box; hosts that differ
                // get state 1, the mixed state that updateChangedProperties skips.
                if (pm.isPropertySame("EXCHANGE_IGNORE_CC")) {
                    cbContinueBackup.setTriStateBehavior(false);
                    cbContinueBackup
                            .setSelected((pm.getProperty(
                                    hNameDot + "EXCHANGE_IGNORE_CC").equals(
                                    "1"))
                                    || (pm.getProperty(
                                            hNameDot + "EXCHANGE_IGNORE_CC")
                                            .equalsIgnoreCase("TRUE")
                                            || (pm
                                                    .getProperty(
                                                            hNameDot
                                                                    + "EXCHANGE_IGNORE_CC")
                                                    .equalsIgnoreCase("YES"))));
                } else {
                    cbContinueBackup.setTriStateBehavior(true);
                    cbContinueBackup
                            .setState(1);
                }
                if (!refreshAll)
                    return;
            }
            if (((refreshAll) || (lastFocus == cbConsistencyCheck))) {
                if (pm.isPropertySame("EXCHANGE_PERFORM_CONSISTENCY_CHECK")) {
                    cbConsistencyCheck.setTriStateBehavior(false);
                    cbConsistencyCheck
                            .setSelected((pm.getProperty(
                                    hNameDot
                                            + "EXCHANGE_PERFORM_CONSISTENCY_CHECK")
                                    .equals("1"))
                                    || (pm.getProperty(
                                            hNameDot
                                                    + "EXCHANGE_PERFORM_CONSISTENCY_CHECK")
                                            .equalsIgnoreCase("TRUE") || (pm
                                            .getProperty(
                                                    hNameDot
                                                            + "EXCHANGE_PERFORM_CONSISTENCY_CHECK")
                                            .equalsIgnoreCase("YES"))));
                } else {
                    cbConsistencyCheck.setTriStateBehavior(true);
                    cbConsistencyCheck
                            .setState(1);
                }
                if (!refreshAll)
                    return;
            }
            // Truncate-log is ticked only for "YES" in any case; unlike the two checks above, "1"
            // and "TRUE" leave it unticked.
            if (((refreshAll) || (lastFocus == cbTrancateLog))) {
                if (pm.isPropertySame("EXCHANGE_TRUNCATELOGS_IR")) {
                    cbTrancateLog.setTriStateBehavior(false);
                    cbTrancateLog.setSelected((pm.getProperty(
                            hNameDot + "EXCHANGE_TRUNCATELOGS_IR")
                            .equalsIgnoreCase("YES")));
                } else {
                    cbTrancateLog.setTriStateBehavior(true);
                    cbTrancateLog.setState(1);
                }
                if (!refreshAll)
                    return;
            }
        }

        // ---Mailbox--
        // Do not show exchange mailbox for 7.0 clients
        if (!is70Client) {

            // The mailbox text is loaded only when all hosts agree; otherwise the field is put in
            // tri-state and updateChangedProperties skips it.
            if (((refreshAll) || (lastFocus == ctfMail))) {
                if (pm.isPropertySame("EXCHANGE_MAILBOX")) {
                    ctfMail.setText(pm.getProperty(hNameDot
                            + "EXCHANGE_MAILBOX"));
                    ctfMail.setTriStateBehavior(false);
                } else
                    ctfMail.setTriStateBehavior(true);

                if (!refreshAll)
                    return;
            }
        } // ----

        // ---- Enable SIS --
        if (((tcbEnableSIS.isVisible()) && (refreshAll)
                || (lastFocus == tcbEnableSIS))) {
            // SIS is ticked only for an exact "YES"; differing hosts put the checkbox in mixed
            // state 1.
            if (pm.isPropertySame("EXCHANGE_ENABLE_SIS")) {
                tcbEnableSIS.setTriStateBehavior(false);
                tcbEnableSIS.setSelected((pm.getProperty(
                        hNameDot + "EXCHANGE_ENABLE_SIS").equals("YES")));
            } else {
                tcbEnableSIS.setTriStateBehavior(true);
                tcbEnableSIS.setState(1);
            }

            if (!refreshAll)
                return;
        }
        // ------ checksum I/O throttle ---
        if (((m_spnCheckSumPause.isVisible()) && (refreshAll)
                || (lastFocus == m_spnCheckSumPause))) {
            // The stored throttle is parsed with Integer.parseInt, so a non-numeric stored value
            // throws NumberFormatException from this method.
            if (pm.isPropertySame("EXCHANGE_ESEUTIL_THROTTLE")) {
                m_spnCheckSumPause.setTriStateBehaviour(false);
                m_spnCheckSumPause.setCurrentValue(Integer.parseInt(pm
                        .getProperty(hNameDot + "EXCHANGE_ESEUTIL_THROTTLE")));
            } else
                m_spnCheckSumPause.setTriStateBehaviour(true);
        }

        // ------ log file backup option ---
        if (((rbBackupUncommitedLog.isVisible()) && (refreshAll)
                || (lastFocus == rbBackupUncommitedLog))) {
            if (pm.isPropertySame("EXCHANGE_VSS_BACKUP_ALL_LOGFILES")) {
                // An exact "NO" selects uncommitted logs; any other shared value selects all logs,
                // and differing values select the hidden button so neither visible choice is
                // ticked.
                if (pm.getProperty(hNameDot + "EXCHANGE_VSS_BACKUP_ALL_LOGFILES")
                        .equals("NO"))
                    rbBackupUncommitedLog.setSelected(true);
                else
                    rbBackupAll.setSelected(true);
            } else { // mixed
                rbHidden.setSelected(true);
            }
        }

        // Exchange 2007
        if (bShowAdvancedControls
                && m_maxReleaseNumber < 700000
                && ((m_rb_PassiveCopy_ActiveCopy.isVisible() && refreshAll) || (lastFocus == m_rb_PassiveCopy_ActiveCopy))) {
            // A shared value of "0", "1" or "2" selects the matching radio button; any other
            // value, or differing values, leaves the current selection as it is.
            if (pm.isPropertySame("EXCHANGE_BACKUP_REPLICA")) {
                if (pm.getProperty(hNameDot + "EXCHANGE_BACKUP_REPLICA").equals(
                        EXCHANGE_PASSIVE_ACTIVE))
                    m_rb_PassiveCopy_ActiveCopy.setSelected(true);
                else if (pm.getProperty(hNameDot + "EXCHANGE_BACKUP_REPLICA")
                        .equals(EXCHANGE_PASSIVE))
                    m_rb_PassiveCopy.setSelected(true);
                else if (pm.getProperty(hNameDot + "EXCHANGE_BACKUP_REPLICA")
                        .equals(EXCHANGE_ACTIVE))
                    m_rb_ActiveCopy.setSelected(true);
            }

        }
        // --Proxy Server --
        if (bShowAdvancedControls
                && (ctfProxyServer.isVisible() && refreshAll || (lastFocus == ctfProxyServer))) {
            // The proxy field is loaded only when all hosts agree; otherwise it becomes tri-state
            // so updateChangedProperties will not write it.
            if (pm.isPropertySame("EXCHANGE_GRANULAR_PROXY_SERVER")) {
                ctfProxyServer.setText(pm.getProperty(hNameDot
                        + "EXCHANGE_GRANULAR_PROXY_SERVER"));
                ctfProxyServer.setTriStateBehavior(false);
            } else
                ctfProxyServer.setTriStateBehavior(true);
        }

        // --Exchange Credentials--
        // If multiple Selected disable controls
        if (pm.getHostCount() > 1) {
            // Credentials are edited per host, so with more than one host both fields are disabled
            // and the update and validation code skip them as well.
            userNameTF.setEnabled(false);
            passwordTF.setEnabled(false);
        } else {
            // Reloading the name resets userNameChanged, because setText fires no key event and
            // the value now matches what is stored.
            if (((refreshAll) || (lastFocus == userNameTF))) {
                userNameTF.setText(pm.getProperty(pm.getFirstHostName() + "."
                        + "EXCHANGE_USERID"));
                userNameChanged = false;
                if (!refreshAll)
                    return;
            }
            if (((refreshAll) || (lastFocus == passwordTF))) {
                // If the stored password differs from the default, the field shows the literal
                // placeholder "default" rather than the real value; the password key listener
                // clears it on the first typed key.
                if (!(pm.getProperty(pm.getFirstHostName() + "."
                        + "EXCHANGE_PASSWORD"))
                        .equals(HPDManager.getDefaultProperty(pm
                                .getFirstHostName()
                                + "." + "EXCHANGE_PASSWORD")))
                {
                    passwordTF.setText("default");
                } else {

                    passwordTF.setText("");
                }
                // Resetting both flags means the placeholder is not treated as a new password
                // unless the user types into the field again.
                passWordChanged = false;
                firstKeyTyped = false;

                if (!refreshAll)
                    return;
            }
        }

    }// refreshPanel

    // OVERRIDDEN
    //
    protected String updateChangedProperties() {

        // Use the helper methods to update the changed host 'properties'. Note
        // that
        // since the user can select "[Default]" for a text field, you have to
        // determine
        // whether you should change the state of the text field, or set the
        // property
        // based on the contents of the textbox. The operation differs depending
        // on whether
        // or not the control is in a TriState state.

        String strVal = null;
        // Each value is written for all hosts unless its control is in mixed state 1, so untouched
        // differing host values are kept.
        if (bShowAdvancedControls && is70Client) {
            if (cbConsistencyCheck.getState() != 1) {
                pm.setPropertyForAllHosts(
                        "EXCHANGE_PERFORM_CONSISTENCY_CHECK",
                        getYesNo(cbConsistencyCheck.isSelected()));
            }
            if (cbContinueBackup.getState() != 1) {
                pm.setPropertyForAllHosts("EXCHANGE_IGNORE_CC",
                        getYesNo(cbContinueBackup.isSelected()));
            }
            if (cbTrancateLog.getState() != 1) {
                pm.setPropertyForAllHosts("EXCHANGE_TRUNCATELOGS_IR",
                        getYesNo(cbTrancateLog.isSelected()));
            }
        }
        // --Mailbox--
        if (!is70Client) {
            // The mailbox is written only when the field is not tri-state, so a mixed field keeps
            // each host's own value.
            strVal = ctfMail.getText().trim();
            if (ctfMail.isTriState() == false)
                pm.setPropertyForAllHosts("EXCHANGE_MAILBOX", strVal);
        }
        // --- Enable SIS
        if (tcbEnableSIS.getState() != 1)
            pm.setPropertyForAllHosts("EXCHANGE_ENABLE_SIS",
                    getYesNo(tcbEnableSIS.isSelected()));

        // ---- checksum I/O throttle
        if (!m_spnCheckSumPause.isBlank()) {
            // A blank spinner is skipped; otherwise the current value is stored as its decimal
            // string, for example 300 as "300".
            int value = m_spnCheckSumPause.getCurrentValue();
            pm.setPropertyForAllHosts("EXCHANGE_ESEUTIL_THROTTLE", value + "");
        }

        // ---- log file backup option
        if (!rbHidden.isSelected())
            pm.setPropertyForAllHosts("EXCHANGE_VSS_BACKUP_ALL_LOGFILES",
                    getYesNo(rbBackupAll.isSelected()));

        // Exchange 2007
        if (bShowAdvancedControls && (m_maxReleaseNumber < 700000)
                && m_rb_PassiveCopy_ActiveCopy.isVisible()) {
            // Writes "0", "1" or "2" for whichever replica radio button is selected, using the
            // same guard that controlled the creation of the buttons.
            if (m_rb_PassiveCopy_ActiveCopy.isSelected())
                pm.setPropertyForAllHosts("EXCHANGE_BACKUP_REPLICA",
                        EXCHANGE_PASSIVE_ACTIVE);
            else if (m_rb_PassiveCopy.isSelected())
                pm.setPropertyForAllHosts("EXCHANGE_BACKUP_REPLICA",
                        EXCHANGE_PASSIVE);
            else if (m_rb_ActiveCopy.isSelected())
                pm.setPropertyForAllHosts("EXCHANGE_BACKUP_REPLICA",
                        EXCHANGE_ACTIVE);

        }

        // --Proxy Server
        if (bShowAdvancedControls && ctfProxyServer.isVisible())
            if (ctfProxyServer.isTriState() == false)
                pm.setPropertyForAllHosts("EXCHANGE_GRANULAR_PROXY_SERVER",
                        ctfProxyServer.getText().trim());

        // --Exchange Credentials--

        String mangledPasswd = null;

        // Credentials are written only for a single host, matching refreshPanel, which disables
        // the fields when more hosts are selected.
        if (pm.getHostCount() == 1) {
            // The name is handled before the password so that a blank name can clear
            // passWordChanged and stop the password block below from storing the field's contents.
            if (userNameChanged) {
                strVal = userNameTF.getText().trim();
                pm.setPropertyForAllHosts("EXCHANGE_USERID",
                        strVal);
                // if username field blank, reset password as well.no need to validate
                if ("".equals(strVal)) {
                    // A blank name also sets password and key to EMPTY_STRING for all hosts, and
                    // validateExchangeCredential likewise accepts a blank name without a server
                    // check.
                    guiKey = EMPTY_STRING;
                    mangledPasswd = EMPTY_STRING;
                    pm.setPropertyForAllHosts("EXCHANGE_PASSWORD",
                            mangledPasswd);
                    pm.setPropertyForAllHosts(
                            "EXCHANGE_PASSWORD_KEY", guiKey);
                    passWordChanged = false;
                    firstKeyTyped = false;
                }
                userNameChanged = false;
            }
            // The key already set by validateExchangeCredential is reused when present, so the
            // stored key is the one that was sent for validation; a new one is generated only if
            // none exists yet.
            if (passWordChanged) {
                if (guiKey == null) {
                    guiKey = SharedUtil.generateRandomNumInHex();
                }

                // The field's characters are copied into a String with no trimming, then mangled
                // with the key and stored next to it under EXCHANGE_PASSWORD_KEY.
                char[] passwdArr = passwordTF.getPassword();
                strVal = String.copyValueOf(passwdArr);

                mangledPasswd = VMangle.mangle(
                        "MANGLE_KEY_PLACEHOLDER", guiKey, strVal);

                pm.setPropertyForAllHosts("EXCHANGE_PASSWORD",
                        mangledPasswd);
                pm.setPropertyForAllHosts(
                        "EXCHANGE_PASSWORD_KEY", guiKey);
                passWordChanged = false;
                firstKeyTyped = false;
            }
        }
        // The result is always null once all writes are done.
        return null;

    } // updateChangedProperties

    // OVERRIDDEN
    //
    protected void resetToDefaults() {

        // hName and hNameDot are refreshed here, though the resets below go by key name for all
        // hosts and do not use them.
        hName = pm.getFirstHostName();
        hNameDot = hName + ".";
        // Mailbox and credentials are reset only inside this 7.0 client branch, together with the
        // three Exchange 14 options.
        if (bShowAdvancedControls && is70Client) {
            pm.resetToDefaultForAllHosts("EXCHANGE_PERFORM_CONSISTENCY_CHECK");
            pm.resetToDefaultForAllHosts("EXCHANGE_IGNORE_CC");
            pm.resetToDefaultForAllHosts("EXCHANGE_TRUNCATELOGS_IR");
            // --Mailbox--
            pm.resetToDefaultForAllHosts("EXCHANGE_MAILBOX");
            pm
                    .resetToDefaultForAllHosts("EXCHANGE_USERID");
            pm
                    .resetToDefaultForAllHosts("EXCHANGE_PASSWORD");
            pm
                    .resetToDefaultForAllHosts("EXCHANGE_PASSWORD_KEY");

        }

        // --- enable SIS
        if (tcbEnableSIS.isVisible()) {
            // Each remaining reset is guarded by its control's visibility or creation conditions,
            // as in refreshPanel.
            pm.resetToDefaultForAllHosts("EXCHANGE_ENABLE_SIS");
        }
        // --- checksum I/O throttle
        if (m_spnCheckSumPause.isVisible()) {
            pm.resetToDefaultForAllHosts("EXCHANGE_ESEUTIL_THROTTLE");

        }

        // --- log file backup option
        if (rbBackupAll.isVisible()) {
            pm.resetToDefaultForAllHosts("EXCHANGE_VSS_BACKUP_ALL_LOGFILES");

        }

        // Exchange 2007
        if (bShowAdvancedControls && (m_maxReleaseNumber < 700000)
                && m_rb_PassiveCopy_ActiveCopy.isVisible()) {
            pm.resetToDefaultForAllHosts("EXCHANGE_BACKUP_REPLICA");

        }
        // --Proxy Server
        if (bShowAdvancedControls && ctfProxyServer.isVisible()) {
            pm.resetToDefaultForAllHosts("EXCHANGE_GRANULAR_PROXY_SERVER");
        }

    } // resetToDefaults

    // OVERRIDDEN
    //
    protected boolean onValidatePage() {

        // The throttle is checked first; a bad value shows an error, moves focus to the spinner
        // and rejects the page before any credential check runs.
        if (!isValidChksumPauseVal()) {
            AttentionDialog.showMessageDialog(hpd,
                    ERROR_Invalid_Snapshot_Verific_IOThrottle, ERROR_Invalid_Input,
                    JOptionPane.ERROR_MESSAGE);
            m_spnCheckSumPause.requestFocus();
            return false;
        }
        // Stays true unless a single host has an edited name or password, in which case the
        // server-side credential check decides the result.
        boolean isLogin=true;
        // If single host is selected
        if (pm.getHostCount() == 1
                && (userNameChanged || passWordChanged)) {
            isLogin = validateExchangeCredential();
        }
        
        return isLogin;
    }

    /**
     * Validates the single host's credentials against the master server; a blank name returns true
     * at once, a blank password shows an error and focuses the password field, and otherwise a
     * fresh key is generated and used to mangle the password.
     */
    private boolean validateExchangeCredential() {
        String clientName = pm.getFirstHostName();
        String masterServer = HPDManager.getUIArgumentSupplier()
                .getServerName();
        String userName = userNameTF.getText().trim();
        String passwordTFValue = passwordTF.getText().trim();

        if ("".equals(userName))
            return true;
        
        if("".equals(passwordTFValue)){

            AttentionDialog.showMessageDialog(hpd,
                    ERROR_Invalid_Password, ERROR_Invalid_Input,
                    JOptionPane.ERROR_MESSAGE);
            passwordTF.requestFocus();
            return false;
        } else
            guiKey = SharedUtil.generateRandomNumInHex();

        // The password is trimmed before mangling here, and the new guiKey is left in the field
        // for updateChangedProperties to store with the password.
        String passWord = VMangle.mangle("MANGLE_KEY_PLACEHOLDER", guiKey,
                passwordTFValue);
        // The request carries the first host as client, the server name from the UI argument
        // supplier, the trimmed name, the mangled password and its key.
        CredentialInfo credentailInfo = new CredentialInfo(clientName,
                masterServer, userName, passWord, guiKey);

        return getExchangeCredentialsValidation(credentailInfo);
    }

    /**
     * Returns true only when the delegate answers with status 0; a nonzero status, a null answer
     * and a PortalException each show a dialog and return false.
     */
    private boolean getExchangeCredentialsValidation(
            CredentialInfo credentailInfo) {

        CredentialsValidationInfo exchangeValidationInfo = null;

        HostPropertiesDelegate hostPropsDelegate = getHostPropertiesDelegate();

        try {

            exchangeValidationInfo = hostPropsDelegate.validateCredential(
                    credentailInfo,
                    CredentialsValidationInfo.CredentialsValidationType.EXCHANGE);

            // A null answer is reported as an invalid credential with "exchange" passed into the
            // formatted message.
            if (exchangeValidationInfo != null) {

                if (exchangeValidationInfo.getStatus() == 0) {
                    return true;
                } else {

                    // A nonzero status and the server's error string fill the two arguments of the
                    // formatted error message.
                    String[] arguments = { exchangeValidationInfo.getStatus() + "",
                            exchangeValidationInfo.getErrorString() };
                    AttentionDialog d = new AttentionDialog(hpd, SharedUtil
                            .format(
                                    ERROR_Credential_Validation,
                                    arguments),
                            DG_Exchange_Credential_Validation);

                    // Each failure dialog is sized 500 by 100, shown and then disposed.
                    d.setSize(500, 100);
                    d.setVisible(true);
                    d.dispose();
                }

            } else {

                AttentionDialog d = new AttentionDialog(hpd, SharedUtil
                        .format(ERROR_Invalid_Credential,
                                "exchange"), DG_Exchange_Credential_Validation);
                d.setSize(500, 100);
                d.setVisible(true);
                d.dispose();
            }

        } catch (PortalException exp) {
            // The exception message is logged at debug level 4 and also used as the format pattern
            // for the dialog text.
            Debug.println(4, "Exchange isExchangeCredentialsValid -->"
                    + exp.getLocalizedMessage());
            AttentionDialog d = new AttentionDialog(hpd, SharedUtil.format(
                    exp.getLocalizedMessage(),"exchange"),
                    DG_Exchange_Credential_Validation);
            d.setSize(500, 100);
            d.setVisible(true);
            d.dispose();
        }
        return false;
    }

    /**
     * Looks up the server portal for the current subject and server name and returns its
     * host-properties delegate, which is used here only for credential validation.
     */
    private HostPropertiesDelegate getHostPropertiesDelegate() {

        ServerPortal serverPortal_ = PortalControl.getServerPortal(HPDManager
                .getUIArgumentSupplier().getSubject(), HPDManager
                .getUIArgumentSupplier().getServerName());
        return serverPortal_.getHostPropertiesDelegate();
    }

}// class Exchange
