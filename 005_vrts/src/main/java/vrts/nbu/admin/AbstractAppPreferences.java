package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

/**
 * The user's stored preferences of one application of the console, kept in
 * the user's java.util.prefs tree under a node named after getAppID()
 * (dots become levels). Listeners are told of every change of a value of
 * that node.
 */
public abstract class AbstractAppPreferences
{
    private Preferences node = null;

    private final List<PreferenceChangeListener> listeners = new ArrayList<PreferenceChangeListener>();

    private final PreferenceChangeListener forwarder = new PreferenceChangeListener()
    {
        public void preferenceChange(PreferenceChangeEvent evt)
        {
            PreferenceChangeListener[] current;
            synchronized (listeners)
            {
                current = listeners.toArray(new PreferenceChangeListener[listeners.size()]);
            }
            for (PreferenceChangeListener listener : current)
            {
                listener.preferenceChange(evt);
            }
        }
    };

    /** The unique name of the application whose preferences these are. */
    public abstract String getAppID();

    /**
     * The node is made on first use, as getAppID of a subclass may depend on
     * fields that are set after this class's constructor ran.
     */
    private synchronized Preferences getNode()
    {
        if (node == null)
        {
            String id = getAppID();
            if (id == null || id.length() == 0)
            {
                id = getClass().getName();
            }
            node = Preferences.userRoot().node(id.replace('.', '/'));
            node.addPreferenceChangeListener(forwarder);
        }
        return node;
    }

    public void addPreferenceChangeListener(PreferenceChangeListener listener)
    {
        synchronized (listeners)
        {
            listeners.add(listener);
        }
    }

    public void removePreferenceChangeListener(PreferenceChangeListener listener)
    {
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }

    public String get(String key, String def)
    {
        return getNode().get(key, def);
    }

    public void put(String key, String value)
    {
        getNode().put(key, value);
    }

    public boolean getBoolean(String key, boolean def)
    {
        return getNode().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value)
    {
        getNode().putBoolean(key, value);
    }

    public int getInt(String key, int def)
    {
        return getNode().getInt(key, def);
    }

    public void putInt(String key, int value)
    {
        getNode().putInt(key, value);
    }

    public long getLong(String key, long def)
    {
        return getNode().getLong(key, def);
    }

    public void putLong(String key, long value)
    {
        getNode().putLong(key, value);
    }
}
