/*
 * Abstract base of the volume mapping wizard, which maps a Volume or LinuxMultiDevice onto new
 * disks. showWizard does not open the wizard at once. It registers a layouts listener with the
 * client configuration portal, asks the portal for viable layouts and starts a progress status.
 * The listener turns the returned layout names into sorted integer codes in m_viableLayouts,
 * removes itself and only then opens the wizard. Subclasses supply the disk lists, the extra
 * panels and extra arguments, and sendCommand builds the mapping request from panels 1 and 2.
 */
package vrts.nbu.admin.bmr;

import java.util.Arrays;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.MULTI_DEVICE_LEVEL;
import vrts.nbu.admin.bmr.db.VOLUME_LAYOUT;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDDRLayoutsModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDDRLayoutsModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

public abstract class VolMapWizBase extends BMRBaseFormattedWizard {

    /**
     * Panel indexes as used below: 0 is the intro, 1 is cast to VolumeMapWizardLayoutPage and 2 to
     * VolWizDiskSel.
     */
    private static final int NUM_PANELS = 3;

    protected abstract Vector getOriginalDisks();

    protected abstract Vector getNewDisks(Bmr refr, Volume currentVol);

    public abstract Object getObjectInRefrConfig(Bmr refr);

    public VolMapWizBase(EditConfigurationDialog editConf, Volume vol) {
        super(editConf, NUM_PANELS, LocalizedConstants.DG_VolumeMappingWizard, vol);
    }

	public VolMapWizBase(EditConfigurationDialog editConf, LinuxMultiDevice lmd) {
		super(editConf, NUM_PANELS, LocalizedConstants.DG_VolumeMappingWizard, lmd);
	}

	protected void addWizardPanels() {
        addWizardPanel(new DDRWizardIntro(this, WIZ_VolMapHeader));
        // Subclass hook that adds panels after the intro, which is always added first.
        addSpecificWizPanels();
    }

    protected void addSpecificWizPanels() {}

    public String getLabel() {
        return null;
    }

    public String getGrpName() {
        return null;
    }

    public String getGroupLabel() {
        return LBc_Volume_Group;
    }

    public String getOriginalDisksString() {
        return DDRWizardHelper.formNameString(getOriginalDisks());
    }

    /**
     * Null until the layouts listener fills it. Holds integer layout or level codes in ascending
     * order, and the getter hands out this same array.
     */
    private int[] m_viableLayouts;

    public int[] getViableLayouts() {
        return m_viableLayouts;
    }

    public void showWizard() {

        //create listener and add it.
        IBMRClientConfigurationDelegate clientPortal = getClientConfigPortal();
        DDRVolWizArgSup argsup = getDDRWizArgSupForListLayout();
        MyBMRDDRLayoutsModelListener layoutsListener = new MyBMRDDRLayoutsModelListener();
        // The listener is added before the fetch, and it carries the result onward: it stops the
        // progress status and either opens or disposes the wizard.
        clientPortal.addDDRLayoutsModelListener(layoutsListener);
        //invoke the API
        clientPortal.fetchViableLayouts(argsup, layoutsListener);

        m_editConf.startProgressStatus(LB_ConstructingMapWizard, true);

    }

    /**
     * Called from the layouts listener once the viable layouts have been fetched.
     */
    private void layoutsFetched() {
    	// The wizard opens only from here, after m_viableLayouts has been filled, so the panels
    	// can read it.
    	super.showWizard();
    }

    public String getNewDisksString(Bmr refr, Volume currentVol) {
        return DDRWizardHelper.formNameString(getNewDisks(refr, currentVol));
    }

    /**
     * Forms a DDRVolWizArgSup structure for map/remap Volume.
     *
     * @param listDisk
     *              when this is true the disks which get listed have the same creation size
     *              as the volume being mapped.
     *
     */
    protected DDRVolWizArgSup getDDRWizArgSup(boolean listDisk) {
        DDRVolWizArgSup argSup = new DDRVolWizArgSup();
        argSup.setSelFSOption(((VolumeMapWizardLayoutPage)
                             ( (VolumeMapWizardLayoutPage) getWizard().getPanel(1))).getSelectedFileSysOption());
        argSup.setSelDisks(((VolWizDiskSel)
                                (((VolWizDiskSel)getWizard().getPanel(2)))).getSelectedDisks());
        // With listDisk false, as sendCommand passes, the size is the disk panel's total creation
        // size. With true it is the used space, so listed disks match the size of the volume being
        // mapped.
        if (listDisk == false)
            argSup.setCreationSize(((VolWizDiskSel) ((VolWizDiskSel)getWizard().getPanel(2))).getTotalCreationSize());
        else
            argSup.setCreationSize(((VolWizDiskSel) ((VolWizDiskSel)getWizard().getPanel(2))).getUsedSpace());

        // The one layout code chosen on panel 1 drives both the resource label and the layout
        // string.
        int layoutInt = ((VolumeMapWizardLayoutPage) getWizard().getPanel(1)).getSelectedLayoutInt();
        argSup.setResourceLabel(DDRWizardHelper.getVolResourceLabel(getSourceObject(), layoutInt));
        argSup.setLayoutString(DDRWizardHelper.getLayoutString(getSourceObject(),
                                                               layoutInt));

        argSup.setResource(getSourceObject());

        // Only VxVM volumes get a disk group name. The group is found by id in the read-only
        // configuration, and if none matches, the name stays unset.
        if (getSourceObject() instanceof VxvmVolume) {
            VxvmDiskGroup vxvmdg = (VxvmDiskGroup) Bmr.getObjectById(m_editConf.getReadOnlyBmrObject().m_vVxvmDiskGroup, ( (VxvmVolume) getSourceObject()).getVxvmDiskGroupId());
            if (vxvmdg != null) {
                argSup.setDisk_VolGroupName(vxvmdg.getName());
            }
        }
        argSup.setEditableConfigObj(getEditableConfigObj());
        argSup.setListDisk(listDisk);

        argSup.setEnableLogs(
            ((VolumeMapWizardLayoutPage) getWizard().getPanel(1)).
            isEnableLogsSelected());

        // The subclass hook runs last, so it can add to or overwrite any field set above.
        getDDRWizSpecificArgSup(argSup);
        return argSup;
    }

