/*
 * Edits three related properties for every selected host: GUI_IDLE_TIMEOUT, GUI_MAX_LOGIN_ATTEMPTS
 * and GUI_ACCOUNT_LOCKOUT_DURATION. Each of the two groups has a checkbox that enables its
 * spinners, and a stored value of 0 means the feature is off. refreshPanel reads the first host's
 * values when all hosts agree. When they differ, it puts the controls into tri-state mode with the
 * checkbox in state 1. The checkbox actions toggle the dependent controls and put defaults into
 * the spinners. updateChangedProperties then writes according to each checkbox state, and the
 * lockout duration always follows the login-attempts checkbox.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

/**
 * Listens to its own two checkboxes so that checking or unchecking one enables or disables the
 * labels and spinners that depend on it.
 */
class UserAccountSettings extends ConfigObject implements LocalizedConstants,ActionListener
{
                                                  
    CommonLabel   idleTimeoutLabel;
    CommonLabel   unsuccessfulLoginAttemptsLabel;
    CommonLabel   accountLockoutDurationLabel;
    
    CommonLabel   idleTimeoutHelpLabel;
    CommonLabel   unsuccessfulLoginAttemptsHelpLabel;
    CommonLabel   accountLockoutDurationHelpLabel;

    TriStateCheckBox enableIdleTimeoutTSCheckbox;
    TriStateCheckBox enableUnsuccessfulLoginAttemptsTSCheckbox;
    TriStateSpinner  accountAutoUnlockoutDurationTSSpinner;
    TriStateSpinner  unsuccessfulLoginAttemptsTSSpinner;
    TriStateSpinner  idleTimeoutTSSpinner;
    CommonLabel      idleTimeoutUnitsLabel;
    CommonLabel      accountAutoUnlockoutDurationUnitsLabel;

    /**
     * Instance initializers run after super(hpd) returns, so pm must already be set by the
     * superclass constructor; the name is read once per instance.
     */
    private String hName = pm.getFirstHostName();
    /**
     * Surrounding spaces are trimmed before the dot is added, so host " alpha " gives the prefix
     * "alpha." for every property key below.
     */
    private String hNameDot = hName.trim() + ".";
    
    UserAccountSettings(HPD hpd)
    {
        super(hpd);

    }
    
    String getDisplayName()
    {
        return LB_UserAccSettings;
    }
    
    ImageIcon getImageIcon()
    {
        ImageIcon ii = new ImageIcon(URL_GF_UserAccountSettings);
        return ii;
    }
        
