/*
 * A wizard page where the user picks one disk for an SVM database replica and enters the replica
 * length in 512-byte blocks. constructPane builds a table of available disks on the left. On the
 * right it places a read-only selected-disk field and a digits-only length field. Selecting a row
 * fires valueChanged, which copies the disk name into the read-only field. setAvailableDisks
 * computes each disk's free space, fills the model and selects the first row when nothing is
 * selected. fireFetchDiskCommand asks the delegate for disks, and validateOnFinish blocks
 * finishing unless a row is selected.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.CharValidator;

/**
 * Provides disk selection similar to the BaseWizDiskSel.
 */

public class SvmDbReplicaWizardPanel extends BaseWizDiskSel implements ListSelectionListener
{	
    /**
     * Created lazily by initializeDisksModels; its concrete class depends on whether the source
     * system is Solaris x64.
     */
    protected Name_FreeSpaceTableModel m_avlDisksModel;
    protected JVTablePane m_jvpAvlSlices;
    protected JVTable m_AvlSlicesTable;

    /**
     * Shared layout insets: the mid insets leave 5 px below and 10 px to the right, the end insets
     * only 5 px below.
     */
    private  Insets m_zeroInsets = new Insets(0,0,0,0);
    private  Insets m_midValueInsets = new Insets(0,0,5, 10);
    private  Insets m_endValueInsets = new Insets(0,0,5, 0);

    /**
     * Counted in 512-byte blocks, so 8192 blocks is 4,194,304 bytes; used as the field's initial
     * text and as the fallback in getReplicaLength.
     */
    private long m_defaultDbReplicaLength = 8192;
    private CommonTextField m_txtReplicaLength;
    private CommonTextField m_txtSelDisk;
    /**
     * Set during instance initialization, after the superclass constructor returns;
     * fireFetchDiskCommand casts it to SvmDbReplicaMapWizard.
     */
    protected BMRBaseFormattedWizard wizard = getWizardArgSupp();

    public SvmDbReplicaWizardPanel(DefaultWizardPanelArgSupplier supplier,
                                   int modePane)
    {
	super(modePane, null, supplier, WIZ_DatabaseReplicaMappingUtility, 
              WIZ_SelectSlicesWhereDbReplicaBeMapped, null, null);

        // Runs after the field initializers, so the insets and default length it relies on are
        // already set.
        constructPane();
    }

    /**
     * Called for every selection change on the disks table, so the side field always mirrors the
     * current row or LB_None.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        m_txtSelDisk.setText(getSelDiskName());
    }

    protected String getSelDiskName()
    {
        // Returned when no row is selected.
        String name = LB_None;
        Disk disk = getSelectedDisk();

        if(disk != null) {
            return(disk.getName());
        }

        return(name);
    }

    public Disk getSelectedDisk()
    {
        // The selected row object is cast to DiskData, as setAvailableDisks stores; null means no
        // selection.
        DiskData dd = (DiskData)Utilities.getSelectedObject(m_jvpAvlSlices);
    
        if(dd != null) {
            return(dd.getDiskObj());
        }

        return(null);
    }

    /**
     * initializes various disk tables models with respective
     * model objects.
     */
    protected void initializeDisksModels()
    {
    	// Guard keeps an existing model, so repeated calls do not replace rows already shown.
    	if(m_avlDisksModel == null) {
            int dataSource = 1;

            // Only the first System of the source configuration decides the model type; Solaris
            // x64 gets the native-disk variant.
            if(Utilities.isSolx64((vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(getSourceConfig().m_vSystem))) 
                m_avlDisksModel = new Name_Free_Native_TableModel(dataSource);
            else
                m_avlDisksModel = new Name_FreeSpaceTableModel(dataSource);
    	}
    }

    /**
     * Fires delegate commands to fetch disks for volume mapping.
     *
     * @param balp - delegate that needs to be used.
     */
    protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate balp)
    {
    	// The delegate reports the fetched disks through disksModelAdapter, drawing on the
    	// wizard's disk vector.
    	balp.fetchDisksForMappingVolume(((SvmDbReplicaMapWizard)wizard).getDDRWizArgSup(true),
                                        wizard.getDisksVector(), disksModelAdapter);
    }

