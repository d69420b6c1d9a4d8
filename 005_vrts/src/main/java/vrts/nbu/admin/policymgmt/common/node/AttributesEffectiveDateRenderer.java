package vrts.nbu.admin.policymgmt.common.node;

import java.util.Date;

import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Provides the cell renderer implementation for the AttributesEffectiveDate value,
 * displaying the value as dashes if the attribute is not editable for the given node.
 */
public class AttributesEffectiveDateRenderer extends PolicyTableCellRenderer {

  private ExtendedDateRenderer dateRenderer_ = new ExtendedDateRenderer();

  /**
   * Implements PolicyTableCellRenderer to retrieve the string to be displayed for the given value,
   * displaying the value as dashes if the rule attribute is not editable for the attribute node.
   * 
   * {@link PolicyTableCellRenderer#getStringValue}
   */
  public String getStringValue(Object value) {
    boolean editable = false;
    Date date = null;

    AttributesNode attrNode = (AttributesNode)value;
    // A null node or null rule throws here. The exception leaves editable false, so the cell shows
    // dashes.
    try {
      editable = attrNode.getRule().effectiveDateEditable;
      date = attrNode.getEffectiveDate();
    } catch (NullPointerException npe) {
    }

    // A time of zero or less is treated as an unset date, so the cell shows blank rather than the
    // epoch.
    if (editable && date != null && date.getTime() > 0) {
      dateRenderer_.setDate(attrNode.getEffectiveDate());
      return dateRenderer_.getText();
    }

    // An editable node without a usable date shows an empty string. A non-editable node shows
    // dashes.
    return editable
        ? ""
        : LocalizedString.LABEL_DASHES;
  }

  /**
   * Compares the sort values for obj1 and obj2.
   * 
   * @param obj1
   *            the first value to compare
   * @param obj2
   *            the second value to compare
   * 
   * @return -1, 0, or 1 if the value of obj1 is less than, equal to, or greater than the value of
   *         obj2, respectively
   */
  public int compare(Object obj1, Object obj2) {

    AttributesNode node1 = (AttributesNode)obj1;
    AttributesNode node2 = (AttributesNode)obj2;

    boolean editable1 = false;
    boolean editable2 = false;

    // A node with no rule stays non-editable; each node is read on its own.
    try {
      editable1 = node1.getRule().effectiveDateEditable;
    } catch (NullPointerException npe) {
    }
    try {
      editable2 = node2.getRule().effectiveDateEditable;
    } catch (NullPointerException npe) {
    }

    // Editable nodes sort after non-editable ones, which is the opposite of the data mover type
    // ordering.
    if (editable1) {

      if (editable2) {
        long time1 = 0;
        long time2 = 0;

        // A missing date counts as time 0, so it sorts before any positive time.
        try {
          time1 = node1.getEffectiveDate().getTime();
        } catch (NullPointerException npe) {
        }
        try {
          time2 = node2.getEffectiveDate().getTime();
        } catch (NullPointerException npe) {
        }

        // Comparing explicitly avoids casting a long difference to int, which could flip the sign.
        if (time1 < time2)
          return -1;
        else if (time1 > time2)
          return 1;
        return 0;
      } else
        return 1;

    } else if (editable2) {
      return -1;
    }

    return 0;
  }

  /**
   * Extension of DefaultVTableDateTimeRenderer that exposes setting the date to be rendered.
   */
  class ExtendedDateRenderer extends DefaultVTableDateTimeRenderer {
    protected void setDate(Date inDate) {
      super.setValue(inDate);
    }
  }

}