    protected JPanel getMyDisplayComponent()
    {
        // Each call builds fresh components and replaces these fields, so refreshPanel and the
        // listeners always work on the latest panel's controls.
        idleTimeoutLabel = new CommonLabel(LB_GuiIdleTimeout);
        idleTimeoutHelpLabel = new CommonLabel(LB_GuiIdleTimeoutHelp);

        enableIdleTimeoutTSCheckbox = new TriStateCheckBox( LB_GuiIdleTimeoutCB );
        // Starts as a plain two-state box; refreshPanel turns tri-state on only when the hosts
        // hold different values.
        enableIdleTimeoutTSCheckbox.setTriStateBehavior(false);
        enableIdleTimeoutTSCheckbox.addActionListener(this);
        idleTimeoutUnitsLabel = new CommonLabel(LB_minutes);
        
        // Initial 10, range 1 to 999 minutes, step 1; zero cannot be entered, so "off" is
        // expressed through the checkbox and saved as 0.
        idleTimeoutTSSpinner = new TriStateSpinner(10, 1, 999, 1);
        // A disabled spinner shows blank text instead of a value that would not be saved.
        idleTimeoutTSSpinner.setBlankTextWhenDisabled(true);

        unsuccessfulLoginAttemptsLabel = new CommonLabel(LB_LoginAttempts);
        unsuccessfulLoginAttemptsHelpLabel = new CommonLabel(LB_GuiInvalidAttemptsHelp);


        enableUnsuccessfulLoginAttemptsTSCheckbox = new TriStateCheckBox( LB_AccountLockout );
        enableUnsuccessfulLoginAttemptsTSCheckbox.setTriStateBehavior(false);
        enableUnsuccessfulLoginAttemptsTSCheckbox.addActionListener(this);
        // Initial 3 attempts, range 1 to 999; this and the duration spinner are both governed by
        // the lockout checkbox.
        unsuccessfulLoginAttemptsTSSpinner = new TriStateSpinner(3, 1, 999, 1);
        unsuccessfulLoginAttemptsTSSpinner.setBlankTextWhenDisabled(true);
        unsuccessfulLoginAttemptsLabel.setLabelFor(unsuccessfulLoginAttemptsTSSpinner);

        accountLockoutDurationLabel = new CommonLabel(LB_AccLockoutDuration);
        accountLockoutDurationHelpLabel = new CommonLabel(LB_GuiAccLockoutHelp);
        accountAutoUnlockoutDurationUnitsLabel = new CommonLabel(LB_minutes);
        
        // Initial 1440 minutes, which is 24 hours, range 1 to 9999.
        accountAutoUnlockoutDurationTSSpinner = new TriStateSpinner(1440, 1, 9999, 1);        
        accountAutoUnlockoutDurationTSSpinner.setBlankTextWhenDisabled(true);        

    
        Insets insets = new Insets(0, 10, 5, 10);
        Insets helpInsets = new Insets(0, 15, 5, 15);
        Insets lowerPanelInsets = new Insets(0, 35, 10, 8);
        // The left inset of 35 indents the labelled fields under their checkbox; the help labels
        // get 15 on each side.
        Insets fieldInsets = new Insets( 0, 35, 5, 0 );

        JPanel jPanel1 = new JPanel(new GridBagLayout());
        jPanel1.setBorder(BorderFactory.createTitledBorder(SS_GUIIdleTimeout));
        // A grid width of 4 lets the checkbox and help text span the label, spinner and units
        // columns below them.
        GUIHelper.addTo(jPanel1, enableIdleTimeoutTSCheckbox,                       0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,            0, 0);
        GUIHelper.addTo(jPanel1, idleTimeoutHelpLabel,                       0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, helpInsets,            0, 0);
        GUIHelper.addTo(jPanel1, idleTimeoutLabel,                       0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, fieldInsets,            0, 0);
        GUIHelper.addTo(jPanel1, idleTimeoutTSSpinner,                           1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, fieldInsets,            0, 0);
        GUIHelper.addTo(jPanel1, idleTimeoutUnitsLabel,                          2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,            0, 0);
        

        JPanel jPanel2 = new JPanel(new GridBagLayout());
        jPanel2.setBorder(BorderFactory.createTitledBorder(SS_AccountLockout));
        GUIHelper.addTo(jPanel2, enableUnsuccessfulLoginAttemptsTSCheckbox,         0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,            0, 0);
        GUIHelper.addTo(jPanel2, unsuccessfulLoginAttemptsLabel,             0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, fieldInsets,            0, 0);
        GUIHelper.addTo(jPanel2, unsuccessfulLoginAttemptsTSSpinner,                 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,            0, 0);
        GUIHelper.addTo(jPanel2, unsuccessfulLoginAttemptsHelpLabel,         0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, lowerPanelInsets,            0, 0);
        GUIHelper.addTo(jPanel2, accountLockoutDurationLabel,   0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, fieldInsets,            0, 0);
        GUIHelper.addTo(jPanel2, accountAutoUnlockoutDurationTSSpinner,          1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,            0, 0);
        GUIHelper.addTo(jPanel2, accountAutoUnlockoutDurationUnitsLabel,         2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,            0, 0);
        GUIHelper.addTo(jPanel2, accountLockoutDurationHelpLabel,         0, 4, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, lowerPanelInsets,            0, 0);
         

        JPanel jpanel3 = new JPanel(new GridBagLayout());
        // Stacks the idle-timeout group above the account-lockout group in one column.
        GUIHelper.addTo(jpanel3, jPanel1,         0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,            0, 0);
        GUIHelper.addTo(jpanel3, jPanel2,         0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,            0, 0);

        return jpanel3;
    }
    
    
    protected boolean onValidatePage()
	{
		// The page validates only when none of the three spinners is currently showing a range
		// error.
		return !unsuccessfulLoginAttemptsTSSpinner.isErrorMessageShown() 
		&& !accountAutoUnlockoutDurationTSSpinner.isErrorMessageShown() && !idleTimeoutTSSpinner.isErrorMessageShown();
	}
    
