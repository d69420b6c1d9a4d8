package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard for doing mapping of a volume group to physical volumes
 */
public class LinuxVGMapWizard extends BMRBaseFormattedWizard
{
    /**
     * RECREATE_* values are compared with the option chosen on the map options page. CREATE_PV
     * through CREATE_VG tell the listener which request it is waiting on.
     */
    public static final int RECREATE_ORIGINAL = 1;
    public static final int RECREATE_PV_MAP_VOLUMES = 2;
    public static final int RECREATE_PV_ONLY = 3;
    public static final int USE_WHOLE_DISK = 5;
    public static final int CREATE_ON_FREE_SPACE = 6;
    public static final int CREATE_ON_PARTITION = 7;
    public static final int CREATE_PV = 8;
    public static final int DELETE_PV = 9;
    public static final int DELETE_ALL_PVS = 10;
    public static final int CREATE_VG = 11;

    /**
     * This count must match the panels added in addWizardPanels. getPanel(1) is assumed to be the
     * map options page and getPanel(2) the disk selection page.
     */
    private static final int NUM_PANELS = 4;
	LinuxVGWizPVCreation m_PVPage = null;
	private Disk[] m_SelectedDisks;
	/**
	 * Index of the last disk whose PV was created; -1 means none yet. m_PVNames[i] holds the PV
	 * made on m_SelectedDisks[i].
	 */
	private int m_CurrentDisk = -1;
	private String[] m_PVNames;

    LinuxVGMapWizard(EditConfigurationDialog editConf, LinuxVolumeGroup vg)
    {
        super(editConf, SharedUtil.getImage(LocalizedConstants.URL_GF_WaterDGMapping), NUM_PANELS,
            LocalizedConstants.DG_VolGroupMappingWizard, vg);
    }

    protected void addWizardPanels()
    {
		// create the panels and add them to the wizard
		addWizardPanel(new DDRWizardIntro(this, WIZ_VolGroupMapHeader));
		addWizardPanel(new LinuxVGWizMapOptions(this));
		addWizardPanel(new LinuxVGWizDiskSel(this));
		m_PVPage = new LinuxVGWizPVCreation(this);
		addWizardPanel(m_PVPage);
    }

    public LinuxVolumeGroup getVolGroupObject()
    {
		LinuxVolumeGroup volGroup = (LinuxVolumeGroup)(getSourceObject());
        return volGroup;
    }

    /**
	 * Helper function to get the Disks vector from the editable config
	 * @return disks vector
	 */
	protected Vector getDisksVector()
	{
		return getEditableConfig().m_vLinuxDisk;
	}

	protected void createPV()
	{
		// use selected disk
		LinuxDisk disk = (LinuxDisk)m_SelectedDisks[m_CurrentDisk+1];

		// size of the PV and whether a partition is to be created for it
		long createsize = m_PVPage.getPVSize();
		boolean createpart = m_PVPage.getCreatePartVal();

		MyBMRClientConfigurationModelAdapter l =
			new MyBMRClientConfigurationModelAdapter (CREATE_PV);
		// The listener is registered before the request and removes itself in its callback.
		getClientConfigPortal().addClientConfigurationModelListener (l);
		getClientConfigPortal().addPV(disk, getEditableConfigObj(), createsize, createpart, l);
		// Start the asynchronous saving, changes
		startProgressStatus (LB_Saving_Changes, true);
	}

	protected void deletePV()
	{
		MyBMRClientConfigurationModelAdapter l
			= new MyBMRClientConfigurationModelAdapter(DELETE_PV);
		getClientConfigPortal().addClientConfigurationModelListener(l);
		String[] arr = new String[1];
		// Only the most recently created PV is removed, undoing one step.
		arr[0] = m_PVNames[m_CurrentDisk];
		getClientConfigPortal().removeLinuxPVs(getEditableConfigObj(), arr, l);
		startProgressStatus(LB_Saving_Changes, true);
	}

	protected void deleteAllPVs()
	{
		// if user already created PVs, we have to delete them
		if (m_CurrentDisk >= 0)
		{
			// This removes every PV created in this run. For example, with m_CurrentDisk at 1, two
			// names go to removeLinuxPVs. When none were created, the wizard just closes.
			String[] arr = new String[m_CurrentDisk + 1];
			for (int i = 0; i <= m_CurrentDisk; i++)
				arr[i] = m_PVNames[i];

			MyBMRClientConfigurationModelAdapter l
				= new MyBMRClientConfigurationModelAdapter(DELETE_ALL_PVS);
			getClientConfigPortal().addClientConfigurationModelListener(l);
			getClientConfigPortal().removeLinuxPVs(getEditableConfigObj(), arr, l);
			startProgressStatus(LB_Saving_Changes, true);
		}
		else
			dispose();
	}

