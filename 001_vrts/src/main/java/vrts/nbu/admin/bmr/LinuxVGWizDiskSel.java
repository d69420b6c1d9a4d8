package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

/**
 * Disk selection panel of the Linux volume group mapping wizard.
 */
public class LinuxVGWizDiskSel extends VolGroupWizMainPanel {

    private Vector m_originalDisks;
    // This is the total space occupied by logical volumes in 
    // this volume group in client configuration.
    private long m_originalVGUsedSpace;

    LinuxVGWizDiskSel(DefaultWizardPanelArgSupplier supp) {
        super(supp, 2, WIZ_VolumeGroupMappingUtility, 
                WIZ_ChooseDisksForNewPVs, 3);
    }

    /**
     * Overriding to make sure Finish is not shown
     */
    public boolean canFinishHere() {
        // Finish is never offered from this page, so the wizard must advance past disk selection
        // before it can complete.
        return false;
    }
    
    /**
     * Overriding abstract method to get the disks for the VG we are mapping
     * this VG with.
     */
    protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate
                                portal) {
        // The mapping option comes from wizard panel 1, which must be a LinuxVGWizMapOptions. The
        // value is 1, 2 or 3 once a radio button has been selected there.
        int selOpt = ((LinuxVGWizMapOptions) 
                wizard.getPanel(1)).getSelectedMapOption();
        portal.fetchDisksForMappingVG((LinuxVolumeGroup)wizard.getSourceObject(), 
            wizard.getEditableConfigObj(), selOpt, wizard.getDisksVector(), 
            disksModelAdapter);
    }

    /**
     * Overriding abstract inherited method to get the object we are mapping
     * this VG with.
     */
    protected DiskGroup getObjectInRefrConfig (Bmr refrConfig){
        // Matches the source volume group to the reference configuration by name rather than by
        // id.
        Object newObj = Bmr.getObjectByName(refrConfig.m_vLinuxVolumeGroup, 
                ((LinuxVolumeGroup) 
                getWizardArgSupp().getSourceObject()).getName());
        // Null when the reference configuration has no Linux volume group of that name.
        return (newObj == null) ? null : (DiskGroup) newObj;
    }

    /**
     * Overriding abstract inherited method to set help topic info object
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                                "BMRDDRWizardLinuxVGDiskSelPage");
    }

    /**
     * The size check applies only to map option 2 (recreate and map). For the other options any
     * non-empty disk selection is accepted.
     */
    protected boolean checkVGSize(){
        if( ((LinuxVGWizMapOptions) wizard.getPanel(1)).
                getSelectedMapOption() == 2) {

            // Used space equal to the new size still passes. For example, 10 GB of logical volumes
            // fits a 10 GB new group, but not a 9 GB one.
            if( getOriginalVGUsedSpace() > getNewVGSize() ){
                sizeIncorrect();
                return false;
            }   
        }
        return true;
    }
    /**
     * Validate on Next Button selected
     * @return true if all panel's contents are fine false otherwise
     */
    public boolean validateOnNext() {
        Disk selDisk[] = getSelectedDisks();

        // A null or empty selection blocks Next before the size check runs, so checkVGSize only
        // sees a non-empty selection.
        if ((selDisk == null) || (selDisk.length == 0)) {
            AttentionDialog.showMessageDialog(this,
                            ERROR_PleaseSelectOneOrMoreDisks,
                            DG_BMRMgt, 0);
            return false;
        }
        return checkVGSize();
    }

    
    /**
     * Overriding abstract super class to return VG name
     */
    protected String getVolumeGroupName(){
        return ((LinuxVGMapWizard)getWizardArgSupp())
            .getVolGroupObject().getName();
    }

    /**
     * Overriding abstract super class to return number of disks in
     * the group being created.
     */
    protected int getOriginalNumDisks(){
        // A null disk vector counts as zero disks.
        Vector disks = getOriginalDisksVector();
        if (disks != null) {
            return disks.size();
        } 
        return 0;
    }

    /**
     * Overriding abstract super class to return original size of
     * the group in client configuration
     */
    protected long getOriginalVGSize() {
        LinuxVGMapWizard wiz = (LinuxVGMapWizard)getWizardArgSupp();
        return ((LinuxVolumeGroup)
            wiz.getSourceObject()).getLength();
    }

    /**
     * Overriding abstract super class to return the total size of
     * the logical volumes belonging to this group in client configuration
     */
    protected long getOriginalVGUsedSpace() {
        LinuxVGMapWizard wiz = (LinuxVGMapWizard)getWizardArgSupp();
        // Recomputed from the source configuration on every call. The field only holds the result
        // of the latest call.
        m_originalVGUsedSpace =  VolCalculations.calculateLinuxVGUsedSpace(
            wiz.getSourceConfig(), (LinuxVolumeGroup)wiz.getSourceObject());
        return m_originalVGUsedSpace;
    }

    /**
     * Overriding abstract super class to set CheckMarks of the disks
     * that are selected to create this Volume Group.
     */
    protected void setOriginalDisks(){
        Vector disks = getOriginalDisksVector();
        setDisks(m_originalDisksModel, disks, wizard.getSourceConfig());
    }

    /**
     * Overriding abstract super class to set the Group(VolumeGroup)
     * Label String
     */
    protected String getGroupLabelStr() {
        return LBc_Volume_Group;
    }

    /**
     * Overriding abstract super class to set the
     * Volume Group(Group) Info panel Title String
     */
    protected String getGroupInfoLabelStr(){
        return LB_VolumeGrpInfo;
    }

    /**
     * Overriding abstract super class to set the
     * Create Volume Group(Group) Only Radio Button Label String
     */
    protected String getCreateOnlyStr() {
        return RB_CreateVolGrpOnly;
    }

    /**
     * Overriding abstract super class to set the
     * Automatically Add More Disks to Volume Group(Group)
     * Radio Button Label String
     */
    protected String getAutoMapStr() {
        return RB_AutoMapInVolGrp;
    }
    /**
     * Overriding abstract super class to set the
     * New Volume Group(Group) Size  Label String
     */
    protected String getNewGroupSizeStr() {
        return LBc_NewVolGrpSize;
    }
    /**
     * Overriding abstract super class to set the
     * Original Volume Group(Group) Size  Label String
     */
    protected String getOrigGroupSizeStr() {
        return LBc_OriginalVolGroupSize;
    }

    /**
     * Overriding abstract super class to get the panel for the
     * top right section.
     */
    protected JPanel getTopRightPanel() {
        final JPanel topRightPanel = new JPanel(new GridBagLayout());

        JPanel first = new JPanel(new GridBagLayout());

        Insets leftInsets = new Insets(5, 10, 0, 5);
        Insets rightInsets = new Insets(5, 0, 0, 10);

        // Each row places its label in column 0 and its value in column 1. gridy advances only
        // after the value, so both share a row.
        int gridy = 0;

        CommonLabel lblOriginalNoOfDisks = 
                new CommonLabel(LBc_OriginalNoOfDisks);
        Utilities.constrain(lblOriginalNoOfDisks, first, 0, gridy, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        leftInsets, 0.0, 1.0, 1, 1);

        CommonLabel lblOrigDiskGrpSize = 
                new CommonLabel((new Integer(getOriginalNumDisks())).toString());
        Utilities.constrain(lblOrigDiskGrpSize, first, 1, gridy++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        rightInsets, 0.0, 1.0, 1, 1);

        CommonLabel lblOrigNoOfPV = new CommonLabel(LBc_OriginalNoOfPV);
        Utilities.constrain(lblOrigNoOfPV, first, 0, gridy, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        leftInsets, 0.0, 1.0, 1, 1);

        CommonLabel lblOrigNoOfPVval = 
                new CommonLabel(getNumberOfPVString());
        Utilities.constrain(lblOrigNoOfPVval, first, 1, gridy++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        rightInsets, 0.0, 1.0, 1, 1);


        CommonLabel lblOrigVGSize = 
                new CommonLabel(LBc_OriginalVolGroupSize);
        Utilities.constrain(lblOrigVGSize, first, 0, gridy, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        leftInsets, 0.0, 1.0, 1, 1);

        CommonLabel lblOrigVGSizeVal = 
                new CommonLabel(
                    Utilities.sizeToString(getOriginalVGSize()));
        Utilities.constrain(lblOrigVGSizeVal, first, 1, gridy++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        rightInsets, 0.0, 1.0, 1, 1);

        CommonLabel lblOrigUsedSpace = 
                new CommonLabel(LBc_OriginalUsedSpace);
        Utilities.constrain(lblOrigUsedSpace, first, 0, gridy, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        leftInsets, 0.0, 1.0, 1, 1);

        CommonLabel lblOrigUsedSpaceVal = 
                new CommonLabel(
                    Utilities.sizeToString(getOriginalVGUsedSpace()));
        Utilities.constrain(lblOrigUsedSpaceVal, first, 1, gridy++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        rightInsets, 0.0, 1.0, 1, 1);

        first.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5,0,5,0),
            BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), 
                getGroupInfoLabelStr())));

        Utilities.constrain(first, topRightPanel, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0,5,5,0), 1.0, 0.0, 1, 1);

        return topRightPanel;
    }  

    private Vector getOriginalDisksVector (){
        if(m_originalDisks == null){
            // The lookup is cached after the first non-null result. A null result is not cached,
            // so it is retried on the next call.
            m_originalDisks = VolFind.getDisksInVolumeGroup(wizard.getSourceConfig(), 
                (LinuxVolumeGroup)getWizardArgSupp().getSourceObject());
        }
        return m_originalDisks;
    }
    
    /** 
     * Get original physical volumes of this Volume Group
     * @return vector of original Physical Volumes
     */
    protected Vector getOriginalPVs(){
        LinuxVGMapWizard wiz = (LinuxVGMapWizard)getWizardArgSupp();        
        // Physical volumes are matched to this group by its id in the source configuration, not by
        // name.
        return VolFind.findByLinuxVolumeGroupId(wiz.getSourceConfig().m_vLinuxPhysicalVolume,
            ((LinuxVolumeGroup) wiz.getSourceObject()).getId());
    }
    
    /**
     * Get number of physical Volumes as a String.
     * @return number of physical volumes as a String object.
     */
    private String getNumberOfPVString(){
        Vector phyVols = getOriginalPVs();
        // Reports "0" when no physical volume list is returned.
        Integer size = new Integer(0);
        if (phyVols != null) {
            size = new Integer(phyVols.size());
        }
        return size.toString();
    }
    /**
     * Do nothing in this class
     */
    protected void selectedDisksChanged(){
        // Do nothing in this case
    }

    /**
     * Initialize Disks Models with unit. This is considered to be 
     * same as original group.
     */
    protected void initializeDisksModels() {
        // The models are built only once, so re-entering the page keeps the disk selection already
        // made.
        if (m_originalDisksModel == null) {
           // The display unit comes from the original group size. All three models share it, so
           // sizes in the tables are directly comparable.
           int unit = Utilities.getUnit(getOriginalVGSize());
           LinuxVGMapWizard argSup = (LinuxVGMapWizard)getWizardArgSupp();

           m_originalDisksModel = new LinuxVGMapOrgDisksModel(unit, 
                (LinuxVolumeGroup)argSup.getSourceObject(), 
                argSup.getSourceConfig());
           m_avlDisksModel = new Name_Loc_Free_TableModel(unit); 
           m_selDisksModel = new Name_Loc_Free_TableModel(unit); 
        }
    }
    
    /**
     * Overriding abstract super class to get free space on the disk
     */
    protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk) {
        // The disk must be a LinuxDisk. Any other Disk subtype fails the cast.
        return VolCalculations.calculateFreeSpace(bmr, (LinuxDisk)disk);    
    }


}
