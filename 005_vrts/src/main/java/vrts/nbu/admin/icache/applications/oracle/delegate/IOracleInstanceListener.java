/*
 * Declares the callbacks that announce changes to Oracle instances, instance groups, credentials,
 * tablespaces, datafiles, dump areas, datafile copy areas, databases, RACs and RAC instances. Each
 * callback receives one OracleAppEvent. Because the interface extends PortalExceptionListener, an
 * implementer must also supply whatever that interface declares.
 */
package vrts.nbu.admin.icache.applications.oracle.delegate;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IOracleInstanceListener extends PortalExceptionListener
{
  /**
   * Every callback takes the same event type, and OracleAppEvent's fields stay null until set. A
   * handler should expect null from getters that do not match its own event.
   */
  public void oracleInstanceCreated(OracleAppEvent event);
  public void oracleInstanceDeleted(OracleAppEvent event);
  public void oracleInstanceModified(OracleAppEvent event);
  public void oracleInstancesRefreshed(OracleAppEvent event);  
  public void oracleInstanceGroupsRefreshed(OracleAppEvent event);
  public void oracleCredentialsValidated(OracleAppEvent event);
  public void oracleInstanceGroupsDeleted(OracleAppEvent event);
  public void oracleCredentialsFetched(OracleAppEvent event);
  public void oracleInstanceGroupCreated(OracleAppEvent event);  
  public void oracleInstanceTablespaceRefreshed(OracleAppEvent event);
  public void oracleInstanceDatafilesRefreshed(OracleAppEvent event);
  public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event);
  public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event);
  public void oracleInstanceDatabasesRefreshed(OracleAppEvent event);
  
  /**
   * The RAC group mirrors the instance group: refresh, delete, create and modify each have their
   * own method.
   */
  public void oracleRacsRefreshed(OracleAppEvent applicable);
  public void oracleRacDeleted(OracleAppEvent applicable);
  public void oracleRacCreated(OracleAppEvent applicable);
  public void oracleRacModified(OracleAppEvent applicable);
  
  public void oracleRacInstancesRefreshed(OracleAppEvent applicable);
  public void oracleRacInstanceDeleted(OracleAppEvent applicable);
  public void oracleRacInstanceCreated(OracleAppEvent applicable);
  public void oracleRacInstanceModified(OracleAppEvent applicable);
}
