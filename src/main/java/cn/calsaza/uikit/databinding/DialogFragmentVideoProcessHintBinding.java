/*
 * Gives typed access to the views of the dialog_fragment_video_process_hint layout. inflate and
 * inflateAndAttach inflate the layout and pass it to bind. bind resolves four children in order
 * and throws an error naming the first missing id. Here container is a child LinearLayout found by
 * id, and the root is a separate FrameLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentVideoProcessHintBinding implements ViewBinding {

	@NonNull
	private final FrameLayout root;

	/**
	 * Found under process_hint_layout and distinct from root, which is the FrameLayout above it.
	 */
	@NonNull
	public final LinearLayout container;

	/**
	 * Found under process_hint_first_text; secondText and thirdText come from
	 * process_hint_second_text and process_hint_third_text.
	 */
	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	@NonNull
	public final TextView thirdText;

	private DialogFragmentVideoProcessHintBinding( @NonNull FrameLayout root, @NonNull LinearLayout container, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText ) {
		this.root = root;
		this.container = container;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}

	@ Override
	@ NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@ NonNull
	public static DialogFragmentVideoProcessHintBinding inflate( @ NonNull LayoutInflater inflater ) {
		return inflateAndAttach( inflater, null, false );
	}

	@ NonNull
	public static DialogFragmentVideoProcessHintBinding inflateAndAttach( @ NonNull LayoutInflater inflater, @ Nullable ViewGroup group, boolean attachToParent ) {
		int layoutId = AppResources.LayoutIds.dialog_fragment_video_process_hint;
		// attachToRoot is false; group must be non-null when attachToParent is true.
		View view = inflater.inflate( layoutId, group, false );
		if ( attachToParent ) {
			group.addView( view );
		}
		return bind( view );
	}

	@ NonNull
	public static DialogFragmentVideoProcessHintBinding bind( @ NonNull View view ) {
		// Each id is stored before its lookup. For example, if process_hint_second_text is absent,
		// the error names that id even though two earlier lookups succeeded.
		int id = AppResources.ViewIds.process_hint_layout;
		LinearLayout container = ( LinearLayout ) ViewBindings.findChildViewById( view, id );
		if ( container != null ) {
			id = AppResources.ViewIds.process_hint_first_text;
			TextView firstText = ( TextView ) ViewBindings.findChildViewById( view, id );
			if ( firstText != null ) {
				id = AppResources.ViewIds.process_hint_second_text;
				TextView secondText = ( TextView ) ViewBindings.findChildViewById( view, id );
				if ( secondText != null ) {
					id = AppResources.ViewIds.process_hint_third_text;
					TextView thirdText = ( TextView ) ViewBindings.findChildViewById( view, id );
					if ( thirdText != null ) {
						// The root is cast only after all four lookups succeed, so a root that is
						// not a FrameLayout throws ClassCastException here.
						return new DialogFragmentVideoProcessHintBinding( ( FrameLayout ) view, container, firstText, secondText, thirdText );
					}
				}
			}
		}
		// Reached only when a nested check fails; getResourceName turns the stored id into its
		// name.
		String missingId = view.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
