package vrts.nbu.admin.policymgmt.common.node.model;

import java.net.InetAddress;

import vrts.nbu.admin.icache.misc.dto.ClientInfo;

/**
 * ClientNodeModel implementation that uses a ClientInfo DTO object.
 *
 */
public class ClientNodeInfoModel implements ClientNodeModel, Cloneable {

	/**
	 * Never null: both constructors substitute an empty-named ClientInfo for null and setInfo
	 * rejects null, so the delegating methods below use it without checks.
	 */
	private ClientInfo info_;
	
	/**
	 * Default constructor.
	 */
	public ClientNodeInfoModel() {
		this(null);
	}
	
	/**
	 * Constructor that takes the ClientInfo DTO object as 
	 * a parameter.
	 * @param info - the ClientInfo DTO object that this model 
	 * will use.
	 */
	public ClientNodeInfoModel(ClientInfo info) {

		if(info == null)
			info_ = new ClientInfo(""); //$NON-NLS-1$
		else 
			info_ = info;
	}

	/**
	 * @return - returns the ClientInfo DTO object.
	 */
	public ClientInfo getInfo() {
		return info_;
	}

	/**
	 * Sets the ClientInfo DTO object to use.
	 * @param info - the ClientInfo DTO object to use.
	 */
	public void setInfo(ClientInfo info) {
		// Rejecting null here keeps the never-null rule that every getter and setter depends on.
		if(info == null)
			throw new NullPointerException("ClientInfo cannot be null for " //$NON-NLS-1$
					+ " the model"); //$NON-NLS-1$
		else
			info_ = info;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#getClientName()
	 */
	public String getClientName() {
		return info_.getClientName();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#
	 *      setClientName(java.lang.String)
	 */
	public void setClientName(String clientName) {
		info_.setClientName(clientName);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#
	 *      getHardware()
	 */
	public String getHardware() {
		return info_.getHardware();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#
	 *      setHardware(java.lang.String)
	 */
	public void setHardware(String hardware) {
		info_.setHardware(hardware);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#getOS()
	 */
	public String getOS() {
		return info_.getOS();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#
	 *      setOS(java.lang.String)
	 */
	public void setOS(String os) {
		info_.setOS(os);
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#getClientInetAddress()
	 */
	public InetAddress getClientInetAddress() {
		return info_.getClientInetAddress();
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#
	 *      clone()
	 */
	public Object clone() {

		ClientNodeInfoModel	newModel  = null;

		try{
			// This is a shallow copy, so the new model still points at this model's info_ until
			// setInfo below replaces it. The class implements Cloneable, so the catch runs only if
			// that is removed.
			newModel = (ClientNodeInfoModel)super.clone();
		}
		catch(CloneNotSupportedException ex) {
			newModel = new ClientNodeInfoModel();
		}
		// Give the copy its own DTO; otherwise edits through either model would change both.
		ClientInfo newInfo = (ClientInfo)this.info_.clone();
		newModel.setInfo(newInfo);
		return newModel;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#getResiliency()
	 */
	public int getResiliency() {
		return info_.getResiliency();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel#setResiliency(int)
	 */
	public void setResiliency(int resiliency) {
		info_.setResiliency(resiliency);	
	}
}
