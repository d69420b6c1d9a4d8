/*
 * Keeps a tree node's children in step with the configured robots the server's device portal
 * reports, and delegates its view, menus, export and printing to a media management object. The
 * constructor registers the node as a global-info listener and queues a data request through
 * CommonUtil.invokeLater. Replies arrive in globalInfoUpdate, which keeps only configured robots
 * and hands them to updateChildren. updateChildren adds and removes RobotWrapper children, tells
 * the argument supplier about each change, and refreshes the surviving wrappers. setMediaMgmt must
 * be called before the methods that use cMediaMgmt_ without a null check, such as
 * getDisplayComponent, activate and the export and print calls.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.RobotWrapper;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * NBERobotObjects are UIObject wrappers for the NBU Devices robots.
 */
public class NBERobotObject extends NBEAbstractParentNode implements DeviceModelListener, Exportable,
                                                                     PrintCapable, Troubleshooter.NotSupported
{

    private BaseInfoSelectionListener baseInfoListener_ = null;
    /**
     * Last robot list passed to updateChildren; null until the first update, and used as the old
     * side of each diff.
     */
    private RobotInfo[] robots_ = null;
    private DeviceDelegate devicePortal_ = null;
    private MediaManagerMgmt cMediaMgmt_ = null;

    /**
     * Constructor
     */
    public NBERobotObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
        ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier);
        devicePortal_ = serverPortal.getDevicePortal();
        // Registering before requesting data means the reply to the queued request reaches
        // globalInfoUpdate.
        devicePortal_.addGlobalInfoListener(this);
        try
        {
            CommonUtil.invokeLater(new Runnable() {
                public void run(){
                    getData();
                }
            });
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    
    private void getData()
    {
        try{
            // The portal answers through this node's listener callbacks rather than a return
            // value; a PortalException here is dropped, so the node simply stays without children.
            devicePortal_.getGlobalInfo(this);
        }catch(PortalException e){}
    }

    /**
     * Return the display component to be put on top of the menus in 
     * the tree panel.
     */
    public Component getDisplayComponent(){
        cMediaMgmt_.setCurrentView("robot-display");
        return cMediaMgmt_.getPanel();
    }

    /*
     * Return whether this has children
     */
    public boolean hasChildren() {
        return(true);
    }

    /**
     * Return children.
     */
    public UIObject[] getChildren() {
        return children_;
    }


    /** 
     * Update the children of this node.
     */

    public void updateChildren(RobotInfo[] newRobots){
        Vector tmp;
            
        // Add new robots.
        tmp = BaseInfo.diffArray(robots_, newRobots);
        // Wrappers are built and the supplier is told about them with "add_children" before they
        // join children_, so the tree can insert the same wrapper objects this node keeps.
        if (tmp != null && tmp.size() > 0){
	    	RobotInfo[] robotsToAdd = new RobotInfo[tmp.size()];
	    	tmp.copyInto(robotsToAdd);
	    	RobotWrapper[] tmpRobot = wrapRobots(robotsToAdd);
	    	argumentSupplier_.propertyChange(
			new PropertyChangeEvent(this, "add_children", null, tmpRobot));  
	    	addToChildren(tmpRobot);
        }
	  
        // Delete removed robots.
        if (robots_ != null && robots_.length > 0){
	    	tmp = BaseInfo.diffArray(newRobots, robots_);
    	    
	    	if (tmp != null && tmp.size() > 0){
	    		RobotInfo[] robotsToRemove = new RobotInfo[tmp.size()];
	    		tmp.copyInto(robotsToRemove);
	    		RobotWrapper[] tmpRobot = getDelWrapper(robotsToRemove);
	    		argumentSupplier_.propertyChange(
				new PropertyChangeEvent(this, "delete_children", null, tmpRobot));
	    		removeFromChildren(tmpRobot);
	    }
        }
        
        // Must be stored after both diffs, which still need the previous list.
        robots_ = newRobots;
	  
        int i = 0;
        int j = 0;
        // For each new robot, a child whose RobotInfo equals it receives the new instance, so
        // later data reaches wrappers that were neither added nor removed. For example, with two
        // robots and two children, all four pairs are compared.
        for (i = 0; i < newRobots.length; i++){
	        for (j = 0; j < children_.length; j++){
	        	RobotWrapper wrapper = (RobotWrapper) children_[j];
	            if (newRobots[i].equals(wrapper.getRobotInfo())){
	            	wrapper.setRobotInfo(newRobots[i]);
	            }
	        }
        }
    }


    /**
     * Wrap robots in an array of RobotWrapper.
     */
    private RobotWrapper[] wrapRobots(RobotInfo[] robots){
        int i = 0;
        // A null input gives an empty array, so callers never get null back.
        if (robots != null){
	        RobotWrapper[] tmp = new RobotWrapper[robots.length];
	        for (i = 0; i < robots.length; i++){
            	tmp[i] = new RobotWrapper(argumentSupplier_, cMediaMgmt_, robots[i]);
            	// Every new wrapper gets this node as parent and the current listener, so wrappers
            	// added after setBaseInfoListener still receive it.
            	tmp[i].setParent(this);
            	tmp[i].setBaseInfoListener(baseInfoListener_);
	        }
	        return(tmp);
        }
        return(new RobotWrapper[0]);
    }


    /**
     * Return the child RobotWrappers that wrap the given robots.
     */
    private RobotWrapper[] getDelWrapper(RobotInfo[] robots){
        Vector tmp = new Vector();		

        for (int i = 0; i < robots.length; i++){
            for (int j = 0; j < children_.length; j++){
            	if (robots[i].equals(((RobotWrapper) children_[j]).getRobotInfo())){
            		tmp.addElement((RobotWrapper) children_[j]);
		            // Only the first child matching each robot is collected.
		            break;
            	}
            }
        }
		
        RobotWrapper[] delChildren = new RobotWrapper[tmp.size()];
        tmp.copyInto(delChildren);
        return delChildren;
    }

    /**
     * Add given RobotWrappers to children_.
     */
    private void addToChildren(RobotWrapper[] robots){
        // The first batch becomes children_ as it is; later batches are appended after the
        // existing children, keeping their order.
        if (children_ == null){
	        children_ = robots;
	        return;
        }
        Vector tmp = new Vector();
        for (int i = 0; i < children_.length; i++){
           tmp.addElement((RobotWrapper) children_[i]);
        }
      	for (int i = 0; i < robots.length; i++){
      	    tmp.addElement(robots[i]);
      	}
      	RobotWrapper[] newWrappers = new RobotWrapper[tmp.size()];
      	tmp.copyInto(newWrappers);
      	children_ = newWrappers;
    }
    
    private void removeFromChildren(RobotWrapper[] robots){
      	Vector tmp = new Vector();
        boolean found = false;
      	// Keeps each child whose RobotInfo equals none of the removed wrappers' infos. For
      	// example, children A, B, C with B removed leave A, C; every child equal to B would be
      	// dropped.
      	for (int i = 0; i < children_.length; i++){
      	    found = false;
      	    for (int j = 0; j < robots.length; j++){
      	        if (robots[j].getRobotInfo().equals(((RobotWrapper)(children_[i])).getRobotInfo()))
                    found = true;
      	    }
      	    if (!found)
                tmp.addElement((RobotWrapper)(children_[i]));
      	}
      	
      	RobotWrapper[] newWrappers = new RobotWrapper[tmp.size()];
      	tmp.copyInto(newWrappers);
      	children_ = newWrappers;
    }

    /**
     * Return the icon.
     */
    public Icon getIcon(){
        if (icon_ == null) {
      		try {
                // A failed load returns null and leaves icon_ unset, so the next call tries again.
                icon_ = new ImageIcon(SharedUtil.getURL("vrts/nbu/images/mediamgmtrobots.gif"));  
      		} catch (Exception e) { 
      		    return(null);
      		}
        }
        return(icon_);
    }

    /**
     * Return the display name.
     */
    public String getDisplayName(){
        return TR_Robots;
    }

    /**
     * Make a copy of this object. 
     * @param argSup the argumentSuppler for the new NodeObject.
     */
    public UIObject makeCopy( UIArgumentSupplier argSup ){
        NBERobotObject nbeMediaObject = new NBERobotObject(argSup);
        return nbeMediaObject;
    }

    /**
     * Return the toolbar associated with this node.
     * @return the toolbar.
     */
    public JToolBar getAppToolBar(){
        if (cMediaMgmt_ != null) return cMediaMgmt_.getToolBar();
        else return null;
    }

    /**
     * Return the menu bar associated with this node.
     * @return the menu bar.
     */
    public JMenuBar getAppMenuBar(){
        if (cMediaMgmt_ != null) return cMediaMgmt_.getMenuBar();
        else return null;
    }

    /**
     * Get the popup menu for this node. 
     */
    public CommonPopupMenu getPopupMenu(){
        CommonPopupMenu popupMenu = null;
        if (cMediaMgmt_ != null) popupMenu = cMediaMgmt_.getPopupMenu();
        return popupMenu;
    }

    public boolean allowServerChange(){
        return false;
    }
  
    /**
     * Take the action.
     */
    public void doAction(int actionType) {
        // Action 1 is first reported to the media management object as a dead-node selection when
        // one is set; every action type is then passed on to the parent.
        if (actionType == 1 && cMediaMgmt_ != null) cMediaMgmt_.deadNodeSelected();
        parent_.doAction(actionType);
    }
  
    /**
     * Called when explorer tells us that we're being activated.
     */
    public void activate(boolean displayComponentChanged) {
        cMediaMgmt_.initializeView();
    }
   
    /**
     * Called when explorer tells us that we're being deactivated.
     */
    public void deactivate(boolean displayComponentChanged){
        // Deactivation and help are left to the parent node.
        parent_.deactivate(displayComponentChanged);
    }  
   
    /** 
     * Show help for the panel.
     */
    public void showHelpTopic(String helpSet,Window window){
        parent_.showHelpTopic(helpSet,window);
    }
   
    /**
     * setBaseInfoListener
     */
    public void setBaseInfoListener(BaseInfoSelectionListener l){
        // Stored for wrappers created later and pushed to the existing children at once.
        baseInfoListener_ = l;
        if (children_ != null){
	    for (int i = 0; i < children_.length; i++)
	        ((RobotWrapper) children_[i]).setBaseInfoListener(baseInfoListener_);
        }
    }
    
    /**
     * setMediaMgmt
     */
    protected void setMediaMgmt(MediaManagerMgmt mediaMgmt){
        cMediaMgmt_ = mediaMgmt;
    }

    public void close(){
        super.close();
        // Unregistering stops further globalInfoUpdate calls from changing the children of a
        // closed node.
        devicePortal_.removeGlobalInfoListener(this);
    }
    
    /**
     * Both capabilities are reported as always available; the data itself comes from the media
     * management object.
     */
    public boolean isExportable(){
        return true;
    }
    
    public Transferable getTransferable(){
        return cMediaMgmt_.getTransferable();
    }
    
    public boolean isPrintCapable(){
        return true;
    }
    
    // get flavor for printing
    public DocFlavor getDocFlavor() {
       	return cMediaMgmt_.getDocFlavor();
    }
    
    //get data for printing
    public Object getPrintData(PageFormat pFormat) {
    	return cMediaMgmt_.getPrintData(pFormat);
    }

    // interface DeviceModelListener

    public void portalException(PortalExceptionEvent w){}

    /**
     * Exception and restart notices are ignored by this node.
     */
    public void askDaemonRestart(DeviceModelEvent e){}

    public void globalInfoUpdate(DeviceModelEvent e){
        // An event without global info leaves the children as they are.
        if (e.getGlobalInfo() != null) {
            RobotInfo[] robots = e.getGlobalInfo().getCondensedRobotInfo();
            Vector v = new Vector(10);
            // Only configured robots become children. For example, three condensed robots with one
            // unconfigured give a two-element array to updateChildren.
            for (int i = 0; i < robots.length; i++){
            	if(robots[i].isRobotConfigured()){
                    v.add(robots[i]);
			    }
            }
            robots = new vrts.nbu.admin.icache.misc.dto.RobotInfo[v.size()];
            v.copyInto(robots);
            updateChildren(robots);
        }
    }
}
