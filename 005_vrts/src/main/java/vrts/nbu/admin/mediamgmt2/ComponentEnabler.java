package vrts.nbu.admin.mediamgmt2;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to a radio button or check box: when it becomes selected, the
 * component is enabled or disabled as given.
 */
class ComponentEnabler implements ItemListener
{
    private final Component component;
    private final boolean enable;

    ComponentEnabler(Component component, boolean enable)
    {
        this.component = component;
        this.enable = enable;
    }

    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            component.setEnabled(enable);
        }
    }
}
