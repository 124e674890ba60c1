package unnamed;

import org.json.JSONObject;

public final class AdExtraDataSender implements com.byazt.th.bm {
    @Override
    public final void onSend(JSONObject json) {
        // Puts ad_extra_data = {"refer":"reg"} into json and replaces any value already under that
        // key.
        try {
            JSONObject adExtraData = new JSONObject();
            adExtraData.put("refer", "reg");
            json.put("ad_extra_data", adExtraData);
        } catch (Throwable thrown) {
            // Any throwable, including JSONException or a null json, is rethrown unchanged rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
