/*
 * Renders one comment that was passed in through the arguments Bundle as a Serializable. Its
 * author name and text go into two text views, and its reply list feeds a vertical RecyclerView.
 * Nothing is fetched: the dialog shows exactly the object it was created with.
 */
package com.lorneria.businesscircle.fragment.bosscircle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.bosscircle.ReplyListAdapter;
import com.lorneria.businesscircle.bean.bosscircle.CommentListBean;

/** A comment with all its replies, shown as a dialog. */
public class ReplyListFragment extends DialogFragment {

    private static final String ARG_COMMENT = "comment";
    private static final String ARG_PARAM2 = "param2";

    public static ReplyListFragment newInstance(CommentListBean comment, String param2) {
        ReplyListFragment fragment = new ReplyListFragment();
        Bundle args = new Bundle();
        // putSerializable requires CommentListBean to be Serializable, and the Bundle keeps the
        // comment across fragment recreation.
        args.putSerializable(ARG_COMMENT, comment);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_list, container, false);
        // This assumes the fragment came from newInstance. Without arguments, getArguments() is
        // null and this line throws.
        CommentListBean comment = (CommentListBean) getArguments().getSerializable(ARG_COMMENT);
        ((TextView) view.findViewById(R.id.tv_name)).setText(comment.getUser_name());
        ((TextView) view.findViewById(R.id.tv_content)).setText(comment.getContent());
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The reply list is handed to the adapter as it is, with no copy or filtering.
        recycler.setAdapter(new ReplyListAdapter(comment.getRepltlist()));
        return view;
    }
}
