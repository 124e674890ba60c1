/*
 * Single-value enum naming the protocol for outgoing map SDK requests.
 */
package unnamed;

/**
 * The scheme a map SDK request goes out with.
 */
public enum HttpProtocol {
    HTTP
}
