/*
 * Chooses which directory-entry class represents a restore item by testing its file name against a
 * fixed list of names. The first rule that matches wins, and the same file info, name, path and
 * DirectoryDateObject go to that class's constructor. Names that match no rule yield null.
 */
package vrts.nbu.client.JBP;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class EVRestoreInfoObjectFactory implements ClientConstants{
	
	public static RestoreInfoObject getEVRestoreInfoObject(DirectoryDateObject currentDDO,RestoreFileInfo fileInfo,String path,String fileName)
	{
			RestoreInfoObject RIO = null;
			// This rule alone needs the whole name to match, ignoring case. Each later rule is a
			// case-sensitive prefix test, so "ev site 1" reaches no rule and the method returns
			// null.
			if(fileName.equalsIgnoreCase("Enterprise Vault Resources"))
			{
				RIO = new EVResourceNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO);
			}
			else if(fileName.startsWith("EV Site"))
			{
				RIO = new EVSiteNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO);
			}
			else if(fileName.startsWith("EV Server"))
			{
				RIO = new EVServerNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO);
			}			
			else if(fileName.startsWith("FSAReporting DB"))
			{
				RIO = new EVFSAReportingDBNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			else if(fileName.startsWith("Audit DB")) 
			{
				RIO = new EVAuditDBNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			else if(fileName.startsWith("FingerPrint Databases")) 
			{
				RIO = new EVFingerPrintDataBaseNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			else if(fileName.startsWith("FingerPrint DB")) 
			{
				RIO = new EVFingerPrintDBNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			else if(fileName.startsWith("EV Vault Store Group")) 
			{
				// This test must stay ahead of the plain "EV Vault Store" one: every name starting
				// with "EV Vault Store Group" also starts with "EV Vault Store". For example, "EV
				// Vault Store Group 1" lands here, not in the vault-store case.
				RIO = new EVVaultStoreGroupNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			else if(fileName.startsWith("EV Vault Store"))
			{
				RIO = new EVVaultStoreNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			else if(fileName.startsWith("All Partitions"))
			{
				RIO = new EVAllPartitionsNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO);
			}
			else if(fileName.startsWith("Open Partition")) 
			{
				RIO = new EVOpenPartitionNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO);
			}
			else if(fileName.startsWith("Closed Partitions")) 
			{
				RIO = new EVClosedPartitionsNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO);
			}
			else if(fileName.startsWith("Ready Partitions")) 
			{
				RIO = new EVReadyPartitionsNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO);
			}
			else if(fileName.startsWith("Vault Store DB"))
			{
				RIO = new EVVaultStoreDBNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			else if(fileName.startsWith("Monitoring DB")) 
			{
				RIO = new EVMonitoringDBNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			else if(fileName.startsWith("Directory DB")) 
			{
				RIO = new EVDirectoryDBNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			else if(fileName.startsWith("Index Locations")) 
			{
				RIO = new EVIndexLocationsNodeRestoreInfoObject(fileInfo, fileName, path,currentDDO); 
			}
			// Null when no rule matched, so callers must handle a missing object.
			return RIO;
			}
}
