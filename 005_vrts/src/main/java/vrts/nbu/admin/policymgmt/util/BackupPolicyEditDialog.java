/*
 * Builds a base edit dialog with three parts: an optional server banner across the top, a main
 * panel in the center that subclasses fill, and a column or row of buttons picked by dialog mode
 * and orientation. Every constructor ends in initialize, which also picks the button that becomes
 * the default. Each button's listener first records a result code through an overridable hook,
 * then forwards the event to the listeners chained by addActionListener. Closing the window is
 * turned into a synthetic press of the cancel/close button. Each show re-arms a flag so that the
 * next activation moves focus once.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultButtonWindow;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 *   
 * This class is a base class for policy edit dialogs. 
 * Adds and Inserts are considered to be operating on the "main"
 * widget that the dialog represents.  Same goes for "Ok" and "Apply".
 */
public abstract class BackupPolicyEditDialog
	extends CommonDialog
	implements BackupPolicyDialogConstants, FocusListener, LocalizedString, DefaultButtonWindow, BackupPoliciesMessageLogger {

//*************************************************************************
// instance variables

	// the "return" value for this dialog
	private int result = 1;

	// the mode in which this dialog is in
	protected int dialogMode;

	// an ActionListener to dispatch events to
	protected ActionListener actionListener = null;
	/**
	 * Taken only while addActionListener and removeActionListener rebuild the multicaster chain.
	 */
	private Object actionListenerLock = new Object();


// image-related variables for the server panel
	private boolean useServerPanel = true;
	/**
	 * Filled lazily by getServerImage and cached. It stays null when the image URL is null or
	 * loading throws, and the banner is then laid out without an icon.
	 */
	private LightImageCanvas serverImage = null;

// macros for inner panel layout sizing
	private static final int buttonIpadY = 0;

// the default button
	protected CommonImageButton primaryDefaultButton = null;


//*************************************************************************
// inner components

	// the server panel
		JPanel serverPanel;
			/**
			 * Both labels are created only when a server name was supplied, which is why
			 * setServerName checks serverField for null.
			 */
			JLabel serverLabel;
			JLabel serverField;

	// the main panel
	protected JPanel mainPanel;

	// the button panel
	JPanel buttonPanel;
	/**
	 * Holds the buttons themselves, while buttonPanel only positions this panel inside the dialog.
	 */
	protected JPanel innerButtonPanel;

	// the add, insert, ok, cancel/close and help buttons
	protected CommonImageButton addButton = null;
	/**
	 * Created only in mode 2; otherwise it stays null and every layout step skips it.
	 */
	CommonImageButton insertButton = null;
	protected CommonImageButton okButton = null;
	/**
	 * Always created. It is the last fallback default button, and closing the window presses it.
	 */
	protected CommonImageButton cancelCloseButton;
	protected CommonImageButton helpButton;

	// the "New NDMP Host..." button
	protected CommonImageButton newNDMPHostButton;

	// a component that wants to get the focus when opened
	Component wantsFocusOnOpen = null;
	/**
	 * Set by show and cleared by the first windowActivated after it, so the focus logic runs once
	 * per show.
	 */
	private boolean firstActivationAfterShow = false;



//*************************************************************************
// constructors

	public BackupPolicyEditDialog(
		Dialog parent, boolean modal, int dialogMode, int buttonOrientation,
		String serverName
	) {
		// Runs the superclass constructor first, then builds every component in initialize.
		super(parent, modal);
		initialize(dialogMode, buttonOrientation, serverName);
	}

	/**
	 * Same as the Dialog-parent form, but owned by a Frame.
	 */
	public BackupPolicyEditDialog(
		Frame parent, boolean modal, int dialogMode, int buttonOrientation,
		String serverName
	) {
		super(parent, modal);
		initialize(dialogMode, buttonOrientation, serverName);
	}

	/**
	 * The subclass's getMinimumWidth and getMinimumHeight are called here, inside the base
	 * constructor, before any subclass field initializer has run. Their implementations must not
	 * depend on subclass instance fields.
	 */
	private void initialize(
		int dialogMode, int buttonOrientation,
		String serverName
	) {
		// set the paintOnShow variable (from CommonDialog)
		paintOnShow = true;

		// set the main mode
		this.dialogMode = dialogMode;

		// Only null suppresses the banner; an empty name still gets a banner, with a blank label.
		useServerPanel = serverName != null;

		// resize for minimum bounds
		setSize(getInsets().left + getInsets().right + getMinimumWidth(),
			getInsets().top + getInsets().bottom + getMinimumHeight());

		// set the layout for the content pane
		setLayout(new BorderLayout(0, 0));

		// create the server panel
		if(useServerPanel) {
			// GridBag columns: icon at 0, label at 1, name at 2.
			serverPanel = new JPanel();
			serverPanel.setBorder(new EtchedBorder());
			serverPanel.setLayout(new GridBagLayout());
			// Uses the string-constraint form of add, the same as BorderLayout.NORTH.
			add("North", serverPanel);
		}

		// create the main panel
		mainPanel = new JPanel();
		// Left empty here; subclasses lay out their own content in mainPanel.
		add("Center", mainPanel);

		// create the button panel
		buttonPanel = new JPanel();
		innerButtonPanel = new JPanel();

		// create the buttons that are valid under the various dialog modes
		if(dialogMode == 0) {
			// Mode 0 gets an Add button, which takes priority as the default.
			addButton = createAddButton();
			primaryDefaultButton = addButton;
		}
		else if(dialogMode == 2) {
			// Mode 2 gets an Insert button, which becomes the default instead.
			insertButton = createInsertButton();
			primaryDefaultButton = insertButton;
		}

		// Every mode except 3 gets OK. The default falls back from Add or Insert to OK, then to
		// Cancel. Example: mode 1 makes OK the default; mode 3 leaves only Cancel and Help, with
		// Cancel as the default.
		if(dialogMode != 3) {
			okButton = createOKButton();
			if(primaryDefaultButton == null)
				primaryDefaultButton = okButton;
		}

		cancelCloseButton = createCancelCloseButton();
		if(primaryDefaultButton == null)
			primaryDefaultButton = cancelCloseButton;

		// Help is created in every mode.
		helpButton = createHelpButton();

		// see if we have a horizontal button row along the bottom
		if(buttonOrientation == 1) {
			// Orientation 1 puts a horizontal row along the bottom; any other value builds a
			// vertical stack on the east side.
			buttonPanel.setLayout(new GridBagLayout());
			add("South", buttonPanel);

			// With the rows fixed at 1, GridLayout ignores the column count of 4 and adds a column
			// per button, so all five buttons fit in one equal-width row.
			innerButtonPanel.setLayout(new GridLayout(1, 4, 10, 3));
			// The inner row anchors EAST with no fill, so the buttons sit right-aligned, and ipadx
			// 30 widens each of them.
			addTo(buttonPanel, innerButtonPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 5, 10), 30, buttonIpadY);

			// add each of the created buttons to the layout
			if(insertButton != null) innerButtonPanel.add(insertButton);
			// Left-to-right order is Insert, Add, OK, Cancel/Close, Help, with absent buttons
			// skipped.
			if(addButton != null) innerButtonPanel.add(addButton);
			if(okButton != null) innerButtonPanel.add(okButton);
			innerButtonPanel.add(cancelCloseButton);
			innerButtonPanel.add(helpButton);
		}
		else {
			// Placing the stack in the NORTH slot of a BorderLayout keeps the buttons at their
			// preferred height at the top, not stretched down the side.
			buttonPanel.setLayout(new BorderLayout(0, 0));
			add("East", buttonPanel);

			innerButtonPanel.setLayout(new GridBagLayout());
			buttonPanel.add("North", innerButtonPanel);

			// create a vertical button panel
			int buttonGridY = 0;
			// buttonGridY advances only for buttons that exist, so the rows stay contiguous.
			// Example: in mode 3, Cancel lands in row 0 and Help in row 1.
			if(insertButton != null) addTo(innerButtonPanel, insertButton, 0, buttonGridY++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 15);
			if(addButton != null) addTo(innerButtonPanel, addButton, 0, buttonGridY++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 15);
			if(okButton != null) addTo(innerButtonPanel, okButton, 0, buttonGridY++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 15);
			addTo(innerButtonPanel, cancelCloseButton, 0, buttonGridY++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 15);
			addTo(innerButtonPanel, helpButton, 0, buttonGridY++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 15);
		}

		if(useServerPanel) {
			// Loads and caches the icon on first use; the result may be null.
			LightImageCanvas image = getServerImage();
			Insets serverLabelInsets = new Insets(2, 10, 0, 5);
			if(image != null) {
				// With an icon in column 0, the label below drops its 10-pixel left margin because
				// the icon already supplies it.
				addTo(serverPanel, image, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 10, 2, 5), 0);
				serverLabelInsets = new Insets(2, 0, 2, 5);
			}

			serverLabel = new JLabel(SERVER_LABEL);
			addTo(serverPanel, serverLabel, 1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, serverLabelInsets, 0);

			// An empty JLabel reports almost no preferred height, so a single space keeps one line
			// of text height in the banner.
			if("".equals(serverName))
				serverName = " ";
			serverField = new JLabel(serverName);

			JPanel serverNamePanel = new JPanel();
			serverNamePanel.setLayout(new BorderLayout());
			serverNamePanel.add("West", serverField);

			// Weight 2.0 and horizontal fill give the name panel the spare width. Its BorderLayout
			// WEST slot keeps the name left-aligned inside that width.
			addTo(serverPanel, serverNamePanel, 2, 0, 1, 1, 2.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 5, 30), 0);
		}

		// Handles activation focus and window closing; see SymWindow.
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
	}

	public BackupPolicyEditDialog(
		Frame parent, boolean modal, int dialogMode, int buttonOrientation
	) {
		// The constructors without a server name pass null, so those dialogs have no banner.
		this(parent, modal, dialogMode, buttonOrientation, (String) null);
	}

	public BackupPolicyEditDialog(
		Dialog parent, boolean modal, int dialogMode, int buttonOrientation
	) {
		this(parent, modal, dialogMode, buttonOrientation, (String) null);
	}

	public BackupPolicyEditDialog(
		Frame parent, String title, boolean modal, int dialogMode, int buttonOrientation
	) {
		this(parent, title, modal, dialogMode, buttonOrientation, (String) null);
	}

	public BackupPolicyEditDialog(
		Dialog parent, String title, boolean modal, int dialogMode, int buttonOrientation
	) {
		this(parent, title, modal, dialogMode, buttonOrientation, (String) null);
	}

	public BackupPolicyEditDialog(
		Frame parent, String title, boolean modal, int dialogMode, int buttonOrientation,
		String serverName) {
		this(parent, modal, dialogMode, buttonOrientation, serverName);
		// The title is set after the full initialize, since the delegated constructor has no title
		// parameter.
		setTitle(title);
	}

	public BackupPolicyEditDialog(
		Dialog parent, String title, boolean modal, int dialogMode, int buttonOrientation,
		String serverName) {
		this(parent, modal, dialogMode, buttonOrientation, serverName);
		setTitle(title);
	}


