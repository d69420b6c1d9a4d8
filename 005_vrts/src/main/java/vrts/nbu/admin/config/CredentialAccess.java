/*
 * Edits two lists of client host names, NDMP clients and disk clients, that are stored as
 * tab-separated property values under keys made from the first host name. refreshPanel splits each
 * property into a DefaultListModel and drops duplicates. The Add and Remove buttons change only
 * those models, through AddRemoveListener. updateChangedProperties joins the models back into
 * tab-separated strings and writes them to the property store. ClientListSelectionListener enables
 * each Remove button only while its list has a valid selection. getMyDisplayComponent must run
 * before refreshPanel, because refreshPanel uses the lists and the listener that it creates.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.shared.utilities.HostnameValidator;

/******************************************************************************
 * Implementation of the Credential Access panel.
 * Implements all the functionality required for this panel.
 * 
 * @see vrts.nbu.admin.config.ConfigObject.java
 */
public class CredentialAccess extends ConfigObject {
  /**
   * Creates CredentialAccess panel.
   * @param hpd Reference to main win
   */
  public CredentialAccess(HPD hpd) {
    super(hpd);
  }

  /**
   * Method for getting the display component for this panel.
   * @return JPanel Display compomenet.
   */
  protected JPanel getMyDisplayComponent() {
    JPanel mainPanel = new JPanel(new GridBagLayout());
    // One listener instance serves both lists; it tells them apart by comparing the event source
    // with each list field.
    clientListener = new ClientListSelectionListener();
    
    CommonLabel m_clNdmpClient = new CommonLabel(LB_NDMP_Clients);
    CommonLabel m_clDiskClient = new CommonLabel(LB_Disk_Clients);

    m_jlNdmpClients = new JVList();
    // Mode 0 is single selection, so the remove handlers can rely on the one index returned by
    // getSelectedIndex.
    m_jlNdmpClients.setSelectionMode(0);
    m_jlNdmpClients.setVisibleRowCount(8);
    m_jlNdmpClients.addListSelectionListener(clientListener);

    JVScrollPane jspNDMPClients = new JVScrollPane(m_jlNdmpClients);
    jspNDMPClients.setPreferredSize(new Dimension(200,120));

    m_jlDiskClients = new JVList();
    m_jlDiskClients.setSelectionMode(0);
    m_jlDiskClients.setVisibleRowCount(8);
    m_jlDiskClients.addListSelectionListener(clientListener);

	m_clNdmpClient.setLabelFor(m_jlNdmpClients);
	m_clDiskClient.setLabelFor(m_jlDiskClients);	

    JVScrollPane jspDiskClients = new JVScrollPane(m_jlDiskClients);
    jspDiskClients.setPreferredSize(new Dimension(200,120));

    m_cbNdmpAdd = new JVButton(BT_Add);
    m_cbNdmpRemove = new JVButton(BT_Remove);
    JPanel jpNDMPButtons = new JPanel(new GridLayout(2,1));
    jpNDMPButtons.add(m_cbNdmpAdd);
    jpNDMPButtons.add(m_cbNdmpRemove);

    m_cbDiskAdd = new JVButton(BT_Add1);
    m_cbDiskRemove = new JVButton(BT_Remove1);
    JPanel jpDiskButtons = new JPanel(new GridLayout(2,1));
    jpDiskButtons.add(m_cbDiskAdd);
    jpDiskButtons.add(m_cbDiskRemove);

    // A single action listener handles all four buttons and dispatches on the event source.
    AddRemoveListener addRemoveActionListner = new AddRemoveListener();
    m_cbNdmpAdd.addActionListener(addRemoveActionListner);
    m_cbNdmpRemove.addActionListener(addRemoveActionListner);
    m_cbDiskAdd.addActionListener(addRemoveActionListner);
    m_cbDiskRemove.addActionListener(addRemoveActionListner);

    // The same icon is passed for both renderer icons, so every entry looks the same whatever its
    // state.
    m_jlNdmpClients.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_GF_CredentialAccess), new ImageIcon(URL_GF_CredentialAccess))); 
    m_jlDiskClients.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_GF_CredentialAccess), new ImageIcon(URL_GF_CredentialAccess))); 

    JPanel ndmpPanel = new JPanel(new GridBagLayout());
    GUIHelper.addTo(ndmpPanel, m_clNdmpClient,
		    0, 0, GridBagConstraints.NORTHWEST, 
		    GridBagConstraints.NONE, new Insets(5, 5, 0, 5),
		    0.0, 0.0);
    GUIHelper.addTo(ndmpPanel, jspNDMPClients,
		    0, 1, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5),
		    1.0, 0.0);
    GUIHelper.addTo(ndmpPanel, jpNDMPButtons,
		    1, 1, GridBagConstraints.NORTHWEST, 
		    GridBagConstraints.NONE, new Insets(5, 5, 5, 5),
		    0.0, 0.0);

    JPanel diskPanel = new JPanel(new GridBagLayout());
    GUIHelper.addTo(diskPanel, m_clDiskClient,
		    0, 0, GridBagConstraints.NORTHWEST, 
		    GridBagConstraints.NONE, new Insets(5, 5, 0, 5),
		    0.0, 0.0);
    GUIHelper.addTo(diskPanel, jspDiskClients,
		    0, 1, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5),
		    1.0, 0.0);
    GUIHelper.addTo(diskPanel, jpDiskButtons,
		    1, 1, GridBagConstraints.NORTHWEST, 
		    GridBagConstraints.NONE, new Insets(5, 5, 5, 5),
		    0.0, 0.0);
    
    // The large top inset on the NDMP panel and the large bottom inset on the disk panel keep the
    // two groups apart from the panel's edges.
    GUIHelper.addTo(mainPanel, ndmpPanel,
		    0, 0, GridBagConstraints.NORTHWEST, 
		    GridBagConstraints.HORIZONTAL, new Insets(60, 10, 10, 10),
		    1.0, 1.0);
    GUIHelper.addTo(mainPanel, diskPanel,
		    0, 1, GridBagConstraints.NORTHWEST, 
		    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 120, 10),
		    1.0, 1.0);
  
    return mainPanel;
  }

  /**
   * Identifies this panel. Inherited method.
   * @return int nodeID for this panel.
   */
  protected int getNodeID() {
    return 49;
  }

  /**
   * Method for getting the display name for this panel.
   * @return Display name
   */
  String getDisplayName() {
    return SS_CredentialAccess;
  }

  /**
   * Inherited method from ConfigObject. Sets the state of the Buttons 
   * according to panels requirement.
   */
  protected void setBtnsState() {
    // The Defaults button is always disabled for this panel.
    btn_defaults.setEnabled(false);
    return;
  }

  /**
   * Refreshes panel with all latest properties. Inherits base class method.
   * @param refreshAll if true then panel refreshes all controls
   */
  protected void refreshPanel(boolean refreshAll) {
      // The model of each list that is refreshed is rebuilt, so entries that were added to it but
      // not applied are discarded. The other list keeps its model.

      String hName = pm.getFirstHostName();
      // Property keys are the host name, a dot and the list key, e.g. host "srv" gives
      // "srv.NDMP_CLIENT".
      String hNameDot = hName + ".";

	// A list's model is rebuilt only on a full refresh or when that list had focus last; otherwise
	// the model it already has is kept.
	if(refreshAll || (lastFocus == m_jlNdmpClients)) {
	    m_ndmpClientModel = new DefaultListModel();
	    StringTokenizer st = new StringTokenizer(pm.getProperty(hNameDot + "NDMP_CLIENT"), "\t");
		
	    while (st.hasMoreTokens()) {
		ListTableEntry le = new ListTableEntry(st.nextToken());
		// Repeated tokens are dropped, so the value "a\tb\ta" yields the two entries a and b.
		if (!isPresent(m_ndmpClientModel, le)) {
		    m_ndmpClientModel.addElement(le);
		}
		}
		clientListener.valueChanged(new ListSelectionEvent(m_ndmpClientModel,0,0,false));
	    }
	    // This runs whether or not the model was rebuilt. Selecting index 0 fires the list's
	    // selection event, which updates the Remove button; on an empty list JList ignores the
	    // index and nothing is selected.
	    m_jlNdmpClients.setModel(m_ndmpClientModel);
		m_jlNdmpClients.setSelectedIndex(0);
	
  
	if(refreshAll || (lastFocus == m_jlDiskClients)) {
	    m_diskClientModel = new DefaultListModel();
	    StringTokenizer st = new StringTokenizer(pm.getProperty(hNameDot + "DISK_CLIENT"), "\t");
		
	    while (st.hasMoreTokens()) {
		ListTableEntry le = new ListTableEntry(st.nextToken());
		if (!isPresent(m_diskClientModel, le)) {
		    m_diskClientModel.addElement(le);
		}
		}
		clientListener.valueChanged(new ListSelectionEvent(m_diskClientModel,0,0,false));
	    }
	    // Same as the NDMP list: the current model is reapplied and the first row is selected if
	    // there is one.
	    m_jlDiskClients.setModel(m_diskClientModel);
		m_jlDiskClients.setSelectedIndex(0);
    }
  
  /**
   * Update properties when Apply is clicked. Inherits base class method.
   */
  String updateChangedProperties() {
    // Each model is joined with tabs in list order, e.g. entries a and b become "a\tb". An empty
    // model writes an empty string.
    String hName = pm.getFirstHostName();
    String hNameDot = hName.trim() + ".";

    StringBuffer strbuf = new StringBuffer("");
    strbuf.setLength(0);
    for(int idx = 0; idx < m_ndmpClientModel.size(); idx++) {
      if(idx != 0)
	strbuf.append("\t");
      strbuf.append(((ListTableEntry)m_ndmpClientModel.elementAt(idx)).getItemName());
    }
    // The value written here is the format that refreshPanel splits on tabs when it reads the list
    // again.
    pm.setProperty(hNameDot + "NDMP_CLIENT", strbuf.toString());
    
    strbuf = new StringBuffer("");
    strbuf.setLength(0);
    for(int idx = 0; idx < m_diskClientModel.size(); idx++) {
      if(idx != 0)
	strbuf.append("\t");
      strbuf.append(((ListTableEntry)m_diskClientModel.elementAt(idx)).getItemName());
    }
    pm.setProperty(hNameDot + "DISK_CLIENT", strbuf.toString());
    
    return null;
  }

  /**
   * Method for getting the image icon
   * @return Image icon for panel
   */
  ImageIcon getImageIcon() {
    return new ImageIcon(URL_GF_CredentialAccess);
  }

  /* ****************************************************************
     Private Methods
     **************************************************************** */
  /**
   * NDMP client controls
   */
  private void addNDMPClicked() {
    // The dialog checks input with the shared host name validator. While getResult returns 0, the
    // trimmed text is added and the dialog is reopened empty, so several clients can be added in
    // one session. Any other result ends the loop.
    InputTextDialog dlg = new InputTextDialog(hpd, SS_AddNDMPClient, LBc_Enter_Client_Name, true);
    dlg.addValidator(m_clientValidator, ERROR_Invalid_Host_name_specified);
    dlg.setInputText("");
    dlg.setOKButtonLabel(BT_Add);
    dlg.setCancelButtonLabel(BT_Close);
    dlg.setVisible(true);

    while(dlg.getResult() == 0) {
      ListTableEntry le = new ListTableEntry(dlg.getInputText().trim());
      // A duplicate is rejected with a message, and the dialog still reopens for another name.
      if (isPresent(m_ndmpClientModel, le)) {
	AttentionDialog.showMessageDialog(
					  hpd,
					  ERROR_EntryExists, DG_InvalidEntry, 
					  0);
      } else {
	m_ndmpClientModel.addElement(le);
	m_jlNdmpClients.setModel(m_ndmpClientModel);
	// Selecting the new last row shows it and fires the selection listener, which enables Remove.
	m_jlNdmpClients.setSelectedIndex(m_ndmpClientModel.size()-1);
      }
      dlg.setInputText("");
      dlg.setVisible(true);
    }

    dlg.dispose();
  }

  private void removeNDMPClicked() {
    // The index check also covers a selection that lies beyond the model's end.
    int idx = m_jlNdmpClients.getSelectedIndex();
    if((idx == -1) || (idx >= m_ndmpClientModel.size())) {
      return;
    }
    m_ndmpClientModel.removeElementAt(idx);
    m_jlNdmpClients.setModel(m_ndmpClientModel);
    // After removal the same index is kept if a row moved up into it; otherwise the previous row
    // is selected. E.g. with 3 rows, removing index 2 leaves size 2, so index 1 is selected.
    // Removing the only row leaves nothing selected.
    if(m_ndmpClientModel.size() >= (idx + 1))
      m_jlNdmpClients.setSelectedIndex(idx);
    else {
      if(m_ndmpClientModel.size() > 0)
	m_jlNdmpClients.setSelectedIndex(idx-1);
    }
  }
  
  /**
   * Disk client controls
   */
  private void addDiskClicked() {
    // Same flow as the NDMP add dialog, but it works on the disk client model and list.
    InputTextDialog dlg = new InputTextDialog(hpd, SS_AddDiskClient, LBc_Enter_Client_Name, true);
    dlg.addValidator(m_clientValidator, ERROR_Invalid_Host_name_specified);
    dlg.setInputText("");
    dlg.setOKButtonLabel(BT_Add);
    dlg.setCancelButtonLabel(BT_Close);
    dlg.setVisible(true);

    while(dlg.getResult() == 0) {
      ListTableEntry le = new ListTableEntry(dlg.getInputText().trim());
      if (isPresent(m_diskClientModel, le)) {
	AttentionDialog.showMessageDialog(
					  hpd,
					  ERROR_EntryExists, DG_InvalidEntry, 
					  0);
      } else {
	m_diskClientModel.addElement(le);
	m_jlDiskClients.setModel(m_diskClientModel);
	m_jlDiskClients.setSelectedIndex(m_diskClientModel.size()-1);
      }
      dlg.setInputText("");
      dlg.setVisible(true);
    }

    dlg.dispose();
  }

  private void removeDiskClicked() {
    // Same removal and reselection rule as the NDMP list, applied to the disk clients.
    int idx = m_jlDiskClients.getSelectedIndex();
    if((idx == -1) || (idx >= m_diskClientModel.size())) {
      return;
    }
    m_diskClientModel.removeElementAt(idx);
    m_jlDiskClients.setModel(m_diskClientModel);
    if(m_diskClientModel.size() >= (idx + 1))
      m_jlDiskClients.setSelectedIndex(idx);
    else {
      if(m_diskClientModel.size() > 0)
	m_jlDiskClients.setSelectedIndex(idx-1);
    }
  }

    /**
   * if object is an instanceof ListTableEntry
   *     return true if an equal entry is present
   * if object is a String
   *     return true if the String is in the list
   *
   * @param list List to check
   * @param obj  ListTableEntry or String that is being searched for.
   */
    private boolean isPresent(DefaultListModel list, Object obj) {
	
        // For a ListTableEntry or String argument, each branch fetches the next element itself, so
        // every loop pass compares against one entry. ListTableEntry values match by equals. The
        // method returns false when no entry matched.
        boolean exists = false;
		Enumeration e = list.elements();
		
		while(e.hasMoreElements()) {
		    if (obj instanceof ListTableEntry) {
				ListTableEntry le = (ListTableEntry)obj;
		
				if (le.equals((ListTableEntry)e.nextElement()))
		    		return true;
		    } else if(obj instanceof String) {
				String str = (String)obj;
		
				if(str.equals((String)e.nextElement()))
		    	return true;
		    }
		}
		return exists;
    }

  /* ****************************************************************
     Private data
     **************************************************************** */
  private JVList   m_jlNdmpClients;
  private JVList   m_jlDiskClients;

  // ndmp buttons
  private JVButton m_cbNdmpAdd;
  private JVButton m_cbNdmpRemove;
  // disk buttons
  private JVButton m_cbDiskAdd;
  private JVButton m_cbDiskRemove;

  /**
   * These stay null until refreshPanel builds them. updateChangedProperties and the add and remove
   * handlers use them without a null check, so refreshPanel must run first.
   */
  private DefaultListModel m_ndmpClientModel = null;
  private DefaultListModel m_diskClientModel = null;

  /**
   * One validator instance is shared by both add dialogs.
   */
  private HostnameValidator   m_clientValidator = new HostnameValidator();

  /**
   * Created in getMyDisplayComponent; refreshPanel calls it directly after rebuilding a model.
   */
  private ClientListSelectionListener clientListener;

   /**
    * Events still adjusting are ignored. Remove is enabled only when the source list's index is
    * not -1 and lies inside its model, which covers an empty list.
    */
   class ClientListSelectionListener implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent lse) {
	    if (lse.getValueIsAdjusting()) {
	        return;
	    }
	
	    if (lse.getSource() == m_jlNdmpClients) {
			int idx = m_jlNdmpClients.getSelectedIndex();
		   if((idx != -1) && (idx < m_ndmpClientModel.size())) {
		   		m_cbNdmpRemove.setEnabled(true);
			} else {
				m_cbNdmpRemove.setEnabled(false);
			}
		} else if (lse.getSource() == m_jlDiskClients) {
			int idx = m_jlDiskClients.getSelectedIndex();
		    if((idx != -1) && (idx < m_diskClientModel.size())) {
	    		m_cbDiskRemove.setEnabled(true);
			} else {
		    	m_cbDiskRemove.setEnabled(false);
			}
		}
	}
    }

		/**
		 * The four checks are separate ifs, but each button is its own source, so one event runs
		 * at most one handler.
		 */
		private class AddRemoveListener implements ActionListener {
	            public void actionPerformed(ActionEvent event) {
		        if(event.getSource() == m_cbNdmpAdd) {
		            addNDMPClicked();
		        }
		        if(event.getSource() == m_cbDiskAdd) {
		            addDiskClicked();
		        }
		        if(event.getSource() == m_cbNdmpRemove) {
		            removeNDMPClicked();
		        }
		        if(event.getSource() == m_cbDiskRemove) {
		            removeDiskClicked();
		        }
		    }
		}

}
