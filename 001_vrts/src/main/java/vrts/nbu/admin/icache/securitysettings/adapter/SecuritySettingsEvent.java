package vrts.nbu.admin.icache.securitysettings.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;

/**
 * This class provides getters and setters for Security settings for the
 * provided Master server.
 *
 * This is the event class.
 */
public class SecuritySettingsEvent extends EventObject {

  /**
   * Null when the event is built with the boolean constructor.
   */
  SecuritySettingsInfo securitySettings;
  /**
   * Stays false for events carrying settings. Only the boolean constructor sets it.
   */
  private boolean isPasswordSet = false;

  /**
   * Carries neither settings nor a password flag.
   */
  public SecuritySettingsEvent(Object source) {
    super(source);
  }

  /**
   * Creates an event carrying the given security settings.
   * 
   * @param source
   * @param securitySettingsInfo
   */
  public SecuritySettingsEvent(Object source, SecuritySettingsInfo securitySettingsInfo) {
    super(source);
    this.securitySettings = securitySettingsInfo;
  }

  /**
   * This method returns security settings fetched from portal layer to UI.
   * 
   * @return SecuritySettingsInfo
   */
  public SecuritySettingsInfo getSecuritySettings() {
    return securitySettings;
  }

  public void setSecuritySettings(SecuritySettingsInfo securitySettings) {
    this.securitySettings = securitySettings;
  }

  /**
   * For DR password results. The settings stay null.
   */
  public SecuritySettingsEvent(Object source, boolean isPasswordSet) {
    super(source);
    this.isPasswordSet = isPasswordSet;
  }

  /**
   * This is used to notify the UI whether Disaster Recovery password is set for
   * Master server or not.
   * 
   * @return boolean
   */
  public boolean isDRPasswordSet() {
    return isPasswordSet;
  }

}
