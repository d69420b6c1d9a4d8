package vrts.nbu.admin.devicemgmt;

import javax.swing.JPanel;

import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * This class implements the preferences' pages.
 * 
 */
public class DeviceAppOptions extends AppOptions {
    /**
     * This refers to the instance of <CODE>DeviceMgmt</CODE> (detachable
     * panel).
     */
    private DeviceMgmt deviceMgmt_ = null;
    /**
     * Panel refers to the graphical panel properties for the application. This
     * panel is used to lay down all the <CODE>Preference</CODE> (options)
     * elements related to configuring the aplication.
     */
    private DeviceAppOptionsPanel optionsPanel = null;
    /**
     * Application name
     */
    private String appName_ = null;
    /**
     * Server portal layer used so that server information is available to all
     * the operations invoked by the preference elements.
     */
    private ServerPortal serverPortal_ = null;
    /**
     * Host name or server name as such
     */
    private String serverName_ = null;
    /**
     * Key used to store the "Fit in window" property in the properties file.
     */
    private static final String FIT_IN_WINDOW_KEY = "fitinwindow";
    /**
     * Default value of the "Fit in window" property.
     */
    private static final boolean DEFAULT_FIT_IN_WINDOW = true;
    /**
     * Key used to store the "Show Highlight Only" property in the properties
     * file.
     */
    private static final String SHOW_HI_LITE_ONLY_KEY = "showhiliteonly";
    /**
     * Default value of the "Show Highlight Only" property.
     */
    private static final boolean DEFAULT_SHOW_HI_LITE_ONLY = false;
    /**
     * Identifies this as the options box for device management.
     */
    private static final String APP_ID = "Device";

    /**
     * Constructor.
     * 
     * @param aName
     * @param sPortal
     * @param sName
     */
    public DeviceAppOptions(String aName, ServerPortal sPortal, String sName) {
        appName_ = aName;
        serverPortal_ = sPortal;
        serverName_ = sName;
    }

    /**
     * Overrided method to dispose all the elements in this panel properly.
     */
    public void dispose() {

        // The panel is disposed and released before the parent cleanup. A later
        // getOptionsDisplayPanel builds a fresh panel.
        if (optionsPanel != null) {
            optionsPanel.dispose();
            optionsPanel = null;
        }

        // Without a DeviceMgmt, applyOptions does nothing until setDeviceMgmt is called again.
        deviceMgmt_ = null;

        super.dispose();
    }

    /**
     * This method returns the panel holding all the elements in the graphical
     * panel associated with the application
     * 
     * @return the panel holding all the elements from the application
     */
    public JPanel getOptionsDisplayPanel() {

        // The panel is created on first request and then reused. restoreOptions runs on every
        // call, so the controls always start from the stored values and any unsaved edits from an
        // earlier showing are dropped.
        if (optionsPanel == null)
            optionsPanel = new DeviceAppOptionsPanel(this, serverPortal_,
             serverName_);
        restoreOptions();
        return optionsPanel;
    }

    /**
     * Returns the application name. The name given will be used by the
     * corresponding object that is in charge of creating the graphical part.
     * 
     * @return application name
     */
    public String getAppName() {

        return appName_;
    }

    /**
     * Returns the application ID.
     * 
     * @return the application ID
     */
    public String getAppID() {

        return APP_ID;
    }

    /**
     * This method takes the current values of the controls in the panel and
     * stores those that differ from the persistent storage.
     * 
     * @inheritDoc
     */
    public void saveOptions() {
        // Only values that differ from the stored ones are written. This needs the panel to exist,
        // which getOptionsDisplayPanel guarantees.
        boolean fit = optionsPanel.isFitInWindow();
        if (fit != isFitInWindow())
            setFitInWindow(fit);
        boolean hiLite = optionsPanel.isShowHiLiteOnly();
        if (hiLite != isShowHiLiteOnly())
            setShowHiLiteOnly(hiLite);
    }

    /**
     * This method takes the stored preference values and assigns them to the
     * controls in the panel.
     * 
     * @inheritDoc
     */
    public void restoreOptions() {

        // Controls are touched only when they differ from the stored value.
        boolean tmp = isFitInWindow();
        if (tmp != optionsPanel.isFitInWindow())
            optionsPanel.setFitInWindow(tmp);
        tmp = isShowHiLiteOnly();
        if (tmp != optionsPanel.isShowHiLiteOnly())
            optionsPanel.setShowHiLiteOnly(tmp);
    }

