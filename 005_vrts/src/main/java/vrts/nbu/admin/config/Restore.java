/*
 * Edits, per host, the list of failover restore media servers stored in the host property
 * FAILOVER_RESTORE_MEDIA_SERVERS. refreshPanel parses that tab-separated property into rows of a
 * RestoreFailOverTableModel, which is shown in a single-selection table. The Add, Edit and Remove
 * buttons change those rows, and updateChangedProperties joins the rows back into the same format
 * for the host that was last loaded. Adding and editing both go through one reused modal
 * ServerDialog, and its mode field decides which path its Add/OK button takes.
 * getMyDisplayComponent must run first, because it creates the model and table that every other
 * method uses.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

class Restore extends ConfigObject implements java.awt.event.ActionListener, ListSelectionListener, LocalizedConstants
{
    private String title = SS_Restore_Failover;
    private CommonLabel clTableTitle;
    private JPanel jpButtons;
    private JPanel jp;
    private JVButton cbAdd, cbRemove, cbEdit;
    private JVTablePane failOverTablePane;
    private RestoreFailOverTableModel failOverTableModel;
    private JVTable jTable = null;
    /**
     * Host whose property refreshPanel(true) last loaded; updateChangedProperties writes the table
     * back under this same host.
     */
    private String m_hostName;
    /**
     * Minimum token count a stored entry needs to become a row: one media server plus at least one
     * failover server.
     */
    private final static int numColumns = 2;
    /**
     * Created on the first Add or Edit click and reused after that; each show switches its mode.
     */
    private ServerDialog serverDlg;

    
    Restore(HPD hpd) {
        super(hpd); 
    }

    String getDisplayName() { 
        return title; 
    }

    
    /**
     * With refreshAll true, the table is cleared, rebuilt from the first host's stored property,
     * and its first row selected; with false, nothing is reloaded. In both cases valueChanged then
     * syncs the Edit and Remove buttons with the current selection.
     */
    protected void refreshPanel(boolean refreshAll)
    {
        if (refreshAll)
        {
            failOverTableModel.reset();
            m_hostName = pm.getFirstHostName();
            refreshPanelFor(m_hostName, refreshAll);

            if (failOverTableModel.getRowCount() > 0) {
                jTable.setRowSelectionInterval(0,0);
            }
        }
 
        // A synthetic event is enough because valueChanged reads only the table's current
        // selection, never the event.
        valueChanged(new ListSelectionEvent(jTable, 0, 0, false));
    }

    /**
     * Works in two modes. With refreshAll true, every tab-separated entry of the host property
     * becomes a new row. With false, only the selected row's failover cell is reloaded, from the
     * entry whose first token matches that row's server. Inside an entry, tokens are separated by
     * whitespace and the media server comes first.
     */
    private void  refreshPanelFor(String hName, boolean refreshAll) {
        StringBuffer sb = new StringBuffer();
        int idx;

        //
        // load the failover restore server entries of the host
        //
        if (refreshAll) {
            // For example, "a b c\td e" yields the rows (a, "b c") and (d, "e").
            String entry = pm.getProperty(hName + "." +
                         "FAILOVER_RESTORE_MEDIA_SERVERS");
            StringTokenizer st = new StringTokenizer(entry,"\t");
            while (st.hasMoreTokens()) {
                StringTokenizer st1 = new StringTokenizer(st.nextToken());
                // Check if row is valid
                if (st1.countTokens() < numColumns) {
                continue;
                }           
        
                RowObjectData data = new RowObjectData();
                data.setServerName(st1.nextToken());
    
                // Merge failover servers into one group        
                sb.setLength(0);
                while (st1.hasMoreTokens()) {
                    sb.append(st1.nextToken()).append(" ");
                }
                // Drops the trailing space; the token-count check guarantees that at least one
                // failover token was appended, so there is always a space to remove.
                sb.setLength(sb.length() - 1);
                data.setFailoverServer(sb.toString());
    
                failOverTableModel.addRow(data);
            }

            //
            // Selects first row at any refresh (all or host changed). 
            // This is to avoid issue with selected row in table
            // but no table object selected in dialog
            //
            if (failOverTableModel.getRowCount() > 0) {
                // Selects row 0 and notifies listeners so the view shows the rows just added.
                jTable.setRowSelectionInterval(0,0);
                failOverTableModel.fireTableDataChanged();
            }
        } else { 
            idx = 0;
            int [] rows = jTable.getSelectedDataModelRows();
    
            // If no row selected or selection has been removed
            if (rows.length <= idx || rows[idx] >= failOverTableModel.getRowCount()){
                return;
            }
    
            String entry = pm.getProperty(hName + "." +
                         "FAILOVER_RESTORE_MEDIA_SERVERS");
                
            StringTokenizer st = new StringTokenizer(entry,"\t");
            while (st.hasMoreTokens()) {
                StringTokenizer st1= new StringTokenizer(st.nextToken());

                // Check if row is valid
                if (st1.countTokens() < numColumns) {
                    continue;
                }           
    
                // The server in column 0 is the key used to find the matching entry; only column 1
                // is rewritten.
                String srv = (String)failOverTableModel.getValueAt(rows[idx], 0);
    
                if (!st1.nextToken().equals(srv)) {
                    continue;
                }
    
                sb.setLength(0);
                while (st1.hasMoreTokens()) {
                    sb.append(st1.nextToken()).append(" ");
                }
    
                sb.setLength(sb.length() - 1);
                // The model's setValueAt fires its own change event.
                failOverTableModel.setValueAt(sb.toString(), rows[idx], 1);
            }
        }
    }

    /**
     * Saves through savePanelFor under m_hostName, so refreshPanel(true) must have run before
     * this; the null return carries no message.
     */
    String updateChangedProperties() { 
        savePanelFor(m_hostName);
        return null; 
    }

    ImageIcon getImageIcon() {
        return new ImageIcon (URL_GF_RestoreFailover); 
    }

    
    /**
     * Builds the panel with the title on top, a column of three buttons on the right and the table
     * in the centre. It also creates failOverTableModel and jTable, which refresh, save and the
     * button handlers all depend on.
     */
    protected JPanel getMyDisplayComponent() {
        clTableTitle = new CommonLabel(LB_AltRestoreFailoverServers);
        cbAdd = new JVButton(BTe_Add);
        cbEdit = new JVButton(BT_Edit);
        cbRemove = new JVButton(BT_Remove);

        // listen to button, to handle their activities
        cbAdd.addActionListener(this);
        cbEdit.addActionListener(this);
        cbRemove.addActionListener(this);

        JPanel jpGridButtons = new JPanel(new GridLayout(3, 1));
        jpGridButtons.add(cbAdd);
        jpGridButtons.add(cbEdit);
        jpGridButtons.add(cbRemove);
        jpButtons = new JPanel();
        jpButtons.add(jpGridButtons);

        failOverTableModel    = new RestoreFailOverTableModel();
        failOverTablePane = new JVTablePane(failOverTableModel);
        jTable = failOverTablePane.getTable();

        // Single selection lets editClicked, removeClicked and the dialog's edit path each assume
        // at most one selected row.
        jTable.setMultipleSelectionAllowed(false);

        // use JVTable method instead of trying reimplement
        jTable.autoAdjustColumnsToViewportSize();

        // reroute table actions to cbEdit button
        jTable.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                // Sends a table action through the Edit button, so the guards in editClicked still
                // apply.
                cbEdit.doClick();
            }
        });

        jTable.addListSelectionListener(this);

        BorderLayout bl = new BorderLayout();
        bl.setHgap(10);
        jp = new JPanel(bl);
        jp.add(clTableTitle, BorderLayout.NORTH);
        jp.add(Box.createRigidArea(new Dimension(5,1)), BorderLayout.WEST);       //margin
        jp.add(jpButtons, BorderLayout.EAST);
        jp.add(failOverTablePane, BorderLayout.CENTER);
        jp.add(Box.createRigidArea(new Dimension(1,5)), BorderLayout.SOUTH);     //margin

        // pretty the JVTablePane
        FocusedLineBorder focusBorder = new FocusedLineBorder( 
            jp.getBackground(), jTable, failOverTablePane);
        // Wraps the pane's existing border inside a FocusedLineBorder built from the panel
        // background, the table and the pane.
        failOverTablePane.setBorder( 
            new CompoundBorder(focusBorder, failOverTablePane.getBorder()));
        return jp;
    }

    
    /**
     * Enables Edit and Remove only while a row is selected. The event argument is never read,
     * which is why refreshPanel can pass a synthetic one.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (jTable.getSelectedRow() != -1) {
            cbEdit.setEnabled(true);
            cbRemove.setEnabled(true);
        } else {
            cbEdit.setEnabled(false);
            cbRemove.setEnabled(false);
        }
    }

    
    protected void setBtnsState() {
        // btn_defaults is inherited, and this panel keeps it disabled.
        btn_defaults.setEnabled(false);
    }


    
    protected void resetToSaved() { }

    protected void resetAllToSaved() { }


    
    protected int getNodeID() { 
        return 6; 
    }


    /**
     * Dispatches on the identity of the event source to the three button handlers; any other
     * source is ignored.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object src = ae.getSource();
        if (src == cbAdd) {
            addClicked();
        } else if (src == cbEdit) {
            editClicked();
        } else if (src == cbRemove) {
            removeClicked();
        }
    }

    private void addClicked()
    {
        if ( serverDlg == null ) {
            serverDlg = new ServerDialog(hpd);
        }

        serverDlg.show(ServerDialog.ADD_MODE);
    }

    /**
     * Opens the dialog in edit mode only when the table has rows and exactly one row is selected;
     * otherwise the click does nothing.
     */
    private void editClicked()
    {
        // 2 indications reflect selection status of JVTable:
        // jTable.getSelectedRow() returns the first selected 
        // jTable.getSelectedRowCount() gets the number of selected rows
        if (failOverTableModel.getRowCount() > 0 &&
            jTable.getSelectedRow() != -1 &&
            jTable.getSelectedRowCount() == 1) {
            if ( serverDlg == null ) {
                serverDlg = new ServerDialog(hpd);
            }

            serverDlg.show(ServerDialog.EDIT_MODE);  // the mode is dialog-wide
        }
    }

    private void removeClicked() 
    {
        // These are model indexes of the selection; with single selection the array holds at most
        // one entry.
        int [] rowids = jTable.getSelectedDataModelRows();
        int deleted = 0;

        if (rowids.length > 0) {
              for( int idx = 0; idx < rowids.length; idx++ ) {    // delete
                failOverTableModel.removeRow(rowids[idx]);
                deleted++;   
            }
            // Fire change
            if(deleted > 0) {
              // The model's removeRow fires no event, so listeners are told here, after the
              // deletion.
              failOverTableModel.fireTableDataChanged();
            }
            
            // re-select the nearest row by its index value
            int selRow = rowids[0];
            int rowCount = failOverTableModel.getRowCount();
            if (selRow > 0)
            {                
                if (rowCount >= (selRow + 1)) {
                    jTable.setRowSelectionInterval(selRow, selRow);
                } else {
                    jTable.setRowSelectionInterval(rowCount - 1, rowCount - 1 );
                }
            } else if(rowCount > 0){
                jTable.setRowSelectionInterval(0,0);
            }
        }
    }

    /**
     * Reverses the refresh parsing: each row becomes "server failovers" and rows are joined by
     * tabs. For example, rows (a, "b c") and (d, "e") give "a b c\td e". An empty table stores an
     * empty string.
     */
    private void savePanelFor(String hName) {
        StringBuffer sb = new StringBuffer();
        int idx;

        for (idx = 0; idx < failOverTableModel.getRowCount(); idx++) {
            sb.append(failOverTableModel.getValueAt(idx, 0)).
                append(" ").
                append(failOverTableModel.getValueAt(idx, 1)).
                append("\t");
        }

        if (sb.length() > 0) {
            // Strips the final tab; the length guard skips this for an empty table.
            sb.setLength(sb.length() - 1);
        }

        pm.setProperty(hName + "." + "FAILOVER_RESTORE_MEDIA_SERVERS",
                       sb.toString());
   }

    

