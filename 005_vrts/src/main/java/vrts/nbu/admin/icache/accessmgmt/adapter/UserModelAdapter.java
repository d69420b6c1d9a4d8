package vrts.nbu.admin.icache.accessmgmt.adapter;

/**
 * This adapter allows inheritors to implement a single method that will be called
 * when any of the user information changes.
 */
public abstract class UserModelAdapter implements UserModelListener {
     /**
      * Indicates that users were added.
      */
     public void userAdded (UserModelEvent event) { 
         // Add, delete, change and refresh reach modelChanged. userValidated is empty, so
         // validation alone never calls modelChanged.
         modelChanged(event); 
     }
     /**
      * Indicates that users were deleted.
      */
     public void userDeleted (UserModelEvent event) { 
         modelChanged(event); 
     }
     /**
      * Indicates that a user was changed.
      */
     public void userChanged (UserModelEvent event) { 
         modelChanged(event); 
     }
     /**
      * Indicates that the current user information is valid and up-to-date.
      */
     public void userValidated (UserModelEvent event) { }
     /**
      * Indicates that user data was reset.
      */
     public void userRefreshed (UserModelEvent event) { 
         modelChanged(event); 
     }
     /**
      * Subclass must implement. This method is called from all of the other events.
      */
     public abstract void modelChanged (UserModelEvent event);
}
