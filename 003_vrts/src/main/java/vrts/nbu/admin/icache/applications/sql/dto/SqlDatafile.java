/*
 * Describes one database file (owning database and filegroup, logical and physical names, size,
 * state and read-only flag) tied to an instance record or an availability-group record. Its
 * identity is database name, filegroup name and logical name. equals and hashCode use exact string
 * matches on those three, and compareTo orders by them in that order with AlphaNumericComparator.
 * Setters call the inherited chkrdo guard before writing, and getKey prefixes the instance's
 * client and name to the same three parts.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import java.io.Serializable;

import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.FilterObjectI;

public class SqlDatafile extends SqlBase 
        implements Serializable, FilterObjectI, Comparable<SqlDatafile>
{
    /**
     * Set by the instance constructor, setInfo or the copy constructor; getKey reads it.
     */
    private SqlInstanceInfo  info;
    private SqlAvailabilityGroupInfo aginfo;
    /**
     * The identity fields start as empty strings, not null.
     */
    private String           dbName = "";
    private String           fgName = "";
    private String           name = "";
    /**
     * physName and state have no default and stay null until set.
     */
    private String           physName;
    private long             size;
    private String           state;
    /**
     * Read-only status of the file itself, separate from the object's own isrdo flag.
     */
    private boolean          rdonly;

    public SqlDatafile() {
    }

    public SqlDatafile(SqlInstanceInfo instance) {
        info = instance;
    }

    public SqlDatafile(SqlAvailabilityGroupInfo agInfo) {
        aginfo = agInfo;
    }

    /**
     * Copies all fields; the instance and group records are shared references.
     */
    public SqlDatafile(SqlDatafile from) {
        info       = from.info;
        aginfo    = from.aginfo;
        dbName     = from.dbName;   
        fgName     = from.fgName;   
        name       = from.name;     
        physName   = from.physName; 
        size       = from.size;     
        state      = from.state;    
        rdonly     = from.rdonly;   
    }


    public SqlInstanceInfo getInstanceInfo() {
        return info;
    }
    public SqlAvailabilityGroupInfo getAgInfo() {
        return aginfo;
    }
    public String getDbName() {
        return dbName;
    }
    public String getFgName() {
        return fgName;
    }
    public String getLogicalName() {
        return name;
    }
    public String getPhysicalName() {
        return physName;
    }
    public long getSize() {
        return size;
    }
    public String getState() {
        return state;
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
    public void setFgName(String newFgName) {
        chkrdo();
        fgName = notNull(newFgName);
    }
    public void setLogicalName(String newName) {
        chkrdo();
        name = notNull(newName);
    }
    public void setPhysicalName(String physicalName) {
        chkrdo();
        physName = physicalName;
    }
    public void setSize(long newSize) {
        chkrdo();
        size = newSize;
    }
    public void setState(String newState) {
        chkrdo();
        state = newState;
    }
    public void setIsReadOnly(boolean readOnly) {
        chkrdo();
        rdonly = readOnly;
    }


    public String toString() {
        return new StringBuilder()
                        .append("SqlDatafile {")
                            .append(" name=")   .append(name)
                            .append(" fgname=") .append(fgName)
                            .append(" dbname=") .append(dbName)
                            .append(" physname={").append(physName).append("}")
                            .append(" size=")   .append(size)
                            .append(" state=")  .append(state)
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
        if (!SqlDatafile.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        final SqlDatafile that = (SqlDatafile) obj;
        // Each of the three identity fields must match exactly, with null equal only to null;
        // physical name, size, state and read-only status are ignored.
        if ((this.dbName == null)
                ? (that.dbName != null)
                : !this.dbName.equals(that.dbName))
        {
            return false;
        }
        if ((this.fgName == null)
                ? (that.fgName != null)
                : !this.fgName.equals(that.fgName))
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
        // Hashes the same three fields that equals compares, so equal files hash alike.
        hash = 53 * hash + (this.dbName != null ? this.dbName.hashCode() : 0);
        hash = 53 * hash + (this.fgName != null ? this.fgName.hashCode() : 0);
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }


    public int compareTo(SqlDatafile that) {
        // Sorts by database, then filegroup, then logical name; a later field breaks ties only
        // when every earlier one compared 0.
        int r = AlphaNumericComparator.INSTANCE.compare(dbName, that.dbName);
        if (r == 0)
            r = AlphaNumericComparator.INSTANCE.compare(fgName, that.fgName);
        if (r == 0)
            r = AlphaNumericComparator.INSTANCE.compare(name, that.name);
        return r;
    }

    //FilterObjectI interface methods.

    /**
     *  Return the property value for the given integer property key
     **/
    public Object getPropertyValue(int intKey){
        // No filter properties are exposed; both lookups return null.
        return null;
    }

    /**
     *  Return the property value for the given string property key
     **/
    public Object getPropertyValue(String stringKey){
        return null;
    }

    public boolean isKeyedByString() {
        return false;
    }

    /**
     *  BaseInfo wants a unique key
     **/
    @Override
    public String getKey() {
        // Needs info set, otherwise a NullPointerException is thrown. Client c1, instance I1,
        // database Sales, filegroup PRIMARY and file f1 give c1\I1\Sales\PRIMARY\f1.
        return info.getClient()+"\\"+info.getName()+"\\"+dbName+"\\"+fgName+"\\"+name;
   }

}
