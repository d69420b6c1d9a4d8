/*
 * Gives empty bodies to most listener callbacks, so a subclass overrides only the events it needs
 * and the rest are ignored. oracleInstanceDumpAreaRefreshed, oracleInstanceDFCopyAreaRefreshed and
 * oracleInstanceDatabasesRefreshed get no body here. A concrete subclass must implement those
 * three, plus whatever PortalExceptionListener declares, or it will not compile.
 */
package vrts.nbu.admin.icache.applications.oracle.delegate;

public abstract class AOracleInstanceListener implements IOracleInstanceListener
{
  @Override
  public void oracleInstanceCreated(OracleAppEvent applicable)  { }
  @Override
  public void oracleInstanceDeleted(OracleAppEvent applicable)  { }
  @Override
  public void oracleInstanceModified(OracleAppEvent applicable) { }
  @Override
  public void oracleInstancesRefreshed(OracleAppEvent applicable)   { }
  @Override
  public void oracleInstanceGroupsRefreshed(OracleAppEvent applicable)   { }
  @Override
  public void oracleCredentialsValidated(OracleAppEvent applicable)   { }
  @Override
  public void oracleInstanceGroupsDeleted(OracleAppEvent property)  { }
  @Override
  public void oracleCredentialsFetched(OracleAppEvent applicable)  { }
  @Override
  public void oracleInstanceGroupCreated(OracleAppEvent applicable) { }
  @Override
  public void oracleInstanceTablespaceRefreshed(OracleAppEvent applicable) { }
  @Override
  public void oracleInstanceDatafilesRefreshed(OracleAppEvent applicable) { }

  /**
   * Each RAC and RAC-instance callback is a separate no-op. A subclass that needs several of these
   * notices must override each one.
   */
  @Override
  public void oracleRacsRefreshed(OracleAppEvent applicable) { }
  @Override
  public void oracleRacDeleted(OracleAppEvent applicable)  { }
  @Override
  public void oracleRacCreated(OracleAppEvent applicable) { }
  @Override
  public void oracleRacModified(OracleAppEvent applicable) { }
  @Override
  public void oracleRacInstancesRefreshed(OracleAppEvent applicable) { }
  @Override
  public void oracleRacInstanceDeleted(OracleAppEvent applicable)  { }
  @Override
  public void oracleRacInstanceCreated(OracleAppEvent applicable) { }
  @Override
  public void oracleRacInstanceModified(OracleAppEvent applicable) { }
}
