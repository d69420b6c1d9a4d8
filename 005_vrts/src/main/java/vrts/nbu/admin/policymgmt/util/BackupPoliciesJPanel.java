package vrts.nbu.admin.policymgmt.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.GUIHelper;

/**
 * JPanel with gridbag add helpers and attribute change firing.
 *
 */
public class BackupPoliciesJPanel extends JPanel 
{
    /**
     * Insets-based add component method
     *
     * @param container the container to add to
     * @param component the component to add
     * @param x beginning cell x-coord
     * @param y beginning cell y-coord
     * @param w number of cells wide
     * @param h number of cells high
     * @param weightx horizontal growth factor
     * @param weighty vertical growth factor
     * @param anchor anchor type
     * @param fill fill type
     * @param insets cell margin
     * @param ipadx internal padding
     */
    void addTo (Container container,
                         Component component,
                         int x,
                         int y,
                         int w,
                         int h,
                         double weightx,
                         double weighty,
                         int anchor,
                         int fill,
                         Insets insets,
                         int ipadx) {

        // Passes everything unchanged to GUIHelper. Only horizontal internal padding can be given
        // here.
        GUIHelper.addTo (container,component,x,y,w,h,weightx,weighty,
                         anchor,fill,insets,ipadx);
    }

    /**
     * Insets-based add component method.
     *
     * @param container the container to add to
     * @param component the component to add
     * @param x cell x-coord
     * @param y cell y-coord
     * @param insets cell margin
     */
    void addTo (Container container,
                         Component component,
                         int x,
                         int y,
                         Insets insets) {

        // Short form: span, weights, anchor and fill are whatever GUIHelper uses for this
        // overload.
        GUIHelper.addTo (container,component,x,y,insets);
    }

    /**
     * The caller supplies the listener list; this panel keeps none of its own. It is
     * package-private, like both addTo methods.
     */
    void fireAttributeChanged(final EventListenerList listeners) {

        BackupPoliciesUtil.fireAttributeChanged(listeners);
    }

}
