/*
 * Lets the user either pick a lifecycle window from the schedules saved in an internal policy or
 * define a new one in an embedded SLPScheduleWindowPanel. Two radio buttons switch between the
 * saved-window combo box and the new-window editor. Choosing a saved name loads that schedule into
 * the editor, which stays disabled for the default window. populateWindowComboBox must run before
 * selections can load anything, because initializeSchedules does nothing until the combo has been
 * filled. The date and time getters delegate to the editor, and validateScheduleName checks a new
 * name's length and uniqueness.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

/**
 * Panel for choosing a saved storage lifecycle window or creating a new one.
 */
public class StorageServiceWindowPanel extends JPanel implements LocalizedConstants,EditStorageServiceDestinationPanel
{
        /**
         * Always the first combo entry; selecting it disables the editor, and isDefaultWindow
         * compares the current name against it.
         */
        private static final String DEFAULT_WINDOW_NAME = "Default_24x7_Window";
        private Dialog parent = null;
        private static final String NULL_POINTER = "*NULL*";
		private StorageServicePropertiesPanel propertiesPanel;

        private RadioButtonListener btnListener = null;
        private JVRadioButton btnSavedWindow;
        private JVRadioButton btnNewWindow;
        private LightComboBox cmbSavedWindows;
        private PolicyInfo slpInternalPolicy = null;
        /**
         * Read once in the constructor; validateScheduleName and initializeSchedules search this
         * array, while populateWindowComboBox reads the policy's schedules again.
         */
        private ScheduleInfo[] oldSchedules = null;
    	/**
    	 * Stays false while the combo is being rebuilt, so item events fired by removeAllItems and
    	 * addItem do not load schedules part-way through.
    	 */
    	private boolean schedulesPopulated = false;
		private SLPScheduleWindowPanel scheduleWindowPanel = null;
        private StorageServiceInfo[] storageServiceList = null;


        public StorageServiceWindowPanel( Dialog parent,
        									StorageServicePropertiesPanel propertiesPanel,
        									PolicyInfo slpInternalPolicy )
		{
			this.parent = parent;                          
        	this.propertiesPanel = propertiesPanel;          
			this.slpInternalPolicy  = slpInternalPolicy;
			// Dereferences slpInternalPolicy, so the constructor needs a non-null policy.
			this.oldSchedules = slpInternalPolicy.getSchedules();

			initialize();
		}


		public void initialize()
        {

			btnListener = new RadioButtonListener();
			btnSavedWindow = new JVRadioButton( RB_Select_From_Saved_Windows);
			btnSavedWindow.addActionListener( btnListener);
			btnNewWindow = new JVRadioButton( RB_Create_New_Window);
			btnNewWindow.addActionListener( btnListener);

			ButtonGroup btnGroup = new ButtonGroup();
			btnGroup.add(btnSavedWindow);
			btnGroup.add(btnNewWindow);
			// Saved-window mode is the starting state, which matches the resetComponents(false,
			// false) call at the end of initialize.
			btnSavedWindow.setSelected( true);

			cmbSavedWindows = new LightComboBox();
			// Item events arrive for both deselection and selection; each one reloads the matching
			// schedule and then enables or disables the editor for the newly selected name.
			cmbSavedWindows.addItemListener(new ItemListener(){
				public void itemStateChanged(final ItemEvent event)
				{
					initializeSchedules();
					// The null check covers events that fire before the editor is created further
					// down in initialize.
					if( scheduleWindowPanel != null && cmbSavedWindows.getSelectedItem() != null)
					{
						if( cmbSavedWindows.getSelectedItem().toString().equals( DEFAULT_WINDOW_NAME))
						{
						  scheduleWindowPanel.setEnabled( false);
						}
						else
						  scheduleWindowPanel.setEnabled( true);						
						// The first argument is true only in new-window mode, and the second is
						// true when the current window name is the default one.
						scheduleWindowPanel.resetComponents(!btnSavedWindow.isSelected(),isDefaultWindow());
					}
			}
			});

            setLayout(new GridBagLayout());
			
			GUIHelper.addTo(this, createTopPanel(), 0, 0, 1, 1,
							1.0, 0.0, GridBagConstraints.NORTHWEST,
							GridBagConstraints.HORIZONTAL,
							new Insets(5, 0, 5, 0), 0, 0);
			// Built after the top panel but before the combo has any items, so no item event can
			// reach it before it exists.
			scheduleWindowPanel = new SLPScheduleWindowPanel(this.parent);
			GUIHelper.addTo(this, scheduleWindowPanel, 0, 1, 1, 1,
							0.0, 1.0, GridBagConstraints.NORTHWEST,
							GridBagConstraints.BOTH,
							new Insets(0, 10, 10, 10), 0, 0);
			scheduleWindowPanel.resetComponents(false,false);						
		}

