/*
 * Callback contract whose one method receives an untyped notification object.
 */
package vrts.nbu.admin.applications.sql;

public interface ISqlAppNotify {

    public void doNotify(Object obj);
}
