package vrts.nbu.admin.icache.accessmgmt.adapter;

import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.accessmgmt.UserPortal;
import vrts.nbu.admin.icache.accessmgmt.dto.UserCredentialData;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.nbu.admin.icache.intf.IUserPortal;
import vrts.shared.AppsPermissionConstants;
import vrts.shared.VMConstants;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Keeps a cached UserInfo array for one subject and server. A refresh replaces it from the server.
 * Delete and create patch it locally after the server reports success, instead of fetching again.
 * One listener list holds both UserModelListener and UserIdentityListener entries, told apart by
 * their class key.
 */
public final class UserDelegate extends PortalImpl implements VMConstants,IUserDelegate,AppsPermissionConstants{
	private IUserPortal userPortal = null;
	/**
	 * finished() holds the worker lock while firing listeners, so take it before
	 * eventListenersLock_, never the reverse.
	 */
	private Object userInfoWorkerLock_ = new Object();
	private boolean userInfoWorking_=false;
	private Object  userInfoCacheLock_=new Object();
	private UserInfo[] userInfo_=null;
	private Object   eventListenersLock_=new Object();
	private EventListenerList registeredListeners_ =new EventListenerList();

	/**
	 * Non-null only while a refresh runs; finished() sets it back to null.
	 */
	private GetInfoSwingWorker userInfoWorker_=null;
	
	public UserDelegate(Subject subject, String serverName){
		super(subject,serverName);
		debugHeader_ ="ICACHE.UserDelegate-> ";
		userPortal = new UserPortal(subject, serverName);		
	}
	/**
	 * Method to register all listeners interested in knowing about changes in User specifications.
	 */
	public void addUserModelListener(UserModelListener uml){
		synchronized (eventListenersLock_){
			registeredListeners_.add(UserModelListener.class,uml);
		}

	}
	/**
	 * Method to un-register all listeners interested in knowing about changes in User specifications.
	 */
	public void removeUserModelListener(UserModelListener uml){
		synchronized (eventListenersLock_){
			registeredListeners_.remove(UserModelListener.class,uml);
		}
	}
	/**
	 * Method to register all listeners interested in knowing about changes in Loging Users identity.
	 */
	public  void addUserIdentityListener(UserIdentityListener uil){
		synchronized (eventListenersLock_){
			registeredListeners_.add(UserIdentityListener.class,uil);
		}

	}
	/**
	 * Method to un-register all listeners interested in knowing about changes in Loging Users identity.
	 */
	public  void removeUserIdentityListener(UserIdentityListener uil){
		synchronized (eventListenersLock_){
			registeredListeners_.remove(UserIdentityListener.class,uil);
		}
	}
	
	public synchronized void reconnect(){
	}
	
	/**
	 * Method to quickly return the cached UserInfo array.
	 */
	public UserInfo[] getUserInfo(){
		// Null before the first refresh and for as long as a refresh runs, since
		// fetchUserInfo(listener) clears it first.
		synchronized (userInfoCacheLock_){
			return userInfo_;
		}
	}
	
	/**
	 * Method to synchronously retreive User specifications.This method is supposed to be used in 
	 * SwingWorkers to keep the ui threads from getting hung whenever there is a potential network i.o general server connectivity problem.
	 * NOTE: Since this method is grabbing something from server, it is by definition an expensive AND long duration call. 
	 * If this call is being called from AWT Thread it WILL block the AWT Thread leading to a deadlock whereby your UI will freeze.
	 * Please make sure you use this method with good measure.
	 */
	public UserInfo[] fetchUserInfo() throws PortalException{
		// Fetch the latest from the server/repository
		return userPortal.fetchUserInfo(false);
	}
	/**
	 * Method to asynchronously retreive User specifications in a background worker.
	 * If a fetch is already running, the listener is only added to that worker's failure listeners.
	 */
	public void fetchUserInfo(final PortalExceptionListener listener){
		synchronized (userInfoCacheLock_){
			// Cleared even when a refresh is already running, so readers never see data older than
			// the latest request.
			userInfo_=null;
		}
		synchronized (userInfoWorkerLock_){
			// A request during a running refresh joins it. Only this caller's failure listener is
			// added.
			if (userInfoWorking_){
				userInfoWorker_.addFailureListener(listener);
				return;
			}else
				userInfoWorking_=true;

		userInfoWorker_=new GetInfoSwingWorker(){
			public Object construct(){
				// register failure listener there itself
				userInfoWorker_.addFailureListener(listener);

				try {
					// The server call is made outside the cache lock; only the assignment is
					// locked, so getUserInfo does not wait on the server.
					UserInfo[] userInfo=userPortal.fetchUserInfo(true);                                        
                    synchronized (userInfoCacheLock_){
                        userInfo_ = userInfo;
                    }
                    return userInfo;
				}catch (PortalException exc){
					return exc;
				}

			}
			public void finished(){
				Object returnObject=getValue();

				synchronized (userInfoWorkerLock_){
					// Reset before notifying, so a listener that asks for another refresh starts a
					// new worker.
					userInfoWorking_=false;
					userInfoWorker_=null;

					if (returnObject instanceof PortalException){
						PortalExceptionEvent event=new PortalExceptionEvent(this,(PortalException)returnObject);
						notifyFailureListeners(event);
					}else{
						// The whole refreshed array is passed as both the changed and the complete
						// set.
						UserInfo[] refreshed=(UserInfo[])returnObject;
						synchronized (userInfoCacheLock_){
							userInfo_=refreshed;
						}
						fireUserRefreshed(new UserModelEvent(this,refreshed,refreshed));
					}
				}

			}
		};
		userInfoWorker_.start();
		}


	}
	
