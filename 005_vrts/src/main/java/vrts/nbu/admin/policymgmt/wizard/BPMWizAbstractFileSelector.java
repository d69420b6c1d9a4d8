package vrts.nbu.admin.policymgmt.wizard;

/**
 * interface to extract paths.
 */
public interface BPMWizAbstractFileSelector {

    /**
     * Each entry is returned as an absolute path string.
     */
    String[] getAbsolutePaths();

}
