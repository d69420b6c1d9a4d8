package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.client.JBP.FileSize;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.nbu.common.vmutil.VMwareVirtualDisk;
import vrts.nbu.common.vmutil.VirtualDiskSelectionManager;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.shared.utilities.SharedUtil;

/*
 * VMDK - Select Disks Panels 
 *
 */

public class SelectVirtualDisksPage 
	extends FormattedWizardPanel
	implements LocalizedConstants
{
    private boolean initialized_ = false;
    private boolean volumeViewSelected = false;
    private JLabel SelectDisks, Viewby;
    /**
     * While false, the table model listeners ignore changes. It is set false around check box
     * updates made by code so they are not treated as user input.
     */
    private boolean explicitSelection = true;
    private boolean dontshowMessage = false;
    private boolean[] selectedFS;
    
    //Tables
    private ExtendedTable volumeTableLeft;
    private JTable volumeTableRight;
    private ExtendedTable diskTableLeft;
    private JTable vmdkTableRight;
    
    //Buttons
    private CommonImageButton filesystemViewButton, vmdkViewButton;
        
    /**
     * Read-only models behind the right-hand lists of selected disks and selected file systems.
     */
    SingeCellModel tableModelSelectedDisk;
    SingeCellModel tableModelSelectedFS;
        
    private JScrollPane volumePaneLeft,vmdkPaneLeft;
    private JScrollPane volumePaneRight,vmdkPaneRight;
    
    private JSplitPane volumesplitPane,vmdksplitPane;	
    
    
    // Attributes of the virtual machine
    private Vector<VirtualMachineFileSystem> vmFileSystems;
    /**
     * Datastore paths of disks that hold no recognized file system, filled by setVirtualDisks.
     */
    private List<String> vmdkswithNoFS = null;
    private Vector<VMwareVirtualDisk> vmDisks;
    // Rendered checkbox for each header column
    private SelectHeaderRenderer diskcolumnrenderer = null;
    private SelectHeaderRenderer volcolumnrenderer = null;
    
    // Get the attributes of current selected disks and filessystems
    private Vector<String> currentSelectedDisks = new Vector<String>();
    private Vector<String> currentSelectedFileSystems = new Vector<String>();
    private Vector<String> currentRowSelectedFileSystem = new Vector<String>();
    private Vector<String> currentUnrecognizedDisks = new Vector<String>();
    // tableModels
    private SelectVirtualDisksVolumeModel tableModelVolume ;
    private SelectVirtualDisksModel tableModelDisk;    
    
    private VirtualdiskTableSingleCellRenderer virtdisktablesinglecell = null;
    
    private static final Color gridcolor = new Color(238,238,238);
    
    //Footer Area - status area
    private JTextArea footertext = null;
    
    // Icons for header, checkmark indicates selected view
    
    private static final ImageIcon chkimage = 
        new ImageIcon(
                SharedUtil.getURL(
                vrts.nbu.LocalizedConstants.GF_BlackCheckmark));
    
    // Info Image (32x32) to display info on the footer area
    
    private static final ImageIcon infoicon = 
        new ImageIcon(
                SharedUtil.getURL(
                vrts.shared.LocalizedConstants.GF_info_32));
    
    // Warning Image (32x32) to display info on the footer area
    
    private static final ImageIcon warnicon = 
        new ImageIcon(
                SharedUtil.getURL(
                vrts.shared.LocalizedConstants.GF_warning_32));
    
    //Flags to denote the events triggered from UI by user or code
    
    private boolean columncheckboxitem = false;
    /**
     * True while a view switch or table refill is in progress. It suppresses per-row status
     * messages.
     */
    private boolean switchingviews = false;
    /**
     * True until setFocusComponent runs. Deselect-all messages are suppressed until then.
     */
    private boolean firsttime = true;
    
    //Main panel and selected filesystems
    private JPanel mainpanel = new JPanel();
    private Insets insets = null;
    // Status Label for status area
    private JLabel statuslabel = null;
    
    // File System Items
    private static final int height = 325;
    private static final int width = 600;
    //File system Left table width
    private static final int sizeLeft = 150;
    // File system splitpane Left table divider size
    private static final int volumesplitdivider = 150;
    // Disk table splitpane Left table divider size
    private static final int vmdksplitdivider = 600;
    // Value set as gap between one to another y axis components
    private static final int gapvalue = 72;
    
    // Hold whether for each disk it is valid for restore or not.
    
    //VMDK files which are valid for restore
    private boolean[] validForRestore = null;
    /**
     * Datastore paths of disks whose backup status is Included or unset. Null until
     * setVirtualDisks runs.
     */
    private List<String> validVmdksForRestore = null;
    
    private boolean displayallmsg = true;

    
    //VMDK Backup Status
    
    private static String BACKUPSTATUSINCLUDED = "Included";
    private static String BACKUPSTATUSEXCLUDED = "Excluded";
    private static String BACKUPSTATUSINDEPENDENT = "Independent";
    
    

    //Wizard Panel Functions to initialise buttons
    
    public SelectVirtualDisksPage(int panelid, DefaultWizardPanelArgSupplier arginfo)
    {
        super(panelid,null,arginfo ,null,null,"","");  
        setBody(createMainPanel());
    }   

    
    private ExtendedTable createExtendedTable()
    {
        ExtendedTable table =  new ExtendedTable(this);
        table.setShowVerticalLines(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowSelectionAllowed(true);
        table.setGridColor(gridcolor);

        return table;
    }
    
    
    private void constructVolumeTableLeft()
    {	
        // Volume Pane for Left Table LEFT JTABLE
        
        volumeTableLeft = createExtendedTable();
        String[] volcolumns = 
                {""
			,VmdkRestore_ColFilesystem
                };
        tableModelVolume = new SelectVirtualDisksVolumeModel(volcolumns);
        volumeTableLeft.setModel(tableModelVolume);
        tableModelVolume.addTableModelListener(new VolumeModelListener());
        
        volumePaneLeft = new JScrollPane( volumeTableLeft);
        volumePaneLeft.getVerticalScrollBar().setUnitIncrement(30);
        volumePaneLeft.getViewport().setBackground(Color.WHITE);
        // Fix the size of left table
        Dimension size = new Dimension(sizeLeft,height);
        volumePaneLeft.setSize(size.width,size.height);
        volumePaneLeft.setPreferredSize(size);

        // Select Column first item header is checkbox for the column
        TableColumn selectcolumn = volumeTableLeft.getColumnModel().getColumn(0);
        volcolumnrenderer = new SelectHeaderRenderer(new SelectVolumeHeaderColumnListener(this));
        
        JTableHeader head = volumeTableLeft.getTableHeader();
        head.addMouseListener(volcolumnrenderer);
        selectcolumn.setHeaderRenderer(volcolumnrenderer);
        
        // Columns are looked up by header name. Column 0 has an empty name, so the other header
        // names must stay distinct from it and from each other.
        volumeTableLeft.getColumn(tableModelVolume.getColumnName(0)).setPreferredWidth(50);
        volumeTableLeft.getColumn(tableModelVolume.getColumnName(1)).setPreferredWidth(100);
        
        volumeTableLeft.getColumnModel().getColumn(0).setCellRenderer(new VolumeTableCellRenderer());
        volumeTableLeft.getColumnModel().getColumn(1).setCellRenderer(new VolumeTableCellRenderer());
    }
    
    private void constructDiskTableLeft()
    {	
        // Disk Pane for Left Table LEFT JTABLE
        
        diskTableLeft = createExtendedTable();
        String[] diskcolumns = 
                {""
			,VmdkRestore_ColVirtdisk
			,VmdkRestore_ColController
			,VmdkRestore_ColSize

                };
        tableModelDisk = new SelectVirtualDisksModel(diskcolumns);
        diskTableLeft.setModel(tableModelDisk);
        
        
        // Select Column first item header is checkbox for the column
        TableColumn selectcolumn = diskTableLeft.getColumnModel().getColumn(0);

        diskcolumnrenderer = new SelectHeaderRenderer(new SelectDiskHeaderColumnListener(this));

        selectcolumn.setHeaderRenderer(diskcolumnrenderer);
        JTableHeader head = diskTableLeft.getTableHeader();

        // Add Listener on Column Header 
        head.addMouseListener(diskcolumnrenderer);
        // Key and focus events also go to the header renderer, so the header is allowed to take
        // focus.
        head.addKeyListener(diskcolumnrenderer);
        head.addFocusListener(diskcolumnrenderer);
        // Allow the column header to take focus
        head.setRequestFocusEnabled(true);
        tableModelDisk.addTableModelListener(new DiskModelListener());
        
        vmdkPaneLeft = new JScrollPane(diskTableLeft);
        vmdkPaneLeft.getVerticalScrollBar().setUnitIncrement(30);
        vmdkPaneLeft.getViewport().setBackground(Color.WHITE);
        // Fix the size of left table
        Dimension size = new Dimension(width,height);
        vmdkPaneLeft.setPreferredSize(size);
        vmdkPaneLeft.setSize(size);
        diskTableLeft.getColumn(tableModelDisk.getColumnName(0)).setPreferredWidth(50);
        diskTableLeft.getColumn(tableModelDisk.getColumnName(1)).setPreferredWidth(450);
        diskTableLeft.getColumn(tableModelDisk.getColumnName(2)).setPreferredWidth(100);
        diskTableLeft.getColumn(tableModelDisk.getColumnName(3)).setPreferredWidth(100);
        
        diskTableLeft.getColumnModel().getColumn(0).setCellRenderer(new VirtualdiskTableCellRenderer());
        diskTableLeft.getColumnModel().getColumn(1).setCellRenderer(new VirtualdiskTableCellRenderer());
        diskTableLeft.getColumnModel().getColumn(2).setCellRenderer(new VirtualdiskTableCellRenderer());
        diskTableLeft.getColumnModel().getColumn(3).setCellRenderer(new VirtualdiskTableCellRenderer());
    }
    
    private void constructVolumeTableRight()
    {
        volumeTableRight = new JTable(tableModelSelectedFS);
        volumeTableRight.setShowVerticalLines(false);
        volumeTableRight.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        volumeTableRight.setRowSelectionAllowed(false);
        volumeTableRight.setGridColor(gridcolor);
        volumeTableRight.getColumnModel().getColumn(0).
                setCellRenderer(new VolumeTableCellRenderer());
        // Volume pane for Right table		    
        volumePaneRight = new JScrollPane( volumeTableRight);
        Dimension size = new Dimension(sizeLeft,height);
        volumePaneRight.setSize(size);
        volumePaneRight.setPreferredSize(size);
        volumePaneRight.getViewport().setBackground(Color.WHITE);

    }
    
    private void constructDiskTableRight()
    {
        vmdkTableRight = new JTable(tableModelSelectedDisk);
        vmdkTableRight.setShowVerticalLines(false);
        vmdkTableRight.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        vmdkTableRight.setRowSelectionAllowed(false);
        virtdisktablesinglecell = new VirtualdiskTableSingleCellRenderer();
        vmdkTableRight.getColumnModel().getColumn(0).
                setCellRenderer(virtdisktablesinglecell);
        vmdkTableRight.setGridColor(gridcolor);
        // Disk Pane for Right table
        vmdkPaneRight = new JScrollPane(vmdkTableRight);
        Dimension size = new Dimension(width,height);
        vmdkPaneRight.setSize(size.width,size.height);
        vmdkPaneRight.setPreferredSize(size);
        vmdkPaneRight.getViewport().setBackground(Color.WHITE);

    }	

    private void createSelectLabel()
    {
        // Select Affected File Systems Label
        
        JLabel tmplabel = new JLabel(VmdkRestore_SelVolumes);
        Dimension volsize = tmplabel.getPreferredSize();	
	
	int labloc = insets.left;
        // Select Disks Label
        
        SelectDisks = new JLabel(VmdkRestore_SelDisks);
        
        Dimension size = SelectDisks.getPreferredSize();
        // The label is sized for the longer of the two texts because reloadPanels swaps between
        // them. Sizing it for one would clip the other.
        volsize.width = (volsize.width > size.width)?volsize.width:size.width;
        volsize.height = (volsize.height > size.height)?volsize.height:size.height;
	
        SelectDisks.setBounds(labloc, insets.top+42 ,volsize.width, volsize.height);
        mainpanel.add(SelectDisks);
    }
    
    /**
     * Lays the controls out right to left from x = 728. The file system button starts at 728 minus
     * its preferred width and is drawn 20 px wider than that width. The disk button sits just left
     * of it, and the View by label a further 50 px left. Example: with buttons 100 and 120 px wide
     * and a 60 px label, the file system button is at 628, the disk button at 508, and the label
     * at 398 + insets.left.
     */
    private void createButtonsOnRight()
    {
            // Filesystem View Button
            
            filesystemViewButton = new CommonImageButton(VmdkRestore_FileSystem);
            filesystemViewButton.setAlignment(2);
            filesystemViewButton.addActionListener(new filesystemViewListener());
            filesystemViewButton.setBackground(null);
            filesystemViewButton.setContentAreaFilled(false);

            // Disk View Button
            // VMware Virtual Disks Button
            
            vmdkViewButton = new CommonImageButton(VmdkRestore_VirtDisks, chkimage);
            vmdkViewButton.setAlignment(2);
            vmdkViewButton.setBackground(Color.WHITE);			  
            vmdkViewButton.addActionListener(new vmdkViewListener());

            Dimension size = filesystemViewButton.getPreferredSize();

            int xloc = 728-size.width;


            filesystemViewButton.setBounds(xloc,insets.top+40,size.width+20, size.height);
            mainpanel.add(filesystemViewButton);

            size = vmdkViewButton.getPreferredSize();	

            xloc -= size.width;
            vmdkViewButton.setBounds(xloc,insets.top+40,size.width, size.height);
            mainpanel.add(vmdkViewButton);


            Viewby = new JLabel(VmdkRestore_Viewby);
            size = Viewby.getPreferredSize();
            xloc = (xloc - size.width) - 50;
            Viewby.setBounds(xloc+insets.left,insets.top + 42, size.width, size.height);
            mainpanel.add(Viewby);
    }

    /**
     * Writes msg to the six-line footer, centered vertically with leading line separators. The
     * line count is the number of separators plus one, and the padding is (6 - lines) / 2. A
     * one-line message gets 2 blank lines above it, a three-line message gets 1, and six or more
     * lines get none, since a negative count adds nothing.
     */
    private void setStatusText(String msg)
    {
        int linecount=1;
        int startindex = 0;
        int newlines = 0;
        if (msg.isEmpty()==false)
        {
            // Counts line separators, so a message with two separators has three lines.
            int index = msg.indexOf(System.lineSeparator(), startindex);
            while (index != -1)
            {
                linecount++;
                startindex = index +1;
                index = msg.indexOf(System.lineSeparator(), startindex);
            }

            // Pad with leading blank lines to center the text vertically
            newlines = (6-linecount)/2;
            StringBuilder newmsg = new StringBuilder();

            for (int i=0;i<newlines;i++)
            {
                newmsg.append(System.lineSeparator());
            }
            newmsg.append(msg);
            String textmsg = newmsg.toString();
            footertext.setText(textmsg);
        }
        
    }
    
    /**
     * Places the status panel below the split panes at y = insets.top + 72 + 325 + 15, which is
     * 412 with zero insets. It is 100 px high and as wide as the split panes.
     */
    private JPanel createStatusPanel(Insets insets, Dimension splitsize)
    {
        // New Status panel for each line of data
        
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(null);
        infoPanel.setBorder(new EtchedBorder());

        // Label to display the status icon
        
        statuslabel = new JVLabel(infoicon);
        Dimension size = statuslabel.getPreferredSize();
        statuslabel.setBounds(insets.left+10,insets.top+30,size.width, size.height);
        infoPanel.add(statuslabel);

        // Text to display the info and the scroll pane for it
        // (Fix the text area with the vertical scroll - 6 lines)
        
        footertext = new JTextArea("");
        footertext.setEditable(false);
        footertext.setBackground(statuslabel.getBackground());
        footertext.setLineWrap(true);
        footertext.setWrapStyleWord(true);
        // footertext must exist before any setStatusText call, and this is the first one.
        setStatusText(VmdkRestore_SelectForRestore);
        JScrollPane jpane = new JScrollPane(footertext);
        jpane.setBorder(null);
        // The text area starts 20 px right of the icon. Its right edge lands at insets.left + 745
        // whatever the icon width.
        jpane.setBounds(insets.left+size.width+20, insets.top+5, splitsize.width-size.width-25,90);
        infoPanel.add(jpane);

        // Fix the info panel region to be below the split panel
        infoPanel.setBounds(insets.left, insets.top+gapvalue+height+15, splitsize.width, 100);
        return infoPanel;
    }
    
    private void constructSplitPanes()
    {	
        volumesplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, volumePaneLeft, vmdkPaneRight);
        // Both split panes share the same bounds, and only one is visible at a time.
        Dimension splitsize = new Dimension(750,300);

        volumesplitPane.setDividerLocation(sizeLeft);
        // The page opens in the disk view, so this split pane starts hidden.
        volumesplitPane.setVisible(false);
	
        volumesplitPane.setBounds(insets.left, insets.top+gapvalue, splitsize.width,height);
	
        mainpanel.add(volumesplitPane);
		        
        vmdksplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, vmdkPaneLeft, volumePaneRight);
        vmdksplitPane.setDividerLocation(vmdksplitdivider);
        vmdksplitPane.setBounds(insets.left, insets.top+gapvalue, splitsize.width, height);
	
        vmdksplitPane.setVisible(true);
        mainpanel.add(vmdksplitPane);	
	
        // Status Panel to display data

	JPanel infoPanel = createStatusPanel(insets, splitsize);	
	mainpanel.add(infoPanel);
    }
    
    protected Component createMainPanel()
    {
        // Null layout: every component below is placed with explicit bounds.
        mainpanel.setLayout(null);

        // The right-hand models are created first because constructVolumeTableRight and
        // constructDiskTableRight build their tables on them.
        tableModelSelectedDisk = new SingeCellModel();
        tableModelSelectedDisk.addColumn(VmdkRestore_SelectedDisks);

        tableModelSelectedFS = new SingeCellModel();
        tableModelSelectedFS.addColumn(VmdkRestore_SelectedFS);

        constructVolumeTableLeft();
        constructDiskTableLeft();
        constructVolumeTableRight();
        constructDiskTableRight();

	// insets must be read before constructSplitPanes, createSelectLabel and createButtonsOnRight,
	// which all position components with it.
	insets = mainpanel.getInsets();

        Dimension size = new Dimension(width, 350);        
        mainpanel.setPreferredSize(size);
        
        constructSplitPanes();

	createSelectLabel();

	createButtonsOnRight();
				
        vmdkPaneLeft.setVisible(true);
                		
        return mainpanel;
    }	
  
    
    public void setTabMessage(boolean setmsg)
    {
        if (setmsg)
        {
           setStatusText(VmdkRestore_SetTabMsg);
        }
        else
        {
            setStatusText("");
        }
    }

    /**
     * Selects and focuses the first disk row. Until this runs, firsttime keeps the deselect-all
     * messages out of the footer.
     */
    public void setFocusComponent()
    {
        // First row is to be selected and disktable set to be focus when Page is created
        if(diskTableLeft.getRowCount()>0){
                
            diskTableLeft.setRowSelectionInterval(0,0);
        }
        diskTableLeft.grabFocus();
                
        // File system panel's first run To set/reset the invisible focus status.
        firsttime = false;
    }
    
    /**
     * Backs the right-hand lists, which change only through code, never by cell editing.
     */
    private static class SingeCellModel extends DefaultTableModel
    {
        // Initialise the tables read only
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }
    }
	
    // Header checkbox states: 0 none selected, 1 partially selected, 2 all selected
    private class SelectDiskHeaderColumnListener implements ItemListener
    {
        SelectVirtualDisksPage page = null;
        public SelectDiskHeaderColumnListener(SelectVirtualDisksPage ppage)
        {
            page = ppage;
        }

        public void itemStateChanged(ItemEvent e)
        {
            // columncheckboxitem stays true while the rows are updated, so the per-row listeners
            // do not recompute the header state being changed.
            columncheckboxitem = true;
            displayallmsg = true;
            //Select the header check box based on user selection (select /deselect)
            if (e.getStateChange() == 2)
            {
                page.updateCheckboxes(true);
                //Set the message - for selection of all virtual disks
                if (switchingviews == false)
                {
                    statuslabel.setIcon(infoicon);
                    setStatusText(LocalizedConstants.VmdkRestore_SelectedAllVirt);																
                }

            }
            else if (e.getStateChange() == 0)
            {
                page.updateCheckboxes(false);
                //Set the message - for deselection of all virtual disks
                if (firsttime == false)
                {
                    statuslabel.setIcon(infoicon);
                    setStatusText(LocalizedConstants.VmdkRestore_RemovedAllVirt);
                }
            }
            else if ((e.getStateChange() == 1) && (getSelectedVirtualDiskCount() == 0))
            {
                diskcolumnrenderer.setState(2);
                diskcolumnrenderer.updateColumnHeader();
            }
            columncheckboxitem = false;
        }

    }
    
    private class SelectVolumeHeaderColumnListener implements ItemListener
    {
        SelectVirtualDisksPage page = null;
        public SelectVolumeHeaderColumnListener(SelectVirtualDisksPage ppage)
        {
            page = ppage;
        }
        public void itemStateChanged(ItemEvent e)
        {
            columncheckboxitem = true;
            displayallmsg = true;
            if (e.getStateChange() == 2)
            {
                page.updateCheckboxes(true);
                
                //Set the message - for selection of all file systems
                if ((volumeViewSelected == true) && (switchingviews == false))
                {
                    statuslabel.setIcon(infoicon);
                    setStatusText(LocalizedConstants.VmdkRestore_SelectedAllFS);
                }
            }
            else if (e.getStateChange() == 0)
            {
                page.updateCheckboxes(false);
                //Set the message - for deselection of all  file systems
                if ((volumeViewSelected == true) && (firsttime == false))
                {
                    statuslabel.setIcon(infoicon);
                    setStatusText(LocalizedConstants.VmdkRestore_RemovedAllFS);
                }
            }
            else if ((e.getStateChange() == 1) && (volumeViewSelected == true) && (getSelectedFSCount() == 0))
            {
                volcolumnrenderer.setState(2);
                volcolumnrenderer.updateColumnHeader();
            }
            columncheckboxitem = false;
        }

    }
    
    /**
     * Must run before setVirtualDisks, which builds the selection manager from vmFileSystems.
     * Table rows, vmFileSystems and selectedFS share one index.
     */
    public void setFileSystems(List<VirtualMachineFileSystem> pvmFileSystems)
    {

        vmFileSystems = new Vector<VirtualMachineFileSystem>(pvmFileSystems.size());
        String[] names = new String[pvmFileSystems.size()];
			
        for(int i = 0; i<pvmFileSystems.size(); i++)
        {
            VirtualMachineFileSystem vmfs = pvmFileSystems.get(i);
            names [i] = vmfs.getFileSystemName();
            vmFileSystems.add(vmfs);      
        }
       
        // switchingviews suppresses per-row status messages while the table is refilled.
        switchingviews = true;
        tableModelVolume.updateTableData(names);		 		
        selectedFS = new boolean[vmFileSystems.size()];
        switchingviews = false;
    }
    
    /**
     * Fills the disk table and works out, for each disk, whether it holds any file system and
     * whether it may be restored. Row i of the table, vmDisks, hasFS and validForRestore all
     * describe the same disk.
     */
    public void setVirtualDisks(List<VMwareVirtualDisk> pvmDisks)
    {	
        boolean[] hasFS;
        String[] virtdisks = new String[pvmDisks.size()];
        String[] controllers = new String[pvmDisks.size()];
        String[] disksizes = new String[pvmDisks.size()];
        hasFS = new boolean[pvmDisks.size()];
        validForRestore = new boolean[pvmDisks.size()];
        vmDisks = new Vector<VMwareVirtualDisk>(pvmDisks.size());
        
        for(int i = 0; i<pvmDisks.size(); i++)
        {
            VMwareVirtualDisk vdisk = pvmDisks.get(i);
            virtdisks [i] = vdisk.getDiskDatastorePath();
            controllers [i]  = vdisk.getController();
            disksizes [i]  = FileSize.getHumanReadableSize(vdisk.getDiskCapacityBytes());
            vmDisks.add(vdisk);
        }
                
        vmdkswithNoFS = new Vector<String>();
        // Get selected disks for all file systems
        VirtualDiskSelectionManager selectionMgr = new VirtualDiskSelectionManager(vmFileSystems);

        Vector<String> allfs = new Vector<String>();

        for(VirtualMachineFileSystem vmfs:vmFileSystems){
            String fsname = vmfs.getFileSystemName();
            allfs.add(fsname);
        }

        // Select all file systems to denote VMDKs with No FS
        
        selectionMgr.setSelectedFileSystems(allfs);

        // With every file system selected, the manager returns every disk that holds one. Any disk
        // missing from this list goes to vmdkswithNoFS.
        List<String> selectedVMDKs = selectionMgr.getSelectedDisks();		  

        // Determine which VMDKs are valid for restore,
        // based on the VMDK backup status.
        // If no backup status present, it is a valid disk
        
        validVmdksForRestore = new Vector<String>();
        for (int i = 0; i<pvmDisks.size(); i++)
        {
            VMwareVirtualDisk vdisk = pvmDisks.get(i);		    
            String name = vdisk.getDiskDatastorePath();
            hasFS[i] = false;
            if (selectedVMDKs.contains(name))
            {
                hasFS[i] = true;
            }
            else			
            {			
                vmdkswithNoFS.add(name);
            }


            validForRestore[i] = false;
            String backupstatus = vdisk.getBackupStatus();		    

            //Included in the backup - Valid for restore - Backup status INCLUDED
            // A VMDK without a defined status is also made available for restore

            if((backupstatus == null) ||(backupstatus.equalsIgnoreCase(BACKUPSTATUSINCLUDED)))
            {
                // Included, in any letter case, or no status at all makes a disk restorable.
                // Excluded, Independent and any other status do not.
                validForRestore[i] = true;

                validVmdksForRestore.add(name);

                //Include it in the backupstatus.
                if (backupstatus == null)
                {
                    // Written back to the disk object so later status checks read Included instead
                    // of null.
                    vdisk.setBackupStatus(BACKUPSTATUSINCLUDED);
                }
            }
        }

        switchingviews = true;
        tableModelDisk.updateTableData(virtdisks, controllers, disksizes, hasFS, validForRestore);
        // The raw Vector casts hold because both lists were created as Vector above.
        virtdisktablesinglecell.setNoFS((Vector)vmdkswithNoFS);
        virtdisktablesinglecell.setvalidForRestore((Vector)validVmdksForRestore);
        switchingviews  = false;

    }
		
    /**
     * Clears and refills both current lists from the file system view: the checked names in the
     * left table and every disk shown on the right.
     */
    private void updateCurrentDiskValues()
    {	
        currentSelectedDisks.clear();
        currentSelectedFileSystems.clear();

        // Select table listbox - First Column is always a boolean. 
        // Add the selected file systems in the corresponding vector fields.
        
        for(int i = 0; i < volumeTableLeft.getRowCount(); i++)
        {
            if ((Boolean)volumeTableLeft.getValueAt(i, 0))
            {  
                String fsValue = (String)volumeTableLeft.getValueAt(i, 1);
                currentSelectedFileSystems.add(fsValue);
            }      
        }	
	
        // Read the current selected disks from the disk pane right tables
        
        for (int eachDisk = 0; eachDisk < tableModelSelectedDisk.getRowCount(); eachDisk++)
        {
            String diskValue = (String)tableModelSelectedDisk.getValueAt(eachDisk, 0);
            currentSelectedDisks.add(diskValue);
        }
    }
    
    /**
     * Brings the disk table in line with the disks listed by the file system view. Rows are
     * checked with explicitSelection off, so the listener does not run once per row. The single
     * refresh at the end runs it once with the flag back on.
     */
    private void updateDiskTable()
    {
        explicitSelection = false;
        //Update the current Disk selection table 

        updateCurrentDiskValues();

        // Set all disks as unselected, then update only the interesting ones as selected
        for (int eachDisk = 0; eachDisk < diskTableLeft.getRowCount(); eachDisk++)
        {
            tableModelDisk.setValueAt(false,eachDisk, 0);
        }	

        // Check whether it in the disks list - set the value as select
        
        for (String cmpName : currentSelectedDisks)
        {
            for (int eachDisk = 0; eachDisk < diskTableLeft.getRowCount(); eachDisk++)	
            {
                // Rows are matched through vmDisks by datastore path, which relies on the table
                // rows being in vmDisks order.
                VMwareVirtualDisk vdisk = vmDisks.get(eachDisk);
                String diskName = vdisk.getDiskDatastorePath();
                if (cmpName.equals(diskName))
                {
                    tableModelDisk.setValueAt(true,eachDisk, 0);
                    break;
                }	
            }
        }
        explicitSelection = true;
        tableModelDisk.fireTableDataChanged();

    }
	
    /**
     * Reads the disk view: the checked disk paths from column 1, the subset without a recognized
     * file system, and every file system listed on the right.
     */
    private void updateCurrentFileSystemValues()
    {
        currentSelectedDisks.clear();
        currentSelectedFileSystems.clear();
        currentUnrecognizedDisks.clear();

        //Get the current listbox disk selection, and fill the vector

        for(int i = 0; i < diskTableLeft.getRowCount(); i++)
        {
            if ((Boolean)diskTableLeft.getValueAt(i, 0))
            {  
                String diskValue = (String)diskTableLeft.getValueAt(i, 1);
                
                currentSelectedDisks.add(diskValue);

                //Gather the vmdks from current selection which does not have any file systems
                // Adding them back to right table view

                if (vmdkswithNoFS.contains(diskValue))
                {
                    // Kept so the file system view can still list these among the selected disks.
                    currentUnrecognizedDisks.add(diskValue);
                }
            }      
        }

        // Read the current selected file system table from the filesystem right pane
        
        for (int eachFS = 0; eachFS < tableModelSelectedFS.getRowCount(); eachFS++)
        {
            String fsValue = (String)tableModelSelectedFS.getValueAt(eachFS, 0);
            currentSelectedFileSystems.add(fsValue);
        }

    }

    /**
     * Brings the file system table in line with the file systems listed by the disk view. Rows are
     * checked with explicitSelection off, and the listener runs once on the closing refresh.
     */
    private void updateFileSystemTable()		
    {    
        explicitSelection = false;
        //Update the current File System selection table 
        updateCurrentFileSystemValues();

        // Set all file systems as unselected, then update only the interesting ones as selected
        
        for (int eachFS = 0; eachFS < volumeTableLeft.getRowCount() ; eachFS++)
        {
            tableModelVolume.setValueAt(false,eachFS, 0);
        }	

        // Check whether it in the file systems list - set the value as select
        for (String cmpName : currentSelectedFileSystems)
        {
            for (int eachFS = 0; eachFS < volumeTableLeft.getRowCount() ; eachFS++)
            {
                String fsName = (String)volumeTableLeft.getValueAt(eachFS, 1);
                if (cmpName.equals(fsName))
                {
                    tableModelVolume.setValueAt(true,eachFS, 0);
                    break;
                }	
            }
        }
        explicitSelection = true;
        tableModelVolume.fireTableDataChanged();
	
    }
    
	
    /**
     * Switches the page between the disk view (false) and the file system view (true). The target
     * view's table is synchronized from the other view before its panes are shown.
     */
    private void reloadPanels(boolean displayVolumeView)
    {
        volumeViewSelected = displayVolumeView;
        boolean vmdkView = !displayVolumeView;	
        String seldiskText = (displayVolumeView == true)?VmdkRestore_SelVolumes:VmdkRestore_SelDisks;

        //Toggle the Button and the selected image
        
        if (vmdkView)
        {
            vmdkViewButton.setBackground(Color.WHITE);
            //Update the disk table
            updateDiskTable();

        }
        else
        {
            vmdkViewButton.setBackground(Color.GRAY);
            //Update the current Files Systems Table
            updateFileSystemTable();	    			
        }	

        // Switch between the Panels
	    		
        vmdkPaneLeft.setVisible(vmdkView);
        volumePaneLeft.setVisible(displayVolumeView);        
        volumePaneRight.setVisible(vmdkView);
        vmdkPaneRight.setVisible(displayVolumeView);

        //Display only the relevant split pane

        vmdksplitPane.setDividerLocation(vmdksplitdivider);
        vmdksplitPane.setVisible(vmdkView);
	    		
        volumesplitPane.setDividerLocation(sizeLeft);
        volumesplitPane.setVisible(displayVolumeView);	

        //Toggle the Button and the selected image

        if (volumeViewSelected)
        {
            filesystemViewButton.setBackground(Color.WHITE);
        }
        else
        {
            filesystemViewButton.setBackground(Color.GRAY); 
        }	

        // when button is selected - set it to highlighted.
        // Without it the color will not change properly

        filesystemViewButton.setSelected(displayVolumeView);
        filesystemViewButton.setContentAreaFilled(displayVolumeView);

        vmdkViewButton.setSelected(vmdkView);	    
        vmdkViewButton.setContentAreaFilled(vmdkView);

        // In the file system view with no file systems, a dialog explains the empty table. The
        // switch itself still happens.
        if ((vmFileSystems.isEmpty() == true ) && (displayVolumeView ==true))
        {
            AttentionDialog.showMessageDialog(this, VmdkRestore_NoFileSystem,
                                    VmdkRestore_wizardTitle );			    
        }
        SelectDisks.setText(seldiskText);
    }
    
    public Vector<String> getSelectedVirtualDisks()
    {
        // Returns the field itself, so the caller sees later selection changes.
        return currentSelectedDisks;
    }
    
    /**
     * Relies on currentSelectedDisks, which the model listeners and the view switches keep
     * current.
     */
    public boolean validatePage()
    {
        boolean bval = true;

        if (currentSelectedDisks.isEmpty())
        {
            AttentionDialog.showMessageDialog(null, VmdkRestore_NoDisksSelected,
														VmdkRestore_wizardTitle );
            bval = false;
        }
        return bval;
    }

    private int getSelectedFSCount()
    {
        // Count the selected file systems; Next is enabled only when at least one is selected.
        
        int selcount = 0;

        for (int rowsel = 0; rowsel < tableModelVolume.getRowCount(); rowsel++)
        {
            if ((Boolean)tableModelVolume.getValueAt(rowsel, 0))
            {
                selcount++;
            }	
        }

        // Next is first disabled and then enabled only when a row is checked, so calling this also
        // refreshes the button.
        updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, false);
        if (selcount > 0)
        {
            updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, true);
        }

        return selcount;
    }

    private int getSelectedVirtualDiskCount()
    {
        // Count the selected disks; Next is enabled only when at least one is selected.
        
        int selcount = 0;
        for (int eachDisk = 0; eachDisk < tableModelDisk.getRowCount(); eachDisk++)
        {
            if ((Boolean)tableModelDisk.getValueAt(eachDisk, 0) )
            {
                selcount++;
            }
        }

        updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, false);
        if (selcount > 0)
        {
            updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, true);
        }
        return selcount;
    }

    /**
     * Returns true, and unchecks the row, when the file system at that row maps to any disk
     * outside validVmdksForRestore. Only the first such disk is reported. Returns false when
     * setVirtualDisks has not run yet (the list is still null) or when the row is negative.
     */
    private boolean checkVmdkForSelectedFS(int row)
    {
        // By selecting a file system, it selects one or more VMDKs	
        // Identify whether anyone of the VMDK is already excluded
        // If so display the warning and deselect the checkbox
        
        boolean retval = false;
        String msg = "";
        Vector<String> selectedFileSystem = new Vector<String>();

        // Process only when valid VMDKs are identified
        
        if ((validVmdksForRestore != null) && (row >=0))
        {
            // get selected disks for given file system at this row

            VirtualDiskSelectionManager selectionMgr = new VirtualDiskSelectionManager(vmFileSystems);                      
            // Column 1 holds the file system name. The manager is asked about this one file system
            // only, to find its disks.
            String origname =  (String) tableModelVolume.getValueAt(row, 1);
            selectedFileSystem.add(origname);
            selectionMgr.setSelectedFileSystems(selectedFileSystem);		

            //Get the selected disks for the above selections
            List<String> selectedVMDKs = selectionMgr.getSelectedDisks();
            for (int eachVMDK = 0; eachVMDK < selectedVMDKs.size(); eachVMDK++)
            {
                String[] arr = new String[1];
                arr[0] = selectedVMDKs.get(eachVMDK);		    
                String diskname = (String) arr[0];
                if (diskname != null)
                {
                   // If disk is not valid display the message
                    if (!validVmdksForRestore.contains(diskname))	    
                    {
                        // Find the disk with this path to read its backup status
                        VMwareVirtualDisk vdisk = null;
                        // vmDisks is searched by datastore path because the manager returns disk
                        // paths, not row numbers.
                        for (VMwareVirtualDisk candidate : vmDisks)
                        {
                            if (diskname.equals(candidate.getDiskDatastorePath()))
                            {
                                vdisk = candidate;
                                break;
                            }
                        }
                        // A disk not found in vmDisks, or a status other than Excluded or
                        // Independent, leaves the message empty.
                        String backupstatus = (vdisk != null) ? vdisk.getBackupStatus() : null;
                        StringBuilder dispmsg = new StringBuilder();
                        msg = "";
                        if (BACKUPSTATUSEXCLUDED.equalsIgnoreCase(backupstatus))
                        {
                           msg = SharedUtil.format(VmdkRestore_ExcludedFS, 
                                             origname );			    
                        }
                        else if (BACKUPSTATUSINDEPENDENT.equalsIgnoreCase(backupstatus))
                        {
                            msg = SharedUtil.format(VmdkRestore_IndependentFS, 
                                             origname );			    
                        }
                        dispmsg.append(msg);

                        // Uncheck the row before writing the warning. With explicitSelection on,
                        // this setValueAt re-enters the model listener, and any status text that
                        // call writes is then replaced by the warning below.
                        tableModelVolume.setValueAt(false,row, 0);
                        statuslabel.setIcon(warnicon);
                        setStatusText(dispmsg.toString());				
                        retval = true;
                        break; 	    
                    }
                }
            }
        }				 
         return retval;
    }
    
    private class VolumeModelListener implements TableModelListener
    {
        /**
         * Reacts to a check box change in the file system table. It ignores events whose first row
         * is below zero, such as header changes, and any update made while explicitSelection is
         * off. A whole-table refresh reports first row 0, so it is handled as a change of row 0.
         */
        public void tableChanged(TableModelEvent e)
        {
            // To disable listener when file systems are selected from other list
            
            if ((explicitSelection) && (e.getFirstRow() >=0) && (tableModelVolume.getRowCount() > 0))
            {
                // The selection of file system can be due to the UI or programatically.
                // Check for Excluded VMDK
                
                if ((Boolean)tableModelVolume.getValueAt(e.getFirstRow(), 0) == true)
                {
                    // The file system maps to an excluded or independent disk and has already been
                    // unchecked with a warning. Stop here so the lists are not rebuilt for the
                    // rejected choice.
                    if (checkVmdkForSelectedFS(e.getFirstRow()))
                    {
                        // Errored status message is set - return to wait for user input
                        return;
                    }
                }
                VirtualDiskSelectionManager selectionMgr = new VirtualDiskSelectionManager(vmFileSystems);

				currentSelectedFileSystems.clear();	
				currentRowSelectedFileSystem.clear();
				statuslabel.setIcon(infoicon);		    		
				
				// Counted before the selection manager expands the choice. If the manager later
				// returns more file systems than this count, the extra ones were added by the
				// manager and the user is asked about them. This call also refreshes the Next
				// button.
				int selcount = getSelectedFSCount();

				// Get the current selection from the select table 
				
				for(int i = 0; i < vmFileSystems.size(); i++){
					if ((Boolean)volumeTableLeft.getValueAt(i, 0)){  
						currentSelectedFileSystems.add((String)volumeTableLeft.getValueAt(i, 1));
					}			
				}				

				selectionMgr.setSelectedFileSystems(currentSelectedFileSystems);
				
				// Get the row selected file system. 
				// Validate for selection of list or it is an additional row.					 
				List<String> allSelectedFileSystems = selectionMgr.getSelectedFileSystems();

				List<String> selectedVMDKs = selectionMgr.getSelectedDisks();
				
				tableModelSelectedDisk.setRowCount(0);
				
				// Disks without a recognized file system cannot be reached through any file
				// system. Those checked in the disk view are carried over into the selected disk
				// list here, each added once.
				for (String cmpName :currentUnrecognizedDisks)
				{
					if (!selectedVMDKs.contains(cmpName))			    
					{
						selectedVMDKs.add(cmpName);			
					}				    					
				}
				
				currentSelectedDisks.clear();
				for (int eachVMDK = 0; eachVMDK < selectedVMDKs.size(); eachVMDK++)
				{
					String[] arr = new String[1];
					arr[0] = selectedVMDKs.get(eachVMDK);
                    tableModelSelectedDisk.addRow(arr);	
					currentSelectedDisks.add((String) arr[0]);
				}
				// Turned off before the related file systems are checked below, so those
				// setValueAt calls do not re-enter this listener. It stays off through the dialog
				// and is restored only once the right-hand list is final.
				explicitSelection = false;
				// reselect in the left pane all the file systems tied to the selection
				String origname =  (String) tableModelVolume.getValueAt(e.getFirstRow(), 1);

				currentRowSelectedFileSystem.add(origname);
                
				// rowselected decides both the dialog wording and which answer undoes the group.
				boolean rowselected = (Boolean)tableModelVolume.getValueAt(e.getFirstRow(), 0);
				
                // Select the file systems associated with the current selection.
                
				for (String checkForFS:allSelectedFileSystems)
				{
					for (int checkFSRow = 0; checkFSRow < vmFileSystems.size(); checkFSRow++)
					{
						String fsFromTable = vmFileSystems.get(checkFSRow).getFileSystemName();
							
						if (checkForFS.equals(fsFromTable))
						{
							if(!selectedFS[checkFSRow])
							{
								tableModelVolume.setValueAt(true, checkFSRow, 0);
							}				
							break;
						}
					}		    
				}
				// If additional file systems got selected, display the message and
				// let the user choose to include/exclude them
				if (allSelectedFileSystems.size() > selcount)
				{
					StringBuilder origstr = new StringBuilder();

					// Ask the manager again for the changed row alone, to learn which file systems
					// belong to its group.
					selectionMgr.setSelectedFileSystems(currentRowSelectedFileSystem);

					List<String> returnedfs = selectionMgr.getSelectedFileSystems();
                   // To track names which are selected with this Filesystem
                    
					for (String checkname:returnedfs)
					{						
						boolean namefound = false;
						for (String name :currentSelectedFileSystems)
						{					
							if (checkname.equals(name))
							{
								origstr.append(name);
                                                                origstr.append(System.lineSeparator());
								namefound = true;
								// origname becomes the first group member that is currently
								// checked. The dialog names it and lists the other members below
								// it.
								origname = name;
								break;
							}
						}
						if (namefound)
						{
							break;
						}					    					
					}
					StringBuilder msg = new StringBuilder();

					msg.append(LocalizedConstants.VmdkRestore_FSSelected);
                    msg.append(System.lineSeparator());
                    msg.append(System.lineSeparator());
					if (rowselected)
					{
						msg.append(origname);
                        msg.append(System.lineSeparator());
                        msg.append(System.lineSeparator());
						msg.append(LocalizedConstants.VmdkRestore_FSAdditional);
					}
					else
					{
						msg.append(origstr.toString());
                        msg.append(System.lineSeparator());						
						msg.append(LocalizedConstants.VmdkRestore_FSEntry);
					}
                    msg.append(System.lineSeparator());
                    msg.append(System.lineSeparator());

					for (String checkname: returnedfs){
						if(!checkname.equals(origname))
						{
							msg.append(checkname);
                            msg.append(System.lineSeparator());
						}
					}
					if (!rowselected)
					{
                                                msg.append(System.lineSeparator());
						msg.append(LocalizedConstants.VmdkRestore_FSUnselected);
					}

					setStatusText("");

					String[] buttonlabels = new String[2];
					
					// This is the preset answer used when the dialog is suppressed: 0 (Include)
					// for a checked row, and 1 (Cancel, set below) for an unchecked row. With the
					// dialog off, the related file systems therefore always stay checked.
					int dlgaction = 0;
					// if deselect not to be deselected, include other selections

					if (rowselected)
					{
						buttonlabels[0] = LocalizedConstants.VmdkRestore_IncludeFS;
					}
					else
					{
						buttonlabels[0] = LocalizedConstants.VmdkRestore_ExcludeFS;
						dlgaction = 1;
					}
					
					buttonlabels[1] = vrts.shared.LocalizedConstants.BT_Cancel;
					
					Window wcomp = Util.getWindow(diskTableLeft);
					//Display the dialog only if don't show this message is unchecked		
					if (dontshowMessage == false)
					{
						// The chosen button and the don't-show choice are read right after
						// setVisible. Once don't-show is set, later groups use the preset answer
						// and the text goes to the footer instead.
						AttentionDialog adlg = new AttentionDialog((java.awt.Dialog)(wcomp),
                              msg.toString(), buttonlabels, LocalizedConstants.VmdkRestore_wizardTitle, true);
						adlg.setVisible(true);
						dlgaction =  adlg.getSelectedButtonIndex();
						dontshowMessage = adlg.getDontShowMeAgain();
					}
					else
					{
						setStatusText(msg.toString());
					}
                   // Deselect the file system and its associated file systems and VMDKs
					if (((dlgaction == 1) && (rowselected)) || ((dlgaction == 0) && (!rowselected)))
					{
						// The group is undone in two cases: the row was checked and the user chose
						// Cancel (index 1), or the row was unchecked and the user chose Exclude
						// (index 0). Include after a check, or Cancel after an uncheck, leaves the
						// expanded selection in place.
						for (String name:returnedfs)
						{
                            for (int rowsel = 0; rowsel < tableModelVolume.getRowCount(); rowsel++)
                            {
                                String tablename = (String) tableModelVolume.getValueAt(rowsel, 1) ;
                                if ((Boolean)tableModelVolume.getValueAt(rowsel,0))
                                {
                                    if ((tablename.equals(name) || (tablename.equals(origname))))
                                    {
                                        tableModelVolume.setValueAt(false, rowsel, 0);                                
                                    }
                                }
                            }
                        }
                        // selectionMgr now holds only the changed row's file system, so these are
                        // the disks of that group.
                        List<String> vmdklist = selectionMgr.getSelectedDisks();		 
                        for (int eachDisk = 0; eachDisk < tableModelSelectedDisk.getRowCount(); eachDisk++)
                        {
                            String diskValue = (String)tableModelSelectedDisk.getValueAt(eachDisk, 0);                            
                            for (String dName:vmdklist)
                            {
                                if (dName.equals(diskValue))
                                {
                                    tableModelSelectedDisk.removeRow(eachDisk);
                                    // Step back after removing a row so the row that moved into
                                    // this index is checked too.
                                    eachDisk--;
                                    break;
                                }
                            }
                        }
        
						currentSelectedDisks.clear();				
						for (int eachDisk = 0; eachDisk < tableModelSelectedDisk.getRowCount(); eachDisk++)
						{
							String diskValue = (String)tableModelSelectedDisk.getValueAt(eachDisk, 0);
							currentSelectedDisks.add(diskValue);
						}
					}
				}
				else
				{
					//All the selected FileSystems are displayed		
					if ((origname != null) &&(switchingviews == false))
                                        {
                                            StringBuilder dispmsg = new StringBuilder();
                                            if (rowselected)
                                            {
                                                dispmsg.append(LocalizedConstants.VmdkRestore_SelectedFSRest);
                                            }
                                            else
                                            {
                                                dispmsg.append(LocalizedConstants.VmdkRestore_RemovedFSRest);
                                            }
                                            dispmsg.append(origname);
                                            setStatusText(dispmsg.toString());
                                        }
				}
                explicitSelection = true;
                tableModelSelectedDisk.fireTableDataChanged();
                checkifAllFileSystemsSelected();
                getSelectedFSCount();
            }
            else if (tableModelVolume.getRowCount() == 0)
            {
                // With no file systems at all, the selected disks are only the unrecognized disks
                // carried over from the disk view.
                currentSelectedDisks.clear();
                tableModelSelectedDisk.setRowCount(0);
                explicitSelection = false;
                for (String vmdkname:currentUnrecognizedDisks)
                {
                    String[] arr = new String[1];
                    arr[0] = vmdkname;
                    tableModelSelectedDisk.addRow(arr);	
                    currentSelectedDisks.add((String) arr[0]);
                }
                explicitSelection = true;
            }
        }
    }

    private class DiskModelListener implements TableModelListener
    {
        /**
         * Reacts to a check box change in the disk table. It rebuilds currentSelectedDisks from
         * every checked row, then asks the selection manager which file systems those disks hold
         * and lists them on the right. It is ignored while explicitSelection is off.
         */
        public void tableChanged(TableModelEvent e)
        {
            // To disable listener when disks are selected from other list
            if (explicitSelection)
            {
				VirtualDiskSelectionManager selectionMgr = new VirtualDiskSelectionManager(vmFileSystems);

				currentSelectedFileSystems.clear();

				currentSelectedDisks.clear();
				statuslabel.setIcon(infoicon);		    		
				// Get the current selection from the select table 

				for(int i = 0; i < vmDisks.size(); i++){

					if ((Boolean)diskTableLeft.getValueAt(i, 0)){  
						VMwareVirtualDisk vdisk = vmDisks.get(i);	    
						String vmdkpath = vdisk.getDiskDatastorePath();

						currentSelectedDisks.add(vmdkpath);
					}			
				}

				// Check for if it is valid to select this.
				boolean rowselected = false;
				// The event's first row is taken as the row the user changed. A whole-table
				// refresh reports row 0.
				String diskname = (String) tableModelDisk.getValueAt(e.getFirstRow(), 1);

				if ((Boolean)tableModelDisk.getValueAt(e.getFirstRow(), 0)){
					rowselected = true;
				}

				// Only disks whose backup status was Included or unset are in
				// validVmdksForRestore. Checking any other disk is undone with a warning.
				// Unchecking one also returns here, after currentSelectedDisks has been rebuilt
				// but before the file system list is.
				// A whole-table refresh is not a row change, so it always goes on to rebuild the lists.
				if ((validVmdksForRestore.contains(diskname) == false) && (e.getLastRow() != Integer.MAX_VALUE))
				{
					// Disks not valid for restore cannot be selected - unselect and warn

					if((e.getFirstRow()>= 0) && (rowselected))
					{
						StringBuilder dispmsg = new StringBuilder();
						VMwareVirtualDisk vdisk = vmDisks.get(e.getFirstRow());	    	
						String backupstatus = vdisk.getBackupStatus();

						String msg = "";

						if (BACKUPSTATUSEXCLUDED.equalsIgnoreCase(backupstatus))
						{
							msg = SharedUtil.format(LocalizedConstants.VmdkRestore_ExcludedDisk, diskname);
						}
						else if (BACKUPSTATUSINDEPENDENT.equalsIgnoreCase(backupstatus))
						{
							msg = SharedUtil.format(LocalizedConstants.VmdkRestore_IndependentDisk, diskname);
						}

						dispmsg.append(msg);
						// This re-enters the listener for the same row. That call finds the row
						// unchecked and not valid, and returns at once.
						tableModelDisk.setValueAt(false,e.getFirstRow(), 0);
						statuslabel.setIcon(warnicon);
						setStatusText(dispmsg.toString());
						explicitSelection = true;
					}
					return;
				}

				selectionMgr.setSelectedDisks(currentSelectedDisks);

				List<String> selectedFileSystems = selectionMgr.getSelectedFileSystems();

				tableModelSelectedFS.setRowCount(0);
				//Reset the existing values of the list
				currentSelectedFileSystems.clear();
				for (int eachFS = 0; eachFS < selectedFileSystems.size() ; eachFS++)
				{
                    String[] arr = new String[1];
                    arr[0] = selectedFileSystems.get(eachFS);
					tableModelSelectedFS.addRow(arr);
					currentSelectedFileSystems.add((String) arr[0]);					
				}
				explicitSelection = false;
				// the message should be set only if the disk is selected or deselected				 
				if ((diskname !=null)&&(switchingviews == false))
				{	    
					StringBuilder msg = new StringBuilder();
					if (rowselected)
					{
						msg.append(LocalizedConstants.VmdkRestore_SelectedDisk);
					}
					else
					{
						msg.append(LocalizedConstants.VmdkRestore_RemovedDisk);	    
					}
					msg.append(diskname);
					statuslabel.setIcon(infoicon);
					setStatusText(msg.toString());			
				}
				// Warn when a disk with no recognized file system is selected
				if (rowselected && (switchingviews == false) && vmdkswithNoFS.contains(diskname))
				{
                    statuslabel.setIcon(warnicon);
                    // Appended after setStatusText so the unrecognized file system note follows
                    // the selected disk message instead of replacing it.
                    footertext.append(System.lineSeparator());
                    footertext.append(LocalizedConstants.VmdkRestore_UnrecognizedFS);
				}
				explicitSelection = true;

				tableModelSelectedFS.fireTableDataChanged();
				// State of the check box will be decided and set based on the selected rows of the table
				checkifAllDisksSelected();
				getSelectedVirtualDiskCount();
			}
       }
    }
    
    private void checkifAllFileSystemsSelected()
    {
        // columncheckboxitem is true while a header check box change is being applied. The header
        // state is left alone then, so the bulk update does not flip it row by row.
        if (!columncheckboxitem)
        {
            // All check is boolean and check it is set to all rows.
            boolean allselected = true;
            if (tableModelVolume.getRowCount()!=0 )
            {
                for (int eachVolume = 0; eachVolume < tableModelVolume.getRowCount(); eachVolume++)
                {
                     Boolean bvalue = (Boolean)tableModelVolume.getValueAt(eachVolume, 0);
                    if (!bvalue)
                    {
                        allselected = false;
                        break;
                    }
                }
            }
            else
            {
                // An empty file system table never shows the header as all selected.
                allselected = false;
            }
            // Update the header column's check box based on selection		
            if (allselected)
            {
                if (volcolumnrenderer.getState() != 2)
                {
                    volcolumnrenderer.setState(2);
                }
            }
           else
            {
                // getSelectedFSCount also refreshes the Next button.
                int selcount = getSelectedFSCount();
                if(selcount == 0 )
                {
                    volcolumnrenderer.setState(0);
                }
                else
                {
                    volcolumnrenderer.setState(1);
                }
            }
        volcolumnrenderer.updateColumnHeader();
        }
    }

