/*
 * Builds the logging settings page (a global verbose-level combo, per-process override combos, IRM
 * service combos and a robust-logging checkbox) and moves values between these widgets and the
 * property manager pm. refreshPanel first shows or hides widgets for the host type and the lowest
 * release among the hosts, then loads each property. When the hosts disagree on a property, it
 * appends a blank item to that combo and selects it, so the field shows no value.
 * updateChangedProperties calls savePanelFor once per host name, and it writes only fields whose
 * selection is not blank, so a mixed property stays untouched unless the user picks a value. Combo
 * indices and stored integers are converted by paired select and get methods, one pair per option
 * array.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.shared.utilities.framework.FrameworkConstants;

class Logging_v75 extends ConfigObject implements LocalizedConstants, FocusListener, FrameworkConstants {

    JPanel      displayComponent;
    JPanel      jpIRM;
    CommonLabel clBPRD , clBPDBM , clBPSCHED , clBPBRM , clBPTM , clBPDM , clBPVAULT,
		clLoggingLevel , clSelHost, clDATABASE , clPEM_VERBOSE, clRB_VERBOSE, clJM_VERBOSE,
		clBPJOBD;

    LightComboBox lcLoggingLevel, lcBPSCHED , lcBPBRM , lcBPTM , lcBPDM , lcBPRD, lcBPDBM , lcBPVAULT,
		lcDATABASE , lcPEM_VERBOSE, lcRB_VERBOSE, lcJM_VERBOSE, lcBPJOBD ;

    TriStateCheckBox tcbEnableRobustLogging;

    /**
     * Index equals stored value: index 0 (minimum) stores 0 and index 5 (maximum) stores 5, as
     * read and written by selectGlobalValue and getGlobalValue.
     */
    String[] optionsGlobal = {LB_VERBOSE_MIN , "1" , "2" , "3" , "4" , LB_VERBOSE_MAX};

    /**
     * Index 0 stores 0 (use global level), index 1 stores -1, and indices 2 to 6 store 1 to 5, so
     * index = value + 1; for example value 3 selects index 4, the "3" entry.
     */
    String[] optionsOverride = {LB_VERBOSE_GLOBAL , LB_VERBOSE_MIN , "1" , "2" , "3" , "4" , LB_VERBOSE_MAX};

	/*
	 * Verbose -2 => NoLogging , Verbose -1 => Verbose min (Level 1) , Verbose 0 => Global Level.
	 */
	String[] irmOptions    = {LB_NoLogging, LB_VERBOSE_GLOBAL , LB_VERBOSE_MIN , "1" , "2" , "3" , "4" , LB_VERBOSE_MAX};

	JPanel jp;

    /**
     * Marks a property that differs between hosts; 6 lies outside every valid stored range (-2 to
     * 5), so the select methods can tell it apart and answer it by selecting the blank item that
     * refreshPanel appended.
     */
    private static int TRISTATE = 6; 

    Logging_v75(HPD HPD) {
       super(HPD);
    }

    String title = LB_Logging;

	String getDisplayName() {
		return title;
    }

    ImageIcon getImageIcon() {
         ImageIcon ii = new ImageIcon(URL_GF_Logging);
		return ii;
    }

    /**
     * Creates every widget and lays it out, so it has to run before refreshPanel, showHideFields
     * or savePanelFor touch these fields. Only the global combo uses optionsGlobal; the others use
     * optionsOverride or irmOptions, which fixes the mapping their values go through.
     */
    protected JPanel getMyDisplayComponent() {

	tcbEnableRobustLogging = new TriStateCheckBox(BT_EnableRobustLogging);
	// Starts as a plain two-state box; refreshPanel switches tri-state on only when hosts
	// disagree.
	tcbEnableRobustLogging.setTriStateBehavior(false);
        clLoggingLevel  = new CommonLabel (LB_VerboseLogging_Level );
        clBPSCHED    = new CommonLabel  (LB_BPSCHED     );
        clBPBRM    = new CommonLabel  (LB_BPBRM    );
        clBPTM    = new CommonLabel  (LB_BPTM   );
        clBPDM    = new CommonLabel  (LB_BPDM   );
        clBPRD    = new CommonLabel  (LB_BPRDLL   );
	  clBPDBM    = new CommonLabel  (LB_BPDBM );
	  clBPVAULT = new CommonLabel (LB_BPVAULT);
	  clDATABASE  = new CommonLabel (LB_DATABASE);
	  clPEM_VERBOSE = new CommonLabel (LBc_PEMLogState);
	  clRB_VERBOSE  = new CommonLabel (LBc_RBLogState);
	  clJM_VERBOSE  = new CommonLabel (LBc_JMLogState);
	  clBPJOBD      = new CommonLabel(LB_BPJOBD);

        lcLoggingLevel = new LightComboBox(optionsGlobal);
        lcBPSCHED = new LightComboBox(optionsOverride);
        lcBPBRM = new LightComboBox(optionsOverride);
        lcBPTM = new LightComboBox(optionsOverride);
        lcBPDM = new LightComboBox(optionsOverride);
        lcBPRD = new LightComboBox(optionsOverride);
	 // BPDBM and BPJOBD take the IRM option list, so their values go through selectIRMLoggingValue
	 // and getIRMLoggingValue rather than the override mapping.
	 lcBPDBM = new LightComboBox(irmOptions);
	 lcBPVAULT = new LightComboBox(optionsOverride);
	 lcDATABASE = new LightComboBox(optionsOverride);
	 lcPEM_VERBOSE = new LightComboBox(irmOptions);
	 lcRB_VERBOSE = new LightComboBox(irmOptions);
	 lcJM_VERBOSE = new LightComboBox(irmOptions);
	 lcBPJOBD  = new LightComboBox(irmOptions);
	  
        clLoggingLevel.setLabelFor(lcLoggingLevel);
	 clBPSCHED.setLabelFor(lcBPSCHED);
        clBPBRM.setLabelFor(lcBPBRM);
        clBPTM.setLabelFor(lcBPTM);
        clBPDM.setLabelFor(lcBPDM);
        clBPRD.setLabelFor(lcBPRD);
	 clBPDBM.setLabelFor(lcBPDBM);
	 clBPVAULT.setLabelFor(lcBPVAULT);
	 clDATABASE.setLabelFor(lcDATABASE);
	 clPEM_VERBOSE.setLabelFor(lcPEM_VERBOSE);
	 clJM_VERBOSE.setLabelFor(lcJM_VERBOSE);
	 clRB_VERBOSE.setLabelFor(lcRB_VERBOSE);
	 clBPJOBD.setLabelFor(lcBPJOBD);

	// labelIS leaves space above each label and inset leaves space below each combo, so each label
	// and its combo read as one block.
	Insets labelIS      = new Insets(8 , 10, 0, 15);
	Insets inset        = new Insets (0,10, 8, 5);
	TitledBorder jpBorder = new TitledBorder(LB_Override);

	jp = new JPanel(new GridBagLayout());
	jp.setBorder(jpBorder);


	// Rows alternate: each label row is followed by a row holding the matching combos in the same
	// columns.
	int col = 0;
	int row = 0;
	GUIHelper.addTo(jp, clBPBRM     , col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
	GUIHelper.addTo(jp, clBPDBM    , ++col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
	 GUIHelper.addTo(jp, clBPJOBD   , ++col,row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS,0,0);

	col = 0;
	row = 1;
	GUIHelper.addTo(jp, lcBPBRM    , col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jp, lcBPDBM   , ++col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jp, lcBPJOBD   , ++col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);

	col = 0;
	row = 2;
	GUIHelper.addTo(jp, clBPTM  , col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
	GUIHelper.addTo(jp, clBPVAULT  , ++col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);

	col = 0;
	row = 3;
	GUIHelper.addTo(jp, lcBPTM  , col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jp, lcBPVAULT  , ++col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

	col = 0;
	row = 4;
	GUIHelper.addTo(jp, clBPDM  , col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
	GUIHelper.addTo(jp, clBPRD  , ++col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);

	col = 0;
	row = 5;
	GUIHelper.addTo(jp, lcBPDM  , col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
	GUIHelper.addTo(jp, lcBPRD  , ++col, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

	col = 0;
	row = 6;
	// DATABASE spans two columns from column 0 and so shares column 1 with BPSCHED; showHideFields
	// never shows both, since DATABASE appears only for host type 3 and BPSCHED only for type 1.
	GUIHelper.addTo(jp, clDATABASE, col, row, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,20),0,0);
	GUIHelper.addTo(jp, clBPSCHED, ++col,row,1,1,0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS,0,0);

	col = 0;
	row = 7;
	GUIHelper.addTo(jp, lcDATABASE, col, row, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,20,8,20),0,0);
	GUIHelper.addTo(jp, lcBPSCHED, ++col, row, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);

	jpIRM = new JPanel(new GridBagLayout());
	TitledBorder jpIRMBorder = new TitledBorder(LB_IRMServices);
	// Minimum width comes from the border's own minimum size so the title text is not cut off when
	// the panel shrinks; a separate border instance is set on the next line.
	this.jpIRM.setMinimumSize(new Dimension((int) jpIRMBorder.getMinimumSize(jpIRM).getWidth(),0));
	jpIRM.setBorder(new TitledBorder(LB_IRMServices));

	col = 0;
	row = 0;
	GUIHelper.addTo(jpIRM, clPEM_VERBOSE, col, row, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS,0,0);
	GUIHelper.addTo(jpIRM, clJM_VERBOSE, ++col, row, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS,0,0);

	col = 0;
	row = 1;
	GUIHelper.addTo(jpIRM, lcPEM_VERBOSE, col, row, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);
	GUIHelper.addTo(jpIRM, lcJM_VERBOSE, ++col, row, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset,0,0);

	col = 0;
	row = 2;
	GUIHelper.addTo(jpIRM, clRB_VERBOSE, col, row, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS,0,0);
	// The RB combo goes in the row below its label, spanning four columns, with a wide right inset
	// that widens the panel.
	GUIHelper.addTo(jpIRM, lcRB_VERBOSE, col, ++row, 4,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,8,150),0,0);
	
        JPanel jpouter = new JPanel(new GridBagLayout());
       GUIHelper.addTo(jpouter, tcbEnableRobustLogging , 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,5,0,0), 0,0);

 	GUIHelper.addTo(jpouter, clLoggingLevel           , 0, 1, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20,10,0,5),0,0);
 	GUIHelper.addTo(jpouter, lcLoggingLevel           , 0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,0);

 	// No component uses row 3; the ipadx of 25 widens both sub-panels.
 	GUIHelper.addTo(jpouter, jp                       , 0, 4, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 25,0);
 	GUIHelper.addTo(jpouter, jpIRM                       , 0, 5, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 25,0);
        return jpouter;

    }


	/**
	 * Maps a stored VERBOSE value one to one onto indices 0 to 5. TRISTATE selects the blank item,
	 * which exists only after refreshPanel appended it; any other value is logged and falls back
	 * to index 0.
	 */
	private void selectGlobalValue(int value) {
		if(value >= 0 && value <= 5) {
			lcLoggingLevel.setSelectedIndex(value);
		} else if(value == TRISTATE) {
			lcLoggingLevel.setSelectedItem("");
		} else {
			hpd.debugPrint(4, "Invalid value for global verbose:" + value);
			lcLoggingLevel.setSelectedIndex(0);
		}
	}

	/**
	 * The index is the stored value directly; savePanelFor calls this only when the selection is
	 * not blank.
	 */
	private int getGlobalValue() {
		return lcLoggingLevel.getSelectedIndex();
	}

	/**
	 * Inverse of getOverrideValue: 0 goes to index 0, -1 to index 1, and 1 to 5 to value + 1 (for
	 * example 5 to index 6). Unknown values such as -2 are logged and reset to index 0, the global
	 * choice.
	 */
	private void selectOverrideValue(LightComboBox lc, int value) {
		if(value ==  0) {
			lc.setSelectedIndex(0);
		} else if(value == -1) {
			lc.setSelectedIndex(1);
		} else if(value >= 1 && value <= 5) {
			lc.setSelectedIndex(value+1);
		} else if(value == TRISTATE) {
			lc.setSelectedItem("");
		} else {
			hpd.debugPrint(4, "Invalid value for verbose override:" + value);
			lc.setSelectedIndex(0);
		} 
	}
	/*
	 * Verbose -2 => NoLogging , Verbose -1 => Verbose min (Level 1) , Verbose 0 => Global Level.
	 */

	private void selectIRMLoggingValue(LightComboBox lc, int value) {
		if(value == -2) {
			lc.setSelectedIndex(0);
		} else if(value == 0) {
			lc.setSelectedIndex(1);
		} else if(value == -1) {
			lc.setSelectedIndex(2);
		} else if(value >= 1 && value <= 5) {
			lc.setSelectedIndex(value+2);
		} else if(value == TRISTATE) {
			lc.setSelectedItem("");
		} else {
			hpd.debugPrint(4, "Invalid value for verbose override:" + value);
			lc.setSelectedIndex(0);
		} 
	}

	/**
	 * Index 0 gives 0, index 1 gives -1 and the rest give idx - 1; for example index 4 ("3")
	 * yields 3.
	 */
	private int getOverrideValue(LightComboBox lc) {
		int idx = lc.getSelectedIndex();
		if(idx == 0) {
			return 0;
		} else if(idx == 1) {
			return -1;
		} else {
			return idx-1;
		}
	}
	
	/**
	 * Index 0 gives -2, index 1 gives 0, index 2 gives -1 and the rest give idx - 2; for example
	 * index 7 (maximum) yields 5.
	 */
	private int getIRMLoggingValue(LightComboBox lc) {
		int idx = lc.getSelectedIndex();
		if(idx == 0) {
			return -2;
		} else if(idx == 1) {
			return 0;
		} else if(idx == 2) {
			return -1;
		} else {
			return idx-2;
		}
	}

    /**
     * Visibility depends on the host type and on whether the lowest release number among all hosts
     * is at least 600000. Type 3 hides every per-process override except DATABASE; BPSCHED appears
     * only on type 1 below that release. The bitwise & evaluates every operand, so
     * pm.checkifEMMServer() is called on each pass.
     */
    private void showHideFields(int hostType){
        boolean bShowForSrvs     = (hostType != 3);
        boolean bShowForMasSrv   = (hostType == 1);
	 boolean bShowForMediaSrv =  (hostType == 2);
	 boolean bShowFor60		   = pm.getMinReleaseNumberOfAllHosts() >= 600000;
	 boolean bShowEMMSrv        = bShowForSrvs & pm.checkifEMMServer() & bShowFor60;
	 boolean flag               = bShowForMasSrv & bShowFor60;
        clBPSCHED.setVisible(bShowForMasSrv & !bShowFor60);
	   clBPRD.setVisible(bShowForMasSrv);
        clBPBRM.setVisible(bShowForSrvs);
	  clBPDBM.setVisible(bShowForMasSrv);
        clBPTM.setVisible(bShowForSrvs);
	  clBPVAULT.setVisible(bShowForMasSrv);
        clBPDM.setVisible(bShowForSrvs);
	 clBPJOBD.setVisible(bShowForMasSrv);
        lcBPSCHED.setVisible(bShowForMasSrv & !bShowFor60);
	   lcBPRD.setVisible(bShowForMasSrv);
        lcBPBRM.setVisible(bShowForSrvs);
	  lcBPDBM.setVisible(bShowForMasSrv);
        lcBPTM.setVisible(bShowForSrvs);
	  lcBPVAULT.setVisible(bShowForMasSrv);
        lcBPDM.setVisible(bShowForSrvs);
	  lcBPJOBD.setVisible(bShowForMasSrv);

	 tcbEnableRobustLogging.setVisible(bShowFor60);
	 // The IRM panel shows when its PEM/JM pair (type 1 at the newer release) or its RB field (any
	 // non-type-3 host passing checkifEMMServer at the newer release) is visible, so it never
	 // appears empty.
	 jpIRM.setVisible(bShowEMMSrv | flag);
	 clPEM_VERBOSE.setVisible(flag);
	 clJM_VERBOSE.setVisible(flag);
	 clRB_VERBOSE.setVisible(bShowEMMSrv);
	 lcPEM_VERBOSE.setVisible(flag);
	 lcJM_VERBOSE.setVisible(flag);
	 lcRB_VERBOSE.setVisible(bShowEMMSrv);
	 clDATABASE.setVisible(!bShowForSrvs);
	 lcDATABASE.setVisible(!bShowForSrvs);
    }

   /**
    * Loads stored values into the widgets; with refreshAll false, only the widget matching
    * lastFocus is reloaded. Each combo follows one pattern: if all hosts agree, drop a trailing
    * blank item and parse the first host's value; otherwise append a blank and use TRISTATE; a
    * non-numeric value falls back to the HPDManager default.
    */
   protected void refreshPanel(boolean refreshAll) {
       // Values are read under the first host's key prefix, which stands for every host once
       // isPropertySame holds.
       String hNameDot = pm.getFirstHostName() + ".";
	int hostTp = hpd.getHostType();
	// Visibility is set before loading so the fields shown match the current host type.
	showHideFields(hostTp);

	if(refreshAll || (lastFocus == tcbEnableRobustLogging)) {
		// When hosts agree, the box is checked only if the first host's value is exactly "YES";
		// otherwise it becomes tri-state at state 1 to show mixed values.
		if (pm.isPropertySame("ENABLE_ROBUST_LOGGING")) {
			tcbEnableRobustLogging.setSelected(pm.getProperty(hNameDot+"ENABLE_ROBUST_LOGGING").equals("YES"));
			tcbEnableRobustLogging.setTriStateBehavior(false);
		} else {
			tcbEnableRobustLogging.setTriStateBehavior(true);
			tcbEnableRobustLogging.setState(1);
		}
	} 

	if(hostTp != 3) { 
		if(refreshAll || (lastFocus == lcBPSCHED)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("BPSCHED_VERBOSE")) {
				// Removing a trailing blank left by an earlier mixed refresh keeps it from
				// lingering as a selectable choice once the values agree.
				Object obj = lcBPSCHED.getItemAt(lcBPSCHED.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcBPSCHED.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"BPSCHED_VERBOSE"));
	 	 	} else {
				lcBPSCHED.addItem("");
				val = TRISTATE;
			}	
  		 	} catch( NumberFormatException e ) {
				// Covers an unparsable stored value; the default string is parsed as well, so it
				// must itself be numeric.
				val = Integer.parseInt(HPDManager.getDefaultProperty("BPSCHED_VERBOSE"));
		 	}
		 	selectOverrideValue(lcBPSCHED, val);
		}
		if(refreshAll || (lastFocus == lcBPBRM)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("BPBRM_VERBOSE")) {
				Object obj = lcBPBRM.getItemAt(lcBPBRM.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcBPBRM.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"BPBRM_VERBOSE"));
	 	 	} else {
				lcBPBRM.addItem("");
				val = TRISTATE;
			}	
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("BPBRM_VERBOSE"));
		 	}
		 	selectOverrideValue(lcBPBRM, val);
		}
		if(refreshAll || (lastFocus == lcBPTM)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("BPTM_VERBOSE")) {
				Object obj = lcBPTM.getItemAt(lcBPTM.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcBPTM.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"BPTM_VERBOSE"));
	 	 	} else {
				lcBPTM.addItem("");
				val = TRISTATE;
			} 	
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("BPTM_VERBOSE"));
		 	}
		 	selectOverrideValue(lcBPTM, val);
		}
		if(refreshAll || (lastFocus == lcBPDM)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("BPDM_VERBOSE")) {
				Object obj = lcBPDM.getItemAt(lcBPDM.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcBPDM.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"BPDM_VERBOSE"));
	 	 	} else {
				lcBPDM.addItem("");
				val = TRISTATE;
			} 
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("BPDM_VERBOSE"));
		 	}
		 	selectOverrideValue(lcBPDM, val);
		}
		if(refreshAll || (lastFocus == lcPEM_VERBOSE)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("PEM_VERBOSE")) {
				Object obj = lcPEM_VERBOSE.getItemAt(lcPEM_VERBOSE.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcPEM_VERBOSE.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"PEM_VERBOSE"));
	 	 	} else {
				lcPEM_VERBOSE.addItem("");
				val = TRISTATE;
			} 
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("PEM_VERBOSE"));
		 	}
		 	selectIRMLoggingValue(lcPEM_VERBOSE, val);
		}
		if(refreshAll || (lastFocus == lcJM_VERBOSE)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("JM_VERBOSE")) {
				Object obj = lcJM_VERBOSE.getItemAt(lcJM_VERBOSE.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcJM_VERBOSE.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"JM_VERBOSE"));
	 	 	} else {
				lcJM_VERBOSE.addItem("");
				val = TRISTATE;
			} 
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("JM_VERBOSE"));
		 	}
		 	selectIRMLoggingValue(lcJM_VERBOSE, val);
		}
		if(refreshAll || (lastFocus == lcRB_VERBOSE)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("RB_VERBOSE")) {
				Object obj = lcRB_VERBOSE.getItemAt(lcRB_VERBOSE.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcRB_VERBOSE.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"RB_VERBOSE"));
	 	 	} else {
				lcRB_VERBOSE.addItem("");
				val = TRISTATE;
			} 
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("RB_VERBOSE"));
		 	}
		 	selectIRMLoggingValue(lcRB_VERBOSE, val);
		}
		// BPRD, BPJOBD, VAULT and BPDBM are loaded only for host type 1, matching the fields
		// showHideFields reveals.
		if(hostTp == 1) {

		if(refreshAll || (lastFocus == lcBPRD)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("BPRD_VERBOSE")) {
				Object obj = lcBPRD.getItemAt(lcBPRD.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcBPRD.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"BPRD_VERBOSE"));
	 	 	} else {
				lcBPRD.addItem("");
				val = TRISTATE;
			}
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("BPRD_VERBOSE"));
		 	}
		 	selectOverrideValue(lcBPRD, val);
		}
		if(refreshAll || (lastFocus == lcBPJOBD)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("BPJOBD_VERBOSE")) {
				Object obj = lcBPJOBD.getItemAt(lcBPJOBD.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcBPJOBD.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"BPJOBD_VERBOSE"));
	 	 	} else {
				lcBPJOBD.addItem("");
				val = TRISTATE;
			}
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("BPJOBD_VERBOSE"));
		 	}
		 	selectIRMLoggingValue(lcBPJOBD, val);
		}
		if(refreshAll || (lastFocus == lcBPVAULT)) {
			// The vault level stays unloaded while enableLicensedFeatures has the combo disabled.
			if(lcBPVAULT.isEnabled()) {
			int val;
			try {
	 	 	if(pm.isPropertySame("VAULT_VERBOSE")) {
				Object obj = lcBPVAULT.getItemAt(lcBPVAULT.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcBPVAULT.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"VAULT_VERBOSE"));
	 	 	} else {
				lcBPVAULT.addItem("");
				val = TRISTATE;
			}
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("VAULT_VERBOSE"));
		 	}
		 	selectOverrideValue(lcBPVAULT, val);
		    }
		}
		if(refreshAll || (lastFocus == lcBPDBM)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("BPDBM_VERBOSE")) {
				Object obj = lcBPDBM.getItemAt(lcBPDBM.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcBPDBM.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"BPDBM_VERBOSE"));
	 	 	} else {
				lcBPDBM.addItem("");
				val = TRISTATE;
			}
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("BPDBM_VERBOSE"));
		 	}
		 	selectIRMLoggingValue(lcBPDBM , val);
		}
		}
	} else {
		 // Host type 3 loads only Debug_Database besides the global level.
		 if(refreshAll || (lastFocus == lcDATABASE)) {
			int val;
			try {
	 	 	if(pm.isPropertySame("Debug_Database")) {
				Object obj = lcDATABASE.getItemAt(lcDATABASE.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcDATABASE.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"Debug_Database"));
	 	 	} else {
				lcDATABASE.addItem("");
				val = TRISTATE;
			}
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("Debug_Database"));
		 	}
		 	selectOverrideValue(lcDATABASE, val);
		}
	}
		// The global VERBOSE level loads for every host type.
		if(refreshAll || (lastFocus == lcLoggingLevel )) {
		 int val;
		 try {
		 	if(pm.isPropertySame("VERBOSE")) {
				Object obj = lcLoggingLevel.getItemAt(lcLoggingLevel.getItemCount()-1);
				if(((String)obj).trim().equals("")) { lcLoggingLevel.removeItem(obj); }
				val = Integer.parseInt(pm.getProperty(hNameDot+"VERBOSE"));
	 	 	} else {
				lcLoggingLevel.addItem("");
				val = TRISTATE;
			}
  		 	} catch( NumberFormatException e ) {
		 		val = Integer.parseInt(HPDManager.getDefaultProperty("VERBOSE"));
		 	}

		 	selectGlobalValue(val);
		 	}
	}

    /**
     * Writes the widget values under hName's key prefix. A blank selection means the hosts still
     * disagree, so that key is skipped and each host keeps its own value. It uses the same hostTp
     * split as refreshPanel, so keys for fields not loaded for this host type are not written.
     */
    private void savePanelFor(String hName) {
	int hostTp = hpd.getHostType();
       String hNameDot = hName + ".";
       // Robust logging is written only when shown and not in the mixed state, as the result of
       // getYesNo.
       if(tcbEnableRobustLogging.isVisible() &&  !tcbEnableRobustLogging.isTriState()) {
		pm.setProperty(hNameDot+"ENABLE_ROBUST_LOGGING", getYesNo(tcbEnableRobustLogging.isSelected()));
	}

	Object obj;
	if(hostTp != 3) { 
        obj = lcBPSCHED.getSelectedItem();
        if(!( ((String)obj).trim().equals(""))) {
            pm.setProperty(hNameDot+"BPSCHED_VERBOSE", getOverrideValue(lcBPSCHED)+"");
        }
	 obj = lcBPBRM.getSelectedItem();
        if(!( ((String)obj).trim().equals(""))) {
            pm.setProperty(hNameDot+"BPBRM_VERBOSE", getOverrideValue(lcBPBRM)+"");
	 }
	 obj = lcBPTM.getSelectedItem();
        if(!( ((String)obj).trim().equals(""))) {
            pm.setProperty(hNameDot+"BPTM_VERBOSE",  getOverrideValue(lcBPTM)+"");
        }
	 obj = lcBPDM.getSelectedItem();
        if(!( ((String)obj).trim().equals(""))) {
        	pm.setProperty(hNameDot+"BPDM_VERBOSE", getOverrideValue(lcBPDM) + "");
        }
	 if (hostTp == 1) {
		obj = lcBPDBM.getSelectedItem();
	   if(!((String)obj).trim().equals("")) {
	        pm.setProperty(hNameDot+"BPDBM_VERBOSE", getIRMLoggingValue(lcBPDBM) + "");
	  }
	obj = lcBPVAULT.getSelectedItem();
	// The vault level is saved only while the licensed combo is enabled.
	if(!((String)obj).trim().equals("") && lcBPVAULT.isEnabled()) 
		pm.setProperty(hNameDot+"VAULT_VERBOSE", getOverrideValue(lcBPVAULT) + "");
	obj = lcBPRD.getSelectedItem();
	if(!((String)obj).trim().equals(""))
		pm.setProperty(hNameDot+"BPRD_VERBOSE", getOverrideValue(lcBPRD) + "");
	obj = lcBPJOBD.getSelectedItem();
	if(!((String)obj).trim().equals(""))
		pm.setProperty(hNameDot+"BPJOBD_VERBOSE", getIRMLoggingValue(lcBPJOBD) + "");
	}
	obj = lcPEM_VERBOSE.getSelectedItem();
	if(!((String)obj).trim().equals("")) {
		pm.setProperty(hNameDot+"PEM_VERBOSE", getIRMLoggingValue(lcPEM_VERBOSE) + "");
	}
	obj = lcJM_VERBOSE.getSelectedItem();
	if(!((String)obj).trim().equals("")) {
		pm.setProperty(hNameDot+"JM_VERBOSE", getIRMLoggingValue(lcJM_VERBOSE) + "");
	}
	obj = lcRB_VERBOSE.getSelectedItem();
	if(!((String)obj).trim().equals("")) {
		pm.setProperty(hNameDot+"RB_VERBOSE", getIRMLoggingValue(lcRB_VERBOSE) + "");
	}
	} else {
		obj = lcDATABASE.getSelectedItem();
	   if(!((String)obj).trim().equals("")) {
		pm.setProperty(hNameDot+"Debug_Database", getOverrideValue(lcDATABASE) + "");
	  }
 	}

	obj = lcLoggingLevel.getSelectedItem();
        if(!( ((String)obj).trim().equals(""))) {
            pm.setProperty(hNameDot+"VERBOSE", getGlobalValue() + "");
	}
         
    }

    /**
     * Applies savePanelFor to every host name pm enumerates, so one choice is written to each
     * host; the return value is always null.
     */
    String updateChangedProperties() {
        Enumeration e = pm.getHostNamesEnum();
        while(e.hasMoreElements()) {
            savePanelFor((String)e.nextElement());
        }

        return null;
    }


       /**
        * Resets keys for every host with the same host-type split as refreshPanel: VAULT_VERBOSE
        * only while the licensed combo is enabled, and VERBOSE always. BPSCHED_VERBOSE is reset
        * even at releases where its field is hidden.
        */
       protected void resetToDefaults() {
	   	int hostTp = hpd.getHostType();
		if(hostTp != 3) { 
		 pm.resetToDefaultForAllHosts("BPSCHED_VERBOSE");
		 pm.resetToDefaultForAllHosts("BPRD_VERBOSE");
		 pm.resetToDefaultForAllHosts("BPBRM_VERBOSE");
		 pm.resetToDefaultForAllHosts("BPDBM_VERBOSE");
		 pm.resetToDefaultForAllHosts("BPTM_VERBOSE");
		 pm.resetToDefaultForAllHosts("PEM_VERBOSE");
		 pm.resetToDefaultForAllHosts("JM_VERBOSE");
		 pm.resetToDefaultForAllHosts("RB_VERBOSE");
		 pm.resetToDefaultForAllHosts("BPJOBD_VERBOSE");
		 if (lcBPVAULT.isEnabled()) {
			 pm.resetToDefaultForAllHosts("VAULT_VERBOSE");
		 }
		 pm.resetToDefaultForAllHosts("BPDM_VERBOSE");
		} else {
		 pm.resetToDefaultForAllHosts("Debug_Database");
		}

		 pm.resetToDefaultForAllHosts("VERBOSE");
        }

       protected int getNodeID(){

           return 23;

       }

	protected boolean isLicenseNeeded() {
		return true;
	}
	/**
	 * Enables the vault controls only when feature 2 is active: on all hosts for type 1, or on the
	 * server named by the UI argument supplier for type 2; other types leave both disabled.
	 * refreshPanel, savePanelFor and resetToDefaults check lcBPVAULT.isEnabled(), so their
	 * handling of VAULT_VERBOSE depends on this having run.
	 */
	protected void enableLicensedFeatures() {
		boolean flag = false;
		if(hpd.getHostType() == 1) {
			flag = pm.isFeatureActiveForAllHosts(2);
		} else if(hpd.getHostType() == 2) {
			flag = pm.isFeatureActive(2, HPDManager.getUIArgumentSupplier().getServerName());
		}
		clBPVAULT.setEnabled(flag);
		lcBPVAULT.setEnabled(flag);
	}
}
