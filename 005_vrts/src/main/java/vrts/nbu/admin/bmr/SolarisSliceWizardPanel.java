/*
 * Second page of the Solaris slice mapping wizard: it shows the slice being mapped, a recommended
 * target disk and the selected disk. The slice comes from the owning SolarisSliceMapWizard, whose
 * getDDRWizArgSup reads the selected disk, file system option and creation size back from this
 * panel. Disk lists are fetched through the client configuration portal into a table model that is
 * chosen once by platform. The swap check decides whether the space needed is one disk cylinder or
 * the space used inside the slice.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

/**
 SolarisSliceWizardPanel class
 */

public class SolarisSliceWizardPanel extends BaseWizSingleDiskSel implements
    ListSelectionListener{

    protected DefaultTextField m_txtSliceName;
    protected DefaultTextField m_txtSliceUsage;

    /**
     * The slice to map. Most methods here read it and assume it is non-null.
     */
    private SolarisSlice m_slice= null;


    /** Constructs a new slice mapping wizard panel
     *
     * @param supp wizard argument supplier
     * @param panelId panel id
     */
    SolarisSliceWizardPanel(DefaultWizardPanelArgSupplier supp, int panelId) {
        super(panelId, null, supp, WIZ_SliceMappingUtility,WIZ_SelectDisksWhereSliceBeMapped, null,null);
        // Assigned before constructPane(), so any page-building step that reads m_slice finds it
        // set. The cast requires the supplier to be a SolarisSliceMapWizard.
        m_slice= ((SolarisSliceMapWizard)(this.getWizardArgSupp())).getSolarisSliceObject();
        constructPane();
    }

    protected void initializeDisksModels(){
        if (m_selDisksModel == null) {
            if( m_selDisksModel==null) {
                 // The model is built only while m_selDisksModel is null, so later calls keep the
                 // first one, and its unit is picked from the slice length. The platform test
                 // looks only at the first System record of the source configuration: Solaris x64
                 // gets Name_Free_Native_TableModel, anything else Name_FreeSpaceTableModel.
                 m_unitToUse = Utilities.getUnit( ((SolarisSliceMapWizard)wizard).getSolarisSliceObject().getLength());
                 if(Utilities.isSolx64((vrts.nbu.admin.bmr.db.System)(Utilities.findFirstinVector(this.getSourceConfig().m_vSystem)))){
                    m_selDisksModel=new Name_Free_Native_TableModel(m_unitToUse);
                }
                else{
                    m_selDisksModel = new Name_FreeSpaceTableModel(m_unitToUse);
                }
            }
        }
    }

        protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal){
            // Passing true makes getDDRWizArgSup set the list-disk flag and use getUsedSpace()
            // rather than the total creation size. Results are delivered to disksModelAdapter.
            portal.fetchDisksForMappingVolume(((SolarisSliceMapWizard)wizard).getDDRWizArgSup(true),wizard.getDisksVector(),disksModelAdapter);
        }

    protected long getUsedSpace(){
        // For swap, the space needed is the byte size of one cylinder of the slice's original
        // disk, e.g. 512 bytes x 63 sectors x 255 tracks = 8,225,280. If that disk is not in the
        // source configuration, the result is 0. Other slices report the space used inside the
        // slice.
        if(isSwapFS())
        {
            Object disk=Bmr.getObjectById(this.wizard.getSourceConfig().m_vSolarisDisk,m_slice.getSolarisDiskId());
            long used=0;
             if(disk!= null){
                used=  ((SolarisDisk)disk).getBytesPerSector() *
                       ((SolarisDisk)disk).getSectorsPerTrack() *
                       ((SolarisDisk)disk).getTracksPerCylinder();
             }
             return used;
        }
        else{
            long usedSpace=VolCalculations.getUsedSpaceInVolume(this.getSourceConfig(),m_slice);
            return usedSpace;
        }
    }

    protected long getLength(){
        return m_slice.getLength();
    }

    protected long getUsedSpaceOnDisk(Bmr bmr,long diskId){
        long used = 0;
        used= VolCalculations.getSolarisDiskUsedSpace(bmr,diskId);

        // Negative results are clamped to 0, so callers only see a non-negative figure.
        if(used<0) used = 0;

        return used;

    }

    protected Disk getRecommendedDisk(Disk[] disksArr){

        Disk bestdisk = null;
        // The recommendation needs the slice's original disk from the source configuration. If
        // that disk is missing, or findBestFit finds nothing, null is returned and the text field
        // keeps whatever it showed, initially LB_None.
        Object origdiskObj=Bmr.getObjectById(this.getWizardArgSupp().getSourceConfig().m_vSolarisDisk,m_slice.getSolarisDiskId());
        Vector disks = Utilities.copyArrayToVector(disksArr);
        if(origdiskObj!=null){
            bestdisk = VolFind.findBestFit(m_slice,(SolarisDisk)origdiskObj,disks,this.getWizardArgSupp().getEditableConfig());
        }
        if(bestdisk!=null){
            m_txtRecDisk.setText(bestdisk.toString());
        }

        return bestdisk;
    }

    protected JPanel getUpperPanel(){

        // Two-column grid: labels on rows 0 and 2, read-only values on rows 1 and 3. gridy
        // advances only before the left-hand component, so each pair shares a row.
        int gridy=0;
        JPanel jp1= new JPanel(new GridBagLayout());
        CommonLabel lblSliceName = new CommonLabel(LBc_SliceName);
        Utilities.constrain(lblSliceName, jp1, 0 , gridy, GridBagConstraints.WEST,
                   GridBagConstraints.NONE,m_zeroInsets,1.0,0,1,1);
        CommonLabel lblSliceUsage = new CommonLabel(LBc_SliceUsage);
        Utilities.constrain(lblSliceUsage, jp1, 1 , gridy, GridBagConstraints.WEST,
                   GridBagConstraints.NONE,m_zeroInsets,1.0,0,1,1);
        //Second Row
        m_txtSliceName= new DefaultTextField(m_slice.getName());
        m_txtSliceName.setEditable(false);
        gridy++;
        Utilities.constrain(m_txtSliceName, jp1, 0 , gridy, GridBagConstraints.WEST,
                   GridBagConstraints.HORIZONTAL,m_midValueInsets,1.0,0.0,1,1);
        m_txtSliceUsage = new DefaultTextField(BMRConstants.getSliceTagString(m_slice.getTag()));
        m_txtSliceUsage.setEditable(false);
        Utilities.constrain(m_txtSliceUsage, jp1, 1 , gridy, GridBagConstraints.WEST,
                   GridBagConstraints.HORIZONTAL,m_endValueInsets,1.0,0.0,1,1);
        //Third ROW
        //--------------
        CommonLabel lblRecDisk= new CommonLabel(LBc_RecommendedDisk);
        gridy++;
        Utilities.constrain(lblRecDisk,jp1,0,gridy, GridBagConstraints.WEST,
                   GridBagConstraints.NONE, m_zeroInsets,1,0,1,1);
        CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisk);
        Utilities.constrain(lblSelDisk,jp1,1,gridy, GridBagConstraints.WEST,
                   GridBagConstraints.NONE,m_zeroInsets,1,0,1,1);
        //FOURTH ROW for components.
        //--------------
        m_txtRecDisk = new DefaultTextField(LB_None);
        // Inherited field created here with LB_None text. getRecommendedDisk overwrites it when a
        // best fit is found.
        m_txtRecDisk.setEditable(false);
        gridy++;
        Utilities.constrain(m_txtRecDisk,jp1,0,gridy,GridBagConstraints.WEST,
                   GridBagConstraints.HORIZONTAL, m_midValueInsets,1,0,1,1);
        m_txtSelDisk = new DefaultTextField();
        m_txtSelDisk.setEditable(false);
        Utilities.constrain(m_txtSelDisk,jp1,1,gridy,GridBagConstraints.WEST,
                   GridBagConstraints.HORIZONTAL,m_endValueInsets,1,0,1,1);
        return jp1;
    }

    protected FileSystem findFS(){
        // Each call repeats the lookup, so volumeHasFS and isSwapFS reflect the source
        // configuration's current contents.
        return VolFind.findFileSystemInSlice(this.getSourceConfig(),m_slice);
    }
    protected boolean volumeHasFS(){
        if(findFS()!= null){
            return true;
        }
        return false;
    }
    // type 12 is a swap file system
    protected boolean isSwapFS(){
        // A slice with no file system counts as not swap.
        FileSystem fs=findFS();
        if((fs != null)&&(fs.getType() == 12)){
            return true;
        }
        return false;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo( getBmrHelpSetId(),
         "BMRDDRWizardSolSlicePage");
    }
}
