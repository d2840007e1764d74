/*
 * Builds one shared OkHttpClient on first use, with logging, a 10 MB disk cache, 60 s timeouts and
 * a network interceptor that rewrites Cache-Control depending on connectivity. Each request helper
 * reads the saved token from the wyq preferences and attaches the app's device, type, token and
 * version headers. It then builds a GET, PUT, DELETE, form or JSON POST, or multipart request and
 * enqueues it with the caller's Callback. Most helpers tag the request with the passed Context, so
 * cancelTag can stop those calls later. The two Gson callback classes parse the body and hand
 * results or failures to the shared Handler. The connectivity helpers sort the active network into
 * the three CONNECTION_ codes.
 */
package com.braravel.mloong.myteacherdemo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.braravel.mloong.myteacherdemo.application.MyApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUtils {
    /**
     * Return values of checkState: 0 when no network is both available and connected, 1 for Wi-Fi,
     * 2 for any other connected network type.
     */
    public static final int CONNECTION_NO = 0;
    public static final int CONNECTION_HOME = 1;
    public static final int CONNECTION_OUTSIDE = 2;

    /**
     * Shared by every request helper and built only inside getInstance; cancelTag reads this field
     * directly.
     */
    private static OkHttpClient client = null;
    /**
     * Created by the first getHandler call, so it is bound to the Looper of whichever thread makes
     * that call, and every Gson callback reuses it.
     */
    private static Handler mHandler = null;

    private HttpUtils() {

    }

    public static OkHttpClient getInstance() {
        if (client == null) {

            // Double-checked locking: the outer null test skips the lock once the client exists.
            // The inner test stops two threads that both saw null from each building a client with
            // its own Cache over the same okCache directory.
            synchronized (HttpUtils.class) {
                if (client == null) {
                    // Responses are cached under okCache in the app's private cache dir, capped at
                    // 10 * 1024 * 1024 = 10,485,760 bytes.
                    File sdcache = new File(MyApplication.getInstance().getCacheDir(), "okCache");
                    int cacheSize = 10 * 1024 * 1024;
                    //--↓下边是Log拦截器的设置
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Log.i("teacher_braravel", message.toString());
                        }
                    });
                    // 不记录请求头，避免token写入日志
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    // The logger is an application interceptor, so it sees each call once.
                    // CacheInterceptor is a network interceptor, so it runs only when a request
                    // actually goes to the network. The response headers it rewrites are the ones
                    // OkHttp's cache then stores.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(httpLoggingInterceptor)
                            .addNetworkInterceptor(new CacheInterceptor())
                            .writeTimeout(60, TimeUnit.SECONDS)//设置写入超时时间
                            .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                            .cache(new Cache(sdcache.getAbsoluteFile(), cacheSize))
                            .build();
                    //--↑
                }
            }
        }
        return client;
    }

    /**
     * Synchronized, so concurrent first calls still create a single Handler.
     */
    public synchronized static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * Cancels every queued and every running call whose request tag equals the given object, for
     * example the Context passed to doGet. Matching calls tag.equals, so tag must not be null.
     * Both dispatcher lists are checked because a call may not have started yet.
     */
    public static void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    /**
     * Sends an asynchronous GET tagged with context. If no token has been saved, the token header
     * is sent as an empty string.
     */
    public static void doGet(String url, Context context,
                             Callback callback) {

        // The token is read at send time, so a token saved after login applies to the very next
        // request.
        SharedPreferences sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        Log.i("teacher_token", "doGet");
        //增加的缓存控制
        CacheControl cc = new CacheControl.Builder().noCache().maxStale(5, TimeUnit.SECONDS).build();
        Request request = null;
        try {
            // Only the version lookup, getPackageInfo for the app's own package name, can throw
            // the NameNotFoundException caught below.
            request = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(context))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "")
                    .cacheControl(cc)
                    .url(url)
                    .get()
                    .tag(context)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //new call
        Call call = getInstance().newCall(request);
        //请求加入调度
        call.enqueue(callback);
    }

    /**
     * Same headers, cache control and tag as doGet, with mapParams sent as the PUT body unchanged;
     * its media type is whatever the caller built into it.
     */
    public static void doPut(String url, Context context, RequestBody mapParams,
                             Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        //增加的缓存控制
        CacheControl cc = new CacheControl.Builder().noCache().maxStale(5, TimeUnit.SECONDS).build();
        Request request = null;
        try {
            request = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(context))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "")
                    .cacheControl(cc)
                    .url(url)
                    .put(mapParams)
                    .tag(context)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //new call
        Call call = getInstance().newCall(request);
        //请求加入调度
        call.enqueue(callback);
    }

    /**
     * A DELETE with no body, carrying the same headers, cache control and context tag as doGet.
     */
    public static void doDelete(String url, Context context,
                                Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        //增加的缓存控制
        CacheControl cc = new CacheControl.Builder().noCache().maxStale(5, TimeUnit.SECONDS).build();
        Request request = null;
        try {
            request = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(context))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "")
                    .cacheControl(cc)
                    .url(url)
                    .delete()
                    .tag(context)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //new call
        Call call = getInstance().newCall(request);
        //请求加入调度
        call.enqueue(callback);
    }

    /**
     * A DELETE whose parameters travel in the query string instead of a body.
     */
    public static void doDeletes(String url, Context context, Map<String, String> mapParams,
                                 Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        //增加的缓存控制
        CacheControl cc = new CacheControl.Builder().noCache().maxStale(5, TimeUnit.SECONDS).build();
        // Builds url?k1=v1&k2=v2& and then drops the last character. With {id=7} on /a this gives
        // /a?id=7, and with a null or empty map the lone ? is cut, leaving /a. Keys and values are
        // appended as given, in the map's iteration order.
        StringBuilder urlBuilder = new StringBuilder(url).append("?");
        if (mapParams != null) {
            for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                urlBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        Request request = null;
        try {
            request = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(context))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "")
                    .url(urlBuilder.substring(0, urlBuilder.length() - 1))
                    .delete()
                    .tag(context)
                    .cacheControl(cc)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //new call
        Call call = getInstance().newCall(request);
        //请求加入调度
        call.enqueue(callback);
    }

    /**
     * A GET whose parameters are appended to the URL as in doDeletes; it logs the same doGet label
     * as doGet.
     */
    public static void doGets(String url, Context context,
                              Map<String, String> mapParams, Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        Log.i("teacher_token", "doGet");
        //增加的缓存控制
        CacheControl cc = new CacheControl.Builder().noCache().maxStale(5, TimeUnit.SECONDS).build();
        // For example, /list with {page=2} becomes /list?page=2& and then /list?page=2 once the
        // trailing & is cut below.
        StringBuilder urlBuilder = new StringBuilder(url).append("?");
        if (mapParams != null) {
            for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                urlBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        Request request = null;
        try {
            request = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(context))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "")
                    .cacheControl(cc)
                    .url(urlBuilder.substring(0, urlBuilder.length() - 1))
                    .get()
                    .tag(context)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //new call
        Call call = getInstance().newCall(request);
        //请求加入调度
        call.enqueue(callback);
    }

    /**
     * Form-encoded POST tagged with context. Each entry of mapParams becomes a form field, so
     * mapParams must not be null here, unlike the query-string helpers.
     */
    public static void doPost(String url, Context context,
                              Map<String, String> mapParams, Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        Log.i("teacher_token", "doPost");
        //增加的缓存控制
        CacheControl cc = new CacheControl.Builder().noCache().maxStale(5, TimeUnit.SECONDS).build();
        //获取请求体构建者
        FormBody.Builder builder = new FormBody.Builder();
        //获取post参数
        for (String key : mapParams.keySet()) {
            // Fields are added in keySet order, and each value is looked up again by its key.
            builder.add(key, mapParams.get(key));
        }
        //获得request
        Request request = null;
        try {
            request = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(context))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "")
                    .cacheControl(cc)
                    .url(url)
                    .post(builder.build())
                    .tag(context)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //new call
        Call call = getInstance().newCall(request);
        //请求加入调度
        call.enqueue(callback);
    }

    /**
     * JSON POST: jsonParams is sent verbatim with the type application/json; charset=utf-8. Unlike
     * the form variant, this request carries no tag, so cancelTag with a Context does not match
     * it.
     */
    public static void doPost(String url, Context context,
                              String jsonParams, Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        Log.i("teacher_token", "doPost");
        //增加的缓存控制
        CacheControl cc = new CacheControl.Builder().noCache().maxStale(5, TimeUnit.SECONDS).build();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        // create encodes the string using the charset named in the media type, which is UTF-8
        // here.
        RequestBody body = RequestBody.create(JSON, jsonParams);
        //获得request
        Request request = null;
        try {
            request = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(context))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "")
                    .cacheControl(cc)
                    .url(url)
                    .post(body)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //new call
        Call call = getInstance().newCall(request);
        //请求加入调度
        call.enqueue(callback);
    }

    /**
     * Uploads one file as a multipart form part whose field name is the top-level media type, and
     * whose file name is fileName rather than the path's own name. For example, a path ending in
     * .png maps to image/png, so the part is named image; a path with no extension falls back to
     * application/octet-stream, giving the name application. Only the deviceId, device and token
     * headers are sent, with no cache control or tag.
     */
    public static void doFile(String url, Context context,
                              String pathName, String fileName, Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        //判断文件的类型
        MediaType MEDIA_TYPE = MediaType.parse(judgeType(pathName));
        //创建RequestBody

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(MEDIA_TYPE.type(), fileName,
                        RequestBody.create(MEDIA_TYPE, new File(pathName)));
        //发送请求获取响应

        Request request = new Request.Builder()
                .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(context))
                .addHeader("device", "app")
                .addHeader("token", sp.getString("token", "YOUR_DEFAULT_TOKEN"))
                .url(url)
                .post(builder.build())
                .build();
        //new call
        Call call = getInstance().newCall(request);
        //请求加入调度
        call.enqueue(callback);

    }

    /**
     * Uploads the files in one multipart POST, each under the part name, with the type field and
     * the same headers as doGet; there is no tag.
     */
    public static void doFiles(String url, Context context, String part, List<String> paths, String type,
                               Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each path becomes its own part under the same name, typed by judgeType of that path and
        // named by the file's last path segment. An empty list still sends the type field on its
        // own.
        for (String path : paths) {
            File file = new File(path);
            builder.addFormDataPart(part, file.getName(), RequestBody.create(MediaType.parse(judgeType(path)), file));
        }
        // Added after the loop, so the type field is always the last part of the form.
        builder.addFormDataPart("type", type);
        Request request = null;
        try {
            request = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(context))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "")
                    .url(url)
                    .post(builder.build())
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getInstance().newCall(request).enqueue(callback);
    }

    /**
     * 判断文件类型
     *
     * @param path 文件路径
     * @return 文件的媒体类型
     */
    public static String judgeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // The lookup uses the name's extension; a name the map doesn't know returns null, which is
        // replaced by the generic binary type below.
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;

    }


    /**
     * A plain GET with no app headers, tag or explicit cache control, so the client's cache and
     * CacheInterceptor alone decide whether the response comes from the network or from disk.
     */
    public static void downFile(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = getInstance().newCall(request);
        call.enqueue(callback);
    }

    /**
     * 判断网络类型
     *
     * @param context 上下文
     * @return 网络连接类型
     */
    public static int checkState(Context context) {
        // Starts at CONNECTION_NO, so a missing ConnectivityManager or no active network returns
        // 0.
        int state = CONNECTION_NO;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            // A network counts only when it is both available and connected. Wi-Fi maps to
            // CONNECTION_HOME and every other type, such as mobile data, maps to
            // CONNECTION_OUTSIDE.
            if (activeNetwork != null && activeNetwork.isAvailable()
                    && activeNetwork.isConnected()) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    state = CONNECTION_HOME;
                    WifiManager wifimanager = (WifiManager) context
                            .getSystemService(context.WIFI_SERVICE);
                    WifiInfo info = wifimanager.getConnectionInfo();
                } else {
                    state = CONNECTION_OUTSIDE;
                }
            }
        }
        return state;
    }

    /**
     * 弹出网络提示信息
     *
     * @param context 上下文
     * @return true 为无网络
     */
    public static boolean IfNet(Context context) {
        // Only CONNECTION_NO shows the toast and returns true; Wi-Fi and any other connected
        // network fall through to false with no message.
        switch (checkState(context)) {
            case HttpUtils.CONNECTION_NO:
                ToastUtils.getInstance(context).showToast("网络断了哦,检查一下您的网络吧");
                return true;
        }
        return false;
    }

    /**
     * 获取 Mac地址
     *
     * @param context 上下文
     * @return Mac地址
     */
    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }


    /**
     * 缓存拦截器
     */
    private static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            // maxAge is 60 * 60 = 3,600 s (one hour) and maxStale is 60 * 60 * 24 = 86,400 s (one
            // day).
            final int maxAge = 60 * 60;
            final int maxStale = 60 * 60 * 24;

            Request request = chain.request();
            if (NetWorkUtil.isNetWorkAvailable(MyApplication.getInstance())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            //上述从网络或者可用缓存的逻辑均在request中,下面是检查request的网络状态,再设置缓存/Cache-Control的策略
            Response response = chain.proceed(request);
            // Connectivity is checked again after proceed, so if it changes while the call is in
            // flight, the response branch can differ from the request branch.
            if (NetWorkUtil.isNetWorkAvailable(MyApplication.getInstance())) {
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return response;
        }
    }

    /**
     * 判断WIFI 是否打开
     *
     * @param context 上下文
     * @return true 为wifi已打开
     */
    public static boolean isWifi(Context context) {
        // A missing WifiManager and any exception thrown by the lookup both give false.
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                return 3 == wm.getWifiState();
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * The subclass must bind T to a concrete class, for example new GsonArrayCallback<Item>()
     * {...}, because T is read from the generic superclass at run time. The body must be a JSON
     * array, and each element is parsed into T before onUi receives the list on the Handler's
     * thread.
     */
    public static abstract class GsonArrayCallback<T> implements Callback {

        /**
         * Fetched when the callback is constructed, so if no Handler exists yet, the constructing
         * thread's Looper becomes the Handler's.
         */
        private Handler handler = HttpUtils.getHandler();

        @Override
        public void onFailure(final Call call, final IOException e) {
            // Failures are posted as well, so onFailed runs on the same thread as onUi.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailed(call, e);
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final List<T> mList = new ArrayList<T>();
            // onResponse runs for every HTTP status, including 4xx and 5xx, so the body is parsed
            // whatever the code. string() reads and closes the body, so it can be called only once
            // per response.
            String json = response.body().string();

            // A body that is not an array makes getAsJsonArray throw, and that exception leaves
            // onResponse without calling onFailed.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            Gson gson = new Gson();
            //通过反射  获取到type类型
            Class clz = getClass();
            // For new GsonArrayCallback<Item>() {...}, getGenericSuperclass is
            // GsonArrayCallback<Item>, so argument 0 is Item.class.
            ParameterizedType type = (ParameterizedType) clz.getGenericSuperclass();
            Class<T> cls = (Class<T>) type.getActualTypeArguments()[0];


            for (JsonElement elem : array) {
                mList.add(gson.<T>fromJson(elem, cls));
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onUi(mList);
                }
            });
        }

        public abstract void onUi(List<T> data);

        public abstract void onFailed(Call call, IOException e);
    }


    /**
     * Works like GsonArrayCallback, except that the whole body is parsed as a single T, with the
     * same rule that the subclass must bind T concretely.
     */
    public static abstract class GsonObjectCallback<T> implements Callback {

        private Handler handler = HttpUtils.getHandler();

        @Override
        public void onFailure(final Call call, final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailed(call, e);
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String json = response.body().string();
            //通过反射  获取到type类型
            Class clz = getClass();
            ParameterizedType type = (ParameterizedType) clz.getGenericSuperclass();
            Class<T> cls = (Class<T>) type.getActualTypeArguments()[0];
            final T t;
            Gson gson = new Gson();
            // A body that doesn't fit T throws out of onResponse without reaching onFailed; an
            // empty body makes fromJson return null, which is passed on to onUi.
            t = gson.fromJson(json, cls);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    onUi(t);
                }
            });
        }

        public abstract void onUi(T data);

        public abstract void onFailed(Call call, IOException e);
    }
}
