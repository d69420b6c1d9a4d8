/*
 * Asks for the host that will run a label or erase request, and whether to verify the existing
 * label. The constructor builds the controls with init and then calls initialize to put the given
 * server in the text field and tick the checkbox. Pressing OK records the choice and hides the
 * dialog. The caller then reads doOperation, getHostname and getOverwriteFlag. The stored title
 * picks the help topic.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

public final class RelabelServerDialog extends CommonBaseDialog implements LocalizedConstants {
    private JTextField textField_;
    private JCheckBox verifyCheckBox_;
    /**
     * False until OK is pressed. Cancel leaves it false, which tells the caller to stop.
     */
    private boolean okPressed_;
    /**
     * Must be set before init runs, because createMainPanel reads it to choose between the
     * media-server labels and the server labels.
     */
    private boolean isDC_;
    /**
     * Read only by helpButton_clicked, to tell label from erase.
     */
    private String title_;

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------
    public RelabelServerDialog(Frame frame, String title, String server, boolean isDC) {
        super(frame, title, true, null);
        isDC_ = isDC;
        // init creates textField_ and verifyCheckBox_, so it must run before initialize, which
        // writes to both.
        init();
        pack();
        title_ = title;
        initialize(server);
    }

    //--------------------------------------------------------------------------
    // initialize controls
    //--------------------------------------------------------------------------
    private void init() {
        setLayout(new BorderLayout(0, 0));
        JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
        mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
        mainPanel.add(createMainPanel(), BorderLayout.CENTER);
        mainPanel.add(createButtonPanel(true, false), BorderLayout.SOUTH);
        setContentPane(mainPanel);

        setSize(getPreferredSize());
    }

    //--------------------------------------------------------------------------
    // initialize values
    //--------------------------------------------------------------------------
    public void initialize(String server) {
        // Clears any earlier OK so a call to initialize cannot leave a stale result in
        // doOperation.
        okPressed_ = false;
        textField_.setText(server);
        textField_.setEditable(true);
        textField_.requestFocus();
        // With the checkbox ticked by default, getOverwriteFlag starts out false.
        verifyCheckBox_.setSelected(true);
    }

    //--------------------------------------------------------------------------
    @Override
    protected void okButton_clicked() {
        okPressed_ = true;
        setVisible(false);
    }

    //--------------------------------------------------------------------------
    protected boolean doOperation() {
        return okPressed_;
    }

    //--------------------------------------------------------------------------
    @Override
    protected void helpButton_clicked() {

        // Only the exact DG_LABEL title opens the label help; every other title opens the erase
        // help.
        if (title_.equals(DG_LABEL))
            Util.showHelpTopic("Main", "MMLabelVolumesHelp", Util.getWindow(this));
        else
            Util.showHelpTopic("Main", "MMEraseVolumesHelp", Util.getWindow(this));
    }

    //--------------------------------------------------------------------------
    // Creates and returns the main panel
    //--------------------------------------------------------------------------
    private Component createMainPanel() {
        MultilineLabel label;
        JPanel panel = new JPanel(new BorderLayout());

        panel.setBorder(new EmptyBorder(8, 8, 8, 8));

        textField_ = new JTextField();

        if (isDC_)
            label = new MultilineLabel(LB_Enter_media_server);
        else
            label = new MultilineLabel(LB_Enter_server);
        // The label gets a fixed 250 by 40 size so the multi-line prompt wraps within that width.
        int width = 250;
        int height = 40;
        label.setSize(width, height);

        JPanel panel1 = new JPanel(new BorderLayout());
        panel1.add(label, BorderLayout.NORTH);

        JPanel panel2 = new JPanel(new BorderLayout());
        if (isDC_)
            panel2.add(new JLabel(LBc_Media_Server), BorderLayout.CENTER);
        else
            panel2.add(new JLabel(LBc_Server), BorderLayout.CENTER);
        panel2.add(textField_, BorderLayout.SOUTH);

        panel.add(panel1, BorderLayout.NORTH);
        panel.add(panel2, BorderLayout.CENTER);

        verifyCheckBox_ = new JCheckBox(LB_Verify_label);
        panel.add(verifyCheckBox_, BorderLayout.SOUTH);

        return panel;
    }

    //--------------------------------------------------------------------------
    protected String getHostname() {
        // Returns the text as typed, without trimming; RelabelAction rejects blank values.
        return textField_.getText();
    }

    //--------------------------------------------------------------------------
    protected boolean getOverwriteFlag() {
        // The checkbox asks whether to verify the label, so overwriting
        // is the opposite of its state.
        return !verifyCheckBox_.isSelected();
    }
}
