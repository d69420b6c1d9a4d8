/*
 * Runs the portal's security-settings calls as SwingWorker tasks and reports each result to an
 * ISecuritySettingsModelListener. Each worker's construct returns either the portal's result or
 * the PortalException it caught, and finished reads it back with getValue and calls either
 * portalException or the matching notify method. The two full-settings fetches share
 * isSettingsFetching, and the DR status fetch has isDRSettingsFetching; while a flag is raised, a
 * new request of that kind returns with no callback at all. The two setters have no guard, and the
 * getSecuritySettings overloads that return a value call the portal directly and throw to their
 * caller.
 */
package vrts.nbu.admin.icache.securitysettings.adapter;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.nbu.admin.icache.intf.ISecuritySettingsPortal;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;

/**
 * Security Settings Delegate class provide access of security settings portal
 * for GUI components.
 */

public class SecuritySettingsDelegate implements ISecuritySettingsDelegate {

	/**
	 * Kept only to be handed back by getSubject and passed to the portal.
	 */
	private Subject m_subject;
	private String m_serverName;
	/**
	 * One portal is built per delegate and serves every request it makes.
	 */
	private ISecuritySettingsPortal portal;
	/**
	 * Shared by getDefaultSecuritySettings and getSecuritySettings, so while either fetch runs, a
	 * call to the other is dropped as well.
	 */
	private boolean isSettingsFetching = false;
	private boolean isDRSettingsFetching = false;
	
	/**
	 * Constructor.
	 * @param subject
	 * @param serverName
	 */
	public SecuritySettingsDelegate(Subject subject, String serverName) {
		m_subject = subject;
		m_serverName = serverName;
		portal = new SecuritySettingsPortal(m_subject, m_serverName);
	}
	
