/*
 * Holds the localized client-list header strings, indexed by model offset, so the client column
 * models can copy them into view order.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;

public class ClientListColumnHeaders implements ClientListModelConstants, LocalizedConstants
{
	static final String[] headers;
	
	static
	{
		headers = new String[MAX_CLIENT_LIST_COLUMNS];
		headers[NAME_OFFSET] = HEADER_CLIENT_NAME;
		headers[CLASS_OFFSET] = HEADER_CLASS;
		headers[HARDWARE_OFFSET] = CH_Hardware;
		headers[OS_OFFSET] =  CH_Operating_System;
	}
	
	static int getColumnCount()
	{
		return headers.length;
	}
}
