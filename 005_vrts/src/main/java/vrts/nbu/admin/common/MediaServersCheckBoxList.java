package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.FocusedLineBorder;
import vrts.nbu.admin.configure.catwiz.MediaServerTableModel;
import vrts.nbu.admin.configure.catwiz.ServerTableEntry;
import vrts.shared.utilities.Debug;

/**
 * This class creates a JPanel with a checked list of media servers.
 */
public class MediaServersCheckBoxList extends JPanel {

    /** Holds a reference to the table model, m_tableModel. */
    private MediaServerTableModel m_tableModel;

    /** Holds a reference to the JVTable, m_jTable. */
    private JVTable m_jTable;

    /** Create a new instance of MediaServersCheckBoxList. */
    public MediaServersCheckBoxList() {
	setLayout(new BorderLayout());
	// This must run before the border below, because it is what creates m_jTable.
	JVScrollPane scroller = getMediaServerScrollPane();
			
	add(scroller,BorderLayout.CENTER);

	FocusedLineBorder focusBorder = new FocusedLineBorder(m_jTable.getBackground(),
							      m_jTable, scroller);
	scroller.setBorder(new CompoundBorder(focusBorder, scroller.getBorder()));
    }
	

    /**
     * Returns everything that was selected as a list.
     * @return ArrayList with all selected media servers.
     */
    public ArrayList getSelectedServers() {
	// Collects the names of checked rows (isSelected), not the rows highlighted in the table.
	int maxCount = m_tableModel.getRowCount ();
	ServerTableEntry entry = null;
	ArrayList selectedServers = new ArrayList ();
	for (int i = 0; i < maxCount; i++) {
	    entry = (ServerTableEntry)m_tableModel.getRowObject (i);
	    if (entry.isSelected) {
		selectedServers.add (entry.text);
	    }
	}
	return selectedServers;
    }

   

    /**
     * Returns all media server rows in m_tableModel
     * @return ArrayList with media server rows.
     */
    public ArrayList getAllMediaServerRows () {
	int maxCount = m_tableModel.getRowCount ();
	ArrayList serverNames = new ArrayList ();
	ServerTableEntry entry = null;
	for (int i = 0; i < maxCount; i++) {
	    entry = (ServerTableEntry)m_tableModel.getRowObject (i);
	    serverNames.add (entry.text);
	}
	return serverNames;
    }


    private JVScrollPane getMediaServerScrollPane() {
		
	initializeTable();
	JVScrollPane scroller = new JVScrollPane(m_jTable);
	m_jTable.setPreferredScrollableViewportSize(new Dimension (378, 100));
	m_jTable.getColumnModel().getColumn(0).setPreferredWidth(378);
	scroller.setPreferredSize(new Dimension(400,100));
	return scroller;	
    }
	
	
    /**
     * Populates the given table with media servers
     * @param _serverNames Array of server names
     */
    public void populateTable(Object[] _serverNames) {

	// A null array throws NullPointerException. Existing rows are discarded, null names are
	// skipped, and duplicates are kept.
	int nHosts = _serverNames.length;
	String mediaServer = null;

	m_tableModel.reset ();
	for (int i = 0; i < nHosts; i++) {
	    mediaServer = (String)_serverNames[i];
			
	    if (mediaServer != null) {
		m_tableModel.addRow (new ServerTableEntry (mediaServer));
	    }
			
	}
	m_tableModel.fireTableDataChanged ();
	
	if (m_tableModel.getRowCount () > 0){
	    m_jTable.setRowSelectionInterval(0,0);
	}
	// Applies the table's current enabled state to the newly added rows.
	setEnabled(m_jTable.isEnabled());
    }	

    /**
     * Add to the table with media servers
     * @param _serverNames Array of server names
     */
    public void addToTable (Object[] _serverNames) {

	// Appends to the existing rows without removing duplicates. Null names are skipped.
	int nHosts = _serverNames.length;
	String mediaServer = null;

	for (int i = 0; i < nHosts; i++) {
	    mediaServer = (String)_serverNames[i];
	    if (mediaServer != null) {
		m_tableModel.addRow (new ServerTableEntry (mediaServer));
	    }
	}
	m_tableModel.fireTableDataChanged ();
	if (m_tableModel.getRowCount () > 0){
	    m_jTable.setRowSelectionInterval(0,0);
	}
    }	

	
    /**
     *Sets already selected rows with media servers.  
     * This method gets an array of media servers and
     * reloops through model's row data and finds the match and
     * sets that one as selected.
     */
    public void setSelectedRows (Object[] _selectedServerNames) {
	// Unchecks every row, then checks the first row whose name matches each given name. Names with
	// no row are ignored, and a null array throws NullPointerException.
	int index;

	// Uncheck Everything 
	for (index = 0; index < m_tableModel.getRowCount (); index++) {
	    m_tableModel.setSelected(false, index);
	}

	int selIndex;

	for (selIndex = 0; selIndex < _selectedServerNames.length; selIndex++) {

	    for (index = 0; index < m_tableModel.getRowCount (); index++) {
		if (((ServerTableEntry)m_tableModel.getRowObject (index)).text.equals ((String)_selectedServerNames[selIndex])) {
		    m_tableModel.setSelected(true, index);
		    break;
		}					
	    }
	}
    }

