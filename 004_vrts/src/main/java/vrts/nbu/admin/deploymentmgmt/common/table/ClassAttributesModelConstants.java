/*
 * Model column positions 0 to 3 for the class-attributes table; the last constant is their count.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

public interface ClassAttributesModelConstants
{
	final int NAME_OFFSET = 0;
	final int PACKAGE_OFFSET=1;
	final int MEDIA_SERVER_OFFSET=2;
	final int LIMIT_SIMUL_UPDATE_OFFSET=3;
	final int MAX_CLASS_ATTRIBUTES_COLUMNS = 4;
}
