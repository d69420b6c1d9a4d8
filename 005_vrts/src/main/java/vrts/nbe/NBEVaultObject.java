/*
 * Builds the vault manager node of the admin tree and its robot children. A VaultRobotMgmt,
 * created lazily by setVaultRobotMgmt on first display or first child request, supplies the panel,
 * tool bar, menus, print data and the robot list; while it is null those UI getters return null
 * and getChildren returns an empty array. getChildren turns each VaultRobotInfo into an
 * NBEVaultRobotObject wired to its own VaultMgmt. updateChildren later compares a fresh robot list
 * with robotInfo_, adds or removes child nodes and reports each change to the argument supplier as
 * a PropertyChangeEvent. Both methods touch children_ and robotInfo_ only while holding the static
 * lockObj.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.LicensedFeature;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bpvault.VaultMgmt;
import vrts.nbu.admin.bpvault.VaultMgmtInfo;
import vrts.nbu.admin.bpvault.VaultRobotMgmt;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class NBEVaultObject extends NBEAbstractParentNode implements
        vrts.nbu.admin.bpvault.LocalizedConstants, WindowIconProvider ,
        LicensedFeature, WindowTitleProvider, PrintCapable {
    /**
     * Stays null until setVaultRobotMgmt succeeds; a failed construction leaves it null, and the
     * next caller that finds it null tries again.
     */
    protected VaultRobotMgmt vaultRobotMgmt_ = null;

    /**
     * Robot list that children_ was last built or updated from; updateChildren uses it as the
     * baseline for its diff.
     */
    private VaultRobotInfo[] robotInfo_ = null;

    private Image windowIcon = null;

    /**
     * Fetched on the first isLicensed call from the server delegate for the supplier's current
     * server, then reused for later calls.
     */
    private GlobalAttrPortal globalAttrPortal_ = null;

    /**
     * Static, so one lock is shared by every NBEVaultObject; getChildren and updateChildren on any
     * instance wait for each other.
     */
    private static Object lockObj = new Object();

    public NBEVaultObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    public Component getDisplayComponent() {
        // The manager is built on first display, so the panel can show before the tree has ever
        // asked for children.
        if (vaultRobotMgmt_ == null)
            setVaultRobotMgmt();
        return (vaultRobotMgmt_ == null ? null : vaultRobotMgmt_.getPanel());
    }

    public boolean hasChildren() {
        return (true);
    }

    public UIObject[] getChildren() {
        synchronized (lockObj) {
            // Rebuilds when no children exist yet or when the vault agent is still not
            // initialized, so a node first loaded while the agent was down tries again on each
            // later call.
            if (children_ == null || children_ != null
                    && (vaultRobotMgmt_.isVaultInitialized() == false)) {
                if (vaultRobotMgmt_ == null) {
                    // setVaultRobotMgmt catches its own exceptions, so the reset to the default
                    // cursor below is reached even when building fails.
                    this.argumentSupplier_.getFrame().setCursor(
                            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    setVaultRobotMgmt();
                    this.argumentSupplier_.getFrame().setCursor(
                            Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                if (vaultRobotMgmt_ == null) {
                    // The empty array is returned without being stored, so children_ keeps its old
                    // value and a later call can retry.
                    return (new UIObject[0]);
                }
                if (vaultRobotMgmt_.isVaultInitialized() == false) {
                    vaultRobotMgmt_.initalizeAgent();
                }
                // If the manager is not ready, children_ becomes empty; if it is ready but returns
                // a null robot list, children_ and robotInfo_ are left unchanged.
                if (vaultRobotMgmt_.isVaultReadyToRun()) {
                    VaultRobotInfo[] robotInfo = vaultRobotMgmt_
                            .getRobotInfo();
                    if (null != robotInfo) {
                        children_ = new UIObject[robotInfo.length];
                        robotInfo_ = robotInfo;
                        for (int i = 0; i < robotInfo.length; ++i) {
                            // Each robot gets its own VaultMgmt sharing the manager's info agent;
                            // setParent and setUIObject then link node and manager to each other.
                            VaultMgmt vaultMgmt = new VaultMgmt(
                                    argumentSupplier_, vaultRobotMgmt_
                                            .getVaultInfoAgent(), robotInfo[i]);
                            children_[i] = new NBEVaultRobotObject(
                                    argumentSupplier_, vaultMgmt);
                            children_[i].setParent(this);
                            vaultMgmt.setUIObject(children_[i]);
                        }
                    }
                } else {
                    // The empty array is stored, but because the agent is still uninitialized the
                    // condition above stays true and the next call rebuilds.
                    children_ = new UIObject[0];
                }
            }
        }
        return (children_);
    }

    public void updateChildren() {
        if (children_ != null) {
            /*
             * The vault agent on the master may not have been running when
             * the children were first loaded. This call initializes the agent
             * in that case; the tree, loaded with no robots, is given the ones
             * it builds (once: the lock keeps a second caller from retrying).
             */
            synchronized (lockObj) {
                // The && short-circuits, so getChildren runs only when the tree is empty and the
                // agent uninitialized; it re-enters lockObj, which Java monitors allow, and the
                // event then carries the whole rebuilt children_ array.
                if (children_.length == 0
                        && (vaultRobotMgmt_.isVaultInitialized() == false)
                        && this.getChildren().length > 0) {
                    argumentSupplier_.propertyChange(new PropertyChangeEvent(this,
                            "add_children", null, children_));
                }
            }
            /*
             * Compares the known robots with the current ones:
             * BaseInfo.diffArray(robotInfo_, newRobots) gives the robots to
             * add, BaseInfo.diffArray(newRobots, robotInfo_) the robots to
             * remove from the tree.
             */
            synchronized (lockObj) {
                Vector tmp;
                // Example: with robotInfo_ {A, B} and newRobots {B, C}, the first diff yields C,
                // which is appended, and the second yields A, whose node is removed.
                VaultRobotInfo[] newRobots = vaultRobotMgmt_.getRobotInfo();
                if (null != newRobots) {
                    // check for added robots
                    tmp = BaseInfo.diffArray(robotInfo_, newRobots);
                    if (tmp != null && tmp.size() > 0) {
                        VaultRobotInfo robotsToAdd[] = new VaultRobotInfo[tmp
                                .size()];
                        tmp.copyInto(robotsToAdd);
                        // New nodes go to the end of children_, and the tree is told only after
                        // children_ already holds them.
                        NBEVaultRobotObject[] tmpRobot = createVaultRobotObjects(robotsToAdd);
                        addToChildren(tmpRobot);
                        argumentSupplier_.propertyChange(new PropertyChangeEvent(
                                this, "add_children", null,
                                tmpRobot));
                    }
                    // check for deleted robots
                    tmp = BaseInfo.diffArray(newRobots, robotInfo_);
                    if (tmp != null && tmp.size() > 0) {
                        VaultRobotInfo robotsToRemove[] = new VaultRobotInfo[tmp
                                .size()];
                        tmp.copyInto(robotsToRemove);
                        // Robot infos are mapped back to their existing nodes before
                        // removeFromChildren drops them, so the delete event carries the same node
                        // objects the tree holds.
                        NBEVaultRobotObject[] tmpRobot = getVaultRobotObjects(robotsToRemove);
                        removeFromChildren(tmpRobot);
                        argumentSupplier_
                                .propertyChange(new PropertyChangeEvent(this,
                                        "delete_children",
                                        null, tmpRobot));
                    }
                    // The baseline is replaced only when newRobots is non-null; a null list leaves
                    // the tree, the children and the baseline untouched.
                    robotInfo_ = newRobots;
                    //update display names of robot
                    for (int i = 0; i < children_.length; i++) {
                        UIContext context = argumentSupplier_.getUIContext();
                        context.notifyDisplayNameChanged(children_[i]);
                    }
                }
            }
        }
    }

    /**
     * Wires each new node exactly as getChildren does: its own VaultMgmt on the shared info agent,
     * parent set to this node, and the manager pointed back at the node.
     */
    private NBEVaultRobotObject[] createVaultRobotObjects(
            VaultRobotInfo[] robotInfo) {
        NBEVaultRobotObject[] vaultRobotObjects = new NBEVaultRobotObject[robotInfo.length];
        for (int i = 0; i < robotInfo.length; ++i) {
            VaultMgmt vaultMgmt = new VaultMgmt(argumentSupplier_,
                    vaultRobotMgmt_.getVaultInfoAgent(), robotInfo[i]);
            vaultRobotObjects[i] = new NBEVaultRobotObject(argumentSupplier_,
                    vaultMgmt);
            vaultRobotObjects[i].setParent(this);
            vaultMgmt.setUIObject(vaultRobotObjects[i]);
        }
        return (vaultRobotObjects);
    }

    /**
     * Appends in order, keeping existing children first; the cast requires every current child to
     * be an NBEVaultRobotObject, as the children built in this class are.
     */
    private void addToChildren(NBEVaultRobotObject[] robots) {
        if (children_ == null) {
            children_ = robots;
            return;
        }
        Vector<NBEVaultRobotObject> tmp = new Vector<NBEVaultRobotObject>();
        for (int i = 0; i < children_.length; i++) {
            tmp.addElement((NBEVaultRobotObject) children_[i]);
        }
        // add the newly added ones
        for (int i = 0; i < robots.length; i++) {
            tmp.addElement(robots[i]);
        }
        NBEVaultRobotObject[] vaultRobotObjects = new NBEVaultRobotObject[tmp.size()];
        tmp.copyInto(vaultRobotObjects);
        children_ = vaultRobotObjects;
    }

    /**
     * For each info, takes the first child whose robot info is equal; infos with no matching child
     * are skipped, so the result can be shorter than the input.
     */
    private NBEVaultRobotObject[] getVaultRobotObjects(VaultRobotInfo[] robots) {
        Vector<NBEVaultRobotObject> tmp = new Vector<NBEVaultRobotObject>();
        for (int i = 0; i < robots.length; i++) {
            for (int j = 0; j < children_.length; j++) {
                if (robots[i]
                        .equals(((NBEVaultRobotObject) children_[j])
                                .getRobotInfo())) {
                    tmp.addElement((NBEVaultRobotObject) children_[j]);
                    break;
                }
            }
        }
        NBEVaultRobotObject[] delChildren = new NBEVaultRobotObject[tmp.size()];
        tmp.copyInto(delChildren);
        return delChildren;
    }

    /**
     * Keeps every child whose robot info equals none of the given nodes' infos; matching uses
     * equals on the info, not node identity, and surviving children keep their order.
     */
    private void removeFromChildren(NBEVaultRobotObject[] robots) {
        Vector<NBEVaultRobotObject> tmp = new Vector<NBEVaultRobotObject>();
        boolean found = false;
        for (int i = 0; i < children_.length; i++) {
            found = false;
            for (int j = 0; j < robots.length; j++) {
                if (robots[j].getRobotInfo().equals(
                        ((NBEVaultRobotObject) children_[i]).getRobotInfo())) {
                    found = true;
                }
            }
            if (!found) {
                tmp.addElement((NBEVaultRobotObject) children_[i]);
            }
        }
        NBEVaultRobotObject[] newWrappers = new NBEVaultRobotObject[tmp.size()];
        tmp.copyInto(newWrappers);
        children_ = newWrappers;
    }

    public void activate(boolean displayComponentChanged) {
        // Does nothing until the manager has been built, for example by getDisplayComponent or
        // getChildren.
        if (vaultRobotMgmt_ != null)
            vaultRobotMgmt_.initializeView();
    }

    public void deactivate(boolean displayComponentChanged) {
        return;
    }

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_Vlt_Mgr);
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                return null;
            }
        }
        return (icon_);
    }

    public String getDisplayName() {
        return (TR_Vault_Mgr);
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        return (new NBEVaultObject(argSup));
    }

    public JToolBar getAppToolBar() {
        // Like the menu and popup getters below, returns null until the manager exists.
        return (vaultRobotMgmt_ == null ? null : vaultRobotMgmt_.getToolBar());

    }

    public JMenuBar getAppMenuBar() {
        return (vaultRobotMgmt_ == null ? null : vaultRobotMgmt_.getMenuBar());

    }

    public CommonPopupMenu getPopupMenu() {
        return (vaultRobotMgmt_ == null ? null : vaultRobotMgmt_.getPopupMenu());
    }

    // returns true if server change via undetached console is allowed
    public boolean allowServerChange() {
        return true;
    }

    // returns true if detachable window is allowed
    public boolean allowNewWindow() {
        return true;
    }

    public void doAction(int action) {
        // Only action code 1 is forwarded, and only once the manager exists; any other code is
        // ignored.
        if (action == 1 && vaultRobotMgmt_ != null) {
            vaultRobotMgmt_.treeNodeSelected();
        }
    }

    /**
     * Synchronized on this instance, not on lockObj; an exception is printed to Debug.out and
     * leaves vaultRobotMgmt_ at its previous value.
     */
    synchronized void setVaultRobotMgmt() {
        try {
            VaultMgmtInfo vaultInfoAgent = new VaultMgmtInfo();
            vaultRobotMgmt_ = new VaultRobotMgmt(argumentSupplier_, this,
                    vaultInfoAgent);
        }

        catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }

    /**
     * Gets print data based on the page format
     */
    public Object getPrintData(PageFormat pageFormat) {
        // Requires vaultRobotMgmt_ to have been set by an earlier setVaultRobotMgmt call, as does
        // getDocFlavor below.
        return (vaultRobotMgmt_.getPrintData(pageFormat));
    }

    public DocFlavor getDocFlavor() {
        return (vaultRobotMgmt_.getDocFlavor());
    }

    /**
     * Returns true if the component supports producing a graphical printout.
     * Returns false if it supports text printout.
     */
    public boolean isPrintCapable() {
        return true;
    }

    public boolean isAuthorized() {
        boolean isLicensed = false;
        // The license lookup against the server runs only after the application check for code 9
        // passes, so an unauthorized application never queries the portal.
        boolean retVal = argumentSupplier_
                .isAppAuthorized(9);
        if (retVal) {
            String serverName = argumentSupplier_.getServerName();
            isLicensed = isLicensed(serverName);
            retVal = retVal && isLicensed;
        }

        return retVal;
    }

    public boolean supportsHostType(int hostType) {
        // Only host type 0 is accepted.
        return 0 == hostType;
    }

    public void showHelpTopic(String helpSet, Window window) {
        // Ignores both parameters: the help set name is fixed and the supplier's frame is used as
        // the owner.
        Util.showHelpTopic("Vault", "VaultMainHelp",
                argumentSupplier_.getFrame());
    }

    public Image getWindowIcon() {
        if (windowIcon == null) {
            ImageIcon icon = new ImageIcon(URL_GF_IconVAULT);
            windowIcon = icon.getImage();
        }
        return windowIcon;
    }

    public boolean isLicensed(String serverName) {
        boolean isLicensed = false;
        // The portal is bound to the supplier's server at first use, while the attribute query
        // below uses the serverName argument.
        if (globalAttrPortal_ == null) {
            ServerDelegate serverDelegate = DelegateControl.getServerDelegate(
                    argumentSupplier_.getSubject(), argumentSupplier_
                            .getServerName());
            globalAttrPortal_ = serverDelegate.getGlobalAttrPortal();
        }
        try {
            GlobalAttrInfo globalAttrInfo = globalAttrPortal_
                    .getGlobalAttributes(serverName);
            isLicensed = globalAttrInfo.allowVault;
        } catch (PortalException e) {
            System.out.println(e);
        }
        return isLicensed;
    }

    private String windowTitle = null;

    public String getWindowTitle() {
        // Built once and cached; the cast requires the argument supplier to be an NBEMain, and a
        // later server change does not alter the cached title.
        if (windowTitle == null) {
            String args[] = new String[3];
            args[0] = getDisplayName();
            args[1] = argumentSupplier_.getServerName();
            args[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();
            windowTitle = SharedUtil.format(FMT_Application_Title, args);
        }
        return windowTitle;
    }
}