    /**
     * Forms a DDRVolWizArgSup structure for listing the viable layouts of the Volume.
     */
    protected DDRVolWizArgSup getDDRWizArgSupForListLayout() {
		DDRVolWizArgSup argSup = new DDRVolWizArgSup();
		// A layout listing is built before any panel is shown, so it uses the source object's
		// current layout or level, not panel choices.
		argSup.setListLayouts(true);
		argSup.setResource(getSourceObject());
		// A source that is neither a Volume nor a LinuxMultiDevice gets no resource label.
		if(getSourceObject() instanceof Volume) {
			argSup.setResourceLabel(DDRWizardHelper.getVolResourceLabel(getSourceObject(),((Volume) getSourceObject()).getLayout()));
		}else if(getSourceObject() instanceof LinuxMultiDevice) {
			argSup.setResourceLabel(DDRWizardHelper.getVolResourceLabel(getSourceObject(),((LinuxMultiDevice) getSourceObject()).getLevel()));
		}

		if (getSourceObject() instanceof VxvmVolume) {
            VxvmDiskGroup vxvmdg = (VxvmDiskGroup) Bmr.getObjectById(m_editConf.getReadOnlyBmrObject().m_vVxvmDiskGroup, ( (VxvmVolume) getSourceObject()).getVxvmDiskGroupId());
            if (vxvmdg != null) {
                argSup.setDisk_VolGroupName(vxvmdg.getName());
            }
        }
		argSup.setEditableConfigObj(getEditableConfigObj());
		return argSup;
    }

    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup argSup) {}

    protected void sendCommand() {
        m_bmrClientConfigPortal.mapVolume(getDDRWizArgSup(false), m_bmrConfigModelAdapter);
    }

    class MyBMRDDRLayoutsModelListener implements BMRDDRLayoutsModelListener {


		/* (non-Javadoc)
		 * @see vrts.nbu.admin.icache.bmr.adapter.BMRDDRLayoutsModelListener#fetchedLayouts(vrts.nbu.admin.icache.bmr.adapter.BMRDDRLayoutsModelEvent)
		 */
		public void fetchedLayouts(BMRDDRLayoutsModelEvent event) {
			//ignore if source object is not same as trigger for the event.
			if (event.getTrigger() != getSourceObject()) {
				return;
			}
			m_editConf.stopProgressStatus();

			String[] viableLayouts = event.getViableLayouts();
			// No viable layout means the disks can't hold the volume, so the error is shown, the
			// listener is removed and the wizard is disposed without being shown.
			if (viableLayouts.length == 0) {
				AttentionDialog.showMessageDialog(m_editConf, LocalizedConstants.ERROR_NotEnoughDisksForMapOp, LocalizedConstants.DG_BMRMgt, 0);
				removeListener();
				dispose();
				return;
			}

			m_viableLayouts = new int[viableLayouts.length];

			try {
				// Each name is converted with the enum matching the source type. For any other
				// source type the array stays all zeros.
				if(getSourceObject() instanceof Volume) {
					for(int i=0; i<viableLayouts.length; i++) { //this conversion takes care of order of layouts returned by the server
						m_viableLayouts[i] = new Integer(VOLUME_LAYOUT.getIntVal(viableLayouts[i])).intValue();
					}
				}else if(getSourceObject() instanceof LinuxMultiDevice) {
					for(int i=0; i<viableLayouts.length; i++) { //this conversion takes care of order of layouts returned by the server
						m_viableLayouts[i] = new Integer(MULTI_DEVICE_LEVEL.getIntVal(viableLayouts[i])).intValue();
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
				AttentionDialog.showMessageDialog(m_editConf, vrts.shared.LocalizedConstants.ERR_Exception_Occurred_Check_Log, LocalizedConstants.DG_BMRMgt, 0);
				removeListener();
				dispose();
				return;
			}

			// Sorting makes the order independent of the server's, so codes returned as {3, 1} are
			// stored as {1, 3}.
			Arrays.sort(m_viableLayouts);

			// The listener is removed before the wizard opens, so it serves just this one fetch.
			removeListener();
			layoutsFetched();

		}

		/* (non-Javadoc)
		 * @see vrts.nbu.admin.icache.bmr.adapter.BMRDDRLayoutsModelListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
		 */
		public void portalException(PortalExceptionEvent event) {
			// On a portal error the same cleanup as for failures above applies, and the progress
			// status is stopped too, since fetchedLayouts never ran.
			Utilities.handlePortalException(event, m_editConf);
			removeListener();
			m_editConf.stopProgressStatus();
			dispose();
		}

		private void removeListener() {
			getClientConfigPortal().removeDDRLayoutsModelListener(this);
		}

	}
}
