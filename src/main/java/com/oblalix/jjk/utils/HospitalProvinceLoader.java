/*
 * Loads the hospital booking province list from the bundled asset guahao_province.json and parses
 * it with Gson into HospitalProvinceEntity objects. getProvinces rereads and reparses the asset on
 * every call. It clears and refills one shared list and returns that list, so a list kept from an
 * earlier call changes as well. A missing asset or empty content yields an empty list.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.HospitalProvinceEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HospitalProvinceLoader {
    private Context context;
    private static HospitalProvinceLoader instance;

    /**
     * This is the same instance returned by every getProvinces call; callers that modify it affect
     * later results until the next reload.
     */
    private List<HospitalProvinceEntity> provinces = new ArrayList<HospitalProvinceEntity>();

    public static HospitalProvinceLoader getInstance() {
        if (instance == null) {
            instance = new HospitalProvinceLoader(JJKApplication.AppState.getAppContext());
        }
        return instance;
    }

    private HospitalProvinceLoader(Context context) {
        this.context = context;
    }

    public List<HospitalProvinceEntity> getProvinces() {
        provinces.clear();
        loadProvinces();
        return provinces;
    }

    private void loadProvinces() {
        String json = readProvinceJson();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<HospitalProvinceEntity>>() {
            }.getType();
            List<HospitalProvinceEntity> list = gson.fromJson(
                    json, type);
            // Gson returns null for empty input, so the check keeps a null result from being
            // added.
            if (list != null) {
                provinces.addAll(list);
            }
        }
    }

    /**
     * Opens the asset through the application context from AppState rather than the stored context
     * field. An IOException from opening the asset is logged and gives null. The stream is closed
     * through its reader in readStream.
     */
    private String readProvinceJson() {
        String assetsJson = null;

        try {
            AssetManager assetManager = JJKApplication.AppState.getAppContext().getAssets();
            InputStream inStream = assetManager.open("guahao_province.json");
            assetsJson = readStream(inStream);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return assetsJson;
    }

    /**
     * Copies the stream into a string in 1024-char chunks until read returns -1, decoding with the
     * platform default charset. A read error is logged, and whatever was copied so far is
     * returned. The reader, and with it the underlying stream, is closed in the finally block.
     */
    private String readStream(InputStream streamReader) {

        InputStreamReader inputStreamReader = null;
        StringWriter writer = new StringWriter();

        try {
            inputStreamReader = new InputStreamReader(streamReader);
            char[] tempChars = new char[1024];
            int len = inputStreamReader.read(tempChars);
            while (-1 != len) {
                writer.write(tempChars, 0, len);
                len = inputStreamReader.read(tempChars);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return writer.toString();
    }

}
