/*
 * Represents a client host by name, with flags for whether it was user-defined and whether it is
 * the current one. Equality and hashing ignore case, while ordering is left to a shared
 * AlphaNumericComparator.
 */
package vrts.nbu.admin.icache.bar.dto;

import vrts.shared.utilities.AlphaNumericComparator;

/**
 * Contains information about a client.
 *
 */
public class Client implements Comparable <Client> {

	private boolean userDefined = false;
	private String name = null;
	private boolean current = false;
	
	public Client(String name){
		this.name = name;
	}

	public Client(String name, boolean userDefined){
		this.name = name;
		this.userDefined = userDefined;
	}

	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}

	/**
	 * @return the userDefined
	 */
	public boolean isUserDefined() {
		return userDefined;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}


	@Override
	public boolean equals(final Object object){
		boolean equals = false;
		if(null != object) {
			// Any object is compared by its toString text, so a Client also matches a plain String
			// with the same letters in any case.
			final String name = object.toString();
			equals = name.equalsIgnoreCase(this.name);
		}


		return equals;
	}

	/**
	 * Hash of the name, ignoring case, so that it agrees with equals.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		if(null != this.name) {
			for(int i = 0; i < this.name.length(); i++) {
				// Example: "Ab" and "aB" both give 31 * 97 + 98 = 3105.
				hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(this.name.charAt(i)));
			}
		}
		return hash;
	}
	public String toString(){
		return this.getName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(final Client client) {
		final AlphaNumericComparator comparator = AlphaNumericComparator.INSTANCE;
		return comparator.compare(this.name, client.name);
	}
}
