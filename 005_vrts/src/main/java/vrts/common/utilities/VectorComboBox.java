package vrts.common.utilities;

import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A drop-down list over a vector the caller owns: changeData() shows another vector,
 * vectorContentsChanged() shows the vector's new contents. The listener gets the box's actions.
 */
public class VectorComboBox extends LightComboBox {

    private Vector data;

    public VectorComboBox(ActionListener listener) {
        this(listener, new Vector());
    }

    public VectorComboBox(ActionListener listener, Vector data) {
        super();
        changeData(data);
        if (listener != null) {
            addActionListener(listener);
        }
    }

    /** Shows the contents of the vector; the selection is kept when it is still there. */
    public void changeData(Vector data) {
        this.data = (data == null) ? new Vector() : data;
        vectorContentsChanged();
    }

    /** As changeData(Vector); with notify false the action listeners are not told. */
    public void changeData(Vector data, boolean notify) {
        this.data = (data == null) ? new Vector() : data;
        vectorContentsChanged(0, this.data.size() - 1, notify);
    }

    /**
     * Shows the current contents of the vector (the range says which elements changed; all are
     * reloaded); with notify true the action listeners are told afterwards.
     */
    public void vectorContentsChanged(int first, int last, boolean notify) {
        vectorContentsChanged();
        if (notify) {
            fireActionEvent();
        }
    }

    public Vector getData() {
        return data;
    }

    /** Shows the current contents of the vector. */
    public void vectorContentsChanged() {
        Object selected = getSelectedItem();
        ActionListener[] listeners = getActionListeners();
        for (ActionListener l : listeners) {
            removeActionListener(l);
        }
        removeAllItems();
        for (Object o : data) {
            addItem(o);
        }
        if (selected != null && data.contains(selected)) {
            setSelectedItem(selected);
        }
        for (ActionListener l : listeners) {
            addActionListener(l);
        }
    }
}
