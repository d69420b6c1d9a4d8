/*
 * Abstract UIObject adapter that answers most framework queries with fixed defaults: no children,
 * no copy, no export, no printing and no server change. Display component, toolbar, menu bar and
 * help are passed on to the parent UIObject. The popup menu, transferable and print data come from
 * the DeviceMgmtInf set through setDeviceMgmtInf, and subclasses supply the icon and the display
 * name.
 */
package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.shared.utilities.framework.FrameworkConstants;

public abstract class BaseWrapper 
implements UIObject, FrameworkConstants, Exportable, PrintCapable, ActionTarget
{
    /**
     * Must be set through setParent before getDisplayComponent, getAppToolBar or getAppMenuBar are
     * called, since they use it directly.
     */
    protected UIObject parent_ = null;
    /**
     * Stored for subclasses and not read in this class.
     */
    protected BaseInfoSelectionListener baseInfoListener_ = null;
    /**
     * getPopupMenu returns null when this is null, but getTransferable, getDocFlavor and
     * getPrintData need it to be set.
     */
    protected DeviceMgmtInf deviceMgmtInf_ = null;



    public Component getDisplayComponent()
    {
        return parent_.getDisplayComponent();
    }

    //////////////////////////////////////
    //UIObject implementation
    //////////////////////////////////////
    public boolean hasChildren()
    {
        return (false);
    }

    public void updateChildren()
    { 
    }

    public abstract Icon getIcon();
    /**
     * Both icon sizes reuse the single icon from getIcon.
     */
    public Icon getSmallIcon()
    {
        return getIcon();
    }

    public Icon getLargeIcon()
    {
        return getIcon();
    }

    public UIObject makeCopy(UIArgumentSupplier args)
    {
        // Copying is not supported and null is returned.
        return null;
    }

    public void activate(boolean doRefresh)
    {
    }

    public void deactivate(boolean leaveRefresherThreadRunning)
    {
    }

    public void close()
    {
    }

    public JToolBar getAppToolBar()
    {

        return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar()
    {
        return parent_.getAppMenuBar();
    }

    public abstract String getDisplayName();

    public boolean allowServerChange()
    {
        return false;
    }

    public boolean allowNewWindow()
    {
        return false;
    }

    public void doAction(int helpActionID)
    {
    }


    ////////////////////////////////
    //UIObject partial implementation
    ////////////////////////////////

    public void setParent(UIObject parent)
    {
        parent_ = parent;
    }

    public UIObject getParent()
    {
        return parent_;
    }

    public CommonPopupMenu getPopupMenu()
    {
        if (deviceMgmtInf_ != null)
        {
            return deviceMgmtInf_.getPopupMenu();
        }
        return null;
    }

    public void setBaseInfoListener(BaseInfoSelectionListener listener)
    {
        baseInfoListener_ = listener;
    }

    public void setDeviceMgmtInf(DeviceMgmtInf dmi)
    {
        deviceMgmtInf_ = dmi;
    }

    public boolean isAuthorized()
    {
        return (true);
    }

    public boolean autoExpandNode()
    {
        return false;
    }


    public void showHelpTopic(String helpTopic, Window helpOwner)
    {
        // Help requests are ignored when there is no parent.
        if (parent_ != null)
            parent_.showHelpTopic(helpTopic, helpOwner);
    }


    public boolean supportsHostType(int hostType)
    {
        return false;
    }

    public boolean isExportable()
    {
        return false;
    }

    public Transferable getTransferable()
    {
        return deviceMgmtInf_.getTransferable();
    }

    //////////////////////////////////////
    //PrintCapable implementation
    //////////////////////////////////////
    public boolean isPrintCapable()
    {
        return false;
    }

    public DocFlavor getDocFlavor()
    {
        return deviceMgmtInf_.getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat)
    {
        return deviceMgmtInf_.getPrintData(pageFormat);
    }

    //////////////////////////////////////
    //ActionTarget
    //////////////////////////////////////
    public Object getTarget()
    {
        // The wrapper itself is the action target.
        return this;
    }

}
