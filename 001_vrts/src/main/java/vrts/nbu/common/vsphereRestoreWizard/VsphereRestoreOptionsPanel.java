/*
 * Builds one page of a multi-page restore wizard: it collects virtual-machine restore options
 * through checkboxes, a job priority spinner and a disk provisioning radio group, and writes them
 * into the shared VsphereRestoreWizardInfo object. initialize runs before each display and decides
 * which controls are visible, enabled or preselected, based on the restore type and on whether
 * bmrConfig is set. validatePage queries the server through BpVMReqDelegate twice, first for an
 * existing VM with the target name and then for a VM already holding the UUID; the order matters
 * because the second check reads the UUID the first one records. getNextArgument copies the
 * control states into the info object and, when one datastore is used for all disks, builds the
 * per-disk rows. getNextPanel and getPreviousPanel then pick the neighbouring page index from the
 * restore type and the flags stored there.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VirtualMachine;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.shared.NbjConfig;
import vrts.shared.VmdkTableRowData;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Registered as page index 2 through the superclass constructor. Every branch on the restore type
 * compares getRestoreFullVMType against 2, 3 and 4, the values that initialize maps to
 * isDifferentialVM, isvCloudToOriginal and isvCloudToDifferential. Any other value takes the
 * default branches.
 */
public class VsphereRestoreOptionsPanel extends VsphereWizardPanel implements LocalizedConstants , VshpereWizardConstants{
	/**
	 * Starts at -1 so that the bmrConfig branch of initialize sees a change on its first run. Once
	 * updated, initialize compares it with the current restore type and resets the options only
	 * when the type differs.
	 */
	private int previousSelectedVMOption = -1; //so that we know the previous selection
	/**
	 * Shared state object for the whole wizard. The constructor sets it, initialize replaces it
	 * with the argument it receives, and getNextArgument returns it with this page's choices
	 * written in.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
	
	
	private JVCheckBox stripNetworkCheckBox ;
	private JVCheckBox stripTagMetadataCheckBox ;	
	private JVCheckBox performIdentityRestoreCheckBox;
	private JVCheckBox restoreInstanceUuidCheckBox;
	private JVCheckBox overWriteVirtualMachineCheckBox ;
	private JVCheckBox removeBackingInfoCheckBox ;
	private JVCheckBox overrideDefaultPriority;
	private JVCheckBox powerOnVMAfterRestoreCheckBox;
	private JVCheckBox restoreSystemDisksVolumesOnlyCheckBox;
	/**
	 * Built once in the constructor from the subject and server name in the wizard's UI arguments,
	 * and used by both validation queries.
	 */
	private BpVMReqDelegate bpVMReqDelegate;
	private JVCheckBox retainOriginalHardwareVersionCheckBox;
	private JVLabel jobLabel;
	private JVLabel jobInfoLabel;
	private JVNumberSpinner jobPrioritySpinner;
	
	/**
	 * The four provisioning radio buttons share one ButtonGroup created in getFormatPanel, so at
	 * most one of them is selected at a time.
	 */
	private JVRadioButton orignalProvisoningRadioButton;
	private JVRadioButton flatProvisoningRadioButton;
	private JVRadioButton thinProvisoningRadioButton;
	private JVRadioButton thickProvisoningRadioButton;
	private JVLabel orignalProvisoningMsg;
	private JVLabel flatProvisoningMsg;
	/**
	 * Assigned inside getFormatPanel and again from its return value in createMainPanel; both
	 * assignments refer to the same panel.
	 */
	private JPanel formatPanel;
	
	/**
	 * Written by doVMExistValidation, which clears it to an empty string and then stores the UUID
	 * of a VM returned by its query. Read by checkIfUUIDIsUsed, which skips its own query when
	 * this value equals the wizard's UUID.
	 */
	private String overwriteInstanceUuid ;
	
	
	
