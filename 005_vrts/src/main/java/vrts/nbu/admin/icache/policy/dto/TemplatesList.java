package vrts.nbu.admin.icache.policy.dto;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * This class is a container for ClassTemplate objects.  It provides a simple
 * array-like object which is indicated by class type.  THe inner elements of
 * this array are Hashtables which contain ClassTemplate objects keyed by the
 * template name.
 *
 */

public class TemplatesList implements BackupPoliciesConstants
{

    /**
     * Template array for each class type
     */
    private Hashtable[] policyTemplates_ = new Hashtable[43];

    public static int DEBUG_LEVEL = 0x0010;

    /**
     * Constructor
     */
    public TemplatesList()
    {
    }

    /**
     * This method adds the ClassTemplate object to a Hashtable for the specified
     * class type and keyed by the template name.  If a Hashtable for that class
     * type does not already exist, a new one is created.
     *
     * @param policyTemplate A class template object which is to be added to the
     * internal data structures.
     * @exception PortalException If data cannot be added to the internal
     * Hashtables()
     */
    public void addClassTemplate(
        ClassTemplate policyTemplate )
    throws PortalException
    {
        // The class type indexes the fixed 43-slot array directly, so it must be 0 to 42.
        int index = policyTemplate.getClassType();

        try
        {
            // Each class type's table is created on first use, so unused types stay null.
            if (policyTemplates_[index] == null)
                policyTemplates_[index] = new Hashtable();

            // A template with the same name replaces the earlier one in that class type's table.
            policyTemplates_[index].put(policyTemplate.getName(), policyTemplate);
        } catch (ArrayIndexOutOfBoundsException ex) {
            // An out-of-range class type is reported as a PortalException rather than an array
            // error.
            throw new PortalException(ex.hashCode(),
                "TemplatesList(): ArrayIndexOutOfBoundsException for class type " + index);
        }
    }

    /**
     * Convenience method to get all ClassTemplates for the specified
     * class type.
     *
     * @return Enumeration The elements of this enumeration are ClassTemplates
     * objects.  Using the nextElement() method to get a ClassTemplate object
     * for the given class type.  If no templates exists, the enumeration
     * will be empty (i.e., contain no elements).
     */
    public Enumeration getTemplates( int classType )
    {
        Hashtable classTemplates =  null;

        try
        {
            classTemplates = policyTemplates_[classType];
            // A null table or an out-of-range class type throws here and is swallowed, giving an
            // empty enumeration.
            return classTemplates.elements();
        }
        catch (Exception ex)
        {
        }

        return (new Vector()).elements();
    }

    /**
     * Determines if any file templates (with file count > 0) exists
     * for the given class type.
     *
     * @param classType Any one of the class types defined in
     * BackupPoliciesConstants
     */
    public boolean fileTemplatesExist(int classType)
    {
        boolean fileTemplatesExist = false;

        // Unlike getTemplates, an out-of-range class type is not caught here and throws.
        Hashtable classTemplates = policyTemplates_[classType];

        if (classTemplates != null)
        {
            Enumeration e = classTemplates.elements();
            // The loop stops at the first template whose file count is above zero.
            while (e.hasMoreElements() && !fileTemplatesExist)
            {
                ClassTemplate classTemplate = (ClassTemplate) e.nextElement();
                if (classTemplate.getFileCount() > 0)
                {
                    fileTemplatesExist = true;
                }
            }
        }
        return fileTemplatesExist;
    }

    /**
     * Gets files templates for the specified class type and template name.
     *
     * @return Enumeration The files of the template for the given class type
     * and template name. If no templates exists, the enumeration will be
     * empty (i.e., contain no elements).
     */
    public Enumeration getFileTemplates(
        int classType,
        String templateName )
    {
        // Empty unless a template of that name exists for the class type.
        Enumeration fileTemplates = (new Vector()).elements();

        try
        {
            Hashtable classTemplates = policyTemplates_[classType];

            if (classTemplates != null)
            {
                ClassTemplate classTemplate = (ClassTemplate)classTemplates.get( templateName );

                if (classTemplate != null)
                {
                    fileTemplates = classTemplate.getFiles();
                }
            }
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
        }

        return fileTemplates;
    }

}
