/*
 * Two-page wizard that maps one Solaris native partition onto a disk: an intro page comes first,
 * then SolarisNativePartitionMapWizardPanel at index 1. getDDRWizArgSup gathers that page's
 * selected disk, size, partition ID and percent, together with the editable configuration, into
 * one argument object. The panel calls it with listDisk true to fetch candidate disks. sendCommand
 * calls it with false to perform the mapping through the client configuration portal.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;

public class SolarisNativePartitionMapWizard extends BMRBaseFormattedWizard {

	private final static int NUM_PANELS = 2; // 2 panels...

	SolarisNativePartitionMapWizard(EditConfigurationDialog editConf,
			SolarisNativePartition partition) {
		super(editConf, // iTotalPanels
				NUM_PANELS, LocalizedConstants.DG_PartitionMappingWizard,
				partition);
	}

	// Methods
	// ------------------------------------------------------------------
	protected void addWizardPanels() {
		addWizardPanel(new DDRWizardIntro(this,
				WIZ_PartitionMapHeader));
		addWizardPanel(new SolarisNativePartitionMapWizardPanel(this,
				1));

	}

	public SolarisNativePartition getSolarisNativePartitionObject() {
		return (SolarisNativePartition) getSourceObject();

	}

	/**
	 * Reads the page at index 1, so it relies on addWizardPanels having added the mapping page
	 * second. When listDisk is true the creation size is sent as 0 rather than the value typed on
	 * the page; the partition ID and percent are sent in both modes.
	 */
	protected DDRVolWizArgSup getDDRWizArgSup(boolean listDisk) {
		DDRVolWizArgSup argSup = new DDRVolWizArgSup();
		SolarisNativePartitionMapWizardPanel panel = (SolarisNativePartitionMapWizardPanel) ((SolarisNativePartitionMapWizardPanel) getWizard()
				.getPanel(1));
		Vector selDisks = new Vector();
		selDisks.add(panel.getSelectedDisk());
		argSup.setSelDisks(selDisks);
		if (!listDisk)
			argSup.setCreationSize(panel.getTotalCreationSize());
		else
			argSup.setCreationSize(0);
		argSup.setEditableConfigObj(getEditableConfigObj());
		argSup.setResource(getSolarisNativePartitionObject());
		argSup.setResourceLabel(VolFind.getResourceLabel(getSourceObject(),
				null));
		argSup.setListDisk(listDisk);
		argSup.setPartid(panel.getPartid());
		argSup.setPercent(panel.getPercent());

		return argSup;
	}

	protected void sendCommand() {
		m_bmrClientConfigPortal.mapSolarisNativePartition(getDDRWizArgSup(false),
				m_bmrConfigModelAdapter);
	}

  /**
   * Looks up the partition of the given name in the reference configuration's Solaris native
   * partition list and returns null when none matches.
   */
  public SolarisNativePartition getObjectInRefrConfig(String newPartitionName, Bmr refrConfig) {
	  Object newObj = Bmr.getObjectByName(refrConfig.m_vSolarisNativePartition, newPartitionName);
	  return newObj == null ? null : (SolarisNativePartition)newObj;
  }
  
  protected Vector getDisksVector() {
	    return getEditableConfig().m_vSolarisNativeDisk;
  }
  
}
