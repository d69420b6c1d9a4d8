/*
 * Validates a text field's characters and keeps a wizard's next button in step with it: the button
 * is enabled only while the text passes the base check and is not blank. The constructor registers
 * the validator as the field's caret listener, so emptying the field also disables the button.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.CommonImageButton;
import vrts.shared.utilities.DefaultLabelValidator;

public class CharValidatorWithCaretListener extends DefaultLabelValidator implements CaretListener 
{
	private JTextField textField;
	private CommonFormattedWizard wizard;
	private CommonImageButton nextButton;

	private int currentPosition; 

	public CharValidatorWithCaretListener(JTextField textField, CommonFormattedWizard wizard, CommonImageButton nextButton)
	{
		this.textField = textField;
		this.wizard = wizard;
		this.nextButton = nextButton;

		this.textField.addCaretListener(this);
	}

	public CharValidatorWithCaretListener( String validChars ,JTextField textField, CommonFormattedWizard wizard, CommonImageButton nextButton)
	{
		super(validChars);
		this.textField = textField;
		this.wizard = wizard;
		this.nextButton = nextButton;

		this.textField.addCaretListener(this);
	}

    /**
     * Each whole-text check also refreshes the next button and the wizard's default button;
     * whitespace-only text can pass validation but leaves next disabled.
     */
    public boolean isValid( String text ) {
        boolean valid = super.isValid( text );
		nextButton.setEnabled(valid && text.trim().length() > 0); 
		this.wizard.setDefaultButton();
        return valid;
    }

    public boolean isValid( char c ) {
        boolean valid = super.isValid( c );
        return valid;
    }
	
	/**
	 * This listener only ever disables next: moving the caret never enables it.
	 */
	public void caretUpdate(CaretEvent e){
		currentPosition = e.getDot();
		
		if(currentPosition == 0 && this.textField.getText().trim().length() == 0){
			this.nextButton.setEnabled(false);
			this.wizard.setDefaultButton();
		}

	}
}
