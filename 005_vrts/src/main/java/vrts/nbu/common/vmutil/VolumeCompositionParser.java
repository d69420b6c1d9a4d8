/*
 * Turns a flat list of "key=value" catalog strings into one VirtualMachineFileSystem per volume.
 * The constructor runs the whole parse. It keeps only the volume-related entries and reads the
 * declared volume count. It then pre-creates that many empty file systems and routes each entry by
 * regex to a setter on the file system its volume number selects. A failed parse leaves the list
 * empty, and a successful one is sorted by name. getVmFileSystems hands out the internal Vector
 * itself.
 */
package vrts.nbu.common.vmutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.shared.utilities.Debug;

public class VolumeCompositionParser {
    
    private static final String VM_NUMBERVOLUMES = "/NUMBER_VOLUMES";
    private static final String VM_VOLUME_PREFIX = "/VOLUME_";
    private static final String VOLUME_DISPLAYNAME_PATTERN = VM_VOLUME_PREFIX + "([0-9]+)_DISPLAY_NAME=(.*)";
    private static final String VOLUME_MOUNTPOINT_PATTERN = VM_VOLUME_PREFIX + "([0-9]+)_MOUNT_POINTS=(.*)";
    private static final String VOLUME_GUID_PATTERN = VM_VOLUME_PREFIX + "([0-9]+)_GUID=(.*)";
    private static final String VOLUME_DISK_NUMBER_PATTERN = VM_VOLUME_PREFIX + "([0-9]+)_NUMBER_DISKS=(.*)";
    private static final String VOLUME_DISK_FILE_PATTERN = VM_VOLUME_PREFIX  + "([0-9]+)_DISK_([0-9]+)_FILE_([0-9]+)=(.*)";
    private static final String VOLUME_FSTYPE_PATTERN = VM_VOLUME_PREFIX + "([0-9]+)_FSTYPE=(.*)";

    private Pattern volumeDisplayNamePattern = Pattern.compile(VOLUME_DISPLAYNAME_PATTERN);
    private Pattern volumeMountPointPattern = Pattern.compile(VOLUME_MOUNTPOINT_PATTERN);
    private Pattern volumeGuidPattern = Pattern.compile(VOLUME_GUID_PATTERN);
    private Pattern volumeDiskNumberPattern = Pattern.compile(VOLUME_DISK_NUMBER_PATTERN);
    private Pattern volumeDiskFilePattern = Pattern.compile(VOLUME_DISK_FILE_PATTERN);
    private Pattern volumeFsTypePattern = Pattern.compile(VOLUME_FSTYPE_PATTERN);

    /**
     * Indexed by volume number minus one while parsing.
     */
    private Vector<VirtualMachineFileSystem>vmFileSystems = new Vector<>();
    private int numVmFileSystems = 0;

    public VolumeCompositionParser(String[] vmData) {
	if (!parseVolumeCompositionInfo(vmData)) {
	    Debug.println("Unable to parse volume composition information");
	} else {
	    // Sorting happens after parsing, so list positions no longer follow volume numbers; file
	    // systems without a display name keep a null name and sort last.
	    Comparator<VirtualMachineFileSystem> fsCompare = Comparator.
		comparing(VirtualMachineFileSystem::getFileSystemName, Comparator.nullsLast(Comparator.naturalOrder()));
	    vmFileSystems.sort(fsCompare);
	}
    }

    public Vector<VirtualMachineFileSystem> getVmFileSystems() {
	return vmFileSystems;
    }

    private Boolean
    parseVolumeCompositionInfo(String [] vmData) {
	if (null == vmData)
	    return false;
	// The entries are copied into an ArrayList because the fixed-size list from Arrays.asList
	// throws when removeIf removes an element.
	ArrayList<String>catVarList = new ArrayList<String> (Arrays.asList(vmData));
	// get rid of all catalog variables except for those that start with VM_VOLUME_PREFIX
	// (all relevant info is in catalog variables beginning with VM_VOLUME_PREFIX and
	// VM_NUMBERVOLUMES)
	catVarList.removeIf(catVar -> (!catVar.startsWith(VM_VOLUME_PREFIX)) && (!catVar.startsWith(VM_NUMBERVOLUMES)));

	// is the expected number of file systems specified in the catalog?
	int numVolumes = 0;
	// Only the first well-formed count entry is used: "/NUMBER_VOLUMES=3" splits into two parts
	// and gives 3. An entry with no '=' or with more than one '=' is logged, and the search goes
	// on.
	for (String s:catVarList) {
	    if (!s.startsWith(VM_NUMBERVOLUMES))
		continue;
	    String [] parts = s.split("=");
	    if (parts.length == 2) {
		numVolumes = Integer.parseInt(parts[1]);
		break;
	    } else {
		Debug.println("Error: invalid format of VM_NUMBERVOLUMES catalog variable");
	    }
	}
	// A missing or zero count fails the parse before any file system is created.
	if (0 == numVolumes) {
	    Debug.println("No volume composition information found");
	    return false;
	}
	numVmFileSystems = numVolumes;
	// The placeholders let entries arrive in any order, since each entry is applied to its
	// volume's slot by index.
	for (int i = 0; i < numVmFileSystems; ++i) {
	    vmFileSystems.add(new VirtualMachineFileSystem(null, null, 0));
	}

	// for every line of volume info, populate current file system
	catVarList.forEach(s -> parseVolumeCompositionEntry(s));
	
	if (numVmFileSystems != vmFileSystems.size()) {
	    Debug.println("Inconsistent volume composition information: " +
			       "mismatch in number of file systems");
	    vmFileSystems.clear();
	    numVmFileSystems = 0;
	    return false;
	}

	// for every file system, is specified number of disks equal to actual number of listed disks?
	for (VirtualMachineFileSystem fs : vmFileSystems) {
	    if (fs.getNumDisks() != fs.getBackingDisks().size()) {
		Debug.println("Inconsistent volume composition information: " + 
				   "mismatch in number of backing disks");
		vmFileSystems.clear();
		numVmFileSystems = 0;
		return false;
	    }
	}
	return true;
    }

