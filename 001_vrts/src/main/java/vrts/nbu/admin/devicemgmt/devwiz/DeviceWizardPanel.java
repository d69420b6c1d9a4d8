package vrts.nbu.admin.devicemgmt.devwiz;

import Veritas.NetBackup.ActionFailedEvent;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.text.CharacterIterator;
import java.text.MessageFormat;
import java.text.StringCharacterIterator;

import javax.swing.ImageIcon;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.ServerDataLoader;
import vrts.nbu.admin.common.ServerDataLoaderListener;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.intf.IDrivePortal;
import vrts.nbu.admin.icache.intf.IStorageUnitAgent;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotDelegate;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.nbu.admin.icache.storageunit.StorageUnitTypeAgent;
import vrts.shared.VMConstants;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

public abstract class DeviceWizardPanel extends FormattedWizardPanel implements VMConstants,
        DeviceMgmtConstants, PortalConstants, LocalizedConstants, AgentProvider {
    /**
     * This type key is handled only by DataLoader, which routes it to the device discovery agent
     * and its GlobalInfo call.
     */
    private static final String ALT_GLOBAL_INFO = "alt_global_info_devwiz";
    protected static final String ERRORMSG_DEFAULT = vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT;

    protected static final Integer LTID_START = new Integer(0);
    protected static final Integer LTID_RESTART = new Integer(1);

    protected static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private static final int HOST_AGENT = 1;
    private static final int STORAGE_UNIT_AGENT = 4;
    private static final int DAEMON_AGENT = 7;
    private static final int DEVICE_DISCOVERY_AGENT = 8;
    private static final int DRIVE_AGENT = 9;
    private static final int ROBOT_AGENT = 10;
    private static final int STORAGE_UNIT_TYPE_AGENT = 11;
    /**
     * The agent IDs above run up to 11, so 12 slots cover every one.
     */
    public static final int NUMBER_AGENTS = 12;

    /**
     * This is loaded once when the class is initialized and shown only when a constructor asks for
     * the image.
     */
    private static Image defaultImage_ = SharedUtil.getImage(DeviceWizardPanel.URL_GF_device_wizard);
    private static Image IMAGE_GFs_checkmark = null;
    private static Image IMAGE_GFs_robot = null;
    private static Image IMAGE_GF_info = null;
    private static Image IMAGE_GF_warning = null;
    private static Image IMAGE_arrow = null;
    private static Image IMAGE_drive = null;
    private static Image IMAGE_failure = null;

    private DeviceWizardInfo deviceWizardInfo_ = null;

    protected static boolean completeSimulation_ = false; // *** for
    // testing
    // only ***
    private static String simulatedCurrentServerName_ = "simhost.example"; // *** for
    // testing
    // only ***
    private static String simulatedLoginHostName_ = "simhost.example"; // *** for
    // testing
    // only ***

    static final int CURRENT_SERVER_DATA = 0;
    static final int GLOBAL_DB_HOST_DATA = 1;
    static final int ALT_GLOBAL_DB_HOST_DATA = 2;
    static final int DEVICE_HOSTS_DATA = 3;
    static final int ADD_DEVICE_HOSTS_DATA = 4;
    static final int ALT_DEVICE_HOSTS_DATA = 5;
    static final int LOGIN_HOST_DATA = 6;
    static final int DATA_TYPE_COUNT = 7; // MUST be one greater than the
    // highest value

    // Constants to identify the type of MM command operation performed.
    static final String BACKUP_GDB_OPERATION = "BackupGlobal";
    static final String BACKUP_LDB_OPERATION = "BackupLocal";
    static final String SYNC_GDB_OPERATION = "Sync";
    static final String VERIFY_VERSION_OPERATION = "Version";
    static final String VERIFY_GDBHOST_VERSION_OPERATION = "GDBVersion";

    /**
     * DeviceWizardPanel.
     * 
     * @param id
     *            int
     * @param deviceWizardInfo
     *            Wizard state data
     */
    public DeviceWizardPanel(final int id, DeviceWizardInfo deviceWizardInfo, final String header,
            final String bodyText, boolean show_image) {
        // deviceWizardInfo must not be null. createMainPanel runs inside this constructor, before
        // any subclass field initializers, so overrides may use getDeviceWizardInfo but not their
        // own fields.
        super(id, show_image ? defaultImage_ : (Image) null, deviceWizardInfo.getWizard(), header,
                bodyText);
        setDeviceWizardInfo(deviceWizardInfo);
        setBody(createMainPanel());
    }

    public DeviceWizardPanel(final int id, DeviceWizardInfo deviceWizardInfo, final String header,
            final String titleLabel, final String bodyText, final String postScript,
            boolean show_image) {
        super(id, show_image ? defaultImage_ : (Image) null, deviceWizardInfo.getWizard(), header,
                titleLabel, bodyText, postScript);
        setDeviceWizardInfo(deviceWizardInfo);
        setBody(createMainPanel());
    }

    public void cleanup() {
    }

    /**
     * Get reference to the agent of the specified type. If the agent has not yet been obtained, it
     * will be from the ServerPortal.
     */
    public AgentIntf getAgent(final int agentID) {
        AgentIntf agent = null;

        try {
            // Agents are cached in the wizard info by ID and fetched from the portal on first use.
            // Any ArrayIndexOutOfBoundsException raised here is rethrown as
            // IllegalArgumentException naming the ID.
            agent = getDeviceWizardInfo().getAgent(agentID);
            ServerPortal serverPortal = getDeviceWizardInfo().getServerPortal();

            if (agent == null) {
                switch (agentID) {
                case DEVICE_DISCOVERY_AGENT:
                    agent = serverPortal.getDeviceDiscoveryPortal();
                    break;
                case DRIVE_AGENT:
                    agent = serverPortal.getDrivePortal();
                    break;
                case ROBOT_AGENT:
                    agent = serverPortal.getRobotPortal();
                    break;
                case STORAGE_UNIT_AGENT:

                    agent = DelegateControl.getServerDelegate(serverPortal.getSubject(),
                            serverPortal.getServerName()).getStorageUnitAgent();
                    break;
                case STORAGE_UNIT_TYPE_AGENT:

                    agent = DelegateControl.getServerDelegate(serverPortal.getSubject(),
                            serverPortal.getServerName()).getStorageUnitTypeAgent();
                    break;
                case DAEMON_AGENT:
                    agent = serverPortal.getDaemonPortal();
                    break;
                case HOST_AGENT:
                    agent = serverPortal.getHostDelegate();
                    break;
                }

                // An ID with no case, such as 0 or 2, caches null, so every later call looks it up
                // again.
                getDeviceWizardInfo().setAgent(agentID, agent);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("ERROR - invalid agentID argument: " + agentID);
        }
        return agent;
    } // getAgent(int)

    /**
     * Overrides the base class implementation to set the default button when the NEXT button is
     * enabled.
     * 
     * @overrides super.setEnabled(int,boolean)
     * @param buttonID
     *            the button to enable or disable
     * @param tf
     *            <code>false</code> to disable the button
     */
    public void setEnabled(final int buttonID, final boolean tf) {
        // This is read before the super call, because afterwards the button state no longer shows
        // whether NEXT was disabled before.
        boolean setDefault = (buttonID == 8102 && !nextButton.isEnabled());

        super.setEnabled(buttonID, tf);

        if (setDefault) {
            // default to NEXT button
            nextButton.requestFocus();
            getRootPane().setDefaultButton(nextButton);
        } // if
    } // setEnabled(int,boolean)

    /**
     * Set the wizard cursor to hourglass or normal. Doesn't disable the controls on the panel.
     */
    public void setWaitCursor(final boolean tf) {
        super.setWaitCursor(tf);

        Component comp;
        // This walks up the parents to the nearest LightWizard. If there is none, comp ends as
        // null and only this panel's cursor changes.
        for (comp = this; comp != null && !(comp instanceof LightWizard); comp = comp.getParent()) {
            // do nothing
        }

        if ((comp != null) && (comp instanceof LightWizard)) {
            ((LightWizard) comp).setWaitCursor(tf);
        }
    } // setWaitCursor(boolean)

    /**
     * Set the wizard cursor to the specified cursor.
     * 
     * @param cursor
     */
    public void setWizardCursor(Cursor cursor) {
        Component comp;
        // The same walk as in setWaitCursor. Without a LightWizard ancestor, the cursor is left as
        // it is.
        for (comp = this; comp != null && !(comp instanceof LightWizard); comp = comp.getParent()) {
            // do nothing
        }

        if ((comp != null) && (comp instanceof LightWizard)) {
            ((LightWizard) comp).setCursor(cursor);
        }
    }

    /**
     * This method <i>should</i> be overridden by subclasses as needed.
     * 
     * @return false
     */
    public boolean isBusy() {
        return (false);
    } // isBusy

    /**
     * Returns the default storage unit name for a robotic device, or null if any required value is
     * blank.
     * 
     * @param media_server
     *            java.lang.String
     * @param density
     *            java.lang.String
     * @param rtype
     *            java.lang.String
     * @param robot_number
     *            java.lang.String
     * @param ndmpHostname
     *            java.lang.String
     */
    public String getDefaultStunitName(final String media_server, final String density,
            final String rtype, final String robot_number, final String ndmpHostname) {
        // Media server, density, robot type and robot number must all be non-blank, or the result
        // is null. For example, "ms1.example.com", "hcart", "tld", "0" with no NDMP host gives
        // "ms1-hcart-" + ST_robot + "-tld-0".
        if (SharedUtil.isBlank(media_server) || SharedUtil.isBlank(density)
                || SharedUtil.isBlank(robot_number) || SharedUtil.isBlank(rtype)) {
            return (null);
        } // if

        StringBuffer name = new StringBuffer(50);

        name.append(truncateDomainName(media_server));
        name.append("-");
        name.append(density);
        name.append("-");
        name.append(ST_robot);
        name.append("-");
        name.append(rtype);
        name.append("-");
        name.append(robot_number);

        // An NDMP host, when given, is appended in short form.
        if (!(SharedUtil.isBlank(ndmpHostname))) {
            name.append("-");
            name.append(truncateDomainName(ndmpHostname));
        } // ndmp host

        return (name.toString());
    } // getDefaultStunitName

    public String getDefaultStunitName(final String media_server, final String density,
            final String ndmpHostname) {
        // Only media server and density are required. The name has the form "<short media
        // server>-<density>", with the short NDMP host appended when one is given.
        if (SharedUtil.isBlank(media_server) || SharedUtil.isBlank(density)) {
            return (null);
        } // if

        StringBuffer name = new StringBuffer(50);

        name.append(truncateDomainName(media_server));
        name.append("-");
        name.append(density);

        if (!(SharedUtil.isBlank(ndmpHostname))) {
            name.append("-");
            name.append(truncateDomainName(ndmpHostname));
        } // ndmp host

        return (name.toString());
    } // getDefaultStunitName

    /**
     * Returns a bitmap arrow.
     * 
     */
    protected static Image getArrowImage() {
        // The image is loaded on first use and shared by all panels. The other image getters below
        // follow the same pattern.
        if (IMAGE_arrow == null)
            IMAGE_arrow = SharedUtil.getImage(vrts.nbu.LocalizedConstants.URL_GF_ArrowBullet);

        return IMAGE_arrow;
    } // getArrowImage

    /**
     * Returns a bitmap failure image.
     * 
     */
    protected static Image getFailureImage() {
        if (IMAGE_failure == null)
            IMAGE_failure = SharedUtil.getImage(URL_GF_ConnectFailure);

        return IMAGE_failure;
    } // getFailureImage()

    /**
     * Returns a bitmap informational image.
     * 
     */
    protected static Image getInfoImage() {
        if (IMAGE_GF_info == null)
            IMAGE_GF_info = SharedUtil.getImage(URL_GF_infobubble);

        return IMAGE_GF_info;
    } // getInfoImage

    /**
     * Returns a bitmap warning image.
     * 
     */
    protected static Image getWarningImage() {
        if (IMAGE_GF_warning == null)
            IMAGE_GF_warning = SharedUtil.getImage(URL_GF_warning);

        return IMAGE_GF_warning;
    } // getWarningImage

    /**
     * Returns a bitmap checkmark image.
     * 
     */
    protected static Image getCheckmarkImage() {
        if (IMAGE_GFs_checkmark == null)
            IMAGE_GFs_checkmark = SharedUtil.getImage(URL_GF_Checkmark);

        return IMAGE_GFs_checkmark;
    } // getCheckmarkImage

    /**
     * Returns a bitmap robot image.
     * 
     */
    protected static Image getRobotImage() {
        if (IMAGE_GFs_robot == null)
            IMAGE_GFs_robot = SharedUtil.getImage(URL_GFs_robot);

        return IMAGE_GFs_robot;
    } // getRobotImage

    /**
     * Get a ImageIcon for the tape drive.
     */
    protected static ImageIcon getDriveImageIcon() {
        if (IMAGE_drive == null) {
            IMAGE_drive = SharedUtil.getImage(URL_GFs_tape_drive);
        } // if

        // The drive Image is cached, but a new ImageIcon is built on each call.
        return (new ImageIcon(IMAGE_drive));
    } // getDriveImageIcon()

    /**
     * Retrieves the currently configured device host information.
     */
    protected WizardHostInfo[] getDeviceHostInfo(ServerPacket packet) {
        return ((WizardHostInfo[]) getDeviceHosts(packet, false, true, true));
    }

    /**
     * Retrieves the list of currently configured device hostnames.
     */
    protected String[] getDeviceHostnames(ServerPacket packet, boolean addCurrentServer,
            boolean displayVerboseErrMsg) {
        return ((String[]) getDeviceHosts(packet, true, addCurrentServer, displayVerboseErrMsg));
    }

    /**
     * Display a more verbose error message concerning the fetching of the list of device hosts.
     * 
     * @param packet
     * @param gdbHost
     *            - indicates whether or not information was being fetched from the global database
     *            host; <code>true</code> => fetching from the GDB host, otherwise it wasn't being
     *            fetched using the GDB host
     */
    protected void displayVerboseDeviceHostErrMsg(final ServerPacket packet,
            final boolean gdbHost, final String hostname) {
        // The detailed message appears only for an error packet and a non-blank host name.
        if (packet != null && (packet.getException() != null || packet.getStatusCode() != 0)) {
            if (SharedUtil.isBlank(hostname)) {
                return;
            } // if

            String formatStr;
            if (gdbHost) {
                formatStr = FMT_Unable_retrieve_devhost_list_fromGDBHost;
            } else {
                formatStr = FMT_Unable_retrieve_devhost_list;
            } // else

            Object[] args = { hostname, packet.getLocalizedMMErrorMessage() };
            displayErrorMessage(SharedUtil.format(formatStr, args));
        } // if
    } // displayVerboseDeviceHostErrMsg(ServerPacket,boolean,String)

    /**
     * Retrieves the list of currently configured device hostnames or device host information.
     */
    protected Object[] getDeviceHosts(final ServerPacket packet, boolean namesOnly,
            boolean addCurrentServer, boolean displayVerboseErrMsg) {

        HostInfo[] hostInfo = null;
        WizardHostInfo[] wizardHostInfo = null;
        String[] hostnames = null;

        if (packet == null) {
            errorPrintln("getDeviceHosts(): ERROR - packet is null");
            return null;
        } // if

        if (!isError(packet)) {
            Object[] packetObjects = packet.getObjects();
            // The first packet object must be the GlobalInfo. Any other type fails this cast.
            GlobalInfo globalInfo = (GlobalInfo) packetObjects[0];
            if (globalInfo != null) {
                if (namesOnly) {
                    hostnames = globalInfo.getHostnames();
                    if (hostnames == null)
                        errorPrintln("getDeviceHosts(): ERROR - getHostnames returned null");
                } else {
                    // We need to determine how many hosts are active
                    // nodes
                    hostInfo = globalInfo.getHostInfo();
                    if (hostInfo == null)
                        errorPrintln("getDeviceHosts(): ERROR - hostInfo is null");
                    else {

                        // How many hosts are marked as active nodes?
                        int activeNodeCount = 0;
                        // There are two passes. The first counts active nodes so the result array
                        // is sized exactly and has no null slots. For example, 5 hosts with 3
                        // active nodes gives a result of length 3.
                        for (int i = 0; i < hostInfo.length; i++) {
                            if (hostInfo[i].isActiveNode())
                                activeNodeCount++;
                        } // for

                        // Only create and return an array with the
                        // active nodes
                        wizardHostInfo = new WizardHostInfo[activeNodeCount];
                        int count = 0;
                        for (int i = 0; i < hostInfo.length; i++) {
                            if (hostInfo[i].isActiveNode()) {
                                // wrap the HostInfo with WizHostInfo so it can have the additional
                                // state needed in a wizard
                                wizardHostInfo[count] = new WizardHostInfo(hostInfo[i]);

                                // Incomplete host info is filled in through the host delegate
                                // before the flags below are read. A PortalException is only
                                // printed, and the wrapper is still added.
                                if (!hostInfo[i].isInfoComplete()) {
                                    try {
                                        // wait for the host info to complete.
                                        getHostPortal().setHostInfo(hostInfo[i].getHostname(),
                                                true);
                                    } catch (PortalException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Set the default NDMP, ACS and TLM
                                // flags.

                                if (hostInfo[i].getMMReleaseVersionNumber() >= 500000) {

                                    if (hostInfo[i].hasNDMPDevices())
                                        wizardHostInfo[count].setNDMPScan(true);

                                    if (hostInfo[i].hasACSRobot())
                                        wizardHostInfo[count].setACSScan(true);

                                    if (hostInfo[i].hasTLMRobot())
                                        wizardHostInfo[count].setTLMScan(true);
                                } // release version check

                                count++;
                            } // if

                        } // for
                    }
                } // hostInfo != null
            } // globalInfo != null
            else
                errorPrintln("getDeviceHosts(): ERROR - globalInfo is null");
        } // !isError(packet)
        else if (displayVerboseErrMsg) {
            // The verbose message names the current server, not a GDB host.
            displayVerboseDeviceHostErrMsg(packet, false, getHostname());
        }

        // The element type depends on namesOnly: String[] when true, WizardHostInfo[] when false.
        // getDeviceHostInfo and getDeviceHostnames cast to match. An error packet gives null
        // either way.
        if (namesOnly)
            return (hostnames);
        else
            return (wizardHostInfo);

    } // getDeviceHosts(ServerPacket,boolean,boolean,boolean

    /**
     * Get the list of device hosts from the specified GDB host using the media server name of the
     * "current" server.
     * 
     * @param mediaServer
     * @param gdbHost
     * @return the device hostnames, or <code>null</code> if they could not be loaded
     */
    protected String[] getDeviceHostnames(final String mediaServer, final String gdbHost) {
        // clear the 'most recent operation' status flags
        getDeviceWizardInfo().setLoadError(false);
        getDeviceWizardInfo().setLoadInterrupted(false);

        // does the current GDB host differ from the specified GDB host?
        String currentGDBHost = getGlobalDBHostname(getHostname(), true, false);
        // A blank GDB host for the current server is reported to callers as a load error.
        if (SharedUtil.isBlank(currentGDBHost)) {
            getDeviceWizardInfo().setLoadError(true);
            return null;
        } // if

        ServerPacket packet;

        // When the requested GDB host is the current one, the current server's global info is
        // used. Otherwise the alternate path below fetches GlobalInfo through the DataLoader.
        if (HostnameValidator.isSameHost(currentGDBHost, gdbHost)) {
            packet = getGlobalInfoPacket(false, false);
            if (getDeviceWizardInfo().isLoadInterrupted())
                return null;

            return (getDeviceHostnames(packet, false, true));
        } // if

        // we have to do some work ourself to obtain the DeviceHostsPanel data

        if (getDeviceWizardInfo().getDataLoaderDialog() == null) {
            createServerDataLoader();
        } // if

        DataLoader dataLoaderDialog = getDeviceWizardInfo().getDataLoaderDialog();
        packet = dataLoaderDialog.getAltGlobalInfo(getVisibleWindow(), mediaServer, gdbHost);

        getDeviceWizardInfo().setLoadInterrupted(dataLoaderDialog.isLoadInterrupted());
        getDeviceWizardInfo().setLoadError(dataLoaderDialog.getErrorOccurred());

        if (getDeviceWizardInfo().isLoadInterrupted())
            return null;

        String[] hosts = getDeviceHostnames(packet, false, false);
        // getDeviceHostnames was called with its own error message turned off, so the GDB-host
        // form of the message is shown here instead.
        if (isError(packet)) {
            // display error message
            displayVerboseDeviceHostErrMsg(packet, true, gdbHost);
            return null;
        } // if

        return (hosts);
    } // getDeviceHostnames(String,String)

    /**
     * Returns the visible frame in this object's component hierarchy.
     * 
     * @return the visible frame in this object's component hierarchy
     */
    protected Frame getFrame() {
        // The UIArgumentSupplier frame takes priority. Only without a supplier is the frame found
        // from this panel's hierarchy.
        if (getDeviceWizardInfo().getUiArgumentSupplier() != null)
            return getDeviceWizardInfo().getUiArgumentSupplier().getFrame();
        else
            return Util.getFrame(this);

    } // getFrame()

    /**
     * Cancels the wizard.
     */
    protected void clickCancelButton() {
        getDeviceWizardInfo().getWizard().clickCancelButton();
    } // clickCancelButton()

    /**
     * Create the ServerDataLoader object.
     */
    private void createServerDataLoader() {
        createServerDataLoader(this, this);
    } // createServerDataLoader()

    /**
     * Create the ServerDataLoader object using the specified component as a parent.
     * 
     * @param dlgParent
     * @param provider
     */
    private void createServerDataLoader(Component dlgParent, AgentProvider provider) {
        // With a null provider no loader is created. A null parent falls back to this panel.
        if (provider == null) {
            return;
        } // if
        if (dlgParent == null) {
            dlgParent = this;
        } // if

        // One DataLoader is created per wizard info and kept there, so every panel sharing that
        // info reuses it.
        if (getDeviceWizardInfo().getDataLoaderDialog() == null) {
            DataLoader dataLoaderDialog = new DataLoader(
                    getDeviceWizardInfo().getUiArgumentSupplier(), Util.getWindow(dlgParent),
                    provider);
            getDeviceWizardInfo().setDataLoaderDialog(dataLoaderDialog);
        } // if
    } // createServerDataLoader(Component,AgentProvider)

    /**
     * Returns the Global Database Names information for the current server.
     */
    protected String getGlobalDBHostname() {
        // In complete simulation the GDB host is the simulated current server name.
        if (completeSimulation_)
            return getHostname();

        return getDeviceWizardInfo().getGlobalDBHostName();
    }

    /**
     * Returns the ServerPacket obtained by getting the GlobalInfo from the current media server.
     */
    protected ServerPacket getGlobalInfoPacket(final boolean refresh, final boolean display) {
        return getGlobalInfoPacket(this, this, refresh, display);
    } // getGlobalInfoPacket(boolean,boolean)

    /**
     * Returns the ServerPacket obtained by getting the GlobalInfo from the "current" media server.
     */
    private ServerPacket getGlobalInfoPacket(Component dlgParent, AgentProvider provider,
            final boolean refresh, final boolean display) {
        return getServerDataPacket(dlgParent, provider, "global_device_info", getHostname(),
                refresh, display, true);
    }

    /**
     * Returns the GDB host name obtained from the specified media/master server.
     * 
     * @param hostname
     * @param errMsg
     *            whether to display an error message
     * @param refresh
     * @return the GDB host name, or <code>null</code> if it could not be loaded
     */
    protected String getGlobalDBHostname(final String hostname, final boolean errMsg,
            final boolean refresh) {
        if (completeSimulation_)
            return getHostname();

        ServerPacket packet = getGlobalDBHost(hostname, this.getVisibleWindow(), this, refresh,
                errMsg);
        // The packet is dereferenced only after the flags show no cancel and no error. The first
        // packet object is expected to be the host name as a String.
        if (getDeviceWizardInfo().isLoadInterrupted() || getDeviceWizardInfo().isLoadError())
            return null;

        return ((String) packet.getObjects()[0]);
    } // getGlobalDBHostname(String,boolean,boolean)

    /**
     * Returns an array of Global DB host names obtained from the specified hosts.
     * 
     * @param hostnames
     * @param errMsg
     *            whether to display an error message
     * @return the GDB host names, or <code>null</code> if they could not be loaded
     */
    protected String[] getGlobalDBHostnames(final String[] hostnames, final boolean errMsg) {
        if (completeSimulation_)
            return (new String[] { "simhost.example", "simhost.example", "simhost.example" });

        ServerPacket[] packets = getGlobalDBHosts(hostnames, this.getVisibleWindow(), this, true,
                errMsg);
        // The same flag check as in getGlobalDBHostname. When it passes, each packet's first
        // object is read as the GDB host name, in the same order as the hostnames given.
        if (getDeviceWizardInfo().isLoadInterrupted() || getDeviceWizardInfo().isLoadError())
            return null;

        int nNames = ((packets == null) ? 0 : packets.length);
        String[] gdbHostnames = new String[nNames];
        for (int i = 0; i < nNames; i++) {
            gdbHostnames[i] = (String) packets[i].getObjects()[0];
        } // for

        return (gdbHostnames);
    } // getGlobalDBHostnames(String[],boolean)

    /**
     * Returns the visible window in this object's hierarchy. Prior calls to show a dialog MUST have
     * been made (if possible) otherwise the return value will have only the UIArgumentSupplier's
     * frame (which could well be 'null').
     * 
     * @return the visible window in this object's hierarchy
     */
    protected Window getVisibleWindow() {
        // If the dialog for this panel is hidden, the frame from UIArgumentSupplier is used, which
        // may be null.
        Window window = getDeviceWizardInfo().getDialog(this);

        if (!window.isVisible())
            window = getDeviceWizardInfo().getUiArgumentSupplier().getFrame();

        return (window);
    } // getVisibleWindow()

    /**
     * Returns the Global Database Names information for the specified host.
     */
    private ServerPacket getGlobalDBHost(final String hostname, Component dlgParent,
            AgentProvider provider, final boolean refresh, final boolean display) {
        // The loader is told not to show errors, so the only message comes from here and only when
        // display is true.
        ServerPacket packet = getServerDataPacket(dlgParent, provider, "global_db_host",
                hostname, refresh, false, true);
        // The error is decided from the wizard info flag, not from the packet.
        if (display && getDeviceWizardInfo().isLoadError()) {
            String[] args = { hostname, getFormattedMMErrMsg(packet) };
            displayErrorMessage(dlgParent, SharedUtil.format(ERRORMSG_UNABLE_TO_GET_GDBHOST, args));
        } // if

        return (packet);
    } // getGlobalDBHost(String,Component,AgentProvider,boolean,boolean)

    /**
     * Returns the Global Database Names information for the set of specified hosts.
     */
    private ServerPacket[] getGlobalDBHosts(final String[] hostnames, Component dlgParent,
            AgentProvider provider, final boolean refresh, final boolean display) {

        // Errors may continue, so the user can choose to go on. A short result still becomes null
        // in getServerDataPackets.
        ServerPacket[] packets = getServerDataPackets(dlgParent, provider, "global_db_host",
                hostnames, refresh, display, true, true);
        if (getDeviceWizardInfo().isLoadInterrupted())
            return null;

        return packets;
    } // getGlobalDBHosts(String[],Component,AgentProvider,boolean,boolean)

    /**
     * Sets the default font style of the specified MultilineLabel.
     * 
     * @param label
     *            MultilineLabel
     * @param style
     *            java.awt.Font style
     */
    protected void setFontStyle(MultilineLabel label, int style) {
        if (label == null)
            return;

        Font font = label.getFont();
        // A label with no font gets a 12-point SanSerif font in the requested style. Otherwise
        // only the style of its current font changes.
        if (font == null)
            label.setFont(new Font("SanSerif", style, 12));
        else
            label.setFont(Util.deriveFont(font, style));
    } // setFontStyle(MultilineLabel,int)

    protected IDrivePortal getDrivePortal() {
        ServerPortal serverPortal = getDeviceWizardInfo().getServerPortal();
        return (serverPortal.getDrivePortal());
    }

    protected HostDelegate getHostPortal() {
        return ((HostDelegate) getAgent(HOST_AGENT));
    }

    protected RobotDelegate getRobotPortal() {
        ServerPortal serverPortal = getDeviceWizardInfo().getServerPortal();
        return (serverPortal.getRobotPortal());
    }

    protected IStorageUnitAgent getStorageUnitAgent() {
        return ((IStorageUnitAgent) getAgent(STORAGE_UNIT_AGENT));
    }

    protected StorageUnitTypeAgent getSUTypeAgent() {
        return ((StorageUnitTypeAgent) getAgent(STORAGE_UNIT_TYPE_AGENT));
    }

    /**
     * Returns an error message corresponding to the specified ActionFailedEvent's.
     */
    protected static String getAFEErrMsg(ActionFailedEvent[] eventSeq) {
        StringBuffer errMsg = new StringBuffer();

        // Only the first event is read, so eventSeq must hold at least one. The application
        // message comes first, then the localized one, joined with a newline when both are
        // non-empty.
        if ((eventSeq[0].msg.appMsg().message != null)
                && (eventSeq[0].msg.appMsg().message.length() != 0)) {

            errMsg.append(eventSeq[0].msg.appMsg().message);
        }

        if ((eventSeq[0].localizedMsg.message != null)
                && (eventSeq[0].localizedMsg.message.length() != 0)) {

            if (errMsg.length() > 0)
                errMsg.append("\n");

            errMsg.append(eventSeq[0].localizedMsg.message);
        }

        return (errMsg.toString());
    }

    protected static String getErrMsg(final ServerPacket packet) {
        // The packet must be non-null and in error, otherwise IllegalArgumentException is thrown.
        if ((packet == null) || (!(isError(packet)))) {
            throw (new IllegalArgumentException("invalid ServerPacket argument: " + packet));
        } // if

        StringBuffer errMsgBuffer = new StringBuffer("");

        String[] messages = packet.getMessages();
        if (messages != null) {
            // Messages are joined with newlines and nulls become empty, so {"a", null, "b"} gives
            // "a\n\nb". A blank result falls back to ERRORMSG_DEFAULT.
            for (int i = 0; i < messages.length; i++) {
                if (i != 0)
                    errMsgBuffer.append("\n");

                errMsgBuffer.append(SharedUtil.nullToEmptyString(messages[i]));
            }
        }

        String errMsg = errMsgBuffer.toString();
        if (SharedUtil.isBlank(errMsg)) {
            errMsg = ERRORMSG_DEFAULT;
        }

        return (errMsg);
    }

    protected String getHostname() {
        if (completeSimulation_)
            return (simulatedCurrentServerName_);

        return getDeviceWizardInfo().getHostname();
    }

    /**
     * Returns the host of the server request, or an empty string if there is no
     * UIArgumentSupplier.
     */
    protected String getLoginHost() {
        if (completeSimulation_)
            return (simulatedLoginHostName_);

        // Without a UIArgumentSupplier the login host is an empty string.
        UIArgumentSupplier argSupplier = getDeviceWizardInfo().getUiArgumentSupplier();
        if (argSupplier == null) {
            return ("");
        } else {
            return (argSupplier.getServerRequest().getHost());
        }
    } // getLoginHost()

    /**
     * Pause the specified number of milli-seconds.
     * 
     * @param ms
     *            long
     */
    public static void pause(long ms) {
        // An interruption only ends the sleep early. The exception is swallowed and the interrupt
        // is consumed.
        try {
            Thread.sleep(ms);
        } catch (Exception exc) {
            // Do nothing
        }
    } // pause

    protected void pause(final String msg) {
        AttentionDialog.showMessageDialog(this, msg + "\n\nClick OK to continue.");
    } // pause(String)

    /**
     * Override this method if desired. The default implementation returns null.
     * 
     * @return Returns null.
     */
    protected LightImageCanvas getLeftImage() {
        return (null);
    } // getLeftImage()

    /**
     * Creates the body of the panel.
     * 
     */
    protected abstract Component createMainPanel();

    /**
     * Sounds a beep, ignoring any failure.
     */
    protected void beep() {
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            toolkit.beep();
        } catch (Exception | AWTError exc) {
            // do nothing
        } // try
    }

    /**
     * Returns the message formatted with the specified objects.
     * 
     * @param fmt
     *            java.text.MessageFormat conform string
     * @param objects
     *            Objects needed for formatting
     */
    protected String format(String fmt, Object[] objects) {
        try {
            // Any formatting failure, such as a malformed pattern, returns the pattern unchanged.
            return (MessageFormat.format(fmt, objects));
        } catch (Exception exc) {
            return (fmt);
        }
    } // format(String,Object[])

    /**
     * Returns the message formatted with the specified object.
     * 
     * @param fmt
     *            java.text.MessageFormat conform string
     * @param arg
     *            The format argument
     */
    protected String format(String fmt, String arg) {
        String[] objects = { arg };
        return (format(fmt, objects));
    } // format(String,String)

    protected static boolean invokeAndWait(Runnable runnable) {
        boolean exception = false;

        try {
            // On the event thread the runnable runs inline, since waiting on the event thread for
            // work queued to itself cannot finish. The return value is true when an exception
            // occurred, not on success.
            if (CommonUtil.isEventDispatchThread()) {
                runnable.run();
            } // if we're already in the Swing thread, just execute
            else {
                CommonUtil.invokeAndWait(runnable);
            }
        } catch (InterruptedException e) {
            exception = true;
            e.printStackTrace(Debug.out);
        } catch (InvocationTargetException e) {
            exception = true;
            e.printStackTrace(Debug.out);
        }

        return (exception);
    } // invokeAndWait()

    /**
     * Abort the current operation (display the associated error message).
     * 
     * @param errMsg
     *            String
     */
    protected void abortOperation(final String errMsg) {
        // The work is queued on the event thread, so this may be called from a worker thread.
        CommonUtil.invokeLater(new Runnable() {
            public void run() {
                displayErrorMessage(errMsg);
                showNotBusy();
            }
        });

    } // abortOperation(String)

    /**
     * Show that we're not busy (use the default cursor)
     * 
     * @see #WAIT_CURSOR
     */
    protected void showNotBusy() {
        setWaitCursor(false);
    } // showNotBusy()

    /**
     * Collapse all white space to a single blank. White space is one or more references to the Java
     * whitespace character class. A null or empty string returns an empty string.
     * 
     * @param inquiry_string
     * @return the string with collapsed white space
     */
    protected static String collapseWhitespace(final String inquiry_string) {
        if (inquiry_string == null) {
            return ("");
        } // if

        if (inquiry_string.length() <= 0) {
            return ("");
        } // if

        StringCharacterIterator iter = new StringCharacterIterator(inquiry_string);
        StringBuffer buf = new StringBuffer();

        boolean in_whitespace = false;

        // Each run of whitespace becomes one space, and leading or trailing runs are kept as one
        // space. For example, " a\t\n b " becomes " a b ".
        for (char ch = iter.first(); ch != CharacterIterator.DONE; ch = iter.next()) {
            if (Character.isWhitespace(ch)) {
                if (!in_whitespace) {
                    buf.append(" ");
                    in_whitespace = true;
                } // if

                continue;
            } // if

            in_whitespace = false;
            buf.append(ch);
        } // for

        return (buf.toString());
    } // collapseWhitespace(String)

    /**
     * Display an error message with the specified message text.
     */
    protected void displayErrorMessage(final String msg) {
        displayErrorMessage(DG_Device_Configuration_Wizard, msg);
    }

    /**
     * Display an error message with the specified title and message text.
     */
    protected void displayErrorMessage(final String title, final String msg) {
        displayErrorMessage(this, title, msg);
    }

    /**
     * Display an error message with the specified dialog parent and title text.
     */
    protected static void displayErrorMessage(Component dlgParent, final String msg) {
        displayErrorMessage(dlgParent, DG_Device_Configuration_Wizard, msg);
    }

    /**
     * Display an error message with the specified dialog parent, title and message text.
     */
    protected static void displayErrorMessage(Component dlgParent, final String title,
            final String msg) {
        AttentionDialog.showMessageDialog(dlgParent, msg, title, 0);
    }

    /**
     * Returns the (localized) error information returned by ServerDelegate for the specified
     * ServerPacket. This method displays only the localized information and does not include the
     * localized error code.
     */
    protected static String getFormattedNBUErrMsg(final ServerPacket packet) {
        return (getFormattedErrMsg(packet, false));
    }

    /**
     * Returns the (localized) error information returned by ServerDelegate for the specified
     * ServerPacket. This method retrieves NetBackup/Media Manager error/status codes and messages.
     * The information returned includes a localized "complete" message with error code.
     */
    protected static String getFormattedMMErrMsg(final ServerPacket packet) {
        return (getFormattedErrMsg(packet, true));
    }

    private static String getFormattedErrMsg(final ServerPacket packet, boolean MMCommand) {
        String msg;

        if (MMCommand)
            msg = packet.getLocalizedMMErrorMessage();
        else
            msg = packet.getLocalizedNBUErrorMessage();

        if (SharedUtil.isBlank(msg))
            msg = ERRORMSG_DEFAULT;

        return (msg);
    }

    protected static String getFormattedMMErrMsg(final String errorMsg, int statusCode) {
        // Status 0 is rejected with IllegalArgumentException.
        if (statusCode == 0) {
            throw (new IllegalArgumentException(
                    "invalid statusCode argument for getFormattedErrMsg(String,int,boolean); "
                            + statusCode));
        } // if

        if (SharedUtil.isBlank(errorMsg)) {
            return (ERRORMSG_DEFAULT);
        } // if

        String formatString;
        // Codes 500 to 599 use FMT_ErrStat and all others use FMT_MMErrStat. For example, 523 uses
        // FMT_ErrStat and 600 uses FMT_MMErrStat.
        if (statusCode >= 500 && statusCode < 600)
            formatString = FMT_ErrStat;
        else
            formatString = FMT_MMErrStat;

        Object[] args = { errorMsg, new Integer(statusCode) };
        return (SharedUtil.format(formatString, args));
    }

    /**
     * Inform user we could not get the list of extended robot types from the MM server.
     * 
     * @param parent
     * @param hostname
     */
    protected void displayExtTypesInfoMsg(Component parent, final String hostname) {
        // normal case - MM server same as host where wizard was executed
        String[] args;
        String formatStr;
        // When the host is the wizard's own host, the message names that host alone. Otherwise the
        // login host is named as well.
        if (HostnameValidator.isSameHost(getDeviceWizardInfo().getHostname(), hostname)) {
            args = new String[] { hostname };
            formatStr = vrts.nbu.admin.icache.LocalizedConstants.FMT_Unable_to_Retrieve_Robot_Types_MasterServer;
        } // if
        else {
            args = new String[] { hostname, getLoginHost() };
            formatStr = vrts.nbu.admin.icache.LocalizedConstants.FMT_Unable_to_Retrieve_Robot_Types;
        } // else

        displayInfoMsg(parent, DG_Device_Configuration_Wizard, SharedUtil.format(formatStr, args));
    } // displayExtTypesInfoMsg(Component,String)

    /**
     * Display an information message with the specified title and message text.
     */
    public void displayInfoMsg(final String title, final String msg) {
        displayInfoMsg(this, title, msg);
    }

    /**
     * Display an information message with the specified dialog parent, title and message text.
     */
    public static void displayInfoMsg(Component parent, final String title, final String msg) {
        AttentionDialog.showMessageDialog(parent, msg, title, 1);
    }

    protected boolean continueToNextPanel() {
        return true;
    }

    /**
     * Check robot with supported types. returns true if robot supported.
     */
    protected static boolean isRobotTypeSupported(DriveInfo drive) {
        if (drive == null) {
            return (false);
        } // if

        String robotTypeID = drive.getRobotTypeIdentifier();
        // This returns true for a blank type, for tlh, tlm or acs in any case, and for any type
        // that is not an API robot. Only other API robot types return false.
        if (SharedUtil.isBlank(robotTypeID) || robotTypeID.equalsIgnoreCase("tlh")
                || robotTypeID.equalsIgnoreCase("tlm")
                || robotTypeID.equalsIgnoreCase("acs")
                || !(RobotTypeProvider.isAPIRobot(robotTypeID))) {

            return (true);
        } // if

        return (false);
    } // isRobotTypeSupported(DriveInfo)

    public boolean helpPageAvailableHere() {
        return false;
    }

    /**
     * truncate the domain name.
     */
    private String truncateDomainName(final String hostname) {
        String short_hostname = hostname;
        // truncate the domain name
        int index = hostname.indexOf('.');
        if (index != -1) {
            short_hostname = hostname.substring(0, index);
        } // if

        return (short_hostname);
    } // truncateDomainName(String)

    /**
     * Add a robot definition.
     */
    protected void addRobot(final String devHost, RobotInfo robot) throws PortalException {
        StringBuffer options = new StringBuffer(150);

        // A control host adds " -cntlhost <host>". With none, the options string is empty.
        if (!(SharedUtil.isBlank(robot.getRobotControlHostname()))) {
            options.append(" -cntlhost ");
            options.append(robot.getRobotControlHostname());
        } // if

        getRobotPortal().addOrUpdateRobot(401,
                robot.getRobotNumber(), robot.getRobotTypeIdentifier(), options.toString(),
                robot.getVolumeDatabaseHost(), devHost);
    }

    // *******************************************************
    // **************** Server Data Loading ******************
    // *******************************************************

    /**
     * Get the ServerPacket for the specified server data type.
     * 
     * @param type
     *            String
     * @param hostname
     *            String
     * @param refresh
     *            boolean
     * @param showErrMsg
     *            boolean
     * @param showInterrupt
     *            boolean
     * @return ServerPacket
     */
    protected ServerPacket getServerDataPacket(final String type, final String hostname,
            final boolean refresh, final boolean showErrMsg, final boolean showInterrupt) {
        return getServerDataPacket(this.getVisibleWindow(), this, type, hostname, refresh,
                showErrMsg, showInterrupt);
    }

    /**
     * Get the ServerPacket for the specified server data type.
     * 
     * @param dlgParent
     *            Component
     * @param provider
     *            AgentProvider
     * @param type
     *            String
     * @param hostname
     *            String
     * @param refresh
     *            boolean
     * @param showErrMsg
     *            boolean
     * @param showInterrupt
     *            boolean
     * @return ServerPacket
     */
    private ServerPacket getServerDataPacket(Component dlgParent, AgentProvider provider,
            final String type, final String hostname, final boolean refresh,
            final boolean showErrMsg, final boolean showInterrupt) {
        // clear the 'most recent operation' status flags
        getDeviceWizardInfo().setLoadError(false);
        getDeviceWizardInfo().setLoadInterrupted(false);

        DataLoader dataLoaderDialog = getDeviceWizardInfo().getDataLoaderDialog();
        if (dataLoaderDialog == null) {
            createServerDataLoader(dlgParent, provider);
            dataLoaderDialog = getDeviceWizardInfo().getDataLoaderDialog();
        } // if

        ServerPacket packet = dataLoaderDialog.getServerDataPacket(Util.getWindow(dlgParent), type,
                hostname, refresh, showErrMsg, showInterrupt);

        // The loader's own state is copied into the wizard info. Callers such as
        // getGlobalDBHostname and getDeviceHostnames check these flags, not the packet, to detect
        // cancel or failure.
        getDeviceWizardInfo().setLoadInterrupted(dataLoaderDialog.isLoadInterrupted());
        getDeviceWizardInfo().setLoadError(dataLoaderDialog.getErrorOccurred());

        return (packet);
    } // getServerDataPacket(Component,AgentProvider,String,String,boolean,boolean,boolean)

    /**
     * Get the ServerPackets for the specified server data type and server names. <p>
     * <code>continueUponErr</code> is ONLY relevant when <code>showErrMsg</code> is
     * <code>true</code>. If <code>false</code>, the error dialog that was displayed will indicate
     * that the operation is being cancelled. If <code>true</code>, the error dialog will contain
     * the message "do you wish to continue?" AND if <code>true</code> is returned by the user, then
     * this method returns as many ServerPackets that it was able to successfully load. </p>
     * 
     * @param dlgParent
     *            Component
     * @param provider
     *            AgentProvider
     * @param type
     *            String
     * @param hostnames
     *            String[]
     * @param refresh
     *            boolean
     * @param showErrMsg
     *            boolean
     * @param showInterrupt
     *            boolean
     * @param continueUponErr
     *            MUST always be <code>true</code> to behave as documented!
     * @return ServerPacket
     */
    private ServerPacket[] getServerDataPackets(Component dlgParent, AgentProvider provider,
            final String type, final String[] hostnames, final boolean refresh,
            final boolean showErrMsg, final boolean showInterrupt, final boolean continueUponErr) {

        // clear the 'most recent operation' status flags
        getDeviceWizardInfo().setLoadError(false);
        getDeviceWizardInfo().setLoadInterrupted(false);

        // The status flags are cleared before this early return, so a null host list leaves both
        // flags false while still returning null.
        if (hostnames == null) {
            return (null);
        }

        DataLoader dataLoaderDialog = getDeviceWizardInfo().getDataLoaderDialog();
        if (dataLoaderDialog == null) {
            createServerDataLoader(dlgParent, provider);
            dataLoaderDialog = getDeviceWizardInfo().getDataLoaderDialog();
        } // if

        ServerPacket[] packets = null;

        // Without a loader, packets stays null. Unless cancelled, that counts as a size mismatch
        // below.
        if (dataLoaderDialog != null) {
            packets = dataLoaderDialog.getServerDataPackets(Util.getWindow(dlgParent), type,
                    hostnames, refresh, showErrMsg, showInterrupt, continueUponErr);

            getDeviceWizardInfo().setLoadInterrupted(dataLoaderDialog.isLoadInterrupted());
            getDeviceWizardInfo().setLoadError(dataLoaderDialog.getErrorOccurred());
        }

        // This is reached only when the user did not cancel. A cancelled load is handled by the
        // next check and returns null without marking a load error.
        if (!getDeviceWizardInfo().isLoadInterrupted()) {
            // If cancel wasn't pressed, then we have to look
            // and see how many data packets were successfully loaded.
            // This value should equal hostnames.length;
            // if not, something clearly went wrong such that this method
            // should return null.
            int nNames = ((packets == null) ? 0 : packets.length);
            // The loader must return one packet per requested host. A short result counts as a
            // load error and the method returns null. For example, three hostnames with two
            // packets back sets the load error flag and returns null, so callers never see a
            // partial array.
            if (nNames != hostnames.length) {
                getDeviceWizardInfo().setLoadError(true);
                return (null);
            } // if
        } // if

        if (getDeviceWizardInfo().isLoadInterrupted()) {
            return (null);
        } // if

        return (packets);
    } // getServerDataPackets()

    /**
     * Returns <code>true</code> if the status code in the specified <code>ServerPacket</code>
     * indicates an error occurred. If the <code>ServerPacket</code> is <code>null</code> is still
     * returns <code>true</code>.
     * 
     * @param packet
     * @return <code>true</code> if the <code>ServerPacket</code> indicates an error occurred
     */
    protected static boolean isError(final ServerPacket packet) {
        // A null packet counts as an error. getDeviceHosts, getDeviceHostnames and
        // verifyMMReleaseVersion use this so a missing packet takes the error path instead of
        // being dereferenced.
        if (packet == null)
            return (true); // *** MUST for error checking in other places ***

        return (packet.getException() != null || packet.getStatusCode() != 0);
    } // isError(ServerPacket)

    /**
     * Verifies the level of MM software running on the specified devhost.
     * <p>
     * This method makes the remote call. The user may wish to wrap this call in a 'wait cursor'
     * block AND perhaps perform the operation on a thread other than the Swing event-dispatching
     * thread.
     * </p>
     * 
     * @param devHost
     *            String hostname of the specified devhost
     * @param hostDelegate
     *            HostDelegate
     * @param gdbHost
     *            whether or not using for a gdbhost versus a devhost
     * @return ServerPacket the packet <code>isError()</code> if the MM server software cannot be
     *         used by the Device Configuration Wizard
     */
    protected ServerPacket verifyMMReleaseVersion(final String devHost,
            HostDelegate hostDelegate, boolean gdbHost) {
        ServerPacket packet = null;

        // In simulation this returns a status 0 packet with no objects, so callers must not read
        // host info from it.
        if (DeviceDiscoveryDelegate.isSimulating())
            return (new ServerPacket(0, null, null, null));

        try {
            packet = hostDelegate.getHostInfo(devHost, true);
        } catch (PortalException e) {
            e.printStackTrace();
        }
        if (!(isError(packet)))
            return (packet);

        // whether due to network problems, improper configuration or
        // actual spoofing, we were unable to obtain hostInfo

        if (packet == null) {
            return (new ServerPacket(-1, null, null, null));
        } // if

        Object[] objects = packet.getObjects();
        if (objects == null || objects.length == 0) {
            return (new ServerPacket(-1, null, null, null));
        } // if

        int statusCode = packet.getStatusCode();
        HostInfo hostInfo = (HostInfo) objects[0];

        String errMsg;
        // Status 146 builds a message from the host, its reported release version and "8.1". It is
        // then wrapped again with FMT_MMErrStat and code 146.
        if (statusCode == 146) {
            String relVersNumString = hostInfo.getMMReleaseVersion();
            Object[] args = { devHost, relVersNumString, "8.1" };

            String formatString;
            if (gdbHost)
                formatString = ERRORMSG_GDBHOST_NOT_COMPATIBLE;
            else
                formatString = ERRORMSG_DEVHOST_NOT_COMPATIBLE;

            errMsg = SharedUtil.format(formatString, args);
            args = new Object[] { errMsg, new Integer(146) };
            errMsg = SharedUtil.format(FMT_MMErrStat, args);
        } else {
            // the host info is complete despite the error; allow to proceed
            if (hostInfo.isInfoComplete()) {
                return (new ServerPacket(0, null, null, objects));
            } // else

            String formatString;
            if (gdbHost)
                formatString = ERRORMSG_CANT_GET_RELEASE_NUMBER_GDBHOST;
            else
                formatString = ERRORMSG_CANT_GET_RELEASE_NUMBER;

            errMsg = packet.getLocalizedMMErrorMessage();
            errMsg = SharedUtil.format(formatString, new String[] { devHost, errMsg });
        } // if

        // The error result carries the original status code and a single message, but no objects.
        return (new ServerPacket(statusCode, null, new String[] { errMsg }, null));
    } // verifyMMReleaseVersion(String,HostDelegate,boolean)

    /**
     * This is set once, from the constructors, before the panel body is built.
     */
    private void setDeviceWizardInfo(DeviceWizardInfo deviceWizardInfo_) {
        this.deviceWizardInfo_ = deviceWizardInfo_;
    } // setDeviceWizardInfo()

    protected DeviceWizardInfo getDeviceWizardInfo() {
        return deviceWizardInfo_;
    } // getDeviceWizardInfo()

    // *****************************************
    // *** Inner class used to do data loading
    // *****************************************
    class DataLoader extends ServerDataLoader implements DeviceMgmtConstants, vrts.nbu.admin.devicemgmt.LocalizedConstants {

        private String gdbHost_ = null; // *** the 'database' host ***

        public DataLoader(UIArgumentSupplier uiArgSupplier, Window parentWindow,
                AgentProvider provider) {
            super(uiArgSupplier, parentWindow, (ServerDataLoaderListener) null, provider,
                    DG_Device_Configuration_Wizard);
        } // DataLoader()

        /**
         * Returns the GlobalInfo for the media server fetched via the specified database host.
         * <p>
         * Since there could be multiple NetBackup servers associated with the specified database
         * host, a media server name should be given as well. The media server name should be a
         * server other than the "current" server used to launch the Device Configuration Wizard.
         * </p>
         * 
         * @param dlgParent
         * @param mediaServer
         * @param globalDBHost
         * @return the ServerPacket holding the GlobalInfo
         */
        public ServerPacket getAltGlobalInfo(Window dlgParent, final String mediaServer,
                final String globalDBHost) {
            // cache the specified GDB host so it won't have to be re-passed
            // to loadServerPacket multiple times in the course of executing the
            // operation.

            gdbHost_ = globalDBHost;
            ServerPacket packet = getServerDataPacket(dlgParent, ALT_GLOBAL_INFO, mediaServer,
                    true, true, true);

            return (packet);
        } // getAltGlobalInfo(Window,String,String)

        // override
        protected AgentIntf getAgent(final String type) {
            // ALT_GLOBAL_INFO is served by the outer panel's device discovery agent. All other
            // types use the base loader's lookup.
            if (type.equals(ALT_GLOBAL_INFO))
                return (DeviceWizardPanel.this.getAgent(DEVICE_DISCOVERY_AGENT));
            else
                return (super.getAgent(type));
        } // getAgent(String)

        /**
         * @override
         */
        protected ServerPacket loadServerPacket(final AgentIntf portal, final String hostname,
                final boolean refresh) {
            ServerPacket packet = null;

            // Under complete simulation every type yields a null packet.
            if (!(completeSimulation_)) {
                if (getType().equals(ALT_GLOBAL_INFO)) {
                    // A null GDB host marks the load as failed and leaves the packet null.
                    if (gdbHost_ == null) {
                        setErrorOccurred(true);
                        errorPrint("loadServerPacket(): ERROR - gdbHost_ is null");
                    } else {
                        DeviceDiscoveryDelegate devDiscoveryPortal = (DeviceDiscoveryDelegate) portal;
                        try {
                            packet = devDiscoveryPortal.getGlobalInfo(refresh);
                        } catch (PortalException e) {
                            errorPrint("loadServerPacket(): ERROR - getGlobalInfo() failed");
                        }
                    } // if
                } else
                    packet = super.loadServerPacket(portal, hostname, refresh);
            } // if

            return (packet);
        } // loadServerPacket(AgentIntf,String,boolean)

        // override
        protected boolean isMMType(final String type) {
            // ALT_GLOBAL_INFO is treated as an MM data type. Other types defer to the base class.
            if (type.equals(ALT_GLOBAL_INFO)) {
                return (true);
            } // if
            else {
                return (super.isMMType(type));
            } // else
        } // isMMType(String)

    } // class DataLoader

} // end of class DeviceWizardPanel