	protected void createVG()
	{
		boolean mapVolumes = true;
		LinuxVGWizMapOptions mapOptionsPg = (LinuxVGWizMapOptions)getPanel(1);

		if (mapOptionsPg.getSelectedMapOption() == RECREATE_PV_ONLY)
			mapVolumes = false;

		MyBMRClientConfigurationModelAdapter l =
			new MyBMRClientConfigurationModelAdapter (CREATE_VG);
		getClientConfigPortal().addClientConfigurationModelListener (l);
		// All PV names are passed, along with the chosen map option, which the portal receives as
		// is.
		getClientConfigPortal().mapVG(
			this.getVolGroupObject(),
			m_PVNames,
			this.getEditableConfigObj(),
			((LinuxVGWizMapOptions)getPanel(1)).getSelectedMapOption(), l);
		startProgressStatus (LB_Saving_Changes, true);
	}

    public void finishButton_clicked()
    {
        BMRBaseFormattedWizardPanel panel =
            ((BMRBaseFormattedWizardPanel) getCurrentPanel());
        if (panel.validateOnFinish())
        {
			// Finish on the options page maps the VG right away. Finish on the PV page creates the
			// current PV, and the callback chains on to mapping after the last disk.
			if (panel instanceof LinuxVGWizMapOptions)
			{
				createVG();
			}
			if (panel instanceof LinuxVGWizPVCreation)
			{
				createPV();
			}
        }
    }

    public void nextButton_clicked()
    {

        BMRBaseFormattedWizardPanel panel =
            ((BMRBaseFormattedWizardPanel) getCurrentPanel());
        // A null panel skips the canShowNext check.
        if (panel != null && (panel.canShowNext() == false))
        {
            return;
        }
		// The selected disks are captured and the name array is sized before advancing, then the
		// PV page is primed for the first disk. The return stops super.nextButton_clicked from
		// running a second time.
		if (panel instanceof LinuxVGWizDiskSel)
		{
			LinuxVGWizDiskSel diskSelPage = (LinuxVGWizDiskSel)getPanel(2);
			if (diskSelPage.validateOnNext())
			{
				m_SelectedDisks = diskSelPage.getSelectedDisks();
				m_PVPage.setSelectedDisks(m_SelectedDisks);
				m_PVNames = new String[m_SelectedDisks.length];
				super.nextButton_clicked();
				m_PVPage.nextClicked();
			}
			return;
		}
		else if (panel instanceof LinuxVGWizPVCreation)
		{
			// Creation is asynchronous. super.nextButton_clicked below runs whether or not
			// validation passed.
			LinuxVGWizPVCreation pvPage = (LinuxVGWizPVCreation)panel;
			if (pvPage.validateOnNext())
				createPV();

		}
        super.nextButton_clicked();
    }

	public void cancelButton_clicked()
	{
		// While busy, cancel skips the confirmation prompt.
		if (isBusy() ||
			AttentionDialog.showYesNoDialog(
				this,
				FMTq_ExitWizard, DG_BMRMgt, 0, 1) == true)
		{
			BMRBaseFormattedWizardPanel panel
				= (BMRBaseFormattedWizardPanel)getCurrentPanel();
			// Cancelling on the PV page first removes the PVs created so far, and the dispose
			// happens in the callback.
			if (panel == m_PVPage)
				deleteAllPVs();
			else
				dispose();
		}
	}

	public void backButton_clicked()
	{
		BMRBaseFormattedWizardPanel panel
			= (BMRBaseFormattedWizardPanel)getCurrentPanel();
		if (panel == m_PVPage)
		{
			// Back on the PV page steps back one disk by deleting its PV. It leaves the page only
			// when no PV has been created.
			if (m_CurrentDisk > -1)
				deletePV();
			else
				super.backButton_clicked();
		}
		else
			super.backButton_clicked();
	}


