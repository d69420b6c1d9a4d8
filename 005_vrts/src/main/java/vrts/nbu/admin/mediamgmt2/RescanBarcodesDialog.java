/*
 * A dialog that shows the media manager, the media IDs of the volumes to rescan, and an area for
 * the rescan output. initialize stores the media manager and the volumes. Start, through
 * okButton_clicked, hands them to RescanBarcodesAction.rescanBarcodes and disables itself, and the
 * volume portal later calls commandDone with the output lines, which are appended to the results
 * area. Hiding the dialog clears the stored state. Every setVisible call re-enables Start and
 * empties the results. Button clicks are routed by the component names given in the constructor.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmtInf;
import vrts.nbu.admin.icache.CommandOutputListener;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;

final class RescanBarcodesDialog extends CommonBaseDialog implements MediaManagerMgmtConstants, ActionListener, CommandOutputListener, LocalizedConstants {
    /**
     * Shows one media ID per line for each non-null selected volume.
     */
    private MultilineLabel volumeList_;

    private JScrollPane volumeListScrollPane_;
    private MultilineLabel outputTextArea_;
    private JScrollPane outputTextScrollPane_;
    /**
     * Keeps the array exactly as the action passed it, including null slots, and hands it back on
     * Start.
     */
    private VolumeInfo[] volumes_ = null;
    private RescanBarcodesAction rescanBarcodesAction_;
    private vrts.nbu.admin.common.MediaManagerPanel mediaManagerPanel_;
    private MediaManagerInfo mediaManager_;
    private CommonImageButton startButton_;
    private CommonImageButton closeButton_;
    private PortalExceptionListener portalExceptionListener_;

    /**
     * Row count for the volume list; ONROWS below is the row count for the output area.
     */
    private static int VNROWS = 11;

    private static int ONROWS = 20;
    //--------------------------------------------------------------------------
    //!! Constructor.
    //--------------------------------------------------------------------------

    public RescanBarcodesDialog(CommonBaseMgmtInf main_screen,
                                RescanBarcodesAction rescanBarcodesAction,
                                PortalExceptionListener portalExceptionListener) {

        super(main_screen.getFrame(), null, false, null);
        // The constructor and the methods it calls create every field read later, including
        // mediaManagerPanel_, volumeList_ and outputTextArea_ inside createMainPanel.
        setParentModal(false);
        portalExceptionListener_ = portalExceptionListener;
        rescanBarcodesAction_ = rescanBarcodesAction;
        int preferredHeight = 720;
        int preferredWidth = 670;
        setSize(getInsets().left + getInsets().right + preferredWidth, getInsets().top + getInsets().bottom + preferredHeight);


        setLayout(new BorderLayout(8, 8));

        startButton_ = new CommonImageButton(BT_Start);
        startButton_.setName("start");
        startButton_.addActionListener(this);
        closeButton_ = new CommonImageButton(BT_Close);
        closeButton_.setName("close");
        closeButton_.addActionListener(this);
        // The buttons are laid out in the order Start, Close, Help; helpButton_ comes from the
        // base dialog.
        CommonImageButton buttons[] = new CommonImageButton[3];
        buttons[0] = startButton_;
        buttons[1] = closeButton_;
        buttons[2] = helpButton_;

        JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
        mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

        mainPanel.add(createMainPanel(), BorderLayout.CENTER);
        mainPanel.add(createButtonPanel(buttons), BorderLayout.SOUTH);
        setContentPane(mainPanel);
        // Sets the help topic for this dialog to the rescan and update barcodes page.
        setHelpTopicInfo("MMReUpBarcodesHelp");
        pack();
    }

    //--------------------------------------------------------------------------
    //!! initialize state for dialog.
    //--------------------------------------------------------------------------
    public void initialize(MediaManagerInfo mediaManager, VolumeInfo[] volumes) {
        mediaManager_ = mediaManager;
        volumes_ = volumes;
        // Runs on every call, including the reset call with null that setVisible(false) makes.
        mediaManagerPanel_.initialize(mediaManager_);
        volumeList_.setText("");
        new Vector<>();
        // When the media manager is null, as in that reset, the list stays empty and the title is
        // left as it is.
        if (mediaManager_ != null) {
            setTitle(DG_Rescan_Update_Barcodes);
            if (volumes != null) {
                for (int i = 0; i < volumes.length; i++) {
                    if (volumes[i] != null) {
                        volumeList_.append(volumes[i].getMediaID() + "\n");
                    }
                }
            }
        }

    }

    //--------------------------------------------------------------------------
    @Override
    public void setVisible(boolean tf) {
        // The base dialog is shown or hidden first. A hide then clears mediaManager_ and volumes_,
        // so a Start after a hide with no new initialize call reports a missing media manager.
        super.setVisible(tf);
        if (!tf) {
            initialize((MediaManagerInfo) null, (VolumeInfo[]) null);
        }
        // reset start button and focus each time window opened
        startButton_.setEnabled(true);
        startButton_.requestFocus(true);
        clearRescanUpdateOutput();
    }

    //--------------------------------------------------------------------------
    //!! start is pressed on the dialog.
    //--------------------------------------------------------------------------
    @Override
    public void okButton_clicked() {
        // A second click of a double-click can arrive after the dialog has been hidden, and it is
        // ignored here.
        if (!isVisible()) {
            debugPrint("startButton__clicked() - ignoring 2nd half of double-click.");
            return;
        }
        debugPrint("startButton__clicked()");
        setWaitCursor(true);
        // validate MediaManagerInfo
        if (mediaManager_ == null) {
            debugPrint("changeVolumes(): ERROR - unknown Media Manager for volumes.");
            setWaitCursor(false);
            displayErrorMessage(ERRORMSG_MISSING_MEDIA_MANAGER);
            return;
        }
        // Results arrive later through commandDone. Start is disabled so the same run cannot be
        // sent again until setVisible re-enables it.
        rescanBarcodesAction_.rescanBarcodes(mediaManager_, volumes_, portalExceptionListener_);
        closeButton_.requestFocus(true);
        startButton_.setEnabled(false);

        setWaitCursor(false);
    }

    //--------------------------------------------------------------------------
    // create main panel
    //--------------------------------------------------------------------------
    private Component createMainPanel() {

        // The two explanation strings are joined into a single note.
        MultilineLabel note = new MultilineLabel(LB_Rescan_update_barcodes_explanation +
                LB_Rescan_update_barcodes_explanation2);
        int width = 500;
        int height = 40;
        note.setSize(width, height);

        JPanel borderPanel = new JPanel();
        borderPanel.setBorder(new CompoundBorder(
                new TitledBorder(new EtchedBorder(), LB_Note),
                new EmptyBorder(5, 5, 5, 5))
        );
        borderPanel.add(note, BorderLayout.SOUTH);


        // The list holds VNROWS rows of 10 columns; the output area below holds ONROWS rows of 40
        // columns.
        volumeList_ = new MultilineLabel(VNROWS, 10);
        // wrap the volume list in a scroll pane so it can scroll
        volumeListScrollPane_ = new JScrollPane(volumeList_);

        outputTextArea_ = new MultilineLabel(ONROWS, 40);
        outputTextArea_.setBackground(Color.white);
        outputTextArea_.setEditable(false);
        // A monospaced font keeps columns in the command output lined up.
        Font fixedWidthFont = new Font("Monospaced", Font.PLAIN, 12);
        outputTextArea_.setFont(fixedWidthFont);
        outputTextScrollPane_ = new JScrollPane(outputTextArea_);

        mediaManagerPanel_ = new vrts.nbu.admin.common.MediaManagerPanel();

        JPanel listPanel = new JPanel();
        listPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        listPanel.setLayout(new BorderLayout());
        listPanel.add(new JLabel(LBc_Rescan_update_barcodes), BorderLayout.NORTH);
        listPanel.add(volumeListScrollPane_, BorderLayout.CENTER);

        JPanel volumePanel = new JPanel();
        volumePanel.setLayout(new BorderLayout());
        volumePanel.add(mediaManagerPanel_, BorderLayout.NORTH);
        volumePanel.add(borderPanel, BorderLayout.WEST);
        volumePanel.add(listPanel, BorderLayout.CENTER);

        JLabel rescanUpdateLabel = new JLabel(LBc_Rescan_update_results, JLabel.LEFT);
        JPanel outputPanel = new JPanel(new BorderLayout());
        outputPanel.add(outputTextScrollPane_, BorderLayout.CENTER);

        JPanel fullPanel = new JPanel();
        fullPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
        fullPanel.setLayout(new BorderLayout());
        fullPanel.add(volumePanel, BorderLayout.NORTH);
        fullPanel.add(rescanUpdateLabel, BorderLayout.CENTER);
        fullPanel.add(outputPanel, BorderLayout.SOUTH);
        return fullPanel;
    }

    //--------------------------------------------------------------------------

    private void clearRescanUpdateOutput() {
        // Empties the results area; setVisible calls it each time the dialog is shown or hidden.
        outputTextArea_.setText("");

    }

    //--------------------------------------------------------------------------
    // Callback with the command output (from Volume portal)
    @Override
    public void commandDone(String[] output) {
        // Each line is appended with a newline. Output from several calls builds up until
        // setVisible clears it.
        for (int i = 0; i < output.length; i++) {
            outputTextArea_.append(output[i] + "\n");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The button is found by its component name, which the constructor set to "start" or
        // "close"; any other name is only logged.
        String cmd = ((Component) e.getSource()).getName();
        if (cmd.equals("start")) {
            okButton_clicked();
        } else if (cmd.equals("close")) {
            cancelButton_clicked();
        } else {
            debugPrint("actionPerformed(): ERROR - Command `" + cmd + "' not handled.");
        }
    }
}