	/**
	 * Method to delete the specified User.
	 */
	public void deleteUser(final UserInfo[] users, final PortalExceptionListener listener){
		final UserInfo[] anUser=users;

		// A null or empty array does nothing: no server call, no listener call, no event.
		if (anUser==null || anUser.length<1) return ;
		
		SwingWorker worker=new SwingWorker(){

			public Object construct(){
				boolean isDone=false;
				try {
					isDone=userPortal.delete(users);

					if(!isDone)
						return null;
					synchronized (userInfoCacheLock_){
						// After the server deletes the users, the cache is rebuilt from
						// BaseInfo.diffArray of the deleted users and the current cache rather
						// than fetched again.
						Vector vec=BaseInfo.diffArray(users,userInfo_);
						userInfo_=new UserInfo[vec.size()];
						vec.copyInto(userInfo_);
					}
					return userInfo_;
				}catch (PortalException exc){
					return exc;
				}
			}
			public void finished(){
				Object returnObject=getValue();
				if (returnObject instanceof PortalException){
					// Failures of delete, create and validate go only to the listener passed to
					// that call, never to the model listeners.
					listener.portalException(new PortalExceptionEvent(this,(PortalException)returnObject));

				}else if (returnObject!=null){
					// The changed set is the users that were asked to be deleted; the complete set
					// is the rebuilt cache.
					fireUserDeleted(new UserModelEvent(this,users,userInfo_));
				}
			}
		};

		worker.start();
	}

	
	/**
	 * Method to create a new User.
	 */
	public void createUser(final String user,final String type,final String domain,final String domainType,final PortalExceptionListener listener){
		SwingWorker worker=new SwingWorker(){

			public Object construct(){
				boolean isDone=false;
				try {
					isDone=userPortal.create(user,type,domain,domainType);

					if(!isDone)
						return null;
					UserInfo created=new UserInfo(user,type,domain,domainType);
					synchronized (userInfoCacheLock_){
						if (userInfo_!=null){
						// The cache grows by one and the new user goes last: with 3 cached users
						// the new array has 4 entries and the new user is at index 3.
						UserInfo[] tmp=new UserInfo[userInfo_.length+1];
						for (int i=0;i<userInfo_.length;i++){
							tmp[i]=userInfo_[i];
						}
						// The entry is built from the arguments, not from a server reply.
						tmp[userInfo_.length]=created;
						userInfo_=tmp;
						}
					}
					// Only the new entry is returned, so listeners get it as the changed set and
					// the whole cache as the complete set.
					return new UserInfo[] {created};
				}catch (PortalException exc){
					return exc;
				}
			}

			public void finished(){
				Object returnObject=getValue();

				if (returnObject instanceof PortalException){
					listener.portalException(new PortalExceptionEvent(this,(PortalException)returnObject));

				}else if (returnObject!=null)
					fireUserAdded(new UserModelEvent(this,(UserInfo[])returnObject,userInfo_));

			}
		};
		worker.start();
	}
	
	/**
	 * Method to validate an existing user. 
	 */
	public void validateUser(final String user,final String type,final String domain,final String domainType,final PortalExceptionListener listener){
		SwingWorker worker=new SwingWorker(){

			public Object construct(){
				boolean isValidUser=false;
				try {
					isValidUser=userPortal.validateUser(user,type,domain,domainType);

					if(!isValidUser)
						return null;
					
					// Validation never changes the cache.
					return new UserInfo(user,type,domain,domainType);
					
				}catch (PortalException exc){
					return exc;
				}
			}

			public void finished(){
				Object returnObject=getValue();

				if (returnObject instanceof PortalException){
					listener.portalException(new PortalExceptionEvent(this,(PortalException)returnObject));

				}else
					fireUserValidated(new UserModelEvent(this, new UserInfo[]{(UserInfo)returnObject},userInfo_));

			}
		};
		worker.start();
	}

	
	public void whoAmI(final PortalExceptionListener listener){
		SwingWorker worker=new SwingWorker(){

			public Object construct(){
				try {
					WhoAmIInfo whoAmIInfo=userPortal.whoAmI();
					return whoAmIInfo;
				}catch (PortalException exc){
					return exc;
				}
			}

			public void finished(){
				Object returnObject=getValue();

				if (returnObject instanceof PortalException){
					listener.portalException(new PortalExceptionEvent(this,(PortalException)returnObject));
				}else
					fireWhoAmI((WhoAmIInfo)returnObject);
			}
		};
		worker.start();
	}
    
