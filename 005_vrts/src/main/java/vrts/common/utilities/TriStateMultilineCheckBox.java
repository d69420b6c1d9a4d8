package vrts.common.utilities;

/**
 * A tri-state check box (see TriStateCheckBox) whose text wraps at a given width.
 */
public class TriStateMultilineCheckBox extends TriStateCheckBox {

    private int wrapWidth;
    private String plainText;

    public TriStateMultilineCheckBox(String text, int wrapWidth, boolean selected) {
        super("", selected);
        this.wrapWidth = wrapWidth;
        setText(text);
    }

    /**
     * @param state initial state: UNCHECKED, DIFFERENT or CHECKED
     */
    public TriStateMultilineCheckBox(String text, int state, int wrapWidth) {
        this(text, wrapWidth, false);
        setState(state);
    }

    public void setText(String text) {
        plainText = text;
        super.setText(MultilineText.wrap(text, wrapWidth));
    }

    public String getText() {
        return (plainText == null) ? super.getText() : plainText;
    }
}
