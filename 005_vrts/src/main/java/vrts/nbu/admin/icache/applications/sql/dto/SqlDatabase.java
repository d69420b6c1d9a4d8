/*
 * Describes one database as a name, size, availability-group name, primary and backup replica
 * flags and an inactive-until time. It is attached either to a SqlInstanceInfo or to a
 * SqlAvailabilityGroupInfo, depending on the constructor used. It inherits the read-only guard
 * from SqlBase, and each setter calls chkrdo before writing. Sorting, equals and hashCode look at
 * the name alone.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import vrts.shared.utilities.AlphaNumericComparator;

/**
 * Holds information for a single SQL Database.
 */
public class SqlDatabase extends SqlBase
implements Comparable<SqlDatabase>
{

    private SqlInstanceInfo info;
    private SqlAvailabilityGroupInfo aginfo;
    private String name = EMPTY;
    private long size;
    private String ag;
    private boolean primary;
    private boolean backup;
    private long inactiveUntil;

    public SqlDatabase()
    {}

    /**
     * Only this constructor sets info, which getKey needs.
     */
    public SqlDatabase(SqlInstanceInfo instance)
    {
        info = instance; 
    }
    
    public SqlDatabase(SqlAvailabilityGroupInfo agInfo)
    {
        aginfo = agInfo; 
    }

    /**
     * Copies every field, sharing the same instance and group objects with the source.
     */
    public SqlDatabase(SqlDatabase from)
    {
        info = from.info;
        aginfo = from.aginfo;
        name = from.name;
        size = from.size;
        ag = from.ag;
        primary = from.primary;
        backup = from.backup;
        inactiveUntil = from.inactiveUntil;
    }
    
    public SqlInstanceInfo getInstanceInfo()
    {
        return info; 
    }
    public SqlAvailabilityGroupInfo getAvailabilityGroupInfo()
    {
        return aginfo; 
    }

    public String getName()
    {
        return name;   
    }

    public long getSize()
    {
        return size;
    }

    public String getAvailabilityGroup()
    {
        return ag;     
    }

    public boolean isPrimaryReplica() {
        return primary;    
    } 

    public boolean isBackupReplica() {
        return backup;     
    }

    public long getInactiveUntilTime()
    {
        return inactiveUntil;
    }

    /**
     * notNull stores an empty string for null, so name is never null for hashCode, equals and
     * compareTo.
     */
    public void setName(String newName)
    {
        chkrdo();
        name = notNull(newName);
    }

    public void setSize(long newSize)
    {
        chkrdo();
        size = newSize;
    }

    /**
     * Unlike name, the group name is stored as given, null included.
     */
    public void setAvailabilityGroup(String newAg)
    {
        chkrdo();
        ag = newAg;
    }

    public void setIsPrimaryReplica(boolean newPrimary) {
        chkrdo();
        primary = newPrimary;  
    } 

    public void setIsBackupReplica(boolean newBackup) {
        chkrdo();
        backup = newBackup;     
    }

    
       public void setInactiveUntilTime(long newInactiveUntil)
    {
        chkrdo();
        inactiveUntil = newInactiveUntil;
    }
    
    @Override
    public String toString()
    {
        return
            (new StringBuilder())
               .append("SqlDatabase {")
               .append(" name=").append(name)
               .append(" size=").append(size)
               .append(" ag={").append(ag).append("}")
               .append(" primary=").append(primary)
               .append(" backup=").append(backup)
               .append(" inactive=").append(inactiveUntil)
               .append(" rdo=").append(isrdo())
               .append(" }")
            .toString();
    }

    @Override
    public int compareTo(SqlDatabase from) 
    {
        return AlphaNumericComparator.INSTANCE.compare(name,from.name);
    }
    
    @Override
    public int hashCode() 
    {
        // Uses the name alone, matching equals, so databases of different instances with the same
        // name hash and compare alike.
        return name.hashCode();
    }
    
    @Override
    public boolean equals(Object obj) 
    {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        SqlDatabase that = (SqlDatabase) obj;
        return name.equals(that.name);
    }
    
    @Override
    public String getKey() {
        // Builds client\instance\database from info; client C1, instance I1 and database DB1 give
        // C1\I1\DB1. A database built with the availability-group or no-argument constructor has
        // info null and throws NullPointerException here.
        return info.getClient() +"\\"+ info.getName()+"\\"+name;
    }
}
