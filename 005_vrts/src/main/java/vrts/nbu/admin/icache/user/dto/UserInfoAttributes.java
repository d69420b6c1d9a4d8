package vrts.nbu.admin.icache.user.dto;

/**
 * SKELETON
 */
public class UserInfoAttributes {

} // UserInfoAttributes
