/*
 * Reads a page's JSON list of package names, keeps the names not installed on the device and picks
 * one of them by a counter. The calls run in order: parse, then prepare, then filter, then
 * pickIndex.
 */
package app.bridge;

import com.ixtevan.app.MenuActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class AppFilter {

	/**
	 * A JSON array of package names; JSON that is not such an array gives an empty one.
	 */
	public static JSONArray parse(String jsonString){
		try {
			// Text that is not JSON, and JSON that is not an array, throws JSONException, which is
			// caught below.
			return new JSONArray(jsonString);
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	public static List<String> prepare(JSONArray array){
		List<String> list = new ArrayList<String>();
		for(int i=0;i<array.length();i++){
			list.add(array.optString(i));
		}
		return list;
	}

	/**
	 * Keeps the packages that are not installed on the device.
	 */
	public static List<String> filter(MenuActivity activity, List<String> list){
		AppJsBridge bridge = new AppJsBridge(activity);
		List<String> result = new ArrayList<String>();
		for(String packageName : list){
			if(!bridge.isAppInstalledOnDevice(packageName)){
				result.add(packageName);
			}
		}
		return result;
	}

	public static int pickIndex(int size, int visits){
		// The result steps through the list as visits grows. With size 2, visits 2 gives 0 and
		// visits 3 gives 1. A size of zero throws ArithmeticException.
		return visits % size;
	}

}
