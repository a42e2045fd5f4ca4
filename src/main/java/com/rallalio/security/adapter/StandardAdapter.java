/*
 * Feeds a ListView-style widget with StandardBean rows, showing each bean's formula_tv text in one
 * TextView. Items can be appended one at a time or cleared all at once. Each change triggers a
 * redraw.
 */
package com.rallalio.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalio.security.R;
import com.rallalio.security.bean.StandardBean;

import java.util.List;

public class StandardAdapter extends BaseAdapter {
    private Context context;
    private List<StandardBean> list;

    public StandardAdapter(Context context, List<StandardBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the shared list and redraws at once, so new items appear in insertion order at
     * the end.
     */
    public void addModel(StandardBean model){
        list.add(model);
        notifyDataSetChanged();
    }

    public void delete(){
        list.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy; changes made through it appear only after the next
     * notifyDataSetChanged.
     */
    public List<StandardBean>getList(){
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public StandardBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across additions or clears.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A recycled view is reused as is; only when none is given is the row layout inflated.
        if (v==null){
            v = LayoutInflater.from(context).inflate(R.layout.adapter_item,null);
        }
        StandardBean model = getItem(position);
        TextView item_tv = v.findViewById(R.id.item_tv);
        item_tv.setText(model.formula_tv);
        return v;
    }
}
