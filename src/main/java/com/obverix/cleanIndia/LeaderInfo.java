/*
 * Shows a leader screen as a fragment whose three actions are wired in onCreateView. The like
 * action checks a stored flag keyed by pos. Only when that flag is unset and this fragment has
 * sent no request yet does it post a shock through WebServices, and it stores the flag once the
 * server answers with success. The comment action opens Comments and the share action opens Share,
 * each with extras that give the content type as "leader".
 */
package com.obverix.cleanIndia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import renrivia.voteindia.json.model.Leader;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

public class LeaderInfo extends Fragment {

	private Fragment LeaderDetail;
	private RelativeLayout view;
	private RelativeLayout like;
	private RelativeLayout share;
	private RelativeLayout comment;
	private RelativeLayout rlBjp;
	private RelativeLayout rlAap;
	private RelativeLayout rlCongress;
	private RelativeLayout rlJdu;
    protected String pos;
    private ListView listView;
    private GridView gridView;
    private FragmentActivity activity;
    private ArrayList<Leader> leaders;
    private Leader lead;
    /**
     * Set on the first like click, so later clicks on this same fragment send no second shock
     * request, even before the server replies.
     */
    protected boolean shockedBool;
	protected static final String TAG="LeaderInfo";

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// view is assigned only when the fragment is attached, and the lookups below read from it.
		if (isAdded()) {
			
			view = (RelativeLayout) inflater.inflate(R.layout.leader, container,
					false);
		}
		
		like =(RelativeLayout)view.findViewById(R.id.leader_like);
		share =(RelativeLayout) view.findViewById(R.id.leader_share);
		comment =(RelativeLayout)view.findViewById(R.id.leader_comment);
		activity = getActivity();
		like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored flag is written only after a successful shock, so it blocks repeat
				// likes across fragment instances. shockedBool blocks them within one instance
				// while the request is pending.
				if (!CommonMethod2.getLeaderPreferences("" + pos)) {
					if (!shockedBool) {
						shockedBool = true;
						WebServices.addShock("leader", "" + pos,
								new AsyncHttpResponseHandler() {

									@Override
									public void onFailure(Throwable error,
											String content) {
										Log.d("TAG", "onFailure " + content);
									}

									@Override
									public void onSuccess(String content) {
										// Marks this leader as liked only on success. On failure
										// the stored flag stays unset, but shockedBool stays true,
										// so this fragment sends no second request.
										CommonMethod2.addLeaderPreferences(""
												+ pos, true);
									}
								});
					}
					// Shown on every click while the stored flag is unset, including clicks made
					// after the request was already sent.
					Toast.makeText(activity,"Liked", Toast.LENGTH_LONG).show();


				}
			}
		});
		comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(activity, Comments.class);
				// Comments gets this leader's pos and the type "leader" as extras.
				in.putExtra("pos", pos);
				in.putExtra("commentType", "leader");
				startActivity(in);
				Toast.makeText(activity, "comment", Toast.LENGTH_LONG).show();
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(activity, Share.class);
				// Share reads id with getInt and passes it as the content id on its share paths,
				// so -1 is what gets reported. msg becomes the text sent, and onType becomes the
				// share type.
				in.putExtra("id", -1);
				in.putExtra("msg", "sad");
				in.putExtra("onType", "leader");
				startActivity(in);
			}
		});

		return view;

	}

}
