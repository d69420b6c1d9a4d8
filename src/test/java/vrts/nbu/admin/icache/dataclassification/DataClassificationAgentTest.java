/*
 * Reads the classification list through DataClassificationAgent, creates a batch holding one new
 * and one clashing name, and checks both the reported error and what the storage area holds
 * afterwards.
 */
package vrts.nbu.admin.icache.dataclassification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.storage.StorageArea;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.shared.server.StandInLogin;

/**
 * Data classifications in Policies: the list the storage area keeps, and new classifications
 * made after it with the next rank; a name already used is not made and is reported.
 */
class DataClassificationAgentTest {

    /**
     * Drains the iterator into names in iteration order; the iterator is used up after this.
     */
    private static List<String> names(DataClassificationIterator it) {
        List<String> l = new ArrayList<>();
        while (it.hasNext()) {
            l.add(it.nextDataClassificationInfo().getName());
        }
        return l;
    }

    @Test
    void classificationsAreListedAndMade() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DataClassificationAgent agent = new DataClassificationAgent(login.subject, "localhost");
            assertEquals(List.of("Platinum", "Gold", "Silver", "Bronze"), names(agent.fetchDataClassificationList(true)));
            // The refused name comes back as the exception message; gold clashes with the existing
            // Gold, so the name match ignores case.
            assertEquals("gold", assertThrows(PortalException.class, () -> agent.createNewDataClassification(new DataClassificationIterator(
                    new Object[] { new DataClassificationInfo("", "Tin", "test data", 0), new DataClassificationInfo("", "gold", "", 0) }))).getMessage());
            // Tin was still made even though the batch call threw, so the valid entry in the same
            // batch is kept.
            assertEquals(List.of("Platinum", "Gold", "Silver", "Bronze", "Tin"), names(agent.fetchDataClassificationList(false)));
            // Index 4 is Tin, ranked 5, one past the four existing classifications.
            assertEquals(5, login.master.area(StorageArea.class).lifecyclePolicies.classifications.get(4).rank);
            assertEquals(5, names(agent.fetchDataClassificationList(true)).size());
        }
    }
}
