package vrts.common.utilities;

/**
 * A drop-down list with the "values differ" state of LightComboBox switched through
 * setTriStateBehavior().
 */
public class TristateDropDown extends LightComboBox {

    public TristateDropDown() {
        super();
    }
}
