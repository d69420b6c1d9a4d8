package vrts.nbu.admin.policymgmt.util;

/**
 * A marker interface for View tree nodes.
 */
public interface ViewTreeNode {
}
