/*
 * Model column positions for the client list; the class column comes last, at 3.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

public interface ClientListModelConstants
{
	final int NAME_OFFSET = 0;
	final int HARDWARE_OFFSET = 1;
	final int OS_OFFSET = 2;
	final int CLASS_OFFSET = 3;
	final int MAX_CLIENT_LIST_COLUMNS = 4;
}
