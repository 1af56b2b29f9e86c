/*
 * Gives typed access to the views of the dialog_fragment_update layout. inflate and
 * inflateAndAttach inflate the layout and pass it to bind. bind resolves six children by id in
 * order and throws an error naming the first missing one. contentLayout is the root LinearLayout
 * itself, so it and getRoot return the same view.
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

import res.AppResources;

public final class DialogFragmentUpdateBinding implements ViewBinding {

	@NonNull
	private final LinearLayout root;

	/**
	 * Found under the shared dialog_image id, the first one that bind checks.
	 */
	@NonNull
	public final ImageView firstImage;

	/**
	 * Found under update_image.
	 */
	@NonNull
	public final ImageView secondImage;

	/**
	 * The same object as root, because bind assigns the root view rather than looking it up.
	 */
	@NonNull
	public final LinearLayout contentLayout;

	/**
	 * Found under update_first_text; the second, third and fourth texts come from the matching
	 * update_*_text ids in that order.
	 */
	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	@NonNull
	public final TextView thirdText;

	@NonNull
	public final TextView fourthText;

	private DialogFragmentUpdateBinding( @NonNull LinearLayout root, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull LinearLayout contentLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText ) {
		this.root = root;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.contentLayout = contentLayout;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
	}

	@ Override
	@ NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@ NonNull
	public static DialogFragmentUpdateBinding inflate( @ NonNull LayoutInflater inflater ) {
		return inflateAndAttach( inflater, null, false );
	}

	@ NonNull
	public static DialogFragmentUpdateBinding inflateAndAttach( @ NonNull LayoutInflater inflater, @ Nullable ViewGroup group, boolean attachToParent ) {
		int layoutId = AppResources.LayoutIds.dialog_fragment_update;
		// attachToRoot is false; group must be non-null when attachToParent is true.
		View view = inflater.inflate( layoutId, group, false );
		if ( attachToParent ) {
			group.addView( view );
		}
		return bind( view );
	}

	@ NonNull
	public static DialogFragmentUpdateBinding bind( @ NonNull View view ) {
		// id tracks the lookup in progress. For example, if update_third_text is missing, the two
		// earlier text lookups have succeeded and the message names update_third_text.
		int id = AppResources.ViewIds.dialog_image;
		ImageView firstImage = ( ImageView ) ViewBindings.findChildViewById( view, id );
		if ( firstImage != null ) {
			id = AppResources.ViewIds.update_image;
			ImageView secondImage = ( ImageView ) ViewBindings.findChildViewById( view, id );
			if ( secondImage != null ) {
				// This is a cast, not a lookup, and it leaves id alone. A root that is not a
				// LinearLayout throws ClassCastException here.
				LinearLayout contentLayout = ( LinearLayout ) view;
				id = AppResources.ViewIds.update_first_text;
				TextView firstText = ( TextView ) ViewBindings.findChildViewById( view, id );
				if ( firstText != null ) {
					id = AppResources.ViewIds.update_second_text;
					TextView secondText = ( TextView ) ViewBindings.findChildViewById( view, id );
					if ( secondText != null ) {
						id = AppResources.ViewIds.update_third_text;
						TextView thirdText = ( TextView ) ViewBindings.findChildViewById( view, id );
						if ( thirdText != null ) {
							id = AppResources.ViewIds.update_fourth_text;
							TextView fourthText = ( TextView ) ViewBindings.findChildViewById( view, id );
							if ( fourthText != null ) {
								return new DialogFragmentUpdateBinding( ( LinearLayout ) view, firstImage, secondImage, contentLayout, firstText, secondText, thirdText, fourthText );
							}
						}
					}
				}
			}
		}
		// Reached only when a nested check fails; id names the view that was not found.
		String missingId = view.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
