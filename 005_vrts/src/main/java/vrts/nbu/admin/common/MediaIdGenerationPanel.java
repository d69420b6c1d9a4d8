/*
 * Shows a host's media ID generation rules in a read-only, three-column table, with a description
 * above the table and New, Change and Delete buttons below it. The constructor builds the table
 * and the layout. initialize sets the host caption and passes the rules to display. display clears
 * the rows, disables Change and Delete, then adds each non-null rule. valueChanged keeps those two
 * buttons enabled only while rows are selected, and getSelectedRows copies the selected cells out
 * for callers.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.StopWatch;

/**
 * This panel displays the list of media id generation rules
 **/
final class MediaIdGenerationPanel extends JPanel
implements vrts.nbu.admin.LocalizedConstants, LocalizedConstants, MediaManagerConstants,
	ListSelectionListener {
	
    /**
     * These are public so owning code can attach listeners; the panel itself only sets their
     * action commands and enabled state.
     */
    public CommonImageButton addButton_;
    public CommonImageButton changeButton_;
    public CommonImageButton deleteButton_;
	
    /**
     * The header order fixes column indexes 0, 1 and 2, which getSelectedRows reads back.
     */
    private  String[] columnHeaders_ = {
	CH_Robot_number, 
	CH_Barcode_length, 
	CH_Media_ID_generation_rule};
	
    /**
     * Holds the host from the last initialize call, with null stored as an empty string.
     */
    private String mmhost_ = "";
    private JVTable table_;
    private DefaultTableModel tableModel_;
    private MultilineLabel tableLabel_;
	


    /**
     * Used only for the table caption; the description label sets its width of 300 separately.
     */
    private static int LABEL_WIDTH = 300;

    /**
     * Constructor
     **/
    public MediaIdGenerationPanel() {

	setBorder(new EmptyBorder(8,8,8,8));
		
	StopWatch.start("CONSTRUCTOR-MediaIdGenerationPanel");
		
	try {

	    // Returning false from isCellEditable makes every cell read-only, so rows change only
	    // through display.
	    tableModel_ = new DefaultTableModel(columnHeaders_, 0) {
		    public boolean isCellEditable(int row, int column) {
			// no cell is editable
			return false;
		    }
		};
			
	    table_ = new JVTable(tableModel_);
	    table_.setMultipleSelectionAllowed(true);
	    // Registering the panel as the selection listener lets valueChanged enable or disable
	    // Change and Delete.
	    table_.addListSelectionListener(this);
			
			
	    // Initialize the preferred width of each column
	    double sizes[] = { 0.30, 0.30, 0.40 };
			
	    // The fractions add up to 1.0, so the columns take 30%, 30% and 40% of the viewport width.
	    table_.autoAdjustColumnsToViewportSize(sizes);
	    int length = columnHeaders_.length;
	    } catch (Exception e) {
		if (Debug.doDebug(4)) e.printStackTrace(Debug.out);
	    }
		

	JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,8,8));

	addButton_ = new CommonImageButton(BTe_New);
	changeButton_ = new CommonImageButton(BTe_Change);
	deleteButton_ = new CommonImageButton(BT_Delete);
			
	addButton_.setActionCommand("new-generation-rule");
	changeButton_.setActionCommand("change-gen-rule");
	deleteButton_.setActionCommand("delete-gen-rule");
			
	buttonPanel.add(addButton_);
	buttonPanel.add(changeButton_);
	buttonPanel.add(deleteButton_);

		
	JPanel tablePanel = new JPanel();
	tablePanel.setLayout(new BorderLayout(5,5));

		
	// The caption shows a sample host until initialize replaces it with the real one.
	tableLabel_ = new MultilineLabel(getTableHeader("placeholder.host.example"));
		
	tableLabel_.setSize(LABEL_WIDTH,1);
	tablePanel.add(tableLabel_, BorderLayout.NORTH);

	JVScrollPane jScrollPane = new JVScrollPane(table_);
	FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), table_, jScrollPane);
  
	// The focus line is drawn outside the scroll pane's existing border, which is kept inside it.
	jScrollPane.setBorder(new CompoundBorder(focusedBorder, jScrollPane.getBorder()));

	tablePanel.add(jScrollPane, BorderLayout.CENTER);
		
	JPanel bottomPanel = new JPanel();
	bottomPanel.setLayout(new BorderLayout(8, 8));

	bottomPanel.add(buttonPanel, BorderLayout.CENTER);
	tablePanel.add(bottomPanel, BorderLayout.SOUTH);
		
	JPanel descPanel = new JPanel();
	descPanel.setLayout(new StackLayout(1, 8));
	descPanel.add(createDescriptionPanel(), "Left Wide");
		
	setLayout(new BorderLayout(0,0));
	add(descPanel, BorderLayout.NORTH);
	add(tablePanel, BorderLayout.CENTER);
	
    }


    private Component createDescriptionPanel() {

	MultilineLabel desc = new MultilineLabel(LB_MediaIdGenerationPanel_text);
	
	JPanel p = new JPanel();
		
	desc.setSize(300,1);

	p.setLayout(new BorderLayout(8,8));
		
	p.add(desc, BorderLayout.CENTER);

	return p;

    }


    /**
     * Load the table with data.  This method can be called to refresh the data in the table.
     * @param mmhost the media manager host name
     * @param barcodeChars String array of the generation rules.
     */
    public void initialize(String mmhost, String[][] barcodeChars) {


	// Mapping null to an empty string means the caption is always formatted with a string.
	mmhost_ = (mmhost == null) ? "" : mmhost;
		
	tableLabel_.setText(getTableHeader(mmhost_));
	display (barcodeChars);
    }
	

    public void display(String[][] barcodeChars) {
	// delete all rows first, then display the new one.
    
	tableModel_.setRowCount(0);
    	
	// The selection is gone after clearing, so Change and Delete start disabled until the user
	// selects a row.
	changeButton_.setEnabled(false);
	deleteButton_.setEnabled(false);

	try {
    	
	    // A null array leaves the table empty and both buttons disabled.
	    if (barcodeChars == null) {
		return;
	    }
    	
	    for (int i=0; i<barcodeChars.length; i++) {
		// Null entries are skipped, so {{a,b,c}, null, {d,e,f}} produces two rows.
		if (barcodeChars[i] != null) {
		    tableModel_.addRow(barcodeChars[i]);
		}
	    }
    	
	} catch (Exception e) {
	    
	    changeButton_.setEnabled(false);
	    deleteButton_.setEnabled(false);

	    e.printStackTrace(Debug.out);
	    Debug.println("ERROR - Unable to set drive info.");
	}
    }

    private String getTableHeader(String host) {
	return SharedUtil.format(FMT_Media_ID_generation_rules_for_hostarg, 
				 host);
    }

    /**
     * Returns the selected rules, or null if no row is selected.
     */
    public String[][] getSelectedRows() {

	int rows[] = table_.getSelectedRows();

	// With no selection, callers get null rather than an empty array.
	boolean rowSelected = ((rows != null) && (rows.length > 0));
		
	if (!rowSelected) return null;
		
	int nrules = rows.length;

	// ugly, ugly, ugly.... get the info and copy it into the string
	// array
	String selectedRows[][] = new String[nrules][3];
	// Rows are copied in selection order; for example, selecting rows 1 and 3 yields a 2×3 array.
	// The String casts depend on display having added String rows.
	for (int i=0; i<nrules; i++) {
	    selectedRows[i][0] = (String)table_.getValueAt(rows[i], 0);
	    selectedRows[i][1] = (String)table_.getValueAt(rows[i], 1);
	    selectedRows[i][2] = (String)table_.getValueAt(rows[i], 2);
	}
		
	return selectedRows;

    }
	
   
    /* The list selection listener */
    public void valueChanged(ListSelectionEvent e) {
		
	debugPrint("Selection Event: " );
		
	int rows[] = table_.getSelectedRows();
    	
	boolean rowSelected = ((rows != null) && (rows.length > 0));

	debugPrint(" Row selected? " + rowSelected);
    	
	// Both buttons follow the selection state; the New button is never disabled here.
	changeButton_.setEnabled(rowSelected);
	deleteButton_.setEnabled(rowSelected);
		
    }
	
	
    protected void debugPrint(String msg) {
	// Messages appear only at debug level 8, prefixed with the class name.
	Debug.println(8,"MediaIdGenerationPanel-> " + msg, true);
    }

}
