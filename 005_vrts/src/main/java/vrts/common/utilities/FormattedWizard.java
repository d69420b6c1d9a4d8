package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A wizard with a fixed size, an optional graphic on the left of the pages and an optional help
 * button; its pages are FormattedWizardPanels.
 */
public class FormattedWizard extends DefaultWizard implements ChildOperation {

    /** Outcomes reported to the child operation listeners. */
    public static final int FINISHED = 0;
    public static final int CANCELLED = 1;

    private final java.util.List<ChildOperationListener> childListeners =
            new java.util.ArrayList<ChildOperationListener>();
    private int outcome = FINISHED;

    private StringsImagePanel stringsImagePanel;
    private boolean usesImage;

    public FormattedWizard(Window owner, boolean modal, Image graphic, int numPanels,
            int width, int height, boolean stringLabels, String title) {
        this(owner, modal, graphic, numPanels, width, height, stringLabels, title,
                true);
    }

    /**
     * @param owner owner window
     * @param modal whether the wizard is modal (its callers read its outcome when it closes)
     * @param graphic image of the graphic column at the left, or null for none
     * @param numPanels number of pages the wizard will have (the pages are added later)
     * @param width width of the wizard
     * @param height height of the wizard
     * @param stringLabels whether the step labels are plain strings (they always are here)
     * @param title title of the wizard
     * @param showHelpButton whether the Help button is shown
     */
    public FormattedWizard(Window owner, boolean modal, Image graphic, int numPanels,
            int width, int height, boolean stringLabels, String title, boolean showHelpButton) {
        super(owner, title, showHelpButton);
        setModal(modal);
        if (graphic != null) {
            JLabel image = new JLabel(new ImageIcon(graphic));
            image.setVerticalAlignment(JLabel.TOP);
            image.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
            getContentPane().add(image, BorderLayout.WEST);
            usesImage = true;
        }
        if (width > 0 && height > 0) {
            setSize(new Dimension(width, height));
        }
        setLocationRelativeTo(owner);
    }

    /**
     * As above; the labels are listed in the column at the left (the steps of the wizard).
     */
    public FormattedWizard(Window owner, boolean modal, Image graphic, int numPanels,
            int width, int height, boolean stringLabels, String title, boolean showHelpButton,
            String[] navigationLabels) {
        this(owner, modal, graphic, numPanels, width, height, stringLabels, title,
                showHelpButton);
        if (navigationLabels != null) {
            stringsImagePanel = new StringsImagePanel(navigationLabels);
            getContentPane().add(stringsImagePanel, BorderLayout.WEST);
        }
    }

    /** The column of step names, or null when the wizard has none. */
    public StringsImagePanel getStringsImagePanel() {
        return stringsImagePanel;
    }

    /** Closes the wizard as finished. */
    public void finishButton_clicked() {
        if (isBusy()) {
            java.awt.Toolkit.getDefaultToolkit().beep();
            return;
        }
        outcome = FINISHED;
        super.finishButton_clicked();
    }

    /** Closes the wizard as cancelled. */
    public void cancelButton_clicked() {
        outcome = CANCELLED;
        super.cancelButton_clicked();
    }

    /** Hiding the wizard (Finish, Cancel or a wizard's own close) tells the listeners. */
    public void setVisible(boolean visible) {
        boolean wasVisible = isVisible();
        super.setVisible(visible);
        if (wasVisible && !visible) {
            notifyChildOperationListeners();
        }
    }

    /** Tells the listeners the outcome of the last close (FINISHED if it did not close yet). */
    protected void notifyChildOperationListeners() {
        ChildOperationEvent event = new ChildOperationEvent(this, outcome);
        for (ChildOperationListener l : new java.util.ArrayList<ChildOperationListener>(
                childListeners)) {
            l.childOperationFinished(event);
        }
    }

    public void addChildOperationListener(ChildOperationListener listener) {
        if (listener != null && !childListeners.contains(listener)) {
            childListeners.add(listener);
        }
    }

    public void removeChildOperationListener(ChildOperationListener listener) {
        childListeners.remove(listener);
    }

    /** Shows the wizard at its first page, which gets the object. */
    public void startChildOperation(Object initObject, int additionalInfo) {
        outcome = FINISHED;
        int first = getFirstPanelId();
        if (first != LightWizardPanel.NO_PANEL) {
            showWizardPanel(first, initObject);
        }
        setVisible(true);
    }

    /** Message for a wizard that was left before it finished; none by default. */
    public String getOperationNotCompletedMessage() {
        return null;
    }

    public boolean isWizardUsingCommonImage() {
        return usesImage;
    }
}