//*************************************************************************
// image management

	private LightImageCanvas getServerImage() {
		// A failed earlier load leaves the field null, so the next call tries to load again.
		if(serverImage == null) {
			URL u = URLs.MASTER_SERVER_GIF;
			if(u != null) {
				try {
					Image image = SharedUtil.getImage(u);
					// Blocks until the image is loaded, so the canvas is built with the image's
					// real size.
					Util.waitForImage(image, this);
					serverImage = new LightImageCanvas(image, this);
				} catch(Exception e) {}
			}
		}
		return(serverImage);
	}


//*************************************************************************
// subclass interface

	public void setServerName(String serverName) {
		// Does nothing on dialogs built without a server name.
		if(serverField != null) {
			serverField.setText(serverName);
			// Invalidating the label and validating the banner lays it out again for the new text
			// width.
			serverField.invalidate();
			serverPanel.validate();
		}
	}

	/**
	 * Hook that runs each time the dialog is hidden through setVisible(false). It is empty here.
	 */
	protected void doCleanup() {}


//*************************************************************************
// accessors

	public int getResult() { return(result); }

	/**
	 * Lets subclasses override the code that the button actions store.
	 */
	protected void setResult(int result) {
		this.result = result;
	}

	public int getDialogMode() { return(dialogMode); }


