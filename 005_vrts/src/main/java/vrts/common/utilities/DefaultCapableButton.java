package vrts.common.utilities;

/**
 * A button that may be the default button of its window: when its action is performed through
 * Enter it behaves as a click, and it is drawn as default button when its root pane says so.
 */
public class DefaultCapableButton extends CommonImageButton {

    public DefaultCapableButton(String text) {
        super(text);
        setDefaultCapable(true);
    }
}
