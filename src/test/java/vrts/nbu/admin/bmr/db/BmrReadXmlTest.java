package vrts.nbu.admin.bmr.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * BMR boot server list (bmrs -operation query, XML answer): each BootServer element
 * becomes a record with its fields, and a record read again with the same id replaces the
 * earlier one.
 */
class BmrReadXmlTest {

    @Test
    void bootServerElementsBecomeRecordsAndSameIdReplaces() throws Exception {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><BMR>"
                + "<BootServer><Id>7</Id><Name>bs1</Name><Hostname>bs1.example</Hostname><Port>8362</Port></BootServer>"
                + "<BootServer><Id>8</Id><Name>bs2</Name></BootServer>"
                + "<BootServer><Id>7</Id><Name>bs1-new</Name></BootServer>"
                + "</BMR>").getBytes(StandardCharsets.UTF_8);
        Bmr bmr = new Bmr();

        bmr.readXml(xml, xml.length);

        assertEquals(2, bmr.m_vBootServer.size());
        BootServer bs2 = (BootServer) bmr.m_vBootServer.get(0);
        BootServer bs1 = (BootServer) bmr.m_vBootServer.get(1);
        assertEquals(8, bs2.getId());
        assertEquals("bs2", bs2.getName());
        assertEquals(7, bs1.getId());
        assertEquals("bs1-new", bs1.getName());
        assertEquals(null, bs1.getHostname());
    }
}
