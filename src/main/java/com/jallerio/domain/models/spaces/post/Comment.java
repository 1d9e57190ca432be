/*
 * Holds a page of post comments as Gson reads it: the PostComments list and an integer count,
 * reached through plain getters and setters.
 */
package com.jallerio.domain.models.spaces.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment {
    @SerializedName("PostComments")
    private List<PostComments> PostComments;

    /**
     * Stored apart from the list, so nothing here makes it equal PostComments.size(); it is 0 when
     * the key is missing.
     */
    @SerializedName("CommentsCounts")
    private int CommentsCounts;

    public int getCommentsCounts() {
        return CommentsCounts;
    }

    public List<PostComments> getPostComments() {
        return PostComments;
    }

    public void setCommentsCounts(int CommentsCounts) {
        this.CommentsCounts = CommentsCounts;
    }

    public void setPostComments(List<PostComments> PostComments) {
        this.PostComments = PostComments;
    }

    @Override
    public String toString() {
        return "ClassPojo [PostComments = " + PostComments + ", CommentsCounts = " + CommentsCounts + "]";
    }
}
