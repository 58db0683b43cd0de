/*
 * Persists two gallery values through PreferenceStore, each under its own FileNames key: the
 * selected item as text and the number of unlocked items. On the first read, each getter writes a
 * default so later reads find it: "0" for the selection and 1 for the unlocked count.
 * addUnlockedItems reads the current count, adds to it and stores the sum.
 */
package app.feature;

import android.content.Context;

import app.storage.PreferenceStore;

public class GalleryState {

	private String selectedItemKey = app.config.FileNames.selectedItemFile;
	private String unlockedItemsKey = app.config.FileNames.unlockedItemsFile;
	private Context context = null;
	
	public GalleryState(Context context) {
		this.context = context;
	}
	
	//PRIVATE METHODS
	private void saveSelectedItem(String text){
		PreferenceStore p = new PreferenceStore(context, selectedItemKey);
		p.write(text);
	}
	
	private String loadSelectedItem(){
		PreferenceStore p = new PreferenceStore(context, selectedItemKey);
		return p.read();
	}
	
	private void saveUnlockedItems(String value){
		PreferenceStore p = new PreferenceStore(context, unlockedItemsKey);
		p.write(value);
	}
	
	private String loadUnlockedItems(){
		PreferenceStore p = new PreferenceStore(context, unlockedItemsKey);
		return p.read();
	}
	
	
	//PUBLIC METHODS
	public String getSelectedItem(){
		String text = loadSelectedItem();
		if(text!=null){
			return text;
		}else{
			saveSelectedItem("0");
			return "0";
		}
	}
	
	public void setSelectedItem(String value){
		saveSelectedItem(value);
	}
	
	public int getUnlockedCount(){
		int value = 0;
		String stored = loadUnlockedItems();
		if(stored!=null){
			// Stored text that does not parse as an integer becomes 0 through parseIntSafe.
			value = NumberUtils.parseIntSafe(stored);
		}else{
			saveUnlockedItems("1");
			value = 1;
		}		
		return value;
	}
	
	public void addUnlockedItems(int count){
		// Reading through getUnlockedCount means the first call starts from the default of 1. For
		// example, addUnlockedItems(2) with nothing stored saves "1" and then "3".
		String c = getUnlockedCount()+"";
		String ca = count+"";
		// Both numbers travel as strings because calculate parses text. ADD returns the current
		// count plus count.
		int total = NumberUtils.calculate(c, ca, NumberUtils.Operation.ADD);
		String t = total+"";
		saveUnlockedItems(t);
	}
	
}
