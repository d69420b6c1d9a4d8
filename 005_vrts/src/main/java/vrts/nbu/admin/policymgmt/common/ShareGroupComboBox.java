/*
 * Shows share group names, reloading them from an IShareGroupListProvider each time the popup
 * opens and translating special tokens when a selection is set. Listeners added through the
 * attribute-change interface receive the combo box's action events.
 */
package vrts.nbu.admin.policymgmt.common;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;

public class ShareGroupComboBox extends LightComboBox implements
AttributeChange, PopupMenuListener {

    private IShareGroupListProvider m_sgListProvider = null;

    public ShareGroupComboBox() {
        super(new DefaultVectorComboBoxModel());

        setEditable(false);
        addPopupMenuListener(this);
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // The current item is read before updateShareGroupList replaces the model contents, then
        // put back through setSelectedItem so tokens are translated; with no selection the default
        // "*ANY*" becomes ANY_STRING.
        String saveSharegroup = "*ANY*";
        // Save the current selection
        Object selection = getSelectedItem();

        // Refresh list in combo box
        updateShareGroupList();

        if (selection != null) {
            saveSharegroup = selection.toString();
        }

        // Re-create the selection
        setSelectedItem(saveSharegroup);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void updateShareGroupList() {
        DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) getModel();

        // Without a provider the list keeps whatever the model already holds.
        if (m_sgListProvider != null) {
            model.changeModel(m_sgListProvider.provideShareGroupList());
        }
    }

    @Override
    public void setSelectedItem(Object item) {

        // Mapping: null or "*NULL*" becomes "", "*ANY*" becomes ANY_STRING, "*NONE*" becomes
        // NONE_STRING, and any other item is passed on unchanged.
        if (item == null || item.equals("*NULL*")) {
            // set to empty string
            item = "";
        } else {
            if (item.equals("*ANY*")) {
                item = LocalizedConstants.ANY_STRING;
            } else if (item.equals("*NONE*")) {
                item = LocalizedConstants.NONE_STRING;
            }
        }
        super.setSelectedItem(item);
    }

    @Override
    public void addAttributeChangeListener(AttributeChangeListener listener) {
        this.addActionListener(listener);
    }

    public void setShareGroupListProvider(
            IShareGroupListProvider sgListProvider) {
        m_sgListProvider = sgListProvider;
    }
}
