/*
 * Holds one gallery download entry: a single photo (type 1) or an album (type 0), built from
 * PhotoDetails or from a Photo. Both building constructors leave paths with at least one entry,
 * which may be null. An album with no images is flagged as a placeholder. getId returns the album
 * id, which stays null for single photos.
 */
package com.jallerio.gallery.items;

import com.jallerio.domain.models.download.BaseDownloadObject;
import com.jallerio.domain.models.spaces.photos.Photo;
import com.jallerio.domain.models.spaces.photos.PhotoDetails;

import java.util.ArrayList;
import java.util.List;

public class PhotoDownloadItem extends BaseDownloadObject {
    private boolean placeholder;

    private String name;

    private String albumId;

    private int type;

    private int size;

    private List<String> paths;

    public PhotoDownloadItem() {
        this.placeholder = false;
        this.paths = new ArrayList<>();
    }

    /**
     * This path sets no size, so it stays 0, and no album id.
     */
    public PhotoDownloadItem(PhotoDetails photoDetails) {
        this();

        // 1 = single photo
        this.type = 1;
        this.name = photoDetails.name;
        this.paths.add(photoDetails.path);
    }

    public PhotoDownloadItem(Photo objectWithPhoto) {
        this();

        this.type = objectWithPhoto.type;

        // 1 = single photo, 0 = album
        if (this.type == 1) {
            this.paths.add(objectWithPhoto.photo.path);

            this.size = objectWithPhoto.photo.size;
            this.name = objectWithPhoto.photo.name;
        } else if (this.type == 0) {
            this.albumId = objectWithPhoto.album.id;

            this.name = objectWithPhoto.album.name;

            // The loop copies at most the first two image paths as previews. An album with five
            // images gives two paths, and one with one image gives one.
            for (int i = 0; i < 2; i++) {
                if (i < objectWithPhoto.album.albumImages.size())
                    this.paths.add(objectWithPhoto.album.albumImages.get(i).path);
                else
                    break;
            }
        }

        // A type other than 0 or 1 also gets the null path but is not marked as a placeholder.
        if (this.paths.isEmpty()) {
            this.paths.add(null);

            if (this.isAlbum())
                this.placeholder = true;
        }
    }

    public List<String> getPaths() {
        return paths;
    }

    public int getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isAlbum() {
        return type == 0;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public String getId() {
        return albumId;
    }
}
