/*
 * Zero-based column indexes for the client list model, contiguous from 0 to 4, so
 * MAX_CLIENT_LIST_COLUMNS (5) can size the arrays indexed by them.
 */
package vrts.nbu.admin.policymgmt.common.table;

/**
 * Defines strict constants for the ClientListModel
 */
public interface ClientListModelConstants {

    final static int NAME_OFFSET = 0;
    final static int HARDWARE_OFFSET = 1;
    final static int OS_OFFSET = 2;
    final static int CLASS_OFFSET = 3;
    final static int RESILIENCY_OFFSET = 4;

    final static int MAX_CLIENT_LIST_COLUMNS = 5;
    
}
