/*
 * Backs the security events node: the first call to getDisplayComponent builds a
 * SecurityEventsManager from the stored argument supplier and returns its component. The menu,
 * toolbar, help, print and export methods all hand off to that same manager, so they depend on
 * getDisplayComponent having run first. The node has no children and can open in a new window.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

public class NBESecurityEventsObject extends NBEObject implements PrintCapable, Exportable, vrts.nbu.admin.audit.LocalizedConstants
{
    /**
     * Created only once, in getDisplayComponent, and then reused by every forwarding method below.
     */
    private vrts.nbu.admin.audit.securityevents.SecurityEventsManager manager;
    /**
     * Handed to the manager when it is created.
     */
    private UIArgumentSupplier argumentSupplier;

    public NBESecurityEventsObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
        this.argumentSupplier = argumentSupplier;
    }

    public Component getDisplayComponent()
    {
        if (manager == null)
            manager = new vrts.nbu.admin.audit.securityevents.SecurityEventsManager(argumentSupplier);

        return manager.getDisplayComponent();
    }

    public boolean isAuthorized()
    {
        // Checks the same authorization code as NBESecurityMgmt, so this node and its parent agree
        // on access.
        return argumentSupplier_.isAppAuthorized(17);
    }

    public boolean hasChildren()
    {
        return false;
    }

    public boolean allowNewWindow()
    {
        return true;
    }

    public Icon getIcon()
    {
        // Loaded once and cached in the inherited icon_. If loading throws, null is returned and
        // icon_ stays null, so the next call tries again.
        if (icon_ == null)
        {
            try
            {
                icon_ = new ImageIcon(URL_PNG_Security_Events);
            } catch (Exception e)
            {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName()
    {
        return TR_SECURITY_EVENTS;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup)
    {
        // The copy starts with no manager, so its display component is built anew from the new
        // supplier.
        return new NBESecurityEventsObject(argSup);
    }

    public boolean allowServerChange()
    {
        return false;
    }

    public void doAction(int i)
    {
    }

    public JMenuBar getAppMenuBar()
    {
        // Like the other forwarding methods, this needs the manager that getDisplayComponent
        // creates.
        return manager.getAppMenuBar();
    }

    public JToolBar getAppToolBar()
    {
        return manager.getAppToolBar();
    }

    public void showHelpTopic(java.lang.String helpsetname, java.awt.Window window)
    {
        manager.showHelpTopic(helpsetname, window);
    }

    public boolean isPrintCapable()
    {
        return manager.isPrintCapable();
    }

    public DocFlavor getDocFlavor()
    {
        return manager.getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat)
    {
        return manager.getPrintData(pageFormat);
    }

    public boolean isExportable()
    {
        return manager.isExportable();
    }

    public Transferable getTransferable()
    {
        return manager.getTransferable();
    }
}
