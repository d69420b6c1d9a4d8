package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Cell renderer for Share Group column. Holds minor customization
 * to standard renderer that allows working with Share Group collation
 * and display values
*/
class ShareGroupTableCellRenderer extends PolicyTableCellRenderer
{
  public ShareGroupTableCellRenderer()
  {
    super();
  }

  /**
   * @see PolicyTableCellRenderer#getStringValue
  */
  @Override
  public String getStringValue(Object value)
  {
    // Every value in this column must implement IShareGroupRenderableObject, or the cast throws.
    return ((IShareGroupRenderableObject)value).getShareGroupDisplayString();
  }

  /**
   * @see PolicyTableCellRenderer#compare
  */  
  @Override
  public int compare(Object o1, Object o2)
  {
    CollationKey ck1 = ((IShareGroupRenderableObject)o1).getShareGroupCollationKey();
    CollationKey ck2 = ((IShareGroupRenderableObject)o2).getShareGroupCollationKey();

    // Sorting uses collation keys rather than display strings, so the order follows the collator's
    // rules.
    return ck1.compareTo(ck2);
  }
  
}
