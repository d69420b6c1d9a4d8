/*
 * Runs each security settings request through SecuritySettingsPortal on a SwingWorker and reports
 * the outcome to an ISecuritySettingsModelListener. In each worker, construct makes the blocking
 * portal call and returns either the result or the caught PortalException as a plain value.
 * finished reads that value back with getValue and, by instanceof, sends either portalException or
 * a SecuritySettingsEvent to the listener. Two flags suppress repeat requests: one shared by the
 * two settings reads, and one for the DR password status check; the two write operations are not
 * guarded. Callers get no return value and learn the outcome only through the listener.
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

/**
 * Calls the portal layer and does the UI updates once the response is
 * received for the methods that are being invoked.
 */
public class SecuritySettingsDelegate implements ISecuritySettingsDelegate {

  private Subject m_subject;
  private String m_serverName;

  /**
   * Created once in the constructor from the subject and server name, and reused by every worker.
   */
  private ISecuritySettingsPortal portal;
  /**
   * Shared by getDefaultSecuritySettings and getSecuritySettings: while either is in flight, a
   * call to the other is also dropped silently, with no listener callback.
   */
  private boolean isSettingsFetching = false;
  private boolean isDRSettingsFetching = false;

  public SecuritySettingsDelegate(Subject subject, String serverName) {
    this.m_subject = subject;
    this.m_serverName = serverName;
    this.portal = new SecuritySettingsPortal(m_subject, m_serverName);
  }

  @Override
  public void getDefaultSecuritySettings(ISecuritySettingsModelListener listener) {
    // Returns without notifying the listener, so a caller waiting on a callback gets none for this
    // request.
    if (isSettingsFetching) {
      return;
    }
    SwingWorker defaultSecuritySettings = new SwingWorker() {

      @Override
      public Object construct() {
        try {
          // The flag is raised inside construct, once the worker runs, and lowered in finished on
          // both success and failure.
          isSettingsFetching = true;
          return portal.getDefaultSecuritySettings();
        } catch (PortalException pt) {
          Debug.println(
              "SecuritySettingsDelegate::getDefaultSecuritySettings failed to fetch default settings: "
                  + pt);
          // The exception is returned rather than thrown so that finished can hand it to the
          // listener.
          return pt;
        }
      }

      @Override
      public void finished() {
        Object returnValue = getValue();
        // The flag is cleared before notifying, so a listener may start a new fetch from inside
        // its callback.
        isSettingsFetching = false;
        if (returnValue instanceof PortalException) {
          listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
        } else {
          // Any value that is not an exception is cast to SecuritySettingsInfo, the type the
          // portal call in construct is declared to return.
          SecuritySettingsEvent fetchSecuritySettingsEvent = new SecuritySettingsEvent(this,
              (SecuritySettingsInfo) returnValue);
          listener.notifyDefaultSecuritySettingsFetched(fetchSecuritySettingsEvent);
        }
      }
    };
    defaultSecuritySettings.start();
  }

  @Override
  public void getSecuritySettings(ISecuritySettingsModelListener listener) {
    if (isSettingsFetching) {
      return;
    }
    SwingWorker getSecuritySettingsWorker = new SwingWorker() {

      @Override
      public Object construct() {
        try {
          isSettingsFetching = true;
          return portal.getSecuritySettings();
        } catch (PortalException pt) {
          Debug.println(
              "SecuritySettingsDelegate::getSecuritySettings Error in fetching security settings : "
                  + pt);
          return pt;
        }
      }

      @Override
      public void finished() {
        Object returnValue = getValue();
        isSettingsFetching = false;
        if (returnValue instanceof PortalException) {
          listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
        } else {
          SecuritySettingsEvent fetchSecuritySettingsEvent = new SecuritySettingsEvent(this,
              (SecuritySettingsInfo) returnValue);
          listener.notifySecuritySettingsFetched(fetchSecuritySettingsEvent);
        }
      }
    };
    getSecuritySettingsWorker.start();
  }

  @Override
  public void setSecuritySettings(ISecuritySettingsModelListener listener,
      SecuritySettingsInfo securitySettingsInfo) {
    SwingWorker fetchCertificateWorker = new SwingWorker() {
      @Override
      public Object construct() {
        try {
          // There is no in-flight guard here, so overlapping updates each run and each notify the
          // listener.
          return portal.setSecuritySettings(securitySettingsInfo);
        } catch (PortalException pt) {
          Debug.println(
              "SecuritySettingsDelegate::setSecuritySettings Error in configuring security settings : "
                  + pt);
          return pt;
        }
      }

      @Override
      public void finished() {
        Object returnValue = getValue();
        if (returnValue instanceof PortalException) {
          listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
        } else {
          SecuritySettingsEvent updateEvent = new SecuritySettingsEvent(this,
              (SecuritySettingsInfo) returnValue);
          listener.notifySecuritySettingsUpdated(updateEvent);
        }
      }
    };
    fetchCertificateWorker.start();

  }

  @Override
  public Subject getSubject() {
    return m_subject;
  }

  @Override
  public String getServerName() {
    return m_serverName;

  }

  @Override
  public void setDRPassword(ISecuritySettingsModelListener listener, char[] creds) {
    SwingWorker setDRCredsWorker = new SwingWorker() {

      @Override
      public Object construct() {
        try {
          // The result is boxed so construct can return it as an Object, and finished tells it
          // apart from a PortalException by type.
          return new Boolean(portal.setDRPassword(creds));
        } catch (PortalException pt) {
          Debug.println(
              "SecuritySettingsDelegate::setDRPassword Error in configuring DR password: "
                  + pt);
          return pt;
        }
      }

      @Override
      public void finished() {
        Object returnValue = getValue();

        if (returnValue instanceof PortalException) {
          listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
        } else if (returnValue instanceof Boolean) {
          // The boolean constructor leaves the event's settings null. The listener gets
          // notifySecuritySettingsUpdated, the same callback used after a settings update, and
          // must tell the two cases apart by the event's content.
          SecuritySettingsEvent updateEvent = new SecuritySettingsEvent(this,
              ((Boolean) returnValue).booleanValue());
          listener.notifySecuritySettingsUpdated(updateEvent);
        }
      }

    };
    setDRCredsWorker.start();
  }

  @Override
  public void isDRPasswordSet(ISecuritySettingsModelListener listener) {
    // Uses its own flag, so a password status check can run alongside a settings fetch.
    if (isDRSettingsFetching) {
      return;
    }
    SwingWorker getCredentialStatusWorker = new SwingWorker() {

      @Override
      public Object construct() {
        try {
          isDRSettingsFetching = true;
          return new Boolean(portal.isDRPasswordSet());
        } catch (PortalException pt) {
          Debug.println(
              "SecuritySettingsDelegate::isDRPasswordSet Error in fetching settings : "
                  + pt);
          return pt;
        }
      }

      @Override
      public void finished() {
        Object returVal = getValue();
        isDRSettingsFetching = false;

        if (returVal instanceof PortalException) {
          listener.portalException(new PortalExceptionEvent(this, (PortalException) returVal));
        } else if (returVal instanceof Boolean) {
          // Reported through notifySecuritySettingsFetched, like a settings read, but with null
          // settings and the flag taken from isDRPasswordSet.
          SecuritySettingsEvent fetchSecuritySettingsEvent = new SecuritySettingsEvent(this,
              ((Boolean) returVal).booleanValue());
          listener.notifySecuritySettingsFetched(fetchSecuritySettingsEvent);
        }
      }

    };
    getCredentialStatusWorker.start();
  }

}
