package vrts.nbu.admin.rbac;

/**
 * This interface will be implemented by all the component objects
 *         who wants to get a notification
 */
public interface IRbacNotify
{
    /**
     * The payload is typed only as Object, so each implementation must cast it.
     */
    void doNotify(Object obj);
}
