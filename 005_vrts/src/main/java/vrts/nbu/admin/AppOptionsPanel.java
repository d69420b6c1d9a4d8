package vrts.nbu.admin;

import javax.swing.JPanel;

/**
 * The panel of one application's options in the global options dialog.
 * savePreferences stores what the user chose, resetPreferences shows the
 * stored values again, dispose lets go of what the panel holds; each
 * subclass does what applies to it.
 */
public abstract class AppOptionsPanel extends JPanel
{
    public void savePreferences()
    {
    }

    public void resetPreferences()
    {
    }

    public void dispose()
    {
    }
}
