// Stand-in for Android's media store (content://media), which Robolectric lacks (its FakeMediaProvider takes
// no file path, _data, from a test): it lists the files a test puts in (images, video, audio) for the album
// pickers and for a picked media item's path.
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Media extends ContentProvider {
	static final List<String[]> s_list = new ArrayList<String[]>();   // {"images"|"video"|"audio", path}
	static final String[] COLUMNS = { "_id", "_data", "_display_name", "title", "_size", "bucket_display_name", "bucket_id", "date_modified" };

	/** Test set-up: a file of the phone, as the store lists it under strType ("images", "video" or "audio"). */
	public static void Add(String strType, File f) { s_list.add(new String[] { strType, f.getPath() }); }

	@Override public boolean onCreate() { return true; }

	/** external/TYPE/media[/ID], with a selection "column=?" (its argument) or "column='value'"; albums are not kept. */
	@Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String sort) {
		// sort is ignored and rows come in Add order; Android's media provider applies it.
		MatrixCursor c = new MatrixCursor(proj != null ? proj : COLUMNS);
		Matcher m = Pattern.compile("\\s*(\\w+)\\s*=\\s*(\\?|'([^']*)')\\s*").matcher(sel == null ? "" : sel);
		// Only one column=? or column='value' test passes here; Android's media provider takes any
		// SQL selection.
		if (sel != null && !m.matches()) throw new IllegalArgumentException("selection " + sel);
		List<String> seg = uri.getPathSegments();
		for (int i = 0; i < s_list.size(); i++) {
			File f = new File(s_list.get(i)[1]);
			String name = f.getName();
			String[] v = { "" + (i + 1), f.getPath(), name, name.replaceAll("\\.[^.]*$", ""), "" + f.length(), f.getParentFile().getName(),
				"" + (f.getParent().hashCode() & 0x7fffffff), "" + f.lastModified() / 1000 };
			if (seg.size() < 3 || !seg.get(1).equals(s_list.get(i)[0]) || !seg.get(2).equals("media")
					|| seg.size() > 3 && !seg.get(3).equals(v[0])
					|| sel != null && !(m.group(2).equals("?") ? args[0] : m.group(3)).equals(Value(v, m.group(1))))
				continue;
			Object[] row = new Object[c.getColumnCount()];
			for (int j = 0; j < row.length; j++) row[j] = Value(v, c.getColumnName(j));
			c.addRow(row);
		}
		return c;
	}

	static String Value(String[] v, String strColumn) {
		for (int i = 0; i < COLUMNS.length; i++) if (COLUMNS[i].equalsIgnoreCase(strColumn)) return v[i];
		return null;
	}

	@Override public String getType(Uri uri) { return null; }
	@Override public Uri insert(Uri uri, ContentValues v) { return null; }
	@Override public int delete(Uri uri, String s, String[] a) { return 0; }
	@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
