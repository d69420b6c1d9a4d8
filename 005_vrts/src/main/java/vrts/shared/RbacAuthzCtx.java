package vrts.shared;

/**
 * The role based access authorization of the logged-in user: whether the user is an
 * administrator and which console nodes the user's roles open. getInstance() returns null until
 * the login has established a context.
 */
public class RbacAuthzCtx {

    private static RbacAuthzCtx instance;

    private final boolean isAdmin;
    private final boolean activityMonitor;
    private final boolean bar;
    private final boolean catalog;
    private final boolean policy;
    private final boolean rbacMgmt;

    public RbacAuthzCtx(boolean isAdmin, boolean activityMonitor, boolean bar, boolean catalog, boolean policy,
                    boolean rbacMgmt) {
        this.isAdmin = isAdmin;
        this.activityMonitor = activityMonitor;
        this.bar = bar;
        this.catalog = catalog;
        this.policy = policy;
        this.rbacMgmt = rbacMgmt;
    }

    /** The context of the current login, or null. */
    public static synchronized RbacAuthzCtx getInstance() {
        return instance;
    }

    /** Sets (or with null clears) the context of the current login. */
    public static synchronized void setInstance(RbacAuthzCtx ctx) {
        instance = ctx;
    }

    public boolean getIsAdmin() {
        return isAdmin;
    }

    public boolean shouldActivityMonitorNodeBeEnabled() {
        return isAdmin || activityMonitor;
    }

    public boolean shouldBARNodeBeEnabled() {
        return isAdmin || bar;
    }

    public boolean shouldCatalogNodeBeEnabled() {
        return isAdmin || catalog;
    }

    public boolean shouldPolicyNodeBeEnabled() {
        return isAdmin || policy;
    }

    public boolean shouldRbacMgmtNodeBeEnabled() {
        return isAdmin || rbacMgmt;
    }
}
