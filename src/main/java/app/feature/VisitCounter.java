/*
 * Keeps a visit count persisted as text under FileNames.visitCounterFile and cached in a field.
 * getCount refreshes the field from storage whenever a value is stored. incrementCount either
 * starts the count at 1 or adds one to the stored value, then writes it back.
 */
package app.feature;

import android.content.Context;

import app.storage.PreferenceStore;

public class VisitCounter {

	private Context context = null;
	private int count=0;

	public VisitCounter(Context context) {
		this.context = context;
	}


	//PRIVATE METHODS
	private int parseCount(String value, int number){
		int result = number;
		// Only digit-only text is parsed, so "12" gives 12 while "-3" or "" keeps the fallback.
		// Digit strings too large for an int throw, are printed, and also keep the fallback.
		if(value.matches("\\d+")){
			try{
				result = Integer.parseInt(value);
			}catch(NumberFormatException nfe){
				System.out.println(nfe);
			}	
		}
		return result;		
	}

	private void saveCount(String count){
		String fileName = app.config.FileNames.visitCounterFile;
		PreferenceStore p = new PreferenceStore(context, fileName);
		p.write(count);
	}

	private String loadCount(){
		String fileName = app.config.FileNames.visitCounterFile;
		PreferenceStore p = new PreferenceStore(context, fileName);
		return p.read();
	}

	//PUBLIC METHODS
	public int getCount(){
		String storedCount = loadCount();
		if(storedCount == null){
			// With nothing stored, the cached field is returned, which is 0 until incrementCount
			// runs.
			return count ;
		}else{
			count = parseCount(storedCount,count);
			return count ;
		}
	}

	public void incrementCount(){
		if(loadCount() == null){
			saveCount("1");
			count= 1;
		}else{
			// The fallback here is 0, so unreadable stored text restarts the count at 1.
			count= parseCount(loadCount(),0);
			count++;
			saveCount(count+"");
		}
	}


}
