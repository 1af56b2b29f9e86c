/*
 * Gives typed access to the dialog_fragment_sv_single_reply layout. bind requires one child,
 * reply_edit, and otherwise throws with that id's resource name. The root FrameLayout is exposed
 * both as root and as container.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentSvSingleReplyBinding implements ViewBinding {

	@NonNull
	private final FrameLayout root;

	@NonNull
	public final EditText input;

	/**
	 * The same object as root, because bind passes the cast root view for both.
	 */
	@NonNull
	public final FrameLayout container;

	private DialogFragmentSvSingleReplyBinding( @NonNull FrameLayout root, @NonNull EditText input, @NonNull FrameLayout container ) {
		this.root = root;
		this.input = input;
		this.container = container;
	}

	@ Override
	@ NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@ NonNull
	public static DialogFragmentSvSingleReplyBinding inflate( @ NonNull LayoutInflater inflater ) {
		return inflateAndAttach( inflater, null, false );
	}

	@ NonNull
	public static DialogFragmentSvSingleReplyBinding inflateAndAttach( @ NonNull LayoutInflater inflater, @ Nullable ViewGroup group, boolean attachToParent ) {
		// attachToRoot is false; group must be non-null when attachToParent is true.
		int layoutId = AppResources.LayoutIds.dialog_fragment_sv_single_reply;
		View view = inflater.inflate( layoutId, group, false );
		if ( attachToParent ) {
			group.addView( view );
		}
		return bind( view );
	}

	@ NonNull
	public static DialogFragmentSvSingleReplyBinding bind( @ NonNull View view ) {
		// reply_edit is the only lookup, so it is the only id the error can name.
		int id = AppResources.ViewIds.reply_edit;
		EditText input = ( EditText ) ViewBindings.findChildViewById( view, id );
		if ( input == null ) {
			String missingId = view.getResources().getResourceName( id );
			throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
		}
		// The cast happens after the lookup succeeds, so a root that is not a FrameLayout throws
		// ClassCastException here.
		FrameLayout container = ( FrameLayout ) view;
		return new DialogFragmentSvSingleReplyBinding( container, input, container );
	}
}
