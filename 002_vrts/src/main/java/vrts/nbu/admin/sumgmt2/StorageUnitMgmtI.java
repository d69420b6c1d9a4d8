package vrts.nbu.admin.sumgmt2;

import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.common.CommonBaseMgmtInf;

public interface StorageUnitMgmtI extends CommonBaseMgmtInf {

	/**
	 * This is indexed by table column position, and each entry is a property key in
	 * SUInfoTableModel. Its 33 entries cover the 29 columns.
	 */
	public static final int[] SU_PROPERTIES = new int[33];

	/**
	 * Returns the popup menu of the tree.
	 *
	 * @return the tree popup menu
	 */
	CommonPopupMenu getTreePopupMenu();

	/**
	 * Sets the current view.
	 *
	 * @param viewName
	 */
	void setCurrentView(String viewName);

}
