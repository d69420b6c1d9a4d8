package vrts.nbu.common.RestoreVmdkWizard.TransportMode;

import java.awt.AWTEventMulticaster;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

/**
 * Modal editor for the delete-VM flag and the shutdown timeout. Callers set the values, show the
 * dialog, then read getResult and the getters. The getters change only when OK is pressed.
 */
public class AdvancedOptionsDlg extends CommonDialog implements LocalizedConstants {
    private AdvancedOptionsPanel advPanel = null;

    private CommonImageButton okButton = null;
    private CommonImageButton cancelButton = null;
    private CommonImageButton helpButton = null;
    private Object actionListenerLock = new Object();
    private ActionListener actionListener = null;

    /**
     * OK means user completed this dialog Cancel means user canceled this dialog Help means user wants help
     */
    public enum DlgResult {
        OK, CANCEL, HELP
    };

    /**
     * Starts as CANCEL, so a dialog closed without any button press reads as cancelled.
     */
    private DlgResult result = DlgResult.CANCEL;
    private String title = null;
    private boolean deleteVm = false;
    /**
     * Matches the panel's own default, so the getter and the table row agree before any setter is
     * called.
     */
    private int shutdownTimeout = 900;

    /**
     * The constructor
     *
     * @param parentDialog
     *            owner Dialog, needed for modality
     * @param title
     *            of the dialog window
     * @param modal
     *            our dialog shall be modal or not
     */
    public AdvancedOptionsDlg(Dialog parentDialog, String title, boolean modal) {
        super(parentDialog, modal);
        this.title = title;
        init();
    }

    private void init() {
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
        setSize(400, 350);

        GridBagConstraints gbc = new GridBagConstraints();
        int gridY = 0;

        advPanel = new AdvancedOptionsPanel();
        advPanel.setEnabled(true);

        gbc.weightx = 1.;
        gbc.weighty = 1.;
        gbc.gridy = gridY++;
        gbc.insets.top = 0;
        gbc.insets.bottom = 10;
        gbc.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(advPanel, gbc);
        add(advPanel);

        JPanel buttonPanel = new JPanel();
        // Create new Gridlayout
        buttonPanel.setLayout(new GridLayout(1, 3, 10, 0));

        // The button row keeps its natural height and sits in the bottom-right corner, while the
        // panel above takes all extra space.
        gbc.weighty = 0.;
        gbc.gridy = gridY++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbl.setConstraints(buttonPanel, gbc);

        add(buttonPanel);

        okButton = new CommonImageButton(BT_OK);
        // Add button to ButtonPanel
        buttonPanel.add(okButton);
        // Make Default button
        setDefaultButton(okButton);

        cancelButton = new CommonImageButton(BT_Cancel);
        // Add button to ButtonPanel
        buttonPanel.add(cancelButton);

        helpButton = new CommonImageButton(BT_Help);
        // Add button to ButtonPanel
        buttonPanel.add(helpButton);

        // Needed for button handling
        okButton.addActionListener(new OK_Action());
        cancelButton.addActionListener(new Cancel_Action());
        helpButton.addActionListener(new Help_Action());

        // Needed for window closing
        addWindowListener(new WindowHandling());

        // Fixed size
        setResizable(false);
        setTitle(title);
    }

    /**
     * Shows the dialog. Needed to override to center the dialog about parent.
     */
    public void show() {
        // Centres on the parent each time the dialog is shown, not only the first time.
        setLocationRelativeTo(getParent());
        super.show();
    }

    public void setVisible(boolean tf) {
        super.setVisible(tf);
    }

    public void addActionListener(ActionListener l) {
        synchronized (actionListenerLock) {
            // AWTEventMulticaster.add returns the other listener when one side is null, so the
            // first registration needs no special case. The lock stops two concurrent adds from
            // losing one listener.
            actionListener = AWTEventMulticaster.add(actionListener, l);
        }
    }

    public boolean getDeleteVm() {
        return deleteVm;
    }

    public int getShutdownTimeout() {
        return shutdownTimeout;
    }

    public void setDeleteVm(boolean pdeleteVm) {
        deleteVm = pdeleteVm;
        // Pushes the value into the table so the row shows what the getter returns. advPanel is
        // always set here because init runs in the constructor.
        advPanel.setDeleteVm(deleteVm);
    }

    public void setShutdownTimeout(int pshutdownTimeout) {
        shutdownTimeout = pshutdownTimeout;
        advPanel.setShutdownTimeout(shutdownTimeout);
    }

    void processAction(ActionEvent evt) {
        if (actionListener != null) {
            actionListener.actionPerformed(evt);
        }
    }

    public DlgResult getResult() {
        return result;
    }

    /**
     * Handles Ok button pressing
     */
    private class OK_Action implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // This will cause the dialog to be closed with OK result
            result = DlgResult.OK;
            // Must run before reading back. A value still in an open cell editor reaches the
            // panel's fields only through commitChanges.
            advPanel.commitChanges();
            deleteVm = advPanel.getDeleteVm();
            shutdownTimeout = advPanel.getShutdownTimeout();

            hide();
        }
    }

    /**
     * Handles Cancel button pressing
     */
    private class Cancel_Action implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // This will cause the dialog to be closed with CANCEL result
            result = DlgResult.CANCEL;
            // The dialog's fields are not read back here, so the getters keep the values they had
            // before the dialog was shown.
            advPanel.cancelChanges();
            hide();
        }
    }

    /**
     * Handles Help button pressing
     */
    private class Help_Action implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // Only records the HELP result, the dialog stays open
            result = DlgResult.HELP;

        }
    }

    /**
     * Handles Window Events
     */
    class WindowHandling extends WindowAdapter {
        /**
         * Handles Window Closing Event.
         */
        public void windowClosing(WindowEvent we) {
            // We simulate cancel button action to handle it.
            ActionEvent ae = new ActionEvent(cancelButton, ActionEvent.ACTION_PERFORMED,
                    cancelButton.getActionCommand());
            // Closing from the window frame takes the same path as the Cancel button, so the
            // result and the panel state match a Cancel press.
            cancelButton.redispatch(ae);
        }

        public void windowActivated(WindowEvent we) {
            AdvancedOptionsDlg.this.repaint();
        }
    }
}
