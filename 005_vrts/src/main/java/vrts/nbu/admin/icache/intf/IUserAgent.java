/*
 * User operations for an agent: fetching user records with a refresh flag, creating one user or
 * deleting several, validating credentials, and a whoAmI query; create, delete and validate report
 * their outcome as a boolean.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;

public interface IUserAgent
{
    public UserInfo[] fetchUserInfo ( boolean refresh ) throws PortalException;

    /**
	 * Remove the database user
	 * 
	 * @param selectedUserInfos
	 *            Selected database users to be deleted
	 *
	 */
	public boolean delete(UserInfo[] selectedUserInfos) throws PortalException;
	
    /**
     * The user type is passed as a plain String, so its value is not checked at compile time.
     */
    public boolean create (String userName, String fullName, String password, String type) throws PortalException;
    	
	public boolean validateUser (String userName, String password, String userType, String domain) throws PortalException;
	
	public WhoAmIInfo whoAmI () throws PortalException;
}
