package vrts.common.swing;

/**
 * Splits the product's "Label text|M" strings (also "Label text|M|accelerator") into the shown
 * text and its mnemonic character. Strings without a '|' are shown as they are and get no mnemonic.
 */
final class MnemonicText {

    final String text;
    final int mnemonic;

    private MnemonicText(String text, int mnemonic) {
        this.text = text;
        this.mnemonic = mnemonic;
    }

    static MnemonicText parse(String s) {
        if (s == null) {
            return new MnemonicText(null, 0);
        }
        int bar = s.indexOf('|');
        int end = s.indexOf('|', bar + 1);
        if (bar < 0 || (end < 0 ? s.length() : end) != bar + 2) {
            return new MnemonicText(s, 0);
        }
        char c = s.charAt(bar + 1);
        return new MnemonicText(s.substring(0, bar), java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c));
    }
}
