/*
 * Request whose body bytes and parameters come straight from its public fields, with no extra
 * headers and a fixed endpoint address.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DeviceRequest extends BaseRequest {
    public byte[] body;
    public HashMap params;

    @Override
    public final byte[] getEntityBytes() {
        return this.body;
    }

    @Override
    public final Map getParams() {
        return this.params;
    }

    @Override
    public final Map getRequestHead() {
        return null;
    }

    @Override
    public final String getURL() {
        return "https://adiu.amap.com/ws/device/adius";
    }
}