	public void actionPerformed(ActionEvent ae)
	{
        // The superclass sees every action first; the checkbox-specific handling runs afterwards.
        super.actionPerformed(ae);

		if(ae.getSource() == enableIdleTimeoutTSCheckbox){

			onEnableIdleTimeout();
		}
		else if (ae.getSource() == enableUnsuccessfulLoginAttemptsTSCheckbox){

            onEnableUnsuccessfulLoginAttempts();
        }
		
	}

    /**
     * State 2 is the checked state, the one updateChangedProperties saves spinner values for; one
     * checkbox enables both the attempts spinner and the duration spinner.
     */
    private void onEnableUnsuccessfulLoginAttempts()
    {
        //Decides whether the dependant labels and fields should be 
        //enabled or disabled.
        boolean isEnabled = enableUnsuccessfulLoginAttemptsTSCheckbox.getState() == 2;

        unsuccessfulLoginAttemptsTSSpinner.setEnabled( isEnabled );
        unsuccessfulLoginAttemptsLabel.setEnabled( isEnabled );
        unsuccessfulLoginAttemptsHelpLabel.setEnabled( isEnabled );

        accountAutoUnlockoutDurationTSSpinner.setEnabled( isEnabled );
        accountLockoutDurationLabel.setEnabled( isEnabled );
        accountLockoutDurationHelpLabel.setEnabled( isEnabled );
        accountAutoUnlockoutDurationUnitsLabel.setEnabled( isEnabled );
    

        //In case this is the default selection for a user, we have 
        //to set default values for the relevant fields.
        if(isEnabled)
        {
            // Reads the first host's stored value; a non-numeric value throws
            // NumberFormatException here. The refreshPanel catch calls this method only after
            // setting state 0, so this branch is skipped there.
            int maxLogin = Integer.parseInt( pm.getProperty( hNameDot + "GUI_MAX_LOGIN_ATTEMPTS" ) );
            // A stored 0 means lockout was off, so the spinners get 3 attempts and 1440 minutes; a
            // nonzero stored value leaves the spinners as they are.
            if( maxLogin == 0 )
            {
                unsuccessfulLoginAttemptsTSSpinner.setCurrentValue( 3 );
                accountAutoUnlockoutDurationTSSpinner.setCurrentValue( 1440 );
            }
        }
    }
	
	private void onEnableIdleTimeout()
	{
		//Decides whether the dependant labels and fields should be 
		//enabled or disabled.
		boolean isEnabled = enableIdleTimeoutTSCheckbox.getState() == 2;
		// Only the dependent controls change here; the stored property is untouched until
		// updateChangedProperties runs.
		idleTimeoutTSSpinner.setEnabled( isEnabled );
		idleTimeoutLabel.setEnabled( isEnabled );
		idleTimeoutUnitsLabel.setEnabled( isEnabled );
		idleTimeoutHelpLabel.setEnabled( isEnabled );
		
		//In case this is the default selection for a user, we have 
		//to set default values for the relevant fields.
		if(isEnabled){
            
            // As with lockout, a stored 0 seeds the spinner with 10 minutes; a stored nonzero
            // value keeps the current spinner value.
            int idleTimeout = Integer.parseInt(pm.getProperty( hNameDot + "GUI_IDLE_TIMEOUT" ));
			if( idleTimeout == 0)
            {
                idleTimeoutTSSpinner.setCurrentValue( 10 );
            }
			
		}
	}
     

