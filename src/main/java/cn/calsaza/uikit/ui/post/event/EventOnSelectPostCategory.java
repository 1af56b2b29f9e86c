package cn.calsaza.uikit.ui.post.event;

import cn.calsaza.uikit.ui.post.model.PostCategory;

/**
 * Posted on EventBus when a category is picked for the post being written.
 */
public class EventOnSelectPostCategory {
    private final PostCategory category;

    public EventOnSelectPostCategory(PostCategory category) {
        this.category = category;
    }

    public PostCategory getCategory() {
        return category;
    }
}
