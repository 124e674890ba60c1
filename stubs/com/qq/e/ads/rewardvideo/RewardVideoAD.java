// Stand-in for the Tencent GDT ad SDK (RewardVideoAD): types and the members the app's adapter pieces call.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
