/*
 * Describes one filegroup of a database (its name, type, size and read-only flag) tied to an
 * instance record or an availability-group record. Identity is the database name plus the
 * filegroup name: equals, hashCode and compareTo use only those two, and getKey prefixes the
 * instance's client and name. Setters call the inherited chkrdo guard first.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import vrts.shared.utilities.AlphaNumericComparator;

public class SqlFilegroup extends SqlBase 
        implements Comparable<SqlFilegroup>
{
    /**
     * Instance record set by its constructor, setInfo or the copy constructor; getKey needs it.
     */
    private SqlInstanceInfo  info;
    private SqlAvailabilityGroupInfo aginfo;
    /**
     * The identity fields start as empty strings, not null.
     */
    private String           dbName = "";
    private String           name = "";
    private String           type;
    private long             size;
    private boolean          rdonly;

    public SqlFilegroup() {
    }

    public SqlFilegroup(SqlInstanceInfo instance) {
        info = instance;
    }

    public SqlFilegroup(SqlAvailabilityGroupInfo agInfo) {
        aginfo = agInfo;
    }

    /**
     * Copies all fields; the instance and group records are shared references.
     */
    public SqlFilegroup(SqlFilegroup from) {
        info       = from.info;
        aginfo    = from.aginfo;
        dbName     = from.dbName;   
        name       = from.name;  
        type       = from.type;
        size       = from.size;     
        rdonly     = from.rdonly;   
    }


    public SqlInstanceInfo getInstanceInfo() {
        return info;
    }
    public SqlAvailabilityGroupInfo getSqlAvailabilityGroupInfo() {
        return aginfo;
    }
    public String getDbName() {
        return dbName;
    }
    public String getName() {
        return name;
    }
    public String getType() {
        return type;
    }
    public long getSize() {
        return size;
    }
    public boolean isReadOnly() {
        return rdonly;
    }


    public void setInfo(SqlInstanceInfo instanceInfo) {
        chkrdo();
        info = instanceInfo;
    }
    public void setAgInfo(SqlAvailabilityGroupInfo agInfo) {
        chkrdo();
        aginfo = agInfo; 
    }
    public void setDbName(String newDbName) {
        chkrdo();
        dbName = notNull(newDbName);
    }
    public void setName(String newName) {
        chkrdo();
        name = notNull(newName);
    }
    public void setType(String newType) {
        chkrdo();
        type = newType;
    }
    public void setSize(long newSize) {
        chkrdo();
        size = newSize;
    }
    public void setIsReadOnly(boolean readOnly) {
        chkrdo();
        rdonly = readOnly;
    }


    public String toString() {
        return new StringBuilder()
                .append("SqlFilegroup {")
                    .append(" name=")   .append(name)
                    .append(" dbname=") .append(dbName)
                    .append(" type=")   .append(type)
                    .append(" size=")   .append(size)
                    .append(" rdonly=") .append(rdonly)
                    .append(" rdo=")    .append(isrdo())
                    .append(" }")
                .toString();
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!SqlFilegroup.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        final SqlFilegroup that = (SqlFilegroup) obj;
        // Database and filegroup names must match exactly, with null matching only null; type,
        // size and read-only flag are ignored.
        if ((this.dbName == null)
                ? (that.dbName != null)
                : !this.dbName.equals(that.dbName))
        {
            return false;
        }
        if ((this.name == null)
                ? (that.name != null)
                : !this.name.equals(that.name))
        {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int hash = 3;
        // Hashes the same two fields that equals compares, so equal filegroups hash alike.
        hash = 53 * hash + (this.dbName != null ? this.dbName.hashCode() : 0);
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }


    public int compareTo(SqlFilegroup that) {
        // Database name first, then filegroup name to break ties.
        int r = AlphaNumericComparator.INSTANCE.compare(dbName, that.dbName);
        if (r == 0)
            r = AlphaNumericComparator.INSTANCE.compare(name, that.name);
        return r;
    }

   @Override
    public String getKey() {
        // Needs info set, otherwise a NullPointerException is thrown. Client c1, instance I1,
        // database Sales and filegroup PRIMARY give c1\I1\Sales\PRIMARY.
        return info.getClient()+"\\"+info.getName()+"\\"+dbName+"\\"+name;
    }
}
