package vrts.nbu.admin.icache.deploymentmgmt.listener;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentAttributesTabDataFetchEvent;

/**
 * Callback for a background fetch of deployment attribute tab data. It reports completion with the
 * event and any warnings or errors, a timeout, or the index of the preferred media server.
 */
public interface IDeploymentAttributesTabDataListener
{
	/** 
     * Invoked to notify the listener that for problem free execution of tasks in background  
     * 
     * @param event
     *         an object of DeploymentAttributesTabDataFetchEvent
     * @param exceptions
     * 			Array of exceptions which can be Warnings or Errors
     */
	void backgroundTasksFinished(DeploymentAttributesTabDataFetchEvent event, PortalExceptionEvent[] exceptions);
	
	/** 
     * Invoked to notify the listener that for execution of tasks in background exceeded the timeout period  
     * 
     */
	void timedOutError();

	/**
	 * Invoked to notify the listener that the preferred media server is found
	 * 
	 * @param index preferred media server index
	 */
	void mediaServerFound(int index);
}
