/*
 * Carries the outcome of an Oracle application operation as a mutable EventObject. It can hold
 * lists of instances, instance groups, RACs, RAC instances, databases, tablespaces, datafiles,
 * dump areas and datafile copy areas. It can also hold a result record, credentials,
 * auto-registration settings and a cleanup day count. The code that builds an event calls only the
 * setters that suit the operation, and the event is what IOracleInstanceListener and IOracleAppCB
 * methods receive. Nothing is validated or copied: each setter stores the given reference and each
 * getter returns it.
 */
package vrts.nbu.admin.icache.applications.oracle.delegate;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDFCopyAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatabaseInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDumpAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;

/**
 * Extends EventObject, so getSource returns the object given to the constructor.
 */
public class OracleAppEvent extends EventObject
{
  /**
   * Every reference field starts null and stays null unless its setter is called. Readers must
   * handle null rather than expect an empty list.
   */
  private ArrayList<OracleInstanceInfo> m_arrInstances;
  private ArrayList<OracleInstanceGroupsInfo> m_arrInstanceGroups;
  private ArrayList<OracleRacInfo> m_arrRacs;
  private ArrayList<OracleRacInstanceInfo> m_arrRacInstances;
  private ArrayList<OracleDatabaseInfo> m_databaseInfos;
  /**
   * Written only by setOracleResultRecord and read only by getOracleResultRecord.
   */
  private OracleResultRecord m_errRecord;
  private OracleCredentialInfo m_instanceCredentialInfo;
  private ArrayList<OracleTablespaceInfo> m_instanceTablespace;
  private ArrayList<OracleDatafilesInfo> m_instanceDatafiles;
  private ArrayList<OracleDumpAreaInfo> m_instanceDumpArea;
  private ArrayList<OracleDFCopyAreaInfo> m_instanceDFCopyArea;
  private OracleAutoRegInfo m_autoRegInfo;
  /**
   * Defaults to 0 when setCleanupDays is never called. No range check is applied, so negative
   * values pass through unchanged.
   */
  private int m_cleanupDays;

  /**
   * Replaces any earlier auto-registration info; passing null clears it.
   */
  public void setAutoRegInfo(OracleAutoRegInfo nPropInfo){
      this.m_autoRegInfo = nPropInfo;
  }

  public OracleAutoRegInfo getAutoRegInfo(){
      return m_autoRegInfo;
  }

  /**
   * EventObject rejects a null source with IllegalArgumentException, so every event needs a
   * non-null originator.
   */
  public OracleAppEvent(Object source)
  {
      super(source);
  }
  
  /**
   * Keeps the caller's list itself, not a copy, so later additions or removals by either side show
   * through getInstancesInfo. The other list setters behave the same way.
   */
  public void setInstancesInfo(ArrayList<OracleInstanceInfo> arrInstances)
  {
        this.m_arrInstances = arrInstances;
  }

  public ArrayList<OracleInstanceInfo> getInstancesInfo()
  {
        return m_arrInstances;
  }

  public void setInstanceGroupsInfo(ArrayList<OracleInstanceGroupsInfo> arrInstanceGroups)
  {
        this.m_arrInstanceGroups = arrInstanceGroups;
  }

  public ArrayList<OracleInstanceGroupsInfo> getInstanceGroupsInfo()
  {
        return m_arrInstanceGroups;
  }
  
  public ArrayList<OracleRacInfo> getRacInfo()
  {
        return m_arrRacs;
  }

  public void setRacInfo(ArrayList<OracleRacInfo> oracleRac)
  {
    this.m_arrRacs = oracleRac;
  }
  
  public ArrayList<OracleRacInstanceInfo> getRacInstanceInfo()
  {
        return m_arrRacInstances;
  }

  public void setRacInstanceInfo(ArrayList<OracleRacInstanceInfo> oracleRacInstance)
  {
    this.m_arrRacInstances = oracleRacInstance;
  }
  
  public void setOracleResultRecord(OracleResultRecord record)
  {
	this.m_errRecord = record;
  }
  public void setCleanupDays(int i){
	  this.m_cleanupDays = i;
  }
  
  public OracleResultRecord getOracleResultRecord()
  {
		return m_errRecord;
  }
  
  public void setCredentialsInfo(OracleCredentialInfo instanceCredentialInfo) {
	this.m_instanceCredentialInfo = instanceCredentialInfo;
  }
  
  public OracleCredentialInfo getCredentialsInfo() {
	return this.m_instanceCredentialInfo;
  }
  
  /**
   * 
   * @return ArrayList of Oracle TableSpaces
   */
  public ArrayList<OracleTablespaceInfo> getInstanceTablespace() {
	return m_instanceTablespace;
}

  public void setInstanceTablespace(ArrayList<OracleTablespaceInfo> instanceTablespace) {
	this.m_instanceTablespace = instanceTablespace;
}

  public ArrayList<OracleDatafilesInfo> getInstanceDatafiles() {
	return m_instanceDatafiles;
}

  public void setInstanceDatafiles(ArrayList<OracleDatafilesInfo> instanceDatafiles) {
	this.m_instanceDatafiles = instanceDatafiles;
}

  public ArrayList<OracleDumpAreaInfo> getInstanceDumpArea() {
	return m_instanceDumpArea;
  }

  public void setInstanceDumpArea(ArrayList<OracleDumpAreaInfo> instanceDumpArea) {
	this.m_instanceDumpArea = instanceDumpArea;
}

  public ArrayList<OracleDFCopyAreaInfo> getInstanceDFCopyArea() {
	return m_instanceDFCopyArea;
  }

  public void setInstanceDFCopyArea(ArrayList<OracleDFCopyAreaInfo> instanceDFCopyArea) {
	this.m_instanceDFCopyArea = instanceDFCopyArea;
}


public void setInstanceDatabases(ArrayList<OracleDatabaseInfo> nDatabaseInfo) {
	this.m_databaseInfos= nDatabaseInfo;
}
  
  public ArrayList<OracleDatabaseInfo> getInstanceDatabases() {
	return m_databaseInfos;
}
  
public int getCleanupDays(){
	  return this.m_cleanupDays;
}
}
