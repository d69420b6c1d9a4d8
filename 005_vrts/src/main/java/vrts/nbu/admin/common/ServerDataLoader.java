package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.IDeviceMonitorAgent;
import vrts.nbu.admin.icache.intf.IMasterServerAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitAgent;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotInventoryDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.VolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.storageunit.StorageUnitAgent;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * A reusable helper class for loading server package data from a server and
 * displaying a message while any interactions with the server take place.
 */

public class ServerDataLoader implements LocalizedConstants {


	// Data types.

    public static final String GLOBAL_INFO = "global_device_info";
    public static final String GLOBAL_DATABASE_HOST = "global_db_host";
    public static final String MEDIA_MANAGER_INFO = "mminfo";
    public static final String VOLUME_DATA = "volumes";
    public static final String BARCODE_RULES = "rules";
    public static final String DEVICE_MONITOR_INFO = "device_monitor_info";
    public static final String STORAGE_UNITS_AND_GROUPS = "storage_unit_data";
    public static final String MASTER_SERVER_INFO = "master_server";
    public static final String HOST_GENDER_INFO = "host_gender";


	// Default debugging level

    protected static final int DEFAULT_DEBUG_LEVEL = 8;


	// Constants

    private static final String DEBUG_HEADER = "ADMIN.COMMON.ServerDataLoader-> ";

    private static final String[] ERROR_DLG_HEADERS = {CH_Host_Name, CH_Error};

    // Agent ids; also indexes into agents_
    private static final int HOST_AGENT = 1;
    private static final int VOLUME_AGENT = 3;
    private static final int ROBOT_INVENTORY_AGENT = 2;
    private static final int DEVICE_MONITOR_AGENT = 0;
    private static final int STORAGE_UNIT_AGENT = 4;
    private static final int MASTER_SERVER_AGENT = 5;
    private static final int HOST_GENDER_AGENT = 6;
    /**
     * agents_ is sized by this value, so it must stay one greater than the largest agent id when
     * an agent is added.
     */
    private static final int NUMBER_AGENTS = 7;


	// Fields

	private Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    protected String debugHeader_ = DEBUG_HEADER;
    protected boolean doDebug_ = false;

    private AgentIntf agent_ = null;
    private AgentProvider agentProvider_;
    private AgentIntf[] agents_ = new AgentIntf[NUMBER_AGENTS];
    private UIArgumentSupplier argSupplier_;
    private boolean continueUponError_;
    private Window currentParent_;
    private Window defaultParent_;
    private Dialog dialog_ = null;
    private String errDlgTitle_ = "  ";
    private boolean error_;
    private boolean interrupted_;
    private ServerDataLoaderListener listener_;
    private BitSet masterServerDataTypes_ = null;
    private boolean refresh_;
    private Runnable runnable_ = null;
    private String[] serverNames_ = null;
    private ServerPacket[] packets_;
    private String type_ = null;
    private ServerDelegate serverPortal_ = null;
    /**
     * fireLoadEvent(true) runs this off the event thread via invokeAndWait. On the event thread it
     * calls fireLoadEvent(false), which notifies the listener directly.
     */
    private Runnable eventFirer_ = new Runnable() {
    	public void run() {
			fireLoadEvent(false);
		}
    };

	/**
	 * Constructor.
	 * @param argSupplier the argument supplier being used with the
	 * user interface panel containing this instance.
	 * @param parent the default parent for dialogs displayed.
	 * @param errDialogTitle the title of error dialogs displayed.
	 */
    public ServerDataLoader(UIArgumentSupplier argSupplier, Window parent,
        String errDialogTitle) {
        this(argSupplier, parent, (ServerDataLoaderListener)null,
            errDialogTitle);
    }
	/**
	 * Constructor.
	 * @param argSupplier the argument supplier being used with the
	 * user interface panel containing this instance.
	 * @param parent the default parent for dialogs displayed.
     * @param listener indicates interested parties of server data loads.
	 * @param errDialogTitle the title of error dialogs displayed.
	 */
    public ServerDataLoader(UIArgumentSupplier argSupplier,
        Window parent,
        ServerDataLoaderListener listener,
        String errDialogTitle) {
        this(argSupplier, parent, listener, (AgentProvider)null, errDialogTitle);
    }

	/**
	 * Constructor.
	 * @param argSupplier the argument supplier being used with the
	 * user interface panel containing this instance.
	 * @param parent the default parent for dialogs displayed.
     * @param listener indicates interested parties of server data loads.
	 * @param agentProvider can be used to supply agents; may be null.
	 * @param errDialogTitle the title of error dialogs displayed.
	 */
    public ServerDataLoader(UIArgumentSupplier argSupplier,
        Window parent,
        ServerDataLoaderListener listener,
        AgentProvider agentProvider,
        String errDialogTitle) {
        agentProvider_ = agentProvider;
        argSupplier_ = argSupplier;
        defaultParent_ = parent;
        listener_ = listener;
        errDlgTitle_ = errDialogTitle;
        // argSupplier must be non-null. The server delegate is bound to its subject and server
        // name once, here, and later changes to the supplier do not rebind it.
        serverPortal_ = DelegateControl.getServerDelegate(argSupplier.getSubject(), argSupplier.getServerName());

    } // constructor

	/**
	 * A convenience method which loads a single server data object
	 * asynchronously.  Calling this method is equivalent to calling
	 * getServerDataPackets() with a single-element array and returning
	 * packet[0].
	 * @param type the data type to load
	 * @param hostname the server to load data from
	 * @param refresh indicates whether data should be loaded from server
	 * even if it is already cached
	 * @param showErrorMessage indicates whether an error message should
	 * be displayed if an error is encountered
	 * @param showInterruptButton indicates whether an interrupt button should
	 * be displayed
	 */
    public ServerPacket getServerDataPacket(String type,
        String hostname, boolean refresh,
        boolean showErrorMessage, boolean showInterruptButton) {
        return getServerDataPacket(defaultParent_, type, hostname, refresh,
            showErrorMessage, showInterruptButton);
    }


