// Stand-in for the DLNA control library's device type (host not rebuilt): a renderer found on the network.
package dlna.control.core.device;

public class DlnaDevice {
    private final String name;
    private final String location;

    public DlnaDevice(String name, String location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    /** The URL of the device description. */
    public String getLocation() {
        return location;
    }
}
