package vrts.nbe;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.cloudpoint.NBESnapshotMgmtManager;
import vrts.shared.utilities.SharedUtil;

/**
 * Snapshot management resource manager child node.
 * 
 */

public class NBESnapshotMgmt extends AbstractChildNode {

	public NBESnapshotMgmt(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier, new NBESnapshotMgmtManager(argumentSupplier));
	}

	@Override
	public String getDisplayName() {
		return TR_CloudPoint_Hosts;
	}

	/**
	 * Get the Icon.
	 * @return Icon
	 */
	@Override
	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(SharedUtil.getURL(PNG_Snapshot_Server));
			} catch (Exception ex) {
				return null;
			}
		}
		return icon_;
	}

	/**
	 * Makes a copy of an instance of a class that implements the UIObject
	 * interface. Those things that may be context sensitive need to be passed
	 * in. For example, context sensitive menu items should be removed if the
	 * context sensitive process is not passed to the new instance.
	 * 
	 * @param argSup An instance of UIArgumentSupplier
	 * 
	 * @return An instance of UIObject (or sub thereof) that can be thought of
	 *         as a member of the type returned by getClass().
	 */
	@Override
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		return new NBESnapshotMgmt(argSup);
	}

	/**
	 * Collections of this object are exportable.
	 * @return boolean
	 */
	@Override
	public boolean isExportable() {
		return true;
	}

	/**
	 * Collections of this object are printable.
	 * @return boolean
	 */
	@Override
	public boolean isPrintCapable() {
		return true;
	}
}