//*************************************************************************
// public accessors

	public abstract int getMinimumWidth();

	public abstract int getMinimumHeight();

	public Frame getFrame() {
		// Looks up a Frame for this dialog through Util.getFrame.
		return(Util.getFrame(this));
	}

	public Component getWantsFocusOnOpen() {
		return(wantsFocusOnOpen);
	}

	public void setWantsFocusOnOpen(Component c) {
		// Read only on the first activation after show, so set it before showing.
		wantsFocusOnOpen = c;
	}


//*************************************************************************
// action listener interface

	public void addActionListener(ActionListener listener) {
		synchronized(actionListenerLock) {
			// AWTEventMulticaster chains listeners, and actionListener stays null while none are
			// registered.
			actionListener = AWTEventMulticaster.add(actionListener, listener);
		}
	}

	public void removeActionListener(ActionListener listener) {
		synchronized(actionListenerLock) {
			// AWTEventMulticaster unlinks the given listener from the chain.
			actionListener = AWTEventMulticaster.remove(actionListener, listener);
		}
	}

	public void setVisible(boolean b) {
		// Hiding runs the cleanup hook before the superclass hides the window. Showing picks the
		// default button first.
		if(!b)
			doCleanup();
		else
			setDefaultButton();
		super.setVisible(b);
	}

	/**
	 * Set the default button for this dialog.  Uses the button determined
	 * in the initialization of the dialog.
	 */
	public void setDefaultButton() {
		if(primaryDefaultButton != null) {
			// A disabled primary is replaced permanently by Cancel/Close; enabling it again later
			// does not restore it.
			if(!primaryDefaultButton.isEnabled())
				primaryDefaultButton = cancelCloseButton;

			setDefaultButton(primaryDefaultButton);
		}
	}

	public void show() {
		// The dialog is positioned before the superclass show makes it visible.
		setLocation();

		// reset the "first activation after show" logic
		firstActivationAfterShow = true;

		super.show();
	}

	protected void setLocation() {
		// Centers the dialog over its owner; subclasses may override this to place it elsewhere.
		setLocationRelativeTo(getParent());
	}

	public Dimension getMinimumSize() {
		// Starts from the preferred size and raises each side to the insets plus the subclass
		// minimum.
		Dimension d = getPreferredSize();

		d.width = Math.max(d.width, 
			getInsets().left + getInsets().right + getMinimumWidth());
		d.height = Math.max(d.height, 
			getInsets().top + getInsets().bottom + getMinimumHeight());

		return(d);
	}

	public void setSize(Dimension d) {
		// Modifies the caller's Dimension in place before passing it on.
		d.width = Math.max(d.width, 
			getInsets().left + getInsets().right + getMinimumWidth());

		int minimumHeight = getMinimumHeight();
		// Adds 30 pixels for the banner. Example: minimum height 300 with insets of 25 top and 5
		// bottom gives at least 360 when a banner exists, and at least 330 without one.
		if(serverPanel != null)
			minimumHeight += 30;
		d.height = Math.max(d.height, 
			getInsets().top + getInsets().bottom + minimumHeight);

		super.setSize(d);
	}

	public void setOkButtonEnabled(boolean b) {
		okButton.setEnabled(b);
	}

	public void setOkButtonAsDefaultButton() {
		// Does not change primaryDefaultButton, so the next setVisible(true) goes back to the
		// primary choice.
		if(okButton != null)
			setDefaultButton(okButton);
	}

	public void setAddButtonEnabled(boolean b) {
		addButton.setEnabled(b);
	}

	public void setAddButtonAsDefaultButton() {
		// Same as the OK variant: the change is temporary and is replaced on the next
		// setVisible(true).
		if(addButton != null)
			setDefaultButton(addButton);
	}

	public void setCancelCloseButtonEnabled(boolean b) {
		cancelCloseButton.setEnabled(b);
	}

	public void setCancelCloseButtonAsDefaultButton() {
		// Also temporary; setVisible(true) goes back to the primary default button.
		if(cancelCloseButton != null)
			setDefaultButton(cancelCloseButton);
	}


