/*
 * Stand-in for LiteAV's V2TXLiveDef (com.tencent.live2), whose SDK is native and can't run here:
 * the fill modes and the statistics / frame types the observer names.
 */
package com.tencent.live2;

public class V2TXLiveDef {

    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill,
        V2TXLiveFillModeFit
    }

    public static class V2TXLivePlayerStatistics {
        public int width;
        public int height;
        public int fps;
    }

    public static class V2TXLiveVideoFrame {
        public int width;
        public int height;
    }
}
