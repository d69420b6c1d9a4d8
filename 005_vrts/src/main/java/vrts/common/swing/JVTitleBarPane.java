package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A title bar for a view: a bold title with an optional subtitle (such as a row count) on the
 * left, an optional component on the right (east) and one below (south).
 */
public class JVTitleBarPane extends JPanel {

    private final JVLabel titleLabel = new JVLabel();
    private final JVLabel subtitleLabel = new JVLabel();
    private final JPanel northPanel = new JPanel(new BorderLayout(8, 0));
    private final JPanel textPanel = new JPanel(new BorderLayout(8, 0));

    /** The component set by {@link #setEastComponent(JComponent)}, or null. */
    protected JComponent eastComponent;

    /** The component set by {@link #setSouthComponent(JComponent)}, or null. */
    protected JComponent southComponent;

    private boolean subtitleHidden = false;

    public JVTitleBarPane() {
        super(new BorderLayout());
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        textPanel.setOpaque(false);
        textPanel.add(titleLabel, BorderLayout.WEST);
        textPanel.add(subtitleLabel, BorderLayout.CENTER);
        northPanel.setOpaque(false);
        northPanel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        northPanel.add(textPanel, BorderLayout.CENTER);
        add(northPanel, BorderLayout.NORTH);
    }

    public JVTitleBarPane(String title) {
        this();
        setTitleText(title);
    }

    public void setTitleText(String text) {
        titleLabel.setText(text);
    }

    void setSubtitleText(String text) {
        subtitleLabel.setText(text);
        subtitleLabel.setVisible(!subtitleHidden && text != null && text.length() > 0);
    }

    public void hideSubtitle() {
        subtitleHidden = true;
        subtitleLabel.setVisible(false);
    }

    /** Puts an icon with a tool tip after the title, in place of an icon put there before. */
    void addTitleIcon(javax.swing.Icon icon, String toolTip) {
        removeTitleIcons();
        JVLabel l = new JVLabel(icon);
        l.setToolTipText(toolTip);
        l.setName("titleIcon");
        textPanel.add(l, BorderLayout.EAST);
        revalidate();
        repaint();
    }

    /** Removes the icon added by addTitleIcon. */
    void removeTitleIcons() {
        for (java.awt.Component c : textPanel.getComponents()) {
            if ("titleIcon".equals(c.getName())) {
                textPanel.remove(c);
            }
        }
        revalidate();
        repaint();
    }

    public void setEastComponent(JComponent c) {
        if (eastComponent != null) {
            northPanel.remove(eastComponent);
        }
        eastComponent = c;
        if (c != null) {
            northPanel.add(c, BorderLayout.EAST);
        }
        revalidate();
        repaint();
    }

    public void setSouthComponent(JComponent c) {
        if (southComponent != null) {
            remove(southComponent);
        }
        southComponent = c;
        if (c != null) {
            add(c, BorderLayout.SOUTH);
        }
        revalidate();
        repaint();
    }
}
