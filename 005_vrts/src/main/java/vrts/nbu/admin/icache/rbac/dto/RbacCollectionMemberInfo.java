/*
 * Describes one collection member: an object type, an identifier and, optionally, the name of the
 * owning collection. Equality and hashing use the type and identifier but ignore the collection
 * name. The copy constructor copies all three fields.
 */
package vrts.nbu.admin.icache.rbac.dto;

import java.util.Objects;

import vrts.shared.utilities.framework.BaseInfo;

public class RbacCollectionMemberInfo extends BaseInfo {

	private IObjectType type_;
	private String identifier_;
	private String collection_;

	public RbacCollectionMemberInfo(IObjectType type, String identifier) {
		type_ = type;
		identifier_ = identifier;
	}

	public RbacCollectionMemberInfo(RbacCollectionMemberInfo mem) {
		type_ = mem.getType();
		identifier_ = mem.getIdentifier();
		collection_ = mem.getCollection();
	}

	public RbacCollectionMemberInfo(IObjectType type, String identifier, String collection) {
		type_ = type;
		identifier_ = identifier;
		collection_ = collection;
	}

	@Override
	public String getKey() {
		// Concatenates the type's text and the identifier; the leading empty string forces string
		// concatenation. A CLIENT_OBJECTTYPE member "host1" gives "Clienthost1", and a null type
		// contributes "null".
		return "" + type_ + identifier_;
	}

	public IObjectType getType() {
		return type_;
	}

	public void setType(IObjectType value) {
		type_ = value;
	}

	public String getIdentifier() {
		return identifier_;
	}

	public void setIdentifier(String value) {
		identifier_ = value;
	}

	public String getCollection() {
		return collection_;
	}

	public void setCollection(String value) {
		collection_ = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj != null) {

			if (obj.getClass() == this.getClass()) {

				RbacCollectionMemberInfo rhs = (RbacCollectionMemberInfo) obj;

				// Types are compared by reference, so both sides must hold the same instance, such
				// as a shared IObjectType constant. Identifiers go through Objects.equals, so two
				// null identifiers match.
				return (type_ == rhs.type_ && Objects.equals(identifier_, rhs.identifier_));
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + (null == type_ ? 0 : type_.hashCode());
		hash = 31 * hash + (null == identifier_ ? 0 : identifier_.hashCode());
		return hash;
	}

	@Override
	public String toString() {
		// Calls toString on both fields directly, so a null identifier or type throws
		// NullPointerException.
		return "Identifier:" + this.identifier_.toString() + ",Type:" + this.type_.toString();
    }
}
