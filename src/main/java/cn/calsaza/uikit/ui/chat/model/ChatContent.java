package cn.calsaza.uikit.ui.chat.model;

/**
 * Content of one chat message: its kind and the summary a conversation list shows.
 */
public interface ChatContent {


    ContentType getContentType();

    String getSummary();

    /**
     * The sender's avatar url, when the content carries one.
     */
    default String getSenderAvatar() {
        return null;
    }

    /**
     * Kind of a chat message.
     */
    enum ContentType {
        TEXT, IMAGE, VOICE, VIDEO, LINK, LOCATION, APPLY, REC_FRIEND, HINT
    }

    /**
     * Send state of an outgoing message.
     */
    enum MsgStatus {
        LOADING, SUCCESS, FAILED
    }
}
