/*
 * Shows extra package groups as an expandable list, where each group holds a list of items as its
 * children. All selection state lives on the entities: a checked flag per group, and select and
 * expand flags per child. Click listeners set up in getGroupView and getChildView change those
 * flags through the private toggle and check methods, then call notifyDataSetChanged so the views
 * are rebuilt from them. A group's checked flag is derived from its children by
 * refreshGroupChecked, which the constructor also runs for every group. When selectMode is "2",
 * isGroupLimitExceeded caps how many groups may be checked at maxSelectCount.
 */
package com.oblalix.jjk.user.book.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.BookExtraPackageEntity;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ExtraPackageAdapter extends BaseExpandableListAdapter {
    /**
     * The live list of groups whose flags are changed in place. getEntities returns this same
     * list, so the caller can read the user's selections from it.
     */
    private List<BookExtraPackageEntity> entities;
    private Context context;
    /**
     * Only the value "2" (case ignored) shows group check boxes and turns on the group count
     * limit.
     */
    private String selectMode;
    /**
     * Parsed with Integer.parseInt when the limit applies. An empty or null value means no group
     * limit.
     */
    private String maxSelectCount;
    private String extraText;

    public List<BookExtraPackageEntity> getEntities() {
        return entities;
    }

    public ExtraPackageAdapter(Context context, List<BookExtraPackageEntity> entities, String selectMode, String maxSelectCount,
                               String extraText) {
        this.context = context;
        this.entities = entities;
        this.selectMode = selectMode;
        this.maxSelectCount = maxSelectCount;
        this.extraText = extraText;
        // Must run after all fields are set, because refreshGroupChecked and isGroupLimitExceeded
        // read entities, selectMode and maxSelectCount.
        updateAllChecked(entities);
    }

    @Override
    public int getGroupCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose item list is null reports zero children.
        return entities.get(groupPosition).getItemList() == null ? 0 : entities.get(groupPosition).getItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return entities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return entities.get(groupPosition).getItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View view = convertView;
        // A new row view gets its holder stored as the tag. A reused convertView gets its holder
        // back from the tag, so every field below must be set on each bind.
        if (view == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_parent_extra_package, null);
            holder.parentText = (TextView) view.findViewById(R.id.parent_tv);
            holder.ruleText = (TextView) view.findViewById(R.id.rule_tv);
            holder.arrowImage = (ImageView) view.findViewById(R.id.arrow_iv);
            holder.checkImage = (ImageView) view.findViewById(R.id.iv_select);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        holder.arrowImage.setVisibility(View.VISIBLE);
        holder.parentText.setText(entities.get(groupPosition).getOptionName());
        // The rule text appears only while the group is expanded. INVISIBLE keeps its space, so
        // the row height does not jump.
        if (isExpanded) {
            holder.arrowImage.setImageResource(R.drawable.grey_up_arrow);
            holder.ruleText.setVisibility(View.VISIBLE);
        } else {
            holder.arrowImage.setImageResource(R.drawable.grey_down_arrow);
            holder.ruleText.setVisibility(View.INVISIBLE);
        }

        // 主项复选框状态
        if (entities.get(groupPosition).isChecked()) {
            holder.checkImage.setImageResource(R.drawable.blue_checked_icon);
        } else {
            holder.checkImage.setImageResource(R.drawable.grey_uncheck_icon);
        }

        if (entities.get(groupPosition).isChecked()) {
            holder.checkImage.setImageResource(R.drawable.blue_checked_icon);
        } else {
            holder.checkImage.setImageResource(R.drawable.grey_uncheck_icon);
        }

        // 主项点击：切换选中状态
        if ("2".equalsIgnoreCase(selectMode)) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.parentText.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    toggleGroup(groupPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.checkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    toggleGroup(groupPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.checkImage.setVisibility(View.GONE);
        }

        // Builds the rule line from the group's rule code. For rule "1", when min is empty or "0",
        // only the max is shown; for example min "2" and max "5" uses the two-value format with 2
        // and 5. For rule "2", a max equal to Integer.MAX_VALUE as text ("2147483647") gets the
        // fixed unlimited text; any other max goes into the money format. Rule "3" uses one fixed
        // string. A payment suffix is then appended from payWay.
        String rule = "";
        if (entities.get(groupPosition).getRule().equals("1")) {
            if (TextUtils.isEmpty(entities.get(groupPosition).getMinVal()) || entities.get(groupPosition).getMinVal().equals("0")) {
                rule = String.format(context.getString(R.string.book_extal_package_rule_project_max),
                        entities.get(groupPosition).getMaxVal());
            } else {
                rule = String.format(context.getString(R.string.book_extal_package_rule_project),
                        entities.get(groupPosition).getMinVal(),
                        entities.get(groupPosition).getMaxVal());
            }

        } else if (entities.get(groupPosition).getRule().equals("2")) {
            // 不限
            if(entities.get(groupPosition).getMaxVal().equals(String.valueOf(Integer.MAX_VALUE))){
                rule = context.getString(R.string.book_extal_package_rule_money2);
            }else{
                rule = String.format(context.getString(R.string.book_extal_package_rule_money),
                        entities.get(groupPosition).getMaxVal());
            }

        } else if (entities.get(groupPosition).getRule().equals("3")) {
            rule = context.getString(R.string.book_extal_package_rule_item);
        }
        if (entities.get(groupPosition).getPayWay().equals("2")) {
            // 个人支付
            rule += context.getString(R.string.book_extal_package_pay_by_person);
        } else {
            // 公司支付
            rule += context.getString(R.string.book_extal_package_pay_by_company);
        }
        holder.ruleText.setText(rule);

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_child_extra_package, null);
            holder.descText = (TextView) view.findViewById(R.id.tv_desc);
            holder.arrowImage = (ImageView) view.findViewById(R.id.arraw_iv);
            holder.checkImage = (ImageView) view.findViewById(R.id.iv_select);
            holder.descLayout = (LinearLayout) view.findViewById(R.id.ll_desc);
            holder.packageName = (TextView) view.findViewById(R.id.tv_package_name);
            holder.priceText = (TextView) view.findViewById(R.id.tv_price);
            holder.checkLayout = (RelativeLayout) view.findViewById(R.id.rl_check);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        // Children are looked up fresh by position on each bind, because the row view may be
        // reused for another item.
        final BookExtraPackageEntity.BookExtraPackageItemEntity childEntity = entities.get(groupPosition).getItemList().get(childPosition);
        holder.descText.setText(childEntity.getItemDesc());
        holder.packageName.setText(childEntity.getItemName());
        holder.priceText.setText(String.format("¥%s", "" + childEntity.getItemPrice()));

        // Only the first child gets a -12dp top margin on its check area. The else branch resets
        // the margin to 0, so a reused first-row view does not carry the negative margin into
        // other rows.
        if (childPosition == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.checkLayout.getLayoutParams();
            params.setMargins(0, ReportUtil.dpToPx(-12.0F), 0, 0);
            holder.checkLayout.requestLayout();
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.checkLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.checkLayout.requestLayout();
        }

        if (childEntity.isExpand()) {
            holder.descLayout.setVisibility(View.VISIBLE);
        } else {
            holder.descLayout.setVisibility(View.GONE);
        }

        // The check icon is chosen from getIsCheck() equal to "1".
        if (childEntity.getIsCheck().equals("1")) {
            holder.checkImage.setImageResource(R.drawable.book_grey_check_icon);
        } else {
            holder.checkImage.setImageResource(R.drawable.book_grey_uncheck_icon);
        }

        if (childEntity.isExpand()) {
            holder.arrowImage.setImageResource(R.drawable.grey_up_arrow);
        } else {
            holder.arrowImage.setImageResource(R.drawable.grey_down_arrow);
        }

        // 子项点击：展开/收起
        holder.arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleChildExpand(groupPosition, childPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 复选框点击
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onChildCheck(groupPosition, childPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * 主项点击
     */
    private void toggleGroup(int groupPosition) {
        // The group is flipped first so that isGroupLimitExceeded counts it. For example, with
        // maxSelectCount "2" and two groups already checked, checking a third gives a count of 3,
        // which is above 2. The flag is then forced back to false and the method returns without
        // touching children or redrawing; the toast comes from isGroupLimitExceeded.
        boolean groupChecked = !entities.get(groupPosition).isChecked();
        entities.get(groupPosition).setChecked(groupChecked);

        // 分组选择数量限制检查
        if (isGroupLimitExceeded()) {
            entities.get(groupPosition).setChecked(false);
            return;
        } else {
            // 同步所有子项选择状态
            for (int i = 0; entities.get(groupPosition).getItemList() != null
                    && i < entities.get(groupPosition).getItemList().size(); i++) {
                entities.get(groupPosition).getItemList().get(i).setSelect(groupChecked);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 子项展开/收起
     */
    private void toggleChildExpand(int groupPosition, int childPosition) {
        entities.get(groupPosition).getItemList().get(childPosition).setExpand(
                !entities.get(groupPosition).getItemList().get(childPosition).isExpand()
        );
        notifyDataSetChanged();
    }

    /**
     * 子项点击
     */
    private void onChildCheck(int groupPosition, int childPosition) {
        // Handles a tap on a child's check area according to the group rule. Deselecting is always
        // allowed for rules "1" and "2". Selecting is refused with a toast when it would break the
        // group's max. Rule "3" switches all children together, using the opposite of the tapped
        // child's state. Any other rule changes nothing, but the group state is still refreshed.
        BookExtraPackageEntity.BookExtraPackageItemEntity childEntity =
                entities.get(groupPosition).getItemList().get(childPosition);

        // 项目数量
        if (entities.get(groupPosition).getRule().equals("1")) {
            if (childEntity.isSelect()) {
                childEntity.setSelect(!childEntity.isSelect());
            } else {
                // Example: maxVal "3" with three items already selected gives 3 >= 3, so a fourth
                // is refused.
                if (isOverMaxCount(groupPosition, childPosition)) {
                    ToastUtil.showShortToast("已超出最大可选项");
                } else {
                    childEntity.setSelect(!childEntity.isSelect());
                }
            }
        } else if (entities.get(groupPosition).getRule().equals("2")) {
            // 金额
            if (childEntity.isSelect()) {
                childEntity.setSelect(!childEntity.isSelect());
            } else {
                // Example: items worth 100 selected, maxVal "120", and a tapped item priced 50
                // give 150 > 120, so it is refused.
                if (isOverMaxAmount(groupPosition, childPosition)) {
                    ToastUtil.showShortToast("已超出最大可选金额");
                } else {
                    childEntity.setSelect(!childEntity.isSelect());
                }
            }
        } else if (entities.get(groupPosition).getRule().equals("3")) {
            // 整体选择
            boolean isChecked = childEntity.isSelect();
            // 所有子项一起切换选择状态
            for (int i = 0; i < entities.get(groupPosition).getItemList().size(); i++) {
                entities.get(groupPosition).getItemList().get(i).setSelect(!isChecked);
            }
        }

        // 回显checkbox
        refreshGroupChecked(groupPosition);
        notifyDataSetChanged();
    }

    /**
     * 回显checkbox
     */
    private void refreshGroupChecked(int groupPosition) {
        // The group counts as checked when at least one child is selected. A null item list leaves
        // it unchecked.
        boolean isSelectedAny = false;
        for (int i = 0; entities.get(groupPosition).getItemList() != null
                && i < entities.get(groupPosition).getItemList().size(); i++) {
            if (entities.get(groupPosition).getItemList().get(i).isSelect()) {
                isSelectedAny = true;
                break;
            }
        }
        entities.get(groupPosition).setChecked(isSelectedAny);

        // 分组数量限制检查
        if (isGroupLimitExceeded()) {
            if (entities.get(groupPosition).getItemList() != null) {
                for (BookExtraPackageEntity.BookExtraPackageItemEntity child : entities.get(groupPosition).getItemList()) {
                    child.setSelect(false);
                }
            }
            entities.get(groupPosition).setChecked(false);
        }
    }

    /**
     * 是否超过最大可选项
     */
    private boolean isOverMaxCount(int groupPosition, int childPosition) {
        // Returns true when the selected count already reaches maxVal, meaning there is no room
        // for one more item.
        List<BookExtraPackageEntity.BookExtraPackageItemEntity> list = entities.get(groupPosition).getItemList();
        int selectNumber = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                selectNumber++;
            }
        }
        return selectNumber >= Integer.parseInt(entities.get(groupPosition).getMaxVal());
    }

    /**
     * 是否超过最大可选金额
     */
    private boolean isOverMaxAmount(int groupPosition, int childPosition) {
        List<BookExtraPackageEntity.BookExtraPackageItemEntity> list = entities.get(groupPosition).getItemList();
        // Sums the prices of the selected children as floats. Prices and maxVal must be parseable
        // numbers.
        Float moneyNumber = 0.0f;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                moneyNumber += Float.parseFloat(list.get(i).getItemPrice());
            }
        }
        // Adds the tapped child's price to the current sum and compares it with maxVal. A total
        // exactly equal to the max is still allowed.
        return !((moneyNumber + Float.parseFloat(entities.get(groupPosition).getItemList().get(childPosition).getItemPrice())) <=
                Float.parseFloat(entities.get(groupPosition).getMaxVal()));
    }

    private static class GroupViewHolder {
        TextView parentText;
        TextView ruleText;
        ImageView arrowImage;
        ImageView checkImage;
    }

    static class ChildViewHolder {
        TextView descText;
        TextView packageName;
        TextView priceText;
        ImageView arrowImage;
        ImageView checkImage;
        LinearLayout descLayout;
        RelativeLayout checkLayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; taps on them are handled only by the
        // listeners set in getChildView.
        return false;
    }

    /**
     * The limit applies only in mode "2" with a non-empty maxSelectCount. It counts checked groups
     * across the whole list and reports an overflow only when the count is strictly greater. With
     * a limit of "2", two checked groups pass and three fail. The method shows the toast itself,
     * so callers only need to roll back.
     */
    private boolean isGroupLimitExceeded() {
        // 分组数量限制检查
        boolean isOverLimit = false;
        if ("2".equalsIgnoreCase(selectMode) && !TextUtils.isEmpty(maxSelectCount)) {
            int checkedCount = 0;
            for (BookExtraPackageEntity group : entities) {
                if (group.isChecked()) {
                    checkedCount++;
                }
            }
            if (checkedCount > Integer.parseInt(maxSelectCount)) {
                isOverLimit = true;
            }
        }
        if (isOverLimit) {
            ToastUtil.showShortToast("您最多只能选择" + maxSelectCount + "个加项包");
        }
        return isOverLimit;
    }

    /**
     * 初始化数据时更新组状态
     */
    private void updateAllChecked(List<BookExtraPackageEntity> entities) {
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                refreshGroupChecked(i);
            }
        }
    }
}
