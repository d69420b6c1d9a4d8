/*
 * Describes one filegroup of a database: database name, filegroup name, type, size and a read-only
 * flag, linked to a SqlInstanceInfo or a SqlAvailabilityGroupInfo by constructor choice. Setters
 * check the inherited read-only flag, and the two name setters turn null into an empty string.
 * Identity is the pair of database and filegroup names, used alike by equals, hashCode and
 * compareTo.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import vrts.shared.utilities.AlphaNumericComparator;

/**
 * Holds information for a single SQL Filegroup.
 */
public class SqlFilegroup extends SqlBase
implements Comparable<SqlFilegroup>
{

    private SqlInstanceInfo info;
    private SqlAvailabilityGroupInfo aginfo;
    private String dbName = EMPTY;
    private String name = EMPTY;
    private String type;
    private long size;
    private boolean rdonly;

    public SqlFilegroup()
    {        
    }

    public SqlFilegroup(SqlInstanceInfo instance)
    {
        info = instance;
    }
    public SqlFilegroup(SqlAvailabilityGroupInfo agInfo)
    {
        aginfo = agInfo;
    }
    
    /**
     * Copies the fields and shares the instance and group objects with the source.
     */
    public SqlFilegroup(SqlFilegroup from)
    {
        info = from.info;
        aginfo = from.aginfo;
        dbName = from.dbName;
        name = from.name;
        type = from.type;
        size = from.size;
        rdonly = from.rdonly;
    }

    public SqlInstanceInfo getInstanceInfo()
    {
        return info;
    }

    public SqlAvailabilityGroupInfo getSqlAvailabilityGroupInfo()
    {
        return aginfo;
    }
    
    public String getDbName()
    {
        return dbName;
    }


    public String getName()
    {
        return name;
    }


    public String getType()
    {
        return type;
    }


    public long getSize()
    {
        return size;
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


    public void setName(String newName)
    {
        chkrdo();
        name = notNull(newName);
    }


    /**
     * Type is stored as given and may be null.
     */
    public void setType(String newType)
    {
        chkrdo();
        type = newType;
    }


    public void setSize(long newSize)
    {
        chkrdo();
        size = newSize;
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
               .append("SqlFilegroup {")
               .append(" name=").append(name)
               .append(" dbname=").append(dbName)
               .append(" type=").append(type)
               .append(" size=").append(size)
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
        SqlFilegroup that = (SqlFilegroup) o;
        // Type, size and read-only flag play no part in equality.
        return (dbName.equals(that.dbName) &&
                name.equals(that.name));
    }

    @Override
    public int hashCode()
    {
        // For dbName a and name b the hash is 13*97+98 = 1359.
        return 13*dbName.hashCode() + name.hashCode();
    }


    @Override
    public int compareTo(SqlFilegroup that)
    {
        // Database name decides first; the filegroup name breaks ties.
        int r = AlphaNumericComparator.INSTANCE.compare(dbName,that.dbName);
        if (r == 0) {
               r = AlphaNumericComparator.INSTANCE.compare(name,that.name);
        }
        return r;
    }

    @Override
    public String getKey() {
        // Gives client\instance\database\filegroup, for example C1\I1\DB1\PRIMARY; it needs info
        // from the instance constructor, or it throws NullPointerException.
        return info.getClient() +"\\"+ info.getName()+"\\"+dbName+"\\"+name;
    }
    
}
