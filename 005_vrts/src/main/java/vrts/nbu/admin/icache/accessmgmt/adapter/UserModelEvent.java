/*
 * Carries one user update to UserModelListener objects: the users affected by the operation and
 * the full user list after it. Both are kept as the arrays passed in.
 */
package vrts.nbu.admin.icache.accessmgmt.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

public class UserModelEvent extends EventObject {
    UserInfo[] userInfoForEvent_ = null;
    UserInfo[] completeUserInfo_ = null;
    public UserModelEvent(Object source, UserInfo[] users, UserInfo[] allUsers) {
        super(source);
        userInfoForEvent_ = users;
        completeUserInfo_ = allUsers;
    }
    
    public UserInfo[] getChangedUserInfo() {
        return userInfoForEvent_;
    }

    public UserInfo[] getCompleteUserInfo() {
        return completeUserInfo_;
    }
}
