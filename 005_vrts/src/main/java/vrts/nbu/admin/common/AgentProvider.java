package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.AgentIntf;

/**
 * Gives the agent of the given kind that a component already holds, so a
 * loader can use it instead of making its own; null when it has none.
 */
public interface AgentProvider
{
    public AgentIntf getAgent(int agentID);
}
