/*
 * Keeps a tree node whose children wrap the server's volume group records, and hands its panel,
 * menus, export and print data to a shared media manager. The constructor registers this node as a
 * volume-group listener on the server's volume portal and queues a fetch. Each update is compared
 * with the previous array: new groups are wrapped and announced as "add_children", vanished groups
 * are announced as "delete_children", and in both cases children_ is rebuilt afterwards. The
 * manager comes from setMediaMgmt, and the display, activation, export and print methods use it
 * without a null check. close unregisters the listener.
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
import vrts.nbu.admin.common.VolumeGroupWrapper;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class NBEMediaGroupsObject extends NBEAbstractParentNode implements Exportable, 
PrintCapable, VolumeModelListener, Troubleshooter.NotSupported
{
	private IVolumeDelegate volumePortal_=null;
	/**
	 * Last array received from the portal, null until the first update; each new array is diffed
	 * against it.
	 */
	private VolumeGroupInfo[] volumeGroupInfo_=null;
	private ServerPortal serverPortal_=null;
	private MediaManagerMgmt cMediaMgmt_=null;

	public NBEMediaGroupsObject(UIArgumentSupplier argumentSupplier)
	{
        super(argumentSupplier);
		serverPortal_ =PortalControl.getServerPortal(argumentSupplier);
		volumePortal_ =serverPortal_.getVolumePortal();
		// The listener is registered before the fetch is queued, and it stays registered until
		// close.
		volumePortal_.addVolumeGroupInfoListener(this);
		try
		{
			// The fetch is handed to CommonUtil.invokeLater instead of running inside the
			// constructor body.
			CommonUtil.invokeLater(new Runnable()
			{
				public void run()
				{
					getData();
				}
			});
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void getData()
	{

		volumePortal_.getVolumeGroupInfo(this);
	}

    // getDisplayComponent from UIObject.
    public Component getDisplayComponent()
    {
		// Switches the shared manager to its volume group view before returning the shared panel,
		// so setMediaMgmt must already have run.
		cMediaMgmt_.setCurrentView("volume-group-display");
        return cMediaMgmt_.getPanel();
    }

    // called by framework when object selected
    public void activate(boolean displayComponentChanged)
    {	
		cMediaMgmt_.initializeView();
    }

    // getChildren from NBEAbstractParentNode.
	public boolean hasChildren() { return true; }
    public UIObject[] getChildren()
    {
		// Stays null until an update brings at least one group.
		return children_;
    }

	/**
	 * The code treats diffArray(old, new) as the groups in new but not in old. For example, with
	 * old {A,B} and new {B,C}, C is wrapped and added, A's wrapper is removed, and B's wrapper
	 * receives the new B record.
	 */
	public void updateChildren(VolumeGroupInfo[] newVolumeGroups)
	{
		Vector tmp = BaseInfo.diffArray(volumeGroupInfo_, newVolumeGroups);
		if(tmp != null && tmp.size()>0)
		{
			VolumeGroupInfo[] volGroupsToAdd = new VolumeGroupInfo[tmp.size()];
			tmp.copyInto(volGroupsToAdd);
			VolumeGroupWrapper[] tmpVolGroup = wrapVolumeGroups(volGroupsToAdd);
			argumentSupplier_.propertyChange(new PropertyChangeEvent((UIObject)this, "add_children",null,tmpVolGroup));
			addToChildren(tmpVolGroup);
		}
		// Removals are checked only when an earlier non-empty array exists, so on the first update
		// every group counts as an addition.
		if(volumeGroupInfo_!= null && volumeGroupInfo_.length > 0)
		{
			tmp = BaseInfo.diffArray(newVolumeGroups,volumeGroupInfo_);
			if(tmp != null && tmp.size() > 0)
			{
				VolumeGroupInfo[] volGroupsToRemove = new VolumeGroupInfo[tmp.size()];
				tmp.copyInto(volGroupsToRemove);
				VolumeGroupWrapper[] tmpVolGroup = getDelWrapper(volGroupsToRemove);
				argumentSupplier_.propertyChange(new PropertyChangeEvent((UIObject)this, "delete_children",null,tmpVolGroup));
				removeFromChildren(tmpVolGroup);
			}
		}

		// Records that compare equal replace the record stored in the matching wrapper, so groups
		// that are kept still pick up fresh values.
		volumeGroupInfo_ = newVolumeGroups;
		for(int i=0; i < newVolumeGroups.length; i++)
		{
			for(int j=0; j < children_.length; j++)
			{
				VolumeGroupWrapper wrapper = (VolumeGroupWrapper)children_[j];
				if(newVolumeGroups[i].equals(wrapper.getVolumeGroupInfo())) {
					wrapper.setVolumeGroupInfo(newVolumeGroups[i]);
				}
			}
		}
	}
	/**
	 * Null input gives an empty array. Each wrapper gets this node as parent and whatever
	 * cMediaMgmt_ holds at this moment as its manager and BaseInfo listener.
	 */
	private VolumeGroupWrapper[] wrapVolumeGroups(VolumeGroupInfo[] volumeGroupInfo)
	{
		if(volumeGroupInfo != null) {
		    VolumeGroupWrapper[] children = new VolumeGroupWrapper[volumeGroupInfo.length];
		    for(int i=0; i < volumeGroupInfo.length; i++) {
				children[i] = new VolumeGroupWrapper(argumentSupplier_, cMediaMgmt_,volumeGroupInfo[i]);
				children[i].setParent(this);
				children[i].setBaseInfoListener(cMediaMgmt_);
		    }
		    return children;
		}

		return new VolumeGroupWrapper[0];
	}
    // VolumeModelListener.
	public void volumeGroupInfoUpdate(VolumeModelEvent event)
	{
		updateChildren(event.getVolumeGroupInfo());	
	}
		
    /**
     * Events about other volume model data are ignored by this node.
     */
    public void mediaInfoFetch(VolumeModelEvent event) { }
    public void portalException(PortalExceptionEvent event) { }
    public void volumePoolInfoUpdate(VolumeModelEvent event) { }
    public void volumeInfoUpdate(VolumeModelEvent event) { }

    // Icon from UIObject.
    public Icon getIcon()
    {
        // The icon loads lazily. On failure icon_ stays null, so the next call tries again.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil.getURL(GF_Media_Mgmt_Vol_Groups));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    // Display name from UIObject
    public String getDisplayName()
    {
        return TR_Media_Groups;
    }

    // makeCopy from UIObject.
    public UIObject makeCopy(UIArgumentSupplier argSup)
    {
        // The copy registers its own listener and fetch, but it gets no manager until setMediaMgmt
        // is called on it.
        return new NBEMediaGroupsObject(argSup);
    }

    // getAppToolBar from UIObject
    public JToolBar getAppToolBar()
    {
		JToolBar toolBar = null;
		if(cMediaMgmt_ != null) 
			toolBar = cMediaMgmt_.getToolBar();
        return toolBar;
    }

    // getAppMenuBar from UIObject
    public JMenuBar getAppMenuBar()
    {
		JMenuBar menuBar = null;
		if(cMediaMgmt_ != null) 
			menuBar = cMediaMgmt_.getMenuBar();
        return menuBar;
    }

    // getPopupMenu from UIObject
    public CommonPopupMenu getPopupMenu()
    {
		CommonPopupMenu popupMenu = null;
		if(cMediaMgmt_ != null) 
			popupMenu = cMediaMgmt_.getPopupMenu();
        return popupMenu;
    }

    // allowServerChange from UIObject - server change not allowed.
    public boolean allowServerChange() { return false; }

    // Action Support.
    public void doAction(int action)
    {
		// Action 1 also tells the manager that a dead node was selected. Every action is then
		// forwarded to parent_.
		if(action == 1 && cMediaMgmt_ != null)
			cMediaMgmt_.deadNodeSelected();
        parent_.doAction(action);
    }

    public void deactivate(boolean displayComponentChanged)
    {
        parent_.deactivate(displayComponentChanged);
    }

    public void showHelpTopic(String helpSet, Window window)
    {
        parent_.showHelpTopic(helpSet, window);
    }

	/**
	 * Matches groups to wrappers with equals on the stored record and takes the first matching
	 * wrapper. A group with no wrapper is skipped.
	 */
	private VolumeGroupWrapper[] getDelWrapper(VolumeGroupInfo[] volumeGroups)
	{
		Vector tmp = new Vector();
		for(int i=0; i< volumeGroups.length; i++)
		{
			for(int j=0; j<children_.length; j++)
			{
				if(volumeGroups[i].equals(((VolumeGroupWrapper)children_[j]).getVolumeGroupInfo()))
				{
					tmp.addElement(((VolumeGroupWrapper)children_[j]));
					break;
				}
			}
		}
		VolumeGroupWrapper[] delChildren = new VolumeGroupWrapper[tmp.size()];
		tmp.copyInto(delChildren);
		return delChildren;
	}

	/**
	 * The first batch becomes children_ as is. Later batches are appended after the existing
	 * children in a new array.
	 */
	private void addToChildren(VolumeGroupWrapper[] volumeGroups)
	{
		if(children_ == null)
		{
			children_ = volumeGroups;
			return;
		}

		Vector tmp = new Vector();
		for(int i=0; i<children_.length; i++)
			tmp.addElement(((VolumeGroupWrapper)children_[i]));
		for(int i=0; i<volumeGroups.length; i++)
		{
			tmp.addElement(volumeGroups[i]);		
		}
		VolumeGroupWrapper[] newWrappers = new VolumeGroupWrapper[tmp.size()];
		tmp.copyInto(newWrappers);
		children_= newWrappers;	
	}	

	/**
	 * Matches by display name rather than equals, so every child that shares a display name with a
	 * removed wrapper is dropped.
	 */
	private void removeFromChildren(VolumeGroupWrapper[] volumeGroups)
	{
		Vector tmp = new Vector();
		boolean found=false;
		for(int i=0; i<children_.length; i++)
		{
			found = false;
			for(int j=0; j<volumeGroups.length; j++)
			{
				if((volumeGroups[j]).getDisplayName().equals(((VolumeGroupWrapper)children_[i]).getDisplayName()))
				{
					found=true;
					break;
				}
			}
			if(!found)
				tmp.addElement(((VolumeGroupWrapper)children_[i]));
		}
		VolumeGroupWrapper[] newWrappers = new VolumeGroupWrapper[tmp.size()];
		tmp.copyInto(newWrappers);
		children_= newWrappers;
	}
	/**
	 * Called by the media container right after construction. Wrappers created before this call
	 * keep the older manager value.
	 */
	protected void setMediaMgmt(MediaManagerMgmt mediaMgmt)
	{
		cMediaMgmt_ = mediaMgmt;
	}
	public void close()
	{
		super.close();
		// Unregistering stops further updates from reaching updateChildren after the node is
		// closed.
		volumePortal_.removeVolumeGroupInfoListener(this);
	}
	public boolean isExportable()
	{
		return true;	
	}
	public Transferable getTransferable()
	{
		// The export and print methods below all read from the shared manager's current view.
		return cMediaMgmt_.getTransferable();
	}
	public boolean isPrintCapable()
	{
		return true;
	}
	public DocFlavor getDocFlavor()
	{
		return cMediaMgmt_.getDocFlavor();
	}
	public Object getPrintData(PageFormat userPageFormat)
	{
		return cMediaMgmt_.getPrintData(userPageFormat);
	}
}
