package vrts.nbu.admin.common;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Node wrapper for one volume pool. Display and menus are delegated to the shared DeviceMgmtInf,
 * and only the VolumePoolInfo is held here.
 */
public class VolumePoolWrapper extends BaseWrapper implements LocalizedConstants, Troubleshooter.NotSupported
{
	// Private data members

	private UIArgumentSupplier	argumentSupplier_ = null;
	private VolumePoolInfo		volumePoolInfo_ = null;
	/**
	 * Static, so the pool icon is loaded once for the class and shared by all instances.
	 */
	protected static ImageIcon	imageIcon_ =
									new ImageIcon(SharedUtil.getURL(GF_Media_Vol_Pool));

	// Public methods


	/**
	 * Constructor for this class.
	 *
	 * @param	argumentSupplier the UI argument supplier.
	 * @param	mediaMgmt the DeviceMgmtInf.
	 * @param	volumePoolInfo the associated VolumePoolInfo object.
	 */
	public
	VolumePoolWrapper(
		UIArgumentSupplier	argumentSupplier,
		DeviceMgmtInf		mediaMgmt,
		VolumePoolInfo		volumePoolInfo)
	{
		argumentSupplier_ = argumentSupplier;
		deviceMgmtInf_ = mediaMgmt;
		volumePoolInfo_ = volumePoolInfo;

	} // VolumePoolWrapper()


	/**
	 * getDisplayComponent
	 *
	 * @return	the view component.
	 */
	public Component
	getDisplayComponent()
	{
		// Requires a non-null deviceMgmtInf_. Unlike the bar and popup getters, there is no null
		// check here.
		return( deviceMgmtInf_.getPanel() );

	} // getDisplayComponent()


	/**
	 * activate
	 *
	 * @param	displayComponentChanged, true if the view component has changed
	 * since last call to this method.
	 */
	public void
	activate(
		boolean displayComponentChanged)
	{
		// Sequence the re-initialization of the view in its owned display
		// component

		deviceMgmtInf_.initializeView( volumePoolInfo_ );

	} // activate()


	/**
	 * getDisplayName
	 *
	 * @return	the display name for this view.
	 */
	public String
	getDisplayName()
	{
		// Throws if volumePoolInfo_ is null, so the constructor or the setter must supply one
		// first.
		return( volumePoolInfo_.getVolumePoolName() );

	} // getDisplayName()

	/**
	 * getIcon
	 *
	 * @return	the icon for this view.
	 */
	public Icon
	getIcon()
	{
		return( getImageIcon() );

	} // getIcon()

	/**
	 * getImageIcon
	 *
	 * @return	the image icon for this view.
	 */
	public ImageIcon
	getImageIcon()
	{
		return( imageIcon_ );

	} // getImageIcon()


	/**
	 * getAppToolBar
	 *
	 * @return	the application tool bar for this view.
	 */
	public JToolBar
	getAppToolBar()
	{
		JToolBar mediaMgmtToolBar = null;

		// A null DeviceMgmtInf yields a null tool bar rather than an exception.
		if (deviceMgmtInf_ != null)
		{
			mediaMgmtToolBar = deviceMgmtInf_.getToolBar();
        }

		return( mediaMgmtToolBar );

	} // getAppToolBar()


	/**
	 * getAppMenuBar
	 *
	 * @return	the application menu bar for this view.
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
	 * @return	the popup menu for this view.
	 */
	public CommonPopupMenu
	getPopupMenu()
	{
		CommonPopupMenu popupMenu = null;

		if (deviceMgmtInf_ != null)
		{
			// Popup menu for volume pool nodes
			popupMenu = deviceMgmtInf_.getPopupMenu( 2 );
		}

		return( popupMenu );

	} // getPopupMenu()


	/**
	 * setVolumePoolInfo
	 *
	 * @param	volumePoolInfo the new VolumePoolInfo object.
	 */
	public void
	setVolumePoolInfo(
		VolumePoolInfo volumePoolInfo)
	{
		// Only the reference changes. activate() must run again before the view shows the new
		// pool.
		volumePoolInfo_ = volumePoolInfo;

	} // setVolumePoolInfo()

	/**
	 * getVolumePoolInfo
	 *
	 * @return	the VolumePoolInfo object for this view.
	 */
	public VolumePoolInfo getVolumePoolInfo()
	{
		return( volumePoolInfo_ );

	} // getVolumePoolInfo()

	public void
	doAction(
		int action)
	{
		// The parent_ must be set before any action arrives. It acts first, and only then is the
		// selection listener, if any, notified.
		parent_.doAction(action);

		// Notify the baseInfoListener for this object of the selection

		if (baseInfoListener_ != null)
		{
			// The event carries this wrapper and the pool info held at the time of the action.
			baseInfoListener_.baseInfoSelected( new BaseInfoSelectionEvent(
												this,
												volumePoolInfo_ ));
		}
	}

    /**
     * Pool nodes can always be exported and printed.
     */
    public boolean isExportable()
    {
        return true;
    }
    public boolean isPrintCapable()
    {
        return true;
    }

} // class VolumePoolWrapper
