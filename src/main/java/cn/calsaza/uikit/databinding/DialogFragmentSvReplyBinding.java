/*
 * Gives typed access to the views of the dialog_fragment_sv_reply layout. inflate hands off to
 * inflateAndAttach, which inflates the layout and passes the new view to bind. bind can also be
 * called on its own for a view that was inflated elsewhere. It looks up nine required children by
 * id in a fixed order and builds the instance only when all of them exist; otherwise it throws an
 * error naming the first id it could not find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class DialogFragmentSvReplyBinding implements ViewBinding {

	/**
	 * The top-level view of the layout, which bind casts to LinearLayout; getRoot returns it.
	 */
	@NonNull
	private final LinearLayout root;

	/**
	 * Found under reply_edit, the first id that bind checks.
	 */
	@NonNull
	public final EditText replyInput;

	/**
	 * Found under reply_image; secondImage comes from dialog_image.
	 */
	@NonNull
	public final ImageView firstImage;

	@NonNull
	public final ImageView secondImage;

	@NonNull
	public final RelativeLayout firstLayout;

	@NonNull
	public final RelativeLayout secondLayout;

	/**
	 * Found under reply_list; refreshLayout comes from reply_refresh.
	 */
	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final SmartRefreshLayout refreshLayout;

	/**
	 * Found under reply_text; secondText comes from dialog_text, the last id that bind checks.
	 */
	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	/**
	 * Private, so instances come only from bind, which has already checked that every argument is
	 * non-null.
	 */
	private DialogFragmentSvReplyBinding( @NonNull LinearLayout root, @NonNull EditText replyInput, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView firstText, @NonNull TextView secondText ) {
		this.root = root;
		this.replyInput = replyInput;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	@ Override
	@ NonNull
	public LinearLayout getRoot() {
		return root;
	}

	/**
	 * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
	 */
	@ NonNull
	public static DialogFragmentSvReplyBinding inflate( @ NonNull LayoutInflater inflater ) {
		return inflateAndAttach( inflater, null, false );
	}

	@ NonNull
	public static DialogFragmentSvReplyBinding inflateAndAttach( @ NonNull LayoutInflater inflater, @ Nullable ViewGroup group, boolean attachToParent ) {
		int layoutId = AppResources.LayoutIds.dialog_fragment_sv_reply;
		// attachToRoot is always false here. When group is given, it only supplies layout params,
		// and the addView below does any attaching. Passing attachToParent as true with a null
		// group therefore throws.
		View view = inflater.inflate( layoutId, group, false );
		if ( attachToParent ) {
			group.addView( view );
		}
		return bind( view );
	}

	@ NonNull
	public static DialogFragmentSvReplyBinding bind( @ NonNull View view ) {
		// id is overwritten before each lookup, so on failure it holds the missing view's id. For
		// example, if reply_edit and reply_image resolve but dialog_image does not, the message
		// names dialog_image.
		int id = AppResources.ViewIds.reply_edit;
		EditText replyInput = ( EditText ) ViewBindings.findChildViewById( view, id );
		if ( replyInput != null ) {
			id = AppResources.ViewIds.reply_image;
			ImageView firstImage = ( ImageView ) ViewBindings.findChildViewById( view, id );
			if ( firstImage != null ) {
				id = AppResources.ViewIds.dialog_image;
				ImageView secondImage = ( ImageView ) ViewBindings.findChildViewById( view, id );
				if ( secondImage != null ) {
					id = AppResources.ViewIds.reply_first_layout;
					RelativeLayout firstLayout = ( RelativeLayout ) ViewBindings.findChildViewById( view, id );
					if ( firstLayout != null ) {
						id = AppResources.ViewIds.reply_second_layout;
						RelativeLayout secondLayout = ( RelativeLayout ) ViewBindings.findChildViewById( view, id );
						if ( secondLayout != null ) {
							id = AppResources.ViewIds.reply_list;
							RecyclerView recyclerView = ( RecyclerView ) ViewBindings.findChildViewById( view, id );
							if ( recyclerView != null ) {
								id = AppResources.ViewIds.reply_refresh;
								SmartRefreshLayout refreshLayout = ( SmartRefreshLayout ) ViewBindings.findChildViewById( view, id );
								if ( refreshLayout != null ) {
									id = AppResources.ViewIds.reply_text;
									TextView firstText = ( TextView ) ViewBindings.findChildViewById( view, id );
									if ( firstText != null ) {
										id = AppResources.ViewIds.dialog_text;
										TextView secondText = ( TextView ) ViewBindings.findChildViewById( view, id );
										if ( secondText != null ) {
											// A layout whose top view is not a LinearLayout fails
											// here with ClassCastException, not with the
											// missing-view message.
											return new DialogFragmentSvReplyBinding( ( LinearLayout ) view, replyInput, firstImage, secondImage, firstLayout, secondLayout, recyclerView, refreshLayout, firstText, secondText );
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the numeric id into its resource name for the message.
		String missingId = view.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