        public JPanel createTopPanel()
        {
        	JPanel panel = new JPanel();
	        panel.setLayout( new GridBagLayout());

			JPanel btnPanel = new JPanel();
			btnPanel.setLayout( new GridBagLayout());

			GUIHelper.addTo(btnPanel, btnSavedWindow, 0, 0, 1, 1,
							0.0, 1.0, GridBagConstraints.NORTHWEST,
							GridBagConstraints.HORIZONTAL,
							new Insets(0, 0, 5, 0), 0, 0);
			GUIHelper.addTo(btnPanel, btnNewWindow, 0, 1, 3, 1,
							0.5, 0.0, GridBagConstraints.NORTHWEST,
							GridBagConstraints.HORIZONTAL,
							new Insets(0, 0, 0, 0), 0, 0);

			GUIHelper.addTo(panel, btnPanel, 0, 0, 1, 2,
							0.0, 0.0, GridBagConstraints.NORTHWEST,
							GridBagConstraints.HORIZONTAL,
							new Insets(5, 5, 5, 0), 0, 0);
			GUIHelper.addTo(panel, cmbSavedWindows, 1, 0, 1, 2,
							1.0, 1.0, GridBagConstraints.NORTHWEST,
							GridBagConstraints.HORIZONTAL,
							new Insets(5, 5, 5, 150), 0, 0);
        	return panel;
    	}
    	
    /**
     * Checks a name only in new-window mode: an empty name or one longer than 128 characters is
     * rejected, so 128 characters pass and 129 fail, and so is an exact, case-sensitive match with
     * an existing schedule name; the first error found is shown in a dialog titled with the
     * parent's title.
     */
    public boolean validateScheduleName()
	{
		String errorMessage = null;
	    boolean isValid = true;
	    if(btnNewWindow.isSelected())
	    {
	    	
	    	String schName = scheduleWindowPanel.getScheduleWindowName();
	    	if(schName.length() == 0)
	    	{
	    		  errorMessage = LB_Empty_SLP_Window_Name_Msg;
	    		  isValid = false;	
			}
			else if(schName.length() > 128)
			{
				errorMessage = LB_Max_SLP_Window_Name_Msg;
				isValid = false;
			}
			else
			{
				for(int i=0; i<(oldSchedules.length); i++)
				{
					if(oldSchedules[i].getScheduleName().equals(schName))
					{
						errorMessage = LB_Duplicate_Window_Name_Error;
						isValid = false; 
						break;
					}
				}
			}
		}

		if( errorMessage != null)
			CommonBaseDialog.displayNBUErrorMessage(this, parent.getTitle(), 0, new String[] {errorMessage});
		return isValid;
	}

