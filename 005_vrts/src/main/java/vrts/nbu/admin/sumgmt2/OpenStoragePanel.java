/*
 * Builds and runs a Swing form for a storage unit on a disk pool. The form has a pool drop-down
 * with a Properties button, a choice between any media server and a chosen subset, a
 * concurrent-jobs spinner and a fragment-size field. Callers pass the pool array through
 * setDiskGroupList and the existing unit through setStorageUnitObj, in either order, and the later
 * call selects the unit's pool and servers unless the mode is "new". Picking a pool runs
 * actionPerformed, which refills the server table and enables or disables the dependent controls.
 * The getters read the widget state back for the caller.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.security.auth.Subject;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.MediaServersCheckBoxList;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;

/**
 * The object is not itself a component: it builds mainPanel and registers itself as the action and
 * item listener of its own combo box, Properties button and radio buttons.
 */
public class OpenStoragePanel implements LocalizedConstants, ItemListener,
        ActionListener {

    protected static final int GAP = 4;
    protected static final Insets INSET_LEFT = new Insets(0, GAP, 0, 0);
    protected static final Insets INSET_TOP_LEFT = new Insets(GAP, GAP, 0, 0);
    protected static final Insets INSET_TOP_LEFT_BOTTOM =
                                 new Insets(0, GAP, GAP, 0);
    /**
     * The right inset of 3 * GAP = 12 pixels keeps the Properties button off the panel's right
     * edge.
     */
    protected static final Insets INSET_LEFT_RIGHT = new Insets(0, GAP, 0, 3 * GAP);
    protected static final Insets INSET_TOP = new Insets(GAP, 0, 0, 0);

    protected static final int SPIN_COLUMNS = 15;
    protected static final int SPIN_CONC_JOB_MIN = 0;
    protected static final int SPIN_CONC_JOB_MAX = 4096;
    protected static final int SPIN_CONC_JOB_INITIAL = 1;
    /**
     * 512*1024 = 524288, the fragment-size text used at start-up and by setDefaultMaxFragSize.
     */
    protected static final int SPIN_DISK_FRAG_MAX_DEFAULT = 512*1024;
    /**
     * 50*1024 = 51200, the text written by setPureDiskMaxFragSize.
     */
    protected static final int SPIN_PUREDDISK_FRAG_MAX_DEFAULT = 50*1024;

    protected LightComboBox m_diskGroupsDropOSDSK;
    protected JRadioButton m_useAnyMediaServerOSDSK;
    protected JRadioButton m_useSelectedMediaServersOSDSK;
    protected MediaServersCheckBoxList m_mediaServersListOSDSK;
    protected AutoNumberSpinner m_maxConcJobsSpinnerOSDSK;
    /**
     * The combo box uses this model, and setDiskGroupList swaps its contents with changeModel
     * instead of replacing the model.
     */
    protected DefaultArrayComboBoxModel m_diskGroupNamesModel =
                 new DefaultArrayComboBoxModel();
    protected String m_mode;
    protected StorageUnitInfo m_suInfoObj;
    /**
     * Stays null until setDiskGroupList gets a non-null array; setStorageUnitObj checks it to
     * decide whether pool selection can happen yet, and getDGObj searches it.
     */
    protected NBDiskGroupInfo[] m_dgList;
	//Disk Groups panel buttons
	protected CommonImageButton dgPropertiesButtonADSK_;
	protected CommonTextField m_txtFragSize;
	protected JPanel fragSizePanel;
	protected JVLabel fragLabel;
	protected JLabel mbLabel;
	protected int deviceDiskType;
	protected JPanel mainPanel;
	protected JDialog parentDialog;

    /**
     * Builds the widgets only; m_mode stays null until setMode or setStorageUnitObj sets it.
     */
    public OpenStoragePanel(Subject subject, String serverName) {
		init();
    }
	

    /**
     * mainPanel rows are: pool label, then combo plus button, then server label, then the two
     * radio buttons, then the server list, then the jobs and fragment-size strip. The server list
     * is the only child with vertical weight, so it takes any extra height.
     */
    private void init() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());


        JVLabel lblSelectDiskPool = new JVLabel(LB_Select_Disk_Pool);

        GUIHelper.addTo(mainPanel, lblSelectDiskPool, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT,
                0.0, 0.0, 2, 1);
        m_diskGroupsDropOSDSK = new LightComboBox();
		m_diskGroupsDropOSDSK.addActionListener(this);
        m_diskGroupsDropOSDSK.setModel(m_diskGroupNamesModel);
        GUIHelper.addTo(mainPanel, m_diskGroupsDropOSDSK, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, INSET_LEFT,
                1.0, 0.0, 1, 1);
        lblSelectDiskPool.setLabelFor(m_diskGroupsDropOSDSK);

		dgPropertiesButtonADSK_ = new CommonImageButton(LBc_Properties);
		dgPropertiesButtonADSK_.addActionListener(this);
		// Stays disabled until actionPerformed sees a selected pool, because the Properties dialog
		// needs a pool object.
		dgPropertiesButtonADSK_.setEnabled(false);
        GUIHelper.addTo(mainPanel, dgPropertiesButtonADSK_, 1, 1,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT,
                0.0, 0.0, 1, 1);
        
        GUIHelper.addTo(mainPanel, new JVLabel(LBc_Media_server), 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(4 * GAP, GAP, 0, 0), 0.0, 0.0, 2, 1);
        m_useAnyMediaServerOSDSK = new JVRadioButton(LB_Any_Media_Server);
        m_useSelectedMediaServersOSDSK = new JVRadioButton(LB_Only_Media_Server);
        // "Any" starts selected, so the server list below starts disabled to match what
        // itemStateChanged would set.
        m_useAnyMediaServerOSDSK.setSelected(true);

        // The group keeps the two choices exclusive, so one toggle fires item events on both
        // buttons. itemStateChanged reads the current selection rather than the event, so running
        // it twice gives the same result.
        ButtonGroup serversGroup = new ButtonGroup();
        serversGroup.add(m_useAnyMediaServerOSDSK);
        serversGroup.add(m_useSelectedMediaServersOSDSK);

        m_useAnyMediaServerOSDSK.addItemListener(this);
        m_useSelectedMediaServersOSDSK.addItemListener(this);

        GUIHelper.addTo(mainPanel, m_useAnyMediaServerOSDSK, 0, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT,
                0.0, 0.0, 2, 1);
        GUIHelper.addTo(mainPanel, m_useSelectedMediaServersOSDSK, 0, 4,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                INSET_LEFT, 0.0, 0.0, 2, 1);

        m_mediaServersListOSDSK = new MediaServersCheckBoxList();
        m_mediaServersListOSDSK.setEnabled(false);
        GUIHelper.addTo(mainPanel, m_mediaServersListOSDSK, 0, 5,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                INSET_TOP, 1.0, 1.0, 2, 1);

		JPanel jobsPanel = new JPanel(new GridBagLayout());
        JLabel label = new JLabel(LBc_Maximum_concurrent_jobs);
        GUIHelper.addTo(jobsPanel, label, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT, 1.0, 0.0, 1, 1);
        
        //maximum concurrent jobs spinner
        m_maxConcJobsSpinnerOSDSK = new
            AutoNumberSpinner(SPIN_COLUMNS, SPIN_CONC_JOB_INITIAL,
            SPIN_CONC_JOB_MIN, SPIN_CONC_JOB_MAX);

        // The spinner starts at 1 and accepts 0 to 4096; when an entry is outside that range it
        // shows this message, which isSpinnerError reports.
        m_maxConcJobsSpinnerOSDSK.setInvalidNumberRangeMessage(
            FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5);
        GUIHelper.addTo(jobsPanel, m_maxConcJobsSpinnerOSDSK, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                INSET_LEFT, 1.0, 0.0, 1, 1);


		fragSizePanel = new JPanel(new GridBagLayout());

		fragLabel = new JVLabel(LBc_fragment_size_to);
        m_txtFragSize = new CommonTextField();
        m_txtFragSize.setColumns(6);
        // Only digits can be typed, so no sign or separator reaches Integer.parseInt, but a long
        // digit string can still overflow, which getMaxFragSize handles.
        m_txtFragSize.addValidator(new CharValidator("0123456789"));
        m_txtFragSize.setText(String.valueOf(SPIN_DISK_FRAG_MAX_DEFAULT));


        GUIHelper.addTo(fragSizePanel, fragLabel, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(4, 4, 2, 0), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(fragSizePanel, m_txtFragSize, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT,
                1.0, 0.0, 1, 1);

        mbLabel = new JLabel(LB_Megabytes_Unit);

        GUIHelper.addTo(fragSizePanel, mbLabel, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT,
                1.0, 0.0, 1, 1);
		
		JPanel jobsAndFragSizePanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(jobsAndFragSizePanel, jobsPanel, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT,
                1.0, 0.0, 1, 1);

        GUIHelper.addTo(jobsAndFragSizePanel, fragSizePanel, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT,
                1.0, 0.0, 1, 1);

		// The jobs panel and the fragment panel sit side by side in one row spanning both columns.
		GUIHelper.addTo(mainPanel, jobsAndFragSizePanel, 0, 6,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, GAP, 0), 1.0, 0.0, 2, 1);

	}

    public void setMode(String mode) {
        m_mode=mode;
        configureComponentsByMode();
    }


    /**
     * suInfoObj must be non-null, since its values are read without a check. If the pool array has
     * not arrived yet, the pool and server choice waits for setDiskGroupList, but the jobs and
     * fragment values are always overwritten here.
     */
    public void setStorageUnitObj(StorageUnitInfo suInfoObj, String mode) {
        m_mode=mode;
        m_suInfoObj = suInfoObj;
        if (m_dgList != null) {
            initDiskPoolAndMediaServers();
        }

		//Maximum concurrent Jobs
        m_maxConcJobsSpinnerOSDSK.setValue(suInfoObj.getMaxConcurrentJobs());
		//Maximum Fragment size
        m_txtFragSize.setText(
                String.valueOf(suInfoObj.getMaxFragmentSize()));
	}

	/**
	 * Only "change" locks the pool drop-down, so an existing unit keeps its pool. Any other string
	 * leaves the enabled state as it is, and a null mode throws a NullPointerException at equals.
	 */
	private void configureComponentsByMode() {
        if(m_mode.equals("new")) {
			m_diskGroupsDropOSDSK.setEnabled(true);
        }
        else if(m_mode.equals("change")) {
            m_diskGroupsDropOSDSK.setEnabled(false);
        }
        else if(m_mode.equals("copy")) {
            m_diskGroupsDropOSDSK.setEnabled(true);
        }
	}

    /**
     * Selects the radio button before calling setSelectedRows. When the selection changes,
     * itemStateChanged first refills the table from the chosen pool, and only then are the unit's
     * servers marked. The dialog is packed afterwards so the window fits the refilled table.
     */
    private void initDiskPoolAndMediaServers() {
        m_diskGroupsDropOSDSK.setSelectedItem(
                getDGObj(m_suInfoObj.getDiskGroupName()));
		if (m_suInfoObj.isMediaServerAnyAvailable()) {
           m_useAnyMediaServerOSDSK.setSelected(true);
        } else {
           m_useSelectedMediaServersOSDSK.setSelected(true);
           m_mediaServersListOSDSK.setSelectedRows(
                   m_suInfoObj.getMediaServerList());
        }
        if (parentDialog != null) {
            parentDialog.pack();
        }
    }

    /**
     * Runs for both radio buttons. Choosing "only" enables the table and reloads it from the
     * selected pool's server list; with no pool selected (index -1), the table is enabled but left
     * as it was.
     */
    public void itemStateChanged(ItemEvent ie) {

        if (m_useAnyMediaServerOSDSK.isSelected()) {
            m_mediaServersListOSDSK.setEnabled(false);
        } else {
            m_mediaServersListOSDSK.setEnabled(true);
            // if no disk group is selected, don't populate table
            if (m_diskGroupsDropOSDSK.getSelectedIndex() >= 0) {
                // populate the media server list
                m_mediaServersListOSDSK.populateTable(((NBDiskGroupInfo)
                        m_diskGroupsDropOSDSK.getSelectedItem())
                        .getMediaServerList());
            }
        }
    } 

    
    /**
     * A null array leaves m_dgList and the model unchanged and only replays the drop-down action.
     * The synthetic event lets actionPerformed set the button and radio states when no selection
     * change would fire one; for an empty array that disables the Properties button and both radio
     * buttons.
     */
    public void setDiskGroupList(NBDiskGroupInfo[] dgList) {
        if (dgList != null) {
            // set that array as the m_dgList
            m_dgList = dgList;
            // change model of the drop down
            m_diskGroupNamesModel.changeModel(dgList);
            // if adding a new storage unit, select the first disk group
            // or else select the right one
            if ("new".equals(m_mode) || m_suInfoObj == null) {
                // For a new unit, or when no unit was given, the first pool is chosen by default.
                if (dgList.length > 0) {
                    m_diskGroupsDropOSDSK.setSelectedIndex(0);
                } else {
                    // no disk groups. call the action listener once
                    // to set up the table properly
                    actionPerformed(new ActionEvent(m_diskGroupsDropOSDSK,
                           ActionEvent.ACTION_PERFORMED, "click"));
                }
            } else {
                m_diskGroupsDropOSDSK.setSelectedItem(
                    getDGObj(m_suInfoObj.getDiskGroupName()));
                // Re-applies the unit's pool and then its media-server choice now that the pool
                // objects exist to match against.
                initDiskPoolAndMediaServers();
            }
         } else {
            // no disk groups. call the action listener once
            // to set up the table properly
            actionPerformed(new ActionEvent(m_diskGroupsDropOSDSK,
                ActionEvent.ACTION_PERFORMED, "click"));
         }
    }

   /**
    * Handles both the drop-down and the Properties button. Any event from another source is
    * ignored.
    */
   public void actionPerformed(ActionEvent event) {
        // if the dropdown is the source
        if (event.getSource() == m_diskGroupsDropOSDSK) {
            NBDiskGroupInfo dgInfo = (NBDiskGroupInfo)
                m_diskGroupsDropOSDSK.getSelectedItem();
            // check if some object was selected 
            if (dgInfo != null) {
                // got a Disk group.
                // so set the right mediaServerList for the Table
                m_mediaServersListOSDSK.populateTable(dgInfo.getMediaServerList());
                dgPropertiesButtonADSK_.setEnabled(true);
                m_useAnyMediaServerOSDSK.setEnabled(true);
                m_useSelectedMediaServersOSDSK.setEnabled(true);
            } else {
                // no disk groups selected. disable the properties button
                // and the media server choices
                dgPropertiesButtonADSK_.setEnabled(false);
                m_useAnyMediaServerOSDSK.setEnabled(false);
                m_useSelectedMediaServersOSDSK.setEnabled(false);
            }
        } else if (event.getSource() == dgPropertiesButtonADSK_) {
            // The window holding mainPanel is cast to Dialog, so the panel must be shown inside a
            // Dialog for the Properties button to work.
            Window parentWindow = Util.getWindow(mainPanel);
            DiskGroupPropertiesDialog diskGroupPropDlg =
                new DiskGroupPropertiesDialog((Dialog)parentWindow,
                (NBDiskGroupInfo) m_diskGroupsDropOSDSK.getSelectedItem());
            diskGroupPropDlg.show();
        }
    }

    /**
     * Linear search by exact name over m_dgList that returns the first match. It returns null when
     * the name is absent or the array is unset, and callers then pass that null to
     * setSelectedItem.
     */
    protected NBDiskGroupInfo getDGObj(String dgName) {
        if (m_dgList != null) {
            for (int i = 0; i < m_dgList.length; i++) {
                if (m_dgList[i].getName().equals(dgName)) {
                    return m_dgList[i];
                }
            }
        }
        return null;
    }


    public NBDiskGroupInfo  getSelectedDiskGroup() {
        return (NBDiskGroupInfo) m_diskGroupsDropOSDSK.getSelectedItem();
    }


    public boolean isAnyMediaServerSelected() {
        return m_useAnyMediaServerOSDSK.isSelected();
    }

    public boolean isUseSelectedMediaServers() {
        return m_useSelectedMediaServersOSDSK.isSelected();
    }

    /**
     * Copies the table's checked servers into a String array, which is zero-length when none are
     * checked.
     */
    public String[] getSelectedMediaServerList() {
        return (String[])
            m_mediaServersListOSDSK.getSelectedServers().toArray(
                    new String[0]);
    }

	public int getMaxConcJobs() {
		return m_maxConcJobsSpinnerOSDSK.getCurrentValue();
	}

	public boolean isSpinnerError() {
        return m_maxConcJobsSpinnerOSDSK.isShowingErrorMsg();
	}

	/**
	 * Returns 0 when the field is empty or the text does not parse. For example, "99999999999"
	 * exceeds the int range, so the exception is only logged and 0 comes back.
	 */
	public int getMaxFragSize() {
		int  maxFragSize = 0;
		if (m_txtFragSize.getText() != null && m_txtFragSize.getText().length() > 0) {
			try {
            	maxFragSize = Integer.parseInt(m_txtFragSize.getText());
                }
            catch (NumberFormatException numexp) {
            	Debug.println("sumgmt2.OpenStoragePanel " +
						  "encountered exception converting max frag size " +
						  "to int");
                }
            }
        return maxFragSize;
       	}


    /**
     * Overwrites whatever the user typed with 51200.
     */
    public void setPureDiskMaxFragSize() {
        m_txtFragSize.setText(String.valueOf(SPIN_PUREDDISK_FRAG_MAX_DEFAULT));
    }

	public void setDefaultMaxFragSize() {
        m_txtFragSize.setText(String.valueOf(SPIN_DISK_FRAG_MAX_DEFAULT));
	}

	/**
	 * Callers embed this panel; Util.getWindow also starts from it to find the owner of the
	 * Properties dialog.
	 */
	protected JPanel getPanel() {
		return mainPanel;
	}

    /**
     * Used only to repack after initDiskPoolAndMediaServers; when it is null, no repack happens.
     */
    public void setParentDialog(JDialog parentDialog) {
	this.parentDialog = parentDialog;
    }

    /**
     * Always reports false for this storage type.
     */
    public boolean isSnapshotEnabled() {
        return false;
    }
}
