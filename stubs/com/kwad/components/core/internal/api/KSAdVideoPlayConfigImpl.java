// Stand-in for the Kuaishou ad SDK: types and the members the app's code calls.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    /**
     * Ignores the flag here; the Kuaishou SDK applies it to the video's sound.
     */
    public void setVideoSoundEnable(boolean enable) {
    }
}
