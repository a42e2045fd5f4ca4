/*
 * Binds each PayConfigResponse.InfoBean to the vip_item row through BaseQuickAdapter, which calls
 * convert for every visible item. Two adapter-wide flags decide whether the WeChat and Alipay
 * amount fields are shown on all rows. Each bean's selected and show flags pick the row background
 * and the badge image.
 */
package com.rallalio.security.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.security.R;

public class VipDetailAdapter extends BaseQuickAdapter<PayConfigResponse.InfoBean, BaseViewHolder> {
    /**
     * Both payment flags default to true, so both amounts are shown until a setter turns one off.
     */
    private boolean hasAli = true;
    private boolean hasWx = true;

    public VipDetailAdapter() {
        super(R.layout.vip_item);
    }

    public boolean isHasAli() {
        return hasAli;
    }

    /**
     * Does not refresh the list; the new value takes effect on rows bound after this call.
     */
    public void setHasAli(boolean hasAli) {
        this.hasAli = hasAli;
    }

    public boolean isHasWx() {
        return hasWx;
    }

    public void setHasWx(boolean hasWx) {
        this.hasWx = hasWx;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayConfigResponse.InfoBean infoBean) {
        // setGone removes the field from layout, so a hidden amount frees its space for the other
        // field.
        if (hasWx) {
            baseViewHolder.setGone(R.id.tvWechatAmount,false);
        }else {
            baseViewHolder.setGone(R.id.tvWechatAmount,true);
        }
        if (hasAli) {
            baseViewHolder.setGone(R.id.tvAliAmount,false);
        }else {
            baseViewHolder.setGone(R.id.tvAliAmount,true);
        }

        baseViewHolder.setText(R.id.tvVipLevel,infoBean.getName());
        baseViewHolder.setText(R.id.tvWechatAmount,infoBean.getWechat_amount());
        baseViewHolder.setText(R.id.tvAliAmount,infoBean.getAlipay_amount());
        // The selected bean gets the highlighted background; every other row is reset to the plain
        // one so recycled rows do not keep a stale highlight.
        if (infoBean.isSelected()) {
            baseViewHolder.setBackgroundResource(R.id.itemLayout,R.drawable.bg_232df_corners);
        }else {
            baseViewHolder.setBackgroundResource(R.id.itemLayout,R.drawable.bg_f3f3f3_5corners);
        }
        // setVisible false hides the badge but keeps its space, so row layout stays the same
        // whether or not it shows.
        if (infoBean.isShow()) {
            baseViewHolder.setVisible(R.id.imgVip,true);
        }else {
            baseViewHolder.setVisible(R.id.imgVip,false);
        }
    }
}
