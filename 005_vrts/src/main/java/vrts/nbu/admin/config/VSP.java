/*
 * Builds a Swing settings page for a group of per-host properties held in pm, and moves their
 * values between the widgets and pm. getMyDisplayComponent creates and lays out every control, and
 * the other methods need it to have run first. refreshPanel loads each property into its widget,
 * either all of them or just the one that last had focus. updateChangedProperties writes each
 * widget that holds a definite value to all hosts, while onValidatePage checks the drive lists and
 * the order of two spinner pairs. When hosts disagree, the control switches to tri-state, or a
 * hidden radio button is selected, so the mixed value stays untouched on write.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.shared.utilities.SharedUtil;

/**
 * Registers itself as item listener on the enable checkbox, change listener on the logging spinner
 * and focus listener on the text fields and most spinners. Every widget field below stays null
 * until getMyDisplayComponent creates it.
 */
class VSP extends ConfigObject implements LocalizedConstants, FocusListener, ItemListener, ChangeListener {
		JPanel displayComponent;
		String title=SS_VSP;
		TriStateCheckBox tcbEnableVSP;
		
		CommonLabel clLogging, clFile, clExclude, clMaxSize, clIniSize, clBusyFileWait;
		CommonLabel clLoggingComment, clBusyFileTimeOut;
		CommonLabel clSec1, clSec2,clSec3,clSyncTimeOut,clMB1,clMB2, clNote;
		
		TriStateTextField ctfFile, ctfExclude;		
		TriStateSpinner tsLogging, tsMaxSize,tsIniSize,tsBusyFileWait,tsBusyFileTimeOut,tsSyncTimeOut;
		CommonRadioButton rbIndDrive,rbAbErr,rbDisVSP,rbRetVSP, rb_hideSnapShot, rb_hideErrControl, rbGlobalDrive;		
		ButtonGroup btngrpSnapShot,btngrpErrControl;
		/**
		 * Set by refreshPanel to the first host name and that name plus a dot, which is the prefix
		 * of per-host keys such as "host.VSP_Logging".
		 */
		String hName,hNameDot;
		
		VSP(HPD hpd) {
			super(hpd);
		}
		String getDisplayName() {
			return title;
		}
		protected String getNodeTitle() {
			return SS_VSPShortForm;
		}
		ImageIcon getImageIcon() {
			ImageIcon ii = new ImageIcon(URL_GF_OTM);
			return ii;
		}