	/**
	 * A convenience method which loads a single server data object
	 * asynchronously.  Unless an error is encountered, calling this method
	 * is equivalent to calling getServerDataPackets() with a single-element
	 * array and returning packet[0].
	 * @param parent the parent for dialogs displayed
	 * @param type the data type to load
	 * @param hostname the server to load data from
	 * @param refresh indicates whether data should be loaded from server
	 * even if it is already cached
	 * @param showErrorMessage indicates whether an error message should
	 * be displayed if an error is encountered
	 * @param showInterruptButton indicates whether an interrupt button should
	 * be displayed
	 */
    public final ServerPacket getServerDataPacket(Window parent, String type,
        String hostname, boolean refresh, boolean showErrorMessage,
        boolean showInterruptButton) {
        return getServerDataPacket(parent, type, hostname, refresh,
            showErrorMessage, showInterruptButton, (BitSet)null);
    }


	/**
	 * Loads server data asynchronously.
	 * @param type the data type to load
	 * @param hostnames the servers to load from; may be null only for data
	 * types that do not need a host name.
	 * @param refresh indicates whether data should be loaded from server
	 * even if it is already cached
	 * @param showErrorMessage indicates whether an error message should
	 * be displayed if an error is encountered
	 * @param showInterruptButton indicates whether an interrupt button should
	 * be displayed
	 * @param continueUponErr indicates whether the load should continue even
	 * if one or more errors were encountered.
	 * @return the ServerPackets resulting from the load.
	 */
    public final ServerPacket[] getServerDataPackets(String type,
        String[] hostnames, boolean refresh, boolean showErrorMessage,
        boolean showInterruptButton, boolean continueUponErr) {
        return getServerDataPackets(defaultParent_, type, hostnames, refresh,
            showErrorMessage, showInterruptButton, (BitSet)null,
            continueUponErr);
    }


	/**
	 * Loads server data asynchronously.
	 * @param parent the parent for dialogs displayed
	 * @param type the data type to load
	 * @param hostnames the servers to load from; may be null only for data
	 * types that do not need a host name.
	 * @param refresh indicates whether data should be loaded from server
	 * even if it is already cached
	 * @param showErrorMessage indicates whether an error message should
	 * be displayed if an error is encountered
	 * @param showInterruptButton indicates whether an interrupt button should
	 * be displayed
	 * @param continueUponErr indicates whether the load should continue even
	 * if one or more errors were encountered.
	 * @return the ServerPackets resulting from the load.
	 */
    public final ServerPacket[] getServerDataPackets(Window parent, String type,
        String[] hostnames, boolean refresh, boolean showErrorMessage,
        boolean showInterruptButton, boolean continueUponErr) {
        return getServerDataPackets(parent, type, hostnames, refresh,
            showErrorMessage, showInterruptButton, (BitSet)null,
            continueUponErr);
    }


	/**
	 * Gets the current dialog being displayed while waiting for any agent
	 * to respond to a request for data.
	 * @return the dialog if visible; null if not.
	 */
    public Dialog getDialog() {
        // dialog_ is set only during startLoad, so outside a non-cached load this method returns
        // null.
        if ((dialog_ != null) && (dialog_.isVisible())) {
            return dialog_;
        }
        return null;
    } // getDialog()


	/**
	 * Reports whether an error occurred during the load.
	 */
	 public boolean getErrorOccurred() {
	 	return error_;
	 }


	/**
	 * Retrieves the server data packet created when load of a server data
	 * object is completed.
	 * @return the server data packet, or null if no data has been loaded.
	 */
    public ServerPacket getServerPacket() {
        if ((packets_ == null) || (packets_.length == 0)) {
            return null;
        }
        return packets_[0];
    } // getServerPacket()


	/**
	 * Special method for retrieving ServerPacket held by MasterServerInfo
     * objects.
	 * @param refresh indicates whether the MasterServerInfo object should
	 * be loaded from the server if it is already cached.
	 * @param showErrorMessage indicates whether an error message should
	 * be displayed if one occurs.
	 * @param showInterruptButton indicates whether an interrupt button should
	 * be displayed in the dialog
	 * @param dataTypes bitset whose bits represent the data types the
	 * MasterServerInfo object must contain. If present, all valid types must
	 * be present in the BitSet. Pass null to make no requirements.
	 * @return the ServerPacket, or null if interrupted.
	 */
    public final ServerPacket getMasterServerInfoPacket(boolean refresh,
        boolean showErrorMessage, boolean showInterruptButton,
	    BitSet dataTypes) {
        return getMasterServerInfoPacket(defaultParent_, refresh, showErrorMessage,
            showInterruptButton, dataTypes);
    }


	/**
	 * Special method for retrieving ServerPacket held by MasterServerInfo
     * objects.
	 * @param parent the parent for the message dialog displayed
	 * @param refresh indicates whether the MasterServerInfo object should
	 * be loaded from the server if it is already cached.
	 * @param showErrorMessage indicates whether an error message should
	 * be displayed if one occurs.
	 * @param showInterruptButton indicates whether an interrupt button should
	 * be displayed in the dialog
	 * @param dataTypes bitset whose bits represent the data types the
	 * MasterServerInfo object must contain. If present, all valid types must
	 * be present in the BitSet. Pass null to make no requirements.
	 * @return the ServerPacket, or null if interrupted.
	 */
    public final ServerPacket getMasterServerInfoPacket(Window parent,
        boolean refresh, boolean showErrorMessage,
        boolean showInterruptButton, BitSet dataTypes) {
        	return getServerDataPacket(parent, MASTER_SERVER_INFO,
        	    argSupplier_.getServerName(), refresh, showErrorMessage,
        	    showInterruptButton, dataTypes);
    }