	public VsphereRestoreOptionsPanel(VsphereRestoreWizardInfo _nbdgWizardInfo) {
		
		super(2, _nbdgWizardInfo, Vsphere_RestoreVirtualMachineOption_PageTitile,Vsphere_RestoreVirtualMachineOption_PageSubTitile);
		// The superclass receives the same object, and this cast keeps a typed reference so the
		// wizard-specific getters can be called.
		vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo)_nbdgWizardInfo;
		bpVMReqDelegate = new BpVMReqDelegate(vSphereRestoreWizardInfo.getUIargs().getSubject(), 
				vSphereRestoreWizardInfo.getUIargs().getServerName());
		// When bmrConfig is set, initialize hides the original and flat provisioning choices, so
		// thin is preselected here to leave a visible option selected. The radio button must
		// already exist at this point; the component fields have no initializers, so any value
		// assigned to them while the superclass constructor ran is kept.
		if (vSphereRestoreWizardInfo.bmrConfig!=null) {
			thinProvisoningRadioButton.setSelected(true);
		}
	}
	
	@Override
	public int getNextPanel(){
		
		// Reads the stored flags rather than the checkboxes, so the result reflects what
		// getNextArgument last saved. For example, with bmrConfig set and one datastore for all
		// disks the next page is 7; with per-disk datastores it is 5.
		if (vSphereRestoreWizardInfo.bmrConfig!=null) {
			if (vSphereRestoreWizardInfo.isUseDataStoreForAllVMDK()) {
				return 7;
			} else {
				return 5;
			}	
		}	
		// Restore type 2 adds a strip-network branch. With one datastore for all disks and strip
		// network saved as true, the next page is 6; with strip network false it is 7; with
		// per-disk datastores it is 5.
		if(vSphereRestoreWizardInfo.getRestoreFullVMType() == 2 ) { 
			if(vSphereRestoreWizardInfo.isUseDataStoreForAllVMDK()) {
				if (vSphereRestoreWizardInfo.isStripNetworkInfo()){
					return 6;
				}
				return 7;
			}else {
				return 5;
			}	
		} else if(vSphereRestoreWizardInfo.getRestoreFullVMType() == 3) {
			return 10;
		} else if (vSphereRestoreWizardInfo.getRestoreFullVMType() == 4){
			if (vSphereRestoreWizardInfo.isStripNetworkInfo()){
				return 13;
			}
			return 7;
		}else {
			return 4;
		}
		
	}
	
	@Override
	public int getPreviousPanel(){
		
		// When bmrConfig is set, back always goes to page 3, whatever the restore type.
		if (vSphereRestoreWizardInfo.bmrConfig!=null) {
			return 3;
		}
		if(vSphereRestoreWizardInfo.getRestoreFullVMType() == 3) {
				// For type 3 the page the base class recorded is honoured only if it is 9; any
				// other recorded value is replaced by page 1.
				if(super.getPreviousPanel() == 9){
					return 9;
				}
				else {
					return 1;
				}
		} else if (vSphereRestoreWizardInfo.getRestoreFullVMType() == 4) {
			return 12;
		}else if(vSphereRestoreWizardInfo.getRestoreFullVMType() == 2){
			return 3;
		}else {
			return 1;
		}
	}
	
	/*
	 * This method is derived from the base class which is expected to validate the user input for completing the wizard
	 * can be overwritten by the derived class to add additional checks
	 */
	@Override
	public boolean validatePage() {
		// valid starts true, so the VM-exists check always runs. The UUID check runs only when
		// that first check did not block, which matters because it depends on
		// overwriteInstanceUuid having just been reset and refilled by doVMExistValidation.
		boolean valid=true;
		
		if(valid){
			// doVMExistValidation returns true when the page must stay, hence the negation.
			// checkIfUUIDIsUsed already returns true when the page may proceed.
			valid = !doVMExistValidation();
		}
	
		if (valid) {
			valid = checkIfUUIDIsUsed();
		}	
		return valid;
	}
	
	private int getProxyCyviRaVersion(String proxyHost)	   {
		// Stays 0 whenever the lookup fails. Callers compare the result against a release
		// threshold, so a failed lookup counts as an older release.
		int nbVersion = 0;
		try	{
			   // Asks the server portal for the release number of the named host.
			   ServerPortal sPortal = PortalControl.getServerPortal( vSphereRestoreWizardInfo.getUIargs().getSubject(), vSphereRestoreWizardInfo.getUIargs().getServerName());
			   HostGenderInfo hostInfo = sPortal.getHostGenderPortal().getHostGenderInfo( proxyHost, false);
			   nbVersion = hostInfo.getReleaseNumber();
		}
		catch(PortalException portalException)	{
			nbVersion = 0;
			Debug.println(8,  "BAR.VsphereRestoreOptionsPanel-> Could not retrieve CyviRa Version for Recovery Host " + proxyHost + " - " +portalException.getMessage(),true);
		} catch (RuntimeException runtimeException) {
			
			nbVersion = 0;
			Debug.println(8,  "BAR.VsphereRestoreOptionsPanel-> Could not retrieve CyviRa Version for Recovery Host " + proxyHost + " - " +runtimeException.getMessage(),true);
		}
		
		return nbVersion;
	}
	
	/*
	 * overWriteVirtualMachine  - yes,     Validation - no
	 * overWriteVirtualMachine  - no, if VM Exists - yes
	 *                                if No - no
	 */
	private boolean doVMExistValidation() {
		// Cleared on every validation pass so that checkIfUUIDIsUsed never compares against a UUID
		// left over from an earlier target or restore type.
		overwriteInstanceUuid = "";
		int restoreFullVMType = vSphereRestoreWizardInfo.getRestoreFullVMType();
		// Type 4 makes no server query. It blocks only when isEnableOverWriteVM is true and the
		// overwrite box is unticked; the dialog names the destination VM and the destination vApp,
		// and the method then returns true so validatePage fails.
		if (restoreFullVMType == 4) {
			if (!overWriteVirtualMachineCheckBox.isSelected() && vSphereRestoreWizardInfo.isEnableOverWriteVM()) {
				AttentionDialog.showMessageDialog(Util.getFrame(this), SharedUtil.format(LB_Wizard_VcloudVMExistsForAltRestoreMsg, new Object[]{vSphereRestoreWizardInfo.getDestinationVirtualMachineName(), vSphereRestoreWizardInfo.getDestinationvCloudVApp()}), Vsphere_popupDialogTitle, 0);
				return true;
			}
			return false;
		}else {
			String destinationResourcePool = null ;
			try {
				setWaitCursor(true);
				setFooterText(LB_Loading_vmExistsCheck);
				ArrayList vmList = null;
				String vmServer =  null;
				String virtualMachineName = null;
				String destinationVC = null;
				String destinationESXServer = null;
				String destinationFolder = null;
				
				// The lookup server is the vCenter when one is set and not blank, otherwise the
				// ESX server. Type 2 reads the destination fields, while the other types read the
				// fields of the source location.
				if ( restoreFullVMType == 2) {
				     destinationESXServer = vSphereRestoreWizardInfo.getDestinationEsxServer();
				     destinationVC = vSphereRestoreWizardInfo.getDestinationVC();
				    
				     if (destinationVC != null && !destinationVC.trim().equals("")) {
				    	vmServer = destinationVC;
				     } else {
				    	vmServer = destinationESXServer;
				     }
				     virtualMachineName = vSphereRestoreWizardInfo.getDestinationVirtualMachineName();
				     destinationFolder = vSphereRestoreWizardInfo.getDestinationFolder();
				     
				     destinationResourcePool = vSphereRestoreWizardInfo.getDestinationResourcePoolPath();
					 // An empty or null resource pool path falls back to the vApp, so the query is
					 // scoped by whichever of the two is present.
					 if(destinationResourcePool == null || destinationResourcePool.equals("")) {
						 destinationResourcePool = vSphereRestoreWizardInfo.getVApp();
					 } 
					    
				} else {
					destinationVC = vSphereRestoreWizardInfo.getVmServer();
					
					if (destinationVC != null && !destinationVC.trim().equals("")) {
					   	vmServer = destinationVC;
					} else {
						vmServer = vSphereRestoreWizardInfo.getEsxServer();
					}
					virtualMachineName =vSphereRestoreWizardInfo.getVirtualMachine();
					destinationFolder = vSphereRestoreWizardInfo.getFolder();
					
					destinationResourcePool = vSphereRestoreWizardInfo.getResourcePool();
					if(destinationResourcePool == null || destinationResourcePool.equals("")) {
						 destinationResourcePool = vSphereRestoreWizardInfo.getVApp();
					}
					
				}
				// Blocking call to the server. The wait cursor and footer text set just before it
				// are restored right after it, and again in the catch block when it throws a
				// PortalException.
				vmList = bpVMReqDelegate.getVMList(vSphereRestoreWizardInfo.getServerName() , vSphereRestoreWizardInfo.getDestinationProxyServer(), vSphereRestoreWizardInfo.getUUID(), vmServer , virtualMachineName, destinationFolder, destinationResourcePool, false, true);
				setWaitCursor(false);
				setFooterText("");
				if (vmList != null){
					Iterator i = vmList.listIterator();
					while (i.hasNext()){
						VirtualMachine virtualMachine = (VirtualMachine) i.next();		
						AttentionDialog dialog = null;
						String [] buttonLabel = {BT_OK};
						String [] arg = null;
						// Recorded before the overwrite test, so when overwrite is ticked or the
						// box is disabled, the first VM returned supplies the UUID that
						// checkIfUUIDIsUsed later compares against.
						overwriteInstanceUuid = virtualMachine.getUuid();
						// Once overwrite is ticked, or the box is disabled, an existing VM is not
						// an obstacle and validation passes at the first VM in the list.
						if( overWriteVirtualMachineCheckBox.isSelected() || !overWriteVirtualMachineCheckBox.isEnabled() ) 
							return false;
	
						// Only a case-insensitive match on the display name triggers the warning;
						// VMs returned with other names are passed over.
						if(virtualMachineName.equalsIgnoreCase(virtualMachine.getName() )) {
							// Recovery hosts whose reported release is below 772000, including a
							// failed lookup that returns 0, get the _Legacy message variants.
							// Higher releases get the standard ones. For example, a host reporting
							// 771000 gets the legacy text.
							int NB_772 = 772000; //Proxy version 7.7.2
							int proxyVersion = getProxyCyviRaVersion(vSphereRestoreWizardInfo.getDestinationProxyServer());
							arg = new String [] {vmServer, virtualMachine.getName(), virtualMachine.getUuid()};
							String MsgFormat = null;
							// Chooses among four message formats: with or without a vCenter,
							// crossed with legacy or current host release. All four are filled
							// with the server, the VM name and the VM UUID.
							if(destinationVC != null && !destinationVC.trim().equals(""))
								if ( proxyVersion < NB_772 )
									MsgFormat = LB_Wizard_VMExistsForAltRestoreMsgWithVC_Legacy;
								else 
									MsgFormat = LB_Wizard_VMExistsForAltRestoreMsgWithVC;
							else 
								if ( proxyVersion < NB_772 )
									MsgFormat = LB_Wizard_VMExistsForAltRestoreMsg_Legacy;
								else 
									MsgFormat = LB_Wizard_VMExistsForAltRestoreMsg;
							dialog = new AttentionDialog(Util.getFrame(this), SharedUtil.format(MsgFormat, arg), buttonLabel, 230, 115, false);	
						
							dialog.setTitle(Vsphere_popupDialogTitle);
							AttentionDialog.resizeDialog(dialog);
							dialog.setVisible(true);
							// The dialog offers only an OK button. A selected index of 0 blocks
							// the page; any other index lets the loop move on to the next VM.
							if(dialog.getSelectedButtonIndex() == 0) 
								return true;
						}
					}			
				}
			} catch (PortalException portalException) {
				setWaitCursor(false);
				setFooterText("");
				// Status 224 is reported as several VMs sharing the display name within the
				// destination resource pool, and an OK on that dialog blocks the page. Every other
				// portal error is only logged, and validation passes.
				if(224 == portalException.getStatusCode()) {
					String [] buttonLabel = {BT_OK};
					String [] arg = new String [] {destinationResourcePool};
					AttentionDialog dialog = new AttentionDialog(Util.getFrame(this), SharedUtil.format(LB_Wizard_MultipleVMsWithSameDisplayName, arg), buttonLabel, 230, 115, false);	
					dialog.setTitle(Vsphere_popupDialogTitle);
					AttentionDialog.resizeDialog(dialog);
					dialog.setVisible(true);
					if(dialog.getSelectedButtonIndex() == 0)
						return true;
				}
				
				Debug.println(8,  "BAR.VsphereRestoreOptionsPanel-> Could not get VM List - " +portalException.getMessage(),true);
				return false;
			}
		}
		return false;
	}

	//When the instance UUID is to be restored, warn if a VM on the target server already uses it
	private boolean checkIfUUIDIsUsed() {
		try {
			// When the instance UUID is not being restored there is nothing to check, so the page
			// passes.
			if(!restoreInstanceUuidCheckBox.isSelected())		
				return true;
			
			ArrayList vmList = null;
			String vmServer =  null;
			String destinationVC = null;
			String destinationESXServer = null;
			if ( vSphereRestoreWizardInfo.getRestoreFullVMType() == 2) {
			     destinationESXServer = vSphereRestoreWizardInfo.getDestinationEsxServer();
			     destinationVC = vSphereRestoreWizardInfo.getDestinationVC();
			     // Same server choice as in doVMExistValidation: the vCenter if it is set and not
			     // blank, otherwise the ESX server, taken from destination fields for type 2 and
			     // source fields otherwise.
			     if (destinationVC != null && !destinationVC.trim().equals("")) {
			    	vmServer = destinationVC;
			     } else {
			    	vmServer = destinationESXServer;
			     }
			} else {
				destinationVC = vSphereRestoreWizardInfo.getVmServer();
				
				if (destinationVC != null && !destinationVC.trim().equals("")) {
				   	vmServer = destinationVC;
				} else {
					vmServer = vSphereRestoreWizardInfo.getEsxServer();
				}
				
			}
			// If the VM that the overwrite will replace already holds the wizard's UUID, that
			// match is expected and the query is skipped.
			if (!overwriteInstanceUuid.equals( vSphereRestoreWizardInfo.getUUID())) {
				setWaitCursor(true);
					// Searches by UUID only, passing empty name, folder and resource pool. The two
					// trailing flags differ from the name-based query in doVMExistValidation.
					vmList = bpVMReqDelegate.getVMList(vSphereRestoreWizardInfo.getServerName() , vSphereRestoreWizardInfo.getDestinationProxyServer(), vSphereRestoreWizardInfo.getUUID(), vmServer , "", "", "", false, false);
					setWaitCursor(false);
					if (vmList != null){
						Iterator i = vmList.listIterator();
						while (i.hasNext()){
							VirtualMachine virtualMachine = (VirtualMachine) i.next();		
							AttentionDialog dialog = null;
							String [] buttonLabel = {BT_OK};
							String [] arg = null;
							// Entries with an empty name are ignored. The first named VM triggers
							// a notice naming the VM, the server and its UUID.
							if(!virtualMachine.getName().isEmpty()) {
								arg = new String [] {virtualMachine.getName(), vmServer, virtualMachine.getUuid()};
								dialog = new AttentionDialog(Util.getFrame(this), SharedUtil.format(LB_Wizard_VMExistsWithSpecifiedUUID, arg), buttonLabel, 230, 115, false);	
								dialog.setTitle(Vsphere_popupDialogTitle);
								AttentionDialog.resizeDialog(dialog);
								dialog.setVisible(true);
								// Returns true after the notice, so validatePage still passes and
								// the wizard moves on. Only a PortalException makes this check
								// return false.
								return  true;
							}
						} 
					}
				
			}
		} catch (PortalException portalException) {
			setWaitCursor(false);
			setFooterText("");
			Debug.println(8,  "BAR.VsphereRestoreOptionsPanel-> Could not get VM List using UUID and displayName empty- " +portalException.getMessage(),true);
			return false;
		}
		
		return true;
	}
	
	@Override
	public Object getNextArgument() {
		
		// Type 3 leaves the stored overwrite flag untouched; initialize disables the overwrite box
		// for that type.
		if(vSphereRestoreWizardInfo.getRestoreFullVMType() != 3)
			vSphereRestoreWizardInfo.setOverWriteVM(overWriteVirtualMachineCheckBox.isSelected());
		vSphereRestoreWizardInfo.setPowerOnVM(powerOnVMAfterRestoreCheckBox.isSelected());
		vSphereRestoreWizardInfo.setremoveBackingInfo(removeBackingInfoCheckBox.isSelected());
		// Without bmrConfig, all standard options are saved. With bmrConfig set, only the subset
		// that initialize leaves visible is saved, and the system-disks box feeds both
		// setRestoreSystemDisksVolumes and setSystemOnly.
		if (vSphereRestoreWizardInfo.bmrConfig==null) {
			vSphereRestoreWizardInfo.setPerformIdentityRestore(performIdentityRestoreCheckBox.isSelected());
			vSphereRestoreWizardInfo.setRestoreInstanceUuid(restoreInstanceUuidCheckBox.isSelected());
			if (overrideDefaultPriority.isSelected()) {
				try
				{
					// The spinner value is cast to int. Any exception while reading it stores -1,
					// the same value stored when the override box is unticked.
					vSphereRestoreWizardInfo.setPriority((int)(jobPrioritySpinner.getCurrentValue()));
				}catch(Exception ex)
				{
					vSphereRestoreWizardInfo.setPriority(-1);
				}
			} else {
			    	vSphereRestoreWizardInfo.setPriority(-1);
			}
			vSphereRestoreWizardInfo.setStripNetworkInfo(stripNetworkCheckBox.isSelected());
			vSphereRestoreWizardInfo.setStripTagMetadata(stripTagMetadataCheckBox.isSelected());		
			vSphereRestoreWizardInfo.setCreateFlatDisks(isCreateFlatDiskCheckBoxSelected());
			vSphereRestoreWizardInfo.setCreateThinDisks(isCreateThinDiskCheckBoxSelected());
			vSphereRestoreWizardInfo.setCreateThickDisks(isCreateThickDiskCheckBoxSelected());
			vSphereRestoreWizardInfo.setRetainOrigHWVersion(retainOriginalHardwareVersionCheckBox.isSelected());
		} else {
			vSphereRestoreWizardInfo.setStripNetworkInfo(stripNetworkCheckBox.isSelected());
			vSphereRestoreWizardInfo.setRestoreSystemDisksVolumes(restoreSystemDisksVolumesOnlyCheckBox.isSelected());
			vSphereRestoreWizardInfo.setCreateThinDisks(isCreateThinDiskCheckBoxSelected());
			vSphereRestoreWizardInfo.setCreateThickDisks(isCreateThickDiskCheckBoxSelected());
			vSphereRestoreWizardInfo.setSystemOnly(restoreSystemDisksVolumesOnlyCheckBox.isSelected());
		}	
		// Per-disk rows are built only when one datastore serves all disks, and each row is given
		// the single destination datastore.
		if(vSphereRestoreWizardInfo.isUseDataStoreForAllVMDK()) {
			ArrayList fileDataStoreArray = new ArrayList();
		    	ESXServerInfo.ChildNode defaultDS = vSphereRestoreWizardInfo.getDestinationDataStore();
		    	if (vSphereRestoreWizardInfo.bmrConfig!=null) {
		    		List<String> disks = vSphereRestoreWizardInfo.bmrConfig.getStorageDestinationNames();
		    		// isSystemOnly was written a few lines above from the system-disks box, so
		    		// ticking it limits the rows to the system and boot disks.
		    		if (vSphereRestoreWizardInfo.isSystemOnly()) {
		    			disks = vSphereRestoreWizardInfo.bmrConfig.getSystemAndBootDisks();
		    		}	
		    		for (int i=0; i<disks.size(); i++) {
		    			VmdkTableRowData vmdkTableRowdata=new VmdkTableRowData(disks.get(i), defaultDS);
		    			// Each disk entry is split on colons. The first two fields are skipped,
		    			// the third becomes the disk size and the fourth the used space; for
		    			// example, "x:y:100:40" yields size "100" and used "40". StringTokenizer
		    			// drops empty fields, so an entry needs at least four non-empty fields, or
		    			// nextToken throws NoSuchElementException.
		    			StringTokenizer tokenizer = new StringTokenizer(disks.get(i),":");
		    			tokenizer.nextToken();
		    			tokenizer.nextToken();
		    			vmdkTableRowdata.setDiskSize(tokenizer.nextToken());
		    			vmdkTableRowdata.setDiskUsedSpace(tokenizer.nextToken());
		    			fileDataStoreArray.add(vmdkTableRowdata);
		    		}
		    		
		    	} else {
			    
			    	// Outside bmrConfig mode the rows come from the restore file list, keeping
			    	// only entries that isVMDKfile accepts, with each row carrying the file name,
			    	// display size and path.
			    	Vector rios = vSphereRestoreWizardInfo.getFileRios();
			    	for (int i = 0; i < rios.size(); i++) {
					RestoreInfoObject RIO = (RestoreInfoObject)rios.elementAt(i);							
									
					if (isVMDKfile(RIO)) {
						VmdkTableRowData vmdkTableRowdata=new VmdkTableRowData(RIO.m_fileName, RIO.m_displayFileSize.toString(),RIO.m_path,defaultDS);
						fileDataStoreArray.add(vmdkTableRowdata);
					}
			    	}
		    	}    
		    	// Replaces any array stored by an earlier pass, so going back and forward rebuilds
		    	// the rows from scratch.
		    	vSphereRestoreWizardInfo.setFileDataStoreArray(fileDataStoreArray);
		}
		return vSphereRestoreWizardInfo;
	}
	
	public boolean isCreateFlatDiskCheckBoxSelected() {
		// Each of these three getters returns false before the format panel has been built, so
		// they are safe to call early.
		if(flatProvisoningRadioButton != null)
			return flatProvisoningRadioButton.isSelected();	
		else
			return false;
	}
	
	public boolean isCreateThinDiskCheckBoxSelected() {
		if(thinProvisoningRadioButton != null)
			return thinProvisoningRadioButton.isSelected();
		else
			return false;
		
	}
	
	public boolean isCreateThickDiskCheckBoxSelected() {
		if(thickProvisoningRadioButton != null)
			return thickProvisoningRadioButton.isSelected();
		else
			return false;
		
	}
	
	/**
	 * Enables or disables the spinner and both of its labels together, so the priority row always
	 * looks uniformly active or inactive.
	 */
	private void setJobPriorityState( boolean flag )
	{
		jobPrioritySpinner.setEnabled( flag );
		jobLabel.setEnabled( flag );
		jobInfoLabel.setEnabled( flag );
	}

	@Override
	protected Component createMainPanel() {
		// Stacks the options panel, the format panel and an empty filler label in one column.
		JPanel panel = new JPanel(new GridBagLayout());
		Insets insets=new Insets(3,3,3,3);
		int gridY = 0;
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0f;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(getOptionsPanel(),gridBagConstraints);
		
		formatPanel = getFormatPanel();
		gridY++;
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0f;
		// The format panel and the filler below it both carry weighty 1.0, so any spare height is
		// shared between them instead of stretching the options panel.
		gridBagConstraints.weighty = 1.0f;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = insets;
		panel.add(formatPanel,gridBagConstraints);
		
		gridY++;
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0f;
		gridBagConstraints.weighty = 1.0f;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = insets;
		// An empty label whose only job is to absorb leftover vertical space and keep the content
		// pinned to the top.
		panel.add(new JLabel(),gridBagConstraints);
		return panel;		
	}

	private Component getOptionsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		Insets insets=new Insets(3,3,3,3);
	
		// Rows run from 0 to 10: identity, instance UUID, overwrite, backing info, strip network,
		// strip tags, power on, system disks, priority override, the priority row and hardware
		// version. Most rows span all three columns.
		int GridY=0;
		
		performIdentityRestoreCheckBox = new JVCheckBox(Vsphere_performIdentityRestoreLabel);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(performIdentityRestoreCheckBox,gridBagConstraints);
		GridY++;	
		restoreInstanceUuidCheckBox = new JVCheckBox(Vsphere_restoreInstanceUuidLabel);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(restoreInstanceUuidCheckBox,gridBagConstraints);
		GridY++;
		overWriteVirtualMachineCheckBox = new JVCheckBox(Vsphere_overWriteCheckBoxLabel);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx =1.0f;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(overWriteVirtualMachineCheckBox,gridBagConstraints);
		GridY++;
		removeBackingInfoCheckBox = new JVCheckBox(LAB_BACKINGDEVICE_RESTORE);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(removeBackingInfoCheckBox,gridBagConstraints);

		GridY++;
		stripNetworkCheckBox = new JVCheckBox( Vsphere_stripNetworkLabel );
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(stripNetworkCheckBox,gridBagConstraints);

		GridY++;
		stripTagMetadataCheckBox = new JVCheckBox( Vsphere_stripTagMetadataLabel );
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(stripTagMetadataCheckBox,gridBagConstraints);

		GridY++;
		
		powerOnVMAfterRestoreCheckBox = new JVCheckBox(Vsphere_powerOnVMAfterRestoreLabel);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.gridwidth =3;
		gridBagConstraints.weighty = 0.0f;
		gridBagConstraints.weightx = 0.0f;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(powerOnVMAfterRestoreCheckBox,gridBagConstraints);		

		GridY++;
		// Added for every mode, but initialize shows it only when bmrConfig is set.
		restoreSystemDisksVolumesOnlyCheckBox = new JVCheckBox(Vsphere_restoreSystemDisksVolumesOnlyLabel);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.gridwidth =3;
		gridBagConstraints.weighty = 0.0f;
		gridBagConstraints.weightx = 0.0f;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(restoreSystemDisksVolumesOnlyCheckBox,gridBagConstraints);	
		
		
		overrideDefaultPriority = new JVCheckBox( LAB_RESTORE_VSPHERE_JOB_PRIORITY_OVERRIDE );
		jobLabel = new JVLabel( LAB_RESTORE_HYPERV_SET_JOB_PRIORITY );
		jobInfoLabel = new JVLabel( LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO );
		jobLabel.setLabelFor( jobPrioritySpinner );
		// JVNumberSpinner constructor arguments are passed through as they stand; the initial
		// value shown is the one set further down.
		jobPrioritySpinner = new JVNumberSpinner(0,0,99999,1);
		jobPrioritySpinner.setFieldWidth(5);
		jobPrioritySpinner.setEmulateCommonNumberSpinner( true );
		jobPrioritySpinner.setPreferredSize( new Dimension(110,25) );

		// At this point the spinner exists, so the label is tied to the constructed component.
		jobLabel.setLabelFor( jobPrioritySpinner );
		// Ticking the override box enables the priority row, and unticking it disables the row
		// again.
		overrideDefaultPriority.addItemListener(new ItemListener(){
				@Override
				public void itemStateChanged(ItemEvent ie)
				{
					if(ie.getSource() == overrideDefaultPriority){
						if(overrideDefaultPriority.isSelected()){
							setJobPriorityState( true );
						}
						else
						{
							setJobPriorityState( false );
						}
					}
				}
		});

		// The priority row starts disabled to match the override box, which starts unticked.
		setJobPriorityState( false );

		// The spinner is preset to 90000. getNextArgument stores this value only when the override
		// box is ticked.
		jobPrioritySpinner.setValue(new Long(90000L));
		GridY++;
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 1.0f;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(overrideDefaultPriority, gridBagConstraints );

		GridY++;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weighty = 1.0f;
		// The 25-pixel left inset indents the priority label under the override checkbox. The
		// spinner and the info label follow in columns 1 and 2 without stretching.
		gridBagConstraints.insets = new Insets( 5, 25, 3, 3 );
		panel.add( jobLabel, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.weightx = 0.0f;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weighty = 1.0f;
		gridBagConstraints.insets = insets;
		panel.add( jobPrioritySpinner, gridBagConstraints );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.weightx = 0.0f;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weighty = 1.0f;
		gridBagConstraints.insets = insets;
		panel.add( jobInfoLabel, gridBagConstraints );
		
		retainOriginalHardwareVersionCheckBox = new JVCheckBox(Vsphere_RetainOriginalHWVersion);
		GridY++;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 1.0f;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Zero top and bottom insets pull this row closer to the priority row above it.
		gridBagConstraints.insets = new Insets(0, 3, 0, 3);
		panel.add(retainOriginalHardwareVersionCheckBox,gridBagConstraints);
		
		panel.setBorder(BorderFactory.createCompoundBorder(
							BorderFactory.createEmptyBorder(3, 3, 3, 3),
							BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),Vsphere_RestoreVirtualMachineOption)));
		return panel;
	}

	private JPanel getFormatPanel() {
		
		formatPanel = new JPanel(new GridBagLayout());
		Insets insets=new Insets(3,3,3,3);
		// One group for all four choices, so selecting one deselects the others. Original is
		// selected by default.
		ButtonGroup bg = new ButtonGroup();
		int gridY = 0;
		
		orignalProvisoningRadioButton = new JVRadioButton(Vsphere_createOriginalDiskLabel);
		bg.add(orignalProvisoningRadioButton);
		orignalProvisoningRadioButton.setSelected(true);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1.0f;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		formatPanel.add(orignalProvisoningRadioButton,gridBagConstraints);
		gridY++;
		orignalProvisoningMsg = new JVLabel(Vsphere_createOriginalDiskLabel_Info);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Each description label sits in the row below its radio button, indented 25 pixels.
		gridBagConstraints.insets = new Insets(3,25,3,3);
		formatPanel.add(orignalProvisoningMsg,gridBagConstraints);
		gridY++;
		flatProvisoningRadioButton = new JVRadioButton(Vsphere_createFlatDiskLabel);
		bg.add(flatProvisoningRadioButton);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		formatPanel.add(flatProvisoningRadioButton,gridBagConstraints);
		gridY++;
		flatProvisoningMsg = new JVLabel(Vsphere_createFlatDiskLabel_Info);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3,25,3,3);
		formatPanel.add(flatProvisoningMsg,gridBagConstraints);
		
		gridY++;
		thickProvisoningRadioButton = new JVRadioButton(Vsphere_createThickDiskLabel);
		bg.add(thickProvisoningRadioButton);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		formatPanel.add(thickProvisoningRadioButton,gridBagConstraints);
		gridY++;
		// Unlike the original and flat description labels, the thick and thin ones are locals, so
		// they stay visible in every mode.
		JVLabel thickProvisoningMsg = new JVLabel(Vsphere_createThickDiskLabel_Info);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3,25,3,3);
		formatPanel.add(thickProvisoningMsg,gridBagConstraints);
		
		gridY++;
		thinProvisoningRadioButton = new JVRadioButton(Vsphere_createThinDiskLabel);
		bg.add(thinProvisoningRadioButton);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0f;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		formatPanel.add(thinProvisoningRadioButton,gridBagConstraints);
		gridY++;
		JVLabel thinProvisoningMsg = new JVLabel(Vsphere_createThinDiskLabel_Info);
		gridBagConstraints = new GridBagConstraints();;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3,25,3,3);
		formatPanel.add(thinProvisoningMsg,gridBagConstraints);
		
		formatPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(3, 3, 3, 3),
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),Vsphere_RestoreVirtualMachineOption_FormatTitile)));
		return formatPanel;
	}
	
	
	
	/**
	 * This method will be invoked before this panel gets displayed.
	 * Generally the implementation of this method will init the panel
	 * from the passed object.
	 * @param _obj
	 */
	@Override
	public void initialize(Object _obj) {		
		
		// Resets the cancel button's text and re-enables it each time the page is shown.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		
		vSphereRestoreWizardInfo =(VsphereRestoreWizardInfo)_obj;	
		// Without bmrConfig, the first display only records the restore type. Later displays reset
		// every option to its default when the type has changed since the last visit.
		if (vSphereRestoreWizardInfo.bmrConfig==null) {
			if (firstTimeShown){
				previousSelectedVMOption= vSphereRestoreWizardInfo.getRestoreFullVMType();
			} else {
				if(previousSelectedVMOption != vSphereRestoreWizardInfo.getRestoreFullVMType()){
					stripNetworkCheckBox.setSelected (false);
					stripTagMetadataCheckBox.setSelected (false);
					overWriteVirtualMachineCheckBox.setSelected(false);
					performIdentityRestoreCheckBox.setSelected(false);		
					restoreInstanceUuidCheckBox.setSelected(false);
					removeBackingInfoCheckBox.setSelected(false);
					overrideDefaultPriority.setSelected( false );
					powerOnVMAfterRestoreCheckBox.setSelected(false);
					// Selecting the original button is enough to clear the others through the
					// ButtonGroup; the three explicit deselect calls leave that result unchanged.
					orignalProvisoningRadioButton.setSelected(true);
					flatProvisoningRadioButton.setSelected(false);
					thinProvisoningRadioButton.setSelected(false);
					thickProvisoningRadioButton.setSelected(false);
					retainOriginalHardwareVersionCheckBox.setSelected(false);
					previousSelectedVMOption= vSphereRestoreWizardInfo.getRestoreFullVMType();
				}
			}
			restoreSystemDisksVolumesOnlyCheckBox.setVisible(false);
			// The identity and instance UUID labels are filled with the BIOS UUID and instance
			// UUID only on the first display, because firstTimeShown is cleared at the end of this
			// method.
			if (firstTimeShown) {
				
				performIdentityRestoreCheckBox.setText(SharedUtil.format(Vsphere_performIdentityRestoreDescLabel, vSphereRestoreWizardInfo.getBiosUUID()));
				restoreInstanceUuidCheckBox.setText(SharedUtil.format(Vsphere_restoreInstanceUuidDescLabel, vSphereRestoreWizardInfo.getInstanceUUID()));
			}	
			
			boolean isDifferentialVM = false;
			boolean isvCloudToOriginal = false;
			boolean isvCloudToDifferential = false;
			if(vSphereRestoreWizardInfo.getRestoreFullVMType() == 2){
				isDifferentialVM = true;
			}
			if(vSphereRestoreWizardInfo.getRestoreFullVMType() == 3){
				isvCloudToOriginal = true;
			}
			if(vSphereRestoreWizardInfo.getRestoreFullVMType() == 4){
				isvCloudToDifferential = true;
			}
			
			stripNetworkCheckBox.setEnabled(true);
			stripTagMetadataCheckBox.setEnabled(true);
			
			// Strip tags is hidden unless the configuration enables tag associations, and this is
			// re-evaluated on every display.
			stripTagMetadataCheckBox.setVisible(false);

			if(NbjConfig.getInstance().enableStripTagAssociations()) {
				stripTagMetadataCheckBox.setVisible(true);
			}
			
			// Runs on every display, so retain hardware version is re-ticked for the types other
			// than 2 and 4 even if the user cleared it on an earlier visit.
			retainOriginalHardwareVersionCheckBox.setSelected(!isDifferentialVM && !isvCloudToDifferential);
			// for vCloud restores, identity restore is always selected and cannot be changed
			performIdentityRestoreCheckBox.setSelected(isvCloudToOriginal || isvCloudToDifferential);
			performIdentityRestoreCheckBox.setEnabled(!isvCloudToOriginal && !isvCloudToDifferential);
			// The instance UUID box is unticked on every display, whatever was chosen before.
			restoreInstanceUuidCheckBox.setSelected(false);
			String destinationVCenter = vSphereRestoreWizardInfo.getDestinationVC();
			// && binds tighter than ||, so the box is disabled in two cases: type 2 with no
			// destination vCenter, or any other type whose VM server type is the string "2".
			if(2 == vSphereRestoreWizardInfo.getRestoreFullVMType() && (destinationVCenter == null || destinationVCenter.trim().equals("")) ||
			   2 != vSphereRestoreWizardInfo.getRestoreFullVMType() && String.valueOf(2).equalsIgnoreCase(vSphereRestoreWizardInfo.getVmServerType()) ) {
				restoreInstanceUuidCheckBox.setEnabled(false);
			} else {	
				restoreInstanceUuidCheckBox.setEnabled(true);
			}
		if(isvCloudToOriginal) {
			overWriteVirtualMachineCheckBox.setEnabled(false);
			// For type 3 power on stays available unless the vApp already exists in the catalog as
			// a template.
			powerOnVMAfterRestoreCheckBox.setEnabled(!vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate());
		}
		
		if(isvCloudToDifferential) {
			// For type 4 overwrite is offered only when isEnableOverWriteVM is true. Otherwise it
			// is disabled and cleared, which also keeps doVMExistValidation from blocking on it.
			if (!vSphereRestoreWizardInfo.isEnableOverWriteVM()) {
				overWriteVirtualMachineCheckBox.setEnabled (false);
				overWriteVirtualMachineCheckBox.setSelected(false);
			} else {
				overWriteVirtualMachineCheckBox.setEnabled(true);
			}
			
			if (vSphereRestoreWizardInfo.isCreatevAppAsTemplate()) {
				powerOnVMAfterRestoreCheckBox.setEnabled(false);
				powerOnVMAfterRestoreCheckBox.setSelected(false);
			} else {
				powerOnVMAfterRestoreCheckBox.setEnabled(true);
			}
		}
		// A template value of "true", in any letter case, forces power on off and disabled, after
		// the vCloud rules above have run.
		if(vSphereRestoreWizardInfo.getTemplate() != null && vSphereRestoreWizardInfo.getTemplate().equalsIgnoreCase("true")) {
			powerOnVMAfterRestoreCheckBox.setEnabled(false);
			powerOnVMAfterRestoreCheckBox.setSelected(false);
		}
			
	} else {
	
		// With bmrConfig set, only overwrite, power on, strip network, system disks and the thick
		// and thin provisioning choices remain visible.
		stripTagMetadataCheckBox.setVisible(false);				
		performIdentityRestoreCheckBox.setVisible(false);
		restoreInstanceUuidCheckBox.setVisible(false);
		removeBackingInfoCheckBox.setVisible(false);
		overrideDefaultPriority.setVisible(false);
		jobLabel.setVisible(false);
		jobPrioritySpinner.setVisible(false);
		jobInfoLabel.setVisible(false);
		retainOriginalHardwareVersionCheckBox.setVisible(false);
		orignalProvisoningRadioButton.setVisible(false);
		flatProvisoningRadioButton.setVisible(false);
		orignalProvisoningMsg.setVisible(false);
		restoreSystemDisksVolumesOnlyCheckBox.setVisible(true);
		flatProvisoningMsg.setVisible(false);
		// This branch never records the type on the first display, so the initial -1 in
		// previousSelectedVMOption makes the first visit clear these four boxes and store the
		// current type.
		if(previousSelectedVMOption != vSphereRestoreWizardInfo.getRestoreFullVMType()){
			overWriteVirtualMachineCheckBox.setSelected(false);
			powerOnVMAfterRestoreCheckBox.setSelected(false);
			stripNetworkCheckBox.setSelected (false);
			restoreSystemDisksVolumesOnlyCheckBox.setSelected(false);
			previousSelectedVMOption= vSphereRestoreWizardInfo.getRestoreFullVMType();
		}
	
	}
	
	// Cleared after both branches, so the first-display steps above run only once per page
	// instance.
	setFirstTimeShown(false);			
	
	}
	
	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		// Built once and cached. The topic is chosen from bmrConfig at the first call, and later
		// calls return the same topic even if bmrConfig changes.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Client",null);
			if (vSphereRestoreWizardInfo.bmrConfig!=null){
				m_helpTopicInfo.helpTopic = "IDD_VM_CONVERSION_WIZARD_OPTIONS";
			} else {
				m_helpTopicInfo.helpTopic = "IDD_VSPHERE_OPTIONS_CONF";
			}
		}
		return m_helpTopicInfo;
	}
}
