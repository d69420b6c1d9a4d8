package vrts.nbu.client.JBP.vmMachinesWizard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The virtual machine search results table: each column's identifier and header name that column. */
class VMSearchTableModelTest {

    /** Column 5 shows the BIOS UUID and column 6 the instance UUID, so their identifiers say so. */
    @Test
    void uuidColumnIdentifiers() {
        VMSearchTableModel model = new VMSearchTableModel();
        assertEquals("BIOSUUID", model.getColumnIdentifier(5));
        assertEquals("InstanceUUID", model.getColumnIdentifier(6));
    }

    /** The BIOS UUID column and the instance UUID column are headed by their own names. */
    @Test
    void uuidColumnHeaders() {
        VMSearchTableModel model = new VMSearchTableModel();
        assertEquals("BIOS UUID", model.getColumnName(5));
        assertEquals("Instance UUID", model.getColumnName(6));
    }
}
