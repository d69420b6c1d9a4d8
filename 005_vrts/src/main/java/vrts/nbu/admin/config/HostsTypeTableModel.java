/*
 * Single-column table model that lists UIObjects by their display names. Rows are appended by
 * addRows or replaced by setValueAt, and each fires the matching row event. getSmallIcon picks an
 * icon by comparing the display name with the localized master server, media server and client
 * labels.
 */
package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.UIObject;
import vrts.shared.utilities.CollatableString;

    public class HostsTypeTableModel extends AbstractTableModel
    implements VMultiViewIconModel, VMultiViewModel, LocalizedConstants, HPConstants {
    private static String[] columnNames = { HostsTypeTableModel.CH_HostType } ;
    /**
     * Row objects in display order; the row index also serves as the row key.
     */
    private Vector label = new Vector();

    public Object getRowObject(int rowIndex) {

		return (UIObject)label.elementAt(rowIndex);
    }

    /**
	 * Adds a number of rows to the model.
	 */
  public void addRows(UIObject[] obj )
    {
	    // A null array is ignored. Otherwise the objects are appended and one insert event covers
	    // the old size through the new last index. For example, three objects added to two rows
	    // fire rows 2 through 4.
	    if(obj != null){
            int first = label.size();
            for(int i=0; i<obj.length; i++) {
                label.addElement(obj[i]);
			}
	        fireTableRowsInserted(first, label.size()-1);
	    }
    }

    public int getRowCount() {
        return this.label == null? 0 : label.size();
    }

    public Object getValueAt(int row, int col) {
        // Wraps the display name in a new CollatableString on each call, matching the class
        // reported by getColumnClass.
        return new CollatableString(((UIObject)label.elementAt(row)).getDisplayName());
    }

    public int getColumnCount() {
        return HostsTypeTableModel.columnNames.length;
    }


    public String getColumnName(int columnIndex) {
        return HostsTypeTableModel.columnNames[columnIndex];
    }

    public Class getColumnClass() {
        return CollatableString.class;
    }

    /**
     * Replaces the object at row r, ignoring c, and fires an update for that row only.
     */
    public void setValueAt(UIObject val, int r, int c) {
        this.label.setElementAt(val, r);
        fireTableRowsUpdated(r,r);
    }


    public boolean isCellEditable(int r, int c) {
        return false;
    }


   /**
    * A display name matching none of the three labels gets a null icon.
    */
   public Icon getSmallIcon(int rowIndex) {
       Icon icon = null;
       UIObject obj = (UIObject)getRowObject(rowIndex);
       if(obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_MasterServers))
	       icon = new ImageIcon(URL_GF_Masters);
	   else if(obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_MediaServers))
	       icon = new ImageIcon(URL_GF_Medias);
	   else if(obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_Clients))
	       icon = new ImageIcon(URL_Gs_Clients);
       return icon;
   }


   public Icon getLargeIcon(int rowIndex) {
       return null;
   }


    public Object getRowKey(int row) {
        return new Integer(row);
    }


    // VMultiViewModel methods

    public String getColumnIdentifier(int col) {
        return "HostsTypeColumn";
    }


    public String getModelIdentifier() {
        return "HostsType Table";
    }

}
