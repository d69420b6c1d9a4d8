package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;

/**
 * Portal for database user operations
 */
public interface IUserPortal {
    /**
     * Get the database users from the database
     * 
     * @return Array of user info
     */
    public UserInfo[] fetchUserInfo(boolean jobPending) throws PortalException;

    /**
     * Remove the database user
     * 
     * @param selectedUserInfos
     *            Selected database users to be deleted
     *
     */
    public boolean delete(UserInfo[] selectedUserInfos) throws PortalException;

    /**
     * Create a new database user
     * 
     * @param userName user name
     * @param fullName full name
     * @param password password
     * @param userType user type
     */
    public boolean create(String userName, String fullName, String password, String userType) throws PortalException;
     
	/**
	 * Validate User
	 * @param userName string
	 * @param password string
	 * @param userType string
	 * @param authType string
	 */
	
   public boolean validateUser (String userName,String password,String userType,String authType) throws PortalException;
   
   /**
    * WhoAmI functionality
    * 
    */
  public WhoAmIInfo whoAmI() throws PortalException;
}
