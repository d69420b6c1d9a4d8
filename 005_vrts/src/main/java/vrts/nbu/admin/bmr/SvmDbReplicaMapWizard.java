/*
 * Runs a two-panel wizard that maps an SVM database replica to a disk: an intro panel, then a
 * panel where the disk and length are chosen. getDDRWizArgSup packs that choice with the editable
 * configuration, the volume and its resource label. sendCommand passes the result to the client
 * config portal's mapVolume with the disk-list flag off. getObjectInRefrConfig finds the same
 * volume by name in a refreshed configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmVolume;

/**
 * This class defines the SVM database replica disk mapping function for DR Wizard
 */

public class SvmDbReplicaMapWizard extends BMRBaseFormattedWizard
{
    /**
     * Must match the two addWizardPanel calls in addWizardPanels.
     */
    private static final int NUM_PANELS = 2;

    /**
     * Constructor.
     */
    SvmDbReplicaMapWizard(EditConfigurationDialog editConf, SvmVolume vol)
    {
        super(editConf, NUM_PANELS, LocalizedConstants.DG_DbReplicaMappingWizard, vol);
    }

    protected void addWizardPanels()
    {
        addWizardPanel(new DDRWizardIntro(this, WIZ_DbReplicaMapHeader));
        // Index 1 is the panel that getDDRWizArgSup reads the selected disk and length from.
        addWizardPanel(new SvmDbReplicaWizardPanel(this, 1));
    }

    protected Vector getDisksVector()
    {
      // Candidate disks are derived by VolFind from the editable configuration.
      return VolFind.getPossibleAvailableSolDisks(getEditableConfig());
    }

    public SvmVolume getVolumeObject()
    {
      // The cast relies on the constructor having been given an SvmVolume as the source object.
      return (SvmVolume)m_sourceObj;
    }

    protected DDRVolWizArgSup getDDRWizArgSup(boolean listDisk)
    {
        DDRVolWizArgSup argSup = new DDRVolWizArgSup();

        SvmDbReplicaWizardPanel panel = 
            (SvmDbReplicaWizardPanel)((SvmDbReplicaWizardPanel)getWizard().
                                                                getPanel(1));

        // selected disks
        Vector selDisks = new Vector();
        // Only one disk can be chosen, so the selection vector holds a single element.
        selDisks.add(panel.getSelectedDisk());
        argSup.setSelDisks(selDisks);
        argSup.setCreationSize(panel.getLength());

        argSup.setEditableConfigObj(getEditableConfigObj());
       
        // SVM volume object
        argSup.setResource(getVolumeObject());

        // resource label
        argSup.setResourceLabel(VolFind.getResourceLabel(getSourceObject(), 
                                                         getSourceConfig()));

        // disk list command 
        argSup.setListDisk(listDisk);

        return argSup;
    }

    protected void sendCommand()
    {
        // sendCommand always passes false for the disk-list flag, and the portal reports back
        // through m_bmrConfigModelAdapter.
        m_bmrClientConfigPortal.mapVolume(getDDRWizArgSup(false),
                                          m_bmrConfigModelAdapter);
    }
      
    // get the SVM volume object from the Bmr configuration
    public SvmVolume getObjectInRefrConfig(Bmr refrConfig)
    {
        // Matches by name in the refreshed configuration's SVM volume list and returns null when
        // no volume has that name.
        Object newObj = Bmr.getObjectByName(refrConfig.m_vSvmVolume, 
                                            getVolumeObject().getName());
        return (newObj == null)?null:(SvmVolume)newObj;
    }
}
