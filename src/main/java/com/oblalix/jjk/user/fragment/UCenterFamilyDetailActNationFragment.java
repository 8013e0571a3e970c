/*
 * Lets the user pick a nation name from a sorted list, a prefix search, a row of five common names
 * and a letter index. NATION_NAMES maps pinyin to the Chinese name, and NATION_CODES maps the
 * Chinese name to its initials. showAllNations and filterNations refill nationList in place and
 * notify NationAdapter, which shows a letter header wherever the initial changes. A click on a
 * list row or a common tag hands the Chinese name to the host activity, which must be a
 * UCenterFamilyDetailAct. onCreateView binds the views before setupCommonNations and setupViews
 * use them.
 */
package com.oblalix.jjk.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.user.UCenterFamilyDetailAct;
import com.oblalix.jjk.user.view.QuickIndexView;
import com.oblalix.jjk.widget.FlowLayout;
import com.oblalix.jjk.widget.flowlayout.TagAdapter;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picker for a nation name. The Chinese name the user picks is handed to
 * UCenterFamilyDetailAct.returnNationResult.
 */
public class UCenterFamilyDetailActNationFragment extends BaseFragment {
    /**
     * Keys are lowercase pinyin. showAllNations sorts these keys to order the full list, and
     * filterNations matches the search text against them as a prefix.
     */
    public static final HashMap<String, String> NATION_NAMES = new HashMap<>();
    /**
     * getView and the letter index call charAt(0) on the code of every name shown, so each listed
     * name needs an entry here. Codes can repeat: 汉族 and 回族 both map to "hz", so searching "hz"
     * finds both.
     */
    public static final HashMap<String, String> NATION_CODES = new HashMap<>();