    /**
     * Each pattern must match the whole string, and the first pattern that matches decides the
     * entry; strings that match none are ignored. The value group is greedy, so a value may itself
     * contain '='.
     */
    private void
    parseVolumeCompositionEntry(String s) {
	

	// parse the volume display name
	Matcher matcherInstance = volumeDisplayNamePattern.matcher(s);
	if (matcherInstance.matches()) {
	    if (matcherInstance.groupCount() == 2)
		addFsDisplayName(Integer.parseInt(matcherInstance.group(1)),matcherInstance.group(2));
	    return;
	}
	
	// parse the volume file system type
	matcherInstance = volumeFsTypePattern.matcher(s);
	if (matcherInstance.matches()) {
	    if (matcherInstance.groupCount() == 2)
		addFsType(Integer.parseInt(matcherInstance.group(1)),matcherInstance.group(2));
	    return;
	}
	
	// parse a volume mountpoint
	matcherInstance = volumeMountPointPattern.matcher(s);
	if (matcherInstance.matches()) {
	    if (matcherInstance.groupCount() == 2)
		addFsMountPoint(Integer.parseInt(matcherInstance.group(1)),matcherInstance.group(2));
	    return;
	}
	
	// Find the guid
	matcherInstance = volumeGuidPattern.matcher(s);
	if (matcherInstance.matches()) {
	    if (matcherInstance.groupCount() == 2)
		addFsGuid(Integer.parseInt(matcherInstance.group(1)),matcherInstance.group(2));
	    return;
	}
	
	// Find the number of disks
	matcherInstance = volumeDiskNumberPattern.matcher(s);
	if (matcherInstance.matches()) {
	    if (matcherInstance.groupCount() == 2)
		addFsNumDisks(Integer.parseInt(matcherInstance.group(1)),Integer.parseInt(matcherInstance.group(2)));
	    return;
	}
	
	// Find the disk names
	matcherInstance = volumeDiskFilePattern.matcher(s);
	if (matcherInstance.matches()) {
	    if (matcherInstance.groupCount() == 4)
		addFsDisk(Integer.parseInt(matcherInstance.group(1)),matcherInstance.group(4));
	    return;
	}
	
	return;
    }
    
    /**
     * Volume numbers are 1-based, so volume 1 updates element 0, and numbers above the declared
     * count are dropped silently. The other add methods below follow the same rule.
     */
    private void addFsType(int volNum, String fsType) {
	if (volNum > numVmFileSystems)
	    return;
	vmFileSystems.get(volNum - 1).setFileSystemType(fsType);
	return ;
    }

    private void addFsDisk(int volNum, String disk) {
	if (volNum > numVmFileSystems)
	    return ;
	vmFileSystems.get(volNum - 1).addBackingDisk(disk);
	return;
    }

    private void addFsNumDisks(int volNum, int numDisks) {
	if (volNum > numVmFileSystems)
	    return ;
	vmFileSystems.get(volNum - 1).setNumDisks(numDisks);
	return;
    }

    private void addFsGuid(int volNum, String guid) {
	if (volNum > numVmFileSystems)
	    return ;
	vmFileSystems.get(volNum - 1).setFileSystemGuid(guid);
	return;
    }

    private void addFsMountPoint(int volNum, String mountpoint) {
	if (volNum > numVmFileSystems)
	    return ;
	vmFileSystems.get(volNum - 1).setFileSystemMountPoint(mountpoint);
	return ;
    }

    private void addFsDisplayName(int volNum, String name) {
	if (volNum > numVmFileSystems)
	    return ;
	vmFileSystems.get(volNum - 1).setFileSystemName(name);
	return;
    }
}
