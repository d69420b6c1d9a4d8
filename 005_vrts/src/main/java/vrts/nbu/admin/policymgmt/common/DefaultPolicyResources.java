package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.HardwareOSList;

/**
 * This class contains the default necessary server information
 * used by the policy's model and operations.
 *
 */
public class DefaultPolicyResources
    extends HashMap
    implements PolicyResources
{

    /**
     * Every value lives in this one HashMap under these keys. Typed getters return null when an
     * entry is missing or of another type. The public map methods can bypass the setters.
     */
    private final static String NAME = "server.name";
    private final static String ATTRIBUTES = "server.attributes";
    private final static String GLOBAL_ATTRIBUTES = "server.global.attributes";
    private final static String POLICY_ATTRIBUTES = "server.policy.attributes";
    private final static String HWOS_LIST = "server.hwos.list";
    private final static String POLICY_MODEL = "server.policymodel.value";
    private final static String POLICY_MODEL_LOADED= "server.policymodel.loaded";
    private final static String POLICY_MODEL_LOAD_FAILURE = "server.policymodel.loadFail";
    private final static String TEMPLATES_LIST = "server.templates.list";
    private final static String SOFTWARE_INSTALL_SUPPORTED = "server.softwareInstallSupported";
    private final static String SUBJECT = "server.subject";

    /**
     * Create the default policy resources class.
     */
    public DefaultPolicyResources() {
        // Seeds the three flags so the is... getters do not throw before server info arrives.
        // Loaded and load failure both start false, meaning no load has finished yet.
        put( POLICY_MODEL_LOADED, Boolean.FALSE );
        put( POLICY_MODEL_LOAD_FAILURE, Boolean.FALSE );
        put( SOFTWARE_INSTALL_SUPPORTED, Boolean.FALSE );
    }

    /**
     * Returns the String attribute associated with the given
     * key.
     */
    public String getString( Object key ) {
        Object value = get( key );
        // A value of the wrong type yields null rather than a ClassCastException.
        return ( value instanceof String ) ? (String)value : null;
    }

    /**
     * Returns the Boolean attribute associated with the given
     * key.
     */
    public Boolean getBoolean( Object key ) {
        Object value = get( key );
        return ( value instanceof Boolean ) ? (Boolean)value : null;
    }

    /**
     * Add the boolean attribute to hash map associated with the given
     * key.
     */
    public void putBoolean( Object key, boolean b ) {
        // Autoboxed to Boolean so getBoolean finds it; a primitive would not match the instanceof
        // test.
        put( key, b );
    }

    /**
     * Returns the name of the server that data being retrieved work with.
     */
    public String getServerName() {
        return getString( NAME );
    }

    /**
     * Set the name of the server that data being retrieved work with.
     */
    public void setServerName( String serverName ) {
        put( NAME, serverName );
    }

    /**
     * Returns the logged on user's authenticated subject.
     */
    public Subject getSubject() {
        Object value = get( SUBJECT );
        return ( value instanceof Subject ) ? (Subject)value : null;
    }

    /**
     * Set the logged on user's authenticated subject that data being retrieved work with.
     */
    public void setSubject( Subject subject ) {
        put( SUBJECT, subject );
    }

    /**
     * Returns the nb attributes associated with the server.
     */
    public NBAttributes getServerAttributes() {
        Object value = get( ATTRIBUTES );
        return ( value instanceof NBAttributes ) ? ( NBAttributes ) value : null;
    }

    /**
     * Set the server attributes.  This will also set the global
     * attributes and the policy attribute rules of the server.
     */
    public void setServerAttributes( NBAttributes serverAttributes ) {
        // serverAttributes must not be null. Globals and rules are stored as returned at this call
        // and are not refreshed when getServerAttributes is read later.
        put( ATTRIBUTES, serverAttributes );
        put( GLOBAL_ATTRIBUTES, serverAttributes.getGlobals() );
        put( POLICY_ATTRIBUTES, serverAttributes.getRules() );
    }

    /**
     * Return the global server attributes.
     * @see #getServerAttributes()
     */
    public GlobalAttrInfo getGlobalAttributes() {
        Object value = get( GLOBAL_ATTRIBUTES );
        return ( value instanceof GlobalAttrInfo ) ? (GlobalAttrInfo)value : null;
    }

    /**
     * Return the server policy attributes.
     * @see #getServerAttributes()
     */
    public ClassAttributeRules getPolicyAttributes() {
        Object value = get( POLICY_ATTRIBUTES );
        return ( value instanceof ClassAttributeRules ) ? (ClassAttributeRules)value : null;
    }

    /**
     * Returns a HardwareOSList object associated with the server.
     */
    public HardwareOSList getHardwareOSList() {
        Object value = get( HWOS_LIST );
        return ( value instanceof HardwareOSList ) ? (HardwareOSList) value : null;
    }

    /**
     * Sets the HardwareOSList object associated with the server.
     */
    public void setHardwareOSList( HardwareOSList hwosList ) {
        put ( HWOS_LIST, hwosList );
    }

    /**
     * Get the templates list from the server.
     */
    public TemplatesList getTemplatesList() {
        Object value = get( TEMPLATES_LIST );
        return ( value instanceof TemplatesList ) ? (TemplatesList)value : null;
    }

    /**
     * Sets the templates list.
     */
    public void setTemplatesList( TemplatesList templatesList ) {
        put( TEMPLATES_LIST, templatesList );
    }

    /**
     * Return the policy model.
     */
    public BackupPoliciesModel getPolicyModel() {
        Object value = get( POLICY_MODEL );
        return ( value instanceof BackupPoliciesModel ) ? (BackupPoliciesModel)value : null;
    }

    /**
     * Set the policy model.
     */
    public void setPolicyModel( BackupPoliciesModel policyModel ) {
        put( POLICY_MODEL, policyModel );
    }

    /**
     * Is software install supported on this server.
     */
    public boolean isSoftwareInstallSupportedOnServer() {
        Boolean value = getBoolean( SOFTWARE_INSTALL_SUPPORTED );
        if( value == null ) {
            // Reached only if the seeded entry was removed or overwritten with a non-Boolean.
            throw new NullPointerException( "Server Info not yet set." );
        }

        return value;
    }

    /**
     * Set whether software install is supported on this server.
     */
    public void setSofwareInstallSupportedOnServer( boolean supported ) {
        // Writes the same key that isSoftwareInstallSupportedOnServer reads.
        put( SOFTWARE_INSTALL_SUPPORTED, supported );
    }

    /**
     * Has the model been loaded.
     */
    public boolean isModelLoaded() {
        Boolean value = getBoolean( POLICY_MODEL_LOADED );
        if( value == null ) {
            throw new NullPointerException( "Server Info not yet set." );
        }

        return value;
    }

    /**
     * Has the model failed to be loaded.
     */
    public boolean isModelLoadFailure() {
        Boolean value = getBoolean( POLICY_MODEL_LOAD_FAILURE );
        if( value == null ) {
            throw new NullPointerException( "Server Info not yet set." );
        }

        return value;
    }

    /**
     * Set the model loaded flag from the given boolean; the load failure flag is set to its opposite.
     */
    public void setModelLoaded( boolean loaded ) {
        // After this call the two flags are always opposite. For example, setModelLoaded(false)
        // leaves loaded false and failure true. Both false occurs only in the constructor's
        // initial state.
        put( POLICY_MODEL_LOADED, loaded );
        put( POLICY_MODEL_LOAD_FAILURE, ( ! loaded ));
    }

}
