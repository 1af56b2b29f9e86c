/*
 * Writes the result of an up request back to the checkbox of the reply row that started it, using
 * the holder and the original item it was created with.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import callback.DataCallback;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;

class UpClickCallback implements DataCallback<CommunityVideoCommentResp> {

    final ReplyAdapter adapter;
    final ReplyAdapter.ReplyViewHolder holder;
    final CommunityVideoCommentResp item;

    UpClickCallback(ReplyAdapter adapter, ReplyAdapter.ReplyViewHolder holder, CommunityVideoCommentResp item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onError() {
        // A CheckBox toggles itself when tapped, so on failure it is set back to the item's
        // unchanged up state.
        holder.upCheckBox.setChecked(item.isUp());
    }

    @Override
    public void onSuccess(CommunityVideoCommentResp data) {
        holder.upCheckBox.setChecked(data.isUp());
        holder.upCheckBox.setText(data.getUpCount());
    }
}
