package vrts.common.utilities;

import javax.swing.JRadioButton;

/**
 * A radio button whose text wraps over several lines when it is longer than the wrap width.
 */
public class MultilineRadioButton extends JRadioButton {

    private int wrapWidth = MultilineCheckBox.DEFAULT_WRAP_WIDTH;
    private String plainText;

    public MultilineRadioButton() {
        this("");
    }

    public MultilineRadioButton(String text) {
        this(text, MultilineCheckBox.DEFAULT_WRAP_WIDTH, false);
    }

    public MultilineRadioButton(String text, boolean selected) {
        this(text, MultilineCheckBox.DEFAULT_WRAP_WIDTH, selected);
    }

    public MultilineRadioButton(String text, int wrapWidth) {
        this(text, wrapWidth, false);
    }

    public MultilineRadioButton(String text, int wrapWidth, boolean selected) {
        super("", selected);
        this.wrapWidth = wrapWidth;
        setText(text);
    }

    public void setText(String text) {
        plainText = text;
        super.setText(MultilineText.wrap(text, wrapWidth));
    }

    /** The text as given, without the wrapping markup. */
    public String getText() {
        return (plainText == null) ? super.getText() : plainText;
    }
}
