/*
 * Shows chat conversations from the shared MainActivity.conversations, split into a "service" tab
 * and a "doctor" tab by the fragment's "type" argument. Each time the superclass finishes loading,
 * onFinishLoadConversationList discards what it loaded. It refills the adapter from the shared
 * list, checking it against MainActivity.serviceList and the MainActivity.serviceOnly flag. A tap
 * opens a sub-list for a gathered type. Otherwise, unless a behavior listener handles the tap, it
 * clears the unread count, requests recent remote history and then opens the conversation.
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

public class RongFragment extends ConversationListFragment {


    /**
     * Resolved for this fragment's activity; onFinishLoadConversationList refills it and
     * onItemClick reads taps from it.
     */
    private ConversationListAdapter adapter;

    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are filled before the superclass builds the view.
        adapter = onResolveAdapter(getActivity());
        type = this.getArguments().getString("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFinishLoadConversationList(int resultCode) {
        super.onFinishLoadConversationList(resultCode);
        // Whatever the superclass loaded is dropped; the list is rebuilt only from
        // MainActivity.conversations.
        adapter.clear();
        for (int i = 0; i < MainActivity.conversations.size(); i++) {
            Conversation conversation = MainActivity.conversations.get(i);
            // A conversation counts as a service chat if any service entry's target id list
            // contains its target id or its sender id; the first match ends the search.
            boolean is_service=false;
            for (int j = 0; j < MainActivity.serviceList.size(); j++) {
                if (MainActivity.serviceList.get(j).getTargetIds().indexOf(conversation.getTargetId())!=-1||
                        MainActivity.serviceList.get(j).getTargetIds().indexOf(conversation.getSenderUserId())!=-1
                        ) {
                    is_service=true;
                    break;
                }
            }
            // 判断是否过滤
            if (MainActivity.serviceOnly){
               // With serviceOnly set, every conversation goes to the service tab whatever
               // is_service says, and the doctor tab stays empty.
               if (type.equals("service")) {
                    UIConversation uiConversation = UIConversation.obtain(getActivity(), conversation, false);
                    adapter.add(uiConversation);
                }
            }else if (!TextUtils.isEmpty(type) && type.equals("service") && is_service) {
                UIConversation uiConversation = UIConversation.obtain(getActivity(), conversation, false);
                adapter.add(uiConversation);
            }else if (!TextUtils.isEmpty(type) && type.equals("doctor") && !is_service){
                UIConversation uiConversation = UIConversation.obtain(getActivity(), conversation, false);
                adapter.add(uiConversation);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The list position is one ahead of the adapter index, so position 1 reads adapter item 0.
        final UIConversation uiConversation = adapter.getItem(position - 1);
        final Conversation.ConversationType conversationType = uiConversation.getConversationType();
        boolean isGather = getGatherState(conversationType);
        if (isGather) {
            RongIM.getInstance().startSubConversationList(getActivity(), conversationType);
        } else {
            RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
            boolean isDealt = false;
            // A registered listener that returns true has handled the click itself, and the
            // default opening below is skipped.
            if (listener != null) {
                isDealt = listener.onConversationClick(getActivity(), view, uiConversation);
            }
            if (!isDealt) {
                uiConversation.setUnReadMessageCount(0);
                // Asks for up to 20 remote messages from offset 0; both callbacks open the
                // conversation, so a failed fetch still opens the chat.
                RongIM.getInstance().getRemoteHistoryMessages(conversationType,
                        uiConversation.getConversationTargetId(),
                        0, 20, new RongIMClient.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                openConversation((List<Message>) o);
                            }

                            public void openConversation(List<Message> data) {
                                // The fragment may be detached when the callback arrives, leaving
                                // no activity to start from.
                                if (getActivity() == null) return;
                                RongIM.getInstance().startConversation(getActivity(), conversationType, uiConversation.getConversationTargetId()
                                        , uiConversation.getUIConversationTitle());
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                if (getActivity() == null) return;
                                RongIM.getInstance().startConversation(getActivity(), conversationType, uiConversation.getConversationTargetId()
                                        , uiConversation.getUIConversationTitle());
                            }
                        });
            }
        }
    }
}
