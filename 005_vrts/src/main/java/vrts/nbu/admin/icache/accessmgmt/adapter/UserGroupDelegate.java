/*
 * Keeps a client-side cache of user groups for one subject and server. It loads and edits that
 * cache through the user-group, permission and user portals on background workers, and tells
 * registered UserGroupModelListener objects what changed. fetchUserGroupInfo clears the cache, and
 * then one GetInfoSwingWorker rebuilds it from groups, users and permission sets; callers that
 * arrive while it runs only join its failure listeners. createUserGroup, changeUserGroup and
 * deleteUserGroups each call the portal first and touch the cache only after the portal reports
 * success. userGroupInfoCacheLock_ guards the cached array, userGroupInfoWorkerLock_ guards the
 * running-fetch flag and worker, and eventListenersLock_ guards the model listener list.
 */
package vrts.nbu.admin.icache.accessmgmt.adapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.swing.MessageDisplayFrame;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.accessmgmt.PermissionPortal;
import vrts.nbu.admin.icache.accessmgmt.UserGroupPortal;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.intf.IPermissionPortal;
import vrts.nbu.admin.icache.intf.IUserGroupPortal;
import vrts.shared.VMConstants;
import vrts.shared.utilities.framework.BaseInfo;

public final class UserGroupDelegate extends PortalImpl 
        implements VMConstants, LocalizedConstants, IUserGroupDelegate {

    /**
     * Server access for the group list, per-group permissions, and group create, change and
     * delete.
     */
    private IUserGroupPortal userGroupPortal = null;
  
    /**
     * Guards userGroupInfoWorking_ and userGroupInfoWorker_ together, so checking for a running
     * fetch and starting a new one happen as one step.
     */
    private Object userGroupInfoWorkerLock_ = new Object();
    /**
     * True from the moment a fetch worker is started until its finished method runs; while it is
     * true, further fetch calls join that worker instead of starting a second one.
     */
    private boolean userGroupInfoWorking_ = false;
    /**
     * Guards userGroupInfo_; every read and every replacement of the cached array goes through
     * this lock.
     */
    private Object userGroupInfoCacheLock_ = new Object();
  
    /**
     * Cached groups with their users and permissions; null before any fetch has stored groups, and
     * set back to null as soon as a new fetch is requested.
     */
    private UserGroupInfo[] userGroupInfo_ = null;
  
    private Object eventListenersLock_ = new Object();
    /**
     * Entries are keyed by the UserGroupModelListener class, which the fire methods match on; add,
     * remove and all four fire methods hold eventListenersLock_.
     */
    private EventListenerList registeredUserGroupInfoListeners_ = new EventListenerList();
  
    /**
     * Used only by the fetch worker, to load the full permission set that every group is given as
     * its starting copy.
     */
    private IPermissionPortal permissionPortal = null;
    /**
     * Taken from the shared server portal for the same subject and server. It supplies users
     * during a fetch and is asked to refetch its users, with the caller's listener, after each
     * successful create, change or delete.
     */
    private IUserDelegate userDelegate = null;
  
    /**
     * The fetch that is running, or null when none runs; it is only set and cleared while
     * userGroupInfoWorkerLock_ is held.
     */
    private GetInfoSwingWorker userGroupInfoWorker_ = null;
    
    
    
    /**
     * Builds its own group and permission portals for the subject and server, but reuses the user
     * delegate held by the server portal that PortalControl returns.
     */
    public UserGroupDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.UserGroupDelegate-> ";
        userGroupPortal = new UserGroupPortal(subject, serverName);
        permissionPortal = new PermissionPortal(subject, serverName);
        userDelegate = PortalControl.getServerPortal(subject,serverName).getUserDelegate();
    }

    public void addUserGroupModelListener(UserGroupModelListener l) {
        synchronized (eventListenersLock_) {
            registeredUserGroupInfoListeners_.add (UserGroupModelListener.class, l);
        }
    }
  
    public void removeUserGroupModelListener (UserGroupModelListener l) {
        synchronized (eventListenersLock_) {
            registeredUserGroupInfoListeners_.remove (UserGroupModelListener.class, l);
        }
    }
    
    
    
    public synchronized void reconnect () {
    }
    
    
    /**
     * Returns the cached array reference, not a copy. The fetch worker fills the groups with users
     * and permissions while holding the same lock, so this read waits for that filling instead of
     * seeing a half-built array. Between a fetch request and the worker's store, the result is
     * null.
     */
    public UserGroupInfo[] getUserGroupInfo() {
        UserGroupInfo[] userGroupInfo = null;
        synchronized (userGroupInfoCacheLock_) {
            userGroupInfo = userGroupInfo_;
        }
        return userGroupInfo;
    }

    /**
     * Starts a background reload unless one is already running. Example: two calls arrive close
     * together. The first sets userGroupInfoWorking_ and starts the worker; the second finds the
     * flag set, adds its listener to that worker's failure list and returns, so both hear about
     * one outcome. Success is reported through userGroupRefreshed to the model listeners, not to
     * the passed listener.
     */
    public void fetchUserGroupInfo (final PortalExceptionListener listener) {
        // The cache is cleared before the running-fetch check, so getUserGroupInfo returns null
        // right after this call in both cases.
        synchronized (userGroupInfoCacheLock_) {
            userGroupInfo_ = null;
        }
        synchronized (userGroupInfoWorkerLock_) {
            // When joining a running fetch, the listener is attached to the existing worker, which
            // calls it only on failure.
            if (userGroupInfoWorking_) {
                userGroupInfoWorker_.addFailureListener (listener);
                return;
            }
            // The flag, the worker field and start() are all handled inside this lock, and
            // finished clears the flag and the field under the same lock.
            userGroupInfoWorking_ = true;

        userGroupInfoWorker_ = new GetInfoSwingWorker() {
            // Loads in a fixed order: the full permission set, then the group list, then users,
            // then per-group permissions. A PortalException is returned rather than thrown, so
            // finished can pass it on. A failure after the group list was read leaves that group
            // array in the cache.
            public Object construct() {
                // Registers the starting caller's listener; callers that join later are added by
                // fetchUserGroupInfo.
                userGroupInfoWorker_.addFailureListener( listener );
                UserGroupInfo[] userGroups;
                PermissionSet[] permSet = null;
                try {
                    // Loaded first because setThePermissions copies it as every group's starting
                    // permissions.
                    permSet = permissionPortal.fetchPermissionSet();
                    userGroups = null;
                } catch(PortalException pe) {
                    return pe;
                }
                try {
                    userGroups = userGroupPortal.fetchUserGroups();
                } catch (PortalException pe) {
                    return pe;
                }
                // The groups are stored and then filled while the cache lock is held, so readers
                // see them only once users and permissions are attached or a step has failed.
                synchronized(userGroupInfoCacheLock_) {
                    userGroupInfo_ = userGroups;
                    // add the users that belong to a user groups to the usergroup
                    // Read the users attribute set for users in a user group 
                    UserInfo[] users = null;
                    try{
                        users = userDelegate.fetchUserInfo();
                    } catch(PortalException pe) {
                        return pe;
                    }
                    // Membership comes from the users' side: each user lists group names, and
                    // addUserToGroup attaches the user to the group with that name. A user listing
                    // two groups is added to both, and names that match no group are skipped.
                    for(int i = 0; i < users.length; i++) {
                            String[] groups = users[i].getArrayOfGroups();
                            for(int j = 0; j < groups.length; j++) 
                                   addUserToGroup(users[i], groups[j]);
                    }
                    
                    // Read the Permission set for the user groups 
                    UserGroupPermissions[] userGroupPermissions = null;
                    try{
                        userGroupPermissions = userGroupPortal.fetchPermissionsForGroup();
                        // Add the permissions and their value to the proper user group 
                        setThePermissions(permSet, userGroupInfo_, userGroupPermissions);
                    } catch(PortalException pe) {
                        return pe;
                    }
                }
                // The success result is the cache array itself; finished reads the field again
                // when it fires the refresh event.
                return userGroupInfo_;
            }
            
            // Matches by exact name and stops at the first match, so when two groups share a name,
            // only the first one gets the user.
            private void addUserToGroup(UserInfo user, String groupName) {
                for(int i = 0; i < userGroupInfo_.length; i++) {
                    if ( groupName.equals (userGroupInfo_[i].getUserGroupName()) ) {
                        userGroupInfo_[i].addUser(user);
                        break;
                    }
                }
            }
            
            // First gives every group its own copy of the full permission set, then sets to true
            // each permission the server listed for a group. Example: an entry for group G with
            // object O and perms {1, 4} leads to G.setPermission(O, 1, true) and then
            // G.setPermission(O, 4, true).
            private void setThePermissions
            	(PermissionSet[] permSet, 
                UserGroupInfo[] userGroupInfo,
                UserGroupPermissions[] userGroupPermissions)
            {
                PermissionSet[] newPermSet = null;
                for(int i = 0; i < userGroupInfo.length; i++) {
                    // each group gets its own deep copy of the permission set
                    try {
                        // Writing the array with Java serialization and reading it back yields new
                        // objects, so a later setPermission on one group leaves the other groups'
                        // sets and permSet untouched. This needs PermissionSet to be serializable;
                        // any exception here is only printed to standard output.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        ObjectOutputStream oos = new ObjectOutputStream(baos);
                        oos.writeObject(permSet);
                        ObjectInputStream ois = 
                           new ObjectInputStream
                            (new ByteArrayInputStream(baos.toByteArray()));
                        newPermSet = (PermissionSet [])ois.readObject();
                    }catch(Exception e) { System.out.println(e); }
                    userGroupInfo[i].setPermissions(newPermSet);
                }
                // Have to nav thru the userGroupPermissions object
                UserGroupInfo userGroup = null;
                String groupName = null;
                String permObjectName = null;
                int perm; 
                
                // Without per-group permissions, every group keeps just its copied default set.
                if(userGroupPermissions == null) return;
                    
                for(int i = 0; i < userGroupPermissions.length; i++) {
                    groupName = userGroupPermissions[i].getUserGroupName();
                    // Get the usergroup
                    userGroup = getTheGroup(groupName, userGroupInfo);
                    // Get the list perm set (plus the perms)
                    UserGroupPermissionSet[] permSetList = 
                             userGroupPermissions[i].getPermissionSet();
                    // Each permission-set entry names one permission object and lists the int
                    // permissions to set on it for this group.
                    for(int permSetIndex=0; permSetIndex < permSetList.length; permSetIndex++) {
                        permObjectName = permSetList[permSetIndex].getPermissionObject();
                        // Get the int array of perms 
                        int[] perms = permSetList[permSetIndex].getPermissions();
                        for(int permIndex = 0; permIndex < perms.length; permIndex++) {
                            perm = perms[permIndex]; 
                            // Set the perm for this object for this user group
                            userGroup.setPermission(permObjectName, perm, true);
                        }
                    }
                }
            }
                
            // Linear search by exact name; returns null when no group has that name.
            private UserGroupInfo getTheGroup(String name, UserGroupInfo[] info) {
                UserGroupInfo returnInfo = null;
                for(int i = 0; i<info.length; i++) {
                    if(info[i].getUserGroupName().equals(name)) {
                        returnInfo = info[i];
                        break;
                    }
                }
                return returnInfo;
            }
                
            // Treats getValue as the outcome of construct. A PortalException goes to every failure
            // listener gathered on this worker; any other value fires userGroupRefreshed, with the
            // cache as both the changed list and the complete list.
            public void finished() {
                Object returnObject = getValue();
                synchronized (userGroupInfoWorkerLock_) {
                    // Clearing the flag and the worker lets the next fetchUserGroupInfo start a
                    // new worker. Notification also happens inside this lock, so a fetch requested
                    // from another thread waits until the listeners return.
                    userGroupInfoWorking_ = false;
                    userGroupInfoWorker_ = null;
                    if (returnObject instanceof PortalException) {
                        notifyFailureListeners( new PortalExceptionEvent(this, (PortalException)returnObject));
                    } else {
                        fireUserGroupRefreshed( new UserGroupModelEvent (this, userGroupInfo_, userGroupInfo_));
                    }
                }
            }
        };
        userGroupInfoWorker_.start();    
        }
    }
  
    /**
     * Creates one group on the server. Only if the portal reports success does it add the group to
     * the cache and ask the user delegate to refetch users. Errors go to messageFrame when one is
     * given and otherwise to listener.
     */
    public void createUserGroup (final UserGroupInfo userGroup, final PortalExceptionListener listener, final MessageDisplayFrame messageFrame) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                boolean isSuccessful = false;
                try {
                    isSuccessful = userGroupPortal.create (userGroup);
                    // A false result ends quietly: construct returns null, so finished fires no
                    // event and reports no error.
                    if (!isSuccessful) return null;
                    synchronized (userGroupInfoCacheLock_) {
                      // The cache is extended only if it is already loaded. Example: with 3 cached
                      // groups, a new array of 4 is built, with the old entries at indexes 0 to 2
                      // and the new group at index 3. The field is replaced rather than edited, so
                      // holders of the old reference keep the old list.
                      if (userGroupInfo_ != null) {
                        UserGroupInfo[]   tmp;
                        tmp       = new UserGroupInfo[userGroupInfo_.length+1];
                        for (int i=0; i<userGroupInfo_.length; i++) {
                            tmp[i] = userGroupInfo_[i];
                        }
                        tmp[userGroupInfo_.length] = userGroup;
                        userGroupInfo_ = tmp;
                      }
                        // The user refetch gets the caller's listener and runs whether or not the
                        // cache was loaded.
                        userDelegate.fetchUserInfo(listener);
                    }
                } catch(PortalException pe) {
                    return pe;
                }
                // The changed array holds only the created group.
                return new UserGroupInfo[] { userGroup };
            }
            
            // A PortalException goes to the frame or the listener, a non-null result fires
            // userGroupAdded, and the completion text is appended on every path when a frame
            // exists, including failure and the quiet false case.
            public void finished() {
                Object returnObject = getValue();
                if ( returnObject instanceof PortalException) {
                    if ( messageFrame == null ) {
                        listener.portalException( new PortalExceptionEvent (this, (PortalException)returnObject));
                    } else {
                        messageFrame.append( ((PortalException)returnObject).getMessages() );
                    }
                } else if (returnObject != null) {
                    fireUserGroupAdded( new UserGroupModelEvent (this, (UserGroupInfo[])returnObject, userGroupInfo_));
                }
                if ( messageFrame != null ) {messageFrame.append( LocalizedConstants.ST_Operation_complete );}
            }
        };
        worker.start();
    }

    /**
     * Sends the new user list and permission set for one group. Only after the portal accepts the
     * change does it update the passed UserGroupInfo in place and ask the user delegate to refetch
     * users; the cache array itself is not replaced.
     */
    public void changeUserGroup (final UserGroupInfo userGroup, final UserInfo[] newUserList, final PermissionSet[] newPermSet, final PortalExceptionListener listener, final MessageDisplayFrame messageFrame) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                boolean isSuccessful = false;
                try {
                    isSuccessful = userGroupPortal.change( userGroup, newUserList, newPermSet);
                    if (!isSuccessful) return null;
                    synchronized (userGroupInfoCacheLock_) {
                        userDelegate.fetchUserInfo(listener);
                        userGroup.setUsers(newUserList);
                        userGroup.setPermissions(newPermSet);
                    }
                } catch(PortalException pe) {
                    return pe;
                }
                return userGroup;
            }
            
            // Status -2 sends nothing to listener; a frame, if there is one, gets the no-change
            // text. Any other exception goes to the frame, or to listener when there is no frame.
            // A non-exception result fires userGroupChanged with a one-element array.
            public void finished() {
                Object returnObject = getValue();
                if ( returnObject instanceof PortalException) {
                    PortalException pe = (PortalException)returnObject;
                    if (pe.getStatusCode () != -2) {
                        // portalexception = -2 when no attributes were changed ( no request were sent in this case )
                        if ( messageFrame == null ) {
                            listener.portalException( new PortalExceptionEvent (this, pe));
                        } else {
                            messageFrame.append( pe.getMessages() );
                        }
                    } else if ( messageFrame != null ) {
                        messageFrame.append (LocalizedConstants.ST_No_Change);
                    }
                } else {
                    fireUserGroupChanged( new UserGroupModelEvent (this, new UserGroupInfo[] {(UserGroupInfo)returnObject}, userGroupInfo_));
                }
                if ( messageFrame != null ) {messageFrame.append(LocalizedConstants.ST_Operation_complete);}
            }
        };
        worker.start();
    }

    /**
     * Deletes the given groups on the server. On success, the cache becomes the elements of the
     * Vector that BaseInfo.diffArray returns for the deleted groups and the old cache, and users
     * are refetched. There is no message frame here, so failures always go to listener.
     */
    public void deleteUserGroups (final UserGroupInfo[] userGroups, final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                boolean isSuccessful = false;
                try {
                    isSuccessful = userGroupPortal.delete(userGroups);
                    if (!isSuccessful) return null;
                    synchronized (userGroupInfoCacheLock_) {
                        Vector vec = BaseInfo.diffArray (userGroups, userGroupInfo_);
                        // The new array is sized from the Vector and filled by copyInto, replacing
                        // the cache reference rather than editing the old array.
                        userGroupInfo_ = new UserGroupInfo[vec.size()];
                        vec.copyInto(userGroupInfo_);
                        userDelegate.fetchUserInfo(listener);
                    }
                } catch(PortalException pe) {
                    return pe;
                }
                return userGroupInfo_;
            }
                
            public void finished() {
                Object returnObject = getValue();
                if ( returnObject instanceof PortalException) {
                    listener.portalException( new PortalExceptionEvent (this, (PortalException)returnObject));
                } else if (returnObject != null) {
                    // The event carries the groups the caller asked to delete as the changed list
                    // and the updated cache as the complete list.
                    fireUserGroupDeleted( new UserGroupModelEvent (this, userGroups, userGroupInfo_));
                }
            }
        };
        worker.start();
    }
    
    /**
     * getListenerList holds class and listener in pairs, so the walk starts at the last pair and
     * steps back by two, calling the newest listener first. Because eventListenersLock_ is held
     * throughout, adds and removes from other threads wait until dispatch ends.
     */
    private void fireUserGroupAdded (UserGroupModelEvent event) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredUserGroupInfoListeners_.getListenerList();
            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i] == UserGroupModelListener.class) {
                    ((UserGroupModelListener)listeners[i+1]).userGroupAdded( event );
                }
            }
        }
    }

    /**
     * Same reverse pairwise walk as fireUserGroupAdded, calling userGroupDeleted.
     */
    private void fireUserGroupDeleted (UserGroupModelEvent event) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredUserGroupInfoListeners_.getListenerList();
            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i] == UserGroupModelListener.class) {
                    ((UserGroupModelListener)listeners[i+1]).userGroupDeleted( event );
                }
            }
        }
    }
  
    /**
     * Same reverse pairwise walk, calling userGroupChanged.
     */
    private void fireUserGroupChanged (UserGroupModelEvent event) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredUserGroupInfoListeners_.getListenerList();
            for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i] == UserGroupModelListener.class) {
                ((UserGroupModelListener)listeners[i+1]).userGroupChanged( event );
                }
            }
        }
    }
    
    /**
     * Same reverse pairwise walk, calling userGroupRefreshed.
     */
    private void fireUserGroupRefreshed (UserGroupModelEvent event) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredUserGroupInfoListeners_.getListenerList();
            for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i] == UserGroupModelListener.class) {
                ((UserGroupModelListener)listeners[i+1]).userGroupRefreshed( event );
                }
            }
        }
    }
    
    /**
     * Fetch worker with its own list of PortalExceptionListener entries, so every caller that
     * started or joined one fetch hears about its failure. The list belongs to this worker, and
     * finished clears the worker field, so a later fetch starts with an empty list.
     */
    abstract class GetInfoSwingWorker extends SwingWorker {
        private Object listenerLock_ = new Object();
        EventListenerList workerListeners_ = new EventListenerList();
        protected void addFailureListener (PortalExceptionListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add (PortalExceptionListener.class, listener);
            }
        }
            
        /**
         * Walks the class and listener pairs from the end, like the fire methods, under
         * listenerLock_, so a concurrent addFailureListener waits until notification is over.
         */
        protected void notifyFailureListeners(PortalExceptionEvent event) {
            synchronized (listenerLock_) {
                Object[] listeners = workerListeners_.getListenerList();
                for (int i = listeners.length-2; i>=0; i-=2) {
                    if (listeners[i]==PortalExceptionListener.class) {
                        ((PortalExceptionListener)listeners[i+1]).portalException(event);
                    }
                }
            }
        }
    }
}
