package callback2;

/**
 * A click on a commodity, link or url; every name hands the same string to onCommodityClick.
 */
public interface OnCommodityClickListener {

    void onCommodityClick(String value);

    default void onClick(String value) {
        onCommodityClick(value);
    }

    default void onUrlClick(String url) {
        onCommodityClick(url);
    }

    default void onClickLink(String link) {
        onCommodityClick(link);
    }
}
