package vrts.nbu.admin.deploymentmgmt.common.node.model;

import java.net.InetAddress;

/**
 * Interface that defines the model for the Client node.
 *
 */
public interface ClientNodeModel {
	
	/**
	 * The name, hardware and OS can be read and written; the client address can only be read.
	 */
	public String getClientName();
    public void setClientName(String clientName) ;
    public String getHardware();
    public void setHardware(String hardware) ;
    public String getOS() ;
    public void setOS(String os);
    public InetAddress getClientInetAddress();

    /**
     * Clones this model.
     * 
     * @return a clone of this model.
     */
	public Object clone();
}