//*************************************************************************
// event listener implementations

	class SymWindow extends WindowAdapter {
		public void windowActivated(WindowEvent event) {
			// Sets the title to its current value on every activation.
			BackupPolicyEditDialog.this.setTitle(BackupPolicyEditDialog.this.getTitle());

			// The flag is cleared before focusing, so later activations within the same show leave
			// focus alone.
			if(firstActivationAfterShow) {
				firstActivationAfterShow = false;
				processFirstActivationAfterShow();
			}
		}

		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			// Reacts only to close events from this dialog itself.
			if ( object == BackupPolicyEditDialog.this )
				BackupPolicyEditDialog_WindowClosing(event);
		}
	}

	private void processFirstActivationAfterShow() {
		// A focusable component chosen by setWantsFocusOnOpen wins; otherwise the default button
		// takes focus.
		if(wantsFocusOnOpen != null && wantsFocusOnOpen.isFocusable()) {
			wantsFocusOnOpen.requestFocus();
		}
		else if(primaryDefaultButton != null) {
			primaryDefaultButton.requestFocus();
		}
	}

	void BackupPolicyEditDialog_WindowClosing(WindowEvent event) {
		// If Cancel/Close is enabled, closing acts as pressing it: result becomes 1 and listeners
		// receive the "Cancel" command.
		if ( cancelCloseButton.isEnabled() == true ) {
			// to do - consider consequences of this and how this might be checked
			// for in specific cases
			dispatchActionEvent(cancelCloseButton);
		}
		else {
			try {
				// When Cancel/Close is disabled, nothing is dispatched; the only response is a
				// beep, and any Exception or Error it raises is swallowed.
				Toolkit.getDefaultToolkit().beep();
			} catch(Exception | Error e) {}
		}
	}

	/**
	 * Both focus callbacks are empty.
	 */
	public void focusGained(FocusEvent event) {
	}

	public void focusLost(FocusEvent event) {
	}


