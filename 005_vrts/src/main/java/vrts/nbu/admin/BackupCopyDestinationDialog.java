/*
 * Shows a BackupCopyDestinationPanel in a dialog with a row of buttons beneath it, and passes
 * almost every getter and setter straight through to that panel. When OK is clicked, the panel
 * validates its own settings: a hard error is shown and the dialog stays open, while a vetoable
 * problem is put to the user as a yes/no question. The dialog hides and fires an "OK" action only
 * once the settings are accepted. A component listener keeps the panel's visibility in step with
 * the dialog and re-packs it when shown. Callers read getResult to learn which button was pressed
 * last.
 */
package vrts.nbu.admin;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.vault.dto.DuplicationItemInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog for displaying the BackupCopyDestinationPanel.
 */
public class BackupCopyDestinationDialog
        extends BaseDialog
        implements            BackupCopyDestinationInterface,
        LocalizedConstants {
    /**
     * Result codes kept in result and returned by getResult.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;
    public static final int HELP = 2;

    /**
     * Created in initialize from every constructor, so each forwarding method below can assume the
     * panel exists.
     */
    private BackupCopyDestinationPanel destinationPanel;

    /**
     * Never explicitly initialized, so it reads 0 (OK) until a button handler assigns it.
     */
    private int result;

    /**
     * Values expected from the panel's isConfigurationValid; okButton_clicked compares only
     * against these three, so any other value leaves the dialog open and fires nothing.
     */
    private static final int CONFIG_VALID = 0;
    private static final int CONFIG_INVALID = 1;
    private static final int CONFIG_INVALID_VETOABLE = 2;

    /** constructor */
    public BackupCopyDestinationDialog(Frame parent, String title, boolean modal, int mode) {
        super(parent, title, modal, null);
        initialize(mode);
    }

    /** constructor */
    public BackupCopyDestinationDialog(Dialog parent, String title, boolean modal, int mode) {
        super(parent, title, modal, null);
        initialize(mode);
    }

    /**
     * These constructors let the caller choose the policy type; the two without it end up using 0.
     */
    public BackupCopyDestinationDialog(Frame parent, String title, boolean modal, int mode, int policyType) {
        super(parent, title, modal, null);
        initialize(mode, policyType);
    }

    public BackupCopyDestinationDialog(Dialog parent, String title, boolean modal, int mode, int policyType) {
        super(parent, title, modal, null);
        initialize(mode, policyType);
    }

    /** initialize panel controls and set constraints */
    private void initialize(int mode) {
        // Passes policy type 0, so the mode-only constructors build the same panel as the
        // policy-type constructors called with 0.
        initialize(mode, 0);
    }

    private void initialize(int mode, int policyType) {
        destinationPanel = new BackupCopyDestinationPanel(mode, policyType);
        JPanel buttonPanel = createButtonPanel(true, false);

        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();

        // First row: the panel spans the whole width with weight 1.0 in both directions and BOTH
        // fill, so it absorbs all extra space when the dialog is resized.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets.top = 0;
        gbc.insets.left = 0;
        gbc.insets.bottom = 0;
        gbc.insets.right = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbl.setConstraints(destinationPanel, gbc);
        add(destinationPanel);

        // Second row: the button panel keeps its preferred size, with no fill and zero weight, and
        // sits at the right with 5-pixel insets, so resizing never stretches the buttons.
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets.top = 5;
        gbc.insets.left = 5;
        gbc.insets.bottom = 5;
        gbc.insets.right = 5;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbl.setConstraints(buttonPanel, gbc);
        add(buttonPanel);
        // Enter activates OK; helpButton_clicked moves the default to Help, and componentShown
        // switches it back to OK.
        setDefaultButton(getButton("OK"));
        pack();

        // Added after pack, so the listener reacts only to later show and hide events.
        addComponentListener(new InnerComponentListener());
    }

    /** OK button pressed.  Handle validation here. */
    @Override
    protected void okButton_clicked() {
        // Set before validation, so a rejected configuration still leaves getResult returning OK
        // while the dialog stays open.
        result = OK;
        int validationResult = destinationPanel.isConfigurationValid();

        // unacceptable configuration -- show error message
        if (validationResult == CONFIG_INVALID) {
            String error = destinationPanel.getConfigurationError();

            displayErrorMessage(error);
        } else {
            // acceptable but possibly vetoable configuration -- let user decide
            if (validationResult == CONFIG_INVALID_VETOABLE) {
                String error = destinationPanel.getConfigurationError();
                error = SharedUtil.format(ERR_APPLY_CONFIG_CHANGES_FMT, error);
                if (displayYesNoMessage(getTitle(), error, 1)) {
                    validationResult = CONFIG_VALID;
                }
            }
            // either acceptable configuration or vetoed, close the dialog
            if (validationResult == CONFIG_VALID) {
                setVisible(false);
            }
        }
        // Fired only after the dialog was hidden. For example, a vetoable result answered yes both
        // hides the dialog and fires "OK", while the same result answered no does neither.
        if (CONFIG_VALID == validationResult) {
            fireActionPerformed("OK");
        }
    }

    /** detect desired action by user */
    @Override
    protected void cancelButton_clicked() {
        // The base-class cancel handling runs first; then the result is recorded and "CANCEL" is
        // fired for listeners.
        super.cancelButton_clicked();
        result = CANCEL;
        fireActionPerformed("CANCEL");
    }

    /** help button pressed.  Display help for this dialog. */
    @Override
    protected void helpButton_clicked() {
        // Help does not close the dialog. It records HELP, makes Help the default button, and
        // fires "help" before opening the topic named by the panel's help set and topic id.
        result = HELP;
        String helpTopicId = destinationPanel.getHelpTopicId();

        JButton helpButton = getButton("help");
        setDefaultButton(helpButton);
        fireActionPerformed("help");
        String helpSet = destinationPanel.getHelpSet();
        Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }

    /** return the result of the dialog; OK(0), CANCEL(1), HELP(2) */
    public int getResult() {
        // Reflects only the most recent button click; before any click it returns 0, which equals
        // OK.
        return (result);
    }

    /**
     * Both init variants only forward to the panel; the change-mode variant also hands over an
     * existing duplication item, a copy limit and a read-only flag.
     */
    public void init(String BackupServer, UIArgumentSupplier uiContext) {
        destinationPanel.init(BackupServer, uiContext);
    }

    public void initInChangeMode
            ( String BackupServer, UIArgumentSupplier uiContext,
              DuplicationItemInfo _duplicationItemInfo,
              long maxNumCopies, boolean isDuplicationInfoReadOnly) {
        destinationPanel.initInChangeMode
                (BackupServer, uiContext, _duplicationItemInfo, maxNumCopies,
                        isDuplicationInfoReadOnly);
    }

    /**
     * From here down, each method forwards unchanged to the panel; the dialog keeps no copy of
     * these values, so null or out-of-range arguments behave however the panel handles them.
     */
    public void resetToDefaults() {
        destinationPanel.resetToDefaults();
    }

    @Override
    public void setValidator(BackupCopyDestinationValidator validator) {
        destinationPanel.setValidator(validator);
    }

    @Override
    public void
    setStorageUnitDataProvider(StorageUnitDataProvider suProvider) {
        destinationPanel.setStorageUnitDataProvider(suProvider);
    }

    @Override
    public void setSelectedStorageUnit(String label, int index) {
        destinationPanel.setSelectedStorageUnit(label, index);
    }

    @Override
    public void setSelectedStorageUnits(String[] labels) {
        destinationPanel.setSelectedStorageUnits(labels);
    }


    @Override
    public String[] getSelectedStorageUnits() {
        return destinationPanel.getSelectedStorageUnits();
    }

    public void setSelectedMediaOwners(String[] labels) {
        destinationPanel.setSelectedMediaOwners(labels);
    }


    public String[] getSelectedMediaOwners() {
        return destinationPanel.getSelectedMediaOwners();
    }

    @Override
    public String getSelectedStorageUnit(int index) {
        return destinationPanel.getSelectedStorageUnit(index);
    }

    @Override
    public void setFilterAnyAvailableStorageUnit(boolean filter) {
        destinationPanel.setFilterAnyAvailableStorageUnit(filter);
    }

    public void setWriteDrivesEditable(boolean state) {
        destinationPanel.setWriteDrivesEditable(state);
    }

    @Override
    public void setNumberOfWriteDrives(int value, int index) {
        destinationPanel.setNumberOfWriteDrives(value, index);
    }

    @Override
    public void setNumberOfWriteDrives(int[] values) {
        destinationPanel.setNumberOfWriteDrives(values);
    }

    @Override
    public int[] getNumberOfWriteDrives() {
        return destinationPanel.getNumberOfWriteDrives();
    }

    public void setMediaServersForValidation
            ( String[] mediaServers, String[] mediaServersAliases) {
        destinationPanel.setMediaServersForValidation(mediaServers, mediaServersAliases);
    }

    public void setShowUseMappingsRetentionLevel(boolean val) {
        destinationPanel.setShowUseMappingsRetentionLevel(val);
    }

    public void refreshVolumePoolcombos() {
        destinationPanel.refreshVolumePoolcombos();
    }

    public void refreshMediaOwnerCombo() {
        destinationPanel.refreshMediaOwnerCombo();
    }

    @Override
    public void setSelectedVolumePool(String label, int index) {
        destinationPanel.setSelectedVolumePool(label, index);
    }

    @Override
    public void setSelectedVolumePools(String[] labels) {
        destinationPanel.setSelectedVolumePools(labels);
    }

    @Override
    public String[] getSelectedVolumePools() {
        return destinationPanel.getSelectedVolumePools();
    }

    @Override
    public String getSelectedVolumePool(int index) {
        return destinationPanel.getSelectedVolumePool(index);
    }

    @Override
    public void setSelectedRetentionLevel(int label, int index) {
        destinationPanel.setSelectedRetentionLevel(label, index);
    }

    @Override
    public void setSelectedRetentionLevels(int[] labels) {
        destinationPanel.setSelectedRetentionLevels(labels);
    }

    @Override
    public int[] getSelectedRetentionLevels() {
        return destinationPanel.getSelectedRetentionLevels();
    }

    @Override
    public void setContinueOnFailure(boolean state, int index) {
        destinationPanel.setContinueOnFailure(state, index);
    }

    @Override
    public void setContinueOnFailure(boolean[] states) {
        destinationPanel.setContinueOnFailure(states);
    }

    @Override
    public boolean[] getContinueOnFailure() {
        return destinationPanel.getContinueOnFailure();
    }

    @Override
    public void setNumberOfCopies(int value) {
        destinationPanel.setNumberOfCopies(value);
    }

    @Override
    public int getNumberOfCopies() {
        return destinationPanel.getNumberOfCopies();
    }

    public int getDuplicationPriority() {
        return destinationPanel.getDuplicationPriority();
    }

    public void setDuplicationPriority(int value) {
        destinationPanel.setDuplicationPriority(value);
    }

    @Override
    public void setPreserveMultiplexing(boolean state) {
        destinationPanel.setPreserveMultiplexing(state);
    }

    @Override
    public boolean getPreserveMultiplexing() {
        return destinationPanel.getPreserveMultiplexing();
    }

    @Override
    public void setBackupServer(String value) {
        destinationPanel.setBackupServer(value);
    }

    @Override
    public String getBackupServer() {
        return destinationPanel.getBackupServer();
    }

    @Override
    public void setReadServer(String value) {
        destinationPanel.setReadServer(value);
    }

    @Override
    public String getReadServer() {
        return destinationPanel.getReadServer();
    }

    @Override
    public void showReadServer(boolean state) {
        destinationPanel.showReadServer(state);
    }

    @Override
    public void setNumberOfReadDrives(int value) {
        destinationPanel.setNumberOfReadDrives(value);
    }

    @Override
    public int getNumberOfReadDrives() {
        return destinationPanel.getNumberOfReadDrives();
    }

    @Override
    public void setPrimaryCopy(int copyNumber) {
        destinationPanel.setPrimaryCopy(copyNumber);
    }

    @Override
    public int getPrimaryCopy() {
        return destinationPanel.getPrimaryCopy();
    }

    /**
     * Hiding the dialog hides the panel. Showing it makes the panel visible again, restores OK as
     * the default button (undoing any switch to Help), gives OK the focus, and re-packs so the
     * size fits the panel's current content.
     */
    class InnerComponentListener extends ComponentAdapter {
        @Override
        public void componentHidden(ComponentEvent evt) {
            destinationPanel.setVisible(false);
        }

        @Override
        public void componentShown(ComponentEvent evt) {
            destinationPanel.setVisible(true);

            JButton okButton = getButton("OK");
            setDefaultButton(okButton);
            okButton.requestFocus();
            pack();
        }
    }

    /**
     * Toggles the message panel of the destination panel for the given disk groups.
     */
    public void showOptDupMsgPanel
            (boolean flag, NBDiskGroupInfo[] diskGroupInfoList) {
        destinationPanel.showOptDupMsgPanel(flag, diskGroupInfoList);
    }

    public String[] getSelectedDiskGroupNames() {
        return destinationPanel.getSelectedDiskGroupNames();
    }

    /**
     * Hands the listener to the panel, not to this dialog's own fireActionPerformed events.
     */
    public void registerListeners(ActionListener listener) {
        destinationPanel.registerListeners(listener);
    }

}
