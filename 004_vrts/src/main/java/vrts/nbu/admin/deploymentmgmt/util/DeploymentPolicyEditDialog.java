package vrts.nbu.admin.deploymentmgmt.util;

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
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Superclass for all deployment policy dialogs
 */
public abstract class DeploymentPolicyEditDialog extends CommonDialog
		implements BackupPolicyDialogConstants, FocusListener, LocalizedString, DefaultButtonWindow,
		BackupPoliciesMessageLogger {
	private static final long serialVersionUID = 1L;

	// Result from dialog processing, perhaps due to button action (1 = cancel/close)
	private int result = 1;

	// type of dialog: editing, insertion or creation
	protected int dialogMode;

	// Used to dispatch action event back to parent
	protected ActionListener actionListener = null;

	// lock used for synchronization
	private Object actionListenerLock = new Object();

	private boolean useServerPanel = true;

	// Icon used in server panel to identify this as a server name
	private LightImageCanvas serverImage = null;

	// vertical pad applied to the buttons
	private static final int buttonIpadY = 0;

	protected CommonImageButton primaryDefaultButton = null;

	/*
	 * Component inserted in dialog to identify the associated server
	 * name.
	 */
	JPanel serverPanel;

	JLabel serverLabel;

	JLabel serverField;

	protected JPanel mainPanel;

	/**
	 * Main panel that holds action buttons
	 */
	JPanel buttonPanel;

	/**
	 * Used to layout action buttons
	 */
	protected JPanel innerButtonPanel;

	protected CommonImageButton addButton = null;

	CommonImageButton insertButton = null;

	protected CommonImageButton okButton = null;

	protected CommonImageButton cancelCloseButton;

	protected CommonImageButton helpButton;

	protected CommonImageButton newNDMPHostButton;
	/*
	 * Component that most recently wanted the focus, and thus will request the
	 * focus when the window is shown
	 */
	Component wantsFocusOnOpen = null;

	// Whether this is the 1st activation since last 'show' was done
	private boolean firstActivationAfterShow = false;

	/**
	 * Creates the dialog with a dialog as its parent.
	 *
	 * @param serverName
	 *            name shown in the server panel, or null for no server panel
	 */
	public DeploymentPolicyEditDialog(Dialog parent, boolean modal, int dialogMode,
			int buttonOrientation, String serverName) {
		super(parent, modal);
		initialize(dialogMode, buttonOrientation, serverName);
	}

	/**
	 * Creates the dialog with a frame as its parent.
	 *
	 * @param serverName
	 *            name shown in the server panel, or null for no server panel
	 */
	public DeploymentPolicyEditDialog(Frame parent, boolean modal, int dialogMode,
			int buttonOrientation, String serverName) {
		super(parent, modal);
		initialize(dialogMode, buttonOrientation, serverName);
	}

	/**
	 * Builds the server panel, the main panel and the action buttons.
	 */
    private void initialize(int paramDialogMode, int buttonOrientation, String serverName) {
        paintOnShow = true;
        dialogMode = paramDialogMode;
        // The server panel is built only when a server name is supplied. An empty name still
        // produces a panel.
        useServerPanel = (serverName != null);

        // This runs inside the superclass constructor chain, so a subclass's getMinimumWidth and
        // getMinimumHeight run before the subclass's own field initializers. They must return
        // values that do not depend on subclass instance fields.
        setSize(getInsets().left + getInsets().right + getMinimumWidth(),
            getInsets().top + getInsets().bottom + getMinimumHeight());
        setLayout(new BorderLayout(0, 0));

        if (useServerPanel) {
            serverPanel = new JPanel();
            serverPanel.setBorder(new EtchedBorder());
            serverPanel.setLayout(new GridBagLayout());
            add(serverPanel, "North");
        }
        mainPanel = new JPanel();
        add(mainPanel, "Center");
        buttonPanel = new JPanel();
        innerButtonPanel = new JPanel();

        // mode 0: add, mode 2: insert, mode 3: view only
        if (dialogMode == 0) {
            addButton = createAddButton();
            primaryDefaultButton = addButton;
        } else if (dialogMode == 2) {
            insertButton = createInsertButton();
            primaryDefaultButton = insertButton;
        }

        if (dialogMode != 3) {
            okButton = createOKButton();
            if (primaryDefaultButton == null) {
                primaryDefaultButton = okButton;
            }
        }

        // Cancel/Close and Help are created in every mode, so later code uses them without a null
        // check.
        cancelCloseButton = createCancelCloseButton();
        if (primaryDefaultButton == null) {
            primaryDefaultButton = cancelCloseButton;
        }

        helpButton = createHelpButton();

        // orientation 1: buttons in a row at the bottom, otherwise a column on the right
        if (buttonOrientation == 1) {
            buttonPanel.setLayout(new GridBagLayout());
            add(buttonPanel, "South");
            // Because the row count is non-zero, GridLayout ignores the column count and makes one
            // equal-width column per button. Mode 0 or 2 gives four buttons, mode 1 gives three,
            // and mode 3 gives two, all in a single row.
            innerButtonPanel.setLayout(new GridLayout(1, 4, 10, 3));
            // The button row is anchored to the right, and each button is widened by 30 pixels.
            addTo(buttonPanel, innerButtonPanel, 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(10, 10, 5, 10), 30,
                buttonIpadY);

            // Buttons are added left to right in the order Insert, Add, OK, Cancel/Close and Help.
            // A button that does not exist is skipped.
            if (insertButton != null) {
                innerButtonPanel.add(insertButton);
            }
            if (addButton != null) {
                innerButtonPanel.add(addButton);
            }
            if (okButton != null) {
                innerButtonPanel.add(okButton);
            }
            innerButtonPanel.add(cancelCloseButton);
            innerButtonPanel.add(helpButton);
        } else {
            buttonPanel.setLayout(new BorderLayout(0, 0));
            add(buttonPanel, "East");
            innerButtonPanel.setLayout(new GridBagLayout());
            // In the North of a BorderLayout the column of buttons keeps its preferred height and
            // sits at the top instead of stretching down the dialog.
            buttonPanel.add(innerButtonPanel, "North");

            // Each button present takes the next row, so no gaps are left. In mode 1, for example,
            // OK is row 0, Cancel/Close row 1 and Help row 2.
            int buttonGridY = 0;
            if (insertButton != null) {
                addTo(innerButtonPanel, insertButton, 0, buttonGridY++, 1, 1,
                    1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 10),
                    15);
            }
            if (addButton != null) {
                addTo(innerButtonPanel, addButton, 0, buttonGridY++, 1, 1, 1.0,
                    1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 10),
                    15);
            }
            if (okButton != null) {
                addTo(innerButtonPanel, okButton, 0, buttonGridY++, 1, 1, 1.0,
                    1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 10),
                    15);
            }
            addTo(innerButtonPanel, cancelCloseButton, 0, buttonGridY++, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 10),
                15);
            addTo(innerButtonPanel, helpButton, 0, buttonGridY++, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 10),
                15);
        }

        // Server area components laid out in the panel
        if (useServerPanel) {
            LightImageCanvas image = getServerImage();

            /**
             * If there's an image, then reserve space between it and the
             * following label. If there's no image, just build the label
             * without space/insets on its left
             */
            Insets serverLabelInsets = new Insets(2, 10, 0, 5);
            if (image != null) {
                addTo(serverPanel, image, 0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(2, 10, 2, 5), 0);
                // With an icon present, the icon carries the left inset of 10 and the label starts
                // flush against it. Without an icon, the label keeps the inset of 10 itself.
                serverLabelInsets = new Insets(2, 0, 2, 5);
            }

            serverLabel = new JLabel(SERVER_LABEL);
            addTo(serverPanel, serverLabel, 1, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                serverLabelInsets, 0);

            // An empty server name is shown as a blank
            if ("".equals(serverName)) {
                serverName = " ";
            }
            serverField = new JLabel(serverName);

            // for the selection to begin at left, and to maintain the size of
            // the panel, place the selection in a panel on a panel.
            JPanel serverNamePanel = new JPanel();
            serverNamePanel.setLayout(new BorderLayout());
            serverNamePanel.add(serverField, "West");

            // name needs un-used space to its right, but not below
            addTo(serverPanel, serverNamePanel, 2, 0, 1, 1, 2.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, 0, 5, 30), 0);
        }

        // This listener moves the focus on the first activation after a show and turns window
        // closing into a Cancel/Close action.
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
    }

    /**
     * Creates the dialog without a server panel.
     */
    public DeploymentPolicyEditDialog(Frame parent, boolean modal, int dialogMode,
            int buttonOrientation) {
        this(parent, modal, dialogMode, buttonOrientation, null);
    }

    /**
     * Creates the dialog without a server panel.
     */
    public DeploymentPolicyEditDialog(Dialog parent, boolean modal, int dialogMode,
            int buttonOrientation) {
        this(parent, modal, dialogMode, buttonOrientation, null);
    }

    /**
     * Creates the titled dialog without a server panel.
     */
    public DeploymentPolicyEditDialog(Frame parent, String title, boolean modal,
            int dialogMode, int buttonOrientation) {
        this(parent, title, modal, dialogMode, buttonOrientation, null);
    }

    /**
     * Creates the titled dialog without a server panel.
     */
    public DeploymentPolicyEditDialog(Dialog parent, String title, boolean modal,
            int dialogMode, int buttonOrientation) {
        this(parent, title, modal, dialogMode, buttonOrientation, null);
    }

    /**
     * Creates the titled dialog.
     *
     * @param serverName
     *            name shown in the server panel, or null for no server panel
     */
    public DeploymentPolicyEditDialog(Frame parent, String title, boolean modal,
            int dialogMode, int buttonOrientation, String serverName) {
        this(parent, modal, dialogMode, buttonOrientation, serverName);
        // The title is set after the full construction, including the layout, has finished.
        setTitle(title);
    }

    /**
     * Creates the titled dialog.
     *
     * @param serverName
     *            name shown in the server panel, or null for no server panel
     */
    public DeploymentPolicyEditDialog(Dialog parent, String title, boolean modal,
            int dialogMode, int buttonOrientation, String serverName) {
        this(parent, modal, dialogMode, buttonOrientation, serverName);
        setTitle(title);
    }

    /**
     * Returns an icon used to mark the server panel. May return null.
     *
     * @return LightImageCanvas
     */
    private LightImageCanvas getServerImage() {
        // The image is cached once loaded. If the URL is missing or loading throws, the field
        // stays null, each call tries again, and the server panel is laid out without an icon.
        if (serverImage == null) {
            Image image;

            URL u = URLs.MASTER_SERVER_GIF;
            if (u != null) {
                try {
                    image = SharedUtil.getImage(u);
                    // Wait for the image to load before creating the canvas.
                    Util.waitForImage(image, this);
                    serverImage = new LightImageCanvas(image, this);
                } catch (Exception e) {
                    Debug.println(e.getLocalizedMessage());
                }
            }
        }
        return serverImage;
    }

    /**
     * Set the server name used in the global area
     *
     * @param serverName
     */
    public void setServerName(String serverName) {
        // The server field exists only when the dialog was built with a non-null server name.
        // Otherwise this call does nothing.
        if (serverField != null) {
            serverField.setText(serverName);
            // The panel is invalidated and laid out again because a new name can change the width
            // the field needs.
            serverField.invalidate();
            serverPanel.validate();
        }
    }

    /**
     * Perform cleanup when the dialog is to be hidden. The cleanup method is
     * not called when the window is simply being raised or iconized
     */
    protected void doCleanup() {
    }

    /**
     * Result codes used by the button handlers: 0 for OK, 1 for Cancel/Close (also the initial
     * value), 2 for Help, 3 for Add, 4 for Insert and 5 for Apply.
     */
    protected void setResult(int result) {
        this.result = result;
    }

    /**
     * Return the minimum width of the dialog
     *
     * @return int
     */
    public abstract int getMinimumWidth();

    /**
     * Return the minimum height of the dialog
     *
     * @return int
     */
    public abstract int getMinimumHeight();

    public int getResult() {
        return result;
    }

    /**
     * Return the frame of this dialog
     *
     * @return Frame
     */
    public Frame getFrame() {
        return Util.getFrame(this);
    }

    /**
     * Returns the mode under which the dialog has been created
     *
     * @return int
     */
    public int getDialogMode() {
        return dialogMode;
    }

    /**
     * @return Returns the component the wants focus. Will be requested upon
     *         initial focus.
     */
    public Component getWantsFocusOnOpen() {
        return wantsFocusOnOpen;
    }

    /**
     * Set the component that wants the focus. That component will be requested
     * upon initial focus.
     *
     * @param c
     *            The component to set.
     */
    public void setWantsFocusOnOpen(Component c) {
        wantsFocusOnOpen = c;
    }

    /**
     * Add an action listener
     *
     * @param listener
     *            ActionListener
     */
    public void addActionListener(ActionListener listener) {
        synchronized (actionListenerLock) {
            // Listeners are chained with AWTEventMulticaster, and the lock keeps a concurrent add
            // and remove from losing a listener.
            actionListener = AWTEventMulticaster.add(actionListener, listener);
        }
    }

    /**
     * Remove an action listener
     *
     * @param listener
     *            ActionListener
     */
    public void removeActionListener(ActionListener listener) {
        synchronized (actionListenerLock) {
            actionListener = AWTEventMulticaster
                .remove(actionListener, listener);
        }
    }

    /**
     * Set the visiblity of the dialog.
     *
     * @param visible
     *            boolean visible
     */
    public void setVisible(boolean visible) {
        // Hiding runs doCleanup() before the window goes away. Showing picks the default button
        // first, so Enter is bound as soon as the dialog appears.
        if (visible == false) {
            doCleanup();
        } else {
            setDefaultButton();
        }
        super.setVisible(visible);
    }

    /**
     * Set the default button for the dialog.
     */
    public void setDefaultButton() {
        if (primaryDefaultButton != null) {
            /**
             * If the default button is disabled then the cancelClose button
             * becomes the default.
             */
            if (!primaryDefaultButton.isEnabled()) {
                // The field itself is overwritten, so once the primary button is found disabled,
                // Cancel/Close stays the default. Enabling the original button later does not
                // bring it back.
                primaryDefaultButton = cancelCloseButton;
            }
            this.setDefaultButton(primaryDefaultButton);
        }
    }

    /**
     * @see java.awt.Dialog#show()
     */
    public void show() {
        setLocation();

        // Do late-breaking activities just before the dialog is activated.
        // See processFirstActivationAfterShow() for more info.
        firstActivationAfterShow = true;
        // The flag is set before super.show() because for a modal dialog that call blocks until
        // the dialog is hidden, and the activation event that consumes the flag arrives while it
        // is blocked. Setting it afterwards would miss the first activation.
        super.show();
    }

    /**
     * Places the dialog relative to its parent.
     */
    protected void setLocation() {
        setLocationRelativeTo(getParent());
    }

    /**
     * @see java.awt.Component#getMinimumSize()
     */
    public Dimension getMinimumSize() {
        Dimension d = getPreferredSize();
        // Use client-imposed minimums
        d.width = Math.max(d.width,
            getInsets().left + getInsets().right + getMinimumWidth());
        d.height = Math.max(d.height,
            getInsets().top + getInsets().bottom + getMinimumHeight());
        return d;
    }

    public void setSize(Dimension d) {
        // Use client-imposed minimums
        d.width = Math.max(d.width,
            getInsets().left + getInsets().right + getMinimumWidth());
        int minimumHeight = getMinimumHeight();
        if (serverPanel != null) {
            // The server panel adds 30 pixels to the minimum height. For example, a minimum height
            // of 300 with top and bottom insets of 30 and 4 gives at least 364 when a server panel
            // is shown, and 334 without one.
            minimumHeight += 30;
        }
        d.height = Math.max(d.height,
            getInsets().top + getInsets().bottom + minimumHeight);
        super.setSize(d);
    }

    /**
     * Set the OK button to be enabled or disabled
     */

    public void setOkButtonEnabled(boolean b) {
        // Valid only in modes that create an OK button; mode 3 has none.
        okButton.setEnabled(b);

    }

    /**
     * Set the OK button to be default.
     */

    public void setOkButtonAsDefaultButton() {
        if (okButton != null) {
            setDefaultButton(okButton);
        }

    }

    /**
     * Set the add button enabled or disabled.
     */

    public void setAddButtonEnabled(boolean b) {
        // Valid only in mode 0, the only mode that creates an Add button.
        addButton.setEnabled(b);
    }

    /**
     * Set the add button as the default button.
     */
    public void setAddButtonAsDefaultButton() {
        if (addButton != null) {
            setDefaultButton(addButton);
        }
    }

    /**
     * Set the cancel-close button enabled
     */

    public void setCancelCloseButtonEnabled(boolean b) {
        cancelCloseButton.setEnabled(b);

    }

    /**
     * Set the cancel-close button as the default button.
     */

    public void setCancelCloseButtonAsDefaultButton() {
        if (cancelCloseButton != null) {
            setDefaultButton(cancelCloseButton);
        }
    }

    /**
     * Standard handling of gaining the focus is supplied.
     *
     * @see java.awt.event.FocusListener#focusGained(FocusEvent)
     */
    public void focusGained(FocusEvent e) {
    }

    /**
     * Standard handling of losing the focus is supplied.
     *
     * @see java.awt.event.FocusListener#focusLost(FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }

    // Internal class that listens to window events
    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowActivated(WindowEvent e) {
            setTitle(getTitle());

            // The flag is cleared before processing, so only the first activation after each show
            // moves the focus. Later reactivations leave the focus where the user put it.
            if (firstActivationAfterShow) {
                firstActivationAfterShow = false;
                processFirstActivationAfterShow();
            }
        }

        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if (object == DeploymentPolicyEditDialog.this) {
                DeploymentPolicyEditDialog_WindowClosing(event);
            }
        }
    }

    private void processFirstActivationAfterShow() {
        /**
         * This is the first activation since a show, so the focus can be
         * requested here.
         */
        if (wantsFocusOnOpen != null && wantsFocusOnOpen.isFocusable()) {
            wantsFocusOnOpen.requestFocus();
        } else if (primaryDefaultButton != null) {
            primaryDefaultButton.requestFocus();
        }
    }

    void DeploymentPolicyEditDialog_WindowClosing(WindowEvent event) {
        // Closing the window is treated as a press of Cancel/Close. The event is redispatched
        // through the button, so CancelAction sets result 1 and the registered listeners are told,
        // just as for a click. While Cancel/Close is disabled, closing only beeps.
        if (cancelCloseButton.isEnabled()) {
            // As a cancel handler, clients of this class don't have to deal with
            // WindowClosing.
            dispatchActionEvent(cancelCloseButton);
        } else {
            try {
                Toolkit.getDefaultToolkit().beep();
            } catch (Exception exception) {
                Debug.println(exception.getLocalizedMessage());
            } catch (Error error) {
                Debug.println(error.getLocalizedMessage());
            }
        }
    }

    /**
     * Creates the OK button.
     *
     * @return CommonImageButton
     */
    protected CommonImageButton createOKButton() {
        CommonImageButton button = new CommonImageButton(OK_BUTTON);
        button.setActionCommand("OK");
        button.addActionListener(new OKAction());
        return button;
    }

    /**
     * Creates the Add button.
     *
     * @return CommonImageButton
     */
    protected CommonImageButton createAddButton() {
        CommonImageButton button = new CommonImageButton(ADD_BUTTON);
        button.setActionCommand("Add");
        button.addActionListener(new AddAction());
        return button;
    }

    /**
     * Creates the Apply button.
     *
     * @return CommonImageButton
     */
    protected CommonImageButton createApplyButton() {
        // initialize() never creates this button. A subclass that wants Apply must create it and
        // place it itself.
        CommonImageButton button = new CommonImageButton(APPLY_BUTTON);
        button.setActionCommand("Apply");
        button.addActionListener(new ApplyAction());
        return button;
    }

    /**
     * Creates the Insert button.
     *
     * @return CommonImageButton
     */
    protected CommonImageButton createInsertButton() {
        CommonImageButton button = new CommonImageButton(INSERT_BUTTON);
        button.setActionCommand("Insert");
        button.addActionListener(new InsertAction());
        return button;
    }

    /**
     * Creates the Cancel/Close button.
     *
     * @return CommonImageButton
     */
    protected CommonImageButton createCancelCloseButton() {
        CommonImageButton button = new CommonImageButton(CANCEL_BUTTON);
        button.setActionCommand("Cancel");
        // Listeners receive "Cancel" as the action command for Cancel/Close, including when the
        // window is closed.
        button.addActionListener(new CancelAction());
        return button;
    }

    /**
     * Creates the Help button.
     *
     * @return CommonImageButton
     */
    protected CommonImageButton createHelpButton() {
        CommonImageButton button = new CommonImageButton(HELP_BUTTON);
        button.setActionCommand("Help");
        button.addActionListener(new HelpAction());
        return button;
    }

    /**
     * Call when the contents of the button panel have changed
     *
     */
    void revalidateButtonPanel() {
        innerButtonPanel.invalidate();
        buttonPanel.validate();
    }

    /**
     * Only CommonImageButton and JVButton can redispatch an event. For any other JButton no event
     * is delivered.
     */
    void dispatchActionEvent(JButton target) {
        ActionEvent e = new ActionEvent(target,
            ActionEvent.ACTION_PERFORMED, target.getActionCommand());
        if (target instanceof CommonImageButton) {
            ((CommonImageButton) target).redispatch(e);
        } else if (target instanceof JVButton) {
            ((JVButton) target).redispatch(e);
        }
    }

    void dispatchActionEvent(JButton target, ActionEvent e) {
        if (target instanceof CommonImageButton) {
            ((CommonImageButton) target).redispatch(e);
        } else if (target instanceof JVButton) {
            ((JVButton) target).redispatch(e);
        }
    }

    /**
     * Redispatches the event to the button that is its source.
     */
    public void redispatchActionEvent(ActionEvent event) {
        // The event source must be a JButton, otherwise the cast throws ClassCastException.
        dispatchActionEvent((JButton) event.getSource(), event);
    }

    /**
     * Base class of the button listeners: sets the result, then forwards the
     * event to the registered listeners.
     */

    private abstract class ButtonAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            // Set results according to button that was pressed
            setResult(event);

            processActionEvent(event);
        }

        // redirection to set result code
        abstract void setResult(ActionEvent event);
    }

    /**
     * Process the action event that was triggered.
     *
     */
    protected void processActionEvent(ActionEvent event) {
        if (actionListener != null) {
            actionListener.actionPerformed(event);
        }
    }

    /**
     * Handle "Add" button action.
     */

    private class AddAction extends ButtonAction {
        void setResult(ActionEvent event) {
            addButton_Action(event);
        }
    }

    void addButton_Action(ActionEvent event) {
        result = 3;
    }

    /**
     * Handle "Apply" button action.
     *
     */

    private class ApplyAction extends ButtonAction {
        public void actionPerformed(ActionEvent event) {
            super.actionPerformed(event);
            // applyActionDone() runs only after the result is set to 5 and the listeners have
            // handled the event.
            applyActionDone();
        }

        void setResult(ActionEvent event) {
            applyButton_Action(event);
        }
    }

    protected void applyButton_Action(ActionEvent event) {
        result = 5;
    }

    /**
     * Called after an Apply action has been processed.
     */
    protected void applyActionDone() {
    }

    /**
     * Handle "Insert" button action.
     */
    private class InsertAction extends ButtonAction {
        void setResult(ActionEvent event) {
            insertButton_Action(event);
        }
    }

    void insertButton_Action(ActionEvent event) {
        result = 4;
    }

    /**
     * Handle "OK" button action.
     */
    private class OKAction extends ButtonAction {
        void setResult(ActionEvent event) {
            okButton_Action(event);
        }
    }

    protected void okButton_Action(ActionEvent event) {
        result = 0;
    }

    /**
     * Handle "Cancel" or "Close" button action.
     */
    private class CancelAction extends ButtonAction {
        void setResult(ActionEvent event) {
            cancelCloseButton_Action(event);
        }
    }

    protected void cancelCloseButton_Action(ActionEvent event) {
        result = 1;
    }

    /**
     * Handle "Help" button action.
     */
    private class HelpAction extends ButtonAction {
        void setResult(java.awt.event.ActionEvent event) {
            helpButton_Action(event);
        }
    }

    protected void helpButton_Action(ActionEvent event) {
        result = 2;
    }

    /**
     * Adds the component to the container with the given grid constraints.
     */

    void addTo(Container container, Component component, int gridX, int gridY,
            int gridWidth, int gridHeight, double weightX, double weightY,
            int anchor, int fill, Insets insets, int ipadx, int ipady) {
        GUIHelper.addTo(container, component, gridX, gridY, gridWidth,
            gridHeight, weightX, weightY, anchor, fill, insets, ipadx, ipady);
    }

    void addTo(Container container, Component component, int gridX, int gridY,
            int gridWidth, int gridHeight, double weightX, double weightY,
            int anchor, int fill, Insets insets, int ipadx) {
        GUIHelper.addTo(container, component, gridX, gridY, gridWidth,
            gridHeight, weightX, weightY, anchor, fill, insets, ipadx);
    }

    /**
     * Adds the component at the gridX, gridY to the container.
     *
     * @param container
     *            the container the component will be added to
     * @param component
     *            the component to add to the container
     * @param gridX
     *            the gridx location
     * @param gridY
     *            the gridy location
     * @param insets
     *            the insets for the component
     */

    void addTo(Container container, Component component, int gridX, int gridY,
            Insets insets) {
        GUIHelper.addTo(container, component, gridX, gridY, insets);
    }

    /**
     * Adds the component at the gridX, gridY with the fill.
     *
     * @param container
     *            the container
     * @param component
     *            the component
     * @param gridX
     *            the gridx
     * @param gridY
     *            the gridy
     * @param fill
     *            the fill
     * @param insets
     *            the insets
     */

    void addTo(Container container, Component component, int gridX, int gridY,
            int fill, Insets insets) {
        GUIHelper.addTo(container, component, gridX, gridY, fill, insets);
    }

    void addTo(Container container, Component component, int gridX, int gridY,
            int fill, Insets insets, int ipadx) {
        GUIHelper.addTo(container, component, gridX, gridY, fill, insets,
            ipadx);
    }

    protected void debugPrintln(int level, String text) {
        Debug.println(this, level, text);
    }

    void errorPrintln(String text) {
        // Errors are always written at debug level 0.
        Debug.println(this, 0, text);
    }

    String format(String format, Object argument) {
        return SharedUtil.format(format, argument);
    }

    String format(String format, Object[] arguments) {
        return SharedUtil.format(format, arguments);
    }

    protected BevelBorder getBevelBorder() {
        Color background = getBackground();
        double factor = 0.9;
        // The outer highlight is brightened twice and the inner once. The outer shadow is darkened
        // twice and the inner once, giving a lowered look based on the background color.
        return new BevelBorder(BevelBorder.LOWERED, Util.brighter(Util.brighter(
            background, factor), factor), Util.brighter(background, factor),
            background.darker().darker(), background.darker());
    }

    /**
     * Display a blocking error message
     *
     * @param message
     *            String
     */

    protected void showErrorMessage(String message) {
        ErrorDisplayUtil.showErrorMessage(this, message);
    }

    /**
     * Display a blocking error message
     *
     * @param message
     *            String
     * @param dialogTitle
     *            title of the message dialog
     */

    protected void showErrorMessage(String message, String dialogTitle) {
        ErrorDisplayUtil.showErrorMessage(this, message, dialogTitle);
    }

    /**
     * Puts up an message dialog with the message and a choice of YES and NO.
     *
     * @param message
     *            the message to display
     * @return true if YES was chosen
     */

    protected boolean showYesNoMessage(String message) {
        return showYesNoMessage(message,
            LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
    }

    /**
     * Puts up an message dialog with the message and a choice of YES and NO.
     *
     * @param errorMessage
     *            the message to display
     * @param dialogTitle
     *            title of the message dialog
     * @return true if YES was chosen
     */

    protected boolean showYesNoMessage(String errorMessage, String dialogTitle) {
        boolean confirmed = false;

        try {
            String[] labels = { YES_BUTTON, NO_BUTTON };
            AttentionDialog d = new AttentionDialog(this, errorMessage, labels,
                dialogTitle);
            // The content pane is captured before the modal dialog opens, so the area the dialog
            // covered can be repainted at once after it is disposed.
            JComponent repaintComponent = (JComponent) getContentPane();
            AttentionDialog.resizeDialog(d);
            d.setVisible(true); // MODAL (wait till responded)
            // Index 0 is YES, following the order of the labels array.
            confirmed = (d.getSelectedButtonIndex() == 0);
            d.dispose();
            if (repaintComponent != null) {
                repaintComponent
                    .paintImmediately(repaintComponent.getBounds());
            }
        } catch (OutOfMemoryError e) {
            // If the dialog cannot be built because memory runs out, the method answers false, as
            // if NO had been chosen.
            try {
                e.printStackTrace();
            } catch (java.lang.OutOfMemoryError ee) {
                Debug.println(ee.getLocalizedMessage());
            }
        }

        return confirmed;
    }

    /**
     * @see BackupPoliciesMessageLogger#logMessage(int, java.lang.String)
     */

    public void logMessage(final int messageType, final String message) {
        if (!EventQueue.isDispatchThread()) {
            // Calls made off the event dispatch thread are re-posted to it and return at once. The
            // caller does not wait for the message to be shown or dismissed.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    logMessage(messageType, message);
                }
            });
            return;
        }

        // message type 0 is shown with dialog type 0, any other with type 1
        AttentionDialog.showMessageDialog(this, message,
            LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT,
            (messageType == 0) ? 0 : 1);

    }

    /**
     * Issues a log message
     *
     * @param messageType
     *            type of the message
     * @param message
     *            the message to display
     * @param dialogTitle
     *            title of the message dialog
     * @see BackupPoliciesMessageLogger#logMessage(int, java.lang.String)
     */

    public void logMessage(final int messageType, final String message,
            final String dialogTitle) {
        if (!EventQueue.isDispatchThread()) {
            // As with the two-argument form, a call made off the event dispatch thread is queued
            // and returns without waiting for the dialog.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    logMessage(messageType, message, dialogTitle);
                }
            });
            return;
        }

        AttentionDialog.showMessageDialog(this, message, dialogTitle,
            (messageType == 0) ? 0 : 1);

    }

    /**
     * Subclass should process the exception as it sees fit. This superclass
     * method is called to display the exception dialog.
     *
     * @see BackupPoliciesMessageLogger#logPortalException(PortalException)
     */

    public void logPortalException(PortalException ex) {
        DeploymentPoliciesUtil.logPortalExceptionMessage(this, ex);
    }

    /**
     * Displays a dialog describing an unexpected throwable.
     *
     * @param throwable
     *
     * @see BackupPoliciesMessageLogger#logThrowable(java.lang.Throwable)
     */
    public void logThrowable(Throwable throwable) {
        ErrorDisplayUtil.showExceptionMessage(throwable, this,
            LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
    }

}
