package vrts.nbu.admin.deploymentmgmt.common.node.model;

import java.net.InetAddress;

import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.shared.utilities.Debug;

/**
 * Model that uses the {@link vrts.nbu.admin.icache.misc.dto.ClientInfo} for storing data.
 *
 * @see vrts.nbu.admin.icache.misc.dto.ClientInfo
 */
public class ClientNodeInfoModel implements ClientNodeModel, Cloneable {
	/**
	 * All client accessors delegate to this object. It is never null, since both constructors and
	 * setInfo enforce that.
	 */
	private ClientInfo info_;
	
    /**
     * Creates a ClientNodeInfoModel that uses a new {@link vrts.nbu.admin.icache.misc.dto.ClientInfo} 
     * object for storage. 
     */
    public ClientNodeInfoModel() {
    	this(null);
    }

    /**
     * Creates a ClientNodeInfoModel that uses the supplied {@link vrts.nbu.admin.icache.misc.dto.ClientInfo} 
     * object for storage.
     * 
     * @param info the {@link vrts.nbu.admin.icache.misc.dto.ClientInfo} object to use for storage.
     *             If null then a new {@link vrts.nbu.admin.icache.misc.dto.ClientInfo} object will be 
     *             used for storage.
     */
    public ClientNodeInfoModel(ClientInfo info) {
    	// A null argument gets a fresh ClientInfo, so the delegating accessors never see null.
    	if (info == null) {
    		info_ = new ClientInfo("");
    	}
    	else {
    		info_ = info;
    	}
    }

    /**
     * Gets the underlying storage of this ClientNodeInfoModel.
     * 
     * @return the {@link vrts.nbu.admin.icache.misc.dto.ClientInfo} object used by this model for storage.
     */
    public ClientInfo getInfo() {
    	// Returns the live storage object; edits to it are seen by this model.
    	return info_;
    }

    /**
     * Sets the underlying storage of this ClientNodeInfoModel.
     * 
     * @param info the {@link vrts.nbu.admin.icache.misc.dto.ClientInfo} object to use for storage.
     */
    public void setInfo(ClientInfo info) {
    	// Rejecting null preserves the non-null invariant every accessor depends on.
    	if (info == null) {
    		throw new NullPointerException("ClientInfo cannot be null for  the model");
    	}
    	info_ = info;
    }

    @Override
	public String getClientName() {
		return info_.getClientName();
	}

    @Override
	public void setClientName(String clientName) {
		info_.setClientName(clientName);
	}

    @Override
	public String getHardware() {
		return info_.getHardware();
	}

    @Override
	public void setHardware(String hardware) {
		info_.setHardware(hardware);
	}

    @Override
	public String getOS() {
		return info_.getOS();
	}

    @Override
	public void setOS(String os) {
		info_.setOS(os);
	}

    /**
     * The address is read-only here; neither this class nor its interface offers a setter.
     */
    @Override
	public InetAddress getClientInetAddress() {
		return info_.getClientInetAddress();
	}

    @Override
	public Object clone() {
		ClientNodeInfoModel newModel;
		
		try {
			// The class is Cloneable, so this cast of super.clone() succeeds. The catch branch is
			// only a fallback that builds an empty model.
			newModel = (ClientNodeInfoModel)super.clone();
		}
		catch (CloneNotSupportedException e) {
			Debug.println(e.getLocalizedMessage());
			newModel = new ClientNodeInfoModel();
		}
		
		// super.clone left the copy pointing at this model's ClientInfo. Swapping in info_.clone()
		// keeps the two models from sharing storage.
		ClientInfo newInfo = (ClientInfo)info_.clone();
		newModel.setInfo(newInfo);
		
		return newModel;
	}
}
