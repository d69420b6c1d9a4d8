package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

/**
 * Ids 1, 2, 3, 5 and 8 must match both switches in ServerGroupServerType. Adding or removing a
 * type means updating those switches too.
 */
public interface IServerGroupServerType {

	String MEDIA_SRVTYPE = "media";
	String MASTER_SRVTYPE = "master";
	String NDMP_SRVTYPE = "ndmp";
	String CLUSTER_SRVTYPE = "cluster";
	String CLIENT_SRVTYPE = "client";

	// created following types is done to map the display String to ints
	// incase of
	// any addition or deletion,types should be added/deleted here only
	// convertions to display strings are mapped to labels in
	// LocalizedConstants
	public static final ServerGroupServerType MEDIA = new ServerGroupServerType(
			1, MEDIA_SRVTYPE);
	public static final ServerGroupServerType NDMP = new ServerGroupServerType(
			2, NDMP_SRVTYPE);
	public static final ServerGroupServerType MASTER = new ServerGroupServerType(
			3, MASTER_SRVTYPE);
	public static final ServerGroupServerType CLUSTER = new ServerGroupServerType(
			5, CLUSTER_SRVTYPE);
	public static final ServerGroupServerType CLIENT = new ServerGroupServerType(
			8, CLIENT_SRVTYPE);
	public static final ServerGroupServerType UNKNOWN = new ServerGroupServerType(
			-1, MASTER_SRVTYPE); // unknown types carry the master name
}