    public class MyBMRClientConfigurationModelAdapter extends BMRClientConfigurationModelAdapter
        implements PortalExceptionListener
    {
        private int m_invocMode;

        public MyBMRClientConfigurationModelAdapter (int invocMode)
        {
            m_invocMode = invocMode;
        }

        public void clientConfigChanged (BMRConfigChangeModelEvent event)
        {
            // Every callback stops progress and detaches this listener, so each adapter handles
            // exactly one result.
            stopProgressStatus();
            removeListener();

			if (m_invocMode == CREATE_PV)
			{
				// remember the name of the PV just created
				m_CurrentDisk ++;
				if (event.getAuxData() != null)
					m_PVNames[m_CurrentDisk] = (String)event.getAuxData();
				else
					m_PVNames[m_CurrentDisk] = ((Disk)event.getTrigger()).getName();
				// For example, with 3 disks, after the third PV m_CurrentDisk is 2 and 2+1==3, so
				// the VG is mapped.
				if (m_CurrentDisk + 1 == m_SelectedDisks.length)
					// this was the last PV, so map the VG onto the
					// created PVs
					createVG();
				else	// add more pvs
					m_PVPage.nextClicked();
			}
			else if (m_invocMode == DELETE_PV)
			{
				// step back to the previous disk
				m_CurrentDisk --;
				m_PVPage.backClicked();

			}
			else if (m_invocMode == DELETE_ALL_PVS)
			{
				// we were just cancelling db changes
				// dispose
				dispose();
			}
			else if (m_invocMode == CREATE_VG)
			{
				// Only an event triggered by this wizard's volume group completes the mapping.
				if (event.getTrigger() == getVolGroupObject())
				{
					// map done. show the summary.

					setWizBusy(false);
					// Get configuration tree from this event to build summary
					// from
					Bmr  refrConfig = event.getConfigQueryTree();

					// Without a query tree no summary is shown, and the wizard stays open.
					if (null != refrConfig)
					{
						WizSummaryPage spage = new WizSummaryPage(
							getWizard(),
							getWizard().getTitle(),
							DDRWizardHelper.getSummaryText(
								m_sourceObj,
								refrConfig,
								event.getAuxData(),
								getWizard()));
						// Bring the summary page to front.
						spage.setLocationRelativeTo(getWizard());
						spage.setVisible(true);
						spage.toFront();
						dispose(); // get rid of the wizard itself.
					}
				}
			}
		}

		/**
		 * Processes any PortalExceptionEvents that occur
		 * @param event PortalExceptionEvent that occurred
		 */
		public void portalException(PortalExceptionEvent event)
        {
            // On failure, m_CurrentDisk and m_PVNames are left unchanged, so the wizard's position
            // stays consistent with the PVs actually created.
            stopProgressStatus();
            removeListener();
            Utilities.handlePortalException (event, m_editConf);
        }

        private void removeListener()
        {
            getClientConfigPortal().removeClientConfigurationModelListener (this);
        }
    }	// end of inner class MyBMRClientConfigurationModelAdapter

    /////////////////////////////////////////////////////////////
    /////////////// Static helpers //////////////////////////////
    /////////////////////////////////////////////////////////////

	/**
	 * Get Physical Volumes string for given linux volume group id  from configuration object for
	 * display purpose.
	 *
	 * @param refr         Configuration tree object from which volume group
	 *                     information to be extracted.
	 * @param vgId         Unique id of volume group
	 * @return    			String containing physical volume names separated by line break.
	 */
	public static String getPhysicalVolumesString(Bmr refr, long vgId)
	{
		return DDRWizardHelper.formNameStringWithLineBreaks(getPhysicalVolumes(refr, vgId));
	}

	/**
	 * Get Logical Volumes string for given linux volume group id from configuration object for
	 * display purpose.
	 *
	 * @param refr         Configuration tree object from which volume group
	 *                     information to be extracted.
	 * @param vgId         Unique id of volume group
	 * @return    			String containing logical volume names separated by line break.
	 */
	public static String getLogicalVolumesString(Bmr refr, long vgId)
	{
		return DDRWizardHelper.formNameStringWithLineBreaks(getLogicalVolumes(refr, vgId));
	}

	/**
	 * Get collection of linux physical volumes for a given linux volume group id from
	 * configuration object.
	 *
	 * @param refr         Configuration tree object from which volume group
	 *                     information to be extracted.
	 * @param vgId         Unique id of volume group
	 * @return    			Collection of physical volume objects.
	 */
	private static Vector getPhysicalVolumes(Bmr refr, long vgId)
	{
		// Only PVs whose volume group id equals vgId are returned.
		return VolFind.findByLinuxVolumeGroupId(refr.m_vLinuxPhysicalVolume, vgId);
	}

	/**
	 * Get collection of linux logical volumes for a given linux volume group id from
	 * configuration object.
	 *
	 * @param refr         Configuration tree object from which volume group
	 *                     information to be extracted.
	 * @param vgId         Unique id of volume group
	 * @return    			Collection of logical volume objects.
	 */
	private static Vector getLogicalVolumes(Bmr refr, long vgId)
	{
		return VolFind.findByLinuxVolumeGroupId(refr.m_vLinuxLogicalVolume, vgId);
	}

}
