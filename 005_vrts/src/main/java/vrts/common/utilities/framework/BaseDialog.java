package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;

/**
 * Base of the console's dialogs: a dialog with a row (or column) of standard buttons. The buttons
 * are named by their action command, "OK", "CANCEL", "APPLY", "CLOSE" and "help"; a click calls
 * okButton_clicked, cancelButton_clicked, applyButton_clicked or helpButton_clicked, which
 * subclasses override, and the fire methods tell the dialog's ActionListeners which button it
 * was (OK and Apply tell them by default, Cancel and Close do not). It keeps a minimum size and shows error and yes/no messages.
 */
public class BaseDialog extends CommonDialog {

    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";
    public static final String APPLY = "APPLY";
    public static final String CLOSE = "CLOSE";
    public static final String HELP = "help";
    public static final String NONE = "none";

    protected static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    protected static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

    protected CommonImageButton okButton_ = null;
    protected CommonImageButton cancelButton_ = null;
    protected CommonImageButton applyButton_ = null;
    protected CommonImageButton helpButton_ = null;
    protected CommonImageButton closeButton_ = null;
    protected HelpTopicInfo helpTopicInfo = null;
    protected Frame frame_ = null;
    protected int minWidth_ = 0;
    protected int minHeight_ = 0;
    protected String debugHeader_ = getClass().getName() + "-> ";

    private final List<ActionListener> listeners = new ArrayList<ActionListener>();

    public BaseDialog(Window parent) {
        this(parent, null, false, null);
    }

    public BaseDialog(Window parent, boolean modal) {
        this(parent, null, modal, null);
    }

    public BaseDialog(Window parent, String title) {
        this(parent, title, false, null);
    }

    public BaseDialog(Window parent, ActionListener listener) {
        this(parent, null, false, listener);
    }

    public BaseDialog(Window parent, boolean modal, ActionListener listener) {
        this(parent, null, modal, listener);
    }

