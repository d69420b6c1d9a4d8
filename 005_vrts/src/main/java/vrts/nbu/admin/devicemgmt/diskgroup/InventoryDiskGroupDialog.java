/*
 * Builds the Swing window for inventorying a disk pool: a combo of disk groups with a Start
 * Inventory button, a three-column result table backed by InventoryDGResultTableModel, a status
 * label, and Update Configuration and Clear Results buttons. It decides nothing about the
 * inventory itself. Callers fill the combo, push result rows, set the status text, toggle buttons
 * and register action listeners through its public methods. Widgets are created in the constructor
 * through initialize, but they are placed into the content pane only when packAndShow runs, so
 * every setter can be used before the window is shown.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class InventoryDiskGroupDialog 
	extends BaseDialog
	implements LocalizedConstants {

	private MultilineLabel m_lblInstruction;
	private CommonLabel m_lblSANDiskGroup;
	private LightComboBox m_cmbDiskGroups;
	private DefaultArrayComboBoxModel m_diskGroupsModel;
	private CommonImageButton m_cmdStartInventory;
	
	/**
	 * Model behind the result table; setData and removeAllRows on it fire table events, so the
	 * view refreshes without the table being touched directly.
	 */
	private InventoryDGResultTableModel m_inventoryResultTableModel;
	private JVTable m_inventoryResultPane;
	private JVScrollPane m_scrollResult;
	private CommonLabel m_lblConfigUpdateStatus;
	private CommonImageButton m_cmdUpdateConfig;
	private CommonImageButton m_cmdClearResults;
	/**
	 * One Insets instance is passed to every layout call: 5 pixels on top, left and right, and 1
	 * pixel below.
	 */
	final Insets insets = new Insets(5, 5, 1, 5);
	
	public InventoryDiskGroupDialog(Frame parent) {
		super(parent, DG_Inventory_Disk_Group, false, null);
		m_lblInstruction = new MultilineLabel(LB_InventoryDGInstruction);
		m_lblSANDiskGroup = new CommonLabel(LB_DiskGroupColon);
		// initialize has to run after the label above is created, because it calls setLabelFor on
		// m_lblSANDiskGroup.
		initialize();
		// Closing the window disposes it instead of only hiding it.
		setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
	}
	
	public void packAndShow() {
		// pack it, size it and show it
		addComponents();
		pack();
		setVisible(true);
	}

    /**
     *  Sets the status of this dialog to be busy and adjust its 
     *  cursor accordingly.
     *
     *  @param  isBusy  boolean flag representing whether the status of this 
     *                  dialog is busy or not.
     */
	public void setDialogBusy( boolean isBusy ) {
		// Busy blocks input and turns on the wait cursor; not busy allows input again and turns
		// the wait cursor off, both through BaseDialog.
		if ( isBusy ) {
			blockInput( true );
		} 
		else {
			allowInput();
		}
		setWaitCursor( isBusy );
    }
	
	private void initialize() {
		
		m_diskGroupsModel = new DefaultArrayComboBoxModel();
		m_cmbDiskGroups =  new LightComboBox(m_diskGroupsModel);
		m_lblSANDiskGroup.setLabelFor(m_cmbDiskGroups);		
		m_cmdStartInventory = new CommonImageButton(BT_Start_Inventory);
		m_cmdStartInventory.setAlignment(2);
		m_inventoryResultTableModel = new InventoryDGResultTableModel();
		m_inventoryResultPane = new JVTable(m_inventoryResultTableModel);
		m_inventoryResultPane.autoAdjustColumnsToViewportSize();
		m_scrollResult = new JVScrollPane( m_inventoryResultPane );
		// The status label starts empty; the presenter fills it after a configuration update and
		// blanks it on Clear Results or reinit.
		m_lblConfigUpdateStatus = new CommonLabel("");
		m_cmdUpdateConfig = new CommonImageButton(BT_Update_Configuration);
		m_cmdClearResults = new CommonImageButton(BT_Clear_Results);
	}
	
	
	public void setDiskGroupsList(NBDiskGroupInfo[] diskGroups){
		// Replaces the combo's items with the given array, in whatever order the caller passes
		// them.
		m_diskGroupsModel.changeModel(diskGroups);
		
	}
	
	public NBDiskGroupInfo getSelectedDiskGroup(){
		// The cast relies on every combo item being an NBDiskGroupInfo, which holds while items
		// come only from setDiskGroupsList.
		return	(NBDiskGroupInfo)m_cmbDiskGroups.getSelectedItem();
	}
	
	public void setSelectedDiskGroup(NBDiskGroupInfo diskGroup){
		m_cmbDiskGroups.setSelectedItem(diskGroup);
	}
	
	public void clearInventoryResultPane(){
		// Empties the table through removeAllRows, which fires a rows-deleted event only when
		// there were rows.
		m_inventoryResultTableModel.removeAllRows();
	}
	
	public void updateInventoryResultsTableModel(InventoryDGResultRowObject[] rows){
		// A null array is accepted; the model then reports zero rows.
		m_inventoryResultTableModel.setData(rows);
			
	}
	
	public void setConfigUpdateStatus(String status){
		m_lblConfigUpdateStatus.setText(status);
	}
	
	public String getConfigUpdateStatus(){
		return m_lblConfigUpdateStatus.getText();
	}
	

	public void enableStartInventoryButton(boolean tf){
		m_cmdStartInventory.setEnabled(tf);
	}
	
	public void enableClearResultsButton(boolean tf){
		m_cmdClearResults.setEnabled(tf);
	}
	
	public void enableUpdateConfigButton(boolean tf){
		m_cmdUpdateConfig.setEnabled(tf);
	}
	
	public void addStartInventoryButtonListener(ActionListener l){
		m_cmdStartInventory.addActionListener(l);
	}
	
	public void addClearResultsButtonListener(ActionListener l){
		m_cmdClearResults.addActionListener(l);
	}
	
	public void addUpdateConfigButtonListener(ActionListener l){
		m_cmdUpdateConfig.addActionListener(l);
	}
	
	
	
		
	private void addComponents(){
		Container pane = getContentPane();
		pane.setLayout( new GridBagLayout());
		// Each addTo takes gridy++, so the three panels stack in one column; only the results
		// panel gets a vertical weight of 1.0 with fill BOTH, so it takes any extra height when
		// the window grows.
		int gridY = 0;
				
		//DG inventory panel 
		GUIHelper.addTo(pane, createDGInventoryPanel(), 
			0, gridY++, 1, 1 , 1.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, 
			insets, 0, 0 );
		
		//Result panel 
		GUIHelper.addTo(pane, createResultsPanel(), 
			0, gridY++, 1, 1 , 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
			insets, 0, 0 );
		
		//help panel 
		GUIHelper.addTo(pane, createButtonPanel("CLOSE", "help", "none", "none", "none"), 
			0, gridY++, 1, 1 , 1.0, 0.0,
			GridBagConstraints.LAST_LINE_END, GridBagConstraints.HORIZONTAL, 
			insets, 0, 0 );
		
	}
	
	private JPanel createDGInventoryPanel(){
		JPanel pane = new JPanel(new GridBagLayout());
		int gridy = 0;
		
		//"Select the SAN disk pool you would " +
		//" like to inventory and click the Start Inventory button."
		GUIHelper.addTo(pane, m_lblInstruction, 
			0, gridy++, 2, 1 , 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			insets, 0, 0 );
		
		//"Disk pool:"
		GUIHelper.addTo(pane, m_lblSANDiskGroup, 
			0, gridy, 1, 1 , 0.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			insets, 0, 0 );
		
		// gridy was not incremented after the label, so the label (weightx 0) and the combo
		// (weightx 1.0, horizontal fill) share row 1 and the combo absorbs extra width; the
		// instruction and the button each span both columns.
		GUIHelper.addTo(pane, m_cmbDiskGroups, 
			1, gridy++, 1, 1 , 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			insets, 0, 0 );
	
		GUIHelper.addTo(pane, m_cmdStartInventory, 
			0, gridy++, 2, 1 , 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			insets, 0, 0 );
		
		return pane;
	}
	
	private JPanel createResultsPanel(){
		JPanel pane = new JPanel(new GridBagLayout());
		int gridy = 0;
		GUIHelper.addTo(pane, m_scrollResult, 
			0, gridy++, 1, 1 , 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
			insets, 0, 0 );
		
		GUIHelper.addTo(pane, m_lblConfigUpdateStatus, 
			0, gridy++, 1, 1 , 1.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
			insets, 0, 0 );
		
		// A nested panel keeps the two action buttons side by side in one row, and is anchored
		// EAST inside the results panel.
		JPanel buttonPanel = new JPanel(new GridBagLayout());
			
		GUIHelper.addTo(buttonPanel, m_cmdUpdateConfig, 
			0, 0, 1, 1 , 1.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			insets, 0, 0 );
		
		GUIHelper.addTo(buttonPanel, m_cmdClearResults, 
			1, 0, 1, 1 , 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			insets, 0, 0 );
		
		GUIHelper.addTo(pane, buttonPanel, 
			0, gridy++, 1, 1 , 1.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, 
			insets, 0, 0 );
		
		// The titled border groups the table, the status label and the action buttons under one
		// heading.
		pane.setBorder( BorderFactory.createTitledBorder( LB_Results ) );

		return pane;
	}
	
	/**
	 * Opens this dialog's topic in the main help set, parented to the window that Util.getWindow
	 * finds for this dialog.
	 */
	public void helpButton_clicked() {
		String helpTopicId = "HSIDD_INVENTORY_DISK_GROUP";
		String helpSet = "Main";
		Util.showHelpTopic( helpSet, helpTopicId, Util.getWindow( this ) );
	}
}
