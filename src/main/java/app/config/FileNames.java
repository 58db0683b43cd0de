package app.config;

/**
 * Each name is passed to PreferenceStore to pick which stored value is read and written.
 */
public class FileNames {

	//App launch count file name
	public static String launchCountFile = "app_launch_count.txt";
	
	//Visit counter file name
	public static String visitCounterFile = "visit_counter.txt";
	
	//Gallery selected item file name
	public static String selectedItemFile = "gallery_selected_item.txt";
	
	//Gallery unlocked items count file name
	public static String unlockedItemsFile = "gallery_unlocked_items.txt";
}
