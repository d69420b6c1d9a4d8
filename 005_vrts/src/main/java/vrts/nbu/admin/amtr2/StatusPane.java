package vrts.nbu.admin.amtr2;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

/**
 * A read-only pane of status lines (of a job's tries, or a log entry).
 * Lines set or appended are plain text and shown as they are, optionally in
 * red; text inserted at the top may hold HTML (a status description with a
 * link to its explanation, which opens in the browser). getText gives the
 * text as it was given, not the HTML that shows it.
 */
public class StatusPane extends JEditorPane
{
    private final StringBuilder plainText = new StringBuilder();
    private final StringBuilder htmlText = new StringBuilder();

    public StatusPane()
    {
        super("text/html", "");
        setEditable(false);
        addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null
                    && Desktop.isDesktopSupported()
                    && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
                try
                {
                    Desktop.getDesktop().browse(new URI(e.getURL().toString()));
                }
                catch (Exception ex)
                {
                    // the link cannot be opened: nothing more to do
                }
            }
        });
    }

    /** Escapes the characters that HTML would take as markup. */
    public static String escapeSpecialCharacters(String text)
    {
        if (text == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Replaces the content with the given plain text. */
    public void setText(String text)
    {
        if (plainText == null)
        {
            // called by the JEditorPane constructor, before the fields exist
            super.setText(text);
            return;
        }
        plainText.setLength(0);
        htmlText.setLength(0);
        if (text != null)
        {
            plainText.append(text);
            htmlText.append(toHtml(escapeSpecialCharacters(text), false));
        }
        render();
    }

    /** The text as it was set, appended and inserted. */
    public String getText()
    {
        return plainText == null ? super.getText() : plainText.toString();
    }

    public void appendText(String text)
    {
        appendText(text, false);
    }

    /** Appends plain text, in red when asked. */
    public void appendText(String text, boolean red)
    {
        if (text == null)
        {
            return;
        }
        plainText.append(text);
        htmlText.append(toHtml(escapeSpecialCharacters(text), red));
        render();
    }

    /** Puts the given text (which may hold HTML) before the content, in red when asked. */
    public void insertText(String html, boolean red)
    {
        if (html == null)
        {
            return;
        }
        plainText.insert(0, html);
        htmlText.insert(0, toHtml(html, red));
        render();
    }

    private static String toHtml(String html, boolean red)
    {
        String lines = html.replace("\n", "<br>");
        return red ? "<font color='red'>" + lines + "</font>" : lines;
    }

    private void render()
    {
        super.setText("<html><body>" + htmlText + "</body></html>");
        setCaretPosition(getDocument().getLength());
    }
}
