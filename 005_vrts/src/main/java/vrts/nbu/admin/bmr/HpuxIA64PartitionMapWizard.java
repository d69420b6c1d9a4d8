/*
 * A two-panel wizard that maps an HP-UX IA64 partition. sendCommand reads the user's choices from
 * the panel at index 1 into a DDRVolWizArgSup. It passes that, with the model adapter, to the
 * configuration portal's mapPartition. getObjectInRefrConfig finds a partition by name in another
 * configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;

public class HpuxIA64PartitionMapWizard extends BMRBaseFormattedWizard 
{    
    private static final int NUM_PANELS = 2; 
    
    /**
     * Constructor. 
     *
     * @param editConfigDialog
     * @param partition 
     */
    HpuxIA64PartitionMapWizard(EditConfigurationDialog editConfigDialog,
                             HpuxPhysicalVolumePartition partition)
    {
        // The partition becomes the source object, which getHpuxIA64PartitionObject returns by
        // casting.
        super(editConfigDialog, NUM_PANELS, DG_PartitionMappingWizard, partition);
    }
    @Override
    protected void addWizardPanels() 
    {
        addWizardPanel(new DDRWizardIntro(this, WIZ_PartitionMapHeader));
        // The second argument, 1, matches the index that getDDRWizArgSup reads this panel from.
        addWizardPanel(new HpuxIA64PartitionMapWizardPanel(this, 1));
    }
    
    public HpuxPhysicalVolumePartition getHpuxIA64PartitionObject()
    {
        return (HpuxPhysicalVolumePartition) getSourceObject();
    } 

    protected DDRVolWizArgSup getDDRWizArgSup(boolean listDisk)
    {
        DDRVolWizArgSup argSup = new DDRVolWizArgSup();
        // Index 1 is the map panel added second in addWizardPanels. Reordering the panels would
        // break this cast.
        HpuxIA64PartitionMapWizardPanel panel = (HpuxIA64PartitionMapWizardPanel) ((HpuxIA64PartitionMapWizardPanel)getWizard().getPanel(1));
        argSup.setSelFSOption(panel.getSelectedFileSysOption());
        
        Vector selDisks = new Vector();      
        // The Vector always holds exactly one disk, the panel's current selection.
        selDisks.add(panel.getSelectedDisk());
        argSup.setSelDisks(selDisks);
        
        // sendCommand passes false, which sends the total creation size. Passing true sends the
        // panel's used space instead.
        if(!listDisk)
            argSup.setCreationSize(panel.getTotalCreationSize());
        else
            argSup.setCreationSize(panel.getUsedSpace());
        
        argSup.setEditableConfigObj(getEditableConfigObj());
        argSup.setResource(getHpuxIA64PartitionObject());
        // The resource label is built from the source object with a null second argument.
        argSup.setResourceLabel(VolFind.getResourceLabel(getSourceObject(), null));
        argSup.setListDisk(listDisk);
        return argSup;
    }   
    
    protected void sendCommand() 
    {
        m_bmrClientConfigPortal.mapPartition(getDDRWizArgSup(false), m_bmrConfigModelAdapter);
    }
    
    public HpuxPhysicalVolumePartition getObjectInRefrConfig(String newName, Bmr refrConfig)
    {
        Object newObj = null;
        newObj = Bmr.getObjectByName(refrConfig.m_vHpuxPhysicalVolumePartition, newName);
        
        // Returns null when refrConfig has no partition with that name.
        return (newObj == null ? null: (HpuxPhysicalVolumePartition)newObj);
    }
    protected Vector getDisksVector(){
        return getEditableConfig().m_vHpuxPhysicalVolume;
    }
}
