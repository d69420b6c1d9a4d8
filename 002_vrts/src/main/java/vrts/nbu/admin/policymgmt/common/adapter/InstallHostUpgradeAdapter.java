/*
 * Handles the install-software command for the selected policy nodes. For each client node it
 * registers cached clients and builds a ConfigArgsSupplier from the client's name, hardware and
 * OS. processHosts then uses the server portal to look up each host's release and host type,
 * validates the hosts it resolved, and opens the deployment dialog. When the first selected node
 * is a client collection, its child clients are used instead, and that branch runs only if a
 * feature toggle check against the server name passes.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.DeploymentHostValidation;
import vrts.nbu.admin.config.ConfigArgsSupplier;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.HostDeploymentDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class InstallHostUpgradeAdapter extends OperationAdapter
		implements LocalizedString, LocalizedConstants {

	/**
	 * Window of the current view, reassigned on every processCommand and used to switch between
	 * the wait and default cursors while host arguments are built.
	 */
	Window				parentWindow = null ;
	/**
	 * Constructor
	 * 
	 * @param consumer the consumer to which this action adapter belongs
	 */
	public InstallHostUpgradeAdapter( OperationConsumer consumer ) {
		super( INSTALL_SOFTWARE_BUTTON, INSTALL_SOFTWARE, consumer );
	}

	/**
	 * Process a command.
	 * 
	 * @param e the event to process
	 */

	public void processCommand( ActionEvent e ) {
		// Views that are not UIComponents get no action, since the argument supplier, portal and
		// window all come from the view.
		if (consumer.getView() instanceof UIComponent) {

			UIArgumentSupplier uiArgumentSupplier = consumer.getView()
					.getUIArgumentSupplier();

			ServerPortal serverPortal = PortalControl
					.getServerPortal(uiArgumentSupplier);

			parentWindow = consumer.getView().getParentWindow() ;

			BackupPolicyNode nodes[] = consumer.getOperationNodes( e,
					INSTALL_SOFTWARE );

			if ( nodes != null ) {
				int selectedClients = nodes.length;
				// Indexed like nodes, so a node that is not a ClientNode leaves a null slot. For
				// example, selecting client, policy, client gives [cag, null, cag], and
				// processHosts reports host-not-found for index 1.
				Object cfg_obj[] = new Object[selectedClients];
				for ( int i = 0; i < selectedClients; i++ ) {
					// Add Client
					if (nodes[i] instanceof ClientNode && BackupPolicyManagerHelper.INSTANCE.isClientCached(nodes[i]
                            .getClassName(), ((ClientNodeInfoModel)((ClientNode)nodes[i]).getModel()).getInfo()) ) {
						
						// A portal failure here ends the whole command once the error is shown, so
						// later nodes are not processed and no dialog opens.
						try {
							BackupPolicyManagerHelper.INSTANCE.addClientToEmm(nodes[i].getAttributes());	
						} catch (PortalException ex) {
							ErrorDisplayUtil.showErrorMessage(consumer.getView(),
									ex.getLocalizedMessage());
							ex.printStackTrace() ;
							return ;
						}
					}
					
					if ( nodes[i] instanceof ClientNode ) {
						parentWindow.setCursor(Cursor
								.getPredefinedCursor(Cursor.WAIT_CURSOR));
						ClientInfo clinfo = ((ClientNodeInfoModel) ((ClientNode) nodes[i])
								.getModel()).getInfo();
						ConfigArgsSupplier cag = new ConfigArgsSupplier(
								clinfo.getClientName(),
								clinfo.getHardware(), clinfo.getOS());
						cag.setOS(clinfo.getOS());
						cfg_obj[i] = (Object) cag;
					}
				}
				parentWindow.setCursor(Cursor
						.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

				// Runs even when no slot was filled, unless the first selected node is a
				// collection, which is handled below.
				if (!(nodes[0] instanceof ClientCollection)) {
					processHosts(uiArgumentSupplier, serverPortal, cfg_obj) ;
				} else {

					parentWindow.setCursor(Cursor
							.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// Only the first selected node is expanded in this branch; any other selected
					// nodes are ignored.
					ClientCollection ccol = (ClientCollection) nodes[0];
					Vector<ClientNode> clients = ccol.getChildVector();
					Object cfgobj[] = new Object[clients.size()];
					for ( int i = 0; i < clients.size(); i++ ) {
						ClientNode cnode = (ClientNode) clients
								.elementAt(i);
						ClientInfo clinfo = ((ClientNodeInfoModel) cnode
								.getModel()).getInfo();

						ConfigArgsSupplier cag = new ConfigArgsSupplier(
								clinfo.getClientName(),
								clinfo.getHardware(), clinfo.getOS());
						cag.setOS(clinfo.getOS());
						cfgobj[i] = (Object) cag;

					}
					parentWindow.setCursor(Cursor
							.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					// If this check fails for the connected server, the collection's arguments are
					// built but nothing is opened.
					if (FeatureToggle.isFeatureEnabled(
							1,
							uiArgumentSupplier.getServerName())) {
	
					processHosts(uiArgumentSupplier, serverPortal, cfgobj) ;
							
					}
				}
			}
		}
	}




	/**
	 * Fills in each host argument in place and adds to cargList only the hosts whose info came
	 * back. Validation runs over that list, but the dialog still receives the whole host_obj
	 * array, including entries whose lookup failed.
	 */
	private void processHosts(UIArgumentSupplier uiArgumentSupplier, ServerPortal serverPortal, Object[] host_obj) {

    	List<ConfigArgsSupplier> cargList = new ArrayList<ConfigArgsSupplier>();
    	
		for (int idx = 0; idx < host_obj.length; idx++) {		
			if (host_obj[idx] instanceof ConfigArgsSupplier) {
				ConfigArgsSupplier carg = (ConfigArgsSupplier)host_obj[idx];
				String hostName = carg.getHostName().toString();
				// Hosts with an empty name are skipped without any message and stay out of the
				// validation list.
				if (hostName != null && hostName.length() > 0) {
					HostGenderInfo hostGenderInfo = null;
					try {
						hostGenderInfo = serverPortal.getHostGenderPortal()
							.getHostGenderInfo(hostName, true);
						// A null reply shows an error but the loop goes on; this host is left out
						// of cargList.
						if (hostGenderInfo == null) {
							ErrorDisplayUtil.showErrorMessage(consumer.getView(),
								ERROR_HostGenderInfoFetch);
						} else {	
							carg.setNBVersion(hostGenderInfo.getReleaseString());
							// host type codes: 0 master, 1 media, 2 client
							if (hostGenderInfo.getHostType() == 0)
								carg.setHostType(vrts.nbe.LocalizedConstants.LB_Master_Server);
							else if (hostGenderInfo.getHostType() == 1)
								carg.setHostType(vrts.nbe.LocalizedConstants.LB_Media_Server);
							else if (hostGenderInfo.getHostType() == 2)
								carg.setHostType(vrts.nbe.LocalizedConstants.LB_Client);
							
							// A host type outside the three codes leaves the type unset, but the
							// host is still added.
							cargList.add(carg);							
						}
					} catch (PortalException portalexception) {
						ErrorDisplayUtil.showErrorMessage( consumer.getView(),
								portalexception.getLocalizedMessage());
						portalexception.printStackTrace();
						// Returning here skips validation and the dialog for every host, including
						// those already resolved.
						return ;
						
					}					
				}		
			} else {
				ErrorDisplayUtil.showErrorMessage( consumer.getView(), ERROR_HostNameNotFound);
			}

		}
		// The dialog is created only when validation accepts the resolved hosts.
		if (DeploymentHostValidation.validateDeploymentHosts(cargList)) {
			new HostDeploymentDialog(uiArgumentSupplier, host_obj);
		}
	}
}
