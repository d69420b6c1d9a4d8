/*
 * Presents a configuration page where the throttle-bandwidth list, pairs of network host and rate,
 * is viewed and edited in a single-selection table with Add, Change and Remove buttons. The page
 * loads rows from the property manager through ThrottleBandwidthTableModel. The inner modal dialog
 * ThrottleBandwidthSettings validates a host name and then either appends a row to that same model
 * or replaces the selected one. The selection listener keeps Change and Remove enabled only while
 * a row is selected. updateChangedProperties serializes the whole table back into the
 * THROTTLE_BANDWIDTH property of every host.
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
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.shared.utilities.HostnameValidator;

public class ThrottleBandwidth extends ConfigObject implements ListSelectionListener,
                                                        ActionListener,
                                                        LocalizedConstants
{

    private String title = SS_ThrottleBandwidth;

    private JVTablePane		ctBandwidthPane;
    private ThrottleBandwidthTableModel	throttleBandwidthTableModel;
    private CommonLabel		clComment;
    private JVTable		jTable = null;
    private JVButton		cbAdd;
    private JVButton		cbChange;
    private JVButton		cbRemove;
    /**
     * Created lazily on the first Add or Change click and reused afterwards; its mode decides
     * whether OK appends a row or replaces one.
     */
    private ThrottleBandwidthSettings	settingsDialog;

    ThrottleBandwidth(HPD hpd) {
	super(hpd);
    }

    protected int getNodeID() {
	return (56);
    }

    String getDisplayName() {
	return (title);
    }


    ImageIcon getImageIcon() {
	return (new ImageIcon (URL_GF_Throttle_Bandwidth));
    }


    /**
     * Rebuilds the rows from the stored properties and selects the first row if there is one.
     * Relies on getMyDisplayComponent having already created the model and the table.
     */
    protected void refreshPanel(boolean refreshAll) {

	throttleBandwidthTableModel.reset();
	throttleBandwidthTableModel.initialize();

	if (throttleBandwidthTableModel.getRowCount() > 0) {
	    jTable.setRowSelectionInterval(0,0);
	}

	// A selection event is sent by hand because an empty table produces no selection change, yet
	// the Change and Remove buttons must still match the current selection.
	valueChanged(new
		     ListSelectionEvent(jTable, 0, 0, false));
    }

    protected void setBtnsState() {
	// disable the defaults button
	btn_defaults.setEnabled(false);
    }


    /**
     * Writes the same list, built from every table row, to each host's THROTTLE_BANDWIDTH
     * property; for rows (netA, 100) and (netB, 50) every host gets "netA 100", a tab, then "netB
     * 50". Always returns null.
     */
    String updateChangedProperties() {

	StringBuffer sb = new StringBuffer("");

	for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements(); ) {

	    String hName = (String)e.nextElement();

	    // Clearing the buffer for each host keeps one host's list from being prefixed to the next
	    // host's list.
	    sb.setLength(0);

	    for(int idx = 0; idx < throttleBandwidthTableModel.getRowCount(); idx++) {

	    	String network = throttleBandwidthTableModel.getValueAt(idx, 0).toString();
		    long bw = ((Long)throttleBandwidthTableModel.getValueAt(idx, 1)).longValue();

			// A tab goes only between entries, so the value has no leading or trailing separator,
			// and an empty table gives an empty string.
			if ( sb.length() != 0 )
				sb.append ( "\t" );

			sb.append( network ).append ( " " ).append ( Long.toString( bw ) );

	    }
	    pm.setProperty(hName + "." + "THROTTLE_BANDWIDTH",
		sb.toString());
	}
	return null;
    }

    /**
     * Builds the model, the table and the Add, Change and Remove buttons, and registers this
     * object as listener for both the table selection and the buttons. It must run before
     * refreshPanel, which uses the model and table created here.
     */
    protected JPanel getMyDisplayComponent() {

	clComment
	    = new CommonLabel(LB_Bandwidth_settings_for_following_network_hosts);

	cbAdd = new JVButton(BTe_Add);
	cbRemove = new JVButton(BT_Remove);
	cbChange = new JVButton(BTe_Change_N);

	throttleBandwidthTableModel = new ThrottleBandwidthTableModel (hpd);

	ctBandwidthPane = new JVTablePane (throttleBandwidthTableModel);

	jTable = ctBandwidthPane.getTable();

	jTable.addListSelectionListener (this);
	// Single selection keeps the edit and remove paths working on one row.
	jTable.setMultipleSelectionAllowed(false);
	jTable.autoAdjustColumnsToViewportSize();

	cbAdd.addActionListener (this);
	cbRemove.addActionListener (this);
	cbChange.addActionListener (this);


	JPanel jpButtons = new JPanel (new GridLayout(3, 1));
	jpButtons.add (cbAdd);
	jpButtons.add(cbChange);
	jpButtons.add (cbRemove);

	JPanel jpButtonGroup = new JPanel ();
	jpButtonGroup.add(jpButtons);

	BorderLayout bl = new BorderLayout();
	bl.setHgap(15);
	JPanel jp = new JPanel (bl);

	jp.add (clComment, BorderLayout.NORTH);
	jp.add (Box.createRigidArea(new Dimension (5,1)),
	    BorderLayout.WEST);
	jp.add (jpButtonGroup, BorderLayout.EAST);
	jp.add (ctBandwidthPane, BorderLayout.CENTER);
	jp.add (Box.createRigidArea(new Dimension (1,5)),
	    BorderLayout.SOUTH);
    // add focused border
        FocusedLineBorder focusBorder = new FocusedLineBorder(jp.getBackground(), jTable, ctBandwidthPane);
        // Wraps the pane's existing border so the focus indicator is drawn outside it instead of
        // replacing it.
        ctBandwidthPane.setBorder(new CompoundBorder(focusBorder, ctBandwidthPane.getBorder()));

	return (jp);

    }


    public void valueChanged (ListSelectionEvent e) {
	if (jTable.getSelectedRow() != -1) {

	    cbChange.setEnabled (true);
	    cbRemove.setEnabled (true);

	} else {

	    cbChange.setEnabled (false);
	    cbRemove.setEnabled (false);
	}

    }




    /**
     * Any source other than Add or Remove is treated as Change, so only these three buttons should
     * be registered with this listener.
     */
    public void actionPerformed (ActionEvent ae) {

	Object src = ae.getSource();


	if (src == cbAdd) {

	    addClicked();

	} else if (src == cbRemove) {

	    removeClicked();

	} else {

	    editClicked();

	}
    }

    /**
     * Opens the shared dialog in add mode; the dialog's setVisible clears the host field and sets
     * the bandwidth to 100.
     */
    private void addClicked () {

	if (settingsDialog == null) {
	    settingsDialog = new ThrottleBandwidthSettings (hpd);
	}

	settingsDialog.show(ThrottleBandwidthSettings.ADD_MODE);

    }

    private void editClicked () {

	// Acts only when exactly one row is selected, because edit mode loads the dialog from the
	// first selected row.
	if (throttleBandwidthTableModel.getRowCount() > 0
		&&
		jTable.getSelectedRow() != -1
		&& jTable.getSelectedRowCount() == 1) {


	    if (settingsDialog == null) {

		settingsDialog = new ThrottleBandwidthSettings (hpd);
	    }

	    settingsDialog.show(ThrottleBandwidthSettings.EDIT_MODE);

	}

    }



    /**
     * Removes the selected model rows, fires one data-change event, and then chooses a row to keep
     * selected.
     */
    private void removeClicked () {

	int[] rowids = jTable.getSelectedDataModelRows();
	int deleted = 0;

	if (rowids.length > 0) {

	    for (int idx = 0; idx < rowids.length; idx++) {
		throttleBandwidthTableModel.removeRow (rowids[idx]);
		deleted++;
	    }

	    if (deleted > 0) throttleBandwidthTableModel.fireTableDataChanged();

	    // Reselects the same index if a row still sits there, otherwise the new last row, or row 0
	    // when the first row was removed. Example: removing index 2 of three rows leaves a count
	    // of 2, which is below 3, so row 1 is selected.
	    int selRow = rowids[0];
	    int rowCount = throttleBandwidthTableModel.getRowCount();

	    if( selRow > 0 ) {
		if( rowCount >= ( selRow + 1 ) ) {
		    jTable.setRowSelectionInterval( selRow, selRow );
		} else {
		    jTable.setRowSelectionInterval( ( rowCount - 1 ), ( rowCount - 1 ) );
		}
	    } else {
		// A table emptied by the removal is left with no selection.
		if( rowCount > 0 )
		    jTable.setRowSelectionInterval( 0, 0 );
	    }

	}

    }

    /**
    * Give JComponent the focus.
    * @param comp JComponent that will receive focus
    */
    public void setDefaultFocus ( JComponent comp ) 
    {
        final JComponent jcomp = comp;
        // Deferred to the event queue so the request runs once the modal dialog is showing,
        // because the dialog's show call does not return until the dialog closes.
        CommonUtil.invokeLater(new Runnable()
                {
                    public void run()
                    {
                           jcomp.requestFocus();
                    }
                });        
    }

    /**
     * Resets the throttle list to its default for every host in one call.
     */
    protected void resetToDefaults () {

	pm.resetToDefaultForAllHosts ("THROTTLE_BANDWIDTH");
    }

    /**
     * Modal dialog for entering one host and its bandwidth. The mode, set by show before the
     * dialog appears, decides whether OK appends a new row or replaces the selected one.
     */
    private class ThrottleBandwidthSettings extends CommonDialog
	implements ActionListener  {

	final static int ADD_MODE = 1;
	final static int EDIT_MODE = 2;

	private CommonLabel clNetwork;
	private CommonLabel clBandwidth;
	private CommonLabel clKbps;
	private CommonTextField ctfNetwork;
	private TriStateSpinner tsBandwidth;
	private JVButton cibAdd;
	private JVButton cibCancel;
	private JVButton cibHelp;

	private int mode = ADD_MODE;


	/**
	 * Called with the hpd object as parent, so hpd is a Dialog, and this dialog is modal to it.
	 */
	public ThrottleBandwidthSettings (Dialog parent) {

	    super (parent, true);
	    clNetwork = new CommonLabel (LB_Network_Host);
	    clBandwidth = new CommonLabel (LB_Bandwidth);
	    clKbps = new CommonLabel (LB_KB_Sec);
	    ctfNetwork = new CommonTextField ();

	    cibAdd = new JVButton (vrts.shared.LocalizedConstants.BT_Add);
	    cibCancel = new JVButton (vrts.shared.LocalizedConstants.BT_Close);
	    cibHelp = new JVButton (vrts.shared.LocalizedConstants.BT_Help);

	    cibAdd.addActionListener (this);
	    cibCancel.addActionListener (this);
	    cibHelp.addActionListener (this);

	    // Bandwidth starts at 0 and can range from 0 to Integer.MAX_VALUE in steps of 1.
	    tsBandwidth = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);


	    JPanel jp = new
		JPanel (new GridBagLayout ());
		    Insets inset = new Insets(1, 8, 1, 1);
	    Insets topIS = new Insets(1, 8, 1, 1);
	    GUIHelper.addTo(jp, clNetwork, 0,0,1, 1, 0.0,0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, topIS, 20,0);
	    GUIHelper.addTo(jp, clBandwidth, 0,1,1, 1, 0.0,0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, topIS,  0,0);

	    GUIHelper.addTo(jp, ctfNetwork, 1,0,2, 1, 0.0,0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 10,0);
	    GUIHelper.addTo(jp, tsBandwidth, 1,1,1, 1, 0.0,0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, inset, 0,0);

        GUIHelper.addTo(jp, clKbps, 2,1,1, 1, 0.0,0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,inset, 0,0);

	    JPanel jpTmp = new
	    JPanel (new GridLayout (1, 3));

	    jpTmp.add (cibAdd);
	    jpTmp.add (cibCancel);
	    jpTmp.add (cibHelp);

	    JPanel jpButtons = new JPanel
		(new FlowLayout (FlowLayout.RIGHT));

	    jpButtons.add (jpTmp);

	    setLayout (new BorderLayout());

	    add (jp, BorderLayout.CENTER);
	    add (jpButtons, BorderLayout.SOUTH);

	    // Closing the window presses the close button, so it takes the same hide path as that
	    // button.
	    addWindowListener (new WindowAdapter() {

		public void windowClosing (WindowEvent we) {

		    cibCancel.doClick();

		}

	    });

		    // Height grows by 10 percent and width by 30 percent, and the height is then
		    // recomputed from the stretched width at the old aspect ratio, plus 30 pixels. A
		    // preferred size of 300 x 200 becomes 390 x 316.
		    Dimension d = getPreferredSize();
		    double wd = d.getWidth();
		    double ht = d.getHeight();

		    ht = ht * 1.1;
		    double aspect = (double)wd / (double)ht;
		    wd = wd * 1.3;

		    d.setSize((int)wd, (int)(wd/aspect) + 30);
		    setSize (d);
	    setLocationRelativeTo(parent);

	}


	/**
	 * Sets the mode before showing because setVisible reads it to choose the title, button labels
	 * and field contents.
	 */
	public void show (int newMode) {

	    mode = newMode;
	    setVisible (true);
	}


	/**
	 * Help leaves the dialog open. Any source other than the OK or Help button, including a window
	 * close, hides the dialog.
	 */
	public void actionPerformed (ActionEvent ae) {

	    if (ae.getSource() == cibAdd) {


		OnOK();

	    }  else if (ae.getSource() == cibHelp) {

		Util.showHelpTopic("Main",
		    "HEIDD_THROTTLE_BANDWIDTH_ADDCHANGE",Util.getWindow(this));
		return;
	    } else {
		setVisible (false);
	    }
	}

	/**
	 * A null result from the host validator means the name is accepted. Otherwise the message
	 * appears in a modal dialog, focus returns to the host field and the table is left unchanged.
	 */
	private void OnOK() {

	    String network = ctfNetwork.getText();

		long bw = (long) tsBandwidth.getCurrentValue();

		String errorMessage = HostnameValidator.validateHost(network);

		if(errorMessage == null) {
		    ThrottleBandwidthData dataObj = new ThrottleBandwidthData();

		    dataObj.setNetwork(network);
		    dataObj.setBandwidth(bw);

		    if (mode == ADD_MODE) {
				actionInAddMode(dataObj);
		    }
		    else {
				actionInEditMode(dataObj);
		    }
		}
		else {
		    AttentionDialog attnDlg = new AttentionDialog(this, errorMessage, ERROR_Invalid_Input);
		    attnDlg.setVisible(true);
		    attnDlg.dispose();

		    ctfNetwork.requestFocus();
		}
	}

	/**
	 * Appends the new row at the end and keeps the old selection, or selects row 0 if there was
	 * none. Then it calls setVisible(true), which in add mode resets the fields so another entry
	 * can be typed without reopening the dialog.
	 */
	private void actionInAddMode ( ThrottleBandwidthData dataObj )
	{
	    int selectRow = jTable.getSelectedRow();

	    throttleBandwidthTableModel.addRow (dataObj);
	    throttleBandwidthTableModel.fireTableDataChanged();

	    if (selectRow != -1) {
	        jTable.setRowSelectionInterval (selectRow, selectRow);
	    }
	    else {
	        jTable.setRowSelectionInterval (0, 0);
	    }

	    setVisible (true);
	}


	/**
	 * Replaces the first selected model row with the new data and reselects it. The model index is
	 * converted to a view index before the change is fired, so the same row can be selected again.
	 * With no selection nothing changes.
	 */
	private void actionInEditMode(ThrottleBandwidthData dataObj) {

	    int i=0;

	    int[] row = jTable.getSelectedDataModelRows();

	    if(row.length == 0 || row.length >
		throttleBandwidthTableModel.getRowCount()) {
		return;
	    }

	    throttleBandwidthTableModel.setRowObject (dataObj, row[i]);
	    int selectRow = jTable.convertRowIndexToTableView(row[i]);
	    throttleBandwidthTableModel.fireTableDataChanged();

	    if (selectRow != -1) {
		jTable.setRowSelectionInterval(selectRow, selectRow);
	    } else {
		jTable.setRowSelectionInterval(0, 0);
	    }

	    setVisible (false);
	}


	/**
	 * Showing the dialog reconfigures it for the current mode each time; hiding it skips all of
	 * that. In edit mode the fields are filled from the first selected model row, so a selection
	 * must exist.
	 */
	public void setVisible (boolean flag) {

	    if (flag == false ){
		super.setVisible (false);
		return;
	    }

	    getRootPane().setDefaultButton(cibAdd);
	    cibAdd.requestFocus();

	    if (mode == ADD_MODE) {

		setTitle (LB_AddThrottleBandwidthSettings);
		ctfNetwork.setEnabled (true);
		ctfNetwork.setText("");
		cibAdd.setText (vrts.shared.LocalizedConstants.BT_Add);
		cibCancel.setText(vrts.shared.LocalizedConstants.BT_Close);
		tsBandwidth.setCurrentValue(100);
		ctfNetwork.requestFocus();
	    } else {

		setTitle (LB_ChangeBandwidthSettings);
		ctfNetwork.setEnabled (true);
		cibAdd.setText (vrts.shared.LocalizedConstants.BT_OK);
		cibCancel.setText(vrts.shared.LocalizedConstants.BT_Cancel);


		int index = 0;
		int rows[]  = jTable.getSelectedDataModelRows();

		ThrottleBandwidthData obj;

		obj = (ThrottleBandwidthData)throttleBandwidthTableModel.getRowObject(rows[index]);
		ctfNetwork.setText(obj.getNetwork());
		// The stored long is narrowed to int for the spinner.
		tsBandwidth.setCurrentValue((int)obj.getBandwidth().longValue());
		// In edit mode focus goes to the bandwidth spinner rather than to the host field used in
		// add mode.
		setDefaultFocus(tsBandwidth);

	    }

	    super.setVisible (true);

	}

    }


}
