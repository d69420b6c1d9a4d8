package vrts.nbu.admin.deploymentmgmt.common;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModel;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.HardwareOSList;

/**
******************************************************************************
* This is the NB specific DeploymentPolicy resources values used in the GUI
******************************************************************************
*/
public class DefaultPolicyResources
         extends HashMap
         implements PolicyResources
{
	/**
	 * Every value lives in this raw map under a string key. The typed getters return null
	 * (getBoolean returns FALSE) when the key is absent or holds a value of another type.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Seeds both model flags to FALSE, so a new instance reports the model as neither loaded nor
	 * failed.
	 */
	public DefaultPolicyResources()
    {
        put( "server.policymodel.loaded", Boolean.FALSE );
        put( "server.policymodel.loadFail", Boolean.FALSE );
    }

    /**
     * @param key key
     * @return String
     */
    public String getString( final Object key )
    {
        Object value = get( key );
        // A missing key and a non-String value both yield null.
        return value instanceof String ? (String) value : null;
    }

    /**
     * @param key key
     * @return Boolean
     */
    public Boolean getBoolean( final Object key )
    {
        Object value = get( key );
        // A missing key or a non-Boolean value reads as FALSE.
        return value instanceof Boolean ? (Boolean) value : Boolean.FALSE;
    }

    /**
     * @param key key
     * @param b boolean
     */
    public void putBoolean( final Object key, final boolean b )
    {
        // The primitive is autoboxed to a Boolean, so getBoolean reads it back.
        put( key, b );
    }

    /**
     * Get the name of the current master server.
     * @return The name of the current master server.
     */
    public String getServerName()
    {
        return getString( "server.name" );
    }

    /**
     * Set the name of the current master server.
     * @param serverName The name of the current master server.
     */
    public void setServerName( final String serverName )
    {
        put( "server.name", serverName );
    }

    /**
	 * @return Subject
	 */
	public Subject getSubject()
    {
    	Object value = get( "server.subject" );
        return value instanceof Subject ? (Subject) value : null;
    }
    
    /**
	 * Sets the Subject
	 * @param s		The subject
	 */
	public void setSubject( Subject s )
    {
        put( "server.subject", s );
    }

    public NBAttributes getServerAttributes()
    {
		Object value = get( "server.attributes" );
		return value instanceof NBAttributes ? (NBAttributes)value : null;
    }
    
	/**
	 * The globals and rules are read from the attributes once, here. getGlobalAttributes and
	 * getPolicyAttributes return these stored values until this method is called again.
	 */
	public void setServerAttributes( final NBAttributes serverAttributes )
	{
		put( "server.attributes", serverAttributes);
		put( "server.global.attributes", serverAttributes.getGlobals());
		put( "server.policy.attributes", serverAttributes.getRules());
	}
	
	public GlobalAttrInfo getGlobalAttributes()
	{
        Object value = get( "server.global.attributes" );
        return value instanceof GlobalAttrInfo ? (GlobalAttrInfo) value : null;
	}
	
	public ClassAttributeRules getPolicyAttributes()
	{
		Object value = get( "server.policy.attributes" );
        return value instanceof ClassAttributeRules ? (ClassAttributeRules) value : null;
	}
    
	/**
	 * @return HardwareOSList
	 */
	public HardwareOSList getHardwareOSList()
    {
    	Object value = get( "server.hwos.list" );
        return value instanceof HardwareOSList ? (HardwareOSList) value : null;
    }
    
    /**
	 * Sets the HardwareOSList
     * @param	hwosList
	 */
	public void setHardwareOSList( final HardwareOSList hwosList )
    {
        put( "server.hwos.list", hwosList );
    }
    
    /**
	 * @return DeploymentPoliciesModel
	 */
	public DeploymentPoliciesModel getPolicyModel()
    {
    	Object value = get( "server.policymodel.value" );
        return value instanceof DeploymentPoliciesModel ? (DeploymentPoliciesModel) value : null;
    }

    /**
     * Sets the DeploymentPoliciesModel
     * @param	policyModel
     */
    public void setPolicyModel( final DeploymentPoliciesModel policyModel )
    {
        put( "server.policymodel.value", policyModel );
    }

    /**
	 * @return boolean
	 */
	public boolean isModelLoaded()
    {
    	Boolean value = getBoolean( "server.policymodel.loaded" );
        
    	if( value == null )
        {
           throw new NullPointerException( "Server Info not yet set." );
        }
        
        return value.booleanValue();
    }
    
    /**
	 * @return boolean
	 */
	public boolean isModelLoadFailure()
    {
    	Boolean value = getBoolean( "server.policymodel.loadFail" );
        
    	if( value == null )
        {
           throw new NullPointerException( "Server Info not yet set." );
        }
        
        return value.booleanValue();
    }
    
    /**
	 * Sets whether the model is loaded; the load failure flag is set to the opposite.
     * @param	loaded
	 */
	public void setModelLoaded( final boolean loaded )
    {
        // The two flags are written as opposites, so after any call exactly one of them is true.
        // Both are false only before the first call. A direct put or putBoolean on either key can
        // break this pairing.
        put( "server.policymodel.loaded", loaded );
        put( "server.policymodel.loadFail", !loaded );
    }
}
