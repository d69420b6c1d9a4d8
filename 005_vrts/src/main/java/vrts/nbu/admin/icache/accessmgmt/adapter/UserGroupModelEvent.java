/*
 * Carries one user-group update to UserGroupModelListener objects: the groups affected by the
 * operation and the whole cached list after it. The constructor keeps both arrays as given,
 * without copying.
 */
package vrts.nbu.admin.icache.accessmgmt.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;

public class UserGroupModelEvent extends EventObject {
    UserGroupInfo[] userGroupInfoForEvent_ = null;
    UserGroupInfo[] completeUserGroupInfo_ = null;
    public UserGroupModelEvent(Object source, UserGroupInfo[] userGroups, UserGroupInfo[] allUserGroups) {
        super(source);
        userGroupInfoForEvent_ = userGroups;
        completeUserGroupInfo_ = allUserGroups;
    }
    
    public UserGroupInfo[] getChangedUserGroupInfo() {
        return userGroupInfoForEvent_;
    }

    public UserGroupInfo[] getCompleteUserGroupInfo() {
        return completeUserGroupInfo_;
    }
}
