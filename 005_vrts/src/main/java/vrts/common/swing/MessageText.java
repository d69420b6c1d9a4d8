package vrts.common.swing;

/**
 * Turns a message (a String, an array of Strings or anything else) into text, one line per
 * array element.
 */
final class MessageText {

    private MessageText() {
    }

    static String of(Object message) {
        if (message == null) {
            return "";
        }
        if (message instanceof Object[]) {
            StringBuilder sb = new StringBuilder();
            for (Object o : (Object[]) message) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(of(o));
            }
            return sb.toString();
        }
        return message.toString();
    }
}
