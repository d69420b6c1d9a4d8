/*
 * Static helpers that turn the wizard state into the inputs a restore needs. They extract backup
 * container names from restore paths, join names into one string, and build validation parameters.
 * They also produce two rename-file line lists, one general and one per disk, and format
 * pre-recovery messages into text. Each helper reads NutanixRestoreWizardInfo and does not change
 * it.
 */
package vrts.nbu.common.NutanixRestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.nbu.common.NutanixRestore.dto.NutanixContainerInfo;
import vrts.nbu.common.NutanixRestore.dto.NutanixResponseMessage;
import vrts.nbu.common.NutanixRestore.dto.NutanixRestoreValidationParams;
import vrts.shared.utilities.Debug;

public final class NutanixRestoreWizardUtils {
    /**
     * With toString, this forms rename lines of the shape "change A to B".
     */
    private static final String changeString = "change ";
    private static final String toString = " to ";

    /**
     * Throws even when reached through reflection, so the class is only ever used through its
     * static methods.
     */
    private NutanixRestoreWizardUtils() {
        throw new IllegalStateException("Instantiation not allowed");
    }

    /**
     * Takes the first segment of each full path as the container name. For example,
     * "/ctrA/vm/disk1" and "/ctrA/x" both yield "ctrA", which is kept once, in first-seen order. A
     * null or empty input returns an empty list.
     */
    public static List<String> getBackupContainerList(List<RestoreInfoObject> containerListRio) {
        List<String> bkpContainerList = new ArrayList<>();
        if (containerListRio != null && !containerListRio.isEmpty()) {
            for (RestoreInfoObject restoreInfo : containerListRio) {
                String fullPath = restoreInfo.getFullPath();
                StringTokenizer tokenizedPath = new StringTokenizer(fullPath, "/");

                // A path made only of slashes has no tokens and is skipped.
                if (tokenizedPath.countTokens() > 0) {
                    String containerName = tokenizedPath.nextToken();
                    if (!bkpContainerList.contains(containerName)) {
                        bkpContainerList.add(containerName);
                    }
                }
            }
        }
        return bkpContainerList;
    }

    /**
     * A null list gives null. For ["a","b"] with "," the result is "a,b".
     */
    public static String getConcatenatedContainerList(List<String> bkpContainerList, String delimiter) {
        String concatenatedContainerList = null;
        if (bkpContainerList != null) { 
            concatenatedContainerList = bkpContainerList.stream()
                   .collect(Collectors.joining(delimiter));
        }
        return concatenatedContainerList;
    }

    /**
     * Copies identity and size fields and builds the rename map. The map holds changed rename
     * entries keyed by entry name, plus an ALT_APPLICATION_SERVER entry and "/source" to "/dest"
     * pairs for alternate-location restores. When the original location is off, the destination
     * server must be non-null because equals is called on it.
     */
    public static NutanixRestoreValidationParams getNutanixRestoreValidationParams(NutanixRestoreWizardInfo info) {
        NutanixRestoreValidationParams params = new NutanixRestoreValidationParams();
        params.setVmName(info.getVmDisplayName());
        params.setVmUuid(info.getVmUUID());
        params.setVmStorageContainers(getVmStorageContainers(info));
        params.setUVMType(info.getUVM());
        params.setPolicyType(info.getPolicyType());
        Map<String, String> renameFileEntriesChanged = new HashMap<>();
        info.getRenameFileEntries().entrySet().stream()
                .forEach(entry1 -> {
                    if (!entry1.getKey().getDefaultValue().equals(entry1.getValue())) {
                        renameFileEntriesChanged.put(entry1.getKey().getEntryName(), entry1.getValue());
                    }
                });

        // The alternate server entry is added only when it differs from the source. Restoring to
        // the same server with only containers remapped therefore adds just the container pairs.
        if (!info.isOriginalLocationRestore()) {
            if (!info.getDestinationApplicationServer().equals(info.getSourceApplicationServer())) {
                renameFileEntriesChanged.put("ALT_APPLICATION_SERVER", info.getDestinationApplicationServer());
            }
            Set<Map.Entry<String, String>> setOfEntries = info.getChangeContainerMap().entrySet();
            for (Map.Entry<String, String> entry : setOfEntries) {
                renameFileEntriesChanged.put("/" + entry.getKey(), "/" + entry.getValue());
            }
        }
        params.setRenameEntries(renameFileEntriesChanged);
        params.setVmNics(info.getVmMacAddresses());
        params.setDisksProvisionedSize(info.getDisksContainerSize());
        params.setDisksActualSize(info.getDisksActualSize());
        params.setvmNetworkUUIDS(info.getVmNetworkUUIDs());
        return params;
    }

    /**
     * Keeps the source containers named in the backup list, in source-list order; if either list
     * is null the result is empty.
     */
    public static List<NutanixContainerInfo> getVmStorageContainers(NutanixRestoreWizardInfo info) {
        List<NutanixContainerInfo> vmStorageContainers = new ArrayList<>();
        if (info.getBkpContainerList() != null && info.getSrcNutanixContainerList() != null) {
            vmStorageContainers = info
                        .getSrcNutanixContainerList().stream().filter(e -> info.getBkpContainerList().contains(e.getName()))
                        .collect(Collectors.toList());
        }
        return vmStorageContainers;
    }

