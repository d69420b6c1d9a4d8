package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A wizard dialog: a stack of pages (LightWizardPanel) shown one at a time with Back, Next,
 * Finish, Cancel and Help buttons. Next goes to the page the current page names (by default the
 * one added after it), Back returns to the page it was reached from, Finish and Cancel close the
 * wizard.
 */
public class LightWizard extends CommonDialog {

    public static final String BT_Back = "< Back";
    public static final String BT_Next = "Next >";
    public static final String BT_Finish = "Finish";
    public static final String BT_Help = "Help";

    private final List<LightWizardPanel> panels = new ArrayList<LightWizardPanel>();
    private final CardLayout cards = new CardLayout();
    private final JPanel cardPanel = new JPanel(cards);
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    protected final CommonImageButton backButton = new CommonImageButton(BT_Back);
    protected final CommonImageButton nextButton = new CommonImageButton(BT_Next);
    protected final CommonImageButton finishButton = new CommonImageButton(BT_Finish);
    protected final CommonImageButton cancelButton = new CommonImageButton(BT_Cancel);
    protected final CommonImageButton helpButton = new CommonImageButton(BT_Help);
    private LightWizardPanel current;
    private boolean finishAlwaysEnabled;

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
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                backButton_clicked();
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                nextButton_clicked();
            }
        });
        finishButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                finishButton_clicked();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_clicked();
            }
        });
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                helpButton_clicked();
            }
        });
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(finishButton);
        buttonPanel.add(cancelButton);
        if (showHelpButton) {
            buttonPanel.add(helpButton);
        }
        JPanel south = new JPanel(new BorderLayout(0, 8));
        south.add(new JSeparator(), BorderLayout.NORTH);
        south.add(buttonPanel, BorderLayout.CENTER);
        south.setBorder(BorderFactory.createEmptyBorder(0, 0, 8, 8));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(cardPanel, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        updateButtons();
    }

    /** The panel that holds the pages; subclasses may place it in their own layout. */
    protected JPanel getCardPanel() {
        return cardPanel;
    }

    protected JPanel getButtonPanel() {
        return buttonPanel;
    }

    /** Adds a page; the first page added is shown first. */
    public void addWizardPanel(LightWizardPanel panel) {
        panels.add(panel);
        cardPanel.add(panel, String.valueOf(panel.getID()));
        if (current == null) {
            current = panel;
            cards.show(cardPanel, String.valueOf(panel.getID()));
            panel.panelShown();
        }
        updateButtons();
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

    public int getPanelCount() {
        return panels.size();
    }

    /** Shows the page with the id. */
    public void showWizardPanel(int id) {
        showWizardPanel(id, null);
    }

    /** Shows the page with the id and hands it the object. Unknown ids are ignored. */
    public void showWizardPanel(int id, Object initObject) {
        LightWizardPanel p = getPanel(id);
        if (p == null) {
            return;
        }
        current = p;
        p.initialize(initObject);
        cards.show(cardPanel, String.valueOf(id));
        p.panelShown();
        updateButtons();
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

    /** Id of the page Back leads to, LightWizardPanel.NO_PANEL if none. */
    protected int getPreviousPanelId() {
        return (current == null) ? LightWizardPanel.NO_PANEL : current.getPreviousPanel();
    }

    public void backButton_clicked() {
        if (isBusy()) {
            beep();
            return;
        }
        int prev = getPreviousPanelId();
        if (prev != LightWizardPanel.NO_PANEL) {
            showWizardPanel(prev, null);
        }
    }

    /**
     * Goes back; with toRecordedPanel the page the current one was reached from is shown even
     * when it is after the current one in the wizard (e.g. an end page reached by a restart).
     */
    public void backButton_clicked(boolean toRecordedPanel) {
        backButton_clicked();
    }

    public void nextButton_clicked() {
        if (isBusy()) {
            beep();
            return;
        }
        int next = getNextPanelId();
        LightWizardPanel from = current;
        LightWizardPanel to = getPanel(next);
        if (to != null) {
            if (from != null) {
                to.setPreviousPanel(from.getID());
            }
            showWizardPanel(next, null);
        }
    }

    /** Closes the wizard. */
    public void finishButton_clicked() {
        if (isBusy()) {
            beep();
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
        cancelButton.doClick();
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

    protected void beep() {
        Toolkit.getDefaultToolkit().beep();
    }

    /** Shows or clears the wait cursor on the wizard. */
    public void setWaitCursor(boolean wait) {
        setCursor(wait ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
    }

    /** Sets the buttons for the current page: Back if it was reached from a page, Next if
     * a next page exists, Finish on the last page. */
    public void updateButtons() {
        backButton.setEnabled(getPreviousPanelId() != LightWizardPanel.NO_PANEL);
        boolean hasNext = getNextPanelId() != LightWizardPanel.NO_PANEL;
        nextButton.setEnabled(hasNext);
        finishButton.setEnabled(finishAlwaysEnabled || (!hasNext && current != null));
    }

    /** Changes the label of the Next button; null restores the usual label. */
    public void setNextButtonText(String label) {
        nextButton.setText(label == null ? BT_Next : label);
    }

    public void setBackButtonEnabled(boolean enabled) {
        backButton.setEnabled(enabled);
    }

    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    public void setFinishButtonEnabled(boolean enabled) {
        finishButton.setEnabled(enabled);
    }

    public void setCancelButtonEnabled(boolean enabled) {
        cancelButton.setEnabled(enabled);
    }

    public void setHelpButtonEnabled(boolean enabled) {
        helpButton.setEnabled(enabled);
    }

    /** Keeps Finish enabled on every page. */
    public void setFinishAlwaysEnabled(boolean enabled) {
        finishAlwaysEnabled = enabled;
        updateButtons();
    }
}
