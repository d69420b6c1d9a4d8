/*
 * Event that carries SecurityProperties from its source to listeners, such as the
 * securityPropertiesFetched callback.
 */
package vrts.nbe;

import java.util.EventObject;

import vrts.shared.server.http.SecurityProperties;

public class SecurityPropertiesModelEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	private SecurityProperties securityProperties = null;

	/**
	 * This constructor leaves the properties null, so getSecurityProperties returns null for
	 * events built with it.
	 */
	public SecurityPropertiesModelEvent(Object source) {
		super(source);
	}

	public SecurityPropertiesModelEvent(Object source,
			SecurityProperties securityProperties) {
		super(source);
		this.securityProperties=securityProperties;
	}

	public SecurityProperties getSecurityProperties() {
		return securityProperties;
	}
}