//*************************************************************************
// component creation methods

	protected CommonImageButton createOKButton() {
		// Each factory sets the label, the action command that listeners receive, and the action
		// class that stores the matching result code. Subclasses can override a factory to change
		// a button.
		CommonImageButton button = new CommonImageButton(OK_BUTTON);
		button.setActionCommand("OK");
		button.addActionListener(new OKAction());
		return(button);
	}

	protected CommonImageButton createAddButton() {
		CommonImageButton button = new CommonImageButton(ADD_BUTTON);
		button.setActionCommand("Add");
		button.addActionListener(new AddAction());
		return(button);
	}

	protected CommonImageButton createApplyButton() {
		// Unlike the others, the Apply action also calls applyActionDone after the listeners have
		// run.
		CommonImageButton button = new CommonImageButton(APPLY_BUTTON);
		button.setActionCommand("Apply");
		button.addActionListener(new ApplyAction());
		return(button);
	}

	protected CommonImageButton createInsertButton() {
		CommonImageButton button = new CommonImageButton(INSERT_BUTTON);
		button.setActionCommand("Insert");
		button.addActionListener(new InsertAction());
		return(button);
	}

	protected CommonImageButton createCancelCloseButton() {
		CommonImageButton button = new CommonImageButton(CANCEL_BUTTON);
		button.setActionCommand("Cancel");
		button.addActionListener(new CancelAction());
		return(button);
	}

	protected CommonImageButton createHelpButton() {
		CommonImageButton button = new CommonImageButton(HELP_BUTTON);
		button.setActionCommand("Help");
		button.addActionListener(new HelpAction());
		return(button);
	}

	void revalidateButtonPanel() {
		// Lays the buttons out again after a subclass adds, removes or relabels one.
		innerButtonPanel.invalidate();
		buttonPanel.validate();
	}


