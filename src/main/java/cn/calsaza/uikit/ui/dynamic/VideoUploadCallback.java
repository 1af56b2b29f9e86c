/*
 * Receives the result of one video upload for the item it was built with. On success it stores the
 * returned URL on that item, so the publish check no longer treats it as pending. On failure it
 * only logs, with the adapter's tag, and the URL stays empty.
 */
package cn.calsaza.uikit.ui.dynamic;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.UploadResp;
import cn.calsaza.uikit.model.PublishAlbum;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class VideoUploadCallback implements ResultCallback<UploadResp, ApiError> {
    final PublishAlbumAdapter adapter;
    final PublishAlbum album;

    VideoUploadCallback(PublishAlbumAdapter adapter, PublishAlbum album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onFail(ApiError error) {
        Logger.i(adapter.tag + ", uploadDynamicSingleVideo failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getErrMsg());
    }

    @Override
    public void onSuccess(UploadResp message) {
        album.setOnlineUrl(message.getTurl());
    }
}