/*
 * Listener for File System View button.
 * Switches to the file system view based on the current disk selection
 * and warns about selected disks without recognized file systems.
 */
    
    
    private class filesystemViewListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Get the current select disk and check for whether it is associated with no file systems
            // Populate the file system view with those selected .            
            StringBuilder msg = new StringBuilder();
            msg.append(LocalizedConstants.VmdkRestore_SwitchView);
            msg.append(System.lineSeparator());
            msg.append(System.lineSeparator());
            msg.append(System.lineSeparator());
            boolean vmdkwithnofs = false;
            // switchingviews keeps the listeners triggered by reloadPanels from writing per-row
            // messages. The summary below is written instead.
            switchingviews = true;	

            for (String cmpName : currentSelectedDisks)
            {
                // Selected disks with no recognized file system have no row in the file system
                // view, so they are named in the warning.
                if (vmdkswithNoFS.contains(cmpName))
                {
                    vmdkwithnofs = true;
                    msg.append(cmpName);
                    msg.append(System.lineSeparator());
                }
            }

            reloadPanels(true);        
            filesystemViewButton.setIcon(chkimage);			
            checkifAllFileSystemsSelected();
            if (vmdkwithnofs)
            {
                statuslabel.setIcon(warnicon);
                msg.append(System.lineSeparator());
                msg.append(LocalizedConstants.VmdkRestore_AddingtoView);
                setStatusText(msg.toString());		
            }			
            vmdkViewButton.setIcon(null);
            switchingviews = false;
	}
    }
    
    private void checkifAllDisksSelected()
    {
	if (!columncheckboxitem)
	{
            boolean allselected = true;

            // With no disk rows the loop leaves allselected true, so the header is set to state 2.
            for (int eachDisk = 0; eachDisk < tableModelDisk.getRowCount(); eachDisk++)
            {
                Boolean bvalue = (Boolean)tableModelDisk.getValueAt(eachDisk, 0);
                if (!bvalue)
                {
                    allselected = false;
                    break;
                }
            }	

            if (allselected)
            {
                if (diskcolumnrenderer.getState() != 2)
                {
                    diskcolumnrenderer.setState(2);
                }
                statuslabel.setIcon(infoicon);		    		
		setStatusText(VmdkRestore_SelectedAllVirt);			
            }
            else
            {
                int selcount = getSelectedVirtualDiskCount();
                if(selcount == 0 )
                {
                    diskcolumnrenderer.setState(0);
                }
                else
		{
                    diskcolumnrenderer.setState(1);
		}
            }
            diskcolumnrenderer.updateColumnHeader();
	}
    }
	
    /*
    * Disk View button listener.
    * 
    * Update the current selected disks in the disk table and
    * the appropriate buttons and Select text.
    * 
    */
    private class vmdkViewListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {            
            switchingviews = true;	
            setStatusText("");		  
            reloadPanels(false);
            vmdkViewButton.setIcon(chkimage);
            filesystemViewButton.setIcon(null);	    	    	

            checkifAllDisksSelected();
            // Unless every disk is checked, the footer goes back to the select hint. When all are
            // checked, checkifAllDisksSelected has already written the all-selected message.
            if (getSelectedVirtualDiskCount() < tableModelDisk.getRowCount())
            {
		setStatusText(LocalizedConstants.VmdkRestore_SelectForRestore);
            }
            switchingviews = false;	    
        }
    }

   
    
    private void updateCheckboxes(boolean bvalue)
    {
        boolean dispmsg = false;
        boolean setvalue = bvalue;
        String msg = "";
        StringBuilder convstr;
        if (volumeViewSelected)
        { 	    
            // Turned off during the bulk update so each setValueAt does not open the related file
            // system dialog. The single refresh below reaches the listener as a change of row 0.
            explicitSelection = false;

            for (int eachFS = 0; eachFS < tableModelVolume.getRowCount() ; eachFS++)
            {
                setvalue = bvalue;
                if (bvalue)
                {
                    // A file system tied to a disk that is not valid for restore stays unchecked.
                    // Each such name is added to one combined warning.
                    if(checkVmdkForSelectedFS(eachFS))
                    {
                        String fsname = (String) tableModelVolume.getValueAt(eachFS, 1);
                        setvalue = false;
                        convstr = new StringBuilder();
                        String convmsg = "";
                        convmsg = SharedUtil.format(VmdkRestore_InvalidFS, fsname );
			convstr.append(convmsg);
                        convstr.append(System.lineSeparator());
			msg = msg.concat(convstr.toString());
                        dispmsg = true;
                    }
                    tableModelVolume.setValueAt(setvalue, eachFS, 0);
		}
                else
                {
                    tableModelVolume.setValueAt(bvalue, eachFS, 0);
		}
            }
	    
            explicitSelection = true;
            //To trigger the changes from the model for the checkbox
            
            tableModelVolume.fireTableDataChanged();
	}
	else
	{
		    
            // In the disk view explicitSelection stays on, so every setValueAt below runs the disk
            // model listener for that row. columncheckboxitem keeps that listener from resetting
            // the header in the meantime.
            for (int eachDisk = 0; eachDisk < tableModelDisk.getRowCount() ; eachDisk++)
            {
                // For a selected header column selection to be overriden
                setvalue = bvalue;
		if (bvalue)
                {
                    // validForRestore is indexed like the table rows and vmDisks, as built by
                    // setVirtualDisks.
                    if(!validForRestore[eachDisk])
                    {	
                        setvalue = false;
                        String vmdkname = (String) tableModelDisk.getValueAt(eachDisk, 1) ;
                        VMwareVirtualDisk vdisk = vmDisks.get(eachDisk);    	
                        String backupstatus = vdisk.getBackupStatus();
                        convstr = new StringBuilder();
                        String convmsg = "";

                        if (BACKUPSTATUSEXCLUDED.equalsIgnoreCase(backupstatus))
                        {
                            convmsg = SharedUtil.format(VmdkRestore_ExcludedDisk, vmdkname);			
                        }
                        else if (BACKUPSTATUSINDEPENDENT.equalsIgnoreCase(backupstatus))
                        {
                           convmsg = SharedUtil.format(VmdkRestore_IndependentDisk, vmdkname);
                        }
			convstr.append(convmsg);
                        convstr.append(System.lineSeparator());
			msg = msg.concat(convstr.toString());

                        dispmsg = true;
                    }
                }
		tableModelDisk.setValueAt(setvalue, eachDisk, 0);
            }
	}
	// Display the collected warnings
	
	if (dispmsg)
	{
            // The combined list replaces the single warning that checkVmdkForSelectedFS left in
            // the footer.
            statuslabel.setIcon(warnicon);
            setStatusText(msg.toString());
            displayallmsg = false;
	} 
    }
    
    public void cleanup()
    {
	initialized_ = false;
    }

    public boolean isBusy()
    {
        return false;
    }

    public void initialize(Object obj)
    {
        // Runs every time the page is shown, so Next always reflects the current view's selection.
        // initialized_ only records the first call.
        if (volumeViewSelected)
        {
            // Update the Next button based on the current selection
            getSelectedFSCount();
        }
	else
	{
	getSelectedVirtualDiskCount();
	}
        if (initialized_)
        {
            return;	
        }
        initialized_ = true;        
    }

    public HelpTopicInfo getHelpTopicInfo()
    {

        String helpSet =  "Client";

        return new HelpTopicInfo(helpSet, "IDD_VMDK_SELECT_DISKS");
    }
}
