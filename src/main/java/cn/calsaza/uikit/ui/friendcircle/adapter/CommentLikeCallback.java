/*
 * Applies the result of a top-level comment like to the like box of the row it started from. On
 * success it shows the returned like state and count. On error it resets the box to the liked
 * state of the comment it was built with, undoing the CheckBox's own toggle.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;

import callback.DataCallback;

class CommentLikeCallback implements DataCallback<CommunityVideoCommentResp> {
    final CommentAdapter adapter;
    final CommentAdapter.CommentHolder holder;
    final CommunityVideoCommentResp resp;

    CommentLikeCallback(CommentAdapter adapter, CommentAdapter.CommentHolder holder, CommunityVideoCommentResp resp) {
        this.adapter = adapter;
        this.holder = holder;
        this.resp = resp;
    }

    @Override
    public void onError() {
        holder.likeCheck.setChecked(resp.isUp());
    }

    @Override
    public void onSuccess(CommunityVideoCommentResp data) {
        holder.likeCheck.setChecked(data.isUp());
        holder.likeCheck.setText(data.getUpCount());
    }
}
