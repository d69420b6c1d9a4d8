package vrts.common.utilities;

/**
 * Gives the plain text of a label key "text|M", without its mnemonic part, e.g. for accessible
 * names and for comparing with shown texts.
 */
public class AccessibilityHelper {

    private final String text;

    public AccessibilityHelper(String key) {
        this.text = CommonUtil.textOf(key);
    }

    public String getText() {
        return text;
    }
}
