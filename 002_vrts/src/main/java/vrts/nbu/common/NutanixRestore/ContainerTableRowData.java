package vrts.nbu.common.NutanixRestore;

/**
 * One row of the Nutanix restore container mapping: the container a disk
 * was backed up from and the container it is to be restored to.
 */
public class ContainerTableRowData {

    private String sourceContainerName;
    private String destinationContainerName;

    public ContainerTableRowData(String sourceContainerName) {
        this.sourceContainerName = sourceContainerName;
    }

    public String getSourceContainerName() {
        return sourceContainerName;
    }

    public void setSourceContainerName(String sourceContainerName) {
        this.sourceContainerName = sourceContainerName;
    }

    public String getDestinationContainerName() {
        return destinationContainerName;
    }

    public void setDestinationContainerName(String destinationContainerName) {
        this.destinationContainerName = destinationContainerName;
    }
}
