package vrts.nbu.admin.sumgmt2;

import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.common.CommonBaseMgmtInf;

/**
 * Interface defining management actions to be performed on an instance of storage unit collection
 */   

public interface StorageUnitMgmtI extends CommonBaseMgmtInf
{


// properties
static int SU_PROPERTIES[] = new int[32];


/**
 * Returns the popup menu to be used for the tree node itself 
 * Use this function to return the existing popup menu, so that others can add more menu items if required.
 * @return the <code>CommonPopupMenu</code> which is used for the tree
 */ 
public CommonPopupMenu getTreePopupMenu();


/**
 * Sets the current view
 * @param  viewName the view name
 */ 
public void setCurrentView(String viewName);

public int initializeView(vrts.shared.utilities.framework.BaseInfo baseInfo);

public javax.swing.JToolBar getToolBar();

public javax.swing.JMenuBar getMenuBar();

}
