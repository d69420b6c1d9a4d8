/*
 * Value object for an object type whose identity is its integer id alone: equals and hashCode
 * ignore the label. toString and getInternalName look the id up in IObjectType's map. The
 * from_ObjectType overloads turn an id or an internal string into a shared constant.
 */
package vrts.nbu.admin.icache.rbac.dto;

import vrts.nbu.admin.icache.NameObject;

public class ObjectType extends NameObject  implements IObjectType{

	public ObjectType(int id, String name) {
		super(id, name);
	}
	
	
	public ObjectType() {
		super();
	}
	
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj != null) {

			if (obj.getClass() == this.getClass()) {

				ObjectType rhs = (ObjectType)obj;

				return (getId() == rhs.getId());
			}
		} 

		return false;
	}
	
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + this.getId();
		return hash;
	}
	
    /**
     * For an unmapped id such as 7 this returns "Unknown Id:7" rather than null, whereas
     * getInternalName throws in that case.
     */
    @Override
	public String toString() {
    	String internalName = ID_TO_INTERNALSTRING_MAP.get(getId());
    	if(null == internalName) {
    		internalName = new String("Unknown Id:" + getId());
    	}
        return internalName;
    }
	
	public String getInternalName() {
		String internalName = ID_TO_INTERNALSTRING_MAP.get(getId());
		if(null == internalName){
			throw new IllegalArgumentException("No name exists for id: " + getId());
		}
		return internalName;
	}
	
	static public IObjectType from_ObjectType(int id)  {
        switch (id) {
            case IObjectType.POLICY_OBJECTTYPE_ID: return IObjectType.POLICY_OBJECTTYPE;
            case IObjectType.CLIENT_OBJECTTYPE_ID: return IObjectType.CLIENT_OBJECTTYPE;
            default:
            throw new IllegalArgumentException("Invalid id for ObjectType:" + id);
        }
    }
	
	/**
	 * Resolves the name through the case-sensitive map, then delegates to the int overload. For
	 * example, "Client" gives CLIENT_OBJECTTYPE. A null name makes TreeMap.get throw
	 * NullPointerException.
	 */
	static public IObjectType from_ObjectType(String name)  {
		
		Integer id = INTERNALSTRING_TO_ID_MAP.get(name);
		if(null == id){
			throw new IllegalArgumentException("Invalid name for ObjectType: " + name);
		}
		return from_ObjectType(id.intValue());
	}
	
	
}
