package vrts.common.utilities;

/**
 * Builds the HTML text with which a Swing button or label wraps plain text at a given width.
 */
final class MultilineText {

    private MultilineText() {
    }

    /**
     * Plain text as HTML that wraps at the width (pixels); line breaks of the text are kept.
     * Null stays null; text that already is HTML is returned as it is.
     */
    static String wrap(String text, int width) {
        if (text == null || text.length() == 0 || text.regionMatches(true, 0, "<html>", 0, 6)) {
            return text;
        }
        StringBuilder sb = new StringBuilder("<html>");
        if (width > 0) {
            sb.append("<div style='width:").append(width).append("px'>");
        }
        sb.append(escape(text));
        if (width > 0) {
            sb.append("</div>");
        }
        return sb.append("</html>").toString();
    }

    /**
     * Plain text for use inside HTML: '&lt;', '&gt;' and '&amp;' escaped, line breaks as
     * &lt;br&gt;. Null gives "".
     */
    static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '&':
                sb.append("&amp;");
                break;
            case '\n':
                sb.append("<br>");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
