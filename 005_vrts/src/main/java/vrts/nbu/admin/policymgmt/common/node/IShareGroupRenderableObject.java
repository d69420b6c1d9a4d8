/*
 * Supplies a share-group display string and a collation key for comparing it.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

public interface IShareGroupRenderableObject {
    public String getShareGroupDisplayString();

    public CollationKey getShareGroupCollationKey();
}