     protected void refreshPanel(boolean refreshAll)
     {
         int guiTimeoutValue = 0;
         int maxLoginAttemptsValue = 0;
         
         // Each group is refreshed only on a full refresh or when its spinner had the last focus.
         if (refreshAll || lastFocus == idleTimeoutTSSpinner)
         {
             try
             {
                 // The parse comes before the sameness check, so a non-numeric first-host value
                 // goes to the catch even when the hosts differ.
                 guiTimeoutValue = Integer.parseInt(pm.getProperty( hNameDot + "GUI_IDLE_TIMEOUT"));


                 if( pm.isPropertySame( "GUI_IDLE_TIMEOUT" ) )
                 {
                     enableIdleTimeoutTSCheckbox.setTriStateBehavior( false );
                     idleTimeoutTSSpinner.setTriStateBehaviour( false );

                     // Any value above zero means on, e.g. stored "15" gives 15 in the spinner and
                     // a checked box; 0 or a negative value turns the group off and blanks the
                     // spinner.
                     if( guiTimeoutValue > 0 )
                     {
                         idleTimeoutTSSpinner.setCurrentValue( guiTimeoutValue );
                         enableIdleTimeoutTSCheckbox.setSelected(true); 
                     }
                     else
                     {
                         enableIdleTimeoutTSCheckbox.setSelected(false);
                         idleTimeoutTSSpinner.setBlank();
                         idleTimeoutTSSpinner.setEnabled(false);
                         idleTimeoutLabel.setEnabled(false);
                         idleTimeoutHelpLabel.setEnabled(false);
                         idleTimeoutUnitsLabel.setEnabled(false);
                     }

                 }
                 else 
                 {
                     // Hosts disagree: state 1 is the mixed state, which updateChangedProperties
                     // leaves unsaved, so each host keeps its own value.
                     idleTimeoutTSSpinner.setTriStateBehaviour( true );
                     enableIdleTimeoutTSCheckbox.setTriStateBehavior( true );
                     enableIdleTimeoutTSCheckbox.setState( 1 );
                 }
            
             }
             catch (NumberFormatException e)
             {    
                 //If there is a conversion error we make the IdleTimeout
                 //checkbox unchecked and disble the relevant spinner and labels.
                 enableIdleTimeoutTSCheckbox.setState( 0 );
                 // With state 0 set first, this disables the dependents without reaching the parse
                 // in onEnableIdleTimeout.
                 onEnableIdleTimeout();

             }

         }
         
         if (refreshAll || lastFocus == unsuccessfulLoginAttemptsTSSpinner)
         {
             try
             {
                 maxLoginAttemptsValue = Integer.parseInt(pm.getProperty( hNameDot + "GUI_MAX_LOGIN_ATTEMPTS"));


                 // Only GUI_MAX_LOGIN_ATTEMPTS decides tri-state mode for both spinners; whether
                 // the lockout durations agree is not checked here.
                 if( pm.isPropertySame( "GUI_MAX_LOGIN_ATTEMPTS" ) )
                 {
                     enableUnsuccessfulLoginAttemptsTSCheckbox.setTriStateBehavior(false);
                     unsuccessfulLoginAttemptsTSSpinner.setTriStateBehaviour(false);
                     accountAutoUnlockoutDurationTSSpinner.setTriStateBehaviour(false);

                     if( maxLoginAttemptsValue > 0 )
                     {
                         unsuccessfulLoginAttemptsTSSpinner.setCurrentValue( maxLoginAttemptsValue );
                         enableUnsuccessfulLoginAttemptsTSCheckbox.setSelected(true);
                         // The duration is read only when lockout is on; a non-numeric duration
                         // also lands in the catch and turns the whole lockout group off.
                         accountAutoUnlockoutDurationTSSpinner.setCurrentValue( Integer.parseInt( pm.getProperty( hNameDot + "GUI_ACCOUNT_LOCKOUT_DURATION") ) );

                     }
                     else
                     {
                         // Mirrors the unchecked path of onEnableUnsuccessfulLoginAttempts, and
                         // also blanks both spinners.
                         enableUnsuccessfulLoginAttemptsTSCheckbox.setSelected(false);
                         unsuccessfulLoginAttemptsTSSpinner.setBlank();
                         unsuccessfulLoginAttemptsTSSpinner.setEnabled(false);
                         unsuccessfulLoginAttemptsLabel.setEnabled(false);
                          unsuccessfulLoginAttemptsHelpLabel.setEnabled(false);
                         accountAutoUnlockoutDurationTSSpinner.setBlank();
                         accountAutoUnlockoutDurationTSSpinner.setEnabled(false);
                         accountLockoutDurationLabel.setEnabled(false);
                         accountAutoUnlockoutDurationUnitsLabel.setEnabled(false);
                         accountLockoutDurationHelpLabel.setEnabled(false);
                     }

                 }
                 else 
                
                 {
                     unsuccessfulLoginAttemptsTSSpinner.setTriStateBehaviour(true);                 
                     accountAutoUnlockoutDurationTSSpinner.setTriStateBehaviour(true);                 
                     enableUnsuccessfulLoginAttemptsTSCheckbox.setTriStateBehavior( true );    
                     enableUnsuccessfulLoginAttemptsTSCheckbox.setState( 1 );
                 }
            
             }
             catch (NumberFormatException e)
             {    
                 //If there is a conversion error we make the account lockout
                 //checkbox unchecked and disble the relevant spinners and labels.
                 enableUnsuccessfulLoginAttemptsTSCheckbox.setState( 0 );
                 // State 0 was set just before, so this only disables the lockout controls and
                 // skips the parse.
                 onEnableUnsuccessfulLoginAttempts();

             }

         }
         
     }

