package vrts.common.utilities;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The push button used on the console's screens; it shows a text, an image or both. A text is
 * given as a label key "text|M", where M is the mnemonic.
 */
public class CommonImageButton extends JButton {

    /** Border style that draws no border. */
    private static final int BORDER_NONE = 0;

    /** Border visibility that shows the border only while the mouse is over the button. */
    private static final int BORDER_ON_ROLLOVER = 4;

    /** The label key the button's text came from. */
    private String key;

    public CommonImageButton() {
        super();
    }

    public CommonImageButton(String key) {
        super(key);
    }

    public CommonImageButton(URL imageUrl) {
        super(CommonUtil.loadIcon(imageUrl));
    }

    public CommonImageButton(String key, Icon icon) {
        super(key, icon);
    }

    /**
     * A button that shows the image and the text of the label key.
     */
    public CommonImageButton(URL imageUrl, String key) {
        super(key, CommonUtil.loadIcon(imageUrl));
    }

    public CommonImageButton(Action action) {
        super(action);
    }

    /**
     * Shows the text of a label key "text|M" and makes M its mnemonic.
     */
    public void setText(String key) {
        this.key = key;
        super.setText(CommonUtil.textOf(key));
        int mnemonic = CommonUtil.mnemonicOf(key);
        if (mnemonic != 0) {
            setMnemonic(mnemonic);
        }
    }

    /**
     * Gives the label key the button's text came from.
     */
    public String getKey() {
        return key;
    }

    /**
     * Shows the text of the label key "text|M" (as setText does).
     */
    public void setKey(String key) {
        setText(key);
    }

    /**
     * Sets the space between the border and the content.
     */
    public void setPadding(Insets padding) {
        setMargin(padding);
    }

    /**
     * Sets the space above and below the content, keeping the left and right space.
     */
    public void setVerticalPadding(Insets padding) {
        Insets margin = getMargin();
        int left = margin != null ? margin.left : 0;
        int right = margin != null ? margin.right : 0;
        setMargin(new Insets(padding.top, left, padding.bottom, right));
    }

    /**
     * Sets the horizontal alignment of the content (a SwingConstants value).
     */
    public void setAlignment(int alignment) {
        setHorizontalAlignment(alignment);
    }

    /**
     * Sets the border style: 0 draws no border, any other style the normal button border.
     */
    public void setBorderStyle(int style) {
        setBorderPainted(style != BORDER_NONE);
    }

    /**
     * Sets when the border shows: 4 shows it only while the mouse is over the button.
     */
    public void setBorderVisibility(int visibility) {
        setRolloverEnabled(visibility == BORDER_ON_ROLLOVER);
        setContentAreaFilled(visibility != BORDER_ON_ROLLOVER);
    }

    /**
     * Gives the button the look of a tool bar button: no focus, small margin, border on rollover.
     */
    public void setDefaultToolBarButtonLAF() {
        setFocusable(false);
        setMargin(new Insets(1, 1, 1, 1));
        setBorderVisibility(BORDER_ON_ROLLOVER);
    }

    /**
     * Sends the event to the button's action listeners as if the button had been pressed.
     */
    public void redispatch(ActionEvent event) {
        fireActionPerformed(event);
    }
}
