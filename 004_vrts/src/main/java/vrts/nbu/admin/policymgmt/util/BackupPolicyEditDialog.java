/*
 * Builds the shared frame for the policy edit dialogs. It has an optional server row on top, a
 * main panel in the center that subclasses fill, and a row or column of buttons whose set depends
 * on the dialog mode. Each button's listener first stores a result code through an overridable
 * hook and then forwards the event to listeners added with addActionListener, so a caller can read
 * getResult() inside its handler. Showing the dialog picks a default button, centres the dialog on
 * its parent and arms a one-shot flag; the window listener uses that flag to place focus on the
 * first activation. A window close request becomes a press of the cancel/close button when that
 * button is enabled.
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
import javax.swing.JOptionPane;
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
 * The base class used by the BackupPolicyXXXDialogs.  This is an
 * abstract class and is never directly instantiated. In addition
 * to setting up the generic layout, it also sets up an action
 * handler for all the buttons based on the dialog mode.
 */
public abstract class BackupPolicyEditDialog extends CommonDialog
    implements BackupPolicyDialogConstants, FocusListener, LocalizedString, DefaultButtonWindow, BackupPoliciesMessageLogger {


    /**
     * Result code of the last button action. It starts at 1, the same value the cancel/close
     * action stores, and each button hook overwrites it before listeners are told.
     */
    private int result = 1;

    // Holds value of property dialogMode.
    protected int dialogMode;


    /**
     * Chain of listeners built with AWTEventMulticaster. It is null until the first
     * addActionListener call, and processActionEvent reads it after each button's result hook has
     * run.
     */
    protected ActionListener actionListener = null;
    /**
     * Guards only the add and remove updates of actionListener; processActionEvent reads the field
     * without taking this lock.
     */
    private Object actionListenerLock = new Object();


    /**
     * Set in initialize from whether a server name was passed. When false, serverPanel,
     * serverLabel and serverField are never created.
     */
    private boolean useServerPanel = true;
    /**
     * Loaded lazily by getServerImage and reused on later calls.
     */
    private LightImageCanvas serverImage = null;

    private static final int buttonIpadY = 0;

    /**
     * Button that gets default status and fallback focus. initialize picks Add or Insert, else OK,
     * else cancel/close; setDefaultButton swaps it for cancel/close when it finds it disabled.
     */
    protected CommonImageButton primaryDefaultButton = null;

    // Component declarations
    JPanel serverPanel;

    JLabel serverLabel;
    /**
     * Holds the server name text. It is null when the dialog was built without a server name, and
     * setServerName then does nothing.
     */
    JLabel serverField;
    protected JPanel mainPanel;
    JPanel buttonPanel;
    /**
     * Holds the buttons themselves. It is nested inside buttonPanel so the outer panel can anchor
     * the group: to the east of the bottom strip, or to the top of the right strip.
     */
    protected JPanel innerButtonPanel;

    /**
     * Created only in mode 0; otherwise it stays null, which is why the layout code checks it.
     */
    protected CommonImageButton addButton = null;
    /**
     * Created only in mode 2; otherwise null.
     */
    CommonImageButton insertButton = null;
    /**
     * Null in mode 3, the only mode without an OK button.
     */
    protected CommonImageButton okButton = null;
    protected CommonImageButton cancelCloseButton;
    protected CommonImageButton helpButton;

    protected CommonImageButton newNDMPHostButton;


    /**
     * Component to focus on the first activation after show. If it is null or not focusable, focus
     * goes to primaryDefaultButton instead.
     */
    Component wantsFocusOnOpen = null;
    /**
     * show sets this flag and the window listener clears it on the next activation, so focus is
     * placed once per showing rather than on every reactivation.
     */
    private boolean firstActivationAfterShow = false;

    /**
     * creates a new dialog with this object as owner.
    */
    public BackupPolicyEditDialog(Dialog parent, boolean modal,
        int dialogMode, int buttonOrientation, String serverName) {

        super(parent, modal);
        initialize(dialogMode, buttonOrientation, serverName);
    }

    /**
     * creates a new dialog with this object as owner.
     */
    public BackupPolicyEditDialog(Frame parent, boolean modal,
        int dialogMode, int buttonOrientation, String serverName) {

        super(parent, modal);
        initialize(dialogMode, buttonOrientation, serverName);
    }


    /**
     * A common initialization method used by all constructors.
     */
    private void initialize(int dialogMode, int buttonOrientation,
        String serverName) {

        // Dialog should get painted when 'show()' is called. 'paintOnShow' flag
        // set to true here to indicate the same to CommonDialog parent.
        paintOnShow = true;
        this.dialogMode = dialogMode;
        // Any non-null name, even an empty one, turns on the server row.
        useServerPanel = (serverName != null);

        // Sizes the window from its insets plus the subclass minimums. These abstract calls run
        // during superclass construction, before the subclass's own field initializers, so the
        // subclass implementations must not depend on subclass instance fields.
        setSize(this.getInsets().left + this.getInsets().right + getMinimumWidth(),
            this.getInsets().top + this.getInsets().bottom + getMinimumHeight());

        setLayout(new BorderLayout(0, 0));

        if (useServerPanel) {
            serverPanel = new JPanel();
            serverPanel.setBorder(new EtchedBorder());
            serverPanel.setLayout(new GridBagLayout());
            add("North", serverPanel);
        }

        mainPanel = new JPanel();
        add("Center", mainPanel);

        buttonPanel = new JPanel();

        innerButtonPanel = new JPanel();

        // create the buttons. The insert button will be created only if
        // the dialog is in insert mode.

        if (dialogMode == 0) {
            // Mode 0 gets an Add button and mode 2 an Insert button, and that button becomes the
            // preferred default.
            addButton = createAddButton();
            primaryDefaultButton = addButton;  // default button
        }
        else if (dialogMode == 2) {
            insertButton = createInsertButton();
            primaryDefaultButton = insertButton;
        }

        // Every mode but 3 gets OK, which becomes the default only when no Add or Insert button
        // was made. For example, mode 1 ends with OK as default and mode 3 with cancel/close.
        if (dialogMode != 3) {
            okButton = createOKButton();
            if (primaryDefaultButton == null) {
                primaryDefaultButton = okButton;
            }
        }

        // Cancel/close and Help are created in every mode, so cancelCloseButton is never null
        // after construction.
        cancelCloseButton = createCancelCloseButton();
        if (primaryDefaultButton == null) {
            primaryDefaultButton = cancelCloseButton;
        }

        helpButton = createHelpButton();

        // add the buttons to a panel for layout
        if (buttonOrientation == 1) {
            // Orientation 1 puts the buttons in a row across the bottom; any other value stacks
            // them down the right side.
            buttonPanel.setLayout(new GridBagLayout());
            add("South", buttonPanel);


            // With one row fixed, GridLayout works out the column count from the number of buttons
            // added, so the 4 is not a limit. All the buttons get equal widths.
            innerButtonPanel.setLayout(new GridLayout(1, 4, 10, 3));
            // Anchored EAST with fill NONE, the row keeps its preferred width and sits at the
            // right edge of the strip; ipadx 30 pads its width.
            addTo(buttonPanel,
                innerButtonPanel,
                0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(10, 10, 5, 10), 30, buttonIpadY);

            // Row order is Insert, Add, OK, cancel/close, Help, skipping any button this mode did
            // not create.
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

        }
        else {
            // The inner panel sits at the North of buttonPanel, so the stack stays at the top
            // instead of stretching over the dialog's height.
            buttonPanel.setLayout(new BorderLayout(0, 0));
            add("East", buttonPanel);

            innerButtonPanel.setLayout(new GridBagLayout());
            buttonPanel.add("North", innerButtonPanel);

            // layout the buttons in the button panel
            int buttonGridY = 0;

            // buttonGridY advances only for buttons that exist, so the rows stay contiguous. For
            // example, mode 3 puts cancel/close at row 0 and Help at row 1.
            if (insertButton != null) {
                addTo(innerButtonPanel,
                    insertButton,
                    0, buttonGridY++, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 10), 15);
            }

            if (addButton != null) {
                addTo(innerButtonPanel,
                    addButton,
                    0, buttonGridY++, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 10), 15);
            }

            if (okButton != null) {
                addTo(innerButtonPanel,
                    okButton,
                    0, buttonGridY++, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 10), 15);
            }

            addTo(innerButtonPanel,
                cancelCloseButton,
                0, buttonGridY++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 10), 15);

            addTo(innerButtonPanel,
                helpButton,
                0, buttonGridY++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 10), 15);
        }


        if (useServerPanel) {
            // allocate and add our objects
            LightImageCanvas image = getServerImage();

            // Left inset 10 gives the label the dialog margin when no image is shown. With an
            // image, the image takes that margin and the label's left inset drops to 0.
            Insets serverLabelInsets = new Insets(2, 10, 0, 5);

            // getServerImage returns null when the image URL is missing or loading threw, and the
            // row is then laid out without an image.
            if (image != null) {
                addTo(serverPanel, image, 0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(2, 10, 2, 5), 0);

                serverLabelInsets = new Insets(2, 0, 2, 5);
            }

            serverLabel = new JLabel(SERVER_LABEL);
            addTo(serverPanel, serverLabel, 1, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                serverLabelInsets, 0);

            // An empty name is replaced by a space so the label has text to measure and the row
            // keeps its height.
            if ("".equals(serverName)) {
                serverName = " ";
            }
            serverField = new JLabel(serverName);
            // Placing the label at West of a BorderLayout panel keeps the text left-aligned, while
            // the panel fills the horizontal space that weightX 2.0 gives it.
            JPanel serverNamePanel = new JPanel();
            serverNamePanel.setLayout(new BorderLayout());
            serverNamePanel.add("West", serverField);

            addTo(serverPanel, serverNamePanel, 2, 0, 1, 1, 2.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, 0, 5, 30), 0);
        }

        // Routes activation and closing events to SymWindow for first-show focus and close
        // handling.
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);

    }


    /**
     * creates a new dialog with this object as owner.
     */
    public BackupPolicyEditDialog(Frame parent, boolean modal,
        int dialogMode, int buttonOrientation) {

        // A null server name turns the server row off.
        this(parent, modal, dialogMode, buttonOrientation, (String)null);
    }


    /**
     * creates a new dialog with this object as owner.
     */
    public BackupPolicyEditDialog(Dialog parent,
        boolean modal, int dialogMode, int buttonOrientation) {

        this(parent, modal, dialogMode, buttonOrientation, (String)null);
    }


    /**
     * creates a new dialog with this object as owner.
     */
    public BackupPolicyEditDialog(Frame parent,
        String title, boolean modal, int dialogMode, int buttonOrientation) {

        this(parent, title, modal, dialogMode, buttonOrientation, (String)null);
    }


    /**
     * creates a new dialog with this object as owner.
     */
    public BackupPolicyEditDialog(Dialog parent, String title,
        boolean modal, int dialogMode, int buttonOrientation) {

        this(parent, title, modal, dialogMode, buttonOrientation, (String)null);
    }

    /**
     * creates a new dialog with this object as owner.
     */
    public BackupPolicyEditDialog(Frame parent, String title,
        boolean modal, int dialogMode, int buttonOrientation, String serverName) {

        // The title is applied after the untitled constructor has built the whole layout.
        this(parent, modal, dialogMode, buttonOrientation, serverName);
        setTitle(title);
    }


    /**
     * creates a new dialog with this object as owner.
     */
    public BackupPolicyEditDialog(Dialog parent, String title,
        boolean modal, int dialogMode, int buttonOrientation, String serverName) {

        this(parent, modal, dialogMode, buttonOrientation, serverName);
        setTitle(title);
    }




    private LightImageCanvas getServerImage() {
        // Loads the image once. Any exception leaves serverImage null, so a later call tries
        // again.
        if (serverImage == null) {

            URL u = URLs.MASTER_SERVER_GIF;
            if (u != null) {
                try {
                    Image image = SharedUtil.getImage(u);
                    Util.waitForImage(image, this);
                    serverImage = new LightImageCanvas(image, this);
                }
                catch (Exception e) {}
            }
        }
        return serverImage;
    }


    /**
     * Sets the name of the server. The name of the server
     * is displayed in the server panel at the top of the dialog,
     * next to the server image.
     */
    public void setServerName(String serverName) {
        // Only dialogs built with a server name have serverField; for all others this method does
        // nothing.
        if (serverField != null) {
            serverField.setText(serverName);
            // Invalidating the label and validating the panel lays the row out again, so a longer
            // or shorter name is sized correctly.
            serverField.invalidate();
            serverPanel.validate();
        }
    }


    /**
     * Hook run on every setVisible(false) call, before the window is hidden; it is empty here.
     */
    protected void doCleanup() {}


    /**
     * Returns the code stored by the last button hook: 0 OK, 1 cancel/close or initial, 2 Help, 3
     * Add, 4 Insert, 5 Apply, unless a subclass override stores something else.
     */
    public int getResult() {
        return result;
    }

    /**
     * Lets subclasses store a code directly, outside the button hooks, since the field itself is
     * private.
     */
    protected void setResult(int result) {
        this.result = result;
    }


    /**
     * Getter for property dialogMode.
     * @return Value of property dialogMode.
     *
     */
    public int getDialogMode() {
        return this.dialogMode;
    }

    public abstract int getMinimumWidth();
    public abstract int getMinimumHeight();


    /**
     * Returns the frame associated with this dialog.
     * @return the parent frame for this dialog.
     */
    public Frame getFrame() {
        return Util.getFrame(this);
    }


    /**
     * Gets the component that this dialog wants to get focus on
     * the first time the dialog is shown.
     */
    public Component getWantsFocusOnOpen() {
        return wantsFocusOnOpen;
    }


    /**
     * Sets the component that this dialog wants to get focus on
     * the first time the dialog is shown.
     */
    public void setWantsFocusOnOpen(Component c) {
        wantsFocusOnOpen = c;
    }


    /**
     * AWTEventMulticaster.add returns the other side when one side is null. So the first add
     * stores the listener itself, and a null argument leaves the chain unchanged.
     */
    public void addActionListener(ActionListener listener) {
        synchronized(actionListenerLock) {
            actionListener = AWTEventMulticaster.add(actionListener, listener);
        }
    }


    public void removeActionListener(ActionListener listener) {
        synchronized(actionListenerLock) {
            actionListener = AWTEventMulticaster.remove(actionListener, listener);
        }
    }



    /**
     * Hiding runs doCleanup first. Showing picks the default button before the window appears.
     */
    public void setVisible(boolean visible) {
        if (!visible) {
            doCleanup();
        } else {
            setDefaultButton();
        }
        super.setVisible(visible);
    }


    /**
     * A preferred button that is disabled at show time is replaced by cancel/close. The
     * replacement is kept, so later calls use cancel/close even if the earlier button is enabled
     * again.
     */
    public void setDefaultButton() {
        if (primaryDefaultButton != null) {
            if (!primaryDefaultButton.isEnabled()) {
                primaryDefaultButton = cancelCloseButton;
            }
            setDefaultButton(primaryDefaultButton);
        }
    }



    /**
     * AWT routes setVisible(true) through show(), so both ways of opening reach this method. The
     * location is set and the focus flag armed before the window can activate.
     */
    public void show() {
        setLocation();
        firstActivationAfterShow = true;
        super.show();
    }


    /**
     * Sets the location of the window.
     */
    protected void setLocation() {
        // Centres the dialog over its parent, or on the screen when there is no parent; subclasses
        // may override this to place it elsewhere.
        setLocationRelativeTo(getParent());
    }


    /**
     * Starts from the preferred size and raises each dimension to the insets plus the subclass
     * minimum. For example, preferred width 350, insets 4+4 and getMinimumWidth 400 give a width
     * of 408.
     */
    public Dimension getMinimumSize() {
        Dimension d = getPreferredSize();
        d.width = Math.max(d.width, getInsets().left
            + getInsets().right + getMinimumWidth());
        d.height = Math.max(d.height, getInsets().top
            + getInsets().bottom + getMinimumHeight());
        return d;
    }



    /**
     * The caller's Dimension object is changed in place before it is passed on.
     */
    public void setSize(Dimension d) {
        d.width = Math.max(d.width,
            getInsets().left + getInsets().right + getMinimumWidth());

        // With a server row the minimum height grows by 30. For example, getMinimumHeight 300,
        // insets 20+4 and a requested height of 250 give 354.
        int minimumHeight = getMinimumHeight();
        if (serverPanel != null) {
            minimumHeight += 30;
        }
        d.height = Math.max(d.height,
            getInsets().top + getInsets().bottom + minimumHeight);
        super.setSize(d);
    }


    /**
     *  Modifies the enabled state of the ok button.
     */
    public void setOkButtonEnabled(boolean b) {
        // Needs an OK button, which mode 3 does not create.
        okButton.setEnabled(b);
    }


    /**
     *  Sets the ok button as the default button.
     */
    public void setOkButtonAsDefaultButton() {
        if (okButton != null) {
            setDefaultButton(okButton);
        }
    }


    /**
     *  Modifies the enabled state of the Add button.
     */
    public void setAddButtonEnabled(boolean b) {
        // Needs an Add button, which only mode 0 creates.
        addButton.setEnabled(b);
    }


    /**
     *  Sets the add button as the default button.
     */
    public void setAddButtonAsDefaultButton() {
        if (addButton != null) {
            setDefaultButton(addButton);
        }
    }


    /**
     *  Modifies the enabled state of the cancel/close button.
     */
    public void setCancelCloseButtonEnabled(boolean b) {
        cancelCloseButton.setEnabled(b);
    }


    /**
     *  Sets the cancel/close button as the default button.
     */
    public void setCancelCloseButtonAsDefaultButton() {
        if (cancelCloseButton != null) {
            setDefaultButton(cancelCloseButton);
        }
    }



    /**
     * Empty FocusListener methods; subclasses override them if they register this dialog as a
     * focus listener.
     */
    public void focusGained(FocusEvent e) {}


    public void focusLost(FocusEvent e) {}



    class SymWindow extends WindowAdapter {

        public void windowActivated(WindowEvent e) {

            // re-apply the current title
            setTitle(getTitle());

            // The flag is cleared before focusing, so later activations leave focus where the user
            // put it.
            if (firstActivationAfterShow) {

                firstActivationAfterShow = false;

                // request the focus on the appropriate component.
                processFirstActivationAfterShow();
            }

        }

        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            // Reacts only to closing events whose source is this dialog itself.
            if (object == BackupPolicyEditDialog.this) {
                BackupPolicyEditDialog_WindowClosing(event);
            }
        }
    }


    /**
     * Focuses the requested component if it is focusable; otherwise the chosen default button gets
     * focus, if there is one.
     */
    private void processFirstActivationAfterShow() {

        // if the component which this dialog wanted to get focus on
        // is still focusable assign focus to it.

        if (wantsFocusOnOpen != null && wantsFocusOnOpen.isFocusable()) {
            wantsFocusOnOpen.requestFocus();
        }

        else {    // set focus to default button if any of the above
            // conditions fail

            if (primaryDefaultButton != null) {
                primaryDefaultButton.requestFocus();
            }

        }

    }


    /**
     * When cancel/close is enabled, a close request acts like pressing it, so the same result code
     * and listeners run. When it is disabled, the only thing this method does is beep.
     */
    void BackupPolicyEditDialog_WindowClosing(WindowEvent event) {

        if (cancelCloseButton.isEnabled()) {
            dispatchActionEvent(cancelCloseButton);
            return;
        }

        // Any Exception or Error from the beep is swallowed, so close handling always returns
        // normally.
        try {
            Toolkit.getDefaultToolkit().beep();
        } catch (Exception e) {
            return;     // unexpected
        } catch (Error e) {
            return;     // unexpected
        }
    }

    // CREATE BUTTONS
    protected CommonImageButton createOKButton() {
        // Each factory sets the action command that redispatch later reuses and attaches the
        // matching ButtonAction. Subclasses may override a factory to change a button's label or
        // behaviour.
        CommonImageButton button = new CommonImageButton(OK_BUTTON);
        button.setActionCommand("OK");
        button.addActionListener(new OKAction());
        return button;
    }


    protected CommonImageButton createAddButton() {
        CommonImageButton button = new CommonImageButton(ADD_BUTTON);
        button.setActionCommand("Add");
        button.addActionListener(new AddAction());
        return button;
    }


    /**
     * Apply is not among the buttons initialize creates; a subclass that wants it calls this and
     * places the button itself.
     */
    protected CommonImageButton createApplyButton() {
        CommonImageButton button = new CommonImageButton(APPLY_BUTTON);
        button.setActionCommand("Apply");
        button.addActionListener(new ApplyAction());
        return button;
    }


    protected CommonImageButton createInsertButton() {
        CommonImageButton button = new CommonImageButton(INSERT_BUTTON);
        button.setActionCommand("Insert");
        button.addActionListener(new InsertAction());
        return button;
    }


    protected CommonImageButton createCancelCloseButton() {
        // The cancel/close button's listener is CancelAction, the same path a window close takes
        // when the button is enabled.
        CommonImageButton button = new CommonImageButton(CANCEL_BUTTON);
        button.setActionCommand("Cancel");
        button.addActionListener(new CancelAction());
        return button;
    }


    protected CommonImageButton createHelpButton() {
        CommonImageButton button = new CommonImageButton(HELP_BUTTON);
        button.setActionCommand("Help");
        button.addActionListener(new HelpAction());
        return button;
    }



    /**
     * Call this after adding or removing buttons in innerButtonPanel so the button panel lays them
     * out again.
     */
    void revalidateButtonPanel() {
        innerButtonPanel.invalidate();
        buttonPanel.validate();
    }

    /** the 'extern' form of the method redispatchActionEvent */
    void dispatchActionEvent(JButton target) {
        // Builds a fresh ACTION_PERFORMED event from the button's own action command, then
        // re-dispatches it. A button that is neither a CommonImageButton nor a JVButton is
        // silently ignored.
        ActionEvent e = new ActionEvent(target, ActionEvent.ACTION_PERFORMED,
            target.getActionCommand());
        if (target instanceof CommonImageButton) {
            ((CommonImageButton)target).redispatch(e);
        } else if (target instanceof JVButton) {
            ((JVButton)target).redispatch(e);
        }
    }

    /**
     * Re-dispatches an existing event unchanged, using the same rule for button types.
     */
    void dispatchActionEvent(JButton target, ActionEvent e) {
        if (target instanceof CommonImageButton) {
            ((CommonImageButton)target).redispatch(e);
        } else if (target instanceof JVButton) {
            ((JVButton)target).redispatch(e);
        }
    }

    public void redispatchActionEvent(ActionEvent event) {

        // The event source must be a JButton; anything else makes this cast throw
        // ClassCastException.
        JButton button = (JButton)event.getSource();
        dispatchActionEvent(button, event);
    }


    /**
     * A generic Action listener which can be attached to any button
     * in the dialog. It basically invokes the method setResult() of the
     * appropriate derived class. This is because setResult() knows what is
     * should set the result variable to so that the modal dispatcher
     * can operate and close the dialog correctly.
     */
    private abstract class ButtonAction implements ActionListener {
        /**
         * Storing the result before notifying listeners means a listener that calls getResult()
         * sees the code for this button.
         */
        public void actionPerformed(ActionEvent event) {
            setResult(event);
            processActionEvent(event);
        }
        abstract void setResult(ActionEvent event);
    }

    /**
     * Forwards the event to every listener in the multicaster chain; with none registered, the
     * event stops here.
     */
    protected void processActionEvent(ActionEvent event) {
        if (actionListener != null) {
            actionListener.actionPerformed(event);
        }
    }


    private class AddAction extends ButtonAction {
        void setResult(ActionEvent event) {
            addButton_Action(event);
        }
    }

    void addButton_Action(ActionEvent event) {
        result = 3;

    }


    private class ApplyAction extends ButtonAction {
        public void actionPerformed(ActionEvent event)  {
            // The base call runs the result hook and the listeners before applyActionDone, so that
            // hook sees what the listeners did.
            super.actionPerformed(event);  // do this first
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
     * Empty hook run after Apply's listeners; subclasses override it to act once the apply has
     * been handled.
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

    /**
     * Stores 0. A subclass that overrides this hook and still wants a code must call super or
     * setResult(int).
     */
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

    /**
     * Thin wrappers over GUIHelper.addTo, so layout code can call addTo without the class name;
     * each overload passes its arguments through unchanged.
     */
    void addTo(Container container,
        Component component,
        int gridX, int gridY,
        int gridWidth, int gridHeight,
        double weightX, double weightY,
        int anchor, int fill, Insets insets,
        int ipadx, int ipady) {

        GUIHelper.addTo(container, component,
            gridX, gridY, gridWidth, gridHeight,
            weightX, weightY, anchor, fill, insets, ipadx, ipady);

    }

    /**
     * Same as the overload above, but omits ipady.
     */
    void addTo(Container container,
        Component component,
        int gridX, int gridY,
        int gridWidth, int gridHeight,
        double weightX, double weightY,
        int anchor, int fill, Insets insets,
        int ipadx) {

        GUIHelper.addTo(container, component,
            gridX, gridY, gridWidth, gridHeight,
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


    protected void debugPrintln(int level, String text) {

            Debug.println(this, level, text);
    }


    void errorPrintln(String text) {
        // Always logs at level 0.
        Debug.println(this, 0, text);
    }

    String format(String format, Object argument) {
        return SharedUtil.format(format, argument);
    }

    String format(String format, Object [] arguments) {
        return SharedUtil.format(format, arguments);
    } 

    /**
     * The outer highlight is the background brightened twice by factor 0.9 and the inner highlight
     * once. The outer shadow is darkened twice and the inner shadow once, giving a lowered look
     * tied to the dialog's current background.
     */
    protected BevelBorder getBevelBorder() {

        Color background = getBackground();
        double factor = 0.9;

        return new BevelBorder(BevelBorder.LOWERED,
                Util.brighter(Util.brighter(background, factor), factor),
                Util.brighter(background, factor),
                background.darker().darker(), background.darker());
    }


    protected void showErrorMessage(String message) {
        ErrorDisplayUtil.showErrorMessage(this, message);
    }


    protected void showErrorMessage(String message, String dialogTitle) {
        ErrorDisplayUtil.showErrorMessage(this, message, dialogTitle);
    }


    protected boolean showYesNoMessage(String message) {

        // Uses the shared default dialog title.
        return showYesNoMessage(message, LocalizedString.DIALOG_TITLE);
    }


    protected boolean showYesNoMessage(String errorMessage,
            String dialogTitle) {
        boolean confirmed = false;

        try {

            // Label order matters: index 0 is Yes, the only answer mapped to true.
            String[] labels = { YES_BUTTON, NO_BUTTON };
            AttentionDialog d =
                new AttentionDialog(this, errorMessage, labels, dialogTitle);

            // Captured before the modal dialog runs, so the area it covered can be repainted right
            // after dispose.
            JComponent repaintComponent = (JComponent) getContentPane();
            AttentionDialog.resizeDialog(d);
            d.setVisible(true);
            confirmed = (d.getSelectedButtonIndex() == 0) ? true : false;
            d.dispose();

            if (repaintComponent != null) {
                // paintImmediately repaints synchronously instead of waiting for the repaint
                // queue, so the closed dialog leaves no stale image behind.
                repaintComponent.paintImmediately(
                    repaintComponent.getBounds());
            }
        }
        catch (OutOfMemoryError e) {
            // On OutOfMemoryError the method answers false. Printing the trace may itself run out
            // of memory, so that second error is swallowed too.
            try {
                e.printStackTrace(System.out);
            }
            catch (OutOfMemoryError e2) {}
        }

        return confirmed;
    }


    public void logMessage(final int messageType, final String message) {
        // Calls from other threads are queued on the event dispatch thread and return at once; the
        // queued call then re-enters this method on that thread.
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    logMessage(messageType, message);
                }
            });
            return;
        }


        // Type 0 is shown as an error and any other value as information.
        AttentionDialog.showMessageDialog(this, message, DIALOG_TITLE,
            (messageType == 0)?
            JOptionPane.ERROR_MESSAGE:JOptionPane.INFORMATION_MESSAGE);
    }


    public void logPortalException(PortalException ex) {
        // Passes the exception to a shared helper with this dialog as the parent window.
        BackupPoliciesUtil.logPortalExceptionMessage(this, ex);
    }


    public void logThrowable(Throwable throwable) {
        ErrorDisplayUtil.showExceptionMessage(throwable, this, DIALOG_TITLE);
    }
}
