package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.net.URL;

import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.shared.utilities.Debug;

/**
 * Base of the management panels that nodes show: it keeps the argument supplier and the node, the
 * node's tool bar and menu bar, builds their buttons and menu items (a command given as text is
 * sent to doAction), shows the wait cursor and messages, and gives the data of its export and
 * print (none unless a subclass gives it).
 */
public abstract class BaseMgmt extends UIComponent implements ActionListener {

    public static final String HELP_TOPICS = "help-topics";

    protected UIArgumentSupplier argumentSupplier_;
    protected UIObject uiObject_;
    protected JToolBar toolbar_ = null;
    protected JMenuBar menubar_ = null;
    protected Cursor waitCursor_ = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    protected Cursor defaultCursor_ = Cursor.getDefaultCursor();
    protected boolean busyShowing_ = false;
    protected Object lastSelection_ = null;
    protected String debugHeader_ = getClass().getName() + "-> ";

    private final JPanel mainPanel_ = new JPanel(new java.awt.BorderLayout());

    public BaseMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
        argumentSupplier_ = argumentSupplier;
        uiObject_ = uiObject;
        setContent(mainPanel_);
    }

    public UIArgumentSupplier getArgumentSupplier() {
        return argumentSupplier_;
    }

    public UIObject getUIObject() {
        return uiObject_;
    }

    /** The frame for this panel's dialogs. */
    public Frame getFrame() {
        Frame frame = argumentSupplier_ == null ? null : argumentSupplier_.getFrame();
        return frame != null ? frame : Util.getFrame(this);
    }

    /** The panel that holds what the management shows. */
    public JPanel getPanel() {
        return mainPanel_;
    }

    /** Puts the component in the main panel, in place of what it showed. */
    public void addToMainPanel(Component component) {
        mainPanel_.removeAll();
        if (component != null) {
            mainPanel_.add(component, java.awt.BorderLayout.CENTER);
        }
        mainPanel_.revalidate();
        mainPanel_.repaint();
    }

    // ---------------------------------------------------------------- commands

    /**
     * Sends the command of a button or menu item made here to the action the subclass binds to it
     * (getActionObject), or else to doAction.
     */
    public void actionPerformed(ActionEvent e) {
        CommonAbstractAction action = getActionObject(e.getActionCommand());
        if (action != null) {
            action.actionPerformed(e);
        } else {
            doAction(e.getActionCommand());
        }
    }

    /** The action a subclass binds to a command of its buttons and menu items; none here. */
    public CommonAbstractAction getActionObject(String command) {
        return null;
    }

    /**
     * Carries out a command; "help-topics" shows the help of the node, others are for subclasses.
     */
    protected void doAction(String command) {
        if (HELP_TOPICS.equals(command) && uiObject_ != null) {
            uiObject_.showHelpTopic("Main", Util.getWindow(this));
        }
    }

    /** Brings menu and tool bar items up to date with the selection; subclasses do the work. */
    protected void resetMenuAndToolbarWidgets(boolean refreshOnly) {
    }

    /** Builds what the panel shows; subclasses do the work. */
    public void initializeView() {
    }

    /** The selected data objects; none here. */
    public Object[] getSelectedObjects() {
        return new Object[0];
    }

    /** The first selected data object, or null. */
    public Object getSelectedObject() {
        Object[] selected = getSelectedObjects();
        return selected == null || selected.length == 0 ? null : selected[0];
    }

    /** The object selected in the node tree, or null. */
    public Object getSelectedTreeObject() {
        UIContext context = argumentSupplier_ == null ? null : argumentSupplier_.getUIContext();
        return context == null ? null : context.getSelectedObject();
    }

    /** Clears the selection of the node tree. */
    public void clearTreeSelection() {
        UIContext context = argumentSupplier_ == null ? null : argumentSupplier_.getUIContext();
        if (context != null) {
            context.clearTreeNodeselection();
        }
    }

    // ---------------------------------------------------------------- widgets

    /** A menu item whose command goes to doAction. */
    protected CommonMenuItem createMenuItem(String command, String label, URL icon) {
        CommonMenuItem item = new CommonMenuItem(label);
        if (icon != null) {
            item.setIcon(new ImageIcon(icon));
        }
        item.setActionCommand(command);
        item.addActionListener(this);
        return item;
    }

    public static ActionMenuItem createMenuItem(String label, URL icon, Action action) {
        return new ActionMenuItem(label, icon, action);
    }

    public static ActionMenuItem createMenuItem(String label, Action action) {
        return new ActionMenuItem(label, action);
    }

    /** A tool bar button whose command goes to doAction. */
    protected CommonImageButton createImageButton(String command, String toolTip, URL icon) {
        CommonImageButton button = new CommonImageButton(icon);
        button.setToolTipText(toolTip);
        button.setActionCommand(command);
        button.addActionListener(this);
        return button;
    }

    public static ActionImageButton createImageButton(URL icon, Action action, String toolTip) {
        return new ActionImageButton(icon, action, toolTip);
    }

    public static ActionImageButton createImageButton(String text, URL icon, CommonAbstractAction action) {
        ActionImageButton button = new ActionImageButton(icon, action, text);
        button.setText(null);
        return button;
    }

    public static ActionImageButton createImageButton(String command, String toolTip, URL icon, Action action) {
        ActionImageButton button = new ActionImageButton(icon, action, toolTip);
        button.setActionCommand(command);
        button.setText(null);
        return button;
    }

    public static void addToolBarSpacer(JToolBar toolBar) {
        toolBar.addSeparator(new Dimension(8, 0));
    }

    public JToolBar getAppToolBar() {
        return toolbar_;
    }

    public JMenuBar getAppMenuBar() {
        return menubar_;
    }

    // ---------------------------------------------------------------- feedback

    public void setWaitCursor(boolean wait) {
        Frame frame = getFrame();
        if (frame != null) {
            frame.setCursor(wait ? waitCursor_ : defaultCursor_);
        }
    }

    /**
     * Shows the wait cursor (or the default one again) on the frame and on the given component.
     */
    public void setWaitCursor(boolean wait, Component component) {
        setWaitCursor(wait);
        if (component != null) {
            component.setCursor(wait ? waitCursor_ : defaultCursor_);
        }
    }

    public void showBusyAnimation() {
        busyShowing_ = true;
        super.showBusyAnimation();
    }

    public void hideBusyAnimation() {
        busyShowing_ = false;
        super.hideBusyAnimation();
    }

    /** The popup menu for the current selection; none unless a subclass gives one. */
    public CommonPopupMenu getPopupMenu() {
        return null;
    }

    /** Shows (true) or hides (false) the busy animation while an operation executes. */
    public void showBusyExecuting(boolean busy) {
        if (busy) {
            showBusyAnimation();
        } else {
            hideBusyAnimation();
        }
    }

    /** The title of messages about a portal operation; subclasses give one per operation. */
    protected String getMessageFrameTitle(int operation) {
        return "";
    }

    /**
     * Shows the message in a message window of its own and returns the window, so that the
     * caller can append the outcome of the operation to it later.
     */
    public vrts.common.swing.MessageDisplayFrame displayMessageToUser(String title, String message) {
        vrts.common.swing.MessageDisplayFrame frame = new vrts.common.swing.MessageDisplayFrame(title, message);
        frame.setLocationRelativeTo(getFrame());
        frame.setVisible(true);
        return frame;
    }

    public void displayMessageToUser(String title, String[] messages) {
        getMessageDisplayer().displayMessageToUser(title, messages);
    }

    protected void debugPrint(String message) {
        Debug.println(8, debugHeader_ + message);
    }

    protected void errorPrint(String message) {
        Debug.println(-1, debugHeader_ + message);
    }

    // ---------------------------------------------------------------- export and print

    public abstract Transferable getTransferable();

    public DocFlavor getDocFlavor() {
        return null;
    }

    public Object getPrintData(PageFormat pageFormat) {
        return null;
    }
}
