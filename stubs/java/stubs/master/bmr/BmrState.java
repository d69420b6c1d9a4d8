package stubs.master.bmr;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.function.Predicate;

import vrts.nbu.admin.bmr.db.Bmr;

/**
 * Part of the stand-in master server (not the product): the BMR database it keeps, as the console's own
 * record classes ({@code bmr.db.Bmr}, one vector per table, read from and written to the XML the bmr
 * commands exchange): boot servers, client configurations with their systems and client software, SRTs (with the client software in them),
 * disks and partitions (a Windows client's disk with its system volume), Linux volume groups and multi-devices, packages, discovered configurations, boot floppies, restore and discover tasks with their logs and
 * B2V tasks. A few are seeded.
 */
public final class BmrState {

    /** The tables, by record name (BmrDba.BMR_Config holds Config records in m_vConfig). */
    public final Bmr db = new Bmr();
    private long nextId = 1000;

    BmrState(String master) {
        String seed = """
            <BMR>
            <BootServer><Id>1</Id><Name>%1$s</Name><Os>LINUX</Os><OsLevel>5.14</OsLevel><OsQualifier>RHEL</OsQualifier>\
            <Hostname>%1$s</Hostname><IpAddress>2130706433</IpAddress><NetMask>4278190080</NetMask><Port>8362</Port>\
            <BmrVersion>10.3</BmrVersion><Architecture>x86_64</Architecture><InternalBmrVersion>10.3.0.0</InternalBmrVersion></BootServer>
            <Config><Id>100</Id><Name>current</Name><ClientName>bmrclient1</ClientName><Type>SAVED</Type>\
            <RetrievalTime>1767225600</RetrievalTime><CreateTime>1767225600</CreateTime><SaveTime>1767225600</SaveTime>\
            <BmrVersion>10.3</BmrVersion><Manual>0</Manual></Config>
            <System><Id>101</Id><Hostname>bmrclient1</Hostname><BmrDirectory>/usr/openv/netbackup/baremetal</BmrDirectory>\
            <Sid></Sid><Os>LINUX</Os><OsLevel>5.14</OsLevel><OsQualifier>RHEL</OsQualifier><KernelVersion>5.14.0</KernelVersion>\
            <Architecture>x86_64</Architecture><Console>tty0</Console><Language>en_US</Language><Firmware>EMPTY</Firmware>\
            <ConfigId>100</ConfigId><NumberOfCPUs>2</NumberOfCPUs><TotalPhysicalMemorySize>4096</TotalPhysicalMemorySize></System>
            <Esm><Id>102</Id><Type>NBU_FILE_BACKUP</Type><Version>10.3</Version><Directory>/usr/openv</Directory>\
            <NodeIpAddress>0</NodeIpAddress><MediaServer>0</MediaServer><NodeName>bmrclient1</NodeName><BscheduleType></BscheduleType>\
            <Bschedule>full</Bschedule><Policy>bmr_policy</Policy><JobGroupId></JobGroupId><ConfigId>100</ConfigId>\
            <RegistryKeyId>0</RegistryKeyId></Esm>
            <VolumeInfo><Id>103</Id><VxvmVersion></VxvmVersion><VxvmHostId></VxvmHostId><VxfsVersion></VxfsVersion><Managers>128</Managers>\
<ConfigId>100</ConfigId></VolumeInfo>
            <LinuxDisk><Type>disk</Type><DiskType>SCSI</DiskType><Label>msdos</Label><ScsiHost>0</ScsiHost><ScsiId>0</ScsiId>\
<ScsiChannel>0</ScsiChannel><ScsiLun>0</ScsiLun><HasPartitionTable>1</HasPartitionTable><Heads>255</Heads><BytesPerSector>512</BytesPerSector>\
<SectorsPerTrack>63</SectorsPerTrack><SectorsPerCylinder>16065</SectorsPerCylinder><Cylinders>2610</Cylinders><Id>104</Id><Name>sda</Name>\
<Location></Location><Length>21474836480</Length><ReadOnly>0</ReadOnly><Restricted>0</Restricted><DMPName></DMPName><DMPAlive>0</DMPAlive>\
<LabelType>EMPTY</LabelType><VolumeInfoId>103</VolumeInfoId></LinuxDisk>
            <LinuxPartition><Id>105</Id><Name>sda1</Name><Number>1</Number><StartP>63</StartP><EndP>20971583</EndP><Major>8</Major>\
<Minor>1</Minor><Type>PRIMARY</Type><Swap>0</Swap><Flags></Flags><PartitionIdentifier>131</PartitionIdentifier><MappedFromId>0</MappedFromId>\
<EsmId>0</EsmId><LinuxDiskId>104</LinuxDiskId></LinuxPartition>
            <LinuxDisk><Type>disk</Type><DiskType>SCSI</DiskType><Label>msdos</Label><ScsiHost>0</ScsiHost><ScsiId>1</ScsiId>\
<ScsiChannel>0</ScsiChannel><ScsiLun>0</ScsiLun><HasPartitionTable>1</HasPartitionTable><Heads>255</Heads><BytesPerSector>512</BytesPerSector>\
<SectorsPerTrack>63</SectorsPerTrack><SectorsPerCylinder>16065</SectorsPerCylinder><Cylinders>1305</Cylinders><Id>106</Id><Name>sdb</Name>\
<Location></Location><Length>10737418240</Length><ReadOnly>0</ReadOnly><Restricted>0</Restricted><DMPName></DMPName><DMPAlive>0</DMPAlive>\
<LabelType>EMPTY</LabelType><VolumeInfoId>103</VolumeInfoId></LinuxDisk>
            <LinuxVolumeGroup><Id>108</Id><Name>vg00</Name><MappedFromId>0</MappedFromId><VolumeInfoId>103</VolumeInfoId><Uuid>vg00-uuid</Uuid>\
<Number>0</Number><Length>10733223936</Length><Writeable>1</Writeable><Available>1</Available><PhysicalExtentSize>4096</PhysicalExtentSize>\
</LinuxVolumeGroup>
            <LinuxPhysicalVolume><Id>107</Id><Name>sdb</Name><LinuxVolumeGroupId>108</LinuxVolumeGroupId></LinuxPhysicalVolume>
            <LinuxDiskToPhysicalVolume><Id>109</Id><LinuxDiskId>106</LinuxDiskId><LinuxPhysicalVolumeId>107</LinuxPhysicalVolumeId></LinuxDiskToPhysicalVolume>
            <LinuxLogicalVolume><Id>130</Id><MappedFromId>0</MappedFromId><Name>lv01</Name><Length>5368709120</Length><Layout>CONCATENATED</Layout>\
<Dump>EMPTY</Dump><LinuxVolumeGroupId>108</LinuxVolumeGroupId></LinuxLogicalVolume>
            <LinuxDisk><Type>disk</Type><DiskType>SCSI</DiskType><Label>msdos</Label><ScsiHost>0</ScsiHost><ScsiId>2</ScsiId>\
<ScsiChannel>0</ScsiChannel><ScsiLun>0</ScsiLun><HasPartitionTable>1</HasPartitionTable><Heads>255</Heads><BytesPerSector>512</BytesPerSector>\
<SectorsPerTrack>63</SectorsPerTrack><SectorsPerCylinder>16065</SectorsPerCylinder><Cylinders>1305</Cylinders><Id>131</Id><Name>sdc</Name>\
<Location></Location><Length>10737418240</Length><ReadOnly>0</ReadOnly><Restricted>0</Restricted><DMPName></DMPName><DMPAlive>0</DMPAlive>\
<LabelType>EMPTY</LabelType><VolumeInfoId>103</VolumeInfoId></LinuxDisk>
            <LinuxMultiDevice><Id>132</Id><Name>md0</Name><Level>LINEAR</Level><NumberOfDevices>1</NumberOfDevices><Parity>EMPTY</Parity>\
<Length>10737418240</Length><Uuid>md0-uuid</Uuid><MappedFromId>0</MappedFromId><VolumeInfoId>103</VolumeInfoId></LinuxMultiDevice>
            <LinuxDiskToMultiDevice><Id>133</Id><Active>1</Active><Faulty>0</Faulty><LinuxDiskId>131</LinuxDiskId><LinuxMultiDeviceId>132</LinuxMultiDeviceId>\
</LinuxDiskToMultiDevice>
            <Config><Id>110</Id><Name>discovered1</Name><ClientName>newhost1</ClientName><Type>DISCOVERED</Type>\
            <RetrievalTime>1767225600</RetrievalTime><CreateTime>1767225600</CreateTime><SaveTime>1767225600</SaveTime>\
            <BmrVersion>10.3</BmrVersion><Manual>0</Manual></Config>
            <System><Id>111</Id><Hostname>newhost1</Hostname><BmrDirectory>/usr/openv/netbackup/baremetal</BmrDirectory>\
            <Sid></Sid><Os>LINUX</Os><OsLevel>5.14</OsLevel><OsQualifier>RHEL</OsQualifier><KernelVersion>5.14.0</KernelVersion>\
            <Architecture>x86_64</Architecture><Console>tty0</Console><Language>en_US</Language><Firmware>EMPTY</Firmware>\
            <ConfigId>110</ConfigId><NumberOfCPUs>4</NumberOfCPUs><TotalPhysicalMemorySize>8192</TotalPhysicalMemorySize></System>
            <Network><Id>112</Id><DefaultGateway>0</DefaultGateway><DomainName>example.com</DomainName><ConfigId>110</ConfigId></Network>
            <NetworkInterface><Id>113</Id><Name>eth0</Name><Description>Ethernet</Description><PnPInstanceId></PnPInstanceId>\
            <DhcpEnabled>1</DhcpEnabled><Teaming>0</Teaming><Boot>1</Boot><MacAddress>00:00:00:00:00:01</MacAddress><Location></Location>\
            <ConnectionStatus>EMPTY</ConnectionStatus><NetworkId>112</NetworkId></NetworkInterface>
            <VolumeInfo><Id>114</Id><VxvmVersion></VxvmVersion><VxvmHostId></VxvmHostId><VxfsVersion></VxfsVersion><Managers>128</Managers>\
<ConfigId>110</ConfigId></VolumeInfo>
            <LinuxDisk><Type>disk</Type><DiskType>SCSI</DiskType><Label>msdos</Label><ScsiHost>0</ScsiHost><ScsiId>1</ScsiId>\
<ScsiChannel>0</ScsiChannel><ScsiLun>0</ScsiLun><HasPartitionTable>1</HasPartitionTable><Heads>255</Heads><BytesPerSector>512</BytesPerSector>\
<SectorsPerTrack>63</SectorsPerTrack><SectorsPerCylinder>16065</SectorsPerCylinder><Cylinders>5221</Cylinders><Id>115</Id><Name>sdb</Name>\
<Location></Location><Length>42949672960</Length><ReadOnly>0</ReadOnly><Restricted>0</Restricted><DMPName></DMPName><DMPAlive>0</DMPAlive>\
<LabelType>EMPTY</LabelType><VolumeInfoId>114</VolumeInfoId></LinuxDisk>
            <LinuxDisk><Type>disk</Type><DiskType>SCSI</DiskType><Label>msdos</Label><ScsiHost>0</ScsiHost><ScsiId>2</ScsiId>\
<ScsiChannel>0</ScsiChannel><ScsiLun>0</ScsiLun><HasPartitionTable>1</HasPartitionTable><Heads>255</Heads><BytesPerSector>512</BytesPerSector>\
<SectorsPerTrack>63</SectorsPerTrack><SectorsPerCylinder>16065</SectorsPerCylinder><Cylinders>1305</Cylinders><Id>116</Id><Name>sdc</Name>\
<Location></Location><Length>21474836480</Length><ReadOnly>0</ReadOnly><Restricted>0</Restricted><DMPName></DMPName><DMPAlive>0</DMPAlive>\
<LabelType>EMPTY</LabelType><VolumeInfoId>114</VolumeInfoId></LinuxDisk>
            <LinuxDisk><Type>disk</Type><DiskType>SCSI</DiskType><Label>msdos</Label><ScsiHost>0</ScsiHost><ScsiId>3</ScsiId>\
<ScsiChannel>0</ScsiChannel><ScsiLun>0</ScsiLun><HasPartitionTable>1</HasPartitionTable><Heads>255</Heads><BytesPerSector>512</BytesPerSector>\
<SectorsPerTrack>63</SectorsPerTrack><SectorsPerCylinder>16065</SectorsPerCylinder><Cylinders>1305</Cylinders><Id>117</Id><Name>sdd</Name>\
<Location></Location><Length>21474836480</Length><ReadOnly>0</ReadOnly><Restricted>0</Restricted><DMPName></DMPName><DMPAlive>0</DMPAlive>\
<LabelType>EMPTY</LabelType><VolumeInfoId>114</VolumeInfoId></LinuxDisk>
            <Srt><Id>200</Id><Name>srt_linux</Name><Os>LINUX</Os><SizeMb>900</SizeMb><ClientName></ClientName>\
            <Description>Linux SRT</Description><Architecture>x86_64</Architecture><OsArchType>x86_64</OsArchType><OsLevel>5.14</OsLevel>\
            <OsQualifier>RHEL</OsQualifier><Path>/export/srt/srt_linux</Path><State>READY</State><BmrVersion>10.3</BmrVersion>\
            <KernelVersion>5.14.0</KernelVersion><CheckSum></CheckSum><Type>NFS</Type><BootServerId>1</BootServerId>\
            <AdkVersion></AdkVersion><WinPEVersion></WinPEVersion></Srt>
            <EmbeddedSrtPackage><Id>201</Id><Name>CyviRa Client</Name><Kind>NBU</Kind><Version>10.3</Version><SrtId>200</SrtId>\
</EmbeddedSrtPackage>
            <Package><Id>300</Id><Name>e1000 NIC driver</Name><Version>7.3</Version><ClientName>bmrclient1</ClientName>\
            <Description>network driver</Description><DriverDate>1767225600</DriverDate><BmrUniqueId>pkg300</BmrUniqueId>\
            <Type>NIC</Type><Os>NT</Os><OsLevel>6.3</OsLevel><Architecture>x64</Architecture><InfOption></InfOption>\
            <InfFile>e1000.inf</InfFile><WinPeCompatible>1</WinPeCompatible><DeviceClass>Net</DeviceClass>\
            <PnPId>PCI\\VEN_8086</PnPId><CabContent></CabContent></Package>
            <CustomFloppyFile><SrtId>200</SrtId><ConfigName>current</ConfigName><ClientName>bmrclient1</ClientName>\
            <DosNicDriverName>e1000</DosNicDriverName><Id>400</Id><Path>/export/floppy/bmrclient1.img</Path>\
            <FileContentId>0</FileContentId></CustomFloppyFile>
            <RestoreTaskLog><Id>500</Id><ClientName>bmrclient1</ClientName><ConfigName>current</ConfigName><Logging>0</Logging>\
            <QuickFormat>0</QuickFormat><Ddr>0</Ddr><SaveVendor>0</SaveVendor><ActiveDirectory>0</ActiveDirectory>\
            <CachedCatalogs>0</CachedCatalogs><RunEp>0</RunEp><SystemOnly>0</SystemOnly><ImportVgs>0</ImportVgs>\
            <EndDate>1767225600</EndDate><CreateTime>1767225600</CreateTime><SrtName>srt_linux</SrtName><WfpName></WfpName>\
            <State>DONE</State><Status>0</Status><EndTime>1767229200</EndTime></RestoreTaskLog>
            <Config><Id>120</Id><Name>current</Name><ClientName>winclient1</ClientName><Type>SAVED</Type>\
            <RetrievalTime>1767225600</RetrievalTime><CreateTime>1767225600</CreateTime><SaveTime>1767225600</SaveTime>\
            <BmrVersion>10.3</BmrVersion><Manual>0</Manual></Config>
            <System><Id>121</Id><Hostname>winclient1</Hostname><BmrDirectory>C:\\Program Files\\NetBackup\\BareMetal</BmrDirectory>\
            <Sid></Sid><Os>NT</Os><OsLevel>VER@6.3#Windows Server 2012 R2</OsLevel><OsQualifier>Standard</OsQualifier>\
            <KernelVersion>6.3</KernelVersion><Architecture>x64</Architecture><Console></Console><Language>en_US</Language>\
            <Firmware>EMPTY</Firmware><ConfigId>120</ConfigId><NumberOfCPUs>2</NumberOfCPUs>\
            <TotalPhysicalMemorySize>8192</TotalPhysicalMemorySize></System>
            <Esm><Id>122</Id><Type>NBU_FILE_BACKUP</Type><Version>10.3</Version><Directory>C:\\Program Files\\NetBackup</Directory>\
            <NodeIpAddress>0</NodeIpAddress><MediaServer>0</MediaServer><NodeName>winclient1</NodeName><BscheduleType></BscheduleType>\
            <Bschedule>full</Bschedule><Policy>bmr_policy</Policy><JobGroupId></JobGroupId><ConfigId>120</ConfigId>\
            <RegistryKeyId>0</RegistryKeyId></Esm>
            <VolumeInfo><Id>140</Id><VxvmVersion></VxvmVersion><VxvmHostId></VxvmHostId><VxfsVersion></VxfsVersion><Managers>1</Managers>\
<ConfigId>120</ConfigId></VolumeInfo>
            <WindowsDiskGroup><Id>141</Id><Name>Basic</Name><MappedFromId>0</MappedFromId><VolumeInfoId>140</VolumeInfoId><Managed>0</Managed>\
</WindowsDiskGroup>
            <WindowsDisk><Id>142</Id><Name>Harddisk0</Name><Location>Port 0 Target 0 LUN 0</Location><Length>42949672960</Length>\
<BytesPerSector>512</BytesPerSector><BytesPerTrack>32256</BytesPerTrack><BytesPerCylinder>8225280</BytesPerCylinder><DeviceType>0</DeviceType>\
<DeviceState>0</DeviceState><ReadOnly>0</ReadOnly><Restricted>0</Restricted><LdmId></LdmId><Vendor></Vendor><AdapterName></AdapterName><ArcName></ArcName>\
<DMPName></DMPName><WindowsDiskGroupId>141</WindowsDiskGroupId></WindowsDisk>
            <WindowsVolume><Id>143</Id><Name>C:</Name><DriveLetter>C</DriveLetter><Length>42947575808</Length><IsBoot>1</IsBoot>\
<IsSystem>1</IsSystem><LdmId></LdmId><VolGUID></VolGUID><MappedFromId>0</MappedFromId><WindowsDiskGroupId>141</WindowsDiskGroupId></WindowsVolume>
            <WindowsPlex><Id>144</Id><Name>C:-01</Name><WindowsVolumeId>143</WindowsVolumeId></WindowsPlex>
            <WindowsRegion><Id>145</Id><Name>Harddisk0-01</Name><Offset>1048576</Offset><Length>42947575808</Length><MappedFromId>0</MappedFromId><LdmId></LdmId><DiskLdmId></DiskLdmId>\
<WindowsPlexId>144</WindowsPlexId><WindowsDiskId>142</WindowsDiskId></WindowsRegion>
            <WindowsFileSystem><Id>146</Id><Label>System</Label><UnitSize>4096</UnitSize><TotalUnits>10485248</TotalUnits>\
<FreeUnits>5242624</FreeUnits><WindowsVolumeId>143</WindowsVolumeId></WindowsFileSystem>
            <P2VRestoreTaskLog><Id>600</Id><ClientName>winclient1</ClientName><ConfigName>current</ConfigName><State>DONE</State>\
            <Status>0</Status><RunEp>0</RunEp><SystemOnly>1</SystemOnly><EndDate>1767225600</EndDate><CreateTime>1767225600</CreateTime>\
            <VeType>VMWARE</VeType><VmName>winclient1_vm</VmName><EndTime>1767229200</EndTime><ProfileName>vm_profile1</ProfileName>\
            </P2VRestoreTaskLog>
            <VmwareProfileOptions><Id>700</Id><ProfileName>vm_profile1</ProfileName><VICName>winclient1</VICName><ToolPath></ToolPath>\
            <EsxServer>esx1</EsxServer><VCenterServer>vcenter1</VCenterServer><DataStore>datastore1</DataStore>\
            <AvailableSize>500000</AvailableSize><Folder>vm</Folder><ResourcePool>Resources</ResourcePool><DataCenter>dc1</DataCenter>\
            <ESXCluster>cluster1</ESXCluster><Network>VM Network</Network><VdiskFormat>EMPTY</VdiskFormat><OverwriteVM>0</OverwriteVM>\
            <BootInstance>1</BootInstance><StripeNwInterfaces>0</StripeNwInterfaces><HiddenProfile>0</HiddenProfile></VmwareProfileOptions>
            </BMR>""";
        byte[] xml = String.format(seed, master).getBytes(StandardCharsets.UTF_8);
        try {
            db.readXml(xml, xml.length);
        } catch (Exception e) {
            throw new IllegalStateException("BMR seed", e);
        }
    }

