/*
 * Describes one database (name, size, group name, primary and backup replica flags and a time
 * value) attached to either an instance record or an availability-group record, chosen by
 * constructor. Setters run the inherited chkrdo guard first, so a read-only object rejects
 * changes. equals, hashCode and compareTo look only at the name, while getKey adds the instance's
 * client and name.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import vrts.shared.utilities.AlphaNumericComparator;

public class SqlDatabase extends SqlBase 
        implements Comparable<SqlDatabase>
{
    /**
     * The one-argument constructors set either info or aginfo; the other stays null until setInfo
     * or setAgInfo is called.
     */
    private SqlInstanceInfo         info;
    private SqlAvailabilityGroupInfo aginfo;
    /**
     * Starts as an empty string rather than null.
     */
    private String      name = "";
    private long        size;
    private String      ag;
    private boolean     primary;
    private boolean     backup;
    private long        inactiveUntil;

    
    public SqlDatabase() {
    }

    public SqlDatabase(SqlInstanceInfo instance) {
        info = instance;
    }

    public SqlDatabase(SqlAvailabilityGroupInfo agInfo) {
        aginfo = agInfo;
    }

    
    /**
     * Field-by-field copy; info and aginfo are shared references, not duplicated.
     */
    public SqlDatabase(SqlDatabase from) {
        info    = from.info;
        aginfo = from.aginfo;
        name    = from.name;    
        size    = from.size;
        ag      = from.ag;
        primary = from.primary;
        backup  = from.backup;  
        inactiveUntil = from.inactiveUntil;
    }


    public SqlInstanceInfo getInstanceInfo() {
        return info;
    }
    public SqlAvailabilityGroupInfo getAvailabilityGroupInfo() {
        return aginfo;
    }
    public String getName() {
        return name;
    }
    public long getSize() {
        return size;
    }
    public String getAvailabilityGroup() {
        return ag;
    }
    public boolean isPrimaryReplica() {
        return primary;
    }
    public boolean isBackupReplica() {
        return backup;
    }
    public long getInactiveUntilTime() {
        return inactiveUntil;
    }


    public void setInfo(SqlInstanceInfo instanceInfo) {
        chkrdo();
        info = instanceInfo;
    }
    public void setAgInfo(SqlAvailabilityGroupInfo agInfo) {
        chkrdo();
        aginfo = agInfo; 
    }
    public void setName(String newName) {
        chkrdo();
        name = notNull(newName);
    }
    public void setSize(long newSize) {
        chkrdo();
        size = newSize;
    }
    public void setAvailabilityGroup(String group) {
        chkrdo();
        ag = group;
    }
    public void setIsPrimaryReplica(boolean isPrimary) {
        chkrdo();
        primary = isPrimary;
    }
    public void setIsBackupReplica(boolean isBackup) {
        chkrdo();
        backup = isBackup;
    }
    public void setInactiveUntilTime(long time) {
        chkrdo();
        inactiveUntil = time;
    }


    public String toString() {
        return new StringBuilder()
                        .append("SqlDatabase {")
                            .append(" name={") .append(name)   .append("}")
                            .append(" size=")  .append(size)
                            .append(" ag={")   .append(ag)     .append("}")
                            .append(" primary=").append(primary)
                            .append(" backup=").append(backup)
                            .append(" inactive=").append(inactiveUntil)
                            .append(" rdo=")   .append(isrdo())
                            .append(" }")
                        .toString();
        
    }

    /**
     * Orders by name only, through AlphaNumericComparator.
     */
    public int compareTo(SqlDatabase from) {
        return (AlphaNumericComparator.INSTANCE.compare(name, from.name));
    }


    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Subclass instances count. Two databases with the same name are equal even when they
        // belong to different instances.
        if (!SqlDatabase.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        final SqlDatabase that = (SqlDatabase) obj;
        if ((this.name == null)
                ? (that.name != null)
                : !this.name.equals(that.name))
        {
            return false;
        }
        return true;
    }


    @Override
    public String getKey() {
        // Needs info set, otherwise a NullPointerException is thrown. E.g. client c1, instance I1
        // and database Sales give c1\I1\Sales.
        return info.getClient()+"\\"+info.getName()+"\\"+name;
    }
}
