package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.deploymentmgmt.listener.IDeploymentAttributesTabDataListener;

/**
 * Both methods return nothing. Results, timeouts and the preferred media server index are
 * delivered only through the supplied listener.
 */
public interface IDeploymentAttributesTabDataFetchDelegate
{
	/**
	 * Invokes all the data invoking methods of respective class to get powertitle installation package schedule detail
	 * 
	 * @param deploymentAttributesTabDataListener
	 * 		an object of IDeploymentAttributesTabDataListener
	 * 
	 */
	void getData(IDeploymentAttributesTabDataListener deploymentAttributesTabDataListener);

	/**
	 * Look for the preferred media server from the media server list  
	 * 
	 * @param mediaServerList A list of media servers
	 * 
	 */
	void findMediaServerFromList(String finalMediaServerList, List<String> mediaServerList,
			IDeploymentAttributesTabDataListener deploymentAttributesTabDataListener);
}