    protected void resetDisksModels()
    {
    	// Assumes initializeDisksModels already created the model; rows are removed only when
    	// there are any.
    	if(m_avlDisksModel.getRowCount() > 0) {
            m_avlDisksModel.removeAllRows();    
    	}
    }

    /**
     * Converts blocks to bytes, e.g. the default 8192 blocks gives 8192 * 512 = 4,194,304.
     */
    protected long getLength() 
    {
        // replica length is given in 512 byte blocks
        return(getReplicaLength()*512);
    }

    /**
     * creates the panel with the components for selecting the disk
     * and the database replica length.
     */
    protected void constructPane()
    {		
    	JPanel jp = new JPanel(new GridBagLayout());
    	JPanel sidePanel =  new JPanel(new GridBagLayout());

        // The disk table takes column 0 across two rows and grows both ways; the side panel sits
        // in column 1.
        Utilities.constrain(getSlicesPanel(), jp, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            new Insets(10, 0, 10, 0), 1.0, 1.0, 1, 2);

        Utilities.constrain(getSideUpperPanel(), sidePanel, 0, 0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(20, 10, 5, 10), 1.0, 1.0, 1, 1);

        Utilities.constrain(getSizesPanel(), sidePanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 10, 0, 10), 1.0, 1.0, 1, 1);

        Utilities.constrain(sidePanel, jp, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            m_zeroInsets, 1.0, 1.0, 1, 1);