    /**
     * Gets the type last loaded by a call to getServerDataPackets() or
     * getServerDataPacket().
     */
    public String getType() {
        return type_;
    }


	/**
	 * Indicates whether the last load operation was interrupted (as by using
	 * the interrupt button displayed in some such dialogs).
	 * @return <b>true</b> if last load was interrupted; <b>false</b> if not.
	 */
    public boolean isLoadInterrupted() {
        return interrupted_;
    }


    // DEBUGGING METHODS
	protected static void sDebugPrint(String s) {
		sDebugPrint(DEFAULT_DEBUG_LEVEL, s);
	}
    protected static void sDebugPrint(int level, String s) {
        Debug.println(level, DEBUG_HEADER + s);
    }
    protected static void sErrorPrint(String s) {
		sDebugPrint(-1, s);
    }

	// GENERAL UTILITY METHODS
	protected static boolean isEmpty(Object[] array) {
		return (null == array) || array.length == 0;
	}

    // DEBUGGING METHODS
	protected void debugPrint(String s) {
		debugPrint(DEFAULT_DEBUG_LEVEL, s);
	}
    protected void debugPrint(int level, String s) {
        Debug.println(level, debugHeader_ + s);
    }


    /**
     * Displays an error message for the given packets, parented by the load
     * dialog if one is showing, otherwise by the current parent.
     */
    protected void displayErrorMessage(ServerPacket[] packets) {
        // The load dialog is preferred as parent while it is showing, so the error dialog appears
        // above it.
        Component dlgParent = dialog_;
        if (dlgParent == null) {
            dlgParent = currentParent_;
        }
        displayErrorMessage(packets, dlgParent, errDlgTitle_);
    } // displayErrorMessage()

	/**
	 * Displays an error message.
	 */
    protected void displayErrorMessage(ServerPacket[] packets,
        Component errDlgParent, String errDlgTitle) {
        if (packets == null) {
            return;
        }

        Vector dialogDataTmp = new Vector(packets.length);
        try {
            for (int i = 0; i < packets.length; i++) {
                ServerPacket packet = packets[i];
                // packets and serverNames_ are read in parallel by index. They line up because
                // packets_ is sized from serverNames_. If a shorter name array is used, the catch
                // below ends the display.
                String hostname = serverNames_[i];
                if ((packet == null) || (hostname == null)) {
                    continue;
                }
                String errorMsg = getErrorMessage(hostname, packet);
                if (SharedUtil.isBlank(errorMsg) == false) {
                    dialogDataTmp.add(new String[] {hostname, errorMsg});
                }
            } // for
            int nErrors = dialogDataTmp.size();
            if (nErrors == 0) {
                return;
            } else if (packets.length == 1) {
                String errorMsg = ((String[])dialogDataTmp.get(0))[1];
                displayErrorMessage(errDlgParent, errorMsg, errDlgTitle);
                return;
            }

            Object[][] dialogData = new Object[nErrors][];
            for (int i = 0; i < nErrors; i++) {
                dialogData[i] = (Object[])dialogDataTmp.get(i);
            }
            Window dlgParent = dialog_;
            if (dlgParent == null) {
                dlgParent = currentParent_;
            }
            TableDialog tableDialog = null;
            // The parent here must be a Dialog or a Frame, because any other Window is cast to
            // Frame.
            if (dlgParent instanceof Dialog) {
                tableDialog = new TableDialog((Dialog)dlgParent,
                        errDlgTitle,
                        ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED,
                        ERROR_DLG_HEADERS);
            } else { // parent assumed to be a Frame
                tableDialog = new TableDialog((Frame)dlgParent,
                        errDlgTitle,
                        ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED,
                        ERROR_DLG_HEADERS);
            }
            tableDialog.addRows(dialogData);
            tableDialog.setVisible(true);
        } catch (ArrayIndexOutOfBoundsException e) {
            errorPrint("displayErrorMessage(): ERROR -- exception:");
            e.printStackTrace(Debug.out);
        }
    } // displayErrorMessage()

	/**
	 * Display an error message.
	 */
    protected void displayErrorMessage(Component errDlgParent, String errMsg,
        String errDlgTitle) {
		// Messages longer than 1000 characters go to a scrolled dialog. Shorter or blank messages
		// use AttentionDialog.
		final int INLINE_MAX = 1000;
        if (SharedUtil.isBlank(errMsg) == false && errMsg.length() > INLINE_MAX) {
            displayLongErrorMessage(errDlgParent, errDlgTitle,
                ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED, errMsg);
        } else {
            AttentionDialog.showMessageDialog(errDlgParent,
                errMsg, errDlgTitle, 0);
        }
    } // displayErrorMessage()


	/**
	 * Displays a long error message in a ScrolledMessageDialog.
	 * @param errMsg the long error message.
	 */
    protected void displayLongErrorMessage(Component errDlgParent,
        String errDlgTitle, String shortSummaryMsg, String errMsg) {
		ScrolledMessageDialog dialog;
		// If the parent's window is neither a Frame nor a Dialog, the long message is not shown at
		// all.
		Window window = Util.getWindow(errDlgParent);
		if (window instanceof Frame) {
			dialog = new ScrolledMessageDialog(
			    (Frame)window, shortSummaryMsg);
		} else if (window instanceof Dialog) {
			dialog = new ScrolledMessageDialog(
			    (Dialog)window, shortSummaryMsg);
		} else {
			return;
		}
        dialog.setTitle(errDlgTitle);
		dialog.appendText(errMsg);
		dialog.setVisible(true);
        dialog.dispose();
	} // displayLongErrorMessage()


