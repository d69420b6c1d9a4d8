package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

class PanelCleaning extends VolumeWizardPanel
                    implements ExecuteWizardPanel,
                            MediaManagerConstants {
    /**
     * These are indexes into tableViews_. NO_VIEW means no table has been loaded yet, and the row
     * operations check for it.
     */
    private static final int NO_VIEW = -1;
    private static final int NEW_VOLUMES_VIEW = 0;
    private static final int ALL_VOLUMES_VIEW = 1;

    /** Total number of tables displayed by this panel. */
    private static final int NUM_TABLE_VIEWS = 2;

    /**
     * Column 0 of the volume table holds the mark checkboxes. The cell editor is installed on it,
     * and cell updates target it.
     */
    private static final int WIZ_COL_SLOT = 0;

    private SymActionListener actionListener_ = new SymActionListener();

    /** List of all volumes in the selected robot. */
    private VolumeInfo[] allVolumesInRobot_ = null;

    private AttentionDialog cantMarkAssignedVolumeDlg_ = null;
    private CantMarkUnmarkDlg cantMarkAssignedVolumesDlg_ = null;
    private AttentionDialog cantUnmarkClnTapeDlg_ = null;
    private CantMarkUnmarkDlg cantUnmarkClnTapesDlg_ = null;

    private JCheckBox checkbox_;
    private RobotInfo currentRobot_;
    private int currentTableView_ = NO_VIEW;
    private CommonImageButton markSelectedButton_;

    /** List of the new volumes in the selected robot. */
    private VolumeInfo[] newVolumesInRobot_ = null;

    /**
     * Panel 6 is the default next step; panel 3 follows only a successful deletion.
     */
    private int nextPanel_ = 6;
    private CommonImageButton resetButton_;

    /** Caches which volumes were marked by a barcode rule, so that the
        Reset button can restore those marks. Indexed like the
        "All Volumes" list. **/
    private boolean[] ruleMatchingResults_ = null;

    /** True when the checkboxes in the table differ from their default
        state; controls whether the Reset button is enabled. **/
    private boolean tableChangesExist_ = false;

    private JPanel tablePanel_;
    private TableView[] tableViews_ = null;
    private CommonImageButton unmarkSelectedButton_;
    private VolumeTableModel volumeTableModel_ = null;
    private JVTable volumeJVTable_ = null;
    private JVTablePane volumeJVTablePane_ = null;
    private CheckBoxTableMap checkBoxMap_;

    /**
     * Step 4 - panel shows the volumes in the selected robot so the user
     *   can mark the cleaning media.**/
    public PanelCleaning() {
        // The subtitle is replaced with the robot's display name in initialize().
        super(
            4,
            LB_PanelCleaning_Title,
            SharedUtil.format(
                FMT_PanelCleaning_SubTitle,
                "FAKE ROBOT -- ENOUGH ROOM"
            ),
            null,
            -1,
            null,
            (String)null,
            false
        );
        debugHeader_ = "VOLWIZ.PanelCleaning-> ";
        setBody(createCenterPanel());
        setFooterComponent(createBottomPanel());
    } // PanelCleaning()

    /** Releases the data held by this panel. **/
    public void cleanup() {
        currentRobot_ = null;

        // The views are released here, and initialize() recreates them.
        if( (null != tableViews_) ) {
            for( int i = 0; i < NUM_TABLE_VIEWS; i++ ) {
                if( null != tableViews_[i] ) {
                    tableViews_[i].cleanup();
                }
            } // for

            tableViews_ = null;
        }

        // The model is emptied before the pane is dropped. setCurrentTableView() builds a new pane
        // when this one is null.
        if( null != volumeJVTablePane_ ) {
            volumeTableModel_.setData(new VolumeInfo[0]);
            volumeJVTablePane_ = null; // a new one is created each time
        }

        // This removes the discarded pane so the next one is not added beside it.
        tablePanel_.removeAll();

        /*------------------------------------------------------------------*
            Cleanup other instance members.
        *------------------------------------------------------------------*/
        cantUnmarkClnTapesDlg_ = null;
        cantUnmarkClnTapeDlg_ = null;
        cantMarkAssignedVolumesDlg_ = null;
        cantMarkAssignedVolumeDlg_ = null;
        ruleMatchingResults_ = null;

    } // cleanup()

    /** Returns the current robot when the next panel is panel 3,
        otherwise null. **/
    public Object getNextArgument() {
        // The robot is only handed on when the next panel is 3; panel 6 gets null.
        if( nextPanel_ == 3 ) {
            return currentRobot_;
        }
        else {
            return null;
        }
    }

    public boolean helpPageAvailableHere() {
        return true;
    }

    protected HelpTopicInfo helpTopicInfo_ = null;

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        // The topic object is created on first use and then cached.
        if( helpTopicInfo_ == null ) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMVolWizCleaningMedia");
        }  
        return helpTopicInfo_;
    }
    
    public int getNextPanel() {
        return nextPanel_;
    } // getNextPanel()

    /**
     * Loads the volume lists of the current robot into the panel.
     *
     * @param initObj initObj[0] is the list of all volumes now in the
     * 			      robot; initObj[1] is the list of the new volumes
     * 			      in the robot.
     */
    public void initialize( Object initObj ) {
        // Per-run state is cleared before the early returns below. If a return is taken, the panel
        // keeps no robot and no table view.
        ruleMatchingResults_ = null;
        currentTableView_ = NO_VIEW;
        // The button reflects tableChangesExist_, which nextClicked() clears. Reset therefore
        // starts out disabled on a new run.
        resetButton_.setEnabled( tableChangesExist_ );

        currentRobot_ = null;
        BaseInfo currentDevice = getCurrentDevice();
        // On this failure currentRobot_ stays null and no table views are built.
        if( !(currentDevice instanceof RobotInfo) ) {
            errorPrintln(
                "initialize(): ERROR - (BUG) getCurrentDevice() did not return"
              + " a RobotInfo object: "
              + currentDevice);
            return;
        }
        currentRobot_ = (RobotInfo)currentDevice;

        if( initObj == null ) {
            errorPrintln(
                "initialize(): ERROR - initObj is null"
                );
            return;
        }
        else {
            try {
                // initObj must be a VolumeInfo[][] holding the all-volumes and new-volumes lists.
                // Any other type is logged, and the previous lists are kept.
                VolumeInfo obj[][] = (VolumeInfo[][])(VolumeInfo[][])initObj;
                allVolumesInRobot_ = obj[0];
                newVolumesInRobot_ = obj[1];
            }
            catch( ClassCastException cce ) {
                errorPrintln("initialize(): ERROR - initObj is invalid: " + initObj);
                return;
            }
        }

        // This resets the next panel for each run, so a 3 left from an earlier deletion does not
        // carry over.
        nextPanel_ = 6;

        // The TableView objects are reused across runs; reset() only drops their lists.
        if( null == tableViews_ ) {
            tableViews_ = new TableView[NUM_TABLE_VIEWS];
        }
        for( int i = 0; i < NUM_TABLE_VIEWS; i++ ) {
            if( null == tableViews_[i] ) {
                tableViews_[i] = new TableView();
            }
            else {
                tableViews_[i].reset();
            }
        } // for

        //----------------------------------------------------- PANEL HEADER

        setSubHeader(
            SharedUtil.format(
                FMT_PanelCleaning_SubTitle, currentRobot_.getViewDisplayName()) );

        //----------------------------------------------------- PANEL CONTENT

        populateVolumeLists();
        // The table is built on the first call and then reused.
        setCurrentTableView();

    } // initialize()

    /** Always returns true.<p>

        The marked volumes are deleted before the Wizard moves on. Any error
        messages related to errors deleting the volumes are handled in
        <code>deleteVolumes()</code>. **/
    public boolean nextClicked() {
        VolumeInfo[] volumesToDelete = getMarkedVolumes();

        // The default of 6 applies when nothing is marked or the deletion fails.
        nextPanel_ = 6;

        // Reset so the Reset button starts out disabled next time.
        tableChangesExist_ = false;

        if( !isEmpty(volumesToDelete) ) {
            int status = deleteVolumes(volumesToDelete);
            if( status == 0 ) {
                // Panel 3 is chosen only when a deletion was attempted and reported status 0.
                // getNextArgument() hands the robot only to that panel.
                nextPanel_ = 3;
            }
        } // if

        // True is returned even when the deletion fails; in that case nextPanel_ stays 6.
        return true;

    } // nextClicked()

    public boolean startExecution() {
        setWaitCursor( true );
        try {
            // Exceptions from marking are only printed. The cursor is always restored, and
            // execution always reports success.
            markVolumes();
        }
        catch( Exception e ) {
            e.printStackTrace( Debug.out );
        }
        setWaitCursor( false );

        return true;
    } // startExecution()

    /**
     * Marks or unmarks the volumes in the specified rows by toggling their
     * checkboxes, updating the data model, and triggering a repaint of
     * the table. Cleaning tapes can't be unmarked and assigned volumes
     * can't be marked.
     */
    private void changeRowState( int[] rows, boolean setMarked ) {
        // Nothing happens before a table view has been loaded, or when no rows are selected.
        if( (-1 == currentTableView_) || (isEmpty(rows)) ) {
            return;
        }

        boolean volumesChanged = false;
        VolumeInfo volume = null;
        Object rowObject = null;
        Vector unchangedVolumes = new Vector( volumeTableModel_.getRowCount() );
        if( doDebug_ ) {
            debugPrintln("changeRowState(): " + (!setMarked ? "un" : "") + "marking selected rows");
        }
        for( int i = 0; i < rows.length; i++ ) {
            int row = rows[i];

            rowObject = volumeTableModel_.getRowObject( row );
            volume = (VolumeInfo)rowObject;

            // If user is turning the row off and it is for a cleaning tape,
            // skip the row and add this volume to a vector for a
            // dialog that explains why the status was not toggled for these
            // rows.
            if( !setMarked && MediaTypeProvider.isCleaningTape(volume.getMediaType()) ) {
                unchangedVolumes.addElement( volume );
            }
            // If user is turning the row on, and it is assigned,
            // skip the row and add this volume to a vector for a
            // dialog that tells the user the volume isn't marked for
            // deletion.
            else if( setMarked && volume.isAssigned() ) {
                unchangedVolumes.addElement( volume );
            }
            // Otherwise, we are good to toggle the selection.
            else {
                if( !volumesChanged &&
                    (setMarked && !volume.isSelected()) ||
                    (!setMarked && volume.isSelected()) ) {
                    volumesChanged = true;
                }
                // The volume, the checkbox map and the table are updated together so the three
                // stay consistent. Row indexes are data-model rows, as returned by
                // getSelectedDataModelRows().
                volume.setSelected( setMarked );
                checkBoxMap_.setSelected( setMarked, row );
                volumeTableModel_.fireTableCellUpdated( row, WIZ_COL_SLOT );
            }
        } // for

        if( unchangedVolumes.size() > 0 ) {
            showCantMarkUnmarkDlg( setMarked, unchangedVolumes );
        }

        // Flag that a table change has occurred, which enables the Reset
        // button. This comes after displaying the "change invalid" dialog.
        if( volumesChanged ) {
            // The Reset button is enabled only when at least one row actually changed state.
            tableChangesExist_ = true;
            resetButton_.setEnabled( true );
        }
    } // changeRowState()

    /**
     * Flags that the table has changed and sets the enabled status of the
     * Reset button.
     *
     * @param tf true to enable the Reset button
     */
    protected void setResetButtonEnabled( boolean tf ) {
        // The change flag is set even when tf is false, so tableChangesExist_ and the button state
        // can differ.
        tableChangesExist_ = true;
        resetButton_.setEnabled( tf );
    }

    /**
     * Creates and returns a dialog whose title is the same as the parent
     * dialog, the message and OK button are the ones received, and
     * optionally, a "don't show me again" checkbox. The height and width
     * of the dialog are adjusted so the message is displayed in multiple
     * lines if necessary.
     */
    private AttentionDialog createAttentionDialog(
        String msg, boolean showDontShowMeAgain
    ) {
        AttentionDialog dialog = new AttentionDialog(
            getParentDialog(), msg, new String[] { BT_OK }, showDontShowMeAgain );
        dialog.setTitle( getParentDialog().getTitle() );
        AttentionDialog.resizeDialog ( dialog );
        return dialog;
    }

    /** Creates the panel shown at the bottom of the card, which contains
        the buttons which control the contents of the center panel. **/
    private JPanel createBottomPanel() {
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout(0, 5) );

        CommonLabel clickNextLabel = new CommonLabel( LB_PanelCleaning_ClickNext );

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new GridLayout(0, 2) );

        markSelectedButton_ = new CommonImageButton(
            URL_GF_MARK, BT_Mark_Selected );
        markSelectedButton_.setDefaultCapable( false );
        markSelectedButton_.setAlignment( SwingConstants.LEFT );
        // Extra padding keeps the mark/unmark buttons from resizing
        // themselves to center the title and icon horizontally.
        markSelectedButton_.setVerticalPadding( new Insets(0, 10, 0, 10) );
        buttonPanel.add( markSelectedButton_ );
        markSelectedButton_.addActionListener( actionListener_ );

        unmarkSelectedButton_ = new CommonImageButton(
            URL_GF_UNMARK, BT_Unmark_Selected );
        unmarkSelectedButton_.setDefaultCapable( false );
        unmarkSelectedButton_.setAlignment( SwingConstants.LEFT );
        // The unmark button has no extra padding, unlike the mark button.
        unmarkSelectedButton_.setVerticalPadding( new Insets(0, 0, 0, 0) );
        buttonPanel.add( unmarkSelectedButton_ );
        unmarkSelectedButton_.addActionListener( actionListener_ );

        resetButton_ = new CommonImageButton(
            BT_Reset_to_Default
        );
        resetButton_.setDefaultCapable( false );
        resetButton_.setPadding( new Insets(0, 50, 0, 50) );
        resetButton_.addActionListener( actionListener_ );

        panel.add( buttonPanel, BorderLayout.WEST );
        panel.add( resetButton_, BorderLayout.EAST );
        panel.add( clickNextLabel, BorderLayout.SOUTH );

        return panel;
    } // createBottomPanel()

    /** Creates the panel initially shown at the center of the card. **/
    private JPanel createCenterPanel() {
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout(0, 0) );

        JPanel controlsPanel = new JPanel();
        controlsPanel.setLayout( new BorderLayout() );
        panel.add( controlsPanel, BorderLayout.NORTH );

        checkbox_ = new JCheckBox( LB_PanelCleaning_Toggle );
        checkbox_.addItemListener(
            new ItemListener() {
                public void itemStateChanged( ItemEvent e ) {
                    // While the panel is hidden, toggling the checkbox does not reload the table.
                    // initialize() sets the checkbox in populateVolumeLists() and then calls
                    // setCurrentTableView() itself.
                    if( isVisible() ) {
                        setCurrentTableView();
                    }
                }
            }
        ); // addItemListener()
        controlsPanel.add( checkbox_, BorderLayout.WEST );

        tablePanel_ = new JPanel();
        tablePanel_.setLayout( new BorderLayout() );

        panel.add( tablePanel_, BorderLayout.CENTER );
        return panel;
    } // createCenterPanel()

    /** Creates a JVTablePane, sets its column widths and various other data,
        such as the checkbox cell editor.

        @return JVTablePane volumeJVTablePane_
    */
    private JVTablePane createVolumeTable() {
        volumeTableModel_ = new VolumeTableModel();
        volumeTableModel_.setPanel( this );

        // Checkbox state is kept in this map on top of the model, so both must be updated when a
        // mark changes.
        checkBoxMap_ = new CheckBoxTableMap( volumeTableModel_ );
        volumeJVTablePane_ = new JVTablePane( checkBoxMap_ );

        volumeJVTable_ = volumeJVTablePane_.getTable();
        volumeJVTable_.setRowEnabledRendering( true );
        volumeJVTable_.autoAdjustColumnsToViewportSize();

        // Install the cell editing toolkit used to display and select
        // checkboxes in the first column of the table.
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        cbToolkit.install( volumeJVTable_, WIZ_COL_SLOT );

        return volumeJVTablePane_;
    } // createVolumeTable()

    /** Deletes the specified volumes and returns the operation status.<p>

        @return int status == 0 if the volumes were deleted,
                    status == 1 otherwise
    **/
    private int deleteVolumes( VolumeInfo[] markedVolumes ) {
        currentRobot_.getVolumeDatabaseHost();

        if( doDebug_ ) {
            debugPrintln("deleteVolumes(): # volumes to delete = " + markedVolumes.length);
        }

        VolumeResultsInfo volumeResultsInfo = new VolumeResultsInfo(-1, null);

        try {
            getVolumePortal().deleteVolumes( markedVolumes );
        }
        catch( PortalException pe ) {
            int status = volumeResultsInfo.getStatusCode();
            if( doDebug_ ) {
                debugPrintln("deleteVolumes(): command status code = " + status);
            }
            if( status == 0 ) {
                return 0;
            }
            else {
                String cmdErr = getFormattedServerMsg(volumeResultsInfo, true);
                displayErrorMessage(SharedUtil.format(
                    FMT_VolWiz_CantConfigureCleaningMedia_DeleteErr, cmdErr));
                return 1;
            } // else
        } // catch

        // Status 0 is returned whenever the delete call completes without a PortalException.
        return 0;

    } // deleteVolumes()

    /**
     * Returns the barcode rules for the current robot's volume database
     *     host. The user is given an opportunity to retry if the load is
     *     interrupted.
     *
     * @return the loaded rules, or <code>null</code> if there is no
     *     current robot
     */
    private BarcodeRuleInfo[] getBarcodeRules() {
        String volDBHost;
        boolean keepLoading = true;
        BarcodeRuleInfo rules[] = null;

        //----------------------------------------------------- GRAB RULE DATA

        if( currentRobot_ == null ) {
            return null;
        }
        volDBHost = currentRobot_.getVolumeDatabaseHost();

        // The load repeats only after the user interrupts it and userWantsToContinue() returns
        // false. A load error shows a message and ends the loop with whatever getBarcodeRuleInfo()
        // returned.
        while( keepLoading ) {
            keepLoading = false;

            rules = getBarcodeRuleInfo( volDBHost, false );

            if( getErrorDuringDataLoad() ) {
                debugPrintln("getBarcodeRules(): error getting barcode rules");
                displayErrorMessage(
                    SharedUtil.format(
                        FMT_Unable_to_retrieve_barcode_rules,
                        getFormattedServerMsg( getServerPacket(), true ))
                );
                keepLoading = false;
            }
            else if( getDataLoadInterrupted() ) {
                if( doDebug_ ) {
                    debugPrintln("getBarcodeRules(): the user interrupted the load of the barcode rules");
                }
                String msg = LB_User_interrupted_barcode_rule_load;
                keepLoading = !userWantsToContinue( msg, BT_Load_Rules );
            }
            else {
                if( doDebug_ ) {
                    if( isEmpty(rules) ) {
                        debugPrintln("getBarcodeRules(): no rules defined");
                    }
                    else {
                        debugPrintln("getBarcodeRules(): # rules = " + rules.length);
                    }
                }
            }

        } // while

        return rules;

    } // getBarcodeRules()

    /**
     * Returns the marked volumes in the table that are not cleaning tapes,
     *   or null if there are none.
     */
    private VolumeInfo[] getMarkedVolumes() {
        Vector v = new Vector();
        VolumeInfo[] volumes = null;
        int nRows = 0;

        if( -1 == currentTableView_ ) {
            return null;
        }

        nRows = volumeTableModel_.getRowCount();
        if( nRows < 1 ) {
            return null;
        }

        for( int i = 0; i < nRows; i++ ) {
            VolumeInfo volume = (VolumeInfo)volumeTableModel_.getRowObject( i );
            // Selected cleaning tapes are left out, so they are never passed to deleteVolumes()
            // even though they show as marked.
            if( volume.isSelected() && !MediaTypeProvider.isCleaningTape(volume.getMediaType()) ) {
                v.addElement( volume );
            }
        }

        // Null rather than an empty array means "nothing to delete". nextClicked() then skips the
        // deletion.
        if( v.size() < 1 ) {
            return null;
        }
        else {
            volumes = new VolumeInfo[v.size()];
            for( int i = 0; i < volumes.length; i++ ) {
                volumes[i] = (VolumeInfo)v.elementAt( i );
            }
        } // else

        if( doDebug_ ) {
            if( isEmpty(volumes) ) {
                debugPrintln("getMarkedVolumes(): no marked volumes");
            }
            else {
                debugPrintln("getMarkedVolumes(): # marked volumes = " + volumes.length);
            }
        }

        return volumes;

    } // getMarkedVolumes()

    /**
     * Marks the cleaning tapes, and the volumes whose barcode matches a
     * cleaning tape rule.
     */
    private void markVolumes() {
        BarcodeRuleInfo barcodeRules[] = null;
        int nRules = 0;
        boolean applyRules = false;

        VolumeInfo volumes[] = tableViews_[ALL_VOLUMES_VIEW].volumeList;
        if( isEmpty(volumes) ) {
            errorPrintln("markVolumes(): ERROR - volume list is null or zero-length");
            return;
        }
        int nVolumes = volumes.length;
        VolumeInfo volume = null;

        boolean hasReader = RobotTypeProvider.hasBarcodeReader(currentRobot_.getRobotTypeIdentifier());

        debugPrintln("markVolumes(): robot has barcode reader = " + hasReader);

        if( hasReader ) {
            barcodeRules = getBarcodeRules();
            if( !isEmpty(barcodeRules) ) {
                applyRules = true;
                // The rule results are sized and indexed like the All Volumes list. They exist
                // only when at least one rule was loaded; otherwise they stay null and Reset
                // clears every changeable mark instead of restoring rule matches.
                ruleMatchingResults_ = new boolean[nVolumes];
                nRules = barcodeRules.length;
            }
        }

        // Mark all the cleaning tapes, or those that match a media type rule.
        for( int i = 0; i < nVolumes; i++ ) {
            volume = volumes[i];

            if( volume == null ) {
                if( doDebug_ ) {
                    debugPrintln("markVolumes(): skipping null volume at " + i);
                }
                continue;
            }
            else if( volume.isAssigned() ) {
                if( doDebug_ ) {
                    debugPrintln("markVolumes(): skipping assigned volume" + volume.getMediaID());
                }
                continue;
            }
            else if( MediaTypeProvider.isCleaningTape(volume.getMediaType()) ) {
                // Cleaning tapes are only selected on the volume here. Their checkboxes follow
                // when populateTable() copies isSelected() into the checkbox map.
                volume.setSelected( true );
                if( doDebug_ ) {
                    debugPrintln("markVolumes(): selecting cleaning tape: " + volume.getMediaID());
                }
                continue;
            }
            else if( applyRules ) {
                String barcode = volume.getBarcode();
                // Volumes with a null or empty barcode never go through the barcode rules.
                if( (null != barcode) && (!(barcode.equals(""))) ) {
                    String mediaID = volume.getMediaID();
                    
                    for( int j = 0; j < nRules; j++ ) {
                        BarcodeRuleInfo rule = barcodeRules[j];

                        // This is a prefix match, so a rule with an empty tag matches every
                        // barcode. Null rules are skipped and do not end the search.
                        if( (null != rule) && (barcode.startsWith(rule.getTag())) ) {
                            if( doDebug_ ) {
                                debugPrintln(
                                    "markVolumes(): found match, "
                                  + "mediaID = " +  mediaID + ", "
                                  + "barcode = " +  barcode + ", "
                                  + "tag = "     + rule.getTag() + ", "
                                  + "is cleaning tape rule = " +
                                    MediaTypeProvider.isCleaningTapeRule(
                                        rule.getMediaManagerHostname(),
                                        rule.getMediaTypeDisplayName(),
                                        getHostAttrDelegate()
                                    ));
                            }

                            /*------------------------------------------------*
                                If the first matching rule is for a cleaning
                                tape media type, mark the volume.
                            *------------------------------------------------*/
                            if( MediaTypeProvider.isCleaningTapeRule(
                                    rule.getMediaManagerHostname(),
                                    rule.getMediaTypeDisplayName(),
                                    getHostAttrDelegate()) ) {
                                volume.setSelected( true );
                                setCheckBox( volume, true );
                                // This records that the volume was marked by a rule, so Reset can
                                // put the mark back after the user clears it.
                                ruleMatchingResults_[i] = true;
                            }
                            // Only the first rule whose tag prefixes the barcode is considered,
                            // whether or not it is a cleaning rule. For example, with rules "CL"
                            // (data type) then "CLN" (cleaning type), barcode "CLN001" stops at
                            // "CL" and stays unmarked, so rule order decides the result.
                            break;

                        } // if rule valid & matches

                    } // for each rule

                } // if valid, non-empty barcode

            } // else not cleaning tape but apply rules

        } // for each volume

        // Repaint to apply model data.
        for( int i = 0; i < volumeTableModel_.getRowCount(); i++ ) {
            volumeTableModel_.fireTableCellUpdated( i, WIZ_COL_SLOT );
        }

    } // markVolumes()

    /** Adds the data for the specified table to the Volumes table TableModel
        and sets the checkboxes from the volumes' selection state.

        @param whichTable either the NEW_VOLUMES_VIEW or ALL_VOLUMES_VIEW
            constant
    */
    private void populateTable( int whichTable ) {
        VolumeInfo[] volumes = tableViews_[whichTable].volumeList;

        // A null list, such as the New Volumes view when the counts match, loads an empty table.
        int nVolumes = volumes == null ? 0 : volumes.length;
        if( nVolumes > 0 ) {
            volumeTableModel_.setData( volumes );
            for (int i = 0; i < volumes.length; i++) {
                // The checkbox map is rebuilt from each volume's isSelected() on every load. Marks
                // therefore live on the VolumeInfo objects and survive switching between views.
                if (volumes[i].isSelected()) {
                    checkBoxMap_.setSelected( true, i );
                }
                else {
                    checkBoxMap_.setSelected( false, i );
                }
                volumeTableModel_.fireTableCellUpdated( i, WIZ_COL_SLOT );
            } // for i
        }
        else {
            volumeTableModel_.setData( new VolumeInfo[0] );
        } // else

    } // populateTable()

    /** Sets the volume lists of the table views from the lists of all
        volumes and new volumes in the robot, and shows the view checkbox
        when the two lists differ.
    */
    private void populateVolumeLists() {
        boolean listsAreDifferent = false;

        // Always set the list used for the All Volumes view, even if it ends
        // up being the same as the list used for the New Volumes view.
        VolumeInfo[] allVolumesInRobot = allVolumesInRobot_;
        tableViews_[ALL_VOLUMES_VIEW].volumeList = allVolumesInRobot;
        if( doDebug_ ) {
            // allVolumesInRobot_ must be non-null by now. initialize() only reaches this point
            // after both lists were taken from initObj.
            debugPrintln("populateVolumeLists(): # volumes in robot = " +
                tableViews_[ALL_VOLUMES_VIEW].volumeList.length);
        }

        VolumeInfo[] newVolumesInRobot = newVolumesInRobot_;

        // If there are a different number of volumes in the two lists, the
        // checkbox is visible and selected, so the new volumes view is shown
        // by default.
        listsAreDifferent = allVolumesInRobot.length != newVolumesInRobot.length;
        checkbox_.setVisible( listsAreDifferent );
        checkbox_.setSelected( listsAreDifferent );

        if( listsAreDifferent ) {
            // When the counts match, the New Volumes list stays null from TableView.reset(), and
            // populateTable() shows that view as an empty table.
            tableViews_[NEW_VOLUMES_VIEW].volumeList = newVolumesInRobot;
        }
        if( doDebug_ ) {
            debugPrintln("populateVolumeLists(): # new volumes in robot = " +
                newVolumesInRobot.length +
                ", lists are different = " + listsAreDifferent);
        }
    } // populateVolumeLists()

    /**
     * Gets called when the user presses the Reset button.<p>
     *
     * This method loops through ALL volumes in the current robot and sets the
     *   selection and checkbox state of the unassigned, non-cleaning volumes
     *   back to the defaults: marked if a barcode rule matched them,
     *   unmarked otherwise.
     */
    private void resetVolumeCheckboxes() {
        setWaitCursor( true );
        tableChangesExist_ = false;
        resetButton_.setEnabled( false );

        VolumeInfo volume = null;
        VolumeInfo[] volumes = tableViews_[ALL_VOLUMES_VIEW].volumeList;
        int nVolumes = volumes == null ? 0 : volumes.length;
        // Rule results are reused only if the robot still has a barcode reader and markVolumes()
        // produced results.
        boolean applyRules =
            RobotTypeProvider.hasBarcodeReader(currentRobot_.getRobotTypeIdentifier()) &&
            !isEmpty(ruleMatchingResults_);

        if( (null != ruleMatchingResults_) &&
            (ruleMatchingResults_.length != nVolumes) ) {
            errorPrintln("resetVolumeCheckboxes(): ERROR - ruleMatchingResults_.length != nVolumes");
        }

        for( int i = 0; i < nVolumes; i++ ) {
            volume = volumes[i];
            // Reset never touches cleaning tapes or assigned volumes, matching the rules enforced
            // by changeRowState().
            if( (volume != null) &&
			    (!MediaTypeProvider.isCleaningTape(volume.getMediaType())) &&
			    (!volume.isAssigned()) ) {
                if( applyRules ) {
                    // This relies on ruleMatchingResults_ having the All Volumes length. A
                    // mismatch is only logged above.
                    volume.setSelected( ruleMatchingResults_[i] );
                    setCheckBox( volume, ruleMatchingResults_[i] );
                }
                else {
                    volume.setSelected( false );
                    setCheckBox( volume, false );
                }
            } // if volume != null && not a cleaning tape && not assigned
        } // for

        // Repaint to apply model data.
        volumeJVTable_.repaint();
        setWaitCursor( false );

    } // resetVolumeCheckboxes()

    /** Sets the checkbox of the table model row showing the given volume;
        nothing is done if the current view does not show it. **/
    private void setCheckBox( VolumeInfo volume, boolean selected ) {
        int nRows = volumeTableModel_.getRowCount();
        for( int row = 0; row < nRows; row++ ) {
            if( volumeTableModel_.getRowObject( row ) == volume ) {
                checkBoxMap_.setSelected( selected, row );
                volumeTableModel_.fireTableCellUpdated( row, WIZ_COL_SLOT );
                return;
            }
        }
    } // setCheckBox()

    /**
     * Sets the currentTableView_ member data based on the state of the
     * view checkbox, and then loads the appropriate list of volumes into
     * the table.
     */
    private void setCurrentTableView() {
        // A selected checkbox means the New Volumes view.
        currentTableView_ = checkbox_.isSelected() ? NEW_VOLUMES_VIEW : ALL_VOLUMES_VIEW;
        setWaitCursor( true );

        if( null == volumeJVTablePane_ ) {
            volumeJVTablePane_ = createVolumeTable();
            tablePanel_.add( volumeJVTablePane_, BorderLayout.CENTER );
        }
        else {
            // The existing pane is reused; its rows are cleared before the selected view is
            // loaded.
            volumeTableModel_.setData( new VolumeInfo[0] );
        }
        populateTable( currentTableView_ );

        setWaitCursor( false );
    } // setCurrentTableView()

    /**
     * Activated whenever we refuse to mark an assigned volume for deletion
     * or to unmark a cleaning cartridge. If there were multiple volumes,
     * the user will be presented with a scrollable list showing the
     * list of offending volumes.
     *
     * @param cantMark true for the "can't mark assigned volumes" message,
     *    false for the "can't unmark cleaning tapes" message
     */
    protected void showCantMarkUnmarkDlg( boolean cantMark, Vector volumes ) {
        if( null == volumes ) {
            return;
        }

        // A single volume gets a reused AttentionDialog with a "don't show again" option. Two or
        // more volumes get a table listing them.
        if( volumes.size() == 1 ) {
            String msg;
            AttentionDialog dialog;

            // cantMark is true when the user tried to mark volumes, that is, when the refused
            // volumes are assigned ones.
            if( cantMark ) {
                msg = FMT_PanelCleaning_CantMarkAssignedVol_single;
                if( null == cantMarkAssignedVolumeDlg_ ) {
                    cantMarkAssignedVolumeDlg_ = createAttentionDialog( msg, true );
                }
                dialog = cantMarkAssignedVolumeDlg_;
            }
            else {
                msg = FMT_PanelCleaning_CantUnmarkClnTape_single;
                if( null == cantUnmarkClnTapeDlg_ ) {
                    cantUnmarkClnTapeDlg_ = createAttentionDialog( msg, true );
                }
                dialog = cantUnmarkClnTapeDlg_;
            }
            VolumeInfo vol = (VolumeInfo)volumes.get( 0 );
            String args[] = {
                vol.getMediaID(),
                vol.getRobotSlot()
            };
            // The text is reformatted with the media ID and slot on every showing. The dialog is
            // then repacked because the message length changes.
            dialog.setText( SharedUtil.format(msg, args) );
            dialog.pack ();
            dialog.setSize( dialog.getPreferredSize() );
            dialog.setVisible ( true );

        } // if 1 volume
        else {
            TableDialog dialog;
            if( cantMark ) {
                if( null == cantMarkAssignedVolumesDlg_ ) {
                    cantMarkAssignedVolumesDlg_ = new CantMarkAssignedVolumesDlg();
                }
                dialog = cantMarkAssignedVolumesDlg_;
            }
            else {
                if( null == cantUnmarkClnTapesDlg_ ) {
                    cantUnmarkClnTapesDlg_ = new CantUnmarkClnTapesDlg();
                }
                dialog = cantUnmarkClnTapesDlg_;
            }
            // The table dialog is reused; its rows are dropped again when it is hidden.
            dialog.setData( volumes.elements() );
            dialog.setVisible( true );
        }

    } // showCantMarkUnmarkDlg()

    /**
     * This listener is registered with the buttons in the bottom panel on this
     * dialog that perform the following functions:
     *     * mark selected, unmark selected, reset
     *
     */
    class SymActionListener implements ActionListener {
        public void actionPerformed( ActionEvent e ) {
            Object source = e.getSource();

            if( VolumeWizardPanel.doDebug_ ) {
                debugPrintln("actionPerformed(): source = " + source);
            }

            if( source == markSelectedButton_ ) {
                changeRowState(
                    volumeJVTable_.getSelectedDataModelRows(),
                    true );
            }
            else if( source == unmarkSelectedButton_ ) {
                changeRowState(
                    volumeJVTable_.getSelectedDataModelRows(),
                    false );
            }
            else if( source == resetButton_ ) {
                resetVolumeCheckboxes();
            }

        } // actionPerformed()

    } // SymActionListener

    /**
     * Holds the list of volumes shown in one view of the Volumes table.
     */
    class TableView {
        /** The volumes shown in this view. **/
        public VolumeInfo[] volumeList = null;

        /** Releases the data held by this object. **/
        public void cleanup() {
            volumeList = null;
        } // cleanup()

        /**
         * reset() and cleanup() both drop the list. The TableView itself is kept for reuse by
         * initialize().
         */
        public void reset() {
            volumeList = null;
        } // reset()

    } // TableView

    /**
     * Dialog listing the volumes whose mark state could not be changed.
     * Its row data is removed when it is hidden.
     */
    abstract class CantMarkUnmarkDlg extends TableDialog {
        /** All instances of these classes display the volume's slot in the
            first column of the table, and the media ID in the second column.
            Subclasses supply the data displayed in column 3+. **/
        final int MY_COL_SLOT = 0, MY_COL_MEDIA_ID = 1;

        public CantMarkUnmarkDlg( String text, String[] headers ) {
            super( PanelCleaning.this.getParentDialog(), PanelCleaning.this.getParentDialog().getTitle(),
                text, headers, true );
        } // CantMarkUnmarkDlg()

        /**
         * Rows are dropped whenever the dialog is hidden, so each showing lists only the volumes
         * passed to setData().
         */
        public void setVisible( boolean tf ) {
            super.setVisible( tf );

            // Get rid of the TableDialog's row data once they close.
            if( !tf ) {
                removeRows();
            }
        } // setVisible()

        /**
         * Returns the value for a given cell of the table.
         *
         * @return String or Numeric object for the appropriate cell on the table.
         */
        protected Object getTableDialogColumnValue( Object rowObject, int columnIndex ) {
            try {
                switch( columnIndex ) {
                    case MY_COL_SLOT: {
                        return new Integer( ((VolumeInfo)rowObject).getRobotSlot() );
                    }

                    case MY_COL_MEDIA_ID: {
                        return ((VolumeInfo)rowObject).getMediaID();
                    }

                    default: {
                        return null;
                    }
                } // switch
            }
            catch( ClassCastException cce ) {
                cce.printStackTrace( Debug.out );
                return null;
            }
        } // getTableDialogColumnValue()

    } // CantMarkUnmarkDlg

    /**
     * Lists the cleaning tapes that could not be unmarked.
     */
    class CantUnmarkClnTapesDlg extends CantMarkUnmarkDlg {
        /** Stores the column number where this object displays the volume's
            media type. **/
        private final int MY_COL_MEDIA_TYPE = 2;

        public CantUnmarkClnTapesDlg() {
            super(
                LocalizedConstants.FMT_PanelCleaning_CantUnmarkClnTape_multiple,
                new String[] { LocalizedConstants.CH_Slot,
                    vrts.nbu.LocalizedConstants.CH_Media_ID,
                    vrts.nbu.LocalizedConstants.CH_Media_Type }
            );
        } // CantUnmarkClnTapesDlg()

        /**
         * Adds the columns specific to this TableDialog, and hands back the
         * rest of them to the superclass's version.
         *
         * @return String or Numeric object for the appropriate cell on the table.
         */
        protected Object getTableDialogColumnValue( Object rowObject, int columnIndex ) {
            try {
                switch( columnIndex ) {
                    case MY_COL_MEDIA_TYPE: {
                        return( ((VolumeInfo)rowObject).getMediaTypeName() );
                    }

                    default: {
                        // The superclass handles the columns it knows about.
                        return super.getTableDialogColumnValue( rowObject, columnIndex );
                    }
                } // switch
            }
            catch( ClassCastException cce ) {
                cce.printStackTrace( Debug.out );
                return null;
            }
        } // getTableDialogColumnValue()

    } // CantUnmarkClnTapesDlg

    /**
     * Lists the assigned volumes that could not be marked.
     */
    class CantMarkAssignedVolumesDlg extends CantMarkUnmarkDlg {
        /** Stores the column number where this object displays the volume's
            assigned time. **/
        private final int MY_COL_ASSIGNED = 2;

        public CantMarkAssignedVolumesDlg() {
            super(
                LocalizedConstants.LB_PanelCleaning_CantMarkAssignedVol_multiple,
                new String[] { LocalizedConstants.CH_Slot,
                    vrts.nbu.LocalizedConstants.CH_Media_ID,
                    LocalizedConstants.CH_Time_Assigned }
            );
        } // CantMarkAssignedVolumesDlg()

        /**
         * Adds the columns specific to this TableDialog, and hands back the
         * rest of them to the superclass's version.
         *
         * @return String or Numeric object for the appropriate cell on the table.
         */
        protected Object getTableDialogColumnValue( Object rowObject, int columnIndex ) {
            try {
                switch( columnIndex ) {
                    case MY_COL_ASSIGNED: {
                        return ((VolumeInfo)rowObject).getAssigned();
                    }

                    default: {
                        // The superclass handles the columns it knows about.
                        return super.getTableDialogColumnValue( rowObject, columnIndex );
                    }
                } // switch
            }
            catch( ClassCastException cce ) {
                cce.printStackTrace( Debug.out );
                return null;
            }
        } // getTableDialogColumnValue()

    } // CantMarkAssignedVolumesDlg

} // PanelCleaning
