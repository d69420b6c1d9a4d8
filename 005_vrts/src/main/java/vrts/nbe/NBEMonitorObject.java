/*
 * Tree node that hosts the activity monitor view. The ActivityMonitor and its
 * ActivityMonitorOptions are created together on the first getDisplayComponent call, which
 * getAppOptions also triggers. Most other methods pass through to the monitor when it exists and
 * return null or false, or do nothing, when it does not. close tears both down, after which the
 * next getDisplayComponent builds a fresh pair. The node also registers as a provider for two
 * context keys and caches its window title and icon.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.ContextRegistry;
import vrts.common.launch.JobsContextProvider;
import vrts.common.launch.ServicesContextProvider;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.GlobalOptions;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.amtr2.ActivityMonitor;
import vrts.nbu.admin.amtr2.ActivityMonitorOptions;
import vrts.shared.utilities.SharedUtil;

public class NBEMonitorObject extends NBEObject
        implements WindowIconProvider,
        WindowTitleProvider,
        Exportable,
        ContextConstants,
        ServicesContextProvider,
        JobsContextProvider,
        GlobalOptionsI,
        Troubleshooter.ContextSensitiveSupported,
        PrintCapable {
    /**
     * Created lazily by getDisplayComponent and set back to null by close.
     */
    private ActivityMonitor monitor = null;
    private Image windowIcon = null;
    /**
     * Options bound to monitor; created with it and disposed when the node closes.
     */
    private ActivityMonitorOptions options = null;

    /**
     * Stored and returned as given; nothing else in this class reads it.
     */
    private GlobalOptions globalOptions;

    public NBEMonitorObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    @Override
    public void activate(boolean compchanged) {
        if (monitor != null) {
            monitor.activate(compchanged);
        }
    }

    @Override
    public void deactivate(boolean compchanged) {
        if (monitor != null) {
            monitor.deactivate(compchanged);
        }
    }

    @Override
    public void close() {
        // The monitor is deactivated, told it is departing and detached from its options before
        // the options are disposed; both fields are nulled so a later getDisplayComponent builds a
        // new pair.
        if (monitor != null) {
            monitor.deactivate(true);
            monitor.departing();
            monitor.setAMOptions(null);
            monitor = null;
        }

        if (options != null) {
            options.dispose();
            options = null;
        }
    }

    @Override
    public Component getDisplayComponent() {
        if (monitor == null) {
            monitor = new ActivityMonitor(argumentSupplier_, this);
            // The options are titled with this node's display name and attached to the monitor
            // straight away, so the pair is always created together.
            options = new ActivityMonitorOptions(monitor, getDisplayName());
            monitor.setAMOptions(options);
        }

        return (monitor);
    }

    @Override
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil.getURL(GF_AMTRMenuIcon));
            } catch (Exception e) {
                return null;
            }
        }

        return (icon_);
    }

    @Override
    public String getDisplayName() {
        return (TR_Activity_Monitor);
    }

    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBEMonitorObject nbeMonitorObject = new NBEMonitorObject(argSup);

        return (nbeMonitorObject);
    }

    @Override
    public JToolBar getAppToolBar() {
        JToolBar toolBar = null;
        if (monitor != null) {
            // The toolbar and menu getters initialize the monitor on demand but return null before
            // getDisplayComponent has created it.
            if (!monitor.isInitialized()) {
                monitor.initialize();
            }

            toolBar = monitor.getToolBar();
        }

        return (toolBar);
    }

    @Override
    public JMenuBar getAppMenuBar() {
        JMenuBar menuBar = null;
        if (monitor != null) {
            if (!monitor.isInitialized()) {
                monitor.initialize();
            }

            menuBar = monitor.getMenuBar();
        }

        return (menuBar);
    }

    @Override
    public boolean allowServerChange() {
        return true;
    }

    @Override
    public boolean allowNewWindow() {
        return true;
    }

    @Override
    public void doAction(int action) {
    }

    @Override
    public boolean isAuthorized() {
        // Authorized when the supplier reports app 5 as authorized or when the server type is 3.
        return argumentSupplier_.isAppAuthorized(5) || argumentSupplier_.getServerType() == 3;
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        // monitor is dereferenced directly, so help needs getDisplayComponent to have run first.
        Util.showHelpTopic(helpSet, monitor.getHelpTopicId(), window);
    }

    @Override
    public boolean supportsHostType(int hostType) {

        // Every host type except 2 is supported.
        return 2 != hostType;
    }

    @Override
    public void showTroubleshooter() {
        if (monitor != null) {
            monitor.showTroubleshooter();
        } else {
            // Without a monitor, the generic lookup is shown instead of a context-specific
            // troubleshooter.
            Troubleshooter.showLookup(null);
        }
    }

    @Override
    public Image getWindowIcon() {
        // Loaded once; if creating the image throws, null is returned and the next call tries
        // again.
        if (windowIcon == null) {
            try {
                ImageIcon icon = new ImageIcon(URL_GF_IconAMTR);
                windowIcon = icon.getImage();
            } catch (Exception exc) {
            }
        }
        return windowIcon;
    }

    /**
     * Built on the first getWindowTitle call and reused by every later call.
     */
    private String windowTitle = null;

    @Override
    public String getWindowTitle() {
        if (windowTitle == null) {
            String[] args = new String[3];
            args[0] = getDisplayName();
            args[1] = argumentSupplier_.getServerName();
            // The cast requires argumentSupplier_ to be an NBEMain; any other supplier makes this
            // throw ClassCastException.
            args[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();
            // Display name, server name and application title fill the three arguments of the
            // title format, in that order.
            windowTitle = SharedUtil.format(FMT_Application_Title, args);
        }
        return windowTitle;
    }

    public boolean isExportable() {
        try {
            // A NullPointerException, as when the monitor has not been created yet, becomes false;
            // the other export and print methods return null in the same way.
            return (monitor.isExportable());
        } catch (NullPointerException ex) {
            return (false);
        }
    }

    public Transferable getTransferable() {
        try {
            return (monitor.getTransferable());
        } catch (NullPointerException ex) {
            return (null);
        }
    }

    /**
     * Is print capable?
     */
    public boolean isPrintCapable() {
        try {
            return (monitor.isPrintCapable());
        } catch (NullPointerException npe) {
            return (false);
        }
    }

    /**
     * Return the supported doc flavor.
     */
    public DocFlavor getDocFlavor() {
        try {
            return (monitor.getDocFlavor());
        } catch (NullPointerException npe) {
            return (null);
        }
    }

    /**
     * Get the printable data.
     */
    public Object getPrintData(PageFormat userPageFormat) {
        try {
            return (monitor.getPrintData(userPageFormat));
        } catch (NullPointerException npe) {
            return (null);
        }
    }

    @Override
    public void setContext(Context context) {
        // A context set while there is no monitor is dropped and is not replayed when the monitor
        // is created later.
        if (monitor != null) {
            monitor.setContext(context);
        }
    }

    @Override
    public void registerAsContextProvider(ContextRegistry contextRegistry) {
        // Registers under keys 3 and 4; unregisterAsContextProvider removes exactly these two
        // keys.
        contextRegistry.addContextProvider(3, this);
        contextRegistry.addContextProvider(4, this);
    }

    public void unregisterAsContextProvider(ContextRegistry contextRegistry) {
        contextRegistry.removeContextProvider(3);
        contextRegistry.removeContextProvider(4);
    }

    @Override
    public AppOptions getAppOptions() {
        // Calling getDisplayComponent creates the monitor and its options, so this returns options
        // even before the view has been shown.
        if (options == null) {
            getDisplayComponent();
        }
        return (options);
    }

    @Override
    public void setGlobalOptions(GlobalOptions globalOptions) {
        this.globalOptions = globalOptions;
    }

    @Override
    public GlobalOptions getGlobalOptions() {
        return globalOptions;
    }
}