    /**
     * Method to return a String representation of the login domain based on the passed
     * int value.
     */
    public String getLoginUsersDomainType(int domainType){
                     
            String dType ;
            // 0 and any value outside 0..7 both give "unknown". For example 5 gives "ldap" and 9
            // gives "unknown".
            switch ( domainType ) {
            case 0:
                    dType = "unknown";
                    break;

            case 1:
                    dType = "windows";
                    break;

            case 2:
                    dType = "nisplus";
                    break;

            case 3:
                    dType = "vx";
                    break;

            case 4:
                    dType = "unixpwd";
                    break;

            case 5:
                    dType = "ldap";
                    break;

            case 6:
                    dType = "nis";
                    break;

            case 7:
                    dType = "localhost";
                    break;

            default:
                    dType = "unknown";
                    break;
            }
            
            return dType;
   }
	
	private void fireUserAdded(UserModelEvent ume){
		synchronized (eventListenersLock_){
			Object[] listeners=registeredListeners_.getListenerList();
			// Entries are class and listener pairs, read from the end in steps of two, so the most
			// recently added listener is called first. UserIdentityListener entries in the shared
			// list are skipped here.
			for(int i=listeners.length-2;i>=0;i-=2){
				if (listeners[i]==UserModelListener.class){
					((UserModelListener)listeners[i+1]).userAdded(ume);
				}
			}
		}
	}
	private void fireUserDeleted(UserModelEvent ume){
		synchronized (eventListenersLock_){
			Object[] listeners=registeredListeners_.getListenerList();
			for(int i=listeners.length-2;i>=0;i-=2){
				if (listeners[i]==UserModelListener.class){
					((UserModelListener)listeners[i+1]).userDeleted(ume);
				}
			}
		}
	}
	
	private void fireUserValidated(UserModelEvent ume){
		synchronized (eventListenersLock_){
			Object[] listeners=registeredListeners_.getListenerList();
			for(int i=listeners.length-2;i>=0;i-=2){
				if (listeners[i]==UserModelListener.class){
					((UserModelListener)listeners[i+1]).userValidated(ume);
				}
			}
		}
	}
	private void fireUserRefreshed(UserModelEvent ume){

		synchronized (eventListenersLock_){
			Object[] listeners=registeredListeners_.getListenerList();
			for(int i=listeners.length-2;i>=0;i-=2){
				if (listeners[i]==UserModelListener.class){
					((UserModelListener)listeners[i+1]).userRefreshed(ume);
				}
			}
		}
	}

	private void fireWhoAmI(WhoAmIInfo whoAmIInfo){

		synchronized (eventListenersLock_){
			Object[] listeners=registeredListeners_.getListenerList();
			for(int i=listeners.length-2;i>=0;i-=2){
				if (listeners[i]==UserIdentityListener.class){
					((UserIdentityListener)listeners[i+1]).whoAmI(whoAmIInfo);
				}
			}
		}
	}

    /**
     * Fetch the UserCredentialData object for the current user.
     * @return UserCredentialData
     * @throws PortalException if there are problems
     */
    public static UserCredentialData fetchUserCredentialData()
            throws PortalException, ServerException {
        // Static, so it does not go through this instance's userPortal, subject or server name.
        return UserPortal.fetchUserCredentialData();
    }
    
	/**
	 * Failure listeners belong to one refresh and are dropped with its worker. Model listeners
	 * stay registered on the delegate.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker{
		private Object listenerLock_= new Object();
		EventListenerList workerListeners_=new EventListenerList();

		protected void addFailureListener(PortalExceptionListener listener){
			synchronized (listenerLock_){
				workerListeners_.add(PortalExceptionListener.class,listener);
			}
		}
		protected void notifyFailureListeners(PortalExceptionEvent event){
			synchronized (listenerLock_){
				Object[] listeners=workerListeners_.getListenerList();
				for(int i=listeners.length-2;i>=0;i-=2){
					if (listeners[i]==PortalExceptionListener.class){
						((PortalExceptionListener)listeners[i+1]).portalException(event);
					}
				}
			}
		}
	}	
    
}
