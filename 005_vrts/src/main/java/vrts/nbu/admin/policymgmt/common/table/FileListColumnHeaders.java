/*
 * Holds the localized headers for the two file-list columns, ordered like the
 * FileListModelConstants offsets, and reports how many there are.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

class FileListColumnHeaders 
	implements FileListModelConstants, LocalizedString{
				static final String[] array = {
					HEADER_SEL_LIST,
					HEADER_CLASS,
				};
				
			static int getColumnCount() {
				return array.length;
			}

}
