/*
 * Holds one comment's id, author, text, picture, type and replies count as strings, plus an open
 * or closed state that starts CLOSED. CommentAdapter reads these to fill a row and to pick the
 * reply endpoint, and writes a new count with setRepliesCount after a reply is posted.
 */
package com.quaroza.android.comments;

public class CommentModel{
    String commentId, commentBy,commentText, commentType;
    private String pic;
    private String repliesCount;
    /**
     * collapsed or expanded
     */
    private STATE state;

    {
        // The instance initializer runs before either constructor body, so every model starts
        // CLOSED.
        this.state = STATE.CLOSED;
    }

    public CommentModel(String commentId, String commentBy, String pic, String commentText, String repliesCount, String commentType) {
        this.commentId = commentId;
        this.commentBy = commentBy;
        this.pic = pic;
        this.commentText = commentText;
        this.repliesCount = repliesCount;
        this.commentType = commentType;
    }

    public String getCommentBy() {
        return commentBy;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getPic() {
        return pic;
    }

    public String getRepliesCount() {
        return repliesCount;
    }

    public STATE getState() {
        return state;
    }

    public enum STATE {
        CLOSED, OPENED
    }

    /**
     * Several setters return the value they stored, so a call can be used inline.
     */
    public String setCommentBy(String commentBy) {
        this.commentBy = commentBy;
        return commentBy;
    }

    public String setCommentId(String commentId) {
        this.commentId = commentId;
        return commentId;
    }

    public String setCommentText(String commentText) {
        this.commentText = commentText;
        return commentText;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String setPic(String pic) {
        this.pic = pic;
        return pic;
    }

    public void setRepliesCount(String repliesCount) {
        this.repliesCount = repliesCount;
    }

    public void setState(STATE state) {
        this.state = state;
    }
    /**
     * This constructor leaves commentType null.
     */
    public CommentModel(String commentId, String commentBy, String pic, String commentText, String repliesCount) {
        this.commentId = commentId;
        this.commentBy = commentBy;
        this.pic = pic;
        this.commentText = commentText;
        this.repliesCount = repliesCount;
    }
}
