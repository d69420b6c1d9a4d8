/*
 * A server group management view on CommonBaseMgmt: initializeView calls the empty
 * resetMenuAndToolbarWidgets and updateTableTitle hooks. Most callbacks do nothing or return null:
 * no toolbar, no transferable and no selected objects.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.datatransfer.Transferable;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseMgmt;

public class ServerGroupsMgmt extends CommonBaseMgmt {

	public ServerGroupsMgmt( UIArgumentSupplier args,UIObject uiObject ) {

		super( args, uiObject );		
	}

	public void initializeView() {

		resetMenuAndToolbarWidgets( true );
		updateTableTitle();
	}

	public Transferable getTransferable() {
		
		return  null;
	}

	protected void doAction(final String _cmd) {
		
	}

	public void refreshDisplay(BitSet _which, boolean _flag,
			boolean _reloadData) {
	}
	
	 protected void resetMenuAndToolbarWidgets(boolean _tf)
	    {
	    }
	 	

	public JToolBar getToolBar() {
		return null;
	}

	/**
	 * If the parent has no app menu bar yet, getDisplayComponent is called first; the menu bar is
	 * then read again and returned.
	 */
	public JMenuBar getMenuBar() {
		if (null == uiObject_.getParent().getAppMenuBar())
			uiObject_.getParent().getDisplayComponent();
		return uiObject_.getParent().getAppMenuBar();
	}

	public Object[] getSelectedObjects() {
		return null;
	}

	/**
	 * Returns the first selected object, or null when the array is null or empty;
	 * getSelectedObjects here returns null.
	 */
	public Object getSelectedObject() {		
		Object[] serverGroupsInfos = getSelectedObjects();
		return ((serverGroupsInfos != null && serverGroupsInfos.length > 0) ? serverGroupsInfos[0] : null);
	}

	private void updateTableTitle()
    {
	}
}