//new local class create server/failover info dialog
    private class ServerDialog
            extends CommonDialog
            implements ActionListener
    {
        /**
         * Values for mode. In ADD_MODE the dialog stays open for more entries after each add; in
         * EDIT_MODE it rewrites the selected row's failover list and closes.
         */
        static final int ADD_MODE  = 1;
        static final int EDIT_MODE = 2;

        private JPanel jp;
        private JPanel jpButtons;
        private CommonLabel clServer, clFailover, clNote;
        private CommonTextField ctfServer, ctfFailover;
        private CommonImageButton cbAddOrOK, cbCancel, cbHelp;
        /**
         * Checks the media server name and each failover name before any row changes.
         */
        private HostnameValidator hostnameValidator = new HostnameValidator();
        private String[] serversList;

        // make ADD_MODE the default 
        private int mode = ADD_MODE;

        /**
         * Modal dialog whose layout is built once here: a bevelled grid of label and field rows
         * above a right-aligned button row. The title, button labels and field contents are set
         * per mode in setVisible, not here.
         */
        public ServerDialog(Dialog parent)
        {
            super(parent, true);

            // create label and text field controls of each row        
            clServer   = new CommonLabel(vrts.nbu.admin.LocalizedConstants.LBc_Media_server);
            clFailover = new CommonLabel(LB_FailoverServers);
            clNote     = new CommonLabel(LB_SeparateMultipleServersBySpaces);

            clNote.setFont(hintFont);

            ctfServer   = new CommonTextField(15);
            ctfFailover = new CommonTextField(30);
            
            // 3 buttons of the dialog
            cbAddOrOK  = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Add);
            cbCancel   = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Close);
            cbHelp   = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Help);

            cbAddOrOK.addActionListener(this);
            cbCancel.addActionListener(this);
            cbHelp.addActionListener(this);

            jp = new JPanel(new GridBagLayout());

            // Organize all controls(existing) as GridBagLayout
            jp.setBorder(new BevelBorder(BevelBorder.RAISED));
            Insets inset = new Insets (2,1,1,2); //top left bottom right
            
            GUIHelper.addTo(jp, clServer,   0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
            GUIHelper.addTo(jp, ctfServer,  0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
            GUIHelper.addTo(jp, clFailover, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
            GUIHelper.addTo(jp, clNote,     0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
            GUIHelper.addTo(jp, ctfFailover,0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

            // With a non-zero row count, GridLayout ignores the column count, so the three buttons
            // sit in one row of three.
            JPanel jpTmp = new JPanel(new GridLayout(1,2));
            jpTmp.add(cbAddOrOK);
            jpTmp.add(cbCancel);
            jpTmp.add(cbHelp);

            jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            jpButtons.add(jpTmp);

            setLayout(new BorderLayout());

            add(jp, BorderLayout.CENTER);
            add(jpButtons, BorderLayout.SOUTH);

            //Handle window close(X) with same implementation as Close button is pressed
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    // Closing the window behaves like pressing Close/Cancel, which only hides the
                    // dialog.
                    cbCancel.doClick();
                }
            });

            // Note: The code needs to explicitly set default button as ENTER key strokes 
            // will invoke ActionListener of a button has the focus
            // Set AddorOK as DefaultButton to respond to ENTER key action
            // delegate the keyboard focus to the default button of its containing JRootPane
            // any components which for some reason are not under a JRootPane, would not
            // have any default button, 
            getRootPane().setDefaultButton( cbAddOrOK );
            // Only Add/OK can act as the default button, so Enter always commits the entry.
            cbCancel.setDefaultCapable( false );
            cbHelp.setDefaultCapable( false );

            // Widens the preferred size by 30% while keeping its aspect ratio. For example,
            // 300x200 has aspect 1.5 and becomes 390 wide and 390/1.5 = 260 high.
            Dimension d = getPreferredSize();
			double wd = d.getWidth();
			double ht = d.getHeight();
			double aspect = wd/ht;
			wd = wd*1.3;
			d.setSize((int)wd, (int)(wd/aspect)); 
            setSize( d );

            // show it up relative to parent window
            setLocationRelativeTo( parent );
        }
        
        // 3 button of the dialog performs their activities
        public void actionPerformed(ActionEvent ae)
        {

            // Add/OK validates the fields and then adds a row or rewrites the selected one,
            // depending on mode. Help opens the help topic. Any other source, including the
            // window-close path, hides the dialog. selectRow holds the view row to select after a
            // change.
            int selectRow=0;

            if (ae.getSource() == cbAddOrOK) {
                //1. validate server and failover
                RowObjectData dataObj = new RowObjectData();
                dataObj.setServerName(ctfServer.getText().trim());
                dataObj.setFailoverServer(ctfFailover.getText().trim());

                // The server name must pass the validator; on failure an error is shown, focus
                // returns to the field, and nothing changes.
                if (!hostnameValidator.isValid(
                    dataObj.getServerName().toString())) {
                    AttentionDialog.showMessageDialog(this,
                        ERROR_Invalid_Server_name_specified,
                        ERROR_Invalid_Input,
                        JOptionPane.ERROR_MESSAGE);
                    ctfServer.requestFocus();
                    return;
                }

                // The failover field is split on whitespace. Each token must differ from the
                // server and pass the validator, and repeats are dropped, keeping the first
                // occurrence. For example, with server a, the input "b c b" is stored as "b c",
                // and the input "a b" is rejected at "a".
                StringTokenizer st = new StringTokenizer(
                    dataObj.getFailoverServer().toString());
                // Starts false, so an empty failover field fails the check below with the same
                // message used for an invalid name.
                boolean allOK = false;
                HashSet hs = new HashSet();
                StringBuffer sb = new StringBuffer();
                String strFailover;

                if (st.countTokens() > 0) {
                    allOK = true;

                    while (st.hasMoreTokens()) {
                        strFailover = st.nextToken();

                        // Illegal to use source server for failover
                        if (strFailover.equals(
                            dataObj.getServerName().toString())) {
                            AttentionDialog.showMessageDialog(this,
                                SharedUtil.format(ERROR_IllegalFailoverServer,
                                strFailover),
                                ERROR_Invalid_Input,
                                JOptionPane.ERROR_MESSAGE);
                            ctfFailover.requestFocus();
                            return;
                        }

                        if (!hostnameValidator.isValid(strFailover)) {
                            allOK = false;
                            // An invalid name stops the scan; the error is reported after the
                            // loop.
                            break;
                        }

                        if (!hs.contains(strFailover)) {
                            hs.add((Object)strFailover);
                            sb.append(strFailover).append(" ");
                        }
                    }
                }

                if (allOK == false) {
                    AttentionDialog.showMessageDialog(this,
                        ERROR_OneOrMoreServersInvalid,
                        ERROR_Invalid_Input,
                        JOptionPane.ERROR_MESSAGE);
                    ctfFailover.requestFocus();
                    return;
                }

                if (sb.length() > 0) {
                    // Strips the space left after the last kept name.
                    sb.setLength(sb.length() - 1);
                }

                dataObj.setFailoverServer(sb.toString());

                // Completed validations as successful
                if (mode == ADD_MODE) {
                    for (int idx = 0; idx < failOverTableModel.getRowCount();
                        idx++) {
                        if (failOverTableModel.getValueAt(idx, 0).equals(
                            dataObj.getServerName().toString())) {
                        AttentionDialog.showMessageDialog(this,
                                ERROR_Invalid_Server_name_specified,
                                ERROR_Invalid_Input,
                            JOptionPane.ERROR_MESSAGE);
                        ctfServer.requestFocus();
                        return;
                        }
                    }

                    // Add entry to the list
                    failOverTableModel.addRow(dataObj);

                    // Always select the newly added row
                    selectRow = failOverTableModel.getRowCount() - 1;

                    // clear out data in text fields
                    // do not hide dialog
                    ctfServer.setText("");
                    ctfFailover.setText("");
                    // Ensure server has the default focus which was lost upon
                    // Add button on the Retention restore failover dialog 
                    // was clicked
                    setDefaultFocus(ctfServer);
                    // Calling setVisible(true) again reapplies the add-mode reset: title, cleared
                    // fields and focus on the server field. This leaves the dialog open for
                    // another entry.
                    setVisible(true); 
                } else {
                    //
                    // EDIT MODE: just modify one of the table's cell
                    //
                    int idx = 0;
                    int [] row = jTable.getSelectedDataModelRows();
                    // Only column 1 changes. The server field is disabled in edit mode, so column
                    // 0 keeps its value, and single selection means row holds one index.
                    failOverTableModel.setValueAt(dataObj.getFailoverServer().toString(), row[idx], 1);

                    // Converts the model index to a view index, because setRowSelectionInterval
                    // below works on view rows.
                    selectRow = jTable.convertRowIndexToTableView(row[idx]);
                    setVisible(false);
                }

                // Refreshes the view and selects the row that was just added or edited.
                failOverTableModel.fireTableDataChanged();
                jTable.setRowSelectionInterval(selectRow,selectRow);

            } else if(ae.getSource() == cbHelp) {
                Util.showHelpTopic("Main", "ServerPropRestoreFailover", Util.getWindow(this));
                
            } else { // cancel
                setVisible(false);
            }
        }

        /**
         * Use this instead of setVisible(true) to change mode, because setVisible reads mode to
         * configure the dialog.
         */
        public void show(int md) {
            mode = md;
            setVisible(true);
        }

        /**
         * Hiding only hides. Showing first resets the title, button labels, fields and focus for
         * the current mode. Edit mode reads the selected row, so exactly one row must be selected,
         * which editClicked ensures.
         */
        public void setVisible(boolean flag)
        {

            if (flag == false) {
                super.setVisible(false);
                return;
            }

            // Makes Add/OK the default button again each time the dialog is shown.
            getRootPane().setDefaultButton( cbAddOrOK );

            if (mode == ADD_MODE) {
                setTitle(SS_AddFailover);

                ctfServer.setEnabled(true);
                ctfServer.setText("");

                clNote.setVisible(true);
                ctfFailover.setText("");

                cbAddOrOK.setText(vrts.shared.LocalizedConstants.BT_Add);
                cbCancel.setText(vrts.shared.LocalizedConstants.BT_Close);

                // always reset focus to server when First-time use or cancel
                setDefaultFocus(ctfServer);
            } else {
                setTitle(SS_EditFailover);

                ctfServer.setEnabled(false);

                clNote.setVisible(false);

                cbAddOrOK.setText(vrts.shared.LocalizedConstants.BT_OK);
                cbCancel.setText(vrts.shared.LocalizedConstants.BT_Cancel);
                
                // EDIT MODE: Get row of data for fields to display
                int idx = 0;

                // Only rows[0] is read; editClicked allows edit mode only with exactly one
                // selected row.
                int [] rows = jTable.getSelectedDataModelRows();
                RowObjectData obj = (RowObjectData)
                    failOverTableModel.getRowObject(rows[idx]);
                ctfServer.setText(obj.getServerName().toString());
                ctfFailover.setText(obj.getFailoverServer().toString());

                // set keyboard to focus on [fail-over] server by default
                setDefaultFocus(ctfFailover);
            }
            // Show the dialog now
            super.setVisible(true);
        }
    }

    /**
     * Queues the two focus requests through CommonUtil.invokeLater instead of making them during
     * the current call. The dialog uses it to put focus on the server field in add mode and on the
     * failover field in edit mode.
     */
    public void setDefaultFocus(final JComponent comp) {
      final JComponent jcomp = comp;
      CommonUtil.invokeLater( new Runnable() { public void run(){
          jcomp.requestDefaultFocus();
          jcomp.requestFocus();
      }
      });
    }

} // End of class
