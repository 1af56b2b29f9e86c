/*
 * Feeds LiveComment items to a RecyclerView; each row shows a nickname, the comment through
 * FaceTextView.setMixedText, and a circle-cropped avatar loaded with Glide options. The adapter
 * keeps two stores in step: the comments list, which backs binding and the item count, and
 * commentsByPosition, a SparseArray keyed by position. addComment appends to both and reports a
 * single insertion. updateComment writes one key and then rebuilds the whole list from the
 * SparseArray.
 */
package cn.calsaza.uikit.ui.live.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.ui.live.ResourceIds;
import cn.calsaza.uikit.ui.live.model.LiveComment;
import cn.calsaza.uikit.ui.widget.FaceTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdapter extends RecyclerView.Adapter<LiveCommentAdapter.CommentViewHolder> {

    private final List<LiveComment> comments = new ArrayList<>();

    private final SparseArray<LiveComment> commentsByPosition = new SparseArray<>();

    /**
     * Holds the application context rather than the caller's, so the adapter does not hold on to
     * an Activity.
     */
    private final Context appContext;

    public LiveCommentAdapter(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void updateComment(int position, LiveComment comment) {
        commentsByPosition.put(position, comment);
        final int itemCount = getItemCount();
        // All rows are removed and then reinserted rather than changed in place; with 3 rows and
        // an update at position 1, observers get remove(0,3) and then insert(0,3).
        comments.clear();
        if (itemCount > 0)
            notifyItemRangeRemoved(0, itemCount);
        for (int i = 0; i < commentsByPosition.size(); i++) {
            // get(i) looks up key i, so a position that was never stored adds null to comments,
            // and onBindViewHolder skips such rows.
            comments.add(commentsByPosition.get(i));
        }
        notifyItemRangeInserted(0, commentsByPosition.size());
    }

    public void addComment(LiveComment comment) {
        // The new key is the current list size, e.g. 0 for the first comment, which keeps keys
        // equal to list indexes.
        final int pos = comments.size();
        commentsByPosition.put(pos, comment);
        comments.add(comment);
        notifyItemInserted(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        final LiveComment comment = comments.get(position);
        if (comment == null) return;
        holder.contentView.setMixedText(comment.getComment());
        holder.nicknameView.setText(comment.getUsername());
        // The RESOURCE disk cache strategy stores the transformed avatar; no request listener is
        // passed.
        ImageLoader.loadStringWithListener(appContext, comment.getAvatarUrl(), new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE), null, holder.avatarView);
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(appContext).inflate(ResourceIds.LayoutIds.item_live_comment, parent, false);
        return new CommentViewHolder(view);
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {

        private final TextView nicknameView;
        private final FaceTextView contentView;
        private final ImageView avatarView;

        CommentViewHolder(View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(ResourceIds.IdRes.comment_nickname);
            contentView = itemView.findViewById(ResourceIds.IdRes.comment_content);
            avatarView = itemView.findViewById(ResourceIds.IdRes.comment_avatar);
        }
    }
}
