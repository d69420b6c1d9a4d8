package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewIconModel;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IGenericErrorList;
import vrts.nbu.admin.icache.policy.PolicyClientUpdateError;
import vrts.shared.utilities.SharedUtil;

/**
 * Modal dialog that displays a list of error/information messages in a table.
 */
public class ErrorMessageListDialog extends javax.swing.JDialog {

	private JVTablePane	        errorMsgTablePane_		= null;
	private MultiLineTableCellRenderer	multiLineRenderer 	= null;
	/**
	 * This is both the text area width in columns and the characters per line when estimating row
	 * heights, so changing it affects both.
	 */
	private int										numberOfColumnsForMultiline	= 60;
	
	private String title_ = null;
	private Dialog parentDialog_ = null;
	private Frame parentFrame_ = null;
    	
    private String[] columnHeaders_ = null;
    private Class[] columnClass_ = null;

	private java.util.Vector<Object> errorMessages_ = null;  // contains error/info messages of type IGenericErrorList
 
	private int getNumberOfColumnsForMultiline() {
		return numberOfColumnsForMultiline;
	}


    /**
     * This constructor is used when the parent window is of type java.awt.Dialog
     * @param title - title of this message dialog
     * @param columnHeaders - array of column names
     * @param columnClass - array of column classes
     * @param messages - List of information/error message of type IGenericErrorList
     * @param dialog - parent window
     */
	public ErrorMessageListDialog(
		String title, 
        String[] columnHeaders,
        Class[] columnClass,
        java.util.Vector<Object> messages,
        Dialog dialog) 
	{
    	// Only one of parentDialog_ and parentFrame_ is set. The implicit JDialog() super call
    	// gives this dialog no owner, and the parent is only used to position it in display().
    	parentDialog_ = dialog;
    	prepareGUI(title, columnHeaders, columnClass, messages);
	}


    /**
     * This constructor is used when the parent window is of type java.awt.Frame
     * @param title - title of this message dialog
     * @param columnHeaders - array of column names
     * @param columnClass - array of column classes
     * @param messages - List of information/error message of type IGenericErrorList
     * @param frame - parent window
     */
	public ErrorMessageListDialog(
		String title, 
        String[] columnHeaders,
        Class[]  columnClass,
        java.util.Vector<Object> messages,
        Frame frame) 
	{
    	parentFrame_ = frame;
    	prepareGUI(title, columnHeaders, columnClass, messages);
	}
    