    static {
        // NATION_NAMES: 拼音 -> 汉字名称; NATION_CODES: 汉字名称 -> 拼音首字母缩写
        NATION_NAMES.put("hanzu", "汉族");
        NATION_NAMES.put("zhuangzu", "壮族");
        NATION_NAMES.put("huizu", "回族");
        NATION_NAMES.put("manzu", "满族");
        NATION_NAMES.put("weiwuerzu", "维吾尔族");
        NATION_NAMES.put("achangzu", "阿昌族");
        NATION_NAMES.put("baizu", "白族");
        NATION_NAMES.put("baoanzu", "保安族");
        NATION_NAMES.put("bulangzu", "布朗族");
        NATION_NAMES.put("buyizu", "布依族");
        NATION_NAMES.put("chaoxianzu", "朝鲜族");
        NATION_NAMES.put("dawoerzu", "达斡尔族");
        NATION_NAMES.put("daizu", "傣族");
        NATION_NAMES.put("deangzu", "德昂族");
        NATION_NAMES.put("dongxiangzu", "东乡族");
        NATION_NAMES.put("dongzu", "侗族");
        NATION_NAMES.put("dulongzu", "独龙族");
        NATION_NAMES.put("eluosizu", "俄罗斯族");
        NATION_NAMES.put("elunchunzu", "鄂伦春族");
        NATION_NAMES.put("ewenkezu", "鄂温克族");
        NATION_NAMES.put("gaoshanzu", "高山族");
        NATION_NAMES.put("gelaozu", "仡佬族");
        NATION_NAMES.put("hanizu", "哈尼族");
        NATION_NAMES.put("hasakezu", "哈萨克族");
        NATION_NAMES.put("hezhezu", "赫哲族");
        NATION_NAMES.put("jinuozu", "基诺族");
        NATION_NAMES.put("jingzu", "京族");
        NATION_NAMES.put("jingpozu", "景颇族");
        NATION_NAMES.put("keerkezizu", "柯尔克孜族");
        NATION_NAMES.put("lahuzu", "拉祜族");
        NATION_NAMES.put("lizu", "黎族");
        NATION_NAMES.put("lisuzu", "傈僳族");
        NATION_NAMES.put("luobazu", "珞巴族");
        NATION_NAMES.put("maonanzu", "毛南族");
        NATION_NAMES.put("menbazu", "门巴族");
        NATION_NAMES.put("mengguzu", "蒙古族");
        NATION_NAMES.put("miaozu", "苗族");
        NATION_NAMES.put("mulaozu", "仫佬族");
        NATION_NAMES.put("naxizu", "纳西族");
        NATION_NAMES.put("nuzu", "怒族");
        NATION_NAMES.put("pumizu", "普米族");
        NATION_NAMES.put("qiangzu", "羌族");
        NATION_NAMES.put("salazu", "撒拉族");
        NATION_NAMES.put("shezu", "畲族");
        NATION_NAMES.put("shuizu", "水族");
        NATION_NAMES.put("tajikezu", "塔吉克族");
        NATION_NAMES.put("tataerzu", "塔塔尔族");
        NATION_NAMES.put("tujiazu", "土家族");
        NATION_NAMES.put("tuzu", "土族");
        NATION_NAMES.put("wazu", "佤族");
        NATION_NAMES.put("wuzibiekezu", "乌孜别克族");
        NATION_NAMES.put("xibozu", "锡伯族");
        NATION_NAMES.put("yaozu", "瑶族");
        NATION_NAMES.put("yizu", "彝族");
        NATION_NAMES.put("yuguzu", "裕固族");
        NATION_NAMES.put("zangzu", "藏族");

        NATION_CODES.put("阿昌族", "acz");
        NATION_CODES.put("白族", "bz");
        NATION_CODES.put("保安族", "baz");
        NATION_CODES.put("布朗族", "blz");
        NATION_CODES.put("布依族", "byz");
        NATION_CODES.put("朝鲜族", "cxz");
        NATION_CODES.put("达斡尔族", "dwez");
        NATION_CODES.put("傣族", "dz");
        NATION_CODES.put("德昂族", "daz");
        NATION_CODES.put("东乡族", "dxz");
        NATION_CODES.put("侗族", "dz");
        NATION_CODES.put("独龙族", "dlz");
        NATION_CODES.put("俄罗斯族", "elsz");
        NATION_CODES.put("鄂伦春族", "elcz");
        NATION_CODES.put("鄂温克族", "ewkz");
        NATION_CODES.put("高山族", "gsz");
        NATION_CODES.put("仡佬族", "glz");
        NATION_CODES.put("哈尼族", "hnz");
        NATION_CODES.put("哈萨克族", "hskz");
        NATION_CODES.put("汉族", "hz");
        NATION_CODES.put("赫哲族", "hzz");
        NATION_CODES.put("回族", "hz");
        NATION_CODES.put("基诺族", "jnz");
        NATION_CODES.put("京族", "jz");
        NATION_CODES.put("景颇族", "jpz");
        NATION_CODES.put("柯尔克孜族", "kekzz");
        NATION_CODES.put("拉祜族", "lhz");
        NATION_CODES.put("黎族", "lz");
        NATION_CODES.put("傈僳族", "lsz");
        NATION_CODES.put("珞巴族", "lbz");
        NATION_CODES.put("满族", "mz");
        NATION_CODES.put("毛南族", "mnz");
        NATION_CODES.put("门巴族", "mbz");
        NATION_CODES.put("蒙古族", "mgz");
        NATION_CODES.put("苗族", "mz");
        NATION_CODES.put("仫佬族", "mlz");
        NATION_CODES.put("纳西族", "nxz");
        NATION_CODES.put("怒族", "nz");
        NATION_CODES.put("普米族", "pmz");
        NATION_CODES.put("羌族", "qz");
        NATION_CODES.put("撒拉族", "slz");
        NATION_CODES.put("畲族", "sz");
        NATION_CODES.put("水族", "sz");
        NATION_CODES.put("塔吉克族", "tjkz");
        NATION_CODES.put("塔塔尔族", "ttez");
        NATION_CODES.put("土家族", "tjz");
        NATION_CODES.put("土族", "tz");
        NATION_CODES.put("佤族", "wz");
        NATION_CODES.put("维吾尔族", "wwez");
        NATION_CODES.put("乌孜别克族", "wzbkz");
        NATION_CODES.put("锡伯族", "xbz");
        NATION_CODES.put("瑶族", "yz");
        NATION_CODES.put("彝族", "yz");
        NATION_CODES.put("裕固族", "ygz");
        NATION_CODES.put("藏族", "zz");
        NATION_CODES.put("壮族", "zz");
    }

