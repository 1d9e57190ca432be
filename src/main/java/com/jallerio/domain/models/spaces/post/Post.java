/*
 * Holds one page of posts as Gson reads it: the PostsList entries and a HasMore marker.
 */
package com.jallerio.domain.models.spaces.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post {
    /**
     * Kept as the raw string from the JSON, so callers get text to compare, not a parsed boolean.
     */
    @SerializedName("HasMore")
    private String HasMore;

    @SerializedName("PostsList")
    private List<PostsList> PostsList;


    public String getHasMore() {
        return HasMore;
    }

    public List<PostsList> getPostsList() {
        return PostsList;
    }

    public void setHasMore(String HasMore) {
        this.HasMore = HasMore;
    }

    public void setPostsList(List<PostsList> PostsList) {
        this.PostsList = PostsList;
    }

    @Override
    public String toString() {
        return "ClassPojo [PostsList = " + PostsList + ", HasMore = " + HasMore + "]";
    }
}
