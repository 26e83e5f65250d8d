/*
 * Shows operators grouped under sorted string keys as one flat list in key order, so an index bar
 * can jump between groups. refreshList keeps the grouped map and also concatenates its lists.
 * getLetter, getPositionByLetter and getPositionByItem map between keys, beans and flat positions
 * by comparing email addresses. setSearchIndex marks one row as the search hit, and emails are
 * partly masked when shown.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.SearchOperatorBean;
import com.dordatia.operator.ui.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchOperatorAdapter extends BaseAdapter {

    private final String TAG = SearchOperatorAdapter.class.getSimpleName();

    private Context mContext;

    private List<SearchOperatorBean> mOperators = new ArrayList<>();

    /**
     * Kept beside the flat list for key lookups; TreeMap iterates in key order, so the flat list
     * follows the same order.
     */
    private TreeMap<String, List<SearchOperatorBean>> mKeyList = new TreeMap<>();

    /**
     * -1 means no row is marked as the search hit.
     */
    private int mSearchIndex = -1;

    public SearchOperatorAdapter(Context context, TreeMap<String, List<SearchOperatorBean>> map) {
        mContext = context;
        refreshList(map);
    }

    public void setSearchIndex(int position) {
        mSearchIndex = position;
        notifyDataSetChanged();
    }

    /**
     * Both collections are cleared first so a refresh replaces the old data. Example: {"A": [a1,
     * a2], "C": [c1]} gives the flat list a1, a2, c1.
     */
    private void refreshList(TreeMap<String, List<SearchOperatorBean>> map) {
        mKeyList.clear();
        mOperators.clear();
        mKeyList.putAll(map);
        for (Map.Entry<String, List<SearchOperatorBean>> entry : map.entrySet()) {
            List<SearchOperatorBean> list = entry.getValue();
            mOperators.addAll(list);
        }
    }

    public void notifyDataSetChanged(TreeMap<String, List<SearchOperatorBean>> map) {
        refreshList(map);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mOperators.size();
    }

    @Override
    public SearchOperatorBean getItem(int position) {
        return mOperators.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewGroup;
        if (null == convertView) {
            viewGroup = LayoutInflater.from(mContext).inflate(R.layout.item_search_operator, parent, false);
        } else {
            viewGroup = convertView;
        }
        SearchOperatorBean operatorBean = getItem(position);
        MyTextView result = ViewHolder.get(viewGroup, R.id.search_result_tv);
        // Only the row equal to mSearchIndex shows the hit marker.
        if (mSearchIndex == position) {
            result.setVisibility(View.VISIBLE);
        } else {
            result.setVisibility(View.INVISIBLE);
        }
        MyTextView companyTv = ViewHolder.get(viewGroup, R.id.operator_name_tv);
        String company = operatorBean.getCompany();
        // An empty or null company hides the label but keeps its space, so the email line does not
        // move.
        if (TextUtils.isEmpty(company)) {
            companyTv.setVisibility(View.INVISIBLE);
        } else {
            companyTv.setVisibility(View.VISIBLE);
            companyTv.setText("Company : " + company);
        }

        MyTextView emailText = ViewHolder.get(viewGroup, R.id.operator_email_tv);
        String email = operatorBean.getEmail();

        // mask the local part except its first character
        int index = email.indexOf("@");
        if (index > 1) {
            email = email.substring(0, 1) + "***" + email.substring(index);
        }

        emailText.setText(email);

        return viewGroup;
    }

    /**
     * Returns the key of the first group holding a bean with the same email. Both a null bean and
     * no match fall back to "A".
     */
    public String getLetter(SearchOperatorBean bean) {
        if (null == bean) {
            return "A";
        }
        for (Map.Entry<String, List<SearchOperatorBean>> entry : mKeyList.entrySet()) {
            List<SearchOperatorBean> list = entry.getValue();
            for (SearchOperatorBean searchOperatorBean : list) {
                if (bean.getEmail().equals(searchOperatorBean.getEmail())) {
                    return entry.getKey();
                }
            }
        }
        return "A";
    }

    /**
     * Finds the first bean of the key's group and returns its flat position by email. Returns -1
     * for an unknown key or an empty group. Example: with a1, a2, c1, key "C" gives 2.
     */
    public int getPositionByLetter(String letter) {
        List<SearchOperatorBean> list = mKeyList.get(letter);
        if (null != list && list.size() > 0) {
            SearchOperatorBean bean = list.get(0);
            for (int i = 0; i < mOperators.size(); i++) {
                if (bean.getEmail().equals(mOperators.get(i).getEmail())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Linear scan; if emails repeat, the first matching position wins.
     */
    public int getPositionByItem(SearchOperatorBean bean) {
        for (int i = 0; i < mOperators.size(); i++) {
            if (bean.getEmail().equals(mOperators.get(i).getEmail())) {
                return i;
            }
        }
        return -1;
    }
}