    /**
     * The common-tag row shows these names in this order.
     */
    private static final String DEFAULT_NATIONS[] = {"汉族", "壮族", "回族", "满族", "维吾尔族"};
    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<String> nationList = new ArrayList<>();
    /**
     * Holds the pinyin keys while showAllNations sorts them.
     */
    ArrayList<String> nationKeys = new ArrayList<>();
    @BindView(R.id.textView_common_bar_title)
    TextView tvTopTitle;
    @BindView(R.id.et_search_nation)
    EditText etSearchNation;
    @BindView(R.id.lv_nation_result)
    ListView lvNationResult;
    @BindView(R.id.qi_quick_index)
    QuickIndexView qiQuickIndex;
    @BindView(R.id.tv_letter_pop)
    TextView tvLetterPop;
    @BindView(R.id.tfl_common_nation)
    TagFlowLayout tflCommonNation;
    @BindView(R.id.ll_common_nation)
    LinearLayout llCommonNation;
    List<String> commonNations;
    private NationAdapter adapter;
    /**
     * This field and inflater are set in setupCommonNations, and NationAdapter.getView inflates
     * rows with inflater, so setupCommonNations must run before the list draws.
     */
    private Context context;
    private LayoutInflater inflater;
    private Unbinder unbinder;
    /**
     * Puts the filtered results in order with the Locale.CHINA collator, because the HashSet they
     * are gathered in has no fixed order.
     */
    private Comparator pinyinCollator = Collator.getInstance(Locale.CHINA);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nation_search_layout, container, false);
        // set injection target
        unbinder = ButterKnife.bind(this, view);

        setupCommonNations();
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound after super.onDestroyView returns.
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupCommonNations() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        commonNations = Arrays.asList(DEFAULT_NATIONS);
        tflCommonNation.setAdapter(new TagAdapter(commonNations) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Each tag is a separate TextView inflated from the tag layout.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.user_center_family_nation_sicktv, tflCommonNation, false);
                tv.setText(commonNations.get(position));
                tv.setTextColor(getResources().getColor(R.color.v6_font_grey_63));
                return tv;
            }
        });
        tflCommonNation.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String result = commonNations.get(position);
                // The cast throws if the host activity is not a UCenterFamilyDetailAct; returning
                // true marks the click as handled.
                UCenterFamilyDetailAct act = (UCenterFamilyDetailAct) getActivity();
                act.returnNationResult(result);
                return true;
            }
        });
    }

    private void setupViews() {
        tvTopTitle.setText(getString(R.string.nation_choose_nation));
        etSearchNation.requestFocus();

        adapter = new NationAdapter();
        lvNationResult.setAdapter(adapter);

        // Fills the list only after the adapter is attached, so notifyDataSetChanged reaches it.
        showAllNations();

        etSearchNation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    // Lowercasing lets "HZ" match the lowercase keys and codes; Chinese text is
                    // unchanged.
                    filterNations(s.toString().toLowerCase());
                } else {
                    // Clearing the search shows the full list again and restores the index and the
                    // common tags that filterNations hid.
                    showAllNations();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lvNationResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes nationList as it was shown. Any exception from the lookup
                // or the cast is swallowed, and the click then does nothing.
                try {
                    String result = nationList.get(position);
                    UCenterFamilyDetailAct act = (UCenterFamilyDetailAct) getActivity();
                    act.returnNationResult(result);
                } catch (Exception ignore) {
                }
            }
        });

        qiQuickIndex.setOnTouchLetterChangeListener(new QuickIndexView.OnTouchLetterChangeListener() {

            @Override
            public void onLetterTouched(String letter) {
                // Jumps to the first row whose code starts with the touched letter, upper-cased.
                // Example: for "D", sorting puts "daizu" before "dawoerzu", so the list jumps to
                // 傣族. With no match the list stays put, but the letter pop-up still appears.
                for (int i = 0; i < nationList.size(); i++) {
                    // 获取item信息
                    String nation = nationList.get(i);
                    String py = NATION_CODES.get(nation);

                    // 获取民族拼音首字母
                    char c = py.charAt(0);
                    String firstLetter = String.valueOf(c).toUpperCase();
                    if (firstLetter.equals(letter)) {
                        // item位置与点击的索引位置一致时定位显示
                        lvNationResult.setSelection(i);
                        break;
                    }
                }

                // 更新吐司
                tvLetterPop.setText(letter);
                tvLetterPop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchReleased() {
                // 更新吐司
                tvLetterPop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * HashMap iteration has no set order, so sorting the pinyin keys is what orders the list.
     * Example: "achangzu", then "baizu", then "baoanzu" gives 阿昌族, 白族, 保安族.
     */
    private void showAllNations() {
        qiQuickIndex.setVisibility(View.VISIBLE);
        llCommonNation.setVisibility(View.VISIBLE);

        // nationKeys for sort字母
        nationList.clear();
        nationKeys.clear();
        for (Map.Entry<String, String> entry : NATION_NAMES.entrySet()) {
            String engName = entry.getKey();
            nationKeys.add(engName);
        }
        // 排序
        Collections.sort(nationKeys);
        for (String engName : nationKeys) {
            nationList.add(NATION_NAMES.get(engName));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Gathers names from pinyin-key prefixes, and then from either Chinese-name prefixes or code
     * prefixes. Example: "hz" matches no pinyin key, but the codes "hz" and "hzz" give 汉族, 回族 and
     * 赫哲族. "h" matches 汉族 both by key and by code, and the set keeps it once.
     */
    private void filterNations(String s) {
        qiQuickIndex.setVisibility(View.GONE);
        llCommonNation.setVisibility(View.GONE);
        nationList.clear();

        // 用Set去重
        HashSet<String> nationSet = new HashSet<>();
        for (Map.Entry entry : NATION_NAMES.entrySet()) {
            if (((String) entry.getKey()).startsWith(s)) {
                if (!nationSet.contains(entry.getValue().toString())) {
                    nationSet.add(entry.getValue().toString());
                }
            }
        }

        // If the text has any Chinese character, it is matched against the Chinese names;
        // otherwise it is matched against the initials.
        if (containsChinese(s)) { // 汉字那么就从code中找.
            for (Map.Entry entry : NATION_CODES.entrySet()) {
                if (((String) entry.getKey()).startsWith(s)) {
                    if (!nationSet.contains(entry.getKey().toString())) {
                        nationSet.add(entry.getKey().toString());
                    }
                }
            }
        } else {
            for (Map.Entry entry : NATION_CODES.entrySet()) {
                if (((String) entry.getValue()).startsWith(s)) {
                    if (!nationSet.contains((String) entry.getKey())) {
                        nationSet.add(entry.getKey().toString());
                    }
                }
            }
        }


        nationList.addAll(nationSet);
        // The sort comes after every match is gathered, so the shown order does not depend on the
        // set's order.
        Collections.sort(nationList, pinyinCollator);

        adapter.notifyDataSetChanged();
    }

    //是否包含汉字
    public static boolean containsChinese(String s) {
        // One character in the range is enough: "h汉" gives true and "han" gives false.
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }

    static class NationViewHolder {
        TextView letterView;
        TextView nameView;

        public NationViewHolder(View itemView) {
            letterView = (TextView) itemView.findViewById(R.id.tv_letter);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * Uses the holder stored as the view's tag when there is one; otherwise builds a new one
         * by finding the letter and name views.
         */
        public static NationViewHolder getHolder(View v) {
            NationViewHolder holder = (NationViewHolder) v.getTag();
            if (holder == null) {
                holder = new NationViewHolder(v);
            }
            return holder;
        }
    }

    /**
     * Reads nationList on each call, so a notify after refilling the list is enough to redraw it.
     */
    private class NationAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getNation(position);
        }

        @Override
        public int getCount() {
            return nationList.size();
        }

        public String getNation(int position) {
            return nationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no convertView to reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.nation_item, parent, false);
            }

            NationViewHolder viewHolder = NationViewHolder.getHolder(convertView);
            String name = getNation(position);
            String pinyin = NATION_CODES.get(name);
            char letter;
            String firstLetter;


            // A header letter shows only where the initial differs from the row above. Example:
            // 阿昌族 ("acz") shows "A", 白族 ("bz") below it shows "B", and 保安族 ("baz") below that
            // hides its letter.
            if (position > 0) {
                pinyin = NATION_CODES.get(getNation(position - 1));
                letter = pinyin.charAt(0);
                char prevLetter = Character.toUpperCase(letter);
                firstLetter = String.valueOf(prevLetter);
                // 如果前一个item字母和当前item字母相同,那么隐藏当前item字母
                // 目的: 只在转行在处显示字母
                if (firstLetter.equals(String.valueOf(Character.toUpperCase(NATION_CODES.get(name).charAt(0))))) {
                    viewHolder.letterView.setVisibility(View.GONE);
                } else {
                    viewHolder.letterView.setVisibility(View.VISIBLE);
                    viewHolder.letterView.setText(String.valueOf(Character.toUpperCase(NATION_CODES.get(name).charAt(0))));
                }
            } else {
                // The first row always shows its letter, since there is no row above to compare
                // with.
                viewHolder.letterView.setVisibility(View.VISIBLE);
                viewHolder.letterView.setText(String.valueOf(Character.toUpperCase(NATION_CODES.get(name).charAt(0))));
            }

            viewHolder.nameView.setText(name);
            return convertView;
        }
    }
}
