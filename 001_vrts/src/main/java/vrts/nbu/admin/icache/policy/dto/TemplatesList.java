/*
 * Keeps policy templates grouped by integer class type, with one name-keyed Hashtable per type
 * that is created on the first add for that type. Lookups return Enumerations of a type's
 * templates or of one template's files. An unknown type or name gives an empty Enumeration instead
 * of null.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class TemplatesList implements BackupPoliciesConstants {
    // one table of templates (keyed by name) per class type
    private Hashtable[] policyTemplates_ = new Hashtable[45];

    public static int DEBUG_LEVEL = 16;

    public void addClassTemplate(ClassTemplate policyTemplate)
            throws PortalException {
        int i;

        i = policyTemplate.getClassType();

        try {
            if (this.policyTemplates_[i] == null)
                this.policyTemplates_[i] = new Hashtable();

            // A later template with the same name and class type replaces the earlier one in that
            // type's table.
            this.policyTemplates_[i].put(policyTemplate.getName(),
                    policyTemplate);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new PortalException(e.hashCode(),
                    "TemplatesList(): ArrayIndexOutOfBoundsException for class type " + i);
        }
    }

    public Enumeration getTemplates(int classType) {
        Enumeration e;
        Hashtable classTemplates;

        try {
            classTemplates = this.policyTemplates_[classType];
            e = classTemplates.elements();
        } catch (Exception exc) {
            Vector v = new Vector();
            e = v.elements();
        }
        return e;
    }

    public boolean fileTemplatesExist(int classType) {
        boolean fileTemplatesExist;
        Enumeration e;
        Hashtable classTemplates;

        fileTemplatesExist = false;
        // Unlike getTemplates, nothing here catches an out-of-range classType, so the
        // ArrayIndexOutOfBoundsException reaches the caller.
        classTemplates = this.policyTemplates_[classType];
        if (classTemplates != null) {
            e = classTemplates.elements();
            while (e.hasMoreElements()) {
                ClassTemplate classTemplate;

                classTemplate = (ClassTemplate) e.nextElement();
                // Stops at the first template of this type that reports at least one file.
                if (classTemplate.getFileCount() > 0) {
                    fileTemplatesExist = true;
                    break;
                }
            }
        }
        return fileTemplatesExist;
    }

    public Enumeration getFileTemplates(int classType, String templateName) {
        Enumeration e;
        Hashtable classTemplates;

        // This empty result is kept for an unknown type, a missing template name or an
        // out-of-range index.
        e = new Vector().elements();

        try {

            classTemplates = this.policyTemplates_[classType];
            if (classTemplates != null) {
                ClassTemplate classTemplate;

                classTemplate = (ClassTemplate) classTemplates
                        .get(templateName);
                if (classTemplate != null)
                    e = classTemplate.getFiles();
            }

        } catch (ArrayIndexOutOfBoundsException ex) {
        }
        return e;
    }

}
