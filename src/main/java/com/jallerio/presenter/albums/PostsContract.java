/*
 * Adds post operations to the download view contract: loading a space's posts, adding, deleting
 * and updating posts, and sending a reflection.
 */
package com.jallerio.presenter.albums;

import com.jallerio.domain.models.spaces.post.AddPostBodyRequest;
import com.jallerio.domain.models.spaces.post.DeletePostBodyRequest;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;
import com.jallerio.domain.models.spaces.post.UpdatePostBodyRequest;
import com.jallerio.download.presenter2.DownloadView;

public interface PostsContract extends DownloadView {
    void loadPost(String space_id);
    void addPost(AddPostBodyRequest post);
    void deletePost(DeletePostBodyRequest post);
    void updatePost(UpdatePostBodyRequest post);
    void sendReflection(ReflectionRequest reflection);
}
