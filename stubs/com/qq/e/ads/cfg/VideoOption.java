// Stand-in for the Tencent GDT ad SDK (VideoOption): types and the members the app's adapter pieces call.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        /**
         * Builds an option with no settings; GDT's Builder also has setters to call before build.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
