/*
 * Gives typed access to the views of the dialog_fragment_system_announce layout, including a
 * BridgeWebView. inflate and inflateAndAttach inflate the layout and pass it to bind. bind
 * resolves five children by id in order and throws an error naming the first missing one.
 * contentLayout is the root LinearLayout itself, not a child.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uiplatform.webview.BridgeWebView;

import res.AppResources;

public final class DialogFragmentSystemAnnounceBinding implements ViewBinding {

	@NonNull
	private final LinearLayout root;

	/**
	 * Found under announce_web_view, the first id that bind checks.
	 */
	@NonNull
	public final BridgeWebView webView;

	/**
	 * Found under dialog_image; secondImage comes from announce_image.
	 */
	@NonNull
	public final ImageView firstImage;

	@NonNull
	public final ImageView secondImage;

	/**
	 * The same object as root, because bind assigns the root view rather than looking it up.
	 */
	@NonNull
	public final LinearLayout contentLayout;

	/**
	 * Found under announce_text; secondText comes from dialog_text, the last id that bind checks.
	 */
	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	private DialogFragmentSystemAnnounceBinding( @NonNull LinearLayout root, @NonNull BridgeWebView webView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull LinearLayout contentLayout, @NonNull TextView firstText, @NonNull TextView secondText ) {
		this.root = root;
		this.webView = webView;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.contentLayout = contentLayout;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	@ Override
	@ NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@ NonNull
	public static DialogFragmentSystemAnnounceBinding inflate( @ NonNull LayoutInflater inflater ) {
		return inflateAndAttach( inflater, null, false );
	}

	@ NonNull
	public static DialogFragmentSystemAnnounceBinding inflateAndAttach( @ NonNull LayoutInflater inflater, @ Nullable ViewGroup group, boolean attachToParent ) {
		int layoutId = AppResources.LayoutIds.dialog_fragment_system_announce;
		// attachToRoot is false; group must be non-null when attachToParent is true.
		View view = inflater.inflate( layoutId, group, false );
		if ( attachToParent ) {
			group.addView( view );
		}
		return bind( view );
	}

	@ NonNull
	public static DialogFragmentSystemAnnounceBinding bind( @ NonNull View view ) {
		// id is reassigned before each lookup, so the error names exactly the child that failed.
		// For example, if announce_image is absent, the message names announce_image.
		int id = AppResources.ViewIds.announce_web_view;
		BridgeWebView webView = ( BridgeWebView ) ViewBindings.findChildViewById( view, id );
		if ( webView != null ) {
			id = AppResources.ViewIds.dialog_image;
			ImageView firstImage = ( ImageView ) ViewBindings.findChildViewById( view, id );
			if ( firstImage != null ) {
				id = AppResources.ViewIds.announce_image;
				ImageView secondImage = ( ImageView ) ViewBindings.findChildViewById( view, id );
				if ( secondImage != null ) {
					// This step is not a lookup and leaves id unchanged. A root that is not a
					// LinearLayout throws ClassCastException here, after three lookups have
					// already succeeded.
					LinearLayout contentLayout = ( LinearLayout ) view;
					id = AppResources.ViewIds.announce_text;
					TextView firstText = ( TextView ) ViewBindings.findChildViewById( view, id );
					if ( firstText != null ) {
						id = AppResources.ViewIds.dialog_text;
						TextView secondText = ( TextView ) ViewBindings.findChildViewById( view, id );
						if ( secondText != null ) {
							return new DialogFragmentSystemAnnounceBinding( ( LinearLayout ) view, webView, firstImage, secondImage, contentLayout, firstText, secondText );
						}
					}
				}
			}
		}
		// Reached only when a nested check fails; getResourceName turns the failing id into its
		// name.
		String missingId = view.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
