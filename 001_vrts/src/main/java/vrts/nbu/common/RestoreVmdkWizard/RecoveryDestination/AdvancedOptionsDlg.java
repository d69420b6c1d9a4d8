/*
 * Shows an AdvancedOptionsPanel above a row of OK, Cancel and Help buttons, and keeps its own
 * copies of the delete-VM flag and the shutdown timeout apart from the panel's. Callers push
 * starting values through the setters, show the dialog, and read getResult and the getters once it
 * hides. OK commits any pending table edit and copies the panel's parsed values into the dialog.
 * Cancel and closing the window discard the edit and write the dialog's stored values back into
 * the table, so the next showing starts from the last accepted state.
 */
package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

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
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

/**
 * The Advanced Options dialog contains Advanced Options Panel
 * and buttons that operate on the panel.
 */

public class AdvancedOptionsDlg extends CommonDialog implements LocalizedConstants {

    private  AdvancedOptionsPanel advPanel = null;
    private CommonImageButton okButton = null;
    private CommonImageButton cancelButton = null;
    private CommonImageButton helpButton = null;
    /**
     * Guards updates to the listener chain when listeners are added from more than one thread.
     */
    private Object actionListenerLock = new Object();
    /**
     * Chain built by AWTEventMulticaster; it stays null until the first listener is added, which
     * processAction checks for.
     */
    private ActionListener actionListener = null;
    public enum DlgResult {OK, CANCEL, HELP};
    /**
     * Starts as CANCEL, so a read before any button press reports CANCEL.
     */
    private DlgResult result = DlgResult.CANCEL;
    private String title = null;
    private boolean deleteVm = false;
    /**
     * Starts at the same 900 as the panel's own default; the setters write both copies so they
     * stay in step.
     */
    private int shutdownTimeout = 900;

    /**
     * Constructor
     */
    public AdvancedOptionsDlg(Dialog parentDialog, String title, boolean modal) {
        super(parentDialog, modal);
        this.title = title;
        // init reads the title field, so the assignment above must come first.
        init();
    }

    /** Initializes the dialog components */
    private void init() {
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
        // Fixed size; the dialog is also made non-resizable below, so the panel must fit 400 by
        // 177.
        setSize(400, 177);

        GridBagConstraints gbc = new GridBagConstraints();
        int y = 0;

        // advanced options panel
        advPanel = new AdvancedOptionsPanel();
        advPanel.setEnabled(true);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // y++ puts the panel in grid row 0 and the buttons in row 1.
        gbc.gridy = y++;
        gbc.insets.top = 0;
        gbc.insets.bottom = 10;
        gbc.fill = GridBagConstraints.BOTH; 
        gbl.setConstraints(advPanel, gbc);
        add(advPanel);

        JPanel buttonPanel = new JPanel();
        // One row of three equal cells with 10 px gaps makes the three buttons the same width.
        buttonPanel.setLayout(new GridLayout(1, 3, 10, 0));
        // The button row gets no extra height, so all vertical slack goes to the panel, which has
        // weighty 1.
        gbc.weighty = 0;
        gbc.gridy = y++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbl.setConstraints(buttonPanel, gbc);
        add(buttonPanel);

        okButton = new CommonImageButton(BT_OK);
        buttonPanel.add(okButton);
        setDefaultButton(okButton);

        cancelButton = new CommonImageButton(BT_Cancel);
        buttonPanel.add(cancelButton);

        helpButton = new CommonImageButton(BT_Help);
        buttonPanel.add(helpButton);

        okButton.addActionListener(new OK_Action());
        cancelButton.addActionListener(new Cancel_Action());
        // The help action keeps this dialog so the help window can be tied to it.
        helpButton.addActionListener(new Help_Action(this));

        addWindowListener(new WindowHandling());
        setResizable(false);
        setTitle(title);
    }

    /** Overridden show method */
    public void show() {
        // Recentres over the parent on every showing.
        setLocationRelativeTo(getParent());
        super.show();
    }

    /** Overridden setVisible method */
    public void setVisible(boolean tf) {
        super.setVisible(tf);
    }

    public void addActionListener (ActionListener al) {
        synchronized (actionListenerLock) {
            actionListener = AWTEventMulticaster.add(actionListener, al);
        }
    }

    public boolean getDeleteVm() {
        return deleteVm;
    }

    public int getShutdownTimeout() {
        return shutdownTimeout;
    }

    /**
     * Updates the table cell too, so the panel shows the value the dialog will restore on Cancel.
     */
    public void setDeleteVm(boolean pdeleteVm) {
        deleteVm = pdeleteVm;
        advPanel.setDeleteVm(deleteVm);
    }

    public void setShutdownTimeout(int pshutdownTimeout) {
        shutdownTimeout = pshutdownTimeout;
        advPanel.setShutdownTimeout(shutdownTimeout);
    }

    /**
     * Listens for window events: closing the window acts like the
     * Cancel button, activating it repaints the dialog.
     */
    class WindowHandling extends WindowAdapter {
        public void windowClosing(WindowEvent we) {
            // Builds an ACTION_PERFORMED event with the cancel button as source and its action
            // command and hands it to the button, so closing runs the same rollback as
            // Cancel_Action.
            ActionEvent ae = new ActionEvent(cancelButton,
                    ActionEvent.ACTION_PERFORMED, cancelButton.getActionCommand());
            cancelButton.redispatch(ae);
        }

        public void windowActivated(WindowEvent we) {
            AdvancedOptionsDlg.this.repaint();
        }
    }

    /**
     * Forwards to the registered chain; with no listener added the event is dropped.
     */
    void processAction(ActionEvent ae) {
        if (actionListener != null) {
            actionListener.actionPerformed(ae);
        }
    }

    public DlgResult getResult() {
        return result;
    }

    private class OK_Action implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            result = DlgResult.OK;

            // Must run before the reads below, so that a cell still being edited is stopped and
            // parsed first. A non-integer timeout leaves the panel's previous value, which is then
            // copied here.
            advPanel.commitChanges();

            deleteVm = advPanel.getDeleteVm();
            shutdownTimeout = advPanel.getShutdownTimeout();

            hide();
        }
    }

    private class Cancel_Action implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            result = DlgResult.CANCEL;

            // Drops a pending edit and shows the dialog's values in the panel again. The dialog's
            // deleteVm and shutdownTimeout keep their previous values.
            advPanel.cancelChanges();
            // The panel setters rewrite the value cells, replacing any text typed since the last
            // OK.
            advPanel.setDeleteVm(deleteVm);
            advPanel.setShutdownTimeout(shutdownTimeout);

           hide();
        }
    }

    private class Help_Action implements ActionListener {

        AdvancedOptionsDlg parentdlg = null;
        public Help_Action(AdvancedOptionsDlg dlg) {
            parentdlg = dlg;
        }

        public void actionPerformed(ActionEvent ae) {
            HelpTopicInfo helpinfo = null;
            String helpSet = "Client";
            helpinfo = new HelpTopicInfo(helpSet, "IDD_VMDK_ADVANCED_OPTIONS");
            Util.showHelpTopic(helpSet, helpinfo.helpTopic, Util.getWindow(parentdlg));
        }
    }
}
