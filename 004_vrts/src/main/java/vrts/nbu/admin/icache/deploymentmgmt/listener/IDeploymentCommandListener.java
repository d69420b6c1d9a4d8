package vrts.nbu.admin.icache.deploymentmgmt.listener;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * This class defines tasks are to be done before/after executing the deployment command
 */

public interface IDeploymentCommandListener
{
	/** 
     * Invoked to notify the listener that for problem free execution of tasks in background  
     * 
     * @param exceptions
     * 			Array of exceptions which can be Warnings or Errors
     */
	void backgroundTasksFinished(PortalExceptionEvent[] exceptions);
	
	/** 
     * Invoked to notify the listener that for execution of tasks in background exceeded the timeout period  
     * 
     */
	void timedOutError();
}
