package vrts.nbu.admin.policymgmt.util;

/**
 * A marker interface for View tree nodes that can be leaf nodes.
 */
public interface ViewTreeLeafNode {
}
