package vrts.nbu.admin.rba;

/**
 * Texts and values of the role-based management screens.
 */
public interface RoleBasedMgmtConstants
{
}
