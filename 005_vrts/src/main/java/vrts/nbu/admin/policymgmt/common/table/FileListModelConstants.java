/*
 * Gives the file-list table column offsets; MAX_FILE_LIST_COLUMNS equals the number of offsets.
 */
package vrts.nbu.admin.policymgmt.common.table;

public interface FileListModelConstants {
	
	public static final int ABS_PATH_OFFSET =0;
	public static final int CLASS_OFFSET = 1;
	public static final int MAX_FILE_LIST_COLUMNS = 2;

}
