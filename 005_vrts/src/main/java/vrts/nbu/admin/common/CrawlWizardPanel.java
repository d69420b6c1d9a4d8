package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import vrts.common.utilities.DefaultWizard;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

/**
 * Abstract base class for the crawl wizard panels.
 * <BR>
 * Subclasses supply the body of the panel through createMainPanel().
 * <P>
 */
public abstract class CrawlWizardPanel extends FormattedWizardPanel implements CrawlWizardConstants
{      
        //
        //  Constants
        //
        public static int DEFAULT_WIDTH = 400;
        /**
         * These sizes are public static and not final, so any code can change them for every panel
         * at run time.
         */
        public static int DEFAULT_HEIGHT = 200;
                
        protected static int MIN_TEXT_WIDTH = 300;
        protected static int WIDE_TEXT_WIDTH = 440;
        protected static int MIN_TEXT_HEIGHT = 20;
                
        //
        //   Flag to indicate the type of product.
        //
        protected static boolean isBusinessServer_ = true;
                
        // Debug header
        protected String debugHeader_ = "CrawlWizardPanel";
                
        // Cached frame
        private Frame frame_;
                
        // Default Wizard image
        private static Image defaultImage_ = SharedUtil.getImage(LocalizedConstants.URL_GF_device_wizard);



        /**
        *   @param id 		panel id
        *   @param wizard	wizard dialog that manages the panel
        *   @param header	title for the header component
        *   @param subheader subtitle for the header component
        */
        public CrawlWizardPanel(int id, DefaultWizardPanelArgSupplier wizard,
                               String header, String subheader, boolean show_image)
        {
                // createMainPanel is called from this constructor, before any subclass constructor
                // body or field initializer has run. An override must not rely on subclass fields
                // set in those places.
                super(id,
                      (show_image ? defaultImage_ : null),
                      wizard, header, subheader);
                        
                //
                // Create all of the internall components
                // on the super's body panel.
                //
                setBody(createMainPanel());
        }
        
        /**
        *   @param id 		panel id
        *   @param wizard	wizard dialog that manages the panel
        *   @param header	title for the header component
        *   @param subheader subtitle for the header component
        *   @param footerText text for the panel
        */
        public CrawlWizardPanel(int id, DefaultWizardPanelArgSupplier wizard,
                               String header, String subheader, String footerText, boolean show_image)
        {
                // Same order as the other constructor, but the footer text is set only after the
                // body exists.
                super(id,
                      (show_image ? defaultImage_ : null),
                      wizard, header, subheader);
                                
                //
                // Create all of the internall components
                // on the super's body panel.
                //
                setBody(createMainPanel());
                                
                //
                // Add the footer.
                //
                setFooterText(footerText);
        }
        
        /** 
        * Create the main panel.
        * @return the main panel
        */
        abstract protected Component createMainPanel();
        
        
        /**
        *  Top level cleanup method. 
        */
        public void cleanup() 
        {
                // No op
        }
        
        /**
        *  Set the state of the cursor
        */
        public void setWaitCursor(boolean tf) 
        {
                super.setWaitCursor(tf);
                Component c = this;
                // Walks up the parents to the nearest LightWizard so the whole wizard shows the
                // cursor. If the panel is not inside one yet, only the panel's own cursor changes.
                while ((c != null) && (!(c instanceof LightWizard)))
                        c = c.getParent();       
                if ((c != null) && (c instanceof LightWizard))
                        ((LightWizard)c).setWaitCursor(tf);     
        }
        
        /**
        *  Set the state of the wizard's cursor
        */
        public void setWizardCursor(Cursor cursor) 
        {
                Component c = this;
                // Sets the cursor on the enclosing LightWizard, not on this panel. Nothing happens
                // when there is no such ancestor.
                while ((c != null) && (!(c instanceof LightWizard)))
                        c = c.getParent();       
                if ((c != null) && (c instanceof LightWizard))
                        ((LightWizard)c).setCursor(cursor);   
        }
        
        /**
        *  Indicates whether the panel is busy or not. This panel is never busy.
        */
        public boolean isBusy() 
        {
                // Always false, so callers never wait on this panel.
                return false;
        }
        
        /**
        *  Get the state of the product.
        */
        protected static boolean isBusinesServer() 
        {
                return CrawlWizardPanel.isBusinessServer_;
        }
        
        /**
        *  Return the root frame for the dialog.
        */
        protected Frame getFrame() 
        {
                // Looked up once and cached. If the lookup returns null, it is tried again on the
                // next call.
                if (frame_ == null) {
                        frame_ = Util.getFrame(this);
                }  
                return frame_;
        }    
        
        /**
        *  Get the location of the wizard. 
        */
        public Point getWizardLocation() 
        {
                Component c = this;
                // Returns null when the panel is not inside a DefaultWizard, so callers must
                // handle null. The point is in the wizard's parent's coordinate space.
                while ((c != null) && (!(c instanceof DefaultWizard)))
                        c = c.getParent();
                if (c == null) 
                        return null;
                else 
                        return c.getLocation();
        }    
        
        /**
        *  Get the bounds of the wizard.
        */
        public Rectangle getWizardBounds() 
        {
                Component c = this;
                // Returns null when there is no DefaultWizard ancestor. Otherwise these are the
                // wizard's bounds in its parent's coordinates.
                while ((c != null) && (!(c instanceof DefaultWizard)))
                        c = c.getParent();
                if (c == null)
                        return null;   
                else  
                        return c.getBounds();
        }    
        
        /**
        *  Apply the specified style to the font used by the MultilineLabel.
        *  A 12 point SanSerif font is used if the label has no font.
        */
        protected void setFontStyle(MultilineLabel lab, int fntStyle) 
        {
                if (lab == null)
                        return;   
                Font f = lab.getFont();  
                // With no font, a 12 point "SanSerif" font with the given style is set. Otherwise
                // the current font is passed to Util.deriveFont with the style.
                if (f == null)
                        lab.setFont(new Font("SanSerif", fntStyle, 12));
                else
                        lab.setFont(Util.deriveFont(f, fntStyle));
        }    
        
        /**
        * get left image
        * returns - left image
        */
        protected LightImageCanvas getLeftImage() 
        {
                // These panels never supply a left image.
                return null;
        }
        
        /** 
        *  Override the addNotify method.
        */
        public void addNotify()
        {
                super.addNotify();
        }      
        
        /** 
        *  Do the onExit processing.
        */
        public void onExit()
        {
                // No op
        }
        
        /** 
        *  Enable a button. When button 8102 becomes enabled while the next
        *  button is disabled, the next button gets the focus and becomes
        *  the default button.
        */
        public void setEnabled(int btnType, boolean enable)
        {
                // Read before super.setEnabled runs, so it reflects the next button's state from
                // before this change.
                boolean resetFocus = (btnType == 8102 &&
                                      enable && !nextButton.isEnabled());
                                
                super.setEnabled(btnType, enable);
                                
                if (resetFocus) {
                        nextButton.requestFocus();
                        // Making it the default button lets Enter trigger it as well as giving it
                        // the focus.
                        getRootPane().setDefaultButton(nextButton);
                }
        }
}
