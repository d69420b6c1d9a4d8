/*
 * Static helpers that read an array of PolicyInfo and derive sorted name lists,
 * per-retention-level counts of policy schedules, and filtered arrays of policies. A null input
 * array is treated as empty, and each method then returns a new zero-length array. Name lists are
 * deduplicated by checking the working ArrayList before each add, then sorted once at the end with
 * AlphaNumericComparator. No state is kept between calls, and the private constructor keeps the
 * class from being instantiated.
 */
package vrts.nbu.admin.icache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.shared.utilities.AlphaNumericComparator;

/**
 * Class to provide some policy-related statistics
 */
public class PolicyUtilities
{
	private PolicyUtilities()
	{
		// no instantiation allowed
	}

	/**
	 * Return a list of policy names from the given information in alpha-numeric order
	 */
	public static String[] getPolicyNames(PolicyInfo[] policy)
	{
		if (policy == null)
		{
			return new String[0];
		}
		// One slot per policy, filled in input order and then sorted in place; duplicate policy
		// names are kept, unlike the unique-name methods below.
		String[] policyName = new String[policy.length];
		for (int i = 0; i < policyName.length; i++)
		{
			policyName[i] = policy[i].getPolicyName();
		}
		Arrays.sort(policyName, AlphaNumericComparator.INSTANCE);
		return policyName;
	}

	/**
	 * Return a list of the unique client names from the given policy information
	 */
	public static String[] getUniqueClientNames(PolicyInfo[] policy)
	{
		if (policy == null)
		{
			return new String[0];
		}
		// A name is added only if contains finds no equal entry yet, so each name appears once in
		// first-seen order until the final sort.
		ArrayList<String> uniqueClientTree = new ArrayList<String>();
		// loop through result
		for (int i = 0; i < policy.length; i++)
		{
			ClientInfo[] client = policy[i].getClients();
			if (client != null && client.length > 0)
			{
				for (int j = 0; j < client.length; j++)
				{
					if (!uniqueClientTree.contains(client[j].getClientName()))
					{
						uniqueClientTree.add(client[j].getClientName());
					}
				}
			}
			
			// Oracle instance hosts join the same pool as plain client names, so a host that is
			// both a client and an Oracle host appears only once in the result.
			OracleInstanceInfo[] oracleInfoArray = policy[i].getOracleInstances();
			for (OracleInstanceInfo oracleInfo : oracleInfoArray)
			{
				if(!uniqueClientTree.contains(oracleInfo.getHost()))
				{
					uniqueClientTree.add(oracleInfo.getHost());
				}
			}
			
			SqlInstanceInfo[] sqlInfoArray = policy[i].getSqlInstances();
			for (SqlInstanceInfo sqlInfo : sqlInfoArray)
			{
				if(!uniqueClientTree.contains(sqlInfo.getClient()))
				{
					uniqueClientTree.add(sqlInfo.getClient());
				}
			}
			
			NASStorageInfo[] nasInfoArray = policy[i].getNASArrays();
			if(nasInfoArray != null && nasInfoArray.length > 0)
			{
				for(NASStorageInfo nasInfo : nasInfoArray)
				{
					// NAS entries are named as array name, then "@", then head name; for array
					// "nas1" with head "h2" the entry is "nas1@h2".
					if(!uniqueClientTree.contains(nasInfo.getNasArrayName() + "@" + nasInfo.getNasArrayHeadName()))
					{
						uniqueClientTree.add(nasInfo.getNasArrayName() + "@" + nasInfo.getNasArrayHeadName());
					}
				}
			}
		}
		// Sorting runs after all policies have been read, so the order depends only on the set of
		// names and not on the input order.
		Collections.sort(uniqueClientTree, AlphaNumericComparator.INSTANCE);
		String[] uniqueClientNames = new String[uniqueClientTree.size()];
		uniqueClientTree.toArray(uniqueClientNames);
		return uniqueClientNames;
	} // getUniqueClientNames

	/**
	 * Return a list of the unique schedule names from the given policy information
	 */
	public static String[] getUniqueScheduleNames(PolicyInfo[] policy)
	{
		if (policy == null)
		{
			return new String[0];
		}
		ArrayList<String> uniqueSchedTree = new ArrayList<String>();
		// loop through result
		for (int i = 0; i < policy.length; i++)
		{
			ScheduleInfo[] sched = policy[i].getSchedules();
			if (sched != null && sched.length > 0)
			{
				for (int j = 0; j < sched.length; j++)
				{
					if (!uniqueSchedTree.contains(sched[j].getScheduleName()))
					{
						uniqueSchedTree.add(sched[j].getScheduleName());
					}
				}
			}
		}
		Collections.sort(uniqueSchedTree, AlphaNumericComparator.INSTANCE);
		String[] uniqueSchedNames = new String[uniqueSchedTree.size()];
		uniqueSchedTree.toArray(uniqueSchedNames);
		return uniqueSchedNames;
	} // getUniqueScheduleNames

