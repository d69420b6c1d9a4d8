/*
 * Wraps one storage unit group for a tree node and passes nearly all work to a shared
 * StorageUnitMgmtI. getDisplayComponent switches that object to the "storage-unit-display" view
 * and returns its panel, and activate then loads this node's group into it. The toolbar, menu bar,
 * popup menu, transfer data and print data all come from the same object. doAction forwards each
 * action to the inherited parent_ and, for action 1, also notifies the registered selection
 * listener with this node's group.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;

/*
 * There is one SUGroupTreeNodeWrapper for each storage unit group node in the tree
 */

 public class SUGroupTreeNodeWrapper
    extends BaseWrapper
    implements LocalizedConstants, Exportable, PrintCapable
 {
     /**
      * The group shown by this node; setStorageUnitGroup can replace it, and later calls to
      * activate, getDisplayName, getIcon and doAction then use the new group.
      */
     private StorageUnitGroup   suGroup_  = null;
     /**
      * getDisplayComponent, activate, getTransferable, getPrintData and getDocFlavor call this
      * without a null check, so it must be set before they run; the toolbar, menu and popup
      * getters return null instead when it is null.
      */
     private StorageUnitMgmtI   sumgmt_    = null;
     public SUGroupTreeNodeWrapper(StorageUnitGroup suGroup, StorageUnitMgmtI sumgmt)
     {
          suGroup_  = suGroup;
          sumgmt_    = sumgmt;
     }
     public Component getDisplayComponent()
     {
           // The view is set before getPanel is called, so the returned panel already shows the
           // storage unit display.
           sumgmt_.setCurrentView("storage-unit-display");
           return sumgmt_.getPanel();
     }
     public void activate(boolean displayComponentChanged)
     {
          // Loads this node's group into the shared management object, so the panel reflects
          // whichever node was activated last.
          sumgmt_.initializeView(suGroup_);
     }
     public String getDisplayName()
     {
          return(suGroup_.getLabel());
     }
     public Icon getIcon()
     {
          return StorageIconUtility.getStorageUnitGroupSmallImageIcon(
                        suGroup_.isSnapshotEnabled());
     }

     public JToolBar getAppToolBar()
     {
          JToolBar toolBar = null;
     
          // A missing management object gives no toolbar rather than an exception.
          if (sumgmt_ != null) 
          {
               toolBar = sumgmt_.getToolBar();
          }
          return toolBar;
     }
     public JMenuBar getAppMenuBar()
     {
          JMenuBar menuBar = null;
          if (sumgmt_ != null) 
          {
            menuBar = sumgmt_.getMenuBar();
          }
          return menuBar;
     }
     public CommonPopupMenu getPopupMenu()
     {
          CommonPopupMenu popupMenu = null;
          if (sumgmt_ != null) 
          {
               popupMenu = sumgmt_.getTreePopupMenu();
          }
          return popupMenu;
     }
     public StorageUnitGroup getStorageUnitGroup()
     {
          return suGroup_;
     }
     public void doAction(int action)
     {
        // The parent handles every action first; the selection event, when it is sent, follows
        // afterward.
        parent_.doAction(action);
        // action 1 is a selection
        if((action == 1) && (baseInfoListener_ != null)) 
        {
          // The event has this wrapper as its source and carries the group itself, so the listener
          // receives the group object directly.
          BaseInfoSelectionEvent selEvent = new BaseInfoSelectionEvent(this, suGroup_);
          baseInfoListener_.baseInfoSelected(selEvent);
        }
     }
     public void setBaseInfoListener(BaseInfoSelectionListener l)
     {
          baseInfoListener_ = l;
     }
     public void setStorageUnitMgmt(StorageUnitMgmtI sumgmt)
     {
          sumgmt_ = sumgmt;
     }
     public void setStorageUnitGroup(StorageUnitGroup group)
     {
          suGroup_  = group;
     }
     public boolean isExportable() // from Exportable
     {
        return true;
     }
     public Transferable getTransferable() // from Exportable
     {
        return sumgmt_.getTransferable();
     }

     public Object getPrintData(PageFormat pageFormat)      // from PrintCapable
    {
        return sumgmt_.getPrintData(pageFormat);
     }
     
    public DocFlavor getDocFlavor()                        // from PrintCapable
    {
        return sumgmt_.getDocFlavor();
    }

    public boolean isPrintCapable()
    {
       return true;
    }
}
