package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.shared.BackupCopyTypeStrings;
import vrts.shared.admin.ClassAttributeRule;

/**
 * Renders and sorts the data mover type attribute of an AttributesNode.
 */
public class AttributesDataMoverTypeRenderer extends PolicyTableCellRenderer {
  public String getStringValue(Object value) {
    AttributesNode attrNode = (AttributesNode)value;
    return attrNode.getDataMoverTypeDisplayString();
  }

  /**
   * A node without a rule counts as editable.
   */
  protected boolean isEditable(AttributesNode attrNode) {
    ClassAttributeRule rule = attrNode.getRule();
    return rule != null
        ? rule.dataMoverTypeEditable
        : true;
  }

  protected int getType(AttributesNode attrNode) {
    return attrNode.getDataMoverType();
  }

  /**
   * Compares the sort values for obj1 and obj2.
   * 
   * @param obj1
   *          the first value to compare
   * @param obj2
   *          the second value to compare
   * @return -1, 0, or 1 if the value of obj1 is less than, equal to, or greater than the value of
   *         obj2, respectively
   */
  public int compare(Object obj1, Object obj2) {
    AttributesNode attrNode1 = (AttributesNode)obj1;
    AttributesNode attrNode2 = (AttributesNode)obj2;
    boolean value1_null = true;
    boolean value2_null = true;
    // A null node makes isEditable throw. If the first node throws, both flags stay true and the
    // pair compares equal.
    try {
      value1_null = !isEditable(attrNode1);
      value2_null = !isEditable(attrNode2);
    } catch (NullPointerException npe) {
    }
    // Non-editable or null nodes sort after editable ones. For example, if only obj1 is
    // non-editable, the result is 1.
    if (value1_null) {
      return value2_null
          ? 0
          : 1;
    } else if (value2_null)
      return -1;
    else {
      // Only pairs where both nodes are editable are ordered by data mover type, through
      // BackupCopyTypeStrings.
      int dmtype1_int = getType(attrNode1);
      int dmtype2_int = getType(attrNode2);
      return BackupCopyTypeStrings.compareStrings(dmtype1_int, dmtype2_int);
    }
  }
}