     String updateChangedProperties()
     {
         // Only state 2 saves the spinner values; state 0 saves 0 and state 1 leaves the hosts as
         // they are. refreshPanel reads 0 back as off.
         if(enableIdleTimeoutTSCheckbox.getState() == 2)
         {
             // The spinner value is written as decimal text, e.g. 15 becomes "15", for every host.
             pm.setPropertyForAllHosts( "GUI_IDLE_TIMEOUT", new Integer(idleTimeoutTSSpinner.getCurrentValue()).toString());
         }
         else if(enableIdleTimeoutTSCheckbox.getState() == 0)
         {
             pm.setPropertyForAllHosts( "GUI_IDLE_TIMEOUT",new Integer(0).toString());
         }
         if(enableUnsuccessfulLoginAttemptsTSCheckbox.getState() == 2)
         {
             
             pm.setPropertyForAllHosts( "GUI_MAX_LOGIN_ATTEMPTS",new Integer(unsuccessfulLoginAttemptsTSSpinner.getCurrentValue()).toString());
             // The duration is saved only together with the attempts count, under the same
             // checkbox.
             pm.setPropertyForAllHosts( "GUI_ACCOUNT_LOCKOUT_DURATION",new Integer(accountAutoUnlockoutDurationTSSpinner.getCurrentValue()).toString());
         }
         else if(enableUnsuccessfulLoginAttemptsTSCheckbox.getState() == 0)
         {
             pm.setPropertyForAllHosts( "GUI_MAX_LOGIN_ATTEMPTS",new Integer(0).toString());  
             // Turning lockout off writes 0 for both properties, so a later refresh reads attempts
             // 0 as off.
             pm.setPropertyForAllHosts( "GUI_ACCOUNT_LOCKOUT_DURATION", new Integer(0).toString());  
         }
         
         return null;
     }
     
     
     protected void resetToDefaults()
     {
         // All three properties are reset together on every host.
         pm.resetToDefaultForAllHosts("GUI_IDLE_TIMEOUT");
         pm.resetToDefaultForAllHosts("GUI_ACCOUNT_LOCKOUT_DURATION");
         pm.resetToDefaultForAllHosts("GUI_MAX_LOGIN_ATTEMPTS");
         
     }
     
    protected int getNodeID()
    {
        return 62;
    }

    public void focusGained(FocusEvent fe)
    {
        super.focusGained(fe);
        // Status text is set only when the dialog has status display enabled.
        if (hpd.getShowStatusText() ) {
            Object   obj = fe.getSource();
            String   statusMsg = "";

            // Any of the three spinners triggers the same check of all three properties. For
            // example, differing lockout durations mark the idle-timeout spinner as different too,
            // and an empty message clears the status when everything agrees.
            if (obj instanceof TriStateSpinner) {
                if (!pm.isPropertySame("GUI_IDLE_TIMEOUT"))
                {
                    statusMsg = LB_DIFFERENT;
                }
                else if (!pm.isPropertySame("GUI_ACCOUNT_LOCKOUT_DURATION"))
                {
                    statusMsg = LB_DIFFERENT;
                }
                else if (!pm.isPropertySame("GUI_MAX_LOGIN_ATTEMPTS"))
                {
                    statusMsg = LB_DIFFERENT;
                }
                hpd.setStatusText(statusMsg);
            }
        }
    }
}
