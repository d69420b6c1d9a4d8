/*
 * Wizard page that collects the settings for a new storage unit on a chosen disk group and submits
 * an asynchronous request to create it. The settings are the unit name, which media servers to
 * use, the maximum concurrent jobs, the maximum fragment size and WORM use. createMainPanel builds
 * the widgets, and initialize fills them each time the page is shown. validatePage checks the
 * input, then nextClicked packs it into a StorageUnitInfo and hands it to createStorageUnit. That
 * method registers a DiskStorageUnitModelAdapter, whose callbacks either move the wizard to page
 * 15 or report the failure and leave the page open.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVCheckBox;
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

public class STUCreationPanel	extends NBDGWizardPanel
                                implements vrts.common.utilities.IExecuteWizardPanel
{
    private CommonTextField	m_textField;
    private JVRadioButton	m_useFollowingRadio;
    private JVRadioButton	m_anyAvailRadio;
    private MediaServersCheckBoxList	m_msListPanel;
    private JVNumberSpinner     m_maxConcurrentJobsSpin;
    private JVLabel 		m_diskGroupNameLabel;
    private JVLabel 		m_storageServerNameLabel;
    private CommonTextField 	m_txtFragSize;
    private JVLabel             m_FragSizeUnitLbl;
    private static final int SPINNER_WIDTH = 5;
    /**
     * Starting value for the max concurrent jobs spinner, applied only on the page's first
     * showing.
     */
    private static final int DEFAULT = 1;
    /**
     * Fragment size default and inclusive upper limit for storage server types starting with
     * "PureDisk"; all other types use 524288 in both initializeControls and validatePage.
     */
    private static final int PUREDDISK_FRAG_MAX_DEFAULT = 51200;
    private JVLabel fragLabel;
    private JVCheckBox useWormCheckBox_;

    public STUCreationPanel(CommonFormattedWizard wizard,
        NBDGWizardInfo info)
    {
 	// A page built this way is never shared.
 	this(wizard, info, false);
    }

    public STUCreationPanel(CommonFormattedWizard wizard,
        NBDGWizardInfo info,
	boolean isSharedPanel)
    {
	// Registers this page as number 14 of the wizard, with its header and sub-header texts.
	super(14,
                  wizard, info, LB_NBDG_Wizard_STUCreateHeader,
                  LB_NBDG_Wizard_EnterDetails, isSharedPanel);
    }

    public int getNextPanel()
    {
	// Clears the default focus that initializeControls pointed at the name field before the wizard
	// leaves this page.
	getWizard().setDefaultFocusComponent(null);
	// Page 15 follows a successful creation; storageUnitAdded uses this value to move on.
	return 15;
    }

    public int getPreviousPanel()
    {
	getWizard().setDefaultFocusComponent(null);
	return -1;
    }

    /**
     * _obj must be the disk group name as a String, because the casts below throw otherwise. Media
     * servers and labels are refreshed on every showing, so they follow the current wizard
     * selections.
     */
    public void initialize(Object _obj)
    {
	populateMediaServers();
	m_diskGroupNameLabel.setText((String)_obj);
	m_diskGroupNameLabel.setToolTipText((String)_obj);
        m_storageServerNameLabel.setText(getWizardInfo().getSelectedSTSType());

	// Defaults and the name validator are applied only once, so going back and forth keeps the
	// user's edits and never adds a second validator. Example: disk group "dg1" gives the name
	// "dg1" followed by LB_NBDG_STU_NAME_SUFFIX.
	if (firstTimeShown) {
	    String stuName = (String)_obj + LB_NBDG_STU_NAME_SUFFIX;
	    m_textField.setText(stuName);
	    initializeControls();
            setFirstTimeShown(false);
        }
	// Puts the caret at the end of the name so typing appends to the suggested text.
	m_textField.getCaret().setVisible(true);
	m_textField.setCaretPosition(m_textField.getText().length());
        showHideObjects();
    }

    /**
     * With snapshots enabled the fragment size controls are greyed out, but their value is still
     * validated and sent by nextClicked.
     */
    private void showHideObjects() {
        fragLabel.setEnabled(!(getWizardInfo().isSnapshotEnabled()));
        m_txtFragSize.setEnabled(!(getWizardInfo().isSnapshotEnabled()));
        m_FragSizeUnitLbl.setEnabled(!(getWizardInfo().isSnapshotEnabled()));
    }

    private void initializeControls()
    {
	m_anyAvailRadio.setSelected(true);
	m_maxConcurrentJobsSpin.setCurrentValue(DEFAULT);
        /* Write the message for entering values outside min and max range */
        m_maxConcurrentJobsSpin.setInvalidNumberRangeMessage(
                                FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5);

        if (getWizardInfo().getSelectedSTSType().startsWith("PureDisk")) {
            m_txtFragSize.setText(String.valueOf(PUREDDISK_FRAG_MAX_DEFAULT));
        } else {
            m_txtFragSize.setText(String.valueOf(524288));
        }
        // Only the first selected disk volume decides whether WORM can be chosen, so at least one
        // volume must be selected. The box always starts unchecked.
        useWormCheckBox_.setEnabled(getWizardInfo().getSelectedDiskVolumeList()[
                                    0].isWormCapable());
        useWormCheckBox_.setSelected(false);
	CharValidatorWithCaretListener charValidatorWithCaretListener =
	    new CharValidatorWithCaretListener(m_textField, getWizard(),
                                               nextButton);

	m_textField.addValidator(charValidatorWithCaretListener);
	getWizard().setDefaultFocusComponent(m_textField);
    }

    protected Component createMainPanel()
    {
        /* Name panel, media server panel and jobs/fragment size panel,
         * followed by a filler label taking the remaining space
         */
	JPanel mainPanel = new JPanel(new GridBagLayout());
	JPanel namePanel = getNamePanel();
	JPanel mediaServerPanel = getMediaServerPanel();
	JPanel maxJobsSpinnerPanel = getJobsAndFragSizePanel();
        GUIHelper.addTo(mainPanel, namePanel,
	    0, 0, 18, 2, new Insets(5, 0, 0, 0), 1.0, 0.0);
	GUIHelper.addTo(mainPanel, mediaServerPanel,
	    0, 1, 18, 2, new Insets(10, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(mainPanel, maxJobsSpinnerPanel,
            0, 2, 18, 0, new Insets(10, 0, 10, 0), 0.0,
            0.0);
        GUIHelper.addTo(mainPanel, new JLabel(),
            0, 3, 18, 1, new Insets(10, 0, 0, 0), 1.0, 1.0);
        return mainPanel;
    }

    /**
     * Checks run in order (name, then media servers, then fragment size); the first failure shows
     * a dialog and returns false. A name of only spaces passes.
     */
    public boolean validatePage()
    {
	if (m_textField.getText() == null || m_textField.getText().length() <= 0) {
	    AttentionDialog.showMessageDialog(this, ERROR_STU_Name_Empty, DG_Invalid_Value, 0);
	    m_textField.requestFocus();
	    return false;
	}
	// At least one server must be ticked, but only when specific media servers are requested.
	if (m_useFollowingRadio.isSelected()) {
	    if (m_msListPanel.getSelectedServers().size() <= 0) {
		AttentionDialog.showMessageDialog(this, ERROR_MediaServer, DG_Invalid_Value);
		return false;
	    }
        }
        if (getWizardInfo().getSelectedSTSType().startsWith("PureDisk")) {
            // Accepts 20 through 51200 inclusive. An empty or unparsable field yields 0 from
            // getMaxFragSize and is rejected here.
            if (getMaxFragSize() < 20 || getMaxFragSize() > PUREDDISK_FRAG_MAX_DEFAULT) {
                AttentionDialog.showMessageDialog(this, ERROR_Invalid_Puredisk_Max_Frag_Size, DG_Invalid_Value, 0);
                m_txtFragSize.requestFocus();
		return false;
            }
        } else {
            if (getMaxFragSize() < 20 || getMaxFragSize() > 524288) {
		AttentionDialog.showMessageDialog(this, ERROR_Invalid_Max_Frag_Size, DG_Invalid_Value, 0);
		m_txtFragSize.requestFocus();
		return false;
            }
	}
	return true;
    }

    private JPanel getNamePanel()
    {
	JPanel namePanel = new JPanel(new GridBagLayout());
        JVLabel diskGroupLabel =
	    new JVLabel(LB_DiskGroupColon);
	m_diskGroupNameLabel = new JVLabel("");
	m_diskGroupNameLabel.setPreferredSize(new Dimension(namePanel.getWidth(), m_diskGroupNameLabel.getHeight()));
        JVLabel storageServerLabel =
	    new JVLabel(LBc_StorageServerType);
	m_storageServerNameLabel = new JVLabel("");
        m_textField = new CommonTextField(30);
        JVLabel nameLabel =
	    new JVLabel(LBc_Storage_unit_name);
        useWormCheckBox_ = new JVCheckBox(LB_Use_Worm);

	GUIHelper.addTo(namePanel, diskGroupLabel,
	    0, 0, 18, 0, new Insets(0, 0, 0, 20), 0, 0);
	GUIHelper.addTo(namePanel, m_diskGroupNameLabel,
	    1, 0, 18, 1, new Insets(0, 10, 0, 0), 1, 0);
	GUIHelper.addTo(namePanel, storageServerLabel,
	    0, 1, 18, 0, new Insets(10, 0, 0, 20), 0, 0);
	GUIHelper.addTo(namePanel, m_storageServerNameLabel,
	    1, 1, 18, 2, new Insets(10, 10, 0, 0), 1, 0);
        GUIHelper.addTo(namePanel, nameLabel,
	    0, 2, 18, 0, new Insets(10, 0, 0, 20), 0, 0);
	GUIHelper.addTo(namePanel, m_textField,
	    1, 2, 18, 2, new Insets(10, 10, 0, 0), 0, 0);
	GUIHelper.addTo(namePanel, useWormCheckBox_, 1, 3, 18,
            0, new Insets(10, 5, 0, 0), 0, 0);
	return namePanel;
    }

    private JPanel getMediaServerPanel()
    {
	JPanel mediaServerPanel = new JPanel(new GridBagLayout());
	ButtonGroup buttonGroup = new ButtonGroup();
	m_anyAvailRadio =
	    new JVRadioButton(LB_NBDG_Wizard_AnyAvailable, buttonGroup);
	m_useFollowingRadio =
	    new JVRadioButton(LB_NBDG_Wizard_FollowingMediaServers, buttonGroup);
	m_msListPanel = getListPanel();
	// Both radios share buttonGroup, so picking "following media servers" deselects this one and
	// fires DESELECTED, which enables the server list. Picking "any available" disables the list
	// again.
	m_anyAvailRadio.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		if (e.getItem().equals(m_anyAvailRadio)) {
		    if (e.getStateChange() == ItemEvent.SELECTED)
			m_msListPanel.setEnabled(false);
		    else
			m_msListPanel.setEnabled(true);
		}
	    }
	});
	// Set after the listener is attached so the list starts disabled.
	m_anyAvailRadio.setSelected(true);
	GUIHelper.addTo(mediaServerPanel, m_anyAvailRadio, 0, 0, 18,
        2, new Insets(10, 0, 0, 0), 0, 0);
	GUIHelper.addTo(mediaServerPanel, m_useFollowingRadio, 0, 1, 18,
        2, new Insets(10, 0, 0, 0), 0, 0);
	GUIHelper.addTo(mediaServerPanel, m_msListPanel, 0, 2, 18,
        0, new Insets(0, 20, 0, 0), 0, 0);
	mediaServerPanel.setBorder(new TitledBorder(CH_MediaServer));
	return mediaServerPanel;
    }

    private JPanel getJobsAndFragSizePanel()
    {
	new JPanel(new GridBagLayout());
	m_maxConcurrentJobsSpin =
	    new JVNumberSpinner(1,
                                0,
                                4096,
				1);
	m_maxConcurrentJobsSpin.setFieldWidth(SPINNER_WIDTH);
        m_maxConcurrentJobsSpin.setAllowblank(false);
	JVLabel spinnerLabel =
	    new JVLabel(LB_MaxConcurrentJobs);
	spinnerLabel.setLabelFor(m_maxConcurrentJobsSpin);

        m_txtFragSize = new CommonTextField();
        m_txtFragSize.setColumns(6);
        // Only digits can be typed, so negative or decimal sizes cannot be entered. An empty field
        // or one too large for an int is handled in getMaxFragSize.
        m_txtFragSize.addValidator(new CharValidator("0123456789"));
	// Initial value for every type; initializeControls replaces it with 51200 for PureDisk
	// servers.
	m_txtFragSize.setText(String.valueOf(524288));
        fragLabel = new JVLabel(LBc_fragment_size_to);
        m_FragSizeUnitLbl = new JVLabel(LB_Megabytes_Unit);

	JPanel jobsAndFragSizePanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(jobsAndFragSizePanel, spinnerLabel,
	    0, 0, 18, 0, new Insets(10, 10, 0, 5), 0, 0);
	GUIHelper.addTo(jobsAndFragSizePanel, m_maxConcurrentJobsSpin,
	    1, 0, 18, 0, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(jobsAndFragSizePanel, fragLabel,
            0, 1, 18, 0, new Insets(10, 10, 0, 5), 0, 0);
	GUIHelper.addTo(jobsAndFragSizePanel, m_txtFragSize,
            1, 1, 18, 0, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(jobsAndFragSizePanel, m_FragSizeUnitLbl,
            2, 1, 18, 0, new Insets(10, 2, 0, 0), 0, 0);

	return jobsAndFragSizePanel;
    }

    private MediaServersCheckBoxList getListPanel()
    {
	return new MediaServersCheckBoxList();
    }

    private void populateMediaServers()
    {
	// Offers only the media servers chosen earlier in the wizard.
	m_msListPanel.populateTable(getWizardInfo().getSelectedMediaServers());
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "Wizard";
        String key = "HSIDD_STU_CREATION_HELP";
        // Created lazily on the first request and reused afterwards.
        if(m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo(helpSet, key);

        return m_helpTopicInfo;
    }

    /**
     * Handles the outcome of a single create request; m_label keeps the requested name for the
     * error text. Both callbacks unregister the listener first, so it reacts to one result only.
     */
    class DiskStorageUnitModelAdapter
	extends StorageUnitModelAdapter
    {
	String m_label;

	DiskStorageUnitModelAdapter(String stuName)
	{
	    m_label = stuName;
	}

	public void storageUnitAdded(StorageUnitModelEvent event)
	{
	    getWizardInfo().getServerPortal().getStorageUnitAdapter()
		.removeStorageUnitModelListener(this);
	    getWizard().stopAnimation();
            getWizard().getCurrentPanel().setEnabled(8101, false);
            getWizard().getCurrentPanel().setEnabled(8104, true);
	    // Moves on to page 15 after the unit has been created.
	    getWizard().showWizardPanel(getNextPanel(), null);
	}

	public void portalException(PortalExceptionEvent exp)
	{
	    getWizardInfo().getServerPortal().getStorageUnitAdapter()
		.removeStorageUnitModelListener(this);
	    getWizard().stopAnimation();
	    // On failure the buttons are re-enabled and the page stays, so the user can correct the
	    // input and press Next again. The message combines the unit name with the exception's
	    // localized message.
	    getWizard().enableButtons();
	    String Fmt_ERR_MSG =
                vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_Unable_to_create_stunit_nameArg;
	    Object[] args = new Object[]{m_label, exp.getPortalException().getLocalizedMessage()};
	    String errorMsg = SharedUtil.format(Fmt_ERR_MSG, args);

	    AttentionDialog.showMessageDialog(getWizard().getParentDialog(),
		errorMsg, LocalizedConstants.LB_NBDG_Wizard_STUCreateHeader);
	}
    }

    private void createStorageUnit(StorageUnitInfo _suInfo)
    {
	StorageUnitDelegate storageUnitDelegate =
	    getWizardInfo().getServerPortal().getStorageUnitAdapter();
	DiskStorageUnitModelAdapter listener =
	    new DiskStorageUnitModelAdapter(_suInfo.getLabel());
	// The listener is registered before the request is sent, so it is already in place when the
	// outcome is reported; it is also passed to the create call itself.
	storageUnitDelegate.addStorageUnitModelListener(listener);
	storageUnitDelegate.createStorageUnit(_suInfo, listener,  null);
	// The animation runs until one of the listener callbacks stops it.
	getWizard().startAnimation();
	setEnabled(8102, false);
	setEnabled(8103, false);
    }

    public boolean nextClicked()
    {
	// Creates an on-demand OpenStorage unit owned by the master server. The snapshot flag is set
	// only when the wizard enables it and is otherwise left at the StorageUnitInfo default.
	StorageUnitInfo stuInfo = new StorageUnitInfo(getWizardInfo().getMasterServer());
        if(getWizardInfo().isSnapshotEnabled()) {
    	    stuInfo.setSnapshotEnabled(true);
	}
	stuInfo.setSTUTypeOpenStorage();
        stuInfo.setOnDemand(true);
        stuInfo.setWormEnabled(useWormCheckBox_.isSelected());
	stuInfo.setLabel(m_textField.getText());
	stuInfo.setDiskGroupName(m_diskGroupNameLabel.getText());
	// Without specific servers the media server list is left unset on stuInfo.
	if (m_useFollowingRadio.isSelected()) {
	    ArrayList msList = m_msListPanel.getSelectedServers();
	    String [] msArray = new String[msList.size()];
	    msList.toArray(msArray);
	    stuInfo.setMediaServerList(msArray);
	}

	stuInfo.setMaxConcurrentJobs(m_maxConcurrentJobsSpin.getCurrentValue());
	stuInfo.setMaxFragmentSize(getMaxFragSize());
	createStorageUnit(stuInfo);
	// Always returns false; the page change happens later in storageUnitAdded once the
	// asynchronous create succeeds.
	return false;
    }

    /**
     * Returns 0 for empty, null or unparsable text. Example: "600000" parses to 600000, which
     * validatePage then rejects as too large; "99999999999" overflows int, is logged and becomes
     * 0.
     */
    public int getMaxFragSize() {
        int maxFragSize=0;
        if (m_txtFragSize.getText() != null && m_txtFragSize.getText().length() > 0) {
            try {
                maxFragSize = Integer.parseInt(m_txtFragSize.getText());
            } catch (NumberFormatException ex) {
                Debug.println("sandiskgroupwiz.STUCreationPanel encountered exception converting max frag size to int");
            }
        }
        return maxFragSize;
    }

    public boolean isReadyToCancel()
    {
        // Cancelling is refused while the spinner is showing its own out-of-range error message.
        if(m_maxConcurrentJobsSpin.isShowingErrorMsg())
            return(false);
        else
            return(true);
    }
}
