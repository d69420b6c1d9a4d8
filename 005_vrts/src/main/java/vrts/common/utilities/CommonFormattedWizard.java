package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * A wizard window: it shows one CommonFormattedWizardPanel at a time with Back, Next, Finish
 * (on the last page) and Cancel buttons. Each page names the page after and before it. As a
 * ChildOperation it tells its listeners when it is finished (outcome 0) or cancelled (1). It
 * carries the console's label constants for its subclasses.
 */
public class CommonFormattedWizard extends CommonDialog implements ChildOperation, LocalizedConstants {

    /** Outcome of a finished wizard. */
    private static final int FINISHED = 0;

    /** Outcome of a cancelled wizard. */
    private static final int CANCELLED = 1;

    /** Button ids of CommonFormattedWizardPanel.setEnabled. */
    static final int BUTTON_BACK = 8101;
    static final int BUTTON_NEXT = 8102;
    static final int BUTTON_CANCEL = 8103;
    static final int BUTTON_FINISH = 8104;

    private static final String BT_BACK = "< Back";
    private static final String BT_NEXT = "Next >";

    private final UIArgumentSupplier uiArgumentSupplier;
    private ServerPortal serverPortal;
    private final Map<Integer, CommonFormattedWizardPanel> panels =
            new LinkedHashMap<Integer, CommonFormattedWizardPanel>();
    private final CardLayout cards = new CardLayout();
    private final JPanel cardPanel = new JPanel(cards);
    private final JLabel statusLabel = new JLabel(" ");
    final CommonImageButton backButton = new CommonImageButton(BT_BACK);
    final CommonImageButton nextButton = new CommonImageButton(BT_NEXT);
    private final JButton finishButton = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Finish);
    final CommonImageButton cancelButton = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Cancel);
    private final List<ChildOperationListener> listeners = new ArrayList<ChildOperationListener>();
    private CommonFormattedWizardPanel currentPanel;
    private Component defaultFocusComponent;

    /**
     * @param uiArgs the console's arguments; the wizard's owner is its frame
     * @param image a banner image, or null
     * @param numPanels the number of pages expected
     * @param width the width of the window
     * @param height the height of the window
     * @param title the title of the window
     */
    public CommonFormattedWizard(UIArgumentSupplier uiArgs, Image image, int numPanels, int width,
            int height, String title) {
        super(uiArgs == null ? null : uiArgs.getFrame(), title, false);
        this.uiArgumentSupplier = uiArgs;
        if (image != null) {
            setIconImage(image);
        }
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelButton_clicked();
            }
        });
        backButton.addActionListener(e -> backButton_clicked());
        nextButton.addActionListener(e -> nextButton_clicked());
        finishButton.addActionListener(e -> finishButton_clicked());
        cancelButton.addActionListener(e -> cancelButton_clicked());

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        buttons.add(cancelButton);
        JPanel south = new JPanel(new BorderLayout());
        south.add(new JSeparator(), BorderLayout.NORTH);
        south.add(statusLabel, BorderLayout.WEST);
        south.add(buttons, BorderLayout.EAST);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(cardPanel, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(width, height));
        setSize(width, height);
    }

    /**
     * Gives the portal to the master server of the console's arguments.
     */
    public ServerPortal getServerPortal() {
        if (serverPortal == null && uiArgumentSupplier != null) {
            serverPortal = PortalControl.getServerPortal(uiArgumentSupplier);
        }
        return serverPortal;
    }

    /**
     * Adds a page under its id.
     */
    public void addWizardPanel(CommonFormattedWizardPanel panel) {
        panels.put(Integer.valueOf(panel.getPanelId()), panel);
        cardPanel.add(panel, String.valueOf(panel.getPanelId()));
    }

    public CommonFormattedWizardPanel getCurrentPanel() {
        return currentPanel;
    }

    /**
     * Shows the page of the id, initialized with the object, and shows the window.
     */
    public void setVisible(int panelId, Object initObject) {
        showWizardPanel(panelId, initObject);
        setVisible(true);
    }

    /**
     * Shows the page of the id after initializing it with the object.
     */
    public void showWizardPanel(int panelId, Object initObject) {
        CommonFormattedWizardPanel panel = panels.get(Integer.valueOf(panelId));
        if (panel == null) {
            return;
        }
        panel.initialize(initObject);
        showPanel(panel);
    }

    private void showPanel(CommonFormattedWizardPanel panel) {
        currentPanel = panel;
        cards.show(cardPanel, String.valueOf(panel.getPanelId()));
        updateButtons();
        if (defaultFocusComponent != null) {
            defaultFocusComponent.requestFocusInWindow();
        }
    }

    private void updateButtons() {
        if (currentPanel == null) {
            return;
        }
        boolean last = !panels.containsKey(Integer.valueOf(currentPanel.getNextPanel()));
        backButton.setEnabled(panels.containsKey(Integer.valueOf(currentPanel.getPreviousPanel())));
        nextButton.setEnabled(!last);
        finishButton.setEnabled(last);
        cancelButton.setEnabled(true);
        setDefaultButton();
    }

    /**
     * Makes Next, or Finish on the last page, the button that Enter presses.
     */
    public void setDefaultButton() {
        setDefaultButton(nextButton.isEnabled() || !finishButton.isEnabled() ? nextButton : finishButton);
    }

    /**
     * Enables or disables one of the buttons (8101 Back, 8102 Next, 8103 Cancel, 8104 Finish).
     */
    void setButtonEnabled(int buttonId, boolean enabled) {
        switch (buttonId) {
        case BUTTON_BACK:
            backButton.setEnabled(enabled);
            break;
        case BUTTON_NEXT:
            nextButton.setEnabled(enabled);
            break;
        case BUTTON_CANCEL:
            cancelButton.setEnabled(enabled);
            break;
        case BUTTON_FINISH:
            finishButton.setEnabled(enabled);
            break;
        default:
            break;
        }
    }

    /**
     * Goes to the next page, or finishes the wizard on the last page.
     */
    public void nextButton_clicked() {
        if (currentPanel == null) {
            return;
        }
        int next = currentPanel.getNextPanel();
        if (!panels.containsKey(Integer.valueOf(next))) {
            finishButton_clicked();
            return;
        }
        showWizardPanel(next, currentPanel.getNextArgument());
    }

    /**
     * Finishes the wizard after the page accepted its input.
     */
    public void finishButton_clicked() {
        if (currentPanel != null) {
            if (!currentPanel.validatePage()) {
                return;
            }
            currentPanel.populateInformation();
        }
        finish(FINISHED);
    }

    /**
     * Goes back to the page before.
     */
    public void backButton_clicked() {
        if (currentPanel == null) {
            return;
        }
        CommonFormattedWizardPanel previous = panels.get(Integer.valueOf(currentPanel.getPreviousPanel()));
        if (previous != null) {
            showPanel(previous);
        }
    }

    /**
     * Closes the wizard without finishing it.
     */
    public void cancelButton_clicked() {
        finish(CANCELLED);
    }

    private void finish(int outcome) {
        setVisible(false);
        for (CommonFormattedWizardPanel panel : panels.values()) {
            panel.cleanup();
        }
        ChildOperationEvent event = new ChildOperationEvent(this, outcome);
        for (ChildOperationListener listener : new ArrayList<ChildOperationListener>(listeners)) {
            listener.childOperationFinished(event);
        }
    }

    /**
     * Enables the buttons again as the current page allows them.
     */
    public void enableButtons() {
        updateButtons();
    }

    /**
     * Gives the component that gets the focus when a page shows.
     */
    public void setDefaultFocusComponent(Component component) {
        defaultFocusComponent = component;
        if (component != null) {
            component.requestFocusInWindow();
        }
    }

    /**
     * Shows a status text and the wait cursor while work goes on.
     */
    public void startProgressStatus(String status) {
        statusLabel.setText(status == null || status.length() == 0 ? " " : status);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void stopProgressStatus() {
        statusLabel.setText(" ");
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Shows that work goes on and blocks input to the wizard.
     */
    public void startAnimation() {
        startAnimation(true);
    }

    /**
     * Shows the wait cursor; blockInput also blocks input to the wizard until stopAnimation.
     */
    public void startAnimation(boolean blockInput) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (blockInput) {
            blockInput(true);
        }
    }

    public void stopAnimation() {
        blockInput(false);
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Gives the wizard window, as owner for the dialogs of its pages.
     */
    public CommonDialog getParentDialog() {
        return this;
    }

    public void addChildOperationListener(ChildOperationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChildOperationListener(ChildOperationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Shows the first page, initialized with the object.
     */
    public void startChildOperation(Object initObject, int additionalInfo) {
        if (!panels.isEmpty()) {
            setVisible(panels.keySet().iterator().next().intValue(), initObject);
        }
    }

    public String getOperationNotCompletedMessage() {
        return null;
    }
}