//*************************************************************************
// simulate redispatch of action events

	void dispatchActionEvent(JButton target) {
		// Builds an ACTION_PERFORMED event that carries the button's own command, as a real click
		// would.
		ActionEvent e = new ActionEvent(target, ActionEvent.ACTION_PERFORMED,
			target.getActionCommand());

		// Only CommonImageButton and JVButton can redispatch; for any other JButton subclass
		// nothing happens.
		if(target instanceof CommonImageButton)
			((CommonImageButton) target).redispatch(e);
		else if(target instanceof JVButton)
			((JVButton) target).redispatch(e);
	}

	void dispatchActionEvent(JButton target, ActionEvent e) {
		if(target instanceof CommonImageButton)
			((CommonImageButton) target).redispatch(e);
		else if(target instanceof JVButton)
			((JVButton) target).redispatch(e);
	}

	public void redispatchActionEvent(ActionEvent event) {
		// The event source must be a JButton; any other source throws ClassCastException from the
		// cast.
		dispatchActionEvent((JButton) event.getSource(), event);
	}


//*************************************************************************
// inner classes for interfaces

	// our generic button action
	private abstract class ButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// The result hook runs before the listeners, so a listener calling getResult already
			// sees the new code.
			setResult(event);
			processActionEvent(event);
		}
		abstract void setResult(ActionEvent event);
	}
	// passes the finished actionEvent on to the registered listeners
	protected void processActionEvent(ActionEvent event)
	{
		// Stays null until addActionListener has registered at least one listener.
		if(actionListener != null) {
			actionListener.actionPerformed(event);
		}
	}
	private class AddAction extends ButtonAction {
		void setResult(ActionEvent event) {
			addButton_Action(event);
		}
	}
	void addButton_Action(ActionEvent event) {
		// Result codes: OK 0, Cancel/Close 1 (also the initial value), Help 2, Add 3, Insert 4,
		// Apply 5.
		result = 3;
	}
	private class ApplyAction extends ButtonAction {
		public void actionPerformed(ActionEvent event) {
			super.actionPerformed(event);
			// Runs after the result has been set and every registered listener has returned.
			applyActionDone();
		}
		void setResult(ActionEvent event) {
			applyButton_Action(event);
		}
	}
	protected void applyButton_Action(ActionEvent event) {
		// Subclasses can override this hook to change the Apply result.
		result = 5;
	}
	/**
	 * Empty hook for subclasses that need to react once Apply's listeners have finished.
	 */
	protected void applyActionDone() {
	}
	private class InsertAction extends ButtonAction {
		void setResult(ActionEvent event) {
			insertButton_Action(event);
		}
	}
	void insertButton_Action(ActionEvent event) {
		result = 4;
	}
	private class OKAction extends ButtonAction {
		void setResult(ActionEvent event) {
			okButton_Action(event);
		}
	}
	protected void okButton_Action(ActionEvent event) {
		result = 0;
	}
	private class CancelAction extends ButtonAction {
		void setResult(ActionEvent event) {
			cancelCloseButton_Action(event);
		}
	}
	protected void cancelCloseButton_Action(ActionEvent event) {
		result = 1;
	}
	private class HelpAction extends ButtonAction {
		void setResult(ActionEvent event) {
			helpButton_Action(event);
		}
	}
	protected void helpButton_Action(ActionEvent event) {
		result = 2;
	}


//*************************************************************************
// add-to method


	void addTo(Container container, Component component,
				int gridX, int gridY, int gridWidth, int gridHeight,
				double weightX, double weightY,
				int anchor, int fill, Insets insets, int ipadx, int ipady) {

		// Each overload forwards to the GUIHelper overload with the same parameters, which places
		// the component in the container's GridBagLayout.
		GUIHelper.addTo(container, component, gridX, gridY, gridWidth, gridHeight,
			weightX, weightY, anchor, fill, insets, ipadx, ipady);
	}

	void addTo(Container container, Component component,
				int gridX, int gridY, int gridWidth, int gridHeight,
				double weightX, double weightY, int anchor, int fill, Insets insets, int ipadx) {

		GUIHelper.addTo(container, component, gridX, gridY, gridWidth, gridHeight,
			weightX, weightY, anchor, fill, insets, ipadx);
	}

	void addTo(Container container, Component component,
				int gridX, int gridY, Insets insets) {

		GUIHelper.addTo(container, component, gridX, gridY, insets);
	}

	void addTo(Container container, Component component,
				int gridX, int gridY, int fill, Insets insets) {

		GUIHelper.addTo(container, component, gridX, gridY, fill, insets);
	}

	void addTo(Container container, Component component,
				int gridX, int gridY, int fill, Insets insets, int ipadx) {

		GUIHelper.addTo(container, component, gridX, gridY, fill, insets, ipadx);
	}


