package stubs.master.devices;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's devices area: its records and the handlers of its commands, service-layer objects and web services. */
public final class DevicesArea implements Area {

    /** Media servers, robots, drives and pending requests (Device Monitor, Devices). */
    public Devices devices;

    /** Volumes, volume pools and robot inventory rules (Media). */
    public Media media;

    @Override
    public void install(MasterServerStandIn master) {
        devices = new Devices(master.getMasterName());
        media = new Media(master.getMasterName());
        DeviceMonitorHandlers monitor = new DeviceMonitorHandlers(devices, master.getServiceLayer(), master.getMasterName());
        monitor.install(master);
        new DeviceDiscoveryHandlers(devices, monitor, master).install();
        new MediaHandlers(media, master.getServiceLayer()).install();
        new MediaCommands(media).install(master);
        new EjectCommands(media).install(master);
        new MediaInventoryCommands(media).install(master);
        new VmInitListsCommands(devices, media, master.getMasterName()).install(master);
        new DeviceConfigHandlers(devices, master).install();
        new DeviceWizardHandlers(devices, master).install();
        new DeviceListCommands(devices, media, master).install();
        new DeviceCacheHandlers(devices, master.getServiceLayer()).install();
        new FtHandlers(devices, master.getServiceLayer()).install();
        new WebSocketServersWeb(devices).install(master.getWebServices());
        new DiskServiceHandlers(devices, master).install();
        new DiskArrayCommands(devices).install(master);
        new CloudHandlers(devices, master.getServiceLayer()).install();
        new KmsHandlers(devices, master).install(master);
        new DeviceQualification(devices).install(master);
    }
}
