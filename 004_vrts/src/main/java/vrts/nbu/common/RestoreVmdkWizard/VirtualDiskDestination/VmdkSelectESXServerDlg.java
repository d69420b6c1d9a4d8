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

/**
 * Construct a dialog to show the select ESX server
 */

public class VmdkSelectESXServerDlg extends SelectESXServerDlg
{
	/*
	 * Dialog Type: 1 = ESX server, 2 = folder, 3 = datastore, 4 = datastore with path
	 */
	private int dialogType = 0;
	/**
	 * Expected to be the RestoreVmdkWizard; every handler casts it to that type.
	 */
	private Dialog parent = null;
	/**
	 * When set, the current StorageDestinationPage's datastore is set back to this value on
	 * cancel.
	 */
	String datastoreValue = null;

	/**
	 * Constructor
	 *
	 * @param parent
	 *            parent frame for the dialog
	 * @param dialogTitle
	 *            title for the dialog
	 * @param dialogType
	 *            The dialog type
	 * @param argSupplier
	 *            The argument supplier
	 * @param vmProxyServer
	 *            The name of the VM Proxy
	 * @param virtualCenter
	 *            The name of the virtual center
	 * @param dataCenter
	 *            The name of the data center
	 * @param esxServer
	 *            The name of the ESX server
	 * @param masterServer
	 *            The name of the master server
	 */
	public VmdkSelectESXServerDlg(Dialog parent, String dialogTitle, int dialogType, UIArgumentSupplier argSupplier,
			String vmProxyServer, String virtualCenter, String dataCenter, String esxServer, String masterServer)
	{
		super(parent, dialogTitle, dialogType, argSupplier, vmProxyServer, virtualCenter, dataCenter, esxServer, masterServer);
		this.dialogType = dialogType;
		this.parent = parent;

	}

	public void setDatastoreValue(String datastore)
	{
		datastoreValue = datastore;
	}

	/**
	 * Handler for the cancel button event
	 */
	@Override
	protected void cancelButton_clicked()
	{
		super.cancelButton_clicked();

		// Requires the wizard's current panel to be a StorageDestinationPage.
		if (datastoreValue != null) {
			RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
			StorageDestinationPage panel = (StorageDestinationPage)v.getCurrentPanel();

			panel.setSelectedDataStore(datastoreValue);

		}
	}

	/**
	 * Handler for help button event
	 */
	@Override
	protected void helpButton_clicked()
	{
		// Types 3 and 4 share the datastore topic; unknown types fall back to the base dialog's
		// help.
		if (dialogType == 3 || dialogType == 4) {
			Util.showHelpTopic("Client", "IDD_VMDK_SELECT_DATASTORE", Util.getWindow(this));
		}
		else if (dialogType == 1) {
			Util.showHelpTopic("Client", "IDD_VMDK_SELECT_ESXSERVER", Util.getWindow(this));
		}
		else if (dialogType == 2) {
			Util.showHelpTopic("Client", "IDD_VMDK_SELECT_FOLDER", Util.getWindow(this));
		}
		else {
			super.helpButton_clicked();
		}
	}

	/**
	 * Handler for the OK button event
	 */
	@Override
	protected void okButton_clicked()
	{
		boolean retval = false;

		// Only the datastore types (3, 4) validate a typed destination path. A null path means
		// nothing was entered, and it passes.
		if ((dialogType != 3) && (dialogType != 4)) {
			retval = true;
		}
		else {
			RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
			StorageDestinationPage panel = (StorageDestinationPage)v.getCurrentPanel();

			String destpath = getDestinationPath();

			if (destpath != null) {
				retval = panel.validateDestinationPath(destpath);
			}
			else {
				retval = true;
			}
		}

		if (retval) {
			// Base selection validation runs only after the path check succeeds; on any failure
			// the dialog stays open.
			if (super.validateSelection()) {

				if (dialogType == 1) {
					RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
					VirtualDiskDestinationPage panel = (VirtualDiskDestinationPage)v.getCurrentPanel();

					// The server and cluster flag are set before populateResourcePool, so the
					// fetch uses the newly chosen server.
					panel.setTempEsxServerName(getSelectedEsxServer());
					panel.setRestoreToCluster(getRestoreToCluster());
					panel.populateResourcePool();
					panel.setTempFolder("None");
					panel.setTempDataCenterName(getSelectedDataCenter());
					panel.enableFolderButton(true);
				}

				else if (dialogType == 2) {
					RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
					VirtualDiskDestinationPage panel = (VirtualDiskDestinationPage)v.getCurrentPanel();

					panel.setTempFolder(getSelectedFolderPath());
				}

				else if ((dialogType == 3)
						|| (dialogType == 4)) {
					RestoreVmdkWizard v = (RestoreVmdkWizard)parent;
					StorageDestinationPage panel = (StorageDestinationPage)v.getCurrentPanel();

					ESXServerInfo.ChildNode node = getSelectedDataStoreOrCluster();
					String datastore = node.toString();
					StringBuilder path = new StringBuilder();

					String destpath = getDestinationPath();

					// A type 4 dialog with a path produces "[datastore] path"; for example, ds1
					// and vm/disk give "[ds1] vm/disk". An empty path falls through to the node
					// handling.
					if (dialogType == 4 && (destpath != null && !destpath.isEmpty())) {
						path.append("[");
						path.append(datastore);
						path.append("] ");
						path.append(destpath);
						panel.setSelectedDataStore(path.toString());
					}
					else if (node instanceof DataStore || node instanceof StoragePodChildNode) {
						panel.setSelectedDataStore(node);
					}
				}

				dispose();
			}
		}
	}

}
