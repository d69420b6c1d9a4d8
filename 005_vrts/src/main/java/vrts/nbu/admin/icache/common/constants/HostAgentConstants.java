/*
 * Host agent strings: a global rule name, add and delete host options padded with a space on each
 * side for direct concatenation, and token names.
 */
package vrts.nbu.admin.icache.common.constants;

public interface HostAgentConstants {

	String GLOBAL_RULE = "GLOBAL";

	String ADD_HOST = " -add_host ";
	String DELETE_HOST = " -delete_host ";

	String INITIAL_GDBHOST = "GDBHOST";
	String INITIAL_MMRELVERSION_TOKEN = "MMRELVERSION";
	String INITIAL_HOSTTYPE_TOKEN = "HOSTTYPE";
	String INITIAL_SAVDBHOST = "SAVDBHOST";
	String INITIAL_DEVICEHOST = "DEVICEHOST";
	String INITIAL_ROBOT = "ROBOT";
	String INITIAL_DEVVOLGROUP = "DEVVOLGROUP";

}
