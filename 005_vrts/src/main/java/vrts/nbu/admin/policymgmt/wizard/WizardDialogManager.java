/*
 * Keeps a process-wide registry of open wizards, each stored with the server name and Subject it
 * was opened for. Callers use it to ask whether a wizard of a given class is already open for a
 * server and user, and to fetch that wizard. All public methods are synchronized on the class and
 * share the one static list. The two private index lookups do the scanning and rely on the caller
 * holding that lock. Entries match either by identity of the wizard object or by exact class,
 * equal Subject and same host.
 */
package vrts.nbu.admin.policymgmt.wizard;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.common.utilities.LightWizard;
import vrts.shared.utilities.HostnameValidator;

public class WizardDialogManager
{
    /**
     * Holds WizardEntry objects. addWizard replaces an earlier entry with the same class, host and
     * Subject rather than adding a second one.
     */
    private static ArrayList wizardList = new ArrayList(5);

    /**
     * Registering the same wizard object twice does nothing, because the identity check runs
     * before any replacement.
     */
    public static synchronized void addWizard(LightWizard wizard,
                                              String serverName,
                                              Subject subject)
    {
	// first make sure the wizard is not already in the list
	if(getWizardIndex(wizard) != -1)
            return;

	WizardEntry entry = new WizardEntry(wizard, serverName, subject);

	// remove the old one if it exists
	int index = getWizardIndex(wizard.getClass(), serverName, subject);

	// An earlier wizard of the same class for the same host and Subject is dropped, so class-based
	// lookups afterwards return the newly added wizard.
	if(index != -1)
            wizardList.remove(index);

	wizardList.add(entry);
    }

    /**
     * Removes by object identity; a wizard that is not in the list is ignored.
     */
    public static synchronized void removeWizard(LightWizard wizard)
    {
	int index = getWizardIndex(wizard);

	if(index >= 0)
            wizardList.remove(index);
    }

    public static synchronized void removeWizard(Class wizardClass,
                                                 String serverName,
                                                 Subject subject)
    {
	int index = getWizardIndex(wizardClass, serverName, subject);

	if(index >= 0)
            wizardList.remove(index);
    }

    public static synchronized boolean wizardExists(Class wizardClass,
                                                    String serverName,
                                                    Subject subject)
    {
	return (getWizardIndex(wizardClass, serverName, subject) != -1);
    }

    /**
     * Returns the registered wizard for this class, host and Subject, or null when no entry
     * matches.
     */
    public static synchronized LightWizard getWizard(Class wizardClass,
                                                     String serverName,
                                                     Subject subject)
    {
        int index = getWizardIndex(wizardClass, serverName, subject);
        LightWizard lightWizard = null;

        if(index >= 0)
        {
            WizardEntry entry = (WizardEntry)wizardList.get(index);
            lightWizard = entry.getWizard();
        }

        return lightWizard;
    }

    private static int getWizardIndex(LightWizard wizard)
    {
	int len = wizardList.size();
	int index = -1;

	// The loop also stops as soon as index is set, so the first matching entry wins.
	for(int i = 0 ; (i < len) && (index == -1) ; i++)
	{
	    WizardEntry entry = (WizardEntry)wizardList.get(i);

	    if(entry.matches(wizard))
		index = i;
	}

	return index;
    }

    private static int getWizardIndex(Class wizardClass,
                                      String serverName,
                                      Subject subject)
    {
	int len = wizardList.size();
	int index = -1;

	for(int i = 0 ; (i < len) && (index == -1) ; i++)
	{
	    WizardEntry entry = (WizardEntry)wizardList.get(i);

	    if(entry.matches(wizardClass, serverName, subject))
		index = i;
	}

	return index;
    }

    private static class WizardEntry
    {
	private LightWizard wizard_;
	private String serverName_;
	private Subject subject_;

        public WizardEntry(LightWizard wizard,
	    	    String serverName,
	    	    Subject subject)
    	{
    	    wizard_ = wizard;
    	    serverName_ = serverName;
    	    subject_ = subject;
        }

        public LightWizard getWizard()
    	{
    	    return wizard_;
    	}

    	/**
    	 * Uses identity, not equals, so only the very object that was registered matches.
    	 */
    	public boolean matches(LightWizard wizard)
	{
	    return (wizard_ == wizard);
	}

        public boolean matches(Class wizardClass,
    	    	    String serverName,
    	    	    Subject subject)
    	{
    	    // The class must be exactly equal, so a subclass of wizardClass does not match. Host
    	    // names go through HostnameValidator.isSameHost rather than plain string equality.
    	    return ((wizard_.getClass().equals(wizardClass)) &&
    	    	    (subject_.equals(subject)) &&
    	    	    (HostnameValidator.isSameHost(serverName_, serverName)));
    	}
    }
}
