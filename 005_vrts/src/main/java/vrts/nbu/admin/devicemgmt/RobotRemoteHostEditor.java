/*
 * Property editor that shows a robot's remote hosts as a list in a scroll pane. Only `setValue`,
 * `getCustomEditor` and `supportsCustomEditor` do real work; the other methods are empty or return
 * fixed values. The list cannot take focus and draws selected rows in its normal colors, so it
 * works as a display only.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.JScrollPane;

import vrts.common.swing.JVList;

/**
 * PropertyEditor that shows a robot's remote hosts in a read-only list.
 *
 */
public class RobotRemoteHostEditor
implements PropertyEditor
{
    JVList remoteHostsList_ = null;
    JScrollPane scrollPane_ = null;

    public RobotRemoteHostEditor() {
        initialize();
    }
    private void initialize() {
        remoteHostsList_ = new JVList();
        scrollPane_ = new JScrollPane(remoteHostsList_);
        remoteHostsList_.setVisibleRowCount(5);
        remoteHostsList_.setFocusable(false);
        // Selected rows use the normal colors, so a click gives no visible selection.
        remoteHostsList_.setSelectionBackground(remoteHostsList_.getBackground());
        remoteHostsList_.setSelectionForeground(remoteHostsList_.getForeground());

    }
    public void	setReadOnly(boolean readOnly){
    }

    public void	addPropertyChangeListener(PropertyChangeListener listener){
    }
    public String	getAsText(){
        return null;
    }
    public Component	getCustomEditor(){
        return scrollPane_;
    }
    public String	getJavaInitializationString(){
        // Returns the fixed text "robot" whatever value is set.
        return "robot";
    }
    public String[]	getTags(){
        return null;
    }
    public Object	getValue(){
        return null;
    }
    public boolean	isPaintable(){
        return false;
    }
    public void	paintValue(Graphics gfx,  Rectangle box){
    }
    public void	removePropertyChangeListener(PropertyChangeListener listener){
    }
    public void	setAsText(String text)
    throws IllegalArgumentException
    {
    }
    /**
     * The value must be an Object[], since it is cast directly. `getValue` still returns null
     * afterwards, because only the list keeps the hosts.
     */
    public void	setValue(Object value){
        Object[] remoteHosts = (Object[])value;
        remoteHostsList_.setListData(remoteHosts);
    }
    public boolean	supportsCustomEditor() {
        return true;
    }

}
