package vrts.nbu.admin.config;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HyperTextLabel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.Util;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Configuration page object; its action events arrive through actionPerformed, and its page
 * lifecycle (display, refresh, save, reset, licence checks) is driven through the ConfigObject
 * overrides below.
 */
class Logging
    extends vrts.nbu.admin.config.ConfigObject
    implements vrts.common.swing.LocalizedConstants, FocusListener, FrameworkConstants
{

    /**
     * Holds the page component once built; getMyDisplayComponent returns a fresh outer panel and
     * does not assign this field.
     */
    javax.swing.JPanel displayComponent;

    /**
     * Titled group for the PEM, JM and RB combos; showHideFields shows it only for host type 1
     * when every host's minimum release number is at least 600000.
     */
    javax.swing.JPanel  jpIRM;

    CommonLabel clBPRD;
    CommonLabel clBPDBM;
    CommonLabel clBPBRM;
    CommonLabel clBPTM;
    CommonLabel clBPDM;
    CommonLabel clKeepLogs;
    CommonLabel clKeepLogsUpto;
    CommonLabel clRecomended;
    CommonLabel clRecomended_Client;
    CommonLabel clLoggingLevel;
    CommonLabel clSelHost;
    CommonLabel clDATABASE;
    CommonLabel clPEM_VERBOSE;
    CommonLabel clRB_VERBOSE;
    CommonLabel clJM_VERBOSE;
    CommonLabel clBPJOBD;
    CommonLabel clAutoLoggingNoteContent;
    CommonLabel clAutoLoggingNoteContentCriticalProcess;
    CommonLabel clCriticalProcess;

    LightComboBox lcLoggingLevel;
    LightComboBox lcBPBRM;
    LightComboBox lcBPTM;
    LightComboBox lcBPDM;
    LightComboBox lcBPRD;
    LightComboBox lcBPDBM;
    LightComboBox lcDATABASE;
    LightComboBox lcPEM_VERBOSE;
    LightComboBox lcRB_VERBOSE;
    LightComboBox lcJM_VERBOSE;
    LightComboBox lcBPJOBD;

	/**
	 * Shown beside clCriticalProcess only while critical-process logging is not yet on;
	 * refreshPanel adds it to jpAutoLoggingpanel and onEnableCriticalProcess hides it.
	 */
	JVButton btCriticalProcess;
	/**
	 * True once the user confirmed the enable dialog in this session. updateChangedProperties then
	 * writes YES to all hosts, and actionPerformed treats it like a stored YES when the size check
	 * box is cleared. refreshPanel resets it to false whenever it shows the enable button.
	 */
	boolean isbuttonPressed =false;

    TriStateCheckBox tcbKeepLogsSizeGb;
	TriStateCheckBox tcbKeepLogs;
	TriStateCheckBox tcbCriticalProcess;
    TriStateSpinner tsKeepLogsDays;
    TriStateSpinner tsKeepVaultLogsDays;
    TriStateSpinner tsKeepLogsSizeGb;

    CommonLabel clDays1;
    CommonLabel clDays2;
    CommonLabel clDays3;
    CommonLabel clKeepVaultLogs;
	CommonLabel clCriticalNote;
    
    JVRadioButton rdoDays;
    JVRadioButton rdoForever;

    HyperTextLabel criticalProcessLink;

    /**
     * Global level list. Index 0 is no logging, index 1 is the minimum, labels "1" to "4" sit at
     * indexes 2 to 5, and the maximum is index 6. selectGlobalValue and getGlobalValue depend on
     * exactly this order.
     */
    String[] optionsGlobal  = { LB_NoLogging, LB_VERBOSE_MIN, "1", "2", "3", "4", LB_VERBOSE_MAX };
    /**
     * Per-service list. Index 0 defers to the global level, index 1 is no logging, index 2 is the
     * minimum, "1" to "4" are indexes 3 to 6, and the maximum is index 7. selectLegacySvcValue and
     * getLegacySvcValue depend on this order.
     */
    String[] legacySvcOptions = { LB_VERBOSE_GLOBAL, LB_NoLogging, LB_VERBOSE_MIN, "1", "2", "3", "4", LB_VERBOSE_MAX };
    /**
     * Same layout as legacySvcOptions and read through the same index arithmetic, in
     * selectVxulLoggingValue and getVxulLoggingValue.
     */
    String[] vxulOptions      = { LB_VERBOSE_GLOBAL, LB_NoLogging, LB_VERBOSE_MIN, "1", "2", "3", "4", LB_VERBOSE_MAX };
    /**
     * Database list without a no-logging entry. Index 0 is global, index 1 is the minimum, "1" to
     * "4" are indexes 2 to 5, and the maximum is index 6. These indexes are what
     * selectDatabaseLoggingValue and getDatabaseLoggingValue compute.
     */
    String[] databaseOptions  = { LB_VERBOSE_GLOBAL, LB_VERBOSE_MIN, "1", "2", "3", "4", LB_VERBOSE_MAX };

    JPanel jp;
    JPanel jpLogRetention;
    JPanel jpLogDayspanel;
    JPanel jpLogVaultpanel;
    JPanel jpNotepanel;
    JPanel jpPanel;
    JPanel jpAutoLoggingpanel;

    JVLabel mlAutoLoggingNoteContent;

    // This is to identify once the value is TriState
    private static int TRISTATE = 6;	

    /**
     * Returned by getDisplayName as the page title.
     */
    String title = LB_Logging;

    /**
     * Only passes hpd to the superclass; every control is created later in getMyDisplayComponent,
     * so fields stay null until that runs.
     */
    Logging( HPD hpd )
    {
        super( hpd );
    }

    String getDisplayName() { return title; }

    /**
     * Builds a new icon from URL_GF_Logging on every call rather than caching one.
     */
    ImageIcon getImageIcon(){
        ImageIcon ii = new ImageIcon(URL_GF_Logging);
        return ii; }
    /**
     * Creates every control and lays the page out in a GridBagLayout. The global level is on row
     * 0, the per-service override group on row 1, the PEM/JM/RB group on row 2, the
     * critical-process line and note on rows 3 and 4, and log retention on row 5. Host type
     * decides spacing and which retention controls enter the layout; refreshPanel and
     * showHideFields must run afterwards, because nothing is selected or hidden here.
     */
    protected javax.swing.JPanel getMyDisplayComponent()
    {
        int hostType = hpd.getHostType();
        // isItMedia covers every host type other than 1 and 3, and isItClient is type 3; the two
        // flags only change insets, padding and the first-row cell weights.
        boolean isItMedia = (hostType != 3 ) && ( hostType != 1 );
        boolean isItClient = (hostType == 3 );
        clLoggingLevel = new CommonLabel(LB_VerboseLogging_Level);
        clBPBRM = new CommonLabel(LB_BPBRM);
        clBPTM = new CommonLabel(LB_BPTM);
        clBPDM = new CommonLabel(LB_BPDM);
        clBPRD = new CommonLabel(LB_BPRDLL);
        clBPDBM = new CommonLabel(LB_BPDBM);
        clDATABASE = new CommonLabel(LB_DATABASE);
        clPEM_VERBOSE = new CommonLabel(LBc_PEMLogState);
        clRB_VERBOSE = new CommonLabel(LBc_RBLogState);
        clJM_VERBOSE = new CommonLabel(LBc_JMLogState);
        clBPJOBD  = new CommonLabel(LB_BPJOBD);
        // Each combo gets the option array whose index layout its select/get pair expects. Giving
        // a combo a different array would shift every stored value it saves.
        lcLoggingLevel = new LightComboBox( optionsGlobal );
        lcBPBRM = new LightComboBox( legacySvcOptions );
        lcBPTM = new LightComboBox( legacySvcOptions );
        lcBPDM = new LightComboBox( legacySvcOptions );
        lcBPRD = new LightComboBox( legacySvcOptions );
        lcBPDBM = new LightComboBox( legacySvcOptions );
        lcBPJOBD = new LightComboBox( legacySvcOptions );
        lcDATABASE = new LightComboBox( databaseOptions );
        lcPEM_VERBOSE = new LightComboBox( vxulOptions );
        lcRB_VERBOSE  = new LightComboBox( vxulOptions );
        lcJM_VERBOSE  = new LightComboBox( vxulOptions );
        // Ties each label to its combo so the label's mnemonic and accessibility name reach the
        // combo.
        clLoggingLevel.setLabelFor(lcLoggingLevel);
        clBPBRM.setLabelFor(lcBPBRM);
        clBPTM.setLabelFor(lcBPTM);
        clBPDM.setLabelFor(lcBPDM);
        clBPRD.setLabelFor(lcBPRD);
        clBPDBM.setLabelFor(lcBPDBM);
        clDATABASE.setLabelFor(lcDATABASE);
        clPEM_VERBOSE.setLabelFor(lcPEM_VERBOSE);
        clJM_VERBOSE.setLabelFor(lcJM_VERBOSE);
        clRB_VERBOSE.setLabelFor(lcRB_VERBOSE);
        clBPJOBD.setLabelFor(lcBPJOBD);

	    // labelIS spaces the global level row, inset is shared by most grid cells, and panelIS
	    // spaces the titled groups from one another.
	    Insets  labelIS = new Insets(8, 10, 0, 15); 
		Insets  inset =  new Insets(0,10,8,5);
		Insets  panelIS = new Insets(18, 10, 0, 15);
		
		TitledBorder jpBorder = new TitledBorder(LB_Override); 
        jp = new JPanel(new GridBagLayout());
 		jp.setBorder(jpBorder);

		int col = 0;
		int row = 0;
		// For the types flagged by isItMedia or isItClient, clBPBRM gets gridwidth 0
		// (GridBagConstraints.RELATIVE) and its combo a 70-pixel left inset and the spare width.
		// For type 1 the label takes the weight instead and the combo keeps the plain inset.
		if(isItMedia||isItClient)
        {
            GUIHelper.addTo(jp, clBPBRM, col, row, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jp, lcBPBRM, ++col, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, new Insets(0, 70, 8, 5), 0, 0);
        }
		else
        {
			GUIHelper.addTo(jp, clBPBRM, col, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
    		GUIHelper.addTo(jp, lcBPBRM, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        }
        // The grid fills in rows of four cells (label, combo, label, combo); col is reset at the
        // start of each row, and ++col advances it within the row.
        GUIHelper.addTo(jp, clBPJOBD, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jp, lcBPJOBD, ++col,row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
		col = 0;
		row = 1;
        
        GUIHelper.addTo(jp, clBPDM, col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        // Only for isItMedia are the BPDM and BPTM combos pushed right by 70 pixels, matching the
        // BPBRM combo above them.
        if (isItMedia)
        {
            GUIHelper.addTo(jp, lcBPDM, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, new Insets(0, 70, 8, 5), 0, 0);
        }
        else
        {
            GUIHelper.addTo(jp, lcBPDM, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        }                        
		GUIHelper.addTo(jp, clBPDBM, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jp, lcBPDBM, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
 		col = 0;
		row = 2;
    
        GUIHelper.addTo(jp, clBPTM, col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        if (isItMedia)
        {
            GUIHelper.addTo(jp, lcBPTM, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, new Insets(0, 70, 8, 5), 0, 0);
        }                
        else
        {
            GUIHelper.addTo(jp, lcBPTM, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        }    
		GUIHelper.addTo(jp, clBPRD, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jp, lcBPRD, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
    
		col = 0;
		row = 3;
        
        GUIHelper.addTo(jp, clDATABASE, col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        // Weight 1.0 on the database combo lets the last grid row absorb the group's spare width.
        GUIHelper.addTo(jp, lcDATABASE, ++col, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 
    		                GridBagConstraints.NONE, inset, 0, 0);
        // Separate titled group whose rows reuse the same label/combo pattern, each combo with a
        // 70-pixel left inset.
        jpIRM = new JPanel(new GridBagLayout());
        jpIRM.setBorder(new TitledBorder(LB_IRMServices));

	    col = 0;
		row = 0;

        GUIHelper.addTo(jpIRM, clPEM_VERBOSE, col, row, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpIRM, lcPEM_VERBOSE, ++col, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, new Insets(0, 70, 8, 5), 0, 0);
        col = 0;
        row = 1;
        
        GUIHelper.addTo(jpIRM, clJM_VERBOSE, col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpIRM, lcJM_VERBOSE, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, new Insets(0, 70, 8, 5), 0, 0);
        col = 0;
        row = 2;
        
        GUIHelper.addTo(jpIRM, clRB_VERBOSE, col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpIRM, lcRB_VERBOSE, ++col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, new Insets(0, 70, 8, 5), 0, 0);

        //Log retention settings are shown inside the "Log retention" panel.
        jpLogRetention = new JPanel(new GridBagLayout());       
        jpLogRetention.setBorder(new TitledBorder(LB_LogRetention));

        // Inner grid for the keep-logs-days and size-limit controls; its contents depend on host
        // type below.
        jpLogDayspanel = new JPanel(new GridBagLayout());      

        jpPanel 		= new JPanel();
        jpPanel.setLayout(new FlowLayout() );

        // Hosts the critical-process label, and later the enable button that refreshPanel adds.
        jpAutoLoggingpanel 	= new JPanel();
        jpLogVaultpanel		= new JPanel();

        clKeepLogs = new CommonLabel(LB_KeepLogs);
		tcbKeepLogs = new TriStateCheckBox();
		tcbKeepLogs.setTriStateBehavior(false);
        tsKeepLogsDays = new TriStateSpinner(1,1,24855,1);
		clDays1 = new CommonLabel(LB_days);

        clKeepLogs.setLabelFor(tcbKeepLogs);

        clKeepLogsUpto = new CommonLabel(LB_KeepLogsUpto);
        tcbKeepLogsSizeGb = new TriStateCheckBox();
        tcbKeepLogsSizeGb.setTriStateBehavior(false);
        // Size limit spinner with an upper bound of Short.MAX_VALUE; the check box beside it
        // decides whether its value is saved.
        tsKeepLogsSizeGb =  new TriStateSpinner(1,1,Short.MAX_VALUE,1);

        clKeepLogsUpto.setLabelFor(tsKeepLogsSizeGb);

        clDays3 = new CommonLabel(LB_size);	
        clRecomended = new CommonLabel(LB_RecomendedGb);
		clRecomended_Client = new CommonLabel(LB_RecomendedGb_Client);

        // This check box gets a listener below but is not put into any panel here; refreshPanel
        // still sets its selection from the first host.
        tcbCriticalProcess = new TriStateCheckBox(LBc_CritialProcessOnly);
        tcbCriticalProcess.setTriStateBehavior(false);
        // The label created here is replaced further down by a text-less one, and that later label
        // is the one shown and updated by refreshPanel.
        clCriticalProcess = new CommonLabel(LBc_CritialProcessOnly);
        btCriticalProcess = new JVButton(ENABLE_BUTTON_LABEL);


		col = 0;
		row =0;
		// Host type 1 shows the days check box, spinner and unit first, then the size controls
		// offset 100 pixels right, with the recommended-size note under the size part from column
		// 4. Other types get only the size row, with the note on the next row.
		if (hpd.getHostType() == 1) 
		{
			GUIHelper.addTo(jpLogDayspanel, tcbKeepLogs, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0);
       		GUIHelper.addTo(jpLogDayspanel, clKeepLogs, 1, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0);
       		GUIHelper.addTo(jpLogDayspanel, tsKeepLogsDays, 2, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0);
       		GUIHelper.addTo(jpLogDayspanel, clDays1, 3, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 4, 0, 0), 0, 0);

       		GUIHelper.addTo(jpLogDayspanel, tcbKeepLogsSizeGb, 4, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 100, 0, 0), 0, 0);
       		GUIHelper.addTo(jpLogDayspanel, clKeepLogsUpto, 5, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0);
       		GUIHelper.addTo(jpLogDayspanel, tsKeepLogsSizeGb, 6, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0);
       		GUIHelper.addTo(jpLogDayspanel, clDays3, 7, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 4, 0, 5), 0, 0);
			GUIHelper.addTo(jpLogDayspanel, clRecomended, 4, 1, 0, 1, 1, 0, 
			                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 110, 0, 5), 0, 0);	
            GUIHelper.addTo(jpLogRetention, jpLogDayspanel, col, row, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, 
		                        GridBagConstraints.NONE, inset, 0, 0);
		}
		else
		{
            int iRowLog = 0;
			GUIHelper.addTo(jpLogDayspanel, tcbKeepLogsSizeGb, 0, iRowLog, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 5, 8, 0), 0, 0);
       		GUIHelper.addTo(jpLogDayspanel, clKeepLogsUpto, 1, iRowLog, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 5, 8, 0), 0, 0);
       		GUIHelper.addTo(jpLogDayspanel, tsKeepLogsSizeGb, 2, iRowLog, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 5, 8, 0), 0, 0);
       		GUIHelper.addTo(jpLogDayspanel, clDays3, 3, iRowLog, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, 
			                                GridBagConstraints.BOTH, new Insets(0, 4, 8, 0), 0, 0); 	

			//"All hosts selected" scenario is also "All clients selected"
			if( areAllHostsClientOnly() )
            {
				GUIHelper.addTo(jpLogDayspanel, clRecomended_Client, 0, ++iRowLog, 0, 1, 1, 0, 
				                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 20, 8, 0), 0, 0);
            }
			else
            {
				GUIHelper.addTo(jpLogDayspanel, clRecomended, 0, ++iRowLog, 0, 1, 1, 0, 
				                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 20, 8, 0), 0, 0);
            }                    
            GUIHelper.addTo(jpLogRetention, jpLogDayspanel, col, row, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, 
		                        GridBagConstraints.NONE, inset, 0, 0);
		}

        // row moves down for each further retention item (note panel, then vault panel), while col
        // stays 0.
        col = 0;
        row++;

	    // One-row grid holding the auto-logging note; vertical weight 0.5 gives the note some of
	    // the panel's spare height.
	    jpNotepanel     = new JPanel();
        jpNotepanel.setLayout(new GridLayout(1,2)); 
		GUIHelper.addTo(jpLogRetention, jpNotepanel, col, row, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHWEST, 
		                GridBagConstraints.HORIZONTAL, inset, 0);
        
		MultilineLabel autoLoggingNote = new MultilineLabel(AUTO_LOGGING_NOTE);
        autoLoggingNote.setBorder( new EmptyBorder( 0, 5, 0, 5 ) );
		jpNotepanel.add(autoLoggingNote);
        

        col = 0;
        row++;

        clKeepVaultLogs = new CommonLabel(LBc_KeepVaultLogs);

        // Joining both radio buttons in one ButtonGroup keeps at most one of them selected;
        // rdoDays has no text because the spinner and unit label beside it describe it.
        ButtonGroup buttonGroup = new ButtonGroup();
        rdoDays = new JVRadioButton( "", buttonGroup);
        rdoForever = new JVRadioButton( LB_Forever, buttonGroup);
        

        // Vault retention spinner with an upper bound of Integer.MAX_VALUE, enabled and seeded by
        // onKeepVaultLogs and enableLicensedFeatures.
        tsKeepVaultLogsDays = new TriStateSpinner(1,1,Integer.MAX_VALUE, 1);
        clDays2 = new CommonLabel(LB_days);


        clKeepVaultLogs.setLabelFor(rdoDays);

        jpLogVaultpanel.add( clKeepVaultLogs);
        jpLogVaultpanel.add( rdoDays);
        jpLogVaultpanel.add( tsKeepVaultLogsDays);
        jpLogVaultpanel.add( clDays2);
        jpLogVaultpanel.add( rdoForever);
        GUIHelper.addTo(jpLogRetention, jpLogVaultpanel, col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, inset, 0, 0);

		//Add ActionListeners..
		tcbKeepLogs.addActionListener(this);
		// Each of these sources is told apart in actionPerformed by comparing ae.getSource()
		// against the fields.
		tcbKeepLogsSizeGb.addActionListener(this);
		tcbCriticalProcess.addActionListener(this);
        btCriticalProcess.addActionListener(this);

        rdoDays.addActionListener( this );
        rdoForever.addActionListener( this );
		
		// Outer panel returned to the caller; the fields above are put into it by grid position
		// rather than in creation order.
		JPanel jpouter = new JPanel(new GridBagLayout());

		GUIHelper.addTo(jpouter, clLoggingLevel, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, labelIS, 0, 0);
		GUIHelper.addTo(jpouter, lcLoggingLevel, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, labelIS, 0, 0);
		// ipadx of 260, 300 or 25 pixels widens the override group by host type, while the
		// PEM/JM/RB group always gets 260.
		if(isItMedia)
		{
			GUIHelper.addTo(jpouter, jp, 0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, panelIS, 260, 0);
		}
		else if(isItClient)
		{
			GUIHelper.addTo(jpouter, jp, 0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, panelIS, 300, 0);
		}
		else
		{
			GUIHelper.addTo(jpouter, jp, 0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, panelIS, 25, 0);
		}
		GUIHelper.addTo(jpouter, jpIRM, 0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, 
		                GridBagConstraints.NONE, panelIS, 260, 0);
                
		// Replaces the label built earlier with one that has no text. refreshPanel and
		// onEnableCriticalProcess later set its text, and refreshPanel compares lastFocus against
		// this instance.
		clCriticalProcess = new CommonLabel();
        jpAutoLoggingpanel.add(clCriticalProcess);

		// Empty until refreshPanel or onEnableCriticalProcess sets the enable or disable note;
		// placed on its own row under the critical-process line.
		clCriticalNote = new CommonLabel();
		GUIHelper.addTo(jpouter, jpAutoLoggingpanel, 0, 3, 0, 1, 1.0, 0.0, 
		                GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		GUIHelper.addTo(jpouter, clCriticalNote, 0, 4, 0, 1, 0.0, 0.0, 
		                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,15,0,0),0,0);

		// Both branches add the retention panel with the same constraints, so host type does not
		// change its placement.
		if(isItClient||isItMedia)
		{
			GUIHelper.addTo(jpouter, jpLogRetention, 0, 5, 4, 1, 0, 0, 
					                            GridBagConstraints.WEST, 
			                                    GridBagConstraints.BOTH, new Insets(8, 10,0,15), 0, 0);
		}
		else
		{
	     GUIHelper.addTo(jpouter, jpLogRetention, 0, 5, 4, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, 
		                    new Insets(8, 10, 0, 15), 0, 0);
		}
		
    return jpouter; }
                
    /**
     * Maps a stored global level to a combo index. -2 selects index 0, and 0 to 5 select value + 1
     * (0 gives the minimum at index 1, 5 the maximum at index 6). TRISTATE selects the blank item
     * that refreshPanel appended. Anything else is logged at debug level 4 and index 2 is
     * selected.
     */
    private void selectGlobalValue(int value)
    {
        if( value == -2 )
        {
            lcLoggingLevel.setSelectedIndex( 0 );
            return;
        }
        else
        if( value >= 0 && value <= 5 )
        {
            lcLoggingLevel.setSelectedIndex( value + 1 );
            return;
        }
		else
		if(value == TRISTATE)
		{
			// Selects the blank item by value; it is present only because refreshPanel added it
			// before this call.
			lcLoggingLevel.setSelectedItem("");
            return ;
		}
        hpd.debugPrint( 4, "Invalid value for global verbose + value" );
        lcLoggingLevel.setSelectedIndex( 2 );
    }

    /**
     * Inverse of selectGlobalValue: index 0 gives -2, and index n gives n - 1, so the maximum at
     * index 6 gives 5. savePanelFor calls this only when the blank item is not selected.
     */
    private int getGlobalValue()
    {
        int idx = lcLoggingLevel.getSelectedIndex();
        if( idx == 0 )
        {
            return -2;
        }
        return idx - 1;
    }
    
    /**
     * Maps a stored database level to a combo index. 0 gives index 0 (global), -1 gives index 1
     * (minimum), and 1 to 5 give value + 1, so 5 gives index 6 (maximum). TRISTATE selects the
     * blank item, and other values fall back to index 0 after a debug message.
     */
    private void selectDatabaseLoggingValue(LightComboBox lc, int value)
    {
        if( value == 0 )
        {
            lc.setSelectedIndex( 0 );
        }
        else
        if( value == -1 )
        {
            lc.setSelectedIndex( 1 );
        }
        else
        if( value >= 1 && value <= 5 )
        {
            lc.setSelectedIndex( value + 1 );
        }
		else
		if(value == TRISTATE)
		{
			lc.setSelectedItem("");
            return;
		}
		else
        {
        hpd.debugPrint( 4, "Invalid value for verbose override:" + value );
        lc.setSelectedIndex( 0 );
        }
    }

    /**
     * Maps a stored PEM/JM/RB level to an index. 0 gives index 0 (global), -2 gives 1 (no
     * logging), -1 gives 2 (minimum), and 1 to 5 give value + 2, so 1 gives index 3 and 5 gives 7.
     * TRISTATE selects the blank item, and anything else falls back to index 0.
     */
    private void selectVxulLoggingValue(LightComboBox lc, int value)
    {
        if( value == 0 )
        {
            lc.setSelectedIndex( 0 );
            return;
        }
        if( value == -2 )
        {
            lc.setSelectedIndex( 1 );
            return;
        }
        if( value == -1 )
        {
            lc.setSelectedIndex( 2 );
            return;
        }
        if( value >= 1 && value <= 5 )
        {
            lc.setSelectedIndex( value + 2 );
        }
		else
		if(value == TRISTATE)
		{
			lc.setSelectedItem("");
            return;
		}
		else
        {
        hpd.debugPrint( 4, "Invalid value for verbose override:" + value );
        lc.setSelectedIndex( 0 );
        }
    }

    /**
     * Same mapping as selectVxulLoggingValue, applied to the BP* service combos built from
     * legacySvcOptions. For example, a stored 3 selects index 5, which holds the label "3".
     */
    private void selectLegacySvcValue(LightComboBox lc, int value)
    {
        if( value == 0 )
        {
            lc.setSelectedIndex( 0 );
            return;
        }
        if( value == -2 )
        {
            lc.setSelectedIndex( 1 );
            return;
        }
        if( value == -1 )
        {
            lc.setSelectedIndex( 2 );
            return;
        }
        if( value >= 1 && value <= 5 )
        {
            lc.setSelectedIndex( value + 2 );
        }
		else
		if(value == TRISTATE)
		{
			lc.setSelectedItem("");
            return;
		}
		else
        {
        hpd.debugPrint( 4, "Invalid value for verbose override:" + value );
        lc.setSelectedIndex( 0 );
        }
    }

    /**
     * Inverse of selectDatabaseLoggingValue: index 0 gives 0 and index 1 gives -1. Higher indexes
     * give idx - 1, so index 6 gives 5.
     */
    private int getDatabaseLoggingValue(LightComboBox lc)
    {
        int idx = lc.getSelectedIndex();
        if( idx == 0 )
            return 0;
        if( idx == 1 )
           return -1;
        return idx - 1;
    }

    /**
     * Inverse of selectLegacySvcValue: index 0 gives 0, index 1 gives -2, index 2 gives -1, and
     * higher indexes give idx - 2, so index 7 gives 5.
     */
    private int getLegacySvcValue(LightComboBox lc)
    {
        int idx = lc.getSelectedIndex();
        if( idx == 0 )
            return 0;
        if( idx == 1 )
            return -2;
        if( idx == 2 )
            return -1;
        return idx - 2;
    }

    /**
     * Same arithmetic as getLegacySvcValue, because vxulOptions has the same layout as
     * legacySvcOptions.
     */
    private int getVxulLoggingValue(LightComboBox lc)
    {
        int idx = lc.getSelectedIndex();
        if( idx == 0 )
            return 0;
        if( idx == 1 )
            return -2;
        if( idx == 2 )
            return -1;
        return idx - 2;
    }


    /** Show the fields which should be visible for different host types. */ 
    private void showHideFields( int hostType )
    {
        // bShowForSrvs is false only for type 3, and bShowForMasSrv is true only for type 1. The
        // PEM/JM/RB group additionally needs every host's minimum release number to be at least
        // 600000.
        boolean bShowForSrvs = hostType != 3;
        boolean bShowForMasSrv = hostType == 1;
        boolean bShowFor60 = pm.getMinReleaseNumberOfAllHosts() >= 600000 ;
        boolean flag = bShowForMasSrv & bShowFor60;
        
        clBPRD.setVisible( bShowForMasSrv );
        clBPBRM.setVisible( bShowForSrvs );
        clBPDBM.setVisible( bShowForMasSrv );
        clBPTM.setVisible( bShowForSrvs );
        clBPDM.setVisible( bShowForSrvs );
        clBPJOBD.setVisible( bShowForMasSrv );
		
        lcBPRD.setVisible( bShowForMasSrv );
        lcBPBRM.setVisible( bShowForSrvs );
        lcBPDBM.setVisible( bShowForMasSrv );
        lcBPTM.setVisible( bShowForSrvs );
        lcBPDM.setVisible( bShowForSrvs );
        lcBPJOBD.setVisible( bShowForMasSrv );
        
        jpIRM.setVisible( flag );
        clPEM_VERBOSE.setVisible( flag );
        clJM_VERBOSE.setVisible( flag );
        clRB_VERBOSE.setVisible( flag );
        lcPEM_VERBOSE.setVisible( flag );
        lcJM_VERBOSE.setVisible( flag );
        lcRB_VERBOSE.setVisible( flag );
        
		// The database combo is the only override shown for type 3, and it is hidden for every
		// other type.
		clDATABASE.setVisible( !bShowForSrvs );
        lcDATABASE.setVisible( !bShowForSrvs );
        // The days, vault and note controls are type 1 only, while the size check box and its unit
        // stay visible for every type.
        tcbKeepLogs.setVisible( bShowForMasSrv );
		tcbKeepLogsSizeGb.setVisible( true );
		tcbCriticalProcess.setVisible(true);
        tsKeepLogsDays.setVisible( bShowForMasSrv );
        tsKeepVaultLogsDays.setVisible( bShowForMasSrv );        
		clDays1.setVisible( bShowForMasSrv );
		clDays3.setVisible( true );
        clDays2.setVisible( bShowForMasSrv );
        jpNotepanel.setVisible( bShowForMasSrv );
        clKeepVaultLogs.setVisible( bShowForMasSrv );
        rdoDays.setVisible(bShowForMasSrv);
        rdoForever.setVisible(bShowForMasSrv);



    }
    /**
     * Reloads controls from pm. With refreshAll false, only the control held in lastFocus is
     * reloaded. Each combo block follows the same pattern: if the property is the same on all
     * hosts, it drops a trailing blank item and selects the first host's value. Otherwise it
     * appends a blank item and uses TRISTATE. A NumberFormatException switches to the default
     * value. The retention part then runs the on* helpers in refresh mode, so enabled states
     * follow the loaded values without replacing them.
     */
    protected void refreshPanel( boolean refreshAll )
    {
        // Values are read under the first host's name prefix, which is representative only when
        // isPropertySame has reported that all hosts agree.
        String hNameDot =  pm.getFirstHostName() + "." ;
        int hostTp = hpd.getHostType();
        // Visibility is set first so that the jpLogRetention.isVisible() check further down sees
        // the state for the current host type.
        showHideFields( hostTp );
        // The BP* services and the PEM/JM/RB combos are loaded for every type except 3. Type 3
        // instead loads only the database combo in the else branch below.
        if (hostTp !=  3)
        {
        if( refreshAll || lastFocus == lcBPBRM )
        {
			String obj;
            int val; 
            try
            {
                if (pm.isPropertySame( "BPBRM_VERBOSE" ))
                {				
					// A blank item left at the end of the list by an earlier mixed-value refresh
					// is removed before a real value is selected.
					obj = (String)lcBPBRM.getItemAt(lcBPBRM.getItemCount()-1);
					if(obj.trim().equals(""))
					lcBPBRM.removeItem(obj);
                val = Integer.parseInt( pm.getProperty( hNameDot + "BPBRM_VERBOSE" ) );          
                }		
				else
				{
					// A blank item is added so that TRISTATE has an entry to select. savePanelFor
					// then leaves this property untouched on every host while the blank stays
					// selected.
					lcBPBRM.addItem( "" );
					val = TRISTATE;
				}
				
            }
            catch( NumberFormatException e )
            {
                // A stored value that is not a number falls back to the default property, which is
                // parsed the same way.
                val = Integer.parseInt( HPDManager.getDefaultProperty( "BPBRM_VERBOSE" ) );
            }
            selectLegacySvcValue( lcBPBRM, val );
        }
        if( refreshAll || lastFocus == lcBPTM )
        {
			String obj;
            int val;
            try
            {
                if (pm.isPropertySame( "BPTM_VERBOSE" ))
                {
					obj = (String)lcBPTM.getItemAt(lcBPTM.getItemCount()-1);
					if(obj.trim().equals(""))
					lcBPTM.removeItem(obj);
                val = Integer.parseInt( pm.getProperty( hNameDot + "BPTM_VERBOSE" ) );
                }
				else
				{
					lcBPTM.addItem( "" );
					val = TRISTATE;
				}				
            }
            catch( NumberFormatException e )
            {
                val = Integer.parseInt( HPDManager.getDefaultProperty( "BPTM_VERBOSE" ) );
            }
            selectLegacySvcValue( lcBPTM, val );
        }
        if( refreshAll || lastFocus == lcBPDM )
        {
			String obj;
            int val;
            try
            {
                if (pm.isPropertySame( "BPDM_VERBOSE" ))
                {
					obj = (String)lcBPDM.getItemAt(lcBPDM.getItemCount()-1);
					if(obj.trim().equals(""))
					lcBPDM.removeItem(obj);
                val = Integer.parseInt( pm.getProperty( hNameDot + "BPDM_VERBOSE" ) );
                }
				else
				{
					lcBPDM.addItem( "" );
					val = TRISTATE;

				}
            }
            catch( NumberFormatException e )
            {
                val = Integer.parseInt( HPDManager.getDefaultProperty( "BPDM_VERBOSE" ) );
            }
            selectLegacySvcValue( lcBPDM, val );
        }
        
        // PEM, JM and RB go through selectVxulLoggingValue. Their mapping matches the legacy one,
        // but they are kept as a separate pair.
        if( refreshAll || lastFocus == lcPEM_VERBOSE )
        {
			String obj;
            int val;
            try
            {
                if (pm.isPropertySame( "PEM_VERBOSE" ))
                {
					obj = (String)lcPEM_VERBOSE.getItemAt(lcPEM_VERBOSE.getItemCount()-1);
					if(obj.trim().equals(""))
					lcPEM_VERBOSE.removeItem(obj);
                val = Integer.parseInt( pm.getProperty( hNameDot + "PEM_VERBOSE" ) );
                }
				else
				{
					lcPEM_VERBOSE.addItem( "" );
					val = TRISTATE;
				}
            }
            catch( NumberFormatException e )
            {
                val = Integer.parseInt( HPDManager.getDefaultProperty( "PEM_VERBOSE" ) );
            }
            selectVxulLoggingValue( lcPEM_VERBOSE, val );
        }
        if( refreshAll || lastFocus == lcJM_VERBOSE )
        {
			String obj;
            int val;
            try
            {
                if (pm.isPropertySame( "JM_VERBOSE" ))
                {
				obj = (String)lcJM_VERBOSE.getItemAt(lcJM_VERBOSE.getItemCount()-1);
				if(obj.trim().equals(""))
				lcJM_VERBOSE.removeItem(obj);
                val = Integer.parseInt( pm.getProperty( hNameDot + "JM_VERBOSE" ) );
                }
				else
				{
					lcJM_VERBOSE.addItem( "" );
					val = TRISTATE;
				}
            }
            catch( NumberFormatException e )
            {
                val = Integer.parseInt( HPDManager.getDefaultProperty( "JM_VERBOSE" ) );
            }
            selectVxulLoggingValue( lcJM_VERBOSE, val );
        }
        if( refreshAll || lastFocus == lcRB_VERBOSE )
        {
			String obj;
            int val;
            try
            {
                if (pm.isPropertySame( "RB_VERBOSE" ))
                {
				obj = (String)lcRB_VERBOSE.getItemAt(lcRB_VERBOSE.getItemCount()-1);
				if(obj.trim().equals(""))
				lcRB_VERBOSE.removeItem(obj);
                val = Integer.parseInt( pm.getProperty( hNameDot + "RB_VERBOSE" ) );
                }
				else
				{ 
					lcRB_VERBOSE.addItem( "" );
					val = TRISTATE;
				}
            }
            catch( NumberFormatException e )
            {
                val = Integer.parseInt( HPDManager.getDefaultProperty( "RB_VERBOSE" ) );
            }
            selectVxulLoggingValue( lcRB_VERBOSE, val );
        }

        // BPRD, BPJOBD and BPDBM are loaded only for type 1, the same type for which
        // showHideFields shows them.
        if (hostTp == 1)
        {
                    if( refreshAll || lastFocus == lcBPRD )
                    {
						String obj;
                        int val;
                        try
                        {
                            if (pm.isPropertySame( "BPRD_VERBOSE" ))
                            {
							obj = (String)lcBPRD.getItemAt(lcBPRD.getItemCount()-1);
							if(obj.trim().equals(""))
							lcBPRD.removeItem(obj);
                            val = Integer.parseInt( pm.getProperty( hNameDot + "BPRD_VERBOSE" ) );
                            }
							else
							{
								lcBPRD.addItem("");
								val = TRISTATE;
							}

                        }
                        catch( NumberFormatException e )
                        {
                            val = Integer.parseInt( HPDManager.getDefaultProperty( "BPRD_VERBOSE" ) );
                        }
                        selectLegacySvcValue( lcBPRD, val );
                    }
                    if( refreshAll || lastFocus == lcBPJOBD )
                    {
						String obj;
                        int val;
                        try
                        {
                            if (pm.isPropertySame( "BPJOBD_VERBOSE" ))
                            {
							obj = (String)lcBPJOBD.getItemAt(lcBPJOBD.getItemCount()-1);
							if(obj.trim().equals(""))
							lcBPJOBD.removeItem(obj);
                            val = Integer.parseInt( pm.getProperty( hNameDot + "BPJOBD_VERBOSE" ) );
                            }
							else
							{
								lcBPJOBD.addItem("");
								val = TRISTATE;
							}
                        }
                        catch( NumberFormatException e )
                        {
                            val = Integer.parseInt( HPDManager.getDefaultProperty( "BPJOBD_VERBOSE" ) );
                        }
                        selectLegacySvcValue( lcBPJOBD, val );
                    }
                    if( refreshAll || lastFocus == lcBPDBM )
                    {
						String obj;
                        int val;
                        try
                        {
                            if (pm.isPropertySame( "BPDBM_VERBOSE" ))
                            {
							obj = (String)lcBPDBM.getItemAt(lcBPDBM.getItemCount()-1);
							if(obj.trim().equals(""))
							lcBPDBM.removeItem(obj);
                            val = Integer.parseInt( pm.getProperty( hNameDot + "BPDBM_VERBOSE" ) );
                            }
							else
							{
								lcBPDBM.addItem("");
								val = TRISTATE;
							}
                        }
                        catch( NumberFormatException e )
                        {
                            val = Integer.parseInt( HPDManager.getDefaultProperty( "BPDBM_VERBOSE" ) );
                        }
                        selectLegacySvcValue( lcBPDBM, val );
                    }
        }}
        else
        {
            if( refreshAll || lastFocus == lcDATABASE )
            {
				String obj;
                int val;
                try
                {
                    if (pm.isPropertySame( "Debug_Database" ))
                    {
					obj = (String)lcDATABASE.getItemAt(lcDATABASE.getItemCount()-1);
					if(obj.trim().equals(""))
					lcDATABASE.removeItem(obj);
                    val = Integer.parseInt( pm.getProperty( hNameDot + "Debug_Database" ) );
                    }
					else
					{
						lcDATABASE.addItem("");
						val=TRISTATE;
					}
                }
                catch( NumberFormatException e )
                {
                    val = Integer.parseInt( HPDManager.getDefaultProperty( "Debug_Database" ) );
                }
                selectDatabaseLoggingValue( lcDATABASE, val );
            }

        } //hostTp
        
        // The global level is loaded for every host type, after the per-service overrides.
        if( refreshAll || lastFocus == lcLoggingLevel )
        {
            int val;
			String obj;
            try
            {
                if (pm.isPropertySame( "VERBOSE" ))
				{
					obj = (String)lcLoggingLevel.getItemAt(lcLoggingLevel.getItemCount()-1);
					if(obj.trim().equals(""))
					lcLoggingLevel.removeItem(obj);
                    val = Integer.parseInt( pm.getProperty( hNameDot + "VERBOSE" ) );
				}
				else
				{
					lcLoggingLevel.addItem("");
					val = TRISTATE;
				}
            }
            catch( NumberFormatException e )
            {
                val = Integer.parseInt( HPDManager.getDefaultProperty( "VERBOSE" ) );
            }
            selectGlobalValue( val );
        }


        // Retention values are loaded only when the panel is visible, and updateChangedProperties
        // saves them under the same condition.
        if( jpLogRetention.isVisible() )
        {
            int intVal = 0;
            String stringValue = null;
			
			
			// A stored 0 means keeping logs by days is off, so the box is cleared. Any other value
			// ticks it and fills the spinner. When hosts disagree, neither control is changed.
			if( refreshAll || lastFocus == tsKeepLogsDays )
			{
				try{
                    if(pm.isPropertySame("CLI_GA_RET_LOGS_DURATION")){
                        intVal = Integer.parseInt( pm.getProperty( hNameDot + "CLI_GA_RET_LOGS_DURATION" ) );
                        if(intVal == 0)
						{
							tcbKeepLogs.setSelected( false );
						}
						else
						{
							tcbKeepLogs.setSelected( true );
							tsKeepLogsDays.setCurrentValue( intVal );
						}
						}
				}
				catch( NumberFormatException ne )
				{
						
						tsKeepLogsDays.setCurrentValue( Integer.parseInt( HPDManager.getDefaultProperty(  "CLI_GA_RET_LOGS_DURATION" ) ) );
				}
			}
			
			// Same 0-means-off rule for the size limit, except that disagreeing hosts put the
			// check box into tri-state state 1. updateChangedProperties then skips this property.
			if( refreshAll || lastFocus == tsKeepLogsSizeGb )
			{
				try{
                    if(pm.isPropertySame("KEEP_LOGS_SIZE_GB")){
                        intVal = Integer.parseInt( pm.getProperty( hNameDot + "KEEP_LOGS_SIZE_GB" ) );
                        if(intVal == 0)
						{
							tcbKeepLogsSizeGb.setSelected( false );
						}
						else
						{
							tcbKeepLogsSizeGb.setSelected( true );
							tsKeepLogsSizeGb.setCurrentValue( intVal );
						}
						}
                    else 
                    {
                        tcbKeepLogsSizeGb.setTriStateBehavior( true);
                        tcbKeepLogsSizeGb.setState( 1 );
                        intVal=TRISTATE;

                    }
				}
				catch( NumberFormatException ne )
				{
						tsKeepLogsSizeGb.setCurrentValue( Integer.parseInt( HPDManager.getDefaultProperty( "KEEP_LOGS_SIZE_GB" ) ) );
				}
			}
            // Compares against the text-less label created at the end of getMyDisplayComponent,
            // not the one made with the check box.
            if( refreshAll || ( lastFocus == clCriticalProcess )) 
			{
				try{
                    // A stored NO, or values that differ across hosts, shows the enable button and
                    // note and clears isbuttonPressed. Any other agreed value shows the enabled
                    // label and the disable note.
                    if(pm.isPropertySame("ENABLE_CRITICAL_PROCESS_LOGGING")){
                    stringValue = pm.getProperty( pm.getFirstHostName() + "." + "ENABLE_CRITICAL_PROCESS_LOGGING" );
					if ("NO".equalsIgnoreCase(stringValue) )
					{
                        clCriticalProcess.setText(LBc_CritialProcessOnly);
						clCriticalNote.setText(CRITICAL_PROCESS_NOTE_ENABLE);
						jpAutoLoggingpanel.add(btCriticalProcess);
						btCriticalProcess.setVisible(true);
						isbuttonPressed =false;
					}
					else
					{
						clCriticalNote.setText(CRITICAL_PROCESS_NOTE_DISABLE);
						clCriticalProcess.setText(LBc_CritialProcessOnlyEnabled);
					}								
					}
                    else
                    {
				
				    clCriticalProcess.setText(LBc_CritialProcessOnly);
                    clCriticalNote.setText(CRITICAL_PROCESS_NOTE_ENABLE);
				    jpAutoLoggingpanel.add(btCriticalProcess);
				    btCriticalProcess.setVisible(true);
				    isbuttonPressed =false;
                    
                    
                    }
				}
				catch( NumberFormatException ne )
				{
					    clCriticalProcess.setText(LBc_CritialProcessOnly);
                        clCriticalNote.setText(CRITICAL_PROCESS_NOTE_ENABLE);
						jpAutoLoggingpanel.add(btCriticalProcess);
				}
			}	
			// Sets the unplaced check box from the first host's value: NO clears it, and any other
			// value ticks it.
			if( refreshAll || lastFocus == tcbCriticalProcess )
			{
				try 
				{ 
					stringValue = pm.getProperty( hNameDot + "ENABLE_CRITICAL_PROCESS_LOGGING" );
					if (stringValue.equalsIgnoreCase("NO") )
					{
						tcbCriticalProcess.setSelected( false );
					}
					else
					{
						tcbCriticalProcess.setSelected( true );
					}
				}
				catch( NumberFormatException ne )
				{
					tcbCriticalProcess.setSelected( false );
				}
			}

            // Vault retention loads only when feature 2 is active on all hosts. A stored 0 selects
            // Forever, and other values select rdoDays and fill the spinner.
            boolean bVaultLicenseAvailable = pm.isFeatureActiveForAllHosts( 2 ); 
            if (bVaultLicenseAvailable && (refreshAll || lastFocus == tsKeepVaultLogsDays))
            {
                try{	
                    if(pm.isPropertySame("KEEP_VAULT_SESSIONS_DAYS"))
                    {
                    intVal = Integer.parseInt( pm.getProperty( hNameDot + "KEEP_VAULT_SESSIONS_DAYS" ));
                    if (intVal == 0) //Forever
                    {
                        rdoForever.setSelected(true);
                    }
                    else
                    {
                        rdoDays.setSelected(true);
						tsKeepVaultLogsDays.setCurrentValue( intVal );
                    }
                    }
                }
                catch( NumberFormatException ne )
                {
						tsKeepVaultLogsDays.setCurrentValue( Integer.parseInt( HPDManager.getDefaultProperty(  "KEEP_VAULT_SESSIONS_DAYS" ) ) );
                }
            }            
            // Passing true keeps the helpers from seeding defaults, so only enabled and tri-state
            // flags change. For the vault spinner, refre=false has the same effect.
            onKeepLogs(true);
            onKeepLogsSize(true);
            onKeepVaultLogs(rdoDays.isSelected(), false);
        }
    }

    /**
     * Runs the superclass handling first, then dispatches on the event source. The sources are the
     * days check box, the enable button, the size check box and the two vault radio buttons.
     */
    public void actionPerformed( ActionEvent ae )
    {
	super.actionPerformed( ae );
        Object src = ae.getSource();

	if( src == tcbKeepLogs ) 
	{
		onKeepLogs(false);
	}
	
	if( src == btCriticalProcess ) 
	{
		onEnableCriticalProcess();
	}
	
	// Criticality is read from the first host's stored value and combined with isbuttonPressed.
	// Clearing the size limit while either says YES asks for confirmation, and answering no
	// re-ticks the box.
	if(src == tcbKeepLogsSizeGb) 
    {
		String criticalValue = pm.getProperty( pm.getFirstHostName() + "." + "ENABLE_CRITICAL_PROCESS_LOGGING" );
		if (( !tcbKeepLogsSizeGb.isSelected() ) && ("YES".equalsIgnoreCase(criticalValue)||isbuttonPressed))
        {
			boolean boolValue = AttentionDialog.showYesNoDialog( Util.getFrame( hpd ), KEEP_LOGS_SIZE_POPUP_NOTE , 
		                     CRITICAL_POPUP_TITLE_NOTE, 1, 1);
            if(!boolValue)
            {
                tcbKeepLogsSizeGb.setSelected( true);
            }
		}
		// Runs after any re-tick, so a confirmed clear disables the spinner and a refused one
		// keeps it enabled.
		onKeepLogsSize(false);		
	}

    if( src == rdoDays ) 
	{
		onKeepVaultLogs (true, true);
	}
	
	// Forever disables the vault spinner and puts it in tri-state; refre=true has no effect on
	// that branch.
	if( src == rdoForever) 
	{
		onKeepVaultLogs(false, true);
	}

    }
	
	/**
	 * Asks for confirmation with a client-only or a general note. A yes hides the button, switches
	 * the label and note to the enabled texts, and sets isbuttonPressed, which makes the next save
	 * write YES to all hosts. If the size limit was off, it is turned on with 5 when
	 * areAllHostsClientOnly is true and 25 otherwise.
	 */
	private void onEnableCriticalProcess() 
	{
        boolean boolValue = false;
        if( areAllHostsClientOnly() )
        {
			boolValue = AttentionDialog.showYesNoDialog( Util.getFrame( hpd ), CRITICAL_POPUP_NOTE_CLIENT, 
		                     CRITICAL_POPUP_TITLE_NOTE, 1, 0);
        }
		else
        {
			boolValue = AttentionDialog.showYesNoDialog( Util.getFrame( hpd ), CRITICAL_POPUP_NOTE, 
		                     CRITICAL_POPUP_TITLE_NOTE, 1, 0);
        }
		
		if(boolValue)
		{
			btCriticalProcess.setVisible(false);
			clCriticalProcess.setText(LBc_CritialProcessOnlyEnabled);				
			isbuttonPressed = true;
			clCriticalNote.setText(CRITICAL_PROCESS_NOTE_DISABLE);
			// The limit is only turned on here, never replaced: a size check box that is already
			// ticked keeps its current spinner value.
			if(!tcbKeepLogsSizeGb.isSelected())
			{                            
				tcbKeepLogsSizeGb.setSelected(true);
				tsKeepLogsSizeGb.setEnabled(true);
				tsKeepLogsSizeGb.setTriStateBehaviour( false );
				if( areAllHostsClientOnly() )
				{
					tsKeepLogsSizeGb.setCurrentValue(Integer.parseInt("5"));
				}					
                 else
				{
					tsKeepLogsSizeGb.setCurrentValue(Integer.parseInt("25"));
				}
				clDays3.setEnabled(true);
			}
		}
	
	}
    // Function is used to enable/disable the keep vault logs days. 
    // Nothing changes unless the Vault license is active on all hosts.
    private void onKeepVaultLogs(boolean bEnable, boolean refre)
    {        
        boolean bVaultLicenseAvailable = pm.isFeatureActiveForAllHosts( 2 );
        if( bVaultLicenseAvailable)
        {
            if( bEnable )
            {
                // Enabling clears tri-state. With refre true (a radio click), the spinner is reset
                // to the default KEEP_VAULT_SESSIONS_DAYS; on refresh it keeps the loaded value.
                tsKeepVaultLogsDays.setTriStateBehaviour( !bEnable);
				if(refre)
				{
                int Value  = Integer.parseInt( HPDManager.getDefaultProperty(  "KEEP_VAULT_SESSIONS_DAYS" ) );
				tsKeepVaultLogsDays.setCurrentValue( Value );
				}
                tsKeepVaultLogsDays.setEnabled( bEnable );
                clDays2.setEnabled( bEnable);
            }
            else
            {
                tsKeepVaultLogsDays.setTriStateBehaviour( !bEnable);
                tsKeepVaultLogsDays.setEnabled( bEnable);
                clDays2.setEnabled( bEnable);                
            }
        }
        
    }
  
   /**
    * Matches the days spinner to its check box. When the box is ticked by the user and the spinner
    * is still tri-state, the default CLI_GA_RET_LOGS_DURATION is loaded. A refresh never loads it,
    * so a value read by refreshPanel is kept.
    */
   private void onKeepLogs(boolean bRefresh)
    {        
        if( tcbKeepLogs.isSelected() )
			{
				if( !bRefresh && tsKeepLogsDays.isTriState() )
				{
					tsKeepLogsDays.setTriStateBehaviour( false );
                    int Value = Integer.parseInt( HPDManager.getDefaultProperty(  "CLI_GA_RET_LOGS_DURATION" ) );
					tsKeepLogsDays.setCurrentValue( Value );
				}
				tsKeepLogsDays.setEnabled( true );
				clDays1.setEnabled( true );

			}
			else
			{
				// Unticking puts the spinner in tri-state and disables it; updateChangedProperties
				// then writes 0 instead of reading the spinner.
				tsKeepLogsDays.setTriStateBehaviour( true );
				tsKeepLogsDays.setEnabled( false );
				clDays1.setEnabled( false );

			}
        
    }   
    /**
     * Same pattern as onKeepLogs for the size limit, except that the seed is fixed: 5 when every
     * selected host is client-only, 25 otherwise. This matches onEnableCriticalProcess.
     */
    private void onKeepLogsSize(boolean bRefresh)
	{		      
        if( tcbKeepLogsSizeGb.isSelected() )
			{
				if( !bRefresh && tsKeepLogsSizeGb.isTriState())
				{
					tsKeepLogsSizeGb.setTriStateBehaviour( false );
					if( areAllHostsClientOnly() )
					{
						tsKeepLogsSizeGb.setCurrentValue(Integer.parseInt("5"));
					}
					else
					{
						tsKeepLogsSizeGb.setCurrentValue(Integer.parseInt("25"));
					}
				}
				tsKeepLogsSizeGb.setEnabled( true );
				clDays3.setEnabled( true );

			}
			else
			{
				tsKeepLogsSizeGb.setTriStateBehaviour( true );
				tsKeepLogsSizeGb.setEnabled( false );
				clDays3.setEnabled( false );

			}       
    } 
    /**
     * Writes the combo values for one host. A combo whose selected item trims to empty still shows
     * the mixed-value blank, so its property is skipped and each host keeps its own value. The
     * same type rules as refreshPanel decide which combos are written.
     */
    private void  savePanelFor( String hName )
    {
        int hostTp = hpd.getHostType();
        String hNameDot = hName + "." ;
        int val;
		String obj;
		
        // Type 3 writes only Debug_Database through the database mapping. Other types write BPBRM,
        // BPTM and BPDM, plus BPDBM, BPRD and BPJOBD for type 1.
        if (hostTp !=  3)

        {
            obj = (String)lcBPBRM.getSelectedItem();
			if(!obj.trim().equals(""))
			{
			val = getLegacySvcValue( lcBPBRM );
            pm.setProperty( hNameDot + "BPBRM_VERBOSE", val+"" );
			}
			
			obj = (String)lcBPTM.getSelectedItem();
			if(!obj.trim().equals(""))
			{
			val = getLegacySvcValue( lcBPTM );
            pm.setProperty( hNameDot + "BPTM_VERBOSE", val+"" );
			}

			obj = (String)lcBPDM.getSelectedItem();
			if(!obj.trim().equals(""))
			{
			val = getLegacySvcValue( lcBPDM );
            pm.setProperty( hNameDot + "BPDM_VERBOSE", val+"" );
			}
 
            if( hostTp == 1 )
            {
		obj = (String)lcBPDBM.getSelectedItem();
		if(!obj.trim().equals(""))
		{
		val = getLegacySvcValue( lcBPDBM );
                pm.setProperty( hNameDot + "BPDBM_VERBOSE", val+"" );
		}
		obj = (String)lcBPRD.getSelectedItem();
		if(!obj.trim().equals(""))
		{
		val = getLegacySvcValue( lcBPRD );
                pm.setProperty( hNameDot + "BPRD_VERBOSE", val+"" );
		}

		obj = (String)lcBPJOBD.getSelectedItem();
		if(!obj.trim().equals(""))
		{
		val = getLegacySvcValue( lcBPJOBD );
                pm.setProperty( hNameDot + "BPJOBD_VERBOSE", val+"" );
		}
            }
        }
        else
        {
            obj = (String)lcDATABASE.getSelectedItem();
			if(!obj.trim().equals(""))
			{
			val = getDatabaseLoggingValue( lcDATABASE );
            pm.setProperty( hNameDot + "Debug_Database", val+"" );
			}
        }

        // PEM, JM, RB and the global level are written for every host type, even where
        // showHideFields hid them; the value written is whatever the hidden combo holds.
        obj = (String)lcPEM_VERBOSE.getSelectedItem();
		if(!obj.trim().equals(""))
		{
		val = getVxulLoggingValue( lcPEM_VERBOSE );
        pm.setProperty( hNameDot + "PEM_VERBOSE", val+"" );
		}

		obj = (String)lcJM_VERBOSE.getSelectedItem();
		if(!obj.trim().equals(""))
		{
		val = getVxulLoggingValue( lcJM_VERBOSE );
        pm.setProperty( hNameDot + "JM_VERBOSE", val+"" );
		}

		obj = (String)lcRB_VERBOSE.getSelectedItem();
		if(!obj.trim().equals(""))
		{
		val = getVxulLoggingValue( lcRB_VERBOSE );
        pm.setProperty( hNameDot + "RB_VERBOSE", val+"" );
		}

		obj = (String)lcLoggingLevel.getSelectedItem();
		if(!obj.trim().equals(""))
		{
		val =  getGlobalValue(); 
        pm.setProperty( hNameDot + "VERBOSE", val+"" );
		}
    }
    /**
     * Saves the page. savePanelFor runs once per host name from pm. If the retention panel is
     * visible, retention settings are then written with setPropertyForAllHosts, so each host
     * receives the same value. Returns null in every path.
     */
    String updateChangedProperties()
    {
        for( Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements(); )
        {
            savePanelFor( (String)e.nextElement() );
        }
        if( jpLogRetention.isVisible() )
        {
            int intVal = 0;
            String stringValue = null;
            // A ticked box with a blank spinner leaves intVal at 0, the same value written for an
            // unticked box.
            if( tcbKeepLogs.isSelected() )
            {
                if( !tsKeepLogsDays.isBlank() )
				{
					intVal = tsKeepLogsDays.getCurrentValue();
				}
            }
            else
            {
                intVal = 0;
            }

			// The days value is written when the box is ticked or when hosts already agree. An
			// unticked box over disagreeing hosts (say 3 and 7 days) writes nothing and keeps both
			// values.
			if( tcbKeepLogs.isSelected() || pm.isPropertySame( "CLI_GA_RET_LOGS_DURATION" ) )
			{
				pm.setPropertyForAllHosts( "CLI_GA_RET_LOGS_DURATION", intVal+"" );
			}

			// State 1 is the mixed state set by refreshPanel. Only a settled box writes the size,
			// and an unticked one writes 0.
			if(tcbKeepLogsSizeGb.getState() != 1)
			{
				intVal =0 ;
				if( tcbKeepLogsSizeGb.isSelected() )
				{
					if( !tsKeepLogsSizeGb.isBlank() )
					{
						intVal = tsKeepLogsSizeGb.getCurrentValue();
					}
				}

				pm.setPropertyForAllHosts( "KEEP_LOGS_SIZE_GB", intVal+"" );
			}
			
			if (isbuttonPressed)
			{
				stringValue = "YES" ;
			}
			else
			{
				stringValue = "NO" ;
			}
			// Only YES is ever written here, and only after the user confirmed the enable dialog;
			// nothing on this page writes NO.
			if(isbuttonPressed)
			{
                pm.setPropertyForAllHosts( "ENABLE_CRITICAL_PROCESS_LOGGING", "YES" );
			}
            // Vault retention is saved only with feature 2 active on all hosts. Forever writes 0,
            // and nothing is written while neither radio button is selected.
            boolean bVaultLicenseAvailable = pm.isFeatureActiveForAllHosts( 2 );
            if( bVaultLicenseAvailable )
            {
                if( rdoDays.isSelected() )
                {
                    if( !tsKeepVaultLogsDays.isBlank() )
					{
						intVal = tsKeepVaultLogsDays.getCurrentValue();
					}
                }
                else
                {
                    intVal = 0;
                }
                if( rdoDays.isSelected() || rdoForever.isSelected() )
                {
                    pm.setPropertyForAllHosts( "KEEP_VAULT_SESSIONS_DAYS", intVal+"" );
                }
            }
            
			
        }
        return null;
    }
	
    /**
     * Resets page properties to their defaults on all hosts. The scan stops at the first host
     * whose critical-process value is YES. In that case the user must confirm with OK, and
     * KEEP_LOGS_SIZE_GB is left as it is; Cancel skips the whole reset.
     * ENABLE_CRITICAL_PROCESS_LOGGING itself is never reset here.
     */
    protected void resetToDefaults()
    {
		String criticalValue = "NO";
        ConfigArgsSupplier hosts[] = pm.getHosts();
		boolean setPruningToDefault = true;
        boolean isItOK =true;
        for(ConfigArgsSupplier host : hosts) {					
					criticalValue = pm.getProperty( host.getHostName().toString()+"."+"ENABLE_CRITICAL_PROCESS_LOGGING" );
					if("YES".equalsIgnoreCase(criticalValue))
                    {
                        break;
                    }
			}
		
		// With no hosts, or no YES value, criticalValue is not YES, so no dialog appears and
		// pruning is reset too.
		if("YES".equalsIgnoreCase(criticalValue))
        {
            setPruningToDefault = false;
			isItOK = AttentionDialog.showOkCancelDialog( Util.getFrame( hpd ), DEFAULT_BUTTON_NOTE, 
		                                                        DEFAULT_BUTTON_POPUP_NOTE, 0, 0 );

		}

        
        if(isItOK)
        {
	        int hostTp = hpd.getHostType();
	        // Types other than 3 reset the service, PEM/JM/RB and retention properties. Type 3
	        // resets only the size limit and Debug_Database, and VERBOSE is reset for every type.
	        if (hostTp !=  3)
	        {
	            pm.resetToDefaultForAllHosts( "BPSCHED_VERBOSE" );
	            pm.resetToDefaultForAllHosts( "BPRD_VERBOSE" );
	            pm.resetToDefaultForAllHosts( "BPBRM_VERBOSE" );
			if(setPruningToDefault)
			{
	            pm.resetToDefaultForAllHosts( "KEEP_LOGS_SIZE_GB" );
			}
	            pm.resetToDefaultForAllHosts( "BPDBM_VERBOSE" );
	            pm.resetToDefaultForAllHosts( "BPTM_VERBOSE" );
	            pm.resetToDefaultForAllHosts( "PEM_VERBOSE" );
	            pm.resetToDefaultForAllHosts( "JM_VERBOSE" );
	            pm.resetToDefaultForAllHosts( "RB_VERBOSE" );
	            pm.resetToDefaultForAllHosts( "BPJOBD_VERBOSE" );
                pm.resetToDefaultForAllHosts( "BPDM_VERBOSE" );
	            pm.resetToDefaultForAllHosts( "CLI_GA_RET_LOGS_DURATION" );
                pm.resetToDefaultForAllHosts( "KEEP_VAULT_SESSIONS_DAYS" );
	        } //hostTp
	        else
        	{
			if(setPruningToDefault)
			{
				pm.resetToDefaultForAllHosts( "KEEP_LOGS_SIZE_GB" );
			}
            pm.resetToDefaultForAllHosts( "Debug_Database" );
        	}
        	pm.resetToDefaultForAllHosts( "VERBOSE" );
    	}
    }
   /**
    * Fixed identifier for this page; its meaning is defined by the caller that reads it.
    */
   protected int getNodeID() { return 23; }
	
    protected boolean isLicenseNeeded() { 
        return true; 
    }

    /**
     * Enables the vault retention controls only when feature 2 is active on all hosts.
     * refreshPanel and onKeepVaultLogs later adjust the spinner within that.
     */
    protected void enableLicensedFeatures() { 
        
        boolean bVaultLicenseAvailable = pm.isFeatureActiveForAllHosts( 2 );
        clKeepVaultLogs.setEnabled( bVaultLicenseAvailable);
        tsKeepVaultLogsDays.setEnabled( bVaultLicenseAvailable);
        clDays2.setEnabled( bVaultLicenseAvailable);
        rdoDays.setEnabled( bVaultLicenseAvailable );
        rdoForever.setEnabled( bVaultLicenseAvailable );
                
    }
    // True when the host type is client and no selected host is a master or media server
	private boolean areAllHostsClientOnly()
	{
	   int hostType = hpd.getHostType();
	   boolean isClient = ( hostType == 3 );
	   ConfigArgsSupplier hosts[] = pm.getHosts();
	   // Any master or media server among the selected hosts makes the answer false; with host
	   // type 3 and an empty host list the result is true.
	   for(ConfigArgsSupplier host : hosts)
       {
		   if( (host.isMasterServer() ) || (host.isMediaServer() ) )
           {
			   isClient = false;
            break;
           }
       }
        return isClient;
	}
}
