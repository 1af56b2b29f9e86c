/*
 * Binds the PDF viewer layout. inflate() builds the activity_pdf_viewer tree and passes its root
 * to bind(). bind() requires a PDFView and a ModuleTitleBar below the root and wraps them with the
 * root LinearLayout. Lookups run in order, PDF view first and title bar second, and the first one
 * not found ends binding with a NullPointerException naming its resource.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import com.github.barteksc.pdfviewer.PDFView;

import res.AppResources;

/**
 * PDF 查看 ViewBinding。
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final ModuleTitleBar titleBar;

    private ActivityPdfViewerBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull PDFView pdfView,
                                    @NonNull ModuleTitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.pdfView = pdfView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.pdf_view;
        PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
        if (pdfView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.pdf_title_bar;
        ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast here, so a root other than a LinearLayout fails with
        // ClassCastException, but only after both children were found.
        return new ActivityPdfViewerBinding((LinearLayout) rootView, pdfView, titleBar);
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from one and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is passed only for layout parameters. addView attaches the root when asked,
        // so a true flag requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.activity_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
