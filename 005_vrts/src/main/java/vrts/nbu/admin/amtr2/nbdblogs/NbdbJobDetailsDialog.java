/*
 * Shows one log row from NbdbLogsData in a fixed-size dialog. The constructor sets the title and a
 * severity icon and keeps the row, then initComponent turns each field into a label and places a
 * data panel in the center and a button panel at the bottom. The data panel lays captions and
 * values out on a GridBagLayout grid and puts the description in a scrollable pane below them. The
 * row must be stored before initComponent runs because every label is built from it, and both the
 * Close button and the window's close box dispose the dialog.
 */
package vrts.nbu.admin.amtr2.nbdblogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.amtr2.CellVendor;
import vrts.nbu.admin.amtr2.StatusPane;
import vrts.nbu.admin.reports2.ReportsManager;

public class NbdbJobDetailsDialog extends CommonDialog implements
        LocalizedConstants {

    /**
     * Generated serial version UID
     */
    private static final long serialVersionUID = -5324994256024721202L;

    /*
     * Insets for text area
     */
    private static Insets textAreaInsets = new Insets(3, 3, 3, 3);

    /*
     * Represents NB DB log row.
     */
    private NbdbLogsData logData;

    /*
     * Various fields of dialog.
     */
    private JVLabel dateLabel;
    private JVLabel severityLabel;
    private JVLabel jobIdLabel;
    private JVLabel masterServerLabel;
    private JVLabel clientLabel;
    private JVLabel mediaServerLabel;
    private JVLabel processLabel;
    private JVLabel typeLabel;
    /**
     * Holds the full description text, which can be long or span several lines; createDataPanel
     * wraps it in a scroll pane sized to a share of the dialog, so the text does not decide the
     * layout's height.
     */
    private StatusPane descriptionPane;

    /*
     * Various buttons of dialog.
     */
    private JVButton closeBtn;
    private JVButton helpBtn;

    /**
     * Constructor
     * 
     * @param parent
     * @param logData
     */
    public NbdbJobDetailsDialog(Frame parent, NbdbLogsData logData) {
        super(parent, true);
        setTitle(ErrorDb_Details_Log_Title);
        // Reads the severity from the parameter because the field is only assigned on the next
        // line; the icon comes from the same CellVendor lookup that the table model uses for row
        // icons.
        setIconImage(getDialogTitleIcon(logData.getSeverity()).getImage());
        this.logData = logData;
        // Must follow the assignment above: initComponent reads this.logData for every label, so
        // calling it first would fail on a null field.
        initComponent();
        // Set after the content is built, so the dialog opens at 700 by 500 whatever its
        // components prefer.
        setSize(new Dimension(700, 500));
        setLocationRelativeTo(parent);
        // Makes the window's close box release the dialog as the Close button does, instead of
        // Swing's default of only hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    private void initComponent() {
        dateLabel = new JVLabel(logData.getDate().toString());
        int severity = logData.getSeverity();
        // The raw severity code becomes display text through ReportsManager, the same lookup the
        // table's severity column uses.
        severityLabel = new JVLabel(ReportsManager.getSeverity(severity)
                .toString());
        // A job id of 0 shows the not-applicable text instead of a number; for example 0 gives
        // LB_changeTrackingSupport_NotApplicable and 1234 gives "1234".
        jobIdLabel = new JVLabel(logData.getJobId().intValue() == 0 ? LB_changeTrackingSupport_NotApplicable : Integer
                .toString(logData.getJobId().intValue()));
        masterServerLabel = new JVLabel(logData.getMasterServer());
        clientLabel = new JVLabel(logData.getClient());
        mediaServerLabel = new JVLabel(logData.getMediaServer());
        processLabel = new JVLabel(logData.getProcess());
        typeLabel = new JVLabel(logData.getType());

        descriptionPane = new StatusPane();
        descriptionPane.setBorder(new EmptyBorder(textAreaInsets));
        // This text can be null, because the fetcher sets the description to null when the log
        // line carries the *NULL* marker.
        descriptionPane.setText(logData.getDescription());
        closeBtn = new JVButton(BT_Close);
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Hiding first takes the window off screen at once, and dispose then frees its
                // native resources.
                setVisible(false);
                dispose();
            }
        });
        helpBtn = new JVButton(BT_Help);
        helpBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Util.showHelpTopic("Main", "AmtrSystemLogDetailsHelp",
                        Util.getWindow((NbdbJobDetailsDialog.this)));
            }
        });
        // The center region takes all extra space on resize, so the data panel grows while the
        // button row keeps its height.
        getContentPane().add(createDataPanel(), BorderLayout.CENTER);
        getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
    }

    /**
     * Builds a grid where even columns hold captions and odd columns hold values. Captions use
     * weightx 0 and no fill, while values use weightx 0.5 and horizontal fill, so extra width is
     * split between columns 1 and 3. Job id/severity, date/type and master server/process share
     * rows 0 to 2, media server and client each take row 3 and row 4 alone, and the description
     * fills row 5 across all four columns.
     */
    private JPanel createDataPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        // One Insets object serves every cell, giving each cell 10 pixels above and at both sides
        // and 2 pixels below.
        gbc.insets = new Insets(10, 10, 2, 10);

        int gridx = 0;
        int gridy = 0;
        // line 1
        /**
         * Job id and its value.
         */
        gbc.gridx = gridx++;
        // With gridx++ just above, each add takes the current column and then advances it, so one
        // row's four adds land in columns 0, 1, 2 and 3.
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(new JVLabel(ErrorDb_Details_Log_JobId_Label), gbc);

        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.5;
        panel.add(jobIdLabel, gbc);

        /**
         * Severity and its value.
         */
        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(new JVLabel(ErrorDb_Details_Log_Severity_Label), gbc);

        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.5;
        panel.add(severityLabel, gbc);

        // next line
        gridx = 0;
        // A new row resets the column counter to 0 before the row index advances; without the
        // reset the next caption would go to column 4.
        gridy++;
        /**
         * Date and its value.
         */
        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(new JVLabel(ErrorDb_Details_Log_Date_Label), gbc);

        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.5;
        panel.add(dateLabel, gbc);

        /**
         * Type and its value.
         */
        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(new JVLabel(ErrorDb_Details_Log_Type_Label), gbc);

        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.5;
        panel.add(typeLabel, gbc);

        // next line
        gridx = 0;
        gridy++;

        /**
         * Master Server and its value
         */
        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(new JVLabel(ErrorDb_Details_Log_MasterServer_Label), gbc);

        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.5;
        panel.add(masterServerLabel, gbc);

        /**
         * Process and its value
         */
        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(new JVLabel(ErrorDb_Details_Log_Process_Label), gbc);

        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.5;
        panel.add(processLabel, gbc);

        // next line
        gridx = 0;
        gridy++;

        /**
         * Media Server and its value
         */
        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(new JVLabel(ErrorDb_Details_Log_MediaServer_Label), gbc);

        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.5;
        panel.add(mediaServerLabel, gbc);

        // next line
        gridx = 0;
        gridy++;

        /**
         * Client and its value
         */
        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(new JVLabel(ErrorDb_Details_Log_Client_Label), gbc);

        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.5;
        panel.add(clientLabel, gbc);

        // next line
        gridx = 0;
        gridy++;

        
        /**
         * Description and its value
         */
        gbc.gridx = gridx++;
        gbc.gridy = gridy;
        // After five row advances the description cell sits at gridx 0, gridy 5, and NORTHWEST
        // keeps it at the top left when the cell is taller than needed.
        gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbc.fill = java.awt.GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        // weighty 1.0 is set only here, so this row takes all extra height while every earlier row
        // keeps the default weighty of 0.
        gbc.weighty = 1.0;
        // gridwidth 4 spans both caption and value columns; it stays set on gbc, but no later add
        // uses it.
        gbc.gridwidth = 4;
        // initialise width and height for this panel to a ratio of dialog
        // dimension
        Dimension d = getPreferredSize();
        JPanel descriptionPanel = new JPanel();
        descriptionPanel.setLayout(new BorderLayout(2, 2));
        // Multiplying before dividing keeps integer precision: a height of 500 gives 500 * 40 /
        // 100 = 200, while 40 / 100 alone would be 0.
        descriptionPanel.setPreferredSize(new Dimension(d.width, d.height * 40
                / 100));
        panel.add(descriptionPanel, gbc);
        JLabel statusListLabel = new JVLabel(ErrorDb_Details_Log_Description_Label);
        descriptionPanel.add(statusListLabel, BorderLayout.NORTH);
        // Scroll bars appear only when the description is wider or taller than the visible area.
        JScrollPane scrollPane = new JScrollPane(descriptionPane,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setViewportView(descriptionPane);
        // Added without a constraint, the scroll pane goes to BorderLayout's center and takes all
        // the space under the caption.
        descriptionPanel.add(scrollPane);

        return panel;
    }

    /**
     * Right-aligns Help and Close: an empty label with weightx 1 and horizontal fill takes every
     * spare pixel on the left, while the buttons keep weightx 0.
     */
    private JPanel createButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(20, 5, 10, 5);

        gbc.anchor = java.awt.GridBagConstraints.WEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        // gridx is still the default RELATIVE here, so the spacer becomes column 0.
        panel.add(new JVLabel(), gbc);

        gbc.gridx = 1;
        gbc.anchor = java.awt.GridBagConstraints.EAST;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(helpBtn, gbc);

        gbc.gridx = 2;
        // Close alone gets a 10-pixel right inset, twice Help's, leaving a wider gap at the
        // dialog's right edge.
        gbc.insets = new Insets(20, 5, 10, 10);
        panel.add(closeBtn, gbc);
        return panel;
    }

    /**
     * 
     * @param severity
     * @return title icon
     */
    private ImageIcon getDialogTitleIcon(int severity) {
        return CellVendor.vendErrorLogStateIcon(severity);
    }

}
