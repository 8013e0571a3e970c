/*
 * Lets the user split disease tags into a chosen group and an offered group, shown as two tag flow
 * layouts. The chosen list starts from a string list in the arguments and is drawn at once. The
 * offered list is filled only after the tag query answers, with the chosen tags taken out. Tapping
 * a tag in either layout moves it to the other list, and each move rebuilds both adapters over the
 * two live lists. selectedTags holds the current choice.
 */
package com.oblalix.jjk.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.UCenterFamilyDetailAct;
import com.oblalix.jjk.widget.FlowLayout;
import com.oblalix.jjk.widget.flowlayout.TagAdapter;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * @说明 家人标签
 */
public class UCenterFamilyDetailActSickTagFragment extends BaseFragment {

    /**
     * Full list from the last successful tag query; setupTagListeners strips the chosen tags from
     * it before copying it into unselectedTags.
     */
    private ArrayList<String> allTags = new ArrayList(); // 返回的所有标签
    /**
     * Current choice, in the order tags were added; the arguments seed it and taps in either
     * layout change it.
     */
    public ArrayList<String> selectedTags = new ArrayList();
    /**
     * Tags offered but not chosen; stays empty until the query succeeds.
     */
    private ArrayList<String> unselectedTags = new ArrayList();

    private TagAdapter selectedAdapter;
    private TagAdapter unselectedAdapter;
    
    @BindView(R.id.id_flowlayout_selected)
    TagFlowLayout idFlowlayoutSelected;
    
    @BindView(R.id.id_flowlayout_unselected)
    TagFlowLayout idFlowlayoutUnselected;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View contentView = layoutInflater.inflate(R.layout.ucenter_fragment_family_sick_tag, viewGroup, false);
        unbinder = ButterKnife.bind(this, contentView);
        
        if (getArguments() != null) {
            selectedTags.clear();
            // A missing or empty list leaves the choice empty, since it was cleared just before.
            ArrayList<String> tagList = getArguments().getStringArrayList(UCenterFamilyDetailAct.Companion.getExtraSickTagData());
            if (null != tagList && tagList.size() > 0) {
                selectedTags.addAll(tagList);
            }
        }
        // Draws the preset choice before the request returns; the offered layout is still empty at
        // this point.
        refreshTagViews();
        loadSickTags();

        return contentView;
    }

    /**
     * 设置标签监听
     */
    private void setupTagListeners() {
        // Keeps each tag in one group only. Example: the server offers A, B, C and B is preset, so
        // the offered group becomes A, C. A preset tag the server does not offer stays chosen.
        if (null != selectedTags && selectedTags.size() > 0) {
            allTags.removeAll(selectedTags);
        }
        // Replaces rather than appends, so unselectedTags holds only the trimmed allTags after
        // this call.
        unselectedTags.clear();
        unselectedTags.addAll(allTags);
        refreshTagViews();
        idFlowlayoutSelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes selectedTags because the adapter on this layout is built over
                // that list. Example: chosen [B], offered [A, C]; tapping B gives chosen [] and
                // offered [A, C, B].
                unselectedTags.add(selectedTags.get(position));
                selectedTags.remove(position);
                refreshTagViews();
                return true;
            }
        });

        idFlowlayoutUnselected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Mirror of the other listener: the tapped offered tag is appended to the choice,
                // then dropped from the offered list.
                selectedTags.add(unselectedTags.get(position));
                unselectedTags.remove(position);
                refreshTagViews();
                return true;
            }
        });

    }

    /**
     * 刷新标签view
     */
    private void refreshTagViews() {
        // Both adapters are rebuilt on each call over the same live lists, so a redraw shows the
        // lists as they are now; chosen tags are drawn white, offered ones gray.
        selectedAdapter = new TagAdapter(selectedTags) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.user_center_family_sicktv,
                        idFlowlayoutSelected, false);
                tv.setText(selectedTags.get(position));
                tv.setTextColor(getResources().getColor(R.color.white));
                return tv;
            }
        };
        selectedAdapter.notifyDataChanged();
        idFlowlayoutSelected.setAdapter(selectedAdapter);

        unselectedAdapter = new TagAdapter(unselectedTags) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.user_center_family_sicktv,
                        idFlowlayoutUnselected, false);
                tv.setText(unselectedTags.get(position));
                tv.setTextColor(getResources().getColor(R.color.gray_61));
                return tv;
            }
        };
        idFlowlayoutUnselected.setAdapter(unselectedAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * 获取标签
     */
    public void loadSickTags() {
        // On failure nothing changes, so only the preset tags are shown and none are offered.
        JjkApi.getInstance().queryTags(1, getActivity(), new ApiCallback<SickResultEntity[]>() {
            @Override
            public void onSuccess(SickResultEntity[] resultEntity) {
                // idFlowlayoutSelected is null once onDestroyView has unbound the view, so an
                // answer that arrives after the view is gone changes nothing.
                if (null != resultEntity && null != idFlowlayoutSelected) {
                    allTags.clear();
                    for (int i = 0; i < resultEntity.length; i++) {
                        allTags.add(resultEntity[i].getTagValue());
                    }
                    setupTagListeners();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * One disease tag of the list the server offers.
     */
    public static class SickResultEntity {
        private String tagValue;

        public String getTagValue() {
            return tagValue;
        }
    }
}
