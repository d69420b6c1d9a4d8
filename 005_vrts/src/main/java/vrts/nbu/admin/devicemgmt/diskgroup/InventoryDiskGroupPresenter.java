/*
 * Drives the disk pool inventory dialog against an IDiskGroupDelegate, turning button clicks into
 * delegate requests whose results come back through listener callbacks that update the view. init
 * wires the three button listeners, disables Clear Results and Update Configuration, requests the
 * disk group list and shows the dialog; DiskGroupListener then fills the combo. Start Inventory
 * records the chosen group in m_selectedDGForInventory and asks for its fresh capacity;
 * InventoryListener builds old-versus-new rows and enables the other buttons. Update Configuration
 * sends the name of that same recorded group, so it applies to the inventoried group even if the
 * combo selection has changed since.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGInventoryEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGInventoryListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.utilities.SharedUtil;

public class InventoryDiskGroupPresenter implements vrts.nbu.admin.devicemgmt.LocalizedConstants {
	/**
	 * Group to preselect when the list arrives; null means the first group of the sorted list is
	 * selected.
	 */
	private NBDiskGroupInfo m_defaultSelectedDiskGroup = null;
	private InventoryDiskGroupDialog m_View;
	private IDiskGroupDelegate m_diskGroupPortal;	
	private DiskGroupListener m_diskGroupListener;
	private InventoryListener m_inventoryListener;
	
	/**
	 * Captured when Start Inventory is clicked; supplies the old column values and the name sent
	 * by Update Configuration.
	 */
	private NBDiskGroupInfo m_selectedDGForInventory = null;
	/**
	 * Group returned by the last inventory; supplies the new column values.
	 */
	private NBDiskGroupInfo m_diskGroupFromInventory = null;
	
	public InventoryDiskGroupPresenter( DeviceMgmtInf deviceMgmtInf,
					IDiskGroupDelegate diskGroupPortal ){
			m_View = new InventoryDiskGroupDialog(deviceMgmtInf.getFrame());
			m_diskGroupPortal = diskGroupPortal;	
			// One DiskGroupListener serves both the list fetch and the capacity update, so its
			// portalException handles failures of either request.
			m_diskGroupListener = new DiskGroupListener();
			m_inventoryListener = new InventoryListener();
	}
	
	/**
	 * Listeners are added in initView and the layout is built in packAndShow, so this is a
	 * once-per-presenter call; reinit repeats neither step.
	 */
	public void init( NBDiskGroupInfo defaultSelectedDiskGroup) {
		setDefaultSelectedDiskGroup(defaultSelectedDiskGroup);
		initView();
		m_View.packAndShow();
	}
	
	private void initView(){
		addStartInventoryButtonListener();
		addClearResultsButtonListener();
		addUpdateConfigurationButtonListener();
		//Disable the "Clear Results" & "Update Configuration" Buttons 
		m_View.enableClearResultsButton(false);
		m_View.enableUpdateConfigButton(false);
		getDiskGroups();
	}
	
	public void reinit(NBDiskGroupInfo defaultSelectedDiskGroup) {
		// Refetches the list so the new default can be selected, then returns the buttons, status
		// and table to their initial state without adding listeners again.
		setDefaultSelectedDiskGroup(defaultSelectedDiskGroup);		
		getDiskGroups();
		m_View.setConfigUpdateStatus("");
		m_View.enableStartInventoryButton(true);
		m_View.enableClearResultsButton(false);
		m_View.enableUpdateConfigButton(false);
		m_View.clearInventoryResultPane();
	}
	
	private void getDiskGroups(){
		m_diskGroupPortal.fetchNBDGList(m_diskGroupListener);
	}	
	
	private void addStartInventoryButtonListener(){
		m_View.addStartInventoryButtonListener( new ActionListener(){

			public void actionPerformed(ActionEvent ae){
				
				// The selection is read at click time and kept, so later changes to the combo do
				// not alter which group the results and the update refer to.
				m_selectedDGForInventory = m_View.getSelectedDiskGroup();
				//Disable the "Start Inventory" button
				m_View.enableStartInventoryButton(false);
				// The button stays disabled until Clear Results, reinit or a failed inventory
				// enables it again.
				startInventory(m_selectedDGForInventory);	
				
				
			}
		});
	}
	
	private void addClearResultsButtonListener(){
		m_View.addClearResultsButtonListener( new ActionListener(){

			public void actionPerformed(ActionEvent ae){
				// Null rows empty the table, because the model counts zero rows for a null array.
				m_View.updateInventoryResultsTableModel(null);
				m_View.enableStartInventoryButton(true);
				m_View.setConfigUpdateStatus("");
			}
		});
	}
	
	private void addUpdateConfigurationButtonListener(){
		m_View.addUpdateConfigButtonListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent ae){
				// Input stays blocked until diskGroupCapacityUpdated or portalException on
				// m_diskGroupListener clears the busy state.
				m_View.setDialogBusy(true);
				m_diskGroupPortal.updateNBDGCapacity(
					m_selectedDGForInventory.getName(), m_diskGroupListener);	
			}
		});
	}
	
	private void startInventory(NBDiskGroupInfo selectedDG){
		// InventoryListener clears the busy state on both a result and a failure.
		m_View.setDialogBusy(true);
		m_diskGroupPortal.fetchUpdatedNBDGCapacity(
			selectedDG.getName(), m_inventoryListener);
	}
	
	private void setDefaultSelectedDiskGroup(NBDiskGroupInfo info){
		m_defaultSelectedDiskGroup = info;		
	}

	
	private void updateDiskGroupsCombo(NBDiskGroupInfo[] diskGroups){
		// Sorts the delegate's array in place by the natural ordering of NBDiskGroupInfo before
		// handing it to the combo.
		Arrays.sort(diskGroups);
		m_View.setDiskGroupsList(diskGroups);
		// With no default set, the first element of the sorted array becomes the selection.
		if ( m_defaultSelectedDiskGroup != null ){
			m_View.setSelectedDiskGroup(m_defaultSelectedDiskGroup);
		}else{
			//set selection at first element
			m_View.setSelectedDiskGroup( diskGroups[0] );
		}
	}
	
	
	private void showInventoryResults(NBDiskGroupInfo diskGroup){
		m_diskGroupFromInventory = diskGroup;
		// Fixed at three rows: usable size, raw size and number of volumes.
		int size = 3;
		InventoryDGResultRowObject[] tableRows = new InventoryDGResultRowObject[size];
		int rowNum = 0;
		String oldValue;
		String newValue;
		
		//Usable Size Row
		oldValue = (( m_selectedDGForInventory.isPrimary() && 
			0 == m_selectedDGForInventory.getUsableSize() ) 
				? "---"	: SharedUtil.sizeToString(m_selectedDGForInventory.getUsableSize()) );
		// A primary group whose size is 0 shows "---" instead of a formatted size; for example, a
		// primary group with usable size 0 before the inventory and a nonzero size after it shows
		// "---" as old and the sizeToString text as new.
		newValue = ( (m_diskGroupFromInventory.isPrimary() &&
			0 == m_diskGroupFromInventory.getUsableSize()) 
				? "---" : SharedUtil.sizeToString(m_diskGroupFromInventory.getUsableSize()) ); 
				
		// When the inventory reports unknown capacity, both columns show "---" and the values just
		// computed are not used.
		tableRows[rowNum++] = ( m_diskGroupFromInventory.isUnKnownCapacity() ? 
			(new InventoryDGResultRowObject(LBc_Usable_Size, "---", "---")) : 
			(new InventoryDGResultRowObject(LBc_Usable_Size, oldValue, newValue)) );
		
		//Raw Size Row
		oldValue = ( ( m_selectedDGForInventory.isPrimary() &&
			0 == m_selectedDGForInventory.getRawSize() ) 
				? "---" : SharedUtil.sizeToString(m_selectedDGForInventory.getRawSize()) );
		newValue = ( ( m_diskGroupFromInventory.isPrimary() && 
			0 == m_diskGroupFromInventory.getRawSize() ) 
				? "---" : SharedUtil.sizeToString(m_diskGroupFromInventory.getRawSize()) );
		tableRows[rowNum++] = ( m_diskGroupFromInventory.isUnKnownCapacity() ? 
			(new InventoryDGResultRowObject(LBc_Raw_Size, "---", "---")) : 
			(new InventoryDGResultRowObject(LBc_Raw_Size, oldValue, newValue)) );
		
		//Number of Volumes Row
		tableRows[rowNum++] = new InventoryDGResultRowObject(
			LBc_Number_Of_Volumes,
			new Integer( m_selectedDGForInventory.getNumberOfVolumes() ),
			new Integer( m_diskGroupFromInventory.getNumberOfVolumes()));
			
		// The volume row holds Integer objects rather than strings, so those two cells carry
		// numbers.
		m_View.updateInventoryResultsTableModel(tableRows);
		//Enable the "Clear Results" & "Update Configuration" Buttons
		m_View.enableClearResultsButton(true);
		m_View.enableUpdateConfigButton(true);
	}	
	

	public InventoryDiskGroupDialog getView(){
		return m_View;
	}


	////////////////////////////////////////////////////////////////////
	/////////////////////////   Listeners  	////////////////////////
	////////////////////////////////////////////////////////////////////
	
	class DiskGroupListener extends NBDGModelAdapter {
		//Called when the disk pool list has been fetched
			public void diskGroupModelUpdated(NBDGModelEvent event){
				// Only fills the combo; the list fetch never sets the busy state, so nothing needs
				// clearing here.
				updateDiskGroupsCombo( event.getNBDGModel() );		
			}
		//method called on succesfull update of capacity
			public void diskGroupCapacityUpdated(NBDGModelEvent event){
				// Disables Update Configuration after success so the same update cannot be sent
				// again from this result.
				m_View.setConfigUpdateStatus(vrts.nbu.admin.LocalizedConstants.ST_Config_Updated_Successfully);
				m_View.enableUpdateConfigButton(false);
				m_View.setDialogBusy(false);
			}
		//Methods to be called when request fail due to backend
			public void portalException( PortalExceptionEvent event )
			{
				// Clears the busy state whichever request failed, then shows the backend status
				// code and messages under the dialog's title.
				m_View.setDialogBusy(false);
				CommonBaseDialog.displayNBUErrorMessage(
					m_View, m_View.getTitle(), event.getPortalException().getStatusCode(),
					event.getPortalException().getMessages() );                
			}

	}
	
	class InventoryListener implements NBDGInventoryListener {
		
		 public  void 	NBDGInventoryUpdate(NBDGInventoryEvent event){
			showInventoryResults( event.getDiskGroup() );		
			m_View.setDialogBusy(false);
		}

		public void portalException( PortalExceptionEvent event )
		{
			m_View.setDialogBusy(false);
			CommonBaseDialog.displayNBUErrorMessage(
				m_View, m_View.getTitle(), event.getPortalException().getStatusCode(),
				event.getPortalException().getMessages() );   
			// Enables Start Inventory again, since the click handler disabled it, so the inventory
			// can be retried.
			m_View.enableStartInventoryButton(true);			
		}
	}	
}
