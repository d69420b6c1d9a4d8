/*
 * Pairs a numeric server type id with the name written into nbsvrgrp commands. Maps ids to
 * localized labels and to the shared constants from IServerGroupServerType.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

import vrts.nbu.admin.LocalizedConstants;

/**
 * Server Group Server Type class.
 *
 */
public class ServerGroupServerType implements IServerGroupServerType {
	private int id;
	private String name;
	
	public ServerGroupServerType(int id , String name){
		this.id = id;
		this.name = name;
	}
	
	/**
	 * Ids 1, 2, 3 and 5 map to localized labels; any other id, including UNKNOWN's -1, gives an
	 * empty string.
	 */
	public String getServerGroupDisplayString(){
        switch( id )
        {
            case 1 :
                return LocalizedConstants.SERVER_TYPE_MEDIA;
            case 2 :
                return LocalizedConstants.SERVER_TYPE_NDMP;
            case 3 :
            	return LocalizedConstants.SERVER_TYPE_MASTER;
            case 5 :
            	return LocalizedConstants.SERVER_TYPE_CLUSTER;
        }
		return "";
	}
	
	/**
	 * Leaves id at 0 and name null.
	 */
	public ServerGroupServerType(){
		
	}

	/**
	 * Gets the server group server type.
	 *
	 * @param _serverGroupType the server group type
	 * @return the server group server type
	 */
	static public ServerGroupServerType from_ServerGroupType(int _serverGroupType){
		ServerGroupServerType localType = UNKNOWN;
		switch(_serverGroupType){
			case 1:
				localType = MEDIA;
				break;
			case 3:
				localType = MASTER;
				break;
			case 2:
				localType = NDMP;
				break;
			case 5:
				localType = CLUSTER;
				break;
			default:
				localType = UNKNOWN;	
		}
		
		return (localType);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}


	/**
	 * The constants are shared instances, so changing the id or name of one changes it for every
	 * server that holds it.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
}
