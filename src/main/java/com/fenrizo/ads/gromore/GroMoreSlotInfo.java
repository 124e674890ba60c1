/*
 * Holds one ad slot's identifying fields, copied from a SlotRequest's record and payload plus the
 * request's page title and source code, and derives a grouping key from them. fromRequest fills
 * every field at once, and buildKey reads only pageTitle, slotId, adType and adVersion.
 */
package com.fenrizo.ads.gromore;

import unnamed.SlotRequest;
import unnamed.StringUtils;

/**
 * GroMore 广告位信息。
 */
public final class GroMoreSlotInfo {

    public String appId;
    public String slotId;
    public String adType;
    public String adVersion;
    public String pageTitle;
    public GroMoreCollectorApi.RevenuePayload collectorInfo;
    public int sourceCode;

    /** 从当前请求提取广告位信息。 */
    public static GroMoreSlotInfo fromRequest(SlotRequest request) {
        // request.record and its payload are dereferenced without checks, so both must be non-null
        // here.
        RevenueRecord meta = request.record;
        GroMoreSlotInfo info = new GroMoreSlotInfo();
        info.appId = meta.payload.appId;
        info.slotId = meta.codeId;
        info.adType = meta.adType;
        info.adVersion = meta.payload.appVersion;
        info.pageTitle = request.pageTitle;
        info.collectorInfo = meta.payload;
        info.sourceCode = request.sourceCode;
        return info;
    }

    /** 广告位的唯一标识键；无可用标题时由 slotId|adType|adVersion 拼接。 */
    public String buildKey() {
        // A title that nullIfBlank returns as non-null is used alone, so slots sharing a page
        // title share one key.
        String safeTitle = StringUtils.nullIfBlank(pageTitle);
        if (safeTitle != null) return safeTitle;
        // Each null part becomes empty but keeps its separator: slotId "s1", adType null and
        // adVersion "2" give "s1||2", and all three null give "||".
        return (slotId != null ? slotId : "") + "|"
                + (adType != null ? adType : "") + "|"
                + (adVersion != null ? adVersion : "");
    }
}
