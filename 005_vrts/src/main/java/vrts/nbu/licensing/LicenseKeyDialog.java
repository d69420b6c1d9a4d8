package vrts.nbu.licensing;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.print.DocFlavor;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVPopupMenu;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.common.utilities.framework.PrintAction;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.PrintJTable;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.adapter.ILicenseFeatureInfoListener;
import vrts.nbu.admin.icache.licensing.adapter.ILicenseKeyInfoListener;
import vrts.nbu.admin.icache.licensing.adapter.LicenseKeyInfoEvent;
import vrts.nbu.admin.icache.licensing.adapter.LicensedFeatureInfoEvent;
import vrts.nbu.admin.icache.licensing.adapter.LicensingDelegate;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.shared.utilities.Debug;

public class LicenseKeyDialog extends CommonDialog implements LocalizedConstants,
	  ExportSelectionProvider, Exportable, PrintCapable, ActionTarget
{
	
	private JPanel m_MainPanel;
	CommonRadioButton	m_rbSummary;
	CommonRadioButton	m_rbAll;
	CommonImageButton	m_btnNew;
	CommonImageButton	m_btnDelete;
	CommonImageButton	m_btnProperties;
	CommonImageButton	m_btnExport;
	CommonImageButton	m_btnPrint;
	CommonImageButton	m_btnHelp;
	CommonImageButton	m_btnClose;
	
	InputTextDialog addNewKeyDialog;
	
	// popup for right click menu
	JVPopupMenu m_popup;
	JVMenuItem menuItem_new;
	JVMenuItem menuItem_del;
	JVMenuItem menuItem_prop;
	JVMenuItem menuItem_export;
	JVMenuItem menuItem_print;
	// a panel to hold the three different tables, shown one at a time
	JPanel tablePanel;		
	CardLayout cardLayout;	
	// a flag to let us know if we need to tell users to restart.
	boolean keyChange = false;
	
	String m_hostName;
	
	UIArgumentSupplier	m_argSup = null;
	
	private Cursor m_oldCursor;
	private Cursor m_WaitCursor;
	
	private ExportAction   exportAction;	
	private PrintAction    printAction;

	double border = 2.0;
	double fill = -1.0;
	double preferred = -2.0;
	double verticalSpacing = 1.0;
	double verticalGap = 4.0;
	double horizontalSpacing = 1.0;
	double horizontalGap = 5.0;
	
	private AllKeysTableModel m_DataModel_All; 
	private CapacityLicFeaturesTableModel m_capFeaturesTableModel;
	private SummaryKeysTableModel m_DataModel_Summary; 
	
	private KeyPropertiesTableModel printTblModel;
	
	private JVTablePane printTbl = null ;
	private JVTablePane m_KeyTable_All = null ;
	private JVTablePane m_KeyTable_Capacity = null;
	private JVTablePane m_KeyTable_Summary = null ;

	private boolean m_bAllLicKeysInfoNeedsRefresh = false;
	private boolean m_bLicFeatureInfoNeedsRefresh = false;

	private LicenseKey[] m_licKeys = null;
	private LicensingDelegate m_licDelegate = null;
	private LicenseFeatureInfoListener m_licFeatureInfoListener = null;
	private LicenseKeyInfoListener m_licKeyInfoListener = null;
	
	/**
	 *
	 * Constructor
	 */
	public LicenseKeyDialog(UIArgumentSupplier	argSup)
	{
		// Modal dialog owned by the frame of the argument supplier.
		super(argSup.getFrame(), DG_APPLICATION_TITLE, true);
		
		// save the server name and arguments supplier.
		m_argSup = argSup;
		m_hostName = argSup.getServerName();
		initialize();
	}
	
	private JPanel initialize() 
	{
		if (m_MainPanel == null) 
		{
			// Change the cursor to a wait cursor, to indicate that the action
			//    is being performed.  Sometimes it takes a while.
			m_oldCursor = Util.getFrameCursor(this);
			m_WaitCursor = new Cursor(Cursor.WAIT_CURSOR);
			Util.setFrameCursor(m_WaitCursor, this);
			
			// create the actions before the buttons and menu items that use them
			exportAction = new ExportAction(this, this);
			printAction = new PrintAction(this, this);			
			
			getContentPane().setLayout(new BorderLayout());
			// Create 3 sub panels to hold each section of the dialog
			m_MainPanel = new JPanel();
			m_MainPanel.setLayout(new java.awt.BorderLayout());
			//add panel for the key icon and the server name
			JPanel topPanel = new JPanel();
			// 0 is FlowLayout.LEFT, so the icon and server name sit at the left.
			topPanel.setLayout(new java.awt.FlowLayout(0));
			//set the layout for the center panel
			double[][] size =
			  {
			{ border, preferred, horizontalGap, fill, border}, // contraint columns (vertical)
			{ border, preferred, verticalGap, preferred, verticalGap,
				  preferred, verticalGap, preferred,
				  verticalGap, fill, border }
			};                             // constraint rows    (horizontal)
			
			TableLayout layout = new TableLayout(size);
			
			JPanel centerPanel = new JPanel();
			centerPanel.setLayout(layout);
			
			//config for bottom panel
			JPanel bottomPanel = new JPanel(new BorderLayout(3,3));
			bottomPanel.setBorder(new EmptyBorder(3,2,3,3));
			
			getContentPane().add(m_MainPanel, BorderLayout.CENTER);
			m_MainPanel.setBorder(BorderFactory.createEmptyBorder(8,11,8,11));
			m_MainPanel.add(topPanel, BorderLayout.NORTH);
			m_MainPanel.add(bottomPanel, BorderLayout.SOUTH);
			m_MainPanel.add(centerPanel, BorderLayout.CENTER);
			
			//=============add keyicon panel ===========
			CommonLabel m_lbkeyicon = new CommonLabel();
			m_lbkeyicon.setIcon(new ImageIcon(URL_GF_key));
			topPanel.add(m_lbkeyicon);
			
			// add the server name to the panel
			CommonLabel lbMachine = new CommonLabel();
			topPanel.add(lbMachine);
		
			lbMachine.setText(m_hostName);
			
			//=================add bottom panel===============
			
			JPanel bottomButtonPanel = new JPanel(new GridLayout(1,2,5,5));
			m_btnClose = new CommonImageButton(BT_Close);
			bottomButtonPanel.add(m_btnClose);
			setDefaultButton(m_btnClose);
			m_btnClose.requestFocus();
			m_btnHelp = new CommonImageButton(BT_Help);
			bottomButtonPanel.add(m_btnHelp);
			bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);
			
			//center panel contents
			/* the radio buttons, command buttons and table
			 are all treated like rows, with the title border enclosing it all:
			 ______________________________________________
			 |  Current Licenses
			 | radiobutton
			 | radiobutton
			 | --------button 1--button2--button3--button4--button5-
			 | |
			 | |   table of contents
			 | |
			 _____________________________________________________
			 */
			m_rbSummary = new CommonRadioButton(ST_Summary_Of_Active_Licensed_Features);
			m_rbAll = new CommonRadioButton(ST_All_Registered_License_Keys_Details);
			// m_rbAll is selected before addListeners runs, so this initial selection triggers no
			// fetch; the first fetch happens in setVisible.
			m_rbAll.setSelected(true);
			
			//add the radio buttons to their group
			ButtonGroup	group = new ButtonGroup();
			group.add(m_rbSummary);
			group.add(m_rbAll);
			
			//create the command buttons
			m_btnNew = new CommonImageButton(BTe_New, new ImageIcon(URL_GF_new));
			m_btnDelete = new CommonImageButton(BT_Delete, new ImageIcon(URL_GF_del));
			m_btnProperties = new CommonImageButton(BT_Properties, new ImageIcon(URL_GF_properties));
			m_btnExport = new CommonImageButton();
			m_btnExport.setAction(exportAction);
			
			m_btnPrint = new CommonImageButton();
			m_btnPrint.setAction(printAction);
			
			// Rows 1 and 5 hold the radio buttons, and row 3 holds nothing. The buttons go in row
			// 7 and the table in the fill row 9, both spanning columns 1 to 3.
			centerPanel.add(m_rbSummary, "1,1,l");
			centerPanel.add(m_rbAll, "1,5,l");
			
			//make a panel just for the command buttons
			JPanel buttonPanel = new JPanel(new GridLayout(1,5,5,0));  // five buttons including print
			buttonPanel.add(m_btnNew);
			buttonPanel.add(m_btnDelete);
			buttonPanel.add(m_btnProperties);
			buttonPanel.add(m_btnExport);
			buttonPanel.add(m_btnPrint);
			
			//now add this button panel under the radio buttons
			centerPanel.add(buttonPanel, "1,7,3,7");
			
			m_btnDelete.setEnabled(false);
			m_btnProperties.setEnabled(false);
			
		    // create a table for each of the possible views, 
			// all, capacity, summary
			m_DataModel_All = new AllKeysTableModel(); 
			m_capFeaturesTableModel = new CapacityLicFeaturesTableModel();
			m_DataModel_Summary = new SummaryKeysTableModel(); 
			// call a helper method to initialize the JTable
			m_KeyTable_All = createTablePane(m_DataModel_All);
			m_KeyTable_Capacity = createTablePane(m_capFeaturesTableModel);
			m_KeyTable_Summary = createTablePane(m_DataModel_Summary);
			
			// configure a panel to hold the three different tables, 
			// show one at a time
			tablePanel = new JPanel() {			
				// A fixed preferred size sets what pack() gives the table area; createTablePane
				// divides the same 550 pixel width among the columns.
				public Dimension getPreferredSize() 
				{
					return new Dimension(550, 250);
				}
			};
			cardLayout = new CardLayout();
			//set the layout of the tablePanel to be a cardLayout 			
			tablePanel.setLayout(cardLayout);
			//add the three different table views to the table panel.
			tablePanel.add(m_KeyTable_All, "All");
			tablePanel.add(m_KeyTable_Capacity, "Capacity");
			tablePanel.add(m_KeyTable_Summary, "Summary");
			//tell the cardLayout to show the ALL view
			cardLayout.show(tablePanel, "All");
			centerPanel.add(tablePanel, "1,9,3,9");
			
			TitledBorder	titleBorder = new TitledBorder(ST_Current_Licenses);
			centerPanel.setBorder(titleBorder);
			// right click menu for the tables
			createPopupMenu();
			
			exportAction.updateEnabledState(); // update the enabled state of the button
			printAction.updateEnabledState();
			addListeners();
			pack();
			setLocationRelativeTo(getParent());
			addWindowListener(new WindowAdapter() {
				// Closing from the window frame only hides the dialog; only the Close button shows
				// the restart notice.
				public void windowClosing(WindowEvent evt) {
					// Close the dialog.
					
					setVisible(false);
					
				} // windowClosing
				
				
            });  // addWindowListener
		}	
		
		return m_MainPanel;
	}
	
	/**
	 *@description:returns this dialog
	 *@param:none
	 *@return:this dialog
	 **/
	LicenseKeyDialog getLicenseKeyDialog()
	{
		return this;
	}
	
	public void setVisible(boolean tf) 
    {   
		if (tf)
		{    
	  		// Change the cursor to a wait cursor, to indicate that the action
	  		//    is being performed.  Sometimes it takes a while.
	  		Util.setFrameCursor(m_WaitCursor, this);
			// The dialog is hidden, not disposed, on close and shown again later, so button and
			// menu states are reset here. No row is selected yet, so delete and properties start
			// disabled.
			m_btnNew.setEnabled(true);
			menuItem_new.setEnabled(true);
			
			m_btnDelete.setEnabled(false); 
			menuItem_del.setEnabled(false); 
			
			m_btnProperties.setEnabled(false);
			menuItem_prop.setEnabled(false);
			
			m_btnClose.requestFocus();

			// Request a refresh of license info from the portal (if needed)
			setRefreshNeededForAll();
			// Both flags are set, but only the selected view is fetched now.
			populateTable();
			
			// Clear the wait cursor since it should be done.
			Util.setFrameCursor(m_oldCursor, this);
			// no keys changed yet while this dialog is shown
			keyChange = false;					
		}		
		super.setVisible(tf);
    } 
	
	/**
	 *@description:Requests license info from the portal where needed
	 *@description:and shows the table for the selected view
	 *@param:
	 *@return:int - always 0
	 **/
	
    int populateTable()
	{
		// A fetch runs only when its view is selected and its flag is set, so data for the hidden
		// view waits until the user switches to it. The flag is cleared as soon as the request
		// goes out. The feature listener sets it again on any portal failure, and the key listener
		// only for operation 1, so that failed fetch is retried on the next call.
		if (doesAllLicKeysInfoNeedRefresh())
		{
			requestLicKeyInfoFromPortal();
			m_bAllLicKeysInfoNeedsRefresh = false;
		}
		
		if (doesLicFeatureInfoNeedRefresh())
		{
			requestLicFeatureInfoFromPortal();
			m_bLicFeatureInfoNeedsRefresh = false;
		}
		
		// now cleanup the GUI to reflect what is refreshed
		if (m_rbAll.isSelected())
		{
			cardLayout.show(tablePanel, "All");
		}
		else if (m_rbSummary.isSelected())
		{
			cardLayout.show(tablePanel, "Summary");
		}

		return 0;
    }
	
	private void setRefreshNeededForAll()
	{
		m_bAllLicKeysInfoNeedsRefresh = true;
		m_bLicFeatureInfoNeedsRefresh = true;
	}
	
	private boolean doesLicFeatureInfoNeedRefresh()
	{
		// Feature info fills both the summary and the capacity tables, but it is fetched only for
		// the summary view; no radio button shows the capacity card.
		if (m_rbSummary.isSelected() && m_bLicFeatureInfoNeedsRefresh)
		{
			return true;
		}
		return false;
	}
	
	private boolean doesAllLicKeysInfoNeedRefresh()
	{
		if (m_rbAll.isSelected() && m_bAllLicKeysInfoNeedsRefresh)
		{
			return true;
		}
		return false;
	} 
	
	private void requestLicFeatureInfoFromPortal()
	{
		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);
		// The delegate and listener are created on first use and reused for later requests. The
		// wait cursor set here is reset by the listener when the result or a portal error arrives.
		if (m_licDelegate == null)
		{
			m_licDelegate = serverPortal.getLicensingDelegate();
		}
		if (m_licFeatureInfoListener == null)
		{
			m_licFeatureInfoListener = new LicenseFeatureInfoListener();
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		Debug.println(16, "Requesting license feature info from portal");
		
		m_licDelegate.refreshActiveLicenseFeatureInfo(m_licFeatureInfoListener);
	}
	
	private void requestLicKeyInfoFromPortal()
	{
		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);
		if (m_licDelegate == null)
		{
			m_licDelegate = serverPortal.getLicensingDelegate();
		}
		if (m_licKeyInfoListener == null)
		{
			m_licKeyInfoListener = new LicenseKeyInfoListener();
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		Debug.println(16, "Requesting license key info from portal");
		
		m_licDelegate.refreshLicenseKeyInfo(m_licKeyInfoListener);
	}
	
	private JVTablePane createTablePane(TableModel tm){
		JVTablePane tablePane = new JVTablePane(tm);
		
		//adjust look of JTable
		tablePane.getTable().setMultipleSelectionAllowed(false);
		tablePane.getTable().setRowSelectionAllowed(true); 
		tablePane.getTable().setColumnSelectionAllowed(false);
		
		//add listener for the JTable
		ListSelectionModel rowSM = tablePane.getTable().getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {	
				// Delete and properties act only on the all keys table, so they are enabled only
				// while that view is shown and a row in it is selected. Any selection change in
				// the summary or capacity table turns them off.
				if (m_rbAll.isSelected() == true){
					// Find out which indexes are selected.
					if(m_KeyTable_All.getTable().getSelectedRow() != -1){
						// a key row is selected, so delete and properties apply
						m_btnDelete.setEnabled(true); 
						menuItem_del.setEnabled(true);
						// Enable the properties button
						m_btnProperties.setEnabled(true);
						menuItem_prop.setEnabled(true);
					}else{
						m_btnDelete.setEnabled(false); 
						menuItem_del.setEnabled(false); 
						
						// Disable the properties button
						m_btnProperties.setEnabled(false);
						menuItem_prop.setEnabled(false);
					}
				}else{
					m_btnDelete.setEnabled(false); 
					menuItem_del.setEnabled(false); 
					
					// Disable the properties button
					m_btnProperties.setEnabled(false);
					menuItem_prop.setEnabled(false);
				}
			}
		});
		
		//show the properties when a table row is activated
		tablePane.getTable().addActionListener(new ActionListener(){
			// Whichever table fired, showProperties uses the selection in the all keys table.
			public void actionPerformed(java.awt.event.ActionEvent e){
				// Invoke properties dialog
				showProperties();
			}
		});
		
		int columns = tablePane.getTable().getColumnCount();
		
		// spread the 550 pixel table panel width evenly over the columns
		for (int i=0; i < columns; i++)
		{			
			// Integer division spreads the fixed 550 pixel width of the table panel over the
			// columns. With 4 columns each gets 137 pixels, leaving 2 over. A model with no
			// columns skips the loop, so there is no division by zero.
			tablePane.getTable().getColumnModel().getColumn(i).setPreferredWidth(550/columns);
		}
		
		return tablePane;
	}
	
	private void addListeners() 
    {		
		m_btnNew.addActionListener(new ButtonListener());
		m_btnDelete.addActionListener(new ButtonListener()); 
		m_btnProperties.addActionListener(new ButtonListener());
	    m_btnExport.addActionListener(new ButtonListener());	
	    m_btnHelp.addActionListener(new ButtonListener());
	    m_btnClose.addActionListener(new ButtonListener());	
		
	    m_rbSummary.addItemListener(new RadioButtonListener());
	    m_rbAll.addItemListener(new RadioButtonListener());	
    }
	
	class ButtonListener implements ActionListener 
    {
		public void actionPerformed(ActionEvent e) 
		{
		    // One listener class serves both the buttons and the popup menu items, dispatching on
		    // the event source.
		    if (e.getSource() == m_btnNew || e.getSource() == menuItem_new) 
		    {    
				addNewKey();
		    } 
		    else if (e.getSource() == m_btnDelete || e.getSource() == menuItem_del) 
		    {
				queryKeyDelete();
		    } 
		    else if (e.getSource() == m_btnProperties || e.getSource() == menuItem_prop)
		    {
				showProperties();
		    } 
		    else if( e.getSource() == m_btnHelp) 
		    {
				helpAction();
		    } 
		    else if (e.getSource() == m_btnClose) 
		    {
				// If keys have been added or removed, tell the user to restart.
				if (keyChange == true)
					AttentionDialog.showMessageDialog(LicenseKeyDialog.this,
													  LocalizedConstants.LB_Restart_Application,
													  LocalizedConstants.DG_APPLICATION_TITLE);
				
				setVisible(false);  // closes the dialog
		    }
		}
    }
	
	/**
	 * Acts only on the SELECTED event of the newly chosen button. The DESELECTED event of the
	 * other button is ignored, so populateTable runs once per switch.
	 */
	class RadioButtonListener implements ItemListener
    {
		public void itemStateChanged(ItemEvent e) 
		{
			// only react to the button that became selected
			if (e.getSource() == m_rbSummary)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					// clear all selections when switching tables
					m_KeyTable_All.getTable().clearSelection();
					m_KeyTable_Capacity.getTable().clearSelection();
					populateTable();
				}
			}
			else if (e.getSource() == m_rbAll)
		    {
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					// clear all selections when switching tables
					m_KeyTable_Summary.getTable().clearSelection();
					m_KeyTable_Capacity.getTable().clearSelection();
					populateTable();
				}
		    }
		}
    }
	
	/**
	 *@description:handle when there is an entry in table selected and 
	 *@description:user clicks on properties button on dialog
	 *@param:none
	 *@return:none
	 **/
	private void showProperties() 
    {		
		// Find out if there are any selected rows.
    	int r = m_KeyTable_All.getTable().getSelectedRow();
		// Does nothing when no row is selected in the all keys table or the selected key is not in
		// the loaded key list.
		if(r != -1)
		{    
		 		LicKeyRowObj licKeyRowObj = getSelectedElement();
		 		LicenseKey keydata = getLicKeyInfo(licKeyRowObj);
		 		if(keydata != null) {
				 	// Call the dialog to do the work..
				 	KeyPropertiesDialog dlg = new KeyPropertiesDialog(this, keydata, licKeyRowObj);
					dlg.setVisible(true);
		        }
		}
    }
	
	/**
	 *@description:if an export error occurs, handle
	 *@param:none
	 *@return:none
	 **/
	void showAttentionDialog(String msg)
	{
		msg = ERROR_Export_Failed + "\n" + msg;
		AttentionDialog dlg = new AttentionDialog(this, msg, DG_Warning);
		AttentionDialog.resizeDialog(dlg);
		dlg.setVisible(true);
	}//showAttentionDialog
	
	/**
	 *@description:finds the row object of the selected row in the all keys table
	 *@param:none
	 *@return:matching row object, or null if none matches
	 **/
	private LicKeyRowObj getSelectedElement()
	{
		LicKeyRowObj licObj = null;
		
    	int r = m_KeyTable_All.getTable().getSelectedRow(); 
		// Column 0 of the all keys table holds the key string and column 2 the feature name.
		String featureName = (String)m_KeyTable_All.getTable().getValueAt(r, 2);
		String featureKey = (String)m_KeyTable_All.getTable().getValueAt(r, 0);
		
		for( int i = 0; i < m_DataModel_All.getRowCount(); i++){
			// Rows are matched on both the key string and the feature name, so a key that appears
			// on several rows resolves to the row the user picked. Values are read from the view
			// and looked up in the model, so this does not rely on view and model row order
			// matching. Expects a selected row, and returns null when no model row matches.
			if((featureName.equalsIgnoreCase(m_DataModel_All.getRowObject_2(i).getFeatureName() )) &&
			   (featureKey.equals(m_DataModel_All.getRowObject_2(i).getLicKeyStr()))){
				   licObj = m_DataModel_All.getRowObject_2(i);
				   break;
			}
		}
		
		
		return licObj;
	}
	
	private String getKeyValue() { 
    	int r = m_KeyTable_All.getTable().getSelectedRow();
		return  m_DataModel_All.getRowObject_2(r).m_licKey;
	}
	
	void addNewKey() 
    {
    	// The input dialog is created once and reused, widened by 150 pixels for the key text;
    	// only its text is reset on each call.
    	if(addNewKeyDialog == null){
			addNewKeyDialog = new InputTextDialog(this,DG_Add_License_Key,LBc_New_License_Key, true);   
			Dimension d = addNewKeyDialog.getSize();
			addNewKeyDialog.setSize(new Dimension(d.width + 150, d.height));
			addNewKeyDialog.addEmptyStringValidator(ERROR_Invalid_Input);
		}
		addNewKeyDialog.requestInputFocus();
		
		CommonTextField keyInput  = addNewKeyDialog.getTextField();
		keyInput.addKeyListener(new KeyHandler(keyInput));
		
		keyInput.setText("");
		keyInput.allowLabelCharsOnly(true);
    	addNewKeyDialog.setVisible(true);
		
    	// the ok button was pressed on the dialog to load a new key
		if(addNewKeyDialog.getResult() == JOptionPane.OK_OPTION){
			
			ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);
			
			if (m_licDelegate == null)
			{
				m_licDelegate = serverPortal.getLicensingDelegate();
			}			
			if (m_licKeyInfoListener == null)
			{
				m_licKeyInfoListener = new LicenseKeyInfoListener();
			}
		 	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			Debug.println(16, "Calling addLicKey in portal");
			
			// The outcome arrives later through licenseKeyAdded or, on failure, through
			// portalException, which reopens this input dialog for operation 3.
			m_licDelegate.addLicKey(keyInput.getText(),m_licKeyInfoListener); 	
		}
	}
	
	/**
	 *@description:handle deletion of any keys
	 *@param:none
	 *@return:none
	 **/
	private void queryKeyDelete() { 
		
		LicenseKey keyInfo = getLicKeyInfo(getSelectedElement()) ;
		if( keyInfo != null) { 		
			//-- Instantiate delete dialog
			DeleteLicenseKeyDialog dialog = new DeleteLicenseKeyDialog(this ,keyInfo);
			// Shown only when the selected row maps to a loaded key.
			dialog.show();
		}
	}
	
	private LicenseKey getLicKeyInfo(LicKeyRowObj licKeyRowObj ){ 
		
		if(m_licKeys != null && licKeyRowObj != null ){ 
			for(int i = 0; i < m_licKeys.length; i++){ 
				// Matches on the key string only and returns the first match, so every row of one
				// key maps to the same LicenseKey. Returns null when no keys have been loaded yet,
				// the row object is null, or no key matches.
				if(m_licKeys[i].getLicKey().equals(licKeyRowObj.getLicKeyStr())){ 
						return m_licKeys[i] ; 
				} 
			}
			return null;
		} else { 	
			return null;
		}
	} 
	
	public void deleteKey()	{
		
		// Returns early when the key list has never been loaded.
		if(m_licKeys == null) return ; //-- No keys to delete
		
		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);		
		
		if (m_licDelegate == null)
		{
			m_licDelegate = serverPortal.getLicensingDelegate();
		}			
		
		if (m_licKeyInfoListener == null)
		{
			m_licKeyInfoListener = new LicenseKeyInfoListener();
		}
		
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		Debug.println(16, "Calling removeLicKey in portal");
		String licKeyStr = getKeyValue();
		
		// Removes only the first key whose string matches the selected row; the table is updated
		// when licenseKeyRemoved arrives.
		for(int i = 0; i < m_licKeys.length; i++) { 
			if(m_licKeys[i].getLicKey().equals(licKeyStr)) { 				
					m_licDelegate.removeLicKey( m_licKeys[i], m_licKeyInfoListener );
					break;
			} 
		}
	}
	
	public LicenseKey[] getUniqueKeys() { 
		return m_licKeys;
	}
	
	private void createPopupMenu() { 
		if(m_popup == null) 
		{	
			m_popup = new JVPopupMenu();
			menuItem_new = new JVMenuItem(TT_New);
			menuItem_new.addActionListener(new ButtonListener());
			m_popup.add(menuItem_new);
			menuItem_del = new JVMenuItem(TT_Delete);
			menuItem_del.addActionListener(new ButtonListener());
			m_popup.add(menuItem_del);
			menuItem_del.setEnabled(false);
			m_popup.addSeparator();
			menuItem_prop = new JVMenuItem(TT_Properties);
			menuItem_prop.addActionListener(new ButtonListener());
			m_popup.add(menuItem_prop);
			menuItem_prop.setEnabled(false);
			menuItem_export = new JVMenuItem();
			menuItem_export.setAction(exportAction);
			m_popup.add(menuItem_export);
			
			MouseListener popupListener = new PopupListener();
			m_KeyTable_All.getTable().addMouseListener(popupListener);
			m_KeyTable_Summary.getTable().addMouseListener(popupListener);
			m_KeyTable_Capacity.getTable().addMouseListener(popupListener);			
		}
	}

	public void helpAction()
	{
		Util.showHelpTopic("Main", "LicenseHelp", Util.getWindow(this));
	}	
	
	class PopupListener extends MouseAdapter { 
		public void mousePressed(MouseEvent e) { 
			showPopup(e);
		}
		
		public void mouseReleased(MouseEvent e) { 
			showPopup(e);
		}
		
		private void showPopup(MouseEvent e) { 			
			if (e.isPopupTrigger()) { 				
				
				m_popup.show(e.getComponent(), e.getX(), e.getY()); 
			}
		}
	}
	
	// inserts a dash after every four characters typed into the key field
	class KeyHandler implements KeyListener { 
		
		CommonTextField keyInput;  	
		
		KeyHandler(CommonTextField ctf)	 {
			keyInput = ctf;
		}
		
		public void keyTyped(KeyEvent e) {	
			
			String currentStr = keyInput.getText();
			int strLength = currentStr.length(); 
			
			// keyTyped runs before the typed character is inserted, so a length of 4, 9, 14 and so
			// on means the next character starts a new group. For example, with "ABCD" in the
			// field, typing E first makes it "ABCD-" and then "ABCD-E". Backspace and a typed dash
			// never add a dash.
			if((e.getKeyChar() != '\b')&&((strLength+1)%5 == 0) && (e.getKeyChar() != '-') ) { 									
				
				String text = keyInput.getText();
				keyInput.setText(text+"-");
			}
		}
		
		public void keyPressed(KeyEvent e) {	}
		
		public void keyReleased(KeyEvent e) {	}	
		
	}
	
	public boolean isExportable() { 
		return true ; 
	}
	
	public Transferable getTransferable() { 

		// Slot 0 holds the title and slots 1 to n hold one entry per key, so the array is one
		// longer than m_licKeys; for 3 keys it has 4 slots. Needs the key list to have been
		// loaded.
		Transferable []transferables  = new Transferable [  m_licKeys.length + 1 ] ;
		transferables[0] = new StringExportTransferable(DG_APPLICATION_TITLE);
				
		int i = 0;
		for (int j = 0; j < m_licKeys.length; j++){ 
			i++;
				transferables[i] = new LKeyTransferable(m_licKeys[j]);			
		}
		return new MultiExportTransferable(transferables);
	}
	
	public  Object getExportSelection() {
		return this;
	}
	
	public Object getTarget()
    {
		return this;
    }
	
	/**printing stuff*/

	public boolean isPrintCapable() { 		
		return true ; 
	}
	
	public DocFlavor getDocFlavor() { 
		return DocFlavor.SERVICE_FORMATTED.PAGEABLE ; 
	}

	private JVTablePane createPrintTable() { 
	
		printTblModel = new KeyPropertiesTableModel(m_licKeys, null);		
		printTbl = createTablePane(printTblModel);
		// The table is added to the main panel only so validate() lays it out before it is
		// printed; getPrintData removes it again, so it never stays in the dialog.
		m_MainPanel.add(printTbl);   
		m_MainPanel.invalidate();    
		m_MainPanel.validate();
		return printTbl;			
	}
	
	/**
	 *@description:Called when print button pressed
	 *@param:PageFormat type
	 *@return:data to print
	 **/
	
	public Object getPrintData(PageFormat userPageFormat) {
		Object retObject = null;

		// The print table is built once and reused; later calls only reload its model.
		if(printTbl == null ) { 	
			printTbl = createPrintTable(); 
		}

		printTblModel.getData();
		printTbl.invalidate();			
		m_MainPanel.invalidate();
		m_MainPanel.validate();
		
		retObject = new PrintJTable(printTbl.getTable(), userPageFormat, 
									  DG_APPLICATION_TITLE  );
	    m_MainPanel.remove(printTbl);
		m_MainPanel.validate();

		return retObject;
	}

	/**
	 * Receives the result of refreshActiveLicenseFeatureInfo. Both callbacks restore the default
	 * cursor that the request set to wait.
	 */
	class LicenseFeatureInfoListener implements ILicenseFeatureInfoListener
{
	/**
	 *@description:Gets called with the gathered license feature information
	 *@description:that is the result of the portal method
	 *@description:refreshActiveLicenseFeatureInfo
	 * @param event
	 */
	public void activeLicenseFeatureInfoRefreshed(LicensedFeatureInfoEvent event){
		
		Debug.println(16, "Got activeLicenseFeatureInfoRefreshed() event");
		m_bLicFeatureInfoNeedsRefresh = false;
		// One event fills both the capacity and the summary models.
		m_capFeaturesTableModel.setData(event.getAllActiveCapacityLicFeatures());
		m_DataModel_Summary.setData(event.getAllActiveLicFeatures());
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 *implementation of portalException() - called when an exception occurs
	 * @param e
	 */
	public void portalException(PortalExceptionEvent e){
		Debug.println(4, "portal exception while trying to get license feature info:" + e.getPortalException().getMessage());
		m_bLicFeatureInfoNeedsRefresh = true;
		AttentionDialog.showMessageDialog(getLicenseKeyDialog(),e.getPortalException().getMessage(),
		                                  LocalizedConstants.DG_APPLICATION_TITLE,
		                                  JOptionPane.ERROR_MESSAGE);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}

	/**
	 * Shared by refresh, add and remove requests; one instance is created on first use and reused.
	 */
	class LicenseKeyInfoListener implements ILicenseKeyInfoListener
{
	
	/**
	 *This method is called during the population and/or refreshing
	 *of the the license keys
	 * @param event
	 */
	public void licenseKeyInfoRefreshed(LicenseKeyInfoEvent event){
		
		Debug.println(16, "Got activeLicenseKeyInfoRefreshed() event");
		m_bAllLicKeysInfoNeedsRefresh = false;
		// m_licKeys is the list that getLicKeyInfo, deleteKey, export and print read.
		m_licKeys = event.getAllActiveKeys();
		m_DataModel_All.setData(m_licKeys);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	public void licenseKeyAdded(LicenseKeyInfoEvent event){
		
		Debug.println(16, "Got licenseKeyAdded() event");
		update(event);  
	}
	
	public void licenseKeyRemoved(LicenseKeyInfoEvent event){
		
		Debug.println(16, "Got licenseKeyRemoved() event");
		update(event);
	}
	
	/**
	 * After an add or remove the feature summary is stale, so its flag is set. keyChange makes the
	 * Close button show the restart notice.
	 */
	private void update(LicenseKeyInfoEvent event){
		
		m_KeyTable_All.getTable().clearSelection();
		m_licKeys = event.getAllActiveKeys(); 
		m_bLicFeatureInfoNeedsRefresh = true; 
		m_DataModel_All.setData(m_licKeys);
		// The feature flag was set above, so feature info is fetched now only if the summary view
		// is selected; otherwise it waits for the next switch to that view.
		populateTable();
		m_DataModel_All.fireTableDataChanged();
		keyChange = true;
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 *implementation of portalException() - called when an exception occurs
	 * @param e
	 */
	public void portalException(PortalExceptionEvent e)
	{
		Debug.println(4, "portal exception: " +  
						  				  e.getPortalException().getMessage() +
						  				  "(operation: " + e.getOperation() + ")");
		// operation 1: populating all license keys
		if(e.getOperation() == 1)
		{
			m_bAllLicKeysInfoNeedsRefresh = true;
		}
		
		AttentionDialog.showMessageDialog(getLicenseKeyDialog(),e.getPortalException().getMessage(),
		                                  LocalizedConstants.DG_APPLICATION_TITLE,
										  JOptionPane.ERROR_MESSAGE);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// operation 3: adding a key failed, bring up the add dialog again
		if(e.getOperation() == 3){
			addNewKey();
		}
	}
	
	/**
	 *@description:Does nothing in this dialog.
	 * @param exceptionEvents
	 */
	public void fireLicenceKeyInfoRefresh(ArrayList<LicenseKeyStatus> exceptionEvents){
	}
}
}