	/**
	 * Convenience method for printing an error message.
	 */
    protected void errorPrint(String s) {
        debugPrint(-1, s);
    }


	/**
	 * Notifies the listener, if any, that a load has finished.
	 */
    protected void fireLoadEvent() {
        fireLoadEvent(false);
    }

	/**
	 * Notifies the listener, if any, that a load has finished.
	 * @param invokeAndWait if true and we're not in the event dispatching
	 * thread, invokes the method and waits for its completion before
	 * returning.
	 */
    protected void fireLoadEvent(boolean invokeAndWait) {
        if (listener_ != null) {
            // Waiting is done only off the event thread. On the event thread the listener is
            // called directly, since a wait for that thread from itself could not complete.
            if (invokeAndWait && (CommonUtil.isEventDispatchThread() == false)) {
                try {
                    CommonUtil.invokeAndWait(eventFirer_);
                } catch (Exception e) {
                    e.printStackTrace(Debug.out);
                }
            } else {
                ServerDataLoadEvent event = new ServerDataLoadEvent(this);
                listener_.loadFinished(event);
            }
        }
    } // fireLoadEvent()


	/**
	 * Gets an agent from the server portal back-end by type string.
	 */
    protected AgentIntf getAgent(String dataType) {
        int agentID;

        // Three data types share the host agent. An unknown type yields null.
        if (dataType.equals(GLOBAL_INFO)
            || dataType.equals(MEDIA_MANAGER_INFO)
            || dataType.equals(GLOBAL_DATABASE_HOST)) {
            agentID = HOST_AGENT;
        } else if (dataType.equals(VOLUME_DATA)) {
            agentID = VOLUME_AGENT;
        } else if (dataType.equals(BARCODE_RULES)) {
            agentID = ROBOT_INVENTORY_AGENT;
        } else if (dataType.equals(DEVICE_MONITOR_INFO)) {
            agentID = DEVICE_MONITOR_AGENT;
        } else if (dataType.equals(MASTER_SERVER_INFO)) {
            agentID = MASTER_SERVER_AGENT;
        }else if (dataType.equals(HOST_GENDER_INFO)) {
            agentID = HOST_GENDER_AGENT;
        } else if (dataType.equals(STORAGE_UNITS_AND_GROUPS)) {
            agentID = STORAGE_UNIT_AGENT;
        } else {
            errorPrint("getAgent(String): ERROR - invalid dataType");
            return null;
        }

        return getAgent(agentID);
    }


	/**
	 * Gets a server portal agent.
	 */
    protected AgentIntf getAgent(int agentID) {
        AgentIntf agent = null;
        try {
			// An agent from the provider takes precedence and is never stored in agents_. Only
			// agents obtained from the server delegate are cached per instance.
			if (agentProvider_ != null) {
				agent = agentProvider_.getAgent(agentID);
			}
            if (agent == null) {
                agent = agents_[agentID];
                if (agent == null) {
                    switch (agentID) {
                    case DEVICE_MONITOR_AGENT:
                        agent = serverPortal_.getDeviceMonitorAgent();
                        break;
                    case HOST_AGENT:
                        agent = serverPortal_.getHostPortal();
                        break;
                    case ROBOT_INVENTORY_AGENT:
                        agent = serverPortal_.getRobotInventoryPortal();
                        break;
                    case VOLUME_AGENT:
                        agent = serverPortal_.getVolumeAgent();
                        break;
                    case STORAGE_UNIT_AGENT:
                        agent = serverPortal_.getStorageUnitAgent();
                        break;
                    case MASTER_SERVER_AGENT:
                        agent = serverPortal_.getMasterServerAgent();
                        break;
                    case HOST_GENDER_AGENT:
                        agent = serverPortal_.getHostGenderDelegate();
                        break;
                    }
                    // A null agent from the delegate leaves the slot empty, so the lookup is
                    // retried on the next call. If an exception is thrown, this method returns
                    // null.
                    agents_[agentID] = agent;
                }
            }
        } catch (Exception e) {
            errorPrint("getAgent(): unable to get agent due to exception");
            e.printStackTrace(Debug.out);
        }
        return agent;
    } // getAgent()


	/**
	 * Gets the argument supplier used when creating this instance.
	 */
    protected UIArgumentSupplier getArgSupplier() {
		return argSupplier_;
	} // getArgSupplier()


	/**
	 * Gets the default parent as specified when this instance was created.
	 */
    protected Window getDefaultParent() {
		return defaultParent_;
	}


	/**
	 * Returns an error message for the load of a single host name, or ""
	 * if the load succeeded.
	 */
    protected String getErrorMessage(String hostname, ServerPacket packet) {
		if (isLoadSuccessful(packet, hostname)) {
			return "";
		}
		String errMsg = "";
		// This branch mirrors the extra master server rule in isLoadSuccessful. With no exception
		// and status 0, the only possible failure is a nonblank message, and the first one found
		// is reported.
		if (type_.equals(MASTER_SERVER_INFO)
			&& (packet.getException() == null)
			&& (packet.getStatusCode() == 0)) {
			String[] errMsgs = packet.getMessages();
			for (int i = 0; i < errMsgs.length; i++ ) {
				if (!SharedUtil.isBlank(errMsgs[i])) {
					errMsg = errMsgs[i];
					break;
				}
			}
		} else {
			// Media and device management types and the other types take their error text from
			// different localized sources on the packet.
			if (isMMType(type_)) {
				errMsg = packet.getLocalizedMMErrorMessage();
			} else {
				errMsg = packet.getLocalizedNBUErrorMessage();
			}
		}
        return errMsg;
    } // getErrorMessage()


