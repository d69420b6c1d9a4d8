package vrts.nbe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import vrts.common.utilities.Util;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;

/**
 * Class that manages saving and loading of user preferences
 */
public class LoginPreferencesManager {
    private static HashMap<String, Preferences> prefMap = new HashMap<>();

    /**
     * Node names used in preference storage
     */
    private static final String NBE_LISTS_NODE_NAME = "vrts/nbe/NBELoginLists";
    private static final String USER_LIST_KEY       = "userList";
    private static final String LIST_DELIMITER      = ";";
    private static final String DEFAULT_USER_KEY    = "defaultUser";
    private static final String HOST_LIST_KEY       = "hostList";
    private static final String DEFAULT_HOST_KEY    = "defaultHost";
    private static final String DEFAULT_ACTIVE_DIRECTORY_KEY = "isActiveDirectory";
    private static final String ACTIVE_DIR_LIST_KEY = "activeDirectoryList";
    private static final String LOGIN_OPTION_LIST_KEY = "loginOptionList";
    private static final String LOGIN_MSG_NODE_NAME = "vrts/nbe/LoginMessages";
    private static final String LOGIN_MSG_SHOW_KEY = "show";
    private static final boolean LOGIN_MSG_SHOW_DEFAULT = true;
    private static final String LOGIN_MSG_VALUE_KEY = "value";
    private static final int LOGIN_MSG_VALUE_DEFAULT = -1;

	/**
	 * Load the user name list form last time.
	 * <br>The user name list for the given server is indexed by the ServerName.
	 *
	 * @param  preferenceName, a String, index key for retrieving the userlist.
	 * @return a String of array of user names.
	 */
    public static String[] loadUserListPreferences(String preferenceName) {
 		// Nodes are looked up through getPreferences, so repeated loads for one preferenceName
 		// reuse one cached node.
 		Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
        String list = listNode.get(USER_LIST_KEY, "");

		String[] userList;
		// Needed because "".split(";") yields one empty element, not an empty array.
		if ("".equals(list)) {
			userList = new String[0];
		}
		else {
			// Stored lists end with the delimiter, e.g. "bob;al;". split drops trailing empty
			// strings, so this gives ["bob","al"], sorted to ["al","bob"].
			userList = list.split(LIST_DELIMITER);
			Arrays.sort(userList, AlphaNumericComparator.INSTANCE);
		}
		return userList;
	}

	/**
	 * Load the default user from last time.
	 * <br>The default user is indexed by the ServerName.
	 *
	 * @param  preferenceName, a String, index key for retrieving the user.
	 * @return a String, the user name.
	 */
    public static String loadDefaultUserPreferences(String preferenceName) {
 		// Returns "" when no default user has been saved for this preferenceName.
 		Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
		String defaultUser = listNode.get(DEFAULT_USER_KEY, "");
		return defaultUser;
	}

    /**
     * Method that creates a new preferences node in the perferences root
     * for the preferences we wish to remember.
     * New nodes for a given server are stored to avoid duplicate entries in the
     * preferences.
     */
    private static Preferences getPreferences(final String nodeName, final String preferenceName) {
        Preferences listNode = null;
        if (prefMap.get(preferenceName) == null) {
            listNode = Preferences.userRoot().node(nodeName)
                    .node(preferenceName.replace('.', '-'));
            prefMap.put(preferenceName, listNode);
        } else {
            listNode = prefMap.get(preferenceName);
        }
        return listNode;
    }

    /**
     * Drops only the cached node handles. Stored values stay in the backing store and are reloaded
     * on the next lookup.
     */
    public static void cleanupPreferences() {
        prefMap.clear();
    }

	/**
	 * Load the host list from last time.
	 * <br>The host list for the given server is indexed by the ServerName.
	 *
	 * @param  preferenceName, a String, index key for retrieving the host list.
	 * @param  configFileHost, a String, the host retrieved from configuration file.
	 * @return a String of array of host names.
	 */
    public static String[] loadHostListPreferences(String preferenceName,
	                                               String configFileHost) {
 		Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
        // Before sorting, the config file host is merged into the stored list. For example, "h1;"
        // plus "h2" becomes "h1;h2;", which splits to ["h1","h2"].
        String list = listNode.get(HOST_LIST_KEY, "");
        // Add the host from the config file if it not already in the list
        if (list.indexOf(configFileHost) == -1) {
			list += configFileHost + LIST_DELIMITER;
        }
        String[] hostList = list.split(LIST_DELIMITER);
        Arrays.sort(hostList, AlphaNumericComparator.INSTANCE);
        return hostList;
	}

