/*
 * Builds a search command for import, verify or duplicate: the application type picks the
 * executable and its mode flag, then the quoted master server and the shared filter options from
 * CommandBuilder are appended.
 */
package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.catalog.CatalogConstants;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;

public class SearchImagesCommandBuilder extends AbstractCommandBuilder
				implements CatalogConstants
{
  public synchronized static String getSearchCommand(
  				CommandArguments argSource)
  {
    String commandline = "\"" + AbstractCommandBuilder.getNbAdminCmdPath() + AbstractBuilder.getFileSeperator();

    switch(argSource.getApplicationType())
    {
    case 1: // import
    	commandline += "bpimport\"";
    	commandline += " -PM";
    	break;
    case 2: // verify
    	commandline += "bpverify\"";
    	commandline += " -PD";
    	break;
    case 3: // duplicate
        commandline += "bpduplicate\"";
        commandline += " -PD";
        break;
    }

    commandline += " -M ";
    commandline += "\"" + argSource.getCurrentServer() + "\"";
    commandline += " ";

    // The one-argument form passes an empty commandType, so the -stype, -dp and -dv filters can
    // still appear, even for duplicate.
    commandline += CommandBuilder.buildCommand(argSource);
    commandline += " ";

    return commandline;
  }

}
