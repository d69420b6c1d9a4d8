/*
 * Collects the network and boot settings a bare-metal-restore host needs before discovery, and
 * submits them to the server as a prepare-to-discover request. It works in two modes. With no
 * client given, the user picks an operating system from a combo. With a client given, its OS is
 * fixed and the client's stored configuration pre-fills the fields. The constructor starts
 * asynchronous fetches of SRT info and, for a client, of its configurations. The listener adapters
 * below fill the combos as results arrive, and the gotSRTs, gotConfig and gotConfigDetails flags
 * restore the cursor once every requested fetch has answered. OK validates the fields in order,
 * sends the request and waits for a success or exception callback before closing.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.Network;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDiscoveredConfigModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDiscoveredConfigModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRSrtPackageModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRResourceDelegate;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;

/**
 * The dialog is its own ActionListener for the OS, interface and IP combos and for the OK, Cancel
 * and Help buttons, so actionPerformed tells these apart by event source first and action command
 * second.
 */
public class PrepareToDiscoverDialog extends CommonDialog implements
		LocalizedConstants, ActionListener {
	// Local variables
	private CommonLabel m_lblIPAddress = null;

	private CommonLabel m_lblNetworkMask = null;

	private CommonLabel m_lblArchitecture = null;

	private CommonLabel m_lblNBUMasterServerIP = null;

	private CommonLabel m_lblConsoleDeviceName = null;

	private CommonLabel m_lblDefaultGateway = null;

	private CommonLabel m_lblNBUMasterServerGateway = null;

	private IPTextField m_jctxtIPAddrValue = null;

	private IPTextField m_jctxtNetworkMaskValue = null;

	private IPTextField m_jctxtDefaultGatewayValue = null;

	private IPTextField m_jctxtNBUMasterServerIP = null;

	private IPTextField m_jctxtNBUMasterServerGateway = null;

	private CommonTextField m_txtOS = null;

	private CommonTextField m_txtHardwareMACAddrValue = null;

	private CommonTextField m_txtConfigNameValue = null;

	private CommonTextField m_txtConsoleDeviceName = null;

	/**
	 * Created once in constructDialog with the client's OS value, or 0 for a new client;
	 * OSSelected later retargets it with setOsValue, and OK calls checkMAC on it.
	 */
	private MACAddressValidator m_macAddressValidator = null;

	private CommonCheckBox m_chkLogging = null;

	private CommonCheckBox m_chkRunEP = null;

	private LightComboBox m_cmbOSs = null;

	private LightComboBox m_cmbArchitectures = null;

	private LightComboBox m_cmbSRTs = null;

	private LightComboBox m_cmbNetItfs = null;

	private LightComboBox m_cmbIPs = null;

	private DefaultVectorComboBoxModel m_osModel = null;

	private DefaultVectorComboBoxModel m_srtsModel = null;

	private DefaultVectorComboBoxModel m_netItfModel = null;

	private DefaultVectorComboBoxModel m_ipsModel = null;

	private DefaultVectorComboBoxModel m_archModel = null;

	private UIArgumentSupplier m_uiArgSup;

	/**
	 * Null means the new-client mode; almost every layout and validation branch tests this field
	 * to choose between the two modes.
	 */
	private Client m_selClient = null;

	/**
	 * May start null for a client, in which case clientConfigurationRefreshed picks one from the
	 * fetched configs; it is then replaced by the server's own instance.
	 */
	private Config m_selConfig = null;

	/**
	 * Config details for m_selConfig, filled either from the delegate's cache in
	 * getPreSelectedValuesForDialog or from clientConfigDetailsRefreshed; null in new-client mode,
	 * which the interface and IP handlers rely on never being reached without it.
	 */
	private Bmr m_bmr = null;

	private IBMRClientConfigurationDelegate m_bmrConfigPortal = null;

	private MyBMRDiscoveredConfigModelAdapter m_bmrDiscConfigModelAdapter = null;

	private IBMRResourceDelegate m_bmrResourcePortal = null;

	private MyBMRSRTModelAdapter m_bmrSRTModelAdapter = null;

	/**
	 * Latest full SRT list from any SRT callback; OSSelected and setSRTs() sort this array in
	 * place by name before reading it.
	 */
	private Srt[] m_srts = null;

	private MyBMRClientConfigurationModelAdapter m_BMRClientConfigurationAdapter = null;

	/**
	 * Starts false because the constructor always requests SRT info; set only in srtRefreshed.
	 */
	private boolean gotSRTs = false;

	/**
	 * Starts true so a new-client dialog waits only for SRTs; the constructor clears it when a
	 * client is given.
	 */
	private boolean gotConfig = true;

	/**
	 * Same pattern as gotConfig: true by default, cleared only when a client's config details must
	 * be fetched.
	 */
	private boolean gotConfigDetails = true;

	/**
	 * Holds the OK button and the progress animation that startProgressStatus and
	 * stopProgressStatus drive while a request is outstanding.
	 */
	private AnimationStatusButtonPanel southPanel;

	/**
	 * Constructor for the dilalog
	 */
	public PrepareToDiscoverDialog(UIArgumentSupplier argSup, boolean modal,
			Client selClient, Config selConfig) {
		// Fields are assigned before constructDialog runs because the layout branches on
		// m_selClient.
		super(argSup.getFrame(), modal);

		m_uiArgSup = argSup;
		m_selClient = selClient;
		m_selConfig = selConfig;

		ServerPortal serverPortal = null;
		try {
			// Reuses an existing server portal for this argument supplier; if the lookup throws a
			// RuntimeException a new portal is created for the same subject and server name
			// instead.
			serverPortal = PortalControl.getServerPortal(m_uiArgSup);
		} catch (RuntimeException re) {
			serverPortal = PortalControl.createServerPortal(m_uiArgSup,
					m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
		}

		m_bmrResourcePortal = serverPortal.getBMRResourcePortal();
		m_bmrConfigPortal = serverPortal.getBMRClientConfigurationPortal();

		m_bmrSRTModelAdapter = new MyBMRSRTModelAdapter();

		m_bmrDiscConfigModelAdapter = new MyBMRDiscoveredConfigModelAdapter();

		m_BMRClientConfigurationAdapter = new MyBMRClientConfigurationModelAdapter();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

		// The UI must exist before any fetch is started, since the listener callbacks write
		// straight into the combos and text fields built here.
		constructDialog();

		pack();

		// Start background processing to get srt's and their info
		m_bmrResourcePortal.addSRTModelListener(m_bmrSRTModelAdapter);

		// The wait cursor stays until checkAllDone finds every requested fetch answered, or until
		// a portal exception handler resets it.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// The adapter is registered as a listener before the refresh is requested, so an early
		// reply is not missed.
		m_bmrResourcePortal.refreshSRTInfo(m_bmrSRTModelAdapter);

		if (selClient != null) {
			// Both flags drop to false here so checkAllDone also waits for the client's config
			// list and that config's details.
			gotConfig = false;
			gotConfigDetails = false;

			m_bmrConfigPortal.addClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
			m_bmrConfigPortal.refreshClientConfigurationInfo(selClient
					.getHostName(), m_BMRClientConfigurationAdapter);
		}
	}

	/**
	 * Creates the PrepareToDiscoverDialog dialog.
	 */
	private void constructDialog() {
		// For a client the title is the formatted string with the host name filled in, for example
		// a host named "alpha" gives the client variant of the title.
		if (m_selClient == null) {
			setTitle(DG_PrepareToDiscover);
		} else {
			setTitle(SharedUtil.format(DG_PrepareToDiscoverClient,
				m_selClient.getHostName()));
		}

		Insets labelInsets = new Insets(10, 20, 2, 20);
		Insets valueInsets = new Insets(0, 20, 0, 20);

		setLayout(new BorderLayout());

		// The left panel
		JPanel leftPanel = new JPanel(new GridBagLayout());

		// gridy is the running row index in the current GridBagLayout panel; each constrain call
		// uses it and post-increments it, so removing a component shifts every later row up.
		int gridy = 0;

		// Created early because the config name field is placed much later in the middle panel but
		// must exist for the validator and layout code.
		m_txtConfigNameValue = new CommonTextField();

		String osLabelText = LBc_OperatingSystem;
		if (m_selClient == null) {
			osLabelText = LBc_OperatingSystemP;
		}
		CommonLabel lblOS = new CommonLabel(osLabelText);

		Utilities.constrain(lblOS, leftPanel, 0, gridy++, GridBagConstraints.WEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

		// New-client mode gets a selectable OS combo whose action events drive OSSelected; client
		// mode shows a read-only text field with the client's OS string.
		if (m_selClient == null) {
			m_osModel = new DefaultVectorComboBoxModel();

			m_cmbOSs = new LightComboBox(m_osModel);
			lblOS.setLabelFor(m_cmbOSs);
			m_cmbOSs.setMaximumRowCount(4);
			m_cmbOSs.setUsingSteppedPopup(true);
			m_cmbOSs.addActionListener(this);

			Utilities.constrain(m_cmbOSs, leftPanel, 0, gridy++,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					valueInsets, 1.0, 1.0, 1, 1);
		} else {
			m_txtOS = new CommonTextField();
			m_txtOS.setText(BMRConstants.getDisplayableOSValue(m_selClient
					.getOs(), m_selClient.getOsLevel(), m_selClient
					.getOsQualifier()));

			m_txtOS.setEditable(false);

			Utilities.constrain(m_txtOS, leftPanel, 0, gridy++, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);
		}

		CommonLabel lblSRTName = new CommonLabel(LBc_SharedResourceTreeS);

		Utilities.constrain(lblSRTName, leftPanel, 0, gridy++, GridBagConstraints.WEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

		m_srtsModel = new DefaultVectorComboBoxModel();

		m_cmbSRTs = new LightComboBox(m_srtsModel);
		lblSRTName.setLabelFor(m_cmbSRTs);
		m_cmbSRTs.setMaximumRowCount(4);
		m_cmbSRTs.setUsingSteppedPopup(true);

		Utilities.constrain(m_cmbSRTs, leftPanel, 0, gridy++, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

		// do not change the SRT renderer for new client as that case has model
		// with only name and no type attached.
		if (m_selClient != null) {
		    // Only the client-mode SRT model holds Srt objects; the renderer casts each value to
		    // Srt and shows its name together with its displayable OS string through
		    // FMT_SRTNameOS.
		    m_cmbSRTs.setRenderer(new BasicComboBoxRenderer() {
                public Component getListCellRendererComponent(JList list,
														   Object value, int index, boolean isSelected,
														   boolean cellHasFocus)
			    {
				    super.getListCellRendererComponent(list, value, index,
					    isSelected, cellHasFocus);
				    // A null value (for example an empty combo) renders as an empty string instead
				    // of being cast.
				    setText(value == null ? "" //$NON-NLS-1$
					    : getSRTDisplayText((Srt)value));
				    return this;
	    		}  
	    	   
			    private String getSRTDisplayText(Srt srt)
			    {
				    return SharedUtil.format(LocalizedConstants.FMT_SRTNameOS,
					    new String[] {
				    		srt.toString(), //SRT Name
						    BMRConstants.getDisplayableOSValue(srt.getOs(),
							    	srt.getOsLevel(), srt.getOsQualifier())});
			    }
		    });
		}

		// This dimension will be used for all other fields except IP Address
		Dimension prefSizeOthers = new Dimension(m_cmbSRTs.getPreferredSize());

		// The SRT combo's preferred size, captured just above, becomes the width used for most
		// left-panel fields so they line up with it.
		m_lblArchitecture = new CommonLabel(LBc_ArchitectureA);

		Utilities.constrain(m_lblArchitecture, leftPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
				1.0, 1.0, 1, 1);

		m_archModel = new DefaultVectorComboBoxModel();

		m_cmbArchitectures = new LightComboBox(m_archModel);
		m_cmbArchitectures.setMaximumRowCount(4);
		m_cmbArchitectures.setUsingSteppedPopup(true);
		// Editable so the user can type an architecture not in the list; OK reads the editor text,
		// not the selected item.
		m_cmbArchitectures.setEditable(true);
		m_lblArchitecture.setLabelFor(m_cmbArchitectures);

		if (m_selClient != null) {
			m_archModel.changeModel(BMRConstants.getArchVector(m_selClient
					.getOs()));
			// For a client the architecture list is loaded from the client's OS value and the
			// first entry is chosen when the new model leaves nothing selected.
			if (m_cmbArchitectures.getSelectedIndex() == -1) {
				m_cmbArchitectures.setSelectedIndex(0);
			}
		}

		Utilities.constrain(m_cmbArchitectures, leftPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		m_lblNBUMasterServerIP = new CommonLabel(LBc_NBUMasterServerIPAddress);

		Utilities.constrain(m_lblNBUMasterServerIP, leftPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
				1.0, 1.0, 1, 1);

		m_jctxtNBUMasterServerIP = new IPTextField();
		m_jctxtNBUMasterServerIP.setPreferredSize(prefSizeOthers);
		m_lblNBUMasterServerIP.setLabelFor(m_jctxtNBUMasterServerIP);

		Utilities.constrain(m_jctxtNBUMasterServerIP, leftPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		m_lblNBUMasterServerGateway = new CommonLabel(
				LBc_NBUMasterServerGateway);

		Utilities.constrain(m_lblNBUMasterServerGateway, leftPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
				1.0, 1.0, 1, 1);

		m_jctxtNBUMasterServerGateway = new IPTextField();
		m_lblNBUMasterServerGateway.setLabelFor(m_jctxtNBUMasterServerGateway);
		m_jctxtNBUMasterServerGateway.setPreferredSize(prefSizeOthers);

		Utilities.constrain(m_jctxtNBUMasterServerGateway, leftPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		m_lblConsoleDeviceName = new CommonLabel(LBc_ConsoleDeviceName);
		// Console device name starts disabled; OSSelected enables it only for labels containing
		// the AIX or Linux keyword.
		m_lblConsoleDeviceName.setEnabled(false);

		Utilities.constrain(m_lblConsoleDeviceName, leftPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
				1.0, 1.0, 1, 1);

		m_txtConsoleDeviceName = new CommonTextField();

		m_txtConsoleDeviceName.setPreferredSize(prefSizeOthers);

		m_txtConsoleDeviceName.setEnabled(false);
		m_txtConsoleDeviceName.setEditable(false);
		m_lblConsoleDeviceName.setLabelFor(m_txtConsoleDeviceName);

		Utilities.constrain(m_txtConsoleDeviceName, leftPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 20, 10, 20), 1.0, 1.0, 1, 1);

		// The right Panel

		JPanel rightPanel = new JPanel(new GridBagLayout());

		gridy = 0;

		// Right-panel fields are 200 pixels wider than the SRT combo, for example a 150-pixel
		// combo gives 350-pixel fields.
		Dimension prefSizeForRightPanel = new Dimension((prefSizeOthers.width + 200), prefSizeOthers.height);

		if (m_selClient != null) {
			CommonLabel lblNetIntf = new CommonLabel(LBc_PreloadValuesFromInterface);

			Utilities.constrain(lblNetIntf, rightPanel, 0, gridy++,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					labelInsets, 1.0, 1.0, 1, 1);

			m_netItfModel = new DefaultVectorComboBoxModel();

			m_cmbNetItfs = new LightComboBox(m_netItfModel);
			lblNetIntf.setLabelFor(m_cmbNetItfs);
			m_cmbNetItfs.setMaximumRowCount(4);
			m_cmbNetItfs.setUsingSteppedPopup(true);
			m_cmbNetItfs.addActionListener(this);

			Utilities.constrain(m_cmbNetItfs, rightPanel, 0, gridy++,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					valueInsets, 1.0, 1.0, 1, 1);
		}

		m_lblIPAddress = new CommonLabel(LBc_IPAddressI);

		Utilities.constrain(m_lblIPAddress, rightPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				labelInsets, 1.0, 1.0, 1, 1);

		if (m_selClient != null) {
			m_ipsModel = new DefaultVectorComboBoxModel();

			m_cmbIPs = new LightComboBox(m_ipsModel);
			m_lblIPAddress.setLabelFor(m_cmbIPs);
			m_cmbIPs.setMaximumRowCount(4);
			m_cmbIPs.addActionListener(this);
			m_cmbIPs.setEditable(true);
			// The IP combo is editable, so typed text is filtered here: only digits and dots are
			// accepted.
			m_cmbIPs.getEditor().getEditorComponent().addKeyListener(
					new KeyAdapter() {
						public void keyTyped(KeyEvent ke) {
							Character dot = new Character('.');

							char inputChar = ke.getKeyChar();

							Character charObj = new Character(inputChar);

							// Backspace and delete always pass so the user can shorten the text.
							if (inputChar == KeyEvent.VK_BACK_SPACE || inputChar == KeyEvent.VK_DELETE) {
								// Do nothing
							} else if (Character.isDigit(inputChar)
									|| dot.equals(charObj)) {
								if (((String) m_cmbIPs.getEditor().getItem()).length() >= 15) {
									ke.consume();
								}
							} else {
								ke.consume();
							}
						}
					});

			Utilities.constrain(m_cmbIPs, rightPanel, 0, gridy++,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					valueInsets, 1.0, 1.0, 1, 1);
		} else {
			m_jctxtIPAddrValue = new IPTextField();
			m_lblIPAddress.setLabelFor(m_jctxtIPAddrValue);
			m_jctxtIPAddrValue.setPreferredSize(prefSizeForRightPanel);

			Utilities.constrain(m_jctxtIPAddrValue, rightPanel, 0, gridy++,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					valueInsets, 1.0, 1.0, 1, 1);
		}

		m_lblNetworkMask = new CommonLabel(LBc_NetworkMaskM);

		Utilities.constrain(m_lblNetworkMask, rightPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
				1.0, 1.0, 1, 1);

		m_jctxtNetworkMaskValue = new IPTextField();
		m_jctxtNetworkMaskValue.setPreferredSize(prefSizeForRightPanel);
		m_lblNetworkMask.setLabelFor(m_jctxtNetworkMaskValue);

		Utilities.constrain(m_jctxtNetworkMaskValue, rightPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		m_lblDefaultGateway = new CommonLabel(LBc_DefaultGateway);

		Utilities.constrain(m_lblDefaultGateway, rightPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				labelInsets, 1.0, 1.0, 1, 1);

		m_jctxtDefaultGatewayValue = new IPTextField();
		m_lblDefaultGateway.setLabelFor(m_jctxtDefaultGatewayValue);
		m_jctxtDefaultGatewayValue.setPreferredSize(prefSizeForRightPanel);

		Utilities.constrain(m_jctxtDefaultGatewayValue, rightPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		CommonLabel lblHardwareMACAddress = new CommonLabel(LBc_HardwareMACAddress);

		Utilities.constrain(lblHardwareMACAddress, rightPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
				1.0, 1.0, 1, 1);

		m_txtHardwareMACAddrValue = new CommonTextField();

		m_txtHardwareMACAddrValue.setPreferredSize(prefSizeForRightPanel);
		lblHardwareMACAddress.setLabelFor(m_txtHardwareMACAddrValue);

		// The validator gets the client's OS value, or 0 for a new client until an OS is chosen.
		m_macAddressValidator = new MACAddressValidator(
				m_selClient != null ? m_selClient.getOs() : 0);

		m_txtHardwareMACAddrValue.addValidator(m_macAddressValidator);

		Utilities.constrain(m_txtHardwareMACAddrValue, rightPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 20, 10, 20), 1.0, 1.0, 1, 1);

		rightPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEmptyBorder(0, 0, 0, 20), BorderFactory
				.createTitledBorder(BorderFactory.createEtchedBorder(),
						LB_NetworkProperties)));

		// The Top Panel
		JPanel northPanel = new JPanel(new GridBagLayout());

		Utilities.constrain(leftPanel, northPanel, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0,
				1, 1);

		Utilities.constrain(rightPanel, northPanel, 1, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0,
				1, 1);

		northPanel
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory
						.createEmptyBorder(10, 20, 10, 20), BorderFactory
						.createTitledBorder(BorderFactory.createEtchedBorder(),
								LB_HostToDiscover)));

		// The middle panel
		JPanel middlePanel = new JPanel(new GridBagLayout());

		gridy = 0;

		CommonLabel lblConfigName = new CommonLabel(LBc_NewConfigurationName);
		lblConfigName.setLabelFor(m_txtConfigNameValue);

		Utilities.constrain(lblConfigName, middlePanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
				1.0, 1.0, 1, 1);

		// The config name carries the DefaultValidator; OK separately rejects a blank name.
		m_txtConfigNameValue.addValidator(new DefaultValidator());

		m_txtConfigNameValue.setPreferredSize(prefSizeOthers);

		Utilities.constrain(m_txtConfigNameValue, middlePanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		m_chkRunEP = new CommonCheckBox(LB_RunEP);

		Utilities.constrain(m_chkRunEP, middlePanel, 0, gridy++, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(13, 20, 10, 60), 1.0, 1.0,
				1, 1);

		m_chkLogging = new CommonCheckBox(LB_EnableLogging);

		// The pre-decrement puts the logging checkbox in column 1 of the same row as the run
		// checkbox instead of a new row.
		Utilities.constrain(m_chkLogging, middlePanel, 1, --gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						13, 0, 10, 60), 1.0, 1.0, 1, 1);

		// The bottom Panel
		southPanel = new AnimationStatusButtonPanel();
			
		// Makes the OK button the default button, so Enter in a field triggers the same validation
		// path.
		this.setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));	
		southPanel.addActionListener(this);

		// Add the panels - use a BoxLayout
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		mainPanel.add(northPanel);
		mainPanel.add(middlePanel);

		getContentPane().add(mainPanel, "Center");// $NON-NLS-1$
		getContentPane().add(southPanel, "South");// $NON-NLS-1$
	} // End of construct Dailog

	/**
	 * retrieves the config for the client fro server and insert the values into
	 * the client properties for that config.
	 * 
	 * @param none
	 * @return none
	 */
	private void getPreSelectedValuesForDialog() {
		// Uses cached details for the config when the delegate already has them; a null result
		// means they must be fetched.
		m_bmr = m_bmrConfigPortal.getConfigDetails(m_selConfig);
		if (m_bmr == null) {

			// Fire off another query to get the details of this Config and its
			// use.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The listener was removed when the config list arrived, so it is added again before
			// asking for the details; clientConfigDetailsRefreshed will finish the work.
			m_bmrConfigPortal.addClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
			m_bmrConfigPortal.refreshConfigDetails(m_selConfig,
					m_BMRClientConfigurationAdapter, true);

		} else {
			// With cached details no callback will come, so the flag is set and the fields filled
			// directly.
			gotConfigDetails = true;
			showValInDialog();
			checkAllDone();
		}
	}

	/**
	 * Shows value in Dialog for the config selected
	 * 
	 * @param none
	 * @return none
	 */
	private void showValInDialog() {

		// Later steps in this method dereference m_bmr and m_selClient without checks, so it is
		// only reached after details for an existing client are in m_bmr.
		if (m_selClient != null && m_bmr != null && m_bmr.m_vHostList != null
				&& m_bmr.m_vHostList.size() != 0) {
			for (int i = 0; i < m_bmr.m_vHostList.size(); i++) {
				// master server entry
				if (((HostList) m_bmr.m_vHostList.get(i)).getRole() == 1) {
					// Only the first host-list entry with role 1 is used; its address fills the
					// master server IP field.
					HostList hostList = (HostList) m_bmr.m_vHostList.get(i);
					m_jctxtNBUMasterServerIP.setValue(Utilities
							.getIPString(hostList.getIPAddress()));
					// A gateway of 0 or less leaves the gateway field untouched.
					if (hostList.getGateway() > 0) {
						m_jctxtNBUMasterServerGateway.setValue(Utilities
								.getIPString(hostList.getGateway()));
					}
					break;
				}
			}
		}

		// Preset the architecture values from the previous config.
		if (m_bmr.m_vSystem.size() > 0)
			m_cmbArchitectures
					.setSelectedItem(((vrts.nbu.admin.bmr.db.System) m_bmr.m_vSystem
							.firstElement()).getArchitecture());

		// Preset the Console device name for AIX and Linux if previous
		// config has it
		if ((m_selClient.getOs() == 4 || m_selClient.getOs() == 5)
				&& m_bmr.m_vSystem.size() > 0) {
			// Only OS values 4 and 5 take the console name from the first System record of the
			// previous config.
			m_txtConsoleDeviceName
					.setText(((vrts.nbu.admin.bmr.db.System) m_bmr.m_vSystem.firstElement())
							.getConsole());
		}

		// Preset the networkinterface details
		m_netItfModel.changeModel(m_bmr.m_vNetworkInterface);
		// Selecting the first interface fires actionPerformed, which loads that interface's IPs,
		// gateway and MAC address.
		if (m_bmr.m_vNetworkInterface != null
				&& m_bmr.m_vNetworkInterface.size() != 0) {
			m_cmbNetItfs.setSelectedIndex(0);
		}
	}

	/**
	 * Sets the OS strings in Combobox
	 * 
	 * @param Vector
	 * @return none
	 */
	public void setOSCombo(Vector osLevels) {
		// Sort the Vector Data before adding it to the combo box
		Collections.sort(osLevels, AlphaNumericComparator.INSTANCE);

		// osLevels is sorted in place first, so the caller's vector is reordered too; the first
		// entry is then selected, which fires the OS combo's action.
		m_osModel.changeModel(osLevels);
		if (osLevels != null && osLevels.size() != 0) {
			m_cmbOSs.setSelectedIndex(0);
		}
	}

	/**
	 * Sets the SRT strings in Combobox
	 * 
	 * @param Vector
	 * @return none
	 */
	public void setSRTs(Vector srts) {
		// An empty list shows an error and disposes the dialog.
		if (srts.size() == 0) {
			AttentionDialog.showMessageDialog(this,
					LocalizedConstants.ERROR_NoSRTsAreAvailableForThisClient,
					LocalizedConstants.DG_BMRMgt, 0);
			dispose();
		}

		// Sorted by name so the first SRT selected below is the alphabetically first match.
		Collections.sort(srts, new NameComparator());
		m_srtsModel.changeModel(srts);
		
		if (srts != null && srts.size() != 0) {
			m_cmbSRTs.setSelectedIndex(0);
		}
	}

	/**
	 * This Method sets the SRTs combobox on a new OS formed for all SRTs
	 * received from server
	 * 
	 * @param none
	 * @return none
	 */
	public void setSRTs() {
		// Prepare a unique OS list from all OS of SRTs received from server
		Vector osLevels = new Vector();

		// Builds a de-duplicated list of displayable OS strings in SRT name order; for example
		// SRTs for the same OS level contribute one entry.
		if (m_srts != null) {
			Arrays.sort(m_srts, new NameComparator());

			for (int i = 0; i < m_srts.length; i++) {
				String os = BMRConstants.getDisplayableOSValue(m_srts[i]
						.getOs(), m_srts[i].getOsLevel(), m_srts[i]
						.getOsQualifier());
				if (!osLevels.contains(os)) {
					osLevels.add(os);
				}
			}
		}

		// No SRTs at all means no OS can be offered, so the dialog reports the error and closes.
		if (osLevels.size() != 0) {
			setOSCombo(osLevels);
		} else {
			AttentionDialog.showMessageDialog(this,
					LocalizedConstants.ERROR_NoSRTsDefinedOnThisServer,
					LocalizedConstants.DG_BMRMgt, 0);
			dispose();
		}
	}

	/**
	 * This function prepare and sets the IP combo box fro networkinterface
	 * Called when user selects an interface from the combobox for the new
	 * client case.
	 * 
	 * @param ips
	 * @return none
	 */
	private void setIps(Vector ips) {
		// Null out the text field so that no previous value shows up.
		m_jctxtNetworkMaskValue.setValue(null);

		// Sort the Vector Data before adding it to the combo box
		Collections.sort(ips, AlphaNumericComparator.INSTANCE);

		// The network mask is cleared first so a mask from an earlier interface does not remain
		// when no IP of the new one matches.
		m_ipsModel.changeModel(ips);
		if (ips != null && ips.size() != 0) {
			m_cmbIPs.setSelectedIndex(0);
		}
	}

	/**
	 * Restores the default cursor once the SRTs, the config and its details
	 * have all been received.
	 * 
	 * @param none
	 * @return none
	 */
	private void checkAllDone() {
		// The cursor is reset on both the dialog and the owner frame, and only when all three
		// flags are true; any fetch that never answers leaves the wait cursor on until a portal
		// exception handler resets it.
		if (gotConfigDetails && gotSRTs && gotConfig) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			m_uiArgSup.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Actionperfoming on thr all available button in the pretoD.
	 * 
	 * @param none
	 * @return none
	 */
	public void actionPerformed(ActionEvent e) {
		// These stay null unless their fields are enabled and filled, and are passed to the server
		// as null in that case.
		String ipAddr = null, consoleDeviceName = null, architecture = null, nbuMasterServerGateway = null;

		// If the user selects an OS, then update the MAC Validator
		// and preload SRT Combo with only those SRT's that are
		// applicable to the given OS Level
		if (e.getSource() == m_cmbOSs) {
			// Choosing an OS reloads the architecture list and the matching SRTs, and clears the
			// MAC field because the MAC format check may change with the OS.
			if (m_cmbOSs.getSelectedItem() != null) {
				OSSelected(m_cmbOSs.getSelectedItem().toString());
				// Clear Hardware MAC address text field
				m_txtHardwareMACAddrValue.setText(""); //$NON-NLS-1$
			}

		} else if (e.getSource() == m_cmbNetItfs) // If the user selects a
		// network interface, we will
		// get the IP's for this interface
		{
			// Interface selection: m_cmbNetItfs exists only in client mode, so this branch runs
			// only with m_bmr loaded.
			NetworkInterface selItf = (NetworkInterface) m_cmbNetItfs
					.getSelectedItem();

			if (selItf == null) {
				return;
			}

			Vector ips = new Vector();
			
			// Collects, as dotted strings, every network identity whose interface id equals the
			// selected interface's id.
			for (int i = 0; i < m_bmr.m_vNetworkIdentity.size(); i++) {
				if (((NetworkIdentity) m_bmr.m_vNetworkIdentity.get(i))
						.getNetworkInterfaceId() == selItf.getId()) {
					ips.add(Utilities
							.getIPString(((NetworkIdentity) m_bmr.m_vNetworkIdentity
									.get(i)).getIPAddress()));
				}
			}

			setIps(ips);

			// Default gateway of the interface's network
			Network networkObj = (Network) SharedBMRUtil.getObjectById(
					m_bmr.m_vNetwork,
					selItf.getNetworkId());
			// The gateway comes from the Network record with the interface's network id; with no
			// such record the field keeps its previous value.
			if (networkObj != null) {
				m_jctxtDefaultGatewayValue.setValue(Utilities
						.getIPString(networkObj.getDefaultGateway()));
			}

			m_txtHardwareMACAddrValue.setText(selItf.getMacAddress());

		} else if (e.getSource() == m_cmbIPs) {
			// Finds the first network identity whose numeric address equals the selected dotted
			// string, sets its mask and returns.
			if (m_cmbIPs.getSelectedItem() != null && m_bmr != null) {
				for (int i = 0; i < m_bmr.m_vNetworkIdentity.size(); i++) {
					NetworkIdentity networkIdentity = (NetworkIdentity) m_bmr.m_vNetworkIdentity
							.get(i);

					if (networkIdentity.getIPAddress() == Utilities.getIPLong(
							(String) m_cmbIPs.getSelectedItem())) {
						// Based on IP address - set the network mask
						m_jctxtNetworkMaskValue.setValue(Utilities.getIPString(
								networkIdentity.getNetmask()));
						return;
					}
				}
			}
		}

		// if the user has clicked OK
		// we should validate fields
		// then send the data to the server
		// and show a wait dialog until we hear a response from the server
		else if (e.getActionCommand().equals(LocalizedConstants.BT_OK)) {
			// Architecture is read from the editor text only while the combo is enabled; a blank
			// or spaces-only entry stops submission.
			if (m_cmbArchitectures.isEnabled()) {
				if (((String) m_cmbArchitectures.getEditor().getItem()).trim()
						.length() == 0) {
					AttentionDialog.showMessageDialog(this,
							LocalizedConstants.ERROR_EnterArchitecture,
							LocalizedConstants.DG_BMRMgt,
							0);
					m_cmbArchitectures.requestFocus();
					return;
				}
				architecture = ((String) m_cmbArchitectures.getEditor()
						.getItem()).trim();
			}

			// Enter NBU Master Server
			if (!m_jctxtNBUMasterServerIP.isValidIP()) {
				AttentionDialog.showMessageDialog(this,
						LocalizedConstants.ERROR_EnterNBUMasterIPAddress,
						LocalizedConstants.DG_BMRMgt,
						0);
				m_jctxtNBUMasterServerIP.requestFocus();
				return;
			} else if (m_jctxtNBUMasterServerGateway.getIPValue() != null
					&& !m_jctxtNBUMasterServerGateway.isValidIP()) {
				// Enter NBU Master Server Gateway
				AttentionDialog.showMessageDialog(getDialog(),
						LocalizedConstants.ERROR_EnterNBUMasterGateway,
						LocalizedConstants.DG_BMRMgt,
						0);
				m_jctxtNBUMasterServerGateway.requestFocus();
				return;
			}
			// The master server gateway is rejected above only when getIPValue is non-null and
			// invalid; a null value passes and is sent as null.
			nbuMasterServerGateway = m_jctxtNBUMasterServerGateway.getIPValue();
			// The console name is optional: a blank enabled field is sent as null rather than as
			// an empty string.
			if (m_txtConsoleDeviceName.isEnabled()) {
				if (m_txtConsoleDeviceName.getText().trim().length() == 0) {
					consoleDeviceName = null;// Console device name is an
					// optional field
				} else {
					consoleDeviceName = m_txtConsoleDeviceName.getText().trim();
				}
			}

			// Checking for IPAddress is valid or not.
			if (m_selClient == null) {
				// New-client mode reads the IP text field and client mode the editable IP combo;
				// either way the value is validated only while the control is enabled.
				if (m_jctxtIPAddrValue.isEnabled()) {
					if (!m_jctxtIPAddrValue.isValidIP()) {
						AttentionDialog.showMessageDialog(this,
								LocalizedConstants.ERROR_InvalidValueForIPAddress,
								LocalizedConstants.DG_BMRMgt,
								0);
						m_jctxtIPAddrValue.requestFocus();
						return;
					}
					ipAddr = m_jctxtIPAddrValue.getIPValue();
				}
			} else {
				if (m_cmbIPs.isEnabled()) {
					// The combo's editor text is checked, so a typed address not in the list is
					// accepted if it is a valid IP.
					if (m_cmbIPs.getEditor().getItem() == null
							|| !Utilities.isValidIPAddress((String) m_cmbIPs
									.getEditor().getItem())) {
						AttentionDialog
								.showMessageDialog(
										this,
										LocalizedConstants.ERROR_InvalidValueForIPAddress,
										LocalizedConstants.DG_BMRMgt,
										0);
						m_cmbIPs.getEditor().getEditorComponent()
								.requestFocus();
						return;
					}
					ipAddr = (String) m_cmbIPs.getEditor().getItem();
				}
			}

			// The network mask is always required, unlike the IP, gateway and console fields,
			// which depend on being enabled.
			if (!m_jctxtNetworkMaskValue.isValidIP()) {
				AttentionDialog.showMessageDialog(this,
						LocalizedConstants.ERROR_InvalidValueForNetworkMask,
						LocalizedConstants.DG_BMRMgt,
						0);
				m_jctxtNetworkMaskValue.requestFocus();
				return;
			}

			// The default gateway must be a valid IP whenever its field is enabled.
			if (m_jctxtDefaultGatewayValue.isEnabled()) {
				if (!m_jctxtDefaultGatewayValue.isValidIP()) {
					AttentionDialog.showMessageDialog(this,
							LocalizedConstants.ERROR_InvalidValueForGateway,
							LocalizedConstants.DG_BMRMgt,
							0);
					m_jctxtDefaultGatewayValue.requestFocus();
					return;
				}
			}

			// For a client with OS 4, or a new client whose OS label contains the AIX keyword, an
			// empty MAC is allowed; otherwise a MAC is required. Either way a non-empty MAC must
			// pass checkMAC.
			if ((m_selClient != null
					&& m_selClient.getOs() == 4 || (m_selClient == null
					&& m_cmbOSs != null && m_cmbOSs.getSelectedItem()
					.toString().indexOf(LocalizedConstants.LB_AIX) != -1))) // AIX: MAC
			// ADRESS
			// is
			// not
			// compulsory
			{
				if (m_txtHardwareMACAddrValue.getText().trim() != null
						&& m_txtHardwareMACAddrValue.getText().trim().length() != 0
						&& !m_macAddressValidator.checkMAC(m_txtHardwareMACAddrValue
								.getText().trim())) {
					AttentionDialog
							.showMessageDialog(
									this,
									LocalizedConstants.ERROR_InvalidValueForMACAddress,
									LocalizedConstants.DG_BMRMgt,
									0);
					m_txtHardwareMACAddrValue.requestFocus();
					return;
				}
			} else {
				if (m_txtHardwareMACAddrValue.getText().trim() == null
						|| m_txtHardwareMACAddrValue.getText().trim().length() == 0
						|| !m_macAddressValidator.checkMAC(m_txtHardwareMACAddrValue
								.getText().trim())) {
					AttentionDialog
							.showMessageDialog(
									this,
									LocalizedConstants.ERROR_InvalidValueForMACAddress,
									LocalizedConstants.DG_BMRMgt,
									0);
					m_txtHardwareMACAddrValue.requestFocus();
					return;
				}
			}

			// The config name is checked last, so earlier field errors are reported first.
			if (m_txtConfigNameValue.getText().trim().length() == 0) {
				AttentionDialog.showMessageDialog(this,
						LocalizedConstants.ERROR_EnterNewConfigName,
						LocalizedConstants.DG_BMRMgt,
						0);
				m_txtConfigNameValue.requestFocus();
				return;
			}


			// The listener must be registered before the request so the success or exception
			// callback reaches this dialog.
			m_bmrConfigPortal.addDiscoveredConfigModelListener(m_bmrDiscConfigModelAdapter);

			// The SRT is sent as its toString value; in client mode that is the Srt's own string,
			// not the rendered name-plus-OS text.
			m_bmrConfigPortal.prepareToDiscover(ipAddr, m_jctxtNetworkMaskValue
					.getIPValue(), m_jctxtDefaultGatewayValue.getIPValue(),
					m_jctxtNBUMasterServerIP.getIPValue(),
					nbuMasterServerGateway, m_txtHardwareMACAddrValue
							.getText().trim(), m_cmbSRTs.getSelectedItem()
							.toString(), m_txtConfigNameValue.getText().trim(),
					m_chkLogging.isSelected(), m_chkRunEP.isSelected(),
					consoleDeviceName, architecture,
					m_bmrDiscConfigModelAdapter);

			// Input stays blocked and the animation runs until prepareToDiscoverSuccessful or the
			// exception handler calls stopProgressStatus.
			startProgressStatus();
		}

		else if (e.getActionCommand().equals(LocalizedConstants.BT_Cancel)) {
			dispose();
		} else if (e.getActionCommand().equals(LocalizedConstants.BT_Help)) {
			vrts.common.utilities.Util.showHelpTopic("Bmr", //$NON-NLS-1$
					"BMRPrepareToDiscovereDialogHelp", //$NON-NLS-1$
					Util.getWindow(this));
		}
	}

	/**
	 * This method is fire on selection of differtent OS -
	 * 
	 * @param selectedOS
	 * @return none
	 */
	private void OSSelected(String selectedOS) {
		// Each keyword check below is a separate if, not an else-if, so a label matching several
		// keywords runs each matching block in order and the last architecture list set wins.
		if (selectedOS == null) {
			return;
		}

		// A Windows label sets the validator to 1 in both modes and loads architecture list 1.
		if (selectedOS.indexOf(LB_Windows) != -1) {
			m_macAddressValidator.setOsValue(1);

			if (m_archModel != null) {
				m_archModel.changeModel(BMRConstants
						.getArchVector(1));
				
			}
		}

		// SunOS maps to 2; the validator is changed only in new-client mode, while the
		// architecture list changes in both.
		if (selectedOS.indexOf(LB_SunOS) != -1) {
			if (m_selClient == null) {
				m_macAddressValidator.setOsValue(2);
			}
			if (m_archModel != null) {
				m_archModel.changeModel(BMRConstants
						.getArchVector(2));
			}
		}

		// AIX maps to 4 and Linux to 5; either keyword enables the console device name, and any
		// other label disables it.
		if ((selectedOS.indexOf(LB_AIX) != -1)
				|| (selectedOS.indexOf(LB_Linux) != -1)) {
			if (m_selClient == null) {
				if (selectedOS.indexOf(LB_AIX) != -1) {
					m_macAddressValidator.setOsValue(4);
				} else if (selectedOS.indexOf(LB_Linux) != -1) {
					m_macAddressValidator.setOsValue(5);
				}
			}

			m_lblConsoleDeviceName.setEnabled(true);
			m_txtConsoleDeviceName.setEnabled(true);
			m_txtConsoleDeviceName.setEditable(true);
			if (m_archModel != null) {
				if (selectedOS.indexOf(LB_AIX) != -1) {
					m_archModel.changeModel(BMRConstants.getArchVector(4));
				} else if (selectedOS.indexOf(LB_Linux) != -1) {
					m_archModel.changeModel(BMRConstants.getArchVector(5));
				}
			}
		} else {
			// Disabling the Console device name for OSs other than AIX and Linux
			m_lblConsoleDeviceName.setEnabled(false);
			m_txtConsoleDeviceName.setEnabled(false);
			m_txtConsoleDeviceName.setEditable(false);
		}

		// HP-UX maps to 3, and this block runs only in new-client mode.
		if ((selectedOS.indexOf(LB_HPUX) != -1) && (m_selClient == null)) {
			m_macAddressValidator.setOsValue(3);

			if (m_archModel != null) {
				m_archModel.changeModel(BMRConstants
						.getArchVector(3));
			}
		}

		// Linux sets validator 5 and architecture list 5 here as well, after the AIX/Linux block.
		if (selectedOS.indexOf(LB_Linux) != -1) {
			if (m_selClient == null) {
				m_macAddressValidator.setOsValue(5);
			}

			if (m_archModel != null) {
				m_archModel.changeModel(BMRConstants
						.getArchVector(5));
			}
		}

		// With SRT data present, only SRTs accepted by canPopulateSRT are offered; an empty result
		// makes setSRTs show the no-SRTs error and dispose.
		if (m_srts != null && m_srts.length != 0) {
			// Don't disturb the original list of SRTs
			Vector matchingSRTs = new Vector();

			// The shared array is reordered by name, so m_srts stays sorted for later callers.
			Arrays.sort(m_srts, new NameComparator());

			for (int i = 0; i < m_srts.length; i++) {
				if (canPopulateSRT(m_srts[i], selectedOS)) {
					matchingSRTs.add(m_srts[i]);
				}
			}

			setSRTs(matchingSRTs);
			// A newly loaded architecture model may leave nothing selected, so the first entry is
			// chosen when one exists.
			if (m_cmbArchitectures != null
					&& m_cmbArchitectures.getSelectedIndex() == -1
					&& m_cmbArchitectures.getModel().getSize() > 0) {
				m_cmbArchitectures.setSelectedIndex(0);
			}
		} else {
			// Do not allow the user to proceed if there are no SRT's
			// defined on the server.
			AttentionDialog.showMessageDialog(this,
					LocalizedConstants.ERROR_NoSRTsAreAvailableForThisClient,
					LocalizedConstants.DG_BMRMgt, 0);
			dispose();
		}
	}

	/**
	 * Decides whether an SRT is offered for the chosen OS: its state must be 1 or 5, a Windows
	 * label also needs type 3 or 4, and then the mode-specific OS test must pass.
	 */
	private boolean canPopulateSRT(Srt srt, String strSelectedOS) {
		if (srt.getState() != 1
				&& srt.getState() != 5)
			return false;
		if (strSelectedOS.indexOf(LocalizedConstants.LB_Windows) != -1
				&& (srt.getType() != 4)
				&& (srt.getType() != 3))
			return false;// in case of windows only SRT types 3 and 4 are used
		if (m_selClient != null) // client bases populating in config creation
		{

			 // In client mode compatibility is decided by Utilities.canUseSRTForClient from the
			 // client's and SRT's OS, level, qualifier and SRT type.
			 if(Utilities.canUseSRTForClient(m_selClient
			 .getOs(), m_selClient.getOsLevel(), m_selClient
			 .getOsQualifier(), srt.getOs(), srt
			 .getOsLevel(), srt.getOsQualifier(),srt.getType()))
			 return true;
		} else// SRT creation, new client name creation.
		{
			// In new-client mode the SRT's displayable OS string must equal the selected label
			// exactly, the same string setSRTs() put in the OS combo.
			if (BMRConstants.getDisplayableOSValue(srt.getOs(), srt
					.getOsLevel(), srt.getOsQualifier()).equals(strSelectedOS)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Overridden dispose which removes the dialog from the manager
	 * 
	 * @param none
	 * @return none
	 */
	public void dispose() {
		// Remove any listeners and cancel any background threads
		m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);

		// Both listeners are removed on every close, including the error paths that dispose from
		// inside a callback.
		m_bmrResourcePortal.removeSRTModelListener(m_bmrSRTModelAdapter);

		// The manager key is the server name, with the client's host name appended in client mode,
		// for example "srv1" plus "alpha" gives "srv1alpha".
		String key = m_uiArgSup.getServerName();
		if (m_selClient != null) {
			key += m_selClient.getHostName();
		}

		// Now remove this dialog from the PrepareToDiscoverDialogManager
		// since a
		// CloseWindowEvent is never fired when the dialog escape
		// button is pressed.
		PrepareToDiscoverDialogManager.removePrepareToDiscoverDialog(key);

		// Cleanup superclass stuuf.
		super.dispose();
	}

	/**
	 * Pairs with stopProgressStatus; callers start it after the request is sent and stop it from a
	 * discovered-config callback.
	 */
	private void startProgressStatus() {
		blockInput(true);
		southPanel.start();
	}

	/**
	 * Re-enables input and stops the animation started by startProgressStatus.
	 */
	private void stopProgressStatus() {
		allowInput();
		southPanel.stop();
	}

	/**
	 * Lets inner listener classes pass the dialog itself where a CommonDialog is expected.
	 */
	private CommonDialog getDialog() {
		return this;
	}

	/**
	 * Receives SRT updates from the resource delegate; copy, delete and refresh all replace m_srts
	 * and rebuild the OS and SRT combos, but only refresh counts toward checkAllDone.
	 */
	class MyBMRSRTModelAdapter implements BMRSRTModelListener {
		public void srtCopied(BMRSRTModelEvent event) {
			m_srts = event.getCompleteSRTInfo();
			if (m_cmbOSs != null) {
				// In new-client mode the current OS choice is saved, the OS list rebuilt, and the
				// choice restored, so a refresh keeps the user's OS when it still exists.
				String selectedOS = null;
				if (m_cmbOSs.getSelectedItem() != null) {
					selectedOS = m_cmbOSs.getSelectedItem().toString();
				}
				setSRTs();
				if (selectedOS != null) {
					m_cmbOSs.setSelectedItem(selectedOS);
				}
			} else if (m_txtOS.getText() != null
					|| !m_txtOS.getText().equals("")) {
				// In client mode the fixed OS text re-runs OSSelected to refilter the SRT list.
				OSSelected(m_txtOS.getText());
			}
		}

		/**
		 * Same rebuild as srtCopied, with the list after the deletion.
		 */
		public void srtDeleted(BMRSRTModelEvent event) {
			m_srts = event.getCompleteSRTInfo();

			if (m_cmbOSs != null) {
				String selectedOS = null;
				if (m_cmbOSs.getSelectedItem() != null) {
					selectedOS = m_cmbOSs.getSelectedItem().toString();
				}
				setSRTs();
				if (selectedOS != null) {
					m_cmbOSs.setSelectedItem(selectedOS);
				}
			} else if (m_txtOS.getText() != null
					|| !m_txtOS.getText().equals("")) {
				OSSelected(m_txtOS.getText());
			}
		}

		public void srtRefreshed(BMRSRTModelEvent event) {
			m_srts = event.getCompleteSRTInfo();
			if (m_cmbOSs != null) {
				String selectedOS = null;
				if (m_cmbOSs.getSelectedItem() != null) {
					selectedOS = m_cmbOSs.getSelectedItem().toString();
				}
				setSRTs();
				if (selectedOS != null) {
					m_cmbOSs.setSelectedItem(selectedOS);
				}
			} else if (m_txtOS.getText() != null
					|| !m_txtOS.getText().equals("")) {
				OSSelected(m_txtOS.getText());
			}

			// Set after the combos are filled so checkAllDone restores the cursor only once the
			// SRT data is in place.
			gotSRTs = true;
			checkAllDone();
		}

		public void srtPackageInfoRetrieved(BMRSrtPackageModelEvent event) {
		}

		/**
		 * Reports the error, resets both cursors and brings the dialog back to the front; gotSRTs
		 * stays false.
		 */
		public void portalException(PortalExceptionEvent event) {
			Utilities.handlePortalException(event, getDialog());
			m_uiArgSup.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			setVisible(true);
			toFront();
		}
	}

	/**
	 * Listens for the result of the prepare-to-discover request sent from OK; only success and
	 * exception are handled.
	 */
	class MyBMRDiscoveredConfigModelAdapter implements
			BMRDiscoveredConfigModelListener {
		public void discoveredConfigsDeleted(BMRDiscoveredConfigModelEvent event) {
		}

		public void discoveredConfigsRefreshed(
				BMRDiscoveredConfigModelEvent event) {
		}

		public void prepareToDiscoverSuccessful(
				BMRDiscoveredConfigModelEvent event) {
			// The first returned config is compared with the name the user entered, so a result
			// for another request leaves the dialog waiting.
			Config[] confArr = event.getChangedDiscoveredConfigInfo();

			// Validate the output from Async call
			if (confArr[0].getName().equals(
					m_txtConfigNameValue.getText().trim())) {
				// The listener is removed and progress stopped before dispose so no later event
				// reaches the closed dialog.
				m_bmrConfigPortal
						.removeDiscoveredConfigModelListener(m_bmrDiscConfigModelAdapter);

				stopProgressStatus();

				dispose();

				// Let the user know about the pTD status
				if (event.getMessages() != null) {
					// Server messages, if any, are shown one per line in an information dialog on
					// the owner frame; otherwise the standard success text is shown.
					String[] strErr = event.getMessages();
					StringBuffer err = new StringBuffer();
					for (int i = 0; i < strErr.length; i++) {
						err.append(strErr[i]);
						err.append("\n"); //$NON-NLS-1$
					}
					AttentionDialog.showMessageDialog(m_uiArgSup.getFrame(),
							err.toString(), LocalizedConstants.DG_PrepareToDiscover,
							1);
				} else {
					// Notify the user that request has been successful message
					AttentionDialog.showMessageDialog(m_uiArgSup.getFrame(),
							LocalizedConstants.INFO_PtDSuccessful,
							LocalizedConstants.DG_PrepareToDiscover,
							1);
				}

				m_uiArgSup.getFrame().setCursor(
						Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}

		/**
		 * On failure the listener is removed and input re-enabled, so the user can correct the
		 * fields and press OK again.
		 */
		public void portalException(PortalExceptionEvent event) {
			m_bmrConfigPortal
					.removeDiscoveredConfigModelListener(m_bmrDiscConfigModelAdapter);

			stopProgressStatus();

			Utilities.handlePortalException(event, getDialog());

			m_uiArgSup.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			setVisible(true);
			toFront();
		}
	}

	/**
	 * Handles the client's config list and config details; the constructor adds it for the list
	 * and getPreSelectedValuesForDialog adds it again for the details.
	 */
	class MyBMRClientConfigurationModelAdapter extends
			BMRClientConfigurationModelAdapter {

		public void clientConfigurationRefreshed(
				BMRClientConfigurationModelEvent event) {
			// Events for other clients are ignored; this adapter exists only in client mode, where
			// m_selClient is set.
			if (event.getClientName().equals(m_selClient.getHostName())) {
				m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);

				// Retreive the configs for this client.
				Config[] configs = event.getCompleteClientConfigurationInfo();

				// gotConfig is set as soon as the list arrives, even when no config is found, in
				// which case gotConfigDetails stays false.
				gotConfig = true;
				if (configs != null) {
					// Locate the right config
					if (m_selConfig == null) {
						// With no config given, the first config of type 2 is taken.
						for (int i = 0; i < configs.length; i++) {
							if (configs[i].getType() == 2) {
								m_selConfig = configs[i];
								break;
							}
						}
					} else {
						// just to make sure we have the right instance of
						// config (consider both id and name)
						for (int i = 0; i < configs.length; i++) {
							// A config given by the caller is swapped for the server's instance
							// with the same id and name; with no match the caller's instance is
							// kept.
							if (configs[i].getId() == m_selConfig.getId()
									&& configs[i].getName().equals(
											m_selConfig.getName())) {
								m_selConfig = configs[i];
								break;
							}
						}
					}
					// Details are requested only once a config is known; otherwise the fields stay
					// empty.
					if (m_selConfig != null) {
						getPreSelectedValuesForDialog();
					}
				}
			}
		}

		public void clientConfigDetailsRefreshed(
				BMRConfigDetailsModelEvent event) {
			// Only details whose config id equals m_selConfig's id are used.
			if (m_selConfig != null
					&& event.getConfig().getId() == m_selConfig.getId()) { // we
				// have
				// made
				// the
				// call
				m_bmrConfigPortal
						.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);

				// The details are stored before showValInDialog runs, because it and the interface
				// and IP handlers read them from m_bmr.
				m_bmr = event.getCompleteConfigDetailsInfo();

				gotConfigDetails = true;
				showValInDialog();
				checkAllDone();
			}
		}

		/**
		 * Reports the error and resets both cursors; the pending flags stay as they were.
		 */
		public void portalException(PortalExceptionEvent event) {
			m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
			Utilities.handlePortalException(event, getDialog());

			m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			setVisible(true);
			toFront();
		}
	}
}
