/*
 * Holds one Oracle database's name, host, owning instance key, container type code, size and
 * status as a value object that can be copied between layers. The no-argument constructor starts
 * the name at $INSTANCE, and the copy constructor takes every field from another object through
 * its getters. getDisplayDatabaseName and getTypeValue turn the numeric type into the text that is
 * shown. hashCode mixes only the name and the host.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleDatabaseInfo extends BaseInfo implements Serializable,
        FilterObjectI, LocalizedString, TransferObject {
    private String m_databaseName;
    private String m_host;
    private int m_instanceKey; //Instance key to which DB belongs to
    /**
     * Starts at UNKNOWN_DB (0), so getTypeValue returns the unknown label until setType is called.
     */
    private int m_dbType = UNKNOWN_DB;
    private long m_size;

    /**
     * Static but not final, so one value is shared by every object. getDisplayDatabaseName reads
     * it at call time, so reassigning it changes the text shown for every non-CDB entry.
     */
    public static String $INSTANCE = "$INSTANCE"; // This is to be shown as database name for non-cdb instances in the global view
    
    /**
     * Public, so it can be read or written directly as well as through getStatus and setStatus.
     */
    public String m_status;

    /**
     * Type codes kept in m_dbType. getTypeValue maps 1 to 4 to their labels and sends every other
     * value to the unknown label.
     */
    public static final int UNKNOWN_DB = 0;
    public static final int NON_CDB = 1;
    public static final int CDB_ROOT = 2;
    public static final int PDB_SEED = 3;
    public static final int PDB = 4;

    /**
     * Copies each field through the source's getters. A null source throws NullPointerException.
     */
    public OracleDatabaseInfo(OracleDatabaseInfo databaseInfo) {
        m_databaseName = databaseInfo.getDatabaseName();
        m_host = databaseInfo.getHost();
        m_instanceKey = databaseInfo.getInstanceKey();
        m_dbType = databaseInfo.getType();
        m_size = databaseInfo.getSize();
        m_status = databaseInfo.getStatus();
    }
    
    public OracleDatabaseInfo() {
        // A database that is never named shows the same text as a non-CDB one.
        m_databaseName = $INSTANCE;
    }

    @Override
    public Object getPropertyValue(int intKey) {
        return null;
    }

    @Override
    public Object getPropertyValue(String stringKey) {
        return null;
    }

    @Override
    public boolean isKeyedByString() {
        return false;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * This returns the instance name for non cdb database in the global view
     * For cdb database - container name is returned.
     */
    public String getDisplayDatabaseName(){
        // Worked cases: type PDB with name "SALES" gives "SALES". Type NON_CDB gives $INSTANCE
        // whatever the stored name is. UNKNOWN_DB, like every type other than NON_CDB, gives the
        // stored name.
        if(m_dbType!=NON_CDB){
            return m_databaseName;
        }else{
            return $INSTANCE;
        }
    }
    
    
    public String getDatabaseName() {
        return m_databaseName;
    }

    public void setDatabaseName(String m_databaseName) {
        this.m_databaseName = m_databaseName;
    }

    public int getType(){
        return m_dbType;
    }
    
    public void setType(int type){
        m_dbType=type;
    }
    
    public String getHost() {
        return m_host;
    }

    public void setHost(String m_host) {
        this.m_host = m_host;
    }
    
    public String getTypeValue() {
        // For example, setType(3) makes this return ORACLE_PDB_SEED_DATABASE_TYPE, and setType(9)
        // falls to the default.
        switch (m_dbType) {
            case NON_CDB:
                return ORACLE_NON_CDB_DATABASE_TYPE;
            case CDB_ROOT:
                return ORACLE_ROOT_CDB_DATABASE_TYPE;
            case PDB_SEED:
                return ORACLE_PDB_SEED_DATABASE_TYPE;
            case PDB:
                return ORACLE_PDB_DATABASE_TYPE;
            default:
                return ORACLE_UNKNOWN_DATABASE_TYPE;
        }
    }
    
    @Override
    public int hashCode() {
        // String concatenation turns a null name or host into the text "null", so this never
        // throws on unset fields.
        return (m_databaseName + m_host).hashCode();
    }
    
    public void setSize(long size) {
        m_size = size;
    }
    
    public long getSize() {
        return m_size;
    }
    
    public void setInstanceKey(int instanceKey){
    	m_instanceKey = instanceKey;
    }
    
    public int getInstanceKey(){
    	return m_instanceKey;
    }
    
    public String getStatus() {
    	return m_status;
	}

	public void setStatus(String statusFlag) {
		m_status = statusFlag;
	}
}