    /**
     * Returns the current state for the "Fit in window" property.
     * 
     * @return <CODE>true</CODE> indicates that the "Fit in window" option is
     *         selected; <CODE>false</CODE> indicating otherwise.
     */
    protected boolean isFitInWindow() {
        // When the key has never been stored, this returns true.
        return getBoolean(FIT_IN_WINDOW_KEY, DEFAULT_FIT_IN_WINDOW);
    }

    /**
     * Returns the current state for the "Show Highlight Only" property.
     * 
     * @return <CODE>true</CODE> indicates that the "Show Highlight Only"
     *         option is selected; <CODE>false</CODE> indicating otherwise.
     */
    protected boolean isShowHiLiteOnly() {
        // When the key has never been stored, this returns false, which matches the panel's
        // default Show All selection.
        return getBoolean(SHOW_HI_LITE_ONLY_KEY, DEFAULT_SHOW_HI_LITE_ONLY);
    }

    /**
     * Stores the value of the "Fit in window" option.
     * 
     * @param fit
     *            <CODE>true</CODE> indicates that the "Fit in window" option
     *            is selected; <CODE>false</CODE> indicating otherwise.
     */
    private void setFitInWindow(boolean fit) {
        putBoolean(FIT_IN_WINDOW_KEY, fit);
    }

    /**
     * Stores the value of the "Show Highlight Only" option.
     * 
     * @param hiLite
     *            <CODE>true</CODE> indicates that the "Show Highlight Only"
     *            option is selected; <CODE>false</CODE> indicating
     *            otherwise.
     */
    private void setShowHiLiteOnly(boolean hiLite) {
        putBoolean(SHOW_HI_LITE_ONLY_KEY, hiLite);
    }

    /**
     * This method checks if the related panel with this preference is showing.
     * If it does, the method instructs this same panel to show the related
     * documentation page.
     * 
     * @see vrts.nbu.admin.AppOptions#helpButtonClickedInDialog()
     */
    public void helpButtonClickedInDialog() {

        // Help is shown only while the panel is on screen.
        if (optionsPanel.isShowing()) {
            optionsPanel.showHelp();
        }
    }

    /**
     * When this method is invoked, it applies immediately the preference
     * elements in the current panel over the panel holding applications
     * elements.
     * 
     * @inheritDoc
     */
    public void applyOptions() {

        // This applies the stored values, not the panel controls, so edits take effect only after
        // saveOptions. Fit in window is a one-off action when true, and false does not undo it.
        // Highlight mode is set both ways, and the toolbar button is kept in step.
        if (deviceMgmt_ != null) {
            if (isFitInWindow()) {
                deviceMgmt_.topology_.fitInWindow();
            }
            if (isShowHiLiteOnly()) {
                deviceMgmt_.topology_.showHiLiteOnly(true);
                deviceMgmt_.setHiLiteButtonSelected(true);
            } else {
                deviceMgmt_.topology_.showHiLiteOnly(false);
                deviceMgmt_.setHiLiteButtonSelected(false);
            }
        }
    }

    /**
     * Stores the server portal.
     * 
     * @param sPortal
     *            The server portal.
     */
    public void setServerPortal(ServerPortal sPortal) {
        // The portal reaches the panel only when the panel is created, so a change here affects
        // only a panel built later.
        serverPortal_ = sPortal;
    }

    /**
     * Stores the <CODE>DeviceMgmt</CODE>
     * 
     * @param dMgmt
     *            detachable panel for device management
     */
    public void setDeviceMgmt(DeviceMgmt dMgmt) {
        deviceMgmt_ = dMgmt;
    }

    /**
     * Stores the application name
     * 
     * @param name
     *            application name
     */
    public void setAppName(String name) {
        appName_ = name;
    }

    /**
     * This methods hold the host or server name as such
     * 
     * @param sName
     */
    public void setServerName(String sName) {
        // Like the portal, the name reaches only a panel created after this call.
        serverName_ = sName;
    }
}