	/**
	 * Load the default host from last time.
	 * <br>The default host is indexed by the ServerName.
	 * <br>The default host is the last one user logged in.
	 * <br>If the -host option is specified in the command line, it will
	 * override the earlier default host.
	 *
	 * @param  preferenceName, a String, index key for retrieving the default host.
	 * @param  configFileHost, a String, the host retrieved from configuration file.
	 * @return a String, the host name.
	 */
    public static String loadDefaultHostPreferences(String preferenceName, String configFileHost) {
 		Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
		// Here, get the host from command line instead of "Preferences".
		// Cuz user might input it as ip or canonical format, it will not be
		// shown in "Preference", but it is in configFileHost already.
		//
		// Also, if a short host name was specified with -host the first time
		// and the full name the second time, the saved preference still holds
		// the short name, which is wrong.  Here will override that.
		String userSuppliedHost = System.getProperty("vrts.nbe.HOSTNAME");
		String defaultHost = listNode.get(DEFAULT_HOST_KEY, "");

		// If -host is specified and is not the same as saved one, takes this.
		if ((userSuppliedHost != null)                  &&
			(!"".equals(userSuppliedHost))              &&
			(!defaultHost.equals(userSuppliedHost)) ) {

			defaultHost = userSuppliedHost;
			configFileHost = userSuppliedHost;
		}

		// Used only when nothing was saved and no override applied.
		if ( "".equals(defaultHost)) {
			defaultHost = configFileHost;
		}
        return defaultHost;
	}

	/**
	 * Load the Active Directory name list from last time.
	 * <br>The Active Directory name list for the given server is indexed by the ServerName.
	 *
	 * @param  preferenceName, a String, index key for retrieving the ActiveDirectorylist.
	 * @return a list of Active Directory names, or null if not on Windows.
	 */
    public static List<String> loadActiveDirectoryPreferences(String preferenceName) {
        // Off Windows, callers get null rather than an empty list.
        if (!Util.isWindowsPlatform()) {
            return null;
        }
 		Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
        String list = listNode.get(ACTIVE_DIR_LIST_KEY, "");
		List<String> activeDirectoryList;
		if ( "".equals(list)) {
			activeDirectoryList = new ArrayList<>();
		}
		else {
			String[] ADHostList = list.split(LIST_DELIMITER);
			// Copied into an ArrayList so callers can add to the result. The list from
			// Arrays.asList is fixed-size.
			activeDirectoryList = new ArrayList<>(Arrays.asList(ADHostList));
		}
        return activeDirectoryList;
	}

	/**
	 * Load the default Active Directory boolean from last time.
	 * <br>The default Active Directory boolean is indexed by the ServerName.
	 * <br>The default Active Directory is the Active Directory last user logged in.
	 */
    public static boolean loadDefaultActiveDirectoryPreferences(String preferenceName) {
        if (!Util.isWindowsPlatform()) {
            return false;
        }
 		Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
		String defaultAD = listNode.get(DEFAULT_ACTIVE_DIRECTORY_KEY, "");
		boolean defaultActiveDirectory = false;
		// Only "true", in any case, gives true. A missing key or any other text gives false.
		if("true".equalsIgnoreCase(defaultAD)) {
			defaultActiveDirectory = true;
		}
        return defaultActiveDirectory;
	}

