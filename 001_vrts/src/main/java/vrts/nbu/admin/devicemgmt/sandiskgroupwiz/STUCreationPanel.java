/*
 * Collects the settings for a new storage unit on a disk group: its name, which media servers may
 * use it, the maximum concurrent jobs and the maximum fragment size. createMainPanel builds the
 * controls and stores them in fields, and initialize then fills them from its argument and from
 * the wizard info, so createMainPanel must have run first. On Next, validatePage checks the input
 * and nextClicked packs it into a StorageUnitInfo. Creation is asynchronous: the request goes to
 * the server portal's storage unit delegate, and the inner DiskStorageUnitModelAdapter either
 * moves the wizard on or shows an error when the result arrives.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.common.MediaServersCheckBoxList;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelAdapter;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelEvent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard Panel for Storage Unit Creation
 * 
 */
public class STUCreationPanel extends NBDGWizardPanel implements
        vrts.common.utilities.IExecuteWizardPanel {
    /**
     * Storage unit name. It is defaulted from the disk group name on first show and must be
     * non-empty to pass validatePage.
     */
    private CommonTextField m_textField;
    private JVRadioButton m_useFollowingRadio;
    private JVRadioButton m_anyAvailRadio;
    private MediaServersCheckBoxList m_msListPanel;
    private JVNumberSpinner m_maxConcurrentJobsSpin;
    private JVLabel m_diskGroupNameLabel;
    private JVLabel m_storageServerNameLabel;
    private CommonTextField m_txtFragSize;
    private JVLabel m_FragSizeUnitLbl;
    private final static int SPINNER_WIDTH = 5;
    /**
     * Initial value for the concurrent jobs spinner, applied only on first show.
     */
    private final static int DEFAULT = 1;
    /**
     * Default fragment size for storage server types starting with "PureDisk". Other types default
     * to 524288, which is also the upper bound checked in validatePage.
     */
    private final static int PUREDDISK_FRAG_MAX_DEFAULT = 51200;
    private JVLabel fragLabel;

    public STUCreationPanel(CommonFormattedWizard wizard, NBDGWizardInfo info) {
        this(wizard, info, false);
    }

    public STUCreationPanel(CommonFormattedWizard wizard,
            NBDGWizardInfo info, boolean isSharedPanel) {
        super(14, wizard, info,
                LocalizedConstants.LB_NBDG_Wizard_STUCreateHeader,
                LocalizedConstants.LB_NBDG_Wizard_EnterDetails, isSharedPanel);
    }

    /**
     * Clears the default focus that initializeControls pointed at the name field. The returned 15
     * is also the panel that storageUnitAdded shows after creation succeeds.
     */
    public int getNextPanel() {
        getWizard().setDefaultFocusComponent(null);
        return 15;
    }

    /**
     * Returns -1 whatever the panel's state.
     */
    public int getPreviousPanel() {
        getWizard().setDefaultFocusComponent(null);
        return -1;
    }

    /**
     * _obj must be the disk group name as a String, or the casts throw ClassCastException. The
     * media server list, labels and fragment control state are refreshed on every show. The name
     * and other defaults are set only the first time, so edits survive going back and forth.
     */
    public void initialize(Object _obj) {
        populateMediaServers();
        m_diskGroupNameLabel.setText((String) _obj);
        m_diskGroupNameLabel.setToolTipText((String) _obj);
        m_storageServerNameLabel.setText(getWizardInfo().getSelectedSTSType());
        if (firstTimeShown) {
            // For example, disk group "dg1" gives "dg1" followed by the localized suffix.
            String stuName = (String) _obj + LocalizedConstants.LB_NBDG_STU_NAME_SUFFIX;
            m_textField.setText(stuName);
            initializeControls();
            setFirstTimeShown(false);
        }
        // Puts the caret after the last character so typing appends to the defaulted name.
        m_textField.getCaret().setVisible(true);
        m_textField.setCaretPosition(m_textField.getText().length());
        showHideObjects();
    }

    /**
     * When snapshots are enabled the fragment size label, field and unit are greyed out. The
     * field's value is still read by validatePage and sent by nextClicked.
     */
    private void showHideObjects() {
        fragLabel.setEnabled(!getWizardInfo().isSnapshotEnabled());
        m_txtFragSize.setEnabled(!getWizardInfo().isSnapshotEnabled());
        m_FragSizeUnitLbl.setEnabled(!getWizardInfo().isSnapshotEnabled());
    }

    /**
     * Runs once, guarded by firstTimeShown in initialize, so the name validator is attached only
     * once.
     */
    private void initializeControls() {
        m_anyAvailRadio.setSelected(true);
        m_maxConcurrentJobsSpin.setCurrentValue(DEFAULT);
        m_maxConcurrentJobsSpin
                .setInvalidNumberRangeMessage(LocalizedConstants.FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5);
        // The fragment default depends on the type chosen earlier: 51200 for "PureDisk…" types,
        // otherwise 524288.
        if (getWizardInfo().getSelectedSTSType().startsWith("PureDisk")) {
            m_txtFragSize.setText(String.valueOf(PUREDDISK_FRAG_MAX_DEFAULT));
        } else {
            m_txtFragSize.setText(String
                    .valueOf(524288));
        }
        // The validator is given the wizard and the Next button so it can act on them as the name
        // changes.
        CharValidatorWithCaretListener charValidatorWithCaretListener = new CharValidatorWithCaretListener(
                m_textField, getWizard(), nextButton);
        m_textField.addValidator(charValidatorWithCaretListener);
        getWizard().setDefaultFocusComponent(m_textField);
    }

    /**
     * Stacks the name, media server and jobs/fragment sections in rows 0–2. The empty label in row
     * 3 takes all spare space (weights 1.0, 1.0), keeping the sections pinned to the top.
     */
    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel namePanel = getNamePanel();
        JPanel mediaServerPanel = getMediaServerPanel();
        JPanel maxJobsSpinnerPanel = getJobsAndFragSizePanel();

        GUIHelper.addTo(mainPanel, namePanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1.0, 0.0);

        GUIHelper.addTo(mainPanel, mediaServerPanel, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 1.0, 0.0);

        GUIHelper.addTo(mainPanel, maxJobsSpinnerPanel, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,
                        0, 10, 0), 0.0, 0.0);

        GUIHelper.addTo(mainPanel, new JLabel(), 0, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 1.0, 1.0);

        return mainPanel;

    }

    /**
     * Checks run in order and stop at the first failure, which shows a dialog and returns false.
     * For example, an empty fragment field makes getMaxFragSize return 0, which fails the 20 lower
     * bound.
     */
    public boolean validatePage() {
        if (m_textField.getText() == null || m_textField.getText().length() <= 0) {
            AttentionDialog.showMessageDialog(this,
                    LocalizedConstants.ERROR_STU_Name_Empty,
                    LocalizedConstants.DG_Invalid_Value, 0);
            m_textField.requestFocus();
            return false;
        }

        // This failure does not move focus, unlike the other two checks.
        if (m_useFollowingRadio.isSelected()
                && m_msListPanel.getSelectedServers().size() <= 0) {
            AttentionDialog.showMessageDialog(this,
                    LocalizedConstants.ERROR_MediaServer,
                    LocalizedConstants.DG_Invalid_Value);
            return false;
        }

        // Allowed range is 20 to 524288 inclusive. Digits-only input that overflows int parses as
        // 0 and is rejected here.
        if (getMaxFragSize() < 20 || getMaxFragSize() > 524288) {
            AttentionDialog.showMessageDialog(this,
                    LocalizedConstants.ERROR_Invalid_Max_Frag_Size,
                    LocalizedConstants.DG_Invalid_Value,
                    0);
            m_txtFragSize.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The disk group and storage server labels start empty and are filled by initialize each time
     * the panel is shown.
     */
    private JPanel getNamePanel() {
        JPanel namePanel = new JPanel(new GridBagLayout());

        JVLabel diskGroupLabel = new JVLabel(
                LocalizedConstants.LB_DiskGroupColon);
        m_diskGroupNameLabel = new JVLabel("");
        m_diskGroupNameLabel.setPreferredSize(new Dimension(namePanel
                .getWidth(), m_diskGroupNameLabel.getHeight()));

        JVLabel storageServerLabel = new JVLabel(
                LocalizedConstants.LBc_StorageServerType);
        m_storageServerNameLabel = new JVLabel("");

        m_textField = new CommonTextField(30);
        JVLabel nameLabel = new JVLabel(LocalizedConstants.LBc_Storage_unit_name);

        GUIHelper.addTo(namePanel, diskGroupLabel, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        0, 0, 20), 0.0, 0.0);

        GUIHelper.addTo(namePanel, m_diskGroupNameLabel, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 10, 0, 0), 1.0, 0.0);

        GUIHelper.addTo(namePanel, storageServerLabel, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,
                        0, 0, 20), 0.0, 0.0);

        GUIHelper.addTo(namePanel, m_storageServerNameLabel, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,
                        10, 0, 0), 1.0, 0.0);

        GUIHelper.addTo(namePanel, nameLabel, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 20), 0.0, 0.0);

        GUIHelper.addTo(namePanel, m_textField, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0.0, 0.0);

        return namePanel;
    }

    /**
     * The two radio buttons share a group, so exactly one is selected after setup. The listener
     * enables the checkbox list only while "following media servers" is chosen.
     */
    private JPanel getMediaServerPanel() {
        JPanel mediaServerPanel = new JPanel(new GridBagLayout());

        ButtonGroup buttonGroup = new ButtonGroup();
        m_anyAvailRadio = new JVRadioButton(
                LocalizedConstants.LB_NBDG_Wizard_AnyAvailable, buttonGroup);
        m_useFollowingRadio = new JVRadioButton(
                LocalizedConstants.LB_NBDG_Wizard_FollowingMediaServers,
                buttonGroup);
        m_msListPanel = getListPanel();
        // Registered before setSelected(true) below, so the initial selection event already
        // disables the list.
        m_anyAvailRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getItem().equals(m_anyAvailRadio)) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        m_msListPanel.setEnabled(false);
                    } else
                        m_msListPanel.setEnabled(true);
                }
            }
        });

        m_anyAvailRadio.setSelected(true);
        mediaServerPanel.setBorder(new TitledBorder(
                LocalizedConstants.CH_MediaServer));

        GUIHelper.addTo(mediaServerPanel, m_anyAvailRadio, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 0.0, 0.0);

        GUIHelper.addTo(mediaServerPanel, m_useFollowingRadio, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 0.0, 0.0);

        GUIHelper.addTo(mediaServerPanel, m_msListPanel, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        20, 0, 0), 0.0, 0.0);

        return mediaServerPanel;
    }

    private JPanel getJobsAndFragSizePanel() {
        JPanel maxJobsSpinnerPanel = new JPanel(new GridBagLayout());

        m_maxConcurrentJobsSpin = new JVNumberSpinner(1, 0, 4096, 1);
        m_maxConcurrentJobsSpin.setFieldWidth(SPINNER_WIDTH);
        m_maxConcurrentJobsSpin.setAllowblank(false);
        JVLabel spinnerLabel = new JVLabel(
                LocalizedConstants.LB_MaxConcurrentJobs);
        spinnerLabel.setLabelFor(m_maxConcurrentJobsSpin);

        m_txtFragSize = new CommonTextField();
        m_txtFragSize.setColumns(6);
        // Only digits can be typed, so getMaxFragSize fails to parse only on empty text or values
        // too large for int.
        m_txtFragSize.addValidator(new CharValidator("0123456789"));

        // Placeholder that initializeControls overwrites on first show with the type-specific
        // default.
        m_txtFragSize.setText(String
                .valueOf(524288));

        fragLabel = new JVLabel(
                LocalizedConstants.LBc_fragment_size_to);
        m_FragSizeUnitLbl = new JVLabel(
                LocalizedConstants.LB_Megabytes_Unit);

        JPanel jobsAndFragSizePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jobsAndFragSizePanel, spinnerLabel, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,
                        10, 0, 5), 0.0, 0.0);

        GUIHelper.addTo(jobsAndFragSizePanel, m_maxConcurrentJobsSpin, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        10, 0, 0, 0), 0.0, 0.0);

        GUIHelper.addTo(jobsAndFragSizePanel, fragLabel, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,
                        10, 0, 5), 0.0, 0.0);

        GUIHelper.addTo(jobsAndFragSizePanel, m_txtFragSize, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        10, 0, 0, 0), 0.0, 0.0);

        GUIHelper.addTo(jobsAndFragSizePanel, m_FragSizeUnitLbl, 2, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,
                        2, 0, 0), 0.0, 0.0);

        return jobsAndFragSizePanel;
    }

    private MediaServersCheckBoxList getListPanel() {
        MediaServersCheckBoxList chkBoxPanel = new MediaServersCheckBoxList();
        return chkBoxPanel;
    }

    /**
     * Offers the media servers already chosen in the wizard info. This runs on every show, so
     * changes made on earlier panels show up.
     */
    private void populateMediaServers() {
        m_msListPanel.populateTable(getWizardInfo().getSelectedMediaServers());
    }

    /**
     * Built lazily and cached in m_helpTopicInfo.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet,
                    "HSIDD_STU_CREATION_HELP");
        }
        return m_helpTopicInfo;
    }

    /**
     * The listener is both registered with the delegate and passed to the create call, and it
     * detaches itself when a result arrives. The animation starts and buttons 8102 and 8103 are
     * disabled until then.
     */
    private void createStorageUnit(StorageUnitInfo _suInfo) {

        StorageUnitDelegate storageUnitDelegate = getWizardInfo()
                .getServerPortal().getStorageUnitAdapter();
        DiskStorageUnitModelAdapter listener = new DiskStorageUnitModelAdapter(
                _suInfo.getLabel());
        storageUnitDelegate.addStorageUnitModelListener(listener);
        storageUnitDelegate.createStorageUnit(_suInfo, listener, null);
        getWizard().startAnimation();

        setEnabled(8102, false);
        setEnabled(8103, false);
    }

    /**
     * Returns 0 for empty or unparsable text, which validatePage then rejects as below 20.
     */
    public int getMaxFragSize() {
        int maxFragSize = 0;
        if (m_txtFragSize.getText() != null
                && m_txtFragSize.getText().length() > 0) {
            try {
                maxFragSize = Integer.parseInt(m_txtFragSize.getText());
            } catch (NumberFormatException ex) {
                Debug.println("sandiskgroupwiz.STUCreationPanel encountered exception converting max frag size to int");
            }
        }
        return maxFragSize;
    }

    /**
     * Single-use listener for one creation request. Each callback first unregisters itself so
     * later delegate events don't reach it. m_label is the storage unit name, used in the error
     * text.
     */
    class DiskStorageUnitModelAdapter extends StorageUnitModelAdapter {
        String m_label;

        DiskStorageUnitModelAdapter(String stuName) {
            m_label = stuName;
        }

        /**
         * On success: stops the animation, disables button 8101, enables 8104, and shows panel
         * getNextPanel() (15) with a null argument.
         */
        public void storageUnitAdded(StorageUnitModelEvent event) {
            getWizardInfo().getServerPortal().getStorageUnitAdapter()
                    .removeStorageUnitModelListener(this);
            getWizard().stopAnimation();
            getWizard().getCurrentPanel().setEnabled(8101, false);
            getWizard().getCurrentPanel().setEnabled(
                    8104, true);
            getWizard().showWizardPanel(getNextPanel(), null);
        }

        /**
         * On failure: re-enables the wizard buttons and reports the name and the portal's
         * localized message. The wizard stays on this panel so the user can adjust and retry.
         */
        public void portalException(PortalExceptionEvent exp) {
            getWizardInfo().getServerPortal().getStorageUnitAdapter()
                    .removeStorageUnitModelListener(this);
            getWizard().stopAnimation();
            getWizard().enableButtons();
            Object args[] = { m_label,
                    exp.getPortalException().getLocalizedMessage() };
            AttentionDialog.showMessageDialog(getWizard().getParentDialog(),
                    SharedUtil
                            .format(
                                    vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_Unable_to_create_stunit_nameArg,
                                    args),
                    LocalizedConstants.LB_NBDG_Wizard_STUCreateHeader);
        }
    };

    /**
     * Builds the request from the current controls and starts creation. The false return leaves
     * moving to the next panel to storageUnitAdded.
     */
    @Override
    public boolean nextClicked() {
        StorageUnitInfo stuInfo = new StorageUnitInfo(
                getWizardInfo().getMasterServer());

        // The snapshot flag is only ever set to true here, never cleared.
        if (getWizardInfo().isSnapshotEnabled())
            stuInfo.setSnapshotEnabled(true);
        stuInfo.setSTUTypeOpenStorage();
        stuInfo.setOnDemand(true);
        stuInfo.setLabel(m_textField.getText());
        stuInfo.setDiskGroupName(m_diskGroupNameLabel.getText());

        // With "any available" selected no media server list is set on the request.
        if (m_useFollowingRadio.isSelected()) {
            // The list's elements must be Strings, or toArray throws ArrayStoreException.
            ArrayList msList = m_msListPanel.getSelectedServers();
            String[] msArray = new String[msList.size()];
            msList.toArray(msArray);
            stuInfo.setMediaServerList(msArray);
        }

        stuInfo.setMaxConcurrentJobs(m_maxConcurrentJobsSpin.getCurrentValue());
        // Sent even when snapshots are enabled and the fragment controls are greyed out.
        stuInfo.setMaxFragmentSize(getMaxFragSize());

        createStorageUnit(stuInfo);
        return false;
    }

    /**
     * Blocks cancel while the spinner is showing its out-of-range message.
     */
    public boolean isReadyToCancel() {
        if (m_maxConcurrentJobsSpin.isShowingErrorMsg()) {
            return false;
        }
        return true;
    }
}
