package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A wizard dialog: a stack of pages (LightWizardPanel) shown one at a time, each with its row
 * of Back, Next, Finish, Cancel and Help buttons. Next goes to the page the current page names
 * (by default the one added after it) and hands it the current page's next argument, Back
 * returns to the page it was reached from, Finish and Cancel close the wizard.
 */
public class LightWizard extends CommonDialog {

    public static final String BT_OK = "OK";
    public static final String BT_Cancel = "Cancel";

    public static final String BT_Back = "< Back";
    public static final String BT_Next = "Next >";
    public static final String BT_Finish = "Finish";
    public static final String BT_Help = "Help";

    private final List<LightWizardPanel> panels = new ArrayList<LightWizardPanel>();
    private final CardLayout cards = new CardLayout();
    private final JPanel cardPanel = new JPanel(cards);
    private final JPanel buttonHolder = new JPanel(new BorderLayout());
    private final JLabel statusLabel = new JLabel();
    private final boolean showHelpButton;
    private LightWizardPanel current;
    private boolean paintOnShow;

    public LightWizard(Window owner, String title) {
        this(owner, title, true);
    }

    public LightWizard(Window owner, String title, boolean showHelpButton) {
        super(owner, title);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelButton_clicked();
            }
        });
        this.showHelpButton = showHelpButton;
        JPanel south = new JPanel(new BorderLayout(0, 8));
        south.add(new JSeparator(), BorderLayout.NORTH);
        JPanel bar = new JPanel(new BorderLayout(10, 0));
        statusLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        bar.add(statusLabel, BorderLayout.CENTER);
        bar.add(buttonHolder, BorderLayout.EAST);
        south.add(bar, BorderLayout.CENTER);
        south.setBorder(BorderFactory.createEmptyBorder(0, 0, 8, 8));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(cardPanel, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
    }

    /** The panel that holds the pages; subclasses may place it in their own layout. */
    protected JPanel getCardPanel() {
        return cardPanel;
    }

    /** Shows the page's button row in the wizard. */
    private void showButtonsOf(LightWizardPanel page) {
        buttonHolder.removeAll();
        page.helpButton.setVisible(showHelpButton);
        buttonHolder.add(page.getButtonPanel(), BorderLayout.CENTER);
        buttonHolder.revalidate();
        buttonHolder.repaint();
    }

    /** Adds a page; the first page added is shown first. */
    public void addWizardPanel(LightWizardPanel panel) {
        panels.add(panel);
        cardPanel.add(panel, String.valueOf(panel.getID()));
        if (current == null) {
            current = panel;
            cards.show(cardPanel, String.valueOf(panel.getID()));
            showButtonsOf(panel);
            updateButtons();
        }
    }

    /** The page with the id, or null. */
    public LightWizardPanel getPanel(int id) {
        for (LightWizardPanel p : panels) {
            if (p.getID() == id) {
                return p;
            }
        }
        return null;
    }

    public LightWizardPanel getCurrentPanel() {
        return current;
    }

    /** Shows the page with the id. */
    public void showWizardPanel(int id) {
        showWizardPanel(id, null);
    }

    /**
     * Shows the page with the id and hands it the object. Unknown ids are ignored. The page is
     * initialized before it turns visible, so a listener it adds there hears it being shown.
     */
    public void showWizardPanel(int id, Object initObject) {
        LightWizardPanel p = getPanel(id);
        if (p == null) {
            return;
        }
        current = p;
        showButtonsOf(p);
        updateButtons();
        p.initialize(initObject);
        cards.show(cardPanel, String.valueOf(id));
        p.panelShown();
    }

    /** Shows the page with the id (which gets the object) and then the wizard. */
    public void setVisible(int id, Object initObject) {
        showWizardPanel(id, initObject);
        setVisible(true);
    }

    /** Id of the page Next leads to from the current page, LightWizardPanel.NO_PANEL if none. */
    protected int getNextPanelId() {
        if (current == null) {
            return LightWizardPanel.NO_PANEL;
        }
        if (current.getNextPanel() != LightWizardPanel.NO_PANEL) {
            return current.getNextPanel();
        }
        int i = panels.indexOf(current);
        return (i >= 0 && i + 1 < panels.size()) ? panels.get(i + 1).getID()
                : LightWizardPanel.NO_PANEL;
    }

    /** Whether the page's own class says where Next leads (the default of LightWizardPanel leads to the next page added). */
    private static boolean ownNextPanel(LightWizardPanel p) {
        try {
            return p.getClass().getMethod("getNextPanel").getDeclaringClass() != LightWizardPanel.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** Id of the page Back leads to, LightWizardPanel.NO_PANEL if none. */
    protected int getPreviousPanelId() {
        return (current == null) ? LightWizardPanel.NO_PANEL : current.getPreviousPanel();
    }

    public void backButton_clicked() {
        if (isBusy()) {
            signalBusy();
            return;
        }
        int prev = getPreviousPanelId();
        if (prev != LightWizardPanel.NO_PANEL) {
            showWizardPanel(prev, null);
        }
    }

    /**
     * Goes back as backButton_clicked() does, to the page the current one was reached from, also
     * when it is after the current one in the wizard (e.g. an end page reached by a restart); the
     * flag changes nothing.
     */
    public void backButton_clicked(boolean toRecordedPanel) {
        backButton_clicked();
    }

    /** Moves on unless the current page is working (a wizard's own busy state is its subclass's to check). */
    public void nextButton_clicked() {
        if (current != null && current.isBusy()) {
            signalBusy();
            return;
        }
        if (current != null && current.getNextPanel() == LightWizardPanel.NO_PANEL && ownNextPanel(current)) {
            // The page says it is the last one: its Next (e.g. relabelled Restore or Select) finishes.
            finishButton_clicked();
            return;
        }
        int next = getNextPanelId();
        LightWizardPanel from = current;
        LightWizardPanel to = getPanel(next);
        if (to != null) {
            Object argument = null;
            if (from != null) {
                to.setPreviousPanel(from.getID());
                argument = from.getNextArgument();
            }
            showWizardPanel(next, argument);
        }
    }

    /** Closes the wizard. */
    public void finishButton_clicked() {
        if (isBusy()) {
            signalBusy();
            return;
        }
        setVisible(false);
        cleanup();
        dispose();
    }

    /** Closes the wizard without finishing. */
    public void cancelButton_clicked() {
        setVisible(false);
        cleanup();
        dispose();
    }

    /** Presses Cancel. */
    public void clickCancelButton() {
        if (current != null) {
            current.cancelButton.doClick();
        } else {
            cancelButton_clicked();
        }
    }

    /** Shows the help topic of the current page. */
    public void helpButton_clicked() {
        HelpTopicInfo info = (current == null) ? null : current.getHelpTopicInfo();
        if (info != null) {
            Util.showHelpTopic(info.helpSet, info.helpTopic, this);
        }
    }

    /** Whether the current page is working. */
    public boolean isBusy() {
        return current != null && current.isBusy();
    }

    /** Releases what the pages hold. */
    protected void cleanup() {
        for (LightWizardPanel p : panels) {
            p.cleanup();
        }
    }

    /** Tells the user the wizard is busy (a beep). */
    private static void signalBusy() {
        Toolkit.getDefaultToolkit().beep();
    }

    /** Shows or clears the wait cursor on the wizard. */
    public void setWaitCursor(boolean wait) {
        setCursor(wait ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
    }

    /**
     * Sets the buttons of the current page: Back if it was reached from a page, Next if a next
     * page exists, Finish where the page can finish (by default the last page).
     */
    public void updateButtons() {
        if (current == null) {
            return;
        }
        current.backButton.setEnabled(getPreviousPanelId() != LightWizardPanel.NO_PANEL);
        boolean hasNext = getNextPanelId() != LightWizardPanel.NO_PANEL;
        current.nextButton.setEnabled(hasNext);
        current.finishButton.setEnabled(current.canFinishHere());
        current.helpButton.setEnabled(current.getHelpTopicInfo() != null);
    }

    /** Shows a status text beside the buttons with the wait cursor. */
    public void startProgressStatus(String status) {
        startProgressStatus(status, false);
    }

    /**
     * Shows a status text beside the buttons with the wait cursor; with blockInput the current
     * page and its buttons are disabled until stopProgressStatus().
     */
    public void startProgressStatus(String status, boolean blockInput) {
        statusLabel.setText(status);
        startAnimation(blockInput);
    }

    /** Clears the status text and the wait cursor and enables the page again. */
    public void stopProgressStatus() {
        statusLabel.setText("");
        stopAnimation();
    }

    /** With paint on show, the wizard paints itself at once when it is shown. */
    public void setPaintOnShow(boolean paintOnShow) {
        this.paintOnShow = paintOnShow;
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible && paintOnShow) {
            getRootPane().paintImmediately(getRootPane().getBounds());
        }
    }

    /** Id of the first page added, LightWizardPanel.NO_PANEL if there is none. */
    protected int getFirstPanelId() {
        return panels.isEmpty() ? LightWizardPanel.NO_PANEL : panels.get(0).getID();
    }

    /** Shows the wait cursor. */
    public void startAnimation() {
        startAnimation(false);
    }

    /** Shows the wait cursor; with blockInput the current page's input is disabled. */
    public void startAnimation(boolean blockInput) {
        setWaitCursor(true);
        if (blockInput && current != null) {
            setPageInputEnabled(false);
        }
    }

    /**
     * Shows the wait cursor; with blockInput the current page's input is disabled, and with
     * allowCancel its Cancel button stays usable meanwhile.
     */
    public void startAnimation(boolean blockInput, boolean allowCancel) {
        startAnimation(blockInput);
        if (blockInput && allowCancel && current != null) {
            current.cancelButton.setEnabled(true);
        }
    }

    /** Clears the wait cursor and enables the current page's input. */
    public void stopAnimation() {
        setWaitCursor(false);
        if (current != null) {
            setPageInputEnabled(true);
        }
    }

    private void setPageInputEnabled(boolean enabled) {
        current.setEnabled(enabled);
        for (java.awt.Component c : current.getButtonPanel().getComponents()) {
            c.setEnabled(enabled);
        }
        if (enabled) {
            updateButtons();
        }
    }

    /** Writes an error line of the wizard to the debug log. */
    protected void errorPrintln(String message) {
        vrts.shared.utilities.Debug.out.println(getClass().getName() + ": " + message);
    }

    /** Writes a line to the debug log when the debug level is at least the level. */
    protected void debugPrintln(int level, String message) {
        if (vrts.shared.utilities.Debug.doDebug(level)) {
            vrts.shared.utilities.Debug.out.println(getClass().getName() + ": " + message);
        }
    }
}