    /**
	 * Save the user name list and the default user.
	 *
	 * @param  preferenceName, a String, index string for storage.
	 * @param  curUser, a String, user name just logged in successfully.
	 * @param  defaultUser, a String, pre-login default user.
	 */
    public static void saveUserListPreferences(String preferenceName,
                                               String curUser,
                                               String defaultUser) {
        boolean shouldFlush = false;

 		Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
        // The list comes back sorted, so a new user is appended after the sorted existing names.
        String[] userList = loadUserListPreferences(preferenceName);

        // The duplicate check is case-sensitive, so "Admin" and "admin" are both kept.
        if (( curUser != null)                 &&
            (!curUser.equalsIgnoreCase(""))    &&
            (!containsWithCase(userList, curUser)) ) {

			StringBuffer newUserList = new StringBuffer();
            for(int i=0; i < userList.length; i++) {
                newUserList.append(userList[i] + LIST_DELIMITER);
            }
            newUserList.append(curUser + LIST_DELIMITER);
            listNode.put(USER_LIST_KEY, newUserList.toString());
            shouldFlush = true;
        }

        // defaultUser must not be null. The default is compared ignoring case, unlike the list
        // check above.
        if (!(defaultUser.equalsIgnoreCase(curUser))) {
            listNode.put(DEFAULT_USER_KEY, curUser);
            shouldFlush = true;
        }

        // Writes reach the backing store only when a key actually changed.
        if (shouldFlush) {
            try {
                listNode.flush();
            }
            catch (BackingStoreException bse) {
            }
        }

    }
    
    // ********* Utility method  *****************
    // API:  Regurns false if can't find the str from the given array.
    private boolean containsIgnoreCase(String[] array, String str) {
		for (int i=array.length-1; i>=0; i--) {
			if (array[i].equalsIgnoreCase(str)) {
				return true;
			}
		}
		return false;
	}
	// the string comparison is case sensitive
	private static boolean containsWithCase(String[] array, String str) {
		for (int i=array.length-1; i>=0; i--) {
			if (array[i].equals(str)) {
				return true;
			}
		}
		return false;
	}

    /**
	 * Save the Active Directory  list and the isActiveDirectory flag.
	 *
	 * @param  preferenceName, a String, index string for storage.
	 * @param  curAD, boolean, ActiveDirectory if true otherwise regular login just logged in successfully.
	 * @param  curHost, the host name just logged in
	 * @param  defaultActiveDirectory, a boolean, pre login option for Active Directory/Regular login host.
	 */
    public static void saveActiveDirectoryPreferences(String preferenceName,
                                               boolean curAD,
                                               String curHost,
                                               boolean defaultActiveDirectory ) {
        boolean shouldFlush = false;
        // Returns before any preferences node is created or cached.
        if (!Util.isWindowsPlatform()) {
            return;
        }
 		Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
 		List<String> activeDirectoryList = loadActiveDirectoryPreferences(preferenceName);
        boolean isHostPresent = false;

	    if (activeDirectoryList != null) {
			// Check to see if the current host is already in the preference
			isHostPresent = activeDirectoryList.contains(curHost);

			// A host is recorded only after an Active Directory login. A regular login never adds
			// it.
			if ((!isHostPresent)                 &&
				curAD ) {

				StringBuilder newList = new StringBuilder();
				for (String host : activeDirectoryList) {
				    newList.append(host).append(LIST_DELIMITER);
				}
				newList.append(curHost).append(LIST_DELIMITER);
				listNode.put(ACTIVE_DIR_LIST_KEY, newList.toString());
				shouldFlush = true;
			}
		}

		// Stored as the text "true" or "false", which loadDefaultActiveDirectoryPreferences reads
		// back ignoring case.
		if (defaultActiveDirectory != curAD) {
			String AD = "false";
			if(curAD)
			AD = "true";
			listNode.put(DEFAULT_ACTIVE_DIRECTORY_KEY, AD);
			shouldFlush = true;
	    }

	    if (shouldFlush) {
			try {
				listNode.flush();
			}
			catch (BackingStoreException bse) {
			    Debug.println("Unable to write to Preferences");
			}
		}
	}


