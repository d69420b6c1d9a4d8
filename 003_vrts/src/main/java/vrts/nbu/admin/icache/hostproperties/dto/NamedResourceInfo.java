/*
 * Holds one named resource entry: its name, limit, backup method, help text and workload, plus an
 * array of child entries that forms a tree. It is built either from the host's NamedResource,
 * which fills only name, limit and children, or as a deep copy of another entry, which copies
 * every field. Equality and hash codes use only the name, the limit and the children, compared
 * recursively, and a null child array counts the same as an empty one.
 */
package vrts.nbu.admin.icache.hostproperties.dto;

import java.util.ArrayList;
import java.util.Arrays;

public class NamedResourceInfo{
	
	private String resourceName;
	private int resourceLimit;
	private String backupMethod;
	private String helpInfo;
	private String workload;
	
	/**
	 * Child entries. The two building constructors always store an array here, which may be empty;
	 * the field is null only after the no-argument constructor or an explicit null set.
	 */
	private NamedResourceInfo[] nameResourceInfo;
	
	public NamedResourceInfo(NamedResourceInfo namedResourceInfo) {
		super();
		setResourceName(namedResourceInfo.resourceName);
		setResourceLimit(namedResourceInfo.resourceLimit);
		setBackupMethod(namedResourceInfo.backupMethod);
		setHelpInfo(namedResourceInfo.helpInfo);
		setWorkload(namedResourceInfo.workload);
		// Each child is copied recursively, so editing the copy's tree never changes the source
		// entry's tree.
		setNamedResourceInfo(convertResourceInfo(namedResourceInfo));
	}
	
	public NamedResourceInfo() {
		super();
	}

	/**
	 * Builds the entry from the host's NamedResource: name, limit and the child tree (null
	 * children are left out).
	 */
	public NamedResourceInfo(Symantec.NetBackup.SL.HPMgmt.NamedResource namedResource) {
		super();
		setResourceName(namedResource.name);
		setResourceLimit(namedResource.limit);
		// Backup method, help info and workload stay null here. With no children, or only null
		// ones, the stored array is empty, never null.
		ArrayList resourceList = new ArrayList();
		if (namedResource.children != null) {
			for (int i = 0; i < namedResource.children.length; i++) {
				if (namedResource.children[i] != null)
					resourceList.add(new NamedResourceInfo(namedResource.children[i]));
			}
		}
		setNamedResourceInfo((NamedResourceInfo[])resourceList.toArray(new NamedResourceInfo[resourceList.size()]));
	}

	private NamedResourceInfo[] convertResourceInfo(NamedResourceInfo namedResource) {
		ArrayList resourceList = new ArrayList(50); 
		if (namedResource.nameResourceInfo != null) {
			for (int i = 0; i < namedResource.nameResourceInfo.length; i++) {
				NamedResourceInfo  info = new NamedResourceInfo(namedResource.nameResourceInfo[i]);
				resourceList.add(info);
			}
		}
		NamedResourceInfo[] infoList = (NamedResourceInfo[])(NamedResourceInfo[])resourceList.toArray(new NamedResourceInfo[resourceList.size()]);
		return infoList;
	}

	/**
	 * Returns a deep copy through the copy constructor instead of Object.clone, so no
	 * CloneNotSupportedException can arise.
	 */
	public Object clone() {
		NamedResourceInfo clonedDataClassificationInfo = new NamedResourceInfo(this);
		return clonedDataClassificationInfo;
	}
	
	public String getKey() {
		return null;
	}
	
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResourceName() {
		return resourceName;
	}
	
	public void setNamedResourceInfo(NamedResourceInfo[] nameResourceInfo) {
		this.nameResourceInfo = nameResourceInfo;
	}

	public NamedResourceInfo[] getNamedResourceInfo() {
		return nameResourceInfo;
	}
	
	public int getResourceLimit() {
		return resourceLimit;
	}

	public void setResourceLimit(int resourceLimit) {
		this.resourceLimit = resourceLimit;
	}
	
	/**
	 * @param backupMethod the backupMethod to set
	 */
	public void setBackupMethod(String backupMethod) {
		this.backupMethod = backupMethod;
	}

	/**
	 * @return the backupMethod
	 */
	public String getBackupMethod() {
		return backupMethod;
	}

	/**
	 * @param helpInfo the helpInfo to set
	 */
	public void setHelpInfo(String helpInfo) {
		this.helpInfo = helpInfo;
	}

	/**
	 * @return the helpInfo
	 */
	public String getHelpInfo() {
		return helpInfo;
	}

	public String getWorkload() {
		return workload;
	}

	public void setWorkload(String workload) {
		this.workload = workload;
	}
	
	/**
	 * Gives the same result as Arrays.hashCode: 1 for an empty array, then multiply by 31 and add
	 * each element's hash, with 0 for a null element. Child hash codes recurse through the whole
	 * tree.
	 */
	private static int hashCode(Object[] a) {
	    if (a == null)
	      return 0;
	    int result = 1;
	 
	    for (int i = 0 ; i < a.length ; i++)
	      result = 31 * result + (a[i] == null ? 0 : a[i].hashCode());
	 
	    return result;
	}

	/**
	 * Example: name null, limit 5 and no children give 31*1+1 = 32, then 32*31+5 = 997, then
	 * 997*31+0 = 30907. Backup method, help info and workload never change the result, which
	 * matches equals.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + hashCode(nameResourceInfo == null ? new NamedResourceInfo[0] : nameResourceInfo);
		result = prime * result + resourceLimit;
		result = prime * result + ((resourceName == null) ? 0 : resourceName.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because this uses instanceof, an instance of a subclass can equal a plain entry that has
		// the same name, limit and children.
		if (!(obj instanceof NamedResourceInfo))
			return false;
		NamedResourceInfo other = (NamedResourceInfo) obj;
		if (!(Arrays.equals(nameResourceInfo == null ? new NamedResourceInfo[0] : nameResourceInfo,
				other.nameResourceInfo == null ? new NamedResourceInfo[0] : other.nameResourceInfo)))
			return false;
		
		if (resourceLimit != other.resourceLimit)
			return false;
		if (resourceName == null) {
			if (other.resourceName != null)
				return false;
		} else if (!resourceName.equals(other.resourceName))
			return false;
		
		return true;
	}
	
}
