/*
 * Abstract request whose four getters give a sender the URL, headers, form parameters and raw body
 * bytes.
 */
package unnamed;

import java.util.Map;

/**
 * A request of the map SDK's network layer: its URL, headers, form parameters and body.
 */
public abstract class BaseRequest {
    public abstract byte[] getEntityBytes();

    public abstract Map getParams();

    public abstract Map getRequestHead();

    public abstract String getURL();
}