	/**
	 * Gets the host agent from the server delegate.
	 */
    protected HostDelegate getHostAgent() {
        return (HostDelegate)getAgent(HOST_AGENT);
    }

	/**
	 * Gets the host gender agent from the server delegate.
	 */
    protected HostGenderDelegate getHostGenderAgent() {
        return (HostGenderDelegate)getAgent(HOST_GENDER_AGENT);
    }


    protected ServerDataLoaderListener getListener() {
        return listener_;
    }


	/**
	 * Gets the master server agent from the server delegate.
	 */
    protected IMasterServerAgent getMasterServerAgent() {
        return (IMasterServerAgent)getAgent(MASTER_SERVER_AGENT);
    }


	/**
	 * Gets the storage unit agent from the server delegate.
	 */
    protected IStorageUnitAgent getStorageUnitAgent() {
        return (IStorageUnitAgent)getAgent(STORAGE_UNIT_AGENT);
    }


	/**
	 * @param parent the parent for the dialog displayed
	 * @param type the data type to load
	 * @param hostname the server to load from; may be null.
	 * @param refresh indicates whether data should be loaded from server
	 * even if it is already cached
	 * @param showErrorMessage indicates whether an error message should
	 * be displayed if an error is encountered
	 * @param showInterruptButton indicates whether an interrupt button should
	 * be displayed
	 * @param dataTypes bitset whose bits represent the data types the server
	 * data object must contain. If present, all valid types must be present
	 * in the BitSet. Pass null to make no requirements.
	 * @return the server data packet, or null if none could be loaded.
	 */
    protected ServerPacket getServerDataPacket(Window parent,
        String type, String hostname, boolean refresh,
        boolean showErrorMessage, boolean showInterruptButton,
		BitSet dataTypes) {
        ServerPacket[] packets;
        // The single-host form always continues on error. A null hostname becomes a one-element
        // array holding null, which is replaced by the master server name when the type allows it,
        // and otherwise causes an IllegalArgumentException.
        packets = getServerDataPackets(parent, type, new String[]{hostname},
            refresh, showErrorMessage, showInterruptButton, dataTypes, true);
        if ((packets == null) || (packets.length == 0)) {
            return null;
        }
        return packets[0];
    } // getServerDataPacket()


	/**
	 * Loads packets for the given hosts.
	 * @param parent the parent for the dialog displayed
	 * @param type the data type to load
	 * @param hostnames the servers to load from; may be null.
	 * @param refresh indicates whether data should be loaded from server
	 * even if it is already cached
	 * @param showErrorMessage indicates whether an error message should
	 * be displayed if an error is encountered
	 * @param showInterruptButton indicates whether an interrupt button should
	 * be displayed
	 * @param dataTypes bitset whose bits represent the data types the server
	 * data object must contain. If present, all valid types must be present
	 * in the BitSet. Pass null to make no requirements.
	 * @param continueUponErr indicates whether the load should continue even
	 * if one or more errors were encountered.
	 * @return the server data packets, or null if none could be loaded.
	 */
    protected ServerPacket[] getServerDataPackets(Window parent, String type,
        String[] hostnames, boolean refresh, boolean showErrorMessage,
        boolean showInterruptButton, BitSet dataTypes,
        boolean continueUponErr) {

        // Every piece of per-load state lives in fields and is reset here, so an instance can
        // carry only one load at a time.
        packets_ = null;
        error_ = false;
        interrupted_ = false;
        doDebug_ = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        type_ = type;
        refresh_ = refresh;
		currentParent_ = (parent != null ? parent : defaultParent_);
		masterServerDataTypes_ = dataTypes;
        continueUponError_ = continueUponErr;
		serverNames_ = null;
		boolean isCached = false;
		boolean hostnameNeeded = isHostnameNeeded(type_);
		String masterServerName = argSupplier_.getServerName();

		if (hostnames != null) {
			// serverNames_ aliases the caller's array, so blank entries replaced below with the
			// master server name are also changed in the array the caller passed.
			serverNames_ = hostnames;
			// Check for type; change blank names to master server name if
			// allowed.
			for (int i = 0; i < serverNames_.length; i++ ) {
				if (SharedUtil.isBlank(serverNames_[i]) ) {
					if (hostnameNeeded) {
						throw new IllegalArgumentException(
							"ERROR - empty element in hostnames arg not allowed for data type"
							+ "; index = " + i + ", data type = " + type);
					} else {
						// OK to substitute
						serverNames_[i] = masterServerName;
					}
				}
			}
		} else if (hostnameNeeded) {
			throw new IllegalArgumentException(
				"Null hostnames arg not allowed for data type = " + type);
		} else {
			serverNames_ = new String[] {masterServerName};
		}

		// Make sure no server name is blank.
		for (int i = 0; i < serverNames_.length; i++ ) {
			if (SharedUtil.isBlank(serverNames_[i])) {
				throw new IllegalArgumentException(
					"Blank hostname not allowed for data type = " + type);
			}
		}

        LoadInProgressWorker worker;
        // Building the worker replaces packets_ with an empty array sized to serverNames_. It must
        // happen before either load path fills packets_.
        worker = getWorker(serverNames_, showErrorMessage);
        // The cached path is taken only when every host is cached. A single miss sends the whole
        // load through the progress dialog. Types that isCached does not handle are never reported
        // as cached, so they always use the dialog.
        if (refresh == false) { // check to see if data is cached
			isCached = true;
			for (int i = 0; i < serverNames_.length; i++ ) {
				if (isCached(type, serverNames_[i], dataTypes) == false) {
					isCached = false;
					break;
				}
			}
        }

        if (doDebug_) {
            debugPrint("getServerDataPackets(): type_ = " + type_
                + ", 1st serverName = " + serverNames_[0]
                + ", refresh = " + refresh_);
        }

        // assume the cache will only be used after the data has been loaded
        if (isCached) {
            // This path runs on the calling thread and uses parent, not currentParent_, so parent
            // must be non-null here.
            Cursor oldCursor = parent.getCursor();
            parent.setCursor(WAIT_CURSOR);
			for (int i = 0; i < serverNames_.length; i++ ) {
    	        // Even when cached, each host still goes through loadData. Because refresh_ is
    	        // false, the agents are expected to answer from their caches.
    	        worker.loadData(serverNames_[i], null);
			}
            invokeWorkerFinishMethod(worker);
            parent.setCursor(oldCursor);
        } else { // not cached, so start new thread to load data
            LoadInProgressMessage loadDialog;
            if (parent instanceof Frame) {
                loadDialog = new LoadInProgressMessage(
                    (Frame)parent, true, showInterruptButton);
            } else if (parent instanceof Dialog) {
                loadDialog = new LoadInProgressMessage(
                    (Dialog)parent, true, showInterruptButton);
            } else {
                errorPrint("getServerDataPackets(): ERROR - invalid Window arg: " + parent);
                return null;
            }
            // dialog_ is non-null only while startLoad runs. During that time getDialog() returns
            // it, and error dialogs raised from the worker are parented by it.
            dialog_ = loadDialog;
            loadDialog.startLoad(serverNames_, null, worker);
            dialog_ = null;
            loadDialog.dispose();
        }

        // if a single host was loaded and the user cancelled the load, return
        // null and reset the error flag so the user will not see a message
        // about data load errors in case one occurred before the user
        // clicked the interrupt button
		if (serverNames_.length == 1 && interrupted_) {
	        error_ = false;
	        return null;
		}
        return packets_;
    } // getServerDataPackets()


