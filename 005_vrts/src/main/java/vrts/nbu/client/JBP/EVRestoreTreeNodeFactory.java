/*
 * Turns a table row into the matching tree-node class by testing the row's display name. It uses
 * the same names, tests and order as the info-object factory, and returns null when no rule
 * matches.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.SelectableTableObject;

public class EVRestoreTreeNodeFactory implements ClientConstants {

	public static RestoreTreeNode getEVRestoreTreeNode(SelectableTableObject selectableTableObject,RestoreTreeNodeArgSupplier argSupplier) 
	{
		RestoreTreeNode treeNode = null;
		// A null display name throws NullPointerException at the first comparison.
		String displayName = selectableTableObject.getDisplayName();
		
		// Only this test compares the whole name and ignores case; every later test is a
		// case-sensitive prefix match.
		if(displayName.equalsIgnoreCase("Enterprise Vault Resources"))
		{
			treeNode = new EVResourcesNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("EV Site"))
		{
			treeNode = new EVSiteNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("EV Server"))
		{
			treeNode = new EVServerNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("FSAReporting DB"))
		{
			treeNode = new EVFSAReportingDBNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("Audit DB"))
		{
			treeNode = new EVAuditDBNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("FingerPrint Databases"))
		{
			treeNode = new EVFingerPrintDataBaseNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("FingerPrint DB"))
		{
			treeNode = new EVFingerPrintDBNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("EV Vault Store Group"))
		{
			// Must precede the "EV Vault Store" test. Any name beginning "EV Vault Store Group"
			// also begins "EV Vault Store", so swapping the two would build every group as a plain
			// vault-store node.
			treeNode = new EVVaultStoreGroupNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("EV Vault Store"))
		{
			treeNode = new EVVaultStoreNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("All Partitions"))
		{
			treeNode = new EVAllPartitionsNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("Open Partition"))
		{
			treeNode = new EVOpenPartitionNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("Closed Partitions"))
		{
			treeNode = new EVClosedPartitionsNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("Ready Partitions"))
		{
			treeNode = new EVReadyPartitionsNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("Vault Store DB"))
		{
			treeNode = new EVVaultStoreDBNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("Monitoring DB"))
		{
			treeNode = new EVMonitoringDBNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("Directory DB"))
		{
			treeNode = new EVDirectoryDBNode(displayName,argSupplier);
		}
		else if(displayName.startsWith("Index Locations"))
		{
			treeNode = new EVIndexLocationsNode(displayName,argSupplier);
		}
		// Null means the display name matched none of the prefixes above.
		return treeNode;
	}
}