    /**
     * Method to generate RenameFile. It generates RenameFile from map of rename file
     * entries in NutanixRestoreWizardInfo.
     *
     * @param info NutanixRestoreWizardInfo object
     * @return List containing rename entries.
     */
    public static List<String> generateNutanixRenameFile(NutanixRestoreWizardInfo info) {

        List<String> renameEntries = new ArrayList<>();

        Map<String, String> renameFileEntriesChanged = new HashMap<>();
        info.getRenameFileEntries().entrySet().stream()
                .forEach(entry1 -> {
                    if (!entry1.getKey().getDefaultValue().equals(entry1.getValue())) {
                        renameFileEntriesChanged.put(entry1.getKey().getEntryName(), entry1.getValue());
                    }
                });

        // Iteration order follows the HashMap, so the order of these lines is not fixed.
        for (Map.Entry<String, String> entry : renameFileEntriesChanged.entrySet()) {
            renameEntries.add(changeString + entry.getKey() + toString + entry.getValue());
        }

        if (!info.isOriginalLocationRestore()) {
            if (!info.getDestinationApplicationServer().equals(info.getSourceApplicationServer())) {
                // Unlike the other lines, this one uses the KEY=value form rather than "change A
                // to B".
                renameEntries.add("ALT_APPLICATION_SERVER" + "=" + info.getDestinationApplicationServer());
            }
            Set<Map.Entry<String, String>> setOfEntries = info.getChangeContainerMap().entrySet();
            for (Map.Entry<String, String> entry : setOfEntries) {
                // For example, the pair ctrA to ctrB gives "change /ctrA to /ctrB".
                renameEntries.add(changeString + "/" + entry.getKey() + toString + "/" + entry.getValue());
            }
        }
        return renameEntries;

    }

    /**
     * Builds per-disk rename lines for the HMI path. VM_NAME is written whenever it is non-empty,
     * even if it still holds its default value.
     */
    public static List<String> generateNutanixHMIRenameFile(NutanixRestoreWizardInfo info) {
        List<String> renameEntries = new ArrayList<>();     
        if (info.getRenameFileEntries().containsKey(NutanixRenameFileEntry.VM_NAME) &&
            !info.getRenameFileEntries().get(NutanixRenameFileEntry.VM_NAME).isEmpty()) {
            renameEntries.add(changeString + NutanixRenameFileEntry.VM_NAME.getEntryName() + toString + info.getRenameFileEntries().get(NutanixRenameFileEntry.VM_NAME));

        }
        if (!info.isOriginalLocationRestore()) {
            Set<Map.Entry<String, String>> setOfEntries = info.getChangeContainerMap().entrySet();
            for (Map.Entry<String, String> entry : setOfEntries) {
                // A remapped container with no entry in containerDisksMap gives null here, so that
                // map must cover every key of changeContainerMap.
                List<String> containerDiskIds = info.getContainerDisksMap().get(entry.getKey());
                for (String diskId : containerDiskIds ) {
                    // For example, ctrA holding disks d1 and d2 and mapped to ctrB gives "change
                    // /ctrA/d1 to /ctrB" and "change /ctrA/d2 to /ctrB".
                    renameEntries.add(changeString + "/" + entry.getKey()+ "/" + diskId + toString + "/" + entry.getValue());
                }
            }
        }
        return renameEntries;
    }

    /**
     * Method to generate Prerecovery Response Message.
     * @param respMsgs response messages to format
     * @return String Response
     */
    public static String getPreRecoveryFormattedResponseMessage(List<NutanixResponseMessage> respMsgs) {
        // Stays null when the message list is null; otherwise the messages are joined with the
        // platform line separator.
        String formattedResponseMessage = null;

        if (respMsgs != null) {
            formattedResponseMessage = respMsgs.stream().map(message -> {
                String msg = null;
                try {
                    msg = NutanixRestoreWizardConstants.getLocalizedMessageById(message.getMessageId());

                    if (msg != null) {
                        String[] msgInsertions = message.getInsertions();
                        if (msgInsertions != null && msgInsertions.length > 0) {
                            for (String insertionString : msgInsertions) {
                                // Fills each %s placeholder in turn with the next insertion; both
                                // sides are quoted so that regex characters and "$" are taken
                                // literally. Insertions beyond the number of placeholders change
                                // nothing.
                                msg = msg.replaceFirst(Pattern.quote("%s"),
                                        Matcher.quoteReplacement(insertionString));
                            }
                        }
                        // The format width is 10 plus the message length, so right-alignment adds
                        // exactly 10 spaces. For example, a 5-character message gets width 15.
                        if (message.isMessageSubType()) {
                            // indent sub-messages by 10 leading spaces
                            msg = String.format("%1$" + (10 + msg.length()) + "s", msg);
                        }
                    }
                } catch (Exception ex) {
                    // A failure is only logged, and the value msg held at that point is returned.
                    Debug.println(
                            "Error while formatting the response message for pre-recovery-check" + ex.getMessage());
                }
                return msg;
            }).collect(Collectors.joining(System.lineSeparator()));
        }

        return formattedResponseMessage;
    }
}
