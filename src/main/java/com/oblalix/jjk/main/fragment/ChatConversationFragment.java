/*
 * Splits the chat conversation list into a customer-service tab and a doctor tab, picking the tab
 * from the "type" argument read when the view is created. After each list load, the conversations
 * held in MainActivity.messageCounts are checked against the rongyun ids in
 * MainActivity.serviceList and the matching ones are rebuilt into this fragment's adapter. When
 * MainActivity.serviceOnly is set, no split is made. A click opens a sub-list for gathered
 * conversation types, or else lets a registered listener handle it, or else fetches remote history
 * and then opens the conversation.
 */
package com.oblalix.jjk.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.oblalix.jjk.main.MainActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class ChatConversationFragment extends ConversationListFragment {

    /**
     * Resolved once in onCreateView and refilled on every finished load, so the list shows only
     * this tab's conversations.
     */
    private ConversationListAdapter adapter;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = onResolveAdapter(getActivity());
        // getArguments() must be non-null here; the value is expected to be "service" or "doctor".
        type = getArguments().getString("type");
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onFinishLoadConversationList(int resultCode) {
        super.onFinishLoadConversationList(resultCode);
        boolean isMatched;
        // Cleared first so that each load rebuilds the list instead of appending to what the
        // previous load added.
        adapter.clear();
        for (int i = 0; i < MainActivity.messageCounts.getConversations().size(); i++) {
            Conversation mData = MainActivity.messageCounts.getConversations().get(i);
            isMatched = false;
            for (int j = 0; j < MainActivity.serviceList.size(); j++) {
                // This is an exact test: a rongyun id must equal the target or sender id.
                // One hit in any entry is enough.
                if (MainActivity.serviceList.get(j).getRongyunUserId().equals(mData.getTargetId()) || MainActivity.serviceList.get(j).getRongyunUserId().equals(mData.getSenderUserId())) {
                    isMatched = true;
                    break;
                }
            }
            // In service-only mode the match result is ignored: the "service" tab takes every
            // conversation and any other type takes none.
            if (MainActivity.serviceOnly) {
                if (type.equals("service")) {
                    UIConversation uiConversation = UIConversation.obtain(getActivity(), mData, false);
                    adapter.add(uiConversation);
                }
            } else {//客服会话放入 service，其余会话放入 doctor
                if (!TextUtils.isEmpty(type) && type.equals("service") && isMatched) {
                    UIConversation uiConversation = UIConversation.obtain(getActivity(), mData, false);
                    adapter.add(uiConversation);
                } else if (!TextUtils.isEmpty(type) && type.equals("doctor") && !isMatched) {
                    UIConversation uiConversation = UIConversation.obtain(getActivity(), mData, false);
                    adapter.add(uiConversation);
                }
            }
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so position 1 maps to the first
        // adapter item.
        final UIConversation uiConversation = adapter.getItem(position - 1);
        final Conversation.ConversationType conversationType = uiConversation.getConversationType();

        // For a gathered type, the click opens that type's sub-list instead of a single
        // conversation.
        if (getGatherState(conversationType)) {
            RongIM.getInstance().startSubConversationList(getActivity(), conversationType);
        } else {
            if (RongContext.getInstance().getConversationListBehaviorListener() != null) {
                boolean isDealt = RongContext.getInstance().getConversationListBehaviorListener().onConversationClick(getActivity(), view, uiConversation);
                // A listener that returns true consumes the click, so neither the unread reset nor
                // the history fetch runs.
                if (isDealt) {
                    return;
                }
            }
            // The local unread count is zeroed before the conversation opens.
            uiConversation.setUnReadMessageCount(0);
            // Requests up to 20 remote messages starting from time 0. The conversation opens the
            // same way whether the fetch succeeds or fails.
            RongIM.getInstance().getRemoteHistoryMessages(conversationType, uiConversation.getConversationTargetId(), 0, 20, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleHistory((List<Message>) o);
                }

                public void handleHistory(List<Message> messages) {
                    // The callback can arrive after the fragment has left its activity; returning
                    // then avoids starting a conversation with a null context.
                    if (getActivity() == null) return;
                    RongIM.getInstance().startConversation(getActivity(), conversationType, uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (getActivity() == null) return;
                    RongIM.getInstance().startConversation(getActivity(), conversationType, uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                }
            });
        }
    }
}
