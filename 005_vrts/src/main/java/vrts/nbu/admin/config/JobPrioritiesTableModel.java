/*
 * Two-column table model of job types and their priorities, read from each host's JOB_PRIORITY
 * property in a PropertyManager. initialize parses that property into JobPriorityInfo rows.
 * getValueAt maps a job type to its JOB_TEXT label and returns the priority as an Integer, and
 * setValueAt changes a priority in place. reset, setData and setValueAt fire no table events, so
 * callers such as JobPriorities fire them.
 */
package vrts.nbu.admin.config;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.shared.utilities.CollatableString;

/* For CyviRa - The table contains the following columns
 * --------------------------------------
 * Job type.
 * ---------
 *
 * Job priority
 * ------------
 *
 */
public class JobPrioritiesTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants {
    private String columnNames[] = {
    JobPrioritiesTableModel.CH_JobType,
    JobPrioritiesTableModel.CH_JobPriority
    };

    /**
     * Holds one JobPriorityInfo per parsed number, in parse order; the row index is also the row
     * key.
     */
    private ArrayList dataVector = new ArrayList();
    private PropertyManager pm;

    public JobPrioritiesTableModel( HPD hpd ) {
        pm = hpd.getPropertyManager();
    }

    public void initialize(){
        // Appends to dataVector without clearing it, so reset must run first to avoid duplicate
        // rows.
        Enumeration e = pm.getHostNamesEnum();
        while( e.hasMoreElements() ){
            String hName = (String)e.nextElement();
            String entry = pm.getProperty( hName + "." + "JOB_PRIORITY" );
            // The value is split on tabs and each piece on spaces. Within a piece the numbers get
            // job types 0, 1, 2 and so on, so "5 7 9" gives (0,5), (1,7) and (2,9).
            StringTokenizer st = new StringTokenizer( entry,"\t" );
            while( st.hasMoreTokens() ){
                int index;
                StringTokenizer st1 = new StringTokenizer( st.nextToken()," " );

                // The counter stops after 18, so at most 19 numbers per piece are read and the
                // rest are dropped. A non-numeric token makes parseInt throw NumberFormatException
                // out of initialize.
                for( index = Integer.parseInt("0"); st1.hasMoreTokens() && (index <= 18 );index++){
                    JobPriorityInfo jobObj = new JobPriorityInfo( index, Integer.parseInt( st1.nextToken() ) );
                    dataVector.add( jobObj );
                }
            }
        }
        fireTableDataChanged();
    }
    public void setData( ArrayList jobInfo ){
        // Replaces the list by reference and fires no event.
        this.dataVector = jobInfo;
    }

    public void reset() {
        dataVector.clear();
    }

    public Object getRowObject(int rowIndex) {
        return dataVector.get(rowIndex);
    }

    public Object getRowKey( int row ) {
        return new Integer(row);
    }

    public int getRowCount(){
        return ( dataVector == null)? 0 : dataVector.size();
    }

    public int getColumnCount() {
        return this.columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return this.columnNames[columnIndex];
    }

    /**
     * Column 1 reports Number, so priorities are sorted and rendered as numbers.
     */
    public Class getColumnClass(int columnIndex) {
        if( columnIndex == 0 )
            return CollatableString.class;
        else
            return Number.class;
    }

    /**
     * Takes an Integer rather than an Object, so it overloads AbstractTableModel.setValueAt
     * instead of overriding it. Only column 1 changes, and no event is fired.
     */
    public void setValueAt( Integer val, int row, int col ) {
        JobPriorityInfo jobInfo = (JobPriorityInfo)dataVector.get(row);
        switch( col ){
            case 1:
                jobInfo.setPriority(val);
                break;
            default:
                break;
            }
    }

    public boolean isCellEditable(int r, int c) {
        return false;
    }

    // VTableModel Methods

    public String getModelIdentifier(){
        return "JobPrioritiesTable";
    }

    public Object getValueAt( int row, int column ) {
        // Rows at or past the row count give null rather than an exception.
        if( row < getRowCount() ){
            JobPriorityInfo obj = (JobPriorityInfo)dataVector.get(row);
            switch( column ){
                case 0:
                    return (Object)JOB_TEXT[obj.getJobType()];
                case 1:
                    return new Integer(obj.getPriority());
                default :
                    return null;
            }
        }
        return null;
    }

    public String getColumnIdentifier( int col ){
        switch( col ){
            case 0:
                return CH_JobType;
            case 1:
                return CH_JobPriority;
            default :
                return null;
        }
    }

    /**
     * The job type is fixed at construction and indexes JOB_TEXT; only the priority can change.
     */
    class JobPriorityInfo{
        private int m_jobType;
        private int m_priority;
        JobPriorityInfo(int jobType, int priority){
            m_jobType=jobType;
            m_priority=priority;
        }
        public int getJobType(){
            return m_jobType;
        }

        public int getPriority(){
            return m_priority;
        }

        public void setPriority(int value){
            m_priority = value;
        }
    }
}
