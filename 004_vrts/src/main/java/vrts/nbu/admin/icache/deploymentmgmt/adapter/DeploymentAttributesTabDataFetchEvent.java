/*
 * Carries the results of the five attribute-tab fetches from
 * DeploymentAttributesTabDataFetchDelegate to its listener as one EventObject. The delegate fills
 * it through the setters after its fetches end, then passes it to backgroundTasksFinished together
 * with a separate array of exceptions. Values are stored by reference with no checks, so a getter
 * returns null for anything never set.
 */
package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import java.util.EventObject;
import java.util.List;

import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;

public class DeploymentAttributesTabDataFetchEvent extends EventObject {

	public static final long serialVersionUID = 1L;
	
	private List<DeploymentPackageInfo> deploymentPackageInfoList;
	private List<HostDBInfo> hostDBInfoList;
	private List<Client> policyClientsList;
	/**
	 * Names of media servers that passed the delegate's version filter.
	 */
	private String[] deploymentMediaServers;
	/**
	 * Server objects returned by the delegate's getServerObjects fetch.
	 */
	private ServerObjectInfo[] allMediaServers;

	public DeploymentAttributesTabDataFetchEvent(Object source) {
		super(source);
	}

	public List<DeploymentPackageInfo> getDeploymentPackageInfoList() {
		return deploymentPackageInfoList;
	}

	public void setDeploymentPackageInfoList(List<DeploymentPackageInfo> deploymentPackageInfoList) {
		this.deploymentPackageInfoList = deploymentPackageInfoList;
	}

	public List<HostDBInfo> getHostDBInfoList() {
		return hostDBInfoList;
	}

	public void setHostDBInfoList(List<HostDBInfo> hostDBInfoList) {
		this.hostDBInfoList = hostDBInfoList;
	}

	public List<Client> getPolicyClientsList() {
		return policyClientsList;
	}

	public void setPolicyClientsList(List<Client> policyClientsList) {
		this.policyClientsList = policyClientsList;
	}

	public String[] getDeploymentMediaServers() {
		return deploymentMediaServers;
	}

	public void setDeploymentMediaServers(String[] deploymentMediaServers) {
		this.deploymentMediaServers = deploymentMediaServers;
	}

	public ServerObjectInfo[] getAllMediaServers() {
		return allMediaServers;
	}

	public void setAllMediaServers(ServerObjectInfo[] allMediaServers) {
		this.allMediaServers = allMediaServers;
	}

}
