/*
 * Runs a multi-volume eject from a robotic library through an EjectMultipleInf supplied by the
 * owner, which carries out the eject, polling, continue, abort and completion requests. initialize
 * takes a VolumePortalInfo snapshot, maps the robot type to one of four library kinds, and only
 * then builds the centre panel, because createMainPanel reads that kind and the access-port
 * wording; it must run before any button is pressed, since the animation, label and combo box are
 * created there. Pressing Eject sends the request and starts a ten-second Swing Timer whose ticks
 * reach performEjectPolling, while the owner pushes progress back through updateEjectStatus. Close
 * stops the polling and, while an eject is running, asks before cancelling it.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Eject Multiple Dialog.
 */
public class EjectMultipleDialog extends CommonBaseDialog
    implements LocalizedConstants, MediaManagerMgmtConstants, ActionListener {
    /**
     * Its text depends on ejectType_, so it is built in createMainPanel rather than in the
     * constructor.
     */
    private MultilineLabel descriptionLabel_;
    private JLabel ejectLabel_;

    //
    // TABS
    //
    JTextArea errorTextArea_;
    JScrollPane errorTextAreaScrollPane_;
    JTabbedPane tabbedPane_;

    //
    // COMPONENTS
    //
    public CommonImageButton ejectButton_;
    public CommonImageButton closeButton_;

    /**
     * createMainPanel replaces this instance, so any text set on it before initialize never
     * appears in the shown panel.
     */
    MultilineLabel ejectMultilineLabel_ = new MultilineLabel(3, 30);
    LightComboBox capComboBox_;
    JPanel confirmPanel_;
    CommonAnimateImageButton animImage_ = null;
    /**
     * The timer reports to this dialog's actionPerformed, which tells its ticks apart from button
     * presses by the source's type.
     */
    Timer ejectTimer_;

    // Eject specific parameters
    boolean isEjectInProgress_ = false;
    /**
     * Set by updateEjectStatus; performEjectPolling reads it to switch from polling to the
     * completion message.
     */
    boolean isEjectComplete_ = false;
    /**
     * Stays true once errors arrive along with completion, until the next initialize; it adds an
     * error note to the completion text.
     */
    boolean ejectCompleteError_ = false;
    EjectMultipleInf ejectMultipleInf_ = null;

    //
    // MEDIA TABLE
    //
    private EjectTableModel mediaIdTableModel_ = null;
    private JVTable mediaIdJVTable_ = null;
    private JVTablePane mediaIdJVTablePane_ = null;

    /**
     * Both are set together in updateEjectStatus from the full-port status and the user's Yes/No
     * answer, and the next timer tick consumes them once.
     */
    boolean isMailslotFull_ = false;
    boolean continue_ = false;

    JPanel mainPanel_;

    /**
     * Filled by setCustomize and passed, in order robot type, short port name, long port name, to
     * the description formats.
     */
    String customRobotType_ = null;

    String customAccessPort_ = null;
    String customAP_ = null;

    /**
     * Holds one of the TYPE_ values below, or 0 if the robot type was not recognised; 0 takes
     * every generic branch, like TL8/TLD except that the first poll waits for the timer and
     * completion never clears isEjectInProgress_.
     */
    int ejectType_ = 0;

    private static final int TYPE_ACS = 1;
    private static final int TYPE_TL8_TLD = 2;

    private static final int TYPE_TLH = 3;
    private static final int TYPE_TLM = 4;

    /**
     * 10 seconds becomes 10000 ms for both the timer period and its first delay.
     */
    private final int DELAY_SECONDS = 10;

    /**
     * Creates the eject dialog.
     */
    public EjectMultipleDialog(EjectMultipleInf ejectMultipleInf, Frame frame, ActionListener listener) {
        super(frame, DG_Eject_Volumes, false, listener);
        setParentModal(false);

        ejectMultipleInf_ = ejectMultipleInf;

        // The initial size is 375 by 480 plus the frame insets; the pack in initialize later
        // resizes the dialog to its layout's preferred size.
        int preferredWidth = 375;
        int preferredHeight = 480;

        // set the dialog size
        setSize(getInsets().left + getInsets().right + preferredWidth,
            getInsets().top + getInsets().bottom + preferredHeight);

        //
        // buttons
        //

        ejectButton_ = new CommonImageButton(BT_Eject);
        // actionPerformed dispatches on these names, so they must match the strings compared
        // there.
        ejectButton_.setName("eject");
        ejectButton_.addActionListener(this);

        closeButton_ = new CommonImageButton(BT_Close);
        closeButton_.setName("close");
        closeButton_.addActionListener(this);

        int mseconds = DELAY_SECONDS * 1000;
        // updates table with progress
        ejectTimer_ = new Timer(mseconds, this);
        ejectTimer_.setInitialDelay(mseconds);
        // Coalescing merges ticks that queue up while the event thread is busy, so one slow poll
        // doesn't trigger a burst of polls afterwards.
        ejectTimer_.setCoalesce(true);

        CommonImageButton[] buttons = new CommonImageButton[3];
        buttons[0] = ejectButton_;
        buttons[1] = closeButton_;
        buttons[2] = helpButton_;

        //
        // layout
        //
        mainPanel_ = new JPanel(new BorderLayout(0, 8));
        mainPanel_.setBorder(new EmptyBorder(8, 8, 8, 8));

        // Only the buttons go in now; initialize adds the centre panel once the library type is
        // known.
        mainPanel_.add(createButtonPanel(buttons), BorderLayout.SOUTH);

        setContentPane(mainPanel_);

        setHelpTopicInfo("MMEjectVoumesHelp");
    }

    /**
     * Create the main panel.
     *
     * @return The main panel.
     */
    private JPanel createMainPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        // Eject message
        ejectMultilineLabel_ = new MultilineLabel(3, 30);
        ejectMultilineLabel_.setText(ST_Confirm_media_eject_instructions);

        // Panel for eject pix and instructions
        confirmPanel_ = new JPanel();
        animImage_ = new CommonAnimateImageButton(
            GF_tape_eject_anim, "", 32, 32, 27, 6, 1);
        JPanel animImagePanel = new JPanel(new BorderLayout(5, 5));
        animImagePanel.add(animImage_, BorderLayout.CENTER);
        confirmPanel_.setLayout(new BorderLayout(2, 2));
        confirmPanel_.add(ejectMultilineLabel_, BorderLayout.CENTER);
        confirmPanel_.add(animImagePanel, BorderLayout.WEST);

        // The same three arguments go to whichever description format matches the library type.
        String[] args = {customRobotType_, customAP_, customAccessPort_};

        if ((ejectType_ == TYPE_ACS)) {
            descriptionLabel_ = new MultilineLabel(SharedUtil.format(FMT_The_ACS_robotic_library, args));
        } else if ((ejectType_ == TYPE_TLH) || (ejectType_ == TYPE_TLM)) {
            descriptionLabel_ = new MultilineLabel(SharedUtil
                .format(FMT_The_TLH_TLM_robotic_library, args));
        } else {
            descriptionLabel_ = new MultilineLabel(SharedUtil.format(FMT_The_robotic_library, args));
        }
        descriptionLabel_.setSize(300, 1);

        ejectLabel_ = new JLabel(SharedUtil.format(FMT_Eject_all_tapes, customAccessPort_));

        capComboBox_ = new LightComboBox();
        // The preferred size is copied so the width can be fixed at 100 while the combo box keeps
        // its own height.
        Dimension prefSize = new Dimension(capComboBox_.getPreferredSize());
        prefSize.width = 100;
        capComboBox_.setPreferredSize(prefSize);
        capComboBox_.setUsingSteppedPopup(true);

        //
        // Create table model and table for media table
        //

        mediaIdTableModel_ = new EjectTableModel();
        mediaIdJVTablePane_ = new JVTablePane(mediaIdTableModel_);
        mediaIdJVTable_ = mediaIdJVTablePane_.getTable();

        //
        // Error list textarea
        //

        errorTextArea_ = new JTextArea("", 7, 10);
        errorTextArea_.setEditable(false);
        errorTextAreaScrollPane_ = new JScrollPane(errorTextArea_);

        //
        // Tabbed Pane
        //

        tabbedPane_ = new JTabbedPane();
        tabbedPane_.add(LB_Media, mediaIdJVTablePane_);
        tabbedPane_.add(LB_Errors, errorTextAreaScrollPane_);

        // LAYOUT

        GUIHelper.addTo(panel, confirmPanel_, 11, 2,
            new Insets(0, 0, 5, 0), 1.0, 0.0,
            0, 1);
        GUIHelper.addTo(panel, descriptionLabel_, 11, 2,
            new Insets(0, 0, 5, 0), 1.0, 0.0,
            0, 1);
        // The port label and combo box are added only for ACS, TLH and TLM, the only kinds that
        // use a chosen access port.
        if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLH || ejectType_ == TYPE_TLM) {
            GUIHelper.addTo(panel, ejectLabel_, 10, 1,
                new Insets(8, 8, 8, 8), 1.0, 1.0,
                0, 1);
            GUIHelper.addTo(panel, capComboBox_, 17, 3,
                new Insets(8, 8, 8, 8), 1.0, 1.0,
                0, 1);
        }
        GUIHelper.addTo(panel, tabbedPane_, 10, 1,
            new Insets(8, 8, 8, 8), 1.0, 1.0,
            0, 1);

        return (panel);
    }

    /*
     * Initialize the dialog display.
     */

    public void initialize(VolumePortalInfo portalInfo) {
        String[] volumes = portalInfo.getVolumeNames();
        String[] locations = portalInfo.getLocations();
        String[] status = portalInfo.getStatus();
        String[] caps = portalInfo.getCaps();
        String[] errors = portalInfo.getErrors();
        String defaultCap = portalInfo.getDefaultCap();
        boolean enableEjectButton = portalInfo.getEjectBoolean();

        // Set customizations
        setCustomize(portalInfo.getRobotType(), portalInfo.getIsCap());

        // create the main panel
        mainPanel_.add(createMainPanel(), BorderLayout.CENTER);

        // Flags are reset here so the dialog starts idle, with no eject in progress or finished.
        isEjectInProgress_ = false;
        ejectCompleteError_ = false;

        // Update the status of objects to initial state
        setTitle(DG_Eject_Volumes);

        tabbedPane_.setSelectedComponent(mediaIdJVTablePane_);
        mediaIdJVTable_.setSelectedDataModelRows(new int[0]);

        errorTextArea_.setText("");

        isEjectComplete_ = false;

        // Pre-check errors replace the instruction text and bring the Errors tab forward; the
        // eject button still follows the portal's flag.
        if (null != errors) {
            for (int i = 0; i < errors.length; i++) {
                errorTextArea_.append(errors[i] + "\n");
            }

            ejectMultilineLabel_.setText(ST_Errors_encountered_during_pre_checks);
            tabbedPane_.setSelectedComponent(errorTextAreaScrollPane_);
        }

        ejectButton_.setEnabled(enableEjectButton);

        // With no volumes the eject button is disabled whatever the portal's flag said.
        if (null == volumes) {
            // No volumes found
            ejectButton_.setEnabled(false);
        } else {
            // Convert volume list to String array and setup EjectTableModel
            String[][] ejectData = new String[volumes.length][3];

            // For ACS, TLH and TLM the location and status come as given; for other kinds a
            // location such as "5" is shown as ST_Slot followed by "5" with a blank status.
            // locations, and status for the first kinds, must be at least as long as volumes.
            for (int i = 0; i < volumes.length; i++) {
                if ((ejectType_ == TYPE_ACS) || (ejectType_ == TYPE_TLH)
                    || (ejectType_ == TYPE_TLM)) {
                    ejectData[i][0] = volumes[i];
                    ejectData[i][1] = locations[i];
                    ejectData[i][2] = status[i];
                } else { // tl8 tld
                    ejectData[i][0] = volumes[i];
                    ejectData[i][1] = ST_Slot + locations[i];
                    ejectData[i][2] = " ";
                }
            }

            mediaIdTableModel_.setData(ejectData);
        }

        capComboBox_.removeAllItems();

        // Only acs, tlh and tlm libraries use the access port list
        if ((ejectType_ == TYPE_ACS) || (ejectType_ == TYPE_TLH)
            || (ejectType_ == TYPE_TLM)) {
            // These kinds cannot eject without a port list, so a null caps array disables the
            // button.
            if (null == caps) {
                ejectButton_.setEnabled(false);
            } else {
                for (int i = 0; i < caps.length; i++) {
                    capComboBox_.addItem(caps[i]);
                }

                if (null != defaultCap) {
                    capComboBox_.setSelectedItem(defaultCap);
                }
            }
        }

        pack();
    }

    /**
     * Update the status of GUI objects while eject is in progress. This method is
     * similar to initialize, without the customization.
     */
    public void updateEjectStatus(String[] volumes, String[] locations,
        String[] status, String[] caps, String[] errors,
        boolean ejectComplete) {

        // The error text is cleared on every update, so only the errors from the latest report are
        // listed.
        errorTextArea_.setText("");

        tabbedPane_.setSelectedComponent(mediaIdJVTablePane_);

        // Update Volumes table contents if volumes != null
        if (null != volumes) {
            mediaIdJVTable_.setSelectedDataModelRows(new int[0]);

            // Convert volume list to String array and setup EjectTableModel
            String[][] ejectData = new String[volumes.length][3];

            // No type check is made here, so locations and status must each hold at least
            // volumes.length entries.
            for (int i = 0; i < volumes.length; i++) { // store 2 dimension for table
                ejectData[i][0] = volumes[i];
                ejectData[i][1] = locations[i];
                ejectData[i][2] = status[i];
            }

            mediaIdTableModel_.setData(ejectData); // set the media data values to display in table
        }

        // the status entry after the last volume tells whether the access port is full
        if ((null != status) && (null != volumes)
                && (null != status[volumes.length])
                && status[volumes.length].equals("Full")) {
            // status carries one entry past the volumes: with three volumes, status[3] equal to
            // "Full" means the access port is full. The user's answer is kept in continue_ for the
            // next timer tick rather than sent here.
            isMailslotFull_ = true;
            continue_ = displayYesNoMessage(DG_Eject_Volumes,
                STq_Remove_ejected_media_from_the_media_access_port);
        } else {
            isMailslotFull_ = false;
        }

        // Update Zone list contents if caps != null
        if (null != caps) {
            // A null caps array leaves the previous port list as it was.
            capComboBox_.removeAllItems();

            for (int i = 0; i < caps.length; i++) {
                capComboBox_.addItem(caps[i]);
            }
        }

        // Always switch to error tab if error text exists to review.
        if (null != errors) {
            for (int i = 0; i < errors.length; i++) {
                errorTextArea_.append(errors[i] + "\n");
            }

            tabbedPane_.setSelectedComponent(errorTextAreaScrollPane_);

            // Errors seen alongside completion mark the whole eject as finished with errors.
            if (ejectComplete) {
                ejectCompleteError_ = true;
            }
        }

        // -- Update state of eject
        isEjectComplete_ = ejectComplete;
        // For TL8/TLD, ACS and TLM completion clears the in-progress flag here, so a later Close
        // no longer asks for confirmation; TLH is not in this list.
        if (((ejectType_ == TYPE_TL8_TLD) || (ejectType_ == TYPE_ACS)
                || (ejectType_ == TYPE_TLM)) && isEjectComplete_) {
            isEjectInProgress_ = false;
        }
    }

    public void setVisible(boolean tf) {
        super.setVisible(tf);
    }

    public void actionPerformed(ActionEvent e) {
        // The eject timer is the only Timer that reports to this dialog.
        if (e.getSource() instanceof Timer) {
            performEjectPolling();
            return;
        }

        // Sources are the two buttons named in the constructor; any other name is only logged.
        String cmd = ((Component) e.getSource()).getName();
        if (cmd.equals("eject")) {
            ejectButton_clicked();
        } else if (cmd.equals("close")) {
            cancelButton_clicked();
        } else {
            debugPrint("actionPerformed(): ERROR - Command `" + cmd + "' not handled.");
        }
    }

    /**
     * Each tick does one of three things, in priority order: answer a pending full-port prompt,
     * show the completion message, or ask the interface for another status update.
     */
    protected void performEjectPolling() {
        if (isMailslotFull_) {
            isMailslotFull_ = false;

            // Stopping and restarting the timer resets its initial delay, so the next poll comes a
            // full ten seconds after continueAction or abortAction returns.
            animImage_.stop();
            ejectTimer_.stop();

            if (continue_) {
                ejectMultipleInf_.continueAction();
            } else {
                ejectMultipleInf_.abortAction();
            }

            animImage_.start();
            ejectTimer_.start();
        } else {
            // On completion the polling stops for good but the dialog stays open until the user
            // closes it.
            if (isEjectComplete_) {
                isEjectInProgress_ = false;

                animImage_.stop();
                ejectTimer_.stop();

                if (ejectType_ == TYPE_TLM) {
                    ejectMultilineLabel_.setText(SharedUtil.format(FMT_The_eject_operation_is_complete_TLM,
                        customAccessPort_));
                } else {
                    ejectMultilineLabel_.setText(SharedUtil.format(FMT_The_eject_operation_is_complete,
                        customAccessPort_));
                }

                if (ejectCompleteError_) {
                    ejectMultilineLabel_.append(ST_The_eject_operation_has);
                }
            } else {
                ejectMultipleInf_.pollingAction();
            }
        }
    }

    /**
     * The timer and animation stop first so no poll runs while the confirmation is shown; if the
     * user declines they are restarted.
     */
    protected void cancelButton_clicked() {
        animImage_.stop();
        ejectTimer_.stop();

        boolean cancel = true;

        if (isEjectInProgress_) {
            cancel = confirmCancelAction(customAccessPort_);

            if (cancel) {
                // An ACS eject is cancelled with completeRequestAction, every other library kind
                // with abortAction.
                if (ejectType_ == TYPE_ACS) {
                    ejectMultipleInf_.completeRequestAction();
                } else {
                    ejectMultipleInf_.abortAction();
                }
            }
        }

        // When no eject is running, cancel stays true and the dialog closes without asking.
        if (cancel) {
            debugPrint("cancelButton_clicked(): User cancelled eject operation.");
            super.cancelButton_clicked();
            // The owner's listener is told "CANCEL" only after the base dialog has handled the
            // close.
            fireActionPerformed("CANCEL");
        } else {
            animImage_.start();
            ejectTimer_.start();
        }
    }

    protected void okButton_clicked() {
    }

    protected void ejectButton_clicked() {
        // Disabling the button at once stops a second press from sending a second request; it
        // stays disabled even if the request fails.
        ejectButton_.setEnabled(false);

        animImage_.start();
        if (ejectType_ == TYPE_TLM) {
            ejectMultilineLabel_.setText(SharedUtil.format(FMT_Sending_media_eject_requests_TLM,
                customAccessPort_));
        } else {
            ejectMultilineLabel_.setText(SharedUtil.format(FMT_Sending_media_eject_requests,
                customAccessPort_));
        }

        if ((ejectType_ == TYPE_ACS) || (ejectType_ == TYPE_TLH) || (ejectType_ == TYPE_TLM)) {
            // Port-based libraries receive the selected port name; the return value decides
            // whether polling starts.
            isEjectInProgress_ = ejectMultipleInf_
                .ejectAction((String) capComboBox_.getSelectedItem());
        } else {
            isEjectInProgress_ = ejectMultipleInf_.ejectAction(); // eject all other robotic libs
        }

        // Start the polling to show status info and ejected volumes
        if (ejectType_ == TYPE_TLH) {
            // A successful TLH request closes the dialog at once; the flag is cleared first so the
            // close neither asks for confirmation nor aborts the eject.
            if (isEjectInProgress_) {
                isEjectInProgress_ = false;
                cancelButton_clicked();
            }
            return;
        } else {
            if (isEjectInProgress_) {
                // TL8/TLD polls once at once; every other kind waits for the timer's first
                // ten-second tick.
                if (ejectType_ == TYPE_TL8_TLD) {
                    ejectMultipleInf_.pollingAction();
                }

                ejectTimer_.start();
            } else {
                // A rejected request stops the animation and starts no polling.
                animImage_.stop();
            }
        }
    }

    /**
     * Must run before createMainPanel and the table setup in initialize, which read ejectType_ and
     * the access-port strings. Robot types are matched ignoring case, so "TLD" and "tl8" both give
     * TYPE_TL8_TLD; an unrecognised type leaves ejectType_ unchanged.
     */
    protected void setCustomize(String robotType, boolean isCAP) {
        customRobotType_ = robotType;
        customAccessPort_ = (isCAP) ? ST_Cartridge_Access_Port
            : ST_Media_Access_Port;
        customAP_ = (isCAP) ? ST_CAP : ST_MAP;

        if (robotType.equalsIgnoreCase("acs")) {
            ejectType_ = TYPE_ACS;
        } else if (robotType.equalsIgnoreCase("tld")
            || robotType.equalsIgnoreCase("tl8")) {
            ejectType_ = TYPE_TL8_TLD;
        } else if (robotType.equalsIgnoreCase("tlh")) {
            ejectType_ = TYPE_TLH;
        } else if (robotType.equalsIgnoreCase("tlm")) {
            ejectType_ = TYPE_TLM;
        }
    }

    /**
     * Prompt the user for confirmation to cancel the eject.
     *
     * @return boolean true if cancel is confirm.
     */
    private boolean confirmCancelAction(String accessPort) {
        return (displayYesNoMessage(ST_Cancel_media_eject,
            SharedUtil.format(FMT_Terminating_the_eject, accessPort), 1));
    }

}
