package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisSlice;

/**
 This class extends BMRBaseFormattedWizard and implements required abstract methods.
 */

public class SolarisSliceMapWizard extends BMRBaseFormattedWizard {

    /**
     * Must equal the number of panels added in addWizardPanels, which is two.
     */
    private static final int NUM_PANELS = 2;

    /**
     * Constructs a new SolarisSliceMapWizard object.
     * <p>
     * Parameters :
     *
     * @param   parentFrame BMR Editconfiguration dialog object
     * @param   slice   SolarisSlice to be mapped
     */

    SolarisSliceMapWizard(EditConfigurationDialog  parentFrame,
                            SolarisSlice slice) {

        super(parentFrame, NUM_PANELS,  DG_SliceMappingWizard, slice);
    }

    /**
     * Adds the intro panel and the slice mapping panel.
     */
    protected void addWizardPanels() {
        addWizardPanel(new DDRWizardIntro(this, WIZ_SliceMapHeader));
        addWizardPanel(new SolarisSliceWizardPanel(this, 1));
    }

    /**
     * Returns the SolarisSlice value that has to be mapped
     *
     * @return The SolarisSlice object
     */
    public SolarisSlice getSolarisSliceObject(){
        return (SolarisSlice)this.getSourceObject();
    }


    protected DDRVolWizArgSup getDDRWizArgSup(boolean listDisk){
        DDRVolWizArgSup argSup=new DDRVolWizArgSup();
        // The slice panel is the second one added in addWizardPanels, so it sits at index 1.
        // Reordering the panels breaks this cast.
        SolarisSliceWizardPanel panel= (SolarisSliceWizardPanel)getWizard().getPanel(1);
        argSup.setSelFSOption(panel.getSelectedFileSysOption());
        Vector selDisks=new Vector();
        selDisks.add(panel.getSelectedDisk());
        argSup.setSelDisks(selDisks);
        // Mapping sends the full creation size. When only listing disks, the size sent is the
        // space the slice currently uses.
        if(!listDisk)
            argSup.setCreationSize(panel.getTotalCreationSize());
        else
            argSup.setCreationSize(panel.getUsedSpace());

        argSup.setEditableConfigObj(getEditableConfigObj());
        argSup.setResource(getSolarisSliceObject());
        argSup.setResourceLabel(VolFind.getResourceLabel(getSourceObject(),null));
        argSup.setListDisk(listDisk); //bQueryDisks flag
        return argSup;
    }

    protected void sendCommand(){
        m_bmrClientConfigPortal.mapVolume(this.getDDRWizArgSup(false),m_bmrConfigModelAdapter);
    }

    /**
     * Method to get the reference to corresponding SolarisSlice object
     * in the passed read only Bmr
     */

    public SolarisSlice getObjectInRefrConfig(Bmr refrConfig) {

        // Matches on the mapped-from id, not the slice's own id: the reference slice is the one
        // whose mapped-from id equals this source slice's id.
        Object newObj = getObjectByMapFromID(refrConfig.m_vSolarisSlice, this.getSolarisSliceObject().getId());

        if (newObj == null) {
            return null;
        }else {
            return (SolarisSlice)newObj;
        }
    }

    //returns first slice mapped from the given id, null in case it is not found.
    private  Object getObjectByMapFromID(Vector vec, long id){

        if (vec != null) {
            // Returns the first match, so any later slice mapped from the same id is ignored. A
            // null vector, or no match, gives null.
            for(int i=0; i<vec.size();i++){
                SolarisSlice obj = (SolarisSlice)vec.get(i);
                if (obj.getMappedFromId() == id){
                    return obj;
                }
            }
        }
        return null;
    }

    protected  Vector  getDisksVector(){
            return VolFind.getPossibleAvailableSolDisks(getEditableConfig());
    }
}
