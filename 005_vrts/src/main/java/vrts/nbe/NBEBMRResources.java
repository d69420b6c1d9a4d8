/*
 * Shows a tree node that owns four fixed child nodes and one panel that supplies its display pane,
 * toolbar, menu bar and activation handling. getChildren builds the four children once and caches
 * them in children_. getBMRResourcesPanel builds the panel once and hands it those children. It
 * asks the argument supplier to add the children to the tree only if they did not exist before
 * that call. Any panel-backed method can be the first to create the panel, but close only closes a
 * panel that already exists.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.BMRResourcesPanel;

public class NBEBMRResources extends NBEAbstractParentNode
        implements LocalizedConstants {

    private BMRResourcesPanel bmrResourcesPanel = null;
    private Image windowIcon = null;

    public NBEBMRResources (UIArgumentSupplier uiAS) {
        super(uiAS);
    }

    public BMRResourcesPanel getBMRResourcesPanel() {
        if (bmrResourcesPanel == null) {
            bmrResourcesPanel = new BMRResourcesPanel(argumentSupplier_, this);

            // this has to be done to ensure that we only add the
            // children to the tree if the tree is already expanded
            // or we are expanding the tree.
            boolean addChildrenToTree = (null == children_);

            // The flag must be read before this call, because getChildren assigns children_ and a
            // later check would always see it as non-null.
            bmrResourcesPanel.setChild(getChildren());

            // For example, if the tree was already expanded, getChildren had already filled
            // children_, so the flag is false and the children are not added a second time.
            if(addChildrenToTree)
                argumentSupplier_.addChildrenToTree(this);
        }
        return bmrResourcesPanel;
    }

    public Component getDisplayComponent() {
        return getBMRResourcesPanel().getDisplayPane();
    }

    public Icon getIcon() {
        if ( icon_ == null ) {
            try {
                // The icon is built once and cached in icon_. If construction throws, the method
                // returns null and icon_ stays null, so the next call tries again.
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BMRResources);
            }
            catch ( Exception e ) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_BMR_Resources;
    }

    public boolean hasChildren() {
        return true;
    }

    public UIObject[] getChildren() {
        if (children_ == null) {
            // The order is fixed: the SRT node is at index 0 and the archived boot floppies node
            // is at index 3. Each child is given this node as parent, which is what NBEBMRSRT
            // passes to its panel and uses when it copies itself.
            children_ = new UIObject [4];
            children_[0] = new NBEBMRSRT(argumentSupplier_);
            children_[0].setParent(this);

            children_[1] = new NBEBMRPackages(argumentSupplier_);
            children_[1].setParent(this);

            children_[2] = new NBEBMRDiscoveredHardware(argumentSupplier_);
            children_[2].setParent(this);

            children_[3] = new NBEBMRArchivedBootFloppies(argumentSupplier_);
            children_[3].setParent(this);

        }
        return children_;
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#allowNewWindow()
     */
    public boolean allowNewWindow() {
        return true;
    }


    /**
     * @see vrts.common.utilities.framework.UIObject#makeCopy(vrts.common.utilities.framework.UIArgumentSupplier)
     */
    public UIObject makeCopy(UIArgumentSupplier uiAS) {
        // The copy starts with no panel and no children; both are built lazily on first use for
        // the new supplier.
        NBEBMRResources nbeBMRResources = new NBEBMRResources(uiAS);
        return nbeBMRResources;
    }

    /**
     * Gets the toolBar associated with this application
     */
    public JToolBar getAppToolBar() {
        return getBMRResourcesPanel().getToolBar();
    }

    /**
     * Gets the menuBar associated with this application
     */
    public JMenuBar getAppMenuBar() {
        return getBMRResourcesPanel().getMenuBar();
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#allowServerChange()
     */
    public boolean allowServerChange() {
        return false;
    }

    /**
     * @see vrts.common.utilities.framework.UIObject#doAction(int)
     */
    public void doAction(int action) {
    }
    /**
     * @see vrts.common.utilities.framework.UIObject#activate(boolean)
     */
    public void activate(boolean b) {
    	// This can be the call that first creates the panel.
    	getBMRResourcesPanel().activate(b);
    }


    /**
     * @see vrts.common.utilities.framework.UIObject#deactivate(boolean)
     */
    public void deactivate(boolean b){
    	getBMRResourcesPanel().deactivate(b);
    }

    public void close() {
        // Guarded so that closing a node that was never shown does not build a panel only to close
        // it.
        if ( bmrResourcesPanel != null )
            bmrResourcesPanel.close();
    }

    public void showHelpTopic(String cshHelpContext, Window window) {
        // cshHelpContext is ignored; the same fixed Bmr context and resources topic are always
        // opened.
        Util.showHelpTopic(
              "Bmr",
              "BMRHelpForResourcesNode",
              window);
    }

    public boolean supportsHostType(int nbuHostType) {
        // Only host type 0 is supported; every other value returns false.
        return 0 == nbuHostType;
    }
}
