package vrts.nbu.admin.common;

import java.awt.Component;
import java.util.BitSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Tree entry for one robot. With a DeviceMgmtInf (media management) the panel, toolbar, menu bar
 * and popup come from it; otherwise they come from the base class or parent_.
 */
public class RobotWrapper extends BaseWrapper
	implements LocalizedConstants,
		Troubleshooter.NotSupported
{
	private RobotInfo 			robotInfo_ 	  = null;
	private UIArgumentSupplier 	argumentSupplier_ = null;
	private boolean 			isMediaMgmt_ = false;
	/**
	 * One icon is shared by every instance, loaded when the class initializes.
	 */
	private static ImageIcon 	isVolDBHost_      = new ImageIcon( SharedUtil.getURL(GFs_robot_server_vol_db_host ));
	
	
	/**
	 * Create a wrapper whose views are supplied by the passed in
	 * device management interface.
	 */
	public RobotWrapper( UIArgumentSupplier argumentSupplier, DeviceMgmtInf mediaMgmt, RobotInfo robotInfo ) {
		this(argumentSupplier, robotInfo);
		// Set after the delegating constructor, so isMediaMgmt_ is true only for this constructor.
		// The toolbar, menu bar and popup are then null if mediaMgmt is null.
		deviceMgmtInf_ = mediaMgmt;
		isMediaMgmt_ = true;
	}
	
	
	
	
	public RobotWrapper( UIArgumentSupplier argumentSupplier, RobotInfo robotInfo ) {
		argumentSupplier_ = argumentSupplier;
		robotInfo_ = robotInfo;
	}
	
	
	
	
	public Component getDisplayComponent()
	{

		if( isMediaMgmt_ ) 
			return deviceMgmtInf_.getPanel();
		else
			return super.getDisplayComponent();
	}
	
	

	
	public RobotInfo getRobotInfo() {
		return robotInfo_;
	}
	
	
	
	
	public void setRobotInfo( RobotInfo robot) {
		robotInfo_ = robot;
	}
	
	
	
	
	public String getDisplayName() {
		return robotInfo_.getPrimaryViewDisplayName();
	}

	
	
	
	/** Notify the base-info listener when this entity is selected */
	public void doAction(int type) {
		// Only action type 1 reaches the listener; other types are ignored.
		if( type == 1 && baseInfoListener_ != null )
			baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this,robotInfo_));
	}
	
	
	
	
	/**
	 * Activate the view for this entity.
	 */
	public void activate(boolean displayComponentChanged) {
		if( isMediaMgmt_ ) {
	
		    deviceMgmtInf_.initializeView(robotInfo_);
		}
		else if( displayComponentChanged ) {
			// Outside media management, the view is refreshed only when the display component
			// changed, through the deviceMgmtInf_ held by the base class.
			BitSet forceRefresh = new BitSet( 10 );
			forceRefresh.set( 1 );
			deviceMgmtInf_.refreshDisplay( forceRefresh, false, false );
		}
		
	}

	
	
	
	/**
	 * Deactivate the view for this entity.
	 */
	public void deactivate(boolean displayComponentChanged) {
		if( isMediaMgmt_ ) {
			super.deactivate( displayComponentChanged );
		}
		else {
			// Outside media management, deactivation is passed to parent_ instead of the base
			// class.
			parent_.deactivate( displayComponentChanged );
		}
				
	}
	
	
	
	/**
	 * Return an Icon suitable for use in a left hand view (tree) that
	 * identifies this entity.
	 */
	public Icon getIcon() {
		return getImageIcon();
	}
	
	
	
	
	/**
	 * Return the icon that identifies this entity.
	 */
	public ImageIcon getImageIcon() {
		return isVolDBHost_;
	}

	
	
	
	/**
	 * Return a tool bar that is specifically tailored for this entity (Robot).
	 * Will be displayed prominently at the top of the enclosing application.
	 */
	public JToolBar getAppToolBar() {
		if( isMediaMgmt_ ) {
			JToolBar toolBar = null;
			if( deviceMgmtInf_ != null ) 
				toolBar = deviceMgmtInf_.getToolBar();
			return toolBar;
		}
		else return super.getAppToolBar();
	}

	
	
	
	/**
	 * Return a pull down menu bar that is specifically tailored to
	 * select operations suitable for this specific entity (Robot).
	 * Will be displayed prominently at the top of the enclosing application.
	 */
	public JMenuBar getAppMenuBar() {
		if( isMediaMgmt_ ) {
			JMenuBar menuBar= null;
			if( deviceMgmtInf_ != null ) 
				menuBar = deviceMgmtInf_.getMenuBar();
			return menuBar;
		}
		else return super.getAppMenuBar();
	}

	
	
	
	/**
	 * Create a context sensitive menu suitable to invoke available commands
	 * on the selected entity (Robot).
	 */
	public CommonPopupMenu getPopupMenu() {
		CommonPopupMenu popupMenu= null;
		if( isMediaMgmt_ ) {
			if( deviceMgmtInf_ != null ) 
				popupMenu = deviceMgmtInf_.getPopupMenu( 4 );
			return popupMenu;
		}
		else return parent_.getPopupMenu();
	}

	
	public boolean isExportable() {
	    return true;
	}
	
	/**
	 * Accessor for 'isPrintCapable' property.
	 *
	 * @return		Current property value of 'isPrintCapable'
	 */
	public boolean isPrintCapable() { return true; }
	
	
}
