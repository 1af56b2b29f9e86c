/*
 * Applies the result of a liked first reply to its row's reply like box. On success it shows the
 * returned like state and count. On error it resets the box to the liked state of the reply it was
 * built with, undoing the CheckBox's own toggle.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;

import callback.DataCallback;

class ReplyLikeCallback implements DataCallback<CommunityVideoCommentResp> {
    final CommentAdapter adapter;
    final CommentAdapter.CommentHolder holder;
    final CommunityVideoCommentResp resp;

    ReplyLikeCallback(CommentAdapter adapter, CommentAdapter.CommentHolder holder, CommunityVideoCommentResp resp) {
        this.adapter = adapter;
        this.holder = holder;
        this.resp = resp;
    }

    @Override
    public void onError() {
        holder.replyLikeCheck.setChecked(resp.isUp());
    }

    @Override
    public void onSuccess(CommunityVideoCommentResp data) {
        holder.replyLikeCheck.setChecked(data.isUp());
        holder.replyLikeCheck.setText(data.getUpCount());
    }
}
