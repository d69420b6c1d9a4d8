package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.TableLayout;
import vrts.nbu.admin.icache.vault.dto.ProfileCatalogInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.Debug;

/**
 * Profile panel for picking the catalog backup policy and the vault catalog schedule, or for
 * skipping catalog backup. While skip is checked, both combos and their labels are disabled and
 * validateData accepts anything.
 */
class CatalogBackupPanel extends JPanel implements LocalizedConstants, VaultConstants
{
    // top message 
    CommonLabel topLabel_; // LB_CATALOG_MSG
    
    // skip catalog check box
    JCheckBox skipCatalogBackup_; // CB_SKIP_CATALOG_BACKUP
    
    // Catalog backup policy combo box
    CommonLabel policyLabel_; // LBc_CATALOG_BACKUP_POLICY
    LightComboBox policies_;
    
    // vault catalog schedule combo box
    CommonLabel scheduleLabel_; // LBc_VAULT_CATBACKUP_SCHEDULE
    LightComboBox schdule_;
    
    EventHandler eventHandler_ = null;
    DropdownLoader dropdownLoader_ = null;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    VaultDataManager vdm_ = null;
    VaultRobotInfo ri_ = null;
    ProfileDialog parentDialog_ = null;
    ProfileCatalogInfo profileCatalogInfo_ = null;
    boolean bDataValid_ = true;
    boolean isBS_ = false;
    CatalogBackupPanel myself_ = null;
    
    private static String debugHeader_ = "bpvault.CatalogBackupPanel-> ";
    private static final int DEFAULT_DEBUG_LEVEL = 8;
    
    CatalogBackupPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt,
		       ProfileCatalogInfo profileCatalogInfo) 
    {
        myself_ = this;
        eventHandler_ = new EventHandler();
        dropdownLoader_ = new DropdownLoader();
        vaultBaseMgmt_ = vaultBaseMgmt;
        profileCatalogInfo_ = profileCatalogInfo;
        parentDialog_ = parentDialog;
        // addComponents must run first, because initialize fills and selects items in the combos
        // it creates.
        addComponents();
        initialize();
    }
    
    // add the componets and events to them
    void addComponents() 
    {
       // _________________________________________
       // | Message Label                         |
       // | SKIP CHECK BOX                        |
       // |    .............................      |
       // |    . Catalog Backup Policy      .      |
       // |    .                            .      |
       // |    ...............................    |
       // |    . vault catalog schedule     .      |
       // |    ...............................    |
       // |_______________________________________|
       
        // step 1
       topLabel_ = new CommonLabel(LB_CATALOG_MSG);
       Icon icon = new ImageIcon(URL_GF_info);
       topLabel_.setIcon(icon);
       
       // step 2 
       skipCatalogBackup_ = new JCheckBox(CB_SKIP_CATALOG_BACKUP);
       skipCatalogBackup_.addActionListener(eventHandler_);
       
       // step 3,4
       policyLabel_ = new CommonLabel(LBc_CATALOG_BACKUP_POLICY);
       policies_ = new LightComboBox();
       // Neither combo is filled at construction. Each time its popup opens, DropdownLoader
       // reloads the list from the data manager.
       policies_.addPopupMenuListener(dropdownLoader_);
       policies_.setUsingSteppedPopup(true);
       policies_.addActionListener(eventHandler_);
       // The copy keeps the look-and-feel height and fixes only the width at 250.
       Dimension prefSize = new Dimension(policies_.getPreferredSize());
       prefSize.width =  250;
       policies_.setPreferredSize(prefSize);
       
       // step 5,6
       scheduleLabel_ = new CommonLabel(LBc_VAULT_CATBACKUP_SCHEDULE);
       schdule_ = new LightComboBox();
       schdule_.addPopupMenuListener(dropdownLoader_);
       schdule_.setUsingSteppedPopup(true);
       prefSize = new Dimension(schdule_.getPreferredSize());
       prefSize.width =  250;
       schdule_.setPreferredSize(prefSize);
       
       double border = 10.0;
       double smallborder = 5.0;
       double fill = -1.0;
       double pref = -2.0;
       
       // step 7
       JPanel bottomPanel = new JPanel();
       bottomPanel.setBorder(BorderFactory.createEtchedBorder());
       // Policy label and combo go in one column, schedule label and combo in another. Each label
       // sits above its combo, with 5-unit gaps and a 10-unit gap between the columns.
       double[][] size2 ={{smallborder, pref, border, pref, smallborder}, { smallborder, pref, smallborder, pref, smallborder }};
       TableLayout tableLayout2 = new TableLayout(size2);
       bottomPanel.setLayout(tableLayout2);
       bottomPanel.add(policyLabel_, "1, 1, 1, 1");
       bottomPanel.add(policies_, "1, 3, 1, 3");
       bottomPanel.add(scheduleLabel_, "3, 1, 3, 1");
       bottomPanel.add(schdule_, "3, 3, 3, 3");
       
       this.setLayout(new BorderLayout());
       this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
       JPanel topPanel = new JPanel(new StackLayout(1));
       topPanel.add(topLabel_, "Top Wide");
       topPanel.add(skipCatalogBackup_, "Top Left");
       this.add(topPanel, BorderLayout.NORTH);
       this.add(bottomPanel, BorderLayout.CENTER);
    }
    
    // to setup all the initial values
    private void initialize() 
    {
        // get the vault info obj and its robot
	VaultProfileMgmt vaultProfileMgmt = (VaultProfileMgmt)vaultBaseMgmt_;
	// vaultBaseMgmt_ must be a VaultProfileMgmt, or the cast above throws ClassCastException.
	VaultInfo vaultInfo = vaultProfileMgmt.getVaultInfo();
        ri_ = vaultInfo.getParent();
        
        // get the data manager
        vdm_ = vaultBaseMgmt_.getVaultDataManager();
       
        // check if the primary server is Business Server 
	isBS_ = vdm_.isBusinessServer();
        
        // set the default policy and schedule to blank
        policies_.addItem("");
        // Start each combo with a blank item selected. validateData treats a blank selection as
        // nothing chosen.
        policies_.setSelectedItem("");
        schdule_.addItem("");
        schdule_.setSelectedItem("");
        // if the profileCatalogInfo_ is null then it is new case
        // so set none of them
        if(profileCatalogInfo_ == null)
        {
            // For a new profile, the initial skip state comes from the parent dialog.
            if(parentDialog_.getSkipCatalog())
            {
                // disable everything
                enablePanel(false);
                skipCatalogBackup_.setSelected(true);
            }
            else
            {
                enablePanel(true);
                skipCatalogBackup_.setSelected(false);
            }
        }
        else // set the data 
        {
            // For an existing profile, its saved skip flag decides the state. When skip is set,
            // the saved names are not loaded.
            if(profileCatalogInfo_.getSkip()) // disable the fields
            {
                enablePanel(false);
                skipCatalogBackup_.setSelected(true);
            }
            else
            {
	        // set the policy
	        String temp = profileCatalogInfo_.getCatalogPolicy();
	        
		// if the string is null or blank then dont bother
        	if(temp != null && temp.trim().length()!=0)
		    setComboBoxItem(policies_,temp);
                // A saved name is added to the combo if it is missing, so it shows before the list
                // is ever loaded. Null or blank names leave the blank item selected.
                temp = profileCatalogInfo_.getVaultCatalogSchedule();
                if(temp != null && temp.trim().length()!=0)
        	    setComboBoxItem(schdule_,temp);
            }
        }
    }
    // private method to setblank
    private void setBlank()
    {
        schdule_.addItem("");
        schdule_.setSelectedItem(""); 
        policies_.addItem("");
        policies_.setSelectedItem("");
    }
    // private method to set the selected item if it is not present 
    //add the item and then set it and if present just select it
    private void setComboBoxItem(LightComboBox combobox, String item)
    {
        // Selects an existing equal item, or appends item and selects it. item must not be null.
        for(int i =0;i < combobox.getItemCount();i++)
        {
	    if(item.equals((String)combobox.getItemAt(i)))
	    {
		combobox.setSelectedIndex(i); 
		return;
	    }
        }
        // if the item is not in the list
        combobox.addItem(item);
        combobox.setSelectedItem(item);
    }
    // private method to enable or disable the two lists 
    // and their labels
    private void enablePanel(boolean state)
    {
        policies_.setEnabled(state);
        schdule_.setEnabled(state);
        policyLabel_.setEnabled(state);
        scheduleLabel_.setEnabled(state);
    }
    
    // expose the profilecatalog info object to the caller
    ProfileCatalogInfo getProfileCatalogInfo()
    {
        // Index 0 holds the policy and index 1 the schedule. Both are empty strings when skipped.
        // Each call builds a new ProfileCatalogInfo and replaces profileCatalogInfo_.
        String[] attributes = new String[2];
        boolean skip = false;
        if(skipCatalogBackup_.isSelected())
        { 
            skip = true;
            attributes[0] = "";
            attributes[1] = "";
        }
        else
        {
            skip = false;
            attributes[0] = (String)policies_.getSelectedItem();
            attributes[1] = (String)schdule_.getSelectedItem();
        }
        profileCatalogInfo_ = new ProfileCatalogInfo(skip,attributes);
        return (profileCatalogInfo_);
    }
    
    private void showerrormessage(String msg) 
    {
        parentDialog_.displayErrorMessage(msg);
    }
    // check if it is skipped of not
    public boolean isSkiped()
    {
        return skipCatalogBackup_.isSelected();
    }
    
    // validate data
    public boolean validateData()
    {
        // if the skip is not checked then check if 
        // we have real values
        if(!skipCatalogBackup_.isSelected())
        {
            // The policy is checked before the schedule, so at most one error message is shown per
            // call.
            String temp = (String)policies_.getSelectedItem();
            if(temp == null || "".equals(temp))
            {
                showerrormessage(ST_SELECT_POLICY_CATALOG);
                return false;
            }
            temp = (String)schdule_.getSelectedItem();
            if(temp == null || "".equals(temp))
            {
                showerrormessage(ST_SPECIFY_VAULT_SCH_CATALOG);
                return false;
            }
        }
        return true;
    }
    
    class EventHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            if(source == skipCatalogBackup_)
            {
                if(skipCatalogBackup_.isSelected())// disable the fields
                    enablePanel(false);
                else // enable the fields
                    enablePanel(true);
                
            }
        }
    }
    
    class DropdownLoader implements PopupMenuListener
    {
        public void  	popupMenuCanceled(PopupMenuEvent pme)
        {}
	public void  	popupMenuWillBecomeInvisible(PopupMenuEvent pme)
        {}
	/**
	 * The wait cursor set here is reset to the default by the loading thread once it has filled
	 * the list.
	 */
	public void  	popupMenuWillBecomeVisible(PopupMenuEvent pme)
        {
            Object source = pme.getSource();
            if(source == schdule_)
            {
                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                getSchedules();
                
            }
            if(source == policies_)
            {
                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                getPolicies();
            }
        }
        
        void getSchedules()
        {
            try
            {
	        Runnable r = new Runnable()
	        {
		    public void run()
                    {
                        debugPrint("---calling getVaultSchedules from popup:"+Thread.currentThread()+(SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
			// Schedules depend on the chosen policy. With no policy or a blank one, nothing is
			// loaded and only the cursor is reset.
			String policy = (String)policies_.getSelectedItem();
			if(policy != null && !policy.equals(""))
			{
                            String[] schdules = vdm_.getVaultSchedules(policy,false);
                            // On an interrupted load, this returns before touching the combo, so
                            // the existing items and selection stay.
                            if(vdm_.getLoadInterrupted())
                                return;
                            String oldschedule = (String)schdule_.getSelectedItem();
                            schdule_.removeAllItems();
                            if(schdules != null)
                            {
                                for(int i=0;i<schdules.length;i++)
                                    schdule_.addItem(schdules[i]);
                                // The earlier schedule is reselected only if the reloaded list
                                // still contains it.
                                if(oldschedule != null && isStringPresent(oldschedule,schdules))
                                    schdule_.setSelectedItem(oldschedule);
                            }
                            debugPrint("---returned from getVaultSchedules:"+Thread.currentThread()+(SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
                            myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
                        else
                            myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                };
                Thread dth = new Thread(r);
                dth.start();
            }
            catch(Exception e){}
        }
        
        private void getPolicies()
        {
            try
            {
	        Runnable r = new Runnable()
	        {
		    public void run()
                    {
                        debugPrint("---calling getCatalogPolicies from popup:"+Thread.currentThread()+(SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
                        String[] classList = vdm_.getCatalogPolicies(false);
                        if(vdm_.getLoadInterrupted())
                            return;
                        String oldpolicy = (String)policies_.getSelectedItem();
                        policies_.removeAllItems();
			if(classList != null)
			{
			    for(int idx = 0; idx < classList.length; idx++)
				policies_.addItem(classList[idx]);
                            // The earlier policy is reselected only if the reloaded list still
                            // contains it.
                            if(oldpolicy != null && isStringPresent(oldpolicy,classList))
                                policies_.setSelectedItem(oldpolicy);
			}
                        debugPrint("---returned from getCatalogPolicies:"+Thread.currentThread()+(SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
                        myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                };
                Thread dth = new Thread(r);
                dth.start();
            }
            catch(Exception e){}
        }
    }
    
    // private method to check whether the string is in the array
    private boolean isStringPresent(String str, String[] arr)
    {
        // arr must not be null. Both callers check for null before calling.
        for(int i=0;i<arr.length;i++)
        {
            if(str.equals(arr[i]))
                return(true);
        }
        return(false);
    }
    protected static void debugPrint(String msg)
    {
	Debug.println(DEFAULT_DEBUG_LEVEL,debugHeader_+msg,true);
    }
    public boolean isDataValid()
    {
	return(bDataValid_);
    }

}
