package vrts.nbu.admin.policymgmt.common.node.model;

import java.net.InetAddress;

/**
 * Model interface for client node data.
 *
 */
public interface ClientNodeModel {
	/**
	 * @return - name of the client node
	 */
	public String getClientName();
	/**
	 * Set name of the client node
	 * @param clientName
	 */
	public void setClientName(String clientName);
	/**
	 * @return - returns the hardware type for the client node
	 */
	public String getHardware();
	/**
	 * Set the hardware type for the client node
	 * @param hardware
	 */
	public void setHardware(String hardware);
	/**
	 * @return - returns the operating system for the client node
	 */
	public String getOS();
	/**
	 * Set the operating system for the client node
	 * @param os
	 */
	public void setOS(String os);
	/**
	 * @return - return InetAddress for the client
	 */
	public InetAddress getClientInetAddress();

	/**
	 * Clone the model
	 * @return cloned object
	 */
	public Object clone();
	/**
	 * @return returns the resiliency set for the client
	 */
	public int getResiliency();
	/**
	 * @param resiliency - the resiliency for the client
	 */
	public void setResiliency(int resiliency);
}
