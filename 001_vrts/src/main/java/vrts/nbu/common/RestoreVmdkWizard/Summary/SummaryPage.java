/*
 * Builds the last wizard page, which summarizes a VMDK restore. A recovery settings panel from
 * VmInfoPanel sits above a table that lists each virtual disk to be restored. The wizard passes
 * values in through the setters. Most of them go straight to the VmInfoPanel, while the four disk
 * setters only store parallel vectors that are read later. The first initialize call sets up the
 * table columns and fills the rows, and each later call only rebuilds the rows. Layout is
 * absolute, driven by a running x/y cursor that moves forward as each block is added.
 */
package vrts.nbu.common.RestoreVmdkWizard.Summary;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.client.JBP.FileSize;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizard;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizardInfo;
import vrts.nbu.common.RestoreVmdkWizard.StorageDestination.OverwriteTableCellRenderer;
import vrts.nbu.common.RestoreVmdkWizard.VirtualDiskDestination.VmInfoPanel;
import vrts.nbu.common.vmutil.VMwareVirtualDisk;

/**
 * The panel class for showing recovery details summary page.
 */
public class SummaryPage extends FormattedWizardPanel
        implements LocalizedConstants {

    /** The main wizard class object. */
    private RestoreVmdkWizard vmdkWizard = null;
    /** The wizard info object. */
    private RestoreVmdkWizardInfo vmdkWizardInfo = null;
    /** The table for showing the VMDKs list. */
    private JTable summaryTable;
    /** The table model for the VMDKs summary table. */
    private SummaryTableModel summaryTableModel;

    private static final Color gridcolor = new Color(238,238,238);
    /**
     * Left and top margin; it is the starting value of the layout cursor and is also passed to the
     * superclass twice.
     */
    private static final int originalx = 10;

    /**
     * Holds both blocks; it is given a null layout, so only the bounds set on each child decide
     * placement.
     */
    private JPanel panel = new JPanel();
    /**
     * Layout cursor: each create method places its block at (x, y) and then moves y past the block
     * plus a 10 pixel gap.
     */
    private int x = originalx;
    private int y = originalx;
    private static final int tableheight = 150;
    /**
     * One width shared by the settings scroll pane and the disk table.
     */
    private static final int tablewidth = 730;
    /** The panel to show all recovery details. */
    private VmInfoPanel vinfo = null;
    private static final int infopanelheight = 355;
    /** The status panel. */
    private JPanel statusPanel;
    /** The list of datastores. */
    private Vector<String> dataStores;
    /** The list of provisioning values. */
    private Vector<String> provisionValues;
    /** The list of overwrite flags. */
    private Vector<Boolean> overwriteValues;
    /** The flag to check if the panel is initialized. */
    private boolean initialized_ = false;
    /** The list of virtual disks. */
    private Vector<VMwareVirtualDisk> virtDisks;
   
    /**
     * The argument supplier is cast to the restore wizard, so any other supplier type throws
     * ClassCastException. The body is built here, so the VmInfoPanel exists before any setter
     * forwards to it.
     */
    public SummaryPage(int panelid, DefaultWizardPanelArgSupplier arginfo) {

        super(panelid, null, arginfo, null, null, "", null, originalx, originalx);

        vmdkWizard = (RestoreVmdkWizard)arginfo;
        vmdkWizardInfo = vmdkWizard.getWizardInfo();
        setBody(createMainPanel());
    }
    /**
     * Rebuilds the rows from the four vectors, read in parallel: row i pairs disk i with datastore
     * i, provisioning value i and overwrite flag i. The disk vector sets the row count, so each
     * other vector must be at least as long or elementAt throws, and all four must be set first.
     * Capacity in bytes is turned into display text by FileSize.
     */
    private void AddDataToTable() {

    	summaryTableModel.clearModel();
    	for (int i=0;i<virtDisks.size();i++) {    		      
    		VMwareVirtualDisk virtInfo = virtDisks.get(i);
    		String provstr = provisionValues.elementAt(i);
    		String datastore = dataStores.elementAt(i);
    		Boolean overwrite = overwriteValues.elementAt(i);  
    
    		// Arguments go in the order path, controller, size, datastore, provisioning,
    		// overwrite; the model maps each getter to its own column index.
    		SummaryTableRowData summaryTableRowdata = new SummaryTableRowData(virtInfo.getDiskDatastorePath(),virtInfo.getController(),
    				FileSize.getHumanReadableSize(virtInfo.getDiskCapacityBytes()), datastore, provstr, overwrite);
    		summaryTableModel.addRow(summaryTableRowdata);
    	}
    }
    private void createVirtualDiskInfoTable() {

        summaryTableModel = new SummaryTableModel();
        summaryTable = new JTable(summaryTableModel);
        JScrollPane jScrollPane = new JScrollPane(summaryTable);


        // The table is for display only: rows cannot be selected and only light horizontal grid
        // lines are drawn.
        summaryTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        summaryTable.setRowSelectionAllowed(false);
        summaryTable.setShowVerticalLines(false);
        summaryTable.setShowHorizontalLines(true);
        summaryTable.setGridColor(gridcolor);
        summaryTable.setBackground(Color.WHITE);
        summaryTable.setRowHeight(30);
        
        // The settings panel is placed first, so the table lands at y = 10 + 355 + 10 = 375, 730
        // wide and 150 high.
        jScrollPane.setBounds(x, y, tablewidth, tableheight);
        jScrollPane.getViewport().setBackground(Color.WHITE);
        jScrollPane.setBorder(BorderFactory.createTitledBorder(VmdkRestore_VdisksRestored));
 

        panel.add(jScrollPane);

        // After the table, y becomes 535 and x becomes 740; no later block reads them.
        y +=tableheight+10;
        x += tablewidth;
    }

    private void createRecoverySettingsPanel() {

        vinfo = new VmInfoPanel();
        statusPanel = vinfo.createSummaryInfoPanel();
        JScrollPane jscroll = new JScrollPane(statusPanel);
        // Placed at the starting cursor (10, 10), 730 by 355.
        jscroll.setBounds(x, y, tablewidth, infopanelheight);
        jscroll.setBorder(BorderFactory.createTitledBorder(VmdkRestore_RecoverySettings));
        panel.add(jscroll);
        y += (infopanelheight+10);
    }

    protected Component createMainPanel() {

        // The call order below sets vertical position: settings first, then the disk table.
        panel.setLayout(null);
        createRecoverySettingsPanel();
        createVirtualDiskInfoTable();
        return panel;
    }

    public void setVmName(String vmname) {

        vinfo.setVmName(vmname);
    }
    
    /**
     * Sets host name, BIOS id, instance id and IP address to the auto-assigned label.
     */
    public void setTemporaryVmDetails() {
    	
    	vinfo.setHostName(VmdkRestore_AutoAssigned);
   
    	vinfo.setBiosId(VmdkRestore_AutoAssigned);
    	vinfo.setInstanceId(VmdkRestore_AutoAssigned);
    	vinfo.setIpAddress(VmdkRestore_AutoAssigned);
    }

    /**
     * Name and ESX host are set to empty and the identity fields to the auto-assigned label before
     * the null check, so a null node still leaves no values from an earlier VM.
     */
    public void setVmDetails(ESXServerInfo.VMNode info) {

    	vinfo.setVmName("");
    	vinfo.setEsxName("");
    	setTemporaryVmDetails();
    	if (info == null) {
    		return;
    	}
    	vinfo.setVmName(info.getNodeName());
    	vinfo.setEsxName(info.getEsxHost());
    	
    	// An empty host name, and below an empty IP address, is shown as unknown rather than
    	// blank.
    	if (info.getHostName().isEmpty()) {
    		vinfo.setHostNameUnknown();
    	}else {
    		vinfo.setHostName(info.getHostName());
    	}
    	
    	vinfo.setBiosId(info.getUuid());
    	vinfo.setInstanceId(info.getInstanceUuid());
    	
    	if (info.getIpAddress().isEmpty()) {
    		vinfo.setIpAddressUnknown();
    	}else {
    		vinfo.setIpAddress(info.getIpAddress());
    	}
    }

    public void setRecoveryHost(String rechost) {

        vinfo.setRecoveryHost(rechost);
    }

    public void setvCenterServer(String vcenter) {

        vinfo.setvCenterServer(vcenter);
    }

    public void setEsxServer(String esxname) {

        vinfo.setEsxName(esxname);
    }

    public void setDataCenter(String datacenter) {

        vinfo.setDataCenter(datacenter);
    }

    public void setFolder(String folder) {

        vinfo.setFolder(folder);
    }
    
    public void setTransportMode(String transportmode){
    	 vinfo.setTransportMode(transportmode);
    }

    public void setRestoreLocation(String restorelocation) {

        vinfo.setRestoreLocation(restorelocation);
    }

    public void setMediaServer(String mediaserver) {

        vinfo.setMediaServer(mediaserver);
    }

    public void setResourcePool(String resourcepool) {

        vinfo.setResourcePool(resourcepool);
    }

    public void setPowerOn(boolean poweron) {

        vinfo.setPowerOn(poweron);
    }

    /**
     * The four disk setters only keep references; nothing appears until initialize rebuilds the
     * table.
     */
    public void setVirtualDisks(Vector<VMwareVirtualDisk> virtdisks) {

        virtDisks = virtdisks;
    }

    public void setDataStores(Vector<String> datastores) {

        dataStores = datastores;
    }

    public void setProvisionValues(Vector<String> provision) {

        provisionValues = provision;
    }

    public void setOverwriteValues(Vector<Boolean> overwrite) {

        overwriteValues = overwrite;
    }

    /**
     * The first call sets column widths and renderers and fills the rows. Each later call only
     * refills the rows, so vectors set since then are shown.
     */
    @Override
    public void initialize(Object _obj){

    	if (initialized_) {
    		AddDataToTable();
    		return;
    	}
    	initializeTable();
    	initialized_ = true;
    }
    private void initializeTable() {
    	TableColumnModel tableColumnModel = summaryTable.getColumnModel();
        OverwriteTableCellRenderer renderer = new OverwriteTableCellRenderer();
        renderer.setLabelCenterAligned();

        // Widths follow the model's column order: name 225, overwrite 50, controller 70, size 70,
        // datastore 150, provisioning 75. All six columns share one centered renderer.
        tableColumnModel.getColumn(0).setPreferredWidth(225);
        tableColumnModel.getColumn(0).setCellRenderer(renderer);
        tableColumnModel.getColumn(1).setPreferredWidth(50);
        tableColumnModel.getColumn(1).setCellRenderer(renderer);
        tableColumnModel.getColumn(2).setPreferredWidth(70);
        tableColumnModel.getColumn(2).setCellRenderer(renderer);
        tableColumnModel.getColumn(3).setPreferredWidth(70);
        tableColumnModel.getColumn(3).setCellRenderer(renderer);
        tableColumnModel.getColumn(4).setPreferredWidth(150);
        tableColumnModel.getColumn(4).setCellRenderer(renderer);
        tableColumnModel.getColumn(5).setPreferredWidth(75);
        tableColumnModel.getColumn(5).setCellRenderer(renderer);
        AddDataToTable();
    }

    public void cleanup() {

    }

    /**
     * Returns a fixed topic id in the Client help set.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {

        String helpSet = "Client";
        HelpTopicInfo helpinfo = new HelpTopicInfo(helpSet, "IDD_VMDK_RECOVERY_SUMMARY");
        return helpinfo;
    }
    /**
     * Always reports that the page is not busy.
     */
    @Override
    public boolean isBusy() {
    	return false;
    }
}
