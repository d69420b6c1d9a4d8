package vrts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The modal "About" dialog of a console: product name, version, copyright,
 * an optional expiration line, and the third-party notices read from the
 * given file when that file can be read.
 */
public class AboutDialog extends JDialog
{
    /**
     * @param owner             the frame the dialog belongs to
     * @param title             the dialog's title
     * @param company           the company that holds the copyright
     * @param subTitle          a line under the product name (may be empty)
     * @param product           the product name
     * @param version           the version line
     * @param firstYear         first year of the copyright
     * @param lastYear          last year of the copyright
     * @param thirdPartyFile    path of the third-party notices (may be null)
     * @param expiration        the expiration line (null when there is none)
     */
    public AboutDialog(Frame owner, String title, String company, String subTitle, String product,
            String version, String firstYear, String lastYear, String thirdPartyFile, String expiration)
    {
        super(owner, title, true);

        JPanel text = new JPanel();
        text.setLayout(new BoxLayout(text, BoxLayout.Y_AXIS));
        text.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));

        JLabel productLabel = new JLabel(company + " " + product);
        productLabel.setFont(productLabel.getFont().deriveFont(Font.BOLD, productLabel.getFont().getSize2D() + 2f));
        text.add(productLabel);
        if (subTitle != null && subTitle.length() > 0)
        {
            text.add(new JLabel(subTitle));
        }
        if (version != null)
        {
            text.add(new JLabel(version));
        }
        if (expiration != null)
        {
            text.add(new JLabel(expiration));
        }
        text.add(Box.createVerticalStrut(8));
        text.add(new JLabel(CopyrightConstants.getCopyrightString(firstYear, lastYear, company)));

        JPanel content = new JPanel(new BorderLayout());
        content.add(text, BorderLayout.NORTH);

        String notices = readNotices(thirdPartyFile);
        if (notices != null)
        {
            JTextArea area = new JTextArea(notices);
            area.setEditable(false);
            area.setLineWrap(true);
            area.setWrapStyleWord(true);
            area.setCaretPosition(0);
            JScrollPane scroll = new JScrollPane(area);
            scroll.setBorder(BorderFactory.createTitledBorder(AboutDialogConstants.THIRD_PARTY_LABEL));
            scroll.setPreferredSize(new Dimension(480, 200));
            content.add(scroll, BorderLayout.CENTER);
        }

        JButton ok = new JButton(AboutDialogConstants.OK_BUTTON);
        ok.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        content.add(buttons, BorderLayout.SOUTH);

        setContentPane(content);
        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    private static String readNotices(String fileName)
    {
        if (fileName == null || fileName.length() == 0)
        {
            return null;
        }
        try
        {
            Path path = Paths.get(fileName);
            if (!Files.isReadable(path))
            {
                return null;
            }
            return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        }
        catch (IOException | RuntimeException e)
        {
            return null;
        }
    }
}
