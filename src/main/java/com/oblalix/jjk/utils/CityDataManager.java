/*
 * Loads a city list from a bundled JSON asset into a static list. getInstance creates the
 * singleton on its first call and then runs loadCities, which reads the asset as text and parses
 * it with Gson into CityPEntity objects.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.CityPEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CityDataManager {
	private static CityDataManager instance;
	private Context appContext;
	/**
	 * Only loadCities fills this list, and it appends; nothing here clears it, so each extra call
	 * to loadCities adds the parsed cities again.
	 */
	public static List<CityPEntity> cityList = new ArrayList<CityPEntity>();
	
	private CityDataManager(Context context){
		appContext = context;
	}
	
	public static CityDataManager getInstance(){
		if (instance == null){
			instance = new CityDataManager(JJKApplication.AppState.getAppContext()); 
			loadCities();
		}
		
		return instance;
	}
	
	public static void loadCities(){
		String cityJson = readCityJson();
		// readCityJson returns null when the asset can't be opened, and isEmpty treats null and
		// empty alike, so a missing file leaves the list unchanged.
		if (!TextUtils.isEmpty(cityJson)){
			Type listType = new TypeToken<ArrayList<CityPEntity>>() {}.getType();
			List<CityPEntity> clist = new Gson().fromJson(cityJson, listType);
			if (clist != null)
				cityList.addAll(clist);
		}
	}
	
	private static String readCityJson(){
		InputStream is  = null;
		String json = null;
		try {
			is = JJKApplication.AppState.getAppContext().getAssets().open("citys_short.json");
			json = readStreamToString(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	private static String readStreamToString(InputStream is) {
		InputStreamReader reader  = null;
		StringWriter writer = new StringWriter();
		try {
			reader = new InputStreamReader(is);
			char[] buf = new char[1024];
			int len = reader.read(buf);
			
			while (-1 != len) {
				writer.write(buf, 0 , len);
				len = reader.read(buf);
			};
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (null != reader){
				try {
					// Closing the reader also closes the asset stream it wraps.
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return writer.toString();
	}
}