    private void initializeTable() {
	m_tableModel = new MediaServerTableModel ();
	m_jTable = new JVTable(m_tableModel);
	CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit ();
	// Column 0 holds the checkbox.
	cbToolkit.install (m_jTable, 0);
	m_jTable.setMultipleSelectionAllowed (true);
	RowClickedListener listener = new RowClickedListener ();
	m_jTable.addMouseListener (listener);
	// The space bar toggles the check state of all highlighted rows.
	m_jTable.registerKeyboardAction (new ActionListener (){
		public void actionPerformed (ActionEvent e) {
		    toggleSelectedRows ();
		}
	    }, KeyStroke.getKeyStroke(' '), JComponent.WHEN_FOCUSED);
    }
	

    /**
     * Changes the state of all the model rows
     * corresponding to the array of rows of the 
     * view to the value set by the setChecked boolean.
     * @param rows - An array of rows that need modification
     * @param setChecked - to set the selected true or false
     */
    private  void changeRowState (int[] rows, boolean setChecked) {
	// rows are indices into the model, not the view.
	ServerTableEntry server;
	for (int i = 0; i < rows.length; i++) {
	    server = (ServerTableEntry) m_tableModel.getRowObject (rows[i]);
	    server.isSelected = setChecked;
	    m_tableModel.fireTableRowsUpdated (rows[i], rows[i]);
	}
    }


    /** Toggles the state of selected rows*/
    private void toggleSelectedRows () {
	try {
	    int [] selectedRows = m_jTable.getSelectedDataModelRows ();

	    if (null == selectedRows || selectedRows.length == 0) {
		return;
	    }
			
	    ServerTableEntry  firstServer;
			
	    // Every highlighted row gets the inverse of the first non-null highlighted row's state.
	    // For example, an unchecked row followed by a checked one leaves both checked.
	    boolean setChecked = false;

	    for (int i = 0; i < selectedRows.length; i++) {
		firstServer = (ServerTableEntry) m_tableModel.getRowObject (selectedRows[i]);
		if (null != firstServer) {
		    setChecked = (!(firstServer.isSelected));
		    break;
		}
	    }

	    changeRowState (selectedRows, setChecked);
			
	} catch (Exception exc) {
	    exc.printStackTrace (Debug.out);
	}
    }

    /**
     * Override of JComponent.setEnabled
     */
    public void setEnabled(boolean enabled) {
	m_jTable.setEnabled(enabled);
	for(int i =0 ; i < m_jTable.getRowCount() ; i++) {
	    m_jTable.setRowEnabled(i,enabled);
	}
    }

    class RowClickedListener implements MouseListener {
		
	protected boolean setChecked;
		
	public void mouseClicked (MouseEvent me) {
	    try {
		int rowIndex = m_jTable.rowAtPoint(me.getPoint ());
				
		int xCord = me.getX ();
		/* If we are on the checkbox (column 0 and within the width hardcoded 
		   for the checkbox) set the row */
		if (rowIndex >= 0 && rowIndex < m_tableModel.getRowCount ()) {
		    // A click counts as a checkbox hit only within 16 pixels of the table's left edge.
		    if ((xCord >= 0) && (xCord <= 16)) {
			setChecked = (((ServerTableEntry)m_tableModel.getRowObject (rowIndex)).isSelected)? false :true;
			MediaServersCheckBoxList.this.changeRowState (new int[]{rowIndex}, setChecked);
			// Now set the selection
			m_jTable.setRowSelectionInterval(rowIndex,rowIndex );
		    }
		}
	    } catch (Exception exc) {
		exc.printStackTrace (Debug.out);
	    }
	}
		
	public void mousePressed (MouseEvent me) {
	}
	public void mouseExited (MouseEvent me) {
	}
	public void mouseReleased (MouseEvent me) {
	}
	public void mouseEntered (MouseEvent me) {
	}
    }	

}
