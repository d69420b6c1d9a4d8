/*
 * Builds the modal restore-options dialog and collects the settings a restore job needs from it.
 * It has three layouts, one per constructor: a General and Database tab pair for the EV agent, a
 * single Hyper-V options tab, and a General layout whose second tab is swapped in later by client
 * type, or replaced by a VM options tab. In every layout Start Restore runs that layout's
 * validation, and only a full pass sets the result to STARTRESTORE and hides the dialog; Cancel
 * sets CANCEL, and closing the window only hides it, so callers read getResult once the dialog is
 * hidden. Server details for Hyper-V and VMware restores are fetched through a BAR delegate on a
 * SwingWorker, with input blocked until the matching finished method runs. setConfig must be
 * called before any of those lookups, because they read the stored config. Callers then pull the
 * options through getters that forward to the panels or build command-line option strings for
 * Exchange and SharePoint.
 */
package vrts.nbu.client.JBP;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.VirtualMachine;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.common.vsphereRestoreWizard.Utility;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Also acts as the text and item listener that keeps Start Restore enabled or disabled to match
 * the SharePoint redirect fields.
 */
public class RestoreDialog extends CommonDialog implements LocalizedConstants,
		ClientConstants, TextListener, ItemListener {

	/**
	 * The two values m_result can hold; getResult hands one of them back to the caller once the
	 * dialog is hidden.
	 */
	public final static int STARTRESTORE = 0;
	public final static int CANCEL = 1;
	/**
	 * isRestorePortalSet requires a portal URL to start with this lower-case prefix and to have at
	 * least one character after it.
	 */
	private static final String HTTP = "http://";
	/**
	 * These flags are joined into the option string by getSharePointOptions. The reconnect flag
	 * has the same text, -md, as the Exchange mount flag in getExchangeOptions, but the two are
	 * built on separate paths.
	 */
	private static final String SP_RECONNECT_SERVERS_OPTION = "-md";
	private static final String SP_REDIRECT_SITE_OPTION = "-BR";
	private static final String SP_REDIRECT_SERVER_OPTION = "-spsredir_server";
	/**
	 * Backup objects being restored, read as RestoreInfoObject. Element 0 supplies the backup
	 * start and end dates for the server lookups, and the Hyper-V selection indices point into
	 * this vector.
	 */
	private Vector rios;
	/**
	 * Starts as CANCEL. Only a fully validated Start Restore sets STARTRESTORE, and window closing
	 * just hides the dialog, so a dialog closed from the title bar reports CANCEL unless a restore
	 * was already accepted.
	 */
	int m_result = CANCEL;
	AltPaths[] m_altPaths = null;
	
	/**
	 * Set only through setConfig. getHyperVData, handleVMWareRestore, doHyperVValidations and
	 * determineIfVSSBackup read its server and client names, so setConfig has to run first.
	 */
	private JBPConfig jbpConfig_ = null;

	/**
	 * Current VHD support
	 */
	private VhdPropertiesDialog vhdPropertiesDialog = null;
	
	// Provides access to host gender info of the restore destination
	HostGenderDelegate hostGenderDelegate = null;

	/**
	 * Next free GridBag row in exchangePanel. Each add post-increments it, so components stack top
	 * to bottom in the order they are built.
	 */
	private int gridyExchPanel = 0;

	JPanel exchangePanel;
	
	// Exchange temp log location
	CommonLabel m_tempLogLocLB;
	CommonTextField m_tempLogLocTF;	

	// Exchange database options
	CommonCheckBox m_commitCB;
	CommonCheckBox m_mountDBCB;
	CommonCheckBox m_dismountDB;

	// remember if the VSS DB selected or not
	private boolean m_bSnapTimeSelected = false;

	/**
	 * Created only by the general constructor. The EV and Hyper-V constructors do not build it.
	 */
	private RestoreSharepointDlgPanel sharePointPanel_;

	private CommonCheckBox reconnectServersCB_;
	private CommonCheckBox redirectSiteCB_;
	private CommonLabel restorePortalLB_;
	private CommonTextField restorePortalTF_;
	private CommonLabel spsWebServerLB_;
	private CommonTextField spsWebServerTF_;
	/**
	 * Held only for setSharePointPortal and getSharePointPortal; nothing else in this class reads
	 * it.
	 */
	private String sharePointPortal_ = null;

	/**
	 * Assigned first in every constructor, because createExchangePanel and later lookups ask it
	 * for the JBP config, the owning panel and the Exchange mailbox flags.
	 */
	private RestoreTreeNodeArgSupplier m_restoreArgSup = null;
	/**
	 * Built only when createExchangePanel takes the database branch, that is, when no Exchange
	 * mailbox restore is being done or selected.
	 */
	private CommonRadioButton m_rbRollForwardRecovery = null;
	private CommonRadioButton m_rbPITRecovery = null;

	/**
	 * Built only in the Exchange mailbox branch. getOverwriteState reads these in that case and
	 * the recovery radios otherwise, using the same two flags.
	 */
	private CommonRadioButton m_rbRestoreCopies = null;
	private CommonRadioButton m_rbDoNotRestoreCopies = null;

	// remember if it is VSS
	private boolean m_bExchangeDBVSSBackup = false;

	// whether this is a V2 restore
	private boolean isV2Type = false;

	/**
	 * Built only when the general constructor is asked for a VM restore. Every VM getter and
	 * setter below forwards to it.
	 */
	private RestoreVMOptionsPanel vmPanel = null;

	/**
	 * Chooses which panel getJobPriority reads and stops windowOpened from disabling controls on
	 * an empty table during VM restores.
	 */
	private boolean doingVMRestore;

	Vector vmServers = new Vector();
	Vector proxyServers = new Vector();

    /**
     * Copied from the fetched VM server data in parseAndFillServerCombos; it can also be replaced
     * through its setter.
     */
    private String vmMountServerString;
    private String vmSnapshotMethod;

	/**
	 * This field initializer gives every constructor a default general panel. The general
	 * constructor then replaces it with one built for the client type and rollback flag.
	 */
	RestoreGeneralPanel restoreGeneralPanel = new RestoreGeneralPanel(this);
	/**
	 * Fetched from the server portal the first time it is needed and then reused by the Hyper-V,
	 * VMware and VSS lookups.
	 */
	private BARDelegate barDelegate;
	/**
	 * Filled only by the EV agent constructor; doEVAgentRestore validates through them.
	 */
	private RestoreEVAgentGeneralPanel evAgentGeneralPanel = null;
	private RestoreEVAgentDatabasePanel evAgentDatabasePanel = null;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Parent of Dialog
	 * @param modal
	 *            Modal?
	 * @param onAPC
	 *            apc activated
	 */
	public RestoreDialog(Frame parent, boolean modal, boolean onAPC, boolean doingRollback, RestoreTreeNodeArgSupplier argSup,
			boolean isV2Type, Vector rios, boolean doingHyperVRestore, boolean doingEVRestore) {

		// EV agent layout: a General tab and a Database tab, both built with the same argument
		// supplier and objects, plus a Start and Cancel button row.
		super(parent, modal);
		m_restoreArgSup = argSup;
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);	
		tabPane = new JTabbedPane();
		// The objects are stored here so getStartDate, getEndDate and the file-list helper can
		// read them as well as the panels.
		setRios(rios);
		evAgentGeneralPanel = new RestoreEVAgentGeneralPanel(this,argSup, rios);
		tabPane.addTab(LAB_GENERAL, evAgentGeneralPanel); 
		evAgentDatabasePanel = new RestoreEVAgentDatabasePanel(this,argSup, rios);
		tabPane.addTab(LAB_EVAGENT_DATABASE_DIALOG, evAgentDatabasePanel); 
		
		// Opens on the General tab.
		tabPane.setSelectedIndex(0);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		// The tab pane sits in row 0 with weight 1 in both directions, so it takes all extra space
		// when the dialog is resized, with a 10-pixel margin.
		gbc.fill = GridBagConstraints.BOTH;
		((GridBagLayout) getLayout()).setConstraints(tabPane, gbc);
		add(tabPane);

		// Create second Panel
		panel2 = new JPanel();
		// One row of three equal cells with 10-pixel gaps. The two buttons take the first two
		// cells and so get equal widths.
		panel2.setLayout(new GridLayout(1, 3, 10, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		// Anchored east with no fill, so the button row keeps its preferred width and sits at the
		// right edge below the tabs.
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 10, 10);
		((GridBagLayout) getLayout()).setConstraints(panel2, gbc);
		add(panel2);

		m_startRestoreButton = new JVButton(BT_STARTRES);
		panel2.add(m_startRestoreButton);
		m_cancelRestoreButton = new JVButton(BT_Cancel);
		panel2.add(m_cancelRestoreButton);

		setTitle(LAB_EVAGENT_RES_DIALOG);

		// WINDOW LISTENER

		EVSymWindow aSymWindow = new EVSymWindow();

		this.addWindowListener(aSymWindow);

		// ACTION LISTENERS

		EVSymAction lSymAction = new EVSymAction();
		// One listener serves both buttons and tells them apart by event source.
		m_cancelRestoreButton.addActionListener(lSymAction);
		m_startRestoreButton.addActionListener(lSymAction);

		// Sizes the dialog to the preferred size of its tabs and button row.
		pack();

	}
	
	/**
	 * Builds a new VHD properties dialog on every call and overwrites the stored reference, so
	 * getVhdPropertiesDialog returns the one opened last. Its button handler only hides it.
	 */
	public void invokeVhdSetting() {	
		vhdPropertiesDialog = new VhdPropertiesDialog(this,true);
		vhdPropertiesDialog.init();
		vhdPropertiesDialog.addActionListener(new ButtonAdapter() {
	    	    public void buttonClicked(ActionEvent event) {	  
	    	    	vhdPropertiesDialog.setVisible(false);
	    	    }
	    });
		vhdPropertiesDialog.setVisible(true);
	}

	// WINDOW ADAPTER CLASS

	class EVSymWindow extends WindowAdapter {

		public void windowClosing(WindowEvent event) {

			// Object object is the object for which the event is being fired

			Object object = event.getSource();

			// Reacts only to closing this dialog; Dialog1_WindowClosing hides it and leaves
			// m_result alone.
			if (object == RestoreDialog.this)

				Dialog1_WindowClosing(event);

		}

		public void windowOpened(WindowEvent event) {

		}

	}

	// ACTION LISTENERS CLASS

	// dispatches on which object fired this event

	class EVSymAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {

			Object object = event.getSource();
			// Events are routed by source; sources other than the two buttons are ignored.
			if (object == m_cancelRestoreButton) {

				doEVAgentCancel();
				
			}else if (object == m_startRestoreButton) {

				doEVAgentRestore();

			}

		}

	}
	
    void doEVAgentCancel(){
    	// Setting CANCEL before hiding means a caller that reads getResult after the dialog hides
    	// sees the cancel.
    	m_result = CANCEL;
    	setVisible(false);
    }
    
    /**
     * Each check shows its own error and returns early while the dialog stays open. Only when the
     * VHD path, the restore-to path and the alternate SQL path all pass does it set STARTRESTORE
     * and hide.
     */
    void doEVAgentRestore(){
    	{
    		
    		int validateResultp = evAgentGeneralPanel.validateVHDPath();

			// A non-zero result from validateVHDPath is an error code. The same code picks the
			// error text and the part of the VHD path field to highlight.
			if (validateResultp != 0) {
				evAgentGeneralPanel.showPathErrDlg(validateResultp);
				evAgentGeneralPanel.selectBadText(
						evAgentGeneralPanel.vhdDiskPath,
						validateResultp, false);
				return;
			}
				
			//check if the restore-to path is empty and the alternate path radio button is selected
			if(evAgentGeneralPanel.isAltDirRBSelected() && "".equals(evAgentGeneralPanel.getRestoreToTFText()))
			{
				// An alternate-directory restore with an empty destination field is refused here;
				// m_result is untouched, so the user can correct the field and press Start again.
				CommonBaseDialog.displaySimpleErrorMessage(this, LAB_EVAGENT_RESTOREEVERYTHING_INVALID_INPUT, PATH_PROBLEM_TITLE);
			}
			else if(evAgentDatabasePanel.isAlternateSQLPathCheckboxSelected() && evAgentDatabasePanel.getAlternateSQLPath().equals(""))
			{
				// Likewise an empty alternate SQL path is refused when its checkbox is on.
				CommonBaseDialog.displaySimpleErrorMessage(this, LAB_EVAGENT_ALTERNATE_SQL_PATH_INVALID_INPUT, PATH_PROBLEM_TITLE);
			}
			else
			{
			    m_result = STARTRESTORE;
			    setVisible(false);
			}
    	}
    }
    
	/**
	 * Lets the caller read the EV options off the panels after the dialog closes.
	 */
	public RestoreEVAgentGeneralPanel getEVAgentGeneralPanelReference() {
		return evAgentGeneralPanel;
	}
	
	public RestoreEVAgentDatabasePanel getEVAgentDatabasePanelReference() {
		return evAgentDatabasePanel;
	}

	/** Handling Hyper-V Restore **/
	private RestoreHyperVMOptionsPanel hypervmPanel = null;

	/**
	 * Hyper-V layout: one options tab loaded with the given media servers. Its size is set later
	 * by displayHyperVDialog, which depends on whether the data says WMI.
	 */
	public RestoreDialog(Frame parent, boolean modal, boolean onAPC, boolean doingRollback, RestoreTreeNodeArgSupplier argSup,
			boolean isV2Type, Vector rios, boolean doingHyperVRestore, List<String> mediaServers) {

		super(parent, modal);
		m_restoreArgSup = argSup;
		// Marks this as a non-VM dialog, so getJobPriority does not reach for vmPanel.
		this.doingVMRestore = false;

		// Panel Setup
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		setSize(498, 395);

		tabPane = new JTabbedPane();
		
		setRios(rios);
		hypervmPanel = new RestoreHyperVMOptionsPanel(this, argSup, rios);
		// The panel gets the media server list before it is shown; getHyperVMSelectedediaServer
		// later reads the chosen entry.
		hypervmPanel.setMediaServerList(mediaServers);
		tabPane.addTab(LAB_HYPERVGENERAL, hypervmPanel);
		tabPane.setSelectedIndex(0);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.fill = GridBagConstraints.BOTH;
		((GridBagLayout) getLayout()).setConstraints(tabPane, gbc);
		add(tabPane);

		// Create second Panel
		panel2 = new JPanel();
		panel2.setLayout(new GridLayout(1, 3, 10, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 10, 10);

		((GridBagLayout) getLayout()).setConstraints(panel2, gbc);
		add(panel2);

		m_startRestoreButton = new JVButton(BT_STARTRES);
		panel2.add(m_startRestoreButton);
		m_cancelRestoreButton = new JVButton(BT_Cancel);
		panel2.add(m_cancelRestoreButton);

		setTitle(LAB_HYPERVRESTORE_DIALOGTITLE);

		// WINDOW LISTENER

		HyperVSymWindow aSymWindow = new HyperVSymWindow();

		this.addWindowListener(aSymWindow);

		// ACTION LISTENERS

		HyperVSymAction lSymAction = new HyperVSymAction();
		// Hyper-V buttons are routed to doHyperVCancel and doHyperVRestore rather than the general
		// handlers.
		m_cancelRestoreButton.addActionListener(lSymAction);
		m_startRestoreButton.addActionListener(lSymAction);

		pack();

	}

	// WINDOW ADAPTER CLASS

	class HyperVSymWindow extends WindowAdapter {

		public void windowClosing(WindowEvent event) {

			// Object object is the object for which the event is being fired

			Object object = event.getSource();

			if (object == RestoreDialog.this)

				Dialog1_WindowClosing(event);

		}

		public void windowOpened(WindowEvent event) {

		} 

	}

	// ACTION LISTENERS CLASS

	// dispatches on which object fired this event

	class HyperVSymAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {

			Object object = event.getSource();
			if (object == m_cancelRestoreButton) {

				doHyperVCancel();

			} else if (object == m_startRestoreButton) {

				doHyperVRestore();

			}

		}

	}

	// METHODS TO BE CALLED FROM THE ACTION LISTENER METHODS

	void doHyperVCancel() {
		m_result = CANCEL;
		setVisible(false);
	}

	/**
	 * Two stages of checks: the staging path check here, then doHyperVValidations. Only when both
	 * pass is STARTRESTORE set and the dialog hidden.
	 */
	void doHyperVRestore() {
		
		// A staging restore or a restore to a different location needs a valid staging path;
		// otherwise an error is shown and the dialog stays open.
		if((hypervmPanel.isRestoreToStatingSelected() || hypervmPanel.isRestoreToDiffLocationRadio())&&
				!hypervmPanel.isHyperStagingPathValid()){
			CommonBaseDialog.displaySimpleErrorMessage(this, LAB_RESTORE_HYPER_SS_ERROR, getTitle());
			return;
		}
		boolean isValidated = doHyperVValidations();
		if (isValidated){
		m_result = STARTRESTORE;

		setVisible(false);
		}
	}

	/**
	 * Set only by doHyperVValidations, and only for WMI restores whose display name differs from
	 * the backed-up one. The stored value has spaces encoded as %20, so an unchanged name keeps
	 * whatever value was there before.
	 */
	public String getNewVMDisplayName() {
		return newVMDisplayName;
	}

	public void setNewVMDisplayName(String newVMDisplayName) {
		this.newVMDisplayName = newVMDisplayName;
	}

	private String newVMDisplayName = null;

	/**
	 * Returns false as soon as a check fails or the user answers No to a prompt, and true
	 * otherwise. Server-side checks run only for restore options 1 and 2; option 3 asks for a
	 * single confirmation when the keep flag is set.
	 */
	private boolean doHyperVValidations() {

		// The BpVMReq delegate talks to the server as the subject and server named in the argument
		// supplier's config, while the master-server argument passed to each call comes from
		// jbpConfig_.
		JBPConfig jbpConfig = m_restoreArgSup.getJBPConfig();
		BpVMReqDelegate delegate = new BpVMReqDelegate(jbpConfig
				.getUIArgumentSupplier().getSubject(), jbpConfig
				.getUIArgumentSupplier().getServerName());
		// esxServer stays at the placeholder "_NONE_" and is passed to the VM list and
		// target-directory lookups in place of a real ESX server.
		String proxy = "_NONE_";
		String esxServer = "_NONE_";

		if (getHyperVSelectedRestoreOption() == 2 || getHyperVSelectedRestoreOption() == 1) {


			String hyperVserver = getServerName();

			try {
				// An empty or null server name skips the Hyper-V server check entirely.
				if (hyperVserver != null && hyperVserver.length() > 0) {

					boolean isHyperV = delegate.isHyperVServer(
					 						jbpConfig_.getServerName(), hyperVserver);

					// A server that answers as not Hyper-V stops the restore, and its name goes
					// into the message.
					if (!isHyperV) {

						String[] argument = { hyperVserver };

						String message = SharedUtil.format(
								NOT_A_HYPERV_SERVER, argument);

						AttentionDialog.showMessageDialog(this, message,
								HYPERV_PRERESTORE_VALIDATION_TITLE, 0);

						
                        return false;
					}

				}

			} catch (PortalException e) {

				// Status 16 is let through silently. Status 25 gets its own message and every
				// other status the general one; both name the server and the code and refuse the
				// restore.
				if (e.getStatusCode() != 16) {

					if (e.getStatusCode() == 25) {
						Debug.print(e.getMessages());

						String[] argument = { hyperVserver,
								e.getStatusCode() + "" };

						String message = SharedUtil.format(
								ERR_HYPERV_VALIDATION_MESSAGE2, argument);

						AttentionDialog.showMessageDialog(this, message,
								HYPERV_PRERESTORE_VALIDATION_TITLE, 0);
						return false;
					}
					Debug.print(e.getMessages());

					String[] argument = { hyperVserver,
							e.getStatusCode() + "" };

					String message = SharedUtil.format(
							ERR_HYPERV_VALIDATION_MESSAGE, argument);

					AttentionDialog.showMessageDialog(this, message,
							HYPERV_PRERESTORE_VALIDATION_TITLE, 0);
					
					return false;

				}

			}

			// For non-WMI restores without the keep flag, the backed-up GUID is looked up on the
			// target. Any VM already holding that UUID, compared ignoring case, stops the restore
			// and says overwrite is not selected.
			if (!isHyperVKeepFlagSelected() && hypervmPanel.isWMI==false) {

				String displayName = jbpConfig.getSourceClient();
				String displayGUID = hypervmPanel.getHyperVGuid();

				try {
					
					String proxy1 = hypervmPanel.getServerName();
					ArrayList vmList = null;

					// Lookup by display name and GUID through the server name chosen in the panel.
					// The two empty strings and the true and false flags are passed unchanged to
					// the delegate.
					vmList = delegate.getVMList(jbpConfig_.getServerName(),
							proxy1, displayGUID, esxServer, displayName, "",
							"", true, false);

					if (vmList != null && vmList.size() > 0) {

						Iterator i = vmList.listIterator();
						VirtualMachine virtualMachine;
						while (i.hasNext()) {
							virtualMachine = (VirtualMachine) i.next();

							if (displayGUID.equalsIgnoreCase(virtualMachine
									.getUuid())) {

								AttentionDialog
										.showMessageDialog(
												this,
												OVERWRITE_VIRTUAL_MACHINE_NOT_SELECTED,
												HYPERV_PRERESTORE_VALIDATION_TITLE, 0);

								return false;

							}

						}

					}

				} catch (PortalException e) {

					// Statuses 227 and 16 count as nothing to conflict with. Any other failure
					// asks the user whether to go on, and only No aborts.
					if (e.getStatusCode() != 227
							&& e.getStatusCode() != 16) {

						Debug.print(e.getMessages());

						String[] argument = { displayName,
								e.getStatusCode() + "" };

						String message = SharedUtil.format(
								ERR_HYPERV_POWERON_VALIDATION_MESSAGE, argument);						

						if (!AttentionDialog.showYesNoDialog(this, message,
								HYPERV_PRERESTORE_VALIDATION_TITLE, 0, 1)) {													
							return false;
						}

					}

				}

			}

			// The same GUID conflict check for WMI restores, applied when the keep flag is off but
			// the keep-GUID flag is on.
			if (hypervmPanel.isWMI == true && !isHyperVKeepFlagSelected() && isHyperVKeepGUIDFlagSelected()) {

				String displayName = jbpConfig.getSourceClient();
				String displayGUID = hypervmPanel.getHyperVGuid();

				try {
					
					String proxy1= hypervmPanel.getServerName();
					ArrayList vmList = null;
					vmList = delegate.getVMList(jbpConfig_.getServerName(),
							proxy1, displayGUID, esxServer, displayName, "", "",
							true, false);

					if (vmList != null && vmList.size() > 0) {

						Iterator i = vmList.listIterator();
						VirtualMachine virtualMachine;
						while (i.hasNext()) {
							virtualMachine = (VirtualMachine) i.next();

							if (displayGUID.equalsIgnoreCase(virtualMachine
									.getUuid())) {

								AttentionDialog
										.showMessageDialog(
												this,
												OVERWRITE_VIRTUAL_MACHINE_NOT_SELECTED,
												HYPERV_PRERESTORE_VALIDATION_TITLE, 0);

								return false;

							}

						}

					}

				} catch (PortalException e) {

					if (e.getStatusCode() != 227
							&& e.getStatusCode() != 16) {

						Debug.print(e.getMessages());

						String[] argument = { displayName,
								e.getStatusCode() + "" };

						String message = SharedUtil.format(
								ERR_HYPERV_POWERON_VALIDATION_MESSAGE, argument);						

						if (!AttentionDialog.showYesNoDialog(this, message,
								HYPERV_PRERESTORE_VALIDATION_TITLE, 0, 1)) {														
							return false;
						}

					}

				}

			}
			
			// Only WMI restores let a new display name be checked and passed on. An empty name is
			// refused, and a name equal to the backed-up one skips the remaining checks.
			if(hypervmPanel.isWMI){
				
				//Validating the vm display name only in case of wmi
				String newVMDisplayName = hypervmPanel.getDisplayName();
				String invalidChars = "";
				StringBuffer invalidMessage = new StringBuffer();
				if( newVMDisplayName == null || "".equals(newVMDisplayName)){
					AttentionDialog.showMessageDialog(this, VM_DISPLAY_NAME_EMPTY, HYPERV_PRERESTORE_VALIDATION_TITLE, 0);
					return false;				
				}
				if(!newVMDisplayName.equals(hypervmPanel.getHyperVDisplayName())){
					// Names over 100 characters are refused; 100 is the largest length accepted.
					if (newVMDisplayName.length() > 100) {
						String argument = new String(newVMDisplayName);
						String message = SharedUtil.format(VM_DISPLAY_NAME_EXCEED_LENGTH, argument);
						AttentionDialog.showMessageDialog(this, message, HYPERV_PRERESTORE_VALIDATION_TITLE, 0);
						return false;
					}
					boolean isValid = true;
					// The validator writes the index of the offending character into
					// parsePosition. That character is read from the trimmed name and shown alone,
					// since invalidChars starts empty: for "a*b" flagged at index 1, the message
					// lists "*".
					ParsePosition parsePosition = new ParsePosition(0);
					HostnameValidator hv = new HostnameValidator();
					isValid = hv.isValidHyperVDisplayName(newVMDisplayName, parsePosition);
					int pos = -1;
					if (!isValid) {
						pos = parsePosition.getIndex();
						invalidMessage.append(newVMDisplayName);
						invalidMessage.append("\n");
						String newVMDisplayNameConverted= newVMDisplayName.trim();
						if(invalidChars.indexOf(newVMDisplayNameConverted.charAt(pos)) == -1)
							invalidChars += newVMDisplayNameConverted.charAt(pos) + ", ";
						String message = SharedUtil.format(INVALID_CHAR_IN_CLIENT_NAME_MSG, invalidChars.substring(0, invalidChars.lastIndexOf(", ")));
						AttentionDialog.showMessageDialog(this, message, HYPERV_PRERESTORE_VALIDATION_TITLE, 0);
						return false;
					}
					// A trailing period is refused: for "vm1." lastIndexOf finds 3, which equals
					// length 4 minus 1.
					if(newVMDisplayName.lastIndexOf(".")== (newVMDisplayName.length()-1)){
						String message = "A VM display name cannot end with a period (.).";
						AttentionDialog.showMessageDialog(this, message, HYPERV_PRERESTORE_VALIDATION_TITLE, 0);
					    return false;						
					}					
					// Spaces are encoded before the name is stored, so "My VM" is kept as
					// "My%20VM".
					newVMDisplayName = newVMDisplayName.replaceAll(" ", "%20");				
					setNewVMDisplayName(newVMDisplayName);								
				}
			}

			// Restore option 2 also checks the staging directory on the Hyper-V server for
			// existence and free space.
			if (getHyperVSelectedRestoreOption() == 2){
				
				// The panel's staging path goes through a Unix-form and then a PC-form conversion;
				// a null result means it could not be converted and is reported as a staging
				// error.
				String directory = FileUtil
						.getPCPath(RestoreHyperVMOptionsPanel
						.getUnixPath(hypervmPanel
						.getStagingDirPath()));
				
				if(directory==null){	
					CommonBaseDialog.displaySimpleErrorMessage(this, LAB_RESTORE_HYPER_SS_ERROR, getTitle());
					return false;
				}
				
				try {
					
					// One trailing backslash is dropped before the lookup, so "D:\stage\" is sent
					// as "D:\stage".
					if (directory.endsWith("\\")) {
						directory = directory
								.substring(0, directory.length() - 1);
					}

					ProxyDirectory pd = delegate
							.fetchHyperVTargetDirectory(jbpConfig_
									.getServerName(), hyperVserver, esxServer,
									directory);

					
					// A null directory record is treated as a missing directory. The user picks
					// between the WMI and non-WMI wording and can still choose to continue.
					if(pd==null){	
						
						 String [] argument = {directory}; 
						
						 String message;
						 
						 if(hypervmPanel.isWMI)
							 message = SharedUtil.format(DIRECTORY_DOES_NOT_EXIST_WMI,argument);
						 else
							 message = SharedUtil.format(DIRECTORY_DOES_NOT_EXIST,argument);
						 
						 if (!AttentionDialog.showYesNoDialog(this, message, HYPERV_PRERESTORE_VALIDATION_TITLE, 0, 1)) {	
						    return false;
						 }						
					}
					else{
						
						double availableBytes = 0;
						
						if (pd.getAvailableBytes() != null) {
							// Available space from the server is scaled by 1024 * 1024, so a
							// reported "512" becomes 536870912 bytes.
							availableBytes = new Double(pd.getAvailableBytes()).doubleValue() * 1024 * 1024;
						}
						
						double fileSize = 0;
						
						Vector selectedFileList = getSelectedHyperVFileList();
				
						// Required size is the total of the selected backup objects, or of all of
						// them when nothing is selected.
						fileSize = Utility.getSizeInBytes(selectedFileList);				

						// Too little space only warns; the user may still continue, and the
						// message shows both sizes formatted.
						if (availableBytes < fileSize) {
							String requiredSpace = SharedUtil.sizeToString((long) fileSize);
							String availableSpace = SharedUtil.sizeToString((long) availableBytes);
							String[] arguments = { availableSpace, requiredSpace};
							String message = SharedUtil.format(NO_ENOUGH_SPACE_AVAILABLE, arguments);
							if (!AttentionDialog.showYesNoDialog(this, message,	HYPERV_PRERESTORE_VALIDATION_TITLE, 0, 1)) {														
								return false;
							}							
						}
						
					}					
					
				} catch (PortalException e) {
					
					// Status 227 is handled like a null record, with the missing-directory prompt;
					// status 16 passes silently and any other status asks whether to continue.
					if (e.getStatusCode() == 227) {
						
						 String [] argument = {directory}; 					
										
						 String message;
						 
						 if(hypervmPanel.isWMI)
							 message = SharedUtil.format(DIRECTORY_DOES_NOT_EXIST_WMI,argument);
						 else
							 message = SharedUtil.format(DIRECTORY_DOES_NOT_EXIST,argument);
						
												 
						 if (!AttentionDialog.showYesNoDialog(this, message, HYPERV_PRERESTORE_VALIDATION_TITLE, 0, 1)) {	
						    return false;
						 }		
						
					} else if (e.getStatusCode() != 16) {

						Debug.print(e.getMessages());

						String[] argument = { directory,
								e.getStatusCode() + "" };

						String message = SharedUtil.format(
								ERR_HYPERV_TARGET_DIRECTORY_VALIDATION_MESSAGE,
								argument);

						if (!AttentionDialog.showYesNoDialog(this, message,
								HYPERV_PRERESTORE_VALIDATION_TITLE, 0, 1)) {														
							return false;
						}

					}

				}

			}
			
			// When both keep flags are set on a WMI restore, an existing VM with the same UUID is
			// not an error; the user is asked to confirm overwriting it by name and UUID.
			if(hypervmPanel.isWMI == true && isHyperVKeepFlagSelected() && isHyperVKeepGUIDFlagSelected()) {
				
				String displayName = jbpConfig.getSourceClient();
				String displayGUID = hypervmPanel.getHyperVGuid();

				try {
					
					String proxy1 = hypervmPanel.getServerName();
					ArrayList vmList = null;

					vmList = delegate.getVMList(jbpConfig_.getServerName(), 
							proxy1, displayGUID, esxServer, displayName, "", "",true, false);

					if (vmList != null && vmList.size() > 0) {

						Iterator i = vmList.listIterator();
						VirtualMachine virtualMachine;
						while (i.hasNext()) {
							virtualMachine = (VirtualMachine) i.next();

							if (displayGUID.equalsIgnoreCase(virtualMachine.getUuid())) {
																
								 String [] argument = {virtualMachine.getName(),virtualMachine.getUuid()}; 					
								
								 String message = SharedUtil.format(OVERWRITE_VIRTUAL_MACHINE_SELECTED,argument);
								 
								 boolean result=AttentionDialog.showYesNoDialog(this, message, HYPERV_PRERESTORE_VALIDATION_TITLE, 0, 0);
								 
								 if(!result)
									 return false;								
							}

						}

					}

				} catch (PortalException e) {

					if (e.getStatusCode() != 227
							&& e.getStatusCode() != 16) {

						Debug.print(e.getMessages());

						String[] argument = { displayName,
								e.getStatusCode() + "" };

						String message = SharedUtil.format(
								ERR_HYPERV_POWERON_VALIDATION_MESSAGE, argument);						

						if (!AttentionDialog.showYesNoDialog(this, message,
								HYPERV_PRERESTORE_VALIDATION_TITLE, 0, 1)) {	
							return false;
						}

					}

				}

			}
			
		}
		
		// Option 3 with the keep flag asks for an overwrite confirmation before returning.
		if(getHyperVSelectedRestoreOption() == 3 && isHyperVKeepFlagSelected()){
			
			boolean result=AttentionDialog
			.showYesNoDialog(
					this,
					OVERWRITE_VIRTUAL_FILES_SELECTED,
					HYPERV_PRERESTORE_VALIDATION_TITLE, 0, 0);
			
			if(!result)
				return false;			
		}

		// Reached only when every check passed or every prompt was answered Yes.
		return true;
	}
	
	/**
	 * The Hyper-V getters below forward to hypervmPanel and are meaningful only on a dialog built
	 * by the Hyper-V constructor.
	 */
	public Vector  getFilePathList(){
		return hypervmPanel.getFilePathList();
	}

	public String getServerName() {
		return hypervmPanel.getServerName();
	}
	
	public boolean getIsHyperV() {
		return hypervmPanel.getIsHyperV();
	}

	public int  getJobPrioritySpinnerValue() {
		return hypervmPanel.getJobPrioritySpinnerValue();
	}

	/**
	 * May return null, which getSelectedHyperVFileList reads as no selection, meaning all objects.
	 */
	public int[] getHyperVSelectedIndices() {
		return hypervmPanel.getSelectedIndices();
	}

	/**
	 * Passes false, so the alternate paths come back not in Windows format.
	 */
	public AltPaths[] getHyperVAltPaths() {
		boolean pathInWindowsFormat = false;
		return hypervmPanel.getAltPaths(pathInWindowsFormat);
	}

	/**
	 * The numbers 1, 2 and 3 returned here choose which checks doHyperVValidations runs.
	 */
	public int getHyperVSelectedRestoreOption() {
		return hypervmPanel.getRestoreOption();
	}

	public boolean isHyperVKeepFlagSelected() {
		return hypervmPanel.isKeepFlagCheckBoxSelected();
	}

    // HyperV WMI Restore Implementation
	public boolean isHyperVKeepGUIDFlagSelected() {
		return hypervmPanel.isKeepGUIDFlagCheckBoxSelected();
	}
	
	public String getHyperVMSelectedediaServer() {
		return hypervmPanel.getSelectedMediaServer();
	}

	/**
	 * Besides showing or hiding, this resizes the dialog every time it is called: 845 by 920 for
	 * WMI data, after refreshing the panel, and 645 by 870 otherwise.
	 */
	public void displayHyperVDialog(boolean b) {

		if (b) {
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			if(hypervmPanel.isWMI){
				// The WMI case centres a fixed 845 by 920 box using only the parent's width and
				// height and ignores the parent's position: a parent 1245 wide gives x = 200.
				setLocation((bounds.width - 845) / 2, (bounds.height - 920) / 2);			
			} else {			
				// The non-WMI case centres the current bounds inside the parent's bounds, offset
				// by the parent's origin.
				setLocation(bounds.x + (bounds.width - abounds.width) / 2,
					bounds.y + (bounds.height - abounds.height) / 2);	
			}
			setDefaultButton(m_startRestoreButton);
		}
		
		if(hypervmPanel.isWMI){
			hypervmPanel.refreshComponents();
			super.setSize(845, 920);
		} else {
			super.setSize(645, 870);
		}
		
		super.setVisible(b);
	}

	/**
	 * Fetches the Hyper-V server data on a worker thread and fills the
	 * dialog with it.
	 */
	public void getHyperVData() {

		// Input is blocked inside construct and released in finished. The value from get(), null
		// if the fetch failed, is passed to finished.
		SwingWorker serverListWorker = new SwingWorker("HyperVWorker", false) {

			HyperVServerData hyperVServerData = null;

			public Object construct() {// this method will get called on
				// other thread
				blockInput(true);
				try {
					// The BAR delegate is created on first use from the server portal for the
					// argument supplier's config.
					if (barDelegate == null)
						barDelegate = PortalControl.getServerPortal(
								m_restoreArgSup.getJBPConfig()
										.getUIArgumentSupplier())
								.getBARDelegate();

					// The lookup uses the master server, client and client type from jbpConfig_,
					// and the backup window of the first restore object.
					hyperVServerData = barDelegate.fetchHyperVServerList(
							jbpConfig_.getServerName(),
							jbpConfig_.getClient(),
							jbpConfig_.getTypeOfClient(), getStartDate(),
							getEndDate());

				} catch (PortalException e) {
					// On failure the error is shown, the start button is disabled, the panel is
					// marked as not Hyper-V and this dialog is hidden. The null result then leaves
					// the panel unfilled.
					AttentionDialog restoreErrDlg = new AttentionDialog(Util
							.getFrame((RestorePanel) m_restoreArgSup.getPanel()), e
							.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
					// Besides the steps described in the catch comment above,
					// displayHyperVDialog(false) also resizes the dialog.
					m_startRestoreButton.setEnabled(false);
					hypervmPanel.setIsHyperV(false);
					restoreErrDlg.setVisible(true);
					displayHyperVDialog(false);
				}
				return hyperVServerData;
			}

		};

		serverListWorker.start();
		HyperVServerData hyperVServerData = null;
		hyperVServerData = (HyperVServerData) serverListWorker.get();
		finished(hyperVServerData);
	}

	/**
	 * Releases the input block set in construct, whether or not data arrived.
	 */
	public void finished(HyperVServerData hyperVServerData) {
		if (hyperVServerData != null) {

			// The Hyper-V flag is cleared first, so it ends up true only if the data carries a
			// machine name or a GUID.
			hypervmPanel.setIsHyperV(false);
			parseAndFillHyperVDialog(hyperVServerData);

		}
		allowInput();
	}

	/**
	 * Only non-null fields are copied into the panel. WMI is only ever switched on here, never
	 * off, and the backed-up display name stored here is what the WMI rename check compares
	 * against.
	 */
	private void parseAndFillHyperVDialog(HyperVServerData hyperVServerData) {
		
		if (hyperVServerData.getHyperVOrStagingMachineName() != null) {
			
			hypervmPanel
					.setHyperVOrStagingMachineNameTextField(hyperVServerData
							.getHyperVOrStagingMachineName());
			
			hypervmPanel.setIsHyperV(true);
			
		}
		
		if (hyperVServerData.getHyperVGuid() != null) {

			hypervmPanel.setHyperVGuid(hyperVServerData.getHyperVGuid());
			hypervmPanel.setIsHyperV(true);
		}
		
		// Only the exact method string "WMI" turns on WMI mode.
		if(hyperVServerData.getHyperVWMIMethod() !=null && hyperVServerData.getHyperVWMIMethod().equals("WMI")){
			
			hypervmPanel.setIsWMI(true);	
			
		}				
		
		if(hyperVServerData.getHyperVDisplayName() != null){
			hypervmPanel.setHyperVDisplayName(hyperVServerData.getHyperVDisplayName());
		}
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Parent of Dialog
	 * @param modal
	 *            Modal?
	 * @param onAPC
	 *            apc activated
	 * @param doingRollback
	 *            doing rollback
	 * @param argSup
	 *            UI argument supplier
	 */
	public RestoreDialog(Frame parent, boolean modal, boolean onAPC, boolean doingRollback, RestoreTreeNodeArgSupplier argSup,
			boolean isV2Type, boolean doingVMRestore, Subject subject, String serverName , Vector rios,
			List<String> mediaServers) {

		// General layout. The argument supplier is stored before anything else because
		// createExchangePanel reads its mailbox flags.
		super(parent, modal);
		m_restoreArgSup = argSup;
		// Replaces the default general panel with one that knows the client type and whether this
		// is a rollback.
		restoreGeneralPanel = new RestoreGeneralPanel(this, argSup.getJBPConfig().getTypeOfClient(),
                doingRollback);
		restoreGeneralPanel.setMediaServerList(mediaServers);
        // Read by setClientAndBackupType to decide whether the overwrite checkbox stays enabled
        // for client type 8.
        this.isV2Type = isV2Type;

		// Panel Setup
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		setVisible(false);
		setSize(498, 395);

		// The rename dialog keeps a back reference to this dialog.
		restoreGeneralPanel.setRenameDlg(new RenameDialog(parent));
		((RenameDialog) restoreGeneralPanel.getRenameDlg()).restoreDlg = this;
		restoreGeneralPanel.setBOnAPC(onAPC);
        // Seeds PC path format from onAPC; setClientAndBackupType recomputes it from the client
        // type later.
        restoreGeneralPanel.m_PCFormat = onAPC;
        notesPnl = new RestoreLotusNotesPanel();
		// Must run after the new general panel exists, because the Exchange options add its RSG
		// checkbox to exchangePanel.
		createExchangePanel();

		// The second argument asks whether the client release is compatible with 6.5.4.
		sharePointPanel_ = new RestoreSharepointDlgPanel(isV2Type,
				HostGenderInfoProvider
						.isClientReleaseVersionCompatible("6.5.4"));
		
		if (HostGenderInfoProvider.isClientReleaseVersionCompatible("7.5Alpha2")) {
			// the release lock checkbox is hidden for compatible clients
			sharePointPanel_.setReleaseLockCheckboxVisible(false);
		} 
		
		tabPane = new JTabbedPane();
		this.doingVMRestore = doingVMRestore;
		
		// Without a VM restore the second tab starts as Lotus Notes. setClientAndBackupType
		// removes that tab and adds the one for the actual client type.
		if(doingVMRestore==false){
			
			// Creates the General and Lotus Notes tabs
			tabPane.addTab(LAB_GENERAL, restoreGeneralPanel.getGeneralPanel());
	
			tabPane.addTab(LAB_LOTUS_NOTES, notesPnl);

			tabPane.setSelectedIndex(1);
			
		} else {

			vmPanel = new RestoreVMOptionsPanel(this);
			// Advance options are shown or hidden according to the given subject and server.
			vmPanel.setAdvanceOptionsVisibilty(subject,serverName); 
			vmPanel.setMediaServerList(mediaServers);
			tabPane.addTab(LAB_GENERAL, vmPanel);
			tabPane.setSelectedIndex(0);

		}
		
		// Set Tab Panel on north(top)
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.fill = GridBagConstraints.BOTH;
		((GridBagLayout) getLayout()).setConstraints(tabPane, gbc);
		add(tabPane);

		// Create second Panel
		panel2 = new JPanel();
		panel2.setLayout(new GridLayout(1, 3, 10, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 10, 10);

		((GridBagLayout) getLayout()).setConstraints(panel2, gbc);
		add(panel2);

		m_startRestoreButton = new JVButton(BT_STARTRES);
		panel2.add(m_startRestoreButton);
		m_cancelRestoreButton = new JVButton(BT_Cancel);
		panel2.add(m_cancelRestoreButton);

		setTitle(LAB_RESTORE_MARKED_F);

		// WINDOW LISTENER

		SymWindow aSymWindow = new SymWindow();

		this.addWindowListener(aSymWindow);

		// ACTION and ITEM LISTENERS

		SymAction lSymAction = new SymAction();
		m_cancelRestoreButton.addActionListener(lSymAction);
		m_startRestoreButton.addActionListener(lSymAction);
		// The item listeners go only on the general panel's radio buttons and VHD option, which do
		// not exist in VM mode.
		if(doingVMRestore==false){
			RestoreGeneralPanel.SymItem lSymItem = restoreGeneralPanel.new SymItem();
			restoreGeneralPanel.getSameDirFileRB().addItemListener(lSymItem);
			restoreGeneralPanel.getAltDirRB().addItemListener(lSymItem);
			restoreGeneralPanel.getAltDirFileRB().addItemListener(lSymItem); 
			restoreGeneralPanel.vhdOptions.addItemListener(lSymItem);

			boolean isRestoreTypeBAB = true;
			// The restore selections table starts disabled.
			restoreGeneralPanel.enableTable(!isRestoreTypeBAB); 
		}

		pack();

	}
	
	
	/**
	 * get VHD Path
	 * 
	 * @return the VHD disk path text
	 */
	public String getVHDPath(){
        // Reads the general panel's field, so this only applies to dialogs built by the general
        // constructor.
        return restoreGeneralPanel.vhdDiskPath.getText();
	}
	
	/**
	 * Returns whether the VHD option is selected
	 * 
	 * @return true if the VHD option is selected
	 */
	public boolean isVHDSelected(){
        return restoreGeneralPanel.vhdOptions.isSelected();
	}
	 
	/**
	 * Shared margins for the Exchange panels: inset1 adds space above, inset3 below, and inset4 to
	 * inset6 step the left margin in to indent dependent controls.
	 */
	Insets inset1 = new Insets(10, 10, 0, 10);
	Insets inset2 = new Insets(0, 10, 0, 10);
	Insets inset3 = new Insets(0, 10, 10, 10);
	Insets inset4 = new Insets(10, 15, 5, 10);
	Insets inset5 = new Insets(0, 15, 0, 10);
	Insets inset6 = new Insets(0, 30, 0, 10);

	/**
	 * Builds either the database options (recovery mode, temp log, dismount, commit and mount,
	 * RSG) or the mailbox overwrite options, never both; the two mailbox flags pick the branch.
	 */
	private void createExchangePanel() {

		exchangePanel = new JPanel(new GridBagLayout()); 
		ButtonGroup recoveryOptions = new ButtonGroup();

		if (!m_restoreArgSup.getDoingExchangeMailboxes()
				&& !m_restoreArgSup.isExchangeMailboxSelected()) {

			JPanel exchangeReplayLogFileOptionsPanel = new JPanel(
					new GridBagLayout());
			exchangeReplayLogFileOptionsPanel.setBorder(new TitledBorder(
					LAB_REPLAY_ALL_LOG_FILES_OPTIONS));

			// RadioButton: Roll Forward Recovery
			m_rbRollForwardRecovery = new CommonRadioButton(
					RB_RollForwardRecovery);
			recoveryOptions.add(m_rbRollForwardRecovery);

			GUIHelper.addTo(exchangeReplayLogFileOptionsPanel,
					m_rbRollForwardRecovery, 0, 0, inset2,
					GridBagConstraints.HORIZONTAL, 1.0, 0);

			// Roll-forward is the default recovery mode; getOverwriteState reports true only when
			// point-in-time is chosen.
			m_rbRollForwardRecovery.setSelected(true);

			// RadioButton: Point in time Recovery
			m_rbPITRecovery = new CommonRadioButton(RB_PITRecovery);
			recoveryOptions.add(m_rbPITRecovery);
			GUIHelper.addTo(exchangeReplayLogFileOptionsPanel, m_rbPITRecovery,
					0, 1, inset2, GridBagConstraints.HORIZONTAL, 1.0, 0);

			// add replay log file options panel to exchange panel
			GUIHelper.addTo(exchangePanel, exchangeReplayLogFileOptionsPanel, 0,
					gridyExchPanel++, inset1, GridBagConstraints.HORIZONTAL,
					1.0, 0);

			// The database options are added after the recovery box, in rows that continue from
			// gridyExchPanel.
			addExchange20xxOptions();

			ExchangeItem exchangeListener = new ExchangeItem();
			// Only the commit checkbox is watched, because the mount checkbox depends on it.
			m_commitCB.addItemListener(exchangeListener);

		} else {

			// add "Exchange Mailboxes" options panel
			GUIHelper.addTo(exchangePanel, getExchangeMailboxesPanel(), 0,
					gridyExchPanel++, inset1, GridBagConstraints.HORIZONTAL, 1.0, 1.0);

		}
	}
	
	private JPanel addExchange20xxOptions() {

		// get "Temp Log:" label
		m_tempLogLocLB = new CommonLabel(LAB_TEMP_LOG_LOCATION);
		GUIHelper.addTo(exchangePanel, m_tempLogLocLB, 0, gridyExchPanel++,
				inset4, GridBagConstraints.HORIZONTAL, 1.0, 0);

		// get "Temp Log:" textfield
		m_tempLogLocTF = new CommonTextField();
		GUIHelper.addTo(exchangePanel, m_tempLogLocTF, 0, gridyExchPanel++,
				inset5, GridBagConstraints.HORIZONTAL, 1.0, 0);
		// Ties the label to the field for mnemonic and accessibility focus.
		m_tempLogLocLB.setLabelFor(m_tempLogLocTF);

		// get "Dismount DB" checkBox
		m_dismountDB = new CommonCheckBox(LAB_DismountDbPriorToRestore);
		GUIHelper.addTo(exchangePanel, m_dismountDB, 0, gridyExchPanel++,
				inset1, GridBagConstraints.HORIZONTAL, 1.0, 0);

		// get "Commit:" checkBox
		m_commitCB = new CommonCheckBox(LAB_COMMIT_AFTER_RESTORE);
		GUIHelper.addTo(exchangePanel, m_commitCB, 0, gridyExchPanel++, inset2,
				GridBagConstraints.HORIZONTAL, 1.0, 0);

		// get "Mount DB" checkBox
		m_mountDBCB = new CommonCheckBox(LAB_MOUNT_DB_AFTER_RESTORE);
		GUIHelper.addTo(exchangePanel, m_mountDBCB, 0, gridyExchPanel++, inset6,
				GridBagConstraints.HORIZONTAL, 1.0, 0);

		// The RSG checkbox belongs to the general panel but is shown on the Exchange tab; it alone
		// gets vertical weight, so it takes the leftover space.
		GUIHelper.addTo(exchangePanel, restoreGeneralPanel.getRsgCB(), 0, gridyExchPanel++,
				inset2, GridBagConstraints.HORIZONTAL, 1.0, 1.0);
		restoreGeneralPanel.addRsgCBListener();

		return exchangePanel;
	}
	/**
	 * Gives the label and both radios vertical weight 1, so they spread out when the panel is
	 * taller than needed.
	 */
	private JPanel getExchangeMailboxesPanel() {

		JPanel m_mailboxPanel = new JPanel();
		m_mailboxPanel.setLayout(new GridBagLayout());
		m_mailboxPanel
				.setBorder(new TitledBorder(LAB_EXCHANGE_MAILBOX));

		int gridy = 0;

		// Label: If destination mailbox exists:
		CommonLabel lblMailboxExist = new CommonLabel(LB_IfDestinationMailboxExists);
		GUIHelper.addTo(m_mailboxPanel, lblMailboxExist, 0, gridy++, inset1,
				GridBagConstraints.HORIZONTAL, 1.0, 1.0);

		// RadioButtons
		ButtonGroup buttonGroup = new ButtonGroup();

		m_rbRestoreCopies = new CommonRadioButton(
				RB_Overwrite_existing_messages);

		buttonGroup.add(m_rbRestoreCopies);

		GUIHelper.addTo(m_mailboxPanel, m_rbRestoreCopies, 0, gridy++, inset1,
				GridBagConstraints.HORIZONTAL, 1.0, 1.0);

		m_rbDoNotRestoreCopies = new CommonRadioButton(RB_DoNotRestoreMessages);
		buttonGroup.add(m_rbDoNotRestoreCopies);
		GUIHelper.addTo(m_mailboxPanel, m_rbDoNotRestoreCopies, 0, gridy++,
				inset1, GridBagConstraints.HORIZONTAL, 1.0, 1.0);

		// default selection
		m_rbDoNotRestoreCopies.setSelected(true);

		return m_mailboxPanel;

	}

	/**
	 * Any text edit rechecks whether Start Restore may be enabled.
	 */
	public void textValueChanged(TextEvent te) {
		setRestoreButtonState();
	}

	private boolean isRestorePortalSet() {
		String restorePortalText = restorePortalTF_.getText();
		restorePortalText = restorePortalText == null ? "" : restorePortalText.trim();

		String spsWebServerText = spsWebServerTF_.getText();
		spsWebServerText = spsWebServerText == null ? "" : spsWebServerText.trim();

		return restorePortalText.length() > HTTP.length() 
				&& restorePortalText.toLowerCase().startsWith(HTTP) 
				&& spsWebServerText.length() > 0;
	}

	// ItemListener implementaion

	public void itemStateChanged(ItemEvent ie) {
		// The portal and web server fields follow the redirect checkbox, and then the button state
		// is recomputed.
		boolean enable = redirectSiteCB_.isSelected();
		restorePortalLB_.setEnabled(enable);
		restorePortalTF_.setEnabled(enable);
		spsWebServerLB_.setEnabled(enable);
		spsWebServerTF_.setEnabled(enable);

		setRestoreButtonState();
	}

	private void setRestoreButtonState() {
		// Start Restore stays enabled when redirect is off; with redirect on it needs a valid
		// portal and web server.
		m_startRestoreButton.setEnabled(!redirectSiteCB_.isSelected() || isRestorePortalSet());
	}

	/**
	 * enables/disables "Start Restore" button
	 */
	public void enableRestoreButton(boolean enable) {
		m_startRestoreButton.setEnabled(enable);
	}

	// WARNING: (workaround) adjust components added to JDialog
	public void addNotify() {
		// Keeps the content area at its pre-peer size by growing the window by the frame insets
		// once: 498 by 395 with left and right insets of 4, top 30 and bottom 4 becomes 506 by
		// 429.
		Dimension d = getSize();
		super.addNotify();

		// The flag makes repeated addNotify calls leave the size alone instead of adding the
		// insets again.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top
				+ insets.bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			// Each child is shifted by the insets so it stays clear of the frame decorations.
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	JPanel cardPanel; // card layout

	CardLayout cardLayout; // card layout

	JTabbedPane tabPane;

	RestoreLotusNotesPanel notesPnl;

	JPanel panel1;

	CommonLabel m_restoreFromLB;

	JPanel panel2;

	JVButton m_startRestoreButton;

	JVButton m_cancelRestoreButton;
	
	public static final int NO_DEST_CHANGED = 7;
	
	/**
	 * validatePath and validateVHDPath return this value when a path is accepted.
	 */
	public static final int VALID_PATH = 0;

	/**
	 * Displays or hides the Dialog
	 * 
	 * if the Dialog is displayed the this displays it in the middle of the
	 * parent if possible
	 * 
	 * @param b
	 *            display or hide
	 */
	public void setVisible(boolean b) {

		// Centres on the parent: a parent at x 100 and 800 wide with a dialog 500 wide gives x =
		// 250. Start Restore is made the default button each time the dialog is shown.
		if (b) {
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width) / 2,
					bounds.y + (bounds.height - abounds.height) / 2);
			setDefaultButton(m_startRestoreButton);
		}
		super.setVisible(b);
	}

	/**
	 * Same worker pattern as getHyperVData. On failure the error is shown and Start Restore
	 * disabled, but the dialog stays visible, and finishedVMWareWorker still releases input.
	 */
	public void handleVMWareRestore() {
		SwingWorker serverListWorker = new SwingWorker("VMWareWorker", false) {
	
			VMServerData vmServerData = null;
			
			public Object construct() {// this method will get called on other thread
                  
				blockInput(true);
	
				try
                {
                         
					if (barDelegate == null) 	
	           	       barDelegate = PortalControl.getServerPortal(m_restoreArgSup.getJBPConfig().getUIArgumentSupplier()).getBARDelegate();
					  // The VMware lookup uses the same server, client, type and date window as
					  // the Hyper-V one.
					  vmServerData = barDelegate.fetchVMServerList(jbpConfig_.getServerName(), jbpConfig_.getClient(), jbpConfig_.getTypeOfClient(), getStartDate(), getEndDate());
	                
                }
                catch(PortalException e)
                {
                          AttentionDialog restoreErrDlg = new AttentionDialog(Util.getFrame((RestorePanel) m_restoreArgSup.getPanel()), e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
                          restoreErrDlg.setVisible(true);
                          m_startRestoreButton.setEnabled(false);
                }
                return vmServerData;
			}
	
		};
		serverListWorker.start();
		VMServerData vmServerData = null; 
		vmServerData = (VMServerData)serverListWorker.get();
		finishedVMWareWorker(vmServerData);
	}
	
	/**
	 * Combos are filled only when data arrived; input is released in either case.
	 */
	public void finishedVMWareWorker(VMServerData vmServerData) {
        if (vmServerData != null)
        {		
  	            parseAndFillServerCombos(vmServerData);
	    }
		allowInput();
	}

	// WINDOW ADAPTER CLASS

	class SymWindow extends WindowAdapter {

		public void windowClosing(WindowEvent event) {

			// Object object is the object for which the event is being fired

			Object object = event.getSource();

			if (object == RestoreDialog.this)

				Dialog1_WindowClosing(event);

		}

		public void windowOpened(WindowEvent event) {
			// With nothing listed to restore in a non-VM dialog, Start Restore, overwrite and
			// alternate directory are disabled when the window opens.
			if (restoreGeneralPanel.getTable_().getRowCount() < 1 && !doingVMRestore) {
				m_startRestoreButton.setEnabled(false);

                restoreGeneralPanel.getOverwriteCB().setEnabled(false);

				restoreGeneralPanel.getAltDirRB().setEnabled(false);

			}
		}

	}

	/**
	 * Only hides the dialog; m_result keeps its last value.
	 */
	void Dialog1_WindowClosing(WindowEvent event) {
		setVisible(false);
	}

	// ACTION LISTENERS CLASS

	// dispatches on which object fired this event

	class SymAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {

			Object object = event.getSource();

			if (object == m_cancelRestoreButton) {

				doCancel();

			}else if (object == m_startRestoreButton) {

				doRestore();

			}

		}

	}

	// METHODS TO BE CALLED FROM THE ACTION LISTENER METHODS

	void doCancel() {
		m_result = CANCEL;
		setVisible(false);
	}
	
	/**
	 * Pads a single-digit value to two characters: 7 gives "07" and 12 stays "12".
	 */
	private String prependZero(int value){
		if(value<10){
			return "0" + value;
		} else{
			return String.valueOf(value);
		}
	}
    /**
     * Before validating, it may rewrite the panel's portal and web server fields from the redirect
     * path. Validation then uses the values read before that rewrite.
     */
    private boolean validateSharepointOptions()
    {
        boolean isValid = true;
        StringBuffer errMsg = new StringBuffer();
        if(sharePointPanel_.isRedirectChecked()
                && sharePointPanel_.isRedirectChecked())
        {
            // Both values are read before the path rewrite below, so the emptiness checks further
            // down see the user's original input.
            String redirectSite = sharePointPanel_.getWebServer();
            String usingServer = sharePointPanel_.getRestorePortal();
            // The path splitting applies only when redirecting to a path and the path is
            // non-empty.
            if(sharePointPanel_.isRedirectToPathButtonChecked() && usingServer.length()>0){

         	   // For a drive path such as "C:\Sites\a", colonFS is 1. The portal becomes the text
         	   // from index 3 on, "Sites\a", and the web server the first colonFS + 1 characters,
         	   // "C:".
         	   int colonFS = usingServer.indexOf(":\\");
         	   boolean isUNC = usingServer.startsWith("\\\\") || usingServer.startsWith("/\\\\");
         	   
         	   int TotalStringLength = usingServer.length();
         	   if(colonFS != -1 && TotalStringLength>0)
         	   {
         		   // The substring always starts at index 3, whatever colonFS is.
         		   String PathName = usingServer.substring(3);
         		   if(PathName.length()>0)
         		   {
         			   sharePointPanel_.setRestorePortal(PathName);
         		   }
         		   
         		    StringBuffer sbuf = new StringBuffer();         		   
                    for(int i=0;i<=colonFS;i++)
                       sbuf.append(usingServer.charAt(i));
                    String sPath1 =  sbuf.toString();
                    if(sPath1.length()>0)
         		   {
         			   sharePointPanel_.setWebServer(sPath1);
         		   }         		   
         		   
         	   }else if(TotalStringLength>0 && isUNC){
         		   // time stamp MMddyyyy_HHmmss as restore portal for UNC paths
         		   StringBuffer sb = new StringBuffer();
         		   Calendar cal = Calendar.getInstance();
         		   // Calendar.MONTH counts from 0, so March is 2 and is written "03" after adding
         		   // 1. The result has the MMddyyyy_HHmmss form.
         		   sb.append(prependZero(cal.get(cal.MONTH)+1));
         		   sb.append(prependZero(cal.get(cal.DATE)));
         		   sb.append(cal.get(cal.YEAR));
         		   sb.append("_");
         		   sb.append(prependZero(cal.get(cal.HOUR_OF_DAY)));
         		   sb.append(prependZero(cal.get(cal.MINUTE)));
         		   sb.append(prependZero(cal.get(cal.SECOND)));

         		   String sPath = sb.toString();
                   if(sPath.length()>0)
        		   {
                	   sharePointPanel_.setRestorePortal(sPath);
        		   }        
                   
          		   // toPCPath turns each slash into a backslash and doubles each existing
          		   // backslash.
          		   String PathName = toPCPath( usingServer );
         		   if(PathName.length()>0)
        		   {
         		      sharePointPanel_.setWebServer(PathName);
        		   }        
         	   }
            }
            
            // Without the redirect-to-path option an empty redirect site is an error; the messages
            // build up in errMsg.
            if(!sharePointPanel_.isRedirectToPathButtonChecked() && (redirectSite == null || redirectSite.equals("")))
            {
                isValid = false;
                errMsg.append(INVALID_RESTORE_PORTAL + "\n");
            }
            // An empty path or server is always an error once redirect is on.
            if(usingServer == null || usingServer.equals(""))
            {
                isValid = false;
                errMsg.append(INVALID_WEB_SERVER);
            }
        }
            
        // All collected problems are shown together in one dialog, sized to fit its text.
        if(!isValid)
        {
    		AttentionDialog sharePointErrDlg = new AttentionDialog(Util
    				.getFrame(this), errMsg.toString(), SHAREPOINT_TITLE);
    		sharePointErrDlg.pack();
    		sharePointErrDlg.resizeDialog(sharePointErrDlg);
    		sharePointErrDlg.setVisible(true);
        }
        return isValid;
    }

	/**
	 * The checks run in a fixed order: VHD path, restore-to path when rename type is 1, SharePoint
	 * options for client type 8, then every vicep* row. The first failure shows its error and
	 * keeps the dialog open.
	 */
	void doRestore() {

		 int validateResultp = restoreGeneralPanel.validateVHDPath();

		if (validateResultp != VALID_PATH) {

			restoreGeneralPanel.showPathErrDlg(validateResultp);

			restoreGeneralPanel.selectBadText(
					restoreGeneralPanel.vhdDiskPath,
					validateResultp, false);

			return;

		}
		
		if (1 == restoreGeneralPanel
				.getRenameType()) {

			String toPath = restoreGeneralPanel.getRestoreToPath();

			// The restore-to path is checked with its second argument true and the other two
			// false.
			int validateResult = restoreGeneralPanel.validatePath(toPath,
					true, false, false);

			if (validateResult != VALID_PATH) {

				restoreGeneralPanel.showPathErrDlg(validateResult);
				// Focus goes to the destination field and the rejected part of its text is
				// selected, so the user can fix it in place.
				restoreGeneralPanel.getRestoreToTF().requestFocus();

				restoreGeneralPanel.selectBadText(
						restoreGeneralPanel.getRestoreToTF(),
						validateResult, false);

				return;

			}

		}
		
		// validate SharePoint redirect options
		if (restoreGeneralPanel.getClientType() == 8
				&& !validateSharepointOptions()) {
			// validateSharepointOptions has already shown its message, so this only stops.
			return;
		}

		/******* Done with PATH verification *************/

		if (restoreGeneralPanel.m_vicepStar){
			try{
				// Every table row whose source contains "vicep*" has its destination checked,
				// treated as a directory when the source ends with the file separator. Any failure
				// reports error 4 and stops.
				for(int i = 0; i < restoreGeneralPanel.getTable_().getRowCount(); i++){
					
					String srcPath = (String)restoreGeneralPanel.getRestoreSelectionsTableModel_().getValueAt(i, 0);
					if (srcPath.indexOf("vicep*")!=-1){
						String destPath = (String)restoreGeneralPanel.getRestoreSelectionsTableModel_().getValueAt(i, 1);
						int validateResult = restoreGeneralPanel.validatePath(destPath, srcPath.endsWith(restoreGeneralPanel.getFileSeparator()), false, true);
						
						if (validateResult != VALID_PATH){
							restoreGeneralPanel.showPathErrDlg(4);
							return;
						}
						
					}
					
				}
			}catch (Exception e){
				
			}
			
			
		}
		
		// Only now, with every check passed, is the result set and the dialog hidden.
		m_result = STARTRESTORE;

		setVisible(false);

	}

	/**
	 * Must be called before any server lookup or Hyper-V validation, since those read jbpConfig_.
	 */
	public void setConfig(JBPConfig jbpConfig) {
		this.jbpConfig_ = jbpConfig;
	}

	public VhdPropertiesDialog  getVhdPropertiesDialog() {
	   return vhdPropertiesDialog;	
	}
	
	/**
	 * Puts the whole general layout into the state its client and restore type need: the second
	 * tab, overwrite, cross-mount, rename, access control, destination radios, VHD options and
	 * path format. Calling it again replaces the second tab rather than adding another.
	 */
	public void setClientAndBackupType(JBPConfig jbpConfig, int restoreType) {

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;

		// The second tab is removed only when exactly two exist; the matching tab, if any, is then
		// added back at index 1.
		if (tabPane.getTabCount() == 2)
			tabPane.removeTabAt(1);

		restoreGeneralPanel.setClientType(jbpConfig.getTypeOfClient());
		restoreGeneralPanel.setRestoreType(restoreType);

		// Client type 25 gets the notes tab. The old selected component is hidden and the new one
		// shown explicitly so only one tab's content is visible.
		if (restoreGeneralPanel.getClientType() == 25) {
			tabPane.addTab(LAB_LOTUS_NOTES, notesPnl);

			Component previous = tabPane.getSelectedComponent();
			if (previous != null)
				previous.setVisible(false);
			tabPane.setSelectedIndex(1);

			Component current = tabPane.getComponentAt(1);
			if (current != null)
				current.setVisible(true);

		} else if (restoreGeneralPanel.getClientType() == 16) {
			// Client type 16 gets the Exchange tab with overwrite disabled.
			tabPane.addTab(LAB_EXCHANGE, exchangePanel);
			tabPane.setSelectedIndex(1);
			restoreGeneralPanel.getOverwriteCB().setEnabled(false);

			if (!m_restoreArgSup.getDoingExchangeMailboxes()
					&& !m_restoreArgSup.isExchangeMailboxSelected()) {

				// In database mode the defaults are roll-forward, commit and mount, and a temp log
				// path of C:\temp if that field is enabled.
				m_rbRollForwardRecovery.setSelected(true);

				if (m_tempLogLocTF.isEnabled())
					m_tempLogLocTF.setText("C:\\temp");
				m_commitCB.setSelected(true);
				m_mountDBCB.setSelected(true);
			}

		} else if (restoreGeneralPanel.getClientType() == 8) {
			// Client type 8 gets the SharePoint tab; overwrite stays editable only for non-V2
			// restores.
			restoreGeneralPanel.getOverwriteCB().setEnabled(!isV2Type);
			tabPane.addTab(LAB_SHAREPOINT, sharePointPanel_);
			tabPane.setSelectedIndex(1);
		} else {
			tabPane.setSelectedIndex(0);
		}

		// No Cross Mounts is disabled for Exchange, SharePoint and
		// restore type 7
		restoreGeneralPanel
				.getNoCrossMountsCB()
				.setEnabled(
						restoreGeneralPanel.getClientType() != 16
								&& restoreGeneralPanel.getClientType() != 8
								&& restoreGeneralPanel.getRestoreType() != 7);

		// Client type 22 switches to rename type 2 and arms the table's popup menu on mouse
		// clicks.
		if (restoreGeneralPanel.getClientType() == 22) {
			restoreGeneralPanel.setRenameType(2);
			restoreGeneralPanel.getPopup().armMouse(
					restoreGeneralPanel.getTable_());
			restoreGeneralPanel.setBMouseArmed(true);
		}
        
		restoreGeneralPanel.getNoCrossMountsCB().setSelected(false);

		// Rows can be selected only for client type 22; it alone can edit individual rows.
		restoreGeneralPanel.getTable_().setRowSelectionAllowed(
				restoreGeneralPanel.getClientType() == 22);

		// For these client types, or restore type 4, overwrite is forced on and only client type
		// 25 may turn it off. Every other case starts with overwrite off.
		if (restoreGeneralPanel.getClientType() == 12
				|| restoreGeneralPanel.getClientType() == 20
				|| restoreGeneralPanel.getClientType() == 19
				|| restoreGeneralPanel.getClientType() == 25
				|| restoreGeneralPanel.getRestoreType() == 4) {

			restoreGeneralPanel.getOverwriteCB().setSelected(true);
			restoreGeneralPanel.getOverwriteCB().setEnabled(
					restoreGeneralPanel.getClientType() == 25);
		} else {
			restoreGeneralPanel.getOverwriteCB().setSelected(false);
		}

		// Hard- and soft-link renaming are offered only for client type 22.
		restoreGeneralPanel.getRenameHardLinksCB().setEnabled(
				restoreGeneralPanel.getClientType() == 22);
		restoreGeneralPanel.getRenameSoftLinksCB().setEnabled(
				restoreGeneralPanel.getClientType() == 22);
        

		// Access control is off unless client type 13 restores from a server as root and the
		// destination is found to be a suitable Windows host.
		boolean noAccessControlAllowed = false;
		if (restoreGeneralPanel.getClientType() == 13
				&& jbpConfig.isAServer()
				&& jbpConfig.isRootUser() // don't bother checking otherwise
		) {

			// look up the host gender delegate once
			if (hostGenderDelegate == null) {
				// The host gender delegate is fetched once and kept for later calls.
				ServerPortal serverPortal = PortalControl.getServerPortal(
 						jbpConfig.getUIArgumentSupplier().getSubject(),
						jbpConfig.getUIArgumentSupplier().getServerName());
				hostGenderDelegate = serverPortal.getHostGenderPortal();
			}

			// Given a known restore destination
			// If it is a cached value, then we will get it quickly:
			if (hostGenderDelegate.isHostGenderCached(jbpConfig.getRestoreTo())) {
				// A cached answer is read directly; a lookup failure is only printed and leaves
				// access control off.
				HostGenderInfo hostGenderInfo = null;
				try {
					hostGenderInfo = hostGenderDelegate.getHostGenderInfo(
							jbpConfig.getRestoreTo(), false);
					noAccessControlAllowed = isNoAccessControlAllowed(
							noAccessControlAllowed, hostGenderInfo);
				} catch (PortalException e) {
					e.printStackTrace();
				}
			} else {

				// An uncached answer is loaded behind a progress message. The worker records
				// failure or interruption, and finished computes the flag only when neither
				// happened.
				class DestinationCheckWorker implements LoadInProgressWorker {

					boolean loadInterrupted = false;

					HostGenderInfo packet = null;

					JBPConfig jbpConfig_ = null;

					boolean noAccessControlAllowed_ = false;

					PortalException PortalException = null;

					public DestinationCheckWorker(JBPConfig jbpConfig) {
						super();
						this.jbpConfig_ = jbpConfig;
					}

					public void loadData(String serverName_notUsed,
							Object object) {
						try {
							packet = ((HostGenderDelegate) object)
									.getHostGenderInfo(jbpConfig_
											.getRestoreTo(), false);
						} catch (PortalException e) {
							Debug.println(
									3,
									e.getLocalizedMessage());
							PortalException = e;
						}
					}

					public void interrupted() {
						loadInterrupted = true;
					}

					public void finished() {
						if (!loadInterrupted && this.PortalException == null) {
							this.noAccessControlAllowed_ = isNoAccessControlAllowed(
									this.noAccessControlAllowed_, packet);

						}
					}
				}

				DestinationCheckWorker worker = new DestinationCheckWorker(
						jbpConfig);
				LoadInProgressMessage loadPending = new LoadInProgressMessage(
						Util.getFrame(this), true, true);
				// The worker's flag is read right after startLoad returns and stays false if the
				// load failed or was interrupted.
				loadPending.startLoad(jbpConfig.getServerName(),
						hostGenderDelegate,
						worker);
                
				noAccessControlAllowed = worker.noAccessControlAllowed_;
			}
		}
		restoreGeneralPanel.getAccessControlCB().setEnabled(
				noAccessControlAllowed);

		// Client type 22 starts with per-file alternate destinations; all others restore to the
		// same directory.
		if (restoreGeneralPanel.getClientType() == 22) {

			restoreGeneralPanel.getAltDirFileRB().setSelected(true);

		} else {
			restoreGeneralPanel.getSameDirFileRB().setSelected(true);
		}

		// The alternate-directory choice is withdrawn for client type 3 and restore types 7 and 4;
		// per-file alternates only for restore type 7.
		restoreGeneralPanel
				.getAltDirRB()
				.setEnabled(
						restoreGeneralPanel.getClientType() != 3
								&& restoreGeneralPanel.getRestoreType() != 7
								&& restoreGeneralPanel.getRestoreType() != 4);
		restoreGeneralPanel.getAltDirFileRB().setEnabled(
				restoreGeneralPanel.getRestoreType() != 7);

		if(restoreGeneralPanel.getRestoreType() == 7) {
			restoreGeneralPanel.disableVhdOptions();
		}
		
		// Restore type 1 with client type 40 also has its VHD options disabled.
		if(restoreGeneralPanel.getRestoreType() == 1&&restoreGeneralPanel.getClientType()==40){
			restoreGeneralPanel.disableVhdOptions();
		}
		
		
		// client types using the PC path format
		restoreGeneralPanel.m_PCFormat =
				restoreGeneralPanel.getClientType() == 16
						|| restoreGeneralPanel.getClientType() == 13 
						|| restoreGeneralPanel.getClientType() == 10 
						|| restoreGeneralPanel.getClientType() == 14 
						|| restoreGeneralPanel.getClientType() == 8
						|| (restoreGeneralPanel.getClientType() == 25 && 
								restoreGeneralPanel.isBOnAPC());

		// The job priority control is disabled after setup.
		restoreGeneralPanel.setJobPriorityState(false); // disable the
														// job priority state

	}

	/**
	 * The incoming flag is not read. The result is true only for a Windows host whose platform
	 * string contains none of "95", "98" or "Me".
	 */
	private boolean isNoAccessControlAllowed(boolean noAccessControlAllowed,
			HostGenderInfo hostGenderInfo) {
		noAccessControlAllowed = hostGenderInfo.isWindows()
				&& hostGenderInfo.getPlatform().indexOf("95") < 0
				&& hostGenderInfo.getPlatform().indexOf("98") < 0
				&& hostGenderInfo.getPlatform().indexOf("Me") < 0;
		return noAccessControlAllowed;
	}

	// Listener for the commit checkbox

	class ExchangeItem implements ItemListener {

		/**
		 * Without VSS, mount is enabled only while commit is on and is cleared when commit is
		 * cleared. With VSS the mount selection simply follows commit.
		 */
		public void itemStateChanged(ItemEvent event) {

			Object object = event.getSource();

			if (object == m_commitCB) {

				boolean tf = m_commitCB.isSelected();

				if (!isVSSDatabase()) {
					m_mountDBCB.setEnabled(tf);

					if (!tf)
						m_mountDBCB.setSelected(false);
				} else {
					m_mountDBCB.setSelected(tf);
				}

			}
		}
	}
    
	/**
	 * For client type 16 this does not read the overwrite checkbox. In database mode it reports
	 * point-in-time recovery; in mailbox mode it reports true unless "do not restore" is chosen.
	 */
	public boolean getOverwriteState() {
        
		boolean bVal = false;
		
		if (restoreGeneralPanel.getClientType() == 16) {

			if (!m_restoreArgSup.getDoingExchangeMailboxes()
					&& !m_restoreArgSup.isExchangeMailboxSelected()) {

				bVal = this.m_rbPITRecovery.isSelected();

			} else {

				bVal = !m_rbDoNotRestoreCopies.isSelected();

			}

		} else {
			bVal = restoreGeneralPanel.getOverwriteCB().isSelected();
		}

		return bVal;
	}
	
	public boolean getReconnectServersState() {
		return reconnectServersCB_.isSelected();
	}
	
	public boolean getRedirectSiteState() {
		return redirectSiteCB_.isSelected();
	}	
	
	/**
	 * Returns the trimmed portal field text.
	 */
	public String getSharePointRestorePortal() {
		return restorePortalTF_.getText().trim(); // Returning trimed text.
	}
	
	public int getResult() {
		return m_result;
	}

	/**
	 * Returns the notes options only for client type 25 and null for every other type.
	 */
	public String[] getLotusNotesOptions() {
		if(restoreGeneralPanel.getClientType() == 25)
			return notesPnl.getLotusNotesOptions();
		else
			return null;
	}

    /**
     * Returns {"XCH_RSG=1"} only for client type 16 with restore type 1 when the RSG checkbox is
     * both enabled and selected, and null in every other case.
     */
    public String[] getExchange2007Options() {
        String[] retVal = null;
    	if (restoreGeneralPanel.getClientType() == 16
                && restoreGeneralPanel.getRestoreType() == 1) {
            String[] temp = new String[1];
            int index = 0;

            if (restoreGeneralPanel.getRsgCB().isEnabled()) {
    			if (restoreGeneralPanel.getRsgCB().isSelected())
                temp[index++] = "XCH_RSG=1";
            }
            if(index > 0) {
                retVal = new String[index];
                System.arraycopy(temp, 0, retVal, 0, index);
            }
        }
        return retVal;
    }
	
	/**
	 * Only client type 16 gets a non-empty string. With commit and mount on, dismount off, an
	 * empty temp path and no alternate directory the result is ` -cm -md -BR ""`.
	 */
	public String getExchangeOptions() {

		// Builds the extra options string for Exchange:
		// [-td "temp log location"] [-dd] [-cm [-md]] -BR "alternate location"

		if (restoreGeneralPanel.getClientType() != 16)
			return "";

		StringBuffer sBuf = new StringBuffer(128);

		// database options
		if (!m_restoreArgSup.getDoingExchangeMailboxes()
				&& !m_restoreArgSup.isExchangeMailboxSelected()) {
			// Add -td option if the temp log location is enabled
			if (m_tempLogLocTF.isEnabled()) {
				// Blank temp paths are skipped. Others are sent, quoted, after a Unix-form and
				// PC-form round trip.
				String tempPath = m_tempLogLocTF.getText().trim();

				if (tempPath.length() > 0) {
					// Convert temp log path to Client Settings file format
					tempPath = FileUtil.getPCPath(FileUtil.getUnixPath(tempPath));
					sBuf.append(" -td \"");
					sBuf.append(tempPath);
					sBuf.append("\"");
				}
			}

			if (m_dismountDB.isSelected()) {
				sBuf.append(" -dd");
			}

			if (m_commitCB.isSelected()) {
				// -md is added only together with -cm, matching the rule that mount depends on
				// commit.
				sBuf.append(" -cm");

				if (m_mountDBCB.isSelected())
					sBuf.append(" -md");
			}
		}

		// alternate location (-BR)
		sBuf.append(" -BR \"");
		
		// -BR is always present. It carries the alternate destination, with a file separator added
		// at the end, or stays empty quotes when the alternate directory is not chosen.
		if (restoreGeneralPanel.getAltDirRB().isSelected()) {
			String toPath = restoreGeneralPanel.getRestoreToPath();

			// Convert alternate location paths to Client Settings file is PC
			if (restoreGeneralPanel.m_PCFormat) {

				if (restoreGeneralPanel.getClientType() == 16) {

					// keep the colons in the Exchange names
					boolean bIgnorecolons = true;
					// Colons are kept during conversion, then stripped from the four standard
					// container names, so "/Microsoft Information Store:/" becomes "/Microsoft
					// Information Store/".
					toPath = FileUtil.getUnixPath(toPath, bIgnorecolons);

					// strip the colons from the Exchange standard names

					String[] regex = { "/Microsoft Information Store:/",
							"/Microsoft Exchange Database Availability Groups:/",
							"/Microsoft Exchange Directory:/",
							"/Microsoft Exchange Public Folders:/" };
					String[] replacewith = { "/Microsoft Information Store/",
							"/Microsoft Exchange Database Availability Groups/",
							"/Microsoft Exchange Directory/",
							"/Microsoft Exchange Public Folders/" };

					for (int i = 0; i < regex.length; i++) {
						toPath = toPath.replace(regex[i], replacewith[i]);
					}
				} else {
					// Other PC-format clients get the plain Unix-form conversion.
					toPath = FileUtil.getUnixPath(toPath);
				}
			}

			// Add file separator to end of path if it's not there.
			if (!toPath.endsWith(restoreGeneralPanel.getFileSeparator()))
				toPath = toPath + restoreGeneralPanel.getFileSeparator();
			sBuf.append(toPath);
		}

		sBuf.append("\"");

		return sBuf.toString();
	}

	/**
	 * update checkboxes for exchange options
	 * 
	 * @param selectedObjects
	 */
	public void enableExchangeOptions(Vector selectedObjects, boolean enableRSG) {
	
		// VSS detection and the database panel state apply only to client type 16 outside mailbox
		// mode.
		if (restoreGeneralPanel.getClientType() == 16
				&& !m_restoreArgSup.getDoingExchangeMailboxes()
				&& !m_restoreArgSup.isExchangeMailboxSelected()) {

			determineIfVSSBackup(selectedObjects);

			// Enable/Disable DB options panel
			enableExchange2KPanel(m_restoreArgSup.getDoingExchange2K());
		}

		// RSG is allowed only when the caller permits it and the last VSS check found a snapshot
		// backup; for other client types the flag keeps its previous value, false at first.
		restoreGeneralPanel.getRsgCB().setEnabled(enableRSG && m_bSnapTimeSelected);
	}

	/**
	 * enables/disables exchange2k panel depending on the status of the key
	 * 
	 * @param tf
	 */
	private void enableExchange2KPanel(boolean tf) {

		// The key state drives commit's selection and enablement together. For VSS databases mount
		// and the temp log controls are always disabled; otherwise they follow the key.
		m_commitCB.setSelected(tf);
		m_commitCB.setEnabled(tf);

		if (isVSSDatabase()) {
			// mountDB is disabled for VSS
			m_mountDBCB.setEnabled(false);
			m_tempLogLocLB.setEnabled(false);
			m_tempLogLocTF.setEnabled(false);
			m_mountDBCB.setEnabled(false);
		} else {
			m_mountDBCB.setSelected(tf);
			m_mountDBCB.setEnabled(tf);
			m_tempLogLocLB.setEnabled(tf);
			m_tempLogLocTF.setEnabled(tf);
		}

	}

	/**
	 * determines if the database is a VSS backup
	 * 
	 * @param restoreInfoObjs
	 */
	private void determineIfVSSBackup(Vector restoreInfoObjs) {

		// A null vector leaves both VSS flags as they were.
		if (restoreInfoObjs == null)
			return;

		// use the first directory or Exchange object for the lookup
		RestoreInfoObject restoreObj = null;

		// The first directory, Exchange directory or Exchange message object is used; its policy
		// and dates go into the VSS query.
		for (int i = 0; i < restoreInfoObjs.size(); i++) {
			if ((restoreInfoObjs.get(i) instanceof RestoreDirectoryObject)
					|| (restoreInfoObjs.get(i) instanceof ExchangeDirectoryObject)
					|| (restoreInfoObjs.get(i) instanceof ExchangeMessageObject)) {
				restoreObj = (RestoreInfoObject) restoreInfoObjs.get(i);

				break;
			}
		}

		try {
			if (barDelegate == null)
				barDelegate = PortalControl.getServerPortal(
						jbpConfig_.getUIArgumentSupplier()).getBARDelegate();

			// m_bSnapTimeSelected is set to the same value as the VSS result.
			m_bExchangeDBVSSBackup = barDelegate.isVssBackup(restoreObj.m_policy,
					restoreObj.m_startDate, restoreObj.m_endDate, jbpConfig_
							.getServerName(), jbpConfig_.getClient());
            
			if (m_bExchangeDBVSSBackup != true) {

				m_bSnapTimeSelected = false;

			} else {

				m_bSnapTimeSelected = true;

			}

		} catch (BARPortalException pe) {

			// A BAR portal failure is shown to the user, while other portal failures are only
			// logged; either way both flags keep their previous values.
			AttentionDialog restoreErrDlg = new AttentionDialog(Util
					.getFrame((RestorePanel) m_restoreArgSup.getPanel()), pe
					.getMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);

		} catch (PortalException e) {
			Debug.println(
					4,
					"RestoreDialog->determineIfVSSBackup(): portal Exception");
			e.printStackTrace();
		}
	}

    /**
     * Returns the SharePoint options for SharePoint clients, the Exchange
     * options otherwise.
     */
	public String getExtraOptions() {
	    // Client type 8 gets the SharePoint string; everything else goes to getExchangeOptions,
	    // which returns an empty string unless the client type is 16.
	    if(restoreGeneralPanel.getClientType() == 8)
	        return getSharePointOptions();
	    else
	        return getExchangeOptions();
	}

	/**
	 * returns if database selected backed up using VSS
	 * 
	 * @return
	 */
	private boolean isVSSDatabase() {
		return m_bExchangeDBVSSBackup;
	}

    /**
     * Builds the SharePoint extra options string.
     * 
     * @return the SharePoint options, or an empty string if none apply
     */
    public String getSharePointOptions() {

        // Each option is prefixed with a space. With DB-online checked and redirect to portal "p"
        // on server "s" the result is ` -md -BR "p" -spsredir_server "s"`.
        StringBuffer retVal = new StringBuffer();
        if(restoreGeneralPanel.getClientType() == 8) {
            ArrayList temp = new ArrayList();

            int index = 0;
            if(sharePointPanel_.isRestoredDBOnlineCheckbox())
            	temp.add(SP_RECONNECT_SERVERS_OPTION);

            if(sharePointPanel_.isRedirectChecked()) {
            	String restorePortalText = sharePointPanel_.getRestorePortal();
            	restorePortalText = restorePortalText == null ? "" : restorePortalText.trim();

            	String spsWebServerText = sharePointPanel_.getWebServer();
            	spsWebServerText = spsWebServerText == null ? "" : spsWebServerText.trim();

            	// Redirect adds its two options only when both values are non-blank; otherwise
            	// only a debug line is written and the options are left out.
            	if(restorePortalText.length() > 0 && spsWebServerText.length() > 0) {
            		temp.add(SP_REDIRECT_SITE_OPTION + " \"" + restorePortalText + "\"");
                    temp.add(SP_REDIRECT_SERVER_OPTION + " \"" + spsWebServerText + "\"");
            	} else {
            		Debug.println(-1, "Portal must be specified when \"Redirect SharePoint Portal\" is selected.");
            	}
            }
                        
            Iterator i = temp.iterator();
            while(i.hasNext()) {
                retVal.append(" " + i.next().toString());
            }
            
        }
        
        return retVal.toString();

    }

	/**
	 * enables/disables sharepoint panel options in the restore dialog
	 * 
	 * @param tf
	 */
	public void enableSharePoint2003Panel(boolean tf) {
		// Switches the four SharePoint 2003 redirect controls together.
		reconnectServersCB_.setEnabled(tf);
		redirectSiteCB_.setEnabled(tf);
		restorePortalLB_.setEnabled(tf);
		restorePortalTF_.setEnabled(tf);
	}
	
	public String getSharePointPortal() {
		return sharePointPortal_;
	}
	
	public void setSharePointPortal(String portalName) {
		sharePointPortal_ = portalName;
	}
	
	public int getJobPriority() { 
		// VM dialogs read priority from the VM panel and all others from the general panel.
		if (this.doingVMRestore == true) {
			return vmPanel.getVMJobPriority();
		} else {
			return restoreGeneralPanel.getJobPriority();
        }
    }
	
	public RestoreSharepointDlgPanel getSharePointPanel_() {
	    return sharePointPanel_;
	}
	
	public boolean isV2Type() {
		return isV2Type;
	}
	
	public void setV2Type(boolean isV2Type) {
		this.isV2Type = isV2Type;
	}
	
	/**
	 * The VM accessors below all forward to vmPanel and apply only to dialogs built for a VM
	 * restore.
	 */
	public void setMountPoint(String mountPoint) {
		 vmPanel.setMountPoint(mountPoint);
	}

	public void setVMServerComboContent(Vector items) {
		// call vm specific mthod
         vmPanel.setVMServerComboContents(items);
	}
	
	public void setProxyServerComboContent(Vector items) {
		// call vm specific mthod
         vmPanel.setProxyServerComboContents(items);
	}
	
	public String getSelectedVMServer() {
        return vmPanel.getSelectedVMServer();
	}
	
	public String getSelectedProxyServer() {
        return vmPanel.getSelectedProxyServer();
    }

	public String getMountPoint() {
        return vmPanel.getMountPoint();
    }
	
	public boolean isRestoreFullVMSelected() {
        return vmPanel.isRestoreFullVMSelected();
    }
	
	public boolean isUniversalUniqueIdentifierSelected() {
        return vmPanel.isUniversalUniqueIdentifierSelected();
    }
	
	public boolean isInstanceUuidSelected() {
        return vmPanel.isInstanceUuidSelected();
    }
	
	public String getVMSelectedMediaServer() {
        return vmPanel.getSelectedMediaServer();
	}
	
    // For vSphere Restore operation to determine if VM type is vSphere by using its VMSnapshotMethod value;
	public boolean isVsphereTypeBackup() {
		boolean isVsphereTypeBackup = false;
		// The backup counts as vSphere only when the snapshot method fetched with the server data
		// equals "VixAPI", ignoring case; before that fetch it is false.
		if (vmSnapshotMethod != null && vmSnapshotMethod.equalsIgnoreCase("VixAPI")) {
			isVsphereTypeBackup = true;

		}
		return isVsphereTypeBackup;
	}


	/**
	 * Filled by parseAndFillServerCombos and null until VM server data has arrived.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo;


	public  VsphereRestoreWizardInfo getVsphereRestoreWizardInfo() {
		return vSphereRestoreWizardInfo;
	}

	public boolean isNetworkInterfaceSelected() {
        return vmPanel.isNetwrokInterfaceSelected();
	}

	public boolean isBackingDeviceSelected() {
        return vmPanel.isBackingDeviceSelected();
	}

	public boolean isTagMetadataSelected() {
		return vmPanel.isTagMetadataSelected();
	}

	public boolean isRestoreVMFilesSelected() {
		return vmPanel.isRestoreVMFilesSelected();
	}

	public boolean isreplaceVMSelected() {
		return vmPanel.isreplaceVMSelected();
	}

	public boolean isDoNotReplaceVMSelected() {
		return vmPanel.isDoNotReplaceVMSelected();
	}

	private long getStartDate() {	
		// Both dates come from the first restore object, so rios must hold at least one
		// RestoreInfoObject before a server lookup.
		long startDate = ((RestoreInfoObject)rios.get(0)).m_startDate;
		Debug.println(this.getClass().getName() + "->getStartDate(): StartDate = " + startDate);
		return startDate;
	}

	private long getEndDate() {
		long endDate = ((RestoreInfoObject)rios.get(0)).m_endDate;
		Debug.println(this.getClass().getName() + "->getEndDate(): EndDate = " + endDate);
		return endDate;

	}
	
	/**
	 * This method will fill the Server combos; 
	 * Proxy and VMServer.
	 * param vmServerData
	 */
	private void parseAndFillServerCombos(VMServerData vmServerData) {

		// A new wizard info object is built from each fetch. Its default server and proxy are the
		// first entries of the fetched lists, so both lists must be non-empty.
		vSphereRestoreWizardInfo = new VsphereRestoreWizardInfo();
		vSphereRestoreWizardInfo.setVmServer(vmServerData.getVmServers().get(0).toString());
		vSphereRestoreWizardInfo.setVmProxy(vmServerData.getProxyServers().get(0).toString());
		vSphereRestoreWizardInfo.setVirtualMachine(vmServerData.getVMDisplayName());
		vSphereRestoreWizardInfo.setBackedupNetworkList(vmServerData.getBackedupNetworkList());
		vSphereRestoreWizardInfo.setEsxServer(vmServerData.getEsxServer());
		vSphereRestoreWizardInfo.setBiosUUID(vmServerData.getBiosUUID());
		vSphereRestoreWizardInfo.setInstanceUUID(vmServerData.getInstanceUUID());

		vSphereRestoreWizardInfo.setDataStore(vmServerData.getDatastore());
		vSphereRestoreWizardInfo.setDataCentre(vmServerData.getDatacenter());
		vSphereRestoreWizardInfo.setFolder(vmServerData.getFolder());
		vSphereRestoreWizardInfo.setResourcePool(vmServerData.getResourcePool());
		vSphereRestoreWizardInfo.setBackupReference(vmServerData.getBackupReference());
		vSphereRestoreWizardInfo.setVirtualMachineHostName(vmServerData.getVMHostname());
		vSphereRestoreWizardInfo.setVmServerType(vmServerData.getVmServerType());
		vSphereRestoreWizardInfo.setDefaultBackupTransportType(vmServerData.getDefaultBackupTransportType());
		vSphereRestoreWizardInfo.setDnsName(vmServerData.getDnsName());
		vSphereRestoreWizardInfo.setCluster(vmServerData.getCluster());
		vSphereRestoreWizardInfo.setTemplate(vmServerData.getTemplate());
		vSphereRestoreWizardInfo.setVApp(vmServerData.getVApp());
		//backed up disk options.
		vSphereRestoreWizardInfo.setIndependentDisksSkipped(vmServerData.isIndependentSkipped());
		vSphereRestoreWizardInfo.setRdmDisksSkipped(vmServerData.isRdmSkipped());
		vSphereRestoreWizardInfo.setBootDisksSkipped(vmServerData.isBootDisksSkipped());
		vSphereRestoreWizardInfo.setDataDisksSkipped(vmServerData.isDataDisksSkipped());
		vSphereRestoreWizardInfo.setVMVersion(vmServerData.getVMVersion());
		//vCloud specific
		vSphereRestoreWizardInfo.setVCloudServer(vmServerData.getVCloudServer());
		vSphereRestoreWizardInfo.setVCloudOrganization(vmServerData.getVCloudOrganization());
		vSphereRestoreWizardInfo.setVCloudVApp(vmServerData.getVCloudVApp());
		vSphereRestoreWizardInfo.setVCloudOrgVDC(vmServerData.getVCloudOrgVDC());
		vSphereRestoreWizardInfo.setVCloudVMName(vmServerData.getVCloudVMName());
		vSphereRestoreWizardInfo.setVCloudVAppStatus(vmServerData.getVCloudVAppStatus());
		vSphereRestoreWizardInfo.setVCloudCatalog(vmServerData.getVCloudCatalog());
		// A non-null catalog also marks the vApp as existing in the catalog as a template.
		if (vmServerData.getVCloudCatalog() != null) {
			vSphereRestoreWizardInfo.setVAppExistsInCatalogAsTemplate(true);
		}
		vSphereRestoreWizardInfo.setVCloudvAppVMCount(vmServerData.getVCloudvAppVMCount());
		vSphereRestoreWizardInfo.setOthervAppVMs(vmServerData.getOthervAppVMs());

		// The snapshot method and mount string are kept for isVsphereTypeBackup and the mount
		// accessors, then the combos and mount point are filled from the same data.
		vmSnapshotMethod = vmServerData.getVMSnapshotMethod();
        vmMountServerString = vmServerData.getVmMountServerString();
		setVMServerComboContent(vmServerData.getVmServers());
		setProxyServerComboContent(vmServerData.getProxyServers());
		setMountPoint(vmServerData.getVmMountServerString());
	}


	public Vector getRios() {
		return rios;
	}


	public void setRios(Vector rios) {
		this.rios = rios;
	}


    public String getVmMountServerString() {
		return vmMountServerString;
	}

	public void setVmMountServerString(String vmMountServerString) {
		this.vmMountServerString = vmMountServerString;
	}
	
	/*
	 * Shows the Job Priority setting only if the client release is compatible with 6.5.2.
	 */
	public void setJobPriorityVisibility(){		
        // The Job Priority setting is shown only when the client release is compatible with 6.5.2.
        boolean visible = HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.2");
        
        restoreGeneralPanel.setJobPriorityVisibility(visible);
    }
	
	
	public void updateHyperVDestination(AltPaths[] altPath) {
		hypervmPanel.updateDestination(altPath);
	}

	/**
	 * With no selection every restore object is returned in order; otherwise the objects at the
	 * selected indices, in selection order. With indices {2, 0}, elements 2 and 0 are returned.
	 */
	private Vector getSelectedHyperVFileList() {
		
		String basePath = "";

		// use the selected rows, or all objects if none are selected
		int length = 0;
		int[] selectedIndices = getHyperVSelectedIndices();
		if (selectedIndices != null) {
			length = selectedIndices.length;
		} else {
			length = rios.size();
		}

		// loop through every object
		Vector fileList = new Vector();

		for (int i = 0; i < length; i++) {
			RestoreInfoObject RIO = null;

			if (selectedIndices != null)
				RIO = (RestoreInfoObject) rios.elementAt(selectedIndices[i]);
			else
				RIO = (RestoreInfoObject) rios.elementAt(i);

			fileList.add(RIO);
						
		}
		
		return fileList;
	}
	
	/**
	 * Returns null for an empty path. Otherwise each "/" becomes one backslash and each backslash
	 * becomes two, so "/x\y" becomes "\x\\y".
	 */
	private String toPCPath(String inputPath)
	{
		if(inputPath.length()>0)
		{
			StringBuffer strBuf = new StringBuffer(256);
			// The delimiters are returned as tokens, so every separator is seen and converted on
			// its own.
			StringTokenizer st = new StringTokenizer(inputPath, "/\\", true);
			while(st.hasMoreTokens())
			{
				String token = st.nextToken();
				if(token.equals("/"))
					strBuf.append("\\");
				else if(token.equals("\\"))
					strBuf.append("\\\\");
				else
					strBuf.append(token);				
			}
			return strBuf.toString();
		}
		else
			return null;
	}
	
}
