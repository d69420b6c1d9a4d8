/*
 * Lets other code read and assign an object's long database id.
 */
package vrts.nbu.admin.bmr.db;

public interface IDbId {
    public long getId();
    public void setId(long aId);
}
