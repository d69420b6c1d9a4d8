/*
 * Presents a group of per-host OTM_* settings as a Swing page and moves their values between the
 * widgets and the host properties. getMyDisplayComponent creates every widget and nests the
 * panels, and every other method uses the fields it assigns, so it must run first. refreshPanel
 * reads each key as host name plus "." plus key: a value shared by all hosts fills its widget,
 * while a value that differs leaves the widget blank, tri-state or with no visible choice.
 * updateChangedProperties writes back only the widgets that hold a definite value, and
 * onValidatePage first checks two pairs of spinners for order against the per-host values gathered
 * in ranges. The enable check box gates every other control through enablePanel.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.shared.utilities.SharedUtil;

/**
 * Registers itself as the action listener of both check boxes, the change listener of the logging
 * spinner and the focus listener of most spinners and the cache file field, so the events of all
 * these widgets go to this one object.
 */
class OTM extends ConfigObject
    implements HPConstants, LocalizedConstants, ActionListener, FocusListener, 
    javax.swing.event.ChangeListener
{
    JPanel displayComponent;
    /**
     * Kept as a field so that hideIrrelevantCtrlsOnNetware can hide the whole error-control box
     * along with its buttons.
     */
    JPanel jpErrorControl;
    /**
     * Titled panel holding every setting except the enable check box, which sits above it;
     * hideIrrelevantCtrlsOnNetware may hide it, leaving only that check box.
     */
    JPanel jpOTM;
    /**
     * Throughout this class, getState() == 2 is read as checked and state 1 as the mixed state
     * that refreshPanel sets when hosts disagree.
     */
    TriStateCheckBox tcbEnableOTM, tcbCleanCachedFiles;

    CommonLabel  clLogging, clFile, clMaxSize, clIniSize, clBusyFileWait, 
                 clLoggingComment, clBusyFileTimeOut, clSec1, clSec2, 
                 clSec3, clSyncTimeOut, clDays, clMB1, clMB2, clMB3, clAfter;

    CommonImageButton cbBrowse;

    TriStateTextField ctfFile;

    TriStateSpinner tsLogging, tsMaxSize, tsIniSize, tsCachedFiles, 
                    tsBusyFileWait, tsBusyFileTimeOut, tsSyncTimeOut;
    /**
     * rb_hideSnapShot and rb_hideErrControl are invisible members of their groups; selecting one
     * deselects the visible buttons, which is how refreshPanel shows that hosts differ, and
     * updateChangedProperties writes nothing while one of them is selected.
     */
    CommonRadioButton rbIndDrive, rbAbErr, rbDisOTM, rbRetOTM, rb_hideSnapShot, 
                      rb_hideErrControl, rbGlobalDrive;
    ButtonGroup btngrpSnapShot, btngrpErrControl;

    /**
     * Set by refreshPanel from the first host name; hNameDot is the prefix used to read a value
     * that isPropertySame has reported as shared.
     */
    String hName, hNameDot;
    /**
     * Created only on the first build and kept, so a later rebuild of the page reuses the same
     * chooser.
     */
    JFileChooser m_FileChooser;
    OTM(HPD hpd)  {
        super(hpd);
    }

    /**
     * The page title depends on checkIfNetwareClients, matching the check box text that
     * refreshPanel switches on the same test.
     */
    String getDisplayName() {
        if (pm.checkIfNetwareClients())
            return SS_OpenFileBackup;
        else
            return SS_OTM;
    }

    ImageIcon getImageIcon() {
        ImageIcon ii = new ImageIcon(URL_GF_OTM);
        return ii;
    }
        
    /**
     * Builds the whole widget tree and returns its outer panel; it only lays out controls and
     * loads no values, which is left to refreshPanel.
     */
    protected JPanel getMyDisplayComponent() {
        tcbEnableOTM = new TriStateCheckBox(BT_Enable_OTM);
        // Both check boxes start as plain two-state boxes; refreshPanel switches them to tri-state
        // only when the selected hosts hold different values.
        tcbEnableOTM.setTriStateBehavior(false);
        tcbCleanCachedFiles = new TriStateCheckBox(LB_Cache_Files);
        tcbCleanCachedFiles.setTriStateBehavior(false);

        tcbEnableOTM.addActionListener(this);
        tcbCleanCachedFiles.addActionListener(this);

        clLogging = new CommonLabel(LB_Log_Level);
        clLoggingComment = new CommonLabel("");
        clFile = new CommonLabel(LB_Cache_File_Volume_List);
        clIniSize = new CommonLabel(LB_Ini_Cache_Size);
        clMaxSize = new CommonLabel(LB_Max_Cache_Size);
        
        clBusyFileWait = new CommonLabel(LB_File_Wait);
        clBusyFileTimeOut = new CommonLabel(LB_File_Timeout);
        clSec1 = new CommonLabel(LB_seconds);
        clSec2 = new CommonLabel(LB_seconds);
        clSec3 = new CommonLabel(LB_seconds);
	clMB1 = new CommonLabel(LB_Megabyte_Unit);
	clMB2 = new CommonLabel(LB_Megabyte_Unit);
        clDays = new CommonLabel(LB_days);
	clMB3 = new CommonLabel("");
        clAfter = new CommonLabel(LB_After);
        clSyncTimeOut = new CommonLabel(LB_Sync_Timeout);

        // The logging spinner's bounds, 0 and 10, are the two values that stateChanged labels as
        // minimum and maximum.
        tsLogging = new TriStateSpinner(0, 0, 10, 1);
        tsBusyFileWait = new TriStateSpinner(0, 5, Integer.MAX_VALUE, 1);
        tsBusyFileTimeOut = new TriStateSpinner(0, 5, Integer.MAX_VALUE, 1);
        tsCachedFiles = new TriStateSpinner(0, 1, Integer.MAX_VALUE, 1);
        tsIniSize = new TriStateSpinner(0, 10, Integer.MAX_VALUE, 1);
        tsMaxSize = new TriStateSpinner(0, 10, Integer.MAX_VALUE, 1);
	
        tsSyncTimeOut = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);


        // Only the logging spinner has a change listener, so its comment label is the only text
        // that follows the value live.
        tsLogging.addChangeListener(this);

        tsLogging.addFocusListener(this);
        tsBusyFileWait.addFocusListener(this);
        tsCachedFiles.addFocusListener(this);
        tsIniSize.addFocusListener(this);
        tsMaxSize.addFocusListener(this);
        tsSyncTimeOut.addFocusListener(this);

        cbBrowse = new CommonImageButton(BT_ThreeDots);
        ctfFile = new TriStateTextField("", 20);
        ctfFile.addFocusListener(this);
        // An empty cache file entry is allowed; updateChangedProperties then writes an empty
        // string unless the field is tri-state.
        ctfFile.setAllowedBlank(true);

	// a '0' in allowed long list because '0' is allowed special value
 	long[] larr = new long[1];
	larr[0] = 0;

	// allow '0' as special value for max cache size
	tsMaxSize.setAllowSpecialValues(true);
	// The array lists the extra values the spinner accepts, here the single value 0.
	tsMaxSize.setAllowedLongs(larr);
	

        Insets medIS = new Insets(1, 5, 1, 5), toIS = new Insets(1, 10, 1, 0);
        Insets toIS1 = new Insets(1, 10, 1, 5), lrmedIS = new Insets(0, 5, 2, 1),
        lmedIS = new Insets(0, 5, 0, 5), inset = new Insets(0, 20, 0, 1);

        jpOTM = new JPanel(new GridBagLayout());
        jpOTM.setBorder(new TitledBorder(SS_OTM_Conf));

        JPanel sp1, sp2, sp3, sp4, sp5;

        //	OTM Conf
        sp2 = new JPanel(new GridBagLayout());

        // The chooser is limited to files rather than directories and titled on every build, even
        // when it was created earlier.
        if(m_FileChooser==null)
            m_FileChooser = new JFileChooser();

	m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_FileChooser.setDialogTitle(LB_File);
                
        // On approval the chosen file's full path replaces the cache file text; a cancelled dialog
        // leaves the field unchanged.
        cbBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                int retVal = m_FileChooser.showOpenDialog(hpd);
                if (retVal == JFileChooser.APPROVE_OPTION)
                    ctfFile.setText(m_FileChooser.getSelectedFile().getPath());
            }
        });

        //	OTM

        sp1 = new JPanel(new GridBagLayout());
        // The enable check box is wrapped in a left-aligned flow panel inside a border panel so it
        // stays at the left edge above jpOTM.
        GUIHelper.addTo(sp1, tcbEnableOTM, 0, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 0, 0);


        JPanel jpTmp1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpTmp1.add(sp1);


        JPanel jpEnableOTM = new JPanel(new BorderLayout(0, 0));
        jpEnableOTM.add(jpTmp1);


        // sp2 grid: row 0 holds the file label, row 1 the text field across six columns, row 2 the
        // size labels and the clean-up check box, and row 3 the size spinners with their MB units
        // and the "after N days" group in column 4.
        GUIHelper.addTo(sp2, clFile, 0, 0, 7, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, toIS, 30, 0); 
        GUIHelper.addTo(sp2, ctfFile, 0, 1, 6, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, toIS, 0, 0); 

        GUIHelper.addTo(sp2, clIniSize, 0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, toIS, 20, 0); 
        GUIHelper.addTo(sp2, clMaxSize, 2, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, toIS, 20, 0); 
        GUIHelper.addTo(sp2, tcbCleanCachedFiles, 4, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, toIS, 0, 0); 


        GUIHelper.addTo(sp2, tsIniSize, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, toIS1, 0, 0); 
	
        GUIHelper.addTo(sp2, clMB1, 1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 20, 0); 

        GUIHelper.addTo(sp2, tsMaxSize, 2, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, toIS1, 0, 0); 

        GUIHelper.addTo(sp2, clMB2, 3, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 20, 0); 

	// Groups the "after", days spinner and "days" labels so the three sit as one cell under the
	// clean-up check box.
	JPanel jpCacheFile = new JPanel(new GridBagLayout());

        GUIHelper.addTo(jpCacheFile, clAfter, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, toIS1, 0, 0); 
        GUIHelper.addTo(jpCacheFile, tsCachedFiles, 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, toIS1, 0, 0); 
        GUIHelper.addTo(jpCacheFile, clDays, 2, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 20, 0); 


        GUIHelper.addTo(sp2, jpCacheFile, 4, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, toIS1, 0, 0); 

        //	SnapShot
        sp3 = new JPanel(new GridBagLayout());
        sp3.setBorder(new TitledBorder(SS_Snapshot));
        rbIndDrive = new CommonRadioButton(BT_Ind_Snapshot);
	rbGlobalDrive = new CommonRadioButton(BT_Global_Snapshot);
	// Uses the same label as the global button, but it is hidden and only ever selected by
	// refreshPanel.
	rb_hideSnapShot = new CommonRadioButton(BT_Global_Snapshot);
	rb_hideSnapShot.setVisible(false);
        btngrpSnapShot = new ButtonGroup();
	btngrpSnapShot.add(rbIndDrive);
        btngrpSnapShot.add(rbGlobalDrive);
        btngrpSnapShot.add(rb_hideSnapShot);

        GUIHelper.addTo(sp3, rbIndDrive, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 1, 0), 35, 0); 
        GUIHelper.addTo(sp3, rbGlobalDrive, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 1, 0), 35, 0); 

        //	Error Control
        sp4 = new JPanel(new GridBagLayout());


        rbAbErr = new CommonRadioButton(BT_Abort_Err);
        rbDisOTM = new CommonRadioButton(BT_Dis_OTM);
        rbRetOTM = new CommonRadioButton(BT_Ret_OTM);
        // Hidden, unlabeled member of the error-control group, selected by refreshPanel when hosts
        // disagree on OTM_Error_Control.
        rb_hideErrControl = new CommonRadioButton();
        rb_hideErrControl.setVisible(false);
        btngrpErrControl = new ButtonGroup();
        
        btngrpErrControl.add(rbAbErr);
        btngrpErrControl.add(rbDisOTM);
        btngrpErrControl.add(rbRetOTM);
        btngrpErrControl.add(rb_hideErrControl);

        GUIHelper.addTo(sp4, rbAbErr, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, medIS, 0, 0); 
        GUIHelper.addTo(sp4, rbDisOTM, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, medIS, 0, 0); 
        GUIHelper.addTo(sp4, rbRetOTM, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, medIS, 0, 0);

        JPanel jpTmp3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpTmp3.add(sp4);

        jpErrorControl = new JPanel(new BorderLayout(0, 0));
        jpErrorControl.setBorder(new TitledBorder(SS_Err_Control));
        jpErrorControl.add(jpTmp3);

	//	Additional Conf
        sp5 = new JPanel(new GridBagLayout());

	// sp5 stacks each caption over its spinner: logging in rows 0 and 1, busy-file wait in rows 2
	// and 3, busy-file timeout in rows 4 and 5, sync timeout in rows 6 and 7.
	GUIHelper.addTo(sp5, clLogging, 0, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lmedIS, 0, 0); 

	GUIHelper.addTo(sp5, tsLogging, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lrmedIS, 0, 0); 
	GUIHelper.addTo(sp5, clLoggingComment, 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lmedIS, 0, 0); 


	GUIHelper.addTo(sp5, clBusyFileWait, 0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lmedIS, 0, 0); 


	GUIHelper.addTo(sp5, clBusyFileTimeOut, 0, 4, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lmedIS, 0, 0); 

	GUIHelper.addTo(sp5, tsBusyFileWait, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lrmedIS, 0, 0);
	GUIHelper.addTo(sp5, clSec1, 1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lmedIS, 0, 0);


	GUIHelper.addTo(sp5, tsBusyFileTimeOut, 0, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lrmedIS, 0, 0);
	GUIHelper.addTo(sp5, clSec2, 1, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lmedIS, 0, 0);


	GUIHelper.addTo(sp5, clSyncTimeOut, 0, 6, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lmedIS, 0, 0); 


	GUIHelper.addTo(sp5, tsSyncTimeOut, 0, 7, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lrmedIS, 0, 0); 
	GUIHelper.addTo(sp5, clSec3, 1, 7, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lmedIS, 0, 0);


        // jpOTM layout: sp2 spans both columns at the top, the snapshot and error-control boxes
        // are stacked in column 0, and sp5 fills column 1 across those two rows.
        GUIHelper.addTo(jpOTM, sp2, 0, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(jpOTM, sp3, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1, 25, 11, 4), 0, 0);
        GUIHelper.addTo(jpOTM, jpErrorControl, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1, 25, 14, 4), 0, 0);
        GUIHelper.addTo(jpOTM, sp5, 1, 1, 1, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);


        JPanel jpOuter = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpOuter, jpEnableOTM, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 1), 0, 0);
        GUIHelper.addTo(jpOuter, jpOTM, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 1), 0, 0);

        return jpOuter;

    } 

    /**
     * Enables or disables every editing control and label except tcbEnableOTM itself, which has to
     * stay usable to switch the panel back on; the hidden radio buttons are left as they are.
     */
    void enablePanel(boolean flag) {
        cbBrowse.setEnabled(flag);
        ctfFile.setEnabled(flag);
        tsLogging.setEnabled(flag);
        tsMaxSize.setEnabled(flag);
        tsIniSize.setEnabled(flag);
        tsCachedFiles.setEnabled(flag);
        tsBusyFileWait.setEnabled(flag);
        tsBusyFileTimeOut.setEnabled(flag);
	tsSyncTimeOut.setEnabled(flag);

        rbIndDrive.setEnabled(flag);

        rbAbErr.setEnabled(flag);
        rbDisOTM.setEnabled(flag);
        rbRetOTM.setEnabled(flag);

	rbGlobalDrive.setEnabled(flag);

        tcbCleanCachedFiles.setEnabled(flag);

        clBusyFileTimeOut.setEnabled(flag);
        clSec1.setEnabled(flag);
        clSec2.setEnabled(flag);
	clSec3.setEnabled(flag);
	clSyncTimeOut.setEnabled(flag);
        clMB1.setEnabled(flag);
        clMB2.setEnabled(flag);
        clAfter.setEnabled(flag);
        clDays.setEnabled(flag);

        clLogging.setEnabled(flag);
        clFile.setEnabled(flag);
        clMaxSize.setEnabled(flag);
        clIniSize.setEnabled(flag);
        clBusyFileWait.setEnabled(flag);

        clLoggingComment.setEnabled(flag);
    }

    /**
     * The superclass handler runs first for every action, and only the two check boxes get extra
     * handling here.
     */
    public void actionPerformed(ActionEvent ae) {
        super.actionPerformed(ae);
        if (ae.getSource() == tcbEnableOTM) {
            onEnableOTM();
        } else
            if (ae.getSource() == tcbCleanCachedFiles) {
                onCleanCachedFiles();
            } 
    }
    /**
     * Only a checked box (state 2) enables the panel; unchecked and the mixed state 1 both disable
     * it, so a mixed OTM_Use shows every control greyed out.
     */
    private void onEnableOTM()    {
        if (tcbEnableOTM.getState() == 2) {
            enablePanel(true);
        }   else    {
            enablePanel(false);
        }
    }
    /**
     * When clean-up is checked and the days spinner is blank, the spinner leaves tri-state mode
     * and is given 1 so it has a usable number; when clean-up is unchecked or mixed, the spinner
     * is blanked and disabled with its labels.
     */
    private void onCleanCachedFiles() {
        if (tcbCleanCachedFiles.getState() == 2) {
            if (tsCachedFiles.isTriState()) {
                tsCachedFiles.setTriStateBehaviour(false);
                tsCachedFiles.setCurrentValue(1);
            }
            tsCachedFiles.setEnabled(true);
            clAfter.setEnabled(true);
            clDays.setEnabled(true);
        }   else   {
            tsCachedFiles.setTriStateBehaviour(true);
            tsCachedFiles.setEnabled(false);
            clAfter.setEnabled(false);
            clDays.setEnabled(false);
        }
    }

    /**
     * Loads the properties into the widgets one block at a time. With refreshAll every block runs;
     * otherwise only the block for the inherited lastFocus runs and then returns early, which
     * skips the check-box handling at the end. A lastFocus that matches no block falls through to
     * that end section alone.
     */
    protected void refreshPanel(boolean refreshAll) {

        int intVal = 0;

        hName = pm.getFirstHostName(); 
        hNameDot = hName + ".";			// to prepend host name
        // When checkIfNetwareClients is true, the error-control controls are hidden and the check
        // box gets the open-file-backup text; otherwise everything is shown and the OTM text is
        // used.
        if (pm.checkIfNetwareClients()) {
            hideIrrelevantCtrlsOnNetware(false);
            tcbEnableOTM.setText(BT_Enable_OpenFileBackup);
        } else {
            hideIrrelevantCtrlsOnNetware(true);
            tcbEnableOTM.setText(BT_Enable_OTM);
        }
	// Pattern used by the numeric blocks: a shared value puts the spinner in plain mode with that
	// value, a differing value makes it tri-state, a non-number falls back to HPDManager's
	// default, and a non-numeric default gives 0. The fallback leaves the tri-state mode as it
	// was.
	if (refreshAll || lastFocus == tsSyncTimeOut) {
            try {
                if(pm.isPropertySame("OTM_Sync_Timeout")) {
                    tsSyncTimeOut.setTriStateBehaviour(false);
                    intVal = Integer.parseInt(pm.getProperty(hNameDot + "OTM_Sync_Timeout"));
                    tsSyncTimeOut.setCurrentValue(intVal);
                }   else {
                    tsSyncTimeOut.setTriStateBehaviour(true);
                }
            }  catch(NumberFormatException ne) {
		// fall back to the default value
	 	try {
			intVal = Integer.parseInt(HPDManager.getDefaultProperty("OTM_Sync_Timeout"));
			tsSyncTimeOut.setCurrentValue(intVal);
		}  catch(NumberFormatException nfe) {
                    // in case we get anything other than number set it to 0
                    tsSyncTimeOut.setCurrentValue(0);
		}
            }
            // For a single-field refresh, stop here so the other widgets keep any edits not yet
            // saved.
            if (!refreshAll) return;
        }
        if (refreshAll || lastFocus == tsBusyFileTimeOut) {
            try {
                if(pm.isPropertySame("OTM_Quiescent_Timeout")) {
                    tsBusyFileTimeOut.setTriStateBehaviour(false);
                    intVal = Integer.parseInt(pm.getProperty(hNameDot + "OTM_Quiescent_Timeout"));
                    tsBusyFileTimeOut.setCurrentValue(intVal);
                }   else {
                    tsBusyFileTimeOut.setTriStateBehaviour(true);
                }
            }  catch(NumberFormatException ne) {
		// fall back to the default value
	 	try {
			intVal = Integer.parseInt(HPDManager.getDefaultProperty("OTM_Quiescent_Timeout"));
			tsBusyFileTimeOut.setCurrentValue(intVal);
		}  catch(NumberFormatException nfe) {
                    // in case we get anything other than number set it to 0
                    tsBusyFileTimeOut.setCurrentValue(0);
		}
            }
            if (!refreshAll) return;
        }
        if (refreshAll || lastFocus == tsBusyFileWait) {
            try {
                if(pm.isPropertySame("OTM_Quiescent_Wait")) {
                    tsBusyFileWait.setTriStateBehaviour(false);
                    intVal = Integer.parseInt(pm.getProperty(hNameDot + "OTM_Quiescent_Wait"));
                    tsBusyFileWait.setCurrentValue(intVal);
                }   else {
                    tsBusyFileWait.setTriStateBehaviour(true);
                }
            }  catch(NumberFormatException ne) {
		// fall back to the default value
	 	try {
			intVal = Integer.parseInt(HPDManager.getDefaultProperty("OTM_Quiescent_Wait"));
			tsBusyFileWait.setCurrentValue(intVal);
		}  catch(NumberFormatException nfe) {
                    // in case we get anything other than number set it to 0
                    tsBusyFileWait.setCurrentValue(0);
		}
            }
            if (!refreshAll) return;
        }
        if (refreshAll || lastFocus == tsCachedFiles) {
            try {
                // Host names come as one comma-separated string, and each name is trimmed before
                // it forms a key.
                String[] selectedHosts = pm.getHostNames().split(",");
                if (!pm.isPropertySame("OTM_Cache_Control")) {
                    int i;
                    // When hosts differ, the loop looks for a host whose value is 0, meaning
                    // clean-up is off there. Hosts "a, b" with 3 and 5 end with i == 2: clean-up
                    // is on everywhere with different day counts, so the box is checked and the
                    // spinner blank. With 3 and 0 the loop breaks at i == 1 and the box shows the
                    // mixed state.
                    for (i = 0; i < selectedHosts.length; i++) {
                        intVal = Integer.parseInt(
                        pm.getProperty(selectedHosts[i].trim() + "." + "OTM_Cache_Control"));
                        if (intVal == 0)
                            break;
                    }
                    if (i == selectedHosts.length) {
                        tcbCleanCachedFiles.setTriStateBehavior(false);
                        tcbCleanCachedFiles.setSelected(true);
                        tsCachedFiles.setTriStateBehaviour(true);
                        tsCachedFiles.setBlank();
                    }   else {
                        // mixed state across the selected hosts
                        tcbCleanCachedFiles.setTriStateBehavior(true);
                        tcbCleanCachedFiles.setState(1);
                    }
                }   else   {
                    // For a shared value, a non-zero value is the number of days shown in the
                    // spinner, and 0 leaves clean-up unchecked.
                    intVal = Integer.parseInt(pm.getProperty(hNameDot + "OTM_Cache_Control"));
                    if (intVal != 0) {
                        tcbCleanCachedFiles.setTriStateBehavior(false);
                        tcbCleanCachedFiles.setSelected(true);
                        tsCachedFiles.setTriStateBehaviour(false);
                        tsCachedFiles.setCurrentValue(intVal);
                    }   else    {
                        tcbCleanCachedFiles.setTriStateBehavior(false);
                        tcbCleanCachedFiles.setSelected(false);
                    }
                }
            }  catch(NumberFormatException ne) {
		// fall back to the default value
	 	try {
			// A parse failure puts the default into the spinner without touching the check box;
			// only a non-numeric default also unchecks clean-up.
			intVal = Integer.parseInt(HPDManager.getDefaultProperty("OTM_Cache_Control"));
			tsCachedFiles.setCurrentValue(intVal);
		}  catch(NumberFormatException nfe) {
                    // in case we get anything other than number turn clean up off
                    tcbCleanCachedFiles.setTriStateBehavior(false);
                    tcbCleanCachedFiles.setSelected(false);
		}
            }
            if (!refreshAll) return;
        }
        if (refreshAll || lastFocus == tsIniSize) {
            try {
                if(pm.isPropertySame("OTM_Cache_Size_Init")) {
                    tsIniSize.setTriStateBehaviour(false);
                    intVal = Integer.parseInt(pm.getProperty(hNameDot + "OTM_Cache_Size_Init"));
                    tsIniSize.setCurrentValue(intVal);
                }   else {
                    tsIniSize.setTriStateBehaviour(true);
                }
            }  catch(NumberFormatException ne) {
		// fall back to the default value
	 	try {
			intVal = Integer.parseInt(HPDManager.getDefaultProperty("OTM_Cache_Size_Init"));
			tsIniSize.setCurrentValue(intVal);
		}  catch(NumberFormatException nfe) {
                    // in case we get anything other than number set it to 0
                    tsIniSize.setCurrentValue(0);
		}
            }
            if (!refreshAll) return;
        }
        if (refreshAll || lastFocus == tsMaxSize) {
            try {
                if(pm.isPropertySame("OTM_Cache_Size_Max")) {
                    tsMaxSize.setTriStateBehaviour(false);
                    intVal = Integer.parseInt(pm.getProperty(hNameDot + "OTM_Cache_Size_Max"));
                    tsMaxSize.setCurrentValue(intVal);
                }   else {
                    tsMaxSize.setTriStateBehaviour(true);
                }
            }  catch(NumberFormatException ne) {
		// fall back to the default value
	 	try {
			intVal = Integer.parseInt(HPDManager.getDefaultProperty("OTM_Cache_Size_Max"));
			tsMaxSize.setCurrentValue(intVal);
		}  catch(NumberFormatException nfe) {
                    // in case we get anything other than number set it to 0
                    tsMaxSize.setCurrentValue(0);
		}
            }
            if (!refreshAll) return;
        }
        if (refreshAll || lastFocus == tsLogging) {
            try {
                if(pm.isPropertySame("OTM_Logging")) {
                    tsLogging.setTriStateBehaviour(false);
                    intVal = Integer.parseInt(pm.getProperty(hNameDot + "OTM_Logging"));
                    tsLogging.setCurrentValue(intVal);
                }   else {
                    tsLogging.setTriStateBehaviour(true);
                }
            }  catch(NumberFormatException ne) {
		// fall back to the default value
	 	try {
			intVal = Integer.parseInt(HPDManager.getDefaultProperty("OTM_Logging"));
			tsLogging.setCurrentValue(intVal);
		}  catch(NumberFormatException nfe) {
                    // in case we get anything other than number set it to 0
                    tsLogging.setCurrentValue(0);
		}
            }
            if (!refreshAll) return;
        }
        // The cache file is plain text, so there is no number parsing and no default fallback
        // here.
        if (refreshAll || lastFocus == ctfFile) {
            if(pm.isPropertySame("OTM_Cache_File")) {
                ctfFile.setTriStateBehavior(false);
                ctfFile.setText(pm.getProperty(hNameDot + "OTM_Cache_File"));


            }   else {
                ctfFile.setTriStateBehavior(true);
            }
            if (!refreshAll) return;
        }
        if (refreshAll || lastFocus == tcbEnableOTM) {
            if(pm.isPropertySame("OTM_Use")) {
                tcbEnableOTM.setTriStateBehavior(false);
                // Only the exact value "YES" checks the box; any other shared value unchecks it.
                tcbEnableOTM.setSelected(pm.getProperty(hNameDot + "OTM_Use").equals("YES"));
            }   else {
                tcbEnableOTM.setTriStateBehavior(true);
                tcbEnableOTM.setState(1);
            }
            if (!refreshAll) return;
        }
        if (refreshAll || lastFocus == rbIndDrive || lastFocus == rbGlobalDrive) {
            // A shared "YES" selects the individual-drive button and any other shared value
            // selects the global one; differing values select the hidden button so that neither
            // visible choice shows.
            if(pm.isPropertySame("OTM_Current")) {

		    if(pm.getProperty(hNameDot+"OTM_Current").equals("YES"))
			    rbIndDrive.setSelected(true);
		    else 
			    rbGlobalDrive.setSelected(true);
            }
            else
            {
		    rb_hideSnapShot.setSelected(true);
            }
            if (!refreshAll) return;
        }
        if (refreshAll || lastFocus == rbAbErr || lastFocus == rbDisOTM || lastFocus == rbRetOTM) {
            if(pm.isPropertySame("OTM_Error_Control")) {
                // "0" selects abort, "1" selects disable and any other shared value selects retry,
                // the reverse of the 0/1/2 that updateChangedProperties writes.
                if(pm.getProperty(hNameDot + "OTM_Error_Control").equals("0")) {
                    rbAbErr.setSelected(true);
                }
                else if( pm.getProperty(hNameDot + "OTM_Error_Control").equals("1")) {
                    rbDisOTM.setSelected(true);
                }
                else {
                    rbRetOTM.setSelected(true);
                }
            }
            else
            {
                rb_hideErrControl.setSelected(true);
            }

            if (!refreshAll) return;
        }
        if (refreshAll) {
	    // Setting tsLogging's value in code may not fire its change listener, so stateChanged is
	    // called directly to bring the minimum/maximum label up to date.
	    stateChanged(new ChangeEvent((TriStateSpinner)tsLogging));


        }
        // onCleanCachedFiles would replace a blank days spinner with 1 when clean-up is checked,
        // so the blankness is saved first and restored afterwards; this keeps the "checked, blank"
        // display for hosts that share clean-up but not the day count.
        boolean cachedFilesBlank = tsCachedFiles.isTriState();
        onCleanCachedFiles();
        if (cachedFilesBlank && tcbCleanCachedFiles.getState() == 2) {
            tsCachedFiles.setTriStateBehaviour(true);
            tsCachedFiles.setBlank();
        }
        // Runs last so that disabling the panel overrides anything onCleanCachedFiles has just
        // enabled.
        onEnableOTM();
    }

    /**
     * flag false hides the three error buttons and their box; jpOTM is then hidden as well when
     * getMinReleaseNumberOfAllHosts is at least 500000, and shown otherwise. flag true shows
     * everything.
     */
    private void hideIrrelevantCtrlsOnNetware(boolean flag) {
        rbAbErr.setVisible(flag);
        rbDisOTM.setVisible(flag);
        rbRetOTM.setVisible(flag);
        jpErrorControl.setVisible(flag);
        if (!flag) {
            if (pm.getMinReleaseNumberOfAllHosts() >= 500000)
                jpOTM.setVisible(false);
            else
                jpOTM.setVisible(true); 
        }   else {
            jpOTM.setVisible(true); 
        }
    }

    /**
     * The source is cast to TriStateSpinner, which holds because tsLogging is the only component
     * registered for change events. A blank spinner gets an empty comment whatever its value;
     * otherwise 0 shows LB_Minimum, 10 shows LB_Maximum, and any other value shows nothing.
     */
    public void stateChanged(ChangeEvent ce) {
	TriStateSpinner ans = (TriStateSpinner)ce.getSource();
	int newValue = ans.getCurrentValue();
        if (ans == tsLogging) {
	 	if (!ans.isBlank() && newValue == 0)
  		    clLoggingComment.setText(LB_Minimum);
 		else if (!ans.isBlank() && newValue == 10)
  		    clLoggingComment.setText(LB_Maximum);
 		else
 		    clLoggingComment.setText("");
        }
    }


    /**
     * Writes each key to all hosts only when its widget holds a definite value, so blank or
     * tri-state widgets leave the differing per-host values as they are. It returns null on every
     * path.
     */
    String updateChangedProperties() {
        int intVal = 0;
        String strVal = null;

        if (!tsSyncTimeOut.isBlank()) {
	    intVal = tsSyncTimeOut.getCurrentValue();
            pm.setPropertyForAllHosts("OTM_Sync_Timeout", intVal+"");
        }

        if (!tsBusyFileTimeOut.isBlank()) {
	    intVal = tsBusyFileTimeOut.getCurrentValue();
            pm.setPropertyForAllHosts("OTM_Quiescent_Timeout", intVal+"");
        }

        if (!tsBusyFileWait.isBlank()) {
	    intVal = tsBusyFileWait.getCurrentValue();
            pm.setPropertyForAllHosts("OTM_Quiescent_Wait", intVal+"");
        }

        // Mixed clean-up (state 1) writes nothing. Checked with a number writes that day count,
        // checked but blank writes nothing and keeps each host's own count, and unchecked writes
        // 0, the value refreshPanel reads as off.
        if (tcbCleanCachedFiles.getState() != 1) {
            if (tcbCleanCachedFiles.isSelected()) {
                if (!tsCachedFiles.isBlank()) {
                    intVal = tsCachedFiles.getCurrentValue();
                    pm.setPropertyForAllHosts("OTM_Cache_Control",intVal+"");
                }
            }   else {
	      	intVal = 0;
 	      	pm.setPropertyForAllHosts("OTM_Cache_Control", intVal+"");
            }
        }

        if (!tsIniSize.isBlank()) {
	    intVal = tsIniSize.getCurrentValue();
            pm.setPropertyForAllHosts("OTM_Cache_Size_Init", intVal+"");
        }

        if (!tsMaxSize.isBlank()) {
	    intVal = tsMaxSize.getCurrentValue();
            pm.setPropertyForAllHosts("OTM_Cache_Size_Max", intVal+"");
        }

        if (!tsLogging.isBlank()) {
	    intVal = tsLogging.getCurrentValue();
            pm.setPropertyForAllHosts("OTM_Logging", intVal+"");
        }

        // The text is trimmed before it is written, and an empty field that is not tri-state is
        // written as an empty value.
        strVal = ctfFile.getText().trim();
        if (!ctfFile.isTriState())
     	    pm.setPropertyForAllHosts("OTM_Cache_File", strVal);

        // With the hidden snapshot button selected neither test is true, so OTM_Current is left
        // alone; otherwise it gets getYesNo of the individual-drive button.
        if (rbIndDrive.isSelected() || rbGlobalDrive.isSelected()) 
               pm.setPropertyForAllHosts("OTM_Current", getYesNo(rbIndDrive.isSelected()));
		
        if (rbAbErr.isSelected() || rbDisOTM.isSelected() || rbRetOTM.isSelected()) {
            if (rbAbErr.isSelected()) 
                pm.setPropertyForAllHosts("OTM_Error_Control", "0");
            else if (rbDisOTM.isSelected()) 
                pm.setPropertyForAllHosts("OTM_Error_Control", "1");
            else
                pm.setPropertyForAllHosts("OTM_Error_Control", "2");
        }    

        // The mixed state 1 skips the write, so hosts that differ on OTM_Use keep their own
        // values.
        if (tcbEnableOTM.getState() != 1)
            pm.setPropertyForAllHosts("OTM_Use", getYesNo(tcbEnableOTM.isSelected()));


	return null;
    }

    /**
     * Resets the same eleven keys that updateChangedProperties writes.
     */
    protected void resetToDefaults() {

        pm.resetToDefaultForAllHosts("OTM_Cache_File");
        pm.resetToDefaultForAllHosts("OTM_Sync_Timeout");
        pm.resetToDefaultForAllHosts("OTM_Quiescent_Timeout");
        pm.resetToDefaultForAllHosts("OTM_Quiescent_Wait");
        pm.resetToDefaultForAllHosts("OTM_Cache_Control");
        pm.resetToDefaultForAllHosts("OTM_Cache_Size_Init");
        pm.resetToDefaultForAllHosts("OTM_Cache_Size_Max");
        pm.resetToDefaultForAllHosts("OTM_Logging");
        pm.resetToDefaultForAllHosts("OTM_Current");
        pm.resetToDefaultForAllHosts("OTM_Error_Control");
        pm.resetToDefaultForAllHosts("OTM_Use");
    }
    protected int getNodeID(){
        return 24;
    }


    // per-host values of the two properties being range checked, stored in pairs
    private Object[] ranges;

    /**
     * Fills ranges in host pairs: for the k-th host from getHostNamesEnum, slot 2k holds
     * minProperty and slot 2k+1 holds maxProperty, read with that host's prefix. The caller has to
     * size ranges to twice the host count first, and a non-numeric value throws
     * NumberFormatException to the caller.
     */
    private void fillupranges(String minProperty, String maxProperty) {

	    int j = 0;
	    String hNameDot;
	    for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements(); j += 2) {
		    hNameDot = ((String)e.nextElement()) + ".";
		    ranges[j] = new Integer(pm.getProperty(hNameDot + minProperty.trim()));
		    ranges[j+1] = new Integer(pm.getProperty(hNameDot + maxProperty.trim()));
	    }
    }

    /**
     * Both checks share one array: it is sized once, filled with the cache-size pair, and refilled
     * with the wait/timeout pair only when the first check passes, so the page is valid only when
     * both pairs are in order.
     */
    protected boolean onValidatePage() {


		    ranges = new Object[pm.getHostCount() * 2];
		    fillupranges("OTM_Cache_Size_Init", "OTM_Cache_Size_Max");
		    // check between initial and max cache size
	 	    if(validateEach(tsIniSize, tsMaxSize, LB_IniCacheSize, LB_MaxCacheSize)) {

		    	fillupranges("OTM_Quiescent_Wait", "OTM_Quiescent_Timeout");
			    // check between busy file wait time and busy file time out
			    if(validateEach(tsBusyFileWait, tsBusyFileTimeOut, LB_FileWait, LB_FileTimeout))
				    return true;
		    }
	    return false;
    }


    /**
     * Checks that ans1's value does not exceed ans2's, using -1 as the mark for a blank spinner.
     * When one side is blank, the per-host values of that property stand in for it through
     * getMinRange and getMaxRange. Each failure shows an attention dialog, moves focus to the
     * spinner at fault and returns false.
     */
    private boolean validateEach(TriStateSpinner ans1, TriStateSpinner ans2,
				    String label1, String label2) {
	    int intVal1 = -1, intVal2 = -1;

	    // neither spinner holds an enabled value: nothing to range check
	    if((!ans1.isEnabled() || ans1.isBlank()) && (!ans2.isEnabled() || ans2.isBlank())) {


		    if (intVal1 > intVal2) {

			    String parameters[] = { label2, label1 };
			    AttentionDialog attnDlg = new AttentionDialog(hpd, SharedUtil.format(ERROR_OTMInvalidSettings, parameters), ERROR_Invalid_Input);
			    attnDlg.setVisible(true);
			    attnDlg.dispose();
			    ans1.requestFocus();
			    //error				
			    return false;
		    }
		    return true;
	    }

	    if(!ans1.isBlank()) {
		    intVal1 = ans1.getCurrentValue();
	    }
	    if(!ans2.isBlank()) {
		    intVal2 = ans2.getCurrentValue();
	    }

	    String[] parameters = new String[5];
	    parameters[0] = label2;
	    parameters[1] = label1;

	    // ans1 is blank, so each host keeps its own first value. The check passes only if ans2 is
	    // at least the largest of them: with initial sizes 20 and 50 on two hosts, a maximum of 40
	    // fails and the dialog quotes the range 20 to 50.
	    if(intVal1 == -1) {
		    parameters[2] = label1;
		    // index 0 for the first property
		    parameters[3] = getMinRange(0);
		    parameters[4] = getMaxRange(0);

	    	    if(intVal2 >=  Integer.parseInt(parameters[4]))
			    return true;
			//alert box

		    AttentionDialog attnDlg = new AttentionDialog(hpd, SharedUtil.format(ERROR_Invalid_ValueSpecified, parameters), ERROR_Invalid_Input);

		    attnDlg.setVisible(true);
		    attnDlg.dispose();
		    ans1.requestFocus();

		    return false;
	    }
	    else if (intVal2 == -1) {

		    parameters[2] = label2;
		    // index 1 for the second property
		    parameters[3] = getMinRange(1);
		    parameters[4] = getMaxRange(1);

	    	    if(intVal1 <=  Integer.parseInt(parameters[3]))
			    return true;

		    AttentionDialog attnDlg = new AttentionDialog(hpd, SharedUtil.format(ERROR_Invalid_ValueSpecified, parameters), ERROR_Invalid_Input);

		    attnDlg.setVisible(true);
		    attnDlg.dispose();
		    ans2.requestFocus();

		    return false;
	    }

	    // Both spinners have values, so they are compared directly; equal values pass, and the
	    // message names label2 before label1.
	    if (intVal1 > intVal2) {

		    String settingsParameters[] = { label2, label1 };
		    AttentionDialog attnDlg = new AttentionDialog(hpd, SharedUtil.format(ERROR_OTMInvalidSettings, settingsParameters), ERROR_Invalid_Input);
			    attnDlg.setVisible(true);
			    attnDlg.dispose();
			    ans1.requestFocus();
			    //error				
			    return false;
	    }
	    return true;
    }


    /**
     * Returns the smallest value among the even slots (index 0) or the odd slots (index 1) of
     * ranges as a string; for [20, 100, 50, 200], index 0 gives "20". It needs at least one host
     * pair, since it starts from slot 0 or 1.
     */
    private String getMinRange(int index) {

		    int startindex;
		    Integer min;

		    // first property of each host pair
		    if(index == 0) {
			    startindex = 2;
			    min = (Integer) ranges[0];
		    }
		    // second property of each host pair
		    else {
			    startindex = 3;
			    min = (Integer) ranges[1];
		    }

		    for(int i = startindex; i < ranges.length; i += 2) {
			    if(min.intValue() > ((Integer) ranges[i]).intValue())
				    min = (Integer) ranges[i];
		    }
	    return min.toString();
    }

    /**
     * Same scan as getMinRange, keeping the largest value instead; for [20, 100, 50, 200], index 1
     * gives "200".
     */
    private String getMaxRange(int index) {

		    int startindex=0;
		    Integer max;

		    // first property of each host pair
		    if(index == 0) {
			    startindex = 2;
			    max = (Integer) ranges[0];
		    }
		    // second property of each host pair
		    else {
			    startindex = 3;
			    max = (Integer) ranges[1];
		    }

		    for(int i = startindex; i < ranges.length; i += 2) {
			    if(max.intValue() < ((Integer) ranges[i]).intValue())
				    max = (Integer) ranges[i];
		    }
	    return max.toString();
    }
}
