package vrts.nbu.admin.icache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.shared.utilities.AlphaNumericComparator;

/**
 * A collection of utility methods for working with the PolicyInfo data model
 * objects.
 */

public class PolicyUtilities
{
    /**
     * Static helpers only; the class is not meant to be instantiated.
     */
    private PolicyUtilities()
    {
    }

    /**
     * Get an array of policy names.
     */
    public static String[] getPolicyNames(PolicyInfo[] policy)
    {
        // A null array counts as no policies. An empty array is returned, not null, so callers can
        // always iterate; the other helpers follow the same rule.
        if (policy == null)
        {
            return new String[0];
        }

        String[] policyName = new String[policy.length];

        for (int i = 0; i < policyName.length; i++)
        {
            policyName[i] = policy[i].getPolicyName();
        }

        // Sorted in place with the shared alphanumeric comparator. Duplicate policy names are
        // kept.
        Arrays.sort(policyName, AlphaNumericComparator.INSTANCE);

        return policyName;
    }

    /**
     * Get an array of the unique client names listed across all policies.
     *
     * @param policy the policies to retrieve information from.
     * @return the array of client names found in the clients lists.
     */
    public static String[] getUniqueClientNames(PolicyInfo[] policy)
    {
        if (policy == null)
        {
            return new String[0];
        }
        // A list with contains() keeps each name once, at linear cost per lookup. The sort below
        // sets the final order, so insertion order does not matter.
        ArrayList uniqueClientTree = new ArrayList();

        for (int i = 0; i < policy.length; i++)
        {
            ClientInfo[] client = policy[i].getClients();

            if (client == null || client.length <= 0)
            {
                // just skip policies without clients
            }
            else
            {
                for (int j = 0; j < client.length; j++)
                {
                    if (!uniqueClientTree.contains(client[j].getClientName()))
                    {
                        uniqueClientTree.add(client[j].getClientName());
                    }
                }
            }

            // for Oracle/SQL, add the instance hosts, as well

            OracleInstanceInfo[] oracleInfoArray = policy[i].getOracleInstances();

            // Instance hosts go into the same name list, so a host that is also a listed client
            // appears only once.
            for (OracleInstanceInfo oracleInfo : oracleInfoArray)
            {
                if (!uniqueClientTree.contains(oracleInfo.getHost()))
                {
                    uniqueClientTree.add(oracleInfo.getHost());
                }
            }
            SqlInstanceInfo[] sqlInfoArray = policy[i].getSqlInstances();

            for (SqlInstanceInfo sqlInfo : sqlInfoArray)
            {
                if (!uniqueClientTree.contains(sqlInfo.getClient()))
                {
                    uniqueClientTree.add(sqlInfo.getClient());
                }
            }
        }

        // put the names in alphabetical order
        Collections.sort(uniqueClientTree, AlphaNumericComparator.INSTANCE);

        // toArray fills this exactly sized array and returns it.
        String uniqueClientNames[] = new String[uniqueClientTree.size()];
        uniqueClientTree.toArray(uniqueClientNames);

        return uniqueClientNames;
    }

    /**
     * Get an array of the unique schedule names listed across all policies.
     *
     * @param policy the policies to retrieve information from.
     * @return the array of schedule names found in the schedules lists.
     */
    public static String[] getUniqueScheduleNames(PolicyInfo[] policy)
    {
        if (policy == null)
        {
            return new String[0];
        }
        ArrayList uniqueSchedTree = new ArrayList();

        for (int i = 0; i < policy.length; i++)
        {
            ScheduleInfo[] sched = policy[i].getSchedules();

            // A policy with a null or empty schedule list adds no names.
            if (sched == null || sched.length <= 0)
            {
                continue;
            }

            for (int j = 0; j < sched.length; j++)
            {
                if (!uniqueSchedTree.contains(sched[j].getScheduleName()))
                {
                    uniqueSchedTree.add(sched[j].getScheduleName());
                }
            }
        }

        // put the names in alphabetical order
        Collections.sort(uniqueSchedTree, AlphaNumericComparator.INSTANCE);

        String uniqueSchedNames[] = new String[uniqueSchedTree.size()];
        uniqueSchedTree.toArray(uniqueSchedNames);

        return uniqueSchedNames;
    }

