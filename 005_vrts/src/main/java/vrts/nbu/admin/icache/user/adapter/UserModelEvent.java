/*
 * Event passed to IUserModelListener callbacks, carrying either a list of users or one
 * LastLoginDetails. Each constructor sets exactly one payload and leaves the other null.
 */
package vrts.nbu.admin.icache.user.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.user.dto.LastLoginDetails;
import vrts.nbu.admin.icache.user.dto.UserInfo;

public class UserModelEvent extends EventObject {

    private static final long serialVersionUID = 1L;

	private ArrayList<UserInfo> userInfoList = null;
	private LastLoginDetails lastLoginDetails;

	public UserModelEvent(Object source, ArrayList<UserInfo> userInfoList)
	{
		super(source);
		this.userInfoList = userInfoList;
	}

	/**
	 * Used for last-login results; getUserInfoList then returns null.
	 */
	public UserModelEvent(Object source, LastLoginDetails lastLoginDetails)
	{
		super(source);
		this.lastLoginDetails = lastLoginDetails;
	}

	public ArrayList<UserInfo> getUserInfoList() {
		return userInfoList;
	}

	public LastLoginDetails getLastLoginDetails() {
		return lastLoginDetails;
	}
}
