package vrts.nbu.admin.common;

import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Device management view used by the shared dialogs and actions. DriveCleaningAction reads the
 * current selection through it and refreshes the drive display after a mount time reset.
 */
public interface DeviceMgmtInf extends CommonBaseMgmtInf {

	/** The object selected in the node tree, or null. */
	Object getSelectedTreeObject();

	/** Builds the view for a node of the tree (its data object, or null). */
	int initializeView(BaseInfo filter);

	JToolBar getToolBar();

	JMenuBar getMenuBar();

	/** Refreshes the parts of the display named by the hint. */
	void refreshDisplay(BitSet refreshHint, boolean flag, boolean forceRefresh);

	/**
	 * Connect to the current server and retrieve global information for this
	 * Device Manager connection
	 * 
	 * @return GlobalInfo
	 */
	GlobalInfo getGlobalInfo(boolean refresh);

	boolean setCompleteHostInfo(HostInfo hostInfo, boolean timeout);

	boolean setCompleteHostInfo(HostInfo hostInfo, boolean timeout, boolean isMediaServer);

	boolean setCompleteHostInfo(String hostname, boolean timeout);

	boolean setCompleteHostInfo(String hostname, boolean timeout, boolean isMediaServer);

	int setHostType(HostInfo hostInfo, boolean isMediaServer);

	HostInfo[] getHostInfo(boolean refresh);

	HostInfo getHostInfo(String hostname, boolean refresh);

	HostInfo getLocalHostInfo(boolean refresh);

	MediaManagerInfo getMediaManagerInfo(boolean refresh);

	MediaManagerInfo getMediaManagerInfo(String hostname, boolean refresh);

	MediaManagerInfo getSelectedMediaManagerInfo(boolean refresh);

	// Returns the popup menu for the given menu type
	CommonPopupMenu getPopupMenu(int menuType);

	CommonPopupMenu getPopupMenu();

	int getFocusedType();

}
