/*
 * A modal dialog that collects how a drive is reached from a chosen host: a single device path, or
 * a port/bus/target/lun set, plus an optional NDMP host, a SCSI reserve override and an enable
 * flag. The constructor builds a host panel, a card-layout path panel and a reserve combo. Host
 * selections and NAS checkbox toggles both arrive through itemStateChanged, which picks the path
 * card via setPlatform and gates the OK button. Caret positions recorded by caretUpdate also gate
 * OK. okButton_clicked checks a drive-sharing license and passes the values to the parent
 * DriveDialog, and Browse results come back through setBrowseData.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IDrivePortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Base dialog for host path dialogs.
 * It allows to enter or modify the connection information.
 * 
 */
public class BaseHostPathDialog
				extends CommonBaseDialog
				implements LocalizedConstants, CaretListener,
					DeviceMgmtConstants, ItemListener,
					IBrowseDataSetter {
	/**
	 * Card names for pathCardLayout; the strings given to pathPanel.add in createPathInfoPanel
	 * must match the ones given to show in setPlatform, or show silently does nothing.
	 */
	private static final String UNIX_PATH = "unix_path";
	private static final String WINDOW_PATH = "window_path";

	/** layout for path panel to switch between unix panel and window panel
	 */
	private CardLayout pathCardLayout = null;

	/** dialog freamework reference
	 */
    protected final Dialog parent;

	/** Portal interface to HostAttr related server data/function
	 */
	private final IHostAttrPortal hostAttrDelegate;
	
	/** Portal interface to Drive related server data/function
	 */
	private final IDrivePortal driveDelegate;

	/** Variable to store the caret position on the path field
	 */
    private int pathCaret = 0;

	/** Variable to store the caret position on the port field
	 */
    private int portCaret = 0;

	/** Variable to store the caret position on the bus field
	 */
    private int busCaret = 0;

	/** Variable to store the caret position on the target field
	 */
    private int targetCaret = 0;

	/** Variable to store the caret position on the lun field
	 */
    private int lunCaret = 0;

    /**
     * Serial number passed in at construction and returned unchanged by getSerialNumber.
     */
    private final String serialNumber;

	/**  button to browse the devices on Windows
	 */
    protected CommonImageButton winBrowseButton = null;

	/**  button to browse the devices on unix
	 */
    protected CommonImageButton unixBrowseButton = null;

	/**  button for OK action
	 */
    protected CommonImageButton okButton = null;

	/** selection panel for host
	 */
    protected DeviceHostPanel deviceHostPanel = null;

	/** panel that used to enter path/port/bus/target/lun for device
	 */
    private JPanel pathPanel = null;

	/** panel that used to enter unix path for device
	 */
    private JPanel unixPathPanel = null;

	/** used to enter unix path for device
	 */
    protected CommonTextField pathField = null;

	/** panel that used to enter window port/bus/target/lun for device
	 */
    private JPanel windowPathPanel = null;

	/** used to enter window port 
	 */
    protected CommonTextField portField = null;

	/** used to enter window bus
	 */
    protected CommonTextField busField = null;

	/** used to enter window target
	 */
    protected CommonTextField targetField = null;

	/** used to enter window lun
	 */
    protected CommonTextField lunField = null;

	/** NAS checkbox to indicate the ndmp device 
	 */
    protected CommonCheckBox nasCheckBox = null;

	/** label for ndmp host combox
	 */
    protected CommonLabel ndmpHostLabel = null;

	/** ndmp host used when NAS checkbox checked
	 */
    protected JComboBox<String> ndmpHostComBox = null;
	
	/** checkbox to enable path or not
	 */
    protected JVCheckBox m_enablePath = null;

    /**
     * Holds the SCSI reserve override choice; itemStateChanged forces it to DEFAULT and disables
     * it while the NAS checkbox is selected.
     */
    protected JComboBox<String> m_protection = null;

	/** ndmp host info array
	 */
    protected NDMPServerInfo[] ndmpHosts = null;

	/** true if the selected host is unix, false if not
	 */
    protected boolean isUnix = true;

	/** media manager release version number of the selected host
	 */
    protected int version = 0;

    /**
     * Localized labels used directly as the reserve combo items, so the string okButton_clicked
     * passes on is one of these three labels.
     */
    protected static final String SPR = LB_SPC2_SCSI_Reserve;
    protected static final String SR = LB_Persistent_SCSI_Reserve;
    protected static final String DEFAULT = LB_Server_Default;

	/** constructor 
	 *
	 * @param parent   dialog framework reference
	 * @param serverPortal   portal giving access to host attribute and drive data
	 * @param deviceMgmtInf   the delegate to return all devices and media 
	 * @param serialNum   serial number of the device
	 *
	 */
    public BaseHostPathDialog(Dialog parent, ServerPortal serverPortal,
		DeviceMgmtInf deviceMgmtInf, String serialNum) {

        // The parent is stored as a plain Dialog but is cast to DriveDialog in createHostInfoPanel
        // and okButton_clicked, so passing any other Dialog throws ClassCastException during
        // construction.
        super(parent, "", true /*modal*/, null);
        this.parent = parent;

        this.hostAttrDelegate = serverPortal.getHostAttrDelegate();
        this.driveDelegate = serverPortal.getDrivePortal();
        this.serialNumber = serialNum;

        // If no global info comes back, ndmpHosts stays null, and enableNDMPControls then keeps
        // the NAS checkbox and NDMP host combo disabled.
        GlobalInfo globalInfo = deviceMgmtInf.getGlobalInfo(false);
        if (null != globalInfo) {
            ndmpHosts = globalInfo.getNDMPHostInfo();
        }

        // create a dialog
        setLayout(new GridBagLayout());

        // The main panel goes in row 0 and the button row in row 1, anchored to the lower right.
        GUIHelper.addTo(this, createMainPanel(), 0, 0, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(10, 0, 10, 0), 
			1.0, 0.0);
        GUIHelper.addTo(this, createButtonPanel(/*with help button*/ true,
			false/*Don't need to include "Apply" in that dialog*/), 
			0, 1, GridBagConstraints.NORTHEAST, 
			GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 
			1.0, 0.0);
        
        // Must run after createButtonPanel, which creates the button that getButton looks up here;
        // caretUpdate and itemStateChanged later use okButton without a null check.
        okButton = getButton("OK");
		setDefaultButton(okButton);
 
        setIconImage(SharedUtil.getImage(URL_GFs_Add_Path));
        this.pack();
    }

	private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());

        m_enablePath = new JVCheckBox(LB_Enable_Path);
        m_enablePath.setSelected(false);

        // The host info panel must be built before the path panel, because both Browse listeners
        // are given deviceHostPanel, which createHostInfoPanel assigns.
        GUIHelper.addTo(mainPanel, createHostInfoPanel(), 0, 0, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 
			1.0, 0.0);

        GUIHelper.addTo(mainPanel, createPathInfoPanel(), 0, 1, 
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 
			1.0, 0.0);

        GUIHelper.addTo(mainPanel, m_enablePath, 0, 2, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 
			0.0, 0.0);

        GUIHelper.addTo(mainPanel, createComboPanel(), 0, 3, 
			GridBagConstraints.WEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 
			1.0, 0.0);

		return mainPanel;
	}

	private JPanel createHostInfoPanel() {
        JPanel hostInfoPanel = new JPanel(new GridBagLayout());

		// initialize runs before this dialog registers as an item listener, so selections made
		// during initialization do not reach itemStateChanged.
		this.deviceHostPanel = new DeviceHostPanel(
			((DriveDialog)parent).getDeviceMgmtInf(),
			((DriveDialog)parent).getServerPortal());
        deviceHostPanel.initialize(true);
        deviceHostPanel.addItemListener(this);

        this.nasCheckBox = new CommonCheckBox(LB_NAS_Attach_Device);
		// Registering this dialog also lets NAS toggles reach itemStateChanged; for a checkbox the
		// event item is not a HostInfo, so only the platform, reserve combo and OK button logic
		// runs.
		nasCheckBox.addItemListener(this);

        this.ndmpHostLabel = new CommonLabel(LBc_NDMP_Host);
        ndmpHostComBox = new JComboBox<>();

        // only listen to the NAS checkbox when there are ndmp hosts
		// and the host has an NDMP license
        if (enableNDMPControls(deviceHostPanel.getHostInfo())) {
            // The action listener is attached once, based on the host selected at construction.
            // Later host changes only enable or disable the NDMP controls through
            // enableNDMPControls, so if the first host lacks NDMP hosts or a license, toggling NAS
            // never refills the host combo.
            nasCheckBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ae) {
                    Object source = ae.getSource();
                    if (((CommonCheckBox)source).isSelected()) {
						setNDMPSelected(true);
                    } else {
						setNDMPSelected(false);
                    }
                }
            });
        }

        GUIHelper.addTo(hostInfoPanel, deviceHostPanel, 0, 0, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 10, 30), 
			1.0, 0.0);

        GUIHelper.addTo(hostInfoPanel, nasCheckBox, 0, 2, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 10, 0), 
			1.0, 0.0);

        GUIHelper.addTo(hostInfoPanel, ndmpHostLabel, 0, 3, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 2, 0), 
			1.0, 0.0);

        GUIHelper.addTo(hostInfoPanel, ndmpHostComBox, 0, 4, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 10, 30), 
			1.0, 0.0);

        hostInfoPanel.setBorder(new TitledBorder(LB_Host_Information));

		return hostInfoPanel;
	}

	private JPanel createPathInfoPanel() {
        this.pathCardLayout = new CardLayout(0, 0);
        // Gap arguments of 0, 0 give no extra spacing around the Unix and Windows cards, which
        // share this one bordered area.
        this.pathPanel = new JPanel(pathCardLayout);

        pathPanel.add(createUnixPathPanel(), UNIX_PATH);
        pathPanel.add(createWindowPathPanel(), WINDOW_PATH);

        pathPanel.setBorder(new TitledBorder(LB_Path_Information));
		return pathPanel;
	}

	private JPanel createUnixPathPanel() {
        this.unixPathPanel = new JPanel(new GridBagLayout());

        CommonLabel pathLabel = new CommonLabel(LBc_Path);

        this.pathField = new CommonTextField();

        this.unixBrowseButton = new CommonImageButton(BTe_Browse);
        unixBrowseButton.setPreferredSize(new Dimension(95, 27));
        // Each Browse button gets its own listener over the same host panel and drive portal, and
        // the listener reports the chosen device back through setBrowseData.
        unixBrowseButton.addActionListener(
			new BrowseButtonActionListenser(deviceHostPanel, driveDelegate, this));

        pathField.addCaretListener(this);

        GUIHelper.addTo(unixPathPanel, pathLabel, 0, 0, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NONE, new Insets(0, 10, 2, 30),
			0.0, 0.0);

        GUIHelper.addTo(unixPathPanel, pathField, 0, 1,
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 2, 10), 
			1.0, 0.0);

        GUIHelper.addTo(unixPathPanel, unixBrowseButton, 1, 1,
			GridBagConstraints.NORTHEAST, 
			GridBagConstraints.NONE, new Insets(0, 10, 2, 10), 
			0.0, 0.0);

		return unixPathPanel;
	}

	private JPanel createWindowPathPanel() {
        this.windowPathPanel = new JPanel(new GridBagLayout());

        CommonLabel portLabel = new CommonLabel(LBc_Port);
        CommonLabel busLabel = new CommonLabel(LBc_Bus);
        CommonLabel targetLabel = new CommonLabel(LBc_Target);
        CommonLabel lunLabel = new CommonLabel(LBc_LUN);

        // The column count of 8 sets the preferred width of each of the four numeric fields.
        this.portField = new CommonTextField(8);
        this.busField = new CommonTextField(8);
        this.targetField = new CommonTextField(8);
        this.lunField = new CommonTextField(8);
        portField.addCaretListener(this);
        busField.addCaretListener(this);
        targetField.addCaretListener(this);
        lunField.addCaretListener(this);

        winBrowseButton = new CommonImageButton(BTe_Browse);
        winBrowseButton.setPreferredSize(new Dimension(95, 27));
        winBrowseButton.addActionListener(
			new BrowseButtonActionListenser(deviceHostPanel, driveDelegate, this));

        GUIHelper.addTo(windowPathPanel, portLabel, 0, 0, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 2, 0),
			1.0, 0.0);
        GUIHelper.addTo(windowPathPanel, portField, 0, 1, 
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 
			1.0, 0.0);

        GUIHelper.addTo(windowPathPanel, busLabel, 1, 0, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 2, 0),
			1.0, 0.0);
        GUIHelper.addTo(windowPathPanel, busField, 1, 1,
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 
			1.0, 0.0);

        GUIHelper.addTo(windowPathPanel, targetLabel, 2, 0, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 2, 0),
			1.0, 0.0);
        GUIHelper.addTo(windowPathPanel, targetField, 2, 1, 
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 
			1.0, 0.0);

        GUIHelper.addTo(windowPathPanel, lunLabel, 3, 0, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 10, 2, 30),
			1.0, 0.0);
        GUIHelper.addTo(windowPathPanel, lunField, 3, 1, 
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 
			1.0, 0.0);

        GUIHelper.addTo(windowPathPanel, winBrowseButton, 4, 1,
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 
			0.0, 0.0);

		return windowPathPanel;
	}

	private JPanel createComboPanel() {
        JPanel comboPanel = new JPanel(new GridBagLayout());

		JVLabel labelProtection = new JVLabel(LB_Override_SCSI_Reserve);
        m_protection = new JComboBox<>();
        // Insertion order puts DEFAULT first, so it is the initial selection and the value
        // restored when NAS is chosen.
        m_protection.addItem(DEFAULT);
        m_protection.addItem(SPR);
        m_protection.addItem(SR);

        GUIHelper.addTo(comboPanel, labelProtection, 0, 0, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
			1.0, 0.0);
        GUIHelper.addTo(comboPanel, m_protection, 0, 1, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
			1.0, 0.0);

		return comboPanel;
	}

	/**
	 * return DeviceHostPanel associated with this dialog.
	 * @return DeviceHostPanel 
	 */
	public DeviceHostPanel getDeviceHostPanel() {
		return deviceHostPanel; 
	}

    public HostInfo getHostInfo() {
        return deviceHostPanel.getHostInfo();
    }

    public void initHosts() {
        // Appends names without clearing the combo; setNDMPSelected removes all items before
        // calling this, so toggling NAS repeatedly does not duplicate entries.
        if (ndmpHosts != null) {
            for (int i = 0; i < ndmpHosts.length; i++) {
                ndmpHostComBox.addItem(ndmpHosts[i].getNDMPServerName());
            }
        }
    }

    protected void setPlatform(boolean isUnix) {
        // The parameter shadows the isUnix field. The release version of the current host is
        // cached in the version field here, and caretUpdate, itemStateChanged and okButton_clicked
        // compare it to 600000. Until the first call it is 0, so those checks use the single-path
        // mode. Example: a non-Unix host with version 550000 still shows the Unix path card.
        HostInfo hInfo = getHostInfo();
        version = hInfo.getMMReleaseVersionNumber();
        if (isUnix || (version < 600000)) {
            pathCardLayout.show(pathPanel, UNIX_PATH);
        } else {
            pathCardLayout.show(pathPanel, WINDOW_PATH);
        }
    }

	public void setHostInfo(HostInfo hInfo) {
		deviceHostPanel.selectHostInfo(hInfo);
	}

	public void setDeviceHostEnabled(boolean tf) {
		deviceHostPanel.enabled(tf);
	}

    protected boolean hasNDMPLicense(HostInfo hostInfo) {
        ExternalAttributes attr = null;
        try {
            // A PortalException is printed and leaves attr null, so a failed lookup is treated the
            // same as a host without the NDMP permission.
            attr = hostAttrDelegate.getExternalAttributes(
				hostInfo.getHostname());
        }
        catch (PortalException pe) {
			System.out.println("Exception in getExternalAttributes: " + pe);
        }
		if (null == attr) {
			return false;
		}
        return attr.allowNDMP;
    }

    protected void setNDMPSelected(boolean ndmpSelected) {
		// Items are cleared in both directions, so with NAS unchecked the combo is empty and its
		// selected item becomes null.
		ndmpHostComBox.removeAllItems();
        if (ndmpSelected){
            initHosts();
        }
        ndmpHostComBox.setEnabled(ndmpSelected);
        ndmpHostLabel.setEnabled(ndmpSelected);
		// The Browse buttons are hidden while NAS is selected, leaving only manual path entry for
		// NDMP-attached devices; the null checks cover calls made before the path panels exist.
		if (null != winBrowseButton) {
			winBrowseButton.setVisible(!ndmpSelected);
		}
		if (null != unixBrowseButton) {
			unixBrowseButton.setVisible(!ndmpSelected);
		}
        ndmpHostComBox.setEnabled(ndmpSelected);
    }

    protected boolean checkHostLicense(String hName) {
        try {
			// Any PortalException counts as no license, which makes okButton_clicked refuse the
			// host and keep the dialog open.
			return hostAttrDelegate.hasDriveSharingLicense(hName);
        }
        catch (PortalException pe) {
			System.out.println("Exception in hasDriveSharingLicense: " + pe);
			return false;
        }
    }

	/**
	 * called when user clicks on the "Help" button
	 */
    @Override
    public void helpButton_clicked() {
        // The wait cursor covers only the time showHelpTopic takes to return, then the default
        // cursor is restored.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        Util.showHelpTopic("Main", "MMAddPathHelp", Util.getWindow(this));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

	/**
	 * called when user make changes on fields to enable "OK" button
	 */
    @Override
    public void caretUpdate(CaretEvent ce) {
        // Each field's last caret position is stored separately, so OK is judged from all fields
        // even though one event names only one field.
        Object source = ce.getSource();
        if (source == pathField) {
            pathCaret = ce.getDot();
        }
        if (source == portField) {
            portCaret = ce.getDot();
        }
        if (source == busField) {
            busCaret = ce.getDot();
        }
        if (source == targetField) {
            targetCaret = ce.getDot();
        }
        if (source == lunField) {
            lunCaret = ce.getDot();
        }
        // In four-field mode (non-Unix host, version at least 600000, NAS unchecked), OK is
        // enabled only when every one of port, bus, target and lun has a caret past position 0.
        // Example: typing "3" in the port field moves its dot to 1, but OK stays disabled until
        // the other three also move past 0. In all other cases only the path field's caret counts.
        if (!isUnix && (version >= 600000) &&
				!nasCheckBox.isSelected()) {
            if (portCaret > 0 && busCaret > 0 && targetCaret > 0 &&
				lunCaret > 0) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
        } else {
			if (pathCaret > 0) {
                okButton.setEnabled(true);
            } else {
				okButton.setEnabled(false);
            }
        }
    }

    protected boolean enableNDMPControls(HostInfo hostInfo) {
        // NDMP controls need a non-empty NDMP host list and an NDMP license for the given host;
        // the host combo and label follow the checkbox state only in that case. The return value
        // tells createHostInfoPanel whether to attach the NAS listener.
        if (ndmpHosts != null && ndmpHosts.length > 0 &&
			hasNDMPLicense(hostInfo)) {
            nasCheckBox.setEnabled(true);
            if (nasCheckBox.isSelected()) {
                ndmpHostComBox.setEnabled(true);
                ndmpHostLabel.setEnabled(true);
            } else {
                ndmpHostComBox.setEnabled(false);
                ndmpHostLabel.setEnabled(false);
            }
			return true;
        } else {
            nasCheckBox.setEnabled(false);
            ndmpHostComBox.setEnabled(false);
            ndmpHostLabel.setEnabled(false);
			return false;
        }
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        Object item = ie.getItem();
        // Only host-panel events carry a HostInfo; they refresh isUnix and the NDMP controls
        // before the card and reserve combo are updated below.
        if (item instanceof HostInfo) {
            isUnix = ((HostInfo)item).isUnix();
			enableNDMPControls((HostInfo)item);
        }
        if (nasCheckBox.isSelected()) {
            // With NAS selected, the path card is forced to Unix-style single path whatever the
            // host platform, and the reserve override is reset to DEFAULT and locked.
            setPlatform(true);
            m_protection.setEnabled(false);
            m_protection.setSelectedItem(DEFAULT);
        } else {
            m_protection.setEnabled(true);
            if (isUnix) {
                setPlatform(true);
            } else {
                setPlatform(false);
            }
        }
		// Repeats the caretUpdate rule, because switching host or NAS can change which fields
		// count without any caret moving.
		if (!isUnix && (version >= 600000) && 
				!nasCheckBox.isSelected()) {
				if (portCaret > 0 && busCaret > 0 && targetCaret > 0 &&
					lunCaret > 0) {
					okButton.setEnabled(true);
				} else {
					okButton.setEnabled(false);
				}
		} else {
			if (pathCaret > 0) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		}
    }

	/**
	 * Called when the user clicks on the "OK" button.
	 * It will get the host/path/ndmp/protection info and 
	 * set ping device based on the operation
	 */
    @Override
    public void okButton_clicked() {
        HostInfo hostInfo = deviceHostPanel.getHostInfo();
		String hostname = hostInfo.getHostname();
        // The license check applies only when the parent reports a first hostname and this host is
        // a different machine according to HostnameValidator; a refused host shows an error and
        // leaves the dialog open.
        String firstHostname = ((DriveDialog)parent).getFirstHostname();
        if (null != firstHostname &&
					!HostnameValidator.isSameHost(hostname, firstHostname)) {
            if (!checkHostLicense(hostname)) {
                AttentionDialog.showMessageDialog(
                    frame_,
                    SharedUtil.format(FMT_SSO_is_not_allowed, hostname),
                    DG_Media_and_Device_Management_CyviRa,
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
		String path = pathField.getText().trim();
		String ndmpHost = null;
        // The NDMP host is read whenever the checkbox is enabled, not only when it is checked.
        // After setNDMPSelected(false) has emptied the combo, this yields null.
        if (nasCheckBox.isEnabled()) {
            ndmpHost = (String) ndmpHostComBox.getSelectedItem();
        }
        String protection = (String) m_protection.getSelectedItem();
        boolean isEnabled = m_enablePath.isSelected();
		// The same mode test as caretUpdate chooses between the four-value and the single-path
		// form of setDevicePingInfo on the parent.
		if (!isUnix && (version >= 600000) &&
			!nasCheckBox.isSelected()) {
			String port = portField.getText().trim();
			String bus = busField.getText().trim();
			String target = targetField.getText().trim();
			String lun = lunField.getText().trim();
            ((DriveDialog)parent).setDevicePingInfo(
				hostInfo, ndmpHost, 
				port, bus, target, lun, protection,
				isEnabled);
		} else {
            ((DriveDialog)parent).setDevicePingInfo(
				hostInfo, ndmpHost, path, 
				protection, isEnabled);
		}

        // Hiding rather than disposing keeps the dialog and its field values available to the
        // parent after OK.
        setVisible(false);
	}

	@Override
	public void setBrowseData(ScannedDevicesInfo selectedDevInfo) {
		// All fields are reset first, so a null selection or a mode switch leaves no stale values;
		// the numeric fields default to "0" and the path to empty.
		this.portField.setText("0");
		this.busField.setText("0");
		this.targetField.setText("0");
		this.lunField.setText("0");
		this.pathField.setText("");
		if (null == selectedDevInfo) {
			return;
		}
		// The mode is chosen from isUnix alone, not from version, so for a non-Unix host below
		// 600000 the values go to the hidden numeric fields while the visible path card stays
		// empty.
		if (isUnix) {
			String path = selectedDevInfo.getDeviceName();
			this.pathField.setText((null == path)? "" : path);
		} else {
			// Each numeric value is turned into text through SharedUtil.getNonNegativeString
			// before it fills its field.
			this.portField.setText(
				SharedUtil.getNonNegativeString(selectedDevInfo.getPort()));
			this.busField.setText(
				SharedUtil.getNonNegativeString(selectedDevInfo.getBus()));
			this.targetField.setText(
				SharedUtil.getNonNegativeString(selectedDevInfo.getTarget()));
			this.lunField.setText(
				SharedUtil.getNonNegativeString(selectedDevInfo.getLun()));
		}
	}

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Displays or hides a busy cursor.
     */
    void showBusy (boolean busy) {
        Cursor oldCursor = null;
        // With busy set to true, the current cursor is read and then replaced with the predefined
        // wait cursor.
        if (busy) {
            oldCursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            setCursor(oldCursor);
        }
    }
}
