package vrts.nbu.admin.common;

import java.awt.CardLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A label that shows one text but reserves the space needed by
 * the widest of several texts, so that components line up.
 * The hidden labels only take part in the sizing.
 */
public class AlignmentLabel extends JPanel {
    private JLabel label_;

    /**
     * Creates the label with its text.
     */
    public AlignmentLabel( String text, String[] hiddenLabels ) {
	this( text, hiddenLabels, SwingConstants.LEFT );
    }

    /**
     * Creates the label with its text.
     */
    public AlignmentLabel( String text, String[] hiddenLabels, int alignment ) {
	// CardLayout sizes the panel to its largest card, so the hidden labels widen it even though
	// only "visible" is shown.
	label_ = new JLabel( text, alignment );
	CardLayout cardLayout;
	setLayout( cardLayout = new CardLayout() );
	add( label_, "visible" );
	if( hiddenLabels != null ) {
	    for( int i=0; i < hiddenLabels.length; ++i ) {
		// Null entries are skipped. Card names keep the array index, so the gaps are harmless.
		if( hiddenLabels[ i ] != null ) {
		    add( new JLabel( hiddenLabels[ i ] ), "hidden-" + i );
		}
	    }
	}
	cardLayout.show( this, "visible" );
    }

    /**
     * Flips the label from disabled to enabled or vice
     * versa.
     */
    @Override
    public void setEnabled( boolean yn ) {
	// Only the shown label changes state. The panel's own enabled flag and the hidden labels stay
	// as they are.
	label_.setEnabled( yn );
    }
}
