/*
 * Pairs a caption label with a value label so callers can set the text, visibility and value color
 * of the two together.
 */
package vrts.nbu.licensing;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVLabel;

public class LabelValuePair {
	private JVLabel label;
	private JVLabel value;

	public LabelValuePair() {
		super();
		label = new JVLabel();
		value = new JVLabel();

		// A 10-pixel left inset indents the caption, and both constructors apply it.
		label.setBorder(new EmptyBorder(0, 10, 0, 0));

		Font fontLabel = label.getFont();

		// The value label takes the caption's font name and size in plain style; the two-argument
		// constructor skips this step and keeps the default font.
		value.setFont(new Font(fontLabel.getName(), Font.PLAIN, fontLabel.getSize()));
	}

	/**
	 * @param labelText
	 * @param valueText
	 */
	public LabelValuePair(String labelText, String valueText) {
		super();
		this.label = new JVLabel(labelText);

		this.value = new JVLabel(valueText);

		this.label.setBorder(new EmptyBorder(0, 10, 0, 0));
	}

	/**
	 * @return the label
	 */
	public JVLabel getLabel() {
		return label;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(JVLabel label) {
		this.label = label;
	}

	/**
	 * @return the value
	 */
	public JVLabel getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(JVLabel value) {
		this.value = value;
	}

	/**
	 * @param labelText
	 * @param valueText
	 */
	public void setLabelAndValue(String labelText, String valueText) {
		this.label.setText(labelText);
		this.value.setText(valueText);
	}

	public void setVisible(boolean isVisible) {
		// Hides or shows both labels at once, so a caption never appears without its value.
		label.setVisible(isVisible);
		value.setVisible(isVisible);
	}

	public void setFontColor(Color color) {
		this.value.setForeground(color);
	}
}