    synchronized long newId() {
        return nextId++;
    }

    /** The records of a table ("BmrDba.BMR_Config" or "Config"), or null for a table the database lacks. */
    @SuppressWarnings("unchecked")
    Vector<Object> table(String name) {
        try {
            Field f = Bmr.class.getField("m_v" + name.substring(name.lastIndexOf('_') + 1));
            return (Vector<Object>) f.get(db);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The value of a column of a record (getX or isX, in any case), as text; null if it has none. */
    static String column(Object record, String column) {
        for (Method m : record.getClass().getMethods()) {
            if (m.getParameterCount() == 0 && (m.getName().equalsIgnoreCase("get" + column)
                    || m.getName().equalsIgnoreCase("is" + column))) {
                try {
                    Object v = m.invoke(record);
                    return v == null ? null : v.toString();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** Removes records from whichever table holds them. */
    void remove(List<?> records) {
        for (Object r : records) {
            table(r.getClass().getSimpleName()).remove(r);
        }
    }

    /** The XML of the given records, as the bmr commands write it (one document). */
    static List<String> xml(List<?> records) {
        Bmr out = new Bmr();
        for (Object r : records) {
            try {
                ((Vector<Object>) Bmr.class.getField("m_v" + r.getClass().getSimpleName()).get(out)).add(r);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Flags go out as 0 and 1, the form the console's reader (XmlParser.copyNodeValueToboolean) takes.
        String x = new String(out.writeXml(), StandardCharsets.UTF_8).replace(">true</", ">1</").replace(">false</", ">0</");
        return List.of(x.split("\n"));
    }

    /** Copies of the records (through their XML), marked as not yet stored. */
    static List<Object> copies(List<?> records) throws Exception {
        byte[] x = String.join("\n", xml(records)).getBytes(StandardCharsets.UTF_8);
        Bmr copy = new Bmr();
        copy.readXml(x, x.length);
        List<Object> out = new ArrayList<Object>();
        for (Field f : Bmr.class.getFields()) {
            if (f.getName().startsWith("m_v") && f.getType() == Vector.class) {
                out.addAll((Vector<?>) f.get(copy));
            }
        }
        return out;
    }

    /**
     * The records of a configuration: those with its ConfigId, then, again and again, those that refer to one of
     * them by a {@code <Table>Id} column (a NetworkInterface by its NetworkId) or that a link record among them refers
     * to; only tables that kinds accepts.
     */
    List<Object> tree(long configId, Predicate<String> kinds) {
        Map<String, Set<Long>> ids = new HashMap<String, Set<Long>>();
        ids.put("Config", new HashSet<Long>(Set.of(configId)));
        List<Object> out = new ArrayList<Object>();
        for (boolean more = true; more;) {
            more = false;
            for (Field f : Bmr.class.getFields()) {
                String t = f.getName().substring(3);
                if (!f.getName().startsWith("m_v") || f.getType() != Vector.class || !kinds.test(t)) {
                    continue;
                }
                for (Object r : table(t)) {
                    if (out.stream().noneMatch(o -> o == r) && (!references(r, ids).isEmpty() || linked(out, r))) {
                        out.add(r);
                        String id = column(r, "Id");
                        if (id != null) {
                            ids.computeIfAbsent(t, k -> new HashSet<Long>()).add(Long.parseLong(id));
                        }
                        more = true;
                    }
                }
            }
        }
        return out;
    }

    /** Whether a link record ({@code XToY}) among the records refers to this record, its Y (a LinuxPhysicalVolume on a disk). */
    private static boolean linked(List<Object> records, Object r) {
        String id = column(r, "Id");
        String n = r.getClass().getSimpleName();
        return id != null && records.stream().anyMatch(l -> l.getClass().getSimpleName().contains("To")
                && n.endsWith(l.getClass().getSimpleName().replaceFirst(".*To", ""))
                && id.equals(column(l, r.getClass().getSimpleName() + "Id")));
    }

    /** The {@code <Table>Id} columns (by table) of a record whose value is among the ids of that table. */
    private static Map<String, Long> references(Object r, Map<String, ? extends java.util.Collection<Long>> ids) {
        Map<String, Long> out = new HashMap<String, Long>();
        for (Method m : r.getClass().getMethods()) {
            String n = m.getName();
            if (n.startsWith("get") && n.endsWith("Id") && n.length() > 5 && m.getParameterCount() == 0
                    && m.getReturnType() == long.class) {
                String t = n.substring(3, n.length() - 2);
                try {
                    Long v = (Long) m.invoke(r);
                    if (ids.containsKey(t) && ids.get(t).contains(v)) {
                        out.put(t, v);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    /** Copies the records of configuration from (see tree) to configuration to, each with a new id. */
    void copyTree(long from, long to, Predicate<String> kinds) throws Exception {
        List<Object> src = tree(from, kinds);
        Map<String, Map<Long, Long>> map = new HashMap<String, Map<Long, Long>>();
        map.put("Config", Map.of(from, to));
        for (Object r : src) {
            String id = column(r, "Id");
            if (id != null) {
                map.computeIfAbsent(r.getClass().getSimpleName(), k -> new HashMap<Long, Long>()).put(Long.parseLong(id), newId());
            }
        }
        for (Object r : src) {
            Object c = copies(List.of(r)).get(0);
            Map<String, Set<Long>> keys = new HashMap<String, Set<Long>>();
            map.forEach((t, m) -> keys.put(t, m.keySet()));
            for (Map.Entry<String, Long> ref : references(r, keys).entrySet()) {
                c.getClass().getMethod("set" + ref.getKey() + "Id", long.class).invoke(c, map.get(ref.getKey()).get(ref.getValue()));
            }
            String id = column(r, "Id");
            if (id != null) {
                c.getClass().getMethod("setId", long.class).invoke(c, map.get(r.getClass().getSimpleName()).get(Long.parseLong(id)));
            }
            table(c.getClass().getSimpleName()).add(c);
        }
    }

    /** The records that refer to a record by a {@code <Table>Id} column (a LinuxPartition to its LinuxDisk). */
    List<Object> children(Object parent) {
        Map<String, Set<Long>> ids = Map.of(parent.getClass().getSimpleName(), Set.of(id(parent)));
        List<Object> out = new ArrayList<Object>();
        for (Field f : Bmr.class.getFields()) {
            if (f.getName().startsWith("m_v") && f.getType() == Vector.class) {
                table(f.getName().substring(3)).stream().filter(r -> !references(r, ids).isEmpty()).forEach(out::add);
            }
        }
        return out;
    }

    static long id(Object record) {
        return Long.parseLong(column(record, "Id"));
    }
}
