/*
 * Holds authentication-domain lookup entries as the rows of a read-only three-column table.
 * addDomainInfos merges a collection into dataVector, keeping one row per distinct name, broker
 * and port; a repeat marks the stored row with setObjectOnAllHosts instead of adding another.
 * Views read rows by index through getValueAt and getRowObject. Of the methods that change rows,
 * only setRowObject fires a table event, so callers of addDomainInfos, addRow and removeDomainInfo
 * must refresh views themselves.
 */
package vrts.nbu.admin.config;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

// This class hold information about available domains

class AvailableDomainTableModel extends AbstractTableModel implements
                                VTableModel, VTableEnhancedModel,
                                HPConstants, LocalizedConstants
{
    /**
     * The order here must match the column numbers used in getValueAt and getColumnIdentifier.
     */
    private String columnNames[] = {
            CH_DomainName,
            CH_Domain_Type,
            CH_Broker
    };
    Vector dataVector = new Vector(50);      // AuthenticationDomains

    public AvailableDomainTableModel()
    {
    }

    public void addDomainInfos(Collection lookupDomainTableEntries)
    {
        if(lookupDomainTableEntries != null)
          for(Iterator itr =  lookupDomainTableEntries.iterator(); itr.hasNext(); )
          {
             NBACv71.LookupDomainTableEntry lte = 
             	(NBACv71.LookupDomainTableEntry)itr.next();
             // Entries added earlier in the same call are already in dataVector, so a repeat
             // within one collection is also caught: two equal entries give one row, marked once.
             int idx = IsPresent(dataVector, lte);
             if ( idx == -1 ) { // new entry
                dataVector.add(lte);
                continue;
             }
             // got a duplicate, mark it
             NBACv71.LookupDomainTableEntry lte1 = (NBACv71.LookupDomainTableEntry)
                                                     dataVector.get(idx); 
             // The row that was already stored is the one kept and marked; the new duplicate entry
             // is dropped.
             lte1.setObjectOnAllHosts();
             dataVector.setElementAt(lte1, idx); 
          } 
    }
    
    private int IsPresent(Vector list, 
                          NBACv71.LookupDomainTableEntry obj) {
        int i = 0;
        for (Enumeration e = list.elements();e.hasMoreElements();i++) {
            if (obj instanceof NBACv71.LookupDomainTableEntry) {
                NBACv71.LookupDomainTableEntry vecEntry =
                (NBACv71.LookupDomainTableEntry)e.nextElement();
                // Mechanism is not compared, so two entries that differ only in domain type count
                // as one row.
                if (vecEntry.dName.equals(obj.dName) &&
                    vecEntry.broker.equals(obj.broker) &&
                    vecEntry.port.equals(obj.port)) {
                    return i ;
                }
            }
        }
        return -1;
    }
        

    public void removeDomainInfo(NBACv71.LookupDomainTableEntry lookupDomainTableEntry)
    {
        // Vector.remove drops only the first element equal to the argument and does nothing if
        // there is none.
        dataVector.remove(lookupDomainTableEntry);
    }

    public Object getValueAt(int row, int column)
    {
        // A row index at or past the end gives null instead of throwing.
        if (row < getRowCount()) {
            NBACv71.LookupDomainTableEntry obj = (NBACv71.LookupDomainTableEntry)
                                                dataVector.get(row);
                                                
            switch (column) {
            case 0:
                return obj.dName;
            case 1:
                return obj.mechanism;
            case 2:
                return obj.broker;
            default:
                return null;
            }
        }
        return null;
    }

    // required by VTableModel
    public Object getRowObject( int rowIndex )
    {
        return (dataVector.get(rowIndex));
    }

    public Object getRowKey(int row)
    {
        // The key is just the current index, so after a removal the same entry can have a
        // different key.
        return(new Integer(row));
    }

    public int getRowCount()
    {
        return (dataVector == null) ? 0 : dataVector.size();
    }

    public int getColumnCount()
    {
        return (columnNames.length);
    }

    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }

    public Class getColumnClass( int columnIndex )
    {
        return String.class;
    }

    public boolean isCellEditable(int r, int c)
    {
        return false;
    }

    public String getModelIdentifier()
    {
        return "AvailableDomainTable"; // NOI18N
    }

    public String getColumnIdentifier(int col)
    {
        switch (col) {
        case 0:
            return CH_DomainName;
        case 1:
            return CH_Domain_Type; 
        case 2:
            return CH_Broker; 
        default:
            return null;
        }
    }

    public void addRow(NBACv71.LookupDomainTableEntry lte)
    {
        dataVector.addElement(lte);
    }

    public void setRowObject(Object dataObj, int row)
    {
        // The cast throws ClassCastException for any object that is not a lookup entry, before the
        // vector is changed.
        dataVector.setElementAt((NBACv71.LookupDomainTableEntry)dataObj, row);
        fireTableRowsUpdated(row, row);
    }
}