    /**
     * Stores the table data and builds the dialog contents.
     * @param title - title of this message dialog
     * @param columnHeaders - array of column names
     * @param columnClass - array of column classes
     * @param messages - List of information/error message of type IGenericErrorList
     */
	private void prepareGUI(
		String title, 
        String[] columnHeaders,
        Class[] columnClass,
        java.util.Vector<Object> messages) 
    {

    	// These fields must be set before initializeTable(), because the table model reads
    	// columnHeaders_, columnClass_ and errorMessages_. The messages vector is kept by
    	// reference, and the row count is read from it on each call.
    	title_ = title;
    	columnHeaders_ = columnHeaders;
    	columnClass_ = columnClass;
    	errorMessages_  = messages;

        setTitle(title_);
        // The dialog is modal, so display() does not return until OK disposes it.
        setModal(true);
        
		setIconImage(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GF_IconAdministration)));
        
        initializeTable();
        // The size is set after the table is built. enableMultiLineText later derives the column
        // width from it, e.g. 500 - 30 = 470 pixels.
        setSize(new Dimension(500, 200));
	}


	/**
	 * Enable multiline display to <code>column</code>
	 * @param column
	 */
	public void enableMultiLineText(int column) {
		// Call this only after construction, since errorMsgTablePane_ is created there. One
		// renderer instance is shared by every column given multiline text.
		if (multiLineRenderer == null) multiLineRenderer = new MultiLineTableCellRenderer();

		errorMsgTablePane_.getTable().setColumnCellRenderer(column, multiLineRenderer);
		errorMsgTablePane_.getTable().getColumnModel().getColumn(column).setCellRenderer(multiLineRenderer);
		errorMsgTablePane_.getTable().setShowGrid(true);
		errorMsgTablePane_.getTable().getColumnModel().getColumn(column).setPreferredWidth(getSize().width - 30);
	}

    
    /**
     * Initialize components...table
     */
    private void initializeTable() {
    	ErrorTableModel tableModel_ = new ErrorTableModel();
    	errorMsgTablePane_ = new JVTablePane(tableModel_);

   		errorMsgTablePane_.getTable().adjustColumnWidthsToPreferredSize();
		// columnHeaders_ sets the column count. columnClass_ must have at least as many entries,
		// or getColumnClass throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < columnHeaders_.length; i++) 
			errorMsgTablePane_.getTable().setColumnCellRenderer(i, new vrts.common.swing.table.DefaultVTableCellRenderer());

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		
		JVButton okButton_ = new JVButton(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.BT_OK);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton_);
		okButton_.setPreferredSize(new Dimension(80, 30));
		
		contentPane.add(BorderLayout.SOUTH, buttonPanel);	
		contentPane.add(BorderLayout.CENTER, errorMsgTablePane_);
		
		okButton_.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				dispose();
			}
		});
	}


    /**
     * Model for the table that displays information/error list
     */
    private class ErrorTableModel extends DefaultTableModel implements VMultiViewIconModel  {
    	
        ErrorTableModel() {
        }
        
        public int getRowCount() 
        {
        	// A null message list shows an empty table.
        	if (errorMessages_ != null) {
        		return errorMessages_.size();
        	}
            return 0;          
        }
            
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public int getColumnCount() {
        	return columnHeaders_.length;
        }

        public Object getValueAt( int row, int column) {
        	if (row < getRowCount() && column >= 0) {
                // Every element must implement IGenericErrorList, or this cast throws
                // ClassCastException.
                return ((IGenericErrorList)errorMessages_.elementAt(row)).getColumnValue(column);
        	}
            return null;
        }

        public Class getColumnClass(int column) {
        	return columnClass_[column];
    	}    
        
        public  String getColumnName(int iColumnIndex) {
            return columnHeaders_[iColumnIndex];
        }
        
        /**
         * The small and large views show the same icon. getIcon() must return an Icon for the cast
         * to succeed.
         */
        public Icon getSmallIcon(int rowIndex) {
			IGenericErrorList error = (IGenericErrorList)errorMessages_.get(rowIndex);
			return (Icon)(error.getIcon());
        }
        public Icon getLargeIcon(int rowIndex) {
			IGenericErrorList error = (IGenericErrorList)errorMessages_.get(rowIndex);
			return (Icon)(error.getIcon());
        }
	}   

 
	/**
	 * display this dialog box
	 */
	public void display() {
        if(parentDialog_ != null) {
        	setLocationRelativeTo(parentDialog_);	
        }
        else if(parentFrame_ != null) {
        	setLocationRelativeTo(parentFrame_);	
        }
		setVisible(true);
	}


	/**
	 * JTable reuses this one text area to paint every cell, so each call must reset text, colors
	 * and border rather than rely on the previous cell.
	 */
	class MultiLineTableCellRenderer implements TableCellRenderer {
		private JScrollPane scrollPane;
		private JTextArea 	textArea = new JTextArea();

		MultiLineTableCellRenderer() {
			// Setup scroll pane
			scrollPane = new JScrollPane(	textArea, 
																		JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
																		JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			textArea.setOpaque(true);
			textArea.setColumns(numberOfColumnsForMultiline);
		}

		// JTable calls the following each time it has a value to render
		public Component getTableCellRendererComponent( JTable table, Object value,
																										boolean isSelected, boolean hasFocus ,
																										int row, int column) {
			// Set the text value
			textArea.setText(value==null ? "" : (value.toString()).trim());

			// Set foreground and background
			if (isSelected) {
				textArea.setForeground(table.getSelectionForeground());
				textArea.setBackground(table.getSelectionBackground());
			}
			else {
				textArea.setForeground(table.getForeground());
				textArea.setBackground(table.getBackground());
			}

			// Set the border and determine foreground and background
			// colors when the cell has focus
			if (hasFocus) {
				textArea.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
				if (table.isCellEditable(row, column)) {
					textArea.setForeground(UIManager.getColor("Table.focusCellForeground"));
					textArea.setBackground(UIManager.getColor("Table.focusCellBackground"));
				}
			}
			else {
				textArea.setBorder(new EmptyBorder(1, 2, 1, 2));
			}

			// Determine the height of the text area and set
			// the row height
			int nl = 1,tl= value==null ? 1: value.toString().length();
			// Rows of up to 60 characters get one line, and longer ones get tl/60 + 2 lines. For
			// 150 characters, 150/60 = 2, plus 2 gives 4 lines. With a 16-pixel font height the
			// row is 16 * 4 + 4 = 68 pixels.
			if (tl > getNumberOfColumnsForMultiline()) { 
				nl = (tl/getNumberOfColumnsForMultiline()) + 2;
				nl = nl <1 ? 1: nl;
			}

			table.setRowHeight( row, textArea.getFontMetrics( textArea.getFont() ).getHeight() * nl + 4);
			textArea.setRows(nl);

			// Make sure that the scroll bar is not displayed
			scrollPane.getVerticalScrollBar().setPreferredSize(new Dimension( 0, 0));

			scrollPane.setBorder(new EmptyBorder(1, 2, 1, 2));
			return scrollPane;
		}
	}   


	/**
	 * This builds a two-column sample with six messages and an unowned JDialog as parent.
	 * display() blocks until OK is pressed.
	 */
	public static void main(String[] args) 
	{
		java.util.Vector<Object> errorMsg = new java.util.Vector<Object>();
		errorMsg.add(new PolicyClientUpdateError(1, "Column1_Value: Error1"));
		errorMsg.add(new PolicyClientUpdateError(2, "Column2_Value: Error2"));
		errorMsg.add(new PolicyClientUpdateError(1, "Column3_Value: Error3"));
		errorMsg.add(new PolicyClientUpdateError(2, "Column4_Value: Error4"));
		errorMsg.add(new PolicyClientUpdateError(1, "Column5_Value: Error5"));
		errorMsg.add(new PolicyClientUpdateError(2, "Column6_Value: Error6"));
	
        String[] colName = new String[2];
		colName[0] = "Column2";
		colName[1] = "Column2";
	
        Class[] classname = new Class[2];
		classname[0] = String.class;
		classname[1] = String.class;
		
		javax.swing.JDialog dlg = new javax.swing.JDialog(); 
		ErrorMessageListDialog obj = new ErrorMessageListDialog(
			vrts.nbu.admin.utils.LocalizedStrings.ERROR_ImageExpireError, 
			colName, 
			classname, 
			errorMsg,
			(Dialog)dlg);
		obj.display();	
	}


}
