/*
 * Shows toasts with optional top or bottom placement. The shorter overloads fill in defaults,
 * first long duration and then top position.
 */
package app.feature;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {
	
	public static void showToast(Context context, String message,ToastPosition pos){
		showToast(context, message, pos, Toast.LENGTH_LONG);
	}
	
	public static void showToast(Context context, String message){
		showToast(context, message, ToastPosition.TOP);
	}
	
	public static void showToast(Context context, String message,
			ToastPosition pos,int duration){
		Toast toast = Toast.makeText(context, message, duration);
	    // A null position leaves the toast's default gravity unchanged. The two named positions
	    // use zero x and y offsets.
	    if(pos!=null){
	    	if(pos.equals(ToastPosition.TOP)){
	    		toast.setGravity(Gravity.TOP, 0, 0);	
	    	}
	    	if(pos.equals(ToastPosition.BOTTOM)){
	    		toast.setGravity(Gravity.BOTTOM, 0, 0);
	    	}
	    }
	    
	    toast.show();
	}
	
	
	public static enum ToastPosition{
		TOP,
		BOTTOM
	}

}
