package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * One page of a LightWizard. A page has an id, remembers the page it was reached from, names
 * the page Next leads to (-1 for none) and has its own row of Back, Next, Finish, Cancel and Help
 * buttons, which the wizard shows while the page is current. The page enables its buttons itself.
 */
public class LightWizardPanel extends JPanel {

    /** Id of "no page". */
    public static final int NO_PANEL = -1;

    /** Button ids for setEnabled(int, boolean). */
    public static final int BUTTON_BACK = 8101;
    public static final int BUTTON_NEXT = 8102;
    public static final int BUTTON_CANCEL = 8103;
    public static final int BUTTON_FINISH = 8104;

    protected final CommonImageButton backButton = new CommonImageButton(LightWizard.BT_Back);
    protected final CommonImageButton nextButton = new CommonImageButton(LightWizard.BT_Next);
    protected final CommonImageButton finishButton = new CommonImageButton(LightWizard.BT_Finish);
    protected final CommonImageButton cancelButton = new CommonImageButton(LightWizard.BT_Cancel);
    protected final CommonImageButton helpButton = new CommonImageButton(LightWizard.BT_Help);

    /** Cursors for setCursor() calls of the pages. */
    protected final Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    protected final Cursor defaultCursor = Cursor.getDefaultCursor();

    /** True until the page has been shown once (pages clear it with setFirstTimeShown). */
    protected boolean firstTimeShown = true;

    /** Help topic of the page, or null. */
    protected HelpTopicInfo m_helpTopicInfo;

    /** Id of the page. */
    protected int id;
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    private int previousPanel = NO_PANEL;

    public LightWizardPanel(int id) {
        this.id = id;
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(finishButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LightWizard w = getLightWizard();
                if (w != null) {
                    w.backButton_clicked();
                }
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LightWizard w = getLightWizard();
                if (w != null && LightWizard.BT_Finish.equals(nextButton.getText()) && w.getNextPanelId() == NO_PANEL) {
                    // The last page's Next relabelled Finish (the volume wizard's end page) finishes.
                    w.finishButton_clicked();
                } else if (w != null) {
                    w.nextButton_clicked();
                }
            }
        });
        finishButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LightWizard w = getLightWizard();
                if (w != null) {
                    w.finishButton_clicked();
                }
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LightWizard w = getLightWizard();
                if (w != null) {
                    w.cancelButton_clicked();
                }
            }
        });
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LightWizard w = getLightWizard();
                if (w != null) {
                    w.helpButton_clicked();
                }
            }
        });
    }

    public int getID() {
        return id;
    }

    /** The row of buttons of this page. */
    public JPanel getButtonPanel() {
        return buttonPanel;
    }

    /** Id of the page this one was reached from, NO_PANEL for none. */
    public int getPreviousPanel() {
        return previousPanel;
    }

    public void setPreviousPanel(int id) {
        previousPanel = id;
    }

    /** Id of the page Next leads to, NO_PANEL for none. */
    public int getNextPanel() {
        return NO_PANEL;
    }

    /** Enables or disables one of the page's buttons (BUTTON_BACK ... BUTTON_FINISH). */
    public void setEnabled(int buttonId, boolean enabled) {
        CommonImageButton b = button(buttonId);
        if (b != null) {
            b.setEnabled(enabled);
        }
    }

    private CommonImageButton button(int buttonId) {
        switch (buttonId) {
        case BUTTON_BACK:
            return backButton;
        case BUTTON_NEXT:
            return nextButton;
        case BUTTON_CANCEL:
            return cancelButton;
        case BUTTON_FINISH:
            return finishButton;
        default:
            return null;
        }
    }

    /** The object Next hands to the next page's initialize(); null by default. */
    public Object getNextArgument() {
        return null;
    }

    /** Whether the wizard may finish on this page: by default, when no page follows it. */
    public boolean canFinishHere() {
        LightWizard w = getLightWizard();
        return (w == null) ? getNextPanel() == NO_PANEL : w.getNextPanelId() == NO_PANEL;
    }

    /** Shows or hides the Finish button of this page. */
    public void showFinishButton(boolean show) {
        finishButton.setVisible(show);
    }

    public void setFirstTimeShown(boolean first) {
        firstTimeShown = first;
    }

    /** The wizard this page is in, or null. */
    private LightWizard getLightWizard() {
        Component c = getParent();
        while (c != null && !(c instanceof LightWizard)) {
            c = c.getParent();
        }
        return (LightWizard) c;
    }

    /** Sets the label and the enabled state of the Next button. */
    public void updateNextButton(String label, boolean enabled) {
        nextButton.setText(label == null ? LightWizard.BT_Next : label);
        nextButton.setEnabled(enabled);
    }

    /** Shows or clears the wait cursor on the whole wizard. */
    public void setWaitCursor(boolean wait) {
        LightWizard w = getLightWizard();
        if (w != null) {
            w.setWaitCursor(wait);
        } else {
            setCursor(wait ? waitCursor : defaultCursor);
        }
    }

    /** Width the page's contents should wrap to: the page's width, or 500 before it is laid out. */
    public int getPreferredWidth() {
        int w = getWidth();
        if (w <= 0) {
            LightWizard wizard = getLightWizard();
            w = (wizard == null) ? 0 : wizard.getWidth() - 20;
        }
        return (w > 0) ? w : 500;
    }

    /**
     * Adds the component to the container (laid out by a grid bag layout) after the previous one,
     * with anchor, fill, insets, weights and size in cells.
     */
    protected static void constrain(Component c, Container parent, int anchor, int fill, Insets insets,
            double weightx, double weighty, int gridwidth, int gridheight) {
        if (!(parent.getLayout() instanceof GridBagLayout)) {
            parent.setLayout(new GridBagLayout());
        }
        parent.add(c, new GridBagConstraints(GridBagConstraints.RELATIVE,
                GridBagConstraints.RELATIVE, gridwidth, gridheight, weightx, weighty, anchor, fill,
                insets, 0, 0));
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return m_helpTopicInfo;
    }

    /** The help topic id of the page, or null. */
    public String getHelpTopic() {
        HelpTopicInfo info = getHelpTopicInfo();
        return (info == null) ? null : info.helpTopic;
    }

    /** Whether the page is working and the wizard must not move on. */
    public boolean isBusy() {
        return false;
    }

    /** Called each time the page is shown, with the object passed to showWizardPanel. */
    public void initialize(Object initObject) {
    }

    /** Called each time the page is shown, after initialize. */
    protected void panelShown() {
    }

    /** Releases what the page holds; called when the wizard closes. */
    public void cleanup() {
    }

    /** Writes an error line of the page to the debug log. */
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
