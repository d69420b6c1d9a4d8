/*
 * Keeps a tree node's children in step with the volume pools reported by the server's volume
 * portal. The constructor registers the node as a volume pool listener and schedules the first
 * fetch through CommonUtil.invokeLater. Each volumePoolInfoUpdate event then goes to
 * updateChildren, which diffs the new array against the last one. It wraps and adds new pools,
 * drops removed ones, fires add_children or delete_children to argumentSupplier_ and refreshes the
 * wrappers that match. Display, menus, export and printing are delegated to the MediaManagerMgmt
 * set through setMediaMgmt, and close unregisters the listener.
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
import vrts.nbu.admin.common.VolumePoolWrapper;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class NBEMediaPoolsObject extends NBEAbstractParentNode
        implements Exportable, PrintCapable, VolumeModelListener, Troubleshooter.NotSupported {

    /**
     * Volume portal that supplies pool data and sends update events; kept so close can remove the
     * listener the constructor added.
     */
    private IVolumeDelegate volumePortal_ = null;
    /**
     * Last pool snapshot applied by updateChildren and the baseline the next update is diffed
     * against; null until the first update.
     */
    private VolumePoolInfo[] volumePoolInfo_ = null;
    /**
     * Media manager handed to every wrapper built here; each wrapper captures whatever value this
     * field holds when it is created.
     */
    private MediaManagerMgmt cMediaMgmt_ = null;
    private ServerPortal serverPortal_ = null;

    public NBEMediaPoolsObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);

        serverPortal_ = PortalControl.getServerPortal(argumentSupplier);
        volumePortal_ = serverPortal_.getVolumePortal();

        // The node stays registered for pool updates until close removes it.
        volumePortal_.addVolumePoolInfoListener(this);

        try {
            // The fetch is deferred rather than run in the constructor; if scheduling throws, the
            // exception is printed and the node has no pool data until an update event arrives.
            CommonUtil.invokeLater(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void getData() {
        // The return of this call is not used; this node is handed over as the listener, and pool
        // data reaches updateChildren through volumePoolInfoUpdate.
        volumePortal_.getVolumePoolInfo(this);
    }

    @Override
    public Component getDisplayComponent() {
        cMediaMgmt_.setCurrentView("volume-pool-display");
        return (cMediaMgmt_.getPanel());
    }

    @Override
    public void activate(boolean displayComponentChanged) {
        cMediaMgmt_.initializeView();
    }

    @Override
    public boolean hasChildren() {
        return (true);
    }

    @Override
    public UIObject[] getChildren() {
        return (children_);
    }

    /**
     * Each change is announced to argumentSupplier_ before children_ is altered, so listeners see
     * the wrappers while they are still being added or are still present. A null or empty diff
     * result skips that step entirely.
     */
    public void updateChildren(VolumePoolInfo[] newVolumePools) {

        Vector tmp = BaseInfo.diffArray(volumePoolInfo_, newVolumePools);

        // If there has been changes then add them
        if ((tmp != null) && (tmp.size() > 0)) {

            // the subtraction made them a vector, convert it to single
            // dimension array
            VolumePoolInfo[] volPoolsToAdd = new VolumePoolInfo[tmp.size()];
            tmp.copyInto(volPoolsToAdd);

            // Wrap these into Volume Pool wrapper
            VolumePoolWrapper[] tmpVolPool = wrapVolumePools(volPoolsToAdd);

            // Notice the listeners of the change
            argumentSupplier_.propertyChange(
                    new PropertyChangeEvent(this, "add_children", null, tmpVolPool));

            // Add them in the children_ list
            addToChildren(tmpVolPool);
        }

        // With no earlier snapshot, or an empty one, the removal pass is skipped, so the first
        // update can only add children.
        if ((volumePoolInfo_ != null) && (volumePoolInfo_.length > 0)) {
            tmp = BaseInfo.diffArray(newVolumePools, volumePoolInfo_);

            // Find all the children that needs to be removed
            if ((tmp != null) && (tmp.size() > 0)) {
                VolumePoolInfo[] volPoolsToRemove = new VolumePoolInfo[tmp.size()];
                tmp.copyInto(volPoolsToRemove);

                // Fetch the wrapper objects for these volume pool infos
                VolumePoolWrapper[] tmpVolPool = getDelWrapper(volPoolsToRemove);

                // Notify the listeners, then remove them from children list
                argumentSupplier_.propertyChange(
                        new PropertyChangeEvent(this, "delete_children", null, tmpVolPool));

                // Removal matches by display name, while getDelWrapper matched by equals, so every
                // child whose name equals that of a removed wrapper is dropped.
                removeFromChildren(tmpVolPool);
            }
        }

        // Now update the volume pool info of the matching children
        volumePoolInfo_ = newVolumePools;

        // Every child whose info equals an incoming entry is given that entry, so wrappers kept
        // across the update hold the newest object rather than the one from the previous snapshot.
        for (int i = 0; i < newVolumePools.length; i++) {
            for (int j = 0; j < children_.length; j++) {
                // The cast assumes each child is a VolumePoolWrapper, which holds as long as
                // children_ is only filled through addToChildren.
                VolumePoolWrapper wrapper = (VolumePoolWrapper) children_[j];
                if (newVolumePools[i].equals(wrapper.getVolumePoolInfo())) {
                    wrapper.setVolumePoolInfo(newVolumePools[i]);
                }
            }
        }
    }

    /**
     * Builds one wrapper per info, parented to this node and reporting to cMediaMgmt_ as its base
     * info listener; a null array yields an empty array rather than null.
     */
    private VolumePoolWrapper[] wrapVolumePools(VolumePoolInfo[] volumePoolInfo) {
        // Wrap the volume pools into Volume Pools wrapper
        if (volumePoolInfo != null) {
            VolumePoolWrapper[] children = new VolumePoolWrapper[volumePoolInfo.length];

            for (int i = 0; i < volumePoolInfo.length; i++) {
                children[i] = new VolumePoolWrapper(argumentSupplier_, cMediaMgmt_, volumePoolInfo[i]);
                children[i].setParent(this);
                children[i].setBaseInfoListener(cMediaMgmt_);
            }

            return (children);
        }

        return (new VolumePoolWrapper[0]);
    }

    @Override
    public void volumePoolInfoUpdate(VolumeModelEvent event) {
        updateChildren(event.getVolumePoolInfo());
    }

    /**
     * Only pool updates are acted on; media, group, volume and portal exception events are ignored
     * by this node.
     */
    @Override
    public void mediaInfoFetch(VolumeModelEvent event) {
    }

    @Override
    public void portalException(PortalExceptionEvent event) {
    }

    @Override
    public void volumeGroupInfoUpdate(VolumeModelEvent event) {
    }

    @Override
    public void volumeInfoUpdate(VolumeModelEvent event) {
    }

    @Override
    public Icon getIcon() {
        // The icon is loaded lazily; if loading throws, null is returned and icon_ stays null, so
        // the next call tries again.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil.getURL(GF_Media_Mgmt_Vol_Pools));
            } catch (Exception e) {
                return null;
            }
        }

        return (icon_);
    }

    @Override
    public String getDisplayName() {
        return (TR_Media_Pools);
    }

    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy starts from scratch: it registers its own listener, fetches its own pools and
        // has no media manager until setMediaMgmt is called on it.
        return (new NBEMediaPoolsObject(argSup));
    }

    @Override
    public JToolBar getAppToolBar() {
        JToolBar toolBar = null;

        if (cMediaMgmt_ != null) {
            toolBar = cMediaMgmt_.getToolBar();
        }

        return (toolBar);
    }

    @Override
    public JMenuBar getAppMenuBar() {
        JMenuBar menuBar = null;

        if (cMediaMgmt_ != null) {
            menuBar = cMediaMgmt_.getMenuBar();
        }

        return (menuBar);
    }

    @Override
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popupMenu = null;

        if (cMediaMgmt_ != null) {
            popupMenu = cMediaMgmt_.getPopupMenu();
        }

        return (popupMenu);
    }

    @Override
    public boolean allowServerChange() {
        return (false);
    }

    @Override
    public void doAction(int action) {
        // For action 1, let MediaMgmt know before passing the action on
        if (action == 1 && cMediaMgmt_ != null) {
            cMediaMgmt_.deadNodeSelected();
        }

        // Every action, including action 1, is then passed on to the parent node.
        parent_.doAction(action);
    }

    @Override
    public void deactivate(boolean displayComponentChanged) {
        parent_.deactivate(displayComponentChanged);
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        parent_.showHelpTopic(helpSet, window);
    }

    /**
     * Collects, for each info, the first child whose info equals it; an info with no matching
     * child adds nothing, so the result can be shorter than the input.
     */
    private VolumePoolWrapper[] getDelWrapper(VolumePoolInfo[] volumePools) {
        Vector tmp = new Vector();

        for (int i = 0; i < volumePools.length; i++) {
            for (int j = 0; j < children_.length; j++) {
                if (volumePools[i].equals(((VolumePoolWrapper) children_[j]).getVolumePoolInfo())) {
                    tmp.addElement((VolumePoolWrapper) children_[j]);
                    break;
                }
            }
        }

        VolumePoolWrapper[] delChildren = new VolumePoolWrapper[tmp.size()];
        tmp.copyInto(delChildren);
        return delChildren;
    }

    /**
     * When there are no children yet, the given array itself becomes children_; otherwise a new
     * array holds the old children followed by the new ones, in order.
     */
    private void addToChildren(VolumePoolWrapper[] volumePools) {
        if (children_ == null) {
            children_ = volumePools;
            return;
        }

        Vector tmp = new Vector();

        for (int i = 0; i < children_.length; i++) {
            tmp.addElement((VolumePoolWrapper) children_[i]);
        }

        for (int i = 0; i < volumePools.length; i++) {
            tmp.addElement(volumePools[i]);
        }

        VolumePoolWrapper[] newWrappers = new VolumePoolWrapper[tmp.size()];
        tmp.copyInto(newWrappers);
        children_ = newWrappers;
    }

    /**
     * Keeps only the children whose display name matches none of the given wrappers, and builds a
     * new array even when nothing is removed.
     */
    private void removeFromChildren(VolumePoolWrapper[] volumePools) {
        Vector tmp = new Vector();
        boolean found = false;

        for (int i = 0; i < children_.length; i++) {

            found = false;

            for (int j = 0; j < volumePools.length; j++) {
                if (volumePools[j].getDisplayName().equals(((VolumePoolWrapper) children_[i]).getDisplayName())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                tmp.addElement((VolumePoolWrapper) children_[i]);
            }
        }

        VolumePoolWrapper[] newWrappers = new VolumePoolWrapper[tmp.size()];
        tmp.copyInto(newWrappers);
        children_ = newWrappers;
    }

    /**
     * Must be called before getDisplayComponent, activate and the export and print methods, which
     * use cMediaMgmt_ without a null check; the toolbar, menu and popup getters return null until
     * then.
     */
    protected void setMediaMgmt(MediaManagerMgmt mediaMgmt) {
        cMediaMgmt_ = mediaMgmt;
    }

    /**
     * Remove volume pool info listener.
     */
    @Override
    public void close() {
        // The parent's close runs first, and only then does this node stop receiving pool updates.
        super.close();

        volumePortal_.removeVolumePoolInfoListener(this);
    }

    // Export related functions.
    public boolean isExportable() {
        return (true);
    }

    public Transferable getTransferable() {
        return (cMediaMgmt_.getTransferable());
    }

    public boolean isPrintCapable() {
        return (true);
    }

    public DocFlavor getDocFlavor() {
        return (cMediaMgmt_.getDocFlavor());
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return (cMediaMgmt_.getPrintData(userPageFormat));
    }
}
