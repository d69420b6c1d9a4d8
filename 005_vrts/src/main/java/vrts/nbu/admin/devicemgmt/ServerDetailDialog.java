/*
 * Builds a read-only dialog that shows one server's name and type in two fields and that server's
 * group memberships in a table. The fields, table model and table are created in the constructor,
 * but the layout is assembled only in packAndShow. Callers therefore fill in the name, type and
 * rows through the setters first and then call packAndShow. The Close and Help buttons report back
 * to the dialog itself through actionPerformed.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

/**
 *
 * This ServerDetailDialog extends the BaseDialog which displays the
 * server groups of a server.
 *
 */

public class ServerDetailDialog extends BaseDialog implements LocalizedConstants, ActionListener {

	private CommonTextField m_txtServerName;
	private CommonTextField m_txtServerType;
	
	private ServerTableModel m_ServerTableModel = null;
	private JVTable m_ServerTable = null;
	private JVTablePane m_ServerPane = null;

	
	/**
     * creates an instance of ServerDetailDialog.
     */
	public ServerDetailDialog(Frame parent) {
		super(parent, FMT_Server_Group_Details, true, null);
		// The widgets have to exist before any setter is called, so they are made here rather than
		// in packAndShow.
		initilize();
	}
	
	public void packAndShow(){
		// pack runs after addComponents so the dialog is sized to the finished layout before it is
		// shown.
		addComponents();
		this.pack();
		this.setVisible( true );
	}
	
	public void setServerName(String serverName){
		m_txtServerName.setText(serverName);
	}
	
	public void setServerType(String serverType){
		m_txtServerType.setText(serverType);
	}
	
	public void setServerDetails(ServerGroupServerInfo[] serverInfo ){
		m_ServerTableModel.setData(serverInfo);
		// When there is at least one row, the first one is selected so a row is highlighted on
		// opening. A null or empty array leaves the table with no selection.
		if ( null != serverInfo && serverInfo.length > 0 ) {
			m_ServerTable.setSelectedViewRows(new int[]{0});
		}
	}
	
	private void initilize() {
		m_txtServerName = new CommonTextField();
		// Both fields only display values passed to setServerName and setServerType, and the user
		// cannot edit them.
		m_txtServerName.setEditable(false);

		m_txtServerType = new CommonTextField();
		m_txtServerType.setEditable(false);

		
		m_ServerTableModel = new ServerTableModel();
        		
        m_ServerPane = new JVTablePane( m_ServerTableModel );
        m_ServerTable = m_ServerPane.getTable();
		
        //Remove server name column from being displayed.
        TableColumn serverName = m_ServerTable.getColumn("CH_Server_Name");
		
        // removeColumn drops the column from the table's view only, and the model still holds it.
        // The server name and type are already shown in the fields above the table.
        m_ServerTable.removeColumn( serverName );

        //Remove server Type column from being displayed.
		TableColumn serverType = m_ServerTable.getColumn("CH_Server_Type");
        m_ServerTable.removeColumn( serverType );


	}
	
	private void addComponents(){
		Container pane = this.getContentPane();
		pane.setLayout(new GridBagLayout());
		GUIHelper.addTo(pane, GUIHelper.createLabelWidgetPanel(LBc_Server_Name, m_txtServerName),
				0, 0, 8, 2, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 5), 0, 0);
		
		GUIHelper.addTo(pane, GUIHelper.createLabelWidgetPanel(LBc_Server_Type, m_txtServerType),
				0, 2, 8, 2, 0.5, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 5), 0, 0);
		
		GUIHelper.addTo(pane, createTable(),
				0, 4, 10, 3, 1.0, 1.0, 
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 15, 0, 5), 0, 0);
		
		GUIHelper.addTo(pane, getButtonPanel(),
                0, 7, 10, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5,15,0,5), 0, 0 );
		
	}

	private JPanel createTable(){

		JPanel panel = new JPanel( new BorderLayout() );
		// Do not allow reordering of columns.
		m_ServerTable.getTableHeader().setReorderingAllowed(false);
		// Resize all columns proportionally.
		m_ServerTable.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		panel.add( m_ServerPane, BorderLayout.CENTER );
        Dimension prefSize = panel.getPreferredSize();
        prefSize.height = 250;
        prefSize.width = 500;
		return panel;
	}

	private JPanel getButtonPanel()
    {
        // A one-row GridLayout gives Close and Help the same width with a 3-pixel gap. Wrapping
        // that panel at EAST in a BorderLayout pushes the pair to the right edge.
        JPanel jp = new JPanel( new GridLayout( 1, 2, 3, 3 ) );

        
        JPanel s_ButtonPanel = new JPanel( new BorderLayout() );
        CommonImageButton cmdClose = new CommonImageButton( BT_Close );
        cmdClose.setActionCommand( BT_Close );
        cmdClose.addActionListener(this);
        
        CommonImageButton cmdHelp = new CommonImageButton( BT_Help );
        cmdHelp.setActionCommand( BT_Help );
        cmdHelp.addActionListener( this );
        
        jp.add( cmdClose );
        jp.add( cmdHelp );
        // Close is the default button, so pressing Enter closes the dialog.
        this.setDefaultButton( cmdClose );
        s_ButtonPanel.add( jp, BorderLayout.EAST );
        return s_ButtonPanel;
    }
	
	/**
     * Event handler
     */
	public void actionPerformed(ActionEvent e){
	      if (e.getActionCommand().equals(BT_Close)) {
	    	  // dispose releases the window's resources, and the presenter builds a fresh dialog
	    	  // each time it is constructed.
	    	  dispose();
	      }
	      else if ( e.getActionCommand().equals( BT_Help ) )
	      {
	          // Help opens a fixed topic from the Main help set and passes the window that
	          // contains this dialog as its owner.
	          String helpTopicId = "H8IDD_SERVER_GROUP_SERVER_DETAILS";
	          String helpSet = "Main";
	          Util.showHelpTopic( helpSet, helpTopicId, Util.getWindow( this ) );
	      }
	}

	/**
     * Handle okButton by closing the dialog.
     */

   protected void okButton_clicked() {  
	  // The OK path ends the same way as Close, by disposing the dialog.
	  dispose();
   }
	 
}
