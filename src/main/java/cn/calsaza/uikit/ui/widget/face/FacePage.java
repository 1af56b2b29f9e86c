/*
 * Builds one page of the face picker. createView inflates the page layout and fills its
 * RecyclerView grid with a copy of the faces given at construction. Taps are forwarded through
 * dispatchFace to a FacePageListener, where cells named "delete" or "blank" are handled specially
 * and any other cell counts as a selection.
 */
package cn.calsaza.uikit.ui.widget.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

class FacePage {
    private final Context context;
    private final ViewGroup container;
    private final int columns;
    private final List<FaceItem> faces;
    private FacePageListener listener;

    FacePage(Context context, ViewGroup container, int columns, List<FaceItem> faces) {
        // Only the application context is kept, so the page holds no reference to the caller's
        // context after construction.
        this.context = context.getApplicationContext();
        this.container = container;
        this.columns = columns;
        // Copied, so later changes to the caller's list do not alter this page.
        this.faces = new ArrayList<>(faces);
    }

    private void bindRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(AppResources.ViewIds.face_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        FaceAdapter adapter = new FaceAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.refresh(faces);
        adapter.setListener(this::dispatchFace);
    }

    // "delete" cells report a deletion, "blank" cells are ignored
    private void dispatchFace(FaceItem item) {
        // Taps are dropped while no listener is set. The field is read at tap time, so setListener
        // may be called after createView. An item with a null name falls through to onSelect.
        if (listener != null) {
            if ("delete".equals(item.getName())) {
                listener.onDelete();
            } else if (!"blank".equals(item.getName())) {
                listener.onSelect(item);
            }
        }
    }

    public View createView() {
        // With attachToRoot false, the container only supplies layout params and the caller must
        // add the returned view. Each call builds a fresh view and adapter.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.face_page, container, false);
        bindRecycler(view);
        return view;
    }

    void setListener(FacePageListener listener) {
        this.listener = listener;
    }

    interface FacePageListener {
        void onDelete();

        void onSelect(FaceItem faceItem);
    }
}
