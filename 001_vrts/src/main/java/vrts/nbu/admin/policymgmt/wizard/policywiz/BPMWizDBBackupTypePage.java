package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;

/**
 * Represents the "Backup Type" page of the Policy Wizard
 * for database agent policies.
 */
public class BPMWizDBBackupTypePage extends BPMWizAbstractBackupType
                                    implements BPMWizAbstractFileSelector,
                                               BrowseInterface {

    // help text info
    protected HelpTopicInfo helpTopicInfo = null;


    // Widgets

    private JVCheckBox fullBackupCheckbox = 
    	new JVCheckBox(LocalizedString.WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP);
    private JVCheckBox differentialBackupCheckbox = 
    	new JVCheckBox(LocalizedString.WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP);
    private JVCheckBox cumulativeBackupCheckbox = 
    	new JVCheckBox(LocalizedString.WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP);
    private JVCheckBox archiveredoBackupCheckbox =
    	new JVCheckBox(LocalizedString.WIZ_DB_BACKUP_TYPE_ARCHIVE_REDO_LOG);
    private DefaultTextField scriptPathField = new DefaultTextField();
    private MultilineLabel scriptPathInstructions;
    private MultilineLabel moreInfo;
    private CommonImageButton browseFileButton;
    private BrowseDialog browseDialog = null;
	
    /**
     * Constructor
     *
     * @param panelID the panel number
     * @param wizard the associated wizard panel
     */
    public BPMWizDBBackupTypePage(
                int panelID,
                BackupPoliciesWizard wizard) {
        // invoke parent class
        super(panelID, wizard);
        int wrapLabelWidth = getPreferredTextWidth();
        
        // add header and sub-header labels
        int gridy = addHeader(WIZ_BACKUP_TYPE_HEADER, WIZ_DB_BACKUP_TYPE_SUB_HEADER);

        Insets insets = new Insets(0, 0, 0, 0);
        insets.top = 10;
        insets.bottom = 0;
        insets.left = 10;
        insets.right = 10;
        addTo(this, 
                new JLabel(WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES), 
                0, gridy++, 1, 1, 1.0D, 0.0D, 
                       GridBagConstraints.NORTHWEST, 
                       GridBagConstraints.HORIZONTAL, insets, 0);

        insets.top = 3;
        
        addTo(this, fullBackupCheckbox,               // ()	Full backup
              0, gridy++, 1, 1, 0.0D, 0.0D,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

        addTo(this, differentialBackupCheckbox,       // ()	Differential incremental backup
              0, gridy++, 1, 1, 0.0D, 0.0D,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
        
        addTo(this, cumulativeBackupCheckbox,       // ()	Cumulative incremental backup
                0, gridy++, 1, 1, 0.0D, 0.0D,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
        
    	
    	addTo(this, archiveredoBackupCheckbox,               // ()	Archive redo log backup
                  0, gridy++, 1, 1, 0.0D, 0.0D,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

        addTo(this, Box.createVerticalGlue(),
                0, gridy++,  // grid x - y
                insets);

        // Text entry for the script path
        insets.top = 5;

        scriptPathInstructions = new MultilineLabel(
                                       WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH);
        scriptPathInstructions.setSize(wrapLabelWidth, 1);

        addTo(this, scriptPathInstructions,// text label instructions
                0, gridy++, 2, 1, 0.0D, 0.0D,
                GridBagConstraints.SOUTHWEST, 
                GridBagConstraints.BOTH, 
                insets, 0);
        
        browseFileButton = new CommonImageButton(
                                 BROWSE_N_ADD_BUTTON);
        
        browseFileButton.addActionListener(
                new ActionListener() {
                    // Action events reach this only from user clicks on the button. An empty
                    // client list is handled by the same error as none, since getClientList
                    // returns null rather than an empty array.
                    public void actionPerformed(ActionEvent e) {
                        if (getClientList()==null || getClientList().length==0) {
                            AttentionDialog.showMessageDialog(
                            				wizard, 
                        		 			vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_NO_HOST_DEFINED_MSG,
                        		 			vrts.nbu.admin.LocalizedConstants.ST_Browse, 
                                            JOptionPane.ERROR_MESSAGE);
                        }
                        else {
                            browseDialog = new BrowseDialog(
                        		 	BPMWizDBBackupTypePage.this, 
                        		 	wizard.getFrame());
                        	browseDialog.loadBrowsePanel();
                        	browseDialog.setVisible(true);
                            // Once the user closes a modal browse dialog,
                            // release it.
                            if(browseDialog.isModal()) {
                                browseDialog.dispose();
                                browseDialog = null;
                            }
                        }
                    } // end actionPerformed
        	} // end actionListener instance
        ); // end addActionListener

        // The field and the browse button share one row. gridy advances only with the button in
        // column 1. Right inset 0 on the field plus left inset 5 on the button sets the gap
        // between them.
        insets.top = 3;
        insets.right = 0;
        addTo(this, scriptPathField,    // text field for path
              0, gridy, 1, 1, 0.0D, 0.0D,
              GridBagConstraints.SOUTHWEST, 
              GridBagConstraints.BOTH, 
              insets, 0);
        
        insets.left = 5;
        insets.right = 10;
        addTo(this, browseFileButton,     // Browse button
              1, gridy++, 1, 1, 0.0D, 0.0D,
              GridBagConstraints.SOUTHWEST, 
              GridBagConstraints.BOTH, 
              insets, 0);
            
        insets.left=10;
        insets.top = 10;
        insets.bottom = 20;
        moreInfo = new MultilineLabel(WIZ_DB_BACKUP_TYPE_MORE_INFO);
        moreInfo.setSize(wrapLabelWidth, 1);
        // Spans both columns, the field's and the button's, on the row after the script path row.
        addTo(this, moreInfo, 0, gridy, 2, 1, 0.0D, 0.0D,
                GridBagConstraints.SOUTHWEST, 
                GridBagConstraints.HORIZONTAL, 
                insets, 0);
        
        // add listener for the full backup checkbox
        fullBackupCheckbox.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent e) {
        				// Fires only on user clicks; programmatic setSelected calls must invoke
        				// this method themselves.
        				processFullBackupCheckboxStateChange();
        			}
        		}
        );

    } // end constructor
    
    protected void initializePage(String header, DefaultPolicyResources dpr) {
        // Make sure that the checkboxes and the optional field are blank
        // at init time (every time).
    	super.initializePage(header, dpr);
    	fullBackupCheckbox.setSelected(false);
    	differentialBackupCheckbox.setSelected(false);
    	cumulativeBackupCheckbox.setSelected(false);
    	archiveredoBackupCheckbox.setSelected(false);
        scriptPathField.setText(""); 
    }


    /**
    * Initialize widgets
    *
    */
    void initializeWidgets() {
    	initializeFull();
        initializeDifferential();
    	initializeCumulative();
        // setSelected fires no ActionEvent, so the listener added in the constructor does not run
        // here. The explicit call on the next line brings the dependent boxes and the script path
        // into line with the new state.
        fullBackupCheckbox.setSelected(isEnhancedOraclePolicy());
        processFullBackupCheckboxStateChange();
    }

    /**
     * Setup the page when it is displayed.
     */
    protected void pageShown() {
        // Re-derives every enable state from the current policy attributes each time the page is
        // shown. It uses the same rules as processFullBackupCheckboxStateChange.
        super.pageShown();
        enableDifferential(fullBackupCheckbox.isSelected() && isIncrementalAllowed());
        enableCumulative(fullBackupCheckbox.isSelected() && isIncrementalAllowed());
        archiveredoBackupCheckbox.setVisible(isEnhancedOraclePolicy());
        enableArchiveRedoBkp(isArchiveRedoLogBkpAllowed());
        enableScriptPath(fullBackupCheckbox.isSelected() 
            && isScriptPathFieldAllowed());
    }
    
    /**
     * Reset the script path field in this page to be blank.
     *
     * @param name the policy name
     */
    protected void resetPage(String name) {
        scriptPathField.setText("");
    }

    // implementation methods

    /**
     *
     * @return true if the full backup checkbox is selected, false otherwise
     */
    boolean isFullBackupSelected() {
        boolean fullBackupSelected = false;

        // A hidden or disabled box counts as unselected even if its selected flag is still set.
        if ( (fullBackupCheckbox.isVisible()) &&
             (fullBackupCheckbox.isEnabled()) ) {

            fullBackupSelected = fullBackupCheckbox.isSelected();
        }
        return fullBackupSelected;
    }
    
    boolean isDifferentialBackupSelected() {
        boolean differentialBackupSelected = false;

        if ( (differentialBackupCheckbox.isVisible()) &&
             (differentialBackupCheckbox.isEnabled()) ) {

        	differentialBackupSelected = differentialBackupCheckbox.isSelected();
        }
        return differentialBackupSelected;
    }
    
    boolean isArchiveBackupSelected() {
        boolean archiveRedoBkpSelected = false;

        if ( (archiveredoBackupCheckbox.isVisible()) &&
             (archiveredoBackupCheckbox.isEnabled()) ) {

            archiveRedoBkpSelected = archiveredoBackupCheckbox.isSelected();
        }
        return archiveRedoBkpSelected;
    }

    
    
    boolean isCumulativeBackupSelected() {
    	boolean cumulativeBackupSelected = false;

    	if ( (cumulativeBackupCheckbox.isVisible()) &&
    			(cumulativeBackupCheckbox.isEnabled()) ) {

    		cumulativeBackupSelected = cumulativeBackupCheckbox.isSelected();
    	}
    	return cumulativeBackupSelected;
    }

   
    /**
    * Initialize a backup type checkbox. Sets the
    * visibility depending on the flag.
    */
    
    private void initializeCheckbox(JCheckBox cb,
    		             boolean enable,
    					 int scheduleType, 
    					 String buttonLabel) {
    	cb.setVisible(enable);
    	if (enable) {
            cb.setText(buttonLabel);
    	}
    	// Visibility and text may have changed, so the box is invalidated and the page re-laid
    	// out.
    	cb.invalidate();
    	validate();
    }

    private void initializeFull() {
    	// use specific full backup label when an incremental type is present
    	String fullLabel;
    	
    	// The "full" wording is used only when at least one incremental type is also offered;
    	// otherwise the generic label is used.
    	if (enableFull && (enableDifferential || enableCumulative)) {
    		fullLabel = LocalizedString.WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP;
    	} else {
    		fullLabel = LocalizedString.WIZ_DB_BACKUP_TYPE_AUTO_BACKUP;
    	}
    	
    	initializeCheckbox(fullBackupCheckbox, enableFull, 0, fullLabel);
    }
    
    
    private void initializeDifferential() {
    	// use specific "Differential" label in the case
    	// both incremental types are present
    	String differentialLabel;
    	// Each incremental box gets its specific label only when both incremental types are
    	// offered. With only one, it falls back to the generic incremental label.
    	if (enableDifferential && enableCumulative) {
    		differentialLabel = 
    			LocalizedString.WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP;
    	} else {
    		differentialLabel = 
    			LocalizedString.WIZ_DB_BACKUP_TYPE_INCR_BACKUP;
    	}
    	
    	initializeCheckbox(differentialBackupCheckbox, 
    			enableDifferential, 
    			1, 
    			differentialLabel);
    }
    
    private void initializeCumulative() {
    	// use specific "Cumulative" label in the case
    	// both incremental types are present
    	String cumulativeLabel;
    	if (enableDifferential && enableCumulative) {
    		cumulativeLabel = 
    			LocalizedString.WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP;
    	} else {
    		cumulativeLabel = 
    			LocalizedString.WIZ_DB_BACKUP_TYPE_INCR_BACKUP;
    	}
    	
    	initializeCheckbox(cumulativeBackupCheckbox, 
    			enableCumulative, 
    			4,
    			cumulativeLabel);
    }
    
    private void enableDifferential(boolean enable) {
    	enableCheckbox(differentialBackupCheckbox, enable && enableDifferential);
    }

    private void enableCumulative(boolean enable) {
    	enableCheckbox(cumulativeBackupCheckbox, enable && enableCumulative);
    }
    
    private void enableArchiveRedoBkp(boolean enable) {    	
    	enableCheckbox(archiveredoBackupCheckbox,  enable);
    }

    private void enableCheckbox(JCheckBox cb, boolean enable) {
    	// A hidden box is never enabled. Any box left disabled is also cleared, so it cannot keep
    	// a stale selection that the is*Selected getters would ignore anyway.
    	enable = enable && cb.isVisible();
    	if (!enable) {
    		cb.setSelected(false);
    	}
    	cb.setEnabled(enable);
    }



    private void enableScriptPath(boolean enable) {
        scriptPathField.setEnabled(enable);
        scriptPathField.setEditable(enable);
        scriptPathInstructions.setEnabled(enable);
        moreInfo.setEnabled(enable);
        browseFileButton.setEnabled(enable);
    }

    /**
    * Update the dependent widgets to the state of the full backup
    * checkbox - the incremental checkboxes are only enabled if the
    * full backup checkbox is set.
    */
    
    private void processFullBackupCheckboxStateChange() {
    	
    	    // Enable/disable the incremental checkboxes and script path depending on 
    	    // whether the full checkbox is on. But only enable them if the
    	    // corresponding type is supported.
    	    boolean enable = fullBackupCheckbox.isSelected();

    	    enableDifferential(enable && isIncrementalAllowed());
    	    enableCumulative(enable && isIncrementalAllowed());
    	    // Unlike the incremental boxes, the archive box does not depend on the full checkbox.
    	    enableArchiveRedoBkp(isArchiveRedoLogBkpAllowed());
    	    enableScriptPath(enable && isScriptPathFieldAllowed());
    } // end processFullBackupCheckboxStateChange
    
    /**
     * Returns false only when all three conditions hold: policy type 4, clientListType not 0, and
     * selectionListType 6. Every other policy type always allows incrementals.
     */
    private boolean isIncrementalAllowed() {
    	
        // No incremental backups allowed in Oracle policies
        // when clientListType != 0 and selectionListType == 6.
    	
        if (isEnhancedOraclePolicy() &&
          		wizard.polInfo.getAttributes().clientListType != 0 &&
          		wizard.polInfo.getAttributes().selectionListType == 6) {        
        	return false;
        }
        
        return true;
    }
    
    
    /**
     * True only for policy type 4 or 15, and only when clientListType is 0.
     */
    private boolean isScriptPathFieldAllowed() {
    	
        // Script path is only allowed in Oracle and SQL Server policies
        // when clientListType == 0.
        
        return ((isEnhancedOraclePolicy() || isSqlServerPolicy()) &&
        		wizard.polInfo.getAttributes().clientListType == 0);
    }
    
    private boolean isEnhancedOraclePolicy(){
      	return wizard.getPolicyType() == 4;
    }
    
    private boolean isSqlServerPolicy(){
      	return wizard.getPolicyType() == 15;
    }
    
    /**
     * For policy type 4 this is the opposite of the script path condition. With clientListType 0
     * the script path is allowed and archive redo is not; with any other value archive redo is
     * allowed and the script path is not.
     */
    private boolean isArchiveRedoLogBkpAllowed(){
        // Archive redo log backup only allowed in Oracle policies when clientListType != 0
        return (isEnhancedOraclePolicy() &&  wizard.polInfo.getAttributes().clientListType != 0);
    }

    // implement BPMWizAbstractFileSelector
    
    /**
     * Return the file paths 
     *
     * @return String [] always a non-null array
     */
    public String [] getAbsolutePaths() {
  	
        // The result is never null and holds at most one element. A blank or whitespace-only field
        // gives an empty array; " /a/b " gives {"/a/b"}.
        String [] results = new String[0];

        // This page is used for scripts path field
        String scriptPath = scriptPathField.getText();
  	
        if (scriptPath != null) {
            scriptPath = scriptPath.trim();

            if (scriptPath.length() > 0) {
                results = new String[1];
                results[0] = scriptPath;
            }
        }
        return results;
    }

    /**
     * Returns help topic information for this property page
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created lazily once and reused on later calls.
        if ( helpTopicInfo == null ) {
            helpTopicInfo = new HelpTopicInfo(
                    "Wizard", "HJIDD_SCHED_TYPEDB" );
        }
        return helpTopicInfo;
    }
    // *************************************************************************
    // Method implementations

    /**
     * Sets the script path field to the given path.
     * Required by BPMWizAbstractFileSelector
     */
    public void setAbsolutePath(String path) {
    	// Stored as given; getAbsolutePaths trims it when read.
    	scriptPathField.setText(path);
    }

    /**
     * Does nothing - required by BPMWizAbstractFileSelector
     */
    public void addPathsToList(Vector<String> pathsVector) {
    // intentionally empty
    }

    /**
     * Retrieves the current list of clients for this page.
     * Required for BrowseInterface.
     *
     * @return String[], or null if no clients on page
     */
    public String[] getClientList() {
        String[] passedClientList = null;
        ClientNode[] clients = wizard.getClients();
        
        // Returns null, not an empty array, when there are no clients; callers check for both.
        if (clients==null || clients.length==0) return null;
        passedClientList = new String[clients.length];
        for (int i = 0; i<clients.length;i++) {
        	passedClientList[i] = clients[i].getClientName(); 
        }
        return passedClientList;
    }
    
    public UIArgumentSupplier getUIArgumentSupplier() {
		return wizard.getUIArgumentSupplier();
	}
    
    
    /**
     * Indicates whether user can make multiple selection in browse dialog.
     */
    public boolean isMultipleSelectionAllowed() {
        // Only a single path fits in the script path field.
        return false;
    }
    
    /**
     * Returns the current directory. In this case, whatever
     *          is in the text field.
     *
     * @return String representing the current directory.
     */
    public String getCurrentDirectory() {
        // Trimmed the same way as getAbsolutePaths.
        return this.scriptPathField.getText().trim();
    }

    /**
     * Indicates whether user can select files in browse dialog.
     */
    public boolean loadDirectoriesOnly() {
    // Files can be picked, not just directories.
    return false;
    }
};
