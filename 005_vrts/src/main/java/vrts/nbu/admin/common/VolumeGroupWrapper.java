/*
 * Wraps one VolumeGroupInfo as a node in the admin view framework, taking its display name from
 * that info and sharing one class-wide icon. The panel, toolbar, menu bar and popup menu all come
 * from the DeviceMgmtInf passed to the constructor, which is stored in the inherited
 * deviceMgmtInf_. activate pushes the current info into that shared device-management view, so a
 * value stored by setVolumeGroupInfo shows only after the next activate. doAction forwards to the
 * inherited parent_ and then reports this node's info to the inherited listener, if one is set.
 */
package vrts.nbu.admin.common;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.shared.utilities.SharedUtil;

public class VolumeGroupWrapper extends BaseWrapper implements	LocalizedConstants, Troubleshooter.NotSupported
{
	// Private data members

	private UIArgumentSupplier		argumentSupplier_ = null;
	/**
	 * Replaceable through setVolumeGroupInfo; getDisplayName dereferences it without a check, so
	 * it must be non-null by then.
	 */
	private VolumeGroupInfo			volumeGroupInfo_ = null;
	/**
	 * Static, so it is loaded once when the class initializes and every instance returns the same
	 * ImageIcon.
	 */
	protected static ImageIcon		imageIcon_ =
										new ImageIcon(SharedUtil.getURL(GF_Media_Vol_Group));

    
	// Public methods


	/**
	 * Constructor for this class.
     *
	 */
	public
	VolumeGroupWrapper(
		UIArgumentSupplier	argumentSupplier,
		DeviceMgmtInf		mediaMgmt,
		VolumeGroupInfo		volumeGroupInfo)
	{
		argumentSupplier_ = argumentSupplier;
		// Not checked for null here: getDisplayComponent and activate dereference it directly,
		// while the toolbar, menu bar and popup getters return null instead.
		deviceMgmtInf_ = mediaMgmt;
		volumeGroupInfo_ = volumeGroupInfo;

	} // VolumeGroupWrapper()


	/**
	 * getDisplayComponent
     *
	 */
	public Component
	getDisplayComponent()
	{
		return( deviceMgmtInf_.getPanel() );

	} // getDisplayComponent()


	/**
	 * activate
     *
	 */
	public void
	activate(
		boolean displayComponentChanged)
	{
		// Sequence the re-initialization of the view in its owned display
		// component

		deviceMgmtInf_.initializeView( volumeGroupInfo_ );

	} // activate()


	/**
	 * getDisplayName
     *
	 */
	public String
	getDisplayName()
	{
		return( volumeGroupInfo_.getVolumeGroupName() );

	} // getDisplayName()

	/**
	 * getIcon
     *
	 */
	public Icon
	getIcon()
	{
		// Delegates rather than reading imageIcon_ itself, so overriding getImageIcon changes both
		// results.
		return( getImageIcon() );

	} // getIcon()

	/**
	 * getImageIcon
     *
	 */
	public ImageIcon
	getImageIcon()
	{
		return( imageIcon_ );

	} // getImageIcon()


	/**
	 * getAppToolBar
     *
	 */
	public JToolBar
	getAppToolBar()
	{
		JToolBar mediaMgmtToolBar = null;

		// With no device-management interface the caller receives null rather than an exception.
		if (deviceMgmtInf_ != null)
		{
			mediaMgmtToolBar = deviceMgmtInf_.getToolBar();
		}

		return( mediaMgmtToolBar );

	} // getAppToolBar()


	/**
	 * getAppMenuBar
     *
	 */
	public JMenuBar
	getAppMenuBar()
	{
		JMenuBar deviceMgmtMenuBar = null;

		if (deviceMgmtInf_ != null)
		{
			deviceMgmtMenuBar = deviceMgmtInf_.getMenuBar();
		}

		return( deviceMgmtMenuBar );

	} // getAppMenuBar()


	/**
	 * getPopupMenu
     *
	 */
	public CommonPopupMenu
	getPopupMenu()
	{
		CommonPopupMenu popupMenu = null;

		// Same null fallback as the toolbar and menu bar getters.
		if (deviceMgmtInf_ != null)
		{
			// Popup menu for volume group nodes
			popupMenu = deviceMgmtInf_.getPopupMenu( 3 );
		}

		return( popupMenu );

	} // getPopupMenu()


	/**
	 * setVolumeGroupInfo
     *
	 */
	public void
	setVolumeGroupInfo(
		VolumeGroupInfo volumeGroupInfo)
	{
		// Only stores the reference; the view is not refreshed until activate passes it to
		// initializeView.
		volumeGroupInfo_ = volumeGroupInfo;

	} // setVolumeGroupInfo()

    /**
     * getVolumeGroupInfo
     *
     */
    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return( volumeGroupInfo_ );

    } // getVolumeGroupInfo()

	public void
	doAction(
		int action)
	{
        // The parent handles the action before the listener is told, and parent_ is used without a
        // null check.
        parent_.doAction(action);

		// Notify the baseInfoListener for this object of the selection

		if (baseInfoListener_ != null)
		{
			// The event carries this wrapper as source and whichever info was last stored, not the
			// one given at construction.
			baseInfoListener_.baseInfoSelected( new BaseInfoSelectionEvent(
												this,
												volumeGroupInfo_));
		}
	}

    /**
     * Both capabilities are fixed at true for every volume group node.
     */
    public boolean isExportable()
    {
        return true;
    }
    public boolean isPrintCapable()
    {
        return true;
    }

} // class VolumeGroupWrapper
