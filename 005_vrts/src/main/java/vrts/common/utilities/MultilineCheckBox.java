package vrts.common.utilities;

import javax.swing.JCheckBox;

/**
 * A check box whose text wraps over several lines when it is longer than the wrap width.
 */
public class MultilineCheckBox extends JCheckBox {

    /** Wrap width in pixels used when none is given. */
    public static final int DEFAULT_WRAP_WIDTH = 400;

    private int wrapWidth = DEFAULT_WRAP_WIDTH;
    private String plainText;

    public MultilineCheckBox(String text) {
        this(text, DEFAULT_WRAP_WIDTH, false);
    }

    public MultilineCheckBox(String text, boolean selected) {
        this(text, DEFAULT_WRAP_WIDTH, selected);
    }

    public MultilineCheckBox(String text, int wrapWidth) {
        this(text, wrapWidth, false);
    }

    public MultilineCheckBox(String text, int wrapWidth, boolean selected) {
        super("", selected);
        this.wrapWidth = wrapWidth;
        setText(text);
    }

    /** Shows the text of a label key "text" or "text|M", wrapped, and makes M its mnemonic. */
    public void setText(String text) {
        plainText = CommonUtil.textOf(text);
        super.setText(MultilineText.wrap(plainText, wrapWidth));
        if (CommonUtil.mnemonicOf(text) != 0) {
            setMnemonic(CommonUtil.mnemonicOf(text));
        }
    }

    /** The text as given, without the wrapping markup. */
    public String getText() {
        return (plainText == null) ? super.getText() : plainText;
    }
}
