package vrts.nbu.admin.icache.accessmgmt.adapter;

/**
 * This adapter allows inheritors to implement a single method that will be called
 * when the user group information changes.
 */
public abstract class UserGroupModelAdapter implements UserGroupModelListener {
     /**
      * Indicates that user groups were added.
      */
     public void userGroupAdded (UserGroupModelEvent event) { 
         // All four callbacks call modelChanged. To tell an add from a refresh, a subclass must
         // override the specific callback.
         modelChanged(event); 
     }
     /**
      * Indicates that user groups were deleted.
      */
     public void userGroupDeleted (UserGroupModelEvent event) { 
         modelChanged(event); 
     }
     /**
      * Indicates that a user group was changed.
      */
     public void userGroupChanged (UserGroupModelEvent event) { 
         modelChanged(event); 
     }
     /**
      * Indicates that user group data was reset.
      */
     public void userGroupRefreshed (UserGroupModelEvent event) { 
         modelChanged(event); 
     }
     /**
      * Subclass must implement. This method is called from all of the other events.
      */
     public abstract void modelChanged (UserGroupModelEvent event);
}