    	setBody(jp);
    }

    private JPanel getSlicesPanel()
    {
        JPanel jp = new JPanel(new GridBagLayout());
        CommonLabel lblAvlSlices = new CommonLabel(LBc_AvailableDisks);
        Utilities.constrain(lblAvlSlices, jp, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0,0,2,0), 1.0, 0.0, 1, 1);
    	
        initializeDisksModels();
        m_jvpAvlSlices = new JVTablePane(m_avlDisksModel);
        m_AvlSlicesTable = m_jvpAvlSlices.getTable();
        m_AvlSlicesTable.setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());
        // Ties table selection to valueChanged, which writes m_txtSelDisk; that field is only
        // created later, when constructPane calls getSideUpperPanel.
        m_AvlSlicesTable.getSelectionModel().addListSelectionListener(this);
    	// With single selection, validateOnFinish's "exactly one row" check amounts to "some row
    	// selected".
    	m_AvlSlicesTable.setMultipleSelectionAllowed(false);
    	m_AvlSlicesTable.autoAdjustColumnsToViewportSize();

    	// associate labels
    	lblAvlSlices.setLabelFor(m_AvlSlicesTable);

    	// Copies the pane's preferred size, then fixes it at 200 by 120.
    	Dimension dim = new Dimension(m_jvpAvlSlices.getPreferredSize());
    	dim.height = 120;
    	dim.width = 200;

    	m_jvpAvlSlices.setPreferredSize(dim);

        Utilities.constrain(m_jvpAvlSlices, jp, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
    		    	    m_zeroInsets, 1.0, 1.0, 1, 1);

    	return(jp);
    }

    protected JPanel getSideUpperPanel()
    {
    	JPanel jp1 = new JPanel(new GridBagLayout());
    	int gridy = 0;

        CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisk);
    	Utilities.constrain(lblSelDisk, jp1, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0,0,2,0), 1.0, 0.0, 1, 1);

    	m_txtSelDisk = new CommonTextField();
    	// Read-only; only valueChanged changes its text.
    	m_txtSelDisk.setEditable(false);
    	Utilities.constrain(m_txtSelDisk, jp1, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            m_endValueInsets, 1.0, 0.0, 1, 1);

    	return(jp1);
    }

    private JPanel getSizesPanel()
    {
    	JPanel jp = new JPanel(new GridBagLayout());
    	int gridy = 0;

        CommonLabel lblReplicaLength = new CommonLabel(LBc_ReplicaLength);
    	Utilities.constrain(lblReplicaLength, jp, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0,0,2,0), 1.0, 1.0, 1, 1);
    	
        m_txtReplicaLength = new CommonTextField(m_defaultDbReplicaLength + "");
    	// Only digits can be typed, so signs and decimals are rejected, but the field can still be
    	// left empty.
    	m_txtReplicaLength.addValidator(new CharValidator("0123456789"));

        lblReplicaLength.setLabelFor(m_txtReplicaLength);
    	Utilities.constrain(m_txtReplicaLength, jp, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			    m_midValueInsets, 1.0, 1.0, 1, 1);

        // Unit label placed in column 1 beside the length field.
        Utilities.constrain(new CommonLabel(LB_Blocks), jp, 1, gridy, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
			    m_midValueInsets, 0.0, 1.0, 1, 1);
    
    	return(jp);
    }

    /**
     * Returns blocks, not bytes; getLength does the conversion.
     */
    protected long getReplicaLength() 
    {
        // An empty field, or digits beyond Long.MAX_VALUE, fall back to the default length.
        try {
            return(new Long(m_txtReplicaLength.getText()).longValue());
        } catch(NumberFormatException e) {
            return(m_defaultDbReplicaLength);
        }
    }

    /**
     * Sets the passed disks into 'Available Disks Table' and sets thier
     * size and free space.
     */
    protected void setAvailableDisks(Disk[] disks)
    {
    	// A null array leaves the model as it is, but a default selection is still attempted.
    	if(disks != null)
    	{
            DiskData[] diskData = new DiskData[disks.length];
            Disk disk = null;
            long freeSpace = 0;

            // create disk data list
            for(int i=0; i<disks.length; i++)
            {
                disk = disks[i];
                // Free space is computed according to the disk type, see getFreeSpaceOnDisk.
                freeSpace = getFreeSpaceOnDisk(disk);
                diskData[i] = new DiskData(disk, disk.getName(), freeSpace);
            }

            // update model with the disk data
            m_avlDisksModel.updateModel(diskData);
    	}

    	// Runs for null input too, so existing rows may still get a default selection.
    	setDefSelectedDisk();
    }

    /**
     * sets the first disk selected for availabl disks table
     */
     private void setDefSelectedDisk()
     {
         // Nothing to select before the table is built or while it is empty.
         if(m_AvlSlicesTable == null || m_avlDisksModel == null ||
            m_avlDisksModel.getRowCount() == 0)
     	    return;

         // Only when no row is selected is view row 0 selected, so a choice the user already made
         // is kept.
         if(m_AvlSlicesTable.getSelectedRowCount() == 0 &&
            m_AvlSlicesTable.getRowCount() > 0)
         	m_AvlSlicesTable.setSelectedViewRows(new int[] {0});
     }

    /**
     * returns the free space on the given disk, the calculation of 
     * free space is based on the disk type, hence the type of disk
     * parameter is checked and appropriate method is called.
     */
     private long getFreeSpaceOnDisk(Disk disk)
     {
         long freeSpace = 0;

         // if the disk is solaris native disk, call method specific
         // to solaris native disk to get free space
         if(disk instanceof SolarisNativeDisk) {
             // Native disks use a dedicated calculation against the editable configuration.
             freeSpace = VolCalculations.getSolarisNativeDiskFreeLength(
                                       getEditableConfig(),(SolarisNativeDisk)disk);
         } else {
             // Other disks take free space as length minus used space.
             long used = VolCalculations.getSolarisDiskUsedSpace(getWizardArgSupp().getEditableConfig(), disk.getId(), 4);
             // A negative used value is treated as 0, e.g. length 1000 with used -1 gives 1000
             // free.
             if(used < 0)
                 used = 0;
             freeSpace = disk.getLength() - used;
         }
        
         return(freeSpace);
     }

    public boolean validateOnFinish()
    {
        // Shows an error dialog and refuses to finish when no row is selected.
        if(m_AvlSlicesTable.getSelectedRowCount() != 1) {    
            promptOneDisksNeeded();
	    return false;
        }

        return(true);
    }

    private void promptOneDisksNeeded()
    {
        AttentionDialog.showMessageDialog(this, ERROR_SelectOneDisk,
	    DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Finishing is always offered here; validateOnFinish still decides whether it succeeds.
     */
    public boolean canFinishHere()
    {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
	return(new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSvmDBPage"));
    }

}
