/*
 * Runs one host update on its own thread and reports to a HATListener when it ends. Only the
 * SET_HOST_INFO operation does any work; the event tells the listener which operations to carry
 * out next.
 */
package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.misc.adapter.HATEvent;
import vrts.nbu.admin.icache.misc.adapter.HATListener;
import vrts.nbu.admin.icache.misc.dto.HostInfo;

/**
 * 
 *  As the class name indicates,this is responsible in handling asynchronous
 * queries for a host.
 * 
 */
public final class HostAgentThread extends Thread 
{
  public static final int SET_HOST_INFO	= 1;
  public static final int REFRESH_INFO	= 2;
  
  private DeviceMgmtInf devMgmtInf_ = null;
  private HATListener   listener_ = null;
  private int operation_	= SET_HOST_INFO;

  private HostInfo hostInfo_ = null;
  private boolean refresh_ = false;
  

  public HostAgentThread(DeviceMgmtInf devInf, HATListener listener, 
	    			int operation ,HostInfo host, boolean refresh)
  {
    this.devMgmtInf_ = devInf;
    this.listener_ = listener;
    this.operation_ = operation;
    this.hostInfo_ = host;
    this.refresh_ = refresh;
  }
  
  
  /**
   * For any operation other than SET_HOST_INFO, run returns without calling the listener.
   */
  public void run() 
  {
  	boolean success;
  	
  	if(this.operation_ == SET_HOST_INFO)
  	{
  		success = devMgmtInf_.setCompleteHostInfo(hostInfo_.getHostname(),refresh_);
                
                // do the refresh stuff here
            int opToIssue = HostAgentThread.SET_HOST_INFO;   
  	    // opToIssue is a bit mask. It starts at 1 (SET_HOST_INFO) and becomes 3 (1 | 2, adding
  	    // REFRESH_INFO) only when the update succeeded and the host status is not 70.
  	    if(hostInfo_.getStatus() != 70 &&
              success)
  	    	    	opToIssue |= HostAgentThread.REFRESH_INFO;
      
  	    listener_.complete(new HATEvent(this, hostInfo_, opToIssue));
  	}
  	  	  	
  }
  
}
