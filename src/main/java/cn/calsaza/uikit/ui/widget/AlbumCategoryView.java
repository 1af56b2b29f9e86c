/*
 * Shows the photo directories for a picker. setAlbums turns a flat list of Album items into an
 * "all pictures" category followed by one category per directory, then hands them to the adapter.
 * A tap on a category, or on the backdrop outside the content, goes to the CategoryListener, while
 * taps inside the content panel are swallowed. refreshText supplies the labels, and setAlbums
 * reads its all-pictures name, so refreshText has to run first for that label to be set.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.model.AlbumCategory;
import cn.calsaza.uikit.ui.friendcircle.adapter.AlbumCategoryAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.AppResources;

/**
 * 相册目录View
 * 包括全部图片列表、我的图集
 *
 */
public class AlbumCategoryView  extends BaseView {



    private RelativeLayout categoryLayout;
    @Nullable
    private CategoryListener listener;
    private AlbumCategoryAdapter adapter;
    private final List<Album> albums = new ArrayList<>();


    /**
     * Both callbacks are skipped while no listener is set.
     */
    public interface CategoryListener {
        /**
         * 取消（关闭页面）
         */
        void onCancel();

        /**
         * 点击目录
         * @param category 目录
         */
        void onCategorySelected(AlbumCategory category);
    }


    /**
     * For example, three albums in directories A, B and A give "all pictures" with 3 entries, then
     * A with 2 and B with 1. Null items count in the first category's total but are left out of
     * the directory groups. Directory categories follow HashMap iteration order, not input order,
     * and get an empty first argument where the first category gets "allPictures".
     */
    public void setAlbums(List<Album> result) {

        // Copies the items into the view's own list, which backs the first category.
        albums.clear();
        albums.addAll(result);

        List<AlbumCategory> albumCategories = new ArrayList<>();
        //全部图片显示的名称
        AlbumCategory category = new AlbumCategory("allPictures", allPicturesName, albums.size(), albums);
        albumCategories.add(category);

        //创建一个目录和对应的List<Album>映射Map
        Map<String, List<Album>> map = new HashMap<>();

        for (Album album : result) {
            if (album == null) {
                continue;
            }
            // Groups by getDirectory. A null directory is a valid HashMap key, so albums without
            // one form a group of their own.
            List<Album> list = map.get(album.getDirectory());
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(album);
            map.put(album.getDirectory(), list);
        }
        //遍历map，存储为AlbumCategory类型
        for ( Map.Entry<String, List<Album>> entry: map.entrySet()){
            List<Album> albumList = entry.getValue();
            //小标题显示不同目录下的名称
            AlbumCategory album = new AlbumCategory("", entry.getKey(),albumList.size(), albumList);
            albumCategories.add(album);
        }

        adapter.refresh(albumCategories);


    }

    public @Nullable TextView getMyAlbumText() {
        return myAlbumText;
    }

    public AlbumCategoryView(@NonNull Context context) {
        super(context);
    }

    public AlbumCategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumCategoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Set by initView and null before it, which getMyAlbumText and refreshText allow for.
     */
    private TextView myAlbumText;
    private boolean selected = false;

    private String allPicturesName;

    @Override
    public void initView() {


        View view = inflate(context, AppResources.LayoutIds.view_album_category, this);
        categoryLayout = getView(view, AppResources.ViewIds.album_category_layout);
        // Clicks on the outer layout act as cancel. The content layout gets a no-op listener,
        // which makes it consume clicks, so taps inside it do not close the view.
        categoryLayout.setOnClickListener(this::onCancelClick);

        getView(view, AppResources.ViewIds.album_content_layout).setOnClickListener(AlbumCategoryView::onIgnoreClick);


        myAlbumText = getView(view, AppResources.ViewIds.my_album_text);


        RecyclerView recyclerView = getView(view, AppResources.ViewIds.category_recycler_view);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(context,  RecyclerView.VERTICAL, false));
        // Draws a divider in the category_divider colour after every row, the last one included.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.category_divider, 1.0F))
                .showLastDivider(true)
                .build());



        adapter = new AlbumCategoryAdapter(context);
        recyclerView.setAdapter(adapter);



        // Position and item type are dropped, and only the tapped category reaches the listener.
        adapter.setCategoryClickListener((position, itemType, albumCategory) -> {
            onCategoryClick(position, itemType, albumCategory);
        });


    }
    private static void onIgnoreClick(View view) {
        //吃掉点击事件
    }
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }



    private void onCategoryClick(int position, int itemType, AlbumCategory albumCategory) {
        if (listener != null) {
            listener.onCategorySelected(albumCategory);
        }

    }




    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

        // Falls back to the bundled strings when no site text config is given.
        allPicturesName = textSiteConfigResp == null ? context.getString(AppResources.StringRes.all_pictures) : textSiteConfigResp.getTextAllPics();


        if (myAlbumText != null) {

            myAlbumText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes.my_album) : textSiteConfigResp.getTextMyAlbum());
        }


    }

    public void setOnClickAlbumCategoryListener(CategoryListener listener) {
        this.listener = listener;
    }


}
