/*
 * Immutable result of turning one ad show into a revenue upload: either an upload URL with a
 * payload, or an error reason with those left null.
 */
package com.fenrizo.ads.gromore;

import unnamed.StringUtils;

public final class RevenueRecord {
        public final GroMoreCollectorApi.RevenuePayload payload;
        public final String uploadUrl;
        public final String codeId;
        public final String requestId;
        public final String adType;
        public final String error;

        /**
         * Parameters come in the order uploadUrl, requestId, codeId, adType, payload, error, which
         * differs from the field order.
         */
        public RevenueRecord(String uploadUrl, String requestId, String codeId, String adType, GroMoreCollectorApi.RevenuePayload payload, String error) {
            this.payload = payload;
            this.uploadUrl = uploadUrl;
            this.codeId = codeId;
            this.requestId = requestId;
            this.adType = adType;
            this.error = error;
        }

        /**
         * A blank requestId gives no key, so such records are never deduplicated; otherwise null
         * parts become empty, e.g. r1, c9 and a null adType give "r1|c9|".
         */
        public final String dedupeKey() {
            return unnamed.StringUtils.nullIfBlank(requestId) == null ? null
                    : (requestId == null ? "" : requestId) + "|" + (codeId == null ? "" : codeId) + "|" + (adType == null ? "" : adType);
        }

        /**
         * Valid means no error plus a URL and a payload, the same test enqueueRevenue applies;
         * e.g. a missing_code_id record with blank adType reads "adType=unknown, valid=false,
         * reason=missing_code_id".
         */
        public final String describe() {
            String normalizedAdType = unnamed.StringUtils.nullIfBlank(adType);
            return "adType=" + (normalizedAdType == null ? "unknown" : normalizedAdType)
                    + ", valid=" + (error == null && uploadUrl != null && payload != null)
                    + (error == null && uploadUrl != null && payload != null ? "" : ", reason=" + unnamed.StringUtils.orDefault(error, "invalid_payload"));
        }
    }