	/**
	 * For storage unit data types, maps the type string to the appropriate
	 * agent type id for accessing the agents stored in ICache.
	 * @param type the storage unit data type
	 * @return the agent type id
	 */
    protected int getSUAgentTypeID(String type) {
        if (type.equals(STORAGE_UNITS_AND_GROUPS)) {
            return 12;
        } else {
            throw new IllegalArgumentException(
                "getSUAgentTypeID(): ERROR - invalid type: " + type);
        }
    } // getSUAgentTypeID()


    /**
     * Creates a new LoadInProgressWorker for the given hosts.
     */
    private LoadInProgressWorker getWorker(final String[] hostnames,
        final boolean showErrorMessage) {
        return new ServerDataWorker(hostnames, showErrorMessage);
    }

    /**
     * Indicates whether data for the given data type and host is cached.
     * VOLUME_DATA and STORAGE_UNITS_AND_GROUPS are handled directly by
     * accessing the agent in ICache.
     */
    protected boolean isCached(String type, String hostname, BitSet dataTypes) {
        boolean isCached = false;
        if (type.equals(MASTER_SERVER_INFO)) {
            // The master server cache check depends on the requested dataTypes, not the host name.
            // The host, host gender and ICache checks depend on the host name.
            isCached = getMasterServerAgent().isCached(dataTypes);
        } else if (type.equals(GLOBAL_DATABASE_HOST)) {
            isCached = getHostAgent().isGlobalDBHostCached(hostname);
        } else if (type.equals(HOST_GENDER_INFO)) {
            isCached = getHostGenderAgent().isHostGenderCached(hostname);
        } else if (type.equals(VOLUME_DATA)) {
            isCached = ICache.isCached(
                3, hostname);
        } else if (isStorageUnitDataType(type)) {
            int typeID = getSUAgentTypeID(type);
            isCached = ICache.isCached(typeID, hostname);
        }
        if (doDebug_) {
            debugPrint("isCached(): type = " + type
                + ", isCached = " + isCached);
        }
        return isCached;
    } // isCached()

	/**
	 * @param dataType the data type to be loaded.
	 * @return <b>true</b> if a host name is needed by the load operation;
	 * <b>false</b> if not.
	 */
    protected boolean isHostnameNeeded(String dataType) {
		if (dataType == null) {
			return true;
		}
		// Only these types accept a null or blank host name, and they load against the master
		// server name. A null type counts as needing a host name.
		return !dataType.equals(GLOBAL_INFO)
		    && !dataType.equals(STORAGE_UNITS_AND_GROUPS)
		    && !dataType.equals(MASTER_SERVER_INFO);
    } // isHostnameNeeded()

	/**
	 * Determines whether the load has succeeded or not. The definition of
	 * success depends on the actual data type being loaded.
	 */
    protected boolean isLoadSuccessful(ServerPacket packet, String hostname) {
		return isLoadSuccessful(packet, hostname, type_);
	}

    protected boolean isLoadSuccessful(ServerPacket packet,
        String hostname, String type) {
        boolean successful = false;
        if ((packet != null) && (packet.getException() == null)) {
            int statusCode = packet.getStatusCode();
            int successConstant = getSuccessConstant(type);
            if (statusCode == successConstant) {
                successful = true;
				// Master server info needs more than status 0 to count as a success. Any nonblank
				// message marks the load as failed, so getMessages() must not return null on this
				// path.
				if (type.equals(MASTER_SERVER_INFO)) {
					// Return false if there is a non-empty message
					String[] errMsgs = packet.getMessages();
					for (int i = 0; i < errMsgs.length; i++ ) {
						if (!SharedUtil.isBlank(errMsgs[i])) {
							successful = false;
							break;
						}
					}
				}
            } else if (isStorageUnitDataType(type)
                && (statusCode == 227)) {
				// Status 227 also counts as success for storage unit data
				successful = true;
    		} else if (isMMType(type) && statusCode == 7) {
    			// ltid not running on server case.
                if (doDebug_) {
                    debugPrint("isLoadSuccessful():"
						+ " ltid is not running on "+  hostname);
                }
               	successful = true;
            }
        }
        if (doDebug_) {
            debugPrint("isLoadSuccessful(): type = " + type
                + ", successful = " + successful);
        }
        return successful;
    } // isLoadSuccessful()