    /**
     * Get an array, by retention levels, of HashMaps containing the schedule
     * names listed across all policies.
     *
     * @param policy the policies to retrieve information from.
     * @param max the maximum number of retention levels.
     * @return a Map array of schedule names organized by levels found in the
     *         schedules list.
     */
    public static Map[] getScheduleNamesByRetentionLevel(PolicyInfo[] policy, int max)
    {
        if (policy == null)
        {
            return new HashMap[0];
        }
        // One map per retention level from 0 to max-1. Each map is keyed by "policy:schedule" and
        // counts how many of that schedule's copies use the level. A max of zero gives an empty
        // array; a negative max throws NegativeArraySizeException.
        HashMap[] maps = new HashMap[max];

        for (int i = 0; i < maps.length; i++)
        {
            maps[i] = new HashMap();
        }

        for (int i = 0; i < policy.length; i++)
        {
            ScheduleInfo[] sched = policy[i].getSchedules();

            if (sched == null)
            {
                continue;
            }

            for (int j = 0; j < sched.length; j++)
            {
                int[] rl = sched[j].getRetentionLevels();

                if (rl == null)
                {
                    continue;
                }
                // For example, policy "P1" with schedule "full" gives the key "P1:full".
                String key = policy[i].getPolicyName() + ":" + sched[j].getScheduleName();

                // Only the first getCopyCount() levels are counted. For example, rl = {3, 3, 5}
                // with a copy count of 2 leaves 2 in maps[3]["P1:full"] and adds nothing to
                // maps[5].
                for (int k = 0; k < rl.length && k < sched[j].getCopyCount(); k++)
                {
                    // Levels at or above max are dropped. A negative level would throw
                    // ArrayIndexOutOfBoundsException.
                    if (rl[k] < max)
                    {
                        Integer cnt = (Integer)maps[rl[k]].get(key);

                        if (cnt == null)
                        {
                            cnt = new Integer(1);
                        } else
                        {
                            cnt = new Integer(cnt.intValue() + 1);
                        }
                        maps[rl[k]].put(key, cnt);
                    }
                }
            }
        }

        return maps;
    }

    /**
     * Return an array of all policies of the specified type.
     */
    public static PolicyInfo[] getPoliciesOfType(PolicyInfo[] policy, int type)
    {
        if (policy == null)
        {
            return new PolicyInfo[0];
        }
        ArrayList tmp = new ArrayList();

        for (int i = 0; i < policy.length; i++)
        {
            // Every policy must have non-null attributes; the type is compared as a plain int.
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
     * Get an array of all the active policies with at least one schedule of
     * type Manual Backup, with at least one backup selection, and listing the
     * given server as a client.
     */
    public static PolicyInfo[] getManualBackupPolicies(PolicyInfo[] policy, String serverName)
    {
        if (policy == null)
        {
            return new PolicyInfo[0];
        }
        // Built once so each client can also be matched by host identity, not only by exact name.
        ClientInfo server = new ClientInfo(serverName);

        ArrayList tmp = new ArrayList();

        for (int i = 0; i < policy.length; i++)
        {
            if (!(policy[i].getAttributes().isActive()))
            {
                continue;
            }
            boolean foundSched = false;
            ScheduleInfo[] sched = policy[i].getSchedules();

            // Only the first manual schedule (type 0) is examined. foundSched ends the loop after
            // it, whether or not the policy qualifies.
            for (int j = 0; !foundSched && j < sched.length; j++)
            {
                // schedule type 0 is a manual backup
                if (!(sched[j].getScheduleType() == 0))
                {
                    continue;
                }
                foundSched = true;

                // verify that this policy has backup selections
                if (policy[i].getBackupSelections().length > 0)
                {
                    boolean foundClient = false;
                    ClientInfo[] client = policy[i].getClients();

                    // A policy is added at most once, on its first client that matches by name or
                    // by host.
                    for (int k = 0; !foundClient && k < client.length; k++)
                    {
                        if ((client[k].compareTo(serverName) == 0) ||
                            client[k].isSameHost(server))
                        {
                            foundClient = true;
                            tmp.add(policy[i]);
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
