/*
 * Holds a user or group entry (name, domain, domain type, and creation and modification timestamps
 * kept as strings) and defines its identity through name, domain and getRecordType. equals,
 * hashCode, getKey and compareTo all rely on those same three values. Domain type and timestamps
 * play no part in identity, so two entries that differ only there are equal and sort together.
 */
package vrts.nbu.admin.icache.rbac.dto;

import vrts.shared.utilities.framework.BaseInfo;

public class RbacUserOrGroupInfo extends BaseInfo
    implements Comparable<RbacUserOrGroupInfo> {

  private String name_;
  private String domain_;
  private IDomainType domainType_;
  private String createdDateTime_;
  private String lastModifiedDateTime_;

  public RbacUserOrGroupInfo(final String name, final String domain,
      final IDomainType domainType, String createdDateTime, String lastModifiedDateTime) {
    super();
    name_ = name;
    domain_ = domain;
    domainType_ = domainType;
    createdDateTime_ = createdDateTime;
    lastModifiedDateTime_ = lastModifiedDateTime;
  }

  /**
   * Returns a key that can be used to uniquely identify this object. The
   * primary use for this method is to use the return value as the key in a
   * Hashtable or HashMap.
   */
  @Override
  public String getKey() {
    // The parts are joined with no separator, and getRecordType here yields an empty string, so
    // the key is the name followed by the domain.
    return getName() + getDomain() + getRecordType();
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires an exact class match rather than instanceof, so an instance never equals one of a
    // subclass, even with the same name and domain.
    if ((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }
    final RbacUserOrGroupInfo rhs = (RbacUserOrGroupInfo) obj;
    // Name and domain must be non-null here and in hashCode, or a NullPointerException results.
    return getName().equals(rhs.getName()) && getDomain().equals(rhs.getDomain())
        && getRecordType().equals(rhs.getRecordType());
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // Changing the name or domain through the setters changes this hash and the key, so an
    // instance must not be renamed while it is stored in a hash-based collection.
    hash = 31 * hash + this.getName().hashCode();
    hash = 31 * hash + this.getDomain().hashCode();
    hash = 31 * hash + this.getRecordType().hashCode();
    return hash;
  }

  public String getName() {
    return name_;
  }

  public void setName(String name) {
    this.name_ = name;
  }

  public String getDomain() {
    return domain_;
  }

  public void setDomain(String name) {
    this.domain_ = name;
  }

  public IDomainType getDomainType() {
    return domainType_;
  }

  public void setDomainType(IDomainType name) {
    this.domainType_ = name;
  }

  public String getCreatedDateTime() {
    return createdDateTime_;
  }

  public String getLastModifiedDateTime() {
    return lastModifiedDateTime_;
  }

  public String getRecordType() {
    return "";
  }

  @Override
  public int compareTo(final RbacUserOrGroupInfo o) {
    // Orders by the joined key string as a whole, not field by field.
    return getKey().compareTo(o.getKey());
  }
}
