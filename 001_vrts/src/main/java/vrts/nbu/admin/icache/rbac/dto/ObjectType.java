package vrts.nbu.admin.icache.rbac.dto;

import java.util.Set;

import vrts.nbu.admin.icache.NameObject;

/**
 * This class holds the information of ObjectType in Rbac.
 * <p>
 * Handles/represents internal name through <code>id</code> and also
 * has display <code>name</code> for the ObjectType.
 */
public class ObjectType extends NameObject implements IObjectType {

	/**
	 * labelname is only for display. Identity rests on id alone.
	 */
	public ObjectType(int id, String labelname) {
		super(id, labelname);
	}

	public ObjectType() {

	}

	/**
	 * Only id is compared, so instances with different labels but the same id are equal. The
	 * getClass check keeps subclasses from ever being equal.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (obj.getClass() != this.getClass())) {
			return false;
		}
		// object must be ObjectType at this point
		ObjectType rhs = (ObjectType) obj;
		return (this.getId() == rhs.getId());
	}

	/**
	 * Example: id 1 gives 31*7+1 = 218.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
	     hash = 31 * hash + getId();
	     return hash;
	}

	/**
	 * String w.r.t. to object type id to be used internally.
	 * @return returns the string representation of object type id
	 */
	@Override
    public String toString(){
		// Returns the internal string, not the label, and RbacObjectInfo.getKey builds on it. An
		// unknown id yields "Unknown Id:" plus the id instead of throwing.
		String internalName = ID_TO_INTERNALSTRING_MAP.get(getId());
		if(null == internalName){
			internalName = new String("Unknown Id:"+getId());
		}
    	return internalName;
    }
	/**
	 * 
	 * @return internal name of a given id.
	 */
	public String getInternalName(){
		// Unlike toString, this throws for an unknown id.
		String internalName = ID_TO_INTERNALSTRING_MAP.get(getId());
		if(null == internalName){
			//This is not expected, since valid id gets passed here and we can be sure that this exist.
			throw new IllegalArgumentException("No name exists for id: "+getId());
		}
		return internalName;
	}
	/**
	 * returns a Predefined constant instance of  {@link IObjectType} for 
	 * a given id.
	 * 
	 * @param id
	 * @return returns {@link IObjectType}
	 * @see IObjectType#POLICY_OBJECTTYPE_ID IObjectType.POLICY_OBJECTTYPE_ID
	 * @see IObjectType#CLIENT_OBJECTTYPE_ID IObjectType.CLIENT_OBJECTTYPE_ID
	 */
    public static IObjectType from_ObjectType(int id){
    	// Returns the shared constants, so one id always maps to the same instance.
    	switch (id) {
        case POLICY_OBJECTTYPE_ID :
            return POLICY_OBJECTTYPE;
        case CLIENT_OBJECTTYPE_ID :
            return CLIENT_OBJECTTYPE;
        default :
            throw new IllegalArgumentException("Invalid id for ObjectType:"+id);
        	}
    }
    /**
     * returns a Predefined constant instance of <code>IObjectType</code> for a 
     * given name.
	 * @param name 
	 * @return returns {@link IObjectType}
     * @see IObjectType#POLICY_OBJECTTYPE_INTERNAL IObjectType.POLICY_OBJECTTYPE_INTERNAL
     * @see IObjectType#CLIENT_OBJECTTYPE_INTERNAL IObjectType.CLIENT_OBJECTTYPE_INTERNAL
     */
    public static IObjectType from_ObjectType(String name){
    	// The match is exact against the internal strings, so labels are rejected. A null name
    	// makes the TreeMap throw NullPointerException.
    	Integer id = INTERNALSTRING_TO_ID_MAP.get(name);
        if (null == id) {
        	throw new IllegalArgumentException("Invalid name for ObjectType: "+name);
        	}
        return from_ObjectType(id.intValue());
    }
    /**
     * 
     * @return set of object types (internal names)
     */
    public static Set<String> get_AllObjectTypesInternal(){
    	// This is a live view of the shared map, in ascending order: "client", then "policy".
    	return INTERNALSTRING_TO_ID_MAP.keySet();
    }
}
