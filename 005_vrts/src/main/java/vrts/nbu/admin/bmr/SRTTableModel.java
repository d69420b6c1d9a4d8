/*
 * Presents an array of Srt records as an eight-column table, one row per record, with boot-server
 * ids resolved to names through a separately supplied BootServer array. Callers pass both arrays
 * through updateModel; getValueAt then reads each row from the inherited m_label vector and
 * switches on the column index, while getColumnName and getColumnIdentifier map the same indices
 * to headers and string keys.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Srt;

public class SRTTableModel extends BMRBaseTableModel
{
    /**
     * Lookup list for the boot-server column; it stays null until the two-argument updateModel is
     * called, and until then ids are shown as numbers.
     */
    private BootServer m_bs[] = null ;
 
    /**
     * Stores the boot servers before handing the rows to the base updateModel, so the boot-server
     * column already resolves against the new list once the rows change.
     */
    public void updateModel( Srt[] m_label, BootServer[] bs)
    {
       m_bs = bs ;
       updateModel(m_label);
    }


    public Object getValueAt(int row, int col) {
	Srt srt = (Srt)m_label.elementAt(row) ;

	switch(col) 
	{
	    case COL_SRT_NAME:
		    return srt.getName() ;
	    case COL_SRT_OS:
		    String os = BMRConstants.getDisplayableOSValue( srt.getOs(), srt.getOsLevel(),
										srt.getOsQualifier());
		    return os;
	    case COL_SRT_ARCH:
		    return srt.getArchitecture();
	    case COL_SRT_STATE:
		    return BMRConstants.getSRTStateString( srt.getState()) ;
	    case COL_SRT_TYPE:
		    return BMRConstants.getSRTTypeString(srt); 
	    case COL_SRT_PATH:
		    return srt.getPath() ;
	    case COL_SRT_BOOT_SERVER:
		   if( m_bs != null ) {
			for(int i=0; i<m_bs.length; i++) {	
				// Linear scan by id, and the first match wins; with no match, or no list at all,
				// the raw id is returned as a Long, so id 42 shows as 42.
				if(m_bs[i].getId() == srt.getBootServerId())
				     return m_bs[i].getName() ;
			}
		    }
		    return new Long( srt.getBootServerId());
	    case COL_SRT_DESCR:
		    return srt.getDescription();
	}	
	return null;
   }							


    private static final String m_columnNames[] =
	{
	    CH_Name,
	    CH_OperatingSystem,
	    CH_Architecture,
            CH_State,
            CH_Type,
            CH_Path,
            CH_BootServer,
            CH_Description
	} ;
    /**
     * These indices must follow the order of m_columnNames; index 6, for example, is headed
     * CH_BootServer.
     */
    private static final int COL_SRT_NAME = 0;
    private static final int COL_SRT_OS = 1;
    private static final int COL_SRT_ARCH = 2;
    private static final int COL_SRT_STATE = 3;
    private static final int COL_SRT_TYPE = 4;
    private static final int COL_SRT_PATH = 5;
    private static final int COL_SRT_BOOT_SERVER = 6;
    private static final int COL_SRT_DESCR = 7;

    private static final String COL_IDF_SRT_NAME="BMRSRTName";
    private static final String COL_IDF_SRT_OS="BMRSRTOS";
    private static final String COL_IDF_SRT_ARCH="BMRSRTArchitecture";
    private static final String COL_IDF_SRT_STATE="BMRSRTState";
    private static final String COL_IDF_SRT_TYPE="BMRSRTType";
    private static final String COL_IDF_SRT_PATH="BMRSRTPath";
    private static final String COL_IDF_SRT_BOOT_SERVER="BMRSRTBS";
    private static final String COL_IDF_SRT_DESCR="BMRSRTDescription";

 	
    public int getColumnCount() {
	return m_columnNames.length ;
    }

    public String getColumnName( int n)
    {
	return m_columnNames[n];
    }

    public Icon getSmallIcon( int rowIndex)
    {
  	return new ImageIcon( URL_GF_SRT);
    }

    public String getColumnIdentifier( int idx)
    {
     switch( idx)
	{
	case COL_SRT_NAME: return COL_IDF_SRT_NAME;
	case COL_SRT_OS: return COL_IDF_SRT_OS;
	case COL_SRT_ARCH: return COL_IDF_SRT_ARCH;
	case COL_SRT_STATE: return COL_IDF_SRT_STATE;
	case COL_SRT_TYPE: return COL_IDF_SRT_TYPE;
	case COL_SRT_PATH: return COL_IDF_SRT_PATH;
	case COL_SRT_BOOT_SERVER: return COL_IDF_SRT_BOOT_SERVER;
	case COL_SRT_DESCR: return COL_IDF_SRT_DESCR;
	// Any index outside 0 to 7 yields null rather than an exception, unlike getColumnName, which
	// indexes the array directly.
	default: return null;
	}
    }
    private static final String BMR_SRT_TABLE_MODEL_IDENTIFIER="BMRSRTTableModelIdentifier"; 
    public String getModelIdentifier()
    {
	return BMR_SRT_TABLE_MODEL_IDENTIFIER;
    }
}
