/*
 * Gives typed access to the views of the dialog_fragment_toggle_city layout, whose root is a
 * ShadowLayout. inflate and inflateAndAttach inflate the layout and pass it to bind. bind casts
 * the root before any lookup, then resolves six children in order and throws an error naming the
 * first missing id. shadowLayout and root are the same object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class DialogFragmentToggleCityBinding implements ViewBinding {

	@NonNull
	private final ShadowLayout root;

	/**
	 * The same object as root, because bind passes the cast root view for both.
	 */
	@NonNull
	public final ShadowLayout shadowLayout;

	/**
	 * Found under city_first_text; secondText and thirdText come from city_second_text and
	 * city_third_text.
	 */
	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	@NonNull
	public final TextView thirdText;

	/**
	 * Found under the shared dialog_text id, checked between thirdText and fifthText.
	 */
	@NonNull
	public final TextView fourthText;

	/**
	 * Found under city_fifth_text.
	 */
	@NonNull
	public final TextView fifthText;

	/**
	 * Found under city_divider and kept as a plain View, so any view type with that id is
	 * accepted.
	 */
	@NonNull
	public final View divider;

	private DialogFragmentToggleCityBinding( @NonNull ShadowLayout root, @NonNull ShadowLayout shadowLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull View divider ) {
		this.root = root;
		this.shadowLayout = shadowLayout;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.divider = divider;
	}

	@ Override
	@ NonNull
	public ShadowLayout getRoot() {
		return root;
	}

	@ NonNull
	public static DialogFragmentToggleCityBinding inflate( @ NonNull LayoutInflater inflater ) {
		return inflateAndAttach( inflater, null, false );
	}

	@ NonNull
	public static DialogFragmentToggleCityBinding inflateAndAttach( @ NonNull LayoutInflater inflater, @ Nullable ViewGroup group, boolean attachToParent ) {
		int layoutId = AppResources.LayoutIds.dialog_fragment_toggle_city;
		// attachToRoot is false; group must be non-null when attachToParent is true.
		View view = inflater.inflate( layoutId, group, false );
		if ( attachToParent ) {
			group.addView( view );
		}
		return bind( view );
	}

	@ NonNull
	public static DialogFragmentToggleCityBinding bind( @ NonNull View view ) {
		// The cast runs before any lookup, so a root that is not a ShadowLayout throws
		// ClassCastException before a single child is checked.
		ShadowLayout shadowLayout = ( ShadowLayout ) view;
		// Each lookup stores its id first. For example, if city_divider is the only missing view,
		// id still holds city_divider when the error is built.
		int id = AppResources.ViewIds.city_first_text;
		TextView firstText = ( TextView ) ViewBindings.findChildViewById( view, id );
		if ( firstText != null ) {
			id = AppResources.ViewIds.city_second_text;
			TextView secondText = ( TextView ) ViewBindings.findChildViewById( view, id );
			if ( secondText != null ) {
				id = AppResources.ViewIds.city_third_text;
				TextView thirdText = ( TextView ) ViewBindings.findChildViewById( view, id );
				if ( thirdText != null ) {
					id = AppResources.ViewIds.dialog_text;
					TextView fourthText = ( TextView ) ViewBindings.findChildViewById( view, id );
					if ( fourthText != null ) {
						id = AppResources.ViewIds.city_fifth_text;
						TextView fifthText = ( TextView ) ViewBindings.findChildViewById( view, id );
						if ( fifthText != null ) {
							id = AppResources.ViewIds.city_divider;
							// No cast is needed, since the field type is View.
							View divider = ViewBindings.findChildViewById( view, id );
							if ( divider != null ) {
								return new DialogFragmentToggleCityBinding( shadowLayout, shadowLayout, firstText, secondText, thirdText, fourthText, fifthText, divider );
							}
						}
					}
				}
			}
		}
		// Reached only when a nested check fails.
		String missingId = view.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
