/*
 * Carries one upload's job id, target url and bytes for NetworkClient.execute; kind is fixed when
 * the request is built, and the other fields are set one by one.
 */
package unnamed;

/**
 * A map SDK upload: the job it belongs to and the bytes to post to url. No endpoint is set
 * unless the caller gives one.
 */
public final class NetworkRequest {
    public final int kind;
    public String url;
    public String reqJobId;
    public byte[] uploadData;

    public NetworkRequest(int kind) {
        this.kind = kind;
    }

    public void setDegradeAbility(DegradeAbility degradeAbility) {
    }

    public void setHttpProtocol(HttpProtocol httpProtocol) {
    }
}
