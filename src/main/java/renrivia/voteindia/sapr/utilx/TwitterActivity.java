package renrivia.voteindia.sapr.utilx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obverix.cleanIndia.Share;

/**
 * Hands the message set before it starts to Twitter as a tweet, and counts the share for the
 * content type and id when they were set.
 */
public class TwitterActivity extends Activity {

	private static String msg;
	private static String onType;
	private static String contentId;

	public static void setMsg(String message) {
		msg = message;
	}

	public static void setOnType(String type) {
		onType = type;
	}

	public static void setContentId(String id) {
		contentId = id;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(msg))));
		if (onType != null && contentId != null) {
			Share.addShare(this, onType, contentId);
		}
		onType = null;
		contentId = null;
		finish();
	}
}
