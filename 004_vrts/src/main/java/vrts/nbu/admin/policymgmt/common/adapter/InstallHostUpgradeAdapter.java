/*
 * Handles the install-software command for a host upgrade by opening a deployment dialog for the
 * selected clients. Only the first selected node is examined. A single client gets one set of
 * config arguments, and a client collection gets one set per child client. A cached single client
 * is first added to EMM. Nothing happens unless the consumer's view is a UIComponent.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.config.ConfigArgsSupplier;
import vrts.nbu.admin.deploymentmgmt.HostDeploymentDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * This adapter is responsible for initiating an installation remotely on
 * another client.
 * @see vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter
 */
public class InstallHostUpgradeAdapter extends OperationAdapter 
	implements LocalizedString {
	
	/**
	 * Parent window of the consumer's view, refreshed on each command and used to show the wait
	 * cursor.
	 */
	Window parentWindow = null;
	ServerPortal serverPortal;

	public InstallHostUpgradeAdapter(OperationConsumer consumer) {
		// Uses the same button and command keys that InstallSoftwareAdapter passes to
		// OperationAdapter.
		super(INSTALL_SOFTWARE_BUTTON, INSTALL_SOFTWARE, consumer);
	}

	@Override
	public void processCommand(ActionEvent e) {
	
		if( consumer.getView() instanceof UIComponent ) {
			parentWindow = consumer.getView().getParentWindow();
                        
			BackupPolicyNode[] nodes = 
				consumer.getOperationNodes(e, INSTALL_SOFTWARE);
			
			// A null or empty selection does nothing.
			if (nodes != null && nodes.length > 0 ) {
				if(nodes[0] instanceof ClientNode && 
						BackupPolicyManagerHelper.INSTANCE.isClientCached
						(nodes[0].getClassName(),
								((ClientNodeInfoModel)((ClientNode)nodes[0]).
										getModel()).getInfo())){
					// If adding the cached client to EMM fails, the error is shown and the command
					// ends before any dialog opens.
					try {
						BackupPolicyManagerHelper.INSTANCE.
							addClientToEmm(nodes[0].getAttributes());
					} catch (PortalException ex) {
						ErrorDisplayUtil.showErrorMessage(consumer.getView(),
								ex.getLocalizedMessage());
						ex.printStackTrace();
						return;
					}
				}
			 if( nodes[0] instanceof ClientNode ) {
				 	
				 	// The wait cursor covers only the building of arguments and is restored before
				 	// the dialog is created.
				 	parentWindow.setCursor(Cursor.getPredefinedCursor(
	                        Cursor.WAIT_CURSOR));
				 	ClientNode cnode = (ClientNode)nodes[0];
				 	ClientInfo clinfo = 
				 		((ClientNodeInfoModel)cnode.getModel()).getInfo();
				 	// A one-element array, because the dialog is given an array of argument
				 	// suppliers, here for the single client.
				 	Object [] cfgobj = new Object[1];
					ConfigArgsSupplier cag = new ConfigArgsSupplier
						(clinfo.getClientName(),clinfo.getHardware(),
								clinfo.getOS());
					cag.setOS(clinfo.getOS());
				 	cag.setNBVersion(clinfo.getNBUVersion());
					cfgobj[0] = cag;
			        parentWindow.setCursor(Cursor.getPredefinedCursor(
			                        Cursor.DEFAULT_CURSOR));

			        new HostDeploymentDialog(consumer.getView().getUIArgumentSupplier(),
			                cfgobj);
				 	
	            }
			 if( nodes[0] instanceof ClientCollection ) {
				 parentWindow.setCursor(Cursor.getPredefinedCursor(
                 Cursor.WAIT_CURSOR));
				 ClientCollection ccol = (ClientCollection)nodes[0];
				 Vector<ClientNode> clients = ccol.getChildVector();
				 // One supplier per child client, in child order; an empty collection gives an
				 // empty array.
				 Object [] cfgobj = new Object[clients.size()];
				 for ( int i=0; i < clients.size(); i ++  ) {
					ClientNode cnode = (ClientNode)clients.elementAt(i);
					ClientInfo clinfo = 
						((ClientNodeInfoModel)cnode.getModel()).getInfo();
					ConfigArgsSupplier cag = new ConfigArgsSupplier 
						(clinfo.getClientName(),clinfo.getHardware(),
								clinfo.getOS());
					cag.setOS(clinfo.getOS());
					cag.setNBVersion(clinfo.getNBUVersion());
					cfgobj[i] = cag;
				 }
				 parentWindow.setCursor(Cursor.getPredefinedCursor(
	                        Cursor.DEFAULT_CURSOR));
				 // For a collection, the dialog opens only when feature 1 is enabled for the
				 // current server name; otherwise the arguments are built and discarded.
				 if ( FeatureToggle.isFeatureEnabled ( 
	                       1, 
	                       consumer.getView().getUIArgumentSupplier().getServerName() ) )
					 new HostDeploymentDialog(consumer.getView().getUIArgumentSupplier(),
							 cfgobj);
			 }
			}
           
		}
	}

}
