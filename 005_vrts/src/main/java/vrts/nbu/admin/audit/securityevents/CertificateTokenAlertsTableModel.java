package vrts.nbu.admin.audit.securityevents;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TimeCell;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertDetails;

/**
 * Table model which deals with displaying the tokens and certificates and events
 * Table contains columns Date, Attempted By, Action, Description, Reason  
 * 
 */
public class CertificateTokenAlertsTableModel
extends AbstractTableModel
implements LocalizedConstants, VMultiViewIconModel, VMultiViewModel {

    private static final long serialVersionUID = 1L;
    
    /**
     * Holds the list given to setData itself. clearTableData and the next setData both empty that
     * same list.
     */
    protected ArrayList<CertificateAlertDetails> certAlerts;

    /**
     * Each ID equals its column position. getValueAt and getColumnClass switch on the index
     * against these IDs, so columnIDs and columnHeaders must keep the same order and length.
     */
    private static final int COL_ID_date       = 0;
    private static final int COL_ID_attemptBy        = 1;
    private static final int COL_ID_Action        = 2;
    private static final int COL_ID_desc    = 3;
    private static final int COL_ID_Reason    = 4;
    
    private int[] columnIDs = {
            COL_ID_date,
            COL_ID_attemptBy,
            COL_ID_Action,
            COL_ID_desc,
            COL_ID_Reason
    };

    private String[] columnHeaders = {
            COL_Date,
            COL_Attempted_By,
            COL_ACTION,
            COL_DESCRIPTION,
            COL_Reason
    };


    /**
     * Constructs a table model for the certificate and token events
     * table.
     */
   
    public CertificateTokenAlertsTableModel() {
        super();
        // Starts empty so that the first setData or clearTableData has a list to clear.
        certAlerts = new ArrayList<CertificateAlertDetails>();
    }
    
    public void removeRow(int row){
    	// The index must be valid. Otherwise remove throws IndexOutOfBoundsException before any
    	// event is fired.
    	certAlerts.remove(row);
    	fireTableRowsDeleted(row,row);
    }
    
    /**
     * This method will used to access row  
     * 
     * @param rowIndex
     * @return CertificateAlertDetails
     */
    public Object getRowObject(int rowIndex) {
    		return certAlerts.get(rowIndex);
    }
    
    public int getRowCount() {
        return certAlerts.size();
    }
    
    /**
     * Specifies the alert data used in this table model
     *
     * @param data
     */
    public void setData(ArrayList<CertificateAlertDetails> data) {
    	certAlerts.clear();
		certAlerts = data;
        fireTableDataChanged();
    }
    
    /**
     * This method will clear certificates and security events table model elements 
     */
    public void clearTableData() {
    	certAlerts.clear();
    	fireTableDataChanged();
    }


    /**
     * Returns the actual value for the certificate alert at the row and column specified.
     *
     */
    public Object getValueAt(int row, int col) {
        CertificateAlertDetails token = certAlerts.get(row);

        switch (col) {
            case COL_ID_date:
                // Each call wraps the alert's time stamp in a new TimeCell.
                return new TimeCell(token.getTimeStamp());

            case COL_ID_attemptBy:
                // A null user or domain name appears as the text "null", e.g. "null@domain".
                return token.getUser() + "@" + token.getDomainName();
                
            case COL_ID_Action:
            		return token.getOperation();
            
            case COL_ID_desc:
                return token.getDescription();

            case COL_ID_Reason:
                return token.getReason();

            default:
                return null;
        }
    }
    
    /**
     * Returns the number of columns in this table model.
     *
     * @return an int representing the number of columns in the model
     *
     * @see javax.swing.table.TableModel
     */
    public int getColumnCount() {
        return columnIDs.length;
    }


    /** Returns the name of the column at <code>columnIndex</code>. */
    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];
    }


    /** Returns the most specific superclass for all the cell values in the column. */
    public Class<?> getColumnClass(int col) {

           switch (col) {
               // TimeCell for the date column and String for the rest, matching what getValueAt
               // returns.
               case COL_ID_date:
                   return TimeCell.class;

               case COL_ID_Action:
               case COL_ID_attemptBy:
               case COL_ID_desc:
               case COL_ID_Reason:
                   return String.class;

               default:
                   return Object.class;
           }
       }

       /** Returns true if the cell at <code>(row, column)</code> is editable, otherwise
        * false. */
       public boolean isCellEditable(int r, int c) {
           return false;
       }
       
    /** 
     * Returns the small icon shown for every row.
     *
     * @return the data for the small icon.
     */
    public javax.swing.Icon getSmallIcon(int rowIndex) {
		// Creates a new icon object on every call; every row shows the same image.
		javax.swing.Icon icon = new javax.swing.ImageIcon(
				URL_GF_SupportValet_Record );
		return icon;
    } 

    /** No large icon is shown for this table.
     *
     * @return null
     */
    public javax.swing.Icon getLargeIcon(int row) {
        return null;
    }
    
    /**
     * Returns the identifier for the row at <code>row</code>,
     * which is the row object itself.
     * 
     * @param row the row whose identifier is to be returned
     * @return an identifier for the row
     */    
    public Object getRowKey(int row) {
        // The alert object itself serves as the row key.
        return certAlerts.get(row);
    }

    /**
     * Returns the identifier for the column at <code>columnIndex</code>.
     * 
     * Since column titles are mapped to identifiers, this needs to be unique for
     * all columns in the table.
     * 
     * @param columnIndex the index of the column
     * @return the string identifier for the column
     */    
    public String getColumnIdentifier(int columnIndex) {
        return String.valueOf(columnIDs[columnIndex]);
    }

    /**
     * Get the identifier for this table model
     *
     * @return the class name of this table model
     */
    public String getModelIdentifier() {
        return CertificateTokenAlertsTableModel.class.getName();
    }

} // CertificateTokenAlertsTableModel