	/**
	 * Return an array of maps, indexed by retention level, mapping each "policy:schedule" name to the number of its
	 * copies kept at that level
	 */
	public static Map[] getScheduleNamesByRetentionLevel(PolicyInfo[] policy, int max)
	{
		if (policy == null)
		{
			return new HashMap[0];
		}
		// One map per retention level 0 to max-1; each key is "policy:schedule" and each value is
		// an Integer count.
		Map[] maps = new HashMap[max];
		for (int i = 0; i < maps.length; i++)
		{
			maps[i] = new HashMap();
		}

		// loop through the result looking for multiples
		for (int i = 0; i < policy.length; i++)
		{
			ScheduleInfo[] sched = policy[i].getSchedules();
			if (sched != null)
			{
				for (int j = 0; j < sched.length; j++)
				{
					int[] rl = sched[j].getRetentionLevels();
					if (rl != null)
					{
						String key = policy[i].getPolicyName() + ":" + sched[j].getScheduleName();
						// Only the first getCopyCount() retention levels are read; with levels
						// {3,5,7} and a copy count of 2, only levels 3 and 5 are counted.
						for (int k = 0; k < rl.length && k < sched[j].getCopyCount(); k++)
						{
							// Levels at or above max have no map and are skipped.
							if (rl[k] < max)
							{
								// Counts repeat hits of the same key at one level; if copies 1 and
								// 2 of schedule S in policy P both use level 3, maps[3] ends with
								// "P:S" mapped to 2.
								Integer cnt = (Integer) maps[rl[k]].get(key);
								if (cnt == null)
								{
									// haven't seen this one yet
									cnt = new Integer(1);
								}
								else
								{
									// increment the count
									cnt = new Integer(cnt.intValue() + 1);
								}
								maps[rl[k]].put(key, cnt);
							}
						}
					}
				}
			}
		}

		return maps;
	}

	/**
	 * Return a list policies of a certain type from a complete set
	 */
	public static PolicyInfo[] getPoliciesOfType(PolicyInfo[] policy, int type)
	{
		if (policy == null)
		{
			return new PolicyInfo[0];
		}
		ArrayList<PolicyInfo> tmp = new ArrayList<PolicyInfo>();
		for (int i = 0; i < policy.length; i++)
		{
			// Every policy must return non-null attributes; only policies whose type equals the
			// argument exactly are kept, in input order.
			if (policy[i].getAttributes().getPolicyType() == type)
			{
				tmp.add(policy[i]);
			}
		}
		PolicyInfo[] policiesOfType = new PolicyInfo[tmp.size()];
		tmp.toArray(policiesOfType);
		return policiesOfType;
	}

	/**
	 * Return a list of policies that have a manual backup schedule
	 */
	public static PolicyInfo[] getManualBackupPolicies(PolicyInfo[] policy, String serverName)
	{
		if (policy == null)
		{
			return new PolicyInfo[0];
		}
		// Built once from serverName so that each client can be tested with isSameHost as well as
		// by name.
		ClientInfo server = new ClientInfo(serverName);
		ArrayList<PolicyInfo> tmp = new ArrayList<PolicyInfo>();
		for (int i = 0; i < policy.length; i++)
		{
			if (policy[i].getAttributes().isActive())
			{
				boolean foundSched = false;
				ScheduleInfo[] sched = policy[i].getSchedules();
				// The scan stops at the first schedule of type 0; a policy qualifies only if it is
				// active, has such a schedule and has at least one backup selection.
				for (int j = 0; !foundSched && j < sched.length; j++)
				{
					if (sched[j].getScheduleType() == 0)
					{
						foundSched = true;
						if (policy[i].getBackupSelections().length > 0)
						{
							boolean foundClient = false;
							ClientInfo[] client = policy[i].getClients();
							for (int k = 0; !foundClient && k < client.length; k++)
							{
								// A client matches either by compareTo on the server name or by
								// isSameHost; foundClient ends the loop, so each policy is added
								// at most once.
								if (client[k].compareTo(serverName) == 0 || client[k].isSameHost(server))
								{
									foundClient = true;
									tmp.add(policy[i]);
								}
							}
						}
					}
				}
			}
		}
		PolicyInfo[] manualBackupPolicies = new PolicyInfo[tmp.size()];
		tmp.toArray(manualBackupPolicies);
		return manualBackupPolicies;
	}

}