    public BaseDialog(Window parent, String title, boolean modal, ActionListener listener) {
        super(parent, title);
        setModal(modal);
        if (parent instanceof Frame) {
            frame_ = (Frame) parent;
        } else if (parent != null) {
            frame_ = Util.getFrame(parent);
        }
        if (listener != null) {
            listeners.add(listener);
        }
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelButton_clicked();
            }
        });
    }

    // ---------------------------------------------------------------- listeners

    public void addActionListener(ActionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Tells every ActionListener of the dialog about the command (the source is the dialog).
     */
    protected void fireActionPerformed(String command) {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
        for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
            listener.actionPerformed(event);
        }
    }

    protected void fireOkButtonClicked() {
        fireActionPerformed(OK);
    }

    protected void fireCancelButtonClicked() {
        fireActionPerformed(CANCEL);
    }

    protected void fireApplyButtonClicked() {
        fireActionPerformed(APPLY);
    }

    // ---------------------------------------------------------------- button handlers

    /** Tells the listeners and hides the dialog. */
    protected void okButton_clicked() {
        fireOkButtonClicked();
        setVisible(false);
    }

    /** Hides the dialog; the listeners are not told (a subclass that reports Cancel fires it). */
    protected void cancelButton_clicked() {
        setVisible(false);
    }

    protected void applyButton_clicked() {
        fireApplyButtonClicked();
    }

    /** Shows the help topic of the dialog, if it has one. */
    protected void helpButton_clicked() {
        if (helpTopicInfo != null) {
            Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, Util.getWindow(this));
        }
    }

    /** The frame the dialog belongs to (its parent or the parent's frame), or null. */
    public Frame getFrame() {
        return frame_;
    }

    public void setHelpTopicInfo(HelpTopicInfo helpTopicInfo) {
        this.helpTopicInfo = helpTopicInfo;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo;
    }

    // ---------------------------------------------------------------- buttons

    /**
     * The standard button of the command ("OK", "CANCEL", "APPLY", "CLOSE", "help"), made on first
     * use; null for "none", null or any other command.
     */
    public CommonImageButton getButton(String command) {
        if (command == null) {
            return null;
        }
        switch (command) {
            case OK:
                if (okButton_ == null) {
                    okButton_ = makeButton(LocalizedConstants.LB_OK, OK);
                }
                return okButton_;
            case CANCEL:
                if (cancelButton_ == null) {
                    cancelButton_ = makeButton(LocalizedConstants.LB_Cancel, CANCEL);
                }
                return cancelButton_;
            case APPLY:
                if (applyButton_ == null) {
                    applyButton_ = makeButton(LocalizedConstants.LB_Apply, APPLY);
                }
                return applyButton_;
            case CLOSE:
                if (closeButton_ == null) {
                    closeButton_ = makeButton(LocalizedConstants.LB_Close, CLOSE);
                }
                return closeButton_;
            case HELP:
            case "HELP":
                if (helpButton_ == null) {
                    helpButton_ = makeButton(LocalizedConstants.LB_Help, HELP);
                }
                return helpButton_;
            default:
                return null;
        }
    }

    /**
     * Makes the OK and Cancel buttons (see getButton) and adds the listener, if not null, to the
     * dialog's ActionListeners.
     */
    protected void init(ActionListener listener) {
        getButton(OK);
        getButton(CANCEL);
        addActionListener(listener);
    }

    /** Gives the keyboard focus to the standard button of the command, if the dialog has it. */
    public void requestFocus(String command) {
        CommonImageButton button = getButton(command);
        if (button != null) {
            button.requestFocusInWindow();
        }
    }

    private CommonImageButton makeButton(String text, String command) {
        CommonImageButton button = new CommonImageButton(text);
        button.setActionCommand(command);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonClicked(e.getActionCommand());
            }
        });
        return button;
    }

    /**
     * Calls the handler of the button's command; commands of other buttons go to the listeners.
     */
    protected void buttonClicked(String command) {
        if (OK.equals(command)) {
            okButton_clicked();
        } else if (CANCEL.equals(command) || CLOSE.equals(command)) {
            cancelButton_clicked();
        } else if (APPLY.equals(command)) {
            applyButton_clicked();
        } else if (HELP.equals(command)) {
            helpButton_clicked();
        } else {
            fireActionPerformed(command);
        }
    }

    /** OK, Cancel and Help in a row. */
    protected JPanel createButtonPanel() {
        return createButtonPanel(OK, CANCEL, HELP, NONE, NONE);
    }

    /** OK and Cancel, with Apply and Help when asked, in a row. */
    protected JPanel createButtonPanel(boolean help, boolean apply) {
        return createButtonPanel(help, apply, SwingConstants.HORIZONTAL);
    }

    /** OK and Cancel, with Apply and Help when asked, in a row or (VERTICAL) a column. */
    protected JPanel createButtonPanel(boolean help, boolean apply, int orientation) {
        return createButtonPanel(OK, CANCEL, apply ? APPLY : NONE, help ? HELP : NONE, NONE, orientation);
    }

    /**
     * Up to five buttons in a row: each argument is a command ("OK", "CANCEL", "APPLY", "CLOSE",
     * "help"), "none" for no button, or the text of a button; text in the first place labels the
     * OK button, elsewhere it makes a button whose command is its text.
     */
    protected JPanel createButtonPanel(String b1, String b2, String b3, String b4, String b5) {
        return createButtonPanel(b1, b2, b3, b4, b5, SwingConstants.HORIZONTAL);
    }

    protected JPanel createButtonPanel(String b1, String b2, String b3, String b4, String b5, int orientation) {
        String[] specs = { b1, b2, b3, b4, b5 };
        List<Component> buttons = new ArrayList<Component>();
        for (int i = 0; i < specs.length; i++) {
            String spec = specs[i];
            if (spec == null || NONE.equals(spec)) {
                continue;
            }
            CommonImageButton button = getButton(spec);
            if (button == null) {
                if (i == 0) {
                    button = getButton(OK);
                    button.setText(spec);
                } else {
                    button = makeButton(spec, spec);
                }
            }
            buttons.add(button);
        }
        return createButtonPanel(buttons.toArray(new Component[buttons.size()]), orientation);
    }

    protected JPanel createButtonPanel(CommonImageButton[] buttons) {
        return createButtonPanel(buttons, SwingConstants.HORIZONTAL);
    }

    protected JPanel createButtonPanel(Component[] buttons) {
        return createButtonPanel(buttons, SwingConstants.HORIZONTAL);
    }

    /**
     * The given buttons (null ones left out) of one size, right-aligned in a row or at the top of
     * a column (orientation SwingConstants.VERTICAL).
     */
    protected JPanel createButtonPanel(Component[] buttons, int orientation) {
        boolean vertical = orientation == SwingConstants.VERTICAL;
        JPanel grid = new JPanel(vertical ? new GridLayout(0, 1, 0, 5) : new GridLayout(1, 0, 5, 0));
        if (buttons != null) {
            for (Component button : buttons) {
                if (button != null) {
                    grid.add(button);
                }
            }
        }
        JPanel panel = new JPanel(new FlowLayout(vertical ? FlowLayout.CENTER : FlowLayout.RIGHT, 0, 0));
        panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        panel.add(grid);
        return panel;
    }

    // ---------------------------------------------------------------- showing

    public void setVisible(boolean visible) {
        if (visible) {
            Dimension size = getSize();
            if (size.width < minWidth_ || size.height < minHeight_) {
                setSize(Math.max(size.width, minWidth_), Math.max(size.height, minHeight_));
            }
        }
        super.setVisible(visible);
    }

    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        return new Dimension(Math.max(d.width, minWidth_), Math.max(d.height, minHeight_));
    }

    public void setWaitCursor(boolean wait) {
        setCursor(wait ? WAIT_CURSOR : DEFAULT_CURSOR);
    }

    // ---------------------------------------------------------------- messages

    public void displayErrorMessage(String message) {
        JOptionPane.showMessageDialog(this, message, getErrorTitle(), JOptionPane.ERROR_MESSAGE);
    }

    public void displayErrorMessage(String[] messages) {
        JOptionPane.showMessageDialog(this, messages, getErrorTitle(), JOptionPane.ERROR_MESSAGE);
    }

    public void displayInfoMessage(String[] messages) {
        JOptionPane.showMessageDialog(this, messages, getTitleOr(LocalizedConstants.DG_Information), JOptionPane.INFORMATION_MESSAGE);
    }

    /** Asks a yes/no question; true for yes. */
    public boolean displayYesNoMessage(String title, String message) {
        return displayYesNoMessage(this, title, message);
    }

    /**
     * Asks a yes/no question; defaultOption 0 makes Yes the default button, 1 No. True for yes.
     */
    public boolean displayYesNoMessage(String title, String message, int defaultOption) {
        Object[] options = { LocalizedConstants.LB_Yes, LocalizedConstants.LB_No };
        int answer = JOptionPane.showOptionDialog(this, message, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[defaultOption == 1 ? 1 : 0]);
        return answer == 0;
    }

    public static boolean displayYesNoMessage(Component parent, String title, String message) {
        int answer = JOptionPane.showConfirmDialog(getVisibleParent(parent), message, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        return answer == JOptionPane.YES_OPTION;
    }

    private String getErrorTitle() {
        return getTitleOr(LocalizedConstants.DG_Error);
    }

    private String getTitleOr(String title) {
        return getTitle() == null || getTitle().length() == 0 ? title : getTitle();
    }

    /**
     * The component if it is showing, else its nearest showing window ancestor or owner, else null.
     */
    public static Component getVisibleParent(Component parent) {
        Component c = parent;
        while (c != null && !c.isShowing()) {
            c = c instanceof Window ? ((Window) c).getOwner() : c.getParent();
        }
        return c != null ? c : (parent != null && !(parent instanceof Window) ? SwingUtilities.getWindowAncestor(parent) : null);
    }

    // ---------------------------------------------------------------- debug output

    protected void debugPrint(String message) {
        vrts.shared.utilities.Debug.println(8, debugHeader_ + message);
    }

    protected void errorPrint(String message) {
        vrts.shared.utilities.Debug.println(-1, debugHeader_ + message);
    }

    protected static void sErrorPrint(String message) {
        vrts.shared.utilities.Debug.println(-1, "BaseDialog-> " + message);
    }
}
