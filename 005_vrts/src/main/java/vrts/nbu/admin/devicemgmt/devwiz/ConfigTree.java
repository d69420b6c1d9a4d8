/*
 * Shows the wizard's discovered devices in a Swing checkbox tree. Each robot is a top-level row
 * with one child per drive slot, and drives outside a robot sit under a single standalone folder.
 * initialize rebuilds the tree from a device list and counts enabled drives and robots. Those
 * counters are checked against the limits from setRestrictions whenever a checkbox would enable a
 * device. A drop on the inner tree model calls move, which checks the move with canDoMove
 * (possibly asking the user) and then shifts a drive between robot slots and the standalone
 * folder. Property-sheet edits return through setChangedValues, which writes them onto the device
 * objects.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.swing.tree.CheckBoxTreeValue;
import vrts.common.swing.tree.EditableStateTreeValue;
import vrts.common.swing.tree.TreeSimpleDragDropClient;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveSharingHostInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.MultihostedDriveInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.PropertyChangeHistory;
import vrts.shared.utilities.SharedUtil;

public class ConfigTree extends JPanel implements DeviceMgmtConstants, VMConstants, LocalizedConstants
{
	// define symbolic constants for the different tree nodes.
	private final static int NODETYPE_PLAIN = 0;

	/**
	 * The only node type that ensureExists and createNode act on.
	 */
	private final static int NODETYPE_STANDALONE = 1;

	/**
	 * Handed to every drive and robot property-sheet object built for a node.
	 */
	private String currentServer_;

	/**
	 * The pane's tree; selection, expansion and listener registration all go through it.
	 */
	private JVTree tree_;

	/**
	 * Serves both as the tree's data model and as its drag-and-drop client, so drops come back
	 * into move.
	 */
	private MyTreeModel treeModel_;

	/**
	 * Wraps the model for the checkbox pane; moves and robot toggles call valueForPathChanged on
	 * it so a slot's checkbox matches its drive.
	 */
	private CheckBoxTreeMap checkBoxTreeMap_;

	/**
	 * Folder for standalone drives. It stays null until ensureExists creates it, and
	 * removeAllNodes sets it back to null.
	 */
	private DefaultMutableTreeNode standaloneNode_;

	private DefaultMutableTreeNode rootNode_;

	/**
	 * Running count compared with maxDrivesPerServer before a drive may be enabled; initialize
	 * resets it and loads, moves and toggles adjust it.
	 */
	private int numberEnabledDrives_ = 0;

	/**
	 * Running count compared with maxRobotsPerServer before a robot may be enabled.
	 */
	private int numberEnabledRobots_ = 0;

	/**
	 * The same list object passed to initialize; moves add drives to it and remove them from it,
	 * so the caller's list changes too.
	 */
	private ArrayList devices_ = null; // list of devices

	/**
	 * Static, so the value from the latest initialize on any instance decides whether the static
	 * getDisplayName(DriveInfo) includes hostnames.
	 */
	private static boolean isBS_ = false;

	// Reference to ServerPortal
	private ServerPortal serverPortal_ = null;

	/**
	 * Each object wraps the one built before it: root node, model, checkbox map, then pane. The
	 * root is hidden so robots and the standalone folder show as top-level rows, and dragging
	 * allows only move actions.
	 */
	public ConfigTree(String currentServer)
	{
		super();
		rootNode_ = new DefaultMutableTreeNode("Devices");
		treeModel_ = new MyTreeModel(rootNode_);
		checkBoxTreeMap_ = new CheckBoxTreeMap(treeModel_);
        JVTreePane pane = new JVTreePane(checkBoxTreeMap_);
		tree_ = pane.getTree();

		tree_.enableSimpleDragDrop(treeModel_, DnDConstants.ACTION_MOVE);
		tree_.setRootVisible(false);
		tree_.setBackground(Color.white);
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		cbToolkit.install(tree_);

		setLayout(new BorderLayout(10, 10));
		add(pane, BorderLayout.CENTER);

		this.currentServer_ = currentServer;

	}

	/**
	 * Empties the tree. The counters and devices_ keep their values until the next initialize.
	 */
	public void cleanup() {
		this.removeAllNodes();
	}

	public void addTreeSelectionListener(javax.swing.event.TreeSelectionListener l)
	{
		tree_.addTreeSelectionListener(l);
	}

	public void removeTreeSelectionListener(javax.swing.event.TreeSelectionListener l)
	{
		tree_.removeTreeSelectionListener(l);
	}

	public void addActionListener(java.awt.event.ActionListener l)
	{
		tree_.addActionListener(l);
	}

	public void removeActionListener(java.awt.event.ActionListener l)
	{
		tree_.removeActionListener(l);
	}

	/**
	 * Rebuilds the tree from scratch. The counters are reset before the null check, so a null list
	 * leaves an empty tree with zero counts. Null entries are skipped, and so are drives whose
	 * robot type DeviceWizardPanel reports as unsupported.
	 */
	public void initialize(ArrayList list, DeviceWizardInfo deviceWizardInfo)
	{
		isBS_ = deviceWizardInfo.isBusinesServer();
		// Must be set before any show(RobotInfo), which asks this portal for the host attribute
		// delegate.
		serverPortal_ = deviceWizardInfo.getServerPortal();
		removeAllNodes();
		numberEnabledDrives_ = 0;
		numberEnabledRobots_ = 0;

		if (list == null)
			return;

		int ndevices = 0;
		devices_ = list;
		Iterator iterator = devices_.iterator();
		DriveInfo drive = null;
		GlobalDeviceInfo device = null;
		while (iterator.hasNext())
		{
			device = (GlobalDeviceInfo) iterator.next();
			if (device == null)
				continue;
			else if (device instanceof DriveInfo)
			{
				drive = (DriveInfo) device;
				if (!DeviceWizardPanel.isRobotTypeSupported(drive))
					continue;

				show(drive);
				// Counts every drive passed to show, even one that show then leaves out because of
				// its config status bit.
				ndevices++;
			}
			else if (device instanceof RobotInfo)
			{
				show((RobotInfo) device);
				ndevices++;
			}
		}
		// The standalone folder is added whenever at least one device was counted, even if all of
		// them are robots, so a drive can later be dropped there.
		if (0 < ndevices)
			ensureExists(NODETYPE_STANDALONE);
			
		// Robot nodes were already expanded as they were added; this opens the standalone folder
		// too.
		expandAllNodes();
	}

	// Display name of a drive
	static String getDisplayName(DriveInfo drive)
	{
		// Builds text such as " hostA drv0  [HP Ultrium]" for a drive on host "hostA" named "drv0"
		// with inquiry "HP Ultrium". A multihosted drive gets the LB_multihosted label in
		// parentheses instead of a hostname, and in BusinessServer mode no host part is added.
		if (drive == null)
			return "";

		StringBuffer s = new StringBuffer(100);

		// don't show drive hostname in BusinesServer
		if (!isBS_)
					{
						if (drive.isMultihosted())
							{
				s.append(" (");
				s.append(LB_multihosted);
				s.append(") ");
			}
			else
			{
				s.append(" ");
				s.append(truncate(drive.getDeviceHostname()));
				s.append(" ");
			}
		}

		s.append(drive.getDriveName());

		// The inquiry string has its whitespace collapsed and is left out entirely when blank.
		String inquiry = DeviceWizardPanel.collapseWhitespace(drive.getInquiryString());
		if (!SharedUtil.isBlank(inquiry))
		{
			s.append("  [");
			s.append(inquiry);
			s.append("]");
		}

		return s.toString();
	}

	/**
	 * Hostnames under 16 characters come back unchanged. Longer ones keep their first 15
	 * characters and gain "...", so a 20-character name becomes 18 characters. Blank input gives
	 * an empty string.
	 */
	static String truncate(String s)
	{
		final int maxlen = 16;
		if (SharedUtil.isBlank(s))
			return "";
		if (s.length() < maxlen)
			return s;

		return s.substring(0, maxlen - 1) + "...";
	}

	// Display name of a robot
	static String getDisplayName(RobotInfo robot)
	{
		// Gives TR_Robot, a space, the robot's display name, a space, then the bracketed inquiry
		// if there is one. The trailing space remains when the inquiry is blank.
		if (robot == null)
			return "";

		StringBuffer s = new StringBuffer(100);
		s.append(TR_Robot);
		s.append(" ");
		s.append(robot.getDisplayName());
		s.append(" ");
		String inquiry = DeviceWizardPanel.collapseWhitespace(robot.getInquiryString());
		if (!SharedUtil.isBlank(inquiry))
		{
			s.append("[");
			s.append(inquiry);
			s.append("]");
		}

		return s.toString();
	}

	private void show(DriveInfo drive)
	{
		// A drive with bit 2 set in its config status gets no node. The enabled count here rests
		// on bit 0x800000, not on isEnabled.
		if (drive == null)
			return;

		if ((drive.getConfigStatus() & 2) > 0)
			return;

		MyTreeNode node = new MyTreeNode(new DrivePropertySheetObject(drive, currentServer_, serverPortal_));

		boolean enabled = (drive.getConfigStatus() & 0x800000) > 0;
		numberEnabledDrives_ += enabled ? 1 : 0;
		ensureExists(NODETYPE_STANDALONE);
		int index = standaloneNode_.getChildCount() - 1;
		// The new node goes in just before the folder's current last child, or at 0 when it is
		// empty. For example, [A] plus B gives [B, A], and then C gives [B, C, A].
		treeModel_.insertNodeInto(node, standaloneNode_, (index < 0) ? 0 : index);

	}

	// Ensures the requested folder node exists
	private void ensureExists(int type)
	{
		// Creates the standalone folder at most once per rebuild and appends it after all current
		// root children. Other types are ignored.
		switch (type)
		{
			case NODETYPE_STANDALONE:
				if (standaloneNode_ == null)
				{
					standaloneNode_ = createNode(NODETYPE_STANDALONE);
					int index = rootNode_.getChildCount();
					treeModel_.insertNodeInto(standaloneNode_, rootNode_, (index < 0) ? 0 : index);
				}
				break;

			default:
				break;

		}
	}

	// A Stack to remember the Continue Dialog box
	private Stack continueDialogs = new Stack();

	// Display Continue Dialog message.
	private boolean displayContinueMsg(String msg)
	{
		// Takes a dialog from the stack if one is waiting; an empty stack throws
		// EmptyStackException, which is swallowed and leaves dialog null, so a new Continue/Cancel
		// dialog is built. The chosen button is read right after setVisible, and the dialog is
		// pushed back for reuse. Returns true only when button 0, Continue, was chosen.
		AttentionDialog dialog = null;
		try
		{
			dialog = (AttentionDialog) continueDialogs.pop();
		}
		catch (EmptyStackException e)
		{
		}

		if (dialog == null)
		{
			String[] buttonLabels =
			{ BT_Continue, BT_Cancel };
					dialog = new AttentionDialog( Util.getFrame( this ), msg, buttonLabels, DG_Continue_qmark);
			AttentionDialog.resizeDialog(dialog);
		}
		else
		{
			// A reused dialog only gets new text and is repacked to fit it.
			dialog.setText(msg);
			dialog.pack();
		}

		Rectangle bounds = this.getBounds();
		this.setLocation(bounds.x + 10, bounds.y + 5);

		dialog.setVisible(true);
		int selectedButtonIndex = dialog.getSelectedButtonIndex();

		continueDialogs.push(dialog);
		return selectedButtonIndex == 0; // continue if true;
	}

	/**
	 * Stores the text and shows the error dialog later on the event queue, so callers such as
	 * canDoMove return before it appears. The dialog reads the message field when it runs, not
	 * when it is scheduled.
	 */
	private void displayErrorMsg(String msg)
	{
		setMessage( msg );
		EventQueue.invokeLater( new Runnable()
		{
			public void run()
			{
				AttentionDialog.showMessageDialog( ConfigTree.this, getMessage(), vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, JOptionPane.ERROR_MESSAGE);
			}
		});
	};

	/**
	 * Same deferred pattern as displayErrorMsg, but with the default message type.
	 */
	private void displayInfoMsg(String msg)
	{
		setMessage( msg );
		EventQueue.invokeLater( new Runnable()
		{
			public void run()
			{
				AttentionDialog.showMessageDialog( ConfigTree.this, getMessage(), vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard);
			}
		});
	};

	/**
	 * Shared by the deferred runnables of both display methods.
	 */
	String  message = null;
	private final void setMessage( final String msg )
	{
		message = msg;
	}
	
	private final String getMessage( )
	{
		return message;
	}
	
	/**
	 * A robot with bit 2 set in its config status gets no node; its drives are each passed to
	 * show(DriveInfo) and appear as standalone drives instead.
	 */
	private void show(RobotInfo robot)
	{
		if (robot == null)
			return;

		int robotStatus = robot.getConfigStatus();
		if ((robotStatus & 2) > 0)
		{
			Object[] drives = robot.getDriveInfo();
			for (int i = 0; i < drives.length; i++)
				show((DriveInfo) drives[i]);
			return;
		}

		// Determine if robot is enabled
		if ((robotStatus & 0x800000) > 0)
		{
			numberEnabledRobots_++;
		}

		MyTreeNode rnode = new MyTreeNode(new RobotPropertySheetObject(serverPortal_
			.getHostAttrDelegate(), robot, currentServer_));

		int index = rootNode_.getChildCount() - 1;
		// Inserted just before the current last root child, so a standalone folder that already
		// exists stays at the end.
		treeModel_.insertNodeInto(rnode, rootNode_, (index < 0) ? 0 : index);
		DriveInfo[] drives = robot.getDriveInfo();
		// One slot node per slot, taking the larger of the drive count and the declared slot
		// count. For example, 2 drives in a 4-slot robot give 4 slots, two of them empty.
		int nSlots = Math.max(drives.length, robot.getNumDriveSlots());
		for (int slotNumber = 1; slotNumber <= nSlots; slotNumber++)
		{
			DriveInfo drive;
			if (robot.hasSlotNumbers())
			{
				// Robots with slot numbers look drives up by slot number; the others fill slots
				// from the drive array in order and leave the rest empty.
				drive = robot.getDriveInfo(slotNumber);
			}
			else if (slotNumber <= drives.length)
			{
				drive = drives[slotNumber - 1];
			}
			else
			{
				drive = null;
			}
			// Empty slots get nodes too, because they are the drop targets for drives moved into
			// the robot.
			SlotObject slot = new SlotObject(robot, drive, slotNumber);
			MyTreeNode dnode = new MyTreeNode(slot);

			index = rnode.getChildCount();
			treeModel_.insertNodeInto(dnode, rnode, (index < 0) ? 0 : index);

			if (drive == null)
				continue;
			// Robotic drives are counted by isEnabled, while standalone drives are counted by the
			// config status bit.
			if (drive.isEnabled())
				numberEnabledDrives_++;
		}
		expandNode(rnode);
	}

	/**
	 * Removes children from the last index down to 0, so removals do not shift the indexes still
	 * to be visited. Clearing standaloneNode_ lets the next ensureExists create a fresh folder.
	 */
	private void removeAllNodes()
	{
		// remove custom nodes
		int childCount = treeModel_.getChildCount(rootNode_);
		for (int i = childCount - 1; i >= 0; i--)
		{
			treeModel_.removeNodeFromParent((DefaultMutableTreeNode) treeModel_.getChild(
				rootNode_, i));
		}

		standaloneNode_ = null;
	}

	private void expandNode(DefaultMutableTreeNode node)
	{
		if (node == null)
			return;
		tree_.expandPath(new TreePath(node.getPath()));
	}

	private void expandAllNodes()
	{
		// The root has no siblings, so the loop expands only the root, and the standalone folder
		// is expanded separately afterwards.
		DefaultMutableTreeNode node = rootNode_;

		while (node != null)
		{
			expandNode(node);
			node = (DefaultMutableTreeNode) node.getNextSibling();
		}
		expandNode(standaloneNode_);
	}

	/**
	 * Every type gets a node labelled TR_Standalone_Drives; the switch does not change the result.
	 */
	private DefaultMutableTreeNode createNode(int type)
	{
		try
		{
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(TR_Standalone_Drives);

			switch (type)
			{
				case NODETYPE_STANDALONE:
					break;

				default:
					break;
			}
			return node;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public Object[] getSelectedObjects()
	{
		return tree_.getSelectedObjects();
	}

	/**
	 * Returns the first selected object, or null
	 */
	public Object getSelectedObject()
	{
		Object[] objs = getSelectedObjects();
		return ((objs != null && 1 <= objs.length) ? objs[0] : null);
	}

	// returns the selected tree node or null
	DefaultMutableTreeNode getSelectedNode()
	{
		Object[] objects = getSelectedObjects();
		if (objects == null || objects.length < 1)
			return null;

		return (DefaultMutableTreeNode) objects[0];
	}

	/**
	 * A drive may be dropped only on the standalone folder, an empty slot or a standalone drive
	 * row. Robot rows and occupied slots are refused.
	 */
	private boolean isLegalDestination(DefaultMutableTreeNode node)
	{
		if (node == null)
			return false;

		if (node == standaloneNode_)
			return true;

		if (isEmptySlot(node))
			return true;

		if (isStandaloneDrive(node))
			return true;

		return false;
	}

	/**
	 * Works only for slot nodes; the robot comes from the parent node's RobotPropertySheetObject.
	 * If the parent holds something else, the cast fails, the trace goes to Debug.out and null is
	 * returned.
	 */
	private RobotInfo getRobot(DefaultMutableTreeNode slotNode)
	{
		if (slotNode == null)
			return null;

		if (slotNode.getUserObject() == null)
			return null;
		if (!(slotNode.getUserObject() instanceof SlotObject))
			return null;

		try
		{
			RobotPropertySheetObject parent =
				(RobotPropertySheetObject) ((DefaultMutableTreeNode) slotNode.getParent())
					.getUserObject();
			return parent.getRobot();
		}
		catch (Exception e)
		{
			e.printStackTrace(Debug.out);
		}
		return null;
	}

	// returns the drive of a standalone drive node or of a slot node
	private DriveInfo getDriveObject(DefaultMutableTreeNode node)
	{
		if (node == null)
			return null;

		Object obj = node.getUserObject();
		if (obj == null)
			return null;

		DriveInfo drive = null;
		if (obj instanceof DrivePropertySheetObject)
		{
			drive = ((DrivePropertySheetObject) obj).getDrive();
		}
		else if (obj instanceof SlotObject)
		{
			drive = ((SlotObject) obj).getDrive();
		}

		return drive;
	}

	/**
	 * canDoMove runs first and may show a message or ask the user, so a drop can end with no
	 * change. Only two moves are carried out: a drive into an empty slot, or a robotic drive out
	 * to the standalone area.
	 */
	private void move(DefaultMutableTreeNode node, DefaultMutableTreeNode dest)
	{
		if (!canDoMove(node, dest))
			return;

		if ((isStandaloneDrive(node) || isOccupiedSlot(node)) && isEmptySlot(dest))
		{
			// the destination is a robot, and the source is standalone, or occupied
			moveDriveToRobot(node, dest);

		}

		else
			if (isOccupiedSlot(node) && (dest == standaloneNode_ || isStandaloneDrive(dest)))
		{
			moveRoboticDriveToSA(node, dest);
		}
		else
		{
			beep(); // can't move - empty slot to empty slot, etc.
		}
	}

	/**
	 * The old robot drive number, robot number and robot type are written to the drive's change
	 * history before setRobotic(false) alters the drive, so the history keeps the values it had in
	 * the robot.
	 */
	private void moveRoboticDriveToSA(DefaultMutableTreeNode node, DefaultMutableTreeNode dest)
	{
		SlotObject slot = (SlotObject) node.getUserObject();
		DriveInfo drive = slot.getDrive();
		RobotInfo robot = getRobot(node);

		// Emptying the slot and unchecking it come first, so the slot row shows as an empty,
		// unchecked target.
		slot.setDrive(null);
        checkBoxTreeMap_.valueForPathChanged(new TreePath(node.getPath()), new Boolean(false));
		tree_.clearSelection();
	
		PropertyChangeHistory changeHistory = drive.getChangeHistory();
		changeHistory.setChanged("robotDriveNumber", drive.getRobotDriveNumber());
		changeHistory.setChanged("robotNumber", drive.getRobotNumber());
		changeHistory.setChanged("robotType", drive.getRobotTypeIdentifier());
		changeHistory.remove("remoteRobot");
		
		drive.setRobotic(false);
		if (robot != null)
			robot.removeDrive(drive);
		devices_.add(drive);
		// show(DriveInfo) adds the standalone node and adds one to the drive count when bit
		// 0x800000 is set.
		show(drive);

		boolean enabled = (drive.getConfigStatus() & 0x800000) > 0;
		// Takes back the one that show added for the same bit, so moving a drive out of a robot
		// leaves the enabled-drive count where it was.
		numberEnabledDrives_ += enabled ? -1 : 0;
		tree_.setSelectedNode(dest);

		expandNode(standaloneNode_);
	}

	/**
	 * Moves a standalone drive or a drive from another slot into the empty slot dest. The old
	 * robot fields are recorded in the change history before the drive gets the new robot's info,
	 * number and type.
	 */
	private void moveDriveToRobot(DefaultMutableTreeNode node, DefaultMutableTreeNode dest)
	{
		DriveInfo drive = getDriveObject(node);
		SlotObject slot = (SlotObject) dest.getUserObject();

		RobotInfo robot = getRobot(dest);

		tree_.clearSelection();
		slot.setDrive(drive);

		// When the source is a slot, that slot is emptied and unchecked and the drive is detached
		// from the source robot. The source node remains as an empty slot.
		if (isOccupiedSlot(node))
		{
			SlotObject origSlot = (SlotObject) node.getUserObject();
			origSlot.setDrive(null);
        		checkBoxTreeMap_.valueForPathChanged(new TreePath(node.getPath()), new Boolean(false));
			RobotInfo srcRobot = getRobot(node);
			srcRobot.removeDrive(drive);
			devices_.add(drive);
		}

		boolean enabled = (drive.getConfigStatus() & 0x800000) > 0;
        	// The destination checkbox follows the drive's bit 0x800000.
        	checkBoxTreeMap_.valueForPathChanged(new TreePath(dest.getPath()), new Boolean(enabled));

		PropertyChangeHistory changeHistory = drive.getChangeHistory();
		changeHistory.setChanged("robotDriveNumber", drive.getRobotDriveNumber());
		changeHistory.setChanged("robotNumber", drive.getRobotNumber());
		changeHistory.setChanged("robotType", drive.getRobotTypeIdentifier());
		changeHistory.setChanged("residence", (drive.getRobotInfo() == null) ? (new Object()) : drive.getRobotInfo()); //Note: This indicates that previous value was null

		drive.setRobotInfo(robot);

		// When the robot and drive report different hosts, a copy of the robot is recorded as
		// "remoteRobot". For a locally controlled robot, that copy names the robot's own host as
		// its control host. Nothing is recorded if either hostname is null.
		if (robot.getDeviceHostname() != null && drive.getDeviceHostname() != null)
		{
			if (!HostnameValidator.isSameHost(robot.getDeviceHostname(), drive.getDeviceHostname()))
			{
				RobotInfo robotConfig = (RobotInfo) robot.clone();
				if (robot.isControlledLocally())
				{
					robotConfig.setControlRemote(robot.getDeviceHostname());

				}

				drive.getChangeHistory().setChanged("remoteRobot", robotConfig);
			}
		}

		robot.addDrive(drive);

		// Only robots with slot numbers give the drive a drive number, taken from the slot
		// address.
		if (robot.hasSlotNumbers())
		{
			// robot's slot number
			drive.setRobotDriveNumber(Integer.toString(slot.getAddress()));
		}

		drive.setRobotNumber(robot.getRobotNumberString());
		drive.setRobotNumber(robot.getRobotNumber());
		drive.setRobotTypeIdentifier(robot.getRobotTypeIdentifier());

		drive.setRobotic(true);

		// The drive is now robotic, so it leaves the device list that holds drives outside robots.
		devices_.remove(drive);

		// A standalone source row disappears; a slot source stays in place as an empty slot.
		if (!(isSlot(node)))
			treeModel_.removeNodeFromParent(node);
			
		treeModel_.nodeChanged(dest); // repaint the slot node

		tree_.setSelectedNode(dest);
	}

	/**
	 * Checks run from cheap structural rules to type checks, and the user-confirmation dialog
	 * comes last, so a move is never confirmed and then rejected. Refusals found by the structural
	 * checks return false without a beep or message.
	 */
	private boolean canDoMove(DefaultMutableTreeNode node, DefaultMutableTreeNode dest)
	{
		// node: source;  dest: destination
		if (node == null || dest == null || dest == node)
			return false; // no-op
		if (node == standaloneNode_)
			return false; // can't move standalone node
		if (isRobot(node))
			return false; // can't move robots either
		if (node.getUserObject() == null || dest.getUserObject() == null)
			return false; // must have both node user objects
		if (getDriveObject(node) == null)
			return false; // must have a move-able drive 

		// Moving one standalone drive onto another standalone row or the folder would change
		// nothing, so it is refused.
		if (isStandaloneDrive(node) && (dest == standaloneNode_ || isStandaloneDrive(dest)))
			return false; // no trying standalone to SA move

		if (!isLegalDestination(dest))
			return false;

		DriveInfo drive = getDriveObject(node);

		if (drive != null)
		{
			// this check applies to moving to/from SA
			if (drive.isMultihosted())
			{
				beep();
				displayInfoMsg(ERRORMSG_CANNOT_CHANGE_MHDRIVES);
				return false;
			}

			// A serialized drive in a serialized robot may not be dragged out of it.
			if (isOccupiedSlot(node))
			{
				RobotInfo robot = getRobot(node);
				if (robot != null && robot.isSerialized() && drive.isSerialized())
				{
					beep();
                    
                    // Message arguments are the robot number, the upper-cased robot type
                    // identifier and the drive's device name.
                    Object[] args =
						{
                        new Integer(robot.getRobotNumber()),
                        robot.getRobotTypeIdentifier().toUpperCase(),
                        drive.getDeviceName()
                    };
                    
                    String msg = SharedUtil.format(ERRORMSG_CANNOT_MOVE_FULLYSERIALIZED, args);
					displayInfoMsg(msg);
					return false;
				}
			}

		} // end if drive != null
		// Only moves into an empty slot need the robot-side checks below; moves out to the
		// standalone area are allowed once the checks above pass.
		if ((isStandaloneDrive(node) || isOccupiedSlot(node)) && isEmptySlot(dest))
		{
			// Moving a standalone drive or a robotic drive into an empty slot.
			// Some of these moves are okay, some are not.

			SlotObject slot = (SlotObject) dest.getUserObject();
			RobotInfo robot = getRobot(dest);
			if (robot == null)
				return false;

			// A serialized drive may not be put into a serialized robot by hand.
			if (robot.isSerialized() && drive.isSerialized())
			{
				StringBuffer msg = new StringBuffer(500);
				String[] args = new String[3];

				args[0] = drive.getDriveName();
				args[1] = SharedUtil.nullToEmptyString(robot.getRobotNumberString());
				args[2] = SharedUtil.nullToEmptyString(robot.getRobotTypeIdentifier()).toUpperCase();
				msg.append(format(FMT_DragDropWarn_3a, args));

				msg.append(LB_DragDropWarn_3b);
				beep();
				displayInfoMsg(msg.toString());
				return false;
			}

			// Both types must be set and RobotTypeProvider must accept the pair before a drive can
			// enter a robot.
			RobotType robotType = robot.getRobotType();
			if (robotType == null)
			{
				beep();
                
                Object[] args =
					{
                    new Integer(robot.getRobotNumber()), robot.getInquiryDisplayName()
                };
                
                displayErrorMsg(SharedUtil.format(ERRORMSG_SPECIFY_ROBOTTYPE_FIRST, args));
				return false;
			}

			DriveType driveType = drive.getDriveType();
			if (driveType == null)
			{
				beep();
				displayErrorMsg(SharedUtil.format(ERRORMSG_SPECIFY_DRIVETYPE_FIRST, drive.getDeviceName()));
				return false;
			}

			// if the types are not compatible
			if (!RobotTypeProvider.isValidDriveType(driveType, robotType))
			{
				beep();
				displayErrorMsg(ERRORMSG_INVALID_DRIVE_ROBOT_TYPE_COMBINATION);
				return false;
			}

			// non-serialized drive into a serialized robot: ask the user to confirm
			if (!drive.isSerialized() && robot.isSerialized())
			{
				StringBuffer msg = new StringBuffer(500);
				String driveName = drive.getDriveName();

				String robotTypeID = SharedUtil.nullToEmptyString(robot.getRobotTypeIdentifier());
				robotTypeID = robotTypeID.toUpperCase();
				String robotNumber = SharedUtil.nullToEmptyString(robot.getRobotNumberString());

				String[] args = new String[3];

				args[0] = driveName;
				args[1] = robotNumber;
				args[2] = robotTypeID;

				msg.append(format(FMT_DragDropWarn_1a, args));

				// With slot numbers the warning names the slot address. Without them it uses the
				// no-drive-slots wording and leaves args[3] unset.
				if (robot.hasSlotNumbers())
				{
					String slotAddress = Integer.toString(slot.getAddress());

					args = new String[2];
					args[0] = robotNumber;
					args[1] = slotAddress;

					msg.append(format(FMT_DragDropWarn_1b, args));

					args = new String[4];
					args[0] = driveName;
					args[1] = robotNumber;
					args[2] = robotTypeID;
					args[3] = slotAddress;

					msg.append(format(FMT_DragDropWarn_1c, args));
				}
				else
				{
					args = new String[1];
					args[0] = robotNumber;

					msg.append(format(FMT_DragDropWarn_1b_no_drive_slots, args));

					args = new String[4];
					args[0] = driveName;
					args[1] = robotNumber;
					args[2] = robotTypeID;

					msg.append(format(FMT_DragDropWarn_1c_no_drive_slots, args));
				}

				beep();
				// The move goes ahead only if the user picks Continue.
				return displayContinueMsg(msg.toString());

			}

		}
		return true;
	}

	/**
	 * Applies a property-sheet edit to the device behind the node. The values are read from
	 * changes under string keys: "1" for a type and "11" for path flags. Null or empty changes do
	 * nothing. A robot node only takes a new RobotType, with the old one recorded, and then its
	 * slot rows are redrawn.
	 */
	public void setChangedValues(DefaultMutableTreeNode node, PropertyChangeHistory changes)
	{
		if (node == null || changes == null || changes.isEmpty())
			return;

		Object userObject = node.getUserObject();
		if (userObject == null)
			return;

		DriveInfo drive = null;
		SlotObject slot = null;
		if (userObject instanceof RobotPropertySheetObject)
		{
			RobotInfo robot = ((RobotPropertySheetObject) userObject).getRobot();
			// key 1 holds the chosen type
			String key = Integer.toString(1);
			// Only a value that is a RobotType is applied; any other value under key 1 is ignored.
			Object new_value = changes.getPreviousValue(key);
			if (new_value != null && new_value instanceof RobotType)
			{
				robot.getChangeHistory().setChanged("robotType", robot.getRobotType());
				robot.setRobotType((RobotType) new_value);
			}
			updateSlotNodes(node);
			return;
		}

		if (userObject instanceof DrivePropertySheetObject)
		{
			drive = ((DrivePropertySheetObject) userObject).getDrive();
		}
		else if (userObject instanceof SlotObject)
		{
			slot = (SlotObject) userObject;
			drive = slot.getDrive();
		}

		boolean reset_node = false;
		if (drive != null)
		{
			// key 1 holds the chosen type
			String key = Integer.toString(1);
			Object new_value = changes.getPreviousValue(key);
			DriveType driveType = null;
			if (new_value != null && new_value instanceof DriveType)
			{
				driveType = (DriveType) new_value;
				drive.getChangeHistory().setChanged("driveType", drive.getDriveType());
				drive.setDriveType(driveType);
			}

			// key 11 holds the per-path enabled flags
			key = Integer.toString(11);
			new_value = changes.getPreviousValue(key);
			if (new_value != null && new_value instanceof boolean[])
			{
				boolean[] enabledFlags = (boolean[]) new_value;
				drive.getChangeHistory().setChanged("pathStatus", drive.getPathStatus());
				reset_node = true;
				// For a multihosted drive, flag i belongs to sharing host i. Other drives use only
				// flags[0].
				if (drive.isMultihosted() && drive instanceof MultihostedDriveInfo)
				{
					MultihostedDriveInfo mhdrive = (MultihostedDriveInfo) drive;
					DriveSharingHostInfo[] sharingInfo = mhdrive.getDriveSharingHosts();
					for (int i = 0; i < sharingInfo.length; i++)
					{
						DriveSharingHostInfo shared = sharingInfo[i];
						if (shared.isPathEnabled() != enabledFlags[i])
						{
							shared.setPathEnabled(enabledFlags[i]);
							// Flips the host's changed mark, so a path switched and then switched
							// back ends up unmarked.
							shared.setChanged(!shared.isChanged());
						}
					}
				}
				else if (drive.isPathEnabled() != enabledFlags[0])
				{
					drive.setPathEnabled(enabledFlags[0]);
				}
			}

			if (reset_node)
			{
				// The node is deselected around the model update and then selected again, so the
				// selection and checkbox pick up the new path state.
				boolean selected = tree_.getSelectedObject() == node;
				if (selected)
					tree_.clearSelection();
				treeModel_.nodeChanged(node);
				if (selected)
					tree_.setSelectedNode(node);
			}
		}
		// Runs for every user object type, so a standalone or slot row repaints even when no drive
		// value changed.
		treeModel_.nodeChanged(node);
	}

	// repaint the slot nodes below a robot node
	private void updateSlotNodes(DefaultMutableTreeNode parentNode)
	{
		DefaultMutableTreeNode node = null;
		if (parentNode.getChildCount() > 0)
			node = (DefaultMutableTreeNode) parentNode.getFirstChild();

		while (node != null)
		{
			Object userObject = node.getUserObject();
			if (!(userObject instanceof SlotObject))
				continue;

			treeModel_.nodeChanged(node);
			node = node.getNextSibling();
		}
	}

	/**
	 * Lets every drag start and every drop through; the rules live in move and canDoMove. drop
	 * returns true even when move refuses or changes nothing.
	 */
	class MyTreeModel extends DefaultTreeModel implements TreeSimpleDragDropClient
	{
		public MyTreeModel(DefaultMutableTreeNode node)
		{
			super(node);
		}

		public boolean isStartDragOK(TreePath node, int operation)
		{
			return true;
		}

		/**
		 * Return false to suppress drop
		 */
		public boolean isDropOK(
			TreePath source,
			TreePath destination,
			int operationCode)
		{
			return true;
		}

		public boolean drop(TreePath source, TreePath destination, int operationCode)
		{
			// no-op
			if (source == destination)
				return true;

			DefaultMutableTreeNode sourceNode =
				(DefaultMutableTreeNode) source.getLastPathComponent();

			DefaultMutableTreeNode destNode =
				(DefaultMutableTreeNode) destination.getLastPathComponent();

			move(sourceNode, destNode);

			return true;
		}

		public void dragDropEnd(boolean success,
		int operation)
		{
		}
	}

	/**
	 * The checkbox value of a device row. A property-sheet object is unwrapped to its device
	 * first. A device or slot drive is checked only if it is enabled and its path is enabled, or
	 * if the first entry of its robot or drive list has an enabled path.
	 */
	class MyTreeNode extends DefaultMutableTreeNode implements CheckBoxTreeValue, EditableStateTreeValue
	{
		boolean selected_ = false;

		MyTreeNode(Object obj)
		{
			super(obj);

			// The node keeps the property-sheet object as its user object; only the local obj is
			// replaced by the device.
			if (obj instanceof DevicePropertySheetObject)
			{
				obj = ((DevicePropertySheetObject) obj).getDevice();
			}

			if (obj instanceof GlobalDeviceInfo)
			{
				selected_ = (((GlobalDeviceInfo) obj).isEnabled());

				RobotInfo robot = null;
				if (obj instanceof RobotInfo)
					robot = (RobotInfo) obj;

				if (selected_ && robot != null)
				{
					selected_ = robot.isPathEnabled();
					if (!selected_)
					{
						RobotInfo[] robots = robot.getRobotInfoList();

						if (robots.length > 0)
						{
							selected_ = robots[0].isPathEnabled();
						}
					}
				}

			}
			else if (obj instanceof SlotObject)
			{
				SlotObject slot = (SlotObject) obj;
				// An empty slot starts unchecked.
				if (slot.getDrive() != null)
				{
					selected_ = (slot.getDrive().isEnabled());
					if (selected_)
					{
						selected_ = slot.getDrive().isPathEnabled();
						if (!selected_)
						{
							DriveInfo[] drives = slot.getDrive().getDriveInfoList();

							if (drives.length > 0)
							{
								selected_ = drives[0].isPathEnabled();
							}
						}
					}
				}
			}
		}

		/**
		 * @see vrts.common.swing.tree.EditableStateTreeValue#isEditable()
		 */
		public boolean isEditable()
		{
			Object obj = getUserObject();
			if (obj instanceof RobotPropertySheetObject)
			{
				RobotInfo robot = ((RobotPropertySheetObject) obj).getRobot();
				return allowToggle(robot);
			}
			else
			{
				DriveInfo drive = null;
				if (obj instanceof DrivePropertySheetObject)
					drive =	((DrivePropertySheetObject) obj).getDrive();
				else if (obj instanceof SlotObject)
					drive = (((SlotObject) obj).getDrive());
				return allowToggle(drive);
			}
		}

		/**
		 * @see vrts.common.swing.tree.CheckBoxTreeValue#isSelected()
		 */
		public boolean isSelected()
		{
			return selected_;
		}

		/**
		 * @see vrts.common.swing.tree.CheckBoxTreeValue#setSelected(boolean)
		 */
		public void setSelected(boolean selected)
		{
			selected_ = selected;
			Object obj = this.getUserObject();
			if (obj instanceof RobotPropertySheetObject)
			{
				RobotInfo robot = ((RobotPropertySheetObject) obj).getRobot();

				toggleEnabledState(robot, this, selected);

			}
			else
			{
				DriveInfo drive = null;
				if (obj instanceof DrivePropertySheetObject)
					drive = ((DrivePropertySheetObject) obj).getDrive();
				else if (obj instanceof SlotObject)
					drive = (((SlotObject) obj).getDrive());

				toggleEnabledState(drive, selected);
			}
		}

		public void setSelected(boolean arg0, boolean arg1)
		{

		}

		/**
		 * @see vrts.common.swing.tree.CheckBoxTreeValue#setSelected(boolean, java.lang.Object)
		 */
		public void setSelected(boolean selected, Object selectionValue)
		{
			selected_ = selected;
			/* Because the nature of the design of this subclass is to have the boolean 
			 * value redundantly stored at 2 levels, it is necessary to call toggleEnabledState() 
			 * on the typed object rather than on the passed in object. 
			 * */
			MyTreeNode node = (MyTreeNode)selectionValue;
			Object userObj = node.getUserObject();
			if (userObj instanceof RobotPropertySheetObject)
			{
				RobotInfo robot = ((RobotPropertySheetObject) userObj).getRobot();
				toggleEnabledState(robot, this, selected);
			}
			else
			{
				DriveInfo drive = null;
				if (userObj instanceof DrivePropertySheetObject)
					drive = ((DrivePropertySheetObject) userObj).getDrive();
				else if (userObj instanceof SlotObject)
					drive = (((SlotObject) userObj).getDrive());
				toggleEnabledState(drive, selected);
			}
		}

		/**
		 * @see vrts.common.swing.tree.CheckBoxTreeValue#setSelected(boolean, java.lang.Object, java.lang.Object)
		 */
		public void setSelected(boolean selected, Object arg1, Object arg2)
		{

		}

		/**
		 * @see vrts.common.swing.tree.CheckBoxTreeValue#setSelected(java.lang.Integer, java.lang.Object, java.lang.Object)
		 */
		public void setSelected(Integer integer, Object arg1, Object arg2)
		{
			// Do nothing.
		}

	}

	/**
	 * Standalone drive rows are identified by a DrivePropertySheetObject; slot rows never count,
	 * even when occupied.
	 */
	private boolean isStandaloneDrive(DefaultMutableTreeNode node)
	{
		if (node == null)
			return false;

		Object obj = node.getUserObject();
		if (obj == null)
			return false;
		if (obj instanceof DrivePropertySheetObject)
			return true;
		return false;
	}

	private boolean isRobot(DefaultMutableTreeNode node)
	{
		if (node == null)
			return false;

		Object obj = node.getUserObject();
		if (obj == null)
			return false;
		if (obj instanceof RobotPropertySheetObject)
			return true;
		return false;
	}

	/**
	 * Any Exception or AWTError from the toolkit is swallowed, so a missing sound never stops a
	 * drag or toggle.
	 */
	private void beep()
	{
		try
		{
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			toolkit.beep();	 
		} catch(Exception|AWTError e)
		{
			// The best action is no action
		}
	}

	private boolean isSlot(DefaultMutableTreeNode node)
	{
		if (node == null)
			return false;

		Object obj = node.getUserObject();
		if (obj == null)
			return false;
		if (obj instanceof SlotObject)
			return true;

		return false;
	}

	/**
	 * Non-slot nodes give false here and in isOccupiedSlot, so neither test can be true for a
	 * robot or the folder.
	 */
	private boolean isEmptySlot(DefaultMutableTreeNode node)
	{
		if (!isSlot(node))
			return false;

		SlotObject slot = (SlotObject) node.getUserObject();
		return (slot.getDrive() == null);
	}

	private boolean isOccupiedSlot(DefaultMutableTreeNode node)
	{
		if (!isSlot(node))
			return false;

		SlotObject slot = (SlotObject) node.getUserObject();
		return (slot.getDrive() != null);
	}

	// local configuration
	private boolean isLocalConfiguration(RobotInfo robot)
	{
		if (robot == null)
			return false;

		if (robot.isControlledLocally())
			return true; // local configuration

		if (SharedUtil.isBlank(robot.getRobotControlHostname())
			|| SharedUtil.isBlank(robot.getDeviceHostname()))
		{
			return false;
		}

		if (!HostnameValidator.isSameHost(
			robot.getRobotControlHostname(),
			robot.getDeviceHostname()))
		{
			return false; // robot is controlled remotely
		}
		return true;
	}

	/**
	 * Limits read by both allowToggle methods and by the robot cascade; defaults apply until
	 * setRestrictions is called.
	 */
	ExternalAttributes externalAttributes = ExternalAttributes.getDefaults();
	/**
	 * These stay empty until setRestrictions formats them.
	 */
	String ERROR_MSG_DRIVE_NUM_RESTRICTION = "";
	String ERROR_MSG_ROBOT_NUM_RESTRICTION = "";

	/**
	 * Sets the limits on enabled drives and robots and the matching error messages.
	 */
	public void setRestrictions(ExternalAttributes attr, String hostname)
	{
		if (attr == null)
			externalAttributes = ExternalAttributes.getDefaults();
		else
			externalAttributes = attr;

		String[] args = new String[3];
		args[0] = hostname;
		args[1] = Long.toString(externalAttributes.maxDrivesPerServer);

		ERROR_MSG_DRIVE_NUM_RESTRICTION =
			format(FMT_server_limited_to_n_drives_wizard_msg, args);

		args[1] = Long.toString(externalAttributes.maxRobotsPerServer);

		ERROR_MSG_ROBOT_NUM_RESTRICTION = format(FMT_server_limited_to_n_robots, args);
	}

	/**
	 * A null format gives "", and null args return the format unchanged. If SharedUtil.format
	 * throws, the trace goes to Debug.out and the raw format string is returned.
	 */
	private String format(String fmt, String[] args)
	{
		if (fmt == null)
			return "";

		if (args == null)
			return fmt;

		try
		{
			return SharedUtil.format(fmt, args);
		}
		catch (Exception e)
		{
			e.printStackTrace(Debug.out);
		}
		return fmt;
	}

	/**
	 * Called before the checkbox flips, so !isEnabled means the user is turning the drive on.
	 * Turning it off always passes. Turning on a drive without bit 0x800000 requires a drive type.
	 * The limit test refuses when the limit is below count+1: with a limit of 4, a count of 4
	 * refuses (4 < 5) and a count of 3 passes.
	 */
	private boolean allowToggle(DriveInfo drive)
	{
		if (drive == null)
			return false;

		boolean changingToEnabled = !drive.isEnabled();

		// For previously configured devices
		boolean configured =
			(drive.getConfigStatus() & 0x800000) > 0;
		if (changingToEnabled && !configured)
		{
			// For newly configured drives, we require the type
			if (drive.getDriveType() == null)
			{
				String msg =
					format(
						FMT_Must_specify_drive_type_for_driveArg,
						new String[] { drive.getDriveName()});
				displayErrorMsg(msg);
				return false; // cannot change to be enabled if driveType is unspecified
			}
		}
		if (changingToEnabled
			&& externalAttributes != null
			&& externalAttributes.maxDrivesPerServer < numberEnabledDrives_ + 1)
		{
			beep();
			displayErrorMsg(ERROR_MSG_DRIVE_NUM_RESTRICTION);
			return false;
		}

		return true;
	}

	/**
	 * A null drive changes nothing. Otherwise the counter moves by one in the direction of state,
	 * with no check of the previous state, and the old path status is recorded before any path is
	 * changed.
	 */
	private void toggleEnabledState(DriveInfo drive, boolean state)
	{
		if (drive == null)
			return;

		numberEnabledDrives_ += state ? 1 : -1;
		drive.setEnabled(state);
		drive.getChangeHistory().setChanged("pathStatus", drive.getPathStatus());

		// Each sharing host of a multihosted drive gets the new path state and is marked changed;
		// other drives set their own path flag.
		if (drive instanceof MultihostedDriveInfo)
		{
			MultihostedDriveInfo mhinfo = (MultihostedDriveInfo) drive;
			DriveSharingHostInfo[] sharingHosts = mhinfo.getDriveSharingHosts();
			for (int j = 0; j < sharingHosts.length; j++)
			{
				sharingHosts[j].setPathEnabled(state);
				sharingHosts[j].setChanged(true);
			}
		}
		else
		{
			drive.setPathEnabled(state);
		}
	}

	/**
	 * Only local robots, NDMP robots, or robots of type "acs" or "tlm" can be toggled. The enable
	 * rules then match the drive version, using the robot type and the robot limit.
	 */
	private boolean allowToggle(RobotInfo robot)
	{

		if (!(isLocalConfiguration(robot) || robot.hasNDMPRobotFlag()
			|| "acs".equals(robot.getRobotTypeIdentifier())
			|| "tlm".equals(robot.getRobotTypeIdentifier())))
		{
			beep();
			displayInfoMsg(ERRORMSG_CANNOT_DISABLE_REMOTE_CONTROLLED_ROBOTS);
			return false;

		}

		boolean changingToEnabled = !robot.isEnabled();

		// For previously configured devices
		boolean configured =
			(robot.getConfigStatus() & 0x800000) > 0;
		if (changingToEnabled && !configured)
		{
			// For newly configured robots, we require the type
			if (robot.getRobotType() == null)
			{
				String msg =
					format(
						FMT_Must_specify_robot_type_for_robotArg,
						new String[] { robot.getInquiryDisplayName()});
				displayErrorMsg(msg);
				return false; // cannot change to be enabled if robotType is unspecified
			}
		}
		if (changingToEnabled
			&& externalAttributes != null
			&& externalAttributes.maxRobotsPerServer < numberEnabledRobots_ + 1)
		{
			beep();
			displayErrorMsg(ERROR_MSG_ROBOT_NUM_RESTRICTION);
			return false;
		}

		return true;
	}

	/**
	 * The robot's old enabled state is recorded and the counter adjusted before its occupied slots
	 * are walked. Drives already in the target state are skipped. A new drive without a type is
	 * skipped with a message. Reaching the drive limit stops the whole walk, leaving the later
	 * drives unchanged.
	 */
	private void toggleEnabledState(RobotInfo robot, DefaultMutableTreeNode currentNode, boolean state)
	{
		boolean changingToEnabled = state;
		numberEnabledRobots_ += changingToEnabled ? 1 : -1;
		robot.getChangeHistory().setChanged("configStatus", robot.isEnabled());

		robot.setEnabled(changingToEnabled);

		int size = currentNode.getChildCount();
		DefaultMutableTreeNode child = null;
		SlotObject slot = null;
		DriveInfo drive = null;
		for (int i = 0; i < size; i++)
		{
			child = (DefaultMutableTreeNode) currentNode.getChildAt(i);
			if (!isOccupiedSlot(child))
				continue;

			slot = (SlotObject) child.getUserObject();
			drive = slot.getDrive();
			if (drive == null || changingToEnabled && drive.isEnabled()
				|| !changingToEnabled && !drive.isEnabled())
			{
				continue;
			}

			// For previously configured devices
			boolean configured =
				(drive.getConfigStatus() & 0x800000) > 0;
			if (changingToEnabled && !configured)
			{
				// For newly configured drives, we require the type
				if (drive.getDriveType() == null)
				{
					String msg =
						format(
							FMT_Must_specify_drive_type_for_driveArg,
							new String[] { drive.getDriveName()});
					displayErrorMsg(msg);
					continue;
				}
			}

			// The test is the same as in allowToggle(DriveInfo), applied to each drive before it
			// is enabled.
			if (!drive.isEnabled()
				&& changingToEnabled
				&& externalAttributes != null
				&& externalAttributes.maxDrivesPerServer < numberEnabledDrives_ + 1)
			{
				beep();
				displayErrorMsg(ERROR_MSG_DRIVE_NUM_RESTRICTION);
				return;
			}

			numberEnabledDrives_ += changingToEnabled ? 1 : -1;
			drive.setEnabled(changingToEnabled);
			drive.getChangeHistory().setChanged("pathStatus", drive.getPathStatus());
			drive.setPathEnabled(changingToEnabled);
			// The drive's own path and each entry in its drive list record their old path status
			// before being set to the new state.
			DriveInfo[] drives = drive.getDriveInfoList();
			for (int k = 0; k < drives.length; k++)
			{
				DriveInfo shared = drives[k];
				shared.getChangeHistory().setChanged("pathStatus", shared.getPathStatus());
				shared.setPathEnabled(changingToEnabled);
			}

            // Updates the slot's checkbox through the map so the row matches the drive it now
            // describes.
            checkBoxTreeMap_.valueForPathChanged(new TreePath(child.getPath()), new Boolean(changingToEnabled));
		}
	}
}
