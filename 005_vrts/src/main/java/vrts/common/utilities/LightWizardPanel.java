package vrts.common.utilities;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JPanel;

/**
 * One page of a LightWizard. A page has an id, remembers the page it was reached from, and says
 * which page Next leads to (by default the page added after it).
 */
public class LightWizardPanel extends JPanel {

    /** Id of "no page". */
    public static final int NO_PANEL = -1;

    private final int id;
    private int previousPanel = NO_PANEL;
    private int nextPanel = NO_PANEL;
    private HelpTopicInfo helpTopicInfo;

    public LightWizardPanel(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

    /** Id of the page this one was reached from, NO_PANEL for the first. */
    public int getPreviousPanel() {
        return previousPanel;
    }

    public void setPreviousPanel(int id) {
        previousPanel = id;
    }

    /** Id of the page Next leads to; NO_PANEL means the page added after this one. */
    public int getNextPanel() {
        return nextPanel;
    }

    public void setNextPanel(int id) {
        nextPanel = id;
    }

    /** The wizard this page is in, or null. */
    public LightWizard getLightWizard() {
        Component c = getParent();
        while (c != null && !(c instanceof LightWizard)) {
            c = c.getParent();
        }
        return (LightWizard) c;
    }

    /** Sets the label and the enabled state of the wizard's Next button. */
    protected void updateNextButton(String label, boolean enabled) {
        LightWizard w = getLightWizard();
        if (w != null) {
            w.setNextButtonText(label);
            w.setNextButtonEnabled(enabled);
        }
    }

    /** Shows or clears the wait cursor on the whole wizard. */
    public void setWaitCursor(boolean wait) {
        LightWizard w = getLightWizard();
        if (w != null) {
            w.setWaitCursor(wait);
        } else {
            setCursor(wait ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
        }
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo;
    }

    public void setHelpTopicInfo(HelpTopicInfo info) {
        helpTopicInfo = info;
    }

    /** Whether the page is working and the wizard must not move on. */
    public boolean isBusy() {
        return false;
    }

    /** Called each time the page is shown, with the object passed to showWizardPanel. */
    public void initialize(Object initObject) {
    }

    /** Called each time the page is shown. */
    protected void panelShown() {
    }

    /** Releases what the page holds; called when the wizard closes. */
    public void cleanup() {
    }
}
