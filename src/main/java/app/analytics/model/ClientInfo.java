/*
 * Pairs a client type with optional Android client details as an immutable ClientInfoBase. equals
 * compares against any ClientInfoBase through its getters, and hashCode mixes both fields the same
 * way AndroidClientInfo does.
 */
package app.analytics.model;

public final class ClientInfo extends ClientInfoBase {

    /** Type of the client. */
    public final ClientInfoBase.ClientType clientType;

    /** Client info of the Android client. */
    public final AndroidClientInfoBase androidClientInfo;

    /**
     * Either argument may be null. A null androidClientInfo matches only another null.
     */
    public ClientInfo(ClientType clientType, AndroidClientInfoBase androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public ClientInfoBase.ClientType getClientType() {
        return clientType;
    }

    @Override
    public AndroidClientInfoBase getAndroidClientInfo() {
        return androidClientInfo;
    }

    @Override
    public String toString() {
        return "ClientInfo{"
                + "clientType=" + clientType
                + ", androidClientInfo=" + androidClientInfo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ClientInfoBase) {
            ClientInfoBase that = (ClientInfoBase) o;
            // The Android part delegates to androidClientInfo.equals. When that is an
            // AndroidClientInfo, it compares all twelve device fields against the other side's
            // getters.
            return (clientType == null ? that.getClientType() == null :
                    clientType.equals(that.getClientType()))
                 && (androidClientInfo == null ? that.getAndroidClientInfo() == null :
                    androidClientInfo.equals(that.getAndroidClientInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Start at 1, then for each field multiply by 1000003 and XOR in its hash, with 0 for
        // null.
        int h = 1;
        h *= 1000003;
        h ^= (clientType == null) ? 0 : clientType.hashCode();
        h *= 1000003;
        h ^= (androidClientInfo == null) ? 0 : androidClientInfo.hashCode();
        return h;
    }

}
