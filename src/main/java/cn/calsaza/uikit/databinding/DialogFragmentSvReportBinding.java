/*
 * Gives typed access to the views of the dialog_fragment_sv_report layout. inflate and
 * inflateAndAttach inflate the layout and pass the view to bind. bind looks up eight required
 * children in order and throws an error naming the first missing id. The root RelativeLayout is
 * exposed twice: as the private root and as contentLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentSvReportBinding implements ViewBinding {

	@NonNull
	private final RelativeLayout root;

	/**
	 * Found under report_title, the first id that bind checks.
	 */
	@NonNull
	public final TextView title;

	/**
	 * Found under report_first_edit; secondInput comes from report_second_edit.
	 */
	@NonNull
	public final EditText firstInput;

	@NonNull
	public final EditText secondInput;

	/**
	 * Found under the shared dialog_image id.
	 */
	@NonNull
	public final ImageView imageView;

	/**
	 * Not looked up by id: bind assigns the root view itself, so this is the same object that
	 * getRoot returns.
	 */
	@NonNull
	public final RelativeLayout contentLayout;

	/**
	 * Found under report_first_text; secondText and thirdText come from report_second_text and
	 * report_third_text.
	 */
	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	@NonNull
	public final TextView thirdText;

	/**
	 * Found under dialog_text, the last id that bind checks.
	 */
	@NonNull
	public final TextView fourthText;

	private DialogFragmentSvReportBinding( @NonNull RelativeLayout root, @NonNull TextView title, @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull ImageView imageView, @NonNull RelativeLayout contentLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText ) {
		this.root = root;
		this.title = title;
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.imageView = imageView;
		this.contentLayout = contentLayout;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
	}

	@ Override
	@ NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	@ NonNull
	public static DialogFragmentSvReportBinding inflate( @ NonNull LayoutInflater inflater ) {
		return inflateAndAttach( inflater, null, false );
	}

	@ NonNull
	public static DialogFragmentSvReportBinding inflateAndAttach( @ NonNull LayoutInflater inflater, @ Nullable ViewGroup group, boolean attachToParent ) {
		int layoutId = AppResources.LayoutIds.dialog_fragment_sv_report;
		// attachToRoot is false, so a non-null group only supplies layout params; group must be
		// non-null when attachToParent is true.
		View view = inflater.inflate( layoutId, group, false );
		if ( attachToParent ) {
			group.addView( view );
		}
		return bind( view );
	}

	@ NonNull
	public static DialogFragmentSvReportBinding bind( @ NonNull View view ) {
		// Each lookup first stores its id, so a failure reports the view that was missing. For
		// example, a missing report_second_edit is named even though two earlier lookups
		// succeeded.
		int id = AppResources.ViewIds.report_title;
		TextView title = ( TextView ) ViewBindings.findChildViewById( view, id );
		if ( title != null ) {
			id = AppResources.ViewIds.report_first_edit;
			EditText firstInput = ( EditText ) ViewBindings.findChildViewById( view, id );
			if ( firstInput != null ) {
				id = AppResources.ViewIds.report_second_edit;
				EditText secondInput = ( EditText ) ViewBindings.findChildViewById( view, id );
				if ( secondInput != null ) {
					id = AppResources.ViewIds.dialog_image;
					ImageView imageView = ( ImageView ) ViewBindings.findChildViewById( view, id );
					if ( imageView != null ) {
						// This cast does not change id, so a root that is not a RelativeLayout
						// throws ClassCastException instead of the missing-view message.
						RelativeLayout contentLayout = ( RelativeLayout ) view;
						id = AppResources.ViewIds.report_first_text;
						TextView firstText = ( TextView ) ViewBindings.findChildViewById( view, id );
						if ( firstText != null ) {
							id = AppResources.ViewIds.report_second_text;
							TextView secondText = ( TextView ) ViewBindings.findChildViewById( view, id );
							if ( secondText != null ) {
								id = AppResources.ViewIds.report_third_text;
								TextView thirdText = ( TextView ) ViewBindings.findChildViewById( view, id );
								if ( thirdText != null ) {
									id = AppResources.ViewIds.dialog_text;
									TextView fourthText = ( TextView ) ViewBindings.findChildViewById( view, id );
									if ( fourthText != null ) {
										return new DialogFragmentSvReportBinding( ( RelativeLayout ) view, title, firstInput, secondInput, imageView, contentLayout, firstText, secondText, thirdText, fourthText );
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a nested check fails; id still holds the id of the lookup that failed.
		String missingId = view.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
