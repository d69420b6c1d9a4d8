/*
 * Runs the policy listing with a template switch and turns each reported policy into a
 * ClassTemplate of its name, type and non-empty backup selections. processResults passes this
 * object in as the listener, nextClass fills tmpTemplatesList_, and processResults then hands that
 * list back and clears the field.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.ClassTemplate;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;

public class ListTemplatesCommand extends ListAllClassesCommand
  implements ClassConfigurationListener {

  public ListTemplatesCommand(String serverName) {
    super(serverName);
  }

  // -------------------------------------------------------------------------
  /**
   * Build the list command with the template option.
   * 
   * @param  request  the <code>ServerRequest</code> from the getCommand call.
   */
  // -------------------------------------------------------------------------
  public String buildactivateDeactivateBuilder(ServerRequest request) {
    // Appending to the parent's command keeps all of its listing options and adds only the
    // template switch at the end.
    return super.buildactivateDeactivateBuilder(request) + " -template";
  }

  /**
   * Created lazily by the first nextClass call, so it stays null when no policy is reported, and
   * processResults then returns null.
   */
  TemplatesList tmpTemplatesList_ = null;


  public TemplatesList processResults() throws CommandOutputException {
    try {
      this.processResults(this);
    }
    catch (InterruptedException e) {}
    TemplatesList listToReturn = tmpTemplatesList_;
    // Clearing the field makes the next processResults run start a new list instead of adding to
    // this one.
    tmpTemplatesList_ = null;
    return listToReturn;
  }

  public void nextClass(String policyName, AttributesNode classAttrs,
    ListSchedulesCommand classSchedules, ListIncludesCommand classIncludes,
    ListClientsCommand classClients) throws CommandOutputException {

    if (tmpTemplatesList_ == null) {
      tmpTemplatesList_ = new TemplatesList();
    }

    Vector backupSelections = new Vector(classIncludes.result.length);

    for (int i = 0; i < classIncludes.result.length; i++) {
      String line = classIncludes.result[i];
      String backupSelection;

      try {
        // A selection is dropped if getPath rejects it, returns null, or leaves nothing after
        // trimming; lines giving "/home " and "  " yield just "/home".
        backupSelection = classIncludes.getPath(line);
        if (backupSelection != null) {
          backupSelection = backupSelection.trim();
          if (backupSelection.length() > 0)
            backupSelections.addElement(backupSelection);
        }
      }
      catch (CommandOutputException e) {
        // Backup Selection is not valid; skip it.
      }
    }

    classIncludes.result = null;

    ClassTemplate schedTemplate = new ClassTemplate(policyName,
      backupSelections, classAttrs.getClassType());

    try {
      tmpTemplatesList_.addClassTemplate(schedTemplate);
    }
    catch (PortalException e) {
      // Rewraps the add failure as the command's own exception type and keeps its localized
      // message.
      throw new CommandOutputException(e.getLocalizedMessage());
    }
  }
}
