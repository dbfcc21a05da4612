package com.quaroza.android.comments;

/**
 * Model for one reply under a comment, as the replies endpoints send it. Replies posted from this
 * device are added with an empty id until the list is fetched again.
 */
public class ReplyModel {
    private final String replyId;
    private final String replyBy;
    private final String pic;
    private final String replyText;

    public ReplyModel(String replyId, String replyBy, String pic, String replyText) {
        this.replyId = replyId;
        this.replyBy = replyBy;
        this.pic = pic;
        this.replyText = replyText;
    }

    public String getReplyBy() {
        return replyBy;
    }

    public String getPic() {
        return pic;
    }

    public String getReplyText() {
        return replyText;
    }
}
