/*
 * Builds the localized header text for the class-attributes table, one string per model column,
 * stored at that column's model offset so the column model can copy it into view order.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;

class ClassAttributesColumnHeaders implements ClassAttributesModelConstants, LocalizedConstants
{
	static final String[] headers;
	
	static
	{
		headers = new String[MAX_CLASS_ATTRIBUTES_COLUMNS];
		headers[NAME_OFFSET] = HEADER_CLASS;
		headers[PACKAGE_OFFSET] = DEPLOYMENT_ATTRIBUTES_PACKAGE_COL;
		headers[MEDIA_SERVER_OFFSET]=DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_COL;
		headers[LIMIT_SIMUL_UPDATE_OFFSET]=DEPLOYMENT_ATTRIBUTES_LIMIT_SIM_UPGRADE_COL;
	}
	
	/**
	 * Returns 4, the array length set by MAX_CLASS_ATTRIBUTES_COLUMNS.
	 */
	static int getColumnCount()
	{
		return headers.length;
	}
}