	/**
	 * Determines whether the type given is used with the media and
	 * device management library. I.e. determines if the data type
	 * is one of the data types retrieved from the Host object.
	 */
    protected boolean isMMType(String type) {
        if (type == null) {
			return false;
		} else {
			return type.equals(GLOBAL_INFO)
				|| type.equals(GLOBAL_DATABASE_HOST)
				|| type.equals(MEDIA_MANAGER_INFO)
				|| type.equals(VOLUME_DATA)
				|| type.equals(DEVICE_MONITOR_INFO)
				|| type.equals(BARCODE_RULES);
		}
    } // isMMType()


	/**
	 * Indicates whether a data type is related to storage units.
	 */
    protected boolean isStorageUnitDataType(String type) {
        return (type != null)
            && (type.equals(STORAGE_UNITS_AND_GROUPS));
    } // isStorageUnitDataType()


	/**
	 * Loads a ServerPacket.
	 * @param hostname specifies the server on which the load occurs.
	 * @param refresh indicates whether or not the data should be reloaded
	 * rather than the cache being used.
	 */
    protected ServerPacket loadServerPacket(String hostname, boolean refresh) {
        if (doDebug_) {
            debugPrint("loadServerPacket(" + hostname + "," + refresh
                    + "): loading data; type = " + type_);
        }

        if (doDebug_) {
            debugPrint("loadServerPacket(): type_ = " + type_
                + ", hostname = " + hostname);
        }

        // agent_ is used by the worker's interrupt method, so it must be
        // updated before the agent is used.
        agent_ = getAgent(type_);
        return loadServerPacket(agent_, hostname, refresh);
    }


	/**
	 * Loads a ServerPacket.
	 * @param agent specifies the agent on which the operation will be
	 * performed and is type-cast accordingly for the type being loaded.
	 * @param hostname specifies the server on which the load occurs.
	 * @param refresh indicates whether or not the data should be reloaded
	 * rather than the cache being used.
	 */
    protected ServerPacket loadServerPacket(AgentIntf agent,
        String hostname, boolean refresh) {
        ServerPacket packet = null;

        // Successful loads are wrapped as status 0 with the result in a single-element array. A
        // PortalException becomes a packet carrying its status code and exception, so
        // isLoadSuccessful reports it as a failure.
        if (type_.equals(GLOBAL_INFO)) {
            try {
                packet = ((HostDelegate)agent).getGlobalInfo(refresh);
            } catch (PortalException e) {
                packet = new ServerPacket(e.getStatusCode(), e,
                    e.getMessages(), null );
            }
        } else if (type_.equals(GLOBAL_DATABASE_HOST)) {
            try {
                String globalDBHost = ((HostDelegate)agent).getGlobalDBHost(hostname, refresh);
                packet = new ServerPacket(0, (Exception)null,
                    (String[])null, new String[] {globalDBHost});
            } catch (PortalException e) {
                packet = new ServerPacket(e.getStatusCode(), e,
                    e.getMessages(), null);
            }
        } else if (type_.equals(VOLUME_DATA)) {
            packet = ((VolumeDelegate)agent).fetchVolumeList(hostname);
        } else if (type_.equals(MEDIA_MANAGER_INFO)) {
            try {
                MediaManagerInfo mediaManagerInfo;
                mediaManagerInfo = ((HostDelegate)agent)
                    .getMediaManagerInfo(hostname, refresh);
                packet = new ServerPacket(0, (Exception)null, (String[])null,
                    new MediaManagerInfo[] {mediaManagerInfo});
            } catch (PortalException e) {
                packet = new ServerPacket(e.getStatusCode(), e,
                    e.getMessages(), null);
            }
        } else if (type_.equals(BARCODE_RULES)) {
            // On failure the packet stays null. isLoadSuccessful counts null as a failure, so
            // error_ is set, but displayErrorMessage skips null packets and no message is shown
            // for this host.
            try {
                packet = ((RobotInventoryDelegate)agent).getBarcodeRules(hostname);
            } catch (PortalException e) {
				// packet stays null
            }
        } else if (type_.equals(DEVICE_MONITOR_INFO)) {
            DeviceMonitorInfo deviceMonitorInfo = null;
            try {
                deviceMonitorInfo = ((IDeviceMonitorAgent)agent)
                    .fetchDeviceMonitorInfo(hostname, refresh);
                packet = new ServerPacket(0, (Exception)null, (String[])null,
                    new DeviceMonitorInfo[] {deviceMonitorInfo});
            } catch (PortalException portalException) {
                packet = new ServerPacket(portalException.getStatusCode(),
                    portalException, portalException.getMessages(), null );
            }

        } else if (isStorageUnitDataType(type_)) {
            int typeID = getSUAgentTypeID(type_);
            // As with barcode rules, a PortalException here leaves the packet null. The load is
            // then counted as failed with no error text.
            try {
                packet = ((StorageUnitAgent)agent)
                    .getList(refresh, typeID);
            } catch (PortalException portalException) {
                portalException.printStackTrace();
            }

        } else if (type_.equals(MASTER_SERVER_INFO)) {
            MasterServerInfo masterServerInfo = null;
            try {
                masterServerInfo = ((IMasterServerAgent)agent)
                    .getMasterServerInfoObject(refresh, masterServerDataTypes_);
                packet = new ServerPacket(0, (Exception)null, (String[])null,
                    new MasterServerInfo[] {masterServerInfo});
            } catch (PortalException portalException) {
                packet = new ServerPacket(portalException.getStatusCode(),
                    portalException, portalException.getMessages(), null);
            }
        } else if (type_.equals(HOST_GENDER_INFO)) {
            try {
                HostGenderInfo genderInfo;
                genderInfo = ((HostGenderDelegate)agent)
                    .getHostGenderInfo(hostname, refresh);
                packet = new ServerPacket(0, (Exception)null, (String[])null,
                    new HostGenderInfo[] {genderInfo});
            } catch (PortalException e) {
                packet = new ServerPacket(e.getStatusCode(), e,
                    e.getMessages(), null);
            }
        } else {
            errorPrint("loadServerPacket(): ERROR - invalid type: "
                + type_);
        }
        return packet;
    } // loadServerPacket()


