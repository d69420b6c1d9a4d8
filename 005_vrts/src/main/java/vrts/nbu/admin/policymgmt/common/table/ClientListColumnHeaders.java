/*
 * Builds the client list header strings from LocalizedString constants, one per
 * ClientListModelConstants offset from 0 through 4, in a static block that runs on first use.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Provides column headers for ClientList JTable.
 */
public class ClientListColumnHeaders
    implements
    ClientListModelConstants,
    LocalizedString {

    public static final String [] array = new String[MAX_CLIENT_LIST_COLUMNS];

    static {
	array[NAME_OFFSET] = HEADER_CLIENT_NAME;
	array[HARDWARE_OFFSET] = HEADER_HARDWARE;
	array[OS_OFFSET] = HEADER_OS;
	array[CLASS_OFFSET] = HEADER_CLASS;
	array[RESILIENCY_OFFSET] = HEADER_RESILIENCY;
    }

    static int getColumnCount(){
	return array.length;
    }
}