    /**
	 * Save the host list and the default host.
	 *
	 * @param  preferenceName, a String, index string for storage.
	 * @param  curHost, a String, host just logged in successfully.
	 * @param  defaultHost, a String, pre-login default host.
	 * @param  configFileHost, a String, host that's retrieved from configuration file.
	 */
    public static void saveHostListPreferences(String preferenceName,
                                               String curHost,
                                               String defaultHost,
	                                           String configFileHost) {
        boolean shouldFlush = false;
        Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
 		// This list already includes configFileHost. So adding a new host also persists the config
 		// file host into the stored list.
 		String[] hostList = loadHostListPreferences(preferenceName, configFileHost);
        boolean hasNewHost = ( curHost != null)                 &&
            (!curHost.equalsIgnoreCase(""))    &&
            (!containsWithCase(hostList, curHost));

		if (hasNewHost) {
            StringBuffer newHostList = new StringBuffer();
            for(int i=0; i<hostList.length; i++) {
                newHostList.append(hostList[i] + LIST_DELIMITER);
            }
            if (hasNewHost) {
                newHostList.append(curHost + LIST_DELIMITER);
            }
            listNode.put(HOST_LIST_KEY, newHostList.toString());
            shouldFlush = true;
		}

		// Compared case-sensitively, unlike the default user.
		if (!(defaultHost.equals(curHost))) {
            listNode.put(DEFAULT_HOST_KEY, curHost);
            shouldFlush = true;
        }

		if (shouldFlush) {
            try {
                listNode.flush();
            }
            catch (BackingStoreException bse) {
            }
        }
	}


	/**
	 * Returns -1 when show is true or unset, or when the stored value is outside begin..end. With
	 * begin 0 and end 2, a saved show=false and value=1 gives 1, while value=5 gives -1.
	 */
	public static int loadLoginMessageValue(String id,
	                                        int begin,
	                                        int end) {
		Preferences node = getPreferences(LOGIN_MSG_NODE_NAME, id);
		boolean show = node.getBoolean(LOGIN_MSG_SHOW_KEY, LOGIN_MSG_SHOW_DEFAULT);
		int value = node.getInt(LOGIN_MSG_VALUE_KEY, LOGIN_MSG_VALUE_DEFAULT);

		int returnVal;

		if (show)
			returnVal = -1;
		else if ((value >= begin) && (value <= end))
			returnVal = value;
		else
			returnVal = -1;
		return returnVal;
	}

	/**
	 * Unlike the list savers, this never calls flush.
	 */
	public static void saveLoginMessageValue(String id,
	                                         boolean show,
	                                         int value) {
		Preferences node = getPreferences(LOGIN_MSG_NODE_NAME, id);
		node.putBoolean(LOGIN_MSG_SHOW_KEY, show);
		node.putInt(LOGIN_MSG_VALUE_KEY, value);
	}

    /** Saved login options of the application, one "host=option id" entry per host. */
    public static List<String> loadLoginOptionPreferenceList(String preferenceName) {
        String list = getPreferences(NBE_LISTS_NODE_NAME, preferenceName).get(LOGIN_OPTION_LIST_KEY, "");
        return "".equals(list) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(list.split(LIST_DELIMITER)));
    }

    /** The login option last used for the host, or null if none was saved. */
    public static LoginOptionsEnum loadLoginOptionPreference(String preferenceName, String host) {
        return getLoginOptionForHost(host, loadLoginOptionPreferenceList(preferenceName));
    }

    /** The login option of the host in the given entries (host names compare ignoring case), or null. */
    public static LoginOptionsEnum getLoginOptionForHost(String host, List<String> loginOptionsList) {
        for (String entry : loginOptionsList == null ? new ArrayList<String>() : loginOptionsList) {
            int eq = entry.lastIndexOf('=');
            if (eq > 0 && entry.substring(0, eq).equalsIgnoreCase(host)) {
                try {
                    return LoginOptionsEnum.fromInt(Integer.parseInt(entry.substring(eq + 1)));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** Saves the login option used for the host. */
    public static void saveLoginOptionPreference(String preferenceName, String host, LoginOptionsEnum loginOption) {
        if (host == null || "".equals(host) || loginOption == null) {
            return;
        }
        StringBuilder list = new StringBuilder(host + "=" + loginOption.getId() + LIST_DELIMITER);
        for (String entry : loadLoginOptionPreferenceList(preferenceName)) {
            int eq = entry.lastIndexOf('=');
            if (eq > 0 && !entry.substring(0, eq).equalsIgnoreCase(host)) {
                list.append(entry).append(LIST_DELIMITER);
            }
        }
        Preferences listNode = getPreferences(NBE_LISTS_NODE_NAME, preferenceName);
        listNode.put(LOGIN_OPTION_LIST_KEY, list.toString());
        try {
            listNode.flush();
        } catch (BackingStoreException bse) {
        }
    }
}
