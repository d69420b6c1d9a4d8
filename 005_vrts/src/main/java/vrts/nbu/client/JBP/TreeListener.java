package vrts.nbu.client.JBP;

import java.util.EventListener;

/**
 * Registered with a backup, restore or browse tree to hear of the
 * commands the user performs on it. The trees keep the listener; they call
 * no method of it at present.
 */
public interface TreeListener extends EventListener
{
}
