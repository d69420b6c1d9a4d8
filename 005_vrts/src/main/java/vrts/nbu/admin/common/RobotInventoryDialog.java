/*
 * Shows a dialog where the user picks a robot and one of four inventory operations, starts or
 * stops it, and reads report text in a results panel. The constructor builds the layout.
 * initialize must then supply the EMM server, hosts, robot and barcode data before the dialog is
 * used. It also replays a robot selection so the Start button and the inport checkbox match the
 * chosen robot. Start, Stop and Close print a header or toggle buttons, then fire "start", "stop"
 * or "close" action events through the base class. Report text arrives through the SRTListener
 * callbacks. Advanced options live in a lazily built AdvancedRobotInvDialog that many getters
 * delegate to.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IRobotInventoryPortal;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.SRTListener;
import vrts.shared.admin.UpdateOptions;
import vrts.shared.server.ServerRequestThread;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * One instance serves as the listener for its own buttons, the operation radio buttons, the report
 * thread and the robot selection panel, so every callback below runs against the same shared
 * fields.
 */
final class RobotInventoryDialog extends CommonBaseDialog
	implements ActionListener, ItemListener, LocalizedConstants, SRTListener,
		MediaManagerConstants,
		RobotSelectionListener, vrts.nbu.admin.LocalizedConstants
{
	private JPanel				emmServerPanel_;    // the EMM server panel
	/**
	 * Shows the EMM server hostname that initialize sets. It starts as a run of spaces so the
	 * bevelled label has some width before a name arrives.
	 */
	private JLabel				emmServerLabel_;

	/**
	 * Owns the robot list. Most methods ask it for the current robot instead of caching one here.
	 */
	private RobotSelectionPanel		robotSelectionPanel_;
	private RobotInventoryPanel		inventoryPanel_;

	private CommonImageButton		closeButton_; 

	/**
	 * The four operation buttons share checkboxGroup_. Their action commands are the operation
	 * strings that itemStateChanged, startButton_clicked and getSelectedInventory compare against.
	 */
	private MultilineRadioButton		showCheckbox_;   
	private MultilineRadioButton		compareCheckbox_;
	private MultilineRadioButton		previewCheckbox_;
	private MultilineRadioButton		performCheckbox_;

	/**
	 * Enabled only for preview or perform operations on a robot that isEmptyInportRobot accepts.
	 * getUpdateOptions reads its state only while it is enabled.
	 */
	private JCheckBox			emptyInportCheckbox_;

	private	ButtonGroup			checkboxGroup_;

	private CommonImageButton		advOptionsButton_;  // Advanced Options button
    	/**
    	 * Stays null until createAdvancedOptionsDialog builds it, then is reused for the life of
    	 * this dialog.
    	 */
    	private AdvancedRobotInvDialog	        advOptionsDialog_		= null;

	/**
	 * Set by initialize. A null value means the dialog has been told to release its references.
	 */
	private MediaManagerInfo		mediaManager_			= null;

    	/**
    	 * These four fields are stored by initialize only so they can be passed to the advanced
    	 * options dialog when it is first built.
    	 */
    	HostInfo[]				hostInfo_;
    	BarcodeRuleInfo[]			barcodeRuleInfo_;
    	String[][]				barcodeChars_;
	IRobotInventoryPortal			robotInventoryDelegate_;
	ServerDelegate				serverPortal_;

 	/**
 	 * Separator written at the top and bottom of each operation header, and once more by Done
 	 * after the report text.
 	 */
 	private String				BORDER_ = "--------------------------------------------------------------------\n";

	private ActionListener actionListener_ = null;

       private DeviceMgmtInf deviceMgmtInf_ = null;

	//
	//  Constructors
	//
	public RobotInventoryDialog(DeviceMgmtInf deviceMgmtInf, Frame parent,
		ServerDelegate serverPortal, ActionListener al)
	{
		// The action listener goes to the base class, which fireActionPerformed presumably uses.
		// It is also kept here so the advanced options dialog can be given the same listener.
		super(parent, DG_ROBOT_INVENTORY, false, al);

		frame_		= parent;
		serverPortal_	= serverPortal;

		actionListener_ = al;
               deviceMgmtInf_ = deviceMgmtInf;
		// Construct the dialog:
		//
		final int		preferredWidth		= 680;
		final int		preferredHeight		= 680;

		// Adds the window insets so the area inside the frame decorations is about 680 by 680
		// pixels.
		setSize(getInsets().left + getInsets().right + preferredWidth,
			getInsets().top + getInsets().bottom + preferredHeight);

		// Construct the panel
		//
        JPanel outerPanel = new JPanel(new BorderLayout(0, 8));
		outerPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

		// createMainPanel must run before setDefaultButton, because it is what creates
		// closeButton_.
		outerPanel.add(createMainPanel(), BorderLayout.CENTER);

		// Set default button
		//
		setDefaultButton(closeButton_);

		setContentPane(outerPanel);
	}

	//
	//  Creates the main panel for this dialog.
	//
	private Component createMainPanel()
	{
		// Instantiate components:
		//
		robotSelectionPanel_	= new RobotSelectionPanel(serverPortal_, true);
		inventoryPanel_		= new RobotInventoryPanel();

		advOptionsButton_	= new CommonImageButton(BTe_Adv_Options);
		advOptionsButton_.setActionCommand("adv-options");
		// Starts disabled because Show is the default operation. itemStateChanged enables it only
		// for the preview and perform operations.
		advOptionsButton_.setEnabled(false);	

		closeButton_		= new CommonImageButton(BT_Close);	
		closeButton_.setActionCommand("close");
		helpButton_		= new CommonImageButton(BT_Help);
		helpButton_.setActionCommand("help");
		
		// Construct bottom buttons.
		//
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 8));
		buttonPanel.add(closeButton_);
		buttonPanel.add(helpButton_);

		// Create panel to display EMM server name
		//
		emmServerPanel_ = createEMMServerPanel();
		
		// Create panel for operations
		//
		JPanel operationsPanel = createInventoryOperationsPanel();
		
		// Create the center panel, using a BorderLayout:
		//
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());

		centerPanel.add(robotSelectionPanel_, BorderLayout.CENTER);
		// Places the operation choices to the right of the robot list, which takes the remaining
		// width.
		centerPanel.add(operationsPanel, BorderLayout.EAST);			

		// Construct the container for all three panels.
		//
		JPanel mainPanel1 = new JPanel();
		mainPanel1.setLayout(new BorderLayout());
		
 		
		JPanel mainpanel = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		mainpanel.setLayout(gridbag);
		GridBagConstraints gc = new GridBagConstraints();
		// Every component gets REMAINDER, so the EMM panel, the robot and operation row, and the
		// results panel stack in one column.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets(8, 8, 0, 8);
		gc.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(emmServerPanel_, gc);
		mainpanel.add(emmServerPanel_);
		
		gridbag.setConstraints(centerPanel, gc);
		mainpanel.add(centerPanel);
		
		gc.insets = new Insets(0, 8, 0, 8);
		// Only the results panel gets weights, so it alone grows when the dialog is resized.
		gc.weighty = 1.0;
		gc.weightx = 1.0;  
		gridbag.setConstraints(inventoryPanel_, gc);
		mainpanel.add(inventoryPanel_);
		

		setLayout(new BorderLayout(0,0));
		
		
		mainPanel1.add(mainpanel, BorderLayout.CENTER);
		mainPanel1.add(buttonPanel, BorderLayout.SOUTH);

		// Add listeners
		//
		robotSelectionPanel_.addRobotSelectionListener(this);

		helpButton_.addActionListener(this);
		closeButton_.addActionListener(this);

		advOptionsButton_.addActionListener(this);

		// The start and stop buttons belong to the results panel. actionPerformed routes them only
		// if their action commands are "start" and "stop".
		inventoryPanel_.startButton_.addActionListener(this);
		inventoryPanel_.stopButton_.addActionListener(this);

		// itemStateChanged ignores whether the event is a select or a deselect. It relies on the
		// newly selected button's event coming last, which is the order a ButtonGroup produces
		// when selection moves.
		showCheckbox_.addItemListener(this);
		compareCheckbox_.addItemListener(this);
		previewCheckbox_.addItemListener(this);
		performCheckbox_.addItemListener(this);

		return mainPanel1;
	} 
	
	//
	// Create panel to display the EMM server name
	//
	private JPanel createEMMServerPanel()
	{
		JPanel emmServerPanel = new JPanel();
		emmServerPanel.setBorder(new CompoundBorder(new EtchedBorder(),
			new EmptyBorder(2, 2, 2, 2)));
		JLabel emmLabel = new JLabel(LBc_EMM_Server);

		LightImageCanvas iconCanvas = new LightImageCanvas(
			SharedUtil.getImage(URL_GFs_MediaMgr_Connected),
			emmServerPanel);

		// Blank placeholder text; initialize replaces it with the real hostname.
		emmServerLabel_ = new JLabel("       ");
		emmServerLabel_.setBorder(new CompoundBorder(new BevelBorder(
			BevelBorder.LOWERED), new EmptyBorder(1, 1, 1, 1)));
		
		emmServerPanel.setLayout(new GridBagLayout());
		GUIHelper.addTo(emmServerPanel, iconCanvas, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0, 0, 1, 1);
		GUIHelper.addTo(emmServerPanel, emmLabel, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0, 0, 1, 1);
		// The hostname label is the only part that stretches, taking the rest of the row after the
		// icon and caption.
		GUIHelper.addTo(emmServerPanel, emmServerLabel_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0, GridBagConstraints.REMAINDER, 1);

		return emmServerPanel;
	}
	
	//
	// Creates the panel for inventory operations.
	//
	private JPanel createInventoryOperationsPanel()
	{
		// Instantiate your components:
		//
		JPanel panel = new JPanel();

		// The array exists only so the four buttons can be added in a loop in display order: show,
		// compare, preview, update.
		MultilineRadioButton[] radioButtons = new MultilineRadioButton[4];

		panel.setBorder(new TitledBorder(new EtchedBorder(), LB_Inventory_operation));

		showCheckbox_ = new MultilineRadioButton(LB_Show_contents, 400, true);
		
		compareCheckbox_ = new MultilineRadioButton(
			LB_Compare_contents_with_volume_configuration, 400, false);
		previewCheckbox_ = new MultilineRadioButton(
			LB_Preview_volume_configuration_changes, 400, false);
		performCheckbox_ = new MultilineRadioButton(
			LB_Update_volume_configuration, 400, false);

		checkboxGroup_ = new ButtonGroup();
		checkboxGroup_.add(showCheckbox_);
		checkboxGroup_.add(compareCheckbox_);
		checkboxGroup_.add(previewCheckbox_);
		checkboxGroup_.add(performCheckbox_);

		// These command strings are the operation identifiers used throughout the dialog. Renaming
		// one means changing every equals() check that tests it.
		showCheckbox_.setActionCommand("show-robot-contents");
		compareCheckbox_.setActionCommand("compare-robot-contents");
		previewCheckbox_.setActionCommand("preview-robot-update");
		performCheckbox_.setActionCommand("perform-robot-update");
		emptyInportCheckbox_	= new JCheckBox(LB_Empty_inport_prior_to_update, false);
		
		panel.setLayout(new GridBagLayout());
		radioButtons[0] = showCheckbox_;
		radioButtons[1] = compareCheckbox_;
		radioButtons[2] = previewCheckbox_;
		radioButtons[3] = performCheckbox_;
		for (int i=0;i<4;i++)
			GUIHelper.addTo(panel, radioButtons[i], GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0, 
				GridBagConstraints.REMAINDER, 1);
		GUIHelper.addTo(panel, advOptionsButton_, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0.0, 1, 
			GridBagConstraints.REMAINDER, 1);
		GUIHelper.addTo(panel, emptyInportCheckbox_, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0.0, 1, 
			GridBagConstraints.REMAINDER, 1);

		return panel;
	}

	//
	// Item Interface override
	//
	public void itemStateChanged(ItemEvent e)
	{
		String			type;
		RobotInfo		robot;

		// Reads the command from the event's source, not from the group's current selection.
		type	= ((AbstractButton)e.getSource()).getActionCommand();

		debugPrint("itemStateChanged(): cmd=" + type);

		// Only preview and perform are update operations. Show and compare never enable the
		// advanced options or the inport checkbox.
		boolean	update_operation	= type.equals("preview-robot-update")
							|| type.equals("perform-robot-update");

		robot	= robotSelectionPanel_.getSelectedRobot();

		// Both conditions must hold. For example, perform with a "tlm" robot enables the checkbox,
		// while compare with the same robot disables it.
		if (update_operation && isEmptyInportRobot(robot))
		{
			// Enable the empty inport checkbox.
			//
			emptyInportCheckbox_.setEnabled(true);
		}
		else
		{
			// Disable the empty inport checkbox.
			//
			emptyInportCheckbox_.setEnabled(false);
		}

		if (update_operation)
		{
			advOptionsButton_.setEnabled(true);
		}
		else
		{
			advOptionsButton_.setEnabled(false);
		}

		return;
	}
	
	//
	// ActionListener interface override
	//
	public void actionPerformed(ActionEvent e)
	{
		// Each source registered with this listener must be a CommonImageButton, or this cast
		// throws ClassCastException.
		String	cmd	= ((CommonImageButton)e.getSource()).getActionCommand();

		if (cmd.equals("help"))
		{
			helpButton_clicked();
		}
		else if (cmd.equals("close"))
		{
			closeButton_clicked();
		}
		else if (cmd.equals("start"))
		{
			startButton_clicked();
		}
		else if (cmd.equals("stop"))
		{
			stopButton_clicked();
		}
		else if (cmd.equals("adv-options"))
		{
			advOptionsButton_clicked();
		}
		else
		{
			// Unknown commands are only logged; nothing is fired.
			debugPrint("actionPerformed(): ERROR - Command `" + cmd +
				"' not handled.");
		}

		return;
	}

	//
	// Call this method to initialize the dialog before it's displayed.
	//
	public void initialize(MediaManagerInfo emm, HostInfo[] hostInfo,
		RobotInfo robot, BarcodeRuleInfo[] barcodeRuleInfo,
		String[][] barcodeChars, IRobotInventoryPortal robotInventoryDelegate)
	{
		// Assigned before the null check, so a null call also clears the stored EMM server.
		mediaManager_	= emm;
		
		// A null EMM server means release: only the robot selection panel is reset, and hostInfo_,
		// barcode data and the delegate keep their old values.
		if (mediaManager_ == null)
		{
			debugPrint("initialize(): Releasing memory references...");

			// Let the robot selection panel release its references, then return.
			//
			robotSelectionPanel_.initialize(null, hostInfo, robot);

			return;
		}

		emmServerLabel_.setText(emm.getHostname());
		hostInfo_		= hostInfo;
		barcodeRuleInfo_	= barcodeRuleInfo;
		barcodeChars_		= barcodeChars;
		robotInventoryDelegate_	= robotInventoryDelegate;

		// Initialize the inventory operations panel.
		//
		showCheckbox_.setSelected(true);
		emptyInportCheckbox_.setSelected(false);
		emptyInportCheckbox_.setEnabled(false);

		// Initialize  the robot selection panel.
		//
		robotSelectionPanel_.initialize(emm.getHostname(), hostInfo, robot);

		// Initialize the inventory results panel.
		//
		inventoryPanel_.initialize();
		
		// A synthetic selection event makes the Start button and the inport checkbox reflect
		// whatever robot the panel now has selected, including none.
		RobotSelectionEvent event =
			new RobotSelectionEvent(this, robotSelectionPanel_.getSelectedRobot());
		robotSelectionChanged(event);
		return;
	}
	
	//
	// Call this to select the given robot in the robot selection panel.
	//
	public void selectRobot(RobotInfo robot)
	{
		debugPrint("selectRobot(): " + robot);
		robotSelectionPanel_.selectRobot(robot);
		return;
	}
	
	//
	// Called when user clicks the Advanced Options button.
	//
	private void advOptionsButton_clicked()
	{
		// If the dialog is already on screen, the click does nothing, so a second copy is never
		// shown.
		if (advOptionsDialog_ != null && advOptionsDialog_.isShowing())
			return;
		debugPrint("advOptionsButton_clicked():  Showing 'Advanced Options' dialog...");
		createAdvancedOptionsDialog();

		advOptionsDialog_.setVisible(true);

		return;
	}
	
	//
	// Creates the advanced options dialog if not already created.
	//
	private void createAdvancedOptionsDialog()
	{
		// Built once and then reused. The expensive setup with hosts, barcode rules and the
		// delegate happens only here, under a wait cursor.
		if (advOptionsDialog_ == null)
		{
			setWaitCursor(true);
			// This dialog is passed as the parent, along with the same device interface, server
			// portal and action listener.
			advOptionsDialog_ = new AdvancedRobotInvDialog(deviceMgmtInf_, this, serverPortal_, actionListener_);
			advOptionsDialog_.initialize(mediaManager_, hostInfo_, barcodeRuleInfo_, barcodeChars_,robotInventoryDelegate_);
			setWaitCursor(false);
		}

		// Make sure the operations panel is initialized.
		//
		advOptionsDialog_.initialize(mediaManager_, robotSelectionPanel_.getSelectedRobot());
		return;
	}

	//
	// Called when user presses the Close button.
	//
	public void closeButton_clicked()
	{
		fireActionPerformed("close");
		return;
	}

	//
	// Called when user presses the Start button.
	//
	public void startButton_clicked()
	{
		// One button in the group is normally selected, since initialize selects Show.
		String		type	= getSelectedInventory();   
		RobotInfo	robot	= robotSelectionPanel_.getSelectedRobot();

		// Anything other than the four operation commands is only logged, and no event is fired.
		if (type != null &&
		(type.equals("show-robot-contents") ||
			type.equals("compare-robot-contents") ||
			type.equals("preview-robot-update") ||
			type.equals("perform-robot-update")))   
		{
			//	Verify that we have valid inputs.
			//
			if (robot == null)
			{
				debugPrint("startButton_clicked():" +
					" ERROR - Null robot.  Aborting operation.");
				return;
			}

			debugPrint("startButton_clicked(): " +
				type + " of robot: " + robot);

			// Run the selected type of inventory.
			//
			inventoryPanel_.stopButton_.setEnabled(true);
			inventoryPanel_.startButton_.setEnabled(false);

			String	robotVMHost = robot.getVolumeDatabaseHost();
			String	mmHost = mediaManager_.getHostname();

			// Only operations that use the volume configuration prompt, and only when the hosts
			// differ. For example, compare with EMM host "a" and robot database host "b" shows the
			// caution prompt; show-contents never prompts.
			if (!type.equals("show-robot-contents") &&
			!HostnameValidator.isSameHost(mmHost, robotVMHost))
			{
				if (!proceedWithOperation(type, mmHost, robot))
				{                                                                
					inventoryPanel_.stopButton_.setEnabled(false);
					inventoryPanel_.startButton_.setEnabled(true);
					// The user cancelled the operation.
					return;
				}
			}

			int rc = 0;

			//
			//   Give the user notification that the operation will run.
			//
			if (type.equals("show-robot-contents"))
				printInventoryHeader(1, robot);
			else if (type.equals("compare-robot-contents"))
				printInventoryHeader(2, robot);
			else if (type.equals("preview-robot-update"))
				printInventoryHeader(3, robot);
			else if (type.equals("perform-robot-update"))
				printInventoryHeader(4, robot);

			// The header is written before the start event goes out, so it is already in the
			// results area when the operation begins.
			fireActionPerformed("start");

			debugPrint("startButton_clicked():  Inventory started.  rc=" + rc);
		}
		else
		{
			debugPrint("startButton_clicked(): ERROR - Unknown inventory: " +
				type + "  Aborting operation.");
		}
		return;
	}
	//	Get the selected inventory operations button type.
	//
	public String getSelectedInventory()
	{
		// Returns the action command of the selected radio button, one of the four operation
		// strings.
		return checkboxGroup_.getSelection().getActionCommand();
	}   
	//======================================================================> 

	//	getSelectedRobot
	//
	// Get the selected robot.
	//
	public RobotInfo getSelectedRobot()
	{
		return robotSelectionPanel_.getSelectedRobot();
	}                   

	//======================================================================> 

	//	getMediaTypeMappings
	//
	//	Get the media type mappings.
	//
	public String getMediaTypeMappings()
	{
		// Like the other getters that delegate to advOptionsDialog_, this needs the advanced
		// dialog to exist already. advOptionsButton_clicked or getUpdateOptions creates it.
		return advOptionsDialog_.getMediaTypeMappings();
	}   

	//======================================================================> 

	//	getUpdateOptions
	//
	//	Get the update options, including the empty inport setting.
	//
	public UpdateOptions getUpdateOptions()
	{
		// Builds the advanced dialog if needed and syncs it to the current robot, so this getter
		// works even if Advanced Options was never opened.
		createAdvancedOptionsDialog();

		UpdateOptions	updOptions = advOptionsDialog_.getUpdateOptions();
		JCheckBox	inportCheckbox	= emptyInportCheckbox_;

		// The checkbox value replaces the advanced dialog's emptyInport_ only while it is enabled,
		// that is, for an update operation on a qualifying robot. Otherwise the advanced dialog's
		// value is kept.
		if (inportCheckbox != null && inportCheckbox.isEnabled())
			updOptions.emptyInport_ = inportCheckbox.isSelected();

		return updOptions;
	}   

	//======================================================================> 

	//	proceedWithOperation
	//
	//	Prompts user for confirmation to perform the selected operation on the
	// robot. The confirmation prompt is specific to the operation type.
	//
	//	Args:
	//		operation_type - one of "show-robot-contents", "compare-robot-contents",
	// "preview-robot-update", "perform-robot-update"
	//		mmHost - host the EMM server is running on
	//		robotInfo - the selected robot
	//
	private boolean proceedWithOperation(String operation_type, String mmHost, RobotInfo robotInfo)
	{
		// With no robot there is nothing to describe, so the operation goes ahead without a
		// prompt.
		if (robotInfo == null)	
		{
			debugPrint("proceedWithOperation(): ERROR - null RobotInfo arg.");
			return true;
		}

		// Continue is index 0, which is the only answer that returns true below.
		String	buttonLabels[]	= {BT_Continue, BT_Cancel};
		String 	robotVMHost = robotInfo.getVolumeDatabaseHost();
		StringBuffer	msg;
		String args[];

		msg = new StringBuffer(1000);
		// Only the first three slots are filled: the EMM host, the robot type followed by its
		// number in parentheses (for example "tld(0)"), and the robot's volume database host.
		args = new String[6];
		args[0] = mmHost;
		args[1] = robotInfo.getRobotTypeIdentifier()+"("+robotInfo.getRobotNumber()+")";
		args[2] = robotVMHost;

		// Compare gets a caution whose last line names the EMM host. The update operations get a
		// warning whose last line names the robot's database host.
		if (operation_type.equals("compare-robot-contents"))
		{
			msg.append(ST_Caution_exclamation); msg.append("\n\n");
			msg.append(SharedUtil.format(FMT_RobotInventory_compare1_currentMMhostArg_robotArt_robotVMhostArg, args)); msg.append("\n\n");
			msg.append(SharedUtil.format(FMT_RobotInventory_compare2_robotVMhostArg, robotVMHost)); msg.append("\n\n"); 
			msg.append(ST_RobotInventory_text3); msg.append("\n\n");
			msg.append(SharedUtil.format(FMT_RobotInventory_compare4_currentMMhostArg, mmHost)); msg.append("\n\n");
		}
		else
		{
			msg.append(ST_Warning_exclamation); msg.append("\n\n");
			msg.append(SharedUtil.format(FMT_RobotInventory_update1_currentMMhostArg_robotArt_robotVMhostArg, args)); msg.append("\n\n");
			msg.append(SharedUtil.format(FMT_RobotInventory_update2_robotVMhostArg, robotVMHost)).append("\n\n");
			msg.append(ST_RobotInventory_text3).append("\n\n");
			msg.append(SharedUtil.format(FMT_RobotInventory_update4_robotVMhostArg, robotVMHost)).append("\n\n");
		}

		try {
			AttentionDialog proceedDialog = new AttentionDialog(this,
				msg.toString(), buttonLabels, 550, 150);

			// show prompt
			debugPrint("proceedWithOperation(): show prompt: \n" +
				msg.toString());

			proceedDialog.setTitle(DG_ROBOT_INVENTORY);
			proceedDialog.setVisible(true);

			// The index is read after setVisible returns, which implies the prompt blocks until
			// the user chooses. Dismissing it any other way gives an index other than 0, which
			// counts as a cancel.
			int selectedButtonIndex = proceedDialog.getSelectedButtonIndex();

			proceedDialog.dispose();
			proceedDialog = null;

			return (selectedButtonIndex == 0);
		}
		catch (Exception e) {
			e.printStackTrace(Debug.out);
		}

		// Proceed if the prompt could not be shown.
		//
		return true;
	}

	//======================================================================> 

	//	printInventoryHeader
	//
	//	Prints the initial inventory information header.
	//
	private void printInventoryHeader(int type, RobotInfo robot)
	{                      
		// Remains empty if date formatting throws, so the header then has a blank date line.
		String  date		= "";
		String  report		= "";
		String  robot_line	= "";
		String  vmdb_line	= "";

		if (robot == null)
			return;

		try
		{
			date = ResourceTranslator.formatDateTime();
		}
		catch (Exception e) { }

		//
		//  Build the header lines and the strings depending on the type.
		//
		String args[] = new String[2];

		// Null parts become empty strings and the type is upper-cased. For example, type "tld"
		// with number "2" gives "TLD(2)".
		args[0]	= SharedUtil.nullToEmptyString(robot.getRobotTypeIdentifier()).toUpperCase()
				+ "(" + SharedUtil.nullToEmptyString(robot.getRobotNumberString()) + ")";
		// The robot line names the inventory host, while the EMM line below names the media
		// manager host.
		args[1]	= SharedUtil.nullToEmptyString(robot.getInventoryHost());

		robot_line = SharedUtil.format(FMT_Robot_colon_typeArg_on_numberArg, args);
		vmdb_line = SharedUtil.format(FMT_EMM_Server_hostArg, mediaManager_.getHostname());

		// Any type outside 1 to 4 leaves the operation line empty. The caller passes only 1 to 4.
		switch(type)
		{
			case 1:
				report = ST_Operation_Inventory;

				break;
			case 2:
				report = ST_Operation_Compare_Robot_Contents;

				break;
			case 3:
				report = ST_Operation_Preview_of_Inventory_and_Update;

				break;
			case 4:
				report = ST_Operation_Inventory_and_Update;

				break;
		}

		final StringBuffer	header	= new StringBuffer(400);

		header.append(BORDER_);
		header.append(date).append("\n");
		header.append(robot_line).append("\n");
		header.append(report).append("\n");

		// The show-contents operation has no EMM server line.
		if (type != 1)
			header.append(vmdb_line).append("\n");

		header.append(BORDER_);

		// Print the header to the results area.
		//
		inventoryPanel_.printToResults(header.toString());

		return;
	}

	//======================================================================> 

	//
	// SRTListener interfaces:
	//
	public void Starting(ServerRequestThread Command)
	{
		debugPrint("Starting(): Report generation starting...");
		return;
	}

	public void AppendData(ServerRequestThread Command, String data)
	{
		// Report text is appended as it arrives, with no added separators.
		inventoryPanel_.printToResults(data);
		return;
	}

	public void Done(ServerRequestThread Command)
	{
		debugPrint("Done(): Finished generating report.");

		// Closing the report with the border and re-enabling Start is the normal way the buttons
		// return to idle.
		inventoryPanel_.printToResults(BORDER_);
		inventoryPanel_.startButton_.setEnabled(true);
		inventoryPanel_.stopButton_.setEnabled(false);

		return;
	}

	//======================================================================> 

	//
	//  Stops the current robot operation immediately.
	//
	public void stopButton_clicked()
	{
		debugPrint("stopButton_clicked():  Stopping current operation.");

		// The stop event fires first, then the buttons go back to idle without waiting for Done.
		fireActionPerformed("stop");
		inventoryPanel_.startButton_.setEnabled(true);
		inventoryPanel_.stopButton_.setEnabled(false);

		return;
	}

	//======================================================================> 

	//
	//	Overrides the superclass's method to show the MMInventoryHelp topic.  
	//
	protected void helpButton_clicked()
	{
		debugPrint("helpButton_clicked():  Show inventory help");
		
        // Shows the inventory help topic, using the window that contains this dialog as the owner.
        Util.showHelpTopic("Main", "MMInventoryHelp", Util.getWindow(this));		
	}

	//======================================================================> 

	//	robotSelectionChanged
	//
	//	This method is the RobotSelectionListener interface method, called when a
	// new robot is selected.
	//
	public void robotSelectionChanged(RobotSelectionEvent event)
	{
		// The robot may be null when nothing is selected. Start is then disabled, and
		// isEmptyInportRobot rejects it.
		RobotInfo	robot	= event.getRobot();

		debugPrint( "robotSelectionChanged():  New robot is: " + robot);

		setWaitCursor(true);
		{
			boolean	robot_selected	= (robot != null);

			inventoryPanel_.startButton_.setEnabled(robot_selected);
   		}
		setWaitCursor(false);

		// An enabled advanced options button stands in for "an update operation is selected",
		// since itemStateChanged enables it only for preview and perform.
		if (advOptionsButton_.isEnabled() && isEmptyInportRobot(robot))
		{
			// Enable the empty inport checkbox.
			//
			emptyInportCheckbox_.setEnabled(true);
		}
		else
		{
			// Disable the empty inport checkbox.
			//
			emptyInportCheckbox_.setEnabled(false);
		}

		return;
	}
   
	public void okButton_clicked() {
	}

	//======================================================================> 
 
	//
	//	isEmptyInportRobot
	//
	//	Tells whether the given robot is one for which an empty inport option
	// is valid.
	//
	private boolean isEmptyInportRobot(RobotInfo robot)
	{
		// Only these three type identifiers qualify, compared exactly and in lower case. A null
		// robot or a null type returns false.
		if (robot != null &&
		robot.getRobotTypeIdentifier() != null &&
		(robot.getRobotTypeIdentifier().equals("tld") ||
			robot.getRobotTypeIdentifier().equals("tlm") ||
			robot.getRobotTypeIdentifier().equals("tl8")))
		{
			return true;
		}
		
		return false;
	}

	/**
	 * This and the following delegating methods call advOptionsDialog_ directly, so they need it
	 * to have been created first.
	 */
	public int getRobotNumberSpinner() {
		return advOptionsDialog_.getRobotNumberSpinner();
	}

	public int getBarcodeLength() {
		return advOptionsDialog_.getBarcodeLength();
	}

	public String getMediaIdGenRule() {
		return advOptionsDialog_.getMediaIdGenRule();  
	}

	public String getOperation() {
		return advOptionsDialog_.getOperation();
	}

	public void hideBarcodeDialog() {
		advOptionsDialog_.hideBarcodeDialog();
	}

	public void hideDeleteDialog() {
		advOptionsDialog_.hideDeleteDialog();
	}

	public void hideMediaIdGenerationDialog() {
		advOptionsDialog_.hideMediaIdGenerationDialog();
	}

	public BarcodeRuleInfo getBarcodeRule() {
		return advOptionsDialog_.getBarcodeRule();
	}

	public BarcodeRuleInfo[] getBarcodeRules() {
		return advOptionsDialog_.getBarcodeRules();
	}

	protected void refreshBarcodeTableData(
		BarcodeRuleInfo[] barcodeRuleInfo)
	{
		advOptionsDialog_.refreshBarcodeTableData(barcodeRuleInfo);
		return;
	}

	public String[][] getSelectedMediaIdGenerationRules() {
		return advOptionsDialog_.getSelectedMediaIdGenerationRules();
	}

	protected void refreshMediaIdGenerationData(String[][] barcodeChars) {
		advOptionsDialog_.refreshMediaIdGenerationData(barcodeChars);
	}

	/**
	 * Resets the panels of the advanced options dialog, if one exists,
	 * before this dialog is shown again.
	 */
	public void setVisible(boolean tf) {
		// The panels are reset only when the dialog is being shown. Hiding it leaves the advanced
		// dialog's state unchanged.
		if (tf && advOptionsDialog_ != null) {
			advOptionsDialog_.resetPanels();
		}
		super.setVisible(tf);
	}

}
