package vrts.nbu.admin.rba;

/**
 * Shared by the role-based management screens (the manager and its user
 * and user group dialogs). Their texts and icons come from the package's
 * LocalizedConstants; no other value is shared at present.
 */
public interface RoleBasedMgmtConstants
{
}
