package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

import vrts.nbu.admin.LocalizedConstants;

public class ServerGroupServerType implements IServerGroupServerType {

	private int id;
	private String name;

	public ServerGroupServerType(int _id, String _name) {
		id = _id;
		name = _name;
	}

	/**
	 * Any unlisted id, including -1 for UNKNOWN and 0 from the no-arg constructor, gives an empty
	 * string.
	 */
	public String getServerGroupDisplayString(){
		switch(id){
		case 1 :
			return LocalizedConstants.SERVER_TYPE_MEDIA ;
		case 2 :
			return LocalizedConstants.SERVER_TYPE_NDMP ;
		case 3 :
			return LocalizedConstants.SERVER_TYPE_MASTER ;
		case 5 : 
			return LocalizedConstants.SERVER_TYPE_CLUSTER;
		case 8 : 
			return LocalizedConstants.SERVER_TYPE_CLIENT;
		}
		return "";
	}
	
	/**
	 * Leaves id at 0 and name null.
	 */
	public ServerGroupServerType() {
	}

	/**
	 * Convenience method for mapping between ints and ServerGroupType
	 * 
	 * @param _serverGroupType
	 * @return - the ServerGroupType (unknown if not found)
	 */
	public static ServerGroupServerType from_ServerGroupType(
			int _serverGroupType) {
		// Returns the shared constants. Calling setId or setName on a result changes that constant
		// for every user.
		switch (_serverGroupType) {
		case 1:
			return MEDIA;
		case 2:
			return NDMP;
		case 3:
			return MASTER;
		case 5:
			return CLUSTER;
		case 8:
			return CLIENT;
		default:
			return UNKNOWN;
		}
	}

	/**
	 * @return Returns the type id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return Returns the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param _serverGroupSrvrType
	 *            The type id to set
	 */
	public void setId(int _serverGroupSrvrType) {
		this.id = _serverGroupSrvrType;
	}

	/**
	 * @param _serverGroupSrvrTypeDESC
	 *            The name to set.
	 */
	public void setName(String _serverGroupSrvrTypeDESC) {
		this.name = _serverGroupSrvrTypeDESC;
	}

}
