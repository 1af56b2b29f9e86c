/*
 * Displays a PDF downloaded from a URL that is passed in the launching intent. open packs the URL
 * into the extras under urlKey, and onCreate reads it back and trims it. onCreate then calls
 * initView, which binds the title bar and PDFView, and then initData, which starts loadPdf.
 * loadPdf opens the stream on an AsyncTask worker thread and renders it on the main thread. The
 * title becomes the document's metadata title, or "PDF 预览" when that title is empty or loading
 * fails.
 */
package cn.calsaza.uikit.ui.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import res.AppResources;

public class PdfViewerActivity extends BaseActivity {

    /**
     * Extras key made from the simple class name plus ".url"; open writes it and onCreate reads it
     * back.
     */
    private static final String urlKey = PdfViewerActivity.class.getSimpleName() + ".url";

    private ModuleTitleBar titleBar;
    private String url;
    private PDFView pdfView;

    /**
     * 加载PDF文件
     */
    private void loadPdf(String url) {
        // A one-element array carries the stream from doInBackground on the worker thread to
        // onPostExecute on the main thread, because a captured local must be effectively final.
        InputStream[] ins = new InputStream[1];
        new AsyncTask<Void, Void, Void>() {
            @SuppressLint({"WrongThread", "StaticFieldLeak"})
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Opening the stream here keeps network I/O off the main thread, where Android
                    // throws NetworkOnMainThreadException.
                    ins[0] = new URL(url).openStream();
                } catch (IOException e) {
                    // An empty or malformed URL ends here as a MalformedURLException, which is an
                    // IOException, so the cell stays null.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void var) {
                super.onPostExecute(var);
                // A null stream means the open failed, so only the fallback title is shown and the
                // view stays empty.
                if (ins[0] == null) {
                    if (titleBar != null) titleBar.setTitle("PDF 预览");
                    return;
                }
                pdfView.fromStream(ins[0])
                        .enableAnnotationRendering(true)
                        .enableAntialiasing(true)
                        .enableDoubletap(true)
                        .enableSwipe(true)
                        .defaultPage(0)
                        .spacing(0)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPage) {
                                // loadComplete runs once parsing finishes, so the metadata is
                                // available; an empty title falls back to the fixed text.
                                String title = pdfView.getDocumentMeta().getTitle();
                                if (titleBar != null) titleBar.setTitle(
                                        TextUtils.isEmpty(title)? "PDF 预览" : title);
                            }
                        })
                        .swipeHorizontal(true)
                        .load();
            }
        }.execute();
    }

    /**
     * 打开PDF预览
     */
    public static void open(Activity activity, String url) {
        // Returns without starting anything when there is no live activity to launch from.
        if (activity == null || activity.isDestroyed()) return;
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(urlKey, url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // url was already set in onCreate before this call, so loadPdf gets the trimmed value.
        loadPdf(url);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        pdfView = (PDFView) getView(AppResources.ViewIds.pdf_view);
        titleBar = (ModuleTitleBar) getView(AppResources.ViewIds.title_bar);
        ((ViewGroup.MarginLayoutParams) titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        titleBar.setMoreVisible(false);
        titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                // The qualified super calls the activity's inherited onBackPressed; plain super
                // inside the anonymous listener would refer to the listener's own superclass.
                PdfViewerActivity.super.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean isChecked) {
            }

            @Override
            public void onCirclePost() {
            }
        });
    }

    /**
     * 创建活动
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_pdf_viewer);

        // A missing intent or missing extras yields "", which the search below leaves as "".
        Bundle bundle = getIntent() != null? getIntent().getExtras() : null;
        String rawUrl = bundle != null? bundle.getString(urlKey, "") : "";
        // keep only the part starting at the last "http"
        int index = rawUrl.lastIndexOf("http");
        // For "xhttpAhttpB", lastIndexOf returns 6 and url becomes "httpB"; with no match, index
        // is -1 and the raw string is kept.
        url = index >= 0? rawUrl.substring(index) : rawUrl;

        // initView must run first because loadPdf's callbacks use pdfView and titleBar.
        initView();
        initData();
    }
}
