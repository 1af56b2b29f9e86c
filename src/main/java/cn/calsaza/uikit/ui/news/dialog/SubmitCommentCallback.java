/*
 * Handles the result of posting a new top-level comment on the news item. On success without
 * audit, it builds the comment locally from the typed text and the sender's session, puts it first
 * in the list and shows either a points toast or a plain toast. When the server requires audit,
 * only its message is shown. On failure it shows the error, may open a certification page under
 * the configured user index for error code 201, and closes the dialog.
 */
package cn.calsaza.uikit.ui.news.dialog;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.CommentResultResp;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import app.model.UserSession;

class SubmitCommentCallback implements ResultCallback<CommentResultResp, ApiError> {

    final NewsDetailSVCommentDialogFragment owner;
    final String content;
    final UserSession session;

    SubmitCommentCallback(NewsDetailSVCommentDialogFragment owner, String content, UserSession session) {
        this.owner = owner;
        this.content = content;
        this.session = session;
    }

    @Override
    public void onFail(ApiError error) {
        if (error != null) {
            CommonUtil.showToastWithDuration(owner.context, error.getMessage(), 1000);
            owner.inputEdit.setFocusable(false);
            // Code 201 opens the page only when an app config is stored; otherwise the dialog just
            // closes.
            if (error.getCode() == 201) {
                AppConfigModel siteConfig = AppPreferenceUtils.getAppConfig(owner.context);
                if (siteConfig != null) {
                    LoadActivity.open(owner.getActivity(), siteConfig.getUserIndex() + "/security-shCertify.html");
                }
            }
        }
        owner.dismissDialog();
    }

    @Override
    public void onSuccess(CommentResultResp response) {
        owner.inputEdit.setFocusable(false);
        if (!response.isNeedAudit()) {
            ResoldCommentResp comment = new ResoldCommentResp();
            comment.setId(response.getCommentId());
            comment.setCommentTime("刚刚");
            comment.setContent(content);
            comment.setUp(false);
            comment.setUpCount(0);
            ResoldCommentResp.User user = new ResoldCommentResp.User();
            user.setNickname(session.getNickName());
            user.setUserid(session.getUserId());
            user.setPhoto(session.getAvatarUrl());
            comment.setUser(user);
            comment.setLowerComment(null);
            // Inserted at the top and scrolled to, so the new comment is visible at once.
            owner.adapter.insertAtTop(comment);
            owner.recyclerView.scrollToPosition(0);
            // A positive point value picks the points toast. noComments picks the first-comment
            // text in either toast; otherwise the points text or the server message is used.
            if (response.getPointValue() > 0) {
                owner.showPointToast(owner.context, owner.noComments ? owner.firstCommentText : owner.commentPointsText, response.getPoint(), response.getPointName());
            } else {
                CommonUtil.showToastWithDuration(owner.context,
                        owner.noComments ? owner.firstCommentText : response.getMessage(), 1000);
            }
        } else {
            CommonUtil.showToastWithDuration(owner.context, response.getMessage(), 1000);
        }
    }
}
