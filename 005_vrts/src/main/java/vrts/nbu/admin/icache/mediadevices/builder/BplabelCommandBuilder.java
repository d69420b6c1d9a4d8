/*
 * Builds bplabel command lines for relabeling volumes: one shared option prefix is assembled from
 * the flags, then one full command is built per usable volume.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Builds bplabel command lines for relabeling volumes.
 */
public class BplabelCommandBuilder extends AbstractCommandBuilder {

    /**
     * volumeInfo must not be null. Entries that are null or have a blank media ID are skipped, so
     * three volumes with one null give two commands, kept in input order.
     */
    static public String[] buildRelabelVolumeCommands(VolumeInfo[] volumeInfo, String host, boolean overwrite,
                                                      boolean erase, boolean longErase, boolean validateOnly) {
        Vector commands = new Vector(volumeInfo.length);
        StringBuffer prefix = new StringBuffer(200);

        prefix.append("\"");
        prefix.append(getNbAdminCmdPath());
        prefix.append("bplabel\" ");
        if (validateOnly) {
            prefix.append(" -just_validate");
        }
        if (erase) {
            prefix.append(" -erase ");

            // The -l flag is only added inside the erase branch, so longErase has no effect unless
            // erase is true.
            if (longErase) {
                prefix.append(" -l ");
            }
        }
        if (overwrite) {
            prefix.append(" -o ");
        }
        prefix.append(" -java ");

        // Create a custom string for each volume.
        for (int i = 0; i < volumeInfo.length; i++) {
            if (volumeInfo[i] != null && !SharedUtil.isBlank(volumeInfo[i].getMediaID())) {
                StringBuffer cmdline = new StringBuffer(200);
                cmdline.append(prefix);
                cmdline.append(" -m ");
                cmdline.append(shellArg(volumeInfo[i].getMediaID()));
                cmdline.append(" -d ");
                // The media type identifier and the pool are turned into text with String.valueOf
                // before escaping, so each appears in its string form after -d and -p.
                cmdline.append(shellArg(String.valueOf(volumeInfo[i].getMediaTypeIdentifier())));
                cmdline.append(" -p ");
                cmdline.append(shellArg(String.valueOf(volumeInfo[i].getVolumePool())));
                cmdline.append(" -host ");
                cmdline.append(shellArg(host));
                commands.addElement(cmdline.toString());
            }
        }
        // The array is sized to the number of kept commands, not to the input length.
        String[] cmdlines = new String[commands.size()];
        commands.copyInto(cmdlines);

        return cmdlines;
    }

    private static String shellArg(String value) {
        return value == null ? null : SharedUtil.getShellSafeFilePath(value, isPC());
    }
}
