/*
 * Turns a list of comments into rows of the single_comment layout, reusing rows the list view
 * passes back. Each row shows the commenter's name from the comment's user detail and the text
 * from its comment detail.
 */
package renrivia.voteindia.sapr.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obverix.cleanIndia.R;

import java.util.ArrayList;

import renrivia.voteindia.json.model.Comment;

/**
 * Comment rows: who wrote it and the text.
 */
public class CommentsAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<Comment> data;

	public CommentsAdapter(Activity a, ArrayList<Comment> d) {
		activity = a;
		data = d;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.single_comment, parent, false);
		}
		// getUser_detail() and getComment_detail() must both be non-null for every comment, as
		// each is dereferenced without a check.
		Comment comment = data.get(position);
		// A null name shows as "Clean India"; an empty name is shown as it is.
		String name = comment.getUser_detail().getName();
		((TextView) convertView.findViewById(R.id.comment_name)).setText(name != null ? name : "Clean India");
		((TextView) convertView.findViewById(R.id.comment_text)).setText(comment.getComment_detail().getComment());
		return convertView;
	}
}
