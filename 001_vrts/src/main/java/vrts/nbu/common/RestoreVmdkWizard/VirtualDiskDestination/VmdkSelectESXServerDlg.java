/*
 * Adapts SelectESXServerDlg to the VMDK restore wizard. The help topic is chosen from dialogType,
 * and on OK the selection is written into the wizard's current page. Types 1 and 2 set the ESX
 * server or folder on VirtualDiskDestinationPage, and types 3 and 4 validate and set the datastore
 * on StorageDestinationPage. The parent is cast to RestoreVmdkWizard and its current panel to the
 * page that matches the type, so the dialog must be opened from that page.
 */
package vrts.nbu.common.RestoreVmdkWizard.VirtualDiskDestination;

import java.awt.Dialog;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.StoragePodChildNode;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizard;
import vrts.nbu.common.RestoreVmdkWizard.StorageDestination.StorageDestinationPage;
import vrts.nbu.common.vsphereRestoreWizard.SelectESXServerDlg;

public class VmdkSelectESXServerDlg  extends SelectESXServerDlg{

	private int dialogType = 0;
	private Dialog parent = null;
	/**
	 * Datastore text put back on the storage page when the dialog is cancelled; if it is null,
	 * cancel leaves the page unchanged.
	 */
	String datastoreValue = null;

	public VmdkSelectESXServerDlg(Dialog parent, String dialogTitle, int dialogType, UIArgumentSupplier argSupplier,
			String vmProxyServer, String virtualCenter, String dataCenter,
			String esxServer, String masterServer) {
		super(parent, dialogTitle, dialogType, argSupplier, vmProxyServer, virtualCenter, dataCenter, esxServer,
				masterServer);
		this.dialogType = dialogType;
		this.parent = parent;
	}
	
	public void setDatastoreValue(String datastore) {
		this.datastoreValue = datastore;
	}
	
	protected void cancelButton_clicked() {
		super.cancelButton_clicked();
		if(datastoreValue != null){
        RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
        StorageDestinationPage panel = (StorageDestinationPage)v.getCurrentPanel();
		panel.setSelectedDataStore(datastoreValue);
		}
	}

	/**
	 * Types 3 and 4 show the datastore topic, 1 the ESX server topic and 2 the folder topic. Any
	 * other type uses the base dialog's help.
	 */
	protected void helpButton_clicked() {

		// Provide help
		if ( (dialogType == 3) || (dialogType == 4) ) {
			Util.showHelpTopic("Client", "IDD_VMDK_SELECT_DATASTORE",
					Util.getWindow(VmdkSelectESXServerDlg.this));
		}
		else if (dialogType == 1) {
			Util.showHelpTopic("Client", "IDD_VMDK_SELECT_ESXSERVER",
					Util.getWindow(VmdkSelectESXServerDlg.this));
		}
		else if (dialogType == 2) {
			Util.showHelpTopic("Client", "IDD_VMDK_SELECT_FOLDER",
					Util.getWindow(VmdkSelectESXServerDlg.this));
		}
		else {
			super.helpButton_clicked();
		}
		
	}

	protected void okButton_clicked() {
		boolean retval = false;
		
		// For the datastore types, a non-null destination path must pass the page's validation,
		// and a null path counts as valid. The base validateSelection must also pass, otherwise
		// the dialog stays open.
		if ((dialogType == 3) || (dialogType == 4)) {
			RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
			StorageDestinationPage panel = (StorageDestinationPage)v.getCurrentPanel(); 
			String destpath = this.getDestinationPath();
			
			if (destpath != null) {
				retval = panel.validateDestinationPath(destpath);
			}
			else {
				retval = true;
			}
		}
		else {
			retval = true;
		}
		
		if (retval && super.validateSelection()) {
			
			if (dialogType == 1) {				
				RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
				VirtualDiskDestinationPage panel = (VirtualDiskDestinationPage)v.getCurrentPanel(); 
				panel.setTempEsxServerName(this.getSelectedEsxServer());
				// The ESX name is set before the pools are repopulated, which uses that name. Then
				// the folder is reset to "None", the data center is set and the folder button is
				// enabled.
				panel.populateResourcePool();
				panel.setTempFolder("None");			
				panel.setTempDataCenterName(this.getSelectedDataCenter());
				panel.enableFolderButton(true);
			}
			else if (dialogType == 2){
				RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
				VirtualDiskDestinationPage panel = (VirtualDiskDestinationPage)v.getCurrentPanel(); 
				panel.setTempFolder(this.getSelectedFolderPath());		
			}
			else if ((dialogType == 3) || (dialogType == 4)){
				RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
				StorageDestinationPage panel = (StorageDestinationPage)v.getCurrentPanel(); 

				ESXServerInfo.ChildNode node = this.getSelectedDataStoreOrCluster();
				String datastore = node.toString();
				StringBuilder path = new StringBuilder();

				String destpath = this.getDestinationPath();

				// For example, type 4 with datastore "ds1" and path "vm/disk" sets "[ds1]
				// vm/disk". Otherwise the node object itself is passed, but only if it is a
				// DataStore or StoragePodChildNode; any other node sets nothing.
				if ((dialogType == 4) && destpath != null && !destpath.isEmpty()) {
					path.append("[");
					path.append(datastore);
					path.append("] ");
					path.append(destpath);

					panel.setSelectedDataStore(path.toString());							
				}else if (node instanceof DataStore || node instanceof StoragePodChildNode) {
					panel.setSelectedDataStore(node);						
				}
			}
			// The dialog closes only after both validations pass.
			dispose();
		}
	}
}
