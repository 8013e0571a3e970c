// Stand-in for RongCloud IMKit: the conversation list screen, filled from the in-memory conversation list.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ConversationListAdapter adapter;
    private Uri uri;
    /** The list in front, redrawn when a name or picture it shows is refreshed. */
    private static ConversationListFragment shown;

    public static void refreshShown() {
        if (shown != null) {
            shown.load();
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** One adapter per fragment: every call answers the same instance, the one the list shows. */
    public ConversationListAdapter onResolveAdapter(Context context) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(context);
        }
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.addHeaderView(new TextView(getActivity()), null, false);
        list.setAdapter(onResolveAdapter(getActivity()));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = this;
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shown == this) {
            shown = null;
        }
    }

    private void load() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Only whether a type's query parameter is present matters here, and its value is
            // ignored; IMKit also reads that value to decide whether the type's conversations are
            // gathered into one row.
            if (uri == null || uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                adapter.clear();
                for (Conversation conversation : conversations) {
                    adapter.add(UIConversation.obtain(getActivity(), conversation, false));
                }
                adapter.notifyDataSetChanged();
                onFinishLoadConversationList(0);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                onFinishLoadConversationList(errorCode.getValue());
            }
        }, types.toArray(new Conversation.ConversationType[0]));
    }

    public void onFinishLoadConversationList(int resultCode) {
    }

    /**
     * Always false in this stub, so no conversation type is ever shown gathered, whatever the URI
     * asks.
     */
    public boolean getGatherState(Conversation.ConversationType type) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation item = adapter.getItem(position - 1);
        RongIM.getInstance().startConversation(getActivity(), item.getConversationType(),
                item.getConversationTargetId(), item.getUIConversationTitle());
    }
}
