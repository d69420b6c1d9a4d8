/*
 * Edits three granular-restore settings kept in the parent's property manager: whether duplication
 * is on (a tri-state check box), the disk storage unit to duplicate to, and the retention level.
 * Showing the dialog fills the retention combo at once and asks the storage unit adapter for
 * units. Input stays blocked until the inner listener receives the refreshed list, rebuilds the
 * storage unit combo and calls showNotBusy, which restores the selections. OK only copies the
 * widget state into three cached fields, where -1 means "read again from the properties". The
 * separate public saveGranularRestoreOptions writes those fields to all hosts and resets them,
 * while Cancel leaves the cache alone so the next showing restores the last confirmed choice.
 */
package vrts.nbu.admin.config;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.event.ListDataEvent;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.RetentionLevelListItem;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.storageunit.StorageUnitListFilter;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelAdapter;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelEvent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

/**
 * This class represents the dialog for Granular Restore Options.
 *
 */

class GranularRestoreOptionsDlg extends CommonDialog implements ActionListener, LocalizedConstants,
        HPConstants {

	/**
	 * OK, Cancel and Help are created in createButtonsPanelForDialog, which the constructor calls,
	 * so cleanUp can reach all four buttons.
	 */
	private JVButton cibOk;
    private JVButton cibCancel;
    private JVButton cibHelp;    
    private JVButton cibDefault;
    /**
     * Owns the three setting widgets; the constructor copies the check box and both combos out of
     * it into the fields below.
     */
    private DuplicationSettingsPanel m_settingsPanel;
    private TriStateCheckBox m_dupChkBox;
    private LightComboBox m_retComboBox;
    private LightComboBox m_dupComboBox;
    /**
     * Sentinel for the three cached values: -1 tells refreshGranularRestoreOptions to load that
     * value from the property manager instead of reusing the last confirmed one.
     */
    private static int UNINTIALIZED = -1;
    
    private HPD m_hpd;
    private PropertyManager m_propManager;
    
    private StorageUnitInfo [] m_stuInfoArray;
    /**
     * Obtained through PortalControl for the parent's argument supplier; it supplies the storage
     * unit adapter used below.
     */
    private ServerPortal m_serverPortal;
    private StorageUnitDelegate m_stuAdapter;
    /**
     * Registered in the constructor and removed in cleanUp; it rebuilds the storage unit combo
     * whenever the adapter reports units.
     */
    private StorageUnitDataListener m_StorageUnitListener;
    private Hashtable m_dsuInfoHash;
    
    private HashMap m_diskTypes;
    /**
     * Level passed to every Debug.println call in this class and its listener.
     */
    private int debugLevel = 3;
    /**
     * Last confirmed check box state as used by refresh and save: 0 unchecked, 1 mixed (hosts
     * differ), 2 checked, or -1 to reload.
     */
    private int m_currentChkBoxValue = UNINTIALIZED;
    /**
     * An index into the retention combo, not a retention level; -1 means reload from the
     * properties.
     */
    private int m_currentRetComboValue = UNINTIALIZED;
    /**
     * An index into the storage unit combo, with the localized None entry at index 0 after a
     * rebuild; -1 means reload.
     */
    private int m_currentSTUComboValue = UNINTIALIZED; 
    
    /**
     * Constructs and initializes the dialog.
     *
     * @param _parent parent of this dialog
     */

    public GranularRestoreOptionsDlg(Dialog _parent) {

        // Modal dialog; the parent must be an HPD, since the cast below throws ClassCastException
        // otherwise.
        super(_parent, true);
        
        m_hpd = (HPD)_parent;
        m_propManager = m_hpd.getPropertyManager();
        m_serverPortal = PortalControl.getServerPortal (m_hpd.getUIArgumentSupplier());
        m_stuAdapter = m_serverPortal.getStorageUnitAdapter();
        m_StorageUnitListener = new StorageUnitDataListener();
        // The listener is registered before loadData requests units, so the adapter's reply
        // reaches it.
        m_stuAdapter.addStorageUnitModelListener(m_StorageUnitListener);
        
        m_settingsPanel = new DuplicationSettingsPanel();
        JPanel jpButtons = new JPanel(
                new FlowLayout(FlowLayout.RIGHT));
        cibDefault = new JVButton(BT_Defaults);
        cibDefault.addActionListener(this);
        m_dupChkBox = m_settingsPanel.getEnableDuplicatesCheckBox();
        m_retComboBox = m_settingsPanel.getRetentionComboBox();
        m_dupComboBox = m_settingsPanel.getDuplicateSTUComboBox();
        // Placeholder entry until the listener replaces the contents with LB_None followed by the
        // disk unit names.
        m_dupComboBox.addItem(LB_None);
        jpButtons.add(createButtonsPanelForDialog());
        
        setLayout(new GridBagLayout());
        GUIHelper.addTo(this,cibDefault,0,0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(10, 10, 10, 10),0,0);
        GUIHelper.addTo(this,m_settingsPanel,0,1,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(10, 10, 10, 10),0.5,0.5);
        GUIHelper.addTo(this,jpButtons,0,2,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(10, 10, 10, 10),0,0);
        
        setTitle(LB_Granular_Restore);        
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        // Preferred size plus 30 pixels in each direction as slack around the insets.
        setSize((int)getPreferredSize().getWidth() + 30,   
        (int)getPreferredSize().getHeight() + 30);
        setLocationRelativeTo(_parent);
    }

    /**
     * Determines whether or not to show the dialog.
     */
    public void setVisible(boolean flag) {
        // Showing reloads the retention list and requests storage units, then blocks input; only
        // storageUnitRefreshed calls showNotBusy to release it. Hiding does nothing more, so the
        // cached values survive for the next showing.
        if (flag) {
                // loadData() populates all the UI elements with the data.
                loadData(); 
                super.setVisible(true);

                showBusy();
        } else {
                super.setVisible(false);
        }
    }
    
    /**
     * Sets the wait cursor and blocks input; showNotBusy undoes both.
     */
    private void showBusy() {
        // show the busy indicator
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); //busy
        blockInput(true);
    }
    
    /**
     * Called from the listener after the storage unit combo is rebuilt; selections are restored
     * before input is allowed again, so the user edits the restored values.
     */
    private void showNotBusy() {
        setCursor(Cursor.getDefaultCursor());
        
        refreshGranularRestoreOptions();
        allowInput();
    }
    
    /**
     * Detaches the listener from the adapter and this dialog from all four buttons; afterwards the
     * buttons no longer reach actionPerformed.
     */
    public void cleanUp() {
		m_stuAdapter.removeStorageUnitModelListener(m_StorageUnitListener);
		cibCancel.removeActionListener(this);
		cibDefault.removeActionListener(this);
		cibOk.removeActionListener(this);
		cibHelp.removeActionListener(this);
    }

    /**
     * Called when an action is performed (button pressed).
     */
    public void actionPerformed(ActionEvent ae) {

        // Sources are checked in order OK, Help, Cancel, Defaults. OK caches widget state, Help
        // opens its topic, Cancel hides without caching, and Defaults fills the widgets without
        // caching anything.
        if (ae.getSource() == cibOk) {
            onOK();
        } else {   
	if (ae.getSource() == cibHelp) {
	    Util.showHelpTopic("Main", "HEIDD_GRANULAR_RESTORE", Util.getWindow(this));
            return;
        } else {
	if (ae.getSource() == cibCancel) {
            setVisible(false);
	} else {
	if (ae.getSource() == cibDefault) {
		  
		  // Defaults change only the widgets; nothing reaches the cached fields until OK is
		  // pressed.
		  m_dupChkBox.setSelected(HPDManager.getDefaultProperty("NBUFS_DUP_TSU_TO_DSU").equalsIgnoreCase("yes"));
		  // Matches the default storage unit name case-insensitively; if several entries match,
		  // the last one wins, and with no match the selection stays as it was.
		  for(int i=0; i<m_dupComboBox.getItemCount(); i++) {
			  if(((String)m_dupComboBox.getItemAt(i)).equalsIgnoreCase(HPDManager.getDefaultProperty("NBUFS_DESTINATION_DSU"))) {
			  	m_dupComboBox.setSelectedIndex(i);
			  }
		  }
		  
		  // The default value is parsed and used directly as the combo index; a non-numeric value
		  // makes Integer.parseInt throw NumberFormatException.
		  m_retComboBox.setSelectedIndex(Integer.parseInt(HPDManager.getDefaultProperty("NBUFS_RETENTION_LEVEL")));
	 }
	}
        }
        }
    }

    

    /**
     * Method to create a button panel into the dialog.
     */
    private JPanel createButtonsPanelForDialog(){
        cibHelp = new JVButton(BT_Help);
        cibCancel = new JVButton(BT_Cancel);        
        cibOk = new JVButton(BT_OK);
        cibOk.addActionListener(this);
        cibCancel.addActionListener(this);
        cibHelp.addActionListener(this);        
        // OK becomes the root pane's default button, so Enter triggers it; Cancel and Help are
        // kept from taking that role.
        getRootPane().setDefaultButton(cibOk);
        cibCancel.setDefaultCapable(false);
        cibHelp.setDefaultCapable(false);
        JPanel jpTmp = new JPanel(new GridLayout(1, 3));
        jpTmp.add(cibOk);
        jpTmp.add(cibCancel);
        jpTmp.add(cibHelp);
        return jpTmp;       
    }
	  
	  /**
	   * Snapshots the widgets into the cached fields and hides; nothing is written to the property
	   * manager here.
	   */
	  private void onOK() {
		   
		   m_currentChkBoxValue = m_dupChkBox.getState();
		   m_currentRetComboValue = m_retComboBox.getSelectedIndex();
		   m_currentSTUComboValue = m_dupComboBox.getSelectedIndex();
		   setVisible(false);
	  }
	  
	  	  
	  /**
	   * Sets each widget from its cached value, first loading any value still at -1. When
	   * isPropertySame reports the property as the same, the first host's copy selects the
	   * matching entry; otherwise an empty item is added and selected to stand for mixed values.
	   * Finally the cached indices are applied, and an empty item is appended when an index lies
	   * past the end.
	   */
	  public void refreshGranularRestoreOptions() {
			   
			   String hName = m_propManager.getFirstHostName();
			    // Per-host properties are keyed as host name, dot, property name; for a host "a"
			    // the retention key is "a.NBUFS_RETENTION_LEVEL".
			    String hNameDot = hName + ".";
		  
			    if (m_currentSTUComboValue == UNINTIALIZED) {
				    if (m_propManager.isPropertySame("NBUFS_DESTINATION_DSU")) {
				    	// A placeholder left from an earlier mixed state would otherwise stay
				    	// among the real entries.
				    	m_dupComboBox.removeItem("");	// Remove empty item
				    	for(int i=0; i<m_dupComboBox.getItemCount(); i++) {
				    		// Case-insensitive name match; with no match the current selection is
				    		// kept and its index is cached.
				    		if(((String)m_dupComboBox.getItemAt(i)).equalsIgnoreCase(m_propManager.getProperty(hNameDot + "NBUFS_DESTINATION_DSU"))) {
				    			m_dupComboBox.setSelectedIndex(i);
				    		}
				    	}
				    	m_currentSTUComboValue = m_dupComboBox.getSelectedIndex();
				    } else {
				    	m_dupComboBox.addItem(""); // Add empty item
				    	m_dupComboBox.setSelectedItem("");
				    	m_currentSTUComboValue = m_dupComboBox.getSelectedIndex();
				    }
			    } 
			    if (m_currentRetComboValue == UNINTIALIZED) {
				    if (m_propManager.isPropertySame("NBUFS_RETENTION_LEVEL")) {
				    	m_retComboBox.removeItem("");	// Remove empty item
				    	// Compares each item's retention level, written as a decimal string, with
				    	// the stored value; only a match sets the cache, so with no match it stays
				    	// -1.
				    	for(int i=0; i<m_retComboBox.getItemCount(); i++) { 
				    		if(Integer.toString(((RetentionLevelListItem)m_retComboBox.getItemAt(i)).retLevel).equals(m_propManager.getProperty(hNameDot + "NBUFS_RETENTION_LEVEL"))) {
				    			m_retComboBox.setSelectedIndex(i);
				    			m_currentRetComboValue = i;
				    		}
				    	}
				    } else {
				    	m_retComboBox.addItem(""); // Add empty item
				    	m_retComboBox.setSelectedItem("");
				    	m_currentRetComboValue = m_retComboBox.getSelectedIndex();
				    }
			    }
			    if (m_currentChkBoxValue == UNINTIALIZED) {
				    if (m_propManager.isPropertySame("NBUFS_DUP_TSU_TO_DSU")) {
					    // All hosts agree, so two states are enough: "yes" in any case caches 2,
					    // anything else caches 0.
					    m_dupChkBox.setTriStateBehavior(false);
					    m_dupChkBox.setSelected(m_propManager.getProperty(hNameDot + "NBUFS_DUP_TSU_TO_DSU").equalsIgnoreCase("yes"));
					    if(m_dupChkBox.isSelected()) {
						    m_currentChkBoxValue = 2;
					    } else {
						    m_currentChkBoxValue = 0;
					    }
				    } else {
					    // Hosts disagree, so the box shows the mixed state 1, which
					    // saveGranularRestoreOptions skips instead of writing.
					    m_dupChkBox.setTriStateBehavior(true);
					    m_dupChkBox.setState(1);
					    m_currentChkBoxValue = 1;
				    }
			    }	  
			    m_dupChkBox.setState(m_currentChkBoxValue);
			    // The unit list may have shrunk since the index was cached; for example, cached
			    // index 5 with 3 items appends an empty item at index 3 and caches 3.
			    if (m_currentSTUComboValue >= m_dupComboBox.getItemCount()) {
			    	m_dupComboBox.addItem(""); // Add empty item
			    	m_currentSTUComboValue = m_dupComboBox.getItemCount() - 1;
			    }
			    m_dupComboBox.setSelectedIndex(m_currentSTUComboValue);
			    // Same guard for the retention list, whose contents are replaced by
			    // changeRetentionLevelList on each showing.
			    if (m_currentRetComboValue >= m_retComboBox.getItemCount()) {
			    	m_retComboBox.addItem(""); // Add empty item
			    	m_currentRetComboValue = m_retComboBox.getItemCount() - 1;
			    }
			    m_retComboBox.setSelectedIndex(m_currentRetComboValue);
	  }
	  
	  /**
	   * Writes the OK-confirmed values to every host, skipping any value that stands for "mixed":
	   * check box state 1, or an empty placeholder entry in a combo. It then resets all three
	   * caches to -1 and refreshes, so the widgets reload from the just-written properties.
	   */
	  public void saveGranularRestoreOptions() {
			   
			   if ((m_currentChkBoxValue != 1) ){
				   // Save the new property to the property manager
				   m_propManager.setPropertyForAllHosts("NBUFS_DUP_TSU_TO_DSU", m_currentChkBoxValue == 2?"YES":"NO");
			   }
			   if (m_currentRetComboValue != UNINTIALIZED){
				   // Save the new property to the property manager
		  		  if(m_retComboBox.getItemAt(m_currentRetComboValue).toString() != "")
				   m_propManager.setPropertyForAllHosts("NBUFS_RETENTION_LEVEL", Integer.toString(((RetentionLevelListItem)m_retComboBox.getItemAt(m_currentRetComboValue)).retLevel));
			      
			   }	
			   if (m_currentSTUComboValue != UNINTIALIZED) {
				   // Save the new property to the property manager
				   if(m_dupComboBox.getItemAt(m_currentSTUComboValue).toString() != "") {
					   String val = m_dupComboBox.getItemAt(m_currentSTUComboValue).toString();
					   // The localized None label is stored as the literal NONE; any other unit
					   // name is stored exactly as shown.
					   if(val != null && val.equalsIgnoreCase(LB_None))
						   m_propManager.setPropertyForAllHosts("NBUFS_DESTINATION_DSU", "NONE");
					   else 
						   m_propManager.setPropertyForAllHosts("NBUFS_DESTINATION_DSU", val);
				   }	 
				
			    }
		          m_currentChkBoxValue = UNINTIALIZED;
				  m_currentRetComboValue = UNINTIALIZED;
				  m_currentSTUComboValue = UNINTIALIZED;
		          refreshGranularRestoreOptions();
	        	    			   
	  }
    
    /**
     * This routine is used to fill the Retention combo Box with available retention levels on the server
     *
     */
    
    private void changeRetentionLevelList(RetentionLevelList _retentionList) {
        
		// Replaces the retention combo contents with the server's levels in enumeration order; a
		// null list leaves the combo empty.
		int numberOfElements =0;
		m_retComboBox.removeAllItems();
    	if (_retentionList != null){
			Enumeration e = _retentionList.listRetentionLevelItems();
			
			while (e.hasMoreElements()) {				
				RetentionLevelListItem retLevelItem = (RetentionLevelListItem) e.nextElement();
				numberOfElements ++;
				
				m_retComboBox.addItem(retLevelItem);
				
			}
    	}
    	// Reports the changed index range as 0 to n-1, or 0 to 0 when no levels were added.
    	m_retComboBox.contentsChanged(new ListDataEvent(this, 0, 0, (numberOfElements>0) ? numberOfElements -1 : 0));	
    }
    
    /**
     * getSTUNameList returns list of StorageUnit Names.
     * @return  :- Enumeration of list of Storage Unit Names. 
     */
    public Enumeration getSTUNameList() {
		
		Debug.println(this,debugLevel, "Entered getSTUNameList method");
		// Filters m_stuInfoArray, which each listener handler sets just before calling here, down
		// to disk storage units and collects their labels in order. It returns null when the
		// filter returns null, and callers treat that as no names.
		StorageUnitInfo[] stuInfoArray = new StorageUnitListFilter().getDiskSUList(m_stuInfoArray);
		if (stuInfoArray != null) {
			
			Vector names = new Vector();
		
			for (int i = 0; i < stuInfoArray.length; i++) {
				names.add(stuInfoArray[i].getLabel());
			}
			Debug.println(this,debugLevel, "Exiting getSTUNameList method");
			return names.elements();
		} 
		return null; 
    }
    
    /**
     * Do whatever is required to load data in the dialog. It's the responsibility of
     * this method to get the required data asynchronously and call showNotBusy()
     * from a refresh method.
     */
    private void loadData() {

    		
    		// Retention levels are fetched synchronously; the storage unit list arrives later
    		// through m_StorageUnitListener, whose refresh handler ends the busy state.
    		RetentionLevelList retentionList = getRetentionLevelList();
    		changeRetentionLevelList(retentionList);

            // Get the list of storage units from the server 
            m_stuAdapter.getStorageUnitInfo(m_StorageUnitListener);
 
    }
    
    /**
     * This function gets the RetentionLevelList for the current server.
     * @return :- RetentionLevelList which is a list of retention levels on the server.
     */
    private RetentionLevelList getRetentionLevelList() {
    	
    	// Stays null if either exception is thrown; the stack trace is printed, and
    	// changeRetentionLevelList then leaves the combo empty.
    	RetentionLevelList retLevelList=null;
    	
		try {
			retLevelList = RetentionLevelList.getInstance(m_hpd.getUIArgumentSupplier().getSubject(),
					 m_hpd.getUIArgumentSupplier().getServerName(), false);
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NBUCommandExecutionException nbuex) {
			nbuex.printStackTrace();
		}

		return retLevelList;
    }
    
    /**
     * This class implements the StorageUnitListener 
     */
    
    private class StorageUnitDataListener extends StorageUnitModelAdapter{
    	
    	/**
    	 * Each handler stores the event's units before calling getSTUNameList, which reads that
    	 * field, then rebuilds the combo as LB_None followed by the disk unit names. Rebuilding
    	 * drops any empty placeholder, which is why refresh may have to append one again.
    	 */
    	public void storageUnitAdded(StorageUnitModelEvent event) {
            Debug.println(this,debugLevel, "Entered storageUnitAdded method");
            m_stuInfoArray = event.getStorageUnitInfo();
            
            Enumeration dsuNames = getSTUNameList();
            m_dupComboBox.removeAllItems();
            m_dupComboBox.addItem(vrts.shared.LocalizedConstants.LB_None);
            while(dsuNames != null && dsuNames.hasMoreElements()) {
            	m_dupComboBox.addItem(dsuNames.nextElement());
            }
            
            Debug.println(this,debugLevel, "Exiting the storageUnitAdded Method.");
        }
        
        public void storageUnitDeleted(StorageUnitModelEvent event) {
            Debug.println(this,debugLevel, "Entered storageUnitDeleted method");
            m_stuInfoArray = event.getStorageUnitInfo();
            Enumeration dsuNames = getSTUNameList();
            m_dupComboBox.removeAllItems();
            m_dupComboBox.addItem(vrts.shared.LocalizedConstants.LB_None);
            while(dsuNames != null && dsuNames.hasMoreElements()) {
            	m_dupComboBox.addItem(dsuNames.nextElement());
            }
            
            Debug.println(this,debugLevel, "Exiting the storageUnitDeleted Method.");
            
        }    
           
        /**
         * Only this handler ends the busy state, so selections are restored against the freshly
         * rebuilt list.
         */
        public void storageUnitRefreshed(StorageUnitModelEvent event){
            Debug.println(this,debugLevel, "Entered storageUnitRefereshed method");
            m_stuInfoArray = event.getStorageUnitInfo();
            Enumeration dsuNames = getSTUNameList();
            m_dupComboBox.removeAllItems();
            m_dupComboBox.addItem(vrts.shared.LocalizedConstants.LB_None);
            while(dsuNames != null && dsuNames.hasMoreElements()) {
            	m_dupComboBox.addItem(dsuNames.nextElement());
            }
            
            Debug.println(this,debugLevel, "Exiting the storageUnitRefereshed Method.");
            showNotBusy();
        } 
        
		/**
		 * Portal errors are shown in an error dialog over this dialog's parent, titled with the
		 * granular restore label.
		 */
		public void portalException(PortalExceptionEvent e) {
			AttentionDialog.showMessageDialog(GranularRestoreOptionsDlg.this.getParent(),
					e.getPortalException().getMessage(), vrts.nbu.LocalizedConstants.LB_Granular_Restore,
					JOptionPane.ERROR_MESSAGE);
		}
    }
  
    /**
     * This class extends JPanel and provides a panel for upper section of Granular Restore Option dialog. <p>
     * The panel contains the critical part of this dialog and provides ways for
     * the user to input the required information necessary for the Enable Image Dup checkbox, Dup Storage Unit Combo box
     * and Retention combo box.
     */
    
    private class DuplicationSettingsPanel extends JPanel 
    													implements LocalizedConstants{
    	private LightComboBox duplicateSTUComboBox;
    	private JVLabel duplicateSTULabel;
    	private TriStateCheckBox enableDuplicatesCheckBox;
    	private JPanel grSettingPanel;
    	private LightComboBox retentionComboBox;
    	private JVLabel retentionLabel;
    	
    	public DuplicationSettingsPanel() {
    		super();
    		initComponents();
    	}
   
    	
    	/**
    	 * The check box spans four columns in row 0, and the label and combo pairs follow in rows
    	 * 1 to 4, indented 20 pixels; both combos start disabled.
    	 */
    	private void initComponents() { 
        // The following GUI elements are created here and added to grSettingPanel
            grSettingPanel = new JPanel();
            enableDuplicatesCheckBox = new TriStateCheckBox();
            duplicateSTULabel = new JVLabel();
            duplicateSTUComboBox = new LightComboBox();
            retentionLabel = new JVLabel();
            retentionComboBox = new LightComboBox();

            // We use a JPanel: grSettingPanel to display the GUI elements.
            {
                grSettingPanel.setLayout( new GridBagLayout());

                enableDuplicatesCheckBox.setText( LB_ENABLE_DUPLICATE_IMAGES_FOR_GRANULAR_RESTORE );
                enableDuplicatesCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                enableDuplicatesCheckBox.setMargin( new Insets(0, 0, 0, 0) );
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.gridwidth = 4;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 10, 2); 

                grSettingPanel.add(enableDuplicatesCheckBox, gridBagConstraints);
                
                // Every item change of the box toggles both combos through enableDuplication.
                enableDuplicatesCheckBox.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent event) {
                    	enableDuplication(event);
                    }
                });
            }

            {
                duplicateSTULabel.setText( LB_DUPLICATION_STORAGE_UNIT );
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 20, 2, 2);
                grSettingPanel.add(duplicateSTULabel, gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.gridwidth = 4;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 20, 2, 2);
                grSettingPanel.add(duplicateSTUComboBox, gridBagConstraints);
 				duplicateSTUComboBox.setEnabled(false);
                
                duplicateSTULabel.setLabelFor(duplicateSTUComboBox);
            }
            {
                retentionLabel.setText( LB_RETENTION_SHARE );
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 20, 2, 2);
                grSettingPanel.add(retentionLabel, gridBagConstraints);
                                
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.gridwidth = 4;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 20, 2, 2);
                grSettingPanel.add(retentionComboBox, gridBagConstraints);
                retentionComboBox.setEnabled(false);
                retentionLabel.setLabelFor(retentionComboBox);
            }

            // We use a gridbag layout to display the grSettingPanel to ensure that 
            // options dont't collapse to the top if there is some vertical space left
            grSettingPanel.updateUI();
            // The outer layout places the settings panel in a single weighted cell anchored to the
            // top left.
            setLayout( new GridBagLayout());
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 0.5;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(0, 0, 0, 0);
                add(grSettingPanel, gridBagConstraints);
            }

        }
    	
    	
    	/**
         * This routine determines, if the duplication option should be enabled.
         * @param   :- ItemEvent
         */
        private void enableDuplication(ItemEvent event) {
            // Any state change code other than 0 enables both combos, and 0 disables them; the
            // combos' contents are left untouched either way.
            if (event.getStateChange() != 0) {
                duplicateSTUComboBox.setEnabled(true);
                retentionComboBox.setEnabled(true);
            } else {
                duplicateSTUComboBox.setEnabled(false);
                retentionComboBox.setEnabled(false);
            }
        }
		
		/**
		 * program access to the duplicate STU combo box. 
		 */
		public LightComboBox getDuplicateSTUComboBox() {
			return duplicateSTUComboBox;
		}
		
		/**
		 * program access to the enable duplicates check box.
		 */
		public TriStateCheckBox getEnableDuplicatesCheckBox() {
			return enableDuplicatesCheckBox;
		}
		
		/**
		 * program access to the retention combo box. 
		 */
		public LightComboBox getRetentionComboBox() {
			return retentionComboBox;
		}
    	
    } 
}