	/**
     * Method to get default security settings stored in the system.
     *
     */
	@Override
	public void getDefaultSecuritySettings(final ISecuritySettingsModelListener listener) {
		// For example, a call made while a getSecuritySettings worker is still running returns
		// here, and this listener never hears back.
		if (isSettingsFetching)
			return;
			
		SwingWorker defaultSecuritySettings = new SwingWorker() {
            public Object construct() {

                try {
                	// The flag is raised here, inside the worker, and lowered in finished on both
                	// the success path and the failure path.
                	isSettingsFetching  = true;
                    return portal.getDefaultSecuritySettings();
                } catch (PortalException pe) {
                	Debug.println("SecuritySettingsDelegate::getDefaultSecuritySettings failed to fetch default settings: "
                            + pe);
                    return pe;
                }
            }

            public void finished() {
                Object returnValue = this.getValue();
                // The flag is lowered before the listener is called, so a listener that fetches
                // again from its callback is not turned away.
                isSettingsFetching = false;
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // construct yields only a SecuritySettingsInfo or a PortalException, so this
                    // cast holds on the non-exception branch.
                    SecuritySettingsEvent fetchSecuritySettingsEvent = new SecuritySettingsEvent(this, (SecuritySettingsInfo) returnValue);
                    listener.notifyDefaultSecuritySettingsFetched(fetchSecuritySettingsEvent);
                }
            }
        };
        defaultSecuritySettings.start();
	}
	
	@Override
	public void getSecuritySettings(final ISecuritySettingsModelListener listener) {
		if (isSettingsFetching)
			return;
			
		  SwingWorker getSecuritySettingsWorker = new SwingWorker() {

	            public Object construct() {

	                try {
	                	isSettingsFetching  = true;
	                    return portal.getSecuritySettings();
	                } catch (PortalException pe) {
	                	Debug.println("SecuritySettingsDelegate::getSecuritySettings Error in fetching security settings : "
	                            + pe);
	                    return pe;
	                }
	            }


	            public void finished() {
	                Object returnValue = this.getValue();
	                isSettingsFetching = false;
	                if (returnValue instanceof PortalException) {
	                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
	                } else {
	                    SecuritySettingsEvent fetchSecuritySettingsEvent = new SecuritySettingsEvent(this, (SecuritySettingsInfo) returnValue);
	                    listener.notifySecuritySettingsFetched(fetchSecuritySettingsEvent);
	                }
	            }
	        };
	        getSecuritySettingsWorker.start();
	}
	
	/**
	 * Method to set security settings
	 * @param listener
	 * @param securitySettingsInfo
	 */
	@Override
	public void setSecuritySettings(final ISecuritySettingsModelListener listener, 
			final SecuritySettingsInfo securitySettingsInfo) {

		// No busy flag guards this method, so each call starts its own worker even while another
		// update runs.
		SwingWorker fetchCertificateWorker = new SwingWorker() {

            public Object construct() {

                try {
                    return portal.setSecuritySettings(securitySettingsInfo);
                } catch (PortalException pe) {
                	Debug.println("SecuritySettingsDelegate::setSecuritySettings Error in configuring security settings : "
                            + pe);
                	return pe;
                }
            }


            public void finished() {

                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    SecuritySettingsEvent updateEvent = new SecuritySettingsEvent(this, (SecuritySettingsInfo) returnValue);
                    // The event carries what the portal returned, which the agent makes the same
                    // object that was submitted.
                    listener.notifySecuritySettingsUpdated(updateEvent);
                }
            }
        };
        fetchCertificateWorker.start();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate#getSubject()
	 */
	@Override
	public Subject getSubject() {
		return m_subject;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate#getServerName()
	 */
	@Override
	public String getServerName() {
		return m_serverName;
	}

	@Override
	public void setDRPassword(final ISecuritySettingsModelListener listener, final SecureString creds) {
		SwingWorker setDRCredsWorker = new SwingWorker() {

            public Object construct() {

                try {
                    // The result is boxed so that finished can tell it apart from a caught
                    // PortalException with instanceof.
                    return new Boolean(portal.setDRPassword(creds));
                } catch (PortalException pe) {
                	Debug.println("SecuritySettingsDelegate::setDRPassword Error in configuring DR password: "
                            + pe);
                	return pe;
                }
            }


            public void finished() {

                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else if(returnValue instanceof Boolean){
                    SecuritySettingsEvent updateEvent = new SecuritySettingsEvent(this, ((Boolean)returnValue).booleanValue());
                    listener.notifySecuritySettingsUpdated(updateEvent);
                }
            }
        };
        setDRCredsWorker.start();
	}
	
	 @Override
	 public void isDRPasswordSet(final ISecuritySettingsModelListener listener) {

	        // This guard is separate from isSettingsFetching, so a DR status fetch can run while a
	        // settings fetch does.
	        if (isDRSettingsFetching)
	            return;
	        SwingWorker getCredentialStatusWorker = new SwingWorker() {

	            public Object construct() {

	                try {
	                    isDRSettingsFetching = true;
	                    return new Boolean(portal.isDRPasswordSet());
	                } catch (PortalException pe) {
	                	Debug.println("SecuritySettingsDelegate::isDRPasswordSet Error in fetching settings : "
	                            + pe);
	                	return pe;
	                }
	            }

	            public void finished() {

	                Object returVal = this.getValue();
	                isDRSettingsFetching = false;
	                if (returVal instanceof PortalException) {
	                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returVal));
	                } else if (returVal instanceof Boolean) {
	                	SecuritySettingsEvent fetchSecuritySettingsEvent = new SecuritySettingsEvent(this, ((Boolean)returVal).booleanValue());
	                    // The DR status reaches the listener through
	                    // notifySecuritySettingsFetched, the callback that full-settings fetches
	                    // also use, but with the boolean event.
	                    listener.notifySecuritySettingsFetched(fetchSecuritySettingsEvent);
	                }
	            }
	        };
	        getCredentialStatusWorker.start();

	    }

	/**
	 * Runs in the caller's thread, bypasses the busy flags and the listener, and throws any
	 * PortalException to the caller.
	 */
	@Override
	public SecuritySettingsInfo getSecuritySettings() throws PortalException {
		return portal.getSecuritySettings();
	}
	
	@Override
	public SecuritySettingsInfo getSecuritySettings(String serverName) throws PortalException {
		// A null name reaches the agent unchanged, and the agent then queries its own server.
		return portal.getSecuritySettings(serverName);
	}

}
