/*
 * Holds the app's service configuration: a list of ServiceConfigItemEntity records grouped by
 * their service-provider string, with one getter per fixed provider key. fetchServiceConfig fills
 * the list first from a cached JSON file in the app's files directory and falls back to a bundled
 * asset. It then asks JjkApi for a fresh copy; a successful reply replaces the list, rebuilds the
 * grouping and overwrites the cache. The getters only read servicesByProvider, so they return null
 * until fetchServiceConfig or its server reply has indexed entries for that key. The single
 * instance is created on the first getInstance call with the application context.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceConfigManager {

    /**
     * Last list loaded from cache, asset or server; fetchServiceConfig may set it to null when
     * parsing yields nothing.
     */
    private List<ServiceConfigItemEntity> services = new ArrayList<>();
    /**
     * Maps each provider key to its entries, in order of first appearance; indexByProvider
     * rebuilds it from scratch.
     */
    private Map<String, List<ServiceConfigItemEntity>> servicesByProvider = new LinkedHashMap<>();
    private Context context;

    private ServiceConfigManager(Context context) {
        this.context = context;
    }

    private static ServiceConfigManager instance;

    public static ServiceConfigManager getInstance() {
        if (instance == null) {
            instance = new ServiceConfigManager(JJKApplication.AppState.getAppContext());
        }
        return instance;
    }

    /**
     * 物流信息
     */
    public List<ServiceConfigItemEntity> getLogisticsInfo() {
        // Keys are matched exactly and case-sensitively; "CheckUpSystem" below starts upper-case.
        // Each getter returns the list stored in the map itself, not a copy, so changes made by
        // callers show up in later calls until the next reindex.
        if (servicesByProvider.containsKey("logisticsInfo")) {
            return servicesByProvider.get("logisticsInfo");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getGensReport() {
        if (servicesByProvider.containsKey("gensReport")) {
            return servicesByProvider.get("gensReport");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getMeiyinGeneUrl() {
        if (servicesByProvider.containsKey("meiyinGeneUrl")) {
            return servicesByProvider.get("meiyinGeneUrl");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getGensBindStep1QA() {
        if (servicesByProvider.containsKey("gensBindStep1QA")) {
            return servicesByProvider.get("gensBindStep1QA");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getGensCodeLoc() {
        if (servicesByProvider.containsKey("gensCodeLoc")) {
            return servicesByProvider.get("gensCodeLoc");
        }
        return null;
    }

    /**
     * 基因用户告知书
     */
    public List<ServiceConfigItemEntity> getGensUserNotice() {
        if (servicesByProvider.containsKey("gensUserNotice")) {
            return servicesByProvider.get("gensUserNotice");
        }
        return null;
    }

    /**
     * 基因常见问题
     */
    public List<ServiceConfigItemEntity> getGensQuestion() {
        if (servicesByProvider.containsKey("gensQuestion")) {
            return servicesByProvider.get("gensQuestion");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getLogisticCodePic() {
        if (servicesByProvider.containsKey("logisticCodePic")) {
            return servicesByProvider.get("logisticCodePic");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getGensSample() {
        if (servicesByProvider.containsKey("gensSample")) {
            return servicesByProvider.get("gensSample");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getCheckItemDetail() {
        if (servicesByProvider.containsKey("checkItemDetail")) {
            return servicesByProvider.get("checkItemDetail");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getCheckUpSystem() {
        if (servicesByProvider.containsKey("CheckUpSystem")) {
            return servicesByProvider.get("CheckUpSystem");
        }
        return null;
    }

    /**
     * 物流异常
     */
    public List<ServiceConfigItemEntity> getLogisticAlert() {
        if (servicesByProvider.containsKey("logisticAlert")) {
            return servicesByProvider.get("logisticAlert");
        }
        return null;
    }

    /**
     * 体检异常
     */
    public List<ServiceConfigItemEntity> getCheckException() {
        if (servicesByProvider.containsKey("checkException")) {
            return servicesByProvider.get("checkException");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getTapUrl() {
        if (servicesByProvider.containsKey("tapUrl")) {
            return servicesByProvider.get("tapUrl");
        }
        return null;
    }

    public List<ServiceConfigItemEntity> getDnaUrl() {
        if (servicesByProvider.containsKey("dnaUrl")) {
            return servicesByProvider.get("dnaUrl");
        }
        return null;
    }

    /**
     * Clears the map before grouping, so entries from an earlier load never linger. Entries with a
     * null or empty provider are dropped. Example: providers A, B, A give A -> [first, third] and
     * B -> [second].
     */
    private void indexByProvider(List<ServiceConfigItemEntity> serviceList) {
        servicesByProvider.clear();
        for (ServiceConfigItemEntity s : serviceList) {
            if (!TextUtils.isEmpty(s.getServiceProvider())) {
                if (servicesByProvider.containsKey(s.getServiceProvider())) {
                    servicesByProvider.get(s.getServiceProvider()).add(s);
                } else {
                    List<ServiceConfigItemEntity> provider = new ArrayList<>();
                    provider.add(s);
                    servicesByProvider.put(s.getServiceProvider(), provider);
                }
            }
        }
    }

    public void fetchServiceConfig() {

        //读取本地缓存
        String cache = readCacheFile();
        // parseServiceList returns null for a missing file, empty text or malformed JSON, which
        // sends control to the asset fallback.
        services = parseServiceList(cache);

        // 读取备份的 assets 配置
        if (services == null || services.size() == 0) {
            String localAssets = readAssetConfig();
            services = parseServiceList(localAssets);
        }

        // When both sources are empty, the previous grouping is left as it was.
        if (services != null && services.size() > 0) {
            indexByProvider(services);
        }

        // The server request runs after the local data is indexed, so the getters work from cached
        // values while it is pending; onFailure leaves that local data in place.
        JjkApi.getInstance().queryServiceConfig(new ApiCallback<ServiceConfigItemEntity[]>() {

            @Override
            public void onSuccess(ServiceConfigItemEntity[] serviceConfigItemEntities) {
                // Arrays.asList wraps the reply array in a fixed-size list. The cache is rewritten
                // only for a non-empty reply, so an empty answer keeps both the old grouping and
                // the old file.
                services = Arrays.asList(serviceConfigItemEntities);
                if (services != null && services.size() > 0) {
                    indexByProvider(services);
                    String json = new Gson().toJson(services);
                    writeCacheFile(json);
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });

    }

    /**
     * A TypeToken is needed so Gson knows the element type of the generic list; null or empty
     * input returns null without calling Gson.
     */
    private List<ServiceConfigItemEntity> parseServiceList(String json) {
        if (!TextUtils.isEmpty(json)) {
            // 将json数据变为List对象
            Type listType = new TypeToken<ArrayList<ServiceConfigItemEntity>>() {
            }.getType();
            Gson gson = new Gson();
            try {
                return gson.fromJson(json, listType);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * FileOutputStream without append mode replaces the whole file. getBytes and the reader in
     * readStream both use the platform default charset, so the text survives the round trip.
     */
    private void writeCacheFile(String fileStr) {
        File cacheFile = getCacheFile();
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(cacheFile);
            fout.write(fileStr.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the file does not exist yet, as on first run before any server reply has
     * been saved.
     */
    private String readCacheFile() {
        File cacheFile = getCacheFile();
        if(cacheFile == null || !cacheFile.exists()){
            return null;
        }
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(cacheFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return readStream(inputStream);
    }

    private File getCacheFile() {
        return context.getFileStreamPath("allService.json");
    }

    /**
     * Returns null if the asset cannot be opened.
     */
    private String readAssetConfig() {
        try {
            final InputStream open = context.getAssets().open("originAllService.json");
            return  readStream(open);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the stream in 1024-char chunks until read returns -1. On a read error, the text
     * gathered so far is returned. Closing the reader also closes the wrapped stream.
     */
    private String readStream(InputStream inputStream) {
        final StringWriter writer = new StringWriter();
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(inputStream);
            final char[] buffer = new char[1024];
            int len = reader.read(buffer);
            while (-1 != len) {
                writer.write(buffer, 0, len);
                len = reader.read(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return writer.toString();
    }
}
