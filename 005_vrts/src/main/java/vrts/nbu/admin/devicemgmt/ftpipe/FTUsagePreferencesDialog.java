/*
 * Edits the Fibre Transport usage preference of one SAN client. setState copies an FTClientInfo's
 * usage info into an FTPreferencesPanel, and getCurrentFTUsage reads the panel back into a new
 * FTUsageInfo, or null when defaults are chosen. OK only fires an "OK" action event, so the
 * listeners decide what to save and when to close. Cancel sets the result and disposes. Every
 * dispose removes this dialog from UsagePreferenceDialogManager under the client's host name.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.FTPreferencesPanel;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeUsagePreference;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * The Dialog for SANClients when "SAN Client Usage Preferences" is invoked via
 * Properties panel or Contexual Menu for the selected client
 */
public class FTUsagePreferencesDialog extends BaseDialog
					implements LocalizedConstants{

    /**
     * Created in initComponents. setState and getCurrentFTUsage both dereference it, so they work
     * only after construction.
     */
    private FTPreferencesPanel ftPreferencesPanel = null;

    //String to check on what button has been pressed.

    private String result = "CANCEL";

    //the name of the host for which the dialog is created
    private String m_sanClientName = null;

    /** The constructor linked to a parent dialog*/
    public FTUsagePreferencesDialog(Dialog parent, boolean modal, String hostname) {
		
		// The host name fills the {0} placeholder of the title, and the same name later keys
		// removal from the dialog manager.
		super(parent, SharedUtil.format(LB_FT_Usage_Preferences, hostname), modal, null );
		this.m_sanClientName  = hostname;
		initComponents();
    }


    /** The constructor linked to a parent frame */
    public FTUsagePreferencesDialog(Frame parent, boolean modal, String hostname) {
	
		super(parent, SharedUtil.format(LB_FT_Usage_Preferences, hostname), modal, null );
		this.m_sanClientName  = hostname;	    
		initComponents();
    }
	/**
	 * This method initializes the form components
	 */
    private void initComponents() {
	
		ftPreferencesPanel = new FTPreferencesPanel();

    	this.setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		//preferences panel
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets =  new Insets( 5,10,5,10 );
		this.add(ftPreferencesPanel,gridBagConstraints);
		
		//ok, cancel, help buttons
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 15,5,5,5 );
        // Placed below the preferences panel, anchored to the top right, not stretched, with extra
        // top spacing.
        this.add(createButtonPanel (true, false), gridBagConstraints);

        // Pressing Enter triggers the OK button, which fires the "OK" action instead of closing
        // the dialog.
        this.getRootPane( ).setDefaultButton (getButton ("OK"));
		
		// Adds room to the natural size before packing. For example, a computed 400 by 300 becomes
		// 450 by 400.
		this.setPreferredSize(new Dimension(getPreferredSize( ).width + 50, getPreferredSize().height + 100));
		pack();
		
    }

	/**
	 * ok button pressed
	 */    
    protected void okButton_clicked( )	
    {
		// Nothing is disposed or stored here. The dialog stays open until a listener or the Cancel
		// path closes it.
		fireActionPerformed( "OK" );	
		
    }
  
  
	/**
	 * cancel button is pressed on the dialog
	 */    
    protected void cancelButton_clicked( )	
    {	
		result= "CANCEL";
		dispose();
		
    }
    
    public void dispose() {
    	// Every close path, including Cancel, removes the manager entry before the window is
    	// released.
    	UsagePreferenceDialogManager.removeUsagePreferenceDialog(m_sanClientName);
    	super.dispose();
	}

	/**
	 * help button is pressed on the dialog
	 */   
	 protected void helpButton_clicked( )
    {
		String helpTopicId = "HAIDD_FAT_PREFERENCES";
		String helpSet = "Main";
		Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }      
    
    /**
     * Gets the result which indicates which button was pressed.
     */
   	public String getResult() {
		return result;
   	}
   	
   	public void setState(FTClientInfo ftClientInfo)
	{
		FTUsageInfo ftUsageInfo = ftClientInfo.getFTUsageInfo();
		
		// Only client-level usage info fills the radio buttons. Null info, or info that is not
		// client-level, just ticks the defaults box and leaves the radios as they were.
		if (ftUsageInfo != null && ftUsageInfo.isClientUsageInfo()==true)
		{
			ftPreferencesPanel.setDefaultsCheckboxState(false);
			
			// Wait periods are copied only for the preferred setting. If the preference matches
			// none of the four values, only the defaults box is cleared.
			if (ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.PREFERRED_PREF))
			{
				ftPreferencesPanel.setPreferredRadiobuttonState(true);
				ftPreferencesPanel.setBackupWaitPeriod( ftUsageInfo.getBackupWaitPeriod() );
				ftPreferencesPanel.setRestoreWaitPeriod( ftUsageInfo.getRestoreWaitPeriod() );
			} else if ( ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.ALWAYS_PREF) ) {
				ftPreferencesPanel.setAlwaysRadiobuttonState(true);
			} else if ( ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.FAIL_PREF) ) {
				ftPreferencesPanel.setFailRadiobuttonState(true);
			} else if ( ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.NEVER_PREF) ) {
				ftPreferencesPanel.setNeverRadiobuttonState(true);
			}
		} else {
			ftPreferencesPanel.setDefaultsCheckboxState(true);
		}
	}
	
   	/**
   	 * A null return means the defaults box was ticked. Otherwise a new FTUsageInfo is built, with
   	 * true as its last argument.
   	 */
   	public FTUsageInfo getCurrentFTUsage() 
   	{
		/*Do checking for Default* and then set the waitperiod values for preferred usage*/
		String usagePref = FTPipeUsagePreference.PREFERRED_PREF.getUsagePreferenceString();
		// Both periods stay 0 unless the preferred radio is selected.
		int backupWaitPeriod = 0;
		int restoreWaitPeriod = 0;
		FTUsageInfo ftUsageInfo = null;
		
		if (ftPreferencesPanel.isDefaultsCheckboxSelected())
		{
			ftUsageInfo = null;
		} else {
			if (ftPreferencesPanel.isPreferredRadiobuttonSelected())
			{
				usagePref = FTPipeUsagePreference.PREFERRED_PREF.getUsagePreferenceString();
				backupWaitPeriod = ftPreferencesPanel.getBackupWaitPeriod();
				restoreWaitPeriod = ftPreferencesPanel.getRestoreWaitPeriod();			
			}
		
			// These are separate ifs, so a later selected radio overrides an earlier one: fail
			// beats always, always beats never, and never beats preferred. If none is selected,
			// the preferred string is used with both periods at 0.
			if (ftPreferencesPanel.isNeverRadiobuttonSelected())
			{
				usagePref = FTPipeUsagePreference.NEVER_PREF.getUsagePreferenceString();
			}
			
			if (ftPreferencesPanel.isAlwaysRadiobuttonSelected())
			{
				usagePref = FTPipeUsagePreference.ALWAYS_PREF.getUsagePreferenceString();
			}
			
			if (ftPreferencesPanel.isFailRadiobuttonSelected())
			{
				usagePref = FTPipeUsagePreference.FAIL_PREF.getUsagePreferenceString();
			}
			ftUsageInfo = new FTUsageInfo(usagePref, backupWaitPeriod, restoreWaitPeriod, true);		
		}
		
		return ftUsageInfo;
	}
}