	/**
	 * Shared by both radio buttons; the event source tells which mode was chosen.
	 */
	class RadioButtonListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			// The combo box is usable only in saved-window mode.
			cmbSavedWindows.setEnabled(btnSavedWindow.isSelected());
			if(e.getSource() == btnNewWindow)
			{
				// New-window mode starts from an empty editor rather than from the last loaded
				// schedule.
				scheduleWindowPanel.clearWindows();
				scheduleWindowPanel.setEnabled(true);
			}
			else
			{
				initializeSchedules();
				// Assumes the combo has a selected item, so populateWindowComboBox must have
				// filled it first.
				if( cmbSavedWindows.getSelectedItem().toString().equals( DEFAULT_WINDOW_NAME))
				{
				  scheduleWindowPanel.setEnabled( false);
				}
				else
				  scheduleWindowPanel.setEnabled( true);						
			}
			scheduleWindowPanel.resetComponents(!btnSavedWindow.isSelected(),isDefaultWindow());
		}
	}

	public void dispose()
	{
		btnSavedWindow.removeActionListener(btnListener);
		btnNewWindow.removeActionListener(btnListener);
	}

	/**
	 * Puts the default window first and then each policy schedule, skipping any schedule that has
	 * the default name: schedules [Default_24x7_Window, Nightly] give the combo
	 * [Default_24x7_Window, Nightly]. A null policy leaves the combo empty, yet the flag is still
	 * set.
	 */
	public void populateWindowComboBox()
	{
		schedulesPopulated = false;
		cmbSavedWindows.removeAllItems();
		if(slpInternalPolicy != null)
		{
			ScheduleInfo[] scheduleInfo = slpInternalPolicy.getSchedules();
			cmbSavedWindows.addItem(DEFAULT_WINDOW_NAME);
			if(scheduleInfo != null)
			{
				for(int i=0; i<scheduleInfo.length; i++)
				{
					if(! scheduleInfo[i].getScheduleName().equals(DEFAULT_WINDOW_NAME))
					{
						cmbSavedWindows.addItem(scheduleInfo[i].getScheduleName());
					}
				}
			}
		}
		schedulesPopulated = true;
	}

	public String getSLPWindowName()
	{
			String windowName = DEFAULT_WINDOW_NAME;
		// The saved-window button takes precedence, and if neither button is selected the default
		// name is returned.
		if(btnSavedWindow.isSelected())
		{
			windowName = cmbSavedWindows.getSelectedItem().toString();
		}
				
		else if(btnNewWindow.isSelected())
		{
			windowName = scheduleWindowPanel.getScheduleWindowName();	
		}
		return windowName;
	}

	public void setSLPWindowName(String windowName)
	{
		// A null or empty name selects index 0, which is the default window once the combo has
		// been filled.
		if((windowName != null) && (!windowName.equals("")))
			cmbSavedWindows.setSelectedItem(windowName);
		else
			cmbSavedWindows.setSelectedIndex(0);

		// Only the default window is loaded and locked explicitly here; any other name is loaded
		// through the combo's item listener.
		if( cmbSavedWindows.getSelectedItem().toString().equals( DEFAULT_WINDOW_NAME))
		{
		    initializeSchedules();
			if( scheduleWindowPanel != null)
			{
				scheduleWindowPanel.setEnabled( false);
			}
        }
	}

	public boolean isDefaultWindow()
	{
		// Goes through getSLPWindowName, so in new-window mode a typed name equal to the default
		// also counts as the default.
		return DEFAULT_WINDOW_NAME.equals(getSLPWindowName());
	}

	public boolean isNewWindowBtnSelected()
	{
		return btnNewWindow.isSelected();
	}
	
		public Date[] getExcludeDates()
		{
			return scheduleWindowPanel.getExcludeDates();
		}

		public int[] getDaysOfMonth(short type)
		{
			return scheduleWindowPanel.getDaysOfMonth(type);
		}

	    public short[] getDaysOfWeek(short type)
	    {
			return scheduleWindowPanel.getDaysOfWeek(type);
		}

	    public long[] getScheduleStartTimes()
	    {
	    	return scheduleWindowPanel.getScheduleStartTimes();
		}

	    public long[] getScheduleDurations()
	    {
	    	return scheduleWindowPanel.getScheduleDurations();
		}

	public void initializeSchedules()
	{
		// Runs only for use types that allow the tab and after the combo has been filled; it loads
		// the first schedule whose name exactly equals the selection, and leaves the editor
		// unchanged if none matches.
		if (isTabAllowed() == true && schedulesPopulated)
		{
			String schName = cmbSavedWindows.getSelectedItem().toString();
			for(int i=0; i<(oldSchedules.length); i++)
			{
				if(oldSchedules[i].getScheduleName().equals(schName))
				{
					scheduleWindowPanel.initializePanel(oldSchedules[i]);
					return;
				}
			}	
	   	}
	}

	public StorageServiceInfo[] getStorageServiceList()
	{
		return storageServiceList;
	}

	public void setStorageServiceList(StorageServiceInfo[] storageServiceList)
	{
		this.storageServiceList = storageServiceList;
	    // Forwards the list to the editor, which always exists here because the constructor has
	    // already run initialize.
	    scheduleWindowPanel.setStorageServiceList(getStorageServiceList());
	}


	public String getHelpID()
	{
		return "H8IDD_STORAGE_SERVICE_WINDOW_NEWCHG";
	}

	    /* This method will determine whether Tab will enabled or 
	       disabled 
	     */
	    public boolean isTabAllowed ()
	    {
	    	boolean enable = true;
			IStorageDestinationUsageType useFor = propertiesPanel.getUseFor();
    	    // Backup and snapshot destinations have no window tab; every other use type allows it.
    	    if ((useFor == IStorageDestinationUsageType.BACKUP) ||
    	        (useFor == IStorageDestinationUsageType.SNAPSHOT))
    	        enable= false;	
			
	        return enable;
	    }

	/*
	 * returns true if the window parameters have changed.
	 */
	public boolean hasWindowParameterChanged()
	{
		return scheduleWindowPanel.hasParameterChanged();
	}

	/*
	 * returns true if the window has changed.
	 */
	public boolean isWindowChanged()
	{
		return scheduleWindowPanel.isWindowChanged();
	}
}
