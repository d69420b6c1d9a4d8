package vrts.nbu.admin.icache.accessmgmt.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;

/**
 * Holds the arrays as given, without copying. For a refresh PermissionDelegate passes the same
 * array for both, so the changed and complete sets are identical.
 */
public class PermissionModelEvent extends EventObject{
	PermissionSet[] permissionInfoForEvent_=null;
	PermissionSet[] completePermissionSet_=null;
	public PermissionModelEvent(Object source,PermissionSet[] permissionSet,PermissionSet[] completePermissionSet){
		super(source);
		permissionInfoForEvent_=permissionSet;
		completePermissionSet_=completePermissionSet;
	}
	/**
	 * Method that returns the permission specifications that this event is concerned about.
	 * 
	 */
	public PermissionSet[] getChangedPermissionSet(){

		return permissionInfoForEvent_;
	}
	/**
	 * Method that returns the complete permission specifications that this event is concerned about.
	 * The clients however would not be expected to depend on this unless they want to quickly punch in the 
	 * changes into the model-dependent ui.
	 */
	public PermissionSet[] getCompletePermissionSet(){
		return completePermissionSet_;
	}

}
