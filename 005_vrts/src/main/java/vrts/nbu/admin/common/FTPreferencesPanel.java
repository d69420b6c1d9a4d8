/*
 * Builds a two-part Swing form: a use-defaults checkbox on top and, under it, a titled panel with
 * four mutually exclusive usage radio buttons, their description texts, and backup and restore
 * wait-period spinners. The constructor's view number changes only which description strings are
 * shown. Two item listeners link the controls. The defaults checkbox enables or disables
 * everything in the lower panel, and the preferred button enables the spinners only while it is
 * selected. Callers read and write the choices through the public accessors. A hidden fifth button
 * in the same group lets them show no visible choice as selected.
 */
package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVRadioButton;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;

public class FTPreferencesPanel
    extends JPanel
    implements LocalizedConstants
{
    /**
     * Only MASTER_VIEW changes anything: createRadioPanel compares the view against it, so
     * CLIENT_VIEW and any other number both get the client texts.
     */
    private static final int MASTER_VIEW = 1;
    private static final int CLIENT_VIEW = 2;

    private JVRadioButton neverRadioButton;

    private JVRadioButton failRadioButton;

    /**
     * Null until createRadioPanel runs. The defaults handler can fire before that, so it checks
     * this field for null.
     */
    private JPanel clientSpecificPanel = null;

    /**
     * Assigned inside createPrefSpinnerPanel and also added as a child of clientSpecificPanel, so
     * the defaults handler reaches the spinner panel itself through one loop and its children
     * through this field.
     */
    private JPanel brSpinnerPanel = null;

    private JVRadioButton alwaysRadioButton;

    /**
     * Holds the hidden button and the four visible ones, so at most one of the five is selected at
     * a time.
     */
    private ButtonGroup prefGroup;

    private JVRadioButton preferredRadioButton;

    private JVRadioButton hiddenRadioButton;

    private TriStateSpinner backupSpinner;

    private TriStateSpinner restoreSpinner;

    private TriStateCheckBox defaultsCheckbox;

    /**
     * Builds the client-view form.
     */
    public FTPreferencesPanel()
    {
        super();
        initComponents(CLIENT_VIEW);
    }
    
    /**
     * A type of 1 (MASTER_VIEW) gives the master description texts; every other value gives the
     * client texts.
     */
    public FTPreferencesPanel(int type)
    {
        super();
        initComponents(type);
    }
    
    private void initComponents(int view)
    {
        setLayout(new GridBagLayout());
      
        // The defaults panel is built first, so its setSelected(true) can run
        // defaultsCheckboxItemStateChanged while clientSpecificPanel, brSpinnerPanel and
        // preferredRadioButton are still null; the handler's null checks exist for that moment.
        createDefaultPanel();
        createRadioPanel(view);
    } 
    
    private JPanel createPrefSpinnerPanel()
    {
        // Stores the panel in the field as well as returning it. The grid has the two caption
        // labels on row 0, at columns 0 and 2 and each spanning two columns, above the spinner and
        // minutes-label pairs on row 1.
        brSpinnerPanel = new JPanel(new GridBagLayout());
        CommonLabel backupLabel = new CommonLabel(LBc_Backup);
        CommonLabel restoreLabel = new CommonLabel(LBc_Restore);
        backupSpinner = new TriStateSpinner(15, 1, 1440, 1);
        restoreSpinner = new TriStateSpinner(5, 1, 1440, 1);
        backupLabel.setLabelFor(backupSpinner);
        restoreLabel.setLabelFor(restoreSpinner);
        backupSpinner.setPreferredSize(new Dimension(50, 25));
        restoreSpinner.setPreferredSize(new Dimension(50, 25));
        backupSpinner.setBlankTextWhenDisabled(true);
        restoreSpinner.setBlankTextWhenDisabled(true);
        GridBagConstraints gCons = new GridBagConstraints();
        gCons.gridx = 0;
        gCons.gridy = 0;
        gCons.gridwidth = 2;
        gCons.fill = GridBagConstraints.HORIZONTAL;
        gCons.anchor = GridBagConstraints.NORTHWEST;
        gCons.weightx = .5;
        gCons.insets = new Insets(5, 20, 5, 0);
        brSpinnerPanel.add(backupLabel, gCons);
        gCons = new GridBagConstraints();
        gCons.gridx = 0;
        gCons.gridy = 1;
        gCons.gridwidth = 1;
        gCons.fill = GridBagConstraints.HORIZONTAL;
        gCons.anchor = GridBagConstraints.NORTHWEST;
        gCons.weightx = .5;
        gCons.insets = new Insets(5, 20, 5, 0);
        brSpinnerPanel.add(backupSpinner, gCons);
        CommonLabel backupLabel1 = new CommonLabel(LB_minutes);
        gCons = new GridBagConstraints();
        gCons.gridx = 1;
        gCons.gridy = 1;
        gCons.gridwidth = 1;
        gCons.fill = GridBagConstraints.HORIZONTAL;
        gCons.anchor = GridBagConstraints.NORTHWEST;
        gCons.weightx = 0;
        gCons.insets = new Insets(7, 5, 0, 0);
        brSpinnerPanel.add(backupLabel1, gCons);
        gCons = new GridBagConstraints();
        gCons.gridx = 2;
        gCons.gridy = 0;
        gCons.gridwidth = 2;
        gCons.fill = GridBagConstraints.HORIZONTAL;
        gCons.anchor = GridBagConstraints.NORTHEAST;
        gCons.insets = new Insets(5, 15, 5, 0);
        gCons.weightx = .5;
        brSpinnerPanel.add(restoreLabel, gCons);
        gCons = new GridBagConstraints();
        gCons.gridx = 2;
        gCons.gridy = 1;
        gCons.gridwidth = 1;
        gCons.fill = GridBagConstraints.HORIZONTAL;
        gCons.anchor = GridBagConstraints.NORTHEAST;
        gCons.weightx = .5;
        gCons.insets = new Insets(5, 15, 5, 0);
        brSpinnerPanel.add(restoreSpinner, gCons);
        CommonLabel restoreLabel1 = new CommonLabel(LB_minutes);
        gCons = new GridBagConstraints();
        gCons.gridx = 3;
        gCons.gridy = 1;
        gCons.gridwidth = 1;
        gCons.fill = GridBagConstraints.NONE;
        gCons.anchor = GridBagConstraints.NORTHWEST;
        gCons.weightx = .5;
        gCons.insets = new Insets(7, 5, 0, 0);
        brSpinnerPanel.add(restoreLabel1, gCons);
        return brSpinnerPanel;

    }    
    
    private void createRadioPanel(int view)
    {
        // Everything goes in column 0 on rows 0 to 9: each choice button above its description,
        // with the waiting-period label and spinner panel on rows 2 and 3 under the preferred
        // choice.
        clientSpecificPanel = new JPanel(new GridBagLayout());
        clientSpecificPanel.setBorder(BorderFactory.createTitledBorder(LB_Configure_Specific_To_Client));
       
        preferredRadioButton = new JVRadioButton();
        alwaysRadioButton = new JVRadioButton();
        failRadioButton = new JVRadioButton();
        neverRadioButton = new JVRadioButton();
        prefGroup = new ButtonGroup();
        // invisible group member, selected when none of the visible choices applies
        hiddenRadioButton = new JVRadioButton();
        // Added only to the group, never to a panel. Selecting it through
        // setHiddenRadiobuttonState deselects all four visible buttons, because calling
        // setSelected(false) on a grouped button that is the current selection leaves it selected.
        hiddenRadioButton.setVisible(false);
        prefGroup.add(hiddenRadioButton);
        prefGroup.add(preferredRadioButton);
        preferredRadioButton.setText(LB_Usage_Preferred);
        
        // ItemListener fires on deselection as well as selection, so the spinners are turned off
        // when another button in the group takes over, not only turned on when preferred is
        // chosen.
        preferredRadioButton.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                preferredRadioButtonStateChanged(e);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,5,5,5);
        clientSpecificPanel.add(preferredRadioButton, gridBagConstraints);
        
        MultilineLabel dialogMsgLabel1 = new MultilineLabel("");
        // Each description label starts empty and gets its text here. Only MASTER_VIEW picks the
        // master string; this pattern repeats for all four choices.
        if(view == MASTER_VIEW)
            dialogMsgLabel1.setText(LB_Preferred_FT_Usage_For_Masters);
        else
            dialogMsgLabel1.setText(LB_Preferred_FT_Usage);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0,20,0,5);
        clientSpecificPanel.add(dialogMsgLabel1, gridBagConstraints);
        
        MultilineLabel waitingPeriodLabel = new MultilineLabel(LB_WaitingPeriod);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20,20,0,5);
        clientSpecificPanel.add(waitingPeriodLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,20,0,0);
        // Only this row has a weighty of 1.0 with fill BOTH, so spare height inside the titled
        // panel goes to the spinner panel instead of spreading across the other rows.
        clientSpecificPanel.add(createPrefSpinnerPanel(), gridBagConstraints);
        
        prefGroup.add(alwaysRadioButton);
        alwaysRadioButton.setText(LB_Usage_Always);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20,5,5,5);
        clientSpecificPanel.add(alwaysRadioButton, gridBagConstraints);
        
        MultilineLabel waitForFatLabel = new MultilineLabel("");
        if(view == MASTER_VIEW)
            waitForFatLabel.setText(LB_Always_Text_For_Masters);
        else
            waitForFatLabel.setText(LB_Wait_Until_FT_Available);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,20,0,5);
        clientSpecificPanel.add(waitForFatLabel, gridBagConstraints);

        prefGroup.add(failRadioButton);
        failRadioButton.setText(LB_Usage_Fail);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20,5,5,5);
        clientSpecificPanel.add(failRadioButton, gridBagConstraints);

        MultilineLabel failLabel = new MultilineLabel("");
        if(view == MASTER_VIEW)
            failLabel.setText(LB_Fail_Text_For_Masters);
        else
            failLabel.setText(LB_Fail_FT_Unavailable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,20,0,5);
        clientSpecificPanel.add(failLabel, gridBagConstraints);

        prefGroup.add(neverRadioButton);
        neverRadioButton.setText(LB_Usage_Never);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20,5,5,5);
        clientSpecificPanel.add(neverRadioButton, gridBagConstraints);

        CommonLabel neverLabel = new CommonLabel("");
        if(view == MASTER_VIEW)
            neverLabel.setText(LB_Never_FT_Available_ForMasters); 
        else
            neverLabel.setText(LB_Never_FT_Available);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,20,10,5);
        clientSpecificPanel.add(neverLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        // Placed at row 1 of this panel, under the defaults panel at row 0. Both have weighty 1.0,
        // so they share spare height.
        add(clientSpecificPanel, gridBagConstraints);       
    }
    
    private void createDefaultPanel()
    {   
        JPanel defaultPanl = new JPanel(new GridBagLayout());
        CommonLabel indicateLabel = new CommonLabel(LB_Indicate_Pref_Dialog);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10,5,10,5);
        defaultPanl.add(indicateLabel, gridBagConstraints);
        
        // The listener is attached before the setSelected(true) below, so that call can already
        // reach the handler before the radio panel exists.
        defaultsCheckbox = new TriStateCheckBox(LB_UseDefaults);
	defaultsCheckbox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                defaultsCheckboxItemStateChanged(evt);
            }
        }); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5,5,10,5);
        defaultPanl.add(defaultsCheckbox, gridBagConstraints);
        defaultsCheckbox.setSelected(true);
        // Switched to two-state only after the initial selection. Callers can turn tri-state back
        // on through setDefaultChkBoxTriState.
        defaultsCheckbox.setTriStateBehavior(false); 

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        add(defaultPanl, gridBagConstraints);       
    }  

    /**
     * Enables the client specific settings only for a state change of 0,
     * and then selects the preferred radio button.
     */
    private void defaultsCheckboxItemStateChanged(java.awt.event.ItemEvent evt) 
    { 
        int state = evt.getStateChange();
        if(clientSpecificPanel != null)
        {
             // Setting a container enabled in Swing does not cascade to its children. This loop
             // reaches only direct children (buttons, descriptions and the spinner panel itself),
             // so the spinners and their labels need the second loop.
             Component[] panels = clientSpecificPanel.getComponents();
             int count = panels.length;
             for(int index = 0; index < count; index++)
             {
                 panels[index].setEnabled(state == 0);
             }
             	
        }
        if(brSpinnerPanel != null)
        {
            Component[] panels = brSpinnerPanel.getComponents();
            int count = panels.length;
            for(int index = 0; index < count; index++)
            {
                panels[index].setEnabled(state == 0);
            }
        }  
        if(preferredRadioButton != null)
        {
            if(state == 0) 
            {	 	 	 
	              // Selecting preferred fires its own listener, which enables the two spinners.
	              // For any other state the current choice is left unchanged.
	              preferredRadioButton.setSelected(true);
            }
        }
    } 

    /**
     * Enables the wait period spinners only while the preferred radio button is selected.
     */
    private void preferredRadioButtonStateChanged(java.awt.event.ItemEvent evt)
    {
          // Reads the button's current state instead of the event's, so selection and deselection
          // events are handled by the same code.
          backupSpinner.setEnabled(preferredRadioButton.isSelected());
   	      restoreSpinner.setEnabled(preferredRadioButton.isSelected());
    }
    public void setDefaultsCheckboxState(int state)
    {
        // Same call as setCheckBoxState. A change of state can run the defaults listener and so
        // update the lower panel.
        defaultsCheckbox.setState(state);
    }
    public void setDefaultsCheckboxState(boolean value)
    {
        // A change in selection runs the defaults item listener, which enables or disables the
        // client-specific controls as well.
        defaultsCheckbox.setSelected(value);
    }
    public boolean isDefaultsCheckboxSelected()
    {
        return defaultsCheckbox.isSelected();
    }
    
    public void setAlwaysRadiobuttonState(boolean value)
    {
        // Passing false leaves this button selected if it is the group's current choice. Selecting
        // another button, or the hidden one, is what clears it; the same holds for the other
        // set*RadiobuttonState methods.
        alwaysRadioButton.setSelected(value);
    }
    public boolean isAlwaysRadiobuttonSelected()
    {
        return alwaysRadioButton.isSelected();
    }

    public void setFailRadiobuttonState(boolean value)
    {
        failRadioButton.setSelected(value);
    }

    public boolean isFailRadiobuttonSelected()
    {
        return failRadioButton.isSelected();
    }

    public void setPreferredRadiobuttonState(boolean value)
    {
        // Clears the defaults checkbox before applying the choice, so its listener updates the
        // lower panel first. This happens even when value is false.
        defaultsCheckbox.setSelected(false);
        preferredRadioButton.setSelected(value);
    }

    public boolean isPreferredRadiobuttonSelected()
    {
        return preferredRadioButton.isSelected();
    }

    public void setNeverRadiobuttonState(boolean value)
    {
        neverRadioButton.setSelected(value);
    }

    public boolean isNeverRadiobuttonSelected()
    {
        return neverRadioButton.isSelected();
    }
    /**
     * Returns the spinner's number whether or not it is enabled. isBackupSpinnerBlank reports the
     * blank state separately, and getRestoreWaitPeriod works the same way.
     */
    public int getBackupWaitPeriod()
    {
		return backupSpinner.getCurrentValue();
    }
    public int getRestoreWaitPeriod()
    {
		return restoreSpinner.getCurrentValue();
    }
    public void setBackupWaitPeriod(int value)
    {
        backupSpinner.setCurrentValue(value);
    }
    public void setRestoreWaitPeriod(int value)
    {
        restoreSpinner.setCurrentValue(value);
    }
    
    public boolean isHiddenRadiobuttonSelected()
    {
        return hiddenRadioButton.isSelected();
    }
    
    public void setHiddenRadiobuttonState(boolean state)
    {
        // Passing true deselects all four visible choices. If preferred was the one selected, its
        // listener then disables both spinners.
        hiddenRadioButton.setSelected(state);
    }
    
    public void setBackupSpinnerTriState(boolean behaviour)
    {
        backupSpinner.setTriStateBehaviour(behaviour);
    }
    public void setRestoreSpinnerTriState(boolean behaviour)
    {
        restoreSpinner.setTriStateBehaviour(behaviour);
    }    
    
    public void setDefaultChkBoxTriState(boolean flag)
    {
        defaultsCheckbox.setTriStateBehavior(flag);
    }  
    /**
     * Returns the live panel held in the field, so changes the caller makes appear in this form.
     */
    public JPanel getClientSpecificPanel() 
    {
    		return clientSpecificPanel; 
    }
    /**
     * Returns the checkbox's integer state, which can express more than the boolean from
     * isDefaultsCheckboxSelected.
     */
    public int getCheckBoxState()
    {
        return defaultsCheckbox.getState();
    }
    public void setCheckBoxState(int state)
    {
        defaultsCheckbox.setState(state);
    }

    public boolean isBackupSpinnerBlank() 
    { 
			return backupSpinner.isBlank(); 
    }

    public boolean isRestoreSpinnerBlank() 
    { 
			return restoreSpinner.isBlank(); 
    }
    
}
