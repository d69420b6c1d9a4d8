/*
 * Shows and sorts a table column by each node's class name, taking the text from getClassName and
 * ordering rows by the name's collation key.
 */
package vrts.nbu.admin.deploymentmgmt.common.node;

import java.text.CollationKey;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.shared.utilities.Debug;

class ClassNameTableCellRenderer extends PolicyTableCellRenderer {
  private static final long serialVersionUID = 1L;

  public ClassNameTableCellRenderer() {
  }

  @Override
  public String getStringValue(Object value) {
    return ((DeploymentPolicyNode) value).getClassName();
  }

  @Override
  public int compare(Object o1, Object o2) {
    int result;
    CollationKey key1 = ((DeploymentPolicyNode) o1).getClassNameCollationKey();
    CollationKey key2 = ((DeploymentPolicyNode) o2).getClassNameCollationKey();

    // A missing first key sorts after any other; a NullPointerException from the comparison is
    // logged and counted as equal.
    if (key1 == null) {
      result = 1;
    } else {
      try {
        result = key1.compareTo(key2);
      } catch (NullPointerException ex) {
        Debug.println(ex.getLocalizedMessage());

        result = 0;
      }
    }

    return result;
  }
}