//*************************************************************************
// more trivial methods

	protected void debugPrintln(int level, String message) {
		// Logs the message with this dialog as the source, at the given level.
		Debug.println(this, level, message);
	}

	void errorPrintln(String message) {
		// Error messages are logged at level 0.
		Debug.println(this, 0, message);
	}


//*************************************************************************
// message formatting and display

	String format(String pattern, Object argument) {
		// Both overloads delegate to SharedUtil.format.
		return(SharedUtil.format(pattern, argument));
	}

	String format(String pattern, Object[] arguments) {
		return(SharedUtil.format(pattern, arguments));
	}

	protected BevelBorder getBevelBorder() {
		Color backgroundColor = getBackground();
		// Highlights are the background brightened by this factor once for the inner edge and
		// twice for the outer edge. Shadows are the background darkened once for the inner edge
		// and twice for the outer edge.
		double colorConstant = 0.9;
		return(new BevelBorder(BevelBorder.LOWERED,
			Util.brighter(Util.brighter(backgroundColor, colorConstant), colorConstant),
			Util.brighter(backgroundColor, colorConstant),
			backgroundColor.darker().darker(),
			backgroundColor.darker()));
	}

	protected void showErrorMessage(String errorMessage) {
		// ErrorDisplayUtil displays the message with this dialog as the owner.
		ErrorDisplayUtil.showErrorMessage(this, errorMessage);
	}

	/*
	 * Bring up a Yes/No query dialog and return true if they clicked Yes.
	 */
	protected boolean showYesNoMessage(String errorMessage) {
		// Uses the shared localized dialog title.
		return(showYesNoMessage(errorMessage, LocalizedString.DIALOG_TITLE));
	}
	/*
	 * Bring up a Yes/No query dialog and return true if they clicked Yes.
	 */
	protected boolean showYesNoMessage(String errorMessage,
															String dialogTitle) {
															
		boolean yesClicked = false;
		try {
			
			String[] yesNoButtons =
					new String[] {YES_BUTTON, NO_BUTTON};
			
			AttentionDialog d = new AttentionDialog(BackupPolicyEditDialog.this,
				errorMessage, yesNoButtons, dialogTitle);
			
			// Captured before the modal dialog opens, so the area that dialog covered can be
			// repainted right after it is disposed.
			JComponent repaintComponent = (JComponent)getContentPane();
			AttentionDialog.resizeDialog(d);
			d.setVisible(true);

			// Yes is at index 0 of the button array, so only that index counts as yes.
			yesClicked = d.getSelectedButtonIndex() == 0;
			d.dispose();
			
			if(repaintComponent != null)
				repaintComponent.paintImmediately(repaintComponent.getBounds());
			
		} catch(OutOfMemoryError memError) {
			try {
				// On OutOfMemoryError the trace is printed if memory allows, and the method
				// returns false.
				memError.printStackTrace(System.out);
			} catch(OutOfMemoryError memError2) {
			}
		}
		return(yesClicked);
	}

	/*
	 * Display a notification message.
	 */
	public void logMessage(
		final int messageType,
		final String message
	) {
		// Calls made off the event dispatch thread are posted to it and return at once, so the
		// message appears later.
		if(!EventQueue.isDispatchThread()) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					logMessage(messageType, message);
				}
			});
			return;
		}

		// Message type 0 maps to dialog type 0; every other type maps to 1.
		AttentionDialog.showMessageDialog(this,
									message,
									DIALOG_TITLE,
									(messageType == 0 ? 0 : 1)
								);
	}

	public void logPortalException(PortalException pe) {
			// The exception's message is shown through BackupPoliciesUtil, with this dialog as the
			// owner.
			BackupPoliciesUtil.logPortalExceptionMessage(this, pe);
	}

	public void logThrowable(Throwable t) {
		// ErrorDisplayUtil shows the throwable in a dialog owned by this one, under the shared
		// title.
		ErrorDisplayUtil.showExceptionMessage(t, this, DIALOG_TITLE);
	}
}