		/**
		 * Lays out the page in VSP1. The note and sp1 (checkbox, exclude list, cache list, cache
		 * sizes) span two columns at the top. The snapshot and error-control groups stack in the
		 * left column, and the timing spinners in sp5 fill the right column beside both.
		 */
		protected JPanel getMyDisplayComponent() {
			clNote = new CommonLabel(LB_VSPNote);
			tcbEnableVSP = new TriStateCheckBox(BT_Enable_VSP);
			// Starts as a plain two-state box; refreshPanel turns tri-state on only when
			// pm.isPropertySame("VSP_Use") is false.
			tcbEnableVSP.setTriStateBehavior(false);
			tcbEnableVSP.addItemListener(this);		
			
			clLogging = new CommonLabel(LB_Log_Level);
			clLoggingComment = new CommonLabel("");
			clFile = new CommonLabel(LB_Cache_File_Volume_List);
			clExclude = new CommonLabel(LB_VSP_Volume_Exclude_List);
			clIniSize = new CommonLabel(LB_Ini_Cache_Size);
			clMaxSize = new CommonLabel(LB_Max_Cache_Size);
			clBusyFileWait = new CommonLabel(LB_File_Wait);
			clBusyFileTimeOut = new CommonLabel(LB_File_Timeout);
			clSec1 = new CommonLabel(LB_seconds);
			clSec2 = new CommonLabel(LB_seconds);
			clSec3 = new CommonLabel(LB_seconds);
			clMB1 = new CommonLabel(LB_Megabyte_Unit);
			clMB2 = new CommonLabel(LB_Megabyte_Unit);
			clSyncTimeOut = new CommonLabel(LB_Sync_Timeout);
			// stateChanged treats 0 and 10 as the two ends of this spinner when it picks the
			// comment text.
			tsLogging = new TriStateSpinner(0,0,10,1);

			tsBusyFileWait = new TriStateSpinner(1,1,600,1);
			tsBusyFileTimeOut = new TriStateSpinner(1,1,600,1);
			tsIniSize = new TriStateSpinner(0,0,Integer.MAX_VALUE,1);
			tsMaxSize = new TriStateSpinner(0,0,Integer.MAX_VALUE,1);
			tsSyncTimeOut = new TriStateSpinner(1,1,Integer.MAX_VALUE,1);
			
			// Only tsLogging gets a change listener, so clLoggingComment follows that spinner
			// alone.
			tsLogging.addChangeListener(this);
			tsLogging.addFocusListener(this);

			tsBusyFileWait.addFocusListener(this);

			tsIniSize.addFocusListener(this);
			tsMaxSize.addFocusListener(this);
			tsSyncTimeOut.addFocusListener(this);
			
			ctfFile =  new TriStateTextField("",20);
			ctfExclude = new TriStateTextField("",20);
			ctfExclude.setAllowedBlank(true);
			ctfFile.setAllowedBlank(true);
			
			clFile.setLabelFor(ctfFile);
			clExclude.setLabelFor(ctfExclude);
			clLogging.setLabelFor(tsLogging);

			clBusyFileWait.setLabelFor(tsBusyFileWait);
			clBusyFileTimeOut.setLabelFor(tsBusyFileTimeOut);
			clIniSize.setLabelFor(tsIniSize);
			clMaxSize.setLabelFor(tsMaxSize);
			clSyncTimeOut.setLabelFor(tsSyncTimeOut);

			ctfFile.addFocusListener(this);
			ctfExclude.addFocusListener(this);

			// A one-element array holding 0 is passed as the allowed special values of the max
			// cache size spinner.
			long  [] larr = new long[1];
			larr[0] = 0;
			tsMaxSize.setAllowSpecialValues(true);
			tsMaxSize.setAllowedLongs(larr);

			//Declare insets to be used
			Insets oneInset = new Insets(1, 5, 1, 5);
			Insets toIS= new Insets(1,0,1,0);		 /* for Title Labels */
			Insets toIS1= new Insets(1,0,5,5);		 /* for Title TextFields */
			Insets toISindent= new Insets(1,10,5,5);
			Insets lrmedIS = new Insets(1, 5, 5, 5);
			Insets lrbottomIS = new Insets(5, 5, 10, 1);
			Insets lmedIS=new Insets(1,5,1,5);
			Insets lbottomIS=new Insets(0,5,10,5);
			Insets inset = new Insets(0, 1, 0,1);
			
			JPanel VSP1 = new JPanel(new GridBagLayout());
			JPanel jpVSP = new JPanel(new GridBagLayout());
			JPanel sp1 = new JPanel(new GridBagLayout());

			// The addTo arguments follow the GridBagConstraints order, so rows 0 to 4 of sp1 stack
			// the checkbox, the exclude label and field, then the cache list label and field.
			GUIHelper.addTo(sp1,tcbEnableVSP,0,0,4,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, toIS1,0,0);


			GUIHelper.addTo(sp1,clExclude,0,1,4,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, toIS,0,0);
			GUIHelper.addTo(sp1,ctfExclude,0,2,4,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, toIS1,0,0);
			GUIHelper.addTo(sp1,clFile,0,3,4,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, toIS,30,0);

			GUIHelper.addTo(sp1,ctfFile,0,4,4,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, toIS1,0,0);
			
			GUIHelper.addTo(sp1,clIniSize,0,5,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,toIS,8,0);
			GUIHelper.addTo(sp1,tsIniSize,0,6,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, toIS1,0,0);
			GUIHelper.addTo(sp1,clMB1,1,6,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(1,0,1,5),20,0);
			GUIHelper.addTo(sp1,clMaxSize,2,5,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,toIS,0,0);
			GUIHelper.addTo(sp1,tsMaxSize,2,6,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, toIS1,0,0);
			GUIHelper.addTo(sp1,clMB2,3,6,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(1,0,1,0),0,0);

			GUIHelper.addTo(jpVSP,clNote,0,0,4,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(1,0,5,5),0,0);
			GUIHelper.addTo(jpVSP,sp1,0,1,4,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,toIS,0,0);
			
			JPanel sp3= new JPanel(new GridBagLayout());
			JPanel sp3a = new JPanel(new BorderLayout());
			sp3.setBorder(new TitledBorder(SS_Snapshot));
			rbIndDrive = new CommonRadioButton(BT_Ind_Snapshot);
			rbGlobalDrive = new CommonRadioButton(BT_Global_Snapshot);
			// This button is added to the group but to no panel. Selecting it is how refreshPanel
			// shows neither visible snapshot choice as chosen, since a ButtonGroup member cannot
			// simply be set back to unselected.
			rb_hideSnapShot = new CommonRadioButton(BT_Global_Snapshot);
			rb_hideSnapShot.setVisible(false);
			btngrpSnapShot = new ButtonGroup();
			btngrpSnapShot.add(rbIndDrive);
			btngrpSnapShot.add(rbGlobalDrive);
			btngrpSnapShot.add(rb_hideSnapShot);
			GUIHelper.addTo(sp3,rbIndDrive,0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,1,0),35,0);
			GUIHelper.addTo(sp3,rbGlobalDrive,0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,1,0),35,0);
		
			
			
			JPanel sp4= new JPanel(new GridBagLayout());
			rbAbErr = new CommonRadioButton(BT_Abort_Err);
			rbDisVSP = new CommonRadioButton(BT_Dis_VSP);
			rbRetVSP = new CommonRadioButton(BT_Ret_VSP);
			rb_hideErrControl = new CommonRadioButton();
			rb_hideErrControl.setVisible(false); //this is added so that when none of the other radio buttons are selected, atleast
			//a button is available for group to have selection

			btngrpErrControl = new ButtonGroup();
			btngrpErrControl.add(rbAbErr);
			btngrpErrControl.add(rbDisVSP);
			btngrpErrControl.add(rbRetVSP);
			btngrpErrControl.add(rb_hideErrControl);
			GUIHelper.addTo(sp4,rbAbErr,0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,1,0),0,0);
			GUIHelper.addTo(sp4,rbDisVSP,0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,1,0),0,0);
			GUIHelper.addTo(sp4,rbRetVSP,0,2,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,1,0),0,0);
			
			// The left-aligned FlowLayout keeps sp4 at its preferred size instead of letting the
			// BorderLayout centre stretch it.
			JPanel jpTmp3 = new JPanel( new FlowLayout(FlowLayout.LEFT));
			jpTmp3.add(sp4);
			
			JPanel jpErrorControl = new JPanel(new BorderLayout(0, 0));
			jpErrorControl.setBorder(new TitledBorder(SS_Err_Control));
			jpErrorControl.add(jpTmp3);

			JPanel sp5= new JPanel(new GridBagLayout());
			GUIHelper.addTo(sp5,clLogging,0,0,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lmedIS,0,0);
			GUIHelper.addTo(sp5,tsLogging,0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lrmedIS,0,0);
			GUIHelper.addTo(sp5,clLoggingComment,1,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lmedIS,0,0);
			GUIHelper.addTo(sp5,clBusyFileWait,0,2,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lmedIS,0,0);
			// Rows come from the gridy argument, not from the order of adding, so the wait spinner
			// added next still sits in row 3 between its label and this row-4 label.
			GUIHelper.addTo(sp5,clBusyFileTimeOut,0,4,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lmedIS,0,0);
			GUIHelper.addTo(sp5,tsBusyFileWait,0,3,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lrmedIS,0,0);
			GUIHelper.addTo(sp5,clSec1,1,3,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lmedIS,0,0);
			GUIHelper.addTo(sp5,tsBusyFileTimeOut,0,5,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lrmedIS,0,0);
			GUIHelper.addTo(sp5,clSec2,1,5,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lmedIS,0,0);
			GUIHelper.addTo(sp5,clSyncTimeOut,0,6,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lmedIS,0,0);
			GUIHelper.addTo(sp5,tsSyncTimeOut,0,7,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lrmedIS,0,0);
			GUIHelper.addTo(sp5,clSec3,1,7,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,lmedIS,0,0);
			
			
			GUIHelper.addTo(VSP1, jpVSP, 0, 0, 2, 1,0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0,0);

			GUIHelper.addTo(VSP1,sp3,0,2,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(1,1,1,4),0,0);
			
			GUIHelper.addTo(VSP1, jpErrorControl, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1,1,4,4), 0,0);
			// sp5 spans rows 2 and 3 of column 1, so the timing spinners sit beside both the
			// snapshot and error-control boxes.
			GUIHelper.addTo(VSP1, sp5, 1, 2, 1, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0,0);
			return VSP1;
		}
		
		/**
		 * Turns the inputs and their labels on or off together. tcbEnableVSP, clNote and the
		 * hidden radio buttons are left alone, so the checkbox can always turn the panel back on.
		 */
		void enablePanel(boolean flag){
			ctfFile.setEnabled(flag);
			ctfExclude.setEnabled(flag);
			tsLogging.setEnabled(flag);
			tsMaxSize.setEnabled(flag);
			tsIniSize.setEnabled(flag);
			tsBusyFileWait.setEnabled(flag);
			tsBusyFileTimeOut.setEnabled(flag);
			tsSyncTimeOut.setEnabled(flag);
			rbIndDrive.setEnabled(flag);
			rbAbErr.setEnabled(flag);
			rbDisVSP.setEnabled(flag);
			rbRetVSP.setEnabled(flag);
			rbGlobalDrive.setEnabled(flag);			
			clLogging.setEnabled(flag);
			clFile.setEnabled(flag);
			clExclude.setEnabled(flag);
			clMaxSize.setEnabled(flag);
			clIniSize.setEnabled(flag);
			clBusyFileWait.setEnabled(flag);
			clLoggingComment.setEnabled(flag);
			clBusyFileTimeOut.setEnabled(flag);
			clSec1.setEnabled(flag);
			clSec2.setEnabled(flag);
			clSec3.setEnabled(flag);
			clSyncTimeOut.setEnabled(flag);
			clMB1.setEnabled(flag);
			clMB2.setEnabled(flag);
		}

		/**
		 * Only events from the enable checkbox count. SELECTED enables the panel, and any other
		 * state change disables it.
		 */
		public void itemStateChanged(ItemEvent ie) {
		        if(ie.getSource() == tcbEnableVSP){
                		if(ie.getStateChange() == ItemEvent.SELECTED){
					enablePanel(true);
				}else{
					enablePanel(false);
				}
			}
		}

		/**
		 * With refreshAll true every block runs. Otherwise only the block whose widget equals
		 * lastFocus runs and then returns, so a single field is reloaded. In each numeric block, a
		 * property that pm reports as the same is parsed from the first host's value; otherwise
		 * the spinner goes tri-state.
		 */
		protected void refreshPanel(boolean refreshAll) 
		{
			// for simplicity, use just one host name
			hName = pm.getFirstHostName();		
			// Values are read from the first host only, which is enough because each block reads a
			// value only after isPropertySame has confirmed it.
			hNameDot = hName + "."; // for use below

			// Tri-state is switched off before parsing. So if the stored text is not a number, the
			// spinner stays two-state and shows the HPDManager default, or 0 if the default does
			// not parse either.
			if (refreshAll || lastFocus == tsSyncTimeOut) {
				try {
					if(pm.isPropertySame("VSP_Sync_Timeout")){
						tsSyncTimeOut.setTriStateBehaviour(false);
						tsSyncTimeOut.setCurrentValue(Integer.parseInt(
						pm.getProperty(hNameDot + "VSP_Sync_Timeout")));
					}
					else
						tsSyncTimeOut.setTriStateBehaviour(true);
				}
				catch (NumberFormatException ne) {
					try {
						tsSyncTimeOut.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("VSP_Sync_Timeout")));
					}
					catch (NumberFormatException nfe) {
						tsSyncTimeOut.setCurrentValue(0);
					}
				}
				// Stops after the focused field so the later blocks do not overwrite widgets the
				// user may be editing.
				if (!refreshAll)
					return;
			}

			if (refreshAll || lastFocus == tsBusyFileTimeOut) {
				try {
					if(pm.isPropertySame("VSP_Quiescent_Timeout")){
						tsBusyFileTimeOut.setTriStateBehaviour(false);
						tsBusyFileTimeOut.setCurrentValue(Integer.parseInt(
						pm.getProperty(hNameDot + "VSP_Quiescent_Timeout")));
					}
					else
						tsBusyFileTimeOut.setTriStateBehaviour(true);
				}
				catch (NumberFormatException ne) {
					try {
						tsBusyFileTimeOut.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("VSP_Quiescent_Timeout")));
					}
					catch (NumberFormatException nfe) {
						tsBusyFileTimeOut.setCurrentValue(0);
					}
				}
				if (!refreshAll)
					return;
			}

			if (refreshAll || lastFocus == tsBusyFileWait) {
				try {
					if(pm.isPropertySame("VSP_Quiescent_Wait")){
						tsBusyFileWait.setTriStateBehaviour(false);
						tsBusyFileWait.setCurrentValue(Integer.parseInt(
						pm.getProperty(hNameDot + "VSP_Quiescent_Wait")));
					}
					else
						tsBusyFileWait.setTriStateBehaviour(true);
				}
				catch (NumberFormatException ne) {
					try {
						tsBusyFileWait.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("VSP_Quiescent_Wait")));
					}
					catch (NumberFormatException nfe) {
						tsBusyFileWait.setCurrentValue(0);
					}
				}
				if (!refreshAll)
					return;
			}

			if (refreshAll || lastFocus == tsIniSize) {
				try {
					if(pm.isPropertySame("VSP_Cache_Size_Init")){
						tsIniSize.setTriStateBehaviour(false);
						tsIniSize.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "VSP_Cache_Size_Init")));

					}
					else
						tsIniSize.setTriStateBehaviour(true);
				}
				catch (NumberFormatException ne) {
					try {
						tsIniSize.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("VSP_Cache_Size_Init")));
					}
					catch (NumberFormatException nfe) {
						tsIniSize.setCurrentValue(0);
					}
				}
				if (!refreshAll)
					return;
			}

			if (refreshAll || lastFocus == tsMaxSize) {
				try {
					if(pm.isPropertySame("VSP_Cache_Size_Max")) {
						tsMaxSize.setTriStateBehaviour(false);
						tsMaxSize.setCurrentValue(Integer.parseInt(
						pm.getProperty(hNameDot + "VSP_Cache_Size_Max")));
					}
					else
						tsMaxSize.setTriStateBehaviour(true);
				}
				catch (NumberFormatException ne) {
					try {
						tsMaxSize.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("VSP_Cache_Size_Max")));
					}
					catch (NumberFormatException nfe) {
						tsMaxSize.setCurrentValue(0);
					}
				}
				if (!refreshAll)
					return;
			}

			if (refreshAll || lastFocus == tsLogging) {
				try {
					if(pm.isPropertySame("VSP_Logging"))
					{
						tsLogging.setTriStateBehaviour(false);
						tsLogging.setCurrentValue(Integer.parseInt(
							pm.getProperty(hNameDot + "VSP_Logging")));
					}
					else
						tsLogging.setTriStateBehaviour(true);
				}
				catch (NumberFormatException ne) {
					try {
						tsLogging.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("VSP_Logging")));
					}
					catch (NumberFormatException nfe) {
						tsLogging.setCurrentValue(0);
					}
				}
				if (!refreshAll)
					return;
			}

			// Text fields need no parsing, so they have no default fallback; a shared value is
			// copied in as it is.
			if (refreshAll || lastFocus == ctfFile) {
				if(pm.isPropertySame("VSP_CacheVols"))
				{
					ctfFile.setTriStateBehavior(false);
					ctfFile.setText(pm.getProperty(hNameDot + "VSP_CacheVols"));
				}
				else
					ctfFile.setTriStateBehavior(true);
				if (!refreshAll)
					return;
			}

			if (refreshAll || lastFocus == ctfExclude) {
				if(pm.isPropertySame("VSP_Exclude"))
				{
					ctfExclude.setTriStateBehavior(false);
					ctfExclude.setText(pm.getProperty(hNameDot + "VSP_Exclude"));
				}
				else
					ctfExclude.setTriStateBehavior(true);
				if (!refreshAll)
					return;
			}

			if (refreshAll || lastFocus == tcbEnableVSP) {
				if(pm.isPropertySame("VSP_Use"))
				{
					tcbEnableVSP.setTriStateBehavior(false);
					// Only the exact text "YES" checks the box; any other stored value leaves it
					// unchecked.
					tcbEnableVSP.setSelected(pm.getProperty(hNameDot + "VSP_Use").equals("YES"));
				}
				else {
					tcbEnableVSP.setTriStateBehavior(true);
					// updateChangedProperties skips VSP_Use while the box is in this state 1, so
					// each host keeps its own value.
					tcbEnableVSP.setState(1); // mixed state
				}	
				if(!refreshAll) return;
			}
			if(refreshAll || lastFocus == rbIndDrive || lastFocus==rbGlobalDrive)
			{				
				if(pm.isPropertySame("VSP_Current"))
				{	
					// "YES" selects the individual-drive choice and any other shared value selects
					// the global one.
					if(pm.getProperty(hNameDot+"VSP_Current").equals("YES"))
						rbIndDrive.setSelected(true);
					else
						rbGlobalDrive.setSelected(true);
				}
				else
					rb_hideSnapShot.setSelected(true);//none of the visible rbs will get selected now
				if(!refreshAll) return;
			}
			if(refreshAll || lastFocus == rbAbErr ||
				lastFocus == rbDisVSP || lastFocus == rbRetVSP)
			{
				if(pm.isPropertySame("VSP_Error_Control"))
				{
					// "0" selects abort, "1" selects disable, and any other shared value selects
					// retry, matching the values written in updateChangedProperties.
					if(pm.getProperty(hNameDot+"VSP_Error_Control").equals("0"))
						rbAbErr.setSelected(true);
					else if(pm.getProperty(hNameDot+"VSP_Error_Control").equals("1"))
						rbDisVSP.setSelected(true);
					else
						rbRetVSP.setSelected(true);
				}
				else
					rb_hideErrControl.setSelected(true);//none of the rbs will get selected now
				if(!refreshAll) return;
			}
			// Calls the change handler directly with tsLogging as source, so the min/max comment
			// matches the level just loaded.
			if(refreshAll)
				stateChanged(new ChangeEvent(tsLogging));		
		}	

		/**
		 * Casts the source to TriStateSpinner, so it only suits spinner events; it is registered
		 * only on tsLogging. For example, a non-blank 0 shows LB_Minimum, 10 shows LB_Maximum, and
		 * a blank spinner reading 0 shows nothing.
		 */
		public void stateChanged(ChangeEvent ce){
			TriStateSpinner ts = (TriStateSpinner)ce.getSource();
			int newValue = ts.getCurrentValue();
			if(ts == tsLogging){
				if(!((TriStateSpinner)ce.getSource()).isBlank() && newValue==0)
					clLoggingComment.setText(LB_Minimum);
				else if(newValue==10)
					clLoggingComment.setText(LB_Maximum);
				else 
					clLoggingComment.setText("");
			}			
		}

		/**
		 * Writes each field with a definite value to every host: non-blank spinners, text fields
		 * not in tri-state, radio groups with a visible choice, and a checkbox not in state 1.
		 * Mixed fields are left unwritten, so each host keeps its own setting. Always returns
		 * null.
		 */
		String updateChangedProperties() 
		{
			int intVal=0;
			String strVal=null;
			/* for Sync Timeout */
			if(!tsSyncTimeOut.isBlank()){
				intVal = tsSyncTimeOut.getCurrentValue();
				pm.setPropertyForAllHosts("VSP_Sync_Timeout", intVal + "");
			}	
			/* for Quiescent Timeout */
			if (!tsBusyFileTimeOut.isBlank()) {
				intVal = tsBusyFileTimeOut.getCurrentValue();
				pm.setPropertyForAllHosts("VSP_Quiescent_Timeout", intVal + "");
			}			
			/* for File Wait */
			if (!tsBusyFileWait.isBlank()) {
				intVal = tsBusyFileWait.getCurrentValue();
				pm.setPropertyForAllHosts("VSP_Quiescent_Wait", intVal + "");
			}			
			/* Init Cache Size*/
			if (!tsIniSize.isBlank()) {
				intVal = tsIniSize.getCurrentValue();
				pm.setPropertyForAllHosts("VSP_Cache_Size_Init", intVal + "");
			}			
			/* Max Cache Size */
			if (!tsMaxSize.isBlank()) {
				intVal = tsMaxSize.getCurrentValue();
				pm.setPropertyForAllHosts("VSP_Cache_Size_Max", intVal + "");
			}			
			/* Logging Level */
			if (!tsLogging.isBlank()) {
				intVal = tsLogging.getCurrentValue();
				pm.setPropertyForAllHosts("VSP_Logging", intVal + "");
			}			
			/* Cache File(Volume) List */
			if (!ctfFile.isTriState()) {
				// Normalises the list: " c , d ,e " becomes "c,d,e", and empty entries vanish, so
				// "c,,d" becomes "c,d". Blank text writes an empty string.
				StringTokenizer st = new StringTokenizer(ctfFile.getText().trim(), ",");
				strVal = "";
				while (st.hasMoreTokens()) {
					strVal += st.nextToken().trim();
					if(st.hasMoreTokens())
						strVal += ",";
				}
				pm.setPropertyForAllHosts("VSP_CacheVols", strVal);
			}			
			/* Volume Exclude List */
			if (!ctfExclude.isTriState()) {
				StringTokenizer st = new StringTokenizer(ctfExclude.getText().trim(), ",");		
				strVal = "";
				while (st.hasMoreTokens()) {
					strVal += st.nextToken().trim();
					if(st.hasMoreTokens())
						strVal += ",";
				}
				pm.setPropertyForAllHosts("VSP_Exclude", strVal);
			}		
			// When the hidden button holds the selection, neither visible button is selected and
			// VSP_Current is not written.
			if (rbIndDrive.isSelected() || rbGlobalDrive.isSelected()) {
				pm.setPropertyForAllHosts("VSP_Current", getYesNo(rbIndDrive.isSelected()));
			}
			if (rbAbErr.isSelected() || rbDisVSP.isSelected() || rbRetVSP.isSelected()) {					
				if (rbAbErr.isSelected()) pm.setPropertyForAllHosts("VSP_Error_Control", "0");
				else if (rbDisVSP.isSelected()) pm.setPropertyForAllHosts("VSP_Error_Control", "1");
				else pm.setPropertyForAllHosts("VSP_Error_Control", "2");
			}			
			/* Enable VSP */
			if (tcbEnableVSP.getState() != 1) {
				// State 1 is the mixed state set in refreshPanel, so VSP_Use is written only for a
				// definite checked or unchecked box.
				pm.setPropertyForAllHosts("VSP_Use", getYesNo(tcbEnableVSP.isSelected()));
			}			
			return null;
		}

		/**
		 * Most properties go back to their stored defaults, but the two cache sizes are set
		 * explicitly to the strings in INIT_DEFAULT and MAX_DEFAULT.
		 */
		protected void resetToDefaults() 
		{
			pm.resetToDefaultForAllHosts("VSP_CacheVols");
			pm.resetToDefaultForAllHosts("VSP_Exclude");
			pm.resetToDefaultForAllHosts("VSP_Sync_Timeout");
			pm.setPropertyForAllHosts("VSP_Cache_Size_Init",INIT_DEFAULT);
			pm.setPropertyForAllHosts("VSP_Cache_Size_Max", MAX_DEFAULT);
			pm.resetToDefaultForAllHosts("VSP_Quiescent_Timeout");
			pm.resetToDefaultForAllHosts("VSP_Quiescent_Wait");
			pm.resetToDefaultForAllHosts("VSP_Logging");
			pm.resetToDefaultForAllHosts("VSP_Current");
			pm.resetToDefaultForAllHosts("VSP_Error_Control");
			pm.resetToDefaultForAllHosts("VSP_Use");
		}
	protected int getNodeID(){
	    return 34;
	}
	/**
	 * Flat array with two slots per host in pm.getHostNamesEnum order: even slots hold the first
	 * property and odd slots the second. onValidatePage sizes it to getHostCount()*2.
	 */
	private Object[] ranges;
	/**
	 * Reads the stored values, not the widgets. For hosts a and b with properties Init and Max it
	 * fills [a.Init, a.Max, b.Init, b.Max]. new Integer throws NumberFormatException when a stored
	 * value is not a number.
	 */
	private void fillupranges(String property1, String property2)
	{
		int j=0;
		Enumeration e = pm.getHostNamesEnum();
		while (e.hasMoreElements()){
			// This local hNameDot hides the field, so validation does not change the prefix
			// refreshPanel set.
			String hNameDot = ((String)e.nextElement()) + ".";
			ranges[j++] = new Integer(pm.getProperty(hNameDot+property1.trim()));
			ranges[j++] = new Integer(pm.getProperty(hNameDot+property2.trim()));
		}
	}

	private String INIT_DEFAULT = "0";
	private String MAX_DEFAULT = "0";
	/**
	 * Checks the cache list first and the exclude list second, skipping any field in tri-state. It
	 * stops at the first failure, so at most one error dialog appears.
	 */
	private boolean validateVolList() {
		String strVal = ctfFile.getText().trim();

		if (!ctfFile.isTriState()) {
			if (!doValidate(strVal, ctfFile)) return false;
			
			strVal = ctfExclude.getText().trim();
			if (!ctfExclude.isTriState()) {
				return doValidate(strVal, ctfExclude);
			}
		} else {
			strVal = ctfExclude.getText().trim();
			if (!ctfExclude.isTriState()) {
				return doValidate(strVal, ctfExclude);
			}
		}
		return true;
	}
	
	/**
	 * Each comma-separated entry, after trimming, must be empty or a single letter. "C, D" passes;
	 * "C:" fails on length and "1" fails as a non-letter. On failure it shows a dialog, moves
	 * focus to the field (cast to TriStateTextField) and returns false.
	 */
	private boolean doValidate(String strVal, Object field) {
		if (strVal.length() == 0) {
			return true;
		} else {

			// String.split drops trailing empty strings and trim clears blanks, so "C,,D," passes
			// with its empty entries ignored.
			String[] list = strVal.split(",");		
			for (int i=0; i< list.length; i++) {
				String str = list[i].trim();		
				if ((str.length() > 1) 
					|| ((str.length() == 1) && !Character.isLetter(str.charAt(0)))) {

					AttentionDialog attnDlg = new AttentionDialog(hpd, ERROR_Invalid_DriveList, ERROR_Invalid_Input);
					attnDlg.setVisible(true);
					attnDlg.dispose();
					
					((TriStateTextField) field).requestFocus();
					return false;
				}
			}
		}
		return true;
	}
		/**
		 * Runs the drive-list check, then the cache size pair, then the wait/timeout pair,
		 * stopping at the first failure. ranges is refilled before the second pair because both
		 * pairs share the array.
		 */
		protected boolean onValidatePage() {
			if (!validateVolList()) {
				return false;
			}
			ranges = new Object[pm.getHostCount()*2];
			fillupranges("VSP_Cache_Size_Init","VSP_Cache_Size_Max");
			if (validateEach(tsIniSize, tsMaxSize, LB_IniCacheSize, LB_MaxCacheSize)) {
				fillupranges("VSP_Quiescent_Wait", "VSP_Quiescent_Timeout");
				return (validateEach(tsBusyFileWait, tsBusyFileTimeOut, LB_FileWait, LB_FileTimeout));
			}
			return false;
		}
		/**
		 * ts1 must not exceed ts2, and a blank spinner yields -1. With both values given, they are
		 * compared directly. With ts1 blank, ts2 is checked against the largest stored ts1 value
		 * across hosts; with ts2 blank, ts1 is checked against the smallest stored ts2 value. If
		 * no enabled spinner has a value, both stay -1 and the check passes.
		 */
		private boolean validateEach(TriStateSpinner ts1, TriStateSpinner ts2, String label1, String label2) {
			int intVal1 = -1;
			int intVal2 = -1;
			if((ts1.isEnabled() && !ts1.isBlank()) || 
				(ts2.isEnabled() && !ts2.isBlank())){
				String[] parameters = new String[5];
				if (!ts1.isBlank()) {
					intVal1 = ts1.getCurrentValue();
				}
				if (!ts2.isBlank()) {
					intVal2 = ts2.getCurrentValue();
				}
				// Message arguments are the second label, the first label, the blank field's label
				// and the stored minimum and maximum for that field.
				parameters[0]=label2;
				parameters[1]=label1;
				if(intVal1==-1){
					parameters[2] = label1;
					parameters[3] = getMinRange(0);
					parameters[4] = getMaxRange(0);
					// Example: stored initial sizes 10 and 50 with the initial spinner blank. A
					// max of 40 is below the largest stored value 50, so the check fails; 60
					// passes.
					if(intVal2 < Integer.parseInt(parameters[4]))
					{
						AttentionDialog attnDlg = new AttentionDialog(hpd, 
						SharedUtil.format(ERROR_Invalid_ValueSpecified, parameters),
						ERROR_Invalid_Input);
						attnDlg.setVisible(true);
						attnDlg.dispose();
						ts1.requestFocus();

						return false;
					}				
					else return true;
				}
				else if(intVal2==-1){
					parameters[2] = label2;
					parameters[3] = getMinRange(1);
					parameters[4] = getMaxRange(1);					
					// Example: stored timeouts 30 and 90 with the timeout spinner blank. A wait of
					// 30 passes, since it does not exceed the smallest timeout 30; a wait of 31
					// fails.
					if(intVal1 <= Integer.parseInt(parameters[3])) //i.e no overlapping
						return true;
					else
					{
						AttentionDialog attnDlg = new AttentionDialog(hpd, 
						SharedUtil.format(ERROR_Invalid_ValueSpecified, parameters),
						ERROR_Invalid_Input);						
						attnDlg.setVisible(true);
						attnDlg.dispose();
						ts2.requestFocus();
						return false;
					}
				}	
			}
			// Reached when both values are given, or when neither enabled spinner had a value so
			// both are -1 and the check passes.
			if (intVal1 <= intVal2) {
				return true;
			}
			else
			{
				String[] parameters = new String[2];
				parameters[0] = label2;
				parameters[1] = label1;
				AttentionDialog attnDlg = new AttentionDialog(hpd, 
					SharedUtil.format(ERROR_OTMInvalidSettings, parameters),
					ERROR_Invalid_Input);
				attnDlg.setVisible(true);
				attnDlg.dispose();
				ts1.requestFocus();					
				return false;
			}
		}
		/**
		 * Index 0 scans the even slots (first property) and 1 the odd slots (second). For ranges
		 * [10,100,5,80], index 0 gives "5". It reads ranges[0] or ranges[1] first, so ranges must
		 * hold at least one host's pair.
		 */
		private String getMinRange(int index)
		{
			Integer min;
			int startindex,i;
			if(index==0){
				startindex=2;
				min = (Integer)ranges[0];
			}
			else{
				startindex=3;
				min = (Integer)ranges[1];
			}
			for(i=startindex; i<ranges.length; i+=2){
				if(min.intValue() > ((Integer)ranges[i]).intValue())
					min = (Integer)ranges[i];
			}
			return min.toString();
		}
		/**
		 * Same even/odd scan as getMinRange but keeps the largest value; for [10,100,5,80], index
		 * 1 gives "100".
		 */
		private String getMaxRange(int index)
		{
			Integer max;
			int startindex=0,i;
			if(index==0)
			{
				startindex=2;
				max = (Integer)ranges[0];
			}
			else{
				startindex=3;
				max = (Integer)ranges[1];
			}
			for(i=startindex; i<ranges.length; i+=2){
				if(max.intValue() < ((Integer)ranges[i]).intValue())
					max = (Integer)ranges[i];
			}
			return max.toString();
		}
	}
