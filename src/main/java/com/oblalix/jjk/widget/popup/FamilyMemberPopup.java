/*
 * Drop-down list of family member names shown under an anchor view. setFamilyMembers replaces the
 * members and their names together, and a tap on a row dismisses the window and hands the listener
 * the member at that row.
 */
package com.oblalix.jjk.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.LoginEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择家人的下拉框，列出家人姓名，选中后通知 OnFamilyMemberSelectedListener
 */
public class FamilyMemberPopup implements AdapterView.OnItemClickListener {

    private PopupWindow popupWindow;
    private ArrayAdapter<String> adapter;
    /**
     * Kept in step with the adapter's names, index for index, so a row position finds its member.
     */
    private final List<LoginEntity.MemberEntity> members = new ArrayList<>();
    private OnFamilyMemberSelectedListener listener;

    public FamilyMemberPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        ListView listView = (ListView) view.findViewById(R.id.popup_list);
        adapter = new ArrayAdapter<>(context, R.layout.popup_list_item, R.id.popup_item_text, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Sized to its content; the last argument makes it focusable, so the back key or an
        // outside tap closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnFamilyMemberSelectedListener(OnFamilyMemberSelectedListener listener) {
        this.listener = listener;
    }

    public void setFamilyMembers(List<LoginEntity.MemberEntity> familyMembers) {
        members.clear();
        adapter.clear();
        // A null list leaves both the members and the names empty.
        if (familyMembers != null) {
            for (LoginEntity.MemberEntity member : familyMembers) {
                members.add(member);
                adapter.add(member.getUserName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The window is dismissed before the callback runs, so the listener sees it already
        // closed.
        popupWindow.dismiss();
        if (listener != null) {
            listener.onFamilyMemberSelected(members.get(position));
        }
    }

    public interface OnFamilyMemberSelectedListener {
        void onFamilyMemberSelected(LoginEntity.MemberEntity member);
    }
}
