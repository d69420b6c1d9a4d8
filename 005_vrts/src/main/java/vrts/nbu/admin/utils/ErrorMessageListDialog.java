/*
 * Shows a modal dialog that lists error entries in a read-only table, with the column names,
 * column classes and rows all supplied by the caller. Either constructor records its parent and
 * hands everything to prepareGUI, which stores the inputs in fields before initializeTable builds
 * the table. The inner ErrorTableModel reads those fields on every call rather than copying them.
 * Each row object is cast to IGenericErrorList, which supplies both the cell values and the row
 * icon. display positions the dialog and blocks in setVisible until the OK button disposes it.
 */
package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IGenericErrorList;
import vrts.nbu.admin.icache.policy.PolicyClientUpdateError;
import vrts.shared.utilities.SharedUtil;

public class ErrorMessageListDialog extends JDialog 
{
	private JVTablePane errorMsgTablePane_ = null;
	private ErrorTableModel tableModel_ = null;	
	private String title_ = null;
	private Dialog parentDialog_ = null;
	private Frame parentFrame_ = null;
	private String [] columnHeaders_ = null;
    private Class []columnClass_ = null;
    private Vector<Object> errorMessages_ = null;
        
	/**
	 * The parent is kept only for positioning in display; the implicit super() call leaves the
	 * dialog without a Swing owner. Each constructor sets just one of parentDialog_ and
	 * parentFrame_.
	 */
	public ErrorMessageListDialog(String title, String [] columnHeaders, Class [] columnClass, Vector<Object> errorMessages,Dialog parent)
	{		
		parentDialog_ = parent;		
		prepareGUI(title, columnHeaders, columnClass, errorMessages);		
	}
	
	public ErrorMessageListDialog(String title, String [] columnHeaders, Class [] columnClass, Vector<Object> errorMessages,Frame parent)
	{
		parentFrame_ = parent;
		prepareGUI(title, columnHeaders, columnClass, errorMessages);
	}
	private void prepareGUI(String title, String [] columnHeaders, Class [] columnClass, Vector<Object> errorMessages)
	{
		// These assignments must come before initializeTable, since its loop reads
		// columnHeaders_.length and the model reads all three fields; a null columnHeaders_ makes
		// it throw.
		this.title_ = title;
		this.columnHeaders_ = columnHeaders;
                this.columnClass_ = columnClass;
                this.errorMessages_ = errorMessages;
		this.setTitle(title_);
		// Because the dialog is modal, display does not return until the dialog is disposed.
		this.setModal(true);
		this.setIconImage(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GF_IconAdministration)));
		initializeTable();
		setSize(new Dimension(500,200));
	}
	
	private void initializeTable()
	{
	    tableModel_ = new ErrorTableModel();
	    errorMsgTablePane_ = new JVTablePane(tableModel_);
	    errorMsgTablePane_.getTable().adjustColumnWidthsToPreferredSize();
	    // One DefaultVTableCellRenderer is set per header, so the number of rendered columns comes
	    // from columnHeaders_, not columnClass_.
	    for (int i=0; i < columnHeaders_.length; i++) 
                errorMsgTablePane_.getTable().
                setColumnCellRenderer(i,new DefaultVTableCellRenderer());

	    Container outer = this.getContentPane();
	    outer.setLayout(new BorderLayout());

	    // Add OK button
	    JVButton okButton = new JVButton(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.BT_OK);
            JPanel outerbottom = new JPanel();

	    outerbottom.add(okButton);
	    okButton.setPreferredSize(new Dimension(80,30));
	    outer.add("South", outerbottom);   
	    outer.add("Center", errorMsgTablePane_);

	    //adding actionListeners to OKbutton
	    okButton.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent arg0) {
	          dispose();
	      }
	    });

    }
	
	/**
	 * The model keeps no rows of its own: count, values, classes, names and icons are read from
	 * the dialog's fields on each call, so the DefaultTableModel data vector stays empty.
	 */
	private class ErrorTableModel extends DefaultTableModel implements VMultiViewIconModel
    {
        public ErrorTableModel()
        {
            super();            
        }
        public int getRowCount()
        {
        	// A null list yields an empty table instead of an exception.
        	if ( null != errorMessages_ )   
            return errorMessages_.size();
        	else
        		return 0;
        }
        public boolean isCellEditable(int arg0, int arg1)
        {
			return false;
        }
        
        public int getColumnCount()
        {
            return columnHeaders_.length;
        }   
        
        public Object getValueAt(int row, int column)
        {              		
            if(row<getRowCount())
            {
				// A row past the end or a negative column gives an empty cell; otherwise the
				// element must implement IGenericErrorList or the cast fails.
				if (column >= 0)
        		    	return (((IGenericErrorList)errorMessages_.elementAt(row)).getColumnValue(column));
			}
            return null;
        }
                
        public Class getColumnClass(int column)
        {                
            // columnClass_ needs at least as many entries as columnHeaders_, or this throws for
            // the trailing columns.
            return (columnClass_[column]);
        }
        
        public String getColumnName(int iColumnIndex)
        {
            return columnHeaders_[iColumnIndex];
        }
        
        public Icon getSmallIcon(int rowIndex) 
        {
    		IGenericErrorList error = (IGenericErrorList)errorMessages_.get(rowIndex);
    		return (Icon)error.getIcon();
      		}

      		/**
      		 * This returns the same icon as getSmallIcon, so both views show one image per row.
      		 */
      		public Icon getLargeIcon(int rowIndex) 
                {
    		IGenericErrorList error = (IGenericErrorList)errorMessages_.get(rowIndex);
    		return (Icon)error.getIcon();      						
      		}
    }
	
	/**
	 * With neither parent set, the dialog keeps its default location.
	 */
	public void display()
	{
		//set the location so that it is centered relative to the parent
		if(parentDialog_ != null)
			setLocationRelativeTo(parentDialog_);
		else if(parentFrame_ != null)
			setLocationRelativeTo(parentFrame_);
		setVisible(true);
		
	}
	/**
	 * This sample run shows six PolicyClientUpdateError rows over two String columns, positioned
	 * against a new JDialog that is itself never shown.
	 */
	public static void main(String [] args)
	{
            
                 Vector<Object> errorMsg = new Vector<Object>();
            	 errorMsg.add(new PolicyClientUpdateError(1,  "Column1_Value: Error1"));
            	 errorMsg.add(new PolicyClientUpdateError(2, "Column2_Value: Error2"));
            	 errorMsg.add(new PolicyClientUpdateError(1, "Column3_Value: Error3"));
            	 errorMsg.add(new PolicyClientUpdateError(2, "Column4_Value: Error4"));
            	 errorMsg.add(new PolicyClientUpdateError(1, "Column5_Value: Error5"));
            	 errorMsg.add(new PolicyClientUpdateError(2, "Column6_Value: Error6"));
            
            
           	String [] colName = { "Column1","Column2"} ;           
           	Class [] classname = {String.class, String.class};
            JDialog dlg = new JDialog();            
	    ErrorMessageListDialog eml = new ErrorMessageListDialog(LocalizedStrings.ERROR_ImageExpireError, colName, classname, errorMsg,dlg);
            eml.display();
	}
}
