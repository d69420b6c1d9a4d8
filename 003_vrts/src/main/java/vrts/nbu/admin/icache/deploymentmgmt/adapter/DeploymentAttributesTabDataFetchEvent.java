/*
 * Carries, as an event, the data fetched for a deployment attributes tab: package list, host
 * records, policy clients, deployment media server names, media server objects, trusted master
 * server names and an external CA usage value. Only the source is set at construction; the other
 * fields start as null, or 0 for the int, and are filled through setters before listeners read
 * them. Getters and setters hand over the same list and array references with no copying, so a
 * caller that changes a returned list changes the event's data.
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
	private String[] deploymentMediaServers;
	private ServerObjectInfo[] allMediaServers;
	private String[] allTrustedMasterServers;
	/**
	 * Stays 0 until setExternalCaUsage is called; the shown code gives its values no meaning.
	 */
	private int externalCaUsage;
	
	/**
	 * EventObject rejects a null source with IllegalArgumentException, so the event must be
	 * created with the object that fired it.
	 */
	public DeploymentAttributesTabDataFetchEvent(Object source) {
		super(source);
	}
	
	public List<DeploymentPackageInfo> getDeploymentPackageInfoList() {
		return deploymentPackageInfoList;
	}
	public void setDeploymentPackageInfoList(
			List<DeploymentPackageInfo> deploymentPackageInfoList) {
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

	public void setAllTrustedMasterServers(String[] allTrustedMasterServers){
		this.allTrustedMasterServers = allTrustedMasterServers;
	}
	public String[] getAllTrustedMasterServers(){
		return allTrustedMasterServers;
	}
	public int getExternalCaUsage(){
		return externalCaUsage;
	}
	public void setExternalCaUsage(int externalCaUsage){
		this.externalCaUsage = externalCaUsage;
	}
}
