/*
 * Describes one data file: its database, filegroup and logical names, physical name, size, state
 * text and a read-only flag. It is attached either to a SqlInstanceInfo or to a
 * SqlAvailabilityGroupInfo. Setters go through SqlBase.chkrdo, and the three name setters store
 * empty strings for null so the identity fields stay non-null. Equality, hashing and ordering all
 * use database, filegroup and logical name, and getKey adds client and instance name from the
 * instance.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import java.io.Serializable;

import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.FilterObjectI;

/**
 * Holds information for a single SQL Datafile.
 */
public class SqlDatafile extends SqlBase
implements Serializable, FilterObjectI, Comparable<SqlDatafile>
{
    private SqlInstanceInfo info;
    private SqlAvailabilityGroupInfo aginfo;
    /**
     * Initialized to the empty string so equals and hashCode work before any setter runs.
     */
    private String dbName = EMPTY;
    private String fgName = EMPTY;
    private String name = EMPTY;
    private String physName;
    private long size;
    private String state;
    private boolean rdonly;
    
    public SqlDatafile()
    {}
    
    public SqlDatafile(SqlInstanceInfo instance)
    {
        info = instance; 
    }
    public SqlDatafile(SqlAvailabilityGroupInfo agInfo)
    {
        aginfo = agInfo; 
    }

    /**
     * Field copy that shares the instance and group objects with the source.
     */
    public SqlDatafile(SqlDatafile from)
    {
        info = from.info;
        aginfo = from.aginfo;
        dbName = from.dbName;
        fgName = from.fgName;
        name = from.name;
        physName = from.physName;
        size = from.size;
        state =from.state;
        rdonly = from.rdonly;
    }
    
    public SqlInstanceInfo getInstanceInfo()
    {
        return info; 
    }
      public SqlAvailabilityGroupInfo getAgInfo()
    {
        return aginfo; 
    }
 
    public String getDbName()
    {
        return dbName; 
    }

    public String getFgName()
    {
        return fgName;    
    }

    public String getLogicalName()
    {
        return name;       
    }

    public String getPhysicalName()
    {
        return physName;  
    }

    public long getSize()
    {
        return size;
    }

    public String getState()
    {
        return state;
    }

    public boolean isReadOnly()
    {
        return rdonly;
    }

    public void setDbName(String newDbName)
    {
        chkrdo();
        dbName = notNull(newDbName);
    }

    public void setFgName(String newFgName)
    {
        chkrdo();
        fgName = notNull(newFgName);
    }

    public void setLogicalName(String newName)
    {
        chkrdo();
        name = notNull(newName);
    }

    /**
     * Physical name and state are stored as given, so they may be null.
     */
    public void setPhysicalName(String newPhysName)
    {
        chkrdo();
        physName = newPhysName;
    }

    public void setSize(long newSize)
    {
        chkrdo();
        size = newSize;
    }

    public void setState(String newState)
    {
        chkrdo();
        state = newState;
    }

    public void setIsReadOnly(boolean newRdonly)
    {
        chkrdo();
        rdonly = newRdonly;
    }

    @Override
    public String toString()
    {
        return
            (new StringBuilder())
               .append("SqlDatafile {")
               .append(" name=").append(name)
               .append(" fgname=").append(fgName)
               .append(" dbname=").append(dbName)
               .append(" physname={").append(physName).append("}")
               .append(" size=").append(size)
               .append(" state=").append(state)
               .append(" rdonly=").append(rdonly)
               .append(" rdo=").append(isrdo())
               .append(" }")
            .toString();
    }

    @Override
	public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        SqlDatafile that = (SqlDatafile) o;
        // Physical name, size and state do not affect equality.
        return (dbName.equals(that.dbName) &&
        		    fgName.equals(that.fgName) &&
        		    name.equals(that.name));
    }

    @Override
    public int hashCode()
    {
        // Nests the three name hashes with factor 13; for dbName a, fgName b and name c the result
        // is 13*(13*97+98)+99 = 17766.
        return 13*(13*dbName.hashCode() + fgName.hashCode()) + name.hashCode();
    }

    @Override
    public int compareTo(SqlDatafile that)
    {
        // Orders by database, then filegroup, then logical name, each in alphanumeric order.
        int r = AlphaNumericComparator.INSTANCE.compare(dbName,that.dbName);
        if (r == 0) {
        	   r = AlphaNumericComparator.INSTANCE.compare(fgName,that.fgName);
            if (r == 0) {
                   r = AlphaNumericComparator.INSTANCE.compare(name,that.name);
            }
        }
        return r;   
    }


    /*
     * BEGIN: Implement FilterObjectI
     */

    public Object getPropertyValue(int intKey)
    {
        // FilterObjectI property lookup is not backed by fields: both overloads return null and
        // isKeyedByString is false.
        return null;
    }

    public Object getPropertyValue(String stringKey)
    {
        return null;
    }

    public boolean isKeyedByString()
    {
        return false;
    }

    @Override
    public String getKey()
    {
        // Five backslash-separated parts, such as C1\I1\DB1\PRIMARY\file1; info must be set
        // through the instance constructor or this throws NullPointerException.
        return info.getClient() +"\\"+ info.getName()+"\\"+dbName+"\\"+fgName+"\\"+name;
    }
    /*
     * END: Implement FilterObjectI
     */
}
