/*
 * Wizard for mapping a Linux partition, built from an intro panel and one mapping panel.
 * getDDRWizArgSup collects the mapping panel's file system option, selected disk and size,
 * together with the editable configuration and the partition, into one argument object. That
 * object is used with listDisk true when the panel fetches candidate disks and with listDisk false
 * when sendCommand submits the partition mapping to the portal.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxPartition;

/**
 * A wizard for mapping a linux partition.
 *
 */
public class LinuxPartitionMapWizard extends BMRBaseFormattedWizard {

    /**
     * Matches the two panels added in addWizardPanels.
     */
    private static final int NUM_PANELS = 2;
    
	LinuxPartitionMapWizard(EditConfigurationDialog editConf, LinuxPartition partition) {
		super(editConf, NUM_PANELS, LocalizedConstants.DG_PartitionMappingWizard, partition);
	}
	
	@Override
	protected void addWizardPanels() {
		//Call the intro panel
		addWizardPanel(new DDRWizardIntro(this, WIZ_PartitionMapHeader));
		// Added second, so it sits at index 1, which getDDRWizArgSup reads back through
		// getPanel(1).
		addWizardPanel(new LinuxPartitionMapWizardPanel(this, 1));
	}
	
	public LinuxPartition getLinuxPartitionObject() {
		return (LinuxPartition) getSourceObject();
	}
	
	protected DDRVolWizArgSup getDDRWizArgSup(boolean listDisk) {
		DDRVolWizArgSup argSup = new DDRVolWizArgSup();
		LinuxPartitionMapWizardPanel panel = (LinuxPartitionMapWizardPanel)
			(LinuxPartitionMapWizardPanel) getWizard().getPanel(1);

		argSup.setSelFSOption(panel.getSelectedFileSysOption());

		Vector selDisks = new Vector();
        selDisks.add(panel.getSelectedDisk());
        argSup.setSelDisks(selDisks);

        //We send the total size to be created.
        if (!listDisk) {
            argSup.setCreationSize(panel.getTotalCreationSize());
        } else {
            //We pass the used space as the size param when listing disks.
            argSup.setCreationSize(panel.getUsedSpace());
        }

        //We send the edit config obj.
        argSup.setEditableConfigObj(getEditableConfigObj());

		argSup.setResource(getLinuxPartitionObject());
		argSup.setResourceLabel(VolFind.getResourceLabel(getSourceObject(), null));
		argSup.setListDisk(listDisk);

		return argSup;
	}
	
	@Override
	protected void sendCommand() {
		//Invoke the portal
		m_bmrClientConfigPortal.mapPartition(getDDRWizArgSup(false),
				m_bmrConfigModelAdapter);
	}
	
	public LinuxPartition getObjectInRefrConfig(String newName, Bmr refrConfig) {
		Object newObj = Bmr.getObjectByName(refrConfig.m_vLinuxPartition,
				newName);
		// Returns null when no partition with that name exists in the reference configuration.
		return (newObj == null ? null : (LinuxPartition) newObj);
	}
	
    @Override
    protected Vector getDisksVector() {
        return getEditableConfig().m_vLinuxDisk;
    }
    
}
