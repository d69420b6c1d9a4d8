/*
 * Wizard page that has the user pick exactly one disk to hold an SVM state database replica and
 * enter the replica length in 512-byte blocks. The constructor builds the whole UI through
 * constructPane. The first column holds a table of available disks with their free space. The
 * second column shows the selected disk's name (read only) above a digits-only length field. When
 * setAvailableDisks receives disks, it fills the table with per-disk free space and preselects the
 * first row, and each selection change refreshes the name field. getLength turns the block count
 * into bytes, and validateOnFinish blocks finishing unless one row is selected.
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

//This panel is to get information about state database replicas
//that will be mapped to disks and restored
public class SvmDbReplicaWizardPanel extends BaseWizDiskSel implements ListSelectionListener {

    /**
     * Created once in initializeDisksModels; the native variant is used when the source system is
     * Solaris x64.
     */
    protected Name_FreeSpaceTableModel m_avlDisksModel;
    
    // table panel which displays disk names and space available on them
    protected JVTablePane m_jvpAvlSlices;

    //table of the available disks
    protected JVTable m_AvlSlicesTable;


    //miscellaneous insets
    private Insets m_zeroInsets = new Insets(0, 0, 0, 0);
    /**
     * Leaves a 10-pixel right gap between the length field and the blocks label.
     */
    private Insets m_midValueInsets = new Insets(0, 0, 5, 10);
    /**
     * No right gap; used for the selected-disk field, which has nothing beside it.
     */
    private Insets m_endValueInsets = new Insets(0, 0, 5, 0);

    // default replica length, in blocks of 512 bytes
    private long m_defaultDbReplicaLength = 8192L;
   
    /**
     * Read by getReplicaLength, which rewrites it to the default when the text cannot be parsed.
     */
    private CommonTextField m_txtReplicaLength;
    /**
     * Cast to SvmDbReplicaMapWizard in fireFetchDiskCommand, so this page only works inside that
     * wizard.
     */
    protected BMRBaseFormattedWizard wizard;

    /**
     * Shows LB_None when no row is selected.
     */
    private CommonTextField m_txtSelDisk;

    /** Creates a new instance of SvmDbReplicaWizardPanel */
    public SvmDbReplicaWizardPanel(DefaultWizardPanelArgSupplier wArgSp, int deviceType) {
        super(deviceType, null, wArgSp, WIZ_DatabaseReplicaMappingUtility,
              WIZ_SelectSlicesWhereDbReplicaBeMapped, null, null);
        wizard = getWizardArgSupp();
        // The table, the models and both text fields exist once the constructor returns, so later
        // callbacks can use them.
        constructPane();
    }
    
    /**
      * Handles the valueChanged events happening on the table component
      * @param e - The ListSelectionEvent object describing this event
      */
    public void valueChanged(ListSelectionEvent e) {
        // Runs on every selection event, including intermediate adjusting ones, so the field
        // always mirrors the current row.
        m_txtSelDisk.setText(getSelDiskName());
    }

    
    /**
      * Returns the name of the currently selected disk
      * @return selected disk name
      */
    protected String getSelDiskName() {
        String str = LB_None;
        
        Disk d = getSelectedDisk();
        if (d != null)
            return d.getName();
        
        return str;
    }

    /**
      * Returns the currently selected Disk object
      * @return currently selected Disk object
      */
    public Disk getSelectedDisk() {
    	// Rows are the DiskData objects built in setAvailableDisks, which makes this cast valid; a
    	// null result means no row is selected.
    	DiskData selected_entry = (DiskData)Utilities.getSelectedObject(m_jvpAvlSlices);   
        if (selected_entry != null)
    	    return selected_entry.getDiskObj();
        return null;
    }
   
    /**
     * @see VGWizMainPanel
     */
    protected void initializeDisksModels() {
        
        // The guard keeps the first model, because getSlicesPanel calls this before creating the
        // table that is bound to the model.
        if (m_avlDisksModel == null) {
            
            // A fixed unit of 1 is used here, whereas the disk-set page derives its unit from the
            // set size.
            int unit = 1;

            // Only the first System in the source config decides which model class is used.
            if(Utilities.isSolx64((vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(getSourceConfig().m_vSystem))) {
                m_avlDisksModel = new Name_Free_Native_TableModel(unit); //available disks(right))
            } else {
                m_avlDisksModel = new Name_FreeSpaceTableModel(unit);
            }
        }
    }   

    /**
      * @see BaseWizDiskSel for example of use
      */
    protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portalBMR) {
        // The fetched disks are delivered through disksModelAdapter, not returned from this call.
        portalBMR.fetchDisksForMappingVolume(((SvmDbReplicaMapWizard)wizard).getDDRWizArgSup(true),
                wizard.getDisksVector(), disksModelAdapter);
    }

    /**
     * @see VGWizMainPanel
     */
    protected void resetDisksModels() {
        // Clears rows only when there are any; the model is assumed to be already initialized.
        if (m_avlDisksModel.getRowCount() > 0) 
            m_avlDisksModel.removeAllRows();
            
    }

    /**
     * @see BMRDiskGroupWizMain
     */
    protected long getLength() {
        // Converts blocks to bytes, for example the default 8192 blocks times 512 gives 4,194,304
        // bytes.
        return  getReplicaLength() * 512;
    }    

    protected void constructPane() {
        JPanel jp = new JPanel(new GridBagLayout());

        JPanel p1 = new JPanel(new GridBagLayout());

        // The disk table takes column 0, spans two rows and fills both directions; the side column
        // goes in column 1.
        Utilities.constrain(getSlicesPanel(), jp, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            new Insets(10, 0, 10, 0), 1.0, 1.0, 1,2);
        
        Utilities.constrain(getSideUpperPanel(), p1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(20, 10, 5, 10), 1.0, 1.0, 1, 1);
        
        Utilities.constrain(getSizesPanel(), p1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 10, 0, 10), 1.0, 1.0, 1, 1);
        
        Utilities.constrain(p1, jp, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets,
                            1.0, 1.0, 1, 1);

        setBody(jp);
    }

    /**
      * Constructs slices panel
      * @return constructed slices panel
      */
    private JPanel getSlicesPanel() {
        JPanel jp = new JPanel(new GridBagLayout());
        
        //label for list with available disks(right))
        CommonLabel lblAvlSlices = new CommonLabel(LBc_AvailableDisks);
        Utilities.constrain(lblAvlSlices, jp, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 2, 0), 1.0, 0.0, 1, 1);
        
        initializeDisksModels();       
        // initializeDisksModels has just run, so the model passed here is never null.
        m_jvpAvlSlices = new JVTablePane(m_avlDisksModel);
        m_AvlSlicesTable = m_jvpAvlSlices.getTable();
        m_AvlSlicesTable.setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());
        // This panel is the listener, which keeps m_txtSelDisk in sync through valueChanged.
        m_AvlSlicesTable.getSelectionModel().addListSelectionListener(this);
        // Single selection matches validateOnFinish, which rejects any count other than one.
        m_AvlSlicesTable.setMultipleSelectionAllowed(false);
        //set column names closer to full size
        m_AvlSlicesTable.autoAdjustColumnsToViewportSize();
        lblAvlSlices.setLabelFor(m_AvlSlicesTable);
        // The preferred size is copied and then fixed at 200 by 120, so the pane does not take the
        // table's full natural size.
        Dimension dim = new Dimension(m_jvpAvlSlices.getPreferredSize());
        dim.height = 120;
        dim.width = 200;
        m_jvpAvlSlices.setPreferredSize(dim);
        
        Utilities.constrain(m_jvpAvlSlices, jp, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            m_zeroInsets, 1.0, 1.0, 1, 1);
        
                        
        return jp;
    }

    protected JPanel getSideUpperPanel() {
        JPanel jp1 = new JPanel(new GridBagLayout());
        int gridy = 0;

        CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisk);
        Utilities.constrain(lblSelDisk, jp1, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 2, 0), 1.0, 0.0, 1, 1);


        m_txtSelDisk = new CommonTextField();
        m_txtSelDisk.setEditable(false);
        
        Utilities.constrain(m_txtSelDisk, jp1, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            m_endValueInsets, 1.0, 0.0, 1, 1);
        return jp1;
    }
 
    /**
      * Constructs slice lengths panel
      * @return constructed slice length panel
      */
    private JPanel getSizesPanel() {
        JPanel jp = new JPanel(new GridBagLayout());
        int gridy = 0;
          
        CommonLabel lblReplicaLength = new CommonLabel(LBc_ReplicaLength);
        Utilities.constrain(lblReplicaLength, jp, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 2, 0), 1.0, 1.0, 1, 1);
       
        // length is entered in blocks of 512 bytes
        m_txtReplicaLength = new CommonTextField(m_defaultDbReplicaLength + "");
        // Only digits can be typed, so signs and negatives are excluded, but the field can still
        // be empty.
        m_txtReplicaLength.addValidator(new CharValidator("0123456789"));
        lblReplicaLength.setLabelFor(m_txtReplicaLength);
        
        Utilities.constrain(m_txtReplicaLength, jp, 0, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0, 1.0, 1, 1);
        
        Utilities.constrain(new CommonLabel(LB_Blocks), jp, 1, gridy, GridBagConstraints.SOUTHWEST,
                            GridBagConstraints.HORIZONTAL, m_midValueInsets, 0.0, 1.0, 1, 1);


        return jp;
    }
    protected long getReplicaLength() {
        // length measured in blocks (512 bytes)
        try {
            // An empty string, or a number above Long.MAX_VALUE, throws here; for example, empty
            // text becomes "8192" and 8192 is returned.
            return Long.parseLong(m_txtReplicaLength.getText());
        } catch (NumberFormatException e) {
            // empty or too large to hold: show and use the default length
            m_txtReplicaLength.setText(m_defaultDbReplicaLength + "");
            return m_defaultDbReplicaLength;
        }
    }


    /**
     * @see VGWizMainPanel
     */
    protected void setAvailableDisks(Disk[] svmDisks) {
        // A null array leaves the current rows untouched, but the default selection is still
        // attempted.
        if (svmDisks != null) {
            
            DiskData[] data = new DiskData[svmDisks.length];
            Disk d = null;
            long free_space = 0L;
            
            for (int i = 0; i < svmDisks.length; i++) {
                d = svmDisks[i];
                // Free space is computed per disk type by getFreeSpaceOnDisk.
                free_space = getFreeSpaceOnDisk(d);
                data[i] = new DiskData(d, d.getName(), free_space);
            }
            
            m_avlDisksModel.updateModel(data);
        }
        
        // Runs after the model update so that there are rows to select.
        setDefSelectedDisk();
    }

    
    private void setDefSelectedDisk() {
        
        // Does nothing before the table exists or when there are no rows.
        if (m_AvlSlicesTable == null || m_avlDisksModel == null || m_avlDisksModel.getRowCount() == 0)
            return;
    
        // An existing user selection is kept; only an empty selection is replaced by the first
        // view row.
        if (m_AvlSlicesTable.getSelectedRowCount() == 0) {
                        
            if (m_AvlSlicesTable.getRowCount() > 0) {
                m_AvlSlicesTable.setSelectedViewRows(new int[] {0});                          
            }
        }
    }
 
    private long getFreeSpaceOnDisk(Disk disk) {
        
        // Native disks use their own free-length calculation; other disks subtract used space from
        // their total length.
        if (disk instanceof SolarisNativeDisk) {
            return VolCalculations.getSolarisNativeDiskFreeLength(getEditableConfig(), (SolarisNativeDisk)disk);
        } else {
            long used = VolCalculations.getSolarisDiskUsedSpace(getWizardArgSupp().getEditableConfig(), disk.getId(), 4);
            // A negative used value is treated as 0, so a disk of length 1000 reporting -1 used
            // yields 1000.
            if (used < 0)
                used = 0;

            return disk.getLength() - used;            
        }
    }

    /**
     * @see vrts.common.utilities.BaseWizardPanel
     */
    public boolean validateOnFinish() {
        // Zero selected rows shows the error dialog and keeps the wizard open.
        if (m_AvlSlicesTable.getSelectedRowCount() != 1) {
            promptOneDisksNeeded();
            return false;
        }
        return true;
    }

    private void promptOneDisksNeeded(){
        AttentionDialog.showMessageDialog(this, ERROR_SelectOneDisk, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
    }

     /**
      * Finishing is offered here, but validateOnFinish still has to pass.
      */
     public boolean canFinishHere() {
        return true;
    }

     public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSvmDBPage");
    }


}
