/*
 * Shows a policy table cell as the class name of its BackupPolicyNode, and orders two cells by
 * comparing their class-name collation keys.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/** ClassNameTableCellRenderer internal class.
 */
class ClassNameTableCellRenderer extends PolicyTableCellRenderer {

    public ClassNameTableCellRenderer() {
    }
    
    public String getStringValue(Object value) {
        return ((BackupPolicyNode)value).getClassName();
    }
    
    public int compare(Object o1, Object o2) {
        CollationKey key1 = 
            ((BackupPolicyNode)o1).getClassNameCollationKey();
        CollationKey key2 = 
            ((BackupPolicyNode)o2).getClassNameCollationKey();
        int retval = 0;
        // If the first key is null, this call throws, and the catch reports the two rows as equal
        // instead of failing the sort.
        try {
            retval = key1.compareTo(key2);
        } catch (NullPointerException ex) {
            retval = 0;
        }
        return retval;
    }
}