	/**
	 * Sets the agent used by the worker's interrupt handling.
	 */
    protected void setAgent(AgentIntf agent) {
        agent_ = agent;
    }


	/**
	 * Sets the state of the error variable to the given boolean.
	 */
	 protected void setErrorOccurred(boolean tf) {
	 	error_ = tf;
	 }


	/**
	 * Sets the interrupted state of this dialog. Interested parties
	 * should do this when an operation is interrupted.
	 */
	protected void setLoadInterrupted(boolean tf) {
		interrupted_ = tf;
	}


	/**
	 * @return the integer constant as retrieved off the packets, which
	 * represents a completely successful load operation.
	 */
    private int getSuccessConstant(String type) {
		if (isMMType(type)) {
			return 0;
		// Every other data type uses the same success code.
		} else {
			return 0;
		}
	}


	/**
	 * Calls the finished() method of the given worker on the event
	 * dispatching thread.
	 */
	private void invokeWorkerFinishMethod(final LoadInProgressWorker worker) {
        // finished() shows dialogs and notifies the listener, so it is always run on the event
        // dispatching thread, and the caller waits for it to complete.
        if (CommonUtil.isEventDispatchThread() == false) {
            runnable_ = new Runnable() {
                public void run() {
                    worker.finished();
                }
            };
            try {
                CommonUtil.invokeAndWait(runnable_);
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
            }
        } else {
            worker.finished();
        }
	} // invokeWorkerFinishMethod()


	/**
	 * Worker for loading data from one or more hosts.
	 */
    class ServerDataWorker implements LoadInProgressWorker {

        private String[] hostnames__;
        private boolean showErrorMessage__;
        private int index__;

        public ServerDataWorker(String[] hostnames,
            boolean showErrorMessage) {
            hostnames__ = hostnames;
            showErrorMessage__ = showErrorMessage;
            // packets_ belongs to the outer loader, so creating a worker discards the packets of
            // any previous load.
            packets_ = new ServerPacket[hostnames.length];
            index__ = 0;
        }

		/**
		 * Called when both load and display phases are complete.
		 * Displays an error if the load was not interrupted and an error
		 * occurred, then calls fireLoadEvent().
		 */
        public void finished() {
            // After an interrupt no error dialog is shown, even if a host failed before the
            // interrupt. The listener is notified either way.
            if (interrupted_ == false) {
                if (error_ && showErrorMessage__) {
					displayErrorMessage(packets_);
                }
            }
			// fireLoadEvent will invoke the listener's method
			fireLoadEvent();
        }

        /**
         * initialize() resets the worker exactly as the constructor does, including replacing
         * packets_ with a new empty array.
         */
        public void initialize(String[] hostnames, boolean showErrorMessage) {
            hostnames__ = hostnames;
            showErrorMessage__ = showErrorMessage;
            packets_ = new ServerPacket[hostnames.length];
            index__ = 0;
        }

        public void interrupted() {
            interrupted_ = true;
            debugPrint("interrupted(): agent_ is null = "
                + (agent_ == null));
            // Reconnect the agent in use, if any
            if (agent_ != null) {
                // agent_ holds the agent that loadServerPacket fetched most recently. It is null
                // until the first load of this instance.
                agent_.reconnect();
            }
        }

        public void loadData(String serverName, Object object) {
            // Once the load is interrupted, or once any host has failed and continueUponError_ is
            // false, every later host is skipped and its slot in packets_ stays null. For example,
            // with hosts A, B, C where B fails and continueUponError_ is false, packets_ ends as
            // [A's packet, B's packet, null].
            if ((interrupted_ == false)
                && ((error_ == false) || continueUponError_)) {

                ServerPacket packet = loadServerPacket(serverName, refresh_);


				if(type_ == "sharing_hosts") {
					System.out.println("ServerDataLoader.serverdataworker.loadData():" +
						"type= "+type_+
						" agent= "+getAgent(type_)+
						" packet= "+Arrays.toString(((String[][])packet.getObjects())[2]));
				}

                // A packet that arrives after an interrupt is dropped. Its slot stays null and it
                // never sets error_, so the interrupt alone decides the outcome.
                if (interrupted_ == false) {
                    packets_[index__] = packet;
                    if (isLoadSuccessful(packet, serverName) == false) {
                        error_ = true;
                    }
                }

                if (doDebug_) {
                    debugPrint("loadServerPacket(): refresh = " + refresh_
                        + ", interrupted = " + interrupted_
                        + ", error = " + error_
                        + ", packet: " + packet);
                }
                // index__ advances only for hosts whose load was attempted. This matches packets_
                // to serverNames_ only because loadData is called once per host in serverNames_
                // order, and a skipped host is always followed by skipped hosts.
                index__++;
            }
        } // loadData()
    }

}
