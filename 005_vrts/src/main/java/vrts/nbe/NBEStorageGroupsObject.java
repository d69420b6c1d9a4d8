/*
 * Keeps a tree node's child list of storage unit group wrappers in step with group arrays pushed
 * by two portal listeners: the group portal's refresh event and the storage unit adapter's refresh
 * event when it carries groups. The constructor registers both listeners and then asks the group
 * portal for the current groups. Both paths end in updateChildren, which diffs against the last
 * array, wraps additions, fires add_children and delete_children property changes to the argument
 * supplier, and updates the surviving wrappers. Panel, popup, print and export work is handed to
 * the StorageUnitMgmt, which is pushed into every child once it is set.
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
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.storageunit.adapter.SUGroupDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.SUGroupModelEvent;
import vrts.nbu.admin.icache.storageunit.adapter.SUGroupModelListener;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelAdapter;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelEvent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.sumgmt2.SUGroupTreeNodeWrapper;
import vrts.nbu.admin.sumgmt2.StorageUnitMgmt;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

public class NBEStorageGroupsObject extends NBEAbstractParentNode
		implements LocalizedConstants, SUGroupModelListener, Exportable, PrintCapable
		{

	/**
	 * Variables
	 */
	private static ImageIcon IMAGE_ICON					= null;

        private BaseInfoSelectionListener baseInfoListener_ 	    = null;
	private StorageUnitMgmt sumgmt_                             = null;
	private StorageUnitGroup[] suGroups_		            = null;
	private SUGroupDelegate suGroupPortal_	    		= null;

	// Storage unit model listener for refreshing group details
	private class StorageUnitListener extends StorageUnitModelAdapter {
		public void storageUnitRefreshed(StorageUnitModelEvent event) {
			// Refresh events that carry no group array are ignored, so the current children stay
			// as they are.
			if(event.getStorageGroups() != null)
			   updateChildren(event.getStorageGroups());
		}
	}

	/**
	 * Constructor
	 */
	public NBEStorageGroupsObject(UIArgumentSupplier argumentSupplier) {
        	super(argumentSupplier);
		ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier);

                suGroupPortal_ = serverPortal.getSUGroupPortal();

		suGroupPortal_.addSUGroupModelListener(this);

		// Storage Unit

		StorageUnitDelegate stuPortal = serverPortal.getStorageUnitAdapter();
		// The listener is an inner class, so its refreshes land in this node's updateChildren, the
		// same as group portal refreshes.
		stuPortal.addStorageUnitModelListener(new StorageUnitListener());

		// The fetch is handed to CommonUtil.invokeLater instead of being made inline; a scheduling
		// exception is only printed, and the node then waits for a refresh event to get data.
		try {
			CommonUtil.invokeLater(new Runnable() {
				public void run() {
					getData();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getData() {
		// The data is applied only when a refresh reaches suGroupRefreshed or the storage unit
		// listener.
		suGroupPortal_.getSUGroupInfo(this);
	}

	public Component getDisplayComponent() {
		// The parent must be an NBEStorageObject, or the cast fails; getPanel builds the manager
		// if needed and switches it to this view key.
		return ((NBEStorageObject)getParent()).getPanel("storage-unit-group-display");
	}

	public Icon getIcon() {
        	// The icon is shared by all instances and loaded once; if loading throws, null is
        	// returned and the field stays null, so the next call tries again.
        	if(IMAGE_ICON == null) {
    			try {

        			// this is the image we always use for this kind of object
				IMAGE_ICON = new ImageIcon(URL_GF_Storage_Unit_Groups);
			} catch (Exception e) {
            			e.printStackTrace( Debug.out );
				return null;
			}
		}

		return IMAGE_ICON;
	}

	public String getDisplayName() {
		return TR_StorageUnitGroups;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup) {
		return (UIObject) new NBEStorageObject(argSup);
	}

	// could get fancy here and delegate to children
	public JToolBar getAppToolBar() {
		return parent_.getAppToolBar();
	}

	// could get fancy here and delegate to children
	public JMenuBar getAppMenuBar() {
		return parent_.getAppMenuBar();
	}

        public CommonPopupMenu getPopupMenu() {
		CommonPopupMenu popupMenu = null;
		// Until setStorageUnitMgmt is called there is no popup menu and null is returned.
		if (sumgmt_ != null) {
			popupMenu = sumgmt_.getTreePopupMenu("storage-unit-group-display");
		}
		return popupMenu;

	}

	public boolean allowServerChange() {
		return true;
	}


	/**
	 * Only action 1 is acted on, and only after the manager has been set.
	 */
	public void doAction(int action) {
		// 1 is the selection callback
		if (action == 1  &&
					sumgmt_ != null) {
			sumgmt_.suGroupInfoTreeNodeSelected();
		}
	}

	public void showHelpTopic( String helpSet, Window window ) {
		Util.showHelpTopic( helpSet, "SUGroupMainHelp", window );
	}


	public boolean hasChildren() {
		return true;
	}
 	   

	/**
	 * Existing children get the manager here; wrappers made later get it in wrapStorageUnitGroups.
	 * Every child must be an SUGroupTreeNodeWrapper or the cast fails.
	 */
	public void setStorageUnitMgmt( StorageUnitMgmt sumgmt) {
		this.sumgmt_ = sumgmt;
		// Set the utility object for children
		if ( children_ != null ) {
			for( int i=0; i<children_.length; ++i ) {
				((SUGroupTreeNodeWrapper)children_[i]).setStorageUnitMgmt( sumgmt );
			}
		}
	}

	public UIObject[] getChildren() {
   		return children_;
	}

	private void updateChildren( StorageUnitGroup[] newGroups ) {

        // Collect all those groups in newGroups and not in suGroups
        // Create wrapped SUA's for these and add them to the group

       // Check this and those and fire removals/additions/changes. Compare with suGroups for these

       Vector tmp = BaseInfo.diffArray( suGroups_, newGroups );
       // The add_children event is fired before children_ is extended, so listeners see the new
       // wrappers before getChildren returns them.
       if ( tmp != null && tmp.size() > 0 ) {
           StorageUnitGroup[] suGroupsToAdd = new StorageUnitGroup[tmp.size()];
           tmp.copyInto(suGroupsToAdd);

           SUGroupTreeNodeWrapper[] tmpStorageUnitGroup = wrapStorageUnitGroups(suGroupsToAdd);
           argumentSupplier_.propertyChange( new PropertyChangeEvent( this, "add_children", null, tmpStorageUnitGroup ) );
           addToChildren( tmpStorageUnitGroup );
       }

       // Removals are only looked for when there was a non-empty earlier array, so the first
       // refresh can only add. Example: old {A,B} and new {B,C} adds C, removes A's wrapper and
       // keeps B.
       if ( suGroups_ != null && suGroups_.length > 0 ) {
           tmp = BaseInfo.diffArray( newGroups, suGroups_ );
           if ( tmp != null && tmp.size() > 0 ) {
               StorageUnitGroup[] suGroupsToRemove = new StorageUnitGroup[tmp.size()];
               tmp.copyInto(suGroupsToRemove);
               SUGroupTreeNodeWrapper[] tmpStorageUnitGroup = getDelWrapper(suGroupsToRemove);
                argumentSupplier_.propertyChange (
                        new PropertyChangeEvent( this, "delete_children", null, tmpStorageUnitGroup ) );
               removeFromChildren( tmpStorageUnitGroup );
           }
       }

       // The array is stored only after both diffs, so the next refresh is compared with this one.
       suGroups_ = newGroups;

       for( int i=0; i<newGroups.length; ++i) {
            for ( int j=0; j<children_.length; ++j) {
                SUGroupTreeNodeWrapper wrapper = (SUGroupTreeNodeWrapper)children_[j];
                // Groups are matched by equals, and the wrapper gets the fresh object. In the
                // example above, B's wrapper gets the new B, so changed details show even though
                // the group counts as the same.
                if ( newGroups[i].equals((StorageUnitGroup)wrapper.getStorageUnitGroup()) ) {
                    wrapper.setStorageUnitGroup(newGroups[i]);
                }
            }
        }
		
	}
	
	private SUGroupTreeNodeWrapper[] wrapStorageUnitGroups( StorageUnitGroup[] suGroups ) {

		    // The parent's constructMgmt can set sumgmt_ on this node through its child setup, so
		    // the wrappers below may get a real manager instead of null.
		    if ( sumgmt_ == null ) {
			((NBEStorageObject)getParent()).constructMgmt();
		    }
		if ( suGroups != null ) {
			SUGroupTreeNodeWrapper tmp[] = new SUGroupTreeNodeWrapper[suGroups.length];
			for( int i=0; i<suGroups.length; ++i ) {
		   	   tmp[i] = new SUGroupTreeNodeWrapper(suGroups[i], sumgmt_);
			   tmp[i].setParent(this);
		           tmp[i].setBaseInfoListener(baseInfoListener_);
			}
			return tmp;
		} 
		// A null input gives an empty array rather than null.
		return new SUGroupTreeNodeWrapper[0];

	}

        /**
         * The listener is stored for wrappers made later and pushed into the wrappers that already
         * exist.
         */
        public void setBaseInfoListener( BaseInfoSelectionListener l ) {
                baseInfoListener_ = l;
                if ( children_ != null ) {
                        for( int i=0; i<children_.length; ++i ) {
                                ((SUGroupTreeNodeWrapper)children_[i]).setBaseInfoListener(l);
                        }
                }
        }

       
	private void addToChildren( SUGroupTreeNodeWrapper[] newChildren ) {
		// The first addition takes the array as it is; after that a new array is built with old
		// children first, then new ones.
		if ( children_ == null ) {
			children_ = newChildren;
			return;
		}
		if ( newChildren == null )
			return;
		Vector tmp = new Vector( children_.length + newChildren.length );
		for( int i=0; i<children_.length; ++i )
			tmp.addElement( children_[i] );
		for( int i=0; i<newChildren.length; ++i )
			tmp.addElement( newChildren[i] );
		children_ = new SUGroupTreeNodeWrapper[tmp.size()];
		children_ = (SUGroupTreeNodeWrapper[])tmp.toArray( children_ );
	}

	private void removeFromChildren( SUGroupTreeNodeWrapper[] removedChildren ) {
		if ( removedChildren == null || removedChildren.length == 0 || children_ == null )
			return;
		// Children are kept unless some removed wrapper equals them. The capacity is only a sizing
		// hint.
		Vector tmp = new Vector( children_.length - removedChildren.length );
		boolean found = false;
		for( int i=0; i<children_.length; ++i ) {
			found = false;
			for( int j=0; j<removedChildren.length; ++j ) {
				if ( removedChildren[j].equals(children_[i]) ) {
					found = true;
					break;
				}
			}
			if ( !found ) {
				tmp.addElement( children_[i] );
			}
		}
		children_ = new SUGroupTreeNodeWrapper[tmp.size()];
		children_ = (SUGroupTreeNodeWrapper[])tmp.toArray( children_ );
	}

	/**
	 * Each group maps to the first wrapper whose group equals it; groups without a wrapper are
	 * skipped, so the result can be shorter than the input.
	 */
	private SUGroupTreeNodeWrapper[] getDelWrapper(StorageUnitGroup[] suGroups) {
    		Vector tmp = new Vector();
    		for( int i=0; i<suGroups.length; ++i ) {
      			for( int j=0; j<children_.length; ++j ) {
		      		if ( suGroups[i].equals(((SUGroupTreeNodeWrapper)children_[j]).getStorageUnitGroup()) ) {
					tmp.addElement( children_[j] );
          				break;
      				}
    			}
    		}
    		SUGroupTreeNodeWrapper[] delChildren = new SUGroupTreeNodeWrapper[tmp.size()];
    		    tmp.copyInto(delChildren);
    			return delChildren;

	}

	/**
	 * Exportable
	 */
	public boolean isExportable() {
		return true;
	}

	public Transferable getTransferable() {
		// The export data comes from the manager, so sumgmt_ must be set before this is called.
		return sumgmt_.getTransferable();
	}

	/**
	 * PrintCapable
	 */
	public Object getPrintData(PageFormat pageFormat) {
		return sumgmt_.getPrintData(pageFormat);
	}
	
	public DocFlavor getDocFlavor() {
		return sumgmt_.getDocFlavor();
	}
	public boolean isPrintCapable() {
		return true;
	}
	
	/**
	 * Add, delete and change events are ignored; the children change only through refreshes.
	 */
	public void suGroupAdded(SUGroupModelEvent event)  {}

     	public void suGroupDeleted( SUGroupModelEvent event ) {}

	public void suGroupChanged(SUGroupModelEvent event) {}

	public void suGroupRefreshed(SUGroupModelEvent event) {
		if ( event.getSUGroupInfo() != null )
			updateChildren(event.getSUGroupInfo());
	}

	/**
	 * Portal exceptions are ignored here, and the node keeps its last children.
	 */
	public void portalException(PortalExceptionEvent e){}

} // NBEStorageGroupsObject
