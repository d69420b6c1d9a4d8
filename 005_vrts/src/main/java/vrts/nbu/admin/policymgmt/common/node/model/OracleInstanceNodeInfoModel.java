package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;

/**
 * OracleInstanceNodeModel implementation that uses an OracleInstanceInfo DTO object.
 *
 */
public class OracleInstanceNodeInfoModel implements OracleInstanceNodeModel, Cloneable {

	/**
	 * Never null: the constructor falls back to a new OracleInstanceInfo and setInfo rejects null.
	 */
	private OracleInstanceInfo info_;
	
	/**
	 * Default constructor.
	 */
	public OracleInstanceNodeInfoModel() {
		this(null);
	}
	
	/**
	 * Constructor that takes the OracleInstanceInfo DTO object as 
	 * a parameter.
	 * @param info - the OracleInstanceInfo DTO object that this model 
	 * will use.
	 */
	public OracleInstanceNodeInfoModel(OracleInstanceInfo info) {

		if(info == null)
			info_ = new OracleInstanceInfo();
		else 
			info_ = info;
	}

	/**
	 * @return - returns the OracleInstanceInfo DTO object.
	 */
	public OracleInstanceInfo getInfo() {
		return info_;
	}

	/**
	 * Sets the OracleInstanceInfo DTO object to use.
	 * @param info - the OracleInstanceInfo DTO object to use.
	 */
	public void setInfo(OracleInstanceInfo info) {
		if(info == null)
			throw new NullPointerException("OracleInstanceInfo " //$NON-NLS-1$
					+ "cannot be null for  the model"); //$NON-NLS-1$
		else
			info_ = info;
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getInstanceName()
	 */
	public String getInstanceName() {
		return info_.getInstanceName();
	}
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setInstanceName()
	 */
	public void setInstanceName(String instanceName) {
		info_.setInstanceName(instanceName);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getState()
	 */
	public String getState() {
		// Returns the DTO's string form of the state, while setState takes the int code. A value
		// read here cannot be passed back to setState.
		return info_.getStateValue();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setState(int)
	 */	
	public void setState(int state) {
		info_.setState(state);
	}		
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getHost()
	 */		
	public String getHost() {
		return info_.getHost();
	}
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setHost(String)
	 */			
	public void setHost(String host) {
		info_.setHost(host);
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getOsType()
	 */		
	public String getOsType() {
		// Same split as the state: the string form comes out and the int code goes in.
		return info_.getOSTypeValue();
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setOsType(int)
	 */			
	public void setOsType(int osType) {
		info_.setOSType(osType);
	}
		
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getOracleHome()
	 */		
	public String getOracleHome() {
		return info_.getOracleHome();
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setOracleHome()
	 */	
	public void setOracleHome(String oracleHome) {
		info_.setOracleHome(oracleHome);
	}	
		
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getInstanceGroup()
	 */		
	public String getInstanceGroup() {
		return info_.getInstanceGroup();		
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setInstanceGroup()
	 */	
	public void setInstanceGroup(String instanceGroup) {
		info_.setInstanceGroup(instanceGroup);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getRegistered()
	 */
	public long getRegistered() {
		return info_.getRegistered();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setRegistered()
	 */
	public void setRegistered(long registered) {
		info_.setRegistered(registered);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getId()
	 */
	public int getId() {
		return info_.getID();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setId()
	 */
	public void setId(int id) {
		info_.setID(id);
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getVerifier()
	 */
	public long getVerifier() {
		// The DTO holds the verifier as a string. parseLong throws NumberFormatException if that
		// string is null, empty or not a decimal long.
		return Long.parseLong(info_.getVerifier());
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setVerifier()
	 */
	public void setVerifier(long verifier) {
		// Stored as decimal text, e.g. 1234 becomes "1234", which getVerifier parses back to 1234.
		info_.setVerifier(String.valueOf(verifier));
	}	

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #getDatabaseName()
	 */
	public String getDatabaseName() {
		// Reads the display form of the name, which need not equal the value last given to
		// setDatabaseName.
		return info_.getDisplayDatabaseName();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
	 *      #setDatabaseName()
	 */
	public void setDatabaseName(String databaseName) {
		info_.setDatabaseName(databaseName);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel#
	 *      clone()
	 */
	public Object clone() {

		OracleInstanceNodeInfoModel	newModel  = null;

		try{
			// Shallow copy; info_ is replaced below with a cloned DTO so the two models do not
			// share one.
			newModel = (OracleInstanceNodeInfoModel)super.clone();
		}
		catch(CloneNotSupportedException ex) {
			newModel = new OracleInstanceNodeInfoModel();
		}
		OracleInstanceInfo newInfo = (OracleInstanceInfo) this.info_.clone();
		newModel.setInfo(newInfo);
		return newModel;
	}
}
