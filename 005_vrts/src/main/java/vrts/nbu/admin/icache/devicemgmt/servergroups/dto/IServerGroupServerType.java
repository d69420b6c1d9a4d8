/*
 * Defines the server type names used in nbsvrgrp server lists, one shared ServerGroupServerType
 * instance for each of ids 1, 2, 3 and 5, and UNKNOWN for any other id.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

/**
 * Interface for Server Group Server Types.
 *
 */
public interface IServerGroupServerType {
	
	public static final String MEDIA_SRVTYPE = "media";
	public static final String MASTER_SRVTYPE = "master";
	public static final String NDMP_SRVTYPE = "ndmp";
	public static final String CLUSTER_SRVTYPE = "cluster";
	
	public static final ServerGroupServerType MEDIA = new ServerGroupServerType(
			1, MEDIA_SRVTYPE);
	public static final ServerGroupServerType NDMP = new ServerGroupServerType(
			2, NDMP_SRVTYPE);
	public static final ServerGroupServerType MASTER = new ServerGroupServerType(
			3, MASTER_SRVTYPE);
	public static final ServerGroupServerType CLUSTER = new ServerGroupServerType(
			5, CLUSTER_SRVTYPE);
	
	/**
	 * UNKNOWN has id -1 but the master name, so a server of unknown type is written as master in
	 * command lines.
	 */
	public static final ServerGroupServerType UNKNOWN = new ServerGroupServerType(
			-1, MASTER_SRVTYPE);

}
