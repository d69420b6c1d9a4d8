package vrts.nbu.admin.policymgmt.util;

/** 
 * <P>Listener interface for a ClassConfigurationValidator object.  The interface
 * consists of two methods that describe validation of an entity's configuration data.
 */
public interface ClassConfigurationValidatorListener {
    
    /** Called when the server has indicated that the entity configuration is valid.
     */
    public void				validationSucceeded();


    /** Called when the server has indicated that an entity's configuration data is invalid.
     */
    public void				validationFailed();
}
